/*
 * Dagger factory for SkillsPassportPresenter. It keeps the single use-case provider, and on each
 * get call it resolves that provider and constructs a new presenter around the result. create is a
 * static shortcut that wraps the provider in a new factory.
 */
package com.galvatro.feature.skillsPassport.presenter;

import com.galvatro.domain.feature.skillsPassport.interactor.GetSkillsPassportUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SkillsPassportPresenter_Factory implements Factory<SkillsPassportPresenter> {
  private final Provider<GetSkillsPassportUseCase> getSkillsPassportUseCaseProvider;

  public SkillsPassportPresenter_Factory(
      Provider<GetSkillsPassportUseCase> getSkillsPassportUseCaseProvider) {
    this.getSkillsPassportUseCaseProvider = getSkillsPassportUseCaseProvider;
  }

  @Override
  public SkillsPassportPresenter get() {
    return new SkillsPassportPresenter(getSkillsPassportUseCaseProvider.get());
  }

  public static Factory<SkillsPassportPresenter> create(
      Provider<GetSkillsPassportUseCase> getSkillsPassportUseCaseProvider) {
    return new SkillsPassportPresenter_Factory(getSkillsPassportUseCaseProvider);
  }
}
