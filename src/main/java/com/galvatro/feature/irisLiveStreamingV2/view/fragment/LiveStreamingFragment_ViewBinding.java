/*
 * Attaches the views of a live-streaming screen layout, their click handlers, and a set of
 * colours, drawables and strings to a LiveStreamingFragment, and later detaches them. The
 * constructor first lets the parent binding run. It then finds each required view in the source
 * hierarchy by resource id and assigns it to a field on the fragment. Nine of those views also get
 * a debouncing click listener that forwards to a fragment method, and each of these views is kept
 * in a private field. Resource values are read from the source view's context after all views are
 * bound. unbind reverses the view and listener work once, then hands off to the parent binding.
 */
package com.galvatro.feature.irisLiveStreamingV2.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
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
import com.google.android.material.textfield.TextInputLayout;

/**
 * Extends the binding of the parent fragment type, so the parent's own fields are bound and
 * released by the superclass around the work done here.
 */
public class LiveStreamingFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  /**
   * Holds the bound fragment from construction until unbind. A null value means the bindings were
   * already cleared, and unbind checks for that.
   */
  private LiveStreamingFragment target;

  /**
   * This field and the eight after it keep each view that received a click listener. unbind needs
   * them to detach the listeners, because the fragment's own field may already be null by then and
   * one of these views has no fragment field at all.
   */
  private View liveStreamCloseView;

  private View liveStreamSettingView;

  private View slowNetworkContinueButtonView;

  private View liveStreamChannelView;

  private View liveStreamGroupView;

  private View liveStreamStartView;

  private View endStreamButtonView;

  private View switchCameraView;

  private View switchCameraLiveScreenView;

  /**
   * Must be called on the main thread, since it reads and changes views. The source view is
   * expected to be the inflated root that contains every id looked up below.
   */
  @UiThread
  public LiveStreamingFragment_ViewBinding(final LiveStreamingFragment target, View source) {
    // The parent binding runs before any field of this class is touched, so parent-bound fields
    // are already set when the lookups below start.
    super(target, source);

    this.target = target;

    // Reused scratch reference for views that need both a typed field assignment and a click
    // listener.
    View view;
    // Each required lookup throws if the id is missing from the source hierarchy or the view has
    // the wrong type. The quoted description becomes part of that exception's message, which names
    // the fragment field involved. A failure stops the constructor, so no later field, listener or
    // resource value gets set. For example, a layout without R.id.switch_camera fails on that
    // lookup and leaves every colour and string field unassigned.
    target.mSurfaceView = Utils.findRequiredViewAsType(source, R.id.previewSurfaceView, "field 'mSurfaceView'", SurfaceViewWithAutoAR.class);
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.iris_video_streaming_fragment_layout, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    target.mSurfaceViewLayout = Utils.findRequiredViewAsType(source, R.id.surfaceViewLayout, "field 'mSurfaceViewLayout'", RelativeLayout.class);
    target.mIrisToolBarLayoutView = Utils.findRequiredViewAsType(source, R.id.iris_toolbar_layout, "field 'mIrisToolBarLayoutView'", RelativeLayout.class);
    // Clickable views are first found as a plain View, so the same object can be cast for the
    // field, stored for unbind, and given a listener. The description names both the field and the
    // handler method, so a failed lookup reports both.
    view = Utils.findRequiredView(source, R.id.live_stream_close_image, "field 'mLiveStreamCloseImageView' and method 'liveStreamCloseAction'");
    target.mLiveStreamCloseImageView = Utils.castView(view, R.id.live_stream_close_image, "field 'mLiveStreamCloseImageView'", AppCompatImageView.class);
    // Saved so unbind can remove the listener from this exact view object.
    liveStreamCloseView = view;
    // The anonymous listener captures the final target parameter, so it calls the fragment even
    // after this binding's target field is cleared. unbind must therefore detach it to drop that
    // reference. Debouncing means a quick burst of taps calls the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.liveStreamCloseAction();
      }
    });
    view = Utils.findRequiredView(source, R.id.live_stream_setting_image, "field 'mLiveStreamSettingImageView' and method 'liveStreamSettingAction'");
    target.mLiveStreamSettingImageView = Utils.castView(view, R.id.live_stream_setting_image, "field 'mLiveStreamSettingImageView'", AppCompatImageView.class);
    liveStreamSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.liveStreamSettingAction();
      }
    });
    // Initialization overlay views are bound as plain fields only. Their text comes from the
    // string resources read at the end of the constructor.
    target.mInitializeMainLayout = Utils.findRequiredViewAsType(source, R.id.initialization_main_layout, "field 'mInitializeMainLayout'", RelativeLayout.class);
    target.mLiveStreamInitializeMessageView = Utils.findRequiredViewAsType(source, R.id.live_stream_initialize_message_view, "field 'mLiveStreamInitializeMessageView'", AppCompatTextView.class);
    target.mLivestreamInitializeButtonView = Utils.findRequiredViewAsType(source, R.id.live_stream_initialize_button_view, "field 'mLivestreamInitializeButtonView'", AppCompatButton.class);
    target.mSlowNetworkMainLayout = Utils.findRequiredViewAsType(source, R.id.slow_network_main_layout, "field 'mSlowNetworkMainLayout'", RelativeLayout.class);
    target.mSlowNetworkTitleView = Utils.findRequiredViewAsType(source, R.id.slow_network_title_view, "field 'mSlowNetworkTitleView'", AppCompatTextView.class);
    target.mSlowNetworkDescriptionView = Utils.findRequiredViewAsType(source, R.id.slow_network_description_view, "field 'mSlowNetworkDescriptionView'", AppCompatTextView.class);
    // The slow-network continue button follows the same find, cast, store and listen pattern as
    // the toolbar images, and forwards taps to slowNetworkContinueButtonClick.
    view = Utils.findRequiredView(source, R.id.live_stream_continue_button_view, "field 'mSlowNetworkContinueButtonView' and method 'slowNetworkContinueButtonClick'");
    target.mSlowNetworkContinueButtonView = Utils.castView(view, R.id.live_stream_continue_button_view, "field 'mSlowNetworkContinueButtonView'", AppCompatButton.class);
    slowNetworkContinueButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.slowNetworkContinueButtonClick();
      }
    });
    // Both ray views are bound as LottieAnimationView, so a layout that declares another view type
    // at these ids fails the cast check and throws.
    target.mAnimationRayOrangeView = Utils.findRequiredViewAsType(source, R.id.ray_orange_view, "field 'mAnimationRayOrangeView'", LottieAnimationView.class);
    target.mAnimationRayFirstView = Utils.findRequiredViewAsType(source, R.id.ray_first_view, "field 'mAnimationRayFirstView'", LottieAnimationView.class);
    target.mViewerCommentInfoLayout = Utils.findRequiredViewAsType(source, R.id.viewer_comment_info_layout, "field 'mViewerCommentInfoLayout'", RelativeLayout.class);
    target.mCommentRadioView = Utils.findRequiredViewAsType(source, R.id.comment_radio_view, "field 'mCommentRadioView'", AppCompatTextView.class);
    target.mCurrentJoinedRadioView = Utils.findRequiredViewAsType(source, R.id.current_live_radio_view, "field 'mCurrentJoinedRadioView'", AppCompatTextView.class);
    target.mCommentsToggle = Utils.findRequiredViewAsType(source, R.id.rl_comments, "field 'mCommentsToggle'", RelativeLayout.class);
    target.mUsersToggle = Utils.findRequiredViewAsType(source, R.id.rl_users, "field 'mUsersToggle'", RelativeLayout.class);
    target.mNoCommentView = Utils.findRequiredViewAsType(source, R.id.no_comment_message, "field 'mNoCommentView'", AppCompatTextView.class);
    target.mSlidderRadioLayout = Utils.findRequiredViewAsType(source, R.id.slide_toggle, "field 'mSlidderRadioLayout'", LinearLayout.class);
    target.mEndStreamLayout = Utils.findRequiredViewAsType(source, R.id.end_stream_layout, "field 'mEndStreamLayout'", RelativeLayout.class);
    target.mLiveStreamTimerLayout = Utils.findRequiredViewAsType(source, R.id.live_stream_timer_layout, "field 'mLiveStreamTimerLayout'", RelativeLayout.class);
    target.mTimerLiveView = Utils.findRequiredViewAsType(source, R.id.timer_live_view, "field 'mTimerLiveView'", AppCompatTextView.class);
    target.mLikeIconView = Utils.findRequiredViewAsType(source, R.id.live_icon, "field 'mLikeIconView'", AppCompatImageView.class);
    target.mTimerLiveCountView = Utils.findRequiredViewAsType(source, R.id.timer_live_count_view, "field 'mTimerLiveCountView'", AppCompatTextView.class);
    target.mInfoLikeLayout = Utils.findRequiredViewAsType(source, R.id.info_like_layout, "field 'mInfoLikeLayout'", RelativeLayout.class);
    target.mLikeMainLayout = Utils.findRequiredViewAsType(source, R.id.like_main_layout, "field 'mLikeMainLayout'", RelativeLayout.class);
    target.mAnimationLikeLayout = Utils.findRequiredViewAsType(source, R.id.like_icon, "field 'mAnimationLikeLayout'", AppCompatImageView.class);
    target.mLikeCountView = Utils.findRequiredViewAsType(source, R.id.like_count_view, "field 'mLikeCountView'", AppCompatTextView.class);
    target.mIrisInfoLayoutView = Utils.findRequiredViewAsType(source, R.id.iris_info_layout, "field 'mIrisInfoLayoutView'", RelativeLayout.class);
    // The input layout and the edit text inside it are bound separately. The title text is read
    // from mStreamTitleView, while the layout wrapper is a distinct field.
    target.mStreamTitleInputLayoutView = Utils.findRequiredViewAsType(source, R.id.stream_title_text_input_layout, "field 'mStreamTitleInputLayoutView'", TextInputLayout.class);
    target.mStreamTitleView = Utils.findRequiredViewAsType(source, R.id.stream_title_text_layout, "field 'mStreamTitleView'", AppCompatEditText.class);
    // The channel and group buttons each forward to their own fragment method through separate
    // listeners stored in separate fields.
    view = Utils.findRequiredView(source, R.id.live_stream_channel_view, "field 'mLiveStreamChannelButtonView' and method 'liveStreamChannelClick'");
    target.mLiveStreamChannelButtonView = Utils.castView(view, R.id.live_stream_channel_view, "field 'mLiveStreamChannelButtonView'", AppCompatButton.class);
    liveStreamChannelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.liveStreamChannelClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.live_stream_group_view, "field 'mLiveStreamGroupButtonView' and method 'liveStreamGroupClick'");
    target.mLiveStreamGroupButtonView = Utils.castView(view, R.id.live_stream_group_view, "field 'mLiveStreamGroupButtonView'", AppCompatButton.class);
    liveStreamGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.liveStreamGroupClick();
      }
    });
    target.mLiveStreamInfoView = Utils.findRequiredViewAsType(source, R.id.live_stream_info_view, "field 'mLiveStreamInfoView'", AppCompatTextView.class);
    target.mLiveStreamInfoBottomLayoutView = Utils.findRequiredViewAsType(source, R.id.live_stream_bottom_layout, "field 'mLiveStreamInfoBottomLayoutView'", RelativeLayout.class);
    // A tap on the start button calls performLiveStream on the fragment. This is the only binding
    // here that routes to that method.
    view = Utils.findRequiredView(source, R.id.live_stream_start_view, "field 'mLiveStreamStartButtonView' and method 'performLiveStream'");
    target.mLiveStreamStartButtonView = Utils.castView(view, R.id.live_stream_start_view, "field 'mLiveStreamStartButtonView'", AppCompatButton.class);
    liveStreamStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.performLiveStream();
      }
    });
    // The end-stream button calls endStreamButtonClicked. Its listener, like the others, stays
    // active until unbind clears it.
    view = Utils.findRequiredView(source, R.id.end_stream_button, "field 'mEndStreamButtonView' and method 'endStreamButtonClicked'");
    target.mEndStreamButtonView = Utils.castView(view, R.id.end_stream_button, "field 'mEndStreamButtonView'", AppCompatButton.class);
    endStreamButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.endStreamButtonClicked();
      }
    });
    // There are two camera-switch controls. This one on the setup screen is stored on the fragment
    // and calls switchCameraAction. The one bound further down calls a different method.
    view = Utils.findRequiredView(source, R.id.switch_camera, "field 'mLiveStreamSwitchCameraView' and method 'switchCameraAction'");
    target.mLiveStreamSwitchCameraView = Utils.castView(view, R.id.switch_camera, "field 'mLiveStreamSwitchCameraView'", AppCompatImageView.class);
    switchCameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.switchCameraAction();
      }
    });
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    // Bound without a type check, so any View at this id is accepted.
    target.mBackgroundLayout = Utils.findRequiredView(source, R.id.background_layer, "field 'mBackgroundLayout'");
    target.mCommentsRecyclerView = Utils.findRequiredViewAsType(source, R.id.comment_rv, "field 'mCommentsRecyclerView'", RecyclerView.class);
    target.mWatchingUsersRecyclerView = Utils.findRequiredViewAsType(source, R.id.joined_rv, "field 'mWatchingUsersRecyclerView'", RecyclerView.class);
    // This view gets a click handler but no fragment field. Its only reference is the private
    // field set next, which is why unbind clears it through that field alone.
    view = Utils.findRequiredView(source, R.id.switch_camera_live_screen, "method 'switchFromLiveScreenClicked'");
    switchCameraLiveScreenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.switchFromLiveScreenClicked();
      }
    });
    // Resources are resolved through the source view's context, so colours and drawables follow
    // that context's theme and configuration. The values are read once here and are not refreshed
    // while the binding lives.
    Context context = source.getContext();
    Resources res = context.getResources();
    // ContextCompat.getColor returns a packed ARGB int, not a resource id, so the fragment can
    // apply these values to views directly.
    target.mColorLightGray = ContextCompat.getColor(context, R.color.text_secondary_v2);
    target.mColorLightBlack = ContextCompat.getColor(context, R.color.text_primary_v2);
    target.mWhiteColor = ContextCompat.getColor(context, R.color.white);
    target.mBlackColor = ContextCompat.getColor(context, R.color.black);
    target.mGrayColor = ContextCompat.getColor(context, R.color.grey);
    // Each drawable is fetched through a separate ContextCompat call and stored in its own field.
    target.mDrawableCommentLightColor = ContextCompat.getDrawable(context, R.drawable.ic_comment_white_oval_bubble);
    target.mDrawableCommentOrgColor = ContextCompat.getDrawable(context, R.drawable.ic_comment_white_oval_bubble);
    target.mDrawableUserLightColor = ContextCompat.getDrawable(context, R.drawable.ic_user_group);
    target.mDrawableUserOrgColor = ContextCompat.getDrawable(context, R.drawable.ic_user_group);
    // Every string field is filled from the resource table at bind time. Nothing here formats
    // them, so any placeholders in these strings are left for the fragment to fill.
    target.mLiveStreamInitializeText = res.getString(R.string.live_stream_initiazing_text);
    target.mLiveStreamInitializeButtonText = res.getString(R.string.live_stream_initiazing_button_text);
    target.mSlowNetworkTitleText = res.getString(R.string.publishvideostream_slow_network_title);
    target.mSlowNetworkDescriptionText = res.getString(R.string.live_stream_slow_network_message);
    target.mSlowNetworkContinueButtonText = res.getString(R.string.live_stream_slow_network_continue_text);
    target.mNoCommentMessage = res.getString(R.string.no_comment_message);
    target.mNoUsersMessage = res.getString(R.string.no_user_found_message);
    target.mLiveStreamEndDialogTitle = res.getString(R.string.live_stream_video_streaming_end_title);
    target.mTagsLabel = res.getString(R.string.tag_static_text);
    target.mLiveLabel = res.getString(R.string.streaming_status_live);
    target.mAlertText = res.getString(R.string.alert);
    target.mPrivateLiveStreamAlertMessage = res.getString(R.string.private_livestream_alert_message);
    target.mLiveStreamEndButtonMessageText = res.getString(R.string.live_stream_end_button_message);
    target.mChannelNameText = res.getString(R.string.screen_label_channel);
    target.mGroupNameText = res.getString(R.string.screen_label_group);
    target.mLiveStreamInfoText = res.getString(R.string.live_stream_info_text);
    target.mStartLiveStreamText = res.getString(R.string.publishvideostream_video_streaming_start_broadcast);
    target.mStreamTapTitleText = res.getString(R.string.live_stream_tap_title_text);
    target.mStreamWriteTitleText = res.getString(R.string.live_stream_write_title_text);
    target.mPublishStreamSlowNetworkTitle = res.getString(R.string.publishvideostream_slow_network_title);
    target.mPublishStreamSlowNetworkMsg = res.getString(R.string.publishvideostream_slow_network_msg);
    // The yes/no pair and the slow-network title and message strings are read next to each other,
    // for the fragment to use when it shows a dialog.
    target.mSlowNetworkDialogueYes = res.getString(R.string.yes);
    target.mSlowNetworkDialogueNo = res.getString(R.string.no);
    target.mStreamInitialisationFailedMessage = res.getString(R.string.publishvideostream_video_streaming_not_initiated_message);
    target.mStartVideoStreamFailedError = res.getString(R.string.publishvideostream_video_streaming_start_failed);
    target.mCreateVideoStreamFailedError = res.getString(R.string.publishvideostream_video_streaming_failed);
    target.mFailedToConnectCamera = res.getString(R.string.publishvideostream_video_streaming_camera_error);
    target.mConnectionFailedTryAgainMessage = res.getString(R.string.publishvideostream_video_streaming_connection_failed);
    target.mEndStreamDialogTitleMessage = res.getString(R.string.publishvideostream_video_streaming_end_title);
    target.mEndStreamDialogBodyMessage = res.getString(R.string.publishvideostream_video_streaming_end_message);
    target.mEndStreamDialogEndItMessage = res.getString(R.string.end_it);
    target.mCancel = res.getString(R.string.cancel);
    target.mViewerJoinStreamMsg = res.getString(R.string.publishvideostream_viewer_joined_livestream);
    target.mViewerLikeStreamMsg = res.getString(R.string.publishvideostream_viewer_liked_livestream);
    target.mFollowersText = res.getString(R.string.profile_screen_followers);
    target.mFollowingButtonText = res.getString(R.string.following_button_text);
    target.mFollowButtonText = res.getString(R.string.follow_button_text);
    target.mDeleteErrorMessage = res.getString(R.string.create_forum_post_delete_error_message);
    target.mDeletedCardSuccessfully = res.getString(R.string.delete_comments_successful_message);
    target.mEmptyStreamTitleMessage = res.getString(R.string.enter_stream_title_message);
    // A localized zero label is stored as a string, for the fragment to show as text rather than a
    // formatted number.
    target.mLabelZero = res.getString(R.string.label_zero);
    target.mMyTeamName = res.getString(R.string.my_team);
    target.mUploadFailureMessage = res.getString(R.string.some_thing_wrong_message);
    target.mProgressLoadingMessageText = res.getString(R.string.progress_loading_message);
    target.mValidationMsg = res.getString(R.string.fields_are_required);
  }

  /**
   * Clears what the constructor attached, in a fixed order: state check, view fields, listeners,
   * then the parent. Colour, drawable and string fields on the fragment are left as they are.
   */
  @Override
  public void unbind() {
    LiveStreamingFragment target = this.target;
    // Allows only one unbind per binding. The first call sets target to null, so a second call
    // finds null here and throws IllegalStateException instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work, so the binding no longer keeps the fragment reachable, and
    // repeated calls are rejected even if a later step throws.
    this.target = null;

    // Every fragment view field set in the constructor is set to null, so the fragment stops
    // holding the view hierarchy after unbind.
    target.mSurfaceView = null;
    target.mCoordinatorLayout = null;
    target.mSurfaceViewLayout = null;
    target.mIrisToolBarLayoutView = null;
    target.mLiveStreamCloseImageView = null;
    target.mLiveStreamSettingImageView = null;
    target.mInitializeMainLayout = null;
    target.mLiveStreamInitializeMessageView = null;
    target.mLivestreamInitializeButtonView = null;
    target.mSlowNetworkMainLayout = null;
    target.mSlowNetworkTitleView = null;
    target.mSlowNetworkDescriptionView = null;
    target.mSlowNetworkContinueButtonView = null;
    target.mAnimationRayOrangeView = null;
    target.mAnimationRayFirstView = null;
    target.mViewerCommentInfoLayout = null;
    target.mCommentRadioView = null;
    target.mCurrentJoinedRadioView = null;
    target.mCommentsToggle = null;
    target.mUsersToggle = null;
    target.mNoCommentView = null;
    target.mSlidderRadioLayout = null;
    target.mEndStreamLayout = null;
    target.mLiveStreamTimerLayout = null;
    target.mTimerLiveView = null;
    target.mLikeIconView = null;
    target.mTimerLiveCountView = null;
    target.mInfoLikeLayout = null;
    target.mLikeMainLayout = null;
    target.mAnimationLikeLayout = null;
    target.mLikeCountView = null;
    target.mIrisInfoLayoutView = null;
    target.mStreamTitleInputLayoutView = null;
    target.mStreamTitleView = null;
    target.mLiveStreamChannelButtonView = null;
    target.mLiveStreamGroupButtonView = null;
    target.mLiveStreamInfoView = null;
    target.mLiveStreamInfoBottomLayoutView = null;
    target.mLiveStreamStartButtonView = null;
    target.mEndStreamButtonView = null;
    target.mLiveStreamSwitchCameraView = null;
    target.mProgressBar = null;
    target.mBackgroundLayout = null;
    target.mCommentsRecyclerView = null;
    target.mWatchingUsersRecyclerView = null;

    // Each stored clickable view loses its listener before its reference is dropped. Without this,
    // the view would keep the anonymous listener, and through it the fragment, alive, and a late
    // tap could reach a fragment whose view fields are already null.
    liveStreamCloseView.setOnClickListener(null);
    liveStreamCloseView = null;
    liveStreamSettingView.setOnClickListener(null);
    liveStreamSettingView = null;
    slowNetworkContinueButtonView.setOnClickListener(null);
    slowNetworkContinueButtonView = null;
    liveStreamChannelView.setOnClickListener(null);
    liveStreamChannelView = null;
    liveStreamGroupView.setOnClickListener(null);
    liveStreamGroupView = null;
    liveStreamStartView.setOnClickListener(null);
    liveStreamStartView = null;
    endStreamButtonView.setOnClickListener(null);
    endStreamButtonView = null;
    switchCameraView.setOnClickListener(null);
    switchCameraView = null;
    // The live-screen camera switch is cleared only here, since it has no fragment field to set to
    // null.
    switchCameraLiveScreenView.setOnClickListener(null);
    switchCameraLiveScreenView = null;

    // The parent binding is released last, reversing the constructor, where the parent was bound
    // first.
    super.unbind();
  }
}
