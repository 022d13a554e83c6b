/*
 * Gives an OnBoardingOtherDetailsFragment its presenter. create() or the constructor keeps a
 * provider, and injectMembers() stores that provider's result in the fragment's mPresenter. A null
 * fragment is rejected with NullPointerException before the provider is asked for anything.
 * Whether callers get a shared or a fresh presenter depends only on the provider passed in.
 */
package com.galvatro.feature.onboardingV2.view.fragment;

import com.galvatro.feature.onboardingV2.presenter.OnBoardingOtherDetailsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the fragment's injected field from its provider; every injection calls get() again.
 */
public final class OnBoardingOtherDetailsFragment_MembersInjector implements MembersInjector<OnBoardingOtherDetailsFragment> {
  private final Provider<OnBoardingOtherDetailsPresenter> onBoardingOtherDetailsPresenterProvider;

  public OnBoardingOtherDetailsFragment_MembersInjector(Provider<OnBoardingOtherDetailsPresenter> onBoardingOtherDetailsPresenterProvider) {
    this.onBoardingOtherDetailsPresenterProvider = onBoardingOtherDetailsPresenterProvider;
  }

  public static MembersInjector<OnBoardingOtherDetailsFragment> create(Provider<OnBoardingOtherDetailsPresenter> onBoardingOtherDetailsPresenterProvider) {
    return new OnBoardingOtherDetailsFragment_MembersInjector(onBoardingOtherDetailsPresenterProvider);
  }

  @Override
  public void injectMembers(OnBoardingOtherDetailsFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The field is written directly from outside the fragment, so mPresenter must stay non-private
    // for this to compile.
    instance.mPresenter = onBoardingOtherDetailsPresenterProvider.get();
  }
}
