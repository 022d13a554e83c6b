/*
 * Dagger factory that creates SkillsListPresenter from providers of the credential-list use case,
 * the card lookup and the user lookup. Construction and create only keep the three providers. get
 * resolves each provider, in that order, on every call and returns a new presenter.
 */
package com.galvatro.feature.skillsPassport.presenter;

import com.galvatro.domain.feature.detailedcard.interactor.GetCard;
import com.galvatro.domain.feature.skillsPassport.interactor.GetSkillsPassportCredentialListUseCase;
import com.galvatro.domain.feature.user.interactor.GetUser;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SkillsListPresenter_Factory implements Factory<SkillsListPresenter> {
  private final Provider<GetSkillsPassportCredentialListUseCase> getCredentialListUseCaseProvider;

  private final Provider<GetCard> getCardProvider;

  private final Provider<GetUser> getUserProvider;

  public SkillsListPresenter_Factory(
      Provider<GetSkillsPassportCredentialListUseCase> getCredentialListUseCaseProvider,
      Provider<GetCard> getCardProvider, Provider<GetUser> getUserProvider) {
    this.getCredentialListUseCaseProvider = getCredentialListUseCaseProvider;
    this.getCardProvider = getCardProvider;
    this.getUserProvider = getUserProvider;
  }

  @Override
  public SkillsListPresenter get() {
    // A new presenter is built per call; any sharing of the three dependencies comes from how
    // their providers are scoped.
    return new SkillsListPresenter(getCredentialListUseCaseProvider.get(), getCardProvider.get(), getUserProvider.get());
  }

  public static Factory<SkillsListPresenter> create(
      Provider<GetSkillsPassportCredentialListUseCase> getCredentialListUseCaseProvider,
      Provider<GetCard> getCardProvider, Provider<GetUser> getUserProvider) {
    // Same effect as the constructor, exposed as a static method returning the Factory interface
    // type.
    return new SkillsListPresenter_Factory(getCredentialListUseCaseProvider, getCardProvider, getUserProvider);
  }
}
