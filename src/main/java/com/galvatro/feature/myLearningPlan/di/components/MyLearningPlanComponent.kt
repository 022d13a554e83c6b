/*
 * Dagger component for the per-activity scope that draws on ApplicationComponent plus
 * ActivityModule and MyLearningPlanModule to inject the plan fragment.
 */
package com.galvatro.feature.myLearningPlan.di.components

import com.galvatro.di.PerActivity
import com.galvatro.di.components.ApplicationComponent
import com.galvatro.di.modules.ActivityModule
import com.galvatro.feature.myLearningPlan.di.modules.MyLearningPlanModule
import com.galvatro.feature.myLearningPlan.view.fragment.MyLearningPlanFragment

import dagger.Component

@PerActivity
@Component(
        dependencies = [ApplicationComponent::class],
        modules = [ActivityModule::class, MyLearningPlanModule::class]
)
interface MyLearningPlanComponent {
    fun inject(myLearningPlanFragment: MyLearningPlanFragment)
}
