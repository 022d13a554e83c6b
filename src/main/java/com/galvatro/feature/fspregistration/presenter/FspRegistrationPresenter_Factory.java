/*
 * Supplies FspRegistrationPresenter objects to Dagger by keeping one Provider for each presenter
 * dependency. Creating the factory, through the constructor or through create(), only stores the
 * providers, so no use case is obtained until get() runs. The stored providers never change
 * afterwards, so one factory can serve any number of get() calls.
 */
package com.galvatro.feature.fspregistration.presenter;

import com.galvatro.domain.feature.fspRegistration.interactor.GetFileStackUseCase;
import com.galvatro.domain.feature.fspRegistration.interactor.GetFspFormInformationUseCase;
import com.galvatro.domain.feature.fspRegistration.interactor.GetPersonalDetailsUseCase;
import com.galvatro.domain.feature.fspRegistration.interactor.PostPersonalDetailsUseCase;
import com.galvatro.domain.feature.onboarding.interactor.SearchPinCodeUseCase;
import com.galvatro.domain.feature.onboarding.interactor.SendOtpUseCase;
import com.galvatro.domain.feature.onboarding.interactor.VerifyOtpUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FspRegistrationPresenter_Factory implements Factory<FspRegistrationPresenter> {
  private final Provider<GetFspFormInformationUseCase> getFspFormInformationUseCaseProvider;

  private final Provider<GetPersonalDetailsUseCase> getPersonalDetailsUseCaseProvider;

  private final Provider<GetFileStackUseCase> getFileStackUseCaseProvider;

  private final Provider<SendOtpUseCase> sendOtpUseCaseProvider;

  private final Provider<VerifyOtpUseCase> verifyOtpUseCaseProvider;

  private final Provider<SearchPinCodeUseCase> searchPinCodeUseCaseProvider;

  private final Provider<PostPersonalDetailsUseCase> postPersonalDetailsUseCaseProvider;

  /**
   * Stores the providers as given without resolving them; a null provider is not checked here and
   * only fails with a NullPointerException on the first get().
   */
  public FspRegistrationPresenter_Factory(
      Provider<GetFspFormInformationUseCase> getFspFormInformationUseCaseProvider,
      Provider<GetPersonalDetailsUseCase> getPersonalDetailsUseCaseProvider,
      Provider<GetFileStackUseCase> getFileStackUseCaseProvider,
      Provider<SendOtpUseCase> sendOtpUseCaseProvider,
      Provider<VerifyOtpUseCase> verifyOtpUseCaseProvider,
      Provider<SearchPinCodeUseCase> searchPinCodeUseCaseProvider,
      Provider<PostPersonalDetailsUseCase> postPersonalDetailsUseCaseProvider) {
    this.getFspFormInformationUseCaseProvider = getFspFormInformationUseCaseProvider;
    this.getPersonalDetailsUseCaseProvider = getPersonalDetailsUseCaseProvider;
    this.getFileStackUseCaseProvider = getFileStackUseCaseProvider;
    this.sendOtpUseCaseProvider = sendOtpUseCaseProvider;
    this.verifyOtpUseCaseProvider = verifyOtpUseCaseProvider;
    this.searchPinCodeUseCaseProvider = searchPinCodeUseCaseProvider;
    this.postPersonalDetailsUseCaseProvider = postPersonalDetailsUseCaseProvider;
  }

  /**
   * Does the same as the constructor but hands callers only the Factory interface.
   */
  public static Factory<FspRegistrationPresenter> create(
      Provider<GetFspFormInformationUseCase> getFspFormInformationUseCaseProvider,
      Provider<GetPersonalDetailsUseCase> getPersonalDetailsUseCaseProvider,
      Provider<GetFileStackUseCase> getFileStackUseCaseProvider,
      Provider<SendOtpUseCase> sendOtpUseCaseProvider,
      Provider<VerifyOtpUseCase> verifyOtpUseCaseProvider,
      Provider<SearchPinCodeUseCase> searchPinCodeUseCaseProvider,
      Provider<PostPersonalDetailsUseCase> postPersonalDetailsUseCaseProvider) {
    return new FspRegistrationPresenter_Factory(
        getFspFormInformationUseCaseProvider,
        getPersonalDetailsUseCaseProvider,
        getFileStackUseCaseProvider,
        sendOtpUseCaseProvider,
        verifyOtpUseCaseProvider,
        searchPinCodeUseCaseProvider,
        postPersonalDetailsUseCaseProvider);
  }

  /**
   * Resolves the providers left to right, in the order the presenter constructor takes them, and
   * builds a new presenter on every call. If any provider throws, the later ones are not called
   * and no presenter is built. Whether two presenters share a use case depends on how each
   * provider is scoped, not on this method.
   */
  @Override
  public FspRegistrationPresenter get() {
    return new FspRegistrationPresenter(
        getFspFormInformationUseCaseProvider.get(),
        getPersonalDetailsUseCaseProvider.get(),
        getFileStackUseCaseProvider.get(),
        sendOtpUseCaseProvider.get(),
        verifyOtpUseCaseProvider.get(),
        searchPinCodeUseCaseProvider.get(),
        postPersonalDetailsUseCaseProvider.get());
  }
}
