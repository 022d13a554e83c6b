/*
 * Injects the login presenter into the email fragment through Dagger's members-injection contract.
 * The constructor and create store a presenter provider. injectMembers rejects a null fragment and
 * then assigns the provider's result to the public presenter field. The static
 * injectLoginUserPresenter makes the same assignment without the null check.
 */
package com.galvatro.feature.login.view.fragment;

import com.galvatro.feature.login.presenter.LoginUserPresenter;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

public final class LoginWithEmailFragment_MembersInjector implements
        MembersInjector<LoginWithEmailFragment> {
  /**
   * Queried on each injection; whether repeated calls return the same presenter depends on how the
   * provider is bound.
   */
  private final Provider<LoginUserPresenter> presenterProvider;

  public LoginWithEmailFragment_MembersInjector(Provider<LoginUserPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<LoginWithEmailFragment> create(
      Provider<LoginUserPresenter> presenterProvider) {
    return new LoginWithEmailFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(LoginWithEmailFragment instance) {
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    instance.mLoginUserPresenter = presenterProvider.get();
  }

  public static void injectLoginUserPresenter(LoginWithEmailFragment instance,
      Provider<LoginUserPresenter> presenterProvider) {
    instance.mLoginUserPresenter = presenterProvider.get();
  }
}
