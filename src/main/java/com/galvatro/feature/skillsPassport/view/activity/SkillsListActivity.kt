/*
 * Shows the skills list for a user. The user id and total count are read from the launch intent,
 * then the SkillsListComponent is built and injection runs. The session user is fetched, and only
 * on success is that user's organization requested with its organizationId. Both outcomes of that
 * second request attach the SkillsListFragment, but a failed user fetch attaches nothing. The
 * fragment reads the id, skill total, user and organization through the SkillsListListener getter
 * functions, which return whatever the fetches have stored so far.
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
import com.galvatro.feature.skillsPassport.view.fragment.SkillsListFragment
import com.galvatro.view.BaseActivity

import rx.SingleSubscriber

import timber.log.Timber

internal class SkillsListActivity : BaseActivity(), HasComponent<SkillsListComponent>, SkillsListFragment.SkillsListListener {

    private var mComponent: SkillsListComponent? = null
    private var context: Context? = null
    private var fragment: SkillsListFragment? = null
    private var mUser: User? = null
    private var mOrganization: Organization? = null

    /**
     * -1 holds only before onCreate, where a missing "userId" extra yields 0.
     */
    private var mUserId: Int = -1
    private var totalCount: Int = -1

    override fun getUserId(): Int = mUserId

    override fun getComponent(): SkillsListComponent? = mComponent

    override fun getTotalSkills(): Int = totalCount

    override fun getUser(): User? = mUser

    override fun getOrganization(): Organization? = mOrganization

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_fsp_registration)
        ButterKnife.bind(this)
        context = this

        // createIntent puts no extras on the intent, so callers must supply "userId" and
        // "totalCount" or both are read as 0.
        intent?.let {
            mUserId = it.getIntExtra("userId", 0)
            totalCount = it.getIntExtra("totalCount", 0)
        }

        // initComponent comes first because loadUser depends on mSessionManagerService; if that is
        // null, nothing is fetched and the list is never attached.
        initComponent()
        loadUser()
    }

    private fun loadUser() {
        mSessionManagerService?.fetchSessionState(object : SingleSubscriber<User>() {
            override fun onSuccess(user: User) {
                this@SkillsListActivity.mUser = user
                // Storing mUser before chaining means getUser returns it by the time the fragment
                // exists.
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
                    this@SkillsListActivity.mOrganization = organization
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
     * finish is followed by overridePendingTransition so the exit animation plays; onBackPressed
     * uses this same path.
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
        getApplicationComponent().injectSkillsListActivity(this)
    }

    private fun attachFragment() {
        // An existing SkillsListFragment in the container is reused, so repeated or restored calls
        // do not add a second one.
        fragment = supportFragmentManager.findFragmentById(R.id.fm_fsp_Container) as? SkillsListFragment
                ?: SkillsListFragment.newInstance().also { addFragment(R.id.fm_fsp_Container, it) }
    }

    override fun onBackPressed() {
        closeActivity()
    }

    companion object {

        @JvmStatic
        fun createIntent(context: Context?): Intent {
            return Intent(context, SkillsListActivity::class.java)
        }
    }
}
