/*
 * Connects PodCastPreviewV2ScreenFragment to its layout. The constructor lets the base binding run
 * first, then looks up each view by id and stores it in the fragment's field. For seven of those
 * views it also installs a click listener that calls the matching fragment method. Finally it
 * fills the fragment's string, color and drawable fields from resources. The seven clickable views
 * are kept here so unbind() can strip their listeners after clearing the fragment's view fields
 * and before handing over to the base unbind.
 */
package com.galvatro.feature.createPodcast.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.SeekBar;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;
import com.google.android.material.button.MaterialButton;

/**
 * ButterKnife binding for {@link PodCastPreviewV2ScreenFragment}.
 * Finds its annotated views, wires its listeners and reads its bound resources; unbind()
 * clears the views and detaches the listeners, and throws if called a second time.
 */
public final class PodCastPreviewV2ScreenFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  /**
   * Non-null while bound; unbind() nulls it first and relies on that to reject a second call.
   */
  private PodCastPreviewV2ScreenFragment target;

  /**
   * Each clickable view is kept only so unbind() can reach it later to remove its listener.
   */
  private View nextBtnView;

  private View retryBtnView;

  private View rewindTVView;

  private View forwardTVView;

  private View playPauseImageView;

  private View cancelButtonTVView;

  private View uploadThumbnailBtnView;

  @UiThread
  public PodCastPreviewV2ScreenFragment_ViewBinding(final PodCastPreviewV2ScreenFragment target, View source) {
    // The base binding runs first, so the base class's fields are bound before this class's views.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws, with a message naming the field and method described here, if this
    // id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.btn_podCastCardCreationV2_next, "field 'mNextBtn' and method 'onNextClick'");
    // castView throws if the view under this id is not a MaterialButton.
    target.mNextBtn = Utils.castView(view, R.id.btn_podCastCardCreationV2_next, "field 'mNextBtn'", MaterialButton.class);
    nextBtnView = view;
    // The debouncing listener ignores further clicks on any debounced view until the main thread
    // has run the re-enable posted after the first click, so a double tap calls onNextClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNextClick();
      }
    });
    // Retry, and each clickable view after it, repeats the same steps: find, cast, remember,
    // attach listener.
    view = Utils.findRequiredView(source, R.id.btn_podCastCardCreationV2_retry, "field 'mRetryBtn' and method 'onRetryClick'");
    target.mRetryBtn = Utils.castView(view, R.id.btn_podCastCardCreationV2_retry, "field 'mRetryBtn'", AppCompatButton.class);
    retryBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRetryClick();
      }
    });
    // Views without a click handler are found and cast in one call, which fails the same way on a
    // missing id or a wrong type.
    target.mPodcastPlayerContainer = Utils.findRequiredViewAsType(source, R.id.cl_podCastCardCreationV2_podCastPlayerContainer, "field 'mPodcastPlayerContainer'", ConstraintLayout.class);
    target.mPodCastProgressSeekBar = Utils.findRequiredViewAsType(source, R.id.sb_media_sheet_progress, "field 'mPodCastProgressSeekBar'", SeekBar.class);
    target.mSeekBarStartTimeTV = Utils.findRequiredViewAsType(source, R.id.tv_podCastCardCreationV2_startTimer, "field 'mSeekBarStartTimeTV'", AppCompatTextView.class);
    target.mSeekBarEndTimeTV = Utils.findRequiredViewAsType(source, R.id.tv_podCastCardCreationV2_endTimer, "field 'mSeekBarEndTimeTV'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.iv_podCastCardCreationV2_audioRewind, "field 'mRewindTV' and method 'onRewindClick'");
    target.mRewindTV = Utils.castView(view, R.id.iv_podCastCardCreationV2_audioRewind, "field 'mRewindTV'", AppCompatImageView.class);
    rewindTVView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRewindClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_podCastCardCreationV2_audioForward, "field 'mForwardTV' and method 'onForwardClick'");
    target.mForwardTV = Utils.castView(view, R.id.iv_podCastCardCreationV2_audioForward, "field 'mForwardTV'", AppCompatImageView.class);
    forwardTVView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onForwardClick();
      }
    });
    // The play/pause control is bound as an AppCompatImageButton, while rewind and forward are
    // bound as image views.
    view = Utils.findRequiredView(source, R.id.iv_podCastCardCreationV2_playPauseImage, "field 'mPlayPauseImageView' and method 'playPauseAudioButtonPress'");
    target.mPlayPauseImageView = Utils.castView(view, R.id.iv_podCastCardCreationV2_playPauseImage, "field 'mPlayPauseImageView'", AppCompatImageButton.class);
    playPauseImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.playPauseAudioButtonPress();
      }
    });
    // Title, thumbnail and attachment views are plain lookups; none of them gets a click listener
    // here.
    target.mScreenTitleTextView = Utils.findRequiredViewAsType(source, R.id.tv_cardCreationV2_title, "field 'mScreenTitleTextView'", AppCompatTextView.class);
    target.mDeleteThumbnail = Utils.findRequiredViewAsType(source, R.id.iv_cardCreationV2_deleteThumbnail, "field 'mDeleteThumbnail'", AppCompatImageView.class);
    target.mCardImageView = Utils.findRequiredViewAsType(source, R.id.iv_cardCreationV2_thumbnailImage, "field 'mCardImageView'", AppCompatImageView.class);
    target.mAttachmentLabelTv = Utils.findRequiredViewAsType(source, R.id.tv_cardCreationV2_AttachmentLabel, "field 'mAttachmentLabelTv'", AppCompatTextView.class);
    target.mAttachmentDescLabelTv = Utils.findRequiredViewAsType(source, R.id.tv_cardCreationV2_AttachmentDesc, "field 'mAttachmentDescLabelTv'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_cardCreationV2_cancelLabel, "field 'mCancelButtonTV' and method 'cancelPodcastClick'");
    target.mCancelButtonTV = Utils.castView(view, R.id.tv_cardCreationV2_cancelLabel, "field 'mCancelButtonTV'", AppCompatTextView.class);
    cancelButtonTVView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cancelPodcastClick();
      }
    });
    target.mHeaderLayoutContainer = Utils.findRequiredViewAsType(source, R.id.cl_cardCreationV2_headerContainer, "field 'mHeaderLayoutContainer'", ConstraintLayout.class);
    target.mVideoIconIv = Utils.findRequiredViewAsType(source, R.id.tv_cardCreationV2_videoIcon, "field 'mVideoIconIv'", AppCompatImageView.class);
    target.mMainContainer = Utils.findRequiredViewAsType(source, R.id.cl_podCastCardCreationV2_container, "field 'mMainContainer'", ConstraintLayout.class);
    target.mCardViewImageContainer = Utils.findRequiredViewAsType(source, R.id.cardView_cardCreationV2_thumbnailContainer, "field 'mCardViewImageContainer'", CardView.class);
    target.mUploadImageInfoContainer = Utils.findRequiredViewAsType(source, R.id.cl_cardCreationV2_imageAttachmentContainer, "field 'mUploadImageInfoContainer'", ConstraintLayout.class);
    // Upload thumbnail is the last clickable view and, like the others, is kept for unbind() to
    // detach.
    view = Utils.findRequiredView(source, R.id.btn_podCastCardCreationV2_upload, "field 'mUploadThumbnailBtn' and method 'uploadThumbnailClick'");
    target.mUploadThumbnailBtn = Utils.castView(view, R.id.btn_podCastCardCreationV2_upload, "field 'mUploadThumbnailBtn'", MaterialButton.class);
    uploadThumbnailBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.uploadThumbnailClick();
      }
    });
    target.mEdtTitleEditor = Utils.findRequiredViewAsType(source, R.id.edt_podCastCardCreationV2_titleField, "field 'mEdtTitleEditor'", AppCompatEditText.class);

    // Resources are read once here from the bound view's context. Later configuration changes
    // don't update these fields unless binding runs again.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mPodCastPreviewText = res.getString(R.string.podcast_preview_text);
    target.mStringEditPodcast = res.getString(R.string.podcast_edit_text);
    // Colors and drawables go through ContextCompat so they resolve against the context's theme
    // where the platform supports it.
    target.mThemeDefaultPrimaryColor = ContextCompat.getColor(context, R.color.themeDefaultPrimaryColor);
    target.mThemeDefaultSecondaryColor = ContextCompat.getColor(context, R.color.themeDefaultSecondaryColor);
    target.mPrimaryTextColor = ContextCompat.getColor(context, R.color.text_primary_v2);
    target.mPauseDrawableIcon = ContextCompat.getDrawable(context, R.drawable.ic_big_card_v2_audio_play);
    target.mPlayDrawableIcon = ContextCompat.getDrawable(context, R.drawable.ic_pause_pod_audio);
    target.mBorderColor = ContextCompat.getColor(context, R.color.border_color);
    target.mStringCreate = res.getString(R.string.post_pathway_button_text);
    target.mStringRetry = res.getString(R.string.retry_label);
    target.mStringUpdate = res.getString(R.string.profile_update);
    target.mStringUploadAgain = res.getString(R.string.podcast_upload_again_text);
    target.mCancelPodcastTitle = res.getString(R.string.cancel_podcast_title);
    target.mCancelPodcastMessage = res.getString(R.string.cancel_podcast_message);
    target.mYesStr = res.getString(R.string.yes);
    target.mNoStr = res.getString(R.string.no);
    target.mCreateAudioPostSuccessfulMessage = res.getString(R.string.create_forum_post_successful_message);
    target.mCreateForumPostSuccessfulMessageForPathway = res.getString(R.string.create_forum_post_successful_message_for_pathway);
    target.mCreateAudioPostNotSuccessfulMessage = res.getString(R.string.create_forum_post_not_successful_message);
    target.mCancelText = res.getString(R.string.create_forum_post_cancel);
    target.mAddCoverImageText = res.getString(R.string.podcast_preview_add_cover_image);
    target.mMaxSizeCrossedMessage = res.getString(R.string.maximum_image_size_crossed_message);
    target.mSomethingWentWrong = res.getString(R.string.some_thing_wrong_message);
    target.mShowNoInternetMessage = res.getString(R.string.exception_message_no_connection);
    target.mChangeImageText = res.getString(R.string.change_image);
    target.mListenText = res.getString(R.string.podcast_preview_listen_text);
    target.mChannelText = res.getString(R.string.screen_label_channel);
    target.mGroupText = res.getString(R.string.assign_my_group_list_title);
    target.mIndividualText = res.getString(R.string.user_assign_dialog_member_message);
    target.mTwoDoubleStringBinder = res.getString(R.string.bind_two_double_string);
  }

  @Override
  public void unbind() {
    // Read into a local before the field is nulled, so the rest of unbind() can still reach the
    // fragment.
    PodCastPreviewV2ScreenFragment target = this.target;
    // A second unbind() throws IllegalStateException instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the view fields lets the fragment outlive its views without holding on to them.
    target.mNextBtn = null;
    target.mRetryBtn = null;
    target.mPodcastPlayerContainer = null;
    target.mPodCastProgressSeekBar = null;
    target.mSeekBarStartTimeTV = null;
    target.mSeekBarEndTimeTV = null;
    target.mRewindTV = null;
    target.mForwardTV = null;
    target.mPlayPauseImageView = null;
    target.mScreenTitleTextView = null;
    target.mDeleteThumbnail = null;
    target.mCardImageView = null;
    target.mAttachmentLabelTv = null;
    target.mAttachmentDescLabelTv = null;
    target.mCancelButtonTV = null;
    target.mHeaderLayoutContainer = null;
    target.mVideoIconIv = null;
    target.mMainContainer = null;
    target.mCardViewImageContainer = null;
    target.mUploadImageInfoContainer = null;
    target.mUploadThumbnailBtn = null;
    target.mEdtTitleEditor = null;

    // Each anonymous listener captured the fragment, so removing it stops the views from keeping
    // the fragment reachable.
    nextBtnView.setOnClickListener(null);
    nextBtnView = null;
    retryBtnView.setOnClickListener(null);
    retryBtnView = null;
    rewindTVView.setOnClickListener(null);
    rewindTVView = null;
    forwardTVView.setOnClickListener(null);
    forwardTVView = null;
    playPauseImageView.setOnClickListener(null);
    playPauseImageView = null;
    cancelButtonTVView.setOnClickListener(null);
    cancelButtonTVView = null;
    uploadThumbnailBtnView.setOnClickListener(null);
    uploadThumbnailBtnView = null;

    // The base unbind runs last, after this class's fields and listeners are cleared.
    super.unbind();
  }
}
