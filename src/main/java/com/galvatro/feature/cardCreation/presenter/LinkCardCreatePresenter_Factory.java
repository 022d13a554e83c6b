/*
 * Builds LinkCardCreatePresenter instances for Dagger. It pulls a duplicate-link check use case, a
 * resource-creation use case, an insight-creation use case and an edit use case from their
 * providers and passes them to the presenter's constructor in that order. The static create method
 * and the public constructor do the same thing. Each get call asks all four providers afresh, so
 * whether presenters share use case objects depends on how those providers are scoped.
 */
package com.galvatro.feature.cardCreation.presenter;

import com.galvatro.domain.feature.card.interactor.CreateInsight;
import com.galvatro.domain.feature.card.interactor.CreateNewResource;
import com.galvatro.domain.feature.card.interactor.EditSmartbite;
import com.galvatro.domain.feature.card.interactor.VerifyDuplicateLinkCardCreationUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LinkCardCreatePresenter_Factory implements Factory<LinkCardCreatePresenter> {
  private final Provider<VerifyDuplicateLinkCardCreationUseCase> verifyDuplicateUseCaseProvider;

  private final Provider<CreateNewResource> createNewResourceProvider;

  private final Provider<CreateInsight> createInsightProvider;

  private final Provider<EditSmartbite> editSmartbiteProvider;

  public LinkCardCreatePresenter_Factory(
      Provider<VerifyDuplicateLinkCardCreationUseCase> verifyDuplicateUseCaseProvider,
      Provider<CreateNewResource> createNewResourceProvider,
      Provider<CreateInsight> createInsightProvider,
      Provider<EditSmartbite> editSmartbiteProvider) {
    this.verifyDuplicateUseCaseProvider = verifyDuplicateUseCaseProvider;
    this.createNewResourceProvider = createNewResourceProvider;
    this.createInsightProvider = createInsightProvider;
    this.editSmartbiteProvider = editSmartbiteProvider;
  }

  @Override
  public LinkCardCreatePresenter get() {
    // Argument order must match the presenter constructor: duplicate check, new resource, insight,
    // then edit.
    return new LinkCardCreatePresenter(verifyDuplicateUseCaseProvider.get(), createNewResourceProvider.get(), createInsightProvider.get(), editSmartbiteProvider.get());
  }

  public static Factory<LinkCardCreatePresenter> create(
      Provider<VerifyDuplicateLinkCardCreationUseCase> verifyDuplicateUseCaseProvider,
      Provider<CreateNewResource> createNewResourceProvider,
      Provider<CreateInsight> createInsightProvider,
      Provider<EditSmartbite> editSmartbiteProvider) {
    // Wraps the providers without calling them; nothing is resolved until get runs.
    return new LinkCardCreatePresenter_Factory(verifyDuplicateUseCaseProvider, createNewResourceProvider, createInsightProvider, editSmartbiteProvider);
  }
}
