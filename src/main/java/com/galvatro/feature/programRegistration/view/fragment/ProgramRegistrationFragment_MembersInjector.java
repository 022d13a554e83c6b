/*
 * Dagger members injector that sets the presenter field on a ProgramRegistrationFragment from a
 * Provider. create and the constructor only store the provider, and each injectMembers call asks
 * it for a presenter, so whether instances are shared depends on the provider's scope.
 */
package com.galvatro.feature.programRegistration.view.fragment;

import com.galvatro.feature.programRegistration.presenter.ProgramRegistrationPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProgramRegistrationFragment_MembersInjector implements MembersInjector<ProgramRegistrationFragment> {
  private final Provider<ProgramRegistrationPresenter> presenterProvider;

  public ProgramRegistrationFragment_MembersInjector(Provider<ProgramRegistrationPresenter> presenterProvider) {

    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ProgramRegistrationFragment> create(Provider<ProgramRegistrationPresenter> presenterProvider) {
      return new ProgramRegistrationFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ProgramRegistrationFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is queried on every call, not once at construction.
    instance.mProgramRegistrationPresenter = presenterProvider.get();
  }
}
