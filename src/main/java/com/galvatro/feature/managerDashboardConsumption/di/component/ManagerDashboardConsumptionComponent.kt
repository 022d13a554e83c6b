/*
 * Declares the per-activity Dagger graph for the manager dashboard fragments and bottom sheets. It
 * combines the application component's bindings with the activity and dashboard modules. Each
 * fragment calls its matching inject method so that its @Inject members are filled from one shared
 * component instance.
 */
package com.galvatro.feature.managerDashboardConsumption.di.component

import android.app.Activity
import com.galvatro.di.PerActivity
import com.galvatro.di.components.ActivityComponent
import com.galvatro.di.components.ApplicationComponent
import com.galvatro.di.modules.ActivityModule
import com.galvatro.feature.managerDashboardConsumption.di.module.ManagerDashboardConsumptionModule
import com.galvatro.feature.managerDashboardConsumption.view.fragment.ManagerDashBoardAssignmentsFragment
import com.galvatro.feature.managerDashboardConsumption.view.fragment.ManagerDashBoardBottomSheetFilterFragment
import com.galvatro.feature.managerDashboardConsumption.view.fragment.ManagerDashBoardConsumptionFragment
import com.galvatro.feature.managerDashboardConsumption.view.fragment.ManagerDashBoardLearningHistoryFragment
import com.galvatro.feature.managerDashboardConsumption.view.fragment.ManagerDashBoardLearningPlanFragment
import com.galvatro.feature.managerDashboardConsumption.view.fragment.ManagerDashBoardOverviewFragment
import com.galvatro.feature.managerDashboardConsumption.view.fragment.MembersViewAllBottomSheetFragmentFragment
import com.galvatro.feature.managerDashboardConsumption.view.fragment.SendReminderBottomSheetFragment
import dagger.Component

/**
 * With the PerActivity scope, the scoped providers in ManagerDashboardConsumptionModule each
 * create one instance per component, so every fragment injected through the same component shares
 * those use cases.
 */
@PerActivity
@Component(dependencies = [ApplicationComponent::class], modules = [ActivityModule::class, ManagerDashboardConsumptionModule::class])
interface ManagerDashboardConsumptionComponent: ActivityComponent{

    override fun getActivity():Activity

    /**
     * Each inject method does members injection for the declared fragment type. Dagger matches on
     * that parameter type, so a subclass passed here gets only the members this type and its
     * supertypes declare.
     */
    fun injectConsumptionFragment(fragment: ManagerDashBoardConsumptionFragment?)
    fun injectOverviewFragment(fragment: ManagerDashBoardOverviewFragment?)
    fun injectAssignmentsFragment(fragment: ManagerDashBoardAssignmentsFragment?)
    fun injectLearningPlanFragment(fragment: ManagerDashBoardLearningPlanFragment?)
    fun injectLearningHistoryFragment(fragment: ManagerDashBoardLearningHistoryFragment?)
    fun injectFilterSheet(fragment: ManagerDashBoardBottomSheetFilterFragment?)
    fun injectMembersViewAllSheet(fragment: MembersViewAllBottomSheetFragmentFragment?)
    fun injectSendReminderSheet(fragment: SendReminderBottomSheetFragment?)
}
