/*
 * Sets the sign-up-to-org presenter on a SignUpViaDeepLinkLandingFragment, taking it from a
 * Provider passed in at construction or through the static create factory. Each injectMembers call
 * asks the provider again, and a null fragment is refused before any field is set.
 */
package com.galvatro.feature.signup.view.fragment;

import com.galvatro.feature.signup.presenter.SignUpToOrgPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SignUpViaDeepLinkLandingFragment_MembersInjector implements MembersInjector<SignUpViaDeepLinkLandingFragment> {
  private final Provider<SignUpToOrgPresenter> presenterProvider;

  public SignUpViaDeepLinkLandingFragment_MembersInjector(
      Provider<SignUpToOrgPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SignUpViaDeepLinkLandingFragment> create(
      Provider<SignUpToOrgPresenter> presenterProvider) {
    return new SignUpViaDeepLinkLandingFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SignUpViaDeepLinkLandingFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The presenter comes from the provider at injection time, not when the injector was built.
    instance.mSignUpToOrgPresenter = presenterProvider.get();
  }
}
