/*
 * Dagger members injector for ProgramRegistrationOptionSelectionFragment. It stores one Provider
 * of the option selection presenter, and each time injectMembers runs, it writes a presenter from
 * that provider into mProgramRegistrationOptionSelectionPresenter.
 */
package com.galvatro.feature.programRegistration.view.fragment;

import com.galvatro.feature.programRegistration.presenter.ProgramRegistrationOptionSelectionPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProgramRegistrationOptionSelectionFragment_MembersInjector implements MembersInjector<ProgramRegistrationOptionSelectionFragment> {
  private final Provider<ProgramRegistrationOptionSelectionPresenter> presenterProvider;

  public ProgramRegistrationOptionSelectionFragment_MembersInjector(Provider<ProgramRegistrationOptionSelectionPresenter> presenterProvider) {

    // The provider is kept unresolved, so no presenter is built until injection.
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ProgramRegistrationOptionSelectionFragment> create(Provider<ProgramRegistrationOptionSelectionPresenter> presenterProvider) {
      return new ProgramRegistrationOptionSelectionFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ProgramRegistrationOptionSelectionFragment instance) {
    // A null fragment is rejected with an explicit message before the provider is touched, so no
    // presenter is created for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mProgramRegistrationOptionSelectionPresenter = presenterProvider.get();
  }
}
