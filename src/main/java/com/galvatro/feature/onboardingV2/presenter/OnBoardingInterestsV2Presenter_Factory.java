/*
 * Builds OnBoardingInterestsV2Presenter objects from six use-case providers: initial onboarding
 * data, topic search, onboarding info update, user profile fetch, profile info update and taxonomy
 * topics. The constructor or create only stores the providers. Each get call resolves every
 * provider and hands the results to a freshly constructed presenter. Apart from the provider
 * references, nothing is kept between calls.
 */
package com.galvatro.feature.onboardingV2.presenter;

import com.galvatro.domain.feature.onboarding.interactor.GetOnBoardingInitialData;
import com.galvatro.domain.feature.onboarding.interactor.GetSearchTopics;
import com.galvatro.domain.feature.onboarding.interactor.GetTaxonomyTopicUseCase;
import com.galvatro.domain.feature.onboarding.interactor.UpdateUserInfoOnBoarding;
import com.galvatro.domain.feature.user.interactor.GetUserProfile;
import com.galvatro.domain.feature.user.interactor.UpdateProfileInfo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OnBoardingInterestsV2Presenter_Factory implements Factory<OnBoardingInterestsV2Presenter> {
  private final Provider<GetOnBoardingInitialData> getOnBoardingInitialDataProvider;

  private final Provider<GetSearchTopics> getSearchTopicsProvider;

  private final Provider<UpdateUserInfoOnBoarding> updateUserInfoOnBoardingProvider;

  private final Provider<GetUserProfile> getUserProfileProvider;

  private final Provider<UpdateProfileInfo> updateProfileInfoProvider;

  private final Provider<GetTaxonomyTopicUseCase> getTaxonomyTopicUseCaseProvider;

  /**
   * Stores the providers without calling them, so building the factory constructs no use cases. A
   * null provider is not rejected here and would only fail with a NullPointerException when get
   * dereferences it.
   */
  public OnBoardingInterestsV2Presenter_Factory(
      Provider<GetOnBoardingInitialData> getOnBoardingInitialDataProvider,
      Provider<GetSearchTopics> getSearchTopicsProvider,
      Provider<UpdateUserInfoOnBoarding> updateUserInfoOnBoardingProvider,
      Provider<GetUserProfile> getUserProfileProvider,
      Provider<UpdateProfileInfo> updateProfileInfoProvider,
      Provider<GetTaxonomyTopicUseCase> getTaxonomyTopicUseCaseProvider) {
    this.getOnBoardingInitialDataProvider = getOnBoardingInitialDataProvider;
    this.getSearchTopicsProvider = getSearchTopicsProvider;
    this.updateUserInfoOnBoardingProvider = updateUserInfoOnBoardingProvider;
    this.getUserProfileProvider = getUserProfileProvider;
    this.updateProfileInfoProvider = updateProfileInfoProvider;
    this.getTaxonomyTopicUseCaseProvider = getTaxonomyTopicUseCaseProvider;
  }

  @Override
  public OnBoardingInterestsV2Presenter get() {
    // The six resolved values reach the presenter constructor by position, in the same order as
    // the factory's own parameters. Any reordering of that constructor's parameters must be
    // mirrored here. One get call yields one new presenter.
    return new OnBoardingInterestsV2Presenter(getOnBoardingInitialDataProvider.get(), getSearchTopicsProvider.get(), updateUserInfoOnBoardingProvider.get(), getUserProfileProvider.get(), updateProfileInfoProvider.get(), getTaxonomyTopicUseCaseProvider.get());
  }

  public static Factory<OnBoardingInterestsV2Presenter> create(
      Provider<GetOnBoardingInitialData> getOnBoardingInitialDataProvider,
      Provider<GetSearchTopics> getSearchTopicsProvider,
      Provider<UpdateUserInfoOnBoarding> updateUserInfoOnBoardingProvider,
      Provider<GetUserProfile> getUserProfileProvider,
      Provider<UpdateProfileInfo> updateProfileInfoProvider,
      Provider<GetTaxonomyTopicUseCase> getTaxonomyTopicUseCaseProvider) {
    // Static entry point equivalent to the public constructor, returning the instance through the
    // Factory interface.
    return new OnBoardingInterestsV2Presenter_Factory(getOnBoardingInitialDataProvider, getSearchTopicsProvider, updateUserInfoOnBoardingProvider, getUserProfileProvider, updateProfileInfoProvider, getTaxonomyTopicUseCaseProvider);
  }
}
