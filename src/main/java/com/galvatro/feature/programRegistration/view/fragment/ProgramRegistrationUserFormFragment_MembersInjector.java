/*
 * Dagger members injector that fills ProgramRegistrationUserFormFragment.mPresenter from a stored
 * Provider. create simply wraps the constructor, and injectMembers fetches a presenter on every
 * call.
 */
package com.galvatro.feature.programRegistration.view.fragment;

import com.galvatro.feature.programRegistration.presenter.ProgramRegistrationUserFormPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProgramRegistrationUserFormFragment_MembersInjector implements MembersInjector<ProgramRegistrationUserFormFragment> {
  private final Provider<ProgramRegistrationUserFormPresenter> presenterProvider;

  /**
   * Takes the provider as is; nothing is resolved until injectMembers runs.
   */
  public ProgramRegistrationUserFormFragment_MembersInjector(Provider<ProgramRegistrationUserFormPresenter> presenterProvider) {

    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ProgramRegistrationUserFormFragment> create(Provider<ProgramRegistrationUserFormPresenter> presenterProvider) {
      return new ProgramRegistrationUserFormFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ProgramRegistrationUserFormFragment instance) {
    // A null instance fails fast with a NullPointerException naming the cause, instead of failing
    // later at the field assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPresenter = presenterProvider.get();
  }
}
