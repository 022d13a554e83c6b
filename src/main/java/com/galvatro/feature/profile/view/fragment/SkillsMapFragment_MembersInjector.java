/*
 * Sets SkillsMapFragment's presenter field from a Provider. injectMembers rejects a null fragment,
 * while the static injectPresenter sets the field without that check.
 */
package com.galvatro.feature.profile.view.fragment;

import com.galvatro.feature.onboarding.presenter.OnBoardingPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SkillsMapFragment_MembersInjector implements MembersInjector<SkillsMapFragment> {
  private final Provider<OnBoardingPresenter> presenterProvider;

  public SkillsMapFragment_MembersInjector(Provider<OnBoardingPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SkillsMapFragment> create(
      Provider<OnBoardingPresenter> presenterProvider) {
    return new SkillsMapFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SkillsMapFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked on every injection, so whether instances share one presenter depends
    // on how that provider is scoped.
    instance.mOnBoardingPresenter = presenterProvider.get();
  }

  public static void injectPresenter(SkillsMapFragment instance,
      Provider<OnBoardingPresenter> presenterProvider) {
    instance.mOnBoardingPresenter = presenterProvider.get();
  }
}
