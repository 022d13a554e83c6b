/*
 * Creates OnBoardingOccupationPresenter instances from four providers. Three of them
 * (additional-info update, onboarding info update and additional-info fetch) are also used by the
 * additional-info presenter's factory. The fourth supplies the occupation collection use case.
 * Providers are captured up front and resolved only inside get, once per dependency per call, to
 * build a new presenter.
 */
package com.galvatro.feature.onboardingV2.presenter;

import com.galvatro.domain.feature.onboarding.interactor.GetOccupationCollectionUseCase;
import com.galvatro.domain.feature.onboarding.interactor.GetUserProfileAdditionalInfoUseCase;
import com.galvatro.domain.feature.onboarding.interactor.UpdateUserInfoOnBoarding;
import com.galvatro.domain.feature.onboarding.interactor.UpdateUserProfileAdditionalInfoUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OnBoardingOccupationPresenter_Factory implements Factory<OnBoardingOccupationPresenter> {
  /**
   * Final provider references form the factory's only state; they are assigned once by the
   * constructor and never replaced.
   */
  private final Provider<UpdateUserProfileAdditionalInfoUseCase> updateUserProfileAdditionalInfoUseCaseProvider;

  private final Provider<UpdateUserInfoOnBoarding> updateUserInfoOnBoardingProvider;

  private final Provider<GetUserProfileAdditionalInfoUseCase> getUserProfileAdditionalInfoUseCaseProvider;

  private final Provider<GetOccupationCollectionUseCase> getOccupationCollectionUseCaseProvider;

  /**
   * Does no work beyond assignment, so it is cheap to call during graph setup. Providers are not
   * checked for null here; a null one surfaces only when get calls it.
   */
  public OnBoardingOccupationPresenter_Factory(
      Provider<UpdateUserProfileAdditionalInfoUseCase> updateUserProfileAdditionalInfoUseCaseProvider,
      Provider<UpdateUserInfoOnBoarding> updateUserInfoOnBoardingProvider,
      Provider<GetUserProfileAdditionalInfoUseCase> getUserProfileAdditionalInfoUseCaseProvider,
      Provider<GetOccupationCollectionUseCase> getOccupationCollectionUseCaseProvider) {
    this.updateUserProfileAdditionalInfoUseCaseProvider = updateUserProfileAdditionalInfoUseCaseProvider;
    this.updateUserInfoOnBoardingProvider = updateUserInfoOnBoardingProvider;
    this.getUserProfileAdditionalInfoUseCaseProvider = getUserProfileAdditionalInfoUseCaseProvider;
    this.getOccupationCollectionUseCaseProvider = getOccupationCollectionUseCaseProvider;
  }

  @Override
  public OnBoardingOccupationPresenter get() {
    // Passes the resolved use cases positionally in the order update-additional-info,
    // update-onboarding-info, get-additional-info, get-occupation-collection, which must match the
    // presenter constructor. A new presenter is returned on every call.
    return new OnBoardingOccupationPresenter(updateUserProfileAdditionalInfoUseCaseProvider.get(), updateUserInfoOnBoardingProvider.get(), getUserProfileAdditionalInfoUseCaseProvider.get(), getOccupationCollectionUseCaseProvider.get());
  }

  public static Factory<OnBoardingOccupationPresenter> create(
      Provider<UpdateUserProfileAdditionalInfoUseCase> updateUserProfileAdditionalInfoUseCaseProvider,
      Provider<UpdateUserInfoOnBoarding> updateUserInfoOnBoardingProvider,
      Provider<GetUserProfileAdditionalInfoUseCase> getUserProfileAdditionalInfoUseCaseProvider,
      Provider<GetOccupationCollectionUseCase> getOccupationCollectionUseCaseProvider) {
    // Static convenience that forwards all four providers unchanged to the constructor and exposes
    // the result as a Factory.
    return new OnBoardingOccupationPresenter_Factory(updateUserProfileAdditionalInfoUseCaseProvider, updateUserInfoOnBoardingProvider, getUserProfileAdditionalInfoUseCaseProvider, getOccupationCollectionUseCaseProvider);
  }
}
