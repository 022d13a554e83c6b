/*
 * Dagger members injector that sets mSignUpPresenter on a SignUpFragment from a Provider; create
 * wraps the provider.
 */
package com.galvatro.feature.signup.view.fragment;

import com.galvatro.feature.signup.presenter.SignUpPresenter;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

public final class SignUpFragment_MembersInjector implements MembersInjector<SignUpFragment> {
  private final Provider<SignUpPresenter> presenterProvider;

  public SignUpFragment_MembersInjector(Provider<SignUpPresenter> presenterProvider) {

    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SignUpFragment> create(
      Provider<SignUpPresenter> presenterProvider) {

    return new SignUpFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SignUpFragment instance) {
    // injectMembers rejects a null fragment; the static injectPresenter assigns the field without
    // that check.
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    instance.mSignUpPresenter = presenterProvider.get();
  }

  public static void injectPresenter(SignUpFragment instance, Provider<SignUpPresenter> presenterProvider) {

    instance.mSignUpPresenter = presenterProvider.get();
  }
}
