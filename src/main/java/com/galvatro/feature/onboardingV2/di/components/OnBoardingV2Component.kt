/*
 * Dagger component for the onboarding V2 screens: it combines ActivityModule and
 * OnBoardingV2Module with the provisions exposed by ApplicationComponent, and fills the injected
 * members of six onboarding fragments. It is scoped @PerActivity, so bindings with that scope,
 * such as every use case in OnBoardingV2Module, are created once per component instance and shared
 * by every fragment injected through that instance. An ApplicationComponent instance has to be
 * supplied when the component is built, because it is declared as a dependency.
 */
package com.galvatro.feature.onboardingV2.di.components

import com.galvatro.di.PerActivity
import com.galvatro.di.components.ApplicationComponent
import com.galvatro.di.modules.ActivityModule
import com.galvatro.feature.onboardingV2.di.modules.OnBoardingV2Module
import com.galvatro.feature.onboardingV2.view.fragment.OnBoardingAdditionalInfoFragment
import com.galvatro.feature.onboardingV2.view.fragment.OnBoardingInterestV2Fragment
import com.galvatro.feature.onboardingV2.view.fragment.OnBoardingOccupationFragment
import com.galvatro.feature.onboardingV2.view.fragment.OnBoardingOtherDetailsFragment
import com.galvatro.feature.onboardingV2.view.fragment.OnBoardingSetUserInfoV2Fragment
import com.galvatro.feature.onboardingV2.view.fragment.OnBoardingSkillsV2Fragment
import dagger.Component

@PerActivity
@Component(dependencies = [ApplicationComponent::class], modules = [
    ActivityModule::class, OnBoardingV2Module::class
])
interface OnBoardingV2Component {
    fun injectOccupationFragment(onBoardingOccupationFragment: OnBoardingOccupationFragment)
    fun injectAdditionalInfoFragment(onBoardingAdditionalInfoFragment: OnBoardingAdditionalInfoFragment)
    fun injectSetUserInfoV2Fragment(onBoardingSetUserInfoV2Fragment: OnBoardingSetUserInfoV2Fragment)
    fun injectInterestV2Fragment(onBoardingInterestV2Fragment: OnBoardingInterestV2Fragment)
    fun injectSkillsV2Fragment(nnBoardingSkillsV2Fragment: OnBoardingSkillsV2Fragment)
    fun injectOtherDetailsFragment(onBoardingOtherDetailsFragment: OnBoardingOtherDetailsFragment)
}
