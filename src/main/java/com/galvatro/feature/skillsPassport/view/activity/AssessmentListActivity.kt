/*
 * Hosts the assessment list screen. onCreate reads a user id and a total count from intent extras,
 * builds a SkillsListComponent, then loads the session user and that user's organization.
 * AssessmentListFragment is placed once the organization lookup ends, whether it succeeds or
 * fails. The fragment reads the user, organization, id, count and component back through the
 * listener getters.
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
import com.galvatro.feature.skillsPassport.view.fragment.AssessmentListFragment
import com.galvatro.view.BaseActivity

import rx.SingleSubscriber

import timber.log.Timber

class AssessmentListActivity : BaseActivity(), HasComponent<SkillsListComponent>, AssessmentListFragment.AssessmentListListener {

    private var component: SkillsListComponent? = null
    private var context: Context? = null
    private var fragment: AssessmentListFragment? = null

    private var user: User? = null
    private var organization: Organization? = null

    /**
     * Both start at -1, but onCreate overwrites them from the extras, which default to 0 when
     * absent.
     */
    private var userId : Int = -1
    private var totalCount : Int = -1

    companion object {
        @JvmStatic
        fun newIntent(context: Context?) =
                Intent(context, AssessmentListActivity::class.java)
    }

    /**
     * On error it only logs, and only when settings have loaded. No organization lookup follows,
     * so the fragment is not shown.
     */
    private fun loadUser() {
        mSessionManagerService?.fetchSessionState(object : SingleSubscriber<User>() {
            override fun onSuccess(u: User) {
                user = u
                loadOrganization(u)
            }

            override fun onError(e: Throwable) {
                if (EdDataConstant.hasLoadedSettings)
                    Timber.e("Unable to get user from session manager " + e.message)
            }

        })
    }

    private fun loadOrganization(user: User?) {
        if (user != null) {
            mSessionManagerService?.fetchOrganizationById(object : SingleSubscriber<Organization>() {
                override fun onSuccess(organization: Organization) {
                    this@AssessmentListActivity.organization = organization
                    showFragment()
                }

                // The fragment is still shown on error, but organization stays null.
                override fun onError(e: Throwable) {
                    showFragment()
                    if (EdDataConstant.hasLoadedSettings)
                        Timber.e("Get Logged getOrganization onError ==>> ${e.message}")
                }
            }, user.organizationId)
        }
    }

    private fun initComponent() {
        // The component is kept for the fragment through getComponent. The activity itself is
        // injected through the application component.
        component = DaggerSkillsListComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .build()
        getApplicationComponent().injectAssessmentListActivity(this)
    }

    override fun closeActivity() {
        finish()
        overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_out)
    }

    private fun showFragment() {
        val newFragment = AssessmentListFragment.newInstance()
        fragment = newFragment
        replaceFragment(R.id.fm_fsp_Container, newFragment)
    }

    override fun getCurrentUserId(): Int {
        return userId
    }

    override fun getComponent(): SkillsListComponent? {
        return component
    }

    override fun getAssessmentCount(): Int {
        return totalCount
    }

    override fun onBackPressed() {
        closeActivity()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fsp_registration)
        ButterKnife.bind(this)
        this.context = this
        // getIntExtra returns 0 for a missing key, so getCurrentUserId and getAssessmentCount
        // report 0 when the caller sets no extras.
        intent?.let{
            userId = it.getIntExtra("userId", 0)
            totalCount = it.getIntExtra("totalCount", 0)
        }
        initComponent()
        loadUser()
    }

    override fun getUser(): User? {
        return user
    }

    override fun getOrganization(): Organization? {
        return organization
    }

}
