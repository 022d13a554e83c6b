/*
 * Sets the presenter and the LaunchDarkly use case on a SignUpViaDeeplinkFragment, taking each
 * from a Provider supplied at construction or through the create factory. injectMembers asks both
 * providers again on every call and refuses a null fragment before setting anything. The static
 * injectPresenter sets only the presenter and leaves the other field as it was.
 */
package com.galvatro.feature.signup.view.fragment;

import com.galvatro.domain.feature.launchDarkly.intercepter.LaunchDarklyUseCase;
import com.galvatro.feature.signup.presenter.SignUpToOrgPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SignUpViaDeeplinkFragment_MembersInjector implements MembersInjector<SignUpViaDeeplinkFragment> {
  private final Provider<SignUpToOrgPresenter> presenterProvider;

  private final Provider<LaunchDarklyUseCase> launchDarklyUseCaseProvider;

  public SignUpViaDeeplinkFragment_MembersInjector(
      Provider<SignUpToOrgPresenter> presenterProvider,
      Provider<LaunchDarklyUseCase> launchDarklyUseCaseProvider) {
    this.presenterProvider = presenterProvider;
    this.launchDarklyUseCaseProvider = launchDarklyUseCaseProvider;
  }

  public static MembersInjector<SignUpViaDeeplinkFragment> create(
      Provider<SignUpToOrgPresenter> presenterProvider,
      Provider<LaunchDarklyUseCase> launchDarklyUseCaseProvider) {
    return new SignUpViaDeeplinkFragment_MembersInjector(presenterProvider, launchDarklyUseCaseProvider);
  }

  @Override
  public void injectMembers(SignUpViaDeeplinkFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The presenter is set before the use case, so if the second provider throws, the presenter
    // field has already changed.
    instance.mSignUpToOrgPresenter = presenterProvider.get();
    instance.mLaunchDarklyUseCase = launchDarklyUseCaseProvider.get();
  }

  /**
   * Unlike injectMembers, this has no null check, so a null instance fails with
   * NullPointerException on the assignment.
   */
  public static void injectPresenter(SignUpViaDeeplinkFragment instance,
      Provider<SignUpToOrgPresenter> presenterProvider) {
    instance.mSignUpToOrgPresenter = presenterProvider.get();
  }
}
