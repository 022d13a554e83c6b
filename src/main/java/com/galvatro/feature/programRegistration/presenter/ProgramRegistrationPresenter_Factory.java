/*
 * Builds a ProgramRegistrationPresenter by passing one GetAadhaarInformationUseCase, resolved from
 * its provider, to the presenter's constructor; each get() makes a new presenter.
 */
package com.galvatro.feature.programRegistration.presenter;

import com.galvatro.domain.feature.programRegistration.interactor.GetAadhaarInformationUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProgramRegistrationPresenter_Factory implements Factory<ProgramRegistrationPresenter> {
  private final Provider<GetAadhaarInformationUseCase> getAadhaarInformationUseCaseProvider;

  public ProgramRegistrationPresenter_Factory(
      Provider<GetAadhaarInformationUseCase> getAadhaarInformationUseCaseProvider) {
    this.getAadhaarInformationUseCaseProvider = getAadhaarInformationUseCaseProvider;
  }

  @Override
  public ProgramRegistrationPresenter get() {
    // The use case is fetched from the provider at this point, not at construction, and is passed
    // on without a null check.
    return new ProgramRegistrationPresenter(getAadhaarInformationUseCaseProvider.get());
  }

  public static Factory<ProgramRegistrationPresenter> create(
      Provider<GetAadhaarInformationUseCase> getAadhaarInformationUseCaseProvider) {
    return new ProgramRegistrationPresenter_Factory(getAadhaarInformationUseCaseProvider);
  }
}
