/*
 * Copies one presenter from its provider into the fragment's mPresenter field, which therefore
 * cannot be private. The constructor and create only hold the provider until injectMembers runs.
 */
package com.galvatro.feature.onboardingV2.view.fragment;

import com.galvatro.feature.onboardingV2.presenter.OnBoardingSkillsV2Presenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the fragment's injected field from its provider; every injection calls get() again.
 */
public final class OnBoardingSkillsV2Fragment_MembersInjector implements MembersInjector<OnBoardingSkillsV2Fragment> {
  private final Provider<OnBoardingSkillsV2Presenter> onBoardingSkillsV2PresenterProvider;

  public OnBoardingSkillsV2Fragment_MembersInjector(Provider<OnBoardingSkillsV2Presenter> onBoardingSkillsV2PresenterProvider) {
    this.onBoardingSkillsV2PresenterProvider = onBoardingSkillsV2PresenterProvider;
  }

  public static MembersInjector<OnBoardingSkillsV2Fragment> create(Provider<OnBoardingSkillsV2Presenter> onBoardingSkillsV2PresenterProvider) {
    return new OnBoardingSkillsV2Fragment_MembersInjector(onBoardingSkillsV2PresenterProvider);
  }

  @Override
  public void injectMembers(OnBoardingSkillsV2Fragment instance) {
    // A null target is rejected before get() is called, so the provider is not touched on a bad
    // call.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Whether fragments share one presenter depends on the provider's binding scope, not on this
    // class.
    instance.mPresenter = onBoardingSkillsV2PresenterProvider.get();
  }
}
