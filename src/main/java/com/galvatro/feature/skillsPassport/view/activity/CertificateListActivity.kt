/*
 * Shows the certificate list for a user. The user id and total count come from intent extras, and
 * the SkillsListComponent is built and injection runs before anything is fetched. The session user
 * is fetched first and then that user's organization, chained through the success callback. The
 * CertificateListFragment is added only after the organization request ends, so a failed user
 * fetch or a null session service leaves the screen without a list. The fragment pulls ownerId,
 * totalCount, user and organization from this activity through CertificateListListener.
 */
package com.galvatro.feature.skillsPassport.view.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle

import butterknife.ButterKnife

import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.di.HasComponent
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.feature.skillsPassport.di.components.DaggerSkillsListComponent
import com.galvatro.feature.skillsPassport.di.components.SkillsListComponent
import com.galvatro.feature.skillsPassport.view.fragment.CertificateListFragment
import com.galvatro.view.BaseActivity

import rx.SingleSubscriber

import timber.log.Timber

internal class CertificateListActivity : BaseActivity(), HasComponent<SkillsListComponent>, CertificateListFragment.CertificateListListener {

    private var mComponent: SkillsListComponent? = null
    private var context: Context? = null
    private var fragment: CertificateListFragment? = null
    private var mUser: User? = null
    private var mOrganization: Organization? = null

    /**
     * Starts at -1, but onCreate replaces it with the extra or with 0 when the intent lacks it.
     */
    private var userId: Int = -1
    private var mTotalCount: Int = -1

    override val ownerId: Int
        get() = userId

    override fun getComponent(): SkillsListComponent? = mComponent

    override val totalCount: Int
        get() = mTotalCount

    override val user: User?
        get() = mUser

    override val organization: Organization?
        get() = mOrganization

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_fsp_registration)
        ButterKnife.bind(this)
        context = this

        // createIntent sets no extras; callers have to add "userId" and "totalCount", otherwise
        // both become 0.
        intent?.let {
            userId = it.getIntExtra("userId", 0)
            mTotalCount = it.getIntExtra("totalCount", 0)
        }

        // The order matters: loadUser uses mSessionManagerService, so injection must run first,
        // and a null service makes the ?. call do nothing.
        initComponent()
        loadUser()
    }

    private fun loadUser() {
        mSessionManagerService?.fetchSessionState(object : SingleSubscriber<User>() {
            override fun onSuccess(user: User) {
                this@CertificateListActivity.mUser = user
                loadOrganization(user)
            }

            override fun onError(throwable: Throwable) {
                if (EdDataConstant.hasLoadedSettings) {
                    Timber.e("Unable to get user from session manager ${throwable.message}")
                }
            }
        })
    }

    private fun loadOrganization(user: User?) {
        user?.let {
            mSessionManagerService?.fetchOrganizationById(object : SingleSubscriber<Organization>() {
                override fun onSuccess(organization: Organization) {
                    // On this path organization is non-null for the fragment; on the error path
                    // below, it stays null.
                    this@CertificateListActivity.mOrganization = organization
                    attachFragment()
                }

                override fun onError(error: Throwable) {
                    // The list is shown even without the organization
                    attachFragment()

                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.e("Get Logged getOrganization onError ==>> ${error.message}")
                    }
                }
            }, it.organizationId)
        }
    }

    /**
     * Calling finish before overridePendingTransition applies the stay-still/out animation pair;
     * the back button is routed here too.
     */
    override fun closeActivity() {
        finish()
        overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_out)
    }

    private fun initComponent() {
        mComponent = DaggerSkillsListComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .build()
        getApplicationComponent().injectCertificateListActivity(this)
    }

    private fun attachFragment() {
        // If the container already holds a CertificateListFragment, for example after recreation,
        // it is kept rather than adding another.
        fragment = supportFragmentManager.findFragmentById(R.id.fm_fsp_Container) as? CertificateListFragment
                ?: CertificateListFragment.newInstance().also { addFragment(R.id.fm_fsp_Container, it) }
    }

    override fun onBackPressed() {
        closeActivity()
    }

    companion object {

        @JvmStatic
        fun createIntent(context: Context?): Intent {
            return Intent(context, CertificateListActivity::class.java)
        }
    }
}
