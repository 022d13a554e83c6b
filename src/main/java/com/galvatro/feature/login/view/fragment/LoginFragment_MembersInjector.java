/*
 * Fills LoginFragment's mLoginUserPresenter from a Dagger Provider, either through injectMembers
 * on an instance or through the static injectLoginUserPresenter. Each call asks the provider for a
 * presenter, so whether fragments share one instance depends on how the provider is scoped.
 */
package com.galvatro.feature.login.view.fragment;

import com.galvatro.feature.login.presenter.LoginUserPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginFragment_MembersInjector implements MembersInjector<LoginFragment> {
  private final Provider<LoginUserPresenter> loginUserPresenterProvider;

  public LoginFragment_MembersInjector(Provider<LoginUserPresenter> loginUserPresenterProvider) {
    this.loginUserPresenterProvider = loginUserPresenterProvider;
  }

  public static MembersInjector<LoginFragment> create(
      Provider<LoginUserPresenter> loginUserPresenterProvider) {
    return new LoginFragment_MembersInjector(loginUserPresenterProvider);
  }

  /**
   * Unlike injectMembers, this static path does no null check on the instance.
   */
  public static void injectLoginUserPresenter(LoginFragment instance,
      Provider<LoginUserPresenter> loginUserPresenterProvider) {
    instance.mLoginUserPresenter = loginUserPresenterProvider.get();
  }

  @Override
  public void injectMembers(LoginFragment instance) {
    // Fails fast on a null fragment before the provider is asked for a presenter.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mLoginUserPresenter = loginUserPresenterProvider.get();
  }
}
