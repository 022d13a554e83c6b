/*
 * Supplies OnBoardingAdditionalInfoPresenter instances through Dagger's Factory interface. The
 * constructor, or the static create method, captures three use-case providers. Each get call
 * resolves all three and passes them to a new presenter. The providers are the factory's only
 * state, so one factory can be shared and called repeatedly.
 */
package com.galvatro.feature.onboardingV2.presenter;

import com.galvatro.domain.feature.onboarding.interactor.GetUserProfileAdditionalInfoUseCase;
import com.galvatro.domain.feature.onboarding.interactor.UpdateUserInfoOnBoarding;
import com.galvatro.domain.feature.onboarding.interactor.UpdateUserProfileAdditionalInfoUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OnBoardingAdditionalInfoPresenter_Factory implements Factory<OnBoardingAdditionalInfoPresenter> {
  /**
   * The provider fields are final and set once by the constructor. Only get reads them, so no use
   * case is requested from its provider until a presenter is needed.
   */
  private final Provider<UpdateUserProfileAdditionalInfoUseCase> updateUserProfileAdditionalInfoUseCaseProvider;

  private final Provider<UpdateUserInfoOnBoarding> updateUserInfoOnBoardingProvider;

  private final Provider<GetUserProfileAdditionalInfoUseCase> getUserProfileAdditionalInfoUseCaseProvider;

  public OnBoardingAdditionalInfoPresenter_Factory(
      Provider<UpdateUserProfileAdditionalInfoUseCase> updateUserProfileAdditionalInfoUseCaseProvider,
      Provider<UpdateUserInfoOnBoarding> updateUserInfoOnBoardingProvider,
      Provider<GetUserProfileAdditionalInfoUseCase> getUserProfileAdditionalInfoUseCaseProvider) {
    this.updateUserProfileAdditionalInfoUseCaseProvider = updateUserProfileAdditionalInfoUseCaseProvider;
    this.updateUserInfoOnBoardingProvider = updateUserInfoOnBoardingProvider;
    this.getUserProfileAdditionalInfoUseCaseProvider = getUserProfileAdditionalInfoUseCaseProvider;
  }

  @Override
  public OnBoardingAdditionalInfoPresenter get() {
    // Arguments are passed by position and must follow the presenter constructor's parameter
    // order: update-additional-info, update-onboarding-info, then get-additional-info. Every call
    // builds a new presenter; whether the use cases are shared depends on how each provider is
    // bound.
    return new OnBoardingAdditionalInfoPresenter(updateUserProfileAdditionalInfoUseCaseProvider.get(), updateUserInfoOnBoardingProvider.get(), getUserProfileAdditionalInfoUseCaseProvider.get());
  }

  public static Factory<OnBoardingAdditionalInfoPresenter> create(
      Provider<UpdateUserProfileAdditionalInfoUseCase> updateUserProfileAdditionalInfoUseCaseProvider,
      Provider<UpdateUserInfoOnBoarding> updateUserInfoOnBoardingProvider,
      Provider<GetUserProfileAdditionalInfoUseCase> getUserProfileAdditionalInfoUseCaseProvider) {
    // Returns the same object the public constructor would build, typed as Factory so callers
    // depend only on the interface.
    return new OnBoardingAdditionalInfoPresenter_Factory(updateUserProfileAdditionalInfoUseCaseProvider, updateUserInfoOnBoardingProvider, getUserProfileAdditionalInfoUseCaseProvider);
  }
}
