/*
 * Supplies NewLoginFragment with its LoginUserPresenter by writing the field from a Provider.
 * injectMembers rejects a null fragment, while the static injectLoginUserPresenter assigns the
 * same field without that check.
 */
package com.galvatro.feature.newLogin.view.fragment;

import com.galvatro.feature.login.presenter.LoginUserPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewLoginFragment_MembersInjector implements MembersInjector<NewLoginFragment> {
  private final Provider<LoginUserPresenter> presenterProvider;

  public NewLoginFragment_MembersInjector(Provider<LoginUserPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<NewLoginFragment> create(
      Provider<LoginUserPresenter> presenterProvider) {
    return new NewLoginFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(NewLoginFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Calls get() on each injection, so whether two fragments share a presenter depends on the
    // provider's scope.
    instance.mLoginUserPresenter = presenterProvider.get();
  }

  public static void injectLoginUserPresenter(NewLoginFragment instance,
      Provider<LoginUserPresenter> presenterProvider) {
    instance.mLoginUserPresenter = presenterProvider.get();
  }
}
