package com.galvatro.feature.addAndUpdateSkillsPassport.presenter;

import com.galvatro.domain.feature.skillsPassport.interactor.AddSkillsPassportUseCase;
import com.galvatro.domain.feature.skillsPassport.interactor.DeleteSkillsPassportUseCase;
import com.galvatro.domain.feature.skillsPassport.interactor.UpdateSkillsPassportUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new AddAndUpdateSkillsPassportPresenter on every get() call from the providers, in constructor order; nothing is cached here.
 */
public final class AddAndUpdateSkillsPassportPresenter_Factory implements Factory<AddAndUpdateSkillsPassportPresenter> {
  private final Provider<AddSkillsPassportUseCase> addSkillsPassportUseCaseProvider;

  private final Provider<UpdateSkillsPassportUseCase> updateSkillsPassportUseCaseProvider;

  private final Provider<DeleteSkillsPassportUseCase> deleteSkillsPassportUseCaseProvider;

  public AddAndUpdateSkillsPassportPresenter_Factory(
      Provider<AddSkillsPassportUseCase> addSkillsPassportUseCaseProvider,
      Provider<UpdateSkillsPassportUseCase> updateSkillsPassportUseCaseProvider,
      Provider<DeleteSkillsPassportUseCase> deleteSkillsPassportUseCaseProvider) {
    this.addSkillsPassportUseCaseProvider = addSkillsPassportUseCaseProvider;
    this.updateSkillsPassportUseCaseProvider = updateSkillsPassportUseCaseProvider;
    this.deleteSkillsPassportUseCaseProvider = deleteSkillsPassportUseCaseProvider;
  }

  @Override
  public AddAndUpdateSkillsPassportPresenter get() {
    return new AddAndUpdateSkillsPassportPresenter(addSkillsPassportUseCaseProvider.get(), updateSkillsPassportUseCaseProvider.get(), deleteSkillsPassportUseCaseProvider.get());
  }

  public static Factory<AddAndUpdateSkillsPassportPresenter> create(
      Provider<AddSkillsPassportUseCase> addSkillsPassportUseCaseProvider,
      Provider<UpdateSkillsPassportUseCase> updateSkillsPassportUseCaseProvider,
      Provider<DeleteSkillsPassportUseCase> deleteSkillsPassportUseCaseProvider) {
    return new AddAndUpdateSkillsPassportPresenter_Factory(addSkillsPassportUseCaseProvider, updateSkillsPassportUseCaseProvider, deleteSkillsPassportUseCaseProvider);
  }
}
