/*
 * Fills the fragment's public mLoginUserPresenter field from a Dagger provider, either through a
 * MembersInjector instance or through the static injectPresenter helper.
 */
package com.galvatro.feature.login.view.fragment;

import com.galvatro.feature.login.presenter.LoginUserPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginWithMagicLinkFragment_MembersInjector implements MembersInjector<LoginWithMagicLinkFragment>{
  /**
   * Asked for a presenter on every injection, so the provider decides whether instances are
   * shared.
   */
  private final Provider<LoginUserPresenter> presenterProvider;

  public LoginWithMagicLinkFragment_MembersInjector(Provider<LoginUserPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<LoginWithMagicLinkFragment> create(Provider<LoginUserPresenter> presenterProvider) {  return new LoginWithMagicLinkFragment_MembersInjector(presenterProvider);}

  @Override
  public void injectMembers(LoginWithMagicLinkFragment instance) {
    // A null fragment fails fast with NullPointerException; the static injectPresenter below has
    // no such check.
    if (instance == null) {      throw new NullPointerException("Cannot inject members into a null reference");    }
    instance.mLoginUserPresenter = presenterProvider.get();
  }

  public static void injectPresenter(LoginWithMagicLinkFragment instance, Provider<LoginUserPresenter> presenterProvider) {    instance.mLoginUserPresenter = presenterProvider.get();  }
}
