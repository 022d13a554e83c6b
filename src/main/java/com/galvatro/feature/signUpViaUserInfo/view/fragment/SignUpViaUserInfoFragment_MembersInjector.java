/*
 * Supplies a SignUpViaUserInfoFragment with its presenter by taking one value from a Provider and
 * writing it into the fragment's mSignUpWithEmailPresenter field. The component makes the injector
 * once through create and then calls injectMembers for each fragment it is given.
 */
package com.galvatro.feature.signUpViaUserInfo.view.fragment;

import com.galvatro.feature.signup.presenter.SignUpWithEmailPresenter;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

public final class SignUpViaUserInfoFragment_MembersInjector implements MembersInjector<SignUpViaUserInfoFragment> {
  private final Provider<SignUpWithEmailPresenter> presenterProvider;

  public SignUpViaUserInfoFragment_MembersInjector(
      Provider<SignUpWithEmailPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SignUpViaUserInfoFragment> create(
      Provider<SignUpWithEmailPresenter> presenterProvider) {
    return new SignUpViaUserInfoFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SignUpViaUserInfoFragment instance) {
    // A null fragment fails here with this message, before the provider is asked for anything.
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    instance.mSignUpWithEmailPresenter = presenterProvider.get();
  }

  /**
   * This static variant gets its provider on each call and has no null check, so a null instance
   * fails with a NullPointerException on the field write.
   */
  public static void injectSignUpWithEmailPresenter(SignUpViaUserInfoFragment instance,
      Provider<SignUpWithEmailPresenter> signUpWithEmailPresenterProvider) {
    instance.mSignUpWithEmailPresenter = signUpWithEmailPresenterProvider.get();
  }
}
