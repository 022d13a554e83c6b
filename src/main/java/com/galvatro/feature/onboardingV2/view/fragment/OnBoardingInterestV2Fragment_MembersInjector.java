/*
 * Sets the fragment's mPresenter from a Provider when Dagger injects an existing
 * OnBoardingInterestV2Fragment; create is the factory method that returns the injector.
 */
package com.galvatro.feature.onboardingV2.view.fragment;

import com.galvatro.feature.onboardingV2.presenter.OnBoardingInterestsV2Presenter;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

public final class OnBoardingInterestV2Fragment_MembersInjector implements MembersInjector<OnBoardingInterestV2Fragment> {
  private final Provider<OnBoardingInterestsV2Presenter> presenterProvider;

  public OnBoardingInterestV2Fragment_MembersInjector(
      Provider<OnBoardingInterestsV2Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<OnBoardingInterestV2Fragment> create(
      Provider<OnBoardingInterestsV2Presenter> presenterProvider) {
    return new OnBoardingInterestV2Fragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(OnBoardingInterestV2Fragment instance) {
    // A null instance fails here with this message before the provider is queried.
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    // The provider is queried on each call, so whether instances share one presenter depends on
    // the provider's scope.
    instance.mPresenter = presenterProvider.get();
  }
}
