/*
 * Injects an FspRegistrationPresenter into an FspRegistrationFragment that already exists by
 * resolving its single Provider on each injectMembers call; no other field is touched.
 */
package com.galvatro.feature.fspregistration.view.fragment;

import com.galvatro.feature.fspregistration.presenter.FspRegistrationPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FspRegistrationFragment_MembersInjector
    implements MembersInjector<FspRegistrationFragment> {
  private final Provider<FspRegistrationPresenter> presenterProvider;

  public FspRegistrationFragment_MembersInjector(
      Provider<FspRegistrationPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<FspRegistrationFragment> create(
      Provider<FspRegistrationPresenter> presenterProvider) {
    return new FspRegistrationFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(FspRegistrationFragment instance) {
    // Rejects a null fragment with a NullPointerException before the presenter provider is
    // resolved.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection asks the provider again, so injecting the same fragment twice replaces
    // mPresenter with whatever the provider then returns.
    instance.mPresenter = presenterProvider.get();
  }
}
