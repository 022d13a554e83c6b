/*
 * A Dagger members injector that fills the fragment's two public @Inject fields from providers. It
 * stores a presenter provider and a use-case provider. injectMembers calls get() on both
 * providers, while injectPresenter sets only the presenter.
 */
package com.galvatro.feature.signup.view.fragment;

import com.galvatro.domain.feature.launchDarkly.intercepter.LaunchDarklyUseCase;
import com.galvatro.feature.signup.presenter.SignUpConfirmAuthenticationTokenPresenter;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

public final class SignUpConfirmAuthTokenFragment_MembersInjector
    implements
        MembersInjector<SignUpConfirmAuthTokenFragment> {
  private final Provider<SignUpConfirmAuthenticationTokenPresenter> presenterProvider;

  private final Provider<LaunchDarklyUseCase> useCaseProvider;

  public SignUpConfirmAuthTokenFragment_MembersInjector(
      Provider<SignUpConfirmAuthenticationTokenPresenter> presenterProvider, Provider<LaunchDarklyUseCase> useCaseProvider) {
    this.presenterProvider = presenterProvider;
      this.useCaseProvider = useCaseProvider;
  }

  public static MembersInjector<SignUpConfirmAuthTokenFragment> create(
      Provider<SignUpConfirmAuthenticationTokenPresenter> presenterProvider, Provider<LaunchDarklyUseCase> useCaseProvider) {
    return new SignUpConfirmAuthTokenFragment_MembersInjector(presenterProvider, useCaseProvider);
  }

  @Override
  public void injectMembers(SignUpConfirmAuthTokenFragment instance) {
    // A null fragment is rejected with a NullPointerException that carries this message.
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    instance.mSignUpConfirmAuthenticationTokenPresenter = presenterProvider.get();
    instance.mLaunchDarklyUseCase = useCaseProvider.get();
  }

  /**
   * Leaves mLaunchDarklyUseCase untouched and sets only the presenter field.
   */
  public static void injectPresenter(SignUpConfirmAuthTokenFragment instance,
      Provider<SignUpConfirmAuthenticationTokenPresenter> presenterProvider) {
    instance.mSignUpConfirmAuthenticationTokenPresenter = presenterProvider.get();
  }
}
