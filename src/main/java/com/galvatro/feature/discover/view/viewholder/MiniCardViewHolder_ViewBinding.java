/*
 * Binds a discover mini-card holder to its layout: the constructor looks up each view by id and
 * stores it in the holder's fields, then loads colors, drawables and strings from the same view's
 * context. Views and resources are set once, in one pass, before the holder uses them. unbind
 * later clears only the view fields and can run just once per binding, since the stored target is
 * nulled on the first call.
 */
package com.galvatro.feature.discover.view.viewholder;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andexert.library.RippleView;
import com.galvatro.R;
import com.galvatro.view.ShimmerFrameLayout;

/**
 * Holds the single holder it filled so that unbind can find the same object again; no other state
 * is kept.
 */
public class MiniCardViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; the null value is how a second unbind is
   * detected.
   */
  private MiniCardViewHolder target;

  /**
   * Runs on the UI thread with source as the inflated card root. Each required lookup throws
   * IllegalStateException, naming the field in its message, when the id is absent or the view has
   * another type.
   */
  @UiThread
  public MiniCardViewHolder_ViewBinding(MiniCardViewHolder target, View source) {
    this.target = target;

    // If a lookup fails partway, the fields assigned before it stay set and the ones after it stay
    // untouched, because the constructor exits at the throw.
    target.mShimmerFrameLayout = Utils.findRequiredViewAsType(source, R.id.shimmer_view_container, "field 'mShimmerFrameLayout'", ShimmerFrameLayout.class);
    target.mPathwayImageRippleView = Utils.findRequiredViewAsType(source, R.id.pathway_card_ripple_view, "field 'mPathwayImageRippleView'", RippleView.class);
    target.mPathwayImage1 = Utils.findRequiredViewAsType(source, R.id.pathway_image1, "field 'mPathwayImage1'", AppCompatImageView.class);
    target.mVideoPlayButton = Utils.findRequiredViewAsType(source, R.id.play_button, "field 'mVideoPlayButton'", AppCompatImageView.class);
    target.mPathwayAuthorIcon = Utils.findRequiredViewAsType(source, R.id.pathway_author_icon, "field 'mPathwayAuthorIcon'", AppCompatImageView.class);
    target.mPathwayTitle = Utils.findRequiredViewAsType(source, R.id.pathway_title, "field 'mPathwayTitle'", AppCompatTextView.class);
    target.mPathwayAuthorName = Utils.findRequiredViewAsType(source, R.id.pathway_author_name, "field 'mPathwayAuthorName'", AppCompatTextView.class);
    target.mPathwayAuthorHandle = Utils.findRequiredViewAsType(source, R.id.pathway_author_handle, "field 'mPathwayAuthorHandle'", AppCompatTextView.class);
    target.mStreamAnonymousGalvatroMessage = Utils.findRequiredViewAsType(source, R.id.stream_anonymous_galvatro_message_layout, "field 'mStreamAnonymousGalvatroMessage'", FrameLayout.class);
    target.mPathwayHeaderContainer = Utils.findRequiredViewAsType(source, R.id.pathway_header_container, "field 'mPathwayHeaderContainer'", RelativeLayout.class);
    target.mCardLabel = Utils.findRequiredViewAsType(source, R.id.pathway_label, "field 'mCardLabel'", AppCompatTextView.class);
    // This is the only optional lookup here, so mContentAnalyticsIcon is null when the layout has
    // no content_analytics_icon view. Code that reads it must check for null.
    target.mContentAnalyticsIcon = Utils.findOptionalViewAsType(source, R.id.content_analytics_icon, "field 'mContentAnalyticsIcon'", AppCompatImageView.class);
    target.mLikeContainer = Utils.findRequiredViewAsType(source, R.id.like_container, "field 'mLikeContainer'", RelativeLayout.class);
    target.mLikeImageBtn = Utils.findRequiredViewAsType(source, R.id.like_image, "field 'mLikeImageBtn'", AppCompatImageView.class);
    target.mLikeImageCountText = Utils.findRequiredViewAsType(source, R.id.like_count, "field 'mLikeImageCountText'", AppCompatTextView.class);
    target.mCommentContainer = Utils.findRequiredViewAsType(source, R.id.comment_container, "field 'mCommentContainer'", RelativeLayout.class);
    target.mCommentImageBtn = Utils.findRequiredViewAsType(source, R.id.comment_image, "field 'mCommentImageBtn'", AppCompatImageView.class);
    target.mCommentCountText = Utils.findRequiredViewAsType(source, R.id.comment_count, "field 'mCommentCountText'", AppCompatTextView.class);
    target.mThreeDotsMenu = Utils.findRequiredViewAsType(source, R.id.three_dot_menu_image, "field 'mThreeDotsMenu'", AppCompatImageView.class);
    target.mCourseLableContainer = Utils.findRequiredViewAsType(source, R.id.course_header, "field 'mCourseLableContainer'", LinearLayout.class);
    target.mCourseLabelText = Utils.findRequiredViewAsType(source, R.id.course, "field 'mCourseLabelText'", AppCompatTextView.class);
    target.mBottomLayoutContainer = Utils.findRequiredViewAsType(source, R.id.bottom_layout_container, "field 'mBottomLayoutContainer'", RelativeLayout.class);
    target.mMainContainerLayout = Utils.findRequiredViewAsType(source, R.id.main_content, "field 'mMainContainerLayout'", RelativeLayout.class);
    target.mMainContainer = Utils.findRequiredViewAsType(source, R.id.main_container, "field 'mMainContainer'", LinearLayout.class);
    target.mAudioCardRippleView = Utils.findRequiredViewAsType(source, R.id.audio_ripple_view, "field 'mAudioCardRippleView'", CardView.class);
    target.mAudioPlayBtn = Utils.findRequiredViewAsType(source, R.id.audio_play_btn, "field 'mAudioPlayBtn'", AppCompatImageView.class);
    target.mAudioProgressBar = Utils.findRequiredViewAsType(source, R.id.audio_progress_bar, "field 'mAudioProgressBar'", ProgressBar.class);
    target.mStreamingProgressBar = Utils.findRequiredViewAsType(source, R.id.loading_progress, "field 'mStreamingProgressBar'", ProgressBar.class);
    // The context comes from the bound view, so the colors and drawables below resolve against
    // that view's theme and configuration.
    Context context = source.getContext();
    Resources res = context.getResources();
    // Colors are stored as resolved ARGB ints, read once here and not looked up again later.
    target.mLikeBlueColor = ContextCompat.getColor(context, R.color.pacific_blue);
    target.mLikeGrayColor = ContextCompat.getColor(context, R.color.grey);
    // Both this field and mPlayAudio below read the same play_button drawable resource.
    target.mIconStreamPlayEnded = ContextCompat.getDrawable(context, R.drawable.play_button);
    target.mIconStreamPlayLive = ContextCompat.getDrawable(context, R.drawable.icon_stream_play_live);
    target.mIconStreamScheduled = ContextCompat.getDrawable(context, R.drawable.icon_stream_scheduled);
    target.mPauseAudio = ContextCompat.getDrawable(context, R.drawable.ic_pause_audio);
    target.mPlayAudio = ContextCompat.getDrawable(context, R.drawable.play_button);
    target.mCircularCustomProgressBar = ContextCompat.getDrawable(context, R.drawable.circular_shape_progress_bar);
    target.mDrawableLike = ContextCompat.getDrawable(context, R.drawable.ic_like);
    target.mDrawableLikeFilled = ContextCompat.getDrawable(context, R.drawable.ic_like_filled);
    target.mCompletedStatusImage = ContextCompat.getDrawable(context, R.drawable.ic_double_tick_indicator);
    // Strings are read once at bind time with the context's current configuration, so a later
    // locale change is not reflected in these fields.
    target.mLiveStreamStr = res.getString(R.string.streams);
    target.mPathwayStr = res.getString(R.string.screen_label_pathway);
    target.mJourneyStr = res.getString(R.string.screen_label_journey);
    target.mSmartBitesStr = res.getString(R.string.smartbites);
    target.mApiFailureMsg = res.getString(R.string.api_unavailable_error_message);
    target.mTredingContentStr = res.getString(R.string.discover_trending_content);
    target.mCoursesStr = res.getString(R.string.courses_header);
    target.mStreamStartTimePrefixMsg = res.getString(R.string.stream_start_time_prefix_msg);
    target.mStreamRecordedMsg = res.getString(R.string.stream_recorded_msg);
    target.mStreamStartedMsg = res.getString(R.string.stream_started_msg);
    target.mStreamEndedStatus = res.getString(R.string.stream_ended_status);
    target.mStreamLiveStatus = res.getString(R.string.stream_live_status);
    target.mStreamScheduledStatus = res.getString(R.string.stream_scheduled_status);
    target.mArticleStr = res.getString(R.string.screen_label_article);
    target.mImageStr = res.getString(R.string.smartbite_image);
    target.mTextLebelStr = res.getString(R.string.smartbite_text);
    target.mPollStr = res.getString(R.string.screen_label_poll);
    target.mQuizStr = res.getString(R.string.screen_label_quiz);
    target.mVideoStr = res.getString(R.string.screen_label_video);
    target.mFileStr = res.getString(R.string.screen_label_file);
    target.mAudioStr = res.getString(R.string.screen_label_audio);
    target.mNotifiedVideoStreamStr = res.getString(R.string.notification_video_stream_scheduled_stream);
    target.mRecordingNotAvailableStr = res.getString(R.string.videostream_resource_recording_error_message);
    target.mAudioErrorText = res.getString(R.string.audio_error_message);
  }

  /**
   * Clears only the view references. The color, drawable and string fields set in the constructor
   * keep their values.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The field is copied into a local and nulled before the views are cleared. A second call
    // therefore sees null and throws instead of clearing again.
    MiniCardViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each view bound in the constructor, including the optional analytics icon, is reset to null.
    target.mShimmerFrameLayout = null;
    target.mPathwayImageRippleView = null;
    target.mPathwayImage1 = null;
    target.mVideoPlayButton = null;
    target.mPathwayAuthorIcon = null;
    target.mPathwayTitle = null;
    target.mPathwayAuthorName = null;
    target.mPathwayAuthorHandle = null;
    target.mStreamAnonymousGalvatroMessage = null;
    target.mPathwayHeaderContainer = null;
    target.mCardLabel = null;
    target.mContentAnalyticsIcon = null;
    target.mLikeContainer = null;
    target.mLikeImageBtn = null;
    target.mLikeImageCountText = null;
    target.mCommentContainer = null;
    target.mCommentImageBtn = null;
    target.mCommentCountText = null;
    target.mThreeDotsMenu = null;
    target.mCourseLableContainer = null;
    target.mCourseLabelText = null;
    target.mBottomLayoutContainer = null;
    target.mMainContainerLayout = null;
    target.mMainContainer = null;
    target.mAudioCardRippleView = null;
    target.mAudioPlayBtn = null;
    target.mAudioProgressBar = null;
    target.mStreamingProgressBar = null;
  }
}
