/*
 * Creates a CardCreationSettingPresenter from a single CreateInsight provider, and reads that
 * provider again on each get() call.
 */
package com.galvatro.feature.createInsight.presenter;

import com.galvatro.domain.feature.card.interactor.CreateInsight;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CardCreationSettingPresenter_Factory implements Factory<CardCreationSettingPresenter> {
  private final Provider<CreateInsight> createInsightProvider;

  public CardCreationSettingPresenter_Factory(Provider<CreateInsight> createInsightProvider) {
    this.createInsightProvider = createInsightProvider;
  }

  @Override
  public CardCreationSettingPresenter get() {
    // Each call returns a new presenter. Any sharing of the use case depends on the provider's
    // scoping.
    return new CardCreationSettingPresenter(createInsightProvider.get());
  }

  public static Factory<CardCreationSettingPresenter> create(
      Provider<CreateInsight> createInsightProvider) {
    return new CardCreationSettingPresenter_Factory(createInsightProvider);
  }
}
