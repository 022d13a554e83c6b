/*
 * Builds a CardCreationPresenter by asking eight providers for the use cases that its constructor
 * needs. Each get() call creates a new presenter and reads every provider again, so any sharing of
 * use cases between presenters depends on the scoping of those providers. The view is not supplied
 * here; it has to be attached later through attachView.
 */
package com.galvatro.feature.createInsight.presenter;

import com.galvatro.domain.feature.card.interactor.CreateInsight;
import com.galvatro.domain.feature.card.interactor.CreateNewResource;
import com.galvatro.domain.feature.card.interactor.EditSmartbite;
import com.galvatro.domain.feature.card.interactor.VerifyDuplicateLinkCardCreationUseCase;
import com.galvatro.domain.feature.detailedcard.interactor.GetCard;
import com.galvatro.domain.feature.pathways.interactor.PublishPathway;
import com.galvatro.domain.feature.uploadImage.interactor.GetFileResource;
import com.galvatro.domain.feature.uploadImage.interactor.UploadImageFile;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CardCreationPresenter_Factory implements Factory<CardCreationPresenter> {
  /**
   * There is one provider for each constructor parameter, held in the same order as the
   * parameters. The providers are only stored here and not read until get().
   */
  private final Provider<CreateInsight> createInsightProvider;

  private final Provider<UploadImageFile> uploadImageFileProvider;

  private final Provider<GetCard> getCardProvider;

  private final Provider<CreateNewResource> createNewResourceProvider;

  private final Provider<GetFileResource> getFileResourceProvider;

  private final Provider<PublishPathway> publishPathwayProvider;

  private final Provider<EditSmartbite> editSmartbiteProvider;

  private final Provider<VerifyDuplicateLinkCardCreationUseCase> verifyDuplicateLinkProvider;

  /**
   * Only stores the eight providers; no use case is created at this point.
   */
  public CardCreationPresenter_Factory(
      Provider<CreateInsight> createInsightProvider,
      Provider<UploadImageFile> uploadImageFileProvider,
      Provider<GetCard> getCardProvider,
      Provider<CreateNewResource> createNewResourceProvider,
      Provider<GetFileResource> getFileResourceProvider,
      Provider<PublishPathway> publishPathwayProvider,
      Provider<EditSmartbite> editSmartbiteProvider,
      Provider<VerifyDuplicateLinkCardCreationUseCase> verifyDuplicateLinkProvider) {
    this.createInsightProvider = createInsightProvider;
    this.uploadImageFileProvider = uploadImageFileProvider;
    this.getCardProvider = getCardProvider;
    this.createNewResourceProvider = createNewResourceProvider;
    this.getFileResourceProvider = getFileResourceProvider;
    this.publishPathwayProvider = publishPathwayProvider;
    this.editSmartbiteProvider = editSmartbiteProvider;
    this.verifyDuplicateLinkProvider = verifyDuplicateLinkProvider;
  }

  @Override
  public CardCreationPresenter get() {
    // Every argument is read fresh from its provider on each call. The order matches the
    // presenter's constructor parameters. No null check is made here, so a provider that returns
    // null passes that null into the presenter.
    return new CardCreationPresenter(
        createInsightProvider.get(),
        uploadImageFileProvider.get(),
        getCardProvider.get(),
        createNewResourceProvider.get(),
        getFileResourceProvider.get(),
        publishPathwayProvider.get(),
        editSmartbiteProvider.get(),
        verifyDuplicateLinkProvider.get());
  }

  /**
   * A static route to the constructor, typed as the Factory interface, so callers only depend on
   * Factory.
   */
  public static Factory<CardCreationPresenter> create(
      Provider<CreateInsight> createInsightProvider,
      Provider<UploadImageFile> uploadImageFileProvider,
      Provider<GetCard> getCardProvider,
      Provider<CreateNewResource> createNewResourceProvider,
      Provider<GetFileResource> getFileResourceProvider,
      Provider<PublishPathway> publishPathwayProvider,
      Provider<EditSmartbite> editSmartbiteProvider,
      Provider<VerifyDuplicateLinkCardCreationUseCase> verifyDuplicateLinkProvider) {
    return new CardCreationPresenter_Factory(createInsightProvider, uploadImageFileProvider, getCardProvider, createNewResourceProvider, getFileResourceProvider, publishPathwayProvider, editSmartbiteProvider, verifyDuplicateLinkProvider);
  }
}
