/*
 * Extends the base card-detail binding to the video-stream detail fragment. The base binding fills
 * its own fields first, then this one fills the video, schedule, stream-status and layout fields
 * from the same source view. Four views get click listeners: the blur image and the video image
 * both call onVideoContainerClick, the play icon calls onVideoPlayIconClick and the live-stream
 * button calls playLiveStream. Strings, two pixel sizes and three drawables are then read from the
 * source's resources. unbind() undoes this class's work before handing over to the base class, so
 * the teardown order mirrors the setup.
 */
package com.galvatro.feature.videoStreamDetailV2.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.feature.card.view.fragment.CardDetailBaseFragment_ViewBinding;
import com.galvatro.util.customviews.LockableNestedScrollView;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.card.MaterialCardView;

/**
 * ButterKnife binding for {@link VideoStreamDetailV2Fragment}.
 * Finds its annotated views, wires its listeners and reads its bound resources; unbind()
 * clears the views and detaches the listeners, and throws if called a second time.
 */
public final class VideoStreamDetailV2Fragment_ViewBinding extends CardDetailBaseFragment_ViewBinding {
  /**
   * A separate reference from the base class's own target field. It goes null in unbind(), which
   * makes a second call throw here before reaching super.
   */
  private VideoStreamDetailV2Fragment target;

  /**
   * The four clickable views are kept so unbind() can detach their listeners after the fragment's
   * fields are cleared.
   */
  private View ivVideoBlurImageView;

  private View ivVideoImageView;

  private View ivVideoPlayIconView;

  private View liveStreamButtonView;

  @UiThread
  public VideoStreamDetailV2Fragment_ViewBinding(final VideoStreamDetailV2Fragment target, View source) {
    // Must run first: the base binding looks up its own views in the same source. Any missing base
    // view throws before this class binds anything.
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException naming the quoted field if the id is
    // absent from the source or the view is of another class.
    target.mCommentFooterContainer = Utils.findRequiredViewAsType(source, R.id.frameLayout_videoStreamDetailV2_cardDetailFooterContainer, "field 'mCommentFooterContainer'", FrameLayout.class);
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout_videoStreamDetailV2, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    // The blur image and the video image each get their own listener and stored view, yet both
    // route to onVideoContainerClick, so a tap on either layer behaves the same.
    view = Utils.findRequiredView(source, R.id.appCompatImageView_videoStreamDetailV2_videoBlurImage, "field 'mIvVideoBlurImage' and method 'onVideoContainerClick'");
    target.mIvVideoBlurImage = Utils.castView(view, R.id.appCompatImageView_videoStreamDetailV2_videoBlurImage, "field 'mIvVideoBlurImage'", AppCompatImageView.class);
    ivVideoBlurImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onVideoContainerClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.appCompatImageView_videoStreamDetailV2_videoImage, "field 'mIvVideoImage' and method 'onVideoContainerClick'");
    target.mIvVideoImage = Utils.castView(view, R.id.appCompatImageView_videoStreamDetailV2_videoImage, "field 'mIvVideoImage'", AppCompatImageView.class);
    ivVideoImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onVideoContainerClick();
      }
    });
    // Only the play icon reaches onVideoPlayIconClick; taps on the surrounding images go to the
    // container handler instead.
    view = Utils.findRequiredView(source, R.id.appCompatImageView_videoStreamDetailV2_videoPlayIcon, "field 'mIvVideoPlayIcon' and method 'onVideoPlayIconClick'");
    target.mIvVideoPlayIcon = Utils.castView(view, R.id.appCompatImageView_videoStreamDetailV2_videoPlayIcon, "field 'mIvVideoPlayIcon'", AppCompatImageView.class);
    ivVideoPlayIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onVideoPlayIconClick();
      }
    });
    // The live-stream button is the only clickable view here cast to AppCompatButton; its listener
    // calls playLiveStream directly.
    view = Utils.findRequiredView(source, R.id.appCompatButton_videoStreamDetailV2_liveStream, "field 'mLiveStreamButton' and method 'playLiveStream'");
    target.mLiveStreamButton = Utils.castView(view, R.id.appCompatButton_videoStreamDetailV2_liveStream, "field 'mLiveStreamButton'", AppCompatButton.class);
    liveStreamButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.playLiveStream();
      }
    });
    target.mMainContainer = Utils.findRequiredViewAsType(source, R.id.constraintLayout_videoStreamDetailV2_mainContainer, "field 'mMainContainer'", ConstraintLayout.class);
    // The layout must declare this view as LockableNestedScrollView (or a subclass); a plain
    // nested scroll view fails the type check at bind time.
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView_videoStreamDetailV2, "field 'mNestedScrollView'", LockableNestedScrollView.class);
    target.mPbVideoLoader = Utils.findRequiredViewAsType(source, R.id.progressBar_videoStreamDetailV2_videoLoader, "field 'mPbVideoLoader'", ProgressBar.class);
    // PlayerView is ExoPlayer's UI view. The binding only stores it, and attaching a player is
    // left to the fragment.
    target.mPlayerView = Utils.findRequiredViewAsType(source, R.id.playerView_videoStreamDetailV2_videoView, "field 'mPlayerView'", PlayerView.class);
    target.mScheduleDateTV = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_videoStreamDetailV2_scheduleDateLabel, "field 'mScheduleDateTV'", AppCompatTextView.class);
    target.mScheduleDateTimeContainer = Utils.findRequiredViewAsType(source, R.id.constraintLayout_videoStreamDetailV2_DateTimeContainer, "field 'mScheduleDateTimeContainer'", ConstraintLayout.class);
    target.mScheduleTimeTV = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_videoStreamDetailV2_scheduleTimeLabel, "field 'mScheduleTimeTV'", AppCompatTextView.class);
    target.mStreamStatusContainer = Utils.findRequiredViewAsType(source, R.id.linearLayout_videoStreamDetailV2_streamStatusContainer, "field 'mStreamStatusContainer'", LinearLayout.class);
    target.mStreamStatusView = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_videoStreamDetailV2_streamStatusLabel, "field 'mStreamStatusView'", AppCompatTextView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout_videoStreamDetailV2, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mTvVideoTitle = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_videoStreamDetailV2_title, "field 'mTvVideoTitle'", AppCompatTextView.class);
    target.mVideoPlayerContainer = Utils.findRequiredViewAsType(source, R.id.materialCardView_videoStreamDetailV2_playerViewContainer, "field 'mVideoPlayerContainer'", MaterialCardView.class);
    // The id and the field name differ, but the cast needs the view to be an AppCompatTextView.
    target.mVideoPrecessingDescriptionView = Utils.findRequiredViewAsType(source, R.id.constraintLayout_videoStreamDetailV2_endStreamDescriptionView, "field 'mVideoPrecessingDescriptionView'", AppCompatTextView.class);
    target.mVideoProcessingContainer = Utils.findRequiredViewAsType(source, R.id.constraintLayout_videoStreamDetailV2_videoProcessingContainer, "field 'mVideoProcessingContainer'", ConstraintLayout.class);
    // A ConstraintLayout Group draws nothing itself. It is bound so the fragment can change the
    // visibility of all its referenced views in one call.
    target.mVideoThumbnailGroup = Utils.findRequiredViewAsType(source, R.id.group_videoStreamDetailV2_videoThumbnail, "field 'mVideoThumbnailGroup'", Group.class);

    // Every value below is read once, at bind time, from the source view's context. None of them
    // are cleared by unbind().
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mAppName = res.getString(R.string.app_name);
    target.mCancelButton = res.getString(R.string.create_forum_post_cancel);
    target.mDeletedCardSuccessfully = res.getString(R.string.delete_comments_successful_message);
    // getDimensionPixelSize converts to whole pixels. For example, a 16dp dimension on a
    // 2.0-density screen yields 32.
    target.mDimen16Dp = res.getDimensionPixelSize(R.dimen.dimen_16dp);
    target.mDimen48Dp = res.getDimensionPixelSize(R.dimen.dimen_48dp);
    target.mEndStreamDescriptionMessage = res.getString(R.string.live_stream_ended_description);
    target.mEndedLabel = res.getString(R.string.streaming_status_ended);
    target.mOk = res.getString(R.string.ok);
    target.mScheduleLabel = res.getString(R.string.streaming_status_schedule);
    // ContextCompat.getDrawable resolves the drawable against this context's theme on newer
    // platforms, and falls back to the resources on older ones.
    target.mScheduleStreamDrawable = ContextCompat.getDrawable(context, R.drawable.ic_schedule_stream_icon_v2);
    target.mScheduledStreamNowText = res.getString(R.string.schedule_stream_now);
    target.mScheduledUpcomingStreamAtText = res.getString(R.string.schedule_upcoming_stream_at);
    target.mScheduledUpcomingStreamText = res.getString(R.string.schedule_upcoming_stream);
    target.mStreamPlayIconDrawable = ContextCompat.getDrawable(context, R.drawable.ic_live_stream_play_icon_v2);
    target.mStreamerIsRunningLateMessage = res.getString(R.string.streamer_is_running_late_message);
    target.mStreamerIsRunningLateMessageForCreator = res.getString(R.string.streamer_is_running_late_message_for_creator);
    target.mUserScheduledUpcomingStreamAtText = res.getString(R.string.user_schedule_upcoming_stream_at);
    target.mVideoPlaceholderImage = ContextCompat.getDrawable(context, R.drawable.ic_video_placeholder);
    // Kept as the raw string resource; turning it into a ratio is left to the fragment.
    target.mVideoViewAspectRatio = res.getString(R.string.aspect_ratio_1_1);
  }

  @Override
  public void unbind() {
    VideoStreamDetailV2Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any field is touched, so a repeat unbind() throws before super.unbind() could
    // run a second time.
    this.target = null;

    target.mCommentFooterContainer = null;
    target.mCoordinatorLayout = null;
    target.mIvVideoBlurImage = null;
    target.mIvVideoImage = null;
    target.mIvVideoPlayIcon = null;
    target.mLiveStreamButton = null;
    target.mMainContainer = null;
    target.mNestedScrollView = null;
    target.mPbVideoLoader = null;
    target.mPlayerView = null;
    target.mScheduleDateTV = null;
    target.mScheduleDateTimeContainer = null;
    target.mScheduleTimeTV = null;
    target.mStreamStatusContainer = null;
    target.mStreamStatusView = null;
    target.mSwipeRefreshLayout = null;
    target.mTvVideoTitle = null;
    target.mVideoPlayerContainer = null;
    target.mVideoPrecessingDescriptionView = null;
    target.mVideoProcessingContainer = null;
    target.mVideoThumbnailGroup = null;

    // Detaching each listener drops the anonymous class, and with it the fragment reference it
    // captured.
    ivVideoBlurImageView.setOnClickListener(null);
    ivVideoBlurImageView = null;
    ivVideoImageView.setOnClickListener(null);
    ivVideoImageView = null;
    ivVideoPlayIconView.setOnClickListener(null);
    ivVideoPlayIconView = null;
    liveStreamButtonView.setOnClickListener(null);
    liveStreamButtonView = null;

    // Called last, so the base binding's views are cleared only after this subclass has finished
    // with its own.
    super.unbind();
  }
}
