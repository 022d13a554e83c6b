/*
 * Assembles OnBoardingOtherDetailsPresenter instances from six providers. They cover
 * additional-info update and fetch, onboarding info update, sending an OTP, verifying an OTP and
 * searching pin codes. The providers are captured by the constructor or create and sit untouched
 * until get. Then each one is resolved and the results are passed to a new presenter. The factory
 * keeps no other state and imposes no call order beyond construction before get.
 */
package com.galvatro.feature.onboardingV2.presenter;

import com.galvatro.domain.feature.onboarding.interactor.GetUserProfileAdditionalInfoUseCase;
import com.galvatro.domain.feature.onboarding.interactor.SearchPinCodeUseCase;
import com.galvatro.domain.feature.onboarding.interactor.SendOtpUseCase;
import com.galvatro.domain.feature.onboarding.interactor.UpdateUserInfoOnBoarding;
import com.galvatro.domain.feature.onboarding.interactor.UpdateUserProfileAdditionalInfoUseCase;
import com.galvatro.domain.feature.onboarding.interactor.VerifyOtpUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OnBoardingOtherDetailsPresenter_Factory implements Factory<OnBoardingOtherDetailsPresenter> {
  /**
   * Each provider field is final and read only by get, so the factory itself stays unchanged after
   * construction.
   */
  private final Provider<UpdateUserProfileAdditionalInfoUseCase> updateUserProfileAdditionalInfoUseCaseProvider;

  private final Provider<UpdateUserInfoOnBoarding> updateUserInfoOnBoardingProvider;

  private final Provider<GetUserProfileAdditionalInfoUseCase> getUserProfileAdditionalInfoUseCaseProvider;

  private final Provider<SendOtpUseCase> sendOtpUseCaseProvider;

  private final Provider<VerifyOtpUseCase> verifyOtpUseCaseProvider;

  private final Provider<SearchPinCodeUseCase> searchPinCodeUseCaseProvider;

  /**
   * Assignment only; no provider is invoked, so constructing the factory cannot fail because a use
   * case is unavailable. Such a failure would appear at the first get.
   */
  public OnBoardingOtherDetailsPresenter_Factory(
      Provider<UpdateUserProfileAdditionalInfoUseCase> updateUserProfileAdditionalInfoUseCaseProvider,
      Provider<UpdateUserInfoOnBoarding> updateUserInfoOnBoardingProvider,
      Provider<GetUserProfileAdditionalInfoUseCase> getUserProfileAdditionalInfoUseCaseProvider,
      Provider<SendOtpUseCase> sendOtpUseCaseProvider,
      Provider<VerifyOtpUseCase> verifyOtpUseCaseProvider,
      Provider<SearchPinCodeUseCase> searchPinCodeUseCaseProvider) {
    this.updateUserProfileAdditionalInfoUseCaseProvider = updateUserProfileAdditionalInfoUseCaseProvider;
    this.updateUserInfoOnBoardingProvider = updateUserInfoOnBoardingProvider;
    this.getUserProfileAdditionalInfoUseCaseProvider = getUserProfileAdditionalInfoUseCaseProvider;
    this.sendOtpUseCaseProvider = sendOtpUseCaseProvider;
    this.verifyOtpUseCaseProvider = verifyOtpUseCaseProvider;
    this.searchPinCodeUseCaseProvider = searchPinCodeUseCaseProvider;
  }

  @Override
  public OnBoardingOtherDetailsPresenter get() {
    // The send-OTP and verify-OTP use cases come from separate providers and are resolved
    // independently on each call. Whether they share any underlying instance depends entirely on
    // the provider bindings. The argument order must track the presenter constructor's parameter
    // order exactly.
    return new OnBoardingOtherDetailsPresenter(updateUserProfileAdditionalInfoUseCaseProvider.get(), updateUserInfoOnBoardingProvider.get(), getUserProfileAdditionalInfoUseCaseProvider.get(), sendOtpUseCaseProvider.get(), verifyOtpUseCaseProvider.get(), searchPinCodeUseCaseProvider.get());
  }

  public static Factory<OnBoardingOtherDetailsPresenter> create(
      Provider<UpdateUserProfileAdditionalInfoUseCase> updateUserProfileAdditionalInfoUseCaseProvider,
      Provider<UpdateUserInfoOnBoarding> updateUserInfoOnBoardingProvider,
      Provider<GetUserProfileAdditionalInfoUseCase> getUserProfileAdditionalInfoUseCaseProvider,
      Provider<SendOtpUseCase> sendOtpUseCaseProvider,
      Provider<VerifyOtpUseCase> verifyOtpUseCaseProvider,
      Provider<SearchPinCodeUseCase> searchPinCodeUseCaseProvider) {
    // Static factory method equivalent to calling the public constructor with the same six
    // providers in the same order.
    return new OnBoardingOtherDetailsPresenter_Factory(updateUserProfileAdditionalInfoUseCaseProvider, updateUserInfoOnBoardingProvider, getUserProfileAdditionalInfoUseCaseProvider, sendOtpUseCaseProvider, verifyOtpUseCaseProvider, searchPinCodeUseCaseProvider);
  }
}
