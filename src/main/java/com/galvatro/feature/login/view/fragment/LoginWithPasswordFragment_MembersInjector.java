/*
 * Supplies the login presenter from a provider into the fragment's mLoginUserPresenter field when
 * the login component injects the fragment.
 */
package com.galvatro.feature.login.view.fragment;

import com.galvatro.feature.login.presenter.LoginUserPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginWithPasswordFragment_MembersInjector implements MembersInjector<LoginWithPasswordFragment> {
  private final Provider<LoginUserPresenter> presenterProvider;

  public LoginWithPasswordFragment_MembersInjector(
      Provider<LoginUserPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<LoginWithPasswordFragment> create(
      Provider<LoginUserPresenter> presenterProvider) {
    return new LoginWithPasswordFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(LoginWithPasswordFragment instance) {
    // A null instance is rejected before the provider is asked for anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked on each injection, and whether the same presenter comes back depends
    // on the provider.
    instance.mLoginUserPresenter = presenterProvider.get();
  }

  /**
   * Static variant of the same assignment, without the null check.
   */
  public static void injectPresenter(LoginWithPasswordFragment instance,
      Provider<LoginUserPresenter> presenterProvider) {
    instance.mLoginUserPresenter = presenterProvider.get();
  }
}
