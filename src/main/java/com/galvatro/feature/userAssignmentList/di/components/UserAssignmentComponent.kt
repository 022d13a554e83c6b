/*
 * Dagger component scoped per activity that combines the activity module with this feature's
 * use-case module. It takes its remaining bindings from the application component and injects the
 * assignment list fragment.
 */
package com.galvatro.feature.userAssignmentList.di.components

import com.galvatro.di.PerActivity
import com.galvatro.di.components.ApplicationComponent
import com.galvatro.di.modules.ActivityModule
import com.galvatro.feature.userAssignmentList.di.modules.UserAssignmentModuleV2
import com.galvatro.feature.userAssignmentList.view.fragment.UserAssignmentListFragment
import dagger.Component

@PerActivity
@Component(
    modules = [ActivityModule::class, UserAssignmentModuleV2::class],
    dependencies = [ApplicationComponent::class]
)
interface UserAssignmentComponent {
    fun inject(userAssignmentListFragment: UserAssignmentListFragment)
}
