/*
 * Drives a video-streaming publish screen. Each public method starts a use case with a new inner
 * subscriber, and that subscriber sends the result or error back to the PublishVideoStreamingView;
 * Filestack results also go to a ScheduleStreamView. Views are attached through setView and
 * setScheduleStreamView, and most view calls go through helpers that skip the call while no view
 * is set. The recording flow keeps state across calls: the card from createVideoStream stores its
 * videoStream, and a later successful uploadVideoStream starts retranscodeVideoStream with that
 * stream's id. unsubscribeAll calls unsubscribe on each non-null use case.
 */
package com.galvatro.feature.publishVideoStreaming.presenter;

import androidx.annotation.NonNull;

import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.di.PerActivity;
import com.galvatro.domain.exception.DefaultErrorBundle;
import com.galvatro.domain.exception.ErrorBundle;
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
import com.galvatro.domain.interactor.DefaultSubscriber;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.CloudRecordingConfigResponse;
import com.galvatro.domain.model.EditSmartbiteParameters;
import com.galvatro.domain.model.Filestack;
import com.galvatro.domain.model.PostInsight;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.domain.model.VideoStream;
import com.galvatro.domain.model.VideoStreamPreSigned;
import com.galvatro.exception.ErrorMessageFactory;
import com.galvatro.feature.publishVideoStreaming.ScheduleStreamView;
import com.galvatro.feature.publishVideoStreaming.view.PublishVideoStreamingView;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import javax.inject.Inject;
import javax.inject.Named;

import rx.Single;
import rx.SingleSubscriber;

import timber.log.Timber;

/**
 * Carries the PerActivity scope, so within that scope the injector supplies one shared instance,
 * together with its view and videoStream state.
 */
@PerActivity
public class CreateVideoStreamPresenter {
  /**
   * Gates getVideoStreamPreSigned. It starts false, so no pre-signed request is made until
   * setPreSignedEnabled(true) is called.
   */
  private boolean preSignedEnabled = false;
  /**
   * Stays null until setView runs, which is why most helpers check it before calling.
   */
  private PublishVideoStreamingView view;
  /**
   * Optional second listener, told only about Filestack metadata results.
   */
  private ScheduleStreamView scheduleStreamView;
  /**
   * Holds the stream of the last card created by createVideoStream, renamed to the card's message.
   * The upload subscriber reads its id to ask for retranscoding.
   */
  private VideoStream videoStream;
  private GetLiveStreamConfigUseCase getLiveStreamConfigUseCase;
  private GetScheduledStreamConfigUseCase getScheduledStreamConfigUseCase;
  private CreateVideoStream createVideoStreamUseCase;
  private GetVideoStreamPreSigned getVideoStreamPreSignedUseCase;
  private PutVideoStreamRetranscode putVideoStreamRetranscodeUseCase;
  private UploadVideoStreamToAWS uploadVideoStreamToAWSUseCase;
  private final LikeCard likeCardUseCase;
  private final UnLikeCard unLikeCardUseCase;
  private final DeleteCardCommentUseCase deleteCardCommentUseCase;
  private final GetCard getCardUseCase;
  private final EditSmartbite editSmartbiteUseCase;
  private CreateInsight createInsightUseCase;

  /**
   * Each Named qualifier selects the binding for that use case. The constructor only stores the
   * use cases and starts no request.
   */
  @Inject
  public CreateVideoStreamPresenter(
      GetLiveStreamConfigUseCase getLiveStreamConfigUseCase,
      GetScheduledStreamConfigUseCase getScheduledStreamConfigUseCase,
      @Named("createVideoStream") CreateVideoStream createVideoStreamUseCase,
      @Named("deleteCardComment") DeleteCardCommentUseCase deleteCardCommentUseCase,
      @Named("likeCard") LikeCard likeCardUseCase,
      @Named("unLikeCard") UnLikeCard unLikeCardUseCase,
      @Named("getVideoStreamPreSigned") GetVideoStreamPreSigned getVideoStreamPreSignedUseCase,
      @Named("putVideoStreamRetranscode") PutVideoStreamRetranscode putVideoStreamRetranscodeUseCase,
      @Named("uploadVideoStreamToAWS") UploadVideoStreamToAWS uploadVideoStreamToAWSUseCase,
      @Named("getCard") GetCard getCardUseCase,
      @Named("editSmartbite") EditSmartbite editSmartbiteUseCase,
      CreateInsight createInsightUseCase) {
    this.getLiveStreamConfigUseCase = getLiveStreamConfigUseCase;
    this.getScheduledStreamConfigUseCase = getScheduledStreamConfigUseCase;
    this.createVideoStreamUseCase = createVideoStreamUseCase;
    this.getVideoStreamPreSignedUseCase = getVideoStreamPreSignedUseCase;
    this.putVideoStreamRetranscodeUseCase = putVideoStreamRetranscodeUseCase;
    this.uploadVideoStreamToAWSUseCase = uploadVideoStreamToAWSUseCase;
    this.likeCardUseCase = likeCardUseCase;
    this.unLikeCardUseCase = unLikeCardUseCase;
    this.deleteCardCommentUseCase = deleteCardCommentUseCase;
    this.getCardUseCase = getCardUseCase;
    this.editSmartbiteUseCase = editSmartbiteUseCase;
    this.createInsightUseCase = createInsightUseCase;
  }

  public void onStart() {

  }

  public void onStop() {

  }

  /**
   * This helper and the other show helpers below drop the call while view is null, so a result
   * that arrives without an attached view has no effect.
   */
  private void showRecordingUrl(String message) {
    if (view != null)
      view.showRecordingUrl(message);
  }

  private void showStreamUrl(String message) {
    if (view != null)
      view.showStreamUrl(message);
  }

  private void showCloudRecordingSettings(CloudRecordingConfigResponse cloudRecordingConfigResponse) {
    if (view != null)
      view.showCloudRecordingSettings(cloudRecordingConfigResponse);
  }

  private void showCloudRecordingConfig(CloudRecordingConfigResponse cloudRecordingConfigResponse, Card card) {
    if (view != null)
      view.showCloudRecordingConfig(cloudRecordingConfigResponse, card);
  }

  /**
   * Maps the exception to user-facing text through ErrorMessageFactory, using the view's context,
   * logs it in debug builds and shows it. It reads view without a null check, so a view must be
   * set before it runs.
   */
  private void handleError(ErrorBundle errorBundle) {
    String errorMessage = ErrorMessageFactory.create(this.view.getContext(), errorBundle.getException());
    if (EdDataConstant.DEBUG)
      Timber.d("UploadImageAttachment RESTAPI UploadImageAttachmentSubscriber onError() errorMessage ==> %s", errorMessage);
    this.view.showMessage(errorMessage);

  }

  private void showLoading() {
    if (view != null)
      this.view.showLoading();
  }

  /**
   * Same as hideLoading but without the null check on view.
   */
  private void hideLoading2() {
    this.view.hideLoading();
  }

  private void showCardDetail(Card card) {
    this.view.showCardDetail(card);
  }

  private void hideLoading() {
    if (view != null)
      this.view.hideLoading();
  }

  public void setPreSignedEnabled(boolean preSignedEnabled) {
    this.preSignedEnabled = preSignedEnabled;
  }

  /**
   * The subscriber carries isInsightDefault and position so the success path can decide whether to
   * fetch the card again, and for which list row.
   */
  public void editSmartbite(String insightId, EditSmartbiteParameters editSmartBiteParams, boolean isInsightDefault, int position) {
    editSmartbiteUseCase.subscribeEditSmartbite(new EditSmartBiteSubscriber(isInsightDefault, position), insightId, editSmartBiteParams);
  }

  public void setScheduleStreamView(@NonNull ScheduleStreamView scheduleStreamView) {
    this.scheduleStreamView = scheduleStreamView;
  }

  public void setView(@NonNull PublishVideoStreamingView view) {
    this.view = view;
  }

  /**
   * Shows loading first. The subscriber hides it on either outcome and reports the row's progress
   * state by position.
   */
  public void deleteCardComment(String commentId, int position) {
    showLoading();
    deleteCardCommentUseCase.execute(new CreateVideoStreamPresenter.DeleteCardCommentSubscriber(position), commentId, position);
  }

  /**
   * Each use case is null-checked and unsubscribed separately, so a missing one does not stop the
   * rest from being released.
   */
  public void unsubscribeAll() {
    if (getLiveStreamConfigUseCase != null) {
      getLiveStreamConfigUseCase.unsubscribe();
    }
    if (getScheduledStreamConfigUseCase != null) {
      getScheduledStreamConfigUseCase.unsubscribe();
    }
    if (createVideoStreamUseCase != null) {
      createVideoStreamUseCase.unsubscribe();
    }

    if (getVideoStreamPreSignedUseCase != null) {
      getVideoStreamPreSignedUseCase.unsubscribe();
    }

    if (putVideoStreamRetranscodeUseCase != null) {
      putVideoStreamRetranscodeUseCase.unsubscribe();
    }
    if (likeCardUseCase != null) {
      likeCardUseCase.unsubscribe();
    }

    if (unLikeCardUseCase != null) {
      unLikeCardUseCase.unsubscribe();
    }

    if (deleteCardCommentUseCase != null) {
      deleteCardCommentUseCase.unsubscribe();
    }
    if (uploadVideoStreamToAWSUseCase != null) {
      uploadVideoStreamToAWSUseCase.unsubscribe();
    }

    if (getCardUseCase != null) {
      getCardUseCase.unsubscribe();
    }
    if (editSmartbiteUseCase != null) {
      editSmartbiteUseCase.unsubscribe();
    }
    if (createInsightUseCase != null) {
      createInsightUseCase.unsubscribe();
    }
  }

  /**
   * Starts the recording flow. The subscriber shows the created card and keeps its videoStream for
   * the later upload and retranscode steps.
   */
  public void createVideoStream(PostInsight postInsightData) {
    showLoading();
    createVideoStreamUseCase.execute(new CreateVideoStreamSubscriber(), postInsightData);
  }

  /**
   * No loading indicator is shown for this request. The result goes to showCloudRecordingSettings.
   */
  public void getLiveStreamConfig() {
    getLiveStreamConfigUseCase.execute(new GetLiveStreamConfigSubscriber());
  }

  /**
   * The position goes to the use case while the card travels in the subscriber, so the view gets
   * the config paired with the card that asked for it.
   */
  public void getScheduledStreamConfig(Card card, int position) {
    getScheduledStreamConfigUseCase.execute(new GetScheduledStreamConfigSubscriber(card), position);
  }

  /**
   * Called by the upload subscriber with the stored stream id. Failures are only logged, in debug
   * builds.
   */
  public void retranscodeVideoStream(int id) {
    putVideoStreamRetranscodeUseCase.executeRetranscode(new PutVideoStreamRetranscodeSubscriber(), id);
  }


  /**
   * Returns the Single without subscribing to it; the caller subscribes and handles the outcome.
   * isLike true picks the like use case, false picks the unlike one.
   */
  public Single likeOrUnlikeCard(String cardId, String interactType, boolean isLike) {
    if (isLike) {
      return likeCardUseCase.likeCard(cardId, interactType);
    } else {
      return unLikeCardUseCase.buildUnlikeSingle(cardId, interactType);
    }
  }

  /**
   * A successful upload chains into retranscodeVideoStream using videoStream.id, so
   * createVideoStream must have delivered its card before this upload succeeds.
   */
  public void uploadVideoStream(VideoStreamPreSigned videoStreamPreSigned, String filePath) {
    uploadVideoStreamToAWSUseCase.executeUpload(new UploadVideoStreamSubscriber(), videoStreamPreSigned, filePath);
  }

  /**
   * Success passes the live config to showCloudRecordingSettings. On failure the error message is
   * passed to showRecordingUrl.
   */
  public final class GetLiveStreamConfigSubscriber extends SingleSubscriber<CloudRecordingConfigResponse> {
    private GetLiveStreamConfigSubscriber() {}

    @Override
    public void onSuccess(CloudRecordingConfigResponse cloudRecordingConfigResponse) {
      showCloudRecordingSettings(cloudRecordingConfigResponse);
    }

    @Override
    public void onError(Throwable error) {
      showRecordingUrl(error.getMessage());
    }
  }

  /**
   * Used by getCard. On success it clears loading and shows the card as a preview. On failure it
   * clears loading and re-enables the record button.
   */
  public final class GetCardSubscriber extends SingleSubscriber<Card> {
    private GetCardSubscriber() {}

    @Override
    public void onSuccess(Card card) {
      hideLoading();
      if (view != null)
        view.showCardPreview(card);
    }

    @Override
    public void onError(Throwable error) {
      if (EdDataConstant.DEBUG)
        Timber.e("GetCardSubscriber onError ==>> " + error.getMessage());
      hideLoading();
      if (view != null)
        view.setRecordButtonEnabled(true);
    }
  }

  /**
   * Keeps the requesting card so that success can hand the view both the config and that card. On
   * failure the error message goes to showStreamUrl.
   */
  public final class GetScheduledStreamConfigSubscriber extends SingleSubscriber<CloudRecordingConfigResponse> {

    private Card card;

    public GetScheduledStreamConfigSubscriber(Card card) {
      this.card = card;
    }

    @Override
    public void onSuccess(CloudRecordingConfigResponse cloudRecordingConfigResponse) {
      showCloudRecordingConfig(cloudRecordingConfigResponse,card);
    }

    @Override
    public void onError(Throwable error) {
      showStreamUrl(error.getMessage());
    }
  }

  public final class EditSmartBiteSubscriber extends SingleSubscriber<Card> {

    public boolean isInsightDefault;
    public int position;

    public EditSmartBiteSubscriber(boolean isInsightDefault,int position) {
      super();
      this.isInsightDefault = isInsightDefault;
      this.position = position;
    }

    /**
     * Failure leaves the record button disabled, whereas the card fetch subscribers re-enable it
     * on failure. This path also calls view without a null check.
     */
    @Override
    public void onError(Throwable error) {
      view.hideLoading();
      view.setRecordButtonEnabled(false);
    }


    @Override
    public void onSuccess(Card card) {
      if (EdDataConstant.DEBUG) {
        Gson gson = new GsonBuilder().setPrettyPrinting().create();
        Timber.d(gson.toJson(card));
      }

      // Non-default insights are fetched again to show the edited card
      if (!isInsightDefault) {
        if (getCardUseCase != null) {
          // Passing position through lets CardSubscriber's showCard refresh the edited row; the
          // true flag is passed unchanged, as in getCard.
          getCardUseCase.executeFetchCard(new CreateVideoStreamPresenter.CardSubscriber()
              , String.valueOf(card.id), true, position);
        }
      } else {
        // A default insight is not fetched again: loading is cleared and the empty state is shown,
        // and both steps are skipped if no view is set.
        if (view != null) {
          hideLoading();
          view.showEmptyState();
        }
      }
    }
  }



  /**
   * Only created when preSignedEnabled is true. Success clears loading and hands the pre-signed
   * data to showPreSignedUrl; failure shows the raw error message.
   */
  public final class GetVideoStreamPreSignedSubscriber extends DefaultSubscriber<VideoStreamPreSigned> {
    private GetVideoStreamPreSignedSubscriber() {}

    @Override
    public void onCompleted() {
      if (EdDataConstant.DEBUG)
        Timber.d("GetVideoStreamPreSignedSubscriber RESTAPI  onCompleted()");
    }

    @Override
    public void onError(Throwable e) {
      if (EdDataConstant.DEBUG)
        Timber.e("GetVideoStreamPreSignedSubscriber RESTAPI  onError() ==>> " + e.getMessage());
      if (view != null)
        view.showMessage(e.getMessage());
    }

    @Override
    public void onNext(VideoStreamPreSigned videoStreamPreSigned) {
      if (EdDataConstant.DEBUG) {
        Timber.d(" " + "GetVideoStreamPreSignedSubscriber RESTAPI StreamSubscriber onNext() ==>> " + new GsonBuilder().setPrettyPrinting().create().toJson(videoStreamPreSigned));
      }
      hideLoading();
      view.showPreSignedUrl(videoStreamPreSigned);
    }
  }

  /**
   * The retranscode call returns no data. Success only clears loading, and a failure only writes a
   * debug log.
   */
  public final class PutVideoStreamRetranscodeSubscriber extends DefaultSubscriber<Void> {
    private PutVideoStreamRetranscodeSubscriber() {}

    @Override
    public void onCompleted() {
      if (EdDataConstant.DEBUG)
        Timber.d("PutVideoStreamRetranscodeSubscriber RESTAPI  onCompleted()");
    }

    @Override
    public void onError(Throwable e) {
      if (EdDataConstant.DEBUG)
        Timber.e("PutVideoStreamRetranscodeSubscriber RESTAPI  onError() ==>> " + e.getMessage());
    }

    @Override
    public void onNext(Void result) {
      if (EdDataConstant.DEBUG) {
        Timber.d(" called PutVideoStreamRetranscodeSubscriber RESTAPI StreamSubscriber onNext()");
      }
      hideLoading();
    }
  }

  /**
   * Upload failure shows the raw error message. Success clears loading and then starts the
   * retranscode request.
   */
  public final class UploadVideoStreamSubscriber extends DefaultSubscriber<ResponseResult> {
    private UploadVideoStreamSubscriber() {}

    @Override
    public void onCompleted() {
      if (EdDataConstant.DEBUG)
        Timber.d("UploadVideoStreamSubscriber RESTAPI  onCompleted()");
    }

    @Override
    public void onError(Throwable e) {
      if (EdDataConstant.DEBUG)
        Timber.e("UploadVideoStreamSubscriber RESTAPI  onError() ==>> " + e.getMessage());
      if (view != null)
        view.showMessage(e.getMessage());
    }

    @Override
    public void onNext(ResponseResult responseResult) {
      if (EdDataConstant.DEBUG) {
        Timber.d(" called UploadVideoStreamSubscriber RESTAPI StreamSubscriber onNext()");
      }
      hideLoading();
      // Uses the stream stored by CreateVideoStreamSubscriber, so the retranscode targets the most
      // recently created stream.
      retranscodeVideoStream(videoStream.id);
    }
  }

  /**
   * Receives the card fetched again after an edit. Success clears loading and shows it with
   * showCard; failure clears loading and re-enables recording. Both paths do nothing without a
   * view.
   */
  public final class CardSubscriber extends SingleSubscriber<Card> {
    private CardSubscriber() {}

    @Override
    public void onSuccess(Card card) {
      if (EdDataConstant.DEBUG) {
        Gson gson = new GsonBuilder().setPrettyPrinting().create();
        Timber.d(gson.toJson(card));
      }

      if (view != null) {
        view.hideLoading();
        view.showCard(card);
      }
    }

    @Override
    public void onError(Throwable error) {
      if (EdDataConstant.DEBUG)
        Timber.e("CardSubscriber onError ==>> " + error.getMessage());
      if (view != null) {
        view.hideLoading();
        view.setRecordButtonEnabled(true);
      }
    }
  }

  public final class CreateVideoStreamSubscriber extends DefaultSubscriber<Card> {
    private CreateVideoStreamSubscriber() {}

    @Override
    public void onCompleted() {
      if (EdDataConstant.DEBUG)
        Timber.d("CreateVideoStream RESTAPI CreateVideoStreamSubscriber onCompleted()");
    }

    @Override
    public void onError(Throwable e) {
      if (EdDataConstant.DEBUG)
        Timber.e("CreateVideoStream RESTAPI CreateVideoStreamSubscriber onError() ==>> " + e.getMessage());
      // Clears loading before showing the error message so the indicator does not stay up.
      hideLoading2();
      if (view != null)
        view.showMessage(e.getMessage());

    }

    @Override
    public void onNext(Card card) {
      hideLoading();
      if (EdDataConstant.DEBUG) {
        Timber.d(" " + "CreateVideoStream RESTAPI CreateVideoStreamSubscriber onNext() ==>> " + new GsonBuilder().setPrettyPrinting().create().toJson(card));
      }
      // The card is shown before the stream is stored.
      showCardDetail(card);
      // Keeps the stream for the later upload and retranscode steps and names it after the card's
      // message; for example, a card whose message is "Demo" leaves videoStream.name as "Demo".
      videoStream = card.videoStream;
      videoStream.name = card.message;
    }
  }


  /**
   * Does nothing unless setPreSignedEnabled(true) was called earlier.
   */
  public void getVideoStreamPreSigned(int id) {
    if (preSignedEnabled)
      getVideoStreamPreSignedUseCase.execute(new GetVideoStreamPreSignedSubscriber(), id);
  }

  /**
   * Loading is shown before the fetch, and GetCardSubscriber clears it on both outcomes.
   */
  public void getCard(String cardId, int position) {
    showLoading();
    if (getCardUseCase != null) {
      getCardUseCase.executeFetchCard(new CreateVideoStreamPresenter.GetCardSubscriber(), cardId, true, position);
    }
  }

  /**
   * Reports whether deleting the comment at the given list position succeeded.
   */
  public class DeleteCardCommentSubscriber extends SingleSubscriber<ResponseResult> {

    public int position;

    public DeleteCardCommentSubscriber(int position) {
      super();
      this.position = position;
    }

    @Override
    public void onError(Throwable error) {

      if (EdDataConstant.DEBUG)
        Timber.e("DeleteCardCommentSubscriber onError ==>> " + error.getMessage());
      // Shows the mapped error message through handleError, then marks the row's progress state
      // false and clears loading; success marks it true instead.
      handleError(new DefaultErrorBundle((Exception) error));
      if (view != null)
        view.setProgressState(false, position);

      hideLoading();

    }

    @Override
    public void onSuccess(ResponseResult responseResult) {
      if (view != null)
        view.setProgressState(true, position);

      hideLoading();

    }
  }

  /**
   * The title is not sent to the use case. It travels in the subscriber and is handed back
   * together with the Filestack result.
   */
  public void fetchFileStackMetaData(String fileId,String title){
    createInsightUseCase.executeFetchInsight(new FileStackMetaDataSubscriber(title),fileId);
  }

  public class FileStackMetaDataSubscriber extends SingleSubscriber<Filestack> {

    public String title;
    public FileStackMetaDataSubscriber(String title) {
      this.title = title;
    }

    /**
     * Each view is notified independently, and only if it is set, with the same Filestack and
     * title.
     */
    @Override
    public void onSuccess(Filestack filestack) {
      if (view != null)
        view.showUploadedThumbnail(filestack,title);
      if(scheduleStreamView != null)
        scheduleStreamView.onFilestackUploaded(filestack,title);
    }

    /**
     * Clears loading even though fetchFileStackMetaData does not show it, then shows the raw error
     * message if a view is set.
     */
    @Override
    public void onError(Throwable error) {
      hideLoading();
      if (view != null)
        view.showMessage(error.getMessage());
      if (EdDataConstant.DEBUG) {
        Timber.e("Exception caught in FileStackMetaDataSubscriber %s", error.getMessage());
      }

    }

  }
}
