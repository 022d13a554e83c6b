/*
 * Builds a ProgramRegistrationOptionSelectionPresenter by calling its constructor directly with a
 * post and a put Aadhaar information use case. Both providers are resolved on every get(), and
 * each call creates a new presenter.
 */
package com.galvatro.feature.programRegistration.presenter;

import com.galvatro.domain.feature.programRegistration.interactor.PostAadhaarInformationUseCase;
import com.galvatro.domain.feature.programRegistration.interactor.PutAadhaarInformationUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProgramRegistrationOptionSelectionPresenter_Factory implements Factory<ProgramRegistrationOptionSelectionPresenter> {
  private final Provider<PostAadhaarInformationUseCase> postAadhaarInformationUseCaseProvider;

  private final Provider<PutAadhaarInformationUseCase> putAadhaarInformationUseCaseProvider;

  public ProgramRegistrationOptionSelectionPresenter_Factory(
      Provider<PostAadhaarInformationUseCase> postAadhaarInformationUseCaseProvider,
      Provider<PutAadhaarInformationUseCase> putAadhaarInformationUseCaseProvider) {
    this.postAadhaarInformationUseCaseProvider = postAadhaarInformationUseCaseProvider;
    this.putAadhaarInformationUseCaseProvider = putAadhaarInformationUseCaseProvider;
  }

  /**
   * No null check is applied here, unlike the module factories; the presenter constructor receives
   * whatever the two providers return.
   */
  @Override
  public ProgramRegistrationOptionSelectionPresenter get() {
    // Java evaluates the arguments left to right, so the post use case is obtained before the put
    // use case.
    return new ProgramRegistrationOptionSelectionPresenter(postAadhaarInformationUseCaseProvider.get(), putAadhaarInformationUseCaseProvider.get());
  }

  /**
   * Static equivalent of the constructor, typed as the Factory interface.
   */
  public static Factory<ProgramRegistrationOptionSelectionPresenter> create(
      Provider<PostAadhaarInformationUseCase> postAadhaarInformationUseCaseProvider,
      Provider<PutAadhaarInformationUseCase> putAadhaarInformationUseCaseProvider) {
    return new ProgramRegistrationOptionSelectionPresenter_Factory(postAadhaarInformationUseCaseProvider, putAadhaarInformationUseCaseProvider);
  }
}
