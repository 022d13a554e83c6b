/*
 * Dagger members injector that sets the presenter field of SignUpWithEmailFragment from a
 * Provider. Both injectMembers and the static injectPresenter call get() on each use, so whether
 * instances are shared depends on the provider.
 */
package com.galvatro.feature.signup.view.fragment;

import com.galvatro.feature.signup.presenter.SignUpWithEmailPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SignUpWithEmailFragment_MembersInjector implements MembersInjector<SignUpWithEmailFragment> {
  private final Provider<SignUpWithEmailPresenter> presenterProvider;

  public SignUpWithEmailFragment_MembersInjector(
      Provider<SignUpWithEmailPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SignUpWithEmailFragment> create(
      Provider<SignUpWithEmailPresenter> presenterProvider) {
    return new SignUpWithEmailFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SignUpWithEmailFragment instance) {
    // Only injectMembers rejects a null fragment up front; injectPresenter has no such check.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mSignUpWithEmailPresenter = presenterProvider.get();
  }

  public static void injectPresenter(SignUpWithEmailFragment instance,
      Provider<SignUpWithEmailPresenter> presenterProvider) {
    instance.mSignUpWithEmailPresenter = presenterProvider.get();
  }
}
