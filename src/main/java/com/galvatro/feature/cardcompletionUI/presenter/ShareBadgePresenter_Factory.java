/*
 * Builds a ShareBadgePresenter on demand, taking its analytics share-badge use case from a
 * provider each time get is called.
 */
package com.galvatro.feature.cardcompletionUI.presenter;

import com.galvatro.domain.feature.user.interactor.AnalyticsShareBadgeUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShareBadgePresenter_Factory implements Factory<ShareBadgePresenter> {
  private final Provider<AnalyticsShareBadgeUseCase> usecaseProvider;

  public ShareBadgePresenter_Factory(Provider<AnalyticsShareBadgeUseCase> usecaseProvider) {
    this.usecaseProvider = usecaseProvider;
  }

  @Override
  public ShareBadgePresenter get() {
    // Each call asks the provider again and returns a new presenter, so two calls yield two
    // presenters.
    return new ShareBadgePresenter(usecaseProvider.get());
  }

  public static Factory<ShareBadgePresenter> create(
      Provider<AnalyticsShareBadgeUseCase> usecaseProvider) {
    return new ShareBadgePresenter_Factory(usecaseProvider);
  }
}
