/*
 * Supplies PollCardCreatePresenter instances built around a single insight-creation use case,
 * which is taken from its provider when get is called rather than when the factory is created.
 */
package com.galvatro.feature.cardCreation.presenter;

import com.galvatro.domain.feature.card.interactor.CreateInsight;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PollCardCreatePresenter_Factory implements Factory<PollCardCreatePresenter> {
  private final Provider<CreateInsight> createInsightProvider;

  public PollCardCreatePresenter_Factory(Provider<CreateInsight> createInsightProvider) {
    this.createInsightProvider = createInsightProvider;
  }

  @Override
  public PollCardCreatePresenter get() {
    return new PollCardCreatePresenter(createInsightProvider.get());
  }

  public static Factory<PollCardCreatePresenter> create(
      Provider<CreateInsight> createInsightProvider) {
    // Stores the provider only; no presenter is built here.
    return new PollCardCreatePresenter_Factory(createInsightProvider);
  }
}
