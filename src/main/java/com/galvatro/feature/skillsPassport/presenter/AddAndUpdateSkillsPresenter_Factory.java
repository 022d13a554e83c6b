/*
 * Builds AddAndUpdateSkillsPresenter instances for Dagger from five providers of domain use cases:
 * adding, updating and deleting a skills passport credential, fetching a file stack, and searching
 * topics. The constructor and the static create method only store the providers, so nothing is
 * resolved when the factory is built. Each get call asks every provider once, in
 * constructor-argument order, and passes the results straight into the presenter's constructor.
 * Whether two presenters share a use case therefore depends on how each provider is scoped, not on
 * this class.
 */
package com.galvatro.feature.skillsPassport.presenter;

import com.galvatro.domain.feature.fspRegistration.interactor.GetFileStackUseCase;
import com.galvatro.domain.feature.onboarding.interactor.GetSearchTopics;
import com.galvatro.domain.feature.skillsPassport.interactor.AddSkillsPassportCredentialUseCase;
import com.galvatro.domain.feature.skillsPassport.interactor.DeleteSkillsPassportCredentialUseCase;
import com.galvatro.domain.feature.skillsPassport.interactor.UpdateSkillsPassportCredentialUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddAndUpdateSkillsPresenter_Factory implements Factory<AddAndUpdateSkillsPresenter> {
  private final Provider<AddSkillsPassportCredentialUseCase> addCredentialUseCaseProvider;

  private final Provider<UpdateSkillsPassportCredentialUseCase> updateCredentialUseCaseProvider;

  private final Provider<DeleteSkillsPassportCredentialUseCase> deleteCredentialUseCaseProvider;

  private final Provider<GetFileStackUseCase> getFileStackUseCaseProvider;

  private final Provider<GetSearchTopics> getSearchTopicsProvider;

  public AddAndUpdateSkillsPresenter_Factory(
      Provider<AddSkillsPassportCredentialUseCase> addCredentialUseCaseProvider,
      Provider<UpdateSkillsPassportCredentialUseCase> updateCredentialUseCaseProvider,
      Provider<DeleteSkillsPassportCredentialUseCase> deleteCredentialUseCaseProvider,
      Provider<GetFileStackUseCase> getFileStackUseCaseProvider,
      Provider<GetSearchTopics> getSearchTopicsProvider) {
    this.addCredentialUseCaseProvider = addCredentialUseCaseProvider;
    this.updateCredentialUseCaseProvider = updateCredentialUseCaseProvider;
    this.deleteCredentialUseCaseProvider = deleteCredentialUseCaseProvider;
    this.getFileStackUseCaseProvider = getFileStackUseCaseProvider;
    this.getSearchTopicsProvider = getSearchTopicsProvider;
  }

  @Override
  public AddAndUpdateSkillsPresenter get() {
    // The arguments must follow the presenter constructor's parameter order. The five providers
    // have distinct types, so a swapped argument fails compilation instead of wiring the wrong use
    // case.
    return new AddAndUpdateSkillsPresenter(addCredentialUseCaseProvider.get(), updateCredentialUseCaseProvider.get(), deleteCredentialUseCaseProvider.get(), getFileStackUseCaseProvider.get(), getSearchTopicsProvider.get());
  }

  /**
   * Static entry point that returns a new factory on every call and stores the providers as given.
   * A null provider therefore surfaces as a NullPointerException at the first get, not here.
   */
  public static Factory<AddAndUpdateSkillsPresenter> create(
      Provider<AddSkillsPassportCredentialUseCase> addCredentialUseCaseProvider,
      Provider<UpdateSkillsPassportCredentialUseCase> updateCredentialUseCaseProvider,
      Provider<DeleteSkillsPassportCredentialUseCase> deleteCredentialUseCaseProvider,
      Provider<GetFileStackUseCase> getFileStackUseCaseProvider,
      Provider<GetSearchTopics> getSearchTopicsProvider) {
    return new AddAndUpdateSkillsPresenter_Factory(addCredentialUseCaseProvider, updateCredentialUseCaseProvider, deleteCredentialUseCaseProvider, getFileStackUseCaseProvider, getSearchTopicsProvider);
  }
}
