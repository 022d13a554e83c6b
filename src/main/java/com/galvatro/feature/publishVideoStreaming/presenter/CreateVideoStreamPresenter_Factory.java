/*
 * Builds CreateVideoStreamPresenter instances for Dagger. It holds one Provider per use case the
 * presenter needs and resolves all of them each time get() is called. The static create method and
 * the public constructor both just store the twelve providers, and no provider is asked for a
 * value until get() runs. Each get() call returns a new presenter. Whether the use cases inside it
 * are shared with other presenters is decided by how each Provider is bound, not here.
 */
package com.galvatro.feature.publishVideoStreaming.presenter;

import com.galvatro.domain.feature.card.interactor.CreateInsight;
import com.galvatro.domain.feature.card.interactor.EditSmartbite;
import com.galvatro.domain.feature.card.interactor.LikeCard;
import com.galvatro.domain.feature.card.interactor.UnLikeCard;
import com.galvatro.domain.feature.comment.interactor.DeleteCardCommentUseCase;
import com.galvatro.domain.feature.detailedcard.interactor.GetCard;
import com.galvatro.domain.feature.publishVideoStream.interactor.CreateVideoStream;
import com.galvatro.domain.feature.publishVideoStream.interactor.GetLiveStreamConfigUseCase;
import com.galvatro.domain.feature.publishVideoStream.interactor.GetScheduledStreamConfigUseCase;
import com.galvatro.domain.feature.publishVideoStream.interactor.GetVideoStreamPreSigned;
import com.galvatro.domain.feature.publishVideoStream.interactor.PutVideoStreamRetranscode;
import com.galvatro.domain.feature.publishVideoStream.interactor.UploadVideoStreamToAWS;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Implements Dagger's Factory, which extends Provider, so an injector can hold this object and
 * call get() whenever it needs a presenter.
 */
public final class CreateVideoStreamPresenter_Factory implements Factory<CreateVideoStreamPresenter> {
  /**
   * The twelve fields are final and set once in the constructor; each holds a source for one
   * constructor argument, never a resolved instance.
   */
  private final Provider<GetLiveStreamConfigUseCase> liveStreamConfigProvider;

  private final Provider<GetScheduledStreamConfigUseCase> scheduledStreamConfigProvider;

  private final Provider<CreateVideoStream> createVideoStreamProvider;

  private final Provider<DeleteCardCommentUseCase> deleteCardCommentProvider;

  private final Provider<LikeCard> likeCardProvider;

  private final Provider<UnLikeCard> unLikeCardProvider;

  private final Provider<GetVideoStreamPreSigned> videoStreamPreSignedProvider;

  private final Provider<PutVideoStreamRetranscode> videoStreamRetranscodeProvider;

  private final Provider<UploadVideoStreamToAWS> uploadVideoStreamProvider;

  private final Provider<GetCard> getCardProvider;

  private final Provider<EditSmartbite> editSmartbiteProvider;

  private final Provider<CreateInsight> createInsightProvider;

  /**
   * Stores the providers as given without checking them for null, so a null provider only fails
   * later, when get() dereferences it.
   */
  public CreateVideoStreamPresenter_Factory(
      Provider<GetLiveStreamConfigUseCase> liveStreamConfigProvider,
      Provider<GetScheduledStreamConfigUseCase> scheduledStreamConfigProvider,
      Provider<CreateVideoStream> createVideoStreamProvider,
      Provider<DeleteCardCommentUseCase> deleteCardCommentProvider,
      Provider<LikeCard> likeCardProvider,
      Provider<UnLikeCard> unLikeCardProvider,
      Provider<GetVideoStreamPreSigned> videoStreamPreSignedProvider,
      Provider<PutVideoStreamRetranscode> videoStreamRetranscodeProvider,
      Provider<UploadVideoStreamToAWS> uploadVideoStreamProvider,
      Provider<GetCard> getCardProvider,
      Provider<EditSmartbite> editSmartbiteProvider,
      Provider<CreateInsight> createInsightProvider) {
    this.liveStreamConfigProvider = liveStreamConfigProvider;
    this.scheduledStreamConfigProvider = scheduledStreamConfigProvider;
    this.createVideoStreamProvider = createVideoStreamProvider;
    this.deleteCardCommentProvider = deleteCardCommentProvider;
    this.likeCardProvider = likeCardProvider;
    this.unLikeCardProvider = unLikeCardProvider;
    this.videoStreamPreSignedProvider = videoStreamPreSignedProvider;
    this.videoStreamRetranscodeProvider = videoStreamRetranscodeProvider;
    this.uploadVideoStreamProvider = uploadVideoStreamProvider;
    this.getCardProvider = getCardProvider;
    this.editSmartbiteProvider = editSmartbiteProvider;
    this.createInsightProvider = createInsightProvider;
  }

  @Override
  public CreateVideoStreamPresenter get() {
    // Each provider's get() is called once per presenter built, and the results are passed by
    // position. This argument order must therefore follow the presenter constructor's parameter
    // order, or the wrong use case would reach a parameter of a matching type.
    return new CreateVideoStreamPresenter(liveStreamConfigProvider.get(),
        scheduledStreamConfigProvider.get(),
        createVideoStreamProvider.get(),
        deleteCardCommentProvider.get(),
        likeCardProvider.get(),
        unLikeCardProvider.get(),
        videoStreamPreSignedProvider.get(),
        videoStreamRetranscodeProvider.get(),
        uploadVideoStreamProvider.get(),
        getCardProvider.get(),
        editSmartbiteProvider.get(),
        createInsightProvider.get());
  }

  /**
   * Static entry point taking the same parameters in the same order as the constructor. It returns
   * the object typed as Factory<CreateVideoStreamPresenter>, so callers depend only on the
   * interface.
   */
  public static Factory<CreateVideoStreamPresenter> create(
      Provider<GetLiveStreamConfigUseCase> liveStreamConfigProvider,
      Provider<GetScheduledStreamConfigUseCase> scheduledStreamConfigProvider,
      Provider<CreateVideoStream> createVideoStreamProvider,
      Provider<DeleteCardCommentUseCase> deleteCardCommentProvider,
      Provider<LikeCard> likeCardProvider,
      Provider<UnLikeCard> unLikeCardProvider,
      Provider<GetVideoStreamPreSigned> videoStreamPreSignedProvider,
      Provider<PutVideoStreamRetranscode> videoStreamRetranscodeProvider,
      Provider<UploadVideoStreamToAWS> uploadVideoStreamProvider,
      Provider<GetCard> getCardProvider,
      Provider<EditSmartbite> editSmartbiteProvider,
      Provider<CreateInsight> createInsightProvider) {
    return new CreateVideoStreamPresenter_Factory(liveStreamConfigProvider, scheduledStreamConfigProvider, createVideoStreamProvider, deleteCardCommentProvider, likeCardProvider, unLikeCardProvider, videoStreamPreSignedProvider, videoStreamRetranscodeProvider, uploadVideoStreamProvider, getCardProvider, editSmartbiteProvider, createInsightProvider);
  }
}
