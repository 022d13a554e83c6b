/*
 * Injects the presenter into the additional-info fragment through Dagger. create wraps a presenter
 * provider, and each injectMembers call obtains a presenter from it and writes it into the
 * fragment's field.
 */
package com.galvatro.feature.onboardingV2.view.fragment;

import com.galvatro.feature.onboardingV2.presenter.OnBoardingAdditionalInfoPresenter;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

public final class OnBoardingAdditionalInfoFragment_MembersInjector implements MembersInjector<OnBoardingAdditionalInfoFragment> {
  private final Provider<OnBoardingAdditionalInfoPresenter> presenterProvider;

  public OnBoardingAdditionalInfoFragment_MembersInjector(Provider<OnBoardingAdditionalInfoPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<OnBoardingAdditionalInfoFragment> create(Provider<OnBoardingAdditionalInfoPresenter> presenterProvider) {
    return new OnBoardingAdditionalInfoFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(OnBoardingAdditionalInfoFragment instance) {
    // A null fragment fails here with a clear message rather than at the field write.
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    // The provider is queried on every call, so whether fragments share one presenter depends on
    // how the provider is scoped.
    instance.mPresenter = presenterProvider.get();
  }
}
