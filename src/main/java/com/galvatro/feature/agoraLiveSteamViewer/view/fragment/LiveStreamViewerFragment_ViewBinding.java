/*
 * ButterKnife binding for the viewer fragment. The constructor first runs the base
 * LoadDataFragment binding, then looks up each required view in the inflated layout and stores it
 * in the fragment's fields. It also wires a debounced click on the unstable-connection dismiss
 * button and copies one dimension, one drawable and many strings from resources into fields.
 * Unbind reverses only the view part, clearing the view fields and the click listener before the
 * base unbind runs; the resource values stay on the fragment.
 */
package com.galvatro.feature.agoraLiveSteamViewer.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.galvatro.R;
import com.galvatro.feature.agoraLiveStream.view.misc.VideoGridContainer;
import com.galvatro.view.LoadDataFragment_ViewBinding;

public class LiveStreamViewerFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  /**
   * Kept so unbind can reach the fragment; it is set to null once unbound, and that is how a
   * second unbind is detected.
   */
  private LiveStreamViewerFragment target;

  /**
   * The dismiss button is held separately because its click listener must still be removed in
   * unbind after the fragment's own field has been cleared.
   */
  private View viewUnstableDismissBtn;

  @UiThread
  public LiveStreamViewerFragment_ViewBinding(final LiveStreamViewerFragment target, View source) {
    // The base binding runs first, and unbind calls the base last, so teardown reverses the setup
    // order.
    super(target, source);

    this.target = target;

    View view;
    // Each findRequiredViewAsType throws an IllegalStateException naming the field if the id is
    // missing from the layout or the view has another type, so the layout must contain every id
    // listed here.
    target.mLiveStreamViewerV2 = Utils.findRequiredViewAsType(source, R.id.live_stream_viewer_v2, "field 'mLiveStreamViewerV2'", ConstraintLayout.class);
    target.mPostCommentLayout = Utils.findRequiredViewAsType(source, R.id.post_comment_layout, "field 'mPostCommentLayout'", RelativeLayout.class);
    target.mLiveStreamBottomViewContainer = Utils.findRequiredViewAsType(source, R.id.live_stream_bottom_view_container, "field 'mLiveStreamBottomViewContainer'", RelativeLayout.class);
    target.mVideoGridContainer = Utils.findRequiredViewAsType(source, R.id.video_grid_container, "field 'mVideoGridContainer'", VideoGridContainer.class);
    target.mLiveStreamInterruptionLayoutView = Utils.findRequiredViewAsType(source, R.id.live_stream_viewer_slow_sync_layout, "field 'mLiveStreamInterruptionLayoutView'", RelativeLayout.class);
    target.mSlowSyncNetworkView = Utils.findRequiredViewAsType(source, R.id.slow_sync_network_text_view, "field 'mSlowSyncNetworkView'", AppCompatTextView.class);
    target.mSlowSyncNetworkInterruptionView = Utils.findRequiredViewAsType(source, R.id.slow_sync_network_interruption_view, "field 'mSlowSyncNetworkInterruptionView'", AppCompatTextView.class);
    target.mSlowSyncNetworkAnnimationView = Utils.findRequiredViewAsType(source, R.id.sync_slow_network_view, "field 'mSlowSyncNetworkAnnimationView'", LottieAnimationView.class);
    target.mLiveStreamNoInternetParentView = Utils.findRequiredViewAsType(source, R.id.live_stream_no_internet_parent_view, "field 'mLiveStreamNoInternetParentView'", RelativeLayout.class);
    target.mUnstableInternetConnectionTitle = Utils.findRequiredViewAsType(source, R.id.unstable_internet_connection_title, "field 'mUnstableInternetConnectionTitle'", AppCompatTextView.class);
    target.mUnstableInternetConnectionMessageView = Utils.findRequiredViewAsType(source, R.id.unstable_internet_connection_message_view, "field 'mUnstableInternetConnectionMessageView'", AppCompatTextView.class);
    // The description names both the field and the click method so an error covers both. The view
    // is found first and cast separately because the plain View is also kept for the listener.
    view = Utils.findRequiredView(source, R.id.unstable_dismiss_btn, "field 'mUnstableDismissBtn' and method 'onUnstableDismissBtn'");
    target.mUnstableDismissBtn = Utils.castView(view, R.id.unstable_dismiss_btn, "field 'mUnstableDismissBtn'", AppCompatButton.class);
    viewUnstableDismissBtn = view;
    // DebouncingOnClickListener ignores further clicks until its reset, posted to the main thread,
    // has run, so a rapid double tap calls onUnstableDismissBtn once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onUnstableDismissBtn();
      }
    });
    target.mFragmentAgoraLiveStreamBottomFrameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout_agora_livestream_bottom_fragment, "field 'mFragmentAgoraLiveStreamBottomFrameLayout'", FrameLayout.class);
    target.mFragmentAgoraLiveStreamTopFrameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout_agora_livestream_top_fragment, "field 'mFragmentAgoraLiveStreamTopFrameLayout'", FrameLayout.class);
    target.mFragmentAgoraLiveStreamCommentFrameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout_agora_livestream_comment_fragment_tmp, "field 'mFragmentAgoraLiveStreamCommentFrameLayout'", FrameLayout.class);
    // Resources come from the source view's context, so they follow that context's configuration,
    // such as locale and screen density.
    Context context = source.getContext();
    Resources res = context.getResources();
    // getDimensionPixelSize converts the dimension to whole pixels by rounding; a 2dp value at
    // density 1.5 becomes 3 pixels, and a nonzero value never rounds down to 0.
    target.mDimen2Dp = res.getDimensionPixelSize(R.dimen.dimen_2dp);
    // Loaded once per binding, so a new binding after the view is recreated fetches the drawable
    // again.
    target.mRaiseHandDrawable = ContextCompat.getDrawable(context, R.drawable.ic_raised_hand);
    // Strings are read eagerly here rather than when used, so each one is a fixed snapshot for the
    // life of the binding and is not cleared by unbind.
    target.mViewerJoinStreamMsg = res.getString(R.string.publishvideostream_viewer_joined_livestream);
    target.mViewerLikeStreamMsg = res.getString(R.string.publishvideostream_viewer_liked_livestream);
    target.mFollowersText = res.getString(R.string.profile_screen_followers);
    target.mStringLeave = res.getString(R.string.leave);
    target.mJoinStr = res.getString(R.string.signup_button_title);
    target.mPostText = res.getString(R.string.create_forum_post_post);
    target.mWriteCommentHintText = res.getString(R.string.write_a_comment);
    target.mSomethingWentWrongMessage = res.getString(R.string.something_went_wrong_error_message);
    target.mLiveLabel = res.getString(R.string.streaming_status_live);
    target.mYes = res.getString(R.string.yes);
    target.mCancel = res.getString(R.string.cancel);
    target.mUnstableInternetConnectionTryingToRejoinMsg = res.getString(R.string.unstable_internet_connection_trying_to_rejoin_msg);
    target.mUnstableInternetConnectionFixInternetConnectionMsg = res.getString(R.string.unstable_internet_connection_fix_internet_connection_msg);
    // This field and mPublishStreamSlowNetworkTitle read the same resource, so both hold identical
    // text.
    target.mSlowNetworkText = res.getString(R.string.publishvideostream_slow_network_title);
    target.mInterruptionMessageText = res.getString(R.string.live_stream_interruption_message);
    target.mPublishStreamSlowNetworkTitle = res.getString(R.string.publishvideostream_slow_network_title);
    target.mPublishStreamSlowNetworkMsg = res.getString(R.string.publishvideostream_slow_network_msg);
    target.mStreamIrisErrorCallbackErrorMessage = res.getString(R.string.publishvideostream_video_streaming_iris_error_callback);
    target.mStreamInterruptedMessage = res.getString(R.string.videostream_interrupted_message);
    target.mOk = res.getString(R.string.ok);
    target.mStreamInteruptedSpeedTEstFailurTryAgainMessage = res.getString(R.string.publishvideostream_video_streaming_interrupted_stream_speed_test_failure_message);
    target.mVideoStreamingPlayerEndedMessage1 = res.getString(R.string.videostreamingplayer_stream_ended_message1);
    target.mVideoStreamingPlayerEndedMessage2 = res.getString(R.string.videostreamingplayer_stream_ended_message2);
    target.mVideoStreamingPlayerEndedMessage = res.getString(R.string.videostreamingplayer_share_recording_message);
    target.mCloseStr = res.getString(R.string.intercom_close);
    target.mStreamShareMessageCantshare = res.getString(R.string.stream_share_message_cantshare);
    target.mLabelZero = res.getString(R.string.label_zero);
    target.mBroadcasterWantsToBroadcastWithYouText = res.getString(R.string.broadcaster_wants_to_broadcast_with_you_message);
    target.mAcceptText = res.getString(R.string.accept);
    target.mNotNowText = res.getString(R.string.not_now);
    target.mNewWithExclaimLabel = res.getString(R.string.new_with_exlam_label);
    target.mRaiseYourHandLabel = res.getString(R.string.raise_your_hand_label);
    target.mRaiseYourHandDescriptionLabel = res.getString(R.string.raise_your_hand_description_label);
    target.mPermissionDeniedMessage = res.getString(R.string.permission_denied_message);
    target.mGrant = res.getString(R.string.grant);
    target.mCameraPermissionDeniedMsg = res.getString(R.string.camera_permission_denied);
    target.mRecordAudioPermissionDeniedMsg = res.getString(R.string.record_audio_permission_denied);
    target.mDoYouWantToStopLiveStreamLabel = res.getString(R.string.do_you_want_to_stop_livestream_label);
    target.mVideoStreamErrorEmptyPlaybackurl = res.getString(R.string.videostream_error_empty_playbackurl);
    target.mMaximumCoBroadcasterReachedMessage = res.getString(R.string.maximum_co_broadcaster_reached);
    target.mWarningLabel = res.getString(R.string.warning_label);
    target.mSomeThingWentWrong = res.getString(R.string.some_thing_wrong_message);
    target.mCancelledRequestMsg = res.getString(R.string.cancelled_request_msg);
  }

  @Override
  public void unbind() {
    LiveStreamViewerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view fields are nulled, so the fragment stops holding the destroyed views while its
    // resource-derived fields stay in place.
    target.mLiveStreamViewerV2 = null;
    target.mPostCommentLayout = null;
    target.mLiveStreamBottomViewContainer = null;
    target.mVideoGridContainer = null;
    target.mLiveStreamInterruptionLayoutView = null;
    target.mSlowSyncNetworkView = null;
    target.mSlowSyncNetworkInterruptionView = null;
    target.mSlowSyncNetworkAnnimationView = null;
    target.mLiveStreamNoInternetParentView = null;
    target.mUnstableInternetConnectionTitle = null;
    target.mUnstableInternetConnectionMessageView = null;
    target.mUnstableDismissBtn = null;
    target.mFragmentAgoraLiveStreamBottomFrameLayout = null;
    target.mFragmentAgoraLiveStreamTopFrameLayout = null;
    target.mFragmentAgoraLiveStreamCommentFrameLayout = null;

    // The anonymous listener captures target, so removing it breaks the link from the button back
    // to the fragment.
    viewUnstableDismissBtn.setOnClickListener(null);
    viewUnstableDismissBtn = null;

    // Base bindings are cleared last, reversing the constructor's order.
    super.unbind();
  }
}
