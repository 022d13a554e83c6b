/*
 * Connects LiveStreamViewerFragment to its layout. The constructor looks up the viewer's views by
 * id into the fragment's fields, attaches click handlers to three views that call back into the
 * fragment, and copies colours, drawables and strings from resources. The three clickable views
 * are also kept in this binding so unbind can detach their handlers after clearing the view
 * fields. Colours, drawables and strings stay on the fragment after unbind.
 */
package com.galvatro.feature.liveStreamViewerV2.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.bambuser.broadcaster.SurfaceViewWithAutoAR;
import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;
import com.galvatro.view.MaxHeightControlRecyclerView;

/**
 * Binds the v2 viewer fragment's views, click handlers and resources, and clears the views and listeners again on
 * unbind.
 */
public class LiveStreamViewerFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  /**
   * Set for the binding's lifetime. Once unbind nulls it, a second unbind throws.
   */
  private LiveStreamViewerFragment target;

  /**
   * Kept only so unbind can remove the click listener. The fragment's own field for this view is
   * cleared separately.
   */
  private View viewPostCommentText;

  /**
   * Same role for the broadcaster info image, whose handler calls braodCasterInfoClick.
   */
  private View viewBroadcasterInfoView;

  /**
   * The end-stream view has no fragment field, so this reference is the only one the binding holds
   * for it.
   */
  private View viewLiveStreamEnd;

  @UiThread
  public LiveStreamViewerFragment_ViewBinding(final LiveStreamViewerFragment target, View source) {
    // The parent binding is set up on the same target and source before any lookup here.
    super(target, source);

    this.target = target;

    // Reused for each view that gets a click handler, between its lookup and the listener attach.
    View view;
    // Every lookup is required. A missing id or a view of another type throws with the quoted
    // field in the message, and the remaining fields are not bound.
    target.mSurfaceView = Utils.findRequiredViewAsType(source, R.id.previewSurfaceView, "field 'mSurfaceView'", SurfaceViewWithAutoAR.class);
    target.mIrisToolBarLayoutView = Utils.findRequiredViewAsType(source, R.id.iris_toolbar_layout, "field 'mIrisToolBarLayoutView'", RelativeLayout.class);
    target.mMainContainer = Utils.findRequiredViewAsType(source, R.id.main_container, "field 'mMainContainer'", RelativeLayout.class);
    target.mCommentContainer = Utils.findRequiredViewAsType(source, R.id.comment_container, "field 'mCommentContainer'", RelativeLayout.class);
    target.mSlidderRadioLayout = Utils.findRequiredViewAsType(source, R.id.slide_toggle, "field 'mSlidderRadioLayout'", LinearLayout.class);
    target.mCommentsToggle = Utils.findRequiredViewAsType(source, R.id.rl_comments, "field 'mCommentsToggle'", RelativeLayout.class);
    target.mCommentRadioView = Utils.findRequiredViewAsType(source, R.id.comment_radio_view, "field 'mCommentRadioView'", AppCompatTextView.class);
    target.mCommentsRecyclerView = Utils.findRequiredViewAsType(source, R.id.comment_rv, "field 'mCommentsRecyclerView'", RecyclerView.class);
    target.mUsersToggle = Utils.findRequiredViewAsType(source, R.id.rl_users, "field 'mUsersToggle'", RelativeLayout.class);
    target.mCurrentJoinedRadioView = Utils.findRequiredViewAsType(source, R.id.current_live_radio_view, "field 'mCurrentJoinedRadioView'", AppCompatTextView.class);
    target.mNoCommentView = Utils.findRequiredViewAsType(source, R.id.no_comment_message, "field 'mNoCommentView'", AppCompatTextView.class);
    target.mWatchingUsersRecyclerView = Utils.findRequiredViewAsType(source, R.id.joined_rv, "field 'mWatchingUsersRecyclerView'", RecyclerView.class);
    // Lookup and cast are split so the untyped view can take the listener while the typed one goes
    // into the field. The message names both the field and the method.
    view = Utils.findRequiredView(source, R.id.broadcaster_info_view, "field 'mBroadCasterInfoView' and method 'braodCasterInfoClick'");
    target.mBroadCasterInfoView = Utils.castView(view, R.id.broadcaster_info_view, "field 'mBroadCasterInfoView'", AppCompatImageView.class);
    viewBroadcasterInfoView = view;
    // DebouncingOnClickListener lets one click through and ignores further clicks until it
    // re-enables itself on the main thread, so a quick double tap calls braodCasterInfoClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handler captures the final target parameter, not the field, so it still reaches the
        // fragment after unbind nulls this.target.
        target.braodCasterInfoClick();
      }
    });
    // The close and settings images are bound as fields only, and no handler is attached to them
    // here.
    target.mLiveStreamCloseImageView = Utils.findRequiredViewAsType(source, R.id.live_stream_close_image, "field 'mLiveStreamCloseImageView'", AppCompatImageView.class);
    target.mLiveStreamSettingImageView = Utils.findRequiredViewAsType(source, R.id.live_stream_setting_image, "field 'mLiveStreamSettingImageView'", AppCompatImageView.class);
    target.mPostComment = Utils.findRequiredViewAsType(source, R.id.post_comment_view, "field 'mPostComment'", AppCompatAutoCompleteTextView.class);
    target.mPostCommentLayout = Utils.findRequiredViewAsType(source, R.id.post_comment_layout, "field 'mPostCommentLayout'", RelativeLayout.class);
    target.mInfoLikeLayout = Utils.findRequiredViewAsType(source, R.id.info_like_layout, "field 'mInfoLikeLayout'", RelativeLayout.class);
    target.mLikeMainLayout = Utils.findRequiredViewAsType(source, R.id.like_main_layout, "field 'mLikeMainLayout'", RelativeLayout.class);
    target.mLiveStreamTimerLayout = Utils.findRequiredViewAsType(source, R.id.live_stream_timer_layout, "field 'mLiveStreamTimerLayout'", RelativeLayout.class);
    target.mLiveStreamInterruptionLayoutView = Utils.findRequiredViewAsType(source, R.id.live_stream_viewer_slow_sync_layout, "field 'mLiveStreamInterruptionLayoutView'", RelativeLayout.class);
    target.mLikeButton = Utils.findRequiredViewAsType(source, R.id.like_button_view, "field 'mLikeButton'", AppCompatImageButton.class);
    target.mLikeCoutView = Utils.findRequiredViewAsType(source, R.id.like_count_view, "field 'mLikeCoutView'", AppCompatTextView.class);
    target.mTimerLiveView = Utils.findRequiredViewAsType(source, R.id.timer_live_view, "field 'mTimerLiveView'", AppCompatTextView.class);
    target.mTimerLiveCountView = Utils.findRequiredViewAsType(source, R.id.timer_live_count_view, "field 'mTimerLiveCountView'", AppCompatTextView.class);
    target.mSlowSyncNetworkAnnimationView = Utils.findRequiredViewAsType(source, R.id.sync_slow_network_view, "field 'mSlowSyncNetworkAnnimationView'", LottieAnimationView.class);
    target.mSlowSyncNetworkView = Utils.findRequiredViewAsType(source, R.id.slow_sync_network_text_view, "field 'mSlowSyncNetworkView'", AppCompatTextView.class);
    target.mSlowSyncNetworkInterruptionView = Utils.findRequiredViewAsType(source, R.id.slow_sync_network_interruption_view, "field 'mSlowSyncNetworkInterruptionView'", AppCompatTextView.class);
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.live_stream_viewer_v2, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    view = Utils.findRequiredView(source, R.id.post_comment_text, "field 'mPostCommentButton' and method 'postVideoStreamComment'");
    target.mPostCommentButton = Utils.castView(view, R.id.post_comment_text, "field 'mPostCommentButton'", AppCompatTextView.class);
    // Stored before the listener is attached, so unbind reaches the same view object.
    viewPostCommentText = view;
    // Debounced the same way, and the send action runs on the fragment through
    // postVideoStreamComment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.postVideoStreamComment();
      }
    });
    target.mAnimationLikeLayout = Utils.findRequiredViewAsType(source, R.id.like_icon, "field 'mAnimationLikeLayout'", AppCompatImageView.class);
    target.mViewerCommentInfoLayout = Utils.findRequiredViewAsType(source, R.id.viewer_comment_info_layout, "field 'mViewerCommentInfoLayout'", RelativeLayout.class);
    target.mLikeIconView = Utils.findRequiredViewAsType(source, R.id.live_icon, "field 'mLikeIconView'", AppCompatImageView.class);
    target.mSurfaceViewLayout = Utils.findRequiredViewAsType(source, R.id.surfaceViewLayout, "field 'mSurfaceViewLayout'", RelativeLayout.class);
    target.mEndStreamLayout = Utils.findRequiredViewAsType(source, R.id.end_stream_layout, "field 'mEndStreamLayout'", RelativeLayout.class);
    // MaxHeightControlRecyclerView is the type checked here, so a plain RecyclerView with this id
    // would throw.
    target.mUserSuggestionRv = Utils.findRequiredViewAsType(source, R.id.user_suggestion_rv, "field 'mUserSuggestionRv'", MaxHeightControlRecyclerView.class);
    // Only a method is bound for live_stream_end, so the view is not stored on the fragment and
    // unbind clears no field for it.
    view = Utils.findRequiredView(source, R.id.live_stream_end, "method 'endStreamViewing'");
    viewLiveStreamEnd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // endStreamViewing is called on the fragment, and this binding does nothing else on that
        // click.
        target.endStreamViewing();
      }
    });

    // Resources are read after every view is found, so a lookup failure leaves none of them set.
    Context context = source.getContext();
    Resources res = context.getResources();
    // Colours are resolved through ContextCompat against the source view's context.
    target.mBlackColor = ContextCompat.getColor(context, R.color.black);
    target.mWhiteColor = ContextCompat.getColor(context, R.color.white);
    target.mColorLightGray = ContextCompat.getColor(context, R.color.text_secondary_v2);
    target.mColorLightBlack = ContextCompat.getColor(context, R.color.text_primary_v2);
    target.mDrawableUserLightColor = ContextCompat.getDrawable(context, R.drawable.ic_user_group);
    target.mDrawableUserOrgColor = ContextCompat.getDrawable(context, R.drawable.ic_user_group);
    target.mDrawableCommentLightColor = ContextCompat.getDrawable(context, R.drawable.ic_comment_white_oval_bubble);
    target.mDrawableCommentOrgColor = ContextCompat.getDrawable(context, R.drawable.ic_comment_white_oval_bubble);
    // Strings are read once at bind time from the context's resources and are not refreshed later.
    target.mPublishStreamSlowNetworkTitle = res.getString(R.string.publishvideostream_slow_network_title);
    target.mPublishStreamSlowNetworkMsg = res.getString(R.string.publishvideostream_slow_network_msg);
    target.mGroupLabel = res.getString(R.string.screen_label_group);
    target.mChannelLabel = res.getString(R.string.screen_label_channel);
    target.mOk = res.getString(R.string.ok);
    target.mVideoStreamingPlayerEndedMessage1 = res.getString(R.string.videostreamingplayer_stream_ended_message1);
    target.mVideoStreamingPlayerEndedMessage2 = res.getString(R.string.videostreamingplayer_stream_ended_message2);
    target.mVideoStreamingPlayerEndedMessage = res.getString(R.string.videostreamingplayer_share_recording_message);
    target.mFollowersText = res.getString(R.string.profile_screen_followers);
    target.mLiveStreamEndDialogTitle = res.getString(R.string.live_stream_video_streaming_end_title);
    target.mSlowNetworkText = res.getString(R.string.publishvideostream_slow_network_title);
    target.mInterruptionMessageText = res.getString(R.string.live_stream_interruption_message);
    target.mStreamShareMessageCantshare = res.getString(R.string.stream_share_message_cantshare);
    target.mCloseStr = res.getString(R.string.intercom_close);
    target.mFollowButtonText = res.getString(R.string.follow_button_text);
    target.mFollowingButtonText = res.getString(R.string.following_button_text);
    target.mJoinStr = res.getString(R.string.signup_button_title);
    target.mLabelZero = res.getString(R.string.label_zero);
    target.mLiveLabel = res.getString(R.string.streaming_status_live);
    target.mNoCommentMessage = res.getString(R.string.no_comment_message);
    target.mNoUsersMessage = res.getString(R.string.no_user_found_message);
    target.mPostText = res.getString(R.string.create_forum_post_post);
    target.mSomethingWentWrongMessage = res.getString(R.string.something_went_wrong_error_message);
    target.mStreamInterruptedMessage = res.getString(R.string.videostream_interrupted_message);
    target.mStreamInteruptedSpeedTEstFailurTryAgainMessage = res.getString(R.string.publishvideostream_video_streaming_interrupted_stream_speed_test_failure_message);
    target.mStreamIrisErrorCallbackErrorMessage = res.getString(R.string.publishvideostream_video_streaming_iris_error_callback);
    target.mStringLeave = res.getString(R.string.leave);
    target.mViewerJoinStreamMsg = res.getString(R.string.publishvideostream_viewer_joined_livestream);
    target.mViewerLikeStreamMsg = res.getString(R.string.publishvideostream_viewer_liked_livestream);
    target.mWriteCommentHintText = res.getString(R.string.write_a_comment);
  }

  @Override
  public void unbind() {
    // The reference is taken into a local and the field nulled first, so the clears below still
    // have a target while a repeat call fails the check.
    LiveStreamViewerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every view field set in the constructor is nulled here, including those that also carry a
    // click handler.
    target.mSurfaceView = null;
    target.mIrisToolBarLayoutView = null;
    target.mMainContainer = null;
    target.mCommentContainer = null;
    target.mSlidderRadioLayout = null;
    target.mCommentsToggle = null;
    target.mCommentRadioView = null;
    target.mCommentsRecyclerView = null;
    target.mUsersToggle = null;
    target.mCurrentJoinedRadioView = null;
    target.mNoCommentView = null;
    target.mWatchingUsersRecyclerView = null;
    target.mBroadCasterInfoView = null;
    target.mLiveStreamCloseImageView = null;
    target.mLiveStreamSettingImageView = null;
    target.mPostComment = null;
    target.mPostCommentLayout = null;
    target.mInfoLikeLayout = null;
    target.mLikeMainLayout = null;
    target.mLiveStreamTimerLayout = null;
    target.mLiveStreamInterruptionLayoutView = null;
    target.mLikeButton = null;
    target.mLikeCoutView = null;
    target.mTimerLiveView = null;
    target.mTimerLiveCountView = null;
    target.mSlowSyncNetworkAnnimationView = null;
    target.mSlowSyncNetworkView = null;
    target.mSlowSyncNetworkInterruptionView = null;
    target.mCoordinatorLayout = null;
    target.mPostCommentButton = null;
    target.mAnimationLikeLayout = null;
    target.mViewerCommentInfoLayout = null;
    target.mLikeIconView = null;
    target.mSurfaceViewLayout = null;
    target.mEndStreamLayout = null;
    target.mUserSuggestionRv = null;

    // Listeners are removed through the stored views, which is why those references exist. The
    // end-stream view is handled only here.
    viewPostCommentText.setOnClickListener(null);
    viewPostCommentText = null;
    viewBroadcasterInfoView.setOnClickListener(null);
    viewBroadcasterInfoView = null;
    viewLiveStreamEnd.setOnClickListener(null);
    viewLiveStreamEnd = null;

    // The parent binding is released last, after this class's fields and listeners.
    super.unbind();
  }
}
