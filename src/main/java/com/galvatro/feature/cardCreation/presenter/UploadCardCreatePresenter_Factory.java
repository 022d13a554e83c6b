/*
 * Supplies UploadCardCreatePresenter instances from the same pair of dependencies the text
 * presenter uses: an insight-creation use case and an edit use case, both resolved from providers
 * at get time.
 */
package com.galvatro.feature.cardCreation.presenter;

import com.galvatro.domain.feature.card.interactor.CreateInsight;
import com.galvatro.domain.feature.card.interactor.EditSmartbite;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UploadCardCreatePresenter_Factory implements Factory<UploadCardCreatePresenter> {
  private final Provider<CreateInsight> createInsightProvider;

  private final Provider<EditSmartbite> editSmartbiteProvider;

  public UploadCardCreatePresenter_Factory(Provider<CreateInsight> createInsightProvider,
      Provider<EditSmartbite> editSmartbiteProvider) {
    this.createInsightProvider = createInsightProvider;
    this.editSmartbiteProvider = editSmartbiteProvider;
  }

  @Override
  public UploadCardCreatePresenter get() {
    // Passes insight creation first and editing second, matching the presenter constructor;
    // calling get twice asks both providers twice.
    return new UploadCardCreatePresenter(createInsightProvider.get(), editSmartbiteProvider.get());
  }

  public static Factory<UploadCardCreatePresenter> create(
      Provider<CreateInsight> createInsightProvider,
      Provider<EditSmartbite> editSmartbiteProvider) {
    return new UploadCardCreatePresenter_Factory(createInsightProvider, editSmartbiteProvider);
  }
}
