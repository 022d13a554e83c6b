/*
 * Sets the occupation fragment's presenter from a provider. create only wraps the provider;
 * injectMembers checks the instance and then takes a presenter from that provider. Whether two
 * fragments share a presenter depends on the provider's scoping, not on this class.
 */
package com.galvatro.feature.onboardingV2.view.fragment;

import com.galvatro.feature.onboardingV2.presenter.OnBoardingOccupationPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the fragment's injected field from its provider; every injection calls get() again.
 */
public final class OnBoardingOccupationFragment_MembersInjector implements MembersInjector<OnBoardingOccupationFragment> {
  private final Provider<OnBoardingOccupationPresenter> onBoardingOccupationPresenterProvider;

  public OnBoardingOccupationFragment_MembersInjector(Provider<OnBoardingOccupationPresenter> onBoardingOccupationPresenterProvider) {
    this.onBoardingOccupationPresenterProvider = onBoardingOccupationPresenterProvider;
  }

  public static MembersInjector<OnBoardingOccupationFragment> create(Provider<OnBoardingOccupationPresenter> onBoardingOccupationPresenterProvider) {
    return new OnBoardingOccupationFragment_MembersInjector(onBoardingOccupationPresenterProvider);
  }

  @Override
  public void injectMembers(OnBoardingOccupationFragment instance) {
    // A null instance fails before the provider is asked for anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPresenter = onBoardingOccupationPresenterProvider.get();
  }
}
