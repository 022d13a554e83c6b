/*
 * Gives an OnBoardingSetUserInfoV2Fragment its presenter. create() or the constructor keeps a
 * provider, and injectMembers() stores that provider's result in the fragment's mPresenter. A null
 * fragment is rejected with NullPointerException before the provider is consulted. The provider
 * alone decides whether the presenter is shared or created anew.
 */
package com.galvatro.feature.onboardingV2.view.fragment;

import com.galvatro.feature.onboardingV2.presenter.OnBoardingSetUserInfoV2Presenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the fragment's injected field from its provider; every injection calls get() again.
 */
public final class OnBoardingSetUserInfoV2Fragment_MembersInjector implements MembersInjector<OnBoardingSetUserInfoV2Fragment> {
  private final Provider<OnBoardingSetUserInfoV2Presenter> onBoardingSetUserInfoV2PresenterProvider;

  public OnBoardingSetUserInfoV2Fragment_MembersInjector(Provider<OnBoardingSetUserInfoV2Presenter> onBoardingSetUserInfoV2PresenterProvider) {
    this.onBoardingSetUserInfoV2PresenterProvider = onBoardingSetUserInfoV2PresenterProvider;
  }

  public static MembersInjector<OnBoardingSetUserInfoV2Fragment> create(Provider<OnBoardingSetUserInfoV2Presenter> onBoardingSetUserInfoV2PresenterProvider) {
    return new OnBoardingSetUserInfoV2Fragment_MembersInjector(onBoardingSetUserInfoV2PresenterProvider);
  }

  @Override
  public void injectMembers(OnBoardingSetUserInfoV2Fragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The field is assigned directly, so mPresenter must not be private.
    instance.mPresenter = onBoardingSetUserInfoV2PresenterProvider.get();
  }
}
