/*
 * Hosts the add-manager screen. On create it binds views, builds the Dagger component, then
 * fetches the session user and, if that succeeds, the user's organization before adding the
 * fragment. Either fetch failing still leads to showing the fragment, so the screen appears with
 * whatever data was loaded. The fragment can read the user, organization and session service back
 * through the listener getters. Those getters return null until the matching fetch succeeds.
 */
package com.galvatro.feature.myOrganization.view.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem

import androidx.appcompat.widget.Toolbar

import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder

import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.di.HasComponent
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.myOrganization.view.di.components.AddManagerComponent
import com.galvatro.feature.myOrganization.view.di.components.DaggerAddManagerComponent
import com.galvatro.feature.myOrganization.view.fragment.AddManagerFragment
import com.galvatro.util.ActionBarUtil
import com.galvatro.view.BaseActivity

import rx.SingleSubscriber

import timber.log.Timber

class AddManagerActivity : BaseActivity(), HasComponent<AddManagerComponent>,
    AddManagerFragment.MyOrganizationFragmentListener {
    private lateinit var component: AddManagerComponent
    private lateinit var fragment: AddManagerFragment
    private var user: User? = null
    private var organization: Organization? = null

    private var unbinder: Unbinder? = null
    @BindView(R.id.toolbar) lateinit var mToolbar: Toolbar

    @BindString(R.string.my_organization_title) lateinit var mMyOrganizationTitle: String

    private lateinit var context: Context

    companion object {
        @JvmStatic
        fun buildIntent(context: Context) = Intent(context, AddManagerActivity::class.java)
    }

    /**
     * Layout is set before ButterKnife binds so the toolbar view exists, and setupComponent
     * performs injection before loadCurrentUser calls the session service.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_common)
        context = this
        unbinder = ButterKnife.bind(this)
        setupComponent()
        loadCurrentUser()
    }

    private fun setupComponent() {
        applicationComponent.injectBaseActivity(this)
        component =
                DaggerAddManagerComponent.builder()
                        .applicationComponent(applicationComponent)
                        .build()
    }

    /**
     * On success this chains into the organization lookup, which shows the fragment. On error the
     * organization lookup and toolbar setup are skipped and the fragment is shown directly.
     */
    private fun loadCurrentUser() {
        mSessionManagerService.fetchSessionState(object : SingleSubscriber<User>() {
            override fun onSuccess(user: User) {
                this@AddManagerActivity.user = user
                loadOrganizationInfo()
            }

            override fun onError(error: Throwable) {
                // Errors are only logged once settings have been loaded; otherwise they pass
                // silently.
                if (EdDataConstant.hasLoadedSettings) {
                    Timber.e("User Error:" + error.message)
                }
                showFragment()
            }
        })
    }

    /**
     * The back toolbar is configured only when the organization loads. On error the screen is
     * shown without it.
     */
    private fun loadOrganizationInfo() {

        val singleSubscriber = object : SingleSubscriber<Organization>() {
            override fun onSuccess(organization: Organization) {
                this@AddManagerActivity.organization = organization
                ActionBarUtil.setupBackToolbar(context, mToolbar, mMyOrganizationTitle, true,
                    true, null, user?.organizationId?:0)
                showFragment()
            }

            override fun onError(error: Throwable) {
                if (EdDataConstant.hasLoadedSettings) {
                    Timber.e(
                            "getOrganizationInfo API error callback from database" + error.message)
                }
                // Show the screen even when the organization could not be loaded
                showFragment()
             }
        }
        // Called only from the user onSuccess, so user is set here. The 0 fallback is used only
        // when organizationId itself is null.
        mSessionManagerService.fetchOrganizationById(singleSubscriber, user?.organizationId ?: 0)
    }

    private fun showFragment() {
        // Each call creates and adds a new fragment, so this must run once per load chain; a
        // fragment restored with saved state is kept.
        if (supportFragmentManager.findFragmentById(R.id.fragment_common_container) != null) return
        fragment = AddManagerFragment.newInstance()
        addFragment(R.id.fragment_common_container, fragment)
    }

    /**
     * Valid only after onCreate has run setupComponent; reading the lateinit field earlier throws.
     */
    override fun getComponent(): AddManagerComponent {
        return component
    }

    /**
     * Releases the ButterKnife bindings made in onCreate.
     */
    override fun onDestroy() {
        super.onDestroy()
        unbinder?.unbind()
    }

    /**
     * The home (Up) item triggers back navigation but still falls through to super, whose result
     * is returned.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Returns the session user, which stays null if the session fetch failed.
     */
    override fun getManager(): User? {
        return user
    }

    override fun getOrganization(): Organization? {
        return organization
    }

    override fun getSessionManagerService(): SessionManagerService? {
        return mSessionManagerService
    }
}
