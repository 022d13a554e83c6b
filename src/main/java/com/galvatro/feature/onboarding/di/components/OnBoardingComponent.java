/*
 * Declares the activity-scoped component for the onboarding fragments. It depends on
 * ApplicationComponent for repositories and executors, draws use cases from the listed modules,
 * and offers one inject method per fragment type, plus the activity.
 */
package com.galvatro.feature.onboarding.di.components;

import android.app.Activity;

import com.galvatro.di.PerActivity;
import com.galvatro.di.components.ActivityComponent;
import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.feature.channel.di.modules.ChannelModule;
import com.galvatro.feature.fileresource.di.modules.FileResourceModule;
import com.galvatro.feature.genpactonboarding.view.fragment.GenpactInterestFragment;
import com.galvatro.feature.launchDarkly.di.module.LaunchDarklyModule;
import com.galvatro.feature.nasscomonboarding.view.fragment.NasscomOnBoardingInterestFragment;
import com.galvatro.feature.nasscomonboarding.view.fragment.NasscomOnBoardingNestedInterestFragment;
import com.galvatro.feature.onboarding.di.modules.OnBoardingModule;
import com.galvatro.feature.onboarding.view.fragment.OnBoardingSkillAssessmentFragment;
import com.galvatro.feature.profile.view.fragment.SkillsMapFragment;
import com.galvatro.feature.restapiservice.RestApiServiceModule;
import com.galvatro.feature.session.di.modules.SessionModule;
import com.galvatro.feature.signup.di.modules.SignUpModule;
import com.galvatro.feature.user.di.modules.UserModule;

import dagger.Component;

/**
 * Scoped bindings from these modules are cached once per component instance. ChannelModule and
 * SessionModule are listed, but the implementing Builder accepts and drops instances of them.
 */
@PerActivity
@Component(
    dependencies = ApplicationComponent.class,
    modules = {
      ActivityModule.class,
      OnBoardingModule.class,
      UserModule.class,
      ChannelModule.class,
      FileResourceModule.class,
      SignUpModule.class,
      RestApiServiceModule.class,
      SessionModule.class,
      LaunchDarklyModule.class
    }
)
public interface OnBoardingComponent extends ActivityComponent {
    // In the implementing class, this method sets no fields on the fragment.
    void injectOnBoardingSkillAssessmentFragment(OnBoardingSkillAssessmentFragment onBoardingSkillAssessmentFragment);
    void injectNasscomOnBoardingInterestFragment(NasscomOnBoardingInterestFragment nasscomOnBoardingInterestFragment);
    // The only injection that supplies both the onboarding and sign-up presenters.
    void injectGenpactInterestFragment(GenpactInterestFragment genpactInterestFragment);
    void injectNasscomOnBoardingNestedInterestFragment(NasscomOnBoardingNestedInterestFragment nasscomOnBoardingNestedInterestFragment);
    void injectSkillsMapFragment(SkillsMapFragment skillsMapFragment);

    // Re-declared from ActivityComponent. The implementation returns the activity cached from
    // ActivityModule.
    @Override
    Activity getActivity();
}
