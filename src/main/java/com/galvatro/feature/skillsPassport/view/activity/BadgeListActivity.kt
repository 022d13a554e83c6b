/*
 * Hosts a badge list fragment. onCreate reads the user id and total count from the launch intent,
 * builds the SkillsListComponent and runs injection. It then fetches the session user and, on
 * success, that user's organization. The fragment is attached once the organization fetch
 * finishes, whether it succeeds or fails, so it never appears if the user fetch fails or
 * mSessionManagerService is null. The fragment reads the id, count, user, organization and session
 * service back through the BadgeListListener overrides, and back presses use the same exit
 * transition as closeActivity.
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
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.skillsPassport.di.components.DaggerSkillsListComponent
import com.galvatro.feature.skillsPassport.di.components.SkillsListComponent
import com.galvatro.feature.skillsPassport.view.fragment.BadgeListFragment
import com.galvatro.view.BaseActivity

import rx.SingleSubscriber

import timber.log.Timber

internal class BadgeListActivity : BaseActivity(), HasComponent<SkillsListComponent>, BadgeListFragment.BadgeListListener {

    private var mComponent: SkillsListComponent? = null
    private var context: Context? = null
    private var fragment: BadgeListFragment? = null
    private var mUser: User? = null
    private var mOrganization: Organization? = null

    /**
     * -1 lasts only until onCreate; with a non-null intent, a missing extra becomes 0 instead.
     */
    private var userId: Int = -1
    private var totalCount: Int = -1

    override val entityId: Int
        get() = userId

    override fun getComponent(): SkillsListComponent? = mComponent

    override val badgeCount: Int
        get() = totalCount

    override val user: User?
        get() = mUser

    override val organization: Organization?
        get() = mOrganization

    override val sessionManagerService: SessionManagerService?
        get() = mSessionManagerService

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_fsp_registration)
        ButterKnife.bind(this)
        context = this

        // createIntent adds no extras, so the caller must put "userId" and "totalCount" on the
        // intent itself, or both read 0.
        intent?.let {
            userId = it.getIntExtra("userId", 0)
            totalCount = it.getIntExtra("totalCount", 0)
        }

        // Injection runs before loadUser because loadUser reads mSessionManagerService; if that
        // field is still null, the safe call skips the fetch and no fragment is shown.
        initComponent()
        loadUser()
    }

    private fun loadUser() {
        mSessionManagerService?.fetchSessionState(object : SingleSubscriber<User>() {
            override fun onSuccess(user: User) {
                this@BadgeListActivity.mUser = user
                // mUser is set before the organization fetch starts, so user is already non-null
                // whenever the fragment gets attached.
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
                    this@BadgeListActivity.mOrganization = organization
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
     * The activity is finished first and the transition is overridden after it, so the exit
     * animation plays; onBackPressed also ends up here.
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
        getApplicationComponent().injectBadgeListActivity(this)
    }

    private fun attachFragment() {
        // Reusing a BadgeListFragment already in the container keeps a restored or earlier
        // fragment from being added a second time.
        fragment = supportFragmentManager.findFragmentById(R.id.fm_fsp_Container) as? BadgeListFragment
                ?: BadgeListFragment.newInstance().also { addFragment(R.id.fm_fsp_Container, it) }
    }

    override fun onBackPressed() {
        closeActivity()
    }

    companion object {

        @JvmStatic
        fun createIntent(context: Context?): Intent {
            return Intent(context, BadgeListActivity::class.java)
        }
    }
}
