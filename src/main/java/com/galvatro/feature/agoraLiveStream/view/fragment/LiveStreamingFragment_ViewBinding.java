/*
 * Works in three steps inside the constructor. It finds each required view by id and stores it on
 * the fragment, attaches debounced click listeners that call the fragment's handler methods, and
 * reads colors, two drawables and many strings from the root's context into fragment fields. Views
 * that only take clicks are kept in this object's own fields, not on the fragment, so unbind() can
 * detach their listeners later. unbind() nulls the view fields and removes every listener it set,
 * may run only once, and leaves the resource fields as they were read.
 */
package com.galvatro.feature.agoraLiveStream.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.airbnb.lottie.LottieAnimationView;
import com.galvatro.R;
import com.galvatro.feature.agoraLiveStream.view.misc.VideoGridContainer;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Binds the Agora live screen's views, click handlers and resources from the fragment's root, and clears them
 * again in unbind(), in the generated form of its neighbours (it was missing from the first commit). Every lookup
 * is required.
 */
public class LiveStreamingFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); null afterwards marks the binding as cleared.
   */
  private LiveStreamingFragment target;

  /**
   * Each view field below holds a view that was given a click listener, so unbind() can set that
   * listener back to null. cancel_btn and the other click-only views are referenced only here, not
   * on the fragment.
   */
  private View viewcancel_btn;

  private View viewlive_stream_setting_action;

  private View viewlive_stream_channel;

  private View viewlive_stream_group;

  private View viewlive_stream_close_action;

  private View viewbtn_liveStreamV2_next;

  private View viewstart_stream_view;

  private View viewcontinue_button;

  private View viewcontext_view_recyclerView;

  private View viewswitch_camera_view_v2;

  @UiThread
  public LiveStreamingFragment_ViewBinding(final LiveStreamingFragment target, View source) {
    this.target = target;

    // Reused for each view that carries a click listener.
    View view;
    // findRequiredViewAsType checks both that the view exists and that it has the given class; the
    // quoted text names the fragment field in its error message.
    target.mEdtLSTitleFieldV2 = Utils.findRequiredViewAsType(source, R.id.edt_liveStreamV2_titleField, "field 'mEdtLSTitleFieldV2'", AppCompatEditText.class);
    target.mStreamTitleView = Utils.findRequiredViewAsType(source, R.id.stream_title_text_layout, "field 'mStreamTitleView'", AppCompatEditText.class);
    target.mLiveStreamChannelButtonView = Utils.findRequiredViewAsType(source, R.id.live_stream_channel_view, "field 'mLiveStreamChannelButtonView'", AppCompatButton.class);
    target.mAagoraVideoStreamingFragmentLayout = Utils.findRequiredViewAsType(source, R.id.agora_video_streaming_fragment_layout, "field 'mAagoraVideoStreamingFragmentLayout'", ConstraintLayout.class);
    // VideoGridContainer is a project view class, so the layout must use exactly that class, or a
    // subclass of it, at this id.
    target.mVideoGridContainer = Utils.findRequiredViewAsType(source, R.id.video_grid_container, "field 'mVideoGridContainer'", VideoGridContainer.class);
    target.mFragmentAgoraLiveStreamTopFrameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout_agora_livestream_top_fragment, "field 'mFragmentAgoraLiveStreamTopFrameLayout'", FrameLayout.class);
    target.mFragmentAgoraLiveStreamBottomFrameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout_agora_livestream_bottom_fragment, "field 'mFragmentAgoraLiveStreamBottomFrameLayout'", FrameLayout.class);
    target.mFragmentAgoraLiveStreamCommentFrameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout_agora_livestream_comment_fragment_tmp, "field 'mFragmentAgoraLiveStreamCommentFrameLayout'", FrameLayout.class);
    target.mSurfaceViewLayout = Utils.findRequiredViewAsType(source, R.id.surfaceViewLayout, "field 'mSurfaceViewLayout'", RelativeLayout.class);
    target.mAnimationRayFirstView = Utils.findRequiredViewAsType(source, R.id.ray_first_view, "field 'mAnimationRayFirstView'", LottieAnimationView.class);
    target.mAnimationRayOrangeView = Utils.findRequiredViewAsType(source, R.id.ray_orange_view, "field 'mAnimationRayOrangeView'", LottieAnimationView.class);
    target.mCommentInfoLayout = Utils.findRequiredViewAsType(source, R.id.comment_info_layout, "field 'mCommentInfoLayout'", RelativeLayout.class);
    target.mIrisToolBarLayoutView = Utils.findRequiredViewAsType(source, R.id.iris_toolbar_layout, "field 'mIrisToolBarLayoutView'", RelativeLayout.class);
    // The class check goes by the view in the layout, not by the id's prefix, so this id must
    // resolve to a CardView.
    target.mLSInfoBottomLayoutView = Utils.findRequiredViewAsType(source, R.id.cl_liveStreamV2_footer, "field 'mLSInfoBottomLayoutView'", CardView.class);
    target.mLiveStreamInfoBottomLayoutView = Utils.findRequiredViewAsType(source, R.id.live_stream_bottom_layout, "field 'mLiveStreamInfoBottomLayoutView'", RelativeLayout.class);
    // The description names both the field and the method, because this one view is stored as
    // mNextBtn and is also the click target for onClickNextBtn.
    view = Utils.findRequiredView(source, R.id.btn_liveStreamV2_next, "field 'mNextBtn' and method 'onClickNextBtn'");
    // castView checks that the found view is a MaterialButton before storing it in the field.
    target.mNextBtn = Utils.castView(view, R.id.btn_liveStreamV2_next, "field 'mNextBtn'", MaterialButton.class);
    // Kept so that unbind() can detach the listener below.
    viewbtn_liveStreamV2_next = view;
    // ButterKnife's DebouncingOnClickListener ignores a click that arrives before its posted
    // re-enable has run. That flag is shared by all such listeners, so two quick taps, even on two
    // different buttons here, give a single handler call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target is the final constructor parameter, so this listener keeps a reference to the
        // fragment until unbind() removes it from the view.
        target.onClickNextBtn();
      }
    });
    target.mLiveStreamCloseImageView = Utils.findRequiredViewAsType(source, R.id.live_stream_close_image, "field 'mLiveStreamCloseImageView'", AppCompatImageView.class);
    target.mLiveStreamSettingImageView = Utils.findRequiredViewAsType(source, R.id.live_stream_setting_image, "field 'mLiveStreamSettingImageView'", AppCompatImageView.class);
    target.mPicassoViewMainContainer = Utils.findRequiredViewAsType(source, R.id.cl_liveStreamV2_picassoViewContainer, "field 'mPicassoViewMainContainer'", ConstraintLayout.class);
    // The lookup is required, so the inflated layout must contain this card creation header id as
    // a ConstraintLayout.
    target.mPicassoContainer = Utils.findRequiredViewAsType(source, R.id.cl_cardCreationV2_headerContainer, "field 'mPicassoContainer'", ConstraintLayout.class);
    target.mScreenTitleTextView = Utils.findRequiredViewAsType(source, R.id.tv_cardCreationV2_title, "field 'mScreenTitleTextView'", AppCompatTextView.class);
    target.mLiveStreamGroupButtonView = Utils.findRequiredViewAsType(source, R.id.live_stream_group_view, "field 'mLiveStreamGroupButtonView'", AppCompatButton.class);
    target.mStreamTitleInputLayoutView = Utils.findRequiredViewAsType(source, R.id.stream_title_text_input_layout, "field 'mStreamTitleInputLayoutView'", TextInputLayout.class);
    target.mViewerCommentInfoLayout = Utils.findRequiredViewAsType(source, R.id.viewer_comment_info_layout, "field 'mViewerCommentInfoLayout'", RelativeLayout.class);
    target.mPostCommentLayout = Utils.findRequiredViewAsType(source, R.id.post_comment_layout, "field 'mPostCommentLayout'", RelativeLayout.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    target.mIrisInfoLayoutView = Utils.findRequiredViewAsType(source, R.id.iris_info_layout, "field 'mIrisInfoLayoutView'", RelativeLayout.class);
    // The switch camera icon is only stored here; the camera-switch clicks are wired further down,
    // on other views.
    target.mSwitchCameraView = Utils.findRequiredViewAsType(source, R.id.switch_camera, "field 'mSwitchCameraView'", AppCompatImageView.class);
    target.mSlowNetworkMainLayout = Utils.findRequiredViewAsType(source, R.id.slow_network_main_layout, "field 'mSlowNetworkMainLayout'", RelativeLayout.class);
    target.mSlowNetworkTitleView = Utils.findRequiredViewAsType(source, R.id.slow_network_title_view, "field 'mSlowNetworkTitleView'", AppCompatTextView.class);
    target.mSlowNetworkDescriptionView = Utils.findRequiredViewAsType(source, R.id.slow_network_description_view, "field 'mSlowNetworkDescriptionView'", AppCompatTextView.class);
    target.mSlowNetworkContinueButtonView = Utils.findRequiredViewAsType(source, R.id.live_stream_continue_button_view, "field 'mSlowNetworkContinueButtonView'", AppCompatButton.class);
    target.mLiveStreamStartButtonView = Utils.findRequiredViewAsType(source, R.id.live_stream_start_view, "field 'mLiveStreamStartButtonView'", AppCompatButton.class);
    target.mLiveStreamInfoView = Utils.findRequiredViewAsType(source, R.id.live_stream_info_view, "field 'mLiveStreamInfoView'", AppCompatTextView.class);
    target.mLivestreamInitializeButtonView = Utils.findRequiredViewAsType(source, R.id.live_stream_initialize_button_view, "field 'mLivestreamInitializeButtonView'", AppCompatButton.class);
    target.mLiveStreamInitializeMessageView = Utils.findRequiredViewAsType(source, R.id.live_stream_initialize_message_view, "field 'mLiveStreamInitializeMessageView'", AppCompatTextView.class);
    target.mLiveStreamBottomViewContainer = Utils.findRequiredViewAsType(source, R.id.live_stream_bottom_view_container, "field 'mLiveStreamBottomViewContainer'", RelativeLayout.class);
    target.mInitializeMainLayout = Utils.findRequiredViewAsType(source, R.id.initialization_main_layout, "field 'mInitializeMainLayout'", RelativeLayout.class);
    // Bound for its click only; the fragment gets no field for this view.
    view = Utils.findRequiredView(source, R.id.cancel_btn, "method 'cancelBtnClick'");
    viewcancel_btn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelBtnClick();
      }
    });
    // Each remaining click-only view follows the same steps: a required lookup, a field kept for
    // unbind(), and a debounced listener that calls one fragment method.
    view = Utils.findRequiredView(source, R.id.live_stream_setting_action, "method 'liveStreamSettingAction'");
    viewlive_stream_setting_action = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.liveStreamSettingAction();
      }
    });
    view = Utils.findRequiredView(source, R.id.live_stream_channel, "method 'liveStreamChannelClick'");
    viewlive_stream_channel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.liveStreamChannelClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.live_stream_group, "method 'liveStreamGroupClick'");
    viewlive_stream_group = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.liveStreamGroupClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.live_stream_close_action, "method 'liveStreamCloseAction'");
    viewlive_stream_close_action = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.liveStreamCloseAction();
      }
    });
    // start_stream_view is a different id from live_stream_start_view, which is stored above as
    // mLiveStreamStartButtonView; only start_stream_view gets a click listener.
    view = Utils.findRequiredView(source, R.id.start_stream_view, "method 'performLiveStream'");
    viewstart_stream_view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.performLiveStream();
      }
    });
    view = Utils.findRequiredView(source, R.id.continue_button, "method 'slowNetworkContinueButtonClick'");
    viewcontinue_button = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.slowNetworkContinueButtonClick();
      }
    });
    // Two views switch the camera: this one through switchCameraAction, and switch_camera_view_v2
    // below through switchV2CameraAction.
    view = Utils.findRequiredView(source, R.id.context_view_recyclerView, "method 'switchCameraAction'");
    viewcontext_view_recyclerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.switchCameraAction();
      }
    });
    view = Utils.findRequiredView(source, R.id.switch_camera_view_v2, "method 'switchV2CameraAction'");
    viewswitch_camera_view_v2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.switchV2CameraAction();
      }
    });

    // Resources are read last and only once. The values are copied into fields, so a later change
    // of configuration does not update them.
    Context context = source.getContext();
    // Strings come through Resources, while colors and drawables come through ContextCompat with
    // the context.
    Resources res = context.getResources();
    // Colors are stored as resolved int values.
    target.mWhiteColor = ContextCompat.getColor(context, R.color.white);
    target.mBlackColor = ContextCompat.getColor(context, R.color.black);
    target.mGrayColor = ContextCompat.getColor(context, R.color.gray);
    target.mBorderColor = ContextCompat.getColor(context, R.color.border_color);
    target.mThemeDefaultSecondaryColor = ContextCompat.getColor(context, R.color.themeDefaultSecondaryColor);
    target.mFollowButtonText = res.getString(R.string.follow_button_text);
    target.mFollowingButtonText = res.getString(R.string.following_button_text);
    // Both icons are stored as Drawable objects fetched through ContextCompat.
    target.mDrawableClose = ContextCompat.getDrawable(context, R.drawable.icon_close);
    target.mIcSetting = ContextCompat.getDrawable(context, R.drawable.ic_setting);
    target.mAlertText = res.getString(R.string.alert);
    target.mAgoraMaximumBroadcasterMessage = res.getString(R.string.agora_maximum_broadcaster_message);
    // Some fields read the same resource: mYes and mSlowNetworkDialogueYes, the two "no" fields,
    // mCancel and mCancelMsg, mSomeThingWentWrong and mUploadFailureMessage, and the two slow
    // network title fields. Reassigning one of these fields later leaves its twin unchanged.
    target.mYes = res.getString(R.string.yes);
    target.mSlowNetworkDialogueYes = res.getString(R.string.yes);
    target.mSlowNetworkDialogueNo = res.getString(R.string.no);
    target.mNoLabel = res.getString(R.string.no);
    target.mLabelZero = res.getString(R.string.label_zero);
    target.mChannelNameText = res.getString(R.string.screen_label_channel);
    target.mCancel = res.getString(R.string.cancel);
    target.mCancelMsg = res.getString(R.string.cancel);
    target.mEndStreamDialogTitleMessage = res.getString(R.string.agora_video_streaming_end_message);
    target.mEndStreamDialogBodyMessage = res.getString(R.string.publishvideostream_video_streaming_end_message);
    target.mEndStreamDialogEndItMessage = res.getString(R.string.end_it);
    target.mLiveStreamEndDialogTitle = res.getString(R.string.publishvideostream_end_livestream_label);
    target.mLiveStreamEndButtonMessageText = res.getString(R.string.live_stream_end_button_message);
    target.mProgressLoadingMessageText = res.getString(R.string.progress_loading_message);
    target.mStartLiveStreamText = res.getString(R.string.publishvideostream_video_streaming_start_broadcast);
    target.mLiveLabel = res.getString(R.string.streaming_status_live);
    target.mCameraPermissionDeniedMsg = res.getString(R.string.camera_permission_denied);
    target.mRecordAudioPermissionDeniedMsg = res.getString(R.string.record_audio_permission_denied);
    target.mPermissionDeniedMessage = res.getString(R.string.permission_denied_message);
    target.mGrant = res.getString(R.string.grant);
    target.mFailedToConnectCamera = res.getString(R.string.publishvideostream_video_streaming_camera_error);
    target.mSlowNetworkDescriptionText = res.getString(R.string.live_stream_slow_network_message);
    target.mSlowNetworkContinueButtonText = res.getString(R.string.live_stream_slow_network_continue_text);
    target.mSlowNetworkTitleText = res.getString(R.string.publishvideostream_slow_network_title);
    target.mPublishStreamSlowNetworkMsg = res.getString(R.string.publishvideostream_slow_network_msg);
    target.mPublishStreamSlowNetworkTitle = res.getString(R.string.publishvideostream_slow_network_title);
    target.mStreamWriteTitleText = res.getString(R.string.live_stream_write_title_text);
    target.mLiveStreamInfoText = res.getString(R.string.live_stream_info_text);
    target.mLiveStreamInitializeText = res.getString(R.string.live_stream_initiazing_text);
    target.mLiveStreamInitializeButtonText = res.getString(R.string.live_stream_initiazing_button_text);
    target.mEmptyStreamTitleMessage = res.getString(R.string.enter_stream_title_message);
    target.mValidationMsg = res.getString(R.string.fields_are_required);
    target.mCreateVideoStreamFailedError = res.getString(R.string.publishvideostream_video_streaming_failed);
    target.mConnectionFailedTryAgainMessage = res.getString(R.string.publishvideostream_video_streaming_connection_failed);
    target.mStartVideoStreamFailedError = res.getString(R.string.publishvideostream_video_streaming_start_failed);
    target.mStreamInitialisationFailedMessage = res.getString(R.string.publishvideostream_video_streaming_not_initiated_message);
    target.mNoInternetConnectionMsg = res.getString(R.string.exception_message_connection_failure);
    target.mTagsLabel = res.getString(R.string.tag_static_text);
    target.mGroupNameText = res.getString(R.string.screen_label_group);
    target.mMyTeamName = res.getString(R.string.my_team);
    target.mDeleteErrorMessage = res.getString(R.string.create_forum_post_delete_error_message);
    target.mDeletedCardSuccessfully = res.getString(R.string.delete_comments_successful_message);
    target.mLiveStreamLabel = res.getString(R.string.create_card_live_stream);
    target.mSomeThingWentWrong = res.getString(R.string.some_thing_wrong_message);
    target.mPrivateLiveStreamAlertMessage = res.getString(R.string.private_livestream_alert_message);
    target.mNoCommentMessage = res.getString(R.string.no_comment_message);
    target.mNoUsersMessage = res.getString(R.string.no_user_found_message);
    target.mUploadFailureMessage = res.getString(R.string.some_thing_wrong_message);
    target.mViewerJoinStreamMsg = res.getString(R.string.publishvideostream_viewer_joined_livestream);
    target.mViewerLikeStreamMsg = res.getString(R.string.publishvideostream_viewer_liked_livestream);
    target.mDeclineRequestMsg = res.getString(R.string.decline_request_msg);
    target.mFollowersText = res.getString(R.string.profile_screen_followers);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveStreamingFragment target = this.target;
    // A second call throws, so the owner must call unbind() exactly once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other field is touched, so even if a later step failed, a repeat call
    // would throw rather than run again.
    this.target = null;

    // Only view references are nulled; the colors, drawables and strings read in the constructor
    // stay on the fragment.
    target.mEdtLSTitleFieldV2 = null;
    target.mStreamTitleView = null;
    target.mLiveStreamChannelButtonView = null;
    target.mAagoraVideoStreamingFragmentLayout = null;
    target.mVideoGridContainer = null;
    target.mFragmentAgoraLiveStreamTopFrameLayout = null;
    target.mFragmentAgoraLiveStreamBottomFrameLayout = null;
    target.mFragmentAgoraLiveStreamCommentFrameLayout = null;
    target.mSurfaceViewLayout = null;
    target.mAnimationRayFirstView = null;
    target.mAnimationRayOrangeView = null;
    target.mCommentInfoLayout = null;
    target.mIrisToolBarLayoutView = null;
    target.mLSInfoBottomLayoutView = null;
    target.mLiveStreamInfoBottomLayoutView = null;
    target.mNextBtn = null;
    target.mLiveStreamCloseImageView = null;
    target.mLiveStreamSettingImageView = null;
    target.mPicassoViewMainContainer = null;
    target.mPicassoContainer = null;
    target.mScreenTitleTextView = null;
    target.mLiveStreamGroupButtonView = null;
    target.mStreamTitleInputLayoutView = null;
    target.mViewerCommentInfoLayout = null;
    target.mPostCommentLayout = null;
    target.mProgressBar = null;
    target.mIrisInfoLayoutView = null;
    target.mSwitchCameraView = null;
    target.mSlowNetworkMainLayout = null;
    target.mSlowNetworkTitleView = null;
    target.mSlowNetworkDescriptionView = null;
    target.mSlowNetworkContinueButtonView = null;
    target.mLiveStreamStartButtonView = null;
    target.mLiveStreamInfoView = null;
    target.mLivestreamInitializeButtonView = null;
    target.mLiveStreamInitializeMessageView = null;
    target.mLiveStreamBottomViewContainer = null;
    target.mInitializeMainLayout = null;

    // Removing each listener drops the view's reference to the fragment, which the listener holds
    // through target. Nulling the field then drops this binding's reference to the view.
    viewcancel_btn.setOnClickListener(null);
    viewcancel_btn = null;
    viewlive_stream_setting_action.setOnClickListener(null);
    viewlive_stream_setting_action = null;
    viewlive_stream_channel.setOnClickListener(null);
    viewlive_stream_channel = null;
    viewlive_stream_group.setOnClickListener(null);
    viewlive_stream_group = null;
    viewlive_stream_close_action.setOnClickListener(null);
    viewlive_stream_close_action = null;
    viewbtn_liveStreamV2_next.setOnClickListener(null);
    viewbtn_liveStreamV2_next = null;
    viewstart_stream_view.setOnClickListener(null);
    viewstart_stream_view = null;
    viewcontinue_button.setOnClickListener(null);
    viewcontinue_button = null;
    viewcontext_view_recyclerView.setOnClickListener(null);
    viewcontext_view_recyclerView = null;
    viewswitch_camera_view_v2.setOnClickListener(null);
    viewswitch_camera_view_v2 = null;
  }
}
