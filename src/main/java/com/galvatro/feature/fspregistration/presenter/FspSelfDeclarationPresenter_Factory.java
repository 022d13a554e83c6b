/*
 * Supplies FspSelfDeclarationPresenter objects to Dagger by holding four Providers and resolving
 * all of them into a new presenter on each get(). Creating the factory only stores the providers,
 * so no dependency is obtained until get() runs. The stored providers never change afterwards.
 */
package com.galvatro.feature.fspregistration.presenter;

import com.galvatro.domain.feature.fspRegistration.interactor.GetFileStackUseCase;
import com.galvatro.domain.feature.fspRegistration.interactor.GetFspEligibilityDetailUseCase;
import com.galvatro.domain.feature.fspRegistration.interactor.GetFspFormInformationUseCase;
import com.galvatro.domain.feature.fspRegistration.interactor.PostFspEligibilityDetailUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FspSelfDeclarationPresenter_Factory
    implements Factory<FspSelfDeclarationPresenter> {
  private final Provider<GetFspFormInformationUseCase> getFspFormInformationUseCaseProvider;

  private final Provider<PostFspEligibilityDetailUseCase> postFspEligibilityDetailUseCaseProvider;

  private final Provider<GetFspEligibilityDetailUseCase> getFspEligibilityDetailUseCaseProvider;

  private final Provider<GetFileStackUseCase> getFileStackUseCaseProvider;

  /**
   * Keeps the providers unresolved, in the same order that get() later passes them to the
   * presenter.
   */
  public FspSelfDeclarationPresenter_Factory(
      Provider<GetFspFormInformationUseCase> getFspFormInformationUseCaseProvider,
      Provider<PostFspEligibilityDetailUseCase> postFspEligibilityDetailUseCaseProvider,
      Provider<GetFspEligibilityDetailUseCase> getFspEligibilityDetailUseCaseProvider,
      Provider<GetFileStackUseCase> getFileStackUseCaseProvider) {
    this.getFspFormInformationUseCaseProvider = getFspFormInformationUseCaseProvider;
    this.postFspEligibilityDetailUseCaseProvider = postFspEligibilityDetailUseCaseProvider;
    this.getFspEligibilityDetailUseCaseProvider = getFspEligibilityDetailUseCaseProvider;
    this.getFileStackUseCaseProvider = getFileStackUseCaseProvider;
  }

  /**
   * Same as the constructor, returned through the Factory interface.
   */
  public static Factory<FspSelfDeclarationPresenter> create(
      Provider<GetFspFormInformationUseCase> getFspFormInformationUseCaseProvider,
      Provider<PostFspEligibilityDetailUseCase> postFspEligibilityDetailUseCaseProvider,
      Provider<GetFspEligibilityDetailUseCase> getFspEligibilityDetailUseCaseProvider,
      Provider<GetFileStackUseCase> getFileStackUseCaseProvider) {
    return new FspSelfDeclarationPresenter_Factory(
        getFspFormInformationUseCaseProvider,
        postFspEligibilityDetailUseCaseProvider,
        getFspEligibilityDetailUseCaseProvider,
        getFileStackUseCaseProvider);
  }

  /**
   * Each call resolves the four providers left to right and builds a fresh presenter. An exception
   * from any provider ends the call before the presenter constructor runs, and a null provider
   * fails here rather than when the factory is created.
   */
  @Override
  public FspSelfDeclarationPresenter get() {
    return new FspSelfDeclarationPresenter(
        getFspFormInformationUseCaseProvider.get(),
        postFspEligibilityDetailUseCaseProvider.get(),
        getFspEligibilityDetailUseCaseProvider.get(),
        getFileStackUseCaseProvider.get());
  }
}
