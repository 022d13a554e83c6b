/*
 * Hosts the manager consumption dashboard fragment. On creation it builds its Dagger component and
 * injects the base-activity dependencies. It then asks the session manager for the current user
 * and adds the fragment from either the success or the error callback. The component and the user
 * are handed to the fragment through the overridden getters. The user stays null when the session
 * lookup fails.
 */
package com.galvatro.feature.managerDashboardConsumption.view.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle

import butterknife.ButterKnife

import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.di.HasComponent
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.managerDashboardConsumption.di.component.DaggerManagerDashboardConsumptionComponent
import com.galvatro.feature.managerDashboardConsumption.di.component.ManagerDashboardConsumptionComponent
import com.galvatro.feature.managerDashboardConsumption.view.fragment.ManagerDashBoardConsumptionFragment
import com.galvatro.view.BaseActivity

import rx.SingleSubscriber

import timber.log.Timber

class ManagerDashBoardConsumptionActivity : BaseActivity(),
    HasComponent<ManagerDashboardConsumptionComponent>,
    ManagerDashBoardConsumptionFragment.ManagerDashBoardConsumptionFragmentListener {

    private var context: Context? = null

    private var currentUser: User? = null
    private var component: ManagerDashboardConsumptionComponent? = null
    private var managerDashBoardConsumptionFragment: ManagerDashBoardConsumptionFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        context = this
        setContentView(R.layout.activity_manager_dashboard_consumption)
        ButterKnife.bind(this)
        // The component is built first because the fragment is only added later, from fetchUser's
        // asynchronous callbacks, and it reads the component through getComponent.
        initComponent()
        applicationComponent.injectBaseActivity(this)
        fetchUser()
    }

    override fun onBackPressed() {
        // finish() runs after the default back handling, so a back press always closes this
        // screen, even one that only pops a fragment.
        super.onBackPressed()
        finish()
    }

    override fun getComponent(): ManagerDashboardConsumptionComponent? {
       return component
    }

    override fun getCurrentUser(): User? {
        return currentUser
    }

    override fun getSessionManager(): SessionManagerService? {
        return mSessionManagerService
    }

    private fun fetchUser() {
        // Both callbacks add the fragment, so the dashboard opens even without a user. If
        // mSessionManagerService is null, neither callback runs and no fragment is added.
        mSessionManagerService?.fetchSessionState(object : SingleSubscriber<User>() {
            override fun onSuccess(user: User) {
                currentUser = user
                addDashboardFragment()
            }

            override fun onError(error: Throwable) {
                // This unbraced if guards only the Timber line, so addDashboardFragment runs
                // whether or not settings have loaded.
                if (EdDataConstant.hasLoadedSettings)
                Timber.e("Unable to get user from session manager " + error.message)
                addDashboardFragment()
            }
        })
    }
    private fun initComponent() {
        this.component = DaggerManagerDashboardConsumptionComponent.builder()
            .applicationComponent(getApplicationComponent())
            .activityModule(getActivityModule()).build()
    }

    private fun addDashboardFragment() {
        // An existing fragment in the container, such as one restored by the fragment manager, is
        // reused so that a second call does not stack a duplicate.
        managerDashBoardConsumptionFragment = supportFragmentManager.findFragmentById(R.id.fragment_common_container) as? ManagerDashBoardConsumptionFragment
        if (managerDashBoardConsumptionFragment != null) return
        managerDashBoardConsumptionFragment = ManagerDashBoardConsumptionFragment.newInstance()
        addFragment(R.id.fragment_common_container, managerDashBoardConsumptionFragment)

    }

    companion object {

        @JvmStatic
        fun createIntent(context: Context): Intent {
            return Intent(context, ManagerDashBoardConsumptionActivity::class.java)
        }
    }
}
