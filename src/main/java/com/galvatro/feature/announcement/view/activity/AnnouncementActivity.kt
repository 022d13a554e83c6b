/*
 * Hosts the announcement screen: onCreate binds views, picks the toolbar title, builds the Dagger
 * component and then chains two session lookups, user first and organization second, before adding
 * AnnouncementFragment. The fragment reads the resulting user and organization back through the
 * listener getters, so the organization can still be null if its lookup failed. If the user lookup
 * fails, neither the toolbar setup nor the fragment happens.
 */
package com.galvatro.feature.announcement.view.activity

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
import com.galvatro.feature.announcement.di.components.AnnouncementComponent
import com.galvatro.feature.announcement.di.components.DaggerAnnouncementComponent
import com.galvatro.feature.announcement.view.fragment.AnnouncementFragment
import com.galvatro.util.ActionBarUtil
import com.galvatro.view.BaseActivity

import rx.SingleSubscriber

import timber.log.Timber

class AnnouncementActivity : BaseActivity(), HasComponent<AnnouncementComponent>, AnnouncementFragment.AnnouncementListener
{
    // Built in initComponent during onCreate; getComponent relies on that having run.
    private var component: AnnouncementComponent? = null
    private var user: User? = null
    private var organization: Organization? = null
    private var context: Context? = null

    @BindString(R.string.announcement_label)
    lateinit var mAnnouncementLabel: String

    @BindView(R.id.toolbar)
    lateinit var mToolbar: Toolbar

    private var unbinder: Unbinder? = null
    // Toolbar title: the announcement label unless the launching intent supplies a screen_type
    // extra.
    private var screenType: String? = null

    private fun fetchUser()
    {
        // Only a successful user lookup continues to the toolbar setup and the organization
        // lookup; on failure the screen stays without a fragment.
        mSessionManagerService?.fetchSessionState(object : SingleSubscriber<User>()
        {
            override fun onSuccess(user: User)
            {
                this@AnnouncementActivity.user = user
                // Organization id falls back to 0 when the user has none.
                ActionBarUtil.setupBackToolbar(context, mToolbar, screenType, true, true, null, this@AnnouncementActivity.user?.organizationId ?: 0)
                fetchOrganization(user)
            }

            override fun onError(error: Throwable)
            {
                // Failures are logged only once settings have loaded; otherwise they pass
                // silently.
                if (EdDataConstant.hasLoadedSettings)
                {
                    Timber.e("Unable to get user from session manager " + error.message)
                }
            }
        })
    }

    private fun fetchOrganization(user: User?)
    {
        // A null user skips the organization lookup and therefore the fragment too.
        user?.let {
            mSessionManagerService?.fetchOrganizationById(object : SingleSubscriber<Organization>()
            {
                override fun onSuccess(organization: Organization)
                {
                    this@AnnouncementActivity.organization = organization
                    showAnnouncementFragment()
                }

                override fun onError(e: Throwable)
                {
                    // The fragment is still shown on failure, leaving organization null for
                    // getOrganization.
                    showAnnouncementFragment()
                    if (EdDataConstant.hasLoadedSettings)
                    {
                        Timber.e("Get Logged getOrganization onError ==>> " + e.message)
                    }
                }
            }, it.organizationId)
        }
    }

    private fun initComponent()
    {
        component = DaggerAnnouncementComponent.builder()
                .applicationComponent(getApplicationComponent()).activityModule(getActivityModule()).build()
        getApplicationComponent().injectBaseActivity(this)
    }

    private fun showAnnouncementFragment()
    {
        // Adds the fragment only when the container is empty, so a repeat call, or a fragment
        // already restored into the container, does not stack a second one.
        if (supportFragmentManager.findFragmentById(R.id.fragment_common_container) == null)
        {
            addFragment(R.id.fragment_common_container, AnnouncementFragment.newInstance())
        }
    }

    override fun getComponent(): AnnouncementComponent
    {
        return component!!
    }

    override fun getUser(): User?
    {
        return user
    }

    override fun getOrganization(): Organization?
    {
        return organization
    }

    override fun onBackPressed()
    {
        super.onBackPressed()
        // Same exit animation as the toolbar Up action in onOptionsItemSelected.
        overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_out)
    }

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_common)
        // Binding must come before reading mAnnouncementLabel below, which ButterKnife fills in.
        unbinder = ButterKnife.bind(this)
        context = this
        screenType = mAnnouncementLabel
        // Falls back to the announcement label when no screen type was passed
        screenType = intent.getStringExtra("screen_type") ?: screenType

        // Component is built before fetchUser so getComponent is ready by the time the fragment is
        // added.
        initComponent()
        fetchUser()
    }

    override fun onDestroy()
    {
        super.onDestroy()
        unbinder?.unbind()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean
    {
        if (item.itemId == android.R.id.home)
        {
            finish()
            overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_out)
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    companion object
    {
        // Launches with no screen_type extra, so the title defaults to the announcement label.
        fun createIntent(context: Context?): Intent
        {
            return Intent(context, AnnouncementActivity::class.java)
        }
    }
}
