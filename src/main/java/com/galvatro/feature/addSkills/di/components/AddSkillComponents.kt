/*
 * Dagger component, scoped per activity, that builds on the application component and on the
 * activity and onboarding modules to inject fields into the add-skill fragment.
 */
package com.galvatro.feature.addSkills.di.components

import com.galvatro.di.PerActivity
import com.galvatro.di.components.ApplicationComponent
import com.galvatro.di.modules.ActivityModule
import com.galvatro.feature.addSkills.view.fragment.AddSkillFragment
import com.galvatro.feature.onboardingV2.di.modules.OnBoardingV2Module
import dagger.Component

@PerActivity
@Component(dependencies = [ApplicationComponent::class], modules = [ActivityModule::class, OnBoardingV2Module::class])
interface AddSkillComponents {
    fun inject(addSkillFragment: AddSkillFragment)
}
