/*
 * Fills ChangePasswordFragment's presenter field from a Provider, either through injectMembers on
 * an instance or through the static injectPresenter helper. Each call asks the provider again
 * rather than caching a presenter.
 */
package com.galvatro.feature.changePassword.view.fragment;

import com.galvatro.feature.changePassword.presenter.ChangePasswordPresenter;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

public final class ChangePasswordFragment_MembersInjector implements MembersInjector<ChangePasswordFragment> {
  private final Provider<ChangePasswordPresenter> presenterProvider;

  public ChangePasswordFragment_MembersInjector(Provider<ChangePasswordPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ChangePasswordFragment> create(
      Provider<ChangePasswordPresenter> presenterProvider) {
    return new ChangePasswordFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ChangePasswordFragment instance) {
    // A null fragment fails here with an explicit message instead of a field-write error.
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    instance.mChangePasswordPresenter = presenterProvider.get();
  }

  /**
   * Unlike injectMembers, this helper does no null check on the instance.
   */
  public static void injectPresenter(ChangePasswordFragment instance,
      Provider<ChangePasswordPresenter> presenterProvider) {
    instance.mChangePasswordPresenter = presenterProvider.get();
  }
}
