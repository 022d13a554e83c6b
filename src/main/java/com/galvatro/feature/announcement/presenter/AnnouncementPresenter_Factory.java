/*
 * Builds a new AnnouncementPresenter on each get, passing it the use case taken from the held
 * provider. It holds no instance itself, so whether presenters share a use case depends on how
 * that provider is scoped.
 */
package com.galvatro.feature.announcement.presenter;

import com.galvatro.domain.feature.announcement.interactor.GetAnnouncementUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AnnouncementPresenter_Factory implements Factory<AnnouncementPresenter> {
  private final Provider<GetAnnouncementUseCase> getAnnouncementUseCaseProvider;

  public AnnouncementPresenter_Factory(
      Provider<GetAnnouncementUseCase> getAnnouncementUseCaseProvider) {
    this.getAnnouncementUseCaseProvider = getAnnouncementUseCaseProvider;
  }

  @Override
  public AnnouncementPresenter get() {
    return new AnnouncementPresenter(getAnnouncementUseCaseProvider.get());
  }

  public static Factory<AnnouncementPresenter> create(
      Provider<GetAnnouncementUseCase> getAnnouncementUseCaseProvider) {
    return new AnnouncementPresenter_Factory(getAnnouncementUseCaseProvider);
  }
}
