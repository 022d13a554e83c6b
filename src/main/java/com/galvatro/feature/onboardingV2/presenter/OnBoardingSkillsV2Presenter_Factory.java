/*
 * Builds OnBoardingSkillsV2Presenter instances from five providers: initial onboarding data, topic
 * search, onboarding info update, profile info update and user profile fetch. The constructor or
 * create stores them. The get method resolves them and calls the presenter constructor, producing
 * a new presenter each time. The provider references are the only state held.
 */
package com.galvatro.feature.onboardingV2.presenter;

import com.galvatro.domain.feature.onboarding.interactor.GetOnBoardingInitialData;
import com.galvatro.domain.feature.onboarding.interactor.GetSearchTopics;
import com.galvatro.domain.feature.onboarding.interactor.UpdateUserInfoOnBoarding;
import com.galvatro.domain.feature.user.interactor.GetUserProfile;
import com.galvatro.domain.feature.user.interactor.UpdateProfileInfo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OnBoardingSkillsV2Presenter_Factory implements Factory<OnBoardingSkillsV2Presenter> {
  private final Provider<GetOnBoardingInitialData> getOnBoardingInitialDataProvider;

  private final Provider<GetSearchTopics> getSearchTopicsProvider;

  private final Provider<UpdateUserInfoOnBoarding> updateUserInfoOnBoardingProvider;

  private final Provider<UpdateProfileInfo> updateProfileInfoProvider;

  private final Provider<GetUserProfile> getUserProfileProvider;

  /**
   * Parameter order here differs from the interests factory: the profile update provider comes
   * before the user profile provider. Callers of this constructor or create must follow this
   * file's order.
   */
  public OnBoardingSkillsV2Presenter_Factory(
      Provider<GetOnBoardingInitialData> getOnBoardingInitialDataProvider,
      Provider<GetSearchTopics> getSearchTopicsProvider,
      Provider<UpdateUserInfoOnBoarding> updateUserInfoOnBoardingProvider,
      Provider<UpdateProfileInfo> updateProfileInfoProvider,
      Provider<GetUserProfile> getUserProfileProvider) {
    this.getOnBoardingInitialDataProvider = getOnBoardingInitialDataProvider;
    this.getSearchTopicsProvider = getSearchTopicsProvider;
    this.updateUserInfoOnBoardingProvider = updateUserInfoOnBoardingProvider;
    this.updateProfileInfoProvider = updateProfileInfoProvider;
    this.getUserProfileProvider = getUserProfileProvider;
  }

  @Override
  public OnBoardingSkillsV2Presenter get() {
    // Each call builds a new presenter from values resolved at call time. Whether the use cases
    // are shared across presenters depends on how each provider is bound.
    return new OnBoardingSkillsV2Presenter(getOnBoardingInitialDataProvider.get(), getSearchTopicsProvider.get(), updateUserInfoOnBoardingProvider.get(), updateProfileInfoProvider.get(), getUserProfileProvider.get(), updateProfileInfoProvider.get());
  }

  public static Factory<OnBoardingSkillsV2Presenter> create(
      Provider<GetOnBoardingInitialData> getOnBoardingInitialDataProvider,
      Provider<GetSearchTopics> getSearchTopicsProvider,
      Provider<UpdateUserInfoOnBoarding> updateUserInfoOnBoardingProvider,
      Provider<UpdateProfileInfo> updateProfileInfoProvider,
      Provider<GetUserProfile> getUserProfileProvider) {
    // Forwards the five providers to the constructor unchanged and in the same order, exposing the
    // result only through the Factory interface.
    return new OnBoardingSkillsV2Presenter_Factory(getOnBoardingInitialDataProvider, getSearchTopicsProvider, updateUserInfoOnBoardingProvider, updateProfileInfoProvider, getUserProfileProvider);
  }
}
