/*
 * Supplies TextCardCreatePresenter instances, each built from an insight-creation use case and an
 * edit use case that are fetched from their providers when get runs.
 */
package com.galvatro.feature.cardCreation.presenter;

import com.galvatro.domain.feature.card.interactor.CreateInsight;
import com.galvatro.domain.feature.card.interactor.EditSmartbite;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TextCardCreatePresenter_Factory implements Factory<TextCardCreatePresenter> {
  private final Provider<CreateInsight> createInsightProvider;

  private final Provider<EditSmartbite> editSmartbiteProvider;

  public TextCardCreatePresenter_Factory(Provider<CreateInsight> createInsightProvider,
      Provider<EditSmartbite> editSmartbiteProvider) {
    this.createInsightProvider = createInsightProvider;
    this.editSmartbiteProvider = editSmartbiteProvider;
  }

  @Override
  public TextCardCreatePresenter get() {
    // Order matters: the insight use case is the first constructor argument and the edit use case
    // the second. Every call resolves both providers again.
    return new TextCardCreatePresenter(createInsightProvider.get(), editSmartbiteProvider.get());
  }

  public static Factory<TextCardCreatePresenter> create(
      Provider<CreateInsight> createInsightProvider,
      Provider<EditSmartbite> editSmartbiteProvider) {
    return new TextCardCreatePresenter_Factory(createInsightProvider, editSmartbiteProvider);
  }
}
