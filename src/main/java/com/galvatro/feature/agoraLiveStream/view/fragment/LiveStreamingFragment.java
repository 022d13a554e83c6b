package com.galvatro.feature.agoraLiveStream.view.fragment;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.galvatro.R;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.CardCreationSetting;
import com.galvatro.domain.model.CloudRecordingConfigResponse;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.PostInsight;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.feature.agoraLiveSteamViewer.presenter.AgoraPresenter;
import com.galvatro.feature.agoraLiveSteamViewer.view.AgoraLiveStreamBroadcasterView;
import com.galvatro.feature.agoraLiveStream.GridItemListener;
import com.galvatro.feature.agoraLiveStream.misc.rtm.RtmChannelEventHandler;
import com.galvatro.feature.agoraLiveStream.misc.rtm.RtmClientEventHandler;
import com.galvatro.feature.agoraLiveStream.misc.screenSharing.AgoraLiveStreamBottomSheetDialog;
import com.galvatro.feature.agoraLiveStream.misc.screenSharing.ScreenSharingClient;
import com.galvatro.feature.agoraLiveStream.view.activity.LiveStreamingActivity;
import com.galvatro.feature.agoraLiveStream.view.misc.EventHandler;
import com.galvatro.feature.agoraLiveStream.view.misc.VideoGridContainer;
import com.galvatro.feature.liveStreamViewerV2.view.view.LiveStreamView;
import com.galvatro.feature.publishVideoStreaming.presenter.CreateVideoStreamPresenter;
import com.galvatro.feature.publishVideoStreaming.presenter.FollowUnfollowUserPresenter;
import com.galvatro.feature.publishVideoStreaming.presenter.PingVideoStreamServerPresenter;
import com.galvatro.feature.publishVideoStreaming.presenter.StartVideoStreamPresenter;
import com.galvatro.feature.publishVideoStreaming.presenter.StopVideoStreamingPresenter;
import com.galvatro.feature.publishVideoStreaming.presenter.VideoStreamViewersPresenter;
import com.galvatro.feature.publishVideoStreaming.view.PublishVideoStreamingView;
import com.galvatro.feature.searchV3.view.adapter.SearchOptionBottomSheetFragment;
import com.galvatro.service.AgoraLiveStreamService;
import com.galvatro.service.AgoraRTMService;
import com.galvatro.util.KeyboardHeightProvider;
import com.galvatro.util.LikeAnimationHelper;
import com.galvatro.util.PresentationUtility;
import com.galvatro.view.LoadDataFragment;
import com.filestack.FileLink;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import javax.inject.Inject;
import rx.Subscription;
import rx.subscriptions.Subscriptions;
import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.graphics.PorterDuff;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.feature.card.event.UpdateCardEvent;
import com.galvatro.domain.model.Channel;
import com.galvatro.domain.model.Comment;
import com.galvatro.domain.model.TeamListItem;
import com.galvatro.feature.filestack.UploadService;
import com.galvatro.feature.filestack.Util;
import com.galvatro.feature.launchDarkly.LaunchDarklyManager;
import com.galvatro.util.FilestackUtil;
import com.galvatro.util.ImageUtil;
import com.galvatro.util.UserPermissionUtil;
import com.media.controller.Utils;
import de.greenrobot.event.EventBus;
import io.agora.rtc.Constants;
import io.agora.rtm.ErrorInfo;
import io.agora.rtm.ResultCallback;
import io.agora.rtm.RtmChannelMember;
import java.io.File;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import timber.log.Timber;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.PathMeasure;
import android.widget.ImageView;
import com.galvatro.constant.EdPresentationConstant;
import com.galvatro.domain.model.CardLevel;
import com.galvatro.domain.model.CardMetadatum;
import com.galvatro.domain.model.RtmMessageHistoryResourceAPIParameters;
import com.galvatro.domain.model.agora.ClientRequestParameter;
import com.galvatro.domain.model.agora.CloudRecordingParameter;
import com.galvatro.feature.agoraLiveStream.view.misc.AgoraUtility;
import com.galvatro.util.DateTimeUtil;
import com.galvatro.util.DialogBuilderUtil;
import com.galvatro.domain.model.CreateStreamParameter;
import com.galvatro.domain.model.EditSmartbiteParameters;
import com.galvatro.domain.model.Price;
import com.galvatro.domain.model.RtmHistoricalMessage;
import com.galvatro.domain.model.RtmMessageHistory;
import com.galvatro.domain.model.RtmMessagePayload;
import com.galvatro.domain.model.Tags;
import com.galvatro.feature.agoraLiveStream.view.CommentDetailsCallback;
import com.galvatro.feature.agoraLiveStream.view.UserDetailsCallback;
import com.galvatro.util.CleverTapUtil;
import rx.Observable;
import rx.Observer;
import rx.SingleSubscriber;
import rx.schedulers.Schedulers;
import android.Manifest;
import android.text.Editable;
import android.text.TextWatcher;
import com.galvatro.domain.model.agora.AgoraTokenDetails;
import com.galvatro.util.SystemUtil;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.os.Build;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.feature.publishVideoStreaming.di.components.PublishVideoStreamingComponent;
import com.galvatro.util.DataUtils;
import com.galvatro.util.HtmlUtils;
import com.galvatro.view.BaseActivity;
import androidx.fragment.app.FragmentActivity;
import butterknife.OnClick;
import com.galvatro.domain.model.LanguageListEntity;
import com.galvatro.domain.model.LanguageListItemsEntity;
import com.galvatro.domain.model.VideoStream;
import com.galvatro.domain.model.agora.CloudRecordingResponse;
import com.galvatro.navigator.CardNavigator;
import io.agora.rtc.IRtcEngineEventHandler;
import rx.Single;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.WindowManager;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import butterknife.ButterKnife;
import com.galvatro.domain.model.Filestack;
import com.galvatro.domain.model.VideoStreamPreSigned;
import com.galvatro.domain.model.VideoStreamViewer;
import com.galvatro.util.OrganizationUtil;
import io.agora.rtm.RtmChannelAttribute;
import io.agora.rtm.RtmFileMessage;
import io.agora.rtm.RtmImageMessage;
import io.agora.rtm.RtmMediaOperationProgress;
import io.agora.rtm.RtmMessage;

/**
 * Main controller fragment for the Live Streaming (broadcasting) feature.
 */
public class LiveStreamingFragment extends LoadDataFragment implements EventHandler , RtmClientEventHandler,
        RtmChannelEventHandler , AgoraLiveStreamBroadcasterView, PublishVideoStreamingView , LiveStreamView
        , AgoraTopViewFragment.TopViewListener , AgoraBottomViewFragment.BottomViewListener
        , AgoraBroadCasterParticipantsBottomSheetFragment.Listener , AgoraCommentListFragment.Listener
        , GridItemListener , KeyboardHeightProvider.KeyboardHeightObserver {

    // =========================================================================
    // Inner Interfaces
    // =========================================================================

    public interface LiveStreamingListener {
        /**
         * The host activity implements this, and onCreate casts the context to it; without that
         * cast, listener stays null and most of the start flow is skipped. onCreate reads the
         * user, organization and card from it once. showBottomSheetDialog reads the session
         * manager, and beginStreaming and showResult read isBroadcaster each time to pick their
         * path.
         */
        SessionManagerService getSessionManager();
        /**
         * Used by onClickEndStream only when there is no internet connection, in place of the
         * end-stream confirmation dialog, which needs the network to stop the stream.
         */
        void onEndStreamRequested();
        /** Called once the stream has ended (card marked "past"), with the stream card's id. */
        void onStreamEnded(String cardId);
        void showError(String message);
        Card getCard();
        Organization getOrganization();
        User getCurrentUser();
        /**
         * True when this device owns an existing card and streams it. beginStreaming then edits
         * that card instead of building a new post, loadInitialStreamData goes straight to the
         * camera preview, and showRecordingForCard continues with showCardDetail instead of
         * publishing a new post.
         */
        boolean isBroadcaster();
        String getStreamTitle();
    }

    private static final long RETRY_INTERVAL_SECONDS  = 20;
    private static final long BROADCAST_TIMEOUT_SECONDS = 180;

    /**
     * True when the Channel selection lacks the "My Team" entry (id 0); updatePrivacyFromChannels
     * recomputes it that way. It is sent as isPublic = !isPrivateContent. onCreateView seeds it
     * from the user's and organization's private-card permissions, and the settings screen result
     * (request 115) can overwrite it.
     */
    private boolean isPrivateContent;
    /**
     * Stream card. onCreate takes it from the listener, and showCardDetail and showCardPreview
     * replace it with the server's version. Several timers and callbacks read card.id and
     * card.videoStream from it.
     */
    private Card card;
    /**
     * Holds the cloud recording resourceId stored by showRecordingForCard. startCloudRecording and
     * stopCloudRecording use it, the status poll keeps running only while it is non-null, and
     * resetStreamState clears it.
     */
    private String accessToken;
    private User currentUser;
    private Organization organization;
    /**
     * Set true in the co-host branch of onCoHostTokenReady while a screen share runs, and cleared
     * when the share stops, by resetStreamState and by endStream. The mute handlers, the
     * share-menu label and handleJsonPeerMessage branch on it, and onDestroy and onDestroyView
     * skip most of their teardown while it is true.
     */
    private boolean isBroadcastStarted;

    /**
     * RTC engine wrapper, injected in initializePresenters. It owns the engine, the local and
     * remote video tiles inside mVideoGridContainer, the channel join and the client role changes.
     */
    @Inject
    public AgoraLiveStreamService mAgoraLiveStreamService;

    /**
     * Rebuilt on each showBottomSheetDialog call, so its single option always matches the current
     * isBroadcastStarted value.
     */
    public AgoraLiveStreamBottomSheetDialog bottomSheetDialog;

    /**
     * Set in initAgoraSdk to the same ScreenSharingClient instance as mScreenShareClient; it is
     * null until the engine has been initialised with an appId.
     */
    private ScreenSharingClient screenSharingClient;

    /**
     * Title field of the V2 layout. Each edit re-evaluates the Next button through isTitleValid,
     * and onClickNextBtn copies its trimmed text into message.
     */
    @BindView(R.id.edt_liveStreamV2_titleField)
    public AppCompatEditText mEdtLSTitleFieldV2;
    /**
     * RTM messaging wrapper. It carries chat, likes, raise-hand and invite control messages,
     * channel membership and the end-stream notice.
     */
    @Inject
    public AgoraRTMService mAgoraRTMService;
    /**
     * Main-thread handler created in initTimers, which drives the 20-second cloud recording status
     * poll; getTimerHandler exposes it to that runnable.
     */
    private Handler cloudRecordingHandler;
    /**
     * Created by startPingTimer; it carries the three-minute server ping, and removePingCallbacks
     * cancels it through pingRunnable.
     */
    private Handler participantHandler;

    /**
     * Storage settings for cloud recording, set by showCloudRecordingConfig or
     * showCloudRecordingSettings. The no-argument startCloudRecording reads storageConfig from it,
     * so it must be assigned before showResult runs.
     */
    public CloudRecordingConfigResponse cloudRecordingConfig;

    /**
     * Selected audience ids keyed "Channel", "Group" and "Individual", with selectedNames holding
     * the labels at the same positions. In the Channel list, id 0 paired with mMyTeamName stands
     * for "My Team". initializePresenters creates both maps empty, and the search sheet and
     * onActivityResult replace them wholesale.
     */
    private HashMap<String, ArrayList<Integer>> selectedIds;
    private HashMap<String, ArrayList<String>> selectedNames;

    /**
     * Holds the bottom bar's video-activated state, captured by startBroadcast(true) when a share
     * starts. It is then handed to the share client and, in the co-host token branch, to the
     * bottom bar's video button.
     */
    private boolean isAudioEnabled;
    /**
     * The countdown watchdog stops rescheduling itself as soon as this is true; beginStreaming
     * resets it to false for each attempt.
     */
    private boolean countdownAborted;
    private int retryCount;
    /**
     * Lets the slow-network continue button start streaming only on its first press; later presses
     * change nothing.
     */
    private boolean isSlowNetworkShown;
    /**
     * Counts poor-quality reports for the local uid. Once it exceeds 5, the next poor report opens
     * the interrupted-stream dialog unless hasContinuedSlowNetwork is already set.
     */
    private int slowNetworkCount;
    /**
     * Set when the slow-network dialog opens and cleared when either of its buttons is pressed, so
     * at most one such dialog is shown at a time.
     */
    private boolean hasContinuedSlowNetwork;
    /**
     * Created in initTimers; it runs counterRunnable once a second for the on-screen elapsed time.
     */
    private Handler statusHandler;
    private Runnable pingRunnable;
    /**
     * Recreated by each beginStreaming call, so an earlier attempt's countdown handler is not
     * reused. onDestroy removes countdownRunnable from it.
     */
    private Handler uiHandler;
    private Runnable cloudRecordingRunnable;
    private Runnable participantRunnable;
    /**
     * Holds the main-channel RTC token, not a channel name. The non-co-host branch of
     * onCoHostTokenReady sets it before joining, onViewerTokenReady renews it, and startBroadcast
     * passes it to the share client.
     */
    private String currentChannelName;
    private boolean isEndDialogShown;
    /**
     * Host activity, or null when the host is not a LiveStreamingActivity. Most SDK callbacks use
     * it to hop onto the UI thread through runOnUiThread.
     */
    private LiveStreamingActivity activity;

    /**
     * Stream title as entered. performLiveStream or onClickNextBtn fills it, beginStreaming turns
     * an empty value into the default stream name, and buildPostInsight and the new-post path send
     * it.
     */
    public String message;

    /**
     * Set to getActivity() in onCreate and used for every dialog, service start and preference
     * read afterwards.
     */
    private Context context;
    /**
     * Cleared by beginStreaming and set true by showResult once the stream is live;
     * isStreamPublished reports it.
     */
    private boolean isMuted;

    @BindColor(R.color.white)
    public int mWhiteColor;

    @BindColor(R.color.black)
    public int mBlackColor;

    @BindColor(R.color.gray)
    public int mGrayColor;

    @BindColor(R.color.border_color)
    public int mBorderColor;

    @BindColor(R.color.themeDefaultSecondaryColor)
    public int mThemeDefaultSecondaryColor;

    @BindString(R.string.follow_button_text)
    public String mFollowButtonText;

    @BindString(R.string.following_button_text)
    public String mFollowingButtonText;

    @BindDrawable(R.drawable.icon_close)
    public Drawable mDrawableClose;

    @BindDrawable(R.drawable.ic_setting)
    public Drawable mIcSetting;

    private AppCompatTextView liveStreamInfoTextView;

    @BindView(R.id.stream_title_text_layout)
    public AppCompatEditText mStreamTitleView;

    private LikeAnimationHelper likeAnimationHelper;
    private Unbinder unbinder;

    @BindString(R.string.alert)
    public String mAlertText;

    @BindString(R.string.agora_maximum_broadcaster_message)
    public String mAgoraMaximumBroadcasterMessage;

    @BindString(R.string.yes)
    public String mYes;

    @BindString(R.string.yes)
    public String mSlowNetworkDialogueYes;

    @BindString(R.string.no)
    public String mSlowNetworkDialogueNo;

    @BindString(R.string.no)
    public String mNoLabel;


    @BindString(R.string.label_zero)
    public String mLabelZero;


    @BindString(R.string.screen_label_channel)
    public String mChannelNameText;

    /**
     * Its label shows "My Team" alone, a pluralized channel count, or the plain Channel label when
     * nothing is selected; removeMyTeam and the selection callbacks keep it in step with
     * selectedIds.
     */
    @BindView(R.id.live_stream_channel_view)
    public AppCompatButton mLiveStreamChannelButtonView;

    @BindString(R.string.cancel)
    public String mCancel;

    @BindString(R.string.cancel)
    public String mCancelMsg;

    @BindString(R.string.agora_video_streaming_end_message)
    public String mEndStreamDialogTitleMessage;

    @BindString(R.string.publishvideostream_video_streaming_end_message)
    public String mEndStreamDialogBodyMessage;

    @BindString(R.string.end_it)
    public String mEndStreamDialogEndItMessage;

    @BindString(R.string.publishvideostream_end_livestream_label)
    public String mLiveStreamEndDialogTitle;

    @BindString(R.string.live_stream_end_button_message)
    public String mLiveStreamEndButtonMessageText;

    @BindString(R.string.progress_loading_message)
    public String mProgressLoadingMessageText;

    @BindString(R.string.publishvideostream_video_streaming_start_broadcast)
    public String mStartLiveStreamText;

    @BindString(R.string.streaming_status_live)
    public String mLiveLabel;

    @BindString(R.string.camera_permission_denied)
    public String mCameraPermissionDeniedMsg;

    @BindString(R.string.record_audio_permission_denied)
    public String mRecordAudioPermissionDeniedMsg;

    @BindString(R.string.permission_denied_message)
    public String mPermissionDeniedMessage;

    @BindString(R.string.grant)
    public String mGrant;

    @BindView(R.id.agora_video_streaming_fragment_layout)
    public ConstraintLayout mAagoraVideoStreamingFragmentLayout;

    /**
     * Grid of video tiles keyed by RTC uid. The mute icons, network warnings and layout refreshes
     * below address tiles by uid, with a flag telling whether the uid is the local user.
     */
    @BindView(R.id.video_grid_container)
    public VideoGridContainer mVideoGridContainer;

    @BindView(R.id.frameLayout_agora_livestream_top_fragment)
    public FrameLayout mFragmentAgoraLiveStreamTopFrameLayout;

    @BindView(R.id.frameLayout_agora_livestream_bottom_fragment)
    public FrameLayout mFragmentAgoraLiveStreamBottomFrameLayout;

    @BindView(R.id.frameLayout_agora_livestream_comment_fragment_tmp)
    public FrameLayout mFragmentAgoraLiveStreamCommentFrameLayout;


    @BindView(R.id.surfaceViewLayout)
    public RelativeLayout mSurfaceViewLayout;
    @BindView(R.id.ray_first_view)
    public LottieAnimationView mAnimationRayFirstView;
    @BindView(R.id.ray_orange_view)
    public LottieAnimationView mAnimationRayOrangeView;

    /**
     * The like animation overlay is added into this layout by addAnimationLayout.
     */
    @BindView(R.id.comment_info_layout)
    public RelativeLayout mCommentInfoLayout;
    @BindView(R.id.iris_toolbar_layout)
    public RelativeLayout mIrisToolBarLayoutView;

    @BindView(R.id.cl_liveStreamV2_footer)
    public CardView mLSInfoBottomLayoutView;
    @BindView(R.id.live_stream_bottom_layout)
    public RelativeLayout mLiveStreamInfoBottomLayoutView;

    @BindView(R.id.btn_liveStreamV2_next)
    public MaterialButton mNextBtn;

    @BindView(R.id.live_stream_close_image)
    public AppCompatImageView mLiveStreamCloseImageView;
    @BindView(R.id.live_stream_setting_image)
    public AppCompatImageView mLiveStreamSettingImageView;

    @BindView(R.id.cl_liveStreamV2_picassoViewContainer)
    public ConstraintLayout mPicassoViewMainContainer;

    @BindView(R.id.cl_cardCreationV2_headerContainer)
    public ConstraintLayout mPicassoContainer;

    @BindView(R.id.tv_cardCreationV2_title)
    public AppCompatTextView mScreenTitleTextView;

    @BindView(R.id.live_stream_group_view)
    public AppCompatButton mLiveStreamGroupButtonView;

    @BindView(R.id.stream_title_text_input_layout)
    public TextInputLayout mStreamTitleInputLayoutView;

    @BindView(R.id.viewer_comment_info_layout)
    public RelativeLayout mViewerCommentInfoLayout;

    /**
     * onKeyboardHeightChanged moves this comment box vertically so it stays above the soft
     * keyboard.
     */
    @BindView(R.id.post_comment_layout)
    public RelativeLayout mPostCommentLayout;
    
    @BindView(R.id.progress_bar)
    public ProgressBar mProgressBar;

    @BindView(R.id.iris_info_layout)
    public RelativeLayout mIrisInfoLayoutView;

    @BindString(R.string.publishvideostream_video_streaming_camera_error)
    public String mFailedToConnectCamera;

    @BindView(R.id.switch_camera)
    public AppCompatImageView mSwitchCameraView;

    // slow network views

    @BindView(R.id.slow_network_main_layout)
    public RelativeLayout mSlowNetworkMainLayout;
    @BindView(R.id.slow_network_title_view)
    public AppCompatTextView mSlowNetworkTitleView;
    @BindView(R.id.slow_network_description_view)
    public AppCompatTextView mSlowNetworkDescriptionView;
    @BindView(R.id.live_stream_continue_button_view)
    public AppCompatButton mSlowNetworkContinueButtonView;

    @BindString(R.string.live_stream_slow_network_message)
    public String mSlowNetworkDescriptionText;

    @BindString(R.string.live_stream_slow_network_continue_text)
    public String mSlowNetworkContinueButtonText;

    @BindString(R.string.publishvideostream_slow_network_title)
    public String mSlowNetworkTitleText;

    @BindString(R.string.publishvideostream_slow_network_msg)
    public String mPublishStreamSlowNetworkMsg;

    @BindString(R.string.publishvideostream_slow_network_title)
    public String mPublishStreamSlowNetworkTitle;

    /**
     * Presenters below are injected by initializePresenters and bound to this view there. They are
     * null before onActivityCreated, which is why many callers check them for null first.
     */
    @Inject
    public CreateVideoStreamPresenter mCreateVideoStreamPresenter;

    @Inject
    public PingVideoStreamServerPresenter mPingVideoStreamServerPresenter;

    @Inject
    public FollowUnfollowUserPresenter mFollowUnfollowUserPresenter;

    @Inject
    public VideoStreamViewersPresenter mVideoStreamViewersPresenter;

    @Inject
    public StopVideoStreamingPresenter mStopVideoStreamingPresenter;

    @Inject
    public StartVideoStreamPresenter mStartVideoStreamPresenter;

    // initializing views

    @BindString(R.string.live_stream_write_title_text)
    public String mStreamWriteTitleText;

    @BindString(R.string.live_stream_info_text)
    public String mLiveStreamInfoText;

    @BindString(R.string.live_stream_initiazing_text)
    public String mLiveStreamInitializeText;

    @BindString(R.string.live_stream_initiazing_button_text)
    public String mLiveStreamInitializeButtonText;

    @BindView(R.id.live_stream_start_view)
    public AppCompatButton mLiveStreamStartButtonView;
    @BindView(R.id.live_stream_info_view)
    public AppCompatTextView mLiveStreamInfoView;

    @BindView(R.id.live_stream_initialize_button_view)
    public AppCompatButton mLivestreamInitializeButtonView;

    @BindView(R.id.live_stream_initialize_message_view)
    public AppCompatTextView mLiveStreamInitializeMessageView;

    @BindView(R.id.live_stream_bottom_view_container)
    public RelativeLayout mLiveStreamBottomViewContainer;

    @BindView(R.id.initialization_main_layout)
    public RelativeLayout mInitializeMainLayout;

    @BindString(R.string.enter_stream_title_message)
    public String mEmptyStreamTitleMessage;

    @BindString(R.string.fields_are_required)
    public String mValidationMsg;

    @BindString(R.string.publishvideostream_video_streaming_failed)
    public String mCreateVideoStreamFailedError;

    @BindString(R.string.publishvideostream_video_streaming_connection_failed)
    public String mConnectionFailedTryAgainMessage;

    @BindString(R.string.publishvideostream_video_streaming_start_failed)
    public String mStartVideoStreamFailedError;

    @BindString(R.string.publishvideostream_video_streaming_not_initiated_message)
    public String mStreamInitialisationFailedMessage;

    @BindString(R.string.exception_message_connection_failure)
    public String mNoInternetConnectionMsg;

    /**
     * Handles RTC and RTM tokens, cloud recording (acquire, start, status, stop), message history
     * and user loading; its answers return through the view callbacks of this class.
     */
    @Inject
    public AgoraPresenter mAgoraPresenter;

    @BindString(R.string.tag_static_text)
    public String mTagsLabel;

    @BindString(R.string.screen_label_group)
    public String mGroupNameText;

    @BindString(R.string.my_team)
    public String mMyTeamName;

    @BindString(R.string.create_forum_post_delete_error_message)
    public String mDeleteErrorMessage;

    @BindString(R.string.delete_comments_successful_message)
    public String mDeletedCardSuccessfully;

    @BindString(R.string.create_card_live_stream)
    public String mLiveStreamLabel;

    @BindString(R.string.some_thing_wrong_message)
    public String mSomeThingWentWrong;

    @BindString(R.string.private_livestream_alert_message)
    public String mPrivateLiveStreamAlertMessage;

    @BindString(R.string.no_comment_message)
    public String mNoCommentMessage;

    @BindString(R.string.no_user_found_message)
    public String mNoUsersMessage;

    @BindString(R.string.some_thing_wrong_message)
    public String mUploadFailureMessage;

    @BindString(R.string.publishvideostream_viewer_joined_livestream)
    public String mViewerJoinStreamMsg;

    @BindString(R.string.publishvideostream_viewer_liked_livestream)
    public String mViewerLikeStreamMsg;

    @BindString(R.string.decline_request_msg)
    public String mDeclineRequestMsg;

    @BindString(R.string.profile_screen_followers)
    public String mFollowersText;

    /**
     * Set in onCreate only when the host context implements LiveStreamingListener.
     */
    public LiveStreamingListener listener;

    private String agoraAppId;
    private String agoraToken;
    /**
     * The local user's id, also used as this device's RTC uid, the key of the current user in
     * broadcasterUsers and the isSelf test in the grid. It is 0 when there is no current user.
     */
    private int agoraUid;
    public List<String> selectedTopics = null;
    private long startTime = 0;
    private long presentTime = 0;
    private int countdown = 0;
    private String videoStreamVersion = "1";

    private int attempts = 0;
    private String channelName;
    private String contentId;
    /**
     * loadStreamViewers always asks for the first page: 10 items at offset 0.
     */
    private int pageSize = 10;
    private int pageOffset = 0;

    /**
     * Cache of loaded users keyed by user id, seeded in onCreate with the current user under
     * agoraUid. loadUserDetails reads and fills it, invite flags are kept on its entries, and grid
     * tiles look users up here.
     */
    public HashMap<Integer, User> broadcasterUsers = new HashMap<>();

    private boolean userRequestingToJoin;

    private boolean userRequestingToViewLiveStream;

    private String rtcToken;
    private String broadcasterIdToView;

    private Subscription subscription = Subscriptions.empty();

    /**
     * Plain viewers. Users move out of this map when they raise a hand or join the stage, and back
     * into it when they lower a hand or leave the stage.
     */
    private HashMap<Integer, User> allUsers = new HashMap<>();
    /**
     * Users with a raised hand. The invite limit in onClickSendInvite counts its size.
     */
    private HashMap<Integer, User> activeUsers = new HashMap<>();

    /**
     * Users on stage, including the host once showCardDetail adds the current user. Its size plus
     * allUsers' size is the participant count shown.
     */
    private HashMap<Integer, User> broadcastersById = new HashMap<>();
    /**
     * Keyed by sender id string, so each user who likes counts once: two likes from user "42"
     * leave one entry and a like count of 1.
     */
    private HashMap<String, User> usersByName = new HashMap<>();
    private String rtmToken;
    /**
     * Number of "in progress" history answers polled again so far; showMessageHistory resets it to
     * 0 on the first final answer.
     */
    private int lastEventIndex = 0;

    private String channelToJoin;

    /**
     * True from beginStreaming until a failure or stopBroadcast clears it. ensureBroadcastReady
     * and requestDefaultPermissions check it so the camera preview is not started twice.
     */
    private boolean broadcasting;
    /**
     * Single background thread that runs each delayed comment history fetch 5 seconds after it is
     * scheduled; showMessageHistory shuts it down when no further pages remain.
     */
    public ScheduledExecutorService scheduledExecutor = Executors.newSingleThreadScheduledExecutor();
    /**
     * Makes onResume register the keyboard observer only once, on the first resume after the RTM
     * service is injected.
     */
    private boolean isFirstLoad=true;
    /**
     * Card settings from the settings screen (request 115) or copied from an existing card by
     * populateCardSettings: provider, level, tags, language, permitted users and teams, and
     * prices.
     */
    private CardCreationSetting cardCreationSetting;
    private float brightnessLevel = 0f;
    /**
     * Holds the usable screen height in pixels (display height minus status bar) from
     * computeContentHeight; onKeyboardHeightChanged positions the comment box from it.
     */
    private int cameraIndex = 0;
    /**
     * Organization primary color parsed in onCreate; updateNextButtonState uses it for the enabled
     * Next button.
     */
    private int activeButtonColor = 0;

    /**
     * Child fragments found in setupChildFragments; the top one shows counts, likes and elapsed
     * time, the bottom one the controls, and the comment list the comments and panels.
     */
    private AgoraBottomViewFragment bottomViewFragment;
    private AgoraTopViewFragment topViewFragment;
    private AgoraCommentListFragment commentListFragment;
    private AgoraBroadCasterParticipantsBottomSheetFragment participantsBottomSheetFragment;
    private KeyboardHeightProvider keyboardHeightProvider;

    /**
     * Payload for a brand-new stream card. beginStreaming's non-broadcaster path builds it,
     * showCloudRecordingSettings fills its videoStream.uuid, and publishPostInsight sends it.
     */
    public PostInsight postInsight;

    // Receives the result of the provider image upload
    private BroadcastReceiver uploadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A "complete" status with a file link stores the uploaded image's CDN URL built from
            // the link handle, and clears the ready-for-upload flag so the second beginStreaming
            // call goes past the upload. Any other status shows the upload failure message and
            // hides the spinner. A complete status without a link or without settings does
            // nothing.
            if("complete".equalsIgnoreCase(intent.getStringExtra("status"))) {

                FileLink link = (FileLink) intent.getSerializableExtra("fileLink");
                if(link != null && (LiveStreamingFragment.this.cardCreationSetting != null)) {
                    LiveStreamingFragment.this.cardCreationSetting.mProviderUrl = "https://cdn.filestackcontent.com/" + link.getHandle();
                    LiveStreamingFragment.this.cardCreationSetting.mIsProviderImageReadyForUpload = false;

                    LiveStreamingFragment.beginStreamingFor(LiveStreamingFragment.this);
                }
            } else {
                LiveStreamingFragment.showMessageFor(LiveStreamingFragment.this, mUploadFailureMessage);
                LiveStreamingFragment.this.toggleProgressBar(false);
            }
        }
    };

    /**
     * Both callbacks adopt the sheet's maps as the new selection, so cancelling also replaces
     * selectedIds and selectedNames. Done then relabels the button for the tab it came from; any
     * tab other than Channel or Group resets both buttons to their defaults.
     */
    private SearchOptionBottomSheetFragment.SearchOptionBottomSheetDialogListener searchOptionListener = new SearchOptionBottomSheetFragment.SearchOptionBottomSheetDialogListener() {
        @Override
        public void onCancelSelection(String searchFilterName, HashMap<String, ArrayList<Integer>> searchFilterMap, HashMap<String, ArrayList<String>> searchFilterNameMap) {
            LiveStreamingFragment.this.selectedNames = searchFilterNameMap;
            LiveStreamingFragment.this.selectedIds = searchFilterMap;
        }

        @Override
        public void onDoneSelection(String searchFilterName, HashMap<String, ArrayList<Integer>> searchFilterMap, HashMap<String, ArrayList<String>> searchFilterNameMap, boolean isClearClick) {
            LiveStreamingFragment.this.selectedNames = searchFilterNameMap;
            LiveStreamingFragment.this.selectedIds = searchFilterMap;

            if("Channel".equalsIgnoreCase(searchFilterName)) {
                if (LiveStreamingFragment.this.selectedIds != null && LiveStreamingFragment.this.selectedIds.get("Channel") != null)
                {
                    // The count test uses the id list while the label counts the name list; the
                    // two lists are kept at the same length by the sheet.
                    int selected_channel_count = ((ArrayList) LiveStreamingFragment.this.selectedIds.get("Channel")).size();
                    if (selected_channel_count > 0) {
                        mLiveStreamChannelButtonView.setText(PresentationUtility.pluralize("Channel", ((ArrayList) LiveStreamingFragment.this.selectedNames.get("Channel")).size()));
                    } else {
                        mLiveStreamChannelButtonView.setText(mChannelNameText);
                    }
                }
                // Picking channels can add or drop the My Team entry (id 0), so privacy is
                // recomputed after each Channel selection.
                LiveStreamingFragment.this.updatePrivacyFromChannels();
            }
            else if("Group".equalsIgnoreCase(searchFilterName)) {
                if (LiveStreamingFragment.this.selectedIds != null && LiveStreamingFragment.this.selectedIds.get("Group") != null) {
                    int selected_group_count = ((ArrayList) LiveStreamingFragment.this.selectedIds.get("Group")).size();
                    if (selected_group_count > 0) {
                        mLiveStreamGroupButtonView.setText(PresentationUtility.pluralize("Group", ((ArrayList) LiveStreamingFragment.this.selectedNames.get("Group")).size()));
                    } else {
                        mLiveStreamGroupButtonView.setText(mGroupNameText);
                    }
                }
            }
            else {
                mLiveStreamChannelButtonView.setText(mMyTeamName);
                mLiveStreamGroupButtonView.setText(mGroupNameText);

            }

        }
    };

    private AgoraBroadCasterParticipantsBottomSheetFragment participantsSheet;

    private long startTimeMillis = 0;

    private int countdownSeconds = 0;

    private String channelId2;

    /**
     * The static accessors and setters below give anonymous runnables and callbacks access to
     * private state. incrementCountdownSeconds returns the value from before the increment, as
     * postfix ++ does.
     */
    public static int incrementCountdownSeconds(LiveStreamingFragment fragment) {
        return fragment.countdownSeconds++;
    }

    public static Handler getUiHandler(LiveStreamingFragment fragment) {
        return fragment.uiHandler;
    }

    public static void triggerRefreshViews(LiveStreamingFragment fragment) {
        fragment.refreshGridLayout(false);
    }

    public static void showMessageFor(LiveStreamingFragment fragment, String message) {
        fragment.showMessage(message);
    }

    /**
     * Both setters return their argument unchanged; setRecordingActive sets isStreaming, which
     * stopBroadcast checks.
     */
    public static boolean setBroadcasting(LiveStreamingFragment fragment, boolean broadcasting) {
        fragment.broadcasting = broadcasting;
        return broadcasting;
    }

    public static boolean setRecordingActive(LiveStreamingFragment fragment, boolean streaming) {
        fragment.isStreaming = streaming;
        return streaming;
    }

    public static Handler getParticipantHandler(LiveStreamingFragment fragment) {
        return fragment.participantHandler;
    }

    /**
     * Returns startTimeMillis, the counter that counterRunnable and setupTimerForCounter advance
     * and that is shown as elapsed time.
     */
    public static long getFirstMessageTime(LiveStreamingFragment fragment) {
        return fragment.startTimeMillis;
    }

    /**
     * The like overlay fills its parent except the bottom controls, because of the ABOVE rule.
     * likeAnimationHelper must already exist, which is why loadAnimations creates it right before
     * calling this.
     */
    private void addAnimationLayout() {
        try {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT);
            params.addRule(RelativeLayout.ABOVE, mLiveStreamBottomViewContainer.getId());
            likeAnimationHelper.setLayoutParams(params);
            mCommentInfoLayout.addView(likeAnimationHelper);
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e(" Exception caught in addAnimationLayout ==> %s ", e.getMessage());
            }
        }
    }

    // Shows either the V2 card creation container or the classic info layout.
    private void updateInfoLayoutVisibility() {
        // A per-user feature flag picks between the V2 card-creation container and the classic
        // layout; each branch hides the views of the other.
        if (LaunchDarklyManager.isCardCreationV2UiEnable(context, currentUser)) {
            mPicassoViewMainContainer.setVisibility(View.VISIBLE);
            mLiveStreamInfoBottomLayoutView.setVisibility(View.GONE);
            mIrisToolBarLayoutView.setVisibility(View.GONE);
            mIrisInfoLayoutView.setVisibility(View.GONE);
            mLiveStreamInfoView.setVisibility(View.GONE);
        } else {
            mPicassoViewMainContainer.setVisibility(View.GONE);
            mIrisInfoLayoutView.setVisibility(View.VISIBLE);
            mIrisToolBarLayoutView.setVisibility(View.VISIBLE);
            mLiveStreamInfoBottomLayoutView.setVisibility(View.VISIBLE);
            mLiveStreamInfoView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Prepares the classic layout's texts. For public content the Channel selection gets the "My
     * Team" entry through removeMyTeam(false); private content starts with the plain Channel
     * label. The Group button is shown only to users allowed to mark content private.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void configureLiveStreamInfo() {
        try {
            mStreamTitleView.setHint(mStreamWriteTitleText);
            mStreamTitleView.setHintTextColor(mWhiteColor);

            if (isPrivateContent) {
                mLiveStreamChannelButtonView.setText(mChannelNameText);
            } else {
                removeMyTeam(false);
                mLiveStreamChannelButtonView.setText(mMyTeamName);
            }
            mLiveStreamGroupButtonView.setVisibility(UserPermissionUtil.canMarkAsPrivate(currentUser) ? View.VISIBLE : View.GONE);
            mLiveStreamGroupButtonView.setText(mGroupNameText);
            mLiveStreamInfoView.setText(mLiveStreamInfoText);
            mLiveStreamStartButtonView.setText(mStartLiveStreamText);
            mLiveStreamStartButtonView.setTextColor(mWhiteColor);
            mStreamTitleView.getBackground().setColorFilter(mWhiteColor, PorterDuff.Mode.SRC_IN);
            // onTitleTouch returns false, so the EditText still receives the touch and places the
            // cursor normally.
            mStreamTitleView.setOnTouchListener((view, motionEvent) -> onTitleTouch(view, motionEvent));
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e(" Exception caught in configureLiveStreamInfo ==> %s ", e.getMessage());
            }
        }
    }

    /**
     * Merges the card's channels, non-curated channel ids, teams and permitted users into the
     * selection maps, skipping channel and team ids already selected. Only positive ids are used
     * for the duplicate check. Example: Channel ids [0, 5] and card channels 5 and 7 give
     * channelIds [5]; 5 is skipped and 7 appended, leaving [0, 5, 7]. Permitted users are appended
     * without a duplicate check.
     */
    private void addCardAccessIds(Card card) {
        if (selectedIds != null && selectedNames != null) {
            List<Integer> channelIds = null;
            if (selectedIds.get("Channel") !=null) {
                channelIds=new ArrayList<>();
                for (int value : selectedIds.get("Channel")) {
                    if (value > 0) {
                        channelIds.add(value);
                    }
                }
            }
            List<Integer> teamIds = null;
            // The team duplicate list is built only when Group already has entries; with an empty
            // Group list every card team is appended.
            if (selectedIds.get("Group")!=null && selectedIds.get("Group")!=null &&  selectedIds.get("Group").size()>0) {
                teamIds=new ArrayList<>();
                for (int value : selectedIds.get("Group")) {
                    if (value > 0) {
                        teamIds.add(value);
                    }
                }
            }
            if (card.channels!=null && card.channels.size()>0) {
                for (Channel channel:card.channels) {
                    if (channelIds !=null && channelIds.contains(channel.id)) {
                        continue;
                    }
                    // add(size, value) appends at the end, keeping the id list and name list at
                    // matching positions.
                    this.selectedIds.get("Channel").add(this.selectedIds.get("Channel").size(), channel.id);
                    this.selectedNames.get("Channel").add(this.selectedNames.get("Channel").size(), channel.label);
                }
            }
            if (card.nonCuratedChannelIds!=null && card.nonCuratedChannelIds.size()>0) {
                for (int value : card.nonCuratedChannelIds) {
                    if (channelIds !=null && channelIds.contains(value)) {
                        continue;
                    }
                    // Only the id list grows for non-curated channels, since they carry no label
                    // here.
                    this.selectedIds.get("Channel").add(this.selectedIds.get("Channel").size(), value);
                }
            }
            if (card.teams!=null && card.teams.size()>0) {
                for (TeamListItem team:card.teams) {
                    if (teamIds !=null && teamIds.contains(team.id)) {
                        continue;
                    }
                    this.selectedIds.get("Group").add(this.selectedIds.get("Group").size(), team.id);
                    this.selectedNames.get("Group").add(this.selectedNames.get("Group").size(), team.name);
                }
            }
            if (card.usersWithAccess!=null && card.usersWithAccess.size()>0) {
                for (User user:card.usersWithAccess) {
                    this.selectedIds.get("Individual").add(this.selectedIds.get("Individual").size(), user.id);
                    this.selectedNames.get("Individual").add(this.selectedNames.get("Individual").size(), user.name);
                }
            }
        }
    }

    /**
     * On first touch, the title becomes editable, the inline hint is cleared and the hint moves to
     * the surrounding input layout so it floats above the text.
     */
    private boolean onTitleTouch(View view, MotionEvent motionEvent) {
        mStreamTitleView.setFocusableInTouchMode(true);
        mStreamTitleView.setFocusable(true);
        mStreamTitleView.setHint("");
        mStreamTitleView.setCursorVisible(true);
        mStreamTitleInputLayoutView.setHint(mStreamWriteTitleText);
        return false;
    }

    /**
     * Finds the child fragments declared in the layout, binds the current user as broadcaster and
     * hides their containers until showResult reveals them. The participants sheet receives the
     * live map instances, not copies, so later changes to the maps reach it when its update
     * methods are called.
     */
    private void setupChildFragments() {
        bottomViewFragment = (AgoraBottomViewFragment) getChildFragmentManager()
                .findFragmentById(com.galvatro.R.id.agora_livestream_bottom_fragment);
        if (bottomViewFragment != null) {
            bottomViewFragment.bindUser("user_type_broadcaster", currentUser);
        }
        if (mFragmentAgoraLiveStreamBottomFrameLayout != null) {
            mFragmentAgoraLiveStreamBottomFrameLayout.setVisibility(View.GONE);
        }
        topViewFragment = (AgoraTopViewFragment) getChildFragmentManager()
                .findFragmentById(com.galvatro.R.id.agora_livestream_top_fragment);
        if (topViewFragment != null) {
            topViewFragment.bindUser("user_type_broadcaster", currentUser);
            // The viewer count starts at 0 before updateUsersCount fills in the real total.
            topViewFragment.setCount(0);
        }
        updateUsersCount();
        if (mFragmentAgoraLiveStreamTopFrameLayout != null) {
            mFragmentAgoraLiveStreamTopFrameLayout.setVisibility(View.GONE);
        }
        commentListFragment = (AgoraCommentListFragment) getChildFragmentManager()
                .findFragmentById(com.galvatro.R.id.agora_livestream_comment_fragment_tmp);
        if (mFragmentAgoraLiveStreamCommentFrameLayout !=null) {
            mFragmentAgoraLiveStreamCommentFrameLayout.setVisibility(View.GONE);
        }
        participantsSheet = AgoraBroadCasterParticipantsBottomSheetFragment.newInstance();
        if (participantsSheet != null) {
            participantsSheet.setParticipantData("user_type_broadcaster", broadcastersById, activeUsers, allUsers);
            participantsSheet.setListener(this);
        }
    }

    /**
     * Keyed by user.id, so putting an existing user replaces the entry; a null user or map is
     * ignored.
     */
    private void putUser(User user, HashMap<Integer, User> usersMap) {
        if (user != null && usersMap != null) {
            usersMap.put(user.id, user);
        }
    }

    private static void dismissDialog(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }

    /**
     * Accepting the private-stream alert from the settings path only marks the content private and
     * removes "My Team"; unlike onConfirmStartStream it does not start streaming.
     */
    private void onChannelConfirmed(DialogInterface dialogInterface, int i) {
        isPrivateContent = true;
        removeMyTeam(isPrivateContent);
        dialogInterface.dismiss();
    }

    /**
     * Joins the RTM channel and then lists its members, feeding each one to onMemberJoined through
     * handleExistingMembers. A failure at either step is ignored, so the lists stay as they were.
     */
    private void loadRtmChannelMembers() {

        if (mAgoraRTMService != null) {
            this.mAgoraRTMService.joinChannel(new ResultCallback<Void>() {
                @Override
                public void onSuccess(Void aVoid) {
                    mAgoraRTMService.getChannelMembers(new ResultCallback<List<RtmChannelMember>>() {
                        @Override
                        public void onSuccess(List<RtmChannelMember> rtmChannelMembers) {
                            forwardLoadMembers(LiveStreamingFragment.this, rtmChannelMembers);
                        }

                        @Override
                        public void onFailure(ErrorInfo errorInfo) {

                        }
                    });
                }

                @Override
                public void onFailure(ErrorInfo errorInfo) {

                }
            });
        }
    }

    /**
     * Every 10 seconds, on its own background thread, this adds 10 to the shared counter, passes
     * the counter divided by 1000 to scheduleTokenRenewal and saves it under the card id.
     * showResult later treats a non-zero saved value as an earlier session. Example: a counter of
     * 60000 is handed over as 60.
     */
    private void setupTimerForCounter() {
        try {
            Executors.newSingleThreadScheduledExecutor().scheduleAtFixedRate(new Runnable() {
                @Override
                public void run() {
                    setStartTimeMillis(LiveStreamingFragment.this, getFirstMessageTime(LiveStreamingFragment.this) + 10L);
                    mAgoraRTMService.scheduleTokenRenewal(getFirstMessageTime(LiveStreamingFragment.this) / 1000L);
                    PresentationUtility.saveLastLiveStreamTime(getContextFor(LiveStreamingFragment.this),
                            LiveStreamingFragment.this.card.id, getFirstMessageTime(LiveStreamingFragment.this));
                }
            }, 0L, 10L, TimeUnit.SECONDS);
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in setupTimerForCounter ==>> " + e.getMessage());
            }
        }
    }

    // Polls the cloud recording status every 20 seconds.
    private void setupTimerForCloudRecordingStatus() {
        try {
            cloudRecordingRunnable = new Runnable() {
                @Override
                public void run() {
                    // The poll repeats only while the handler, presenter, resource id and
                    // recording sid all exist. Once stopCloudRecording's caller clears them
                    // through resetStreamState, the next run does not repost and the loop ends.
                    if (getTimerHandler(LiveStreamingFragment.this) != null && mAgoraPresenter != null &&
                            getAccessToken(LiveStreamingFragment.this) != null
                            && getResourceToken(LiveStreamingFragment.this) != null) {
                        mAgoraPresenter.getRecordingStatus(getChannelName(LiveStreamingFragment.this),
                                LiveStreamingFragment.this.rtcToken,
                                LiveStreamingFragment.this.rtmToken,
                                getAccessToken(LiveStreamingFragment.this),
                                getResourceToken(LiveStreamingFragment.this), "mix");
                        getTimerHandler(LiveStreamingFragment.this).postDelayed(this, 20000L);
                    }
                }
            };
            // The first status query runs 20 seconds after initTimers, not immediately.
            cloudRecordingHandler.postDelayed(cloudRecordingRunnable, 20000L);
        } catch (Exception ex) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in setupTimerForCloudRecordingStatus ==>> %s ", ex.getMessage());
            }
        }
    }

    /**
     * Shows the counter as a formatted duration, then adds 1000 ms and reposts itself a second
     * later; it keeps running as long as statusHandler exists.
     */
    public Runnable counterRunnable = new Runnable() {
        @Override
        public void run() {
            if (getTopViewFragment(LiveStreamingFragment.this) != null) {
                getTopViewFragment(LiveStreamingFragment.this)
                        .setElapsedTime(Utils.formatDuration(getFirstMessageTime(LiveStreamingFragment.this)));
            }
            setStartTimeMillis(LiveStreamingFragment.this, getFirstMessageTime(LiveStreamingFragment.this) + 1000L);
            if (LiveStreamingFragment.this.statusHandler != null) {
                LiveStreamingFragment.this.statusHandler.postDelayed(this, 1000L);
            }
        }
    };

    /**
     * Called from showViewerMode once the stream is live. Handler() binds to the calling thread's
     * looper, so this must run on the main thread. The handlers are created before the timers that
     * post to them.
     */
    private void initTimers() {
        statusHandler = new Handler();
        cloudRecordingHandler = new Handler();
        if (statusHandler != null) {
            statusHandler.postDelayed(counterRunnable, 0);
        }
        setupTimerForCounter();
        setupTimerForCloudRecordingStatus();
    }

    /**
     * Posts the changed card on the default EventBus so other screens holding the same card can
     * refresh it.
     */
    private void postUpdateCardEvent(Card card) {
        UpdateCardEvent updateCardEvent = new UpdateCardEvent();
        updateCardEvent.card = card;
        EventBus.getDefault().post(updateCardEvent);
    }

    /**
     * Example: a 2400 px tall display with an 80 px status bar stores 2320 in cameraIndex.
     */
    private void computeContentHeight() {

        DisplayMetrics displaymetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        this.cameraIndex = displaymetrics.heightPixels - getStatusBarHeight();
    }

    /**
     * Reports whether the uid is a key of broadcastersById. onMemberJoined uses it to skip members
     * already on stage.
     */
    private boolean containsUserId(int uid) {
        if (this.broadcastersById != null && this.broadcastersById.size() > 0) {
            for (Map.Entry<Integer, User> next : this.broadcastersById.entrySet()) {
                if (next != null && next.getKey().intValue() == uid) {
                    return true;
                }
            }
        }
        return false;
    }

    private void addComment(Comment comment) {
        if (this.commentListFragment != null) {
            this.commentListFragment.addNewComment(comment);
        }
    }

    /**
     * mProviderUrl holds a local file path at this point. The file is handed to UploadService as a
     * single selection, and the result comes back through uploadReceiver, which replaces the path
     * with the uploaded URL.
     */
    private void uploadProviderFile() {
        if (cardCreationSetting != null && PresentationUtility.isNonBlank(cardCreationSetting.mProviderUrl)) {
            File file = new File(cardCreationSetting.mProviderUrl);
            ArrayList arrayList = new ArrayList<>();
            arrayList.add(ImageUtil.selectionFromFile(file));
            Util.initializeClient(FilestackUtil.getConfig(context, currentUser), null);
            Intent intent = new Intent(context, UploadService.class);
            intent.putExtra("selectionList", arrayList);
            context.startService(intent);
        }
    }

    /**
     * Non-blank V2 title text; the Next button is enabled only while this holds.
     */
    private boolean isTitleValid() {
        return (mEdtLSTitleFieldV2 != null && mEdtLSTitleFieldV2.getText() != null && PresentationUtility.isNonBlank(mEdtLSTitleFieldV2.getText().toString()));
    }

    /**
     * Offers a single option chosen from isBroadcastStarted ("Share Screen" or "Stop Share
     * Screen"), and the choice is passed on to startBroadcast(true) or startBroadcast(false).
     */
    private void showBottomSheetDialog() {
        List<String> list = new ArrayList<>();
        if (isBroadcastStarted) {
            list.add("Stop Share Screen");
        } else {
            list.add("Share Screen");
        }

        bottomSheetDialog = new AgoraLiveStreamBottomSheetDialog(context,card, currentUser,organization,listener.getSessionManager(),list,new AgoraLiveStreamBottomSheetDialog.OnBottomSheetItemClickListener() {
            @Override
            public void onShareOptionSelected(String option) {
                if (option.equalsIgnoreCase("Share Screen")) {
                    startBroadcast(true);
                } else if (option.equalsIgnoreCase("Stop Share Screen")) {
                    startBroadcast(false);
                }
            }

            @Override
            public void onDialogAttached(AgoraLiveStreamBottomSheetDialog bottomSheetDialog) {
               bottomSheetDialog.dismiss();
            }
        });
        bottomSheetDialog.show();
    }

    /**
     * Set to Integer.MAX_VALUE in onCreate. It is the uid handed to the share client in
     * startBroadcast and removed in onShareScreenStopped, so join, offline and video events for
     * this uid are handled as the screen-share stream.
     */
    private int hostUid;

    private boolean isStreamEnded;

    /**
     * Set by showCardDetail. stopBroadcast runs only while it is true and clears it first, so a
     * second stop request does nothing.
     */
    private boolean isStreaming;

    /**
     * onCreateView fills appId from getAgoraApiEndpoint, channelLabel from getAgoraApplicationId
     * and channelId from getAgoraAuthorizationHeader, all for the user's organization; presenter
     * calls pass the three together.
     */
    private String appId;

    private String channelLabel;

    public String streamTitle;

    private String channelId;

    /**
     * Tags chosen on the settings screen (request 115); new posts send them as topics.
     */
    public List<String> topics = null;

    private long elapsedMillis = 0L;

    /**
     * Paging offset into the RTM message history. It advances by the number of comments received,
     * or by the page size when a page held no comments but more than 10 messages.
     */
    private int commentOffset = 0;

    public static long setStartTimeMillis(LiveStreamingFragment fragment, long startTimeMillis) {
        fragment.startTimeMillis = startTimeMillis;
        return startTimeMillis;
    }

    /**
     * Adds a like heart of random size and moves it along the helper's path over a random duration
     * plus 4000 ms. Example: at fraction 0.25 of a 400 px path, the heart is drawn at the point
     * 100 px along it.
     */
    private void createLikeImageView(LikeAnimationHelper likeAnimationHelper) {
        try {
            final ImageView imageView = new ImageView(context);
            imageView.setLayoutParams(new RelativeLayout.LayoutParams(this.likeAnimationHelper.getRandomNumer(), this.likeAnimationHelper.getRandomNumer()));
            imageView.setImageResource(R.drawable.ic_animation_like);
            likeAnimationHelper.addView(imageView);
            ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, 1f);
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                public float[] position = new float[2];
                // The path is measured as closed (true), so getLength includes the segment back to
                // the start.
                public PathMeasure pathMeasure = new PathMeasure(getLikeAnimationHelper(LiveStreamingFragment.this).getPath(), true);

                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    valueAnimator.getDuration();
                    float fraction = valueAnimator.getAnimatedFraction();
                    pathMeasure.getPosTan(pathMeasure.getLength() * fraction, position, null);
                    imageView.setX(position[0]);
                    imageView.setY(position[1]);
                    // The heart is removed once past half its path; the end listener's removeView
                    // then finds no child and does nothing.
                    if (fraction > 0.5) {
                        likeAnimationHelper.removeView(imageView);
                    }
                }
            });

            valueAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    likeAnimationHelper.removeView(imageView);
                }
            });
            valueAnimator.setDuration(this.likeAnimationHelper.getRandomDuration() + 4000);
            valueAnimator.start();
        } catch (Exception e) {
            if (EdDataConstant.DEBUG)
                Timber.e(" Exception caught in createLikeImageView ==> %s ", e.getMessage());
        }

    }

    /**
     * Posted from onCreateView so it runs after the first layout pass, once the fragment's views
     * are attached to the window.
     */
    private void startKeyboardHeightProvider() {
        keyboardHeightProvider.start();
    }

    /**
     * Replaces the set-up views with the initializing screen while the preview and stream start.
     */
    private void showInitializeView() {
        mPicassoContainer.setVisibility(View.GONE);
        mInitializeMainLayout.setVisibility(View.VISIBLE);
        mLivestreamInitializeButtonView.setText(mLiveStreamInitializeButtonText);
        mLiveStreamInitializeMessageView.setText(mLiveStreamInitializeText);
        hideStreamInfoViews();
    }

    public static long getElapsedMillis(LiveStreamingFragment fragment) {
        return fragment.elapsedMillis;
    }

    /**
     * Runs only when the settings result says it came from chat. A title and at least one group or
     * channel start streaming straight away; otherwise the private-stream alert asks first, and
     * confirming only makes the content private without starting.
     */
    private void showStartStreamDialog(boolean isHostLogin) {
        if (isHostLogin) {
            if (PresentationUtility.isNonBlank(streamTitle)) {
                if (selectedIds != null && selectedIds.size() > 0 && (selectedIds.get("Group").size() > 0 || selectedIds.get("Channel").size() > 0)) {
                    beginStreaming();
                } else {
                    DialogBuilderUtil.showAlertDialog(context, mAlertText, mPrivateLiveStreamAlertMessage, mSlowNetworkDialogueYes, mSlowNetworkDialogueNo, (dialogInterface, i) -> onChannelConfirmed(dialogInterface, i), (dialogInterface, i) -> dismissDialog(dialogInterface, i),true,currentUser!=null?currentUser.organizationId:0);
                }
            } else {
                showMessage(mEmptyStreamTitleMessage);
            }
        }
    }

    /**
     * The lastmile quality value decides the next step: a value accepted by isValidOption starts
     * streaming, otherwise the slow-network view appears.
     */
    private void handleConnectionQuality(int stats) {
        hideLoading();
        showJoinSlowDataMessage(false);
        if (AgoraUtility.isValidOption(stats)) {
            beginStreaming();
        } else {
            showSlowNetworkView();
        }
    }

    public static long setElapsedMillis(LiveStreamingFragment fragment, long elapsedMillis) {
        fragment.elapsedMillis = elapsedMillis;
        return elapsedMillis;
    }

    /**
     * Runs once per stream because isStreaming is cleared first. The end notice is sent over RTM
     * and logout follows on success and failure alike. Recording is stopped before
     * resetStreamState clears the resource id and sid it needs, the card is refreshed and the
     * server stream stopped, the status poll is removed and the saved live id dropped.
     */
    private void stopBroadcast() {
        if (isStreaming) {
            showJoinSlowDataMessage(false);
            isStreaming = false;
            if (mAgoraLiveStreamService != null) {
                mAgoraLiveStreamService.setRemoteVideo(mVideoGridContainer, 1, participantsSheet != null && participantsSheet.isParticipantListOpen());
            }
            if (mAgoraRTMService != null) {
                mAgoraRTMService.sendEndStreamMessage(new ResultCallback<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        mAgoraRTMService.logout();
                    }

                    @Override
                    public void onFailure(ErrorInfo errorInfo) {
                        mAgoraRTMService.logout();
                    }
                });
            }
            stopCloudRecording();
            if (mStopVideoStreamingPresenter != null && card != null && card.videoStream != null) {
                mCreateVideoStreamPresenter.getCard(card.id, currentUser.uid);
                mStopVideoStreamingPresenter.stopStream(card.videoStream.id);
            }
            resetStreamState();
            if (cloudRecordingHandler != null)
                cloudRecordingHandler.removeCallbacks(cloudRecordingRunnable);
            PresentationUtility.removeLiveStreamId(context, card.id);
        }
    }

    /**
     * Called when the RTC channel is left; the stop steps are skipped once isStreamEnded is set.
     */
    private void stopBroadcastIfActive() {
        if(!isStreamEnded){
            stopBroadcast();
        }
    }

    public static AgoraTopViewFragment getTopViewFragment(LiveStreamingFragment fragment) {
        return fragment.topViewFragment;
    }

    /**
     * After 5 seconds on the executor thread, this hops to the UI thread and asks for the next
     * page of one day of history, oldest first. It uses the current commentOffset and the resource
     * id kept from an "in progress" answer.
     */
    private void scheduleFetchComments() {
        try {
            if (scheduledExecutor == null)
                scheduledExecutor = Executors.newSingleThreadScheduledExecutor();
            scheduledExecutor.schedule(new Runnable() {
                @Override
                public void run() {
                    if (getHostActivity(LiveStreamingFragment.this) != null)
                        getHostActivity(LiveStreamingFragment.this).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    if (mAgoraPresenter != null) {
                                        RtmMessageHistoryResourceAPIParameters parameters = new RtmMessageHistoryResourceAPIParameters();
                                        parameters.filterDestination = LiveStreamingFragment.getChannelName(LiveStreamingFragment.this);
                                        parameters.filterStartTime = DateTimeUtil.previousDayUtcDateTime();
                                        parameters.filterEndTime = DateTimeUtil.currentUtcDateTime();
                                        parameters.limit = EdPresentationConstant.LIVE_STREAM_COMMENTS_LIMIT;
                                        parameters.offset = LiveStreamingFragment.this.commentOffset;
                                        parameters.order = Card.ORDER_TYPE_ASC;
                                        parameters.resourceId = LiveStreamingFragment.this.streamToken;
                                        mAgoraPresenter.getHistoricalMessages(appId, channelLabel, channelId, parameters);
                                    }
                                } catch (Exception e) {
                                    if (EdDataConstant.DEBUG)
                                        Timber.e("Exception caught in fetchComments in run ==>> %s", e.getMessage());
                                }
                            }
                        });

                }
            }, 5L, TimeUnit.SECONDS);
        } catch (Exception e) {
            if (EdDataConstant.DEBUG)
                Timber.e("Exception caught in fetchComments ==>> " + e.getMessage());
        }
    }

    /**
     * Only the local uid's reports count. Both qualities must fail isValidOption. Example:
     * starting at 0, six poor reports raise the count to 6, and the seventh opens the dialog.
     * While that dialog is shown, further poor reports only increase the count; after it closes,
     * the next poor report opens it again.
     */
    private void handleStreamStatusUpdate(int uid, int txQuality, int rxQuality) {
        if (!isStreamEnded) {
            if (uid == agoraUid && !AgoraUtility.isValidOption(txQuality) && !AgoraUtility.isValidOption(rxQuality)) {
                if (slowNetworkCount > 5 && !hasContinuedSlowNetwork) {
                    showStreamInterruptedDialog();
                } else {
                    slowNetworkCount++;
                }
            }
            applyStreamStatus(uid, txQuality, rxQuality);
        }
    }

    // Shows or hides the slow-network notice while joining
    private void showJoinSlowDataMessage(boolean show) {
        mSlowNetworkMainLayout.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    // Flags the grid tile of a user whose network quality changed, as the viewer screen does
    private void applyStreamStatus(int uid, int txQuality, int rxQuality) {
        boolean networkProblem = AgoraUtility.isValidOption(txQuality) || AgoraUtility.isValidOption(rxQuality);
        mVideoGridContainer.setNetworkProblem(uid, uid == agoraUid, networkProblem);
    }

    // Clears the recording resource ids and the broadcast flags once the stream has stopped
    private void resetStreamState() {
        accessToken = null;
        channelId2 = null;
        broadcasting = false;
        isBroadcastStarted = false;
    }

    /**
     * Skips the update when the fragment has no context or activity or the activity is finishing,
     * since the views may already be gone.
     */
    private void showSlowNetworkView() {
        if (context != null && activity != null && getActivity() != null && !getActivity().isFinishing()) {
            mSlowNetworkMainLayout.setVisibility(View.VISIBLE);
            mSlowNetworkDescriptionView.setText(mSlowNetworkDescriptionText);
            mSlowNetworkTitleView.setText(mSlowNetworkTitleText);
            mSlowNetworkContinueButtonView.setText(mSlowNetworkContinueButtonText);
            mInitializeMainLayout.setVisibility(View.GONE);
        }
    }

    public static int getHostUid(LiveStreamingFragment fragment) {
        return fragment.hostUid;
    }

    /**
     * The screen-share uid always gets a tile and touches no list. Any other uid gets a tile only
     * while fewer than 4 users are on stage; it then moves out of the viewer and raised-hand
     * lists, loses its invite flag, and any decline panel naming it is hidden. Example: with host
     * plus 3 co-broadcasters, a fifth uid gets no tile, but the count is still refreshed.
     */
    private void handleUserJoined(int uid) {
        if (uid == hostUid) {
            mAgoraLiveStreamService.addRemoteVideo(context, mVideoGridContainer, uid, this, participantsSheet != null && participantsSheet.isParticipantListOpen());
            return;
        }
        if (mAgoraLiveStreamService != null && broadcastersById.size() < 4) {
            mAgoraLiveStreamService.addRemoteVideo(context, mVideoGridContainer, uid, this, participantsSheet != null && participantsSheet.isParticipantListOpen());
            User user = getUserFromMap(uid, broadcasterUsers);
            if (user != null) {
                user.isInvited = false;
                putUser(user, broadcastersById);
                if (commentListFragment.getMessage().equals(String.format(mDeclineRequestMsg, user.name))) {
                    commentListFragment.hidePanelView();
                }
            }
            removeUserFromMap(uid, allUsers);
            removeUserFromMap(uid, activeUsers);
            if (participantsSheet != null) {
                participantsSheet.updateRaiseHandsSection(activeUsers);
                participantsSheet.updateCoBroadcasterSection(broadcastersById);
                participantsSheet.updateViewersSection(allUsers);
            }
        }
        updateUsersCount();

    }

    /**
     * Loads the first page (offset 0) of the last day's history, and only for users allowed to
     * comment. showResult calls it when an earlier session was saved, and the connection callback
     * calls it on reconnect.
     */
    private void fetchAllComments() {
        try {
            if (mAgoraPresenter != null && UserPermissionUtil.canCreateComment(currentUser)) {
                RtmMessageHistoryResourceAPIParameters parameters = new RtmMessageHistoryResourceAPIParameters();
                parameters.filterDestination = channelName;
                parameters.filterStartTime = DateTimeUtil.previousDayUtcDateTime();
                parameters.filterEndTime = DateTimeUtil.currentUtcDateTime();
                parameters.limit = EdPresentationConstant.LIVE_STREAM_COMMENTS_LIMIT;
                parameters.offset = 0;
                parameters.order = Card.ORDER_TYPE_ASC;
                mAgoraPresenter.getHistoricalMessages(appId, channelLabel, channelId, parameters);
            }
        } catch (Exception e) {
            if (EdDataConstant.DEBUG)
                Timber.e("Exception caught in getAllComments %s==>> ", e.getMessage());
        }

    }

    private void handleUserOffline(int uid, int reason) {
        // The screen-share stream only loses its tile; no list or count changes for it.
        if (uid == hostUid) {
            mAgoraLiveStreamService.removeRemoteVideo(context, mVideoGridContainer, uid, participantsSheet != null && participantsSheet.isParticipantListOpen());
            return;
        }
        // Quitting or becoming audience moves a broadcaster back to the audience; dropping offline
        // removes the user from every list. Other codes change no list but still refresh the count.
        if (reason == Constants.USER_OFFLINE_BECOME_AUDIENCE || reason == Constants.USER_OFFLINE_QUIT) {
            if (mAgoraLiveStreamService != null) {
                mAgoraLiveStreamService.removeRemoteVideo(context, mVideoGridContainer, uid, participantsSheet != null && participantsSheet.isParticipantListOpen());
                User user = getUserFromMap(uid, broadcastersById);
                if (user != null) {
                    putUser(user, allUsers);
                }
                removeUserFromMap(uid, broadcastersById);
                if (participantsSheet != null) {
                    participantsSheet.updateCoBroadcasterSection(broadcastersById);
                    participantsSheet.updateViewersSection(allUsers);
                }
            }
        } else if (reason == Constants.USER_OFFLINE_DROPPED) {
            removeUserFromMap(uid, allUsers);
            removeUserFromMap(uid, broadcastersById);
            removeUserFromMap(uid, activeUsers);
            if (participantsSheet != null) {
                participantsSheet.updateRaiseHandsSection(activeUsers);
                participantsSheet.updateCoBroadcasterSection(broadcastersById);
                participantsSheet.updateViewersSection(allUsers);
            }
        }
        updateUsersCount();
    }

    /**
     * Starts mixed-mode recording with the acquired resource id in accessToken, the local uid and
     * storage tied to the card id. cloudRecordingConfig must be non-null, since storageConfig is
     * read from it.
     */
    private void startCloudRecording() {
        if (mAgoraPresenter != null && cloudRecordingConfig.storageConfig != null) {
            CloudRecordingParameter cloudRecordingParameter = new CloudRecordingParameter();
            cloudRecordingParameter.channelName = channelName;
            cloudRecordingParameter.uid = String.valueOf(agoraUid);
            cloudRecordingParameter.clientRequest = new ClientRequestParameter();
            cloudRecordingParameter.clientRequest.recordingConfig = AgoraUtility.createRecordingConfig();
            cloudRecordingParameter.clientRequest.storageConfig = AgoraUtility.createStorageConfig(cloudRecordingConfig, card.id);
            mAgoraPresenter.startCloudRecording(appId, channelLabel, channelId, accessToken, "mix", cloudRecordingParameter);
        }
    }

    public static Handler getTimerHandler(LiveStreamingFragment fragment) {
        return fragment.cloudRecordingHandler;
    }

    /**
     * Example: a card with no metadata gives id 0, the card's skill level and the lowercased
     * Card.FREE plan.
     */
    private CardLevel buildCardLevel(Card card) {
        if(card == null) {
            return null;
        }
        CardLevel cardLevel = new CardLevel();
        CardMetadatum cardMetadatum = card.cardMetadatum;
        cardLevel.id = cardMetadatum != null ? cardMetadatum.id : 0;
        cardLevel.level = card.skillLevel;
        cardLevel.plan = cardMetadatum == null || cardMetadatum.plan == null ? Card.FREE.toLowerCase() : cardMetadatum.plan;
        return cardLevel;
    }

    private void onLiveStreamSettingClick() {
        liveStreamSettingAction();
    }

    /**
     * Sets up the local camera view in the grid; updateStreamFor and initAgoraSdk call it.
     */
    private void startBroadcast() {
        mAgoraLiveStreamService.setupLocalVideo(context, mVideoGridContainer, 1, false, this, participantsSheet != null && participantsSheet.isParticipantListOpen());
    }

    public static String getAccessToken(LiveStreamingFragment fragment) {
        return fragment.accessToken;
    }

    /**
     * Counts cached users with a pending invite. The invite and accept handlers add this to the
     * active stream count so that on-stage users and pending invites together never pass 4.
     */
    private int countInvitedUsers() {
        int count = 0;
        try {
            for (Map.Entry<Integer, User> entry : broadcasterUsers.entrySet()) {
                User user = entry.getValue();
                if (user.isInvited) {
                    count++;
                }
            }
        } catch (Exception e) {
            if (EdDataConstant.DEBUG)
                Timber.e("Exception caught in getInvitedUserSize %s==>> ", e.getMessage());
        }
        return count;
    }

    /**
     * Accepting the private-stream alert from the start button makes the stream private and starts
     * it at once.
     */
    private void onConfirmStartStream(DialogInterface dialog, int index) {
        isPrivateContent=true;
        beginStreaming();
        dialog.dismiss();
    }

    /**
     * Needs both the resource id and the recording sid; without them (for example when recording
     * never started) nothing is sent.
     */
    private void stopCloudRecording() {
        if (mAgoraPresenter != null && accessToken != null && channelId2 != null) {
            CloudRecordingParameter cloudRecordingParameter = new CloudRecordingParameter();
            cloudRecordingParameter.channelName = channelName;
            cloudRecordingParameter.clientRequest = new ClientRequestParameter();
            mAgoraPresenter.stopCloudRecording(appId, channelLabel, channelId, accessToken, channelId2, "mix", cloudRecordingParameter);
        }
    }

    public static String getResourceToken(LiveStreamingFragment fragment) {
        return fragment.channelId2;
    }

    private static void onCancelStartStream(DialogInterface dialog, int index) {
        dialog.dismiss();
    }

    /**
     * Saved camera and microphone states; stopScreenSharing replays them through the mute handlers
     * after a share ends.
     */
    private boolean isVideoMuted;

    private boolean isAudioMuted;

    /**
     * The forward methods below let anonymous classes reach private methods; each one only
     * delegates.
     */
    public static void forwardHandleChannelMessage(LiveStreamingFragment fragment, String firstValue, String secondValue,
                                                   boolean flag) {
        fragment.handleChannelMessage(firstValue, secondValue, flag);
    }

    public static int getLocalUserId(LiveStreamingFragment fragment) {
        return fragment.agoraUid;
    }

    public static String getAppId(LiveStreamingFragment fragment) {
        return fragment.appId;
    }

    private int getScreenHeight() {
        try {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            return displayMetrics.heightPixels;
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) Timber.e("Exception caught in getScreenHeight ==> %s ", e.getMessage());
        }
        return 0;
    }

    public static LikeAnimationHelper getLikeAnimationHelper(LiveStreamingFragment fragment) {
        return fragment.likeAnimationHelper;
    }

    /**
     * Takes no arguments: onCreate reads every input (user, organization, card) from the host
     * activity through LiveStreamingListener.
     */
    public static LiveStreamingFragment newInstance() {
        return new LiveStreamingFragment();
    }

    public static void forwardLoadMembers(LiveStreamingFragment fragment, List list) {
        fragment.handleExistingMembers(list);
    }

    public static void forwardHandlePeerMessage(LiveStreamingFragment fragment, String message, String peerId) {
        fragment.handlePeerMessage(message, peerId);
    }

    public static boolean forwardIsParticipantRequested(LiveStreamingFragment fragment, int uid) {
        return fragment.containsUserId(uid);
    }

    public static void forwardLoadUserDetails(LiveStreamingFragment fragment, String userUid, boolean forceLoad, UserDetailsCallback userDetailsCallback) {
        fragment.loadUserDetails(userUid, forceLoad, userDetailsCallback);
    }

    public static void forwardSetGridVideoMuted(LiveStreamingFragment fragment, int uid, boolean muted) {
        fragment.setGridVideoMuted(uid, muted);
    }

    /**
     * Returns isTitleValid's answer; the title watcher uses it to enable or disable the Next
     * button.
     */
    public static boolean forwardIsHostStreaming(LiveStreamingFragment fragment) {
        return fragment.isTitleValid();
    }

    /**
     * Returns the raised-hand map (activeUsers) itself, so callers that change it change the
     * fragment's state.
     */
    public static HashMap getRaisedHandUsers(LiveStreamingFragment fragment) {
        return fragment.activeUsers;
    }

    public static HashMap getAllUsers(LiveStreamingFragment fragment) {
        return fragment.allUsers;
    }

    public static void forwardPutUser(LiveStreamingFragment fragment, User user, HashMap map) {
        fragment.putUser(user, map);
    }

    public static void forwardRefreshUsersCount(LiveStreamingFragment fragment) {
        fragment.updateUsersCount();
    }

    public static String getChannelLabel(LiveStreamingFragment fragment) {
        return fragment.channelLabel;
    }

    public static String getChannelId(LiveStreamingFragment fragment) {
        return fragment.channelId;
    }

    public static String getChannelName(LiveStreamingFragment fragment) {
        return fragment.channelName;
    }

    public static void forwardRefreshView(LiveStreamingFragment fragment) {
        fragment.fetchAllComments();
    }

    public static void forwardRemoveUserFromMap(LiveStreamingFragment fragment, int uid, HashMap map) {
        fragment.removeUserFromMap(uid, map);
    }

    public static LiveStreamingActivity getHostActivity(LiveStreamingFragment fragment) {
        return fragment.activity;
    }

    private void setParticipantMuteState(int uid, boolean muted) {
        if (participantsSheet != null) {
            participantsSheet.updateCoBroadcasterMuteState(uid, muted);
        }
    }

    private void onParticipantMuteChanged(int uid, boolean muted) {
        setParticipantMuteState(uid, muted);
    }

    public static void forwardParticipantMuteState(LiveStreamingFragment fragment, int uid, boolean muted) {
        fragment.setParticipantMuteState(uid, muted);
    }

    /**
     * The isSelf flag tells the grid whether the uid is the local user, whose tile is handled
     * differently.
     */
    private void setGridAudioMuted(int uid, boolean muted) {
        if (mVideoGridContainer != null) {
            mVideoGridContainer.setAudioMuteVisible(uid, uid == agoraUid, muted);
        }
    }

    public static void forwardSetGridAudioMuted(LiveStreamingFragment fragment, int uid, boolean muted) {
        fragment.setGridAudioMuted(uid, muted);
    }

    /**
     * Plays the two looping initializing animations, then creates the like helper and attaches it;
     * the attach step depends on the helper existing.
     */
    private void loadAnimations() {
        try {
            mAnimationRayOrangeView.setAnimation(com.galvatro.R.raw.slow_network_initialise);
            mAnimationRayOrangeView.loop(true);
            mAnimationRayOrangeView.playAnimation();

            mAnimationRayFirstView.setAnimation(com.galvatro.R.raw.network_initialise);
            mAnimationRayFirstView.loop(true);
            mAnimationRayFirstView.playAnimation();

            likeAnimationHelper = new LikeAnimationHelper(context);
            addAnimationLayout();
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e(" Exception caught in loadAnimation ==> %s ", e.getMessage());
        }
    }

    private void setGridVideoMuted(int uid, boolean muted) {
        if (mVideoGridContainer != null) {
            mVideoGridContainer.setVideoMuteVisible(uid, uid == agoraUid, muted);
        }
    }

    // Re-applies the current mute states once screen sharing stops
    private void stopScreenSharing() {
        // The share client is stopped before the saved mute states are re-applied, and the bottom
        // bar icons show the inverse of each muted flag (active = not muted).
        screenSharingClient.stop(context);
        onClickMuteVideo(isVideoMuted);
        bottomViewFragment.setVideoActivated(!isVideoMuted);
        onClickMuteAudio(isAudioMuted);
        bottomViewFragment.setMicrophoneActivated(!isAudioMuted);
    }

    /**
     * Converts each history entry whose payload has a comment into a Comment with text and time
     * but no user, running on the io scheduler. The callback fires on completion from the io
     * thread, not the main thread. With a null history or message list the callback is never
     * called.
     */
    private void fetchCommentsFromHistory(RtmMessageHistory rtmMessage, CommentDetailsCallback callback) {
        ArrayList<Comment> comments = new ArrayList<>();
        final int[] position = {-1};
        final boolean[] isCompleted = {false};
        if (rtmMessage != null) {
            try {
                List<RtmHistoricalMessage> messages = rtmMessage.messages;
                if (messages != null) {
                    Observable.from(messages)
                            .subscribeOn(Schedulers.io())
                            .observeOn(Schedulers.io())
                            .subscribe(new Observer<RtmHistoricalMessage>() {
                                @Override
                                public void onCompleted() {
                                    isCompleted[0] = true;
                                    callback.onCommentsReceived(comments);
                                }

                                @Override
                                public void onError(Throwable throwable) {
                                }

                                @Override
                                public void onNext(RtmHistoricalMessage historicalMessage) {
                                    RtmMessagePayload payload = AgoraUtility.parseRtmMessagePayload(historicalMessage.payload);
                                    if (payload != null && payload.comment != null) {
                                        Comment comment = new Comment();
                                        comment.comment = payload.comment;
                                        comment.createdAt = payload.createdAt;
                                        position[0]++;
                                        comments.add(comment);
                                    }
                                }
                            });
                }
            } catch (Exception e) {
                if (EdDataConstant.hasLoadedSettings)
                    Timber.e("Exception caught in getOnlyComments ==>> %s ", e.getMessage());
            }
        }
    }

    /**
     * The slow-network dialog's "no" answer; clearing the flag lets a later poor report show the
     * dialog again.
     */
    private void onEndDialogDismiss(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        hasContinuedSlowNetwork = false;
    }

    /**
     * The slow-network dialog's "yes" answer opens the end-stream confirmation instead of ending
     * at once.
     */
    private void onEndDialogConfirm(DialogInterface dialogInterface, int i) {
        showEndStreamDialog();
        dialogInterface.dismiss();
        hasContinuedSlowNetwork = false;
    }

    /**
     * Acquires a recording resource for the channel named by the config's uuid, valid for 24
     * hours; without storage settings nothing is requested.
     */
    private void startCloudRecording(CloudRecordingConfigResponse cloudRecordingConfigResponse, Card card) {
        if (mAgoraPresenter != null) {
            if (cloudRecordingConfigResponse != null && cloudRecordingConfigResponse.storageConfig != null) {
                CloudRecordingParameter cloudRecordingParameter = new CloudRecordingParameter();
                cloudRecordingParameter.channelName = cloudRecordingConfigResponse.uuid;
                cloudRecordingParameter.clientRequest = new ClientRequestParameter();
                cloudRecordingParameter.clientRequest.resourceExpiredHour = 24;
                mAgoraPresenter.acquireRecordingResource(appId, channelLabel, channelId, cloudRecordingParameter, card);
            }
        }
    }

    /**
     * Confirming the end-stream dialog stops the broadcast and clears the dialog flag the host
     * reads through isEndDialogShown.
     */
    private void onLeaveDialogConfirm(DialogInterface dialogInterface, int i) {
        stopBroadcast();
        dialogInterface.dismiss();
        isEndDialogShown = false;
    }

    private void onLeaveDialogDismiss(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        isEndDialogShown = false;
    }

    /**
     * Marks the card's stream "past" and posts the updated card before telling the host, so other
     * screens already see the ended state. Nothing happens without a listener and a card.
     */
    private void endStream() {
        if (listener != null && card != null) {
            isBroadcastStarted = false;
            if (card.videoStream != null) {
                card.videoStream.status = "past";
                postUpdateCardEvent(card);
            }
            listener.onStreamEnded(card.id);
            CleverTapUtil.companion.logLiveStreamEvent(card, false);
        }
    }

    /**
     * These getters return an empty string when the card or settings value is missing, so payload
     * fields are never null.
     */
    private String getStreamStartTime() {
        String startTime = "";
        if (card != null && card.videoStream != null) {
            startTime = card.videoStream.startTime;
        }
        return startTime;
    }

    private String getProviderName() {
        String providerName = "";
        if (cardCreationSetting != null && cardCreationSetting.mProviderName != null) {
            providerName = cardCreationSetting.mProviderName;
        }
        return providerName;
    }

    private String getProviderImageUrl() {
        String providerImageUrl = "";
        if (cardCreationSetting != null && cardCreationSetting.mProviderUrl != null) {
            providerImageUrl = cardCreationSetting.mProviderUrl;
        }
        return providerImageUrl;
    }

    /**
     * getTeamIds and getUserIds return null when the card has no permitted list and an empty list
     * when the list is empty, so callers can tell "not set" from "none".
     */
    private List<Integer> getTeamIds(Card card) {
        List<Integer> teamIds = null;
        if (card != null && card.teamsPermitted != null) {
            teamIds = new ArrayList<>();
            for (TeamListItem item : card.teamsPermitted) {
                teamIds.add(item.id);
            }
        }
        return teamIds;
    }

    private List<Integer> getUserIds(Card card) {
        List<Integer> userIds = null;
        if (card != null && card.usersPermitted != null) {
            userIds = new ArrayList<>();
            for (User user : card.usersPermitted) {
                userIds.add(user.id);
            }
        }
        return userIds;
    }

    /**
     * Blank tag names are dropped; a card without tags gives null rather than an empty list.
     */
    private List<String> getTagNames(Card card) {
        List<String> tagNames = null;
        if (card != null && card.tags != null && card.tags.size() > 0) {
            tagNames = new ArrayList<>();
            for (Tags tags : card.tags) {
                if (PresentationUtility.isNonBlank(tags.name)) {
                    tagNames.add(tags.name);
                }
            }
        }
        return tagNames;
    }

    /**
     * Sends the current state, built by buildPostInsight, as an edit of the existing card with the
     * boolean flag true.
     */
    private void updateCardStreamDetails() {
        EditSmartbiteParameters editSmartbiteParameters = new EditSmartbiteParameters();
        editSmartbiteParameters.card = buildPostInsight();
        mCreateVideoStreamPresenter.editSmartbite(card.id, editSmartbiteParameters, true, currentUser != null ? currentUser.uid : 0);
    }

    /**
     * Builds the card payload from current fields. The id lists are the selectedIds list objects
     * themselves, so later selection changes show in an insight built earlier. isPublic is sent as
     * the string "true" or "false".
     */
    private PostInsight buildPostInsight() {
        PostInsight postInsight = new PostInsight();
        if (card != null) {
            postInsight.cardType = card.cardType;
            postInsight.cardSubtype = card.templateType;
            if (card.videoStream != null) {
                postInsight.videoStream = new CreateStreamParameter();
                postInsight.videoStream.startTime = card.videoStream.startTime;
            }
        }

        postInsight.message = message;
        postInsight.topics = topics;
        postInsight.isPublic = String.valueOf(!isPrivateContent);

        postInsight.duration = TimeUnit.MILLISECONDS.toSeconds(elapsedMillis);

        if (selectedIds != null && selectedIds.size() > 0) {
            postInsight.channelIds = selectedIds.get("Channel");
            postInsight.groupIds = selectedIds.get("Group");
            postInsight.usersIds = selectedIds.get("Individual");
        }

        if (cardCreationSetting != null) {
            postInsight.provider = getProviderName();
            postInsight.providerImage = getProviderImageUrl();
            postInsight.usersWithPermissionIds = cardCreationSetting.usersPermitted;
            postInsight.teamsWithPermissionIds = cardCreationSetting.teamsPermitted;
            postInsight.cardMetadatumAttributes = cardCreationSetting.mCardLevel;
            postInsight.pricesAttributes = getPriceList();
        }
        return postInsight;
    }

    // Uses the cached user unless a reload is forced; otherwise fetches and caches the user
    private void loadUserDetails(String userUid, boolean forceLoad, UserDetailsCallback callback) {
        // A blank uid becomes 0 and is looked up in the cache; a non-numeric uid makes parseInt
        // throw, which reaches the caller's try block. Loaded users are cached under user.id
        // before the callback runs. With no presenter the callback is never called.
        int uid = 0;
        if (PresentationUtility.isNonBlank(userUid))
            uid = Integer.parseInt(userUid);
        User user = broadcasterUsers.containsKey(uid) ? broadcasterUsers.get(uid) : null;
        if (user == null || forceLoad) {
            if (mAgoraPresenter != null) {
                SingleSubscriber<User> singleSubscriber = new SingleSubscriber<User>() {
                    @Override
                    public void onSuccess(User user) {
                        if (user != null) {
                            broadcasterUsers.put(user.id, user);
                            callback.onUserDetailsLoaded(user);
                            mAgoraPresenter.getPublicProfile(user.handle);
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                        callback.onUserDetailsFailed();
                    }
                };

                mAgoraPresenter.getUser(singleSubscriber, userUid);
            }
        } else {
            callback.onUserDetailsLoaded(user);
        }
    }

    /**
     * Null-tolerant lookup; a missing map or id both give null.
     */
    private User getUserFromMap(int userId, HashMap<Integer, User> list) {
        User mUser = null;
        if (list != null) {
            mUser = list.get(userId);
        }
        return mUser;
    }

    /**
     * A plain-text chat message is parsed as a payload too. If parsing yields null, the exception
     * is logged and the comment is dropped.
     */
    private void onReceivedComment(User user, String textMessage) {
        try {
            RtmMessagePayload payload = AgoraUtility.parseRtmMessagePayload(textMessage);
            Comment comment = new Comment();
            comment.comment = payload.comment;
            comment.createdAt = payload.createdAt;
            comment.user = user;
            addComment(comment);
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("Exception caught in onReceivedComment ==>> %s ", e.getMessage());
        }
    }

    /**
     * Moves the user from viewers to raised hands. The viewer removal happens only while the
     * participants sheet exists, and the "raised hand" panel shows only while that sheet's dialog
     * is not on screen.
     */
    private void onReceivedRaiseHand(String userId) {
        try {
            loadUserDetails(userId, false, new UserDetailsCallback() {
                @Override
                public void onUserDetailsLoaded(User user) {
                    putUser(user, activeUsers);
                    if (getParticipantsSheet(LiveStreamingFragment.this) != null) {
                        getParticipantsSheet(LiveStreamingFragment.this).updateRaiseHandsSection(activeUsers);
                        removeUserFromMap(user.id, allUsers);
                        getParticipantsSheet(LiveStreamingFragment.this).updateViewersSection(allUsers);
                    }
                    if (LiveStreamingFragment.this.commentListFragment != null) {
                        if (getParticipantsSheet(LiveStreamingFragment.this) == null
                                || getParticipantsSheet(LiveStreamingFragment.this).getDialog() == null
                                || !getParticipantsSheet(LiveStreamingFragment.this).getDialog().isShowing()) {
                            LiveStreamingFragment.this.commentListFragment.showSomeoneRaisedHandPanelView(user.name, true);
                        }
                    }
                }

                @Override
                public void onUserDetailsFailed() {
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("Exception caught in onReceivedRaiseHand ==>> %s ", e.getMessage());
        }
    }

    /**
     * Reverse of a raised hand: the user leaves the raised-hand list and returns to the viewers,
     * and the panel reports the hand as lowered.
     */
    private void onReceivedUnraiseHand(String userId) {
        try {
            loadUserDetails(userId, false, new UserDetailsCallback() {
                @Override
                public void onUserDetailsLoaded(User user) {
                    removeUserFromMap(Integer.parseInt(userId), activeUsers);
                    if (getParticipantsSheet(LiveStreamingFragment.this) != null) {
                        getParticipantsSheet(LiveStreamingFragment.this).updateRaiseHandsSection(activeUsers);
                        putUser(user, allUsers);
                        getParticipantsSheet(LiveStreamingFragment.this).updateViewersSection(allUsers);
                    }
                    if (LiveStreamingFragment.this.commentListFragment != null) {
                        if (getParticipantsSheet(LiveStreamingFragment.this) == null
                                || getParticipantsSheet(LiveStreamingFragment.this).getDialog() == null
                                || !getParticipantsSheet(LiveStreamingFragment.this).getDialog().isShowing()) {
                            LiveStreamingFragment.this.commentListFragment.showSomeoneRaisedHandPanelView(user.name, false);
                        }
                    }
                }

                @Override
                public void onUserDetailsFailed() {
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("Exception caught in onReceivedRaiseHand ==>> %s ", e.getMessage());
        }
    }

    /**
     * An invitee declined: their invite flag is cleared, they leave the stage and the raised hands
     * and return to the viewers. The notice is a toast while the participants list is open,
     * otherwise a panel whose text handleUserJoined later matches to hide it.
     */
    private void declineRequest(int uid) {
        User user = getUserFromMap(uid, broadcasterUsers);
        if (user != null) {
            user.isInvited = false;
        }
        removeUserFromMap(uid, broadcastersById);
        removeUserFromMap(uid, activeUsers);
        putUser(user, allUsers);
        if (user != null) {
            if (participantsSheet != null && participantsSheet.isParticipantListOpen()) {
                showMessage(String.format(mDeclineRequestMsg, user.name));
            } else {
                commentListFragment.showCallDeclinedPanel(String.format(mDeclineRequestMsg, user.name));
            }
        }
        if (participantsSheet != null) {
            participantsSheet.updateViewerItem(uid);
        }
        if (participantsSheet != null) {
            participantsSheet.updateRaiseHandsSection(activeUsers);
            participantsSheet.updateCoBroadcasterSection(broadcastersById);
            participantsSheet.updateViewersSection(allUsers);
        }
    }

    /**
     * Total = viewers + users on stage. Example: 3 viewers, the host and 1 co-broadcaster give 5.
     * Raised hands are not added on top, since a raised hand removes the user from the viewers.
     */
    private void updateUsersCount() {
        try {
            if (participantsSheet != null) {
                participantsSheet.updateParticipantsCount(allUsers.size() + broadcastersById.size());
            }
            if (topViewFragment != null) {
                topViewFragment.updateUsersCount(allUsers.size() + broadcastersById.size());
            }
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("Exception caught in updateUsersCount ==>> " + e.getMessage());
        }

    }

    /**
     * Opens the audience picker on the given tab with the current selection; the result arrives in
     * searchOptionListener.
     */
    private void openSearchOptionsSheet(String selectedTabName) {
        try {
            SearchOptionBottomSheetFragment searchOptionBottomSheetFragment =
                    new SearchOptionBottomSheetFragment(context);
            searchOptionBottomSheetFragment.configure(
                    selectedTabName, selectedIds, selectedNames,
                    null, true, "agora_live_stream_screen",
                    currentUser, organization, searchOptionListener, false, false);
            searchOptionBottomSheetFragment.show(getChildFragmentManager(), searchOptionBottomSheetFragment.getTag());
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("Exception caught in openSearchOptionsBottomSheetFragment ==>> %s", e.getMessage());
        }
    }

    /**
     * Looks up the platform's status bar dimension by name; it returns 0 when the resource is not
     * found.
     */
    private int getStatusBarHeight() {
        int result = 0;
        int resourceId = getActivity().
                getResources().
                getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getActivity().getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * A missing or empty price list is sent as null.
     */
    private List<Price> getPriceList() {
        List<Price> priceList = null;
        if (cardCreationSetting != null
                && cardCreationSetting.mPriceList != null
                && cardCreationSetting.mPriceList.size() > 0) {
            priceList = cardCreationSetting.mPriceList;
        }
        return priceList;
    }

    /**
     * Requests the first page of viewers for the card once a card, user and presenter exist.
     */
    private void loadStreamViewers() {
        if (card != null && currentUser != null && mVideoStreamViewersPresenter != null) {
            mVideoStreamViewersPresenter.loadCardComments(card.id, pageSize, pageOffset, currentUser.uid, true);
        }
    }

    private void publishPostInsight() {
        if (mCreateVideoStreamPresenter != null) {
            mCreateVideoStreamPresenter.createVideoStream(postInsight);
        }
    }

    /**
     * Resource id from an "in progress" history answer; the next history request sends it so the
     * server continues the same query. It is cleared on the final answer.
     */
    private String streamToken;

    /**
     * Taken from the listener card's commentsCount in loadInitialStreamData.
     */
    private int commentCount = 0;

    private String streamChannelName;

    private ScreenSharingClient mScreenShareClient;

    /**
     * RTC token for the screen-share client. The co-host branch of onCoHostTokenReady stores it,
     * onViewerTokenReady replaces it on renewal, and share starts hand it over.
     */
    private String broadcasterRtcToken;

    /**
     * true lays the grid out for the host streaming, false for the not-streaming state after a
     * failure or end.
     */
    private void refreshGridLayout(boolean isHostStreaming) {
        mVideoGridContainer.refreshLayout(isHostStreaming);
    }

    /**
     * Members already in the channel go through the same path as newly joined ones.
     */
    private void handleExistingMembers(List<RtmChannelMember> members) {
        for (RtmChannelMember member : members) {
            onMemberJoined(member);
        }
    }

    /**
     * Messages with the "GALVATRO_JSON" prefix are control payloads, and any other text is shown as
     * a comment. Dispatch waits for the sender's user details to load. If that load fails, the
     * message is dropped without notice.
     */
    private void handleChannelMessage(final String message, final String senderId, final boolean isSelf) {
        try {
            loadUserDetails(senderId, false, new UserDetailsCallback() {
                @Override
                public void onUserDetailsLoaded(User user) {
                    // isSelf travels with the message so the share-start handling can tell this
                    // device's own echo from another broadcaster's.
                    if (message.startsWith("GALVATRO_JSON")) {
                        handleJsonPeerMessage(user, senderId, message, isSelf);
                    } else {
                        onReceivedComment(user, message);
                    }
                }

                @Override
                public void onUserDetailsFailed() {

                }
            });
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in handleOnMessageReceived ==>> %s ", e.getMessage());
            }
        }
    }

    /**
     * A "like" action animates a heart and records the sender, so the like count counts distinct
     * users. A "share_screen_started" action passes the broadcaster token to the share client when
     * it is this device's own message or no share runs here; another user's start while this
     * device shares stops the local share.
     */
    private void handleJsonPeerMessage(final User user, final String senderId,
                                       final String message, final boolean isSelf) {
        RtmMessagePayload payload = AgoraUtility.parseRtmMessagePayload(message);
        if (payload != null) {
            String type = payload.type != null ? payload.type : "";
            if ("action".equals(type)) {
                if ("like".equalsIgnoreCase(payload.action)
                        && UserPermissionUtil.canLikeContent(currentUser)) {
                    createLikeImageView(likeAnimationHelper);
                    usersByName.put(senderId, user);
                    if (topViewFragment != null) {
                        topViewFragment.updateLikeCount(usersByName.size());
                    }
                } else if ("share_screen_started".equalsIgnoreCase(payload.action)) {
                    if (isSelf || !isBroadcastStarted) {
                        mScreenShareClient.handleShareStarted(broadcasterRtcToken);
                    } else {
                        stopScreenSharing();
                    }
                }
            }
        }
    }

    /**
     * Used to replay likes from history: it counts likes per distinct sender without animating
     * them. Comments in the same history are handled by fetchCommentsFromHistory.
     */
    private void handleLikeMessage(final String message, final String senderId) {
        try {
            loadUserDetails(senderId, false, new UserDetailsCallback() {
                @Override
                public void onUserDetailsLoaded(User user) {
                    if (message.startsWith("GALVATRO_JSON")) {
                        RtmMessagePayload payload = AgoraUtility.parseRtmMessagePayload(message);
                        if (payload != null) {
                            String type = payload.type != null ? payload.type : "";
                            if ("action".equals(type)) {
                                if ("like".equalsIgnoreCase(payload.action)
                                        && UserPermissionUtil.canLikeContent(currentUser)) {
                                    LiveStreamingFragment.this.usersByName.put(senderId, user);
                                    if (getTopViewFragment(LiveStreamingFragment.this) != null) {
                                        getTopViewFragment(LiveStreamingFragment.this)
                                                .updateLikeCount(LiveStreamingFragment.this.usersByName.size());
                                    }
                                }
                            }
                        }
                    }
                }

                @Override
                public void onUserDetailsFailed() {

                }
            });
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in handleOnMessageReceived ==>> %s ", e.getMessage());
            }
        }
    }

    /**
     * A card with a video stream asks for the scheduled stream's config; otherwise the flow
     * continues with showCardDetail on the listener's card.
     */
    private void handleCardVideoStream(Card card) {
        if (mCreateVideoStreamPresenter != null && card != null && card.videoStream != null) {
            mCreateVideoStreamPresenter.getScheduledStreamConfig(card, card.videoStream.id);
        } else {
            if (listener != null) {
                showCardDetail(listener.getCard());
            }
        }
    }

    // Updates the grid tile of a user after its video state changed
    private void updateUserVideoView(int uid, int state, int reason) {
        if (mVideoGridContainer != null) {
            if (!AgoraUtility.isVideoOff(state) && !AgoraUtility.isVideoOff(reason)) {
                if (uid != agoraUid && uid != 0) {
                    mVideoGridContainer.setVideoMuteVisible(uid, false, false);
                } else if (SystemUtil.hasInternetConnection(context)) {
                    mVideoGridContainer.setVideoMuteVisible(uid, true, true);
                } else {
                    mVideoGridContainer.setVideoMuteVisible(uid, true, false);
                }
            } else if (uid != agoraUid && uid != 0) {
                mVideoGridContainer.setVideoMuteVisible(uid, false, true);
            } else {
                mVideoGridContainer.setVideoMuteVisible(uid, true, true);
            }
        }
    }

    /**
     * INVISIBLE instead of GONE keeps the spinner's space in the layout, so nothing shifts when it
     * toggles.
     */
    private void toggleProgressBar(boolean visible) {
        try {
            if (mProgressBar != null) {
                if (visible) {
                    mProgressBar.setVisibility(View.VISIBLE);
                } else {
                    mProgressBar.setVisibility(View.INVISIBLE);
                }
            }
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception in processProgressSpinner() " + e.getMessage());
            }
        }
    }

    /**
     * Text without the "GALVATRO_JSON" prefix is ignored. A null action counts as empty and falls
     * through to the default case. For "invite" and "updateMute", peerId must be a numeric uid. If
     * it is not, parseInt throws, and the exception is only logged.
     */
    private void handlePeerMessage(String message, String peerId) {
        try {
            if (message.startsWith("GALVATRO_JSON")) {
                RtmMessagePayload payload = AgoraUtility.parseRtmMessagePayload(message);
                if (payload != null) {
                    String action = payload.action != null ? payload.action : "";
                    switch (action) {
                        case "raiseHand":
                            if (payload.cancelled != null && payload.cancelled) {
                                onReceivedUnraiseHand(peerId);
                            } else {
                                onReceivedRaiseHand(peerId);
                            }
                            break;
                        // An invite message without the cancelled flag changes nothing here; a
                        // cancelled one is handled as a declined invitation.
                        case "invite":
                            if (payload.cancelled != null && payload.cancelled) {
                                declineRequest(Integer.parseInt(peerId));
                            }
                            break;
                        case "updateMute":
                            // A missing mute field counts as unmuted.
                            boolean mute = payload.mute != null ? payload.mute : false;
                            onParticipantMuteChanged(Integer.parseInt(peerId), mute);
                            break;
                        default:
                            break;
                    }
                }
            }
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in handleOnPeerMessageReceived ==>> %s ", e.getMessage());
            }
        }
    }

    private void removeUserFromMap(int uid, HashMap<Integer, User> map) {
        if (map != null) {
            map.remove(uid);
        }
    }

    /**
     * Copies the job title from a loaded public profile onto the cached user with the profile's
     * id, so the info dialog can show it.
     */
    private void updateUserJobTitle(User user) {
        try {
            if (user != null && user.profile != null) {
                User cachedUser = getUserFromMap(user.profile.id, broadcasterUsers);
                if (cachedUser != null) {
                    cachedUser.jobTitle = user.profile.jobTitle;
                }
            }
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in updateUser ==>> %s ", e.getMessage());
            }
        }
    }

    private void initAgoraRtm(String rtmToken) {
        try {
            mAgoraRTMService.initialize(activity, appId, currentUser, rtmToken);
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in initAgoraRTMSDK ==>> %s ", e.getMessage());
            }
        }
    }

    /**
     * Needs an appId. It starts the engine, shows the local preview and wires the share client's
     * callbacks, each of which hops to the UI thread. The event handler is registered only if the
     * engine reports itself initialised.
     */
    private void initAgoraSdk() {
        try {
            if (appId != null) {
                mAgoraLiveStreamService.initEngine(activity, appId);
                startBroadcast();
                mScreenShareClient = ScreenSharingClient.getInstance();
                screenSharingClient = mScreenShareClient;
                mScreenShareClient.setListener(new ScreenSharingClient.IStateListener() {
                    @Override
                    public void onShareScreenStarted() {
                        if (getHostActivity(LiveStreamingFragment.this) != null) {
                            getHostActivity(LiveStreamingFragment.this).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    AgoraTokenDetails details = new AgoraTokenDetails();
                                    details.uid = String.valueOf(getLocalUserId(LiveStreamingFragment.this));
                                    // A started share asks for an RTC token for the stream's uuid
                                    // with the first flag true, separate from the main channel's
                                    // token request.
                                    mAgoraPresenter.getRtcToken(true, card.videoStream.uuid, details);
                                }
                            });
                        }
                    }

                    @Override
                    public void onShareScreenStopped() {
                        if (getHostActivity(LiveStreamingFragment.this) != null) {
                            getHostActivity(LiveStreamingFragment.this).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mAgoraLiveStreamService.removeRemoteVideo(
                                            getContextFor(LiveStreamingFragment.this),
                                            mVideoGridContainer, Integer.MAX_VALUE,
                                            getParticipantsSheet(LiveStreamingFragment.this) != null
                                                    && getParticipantsSheet(LiveStreamingFragment.this).isParticipantListOpen());
                                    // The broadcaster role is passed back to the service once the share ends,
                                    // and isBroadcastStarted is reset so that a later
                                    // "share_screen_started" message takes the share path again.
                                    mAgoraLiveStreamService.setClientRole(Constants.CLIENT_ROLE_BROADCASTER);
                                    resetScreenShare(LiveStreamingFragment.this);
                                    isBroadcastStarted = false;
                                }
                            });
                        }
                    }

                    @Override
                    public void onTokenWillExpire() {
                        AgoraTokenDetails details = new AgoraTokenDetails();
                        details.uid = String.valueOf(getLocalUserId(LiveStreamingFragment.this));
                        // The share token is renewed with the first flag true, so renewal answers
                        // can be told apart from the main channel's.
                        mAgoraPresenter.refreshRtcToken(true,
                                LiveStreamingFragment.this.streamChannelName, details);
                    }

                    @Override
                    public void onError(int errorCode) {

                    }
                });
            }
            if (mAgoraLiveStreamService != null && mAgoraLiveStreamService.isInitialized()) {
                mAgoraLiveStreamService.addEventHandler(this);
            }
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e(" Exception caught in initAgoraSDK ==> %s ", e.getMessage());
            }
        }
    }

    private void removePingCallbacks() {
        if (participantHandler != null && pingRunnable != null) {
            participantHandler.removeCallbacks(pingRunnable);
        }
    }

    /**
     * Sets the Next button for the current title first, then re-evaluates it on every text change.
     */
    private void setupTitleField() {
        updateNextButtonState(isTitleValid());
        mEdtLSTitleFieldV2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                setNextButtonStateFor(LiveStreamingFragment.this, forwardIsHostStreaming(LiveStreamingFragment.this)); // handle button state with user input
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * Prefills both title fields and the channel and group selections from the listener's card.
     * The selection maps must exist, which initializePresenters guarantees by running first in
     * onActivityCreated. Broadcasters then go on to the camera preview.
     */
    private void loadInitialStreamData() {
        mIrisInfoLayoutView.setVisibility(View.VISIBLE);
        setupTitleField();

        if (listener != null && listener.getCard() != null) {
            commentCount = listener.getCard().commentsCount;
            mStreamTitleView.setText(PresentationUtility.getCardTitleOrMessage(listener.getCard()));
            mEdtLSTitleFieldV2.setText(PresentationUtility.getCardTitleOrMessage(listener.getCard()));

            if (listener.getCard().channels != null && listener.getCard().channels.size() > 0) {
                mLiveStreamChannelButtonView.setText(PresentationUtility.pluralize("Channel",
                        listener.getCard().channels.size()));

                for (Channel channel : listener.getCard().channels) {
                    selectedIds.get("Channel").add(channel.id);
                    selectedNames.get("Channel").add(channel.label);
                }
            }

            if (listener.getCard().teams != null && listener.getCard().teams.size() > 0) {
                mLiveStreamGroupButtonView.setText(PresentationUtility.pluralize("Group",
                        listener.getCard().teams.size()));

                for (TeamListItem team : listener.getCard().teams) {
                    selectedIds.get("Group").add(team.id);
                    selectedNames.get("Group").add(team.name);
                }
            }
        }
        mScreenTitleTextView.setText(mLiveStreamLabel);

        if (listener != null && listener.isBroadcaster()) {
            ensureBroadcastReady();
        }
    }

    /**
     * The preview starts only with an internet connection, no broadcast already running, an
     * initialised engine and both permissions; missing permissions start the request chain
     * instead.
     */
    private void ensureBroadcastReady() {
        SystemUtil.hideKeyboard(context, mStreamTitleView);
        if (!SystemUtil.hasInternetConnection(context)) {
            showNoInternetMessage();
            broadcasting = false;
        } else if (!broadcasting) {
            if (mAgoraLiveStreamService.isInitialized()) {
                if (SystemUtil.hasCameraPermission(getActivity()) && SystemUtil.hasRecordAudioPermission(getActivity())) {
                    startBroadcasting();
                } else {
                    checkPermissions();
                }
            }
        }
    }

    private void requestCameraPermission() {
        // When there is no current user, organization id 0 is sent.
        SystemUtil.requestPermissionFromFragment(context, getActivity(), this,
                Manifest.permission.CAMERA, SystemUtil.CAMERA_PERMISSION_REQUEST_CODE,
                mPermissionDeniedMessage, mCameraPermissionDeniedMsg, mGrant, mCancelMsg,
                (currentUser != null ? currentUser.organizationId : 0), true, null);
    }

    /**
     * isHide true removes the "My Team" name and id 0; false adds them once. The label then shows
     * "My Team" for that entry alone, a pluralized count of all ids otherwise, or the plain label
     * when empty. Example: ids [0, 12] give pluralize("Channel", 2).
     */
    private void removeMyTeam(final boolean isHide) {
        if (selectedNames != null && selectedIds != null && selectedNames.get("Channel") != null) {
            if (isHide) {
                if (selectedNames.get("Channel").contains(mMyTeamName)) {
                    selectedNames.get("Channel").remove(mMyTeamName);
                }
                if (selectedIds.get("Channel").contains(0)) {
                    // remove(int) removes by position; the index is looked up first because
                    // remove(Integer) with 0 would need an explicit box to remove by value.
                    int index = selectedIds.get("Channel").indexOf(0);
                    if (index > -1) {
                        selectedIds.get("Channel").remove(index);
                    }
                }
            } else {
                if (!selectedIds.get("Channel").contains(0)) {
                    selectedNames.get("Channel").add(mMyTeamName);
                    selectedIds.get("Channel").add(0);
                }
            }

            if (selectedIds.get("Channel").size() > 0) {
                if (selectedIds.get("Channel").size() == 1 && selectedIds.get("Channel").contains(0)) {
                    mLiveStreamChannelButtonView.setText(mMyTeamName);
                } else {
                    mLiveStreamChannelButtonView.setText(PresentationUtility.pluralize("Channel", selectedIds.get("Channel").size()));
                }
            } else {
                mLiveStreamChannelButtonView.setText(mChannelNameText);
            }
        }
    }

    private int countdownStep = 0;

    private Runnable countdownRunnable;

    /**
     * Handles one missing permission per call: camera first, then microphone, then the preview.
     * Permission results call this method again, so the chain advances one step at a time. Below
     * Android M, permissions are granted at install time.
     */
    private void checkPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this.context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                requestCameraPermission();
            }
            else if (ContextCompat.checkSelfPermission(this.context, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                requestAudioPermission();
            }
            else {
                requestDefaultPermissions();
            }
        }
        else {
            requestDefaultPermissions();
        }

    }

    public static void beginStreamingFor(LiveStreamingFragment context) {
        context.beginStreaming();
    }

    public static void updateStreamViewFor(LiveStreamingFragment context) {
        context.scheduleFetchComments();
    }

    /**
     * Listens on the local broadcast manager for the upload service's broadcast action; onDestroy
     * unregisters it when no share is active.
     */
    private void registerUploadReceiver() {
        IntentFilter filter = new IntentFilter("com.filestack.android.BROADCAST_UPLOAD");
        LocalBroadcastManager.getInstance(context).registerReceiver(uploadReceiver, filter);
    }

    // Camera and microphone are granted: the broadcaster's preview starts once the engine is up
    private void requestDefaultPermissions() {
        if (listener != null && listener.isBroadcaster() && mAgoraLiveStreamService.isInitialized() && !broadcasting) {
            startBroadcasting();
        }
    }

    public static void resetScreenShare(LiveStreamingFragment fragment) {
        fragment.stopScreenSharing();
    }

    private void requestAudioPermission() {
        // Organization id 0 is passed when there is no current user.
        SystemUtil.requestPermissionFromFragment(LiveStreamingFragment.this.context, getActivity(), this, Manifest.permission.RECORD_AUDIO, SystemUtil.RECORD_AUDIO_PERMISSION_REQUEST_CODE, mPermissionDeniedMessage, mRecordAudioPermissionDeniedMsg, mGrant, mCancelMsg, currentUser != null ? currentUser.organizationId : 0, true, null);
    }

    public static void displayMessageFor(LiveStreamingFragment context, String text) {
        context.displayMessage(text);
    }

    public static HashMap getUsersByName(LiveStreamingFragment context) {
        return context.usersByName;
    }

    /**
     * Injection must come first, since every presenter and service field is null before it. The
     * empty selection lists created here are what loadInitialStreamData and removeMyTeam append
     * to.
     */
    private void initializePresenters() {
        getComponent(PublishVideoStreamingComponent.class).injectLiveStreaming(this);
        mAgoraPresenter.setView(this);

        mCreateVideoStreamPresenter.setView(this);
        mStartVideoStreamPresenter.setView(this);
        mStopVideoStreamingPresenter.setView(this);
        mVideoStreamViewersPresenter.setView(this);
        mFollowUnfollowUserPresenter.setLiveStreamView(this);
        selectedNames = new HashMap<>();
        selectedNames.put("Channel", new ArrayList<>());
        selectedNames.put("Group", new ArrayList<>());
        selectedNames.put("Individual", new ArrayList<>());

        selectedIds = new HashMap<>();
        selectedIds.put("Channel", new ArrayList<>());
        selectedIds.put("Group", new ArrayList<>());
        selectedIds.put("Individual", new ArrayList<>());

        mLiveStreamCloseImageView.setImageDrawable(mDrawableClose);
        mLiveStreamSettingImageView.setImageDrawable(mIcSetting);
        mLiveStreamSettingImageView.setVisibility(View.VISIBLE);
        mLiveStreamCloseImageView.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the set-up controls once the initializing screen takes over.
     */
    private void hideStreamInfoViews() {
        mLiveStreamSettingImageView.setVisibility(View.GONE);
        mIrisInfoLayoutView.setVisibility(View.GONE);
        mLiveStreamInfoView.setVisibility(View.GONE);
        mLiveStreamInfoBottomLayoutView.setVisibility(View.GONE);
        mLSInfoBottomLayoutView.setVisibility(View.GONE);
    }

    public static boolean isCountdownAborted(LiveStreamingFragment context) {
        return context.countdownAborted;
    }

    public static Context getContextFor(LiveStreamingFragment context) {
        return context.context;
    }

    /**
     * A provider image still waiting for upload is uploaded first, and uploadReceiver calls this
     * method again when done. Otherwise it marks broadcasting, starts the start watchdog, and
     * builds the permitted channel and group ids. A broadcaster with a card then either copies its
     * settings or edits the card; anyone else gets a new post built and the stream config
     * requested.
     */
    private void beginStreaming() {
        if (this.cardCreationSetting != null && this.cardCreationSetting.mIsProviderImageReadyForUpload) {
            this.toggleProgressBar(true);
            uploadProviderFile();
        }
        else {
            this.toggleProgressBar(false);
            broadcasting = true;
            isMuted = false;
            // Only an empty title is replaced with the default name; a null message stays null.
            if (message != null) {
                if (message.length() == 0) {
                    message = getString(R.string.publishvideostream_video_streaming_stream_default_name);
                }
            }
            String startTime = DateTimeUtil.currentUtcDateTime();
            countdownSeconds = 0;
            countdownAborted = false;
            uiHandler = new Handler();
            // Checks once a second; after 15 checks without the stream starting, it is given up.
            countdownRunnable = new Runnable() {
                @Override
                public void run() {
                    if (!isCountdownAborted(LiveStreamingFragment.this)) {
                        // Example: countdownSeconds starts at 0 and the first check runs after 1
                        // s; 15 checks raise it to 15, and the 16th check, about 16 s in, reports
                        // the failure and clears broadcasting and isStreaming.
                        if ((countdownSeconds) < 15) {
                            incrementCountdownSeconds(LiveStreamingFragment.this);
                            getUiHandler(LiveStreamingFragment.this).postDelayed(this, 1000L);
                        }
                        else {
                            getUiHandler(LiveStreamingFragment.this).removeCallbacks(this);
                            triggerRefreshViews(LiveStreamingFragment.this);

                            mAgoraLiveStreamService.setRemoteVideo(mVideoGridContainer, 1, (participantsSheet != null && participantsSheet.isParticipantListOpen()));

                            showMessageFor(LiveStreamingFragment.this, mStreamInitialisationFailedMessage);
                            setBroadcasting(LiveStreamingFragment.this, false);
                            setRecordingActive(LiveStreamingFragment.this, false);
                        }
                    }
                    else {
                        getUiHandler(LiveStreamingFragment.this).removeCallbacks(this);
                    }
                }
            };

            uiHandler.postDelayed(countdownRunnable, 1000L);

            List<String> channelsPermitted = null;
            try {
                if (selectedIds.get("Channel") != null) {
                    channelsPermitted = new ArrayList<>();
                    for (Integer item : selectedIds.get("Channel"))
                        if (item > 0) channelsPermitted.add(String.valueOf(item));
                    updatePrivacyFromChannels();
                }
                else {
                    channelsPermitted = null;
                }
            } catch (Exception ex) {
                if (EdDataConstant.hasLoadedSettings) {
                    Timber.e("Exception in initializeCreateStreamAPI ==>> " + ex.getMessage());
                }
            }

            List<String> groupsPermitted = null;
            try {
                if (selectedIds.get("Group") != null
                        && selectedIds.get("Group") != null
                        && selectedIds.get("Group").size() > 0) {
                    groupsPermitted = new ArrayList<>();
                    for (Integer item : selectedIds.get("Group"))
                        if (item > 0) groupsPermitted.add(String.valueOf(item));
                }
                else {
                    groupsPermitted = null;
                }
            } catch (Exception ex) {
                if (EdDataConstant.hasLoadedSettings) {
                    Timber.e("Exception in initializeCreateStreamAPI ==>> " + ex.getMessage());
                }
            }

            if (listener != null && listener.isBroadcaster()) {
                if (listener.getCard() != null) {
                    List<String> channelIds = new ArrayList<>();
                    if (listener.getCard().channels != null && listener.getCard().channels.size() > 0) {
                        for (Channel channel : listener.getCard().channels) {
                            channelIds.add(Integer.toString(channel.id));
                        }
                    }
                    if (DataUtils.haveSameStrings(channelIds, channelsPermitted) && DataUtils.haveSameStrings(groupsPermitted, groupsPermitted) && (mStreamTitleView == null || mStreamTitleView.getText() == null || !mStreamTitleView.getText().toString().trim().equals(listener.getCard().message))) {
                        populateCardSettings(listener.getCard());
                    }
                    else {
                        // Edits the existing card with the escaped title, the selected channels
                        // and groups, its type, and a fresh start time, using the boolean flag
                        // false.
                        Card card = listener.getCard();
                        EditSmartbiteParameters parameter = new EditSmartbiteParameters();
                        parameter.card = new PostInsight();
                        parameter.card.message = HtmlUtils.escapeText(mStreamTitleView != null && mStreamTitleView.getText() != null ? mStreamTitleView.getText().toString().trim() : listener.getCard().message);
                        if (selectedIds != null && selectedIds.size() > 0) {
                            parameter.card.channelIds = selectedIds.get("Channel");
                        }
                        if (selectedIds != null && selectedIds.size() > 0) {
                            parameter.card.groupIds = selectedIds.get("Group");
                        }
                        if (this.card != null) {
                            parameter.card.cardType = this.card.cardType;
                            parameter.card.cardSubtype = this.card.templateType;
                            if (this.card.videoStream != null) {
                                parameter.card.videoStream = new CreateStreamParameter();
                                parameter.card.videoStream.startTime = startTime;
                            }
                        }
                        mCreateVideoStreamPresenter.editSmartbite(card.id, parameter, false, this.currentUser != null ? this.currentUser.uid : 0);
                    }
                }
                else {
                    toggleProgressBar(false);
                }
            }
            else {
                // New-card payload: an agora stream in "pending" state starting now, with
                // audience, topics, visibility and settings. It is sent later by
                // publishPostInsight, after showCloudRecordingSettings fills in the stream uuid.
                postInsight = new PostInsight();
                postInsight.message = HtmlUtils.escapeText(message);
                if (this.card != null) {
                    postInsight.cardType = this.card.cardType;
                    postInsight.cardSubtype = this.card.templateType;
                }
                postInsight.videoStream = new CreateStreamParameter();
                postInsight.videoStream.startTime = startTime;
                postInsight.videoStream.status = "pending";
                postInsight.videoStream.vendor = "agora";
                postInsight.channelIds = channelsPermitted;
                postInsight.groupIds = groupsPermitted;
                postInsight.topics = topics;
                postInsight.isPublic = String.valueOf(!this.isPrivateContent);
                if (cardCreationSetting != null) {
                    postInsight.provider = getProviderName();
                    postInsight.providerImage = getProviderImageUrl();
                    postInsight.language = cardCreationSetting.mLanguageListItemsEntity != null ? cardCreationSetting.mLanguageListItemsEntity.serverLanguageCode : null;
                    postInsight.usersWithPermissionIds = cardCreationSetting.usersPermitted;
                    postInsight.teamsWithPermissionIds = cardCreationSetting.teamsPermitted;
                    postInsight.cardMetadatumAttributes = cardCreationSetting.mCardLevel;
                    postInsight.pricesAttributes = getPriceList();
                }
                mCreateVideoStreamPresenter.getLiveStreamConfig();
            }
            toggleProgressBar(true);
        }
    }

    /**
     * A null id leaves the previous value. The stream uuid stored here is the channel name used
     * for RTC, RTM, recording and token requests.
     */
    private void setStreamId(String id) {
        if (id != null) {
            channelName = id;
        }
    }

    public static void setNextButtonStateFor(LiveStreamingFragment context, Boolean state) {
        context.updateNextButtonState(state);
    }

    public static AgoraBroadCasterParticipantsBottomSheetFragment getParticipantsSheet(LiveStreamingFragment context) {
        return context.participantsSheet;
    }

    /**
     * Enabled uses the organization color for both stroke and fill; disabled uses the border color
     * and the secondary theme color. A null Boolean would fail when unboxed.
     */
    private void updateNextButtonState(Boolean isEnable) {
        if (isEnable) {
            mNextBtn.setStrokeColor(ColorStateList.valueOf(activeButtonColor));
            mNextBtn.setStrokeWidth(1);
            mNextBtn.setTextColor(ContextCompat.getColorStateList(context, R.color.theme_default_btn_text_color));
            mNextBtn.setBackgroundTintList(ColorStateList.valueOf(activeButtonColor));
            mNextBtn.setEnabled(true);
        }
        else {
            mNextBtn.setStrokeColor(ColorStateList.valueOf(mBorderColor));
            mNextBtn.setStrokeWidth(1);
            mNextBtn.setTextColor(ContextCompat.getColorStateList(context, R.color.theme_default_btn_text_color));
            mNextBtn.setBackgroundTintList(ColorStateList.valueOf(mThemeDefaultSecondaryColor));
            mNextBtn.setEnabled(false);
        }
    }

    public static int getCountdownSeconds(LiveStreamingFragment context) {
        return context.countdownSeconds;
    }

    public static void updateStreamFor(LiveStreamingFragment context) {
        context.startBroadcast();
    }

    /**
     * Private unless id 0 ("My Team") is in the Channel list. Example: [0, 7] is public, [7] is
     * private and [] is private.
     */
    private void updatePrivacyFromChannels() {
        try {
            if (selectedIds.get("Channel") != null) {
                isPrivateContent = selectedIds.get("Channel").indexOf(0) <= -1;
            }
        } catch (Exception ex) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception in isMyTeamSelected ==>> " + ex.getMessage());
            }
        }
    }

    /**
     * Copies the card's existing settings into cardCreationSetting. The provider image is already
     * a URL here, so the upload-ready flag is left untouched and beginStreaming does not upload
     * it.
     */
    private void populateCardSettings(Card card) {
        if (card != null) {
            if (cardCreationSetting == null) {
                cardCreationSetting = new CardCreationSetting();
            }
            cardCreationSetting.mCardLevel = buildCardLevel(card);
            cardCreationSetting.mTags = getTagNames(card);
            cardCreationSetting.mIsPrivateContent = !card.isPublic;
            cardCreationSetting.mLanguageListItemsEntity = getCardLanguage(card);
            cardCreationSetting.usersPermitted = getUserIds(card);
            cardCreationSetting.teamsPermitted = getTeamIds(card);
            cardCreationSetting.mProviderUrl = card.providerImage;
            cardCreationSetting.mProviderName = card.provider;
        }
    }

    @Override
    public void onStartTokenReady(boolean isHost, AgoraTokenDetails tokenDetails) {
        // Host answers and null details are ignored; only a non-host RTM token renews the RTM
        // session.
        if (tokenDetails == null || isHost) {
            return;
        }
        rtmToken = tokenDetails.agoraRtmToken;
        if (mAgoraRTMService != null) {
            mAgoraRTMService.renewToken(rtmToken);
        }
    }

    public boolean isStreamInitiated() {
        return broadcasting;
    }

    /**
     * Returns isMuted, which showResult sets once the stream is live and beginStreaming clears.
     */
    public boolean isStreamPublished() {
        return isMuted;
    }

    @Override
    public void onLocalVideoStateChanged(int status, int error) {
        // A capture failure shows the camera failure message. Every other error code is ignored here.
        if (error == Constants.LOCAL_VIDEO_STREAM_ERROR_CAPTURE_FAILURE) {
            showMessage(mFailedToConnectCamera);
        }
    }

    @Override
    public BaseActivity getParentActivity() {
        return activity;
    }

    /**
     * The stream has started. A broadcaster's elapsed time is taken from the card's start time,
     * and comments are reloaded if an earlier session saved a time for this card. The overlays are
     * revealed, the ping and viewer mode begin, and recording starts once a resource id exists.
     */
    @Override
    public void showResult(ResponseResult result) {
        if (listener != null && listener.isBroadcaster()) {
            elapsedMillis = DateTimeUtil.secondsSince(getStreamStartTime());

            long lastViewedTime = PresentationUtility.getLastLiveStreamTime(context, card.id);
            if (lastViewedTime != 0) {
                fetchAllComments();
            }
        }

        if (mFragmentAgoraLiveStreamBottomFrameLayout != null) {
            mFragmentAgoraLiveStreamBottomFrameLayout.setVisibility(View.VISIBLE);
        }
        if (mFragmentAgoraLiveStreamTopFrameLayout != null) {
            mFragmentAgoraLiveStreamTopFrameLayout.setVisibility(View.VISIBLE);
        }
        if (mFragmentAgoraLiveStreamCommentFrameLayout != null) {
            mFragmentAgoraLiveStreamCommentFrameLayout.setVisibility(View.VISIBLE);
        }
        startPingTimer();
        showViewerMode();
        // Once the stream is live, the acquired recording resource starts recording.
        if (accessToken != null) {
            startCloudRecording();
        }

        toggleProgressBar(false);
        isMuted = true;
    }

    private float initialCommentLayoutY = 0.0F;

    public String streamId;

    private String recordingResourceId;

    private String recordingSid;

    private long elapsedTimeMillis = 0L;

    private boolean isStartStreamRequested;

    /**
     * Switches to the live layout and starts the timers and the viewer list. card must be set,
     * since card.id is recorded as the live stream id.
     */
    public void showViewerMode() {
        mViewerCommentInfoLayout.setVisibility(View.VISIBLE);
        mSlowNetworkMainLayout.setVisibility(View.GONE);
        mInitializeMainLayout.setVisibility(View.GONE);
        mIrisToolBarLayoutView.setVisibility(View.GONE);
        initTimers();
        loadStreamViewers();
        PresentationUtility.addLiveStreamId(context, card.id);
    }

    public void showNoInternetMessage() {
        showMessage(mNoInternetConnectionMsg);
    }

    /**
     * Stream creation failed: the grid returns to its not-streaming layout and broadcasting is
     * cleared so the user can try again.
     */
    public void hideLoading2 () {
        refreshGridLayout(false);
        broadcasting = false;
        showMessage(mCreateVideoStreamFailedError);
    }

    @Override
    public void showStreamEnded() {
        refreshGridLayout(false);
        broadcasting = false;
        showMessage(mStartVideoStreamFailedError);
    }

    @Override
    public void showStreamUrl(String message) {
        if (listener != null) {
            showCardDetail(listener.getCard());
        }
    }

    /**
     * Adopts the server's card, uses its stream uuid as the channel name, puts the current user on
     * stage as host and requests the main RTC token for agoraUid. isStreaming is set even when the
     * card is null.
     */
    @Override
    public void showCardDetail(Card card ) {
        isStreaming = true;
        if (card != null) {
            this.card = card;
            refreshGridLayout(true);
            if(this.card.videoStream != null){
                setStreamId(this.card.videoStream.uuid);
            }
            currentUser.isHost = true;
            putUser(currentUser, broadcastersById);
            updateUsersCount();

            AgoraTokenDetails aTD = new AgoraTokenDetails();
            aTD.uid = String.valueOf(agoraUid);
            mAgoraPresenter.getRtcToken(false, this.card.videoStream.uuid , aTD);
            CleverTapUtil.Companion.trackLiveStreamCard(this.card, true);
            CleverTapUtil.trackCreateCard(this.card);
        }
    }

    /**
     * A broadcaster continues with the given card, falling back to the listener's card; anyone
     * else gets the creation failure path.
     */
    @Override
    public void onCardAction(String message, Card card ) {
        if (listener != null && listener.isBroadcaster()) {
            if (card == null) {
                card = listener.getCard();
            }
            showCardDetail(card);
        }else{
            hideLoading2();
        }
    }

    @Override
    public void showVideoStream(VideoStream VideoStream) {
        UpdateCardEvent event = new UpdateCardEvent();
        event.liked = true;
        EventBus.getDefault().post(event);
    }

    /**
     * setParticipantListOpen(true) marks the sheet open, which makes tile updates and decline
     * notices take their open-list branch.
     */
    public void showParticipantsSheet() {
        if (participantsSheet != null) {
            participantsSheet.show(getActivity().getSupportFragmentManager(), participantsSheet.getTag());
            participantsSheet.setParticipantListOpen(true);
            participantsSheet.setParticipantListOpen(true);
        }
    }

    /**
     * With storage settings a recording resource is acquired first; without them the flow goes
     * straight to showCardDetail and records nothing.
     */
    @Override
    public void showCloudRecordingConfig(CloudRecordingConfigResponse response, Card card) {
        this.cloudRecordingConfig = response;
        if (response != null && response.storageConfig != null) {
            startCloudRecording(response,card);
        } else {
            if (card == null) {
                card = listener.getCard();
            }
            showCardDetail(card);
        }
    }

    public void onRecordingStarted(CloudRecordingResponse response) {
        // AgoraPresenter reports the recording start's answer here. Its sid is what the status
        // query and the stop need (getResourceToken); a null response leaves any earlier sid in place.
        if (response != null) {
            channelId2 = response.sid;
        }
    }

    /**
     * A null card falls back to the listener's card before the stream config is requested.
     */
    @Override
    public void showCard(Card card) {
        if (card == null) {
            card = listener.getCard();
        }
        handleCardVideoStream(card);
    }

    /**
     * Error text is shown on the UI thread; an empty message becomes the generic "something went
     * wrong" text.
     */
    @Override
    public void onRaiseHandError(String message) {
        try {
            if (activity != null) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (message.isEmpty()) {
                                showMessageFor(LiveStreamingFragment.this, mSomeThingWentWrong);
                            } else {
                                showMessageFor(LiveStreamingFragment.this, message);
                            }
                        } catch (Exception e) {
                            if (EdDataConstant.DEBUG) {
                                Timber.e("Exception caught in showErrorInToastMessage in run ==>> %s ", e.getMessage());
                            }
                        }
                    }
                });
            }
        } catch (Exception e) {
            if (EdDataConstant.DEBUG) {
                Timber.e("Exception caught in showErrorInToastMessage ==>> %s ", e.getMessage());
            }
        }
    }

    @Override
    public User getUser() {
        return currentUser;
    }

    @Override
    public User getCurrentUser() {
        return currentUser;
    }

    @Override
    public void onLastmileProbeResult(IRtcEngineEventHandler.LastmileProbeResult result) {
        mAgoraLiveStreamService.disableVideo();
    }

    /**
     * The RTM token has arrived: RTM is initialised before any channel handler is added, then the
     * engine starts, the stream start is requested and the members already present are loaded.
     * Group-token answers and null details are ignored.
     */
    @Override
    public void onJoinTokenReady(boolean useGroupToken, AgoraTokenDetails details) {
        if (details != null && !useGroupToken) {
            rtmToken = details.agoraRtmToken;
            initAgoraRtm(rtmToken);
            initAgoraSdk();
            if (card.videoStream != null && mStartVideoStreamPresenter != null) {
                isStartStreamRequested = true;
                mStartVideoStreamPresenter.startStream(card.videoStream.id);
            }
            if (mAgoraRTMService != null) {
                mAgoraRTMService.addChannelEventHandler(channelName, this);
            }
            loadRtmChannelMembers();
            mAgoraRTMService.addClientEventHandler(this);
        }
    }

    public void onChannelMembersChanged() {
        loadRtmChannelMembers();
    }

    /**
     * The flag is set after the dialog is shown, which keeps handleStreamStatusUpdate from opening
     * another one until an answer clears it.
     */
    public void showStreamInterruptedDialog() {
        try {

            DialogInterface.OnClickListener yesClickListener = (dialog, which) -> onEndDialogConfirm(dialog, which);
            DialogInterface.OnClickListener noClickListener = (dialog, which) -> onEndDialogDismiss(dialog, which);

            DialogBuilderUtil.showAlertDialog(context, mPublishStreamSlowNetworkTitle, mPublishStreamSlowNetworkMsg, mSlowNetworkDialogueYes,
                    mSlowNetworkDialogueNo, yesClickListener, noClickListener, true, currentUser != null ? currentUser.organizationId : 0);

            hasContinuedSlowNetwork = true;
        } catch (Exception e) {
            if (EdDataConstant.DEBUG) {
                Timber.e("Exception caught in showStreamInterruptedDialog ==>> %s ", e.getMessage());
            }
        }
    }

    /**
     * "Yes" stops the broadcast and "no" only closes the dialog. The host can read
     * isEndDialogShown while the dialog is up.
     */
    public void showEndStreamDialog() {
        try {
            Context reference = context;
            String title = mLiveStreamEndDialogTitle;
            String message = mEndStreamDialogTitleMessage;
            String yesLabel = mYes;
            String noLabel = mNoLabel;

            DialogInterface.OnClickListener yesClickListener = (dialog, which) -> onLeaveDialogConfirm(dialog, which);
            DialogInterface.OnClickListener noClickListener = (dialog, which) -> onLeaveDialogDismiss(dialog, which);

            DialogBuilderUtil.showAlertDialog(reference, title, message, yesLabel,
                    noLabel, yesClickListener, noClickListener, true, currentUser != null ? currentUser.organizationId : 0);
            isEndDialogShown = true;
        } catch (Exception e) {
            if (EdDataConstant.DEBUG) {
                Timber.e("Exception caught in showEndStreamDialog ==>> %s ", e.getMessage());
            }
        }
    }

    public void onCloseStreamClicked() {
        endStream();
    }

    /**
     * Prefers the cached grid user, which may carry extra details such as the job title, over the
     * clicked user. The author test compares the card author's id with that user's uid. Follow and
     * unfollow return the presenter's Single to the dialog.
     */
    @Override
    public void onUserProfileClicked(User user) {
        if (user != null && currentUser != null) {
            User gridUser = getGridItemUser(user.id, false);
            if (gridUser == null) {
                gridUser = user;
            }
            FragmentActivity fragmentActivity = getActivity();
            int organizationId = organization.id;
            boolean isAuthor = card.author.id == gridUser.uid;
            DialogBuilderUtil.showLiveUserInfoDialog(fragmentActivity, context, gridUser, organizationId, isAuthor,
                    currentUser.id == user.id, currentUser, new LiveStreamDialogListener() {
                @Override
                public Single onFollowToggled(User user, boolean follow) {
                    if (follow) {
                        LiveStreamingFragment fragment = LiveStreamingFragment.this;
                        return fragment.mFollowUnfollowUserPresenter.followUser(user.id,
                                fragment.currentUser.id, "livestream_viewer_screen_type_follow");
                    }
                    LiveStreamingFragment fragment = LiveStreamingFragment.this;
                    return fragment.mFollowUnfollowUserPresenter.unFollowUser(user.id,
                            fragment.currentUser.id, "livestream_viewer_screen_type_follow");
                }
            });
        }
    }

    /**
     * Engine callbacks below arrive off the main thread; each one hops to the UI thread through
     * the activity before touching views or user maps.
     */
    @Override
    public void onUserJoined(int uid, int elapsed) {
        LiveStreamingFragment fragment = LiveStreamingFragment.this;
        activity.runOnUiThread(() -> fragment.handleUserJoined(uid));
    }

    @Override
    public void onUserOffline(int uid, int userFlag) {
        LiveStreamingFragment fragment = LiveStreamingFragment.this;
        activity.runOnUiThread(() -> fragment.handleUserOffline(uid, userFlag));
    }

    @Override
    public void onLastmileQuality(int uid) {
        LiveStreamingFragment fragment = LiveStreamingFragment.this;
        // The int passed on is the quality value, despite the parameter's name.
        activity.runOnUiThread(() -> fragment.handleConnectionQuality(uid));
    }

    // Mirrors remote video state changes in the video grid
    @Override
    public void onRemoteVideoStateChanged(int uid, int state, int reason, int elapsed) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // On a broadcaster, remote events for the screen-share uid are ignored here; uid 0
                // and the local uid are not filtered.
                if ((LiveStreamingFragment.this.listener != null && LiveStreamingFragment.this.listener.isBroadcaster())
                        && uid != LiveStreamingFragment.getLocalUserId(LiveStreamingFragment.this)) {
                    if (uid != 0 && uid == LiveStreamingFragment.getHostUid(LiveStreamingFragment.this)) {
                        return;
                    }
                }
                // A stopped state with a mute reason marks the tile's video as muted and ends
                // handling, so the checks below never see that event.
                if (state == Constants.REMOTE_VIDEO_STATE_STOPPED) {
                    if (reason == Constants.REMOTE_VIDEO_STATE_REASON_LOCAL_MUTED || reason == Constants.REMOTE_VIDEO_STATE_REASON_REMOTE_MUTED) {
                        LiveStreamingFragment.forwardSetGridVideoMuted(LiveStreamingFragment.this, uid, true);
                        return;
                    }
                }
                if (state == Constants.REMOTE_VIDEO_STATE_STARTING) {
                    VideoGridContainer gridContainer = LiveStreamingFragment.this.mVideoGridContainer;
                    if (gridContainer != null) {
                        gridContainer.hideVideoMute(uid);
                    }
                } else if (state == Constants.REMOTE_VIDEO_STATE_DECODING) {
                    // While decoding, only the unmute reasons clear the muted flag set by the mute
                    // reasons above. Other decoding reasons leave the tile unchanged.
                    if (reason == Constants.REMOTE_VIDEO_STATE_REASON_LOCAL_UNMUTED || reason == Constants.REMOTE_VIDEO_STATE_REASON_REMOTE_UNMUTED) {
                        LiveStreamingFragment.forwardSetGridVideoMuted(LiveStreamingFragment.this, uid, false);
                    }
                }
            }
        });
    }

    // Mirrors remote audio state changes in the video grid and the participants list
    @Override
    public void onRemoteAudioStateChanged(int uid, int state, int reason, int elapsed) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // This uses the same reason pairs as the video callback. A mute and an unmute are
                // applied both to the grid tile and to the participants list, so the two stay in
                // step.
                if (state == Constants.REMOTE_AUDIO_STATE_STOPPED) {
                    if (reason == Constants.REMOTE_AUDIO_REASON_LOCAL_MUTED || reason == Constants.REMOTE_AUDIO_REASON_REMOTE_MUTED) {
                        LiveStreamingFragment.forwardSetGridAudioMuted(LiveStreamingFragment.this, uid, true);
                        LiveStreamingFragment.forwardParticipantMuteState(LiveStreamingFragment.this, uid, true);
                        return;
                    }
                }
                // A starting state with the internal reason is skipped, so the grid is only told
                // about audio starting when a specific reason is given.
                if (state == Constants.REMOTE_AUDIO_STATE_STARTING && reason != Constants.REMOTE_AUDIO_REASON_INTERNAL) {
                    VideoGridContainer gridContainer = LiveStreamingFragment.this.mVideoGridContainer;
                    if (gridContainer != null) {
                        gridContainer.hideAudioMute(uid);
                    }
                } else if (state == Constants.REMOTE_AUDIO_STATE_DECODING) {
                    if (reason == Constants.REMOTE_AUDIO_REASON_LOCAL_UNMUTED || reason == Constants.REMOTE_AUDIO_REASON_REMOTE_UNMUTED) {
                        LiveStreamingFragment.forwardSetGridAudioMuted(LiveStreamingFragment.this, uid, false);
                        LiveStreamingFragment.forwardParticipantMuteState(LiveStreamingFragment.this, uid, false);
                    }
                }
            }
        });
    }

    @Override
    public void onCoHostTokenReady(boolean isCoHostToken, AgoraTokenDetails details) {
        if (details != null) {
            // The co-host branch stores the broadcaster RTC token, clears the RTM session and
            // switches the client role to audience. It then pushes the saved camera and microphone flags
            // to the bottom bar and to the screen-sharing client.
            if (isCoHostToken) {
                broadcasterRtcToken = details.agoraRtcToken;

                if (mAgoraRTMService != null) {
                    mAgoraRTMService.logout();
                }

                mAgoraLiveStreamService.setClientRole(Constants.CLIENT_ROLE_AUDIENCE);
                bottomViewFragment.setVideoActivated(isAudioEnabled);
                bottomViewFragment.setMicrophoneActivated(isAudioMuted);
                screenSharingClient.setVideoEnabled(isAudioEnabled);

                isBroadcastStarted = true;

            } else {
                // Main-channel branch: the RTC token is kept, the channel named by the stream uuid
                // is joined with the local uid, and an RTM token is requested for the same
                // channel.
                currentChannelName = details.agoraRtcToken;
                if (mAgoraLiveStreamService != null) {
                    mAgoraLiveStreamService.joinChannel(currentChannelName, channelName, null, agoraUid);
                }

                if (mAgoraPresenter != null) {
                    AgoraTokenDetails aTD = new AgoraTokenDetails();
                    aTD.uid = String.valueOf(agoraUid);

                    mAgoraPresenter.getRtmToken(false, channelName, aTD);
                }
            }
        }
    }

    /**
     * Asks for a fresh main-channel RTC token (first flag false); the renewal itself happens in
     * onViewerTokenReady.
     */
    @Override
    public void onTokenPrivilegeWillExpire(String token) {
        AgoraTokenDetails aTD = new AgoraTokenDetails();
        aTD.uid = String.valueOf(agoraUid);
        mAgoraPresenter.refreshRtcToken(false, channelName, aTD);
    }

    /**
     * A broadcaster-flag answer renews the share client's token; any other answer renews the main
     * engine's token.
     */
    @Override
    public void onViewerTokenReady(boolean isBroadcaster, AgoraTokenDetails details) {
        if (details != null) {
            if (isBroadcaster) {
                broadcasterRtcToken = details.agoraRtcToken;

                screenSharingClient.renewToken(broadcasterRtcToken);
            } else {
                currentChannelName = details.agoraRtcToken;

                if (mAgoraLiveStreamService != null) {
                    mAgoraLiveStreamService.renewRtcToken(currentChannelName);
                }
            }
        }
    }

    /**
     * true captures the bottom bar's states and starts the share with the channel, tokens and
     * hostUid; false stops the share and replays the saved mute states.
     */
    public void startBroadcast(boolean isPreview) {
        if (isPreview) {
            isAudioEnabled = bottomViewFragment.isVideoActivated();
            isAudioMuted = bottomViewFragment.isMicrophoneActivated();

            screenSharingClient.startShare(context, channelLabel, currentChannelName,  rtmToken,  channelName, hostUid,  isAudioEnabled, isAudioMuted);
        } else {
            stopScreenSharing();
        }
    }

    @Override
    public void onNetworkQuality(int networkQuality, int downLinkSpeed,  int uplinkSpeed) {
        LiveStreamingFragment fragment = LiveStreamingFragment.this;
        activity.runOnUiThread(() -> fragment.handleStreamStatusUpdate(networkQuality, downLinkSpeed,uplinkSpeed));
    }

    // Keeps the comment box just above the soft keyboard
    @Override
    public void onKeyboardHeightChanged(int height, int orientation) {
        try {
            if (!participantsSheet.isParticipantListOpen()) {
                // The box's resting position is recorded once, on the first keyboard change, and
                // restored whenever the keyboard closes.
                if (initialCommentLayoutY == 0) {
                    initialCommentLayoutY = mPostCommentLayout.getY();
                }
                if (height <= 0) {
                    mPostCommentLayout.setY(initialCommentLayoutY);
                    bottomViewFragment.setCommentModeVisible(true);
                } else {
                    // Example: usable height 2320, keyboard 900 and a 120 px box put the box's top
                    // at y = 1300, just above the keyboard.
                    mPostCommentLayout.setY(cameraIndex - height - mPostCommentLayout.getHeight());
                }
            }
        } catch (Exception e) {

            if (EdDataConstant.DEBUG) {
                Timber.e("Exception caught in onKeyboardHeightChanged ==> %s ", e.getMessage());
            }
        }
    }

    /**
     * Leaving the RTC channel runs the stop steps on the UI thread unless the stream has already
     * ended.
     */
    @Override
    public void onLeaveChannel(IRtcEngineEventHandler.RtcStats rtcStats) {
        LiveStreamingFragment fragment = LiveStreamingFragment.this;
        activity.runOnUiThread(() -> fragment.stopBroadcastIfActive());
    }

    @Override
    public void onClickMoreOptions() {
        showBottomSheetDialog();
    }

    /**
     * Scans the bundled language list for the card's language code, ignoring case; no match, or no
     * card, gives null.
     */
    public LanguageListItemsEntity getCardLanguage(Card card) {
        LanguageListEntity languageList = DataUtils.parseDefaultLanguage(context, com.galvatro.R.raw.language_list);
        if (languageList != null) {
            for (LanguageListItemsEntity item : languageList.languageListItemsEntities) {
                if (card != null) {
                    String language = card.language;
                    if (language != null && language.equalsIgnoreCase(item.serverLanguageCode)) {
                        return item;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Closing the sheet lets keyboard changes move the comment box again and makes tile updates
     * take their closed-list branch.
     */
    @Override
    public void onBottomSheetHidden() {
        participantsSheet.setParticipantListOpen(false);
    }

    public void onStreamSetupError(String message) {
        hideLoading2();
    }

    public String getFormattedDuration() {
        return Utils.formatDuration(elapsedTimeMillis);
    }

    public int getActiveUserCount() {
        return activeUsers.size();
    }

    public void onUploadFailed(boolean flag) {
        showMessage(mUploadFailureMessage);
    }

    public String getStreamId() {
        return streamId;
    }

    public int getCommentCount() {
        return commentListFragment.getCommentCount();
    }

    public int getUsersByNameCount() {
        return usersByName.size();
    }

    // Interface callbacks this screen does not act on: the presenters never call these view
    // members on the broadcaster, and the SDK events below need no handling here.
    @Override
    public Context getContext2() {
        return context;
    }

    @Override
    public void onStreamEnded() {
    }

    @Override
    public void dismissDialog() {
    }

    @Override
    public void showViewerCount(int count) {
    }

    @Override
    public void finishBroadcast() {
    }

    @Override
    public void onLogout() {
    }

    @Override
    public void onClientRoleChanged(int oldRole, int newRole) {
    }

    @Override
    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
    }

    @Override
    public void onLocalAudioStateChanged(int state, int error) {
    }

    public int getBroadcasterUserCount() {
        return broadcasterUsers.size();
    }

    /** Hides the comment keyboard of the bottom controls (touch outside the focused field). */
    public void dismissBottomControls() {
        if (bottomViewFragment != null) bottomViewFragment.hideCommentKeyboard();
    }

    /**
     * Shows the initializing screen, lays out the grid for the host and turns on video.
     */
    public void startBroadcasting() {
        showInitializeView();
        refreshGridLayout(true);
        mAgoraLiveStreamService.enableVideo();
    }

    @Override
    public void onViewMessageClicked() {
        showParticipantsSheet();
    }

    @OnClick(com.galvatro.R.id.cancel_btn)
    public void cancelBtnClick() {
        activity.finish();
    }

    /**
     * Copies the current privacy into the settings before opening the settings screen;
     * onActivityResult reads that screen's answer under request code 115 and the
     * "create_card_settings" extra.
     */
    @OnClick(com.galvatro.R.id.live_stream_setting_action)
    public void liveStreamSettingAction() {
        if (cardCreationSetting == null) {
            cardCreationSetting = new CardCreationSetting();
        }

        cardCreationSetting.mIsPrivateContent = isPrivateContent;

        CardNavigator.openCardCreationSettings(context, "video_stream", null, false, cardCreationSetting, "live_stream_screen", currentUser);
    }

    @OnClick(com.galvatro.R.id.live_stream_channel)
    public void liveStreamChannelClick() {
        openSearchOptionsSheet("Channel");
    }

    @OnClick(com.galvatro.R.id.live_stream_group)
    public void liveStreamGroupClick() {
        openSearchOptionsSheet("Group");
    }


    @OnClick(com.galvatro.R.id.live_stream_close_action)
    public void liveStreamCloseAction() {
        activity.finish();
    }

    private int pendingCount = 0;

    /**
     * Pings the video stream server every three minutes while a card is set.
     */
    public void startPingTimer() {
        participantHandler = new Handler();
        pingRunnable = new Runnable() {
            @Override
            public void run() {
                try {
                    if (null != LiveStreamingFragment.this.card) {
                        if (mPingVideoStreamServerPresenter != null) {
                            mPingVideoStreamServerPresenter.executePing(LiveStreamingFragment.this.card.videoStream.id);
                        }
                        if (null != getParticipantHandler(LiveStreamingFragment.this)) {
                            // The ping repeats every three minutes only while a card is set; once
                            // card is null the loop ends by not reposting.
                            getParticipantHandler(LiveStreamingFragment.this).postDelayed(this, 180000L);
                        }
                    }
                } catch (Exception e) {
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.e("Failed to Ping to server for videostream. Exception is " + e.getMessage());
                    }
                }
            }
        };
        if (participantHandler != null) {
            participantHandler.postDelayed(pingRunnable, 180000L);
        }
    }

    /**
     * Shrinks or grows the video tiles as the bottom sheet slides.
     */
    @Override
    public void onBottomSheetSlide(float inversePercent) {
        mVideoGridContainer.resizeChildren(inversePercent);
    }

    /**
     * Records the invite state on the cached user; onClickAcceptRaiseHand sets it true after the
     * RTM channel is created.
     */
    @Override
    public void onParticipantMuted(final int id, final boolean isInvited) {
        try {
            User user = getUserFromMap(id, broadcasterUsers);
            if (null != user) {
                user.isInvited = isInvited;
            }
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("Exception caught in updateInviteUserStatus %s==>> ", e.getMessage());
        }
    }

    /**
     * Order matters: injection and the selection maps come first, then permissions, the card's
     * initial data, the labels, the upload receiver and the layout choice.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initializePresenters();
        checkPermissions();
        loadInitialStreamData();
        configureLiveStreamInfo();
        registerUploadReceiver();
        updateInfoLayoutVisibility();

    }

    /**
     * Reads everything from the host activity: user, uid, organization and card. It caches the
     * current user, sets hostUid to Integer.MAX_VALUE for the share stream, keeps the screen on,
     * measures the usable height and creates the keyboard provider.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            context = getActivity();
            if (context instanceof LiveStreamingActivity) {
                activity = (LiveStreamingActivity) context;
            }
            if (context instanceof LiveStreamingListener) {
                listener = (LiveStreamingListener) context;
            }
            if (listener != null) {
                currentUser = listener.getCurrentUser();
                agoraUid = null != currentUser ? currentUser.id : 0;
                hostUid = Integer.MAX_VALUE;
                organization = listener.getOrganization();
                card = listener.getCard();
                broadcasterUsers.put(agoraUid, currentUser);
                activeButtonColor = Color.parseColor(PresentationUtility.getOrgPrimaryColorPref(context, null != organization ? organization.id : 0));
            }
            if (null != activity.getWindow()) {
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
            setOrganizationId(null != currentUser ? currentUser.organizationId : 0);
            computeContentHeight();
            keyboardHeightProvider = new KeyboardHeightProvider(activity);
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e(" Exception caught in onCreate ==> %s ", e.getMessage());
        }
    }

    /**
     * Request 101 returns an audience selection that replaces both maps and relabels the tab it
     * came from. Request 115 returns card settings and may start the stream. A permission screen
     * returning without data re-runs the permission chain. super is called last in every case.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (data != null) {
            Bundle selectedValue = data.getExtras();
            if (requestCode
                    == 101
                    && resultCode == 101
                    && selectedValue != null) {
                selectedNames = (HashMap<String, ArrayList<String>>) selectedValue.getSerializable("channelNames");
                selectedIds = (HashMap<String, ArrayList<Integer>>) selectedValue.getSerializable("channelIds");
                String type = data.getStringExtra("post_to_screen");
                if ("Channel".equalsIgnoreCase(type)) {
                    if (selectedNames != null && selectedNames.get("Channel") != null) {
                        if (selectedNames.get("Channel").size() > 0) {
                            mLiveStreamChannelButtonView.setText(PresentationUtility.pluralize("Channel",
                                    selectedIds.get("Channel").size()));
                        } else {
                            mLiveStreamChannelButtonView.setText(mChannelNameText);
                        }
                    }
                    updatePrivacyFromChannels();
                } else if ("Group".equalsIgnoreCase(type)) {
                    if (selectedNames != null && selectedNames.get("Group") != null) {
                        if (selectedNames.get("Group").size() > 0) {
                            mLiveStreamGroupButtonView.setText(PresentationUtility.pluralize("Group",
                                    selectedIds.get("Group").size()));
                        } else {
                            mLiveStreamGroupButtonView.setText(mGroupNameText);
                        }
                    }
                } else {
                    mLiveStreamChannelButtonView.setText(mMyTeamName);
                    mLiveStreamGroupButtonView.setText(mGroupNameText);
                }
            } else if (requestCode == 115 && selectedValue != null) {
                // Settings carry privacy and tags. The pre-signed option follows privacy, and "My
                // Team" is removed or added to match it before the V2 container is hidden.
                cardCreationSetting = (CardCreationSetting) selectedValue.getSerializable("create_card_settings");
                boolean isFromChat = selectedValue.getBoolean("create_live_stream");
                if (null != cardCreationSetting) {
                    isPrivateContent = cardCreationSetting.mIsPrivateContent;
                    topics = cardCreationSetting.mTags;
                }
                mCreateVideoStreamPresenter.setPreSignedEnabled(isPrivateContent);
                removeMyTeam(isPrivateContent);
                mPicassoViewMainContainer.setVisibility(View.GONE);
                showStartStreamDialog(isFromChat);
            }
        } else if (requestCode == SystemUtil.RECORD_AUDIO_PERMISSION_REQUEST_CODE || requestCode == SystemUtil.CAMERA_PERMISSION_REQUEST_CODE || requestCode == 2) {
            checkPermissions();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Binds the views first, since everything after uses bound fields, then resolves the platform
     * identifiers for the organization and seeds privacy from permissions. If a step throws, the
     * rest of the set-up is skipped and only logged.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        ViewGroup views = (ViewGroup) inflater.inflate(R.layout.livestreaming_agora_fragment, container, false);
        try {
            unbinder = ButterKnife.bind(this, views);
            channelLabel = PresentationUtility.getAgoraApplicationId(context, organization.id);
            appId = PresentationUtility.getAgoraApiEndpoint(context, organization.id);
            channelId = PresentationUtility.getAgoraAuthorizationHeader(organization.id);
            isPrivateContent = UserPermissionUtil.canMarkAsPrivate(currentUser) && UserPermissionUtil.canCreatePrivateCard(organization);
            setupChildFragments();
            loadAnimations();
            mAagoraVideoStreamingFragmentLayout.post(this::startKeyboardHeightProvider);
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e(" Exception caught in onCreateView ==> %s ", e.getMessage());
        }
        return views;
    }

    @Override
    public void onClickAcceptRaiseHand(final int id) {
        // Seats = active video streams + pending invites, and they must stay under 4. Example: 2
        // streams and 1 invite give 3, so the accept goes ahead; 3 streams and 1 invite give 4, so
        // the limit message is shown.
        if (null != mAgoraRTMService && mAgoraLiveStreamService.getActiveStreamCount(mVideoGridContainer) + countInvitedUsers() < 4) {
            mAgoraRTMService.createChannel(String.valueOf(id), new ResultCallback<Void>() {
                @Override
                public void onSuccess(Void v) {
                    onParticipantMuted(id, true);
                }

                @Override
                public void onFailure(ErrorInfo errorInfo) {
                }
            });
        } else {
            showMessage(String.format(mAgoraMaximumBroadcasterMessage, 4));
        }
    }

    /**
     * Without internet the offline message is shown and the callback is never called.
     */
    @Override
    public void onClickCancelInvite(int id, ResultCallback<Void> callback) {
        if (SystemUtil.hasInternetConnection(context)) {
            if (null != mAgoraRTMService) {
                mAgoraRTMService.deleteChannel(String.valueOf(id), callback);
            }
        } else {
            showNoInternetMessage();
        }
    }

    /**
     * Runs the map updates only after the RTM attribute update succeeds; a failure changes
     * nothing.
     */
    @Override
    public void onClickCancelRaiseHand(final int id) {
        if (null != mAgoraRTMService) {
            mAgoraRTMService.updateChannelAttributes(String.valueOf(id), new ResultCallback<Void>() {
                @Override
                public void onSuccess(Void v) {
                    try {
                        User user = broadcasterUsers.get(id);
                        if (user != null) {
                            user.isInvited = false;
                            forwardPutUser(LiveStreamingFragment.this, user, LiveStreamingFragment.this.broadcastersById);
                        }
                        forwardRemoveUserFromMap(LiveStreamingFragment.this, id, getRaisedHandUsers(LiveStreamingFragment.this));
                        forwardRemoveUserFromMap(LiveStreamingFragment.this, id, LiveStreamingFragment.this.broadcasterUsers);
                        if (null != getParticipantsSheet(LiveStreamingFragment.this)) {
                            getParticipantsSheet(LiveStreamingFragment.this).updateRaiseHandsSection(getRaisedHandUsers(LiveStreamingFragment.this));
                            getParticipantsSheet(LiveStreamingFragment.this).updateViewersSection(LiveStreamingFragment.this.broadcastersById);
                            getParticipantsSheet(LiveStreamingFragment.this).updateCoBroadcasterSection(LiveStreamingFragment.this.broadcasterUsers);
                        }
                    } catch (Exception e) {
                        if (EdDataConstant.hasLoadedSettings)
                            Timber.e("Exception caught in onClickCancelRaiseHand %s ==>> ", e.getMessage());
                    }
                }

                @Override
                public void onFailure(ErrorInfo errorInfo) {
                }
            });
        }
    }

    /**
     * With a connection the host confirms first; offline, the host activity handles the request
     * directly.
     */
    @Override
    public void onClickEndStream() {
        if (SystemUtil.hasInternetConnection(context)) {
            showEndStreamDialog();
        } else {
            if (null != listener) {
                listener.onEndStreamRequested();
            }
        }
    }

    @Override
    public void onClickMuteAudio(boolean muted) {
        if (isBroadcastStarted) {
            isAudioMuted = muted;
            mAgoraLiveStreamService.muteLocalVideo(muted);
            setGridVideoMuted(agoraUid, muted);
        } else {
            if (null != mAgoraLiveStreamService) {
                mAgoraLiveStreamService.muteLocalVideo(muted);
                setGridVideoMuted(agoraUid, muted);
            }
        }
    }

    /**
     * After the RTM call succeeds, the mute state is stored on the cached user and the on-stage
     * section is redrawn; a failure changes nothing.
     */
    @Override
    public void onClickMuteBroadcaster(final int id, final boolean mute) {
        if (null != mAgoraRTMService) {
            mAgoraRTMService.joinRtmChannelWithMute(String.valueOf(id), mute, new ResultCallback<Void>() {
                @Override
                public void onSuccess(Void v) {
                    User user = LiveStreamingFragment.this.broadcasterUsers.get(id);
                    if (user != null) {
                        user.mute = mute;
                        if (null != getParticipantsSheet(LiveStreamingFragment.this)) {
                            getParticipantsSheet(LiveStreamingFragment.this).updateCoBroadcasterSection(LiveStreamingFragment.this.broadcasterUsers);
                        }
                    }
                }

                @Override
                public void onFailure(ErrorInfo errorInfo) {

                }
            });
        }


    }

    @Override
    public void onClickMuteVideo(boolean muted) {
        if (isBroadcastStarted) {
            isVideoMuted = muted;
            screenSharingClient.muteVideo(muted);
            setGridAudioMuted(agoraUid, muted);
        } else {
            if (null != mAgoraLiveStreamService) {
                mAgoraLiveStreamService.muteLocalAudio(muted);
                setGridAudioMuted(agoraUid, muted);
            }
        }
    }

    /**
     * Saves the trimmed title and privacy into the settings, then opens the settings screen with a
     * preview insight of the stream.
     */
    @OnClick(R.id.btn_liveStreamV2_next)
    public void onClickNextBtn() {
        if (null == cardCreationSetting) {
            cardCreationSetting = new CardCreationSetting();
        }
        cardCreationSetting.mIsPrivateContent = isPrivateContent;
        if (null != mEdtLSTitleFieldV2) {
            message = mEdtLSTitleFieldV2.getText().toString().trim();
        }
        CardNavigator.openCardCreationSettingsWithInsight(context, "video_stream", null, false, cardCreationSetting,
                buildPostInsight(), null,
                currentUser, null);
    }

    @Override
    public void onClickParticipants() {
        showParticipantsSheet();
    }

    /**
     * The text is sent as an RTM chat message; this method adds nothing to the list itself.
     */
    @Override
    public void onClickPostComment(String content) {
        if (null != mAgoraRTMService) {
            mAgoraRTMService.sendChatMessage(content);
        }
    }

    /**
     * The map updates run only after the peer online query succeeds, but the count is refreshed on
     * failure as well.
     */
    @Override
    public void onClickRemoveBroadcaster(final int id) {
        if (null != mAgoraRTMService) {
            mAgoraRTMService.queryPeerOnline(String.valueOf(id), new ResultCallback<Void>() {
                @Override
                public void onSuccess(Void v) {
                    try {
                        User user = LiveStreamingFragment.this.broadcasterUsers.get(id);
                        User invitedUser = broadcasterUsers.get(id);
                        if (null != invitedUser) {
                            invitedUser.isInvited = false;
                        }
                        if (user != null) {
                            user.isInvited = false;
                            forwardPutUser(LiveStreamingFragment.this, user, LiveStreamingFragment.this.broadcastersById);
                            if (null != getParticipantsSheet(LiveStreamingFragment.this)) {
                                getParticipantsSheet(LiveStreamingFragment.this).updateViewersSection(LiveStreamingFragment.this.broadcastersById);
                            }
                        }
                        forwardRemoveUserFromMap(LiveStreamingFragment.this, id, LiveStreamingFragment.this.broadcasterUsers);
                        if (null != getParticipantsSheet(LiveStreamingFragment.this)) {
                            getParticipantsSheet(LiveStreamingFragment.this).updateCoBroadcasterSection(LiveStreamingFragment.this.broadcasterUsers);
                        }
                        forwardRefreshUsersCount(LiveStreamingFragment.this);
                    } catch (Exception e) {
                        if (EdDataConstant.hasLoadedSettings)
                            Timber.e("Exception caught in onClickRemoveBroadcaster %s ==>> ", e.getMessage());
                    }
                }

                @Override
                public void onFailure(ErrorInfo p0) {
                    forwardRefreshUsersCount(LiveStreamingFragment.this);
                }
            });
        }
    }

    @Override
    public void onClickSendInvite(int id, ResultCallback<Void> callback) {
        if (SystemUtil.hasInternetConnection(context)) {
            // Seats here also count raised hands: raised hands + active streams + pending invites
            // must stay under 4. Example: 1 raised hand, 2 streams and 0 invites give 3, so the
            // invite is sent.
            int totalCount = activeUsers.size() + mAgoraLiveStreamService.getActiveStreamCount(mVideoGridContainer) + countInvitedUsers();
            if (totalCount < 4) {
                if (null != mAgoraRTMService) {
                    mAgoraRTMService.joinRtmChannel(String.valueOf(id), callback);
                }
            } else {
                showMessage(String.format(mAgoraMaximumBroadcasterMessage, 4));
            }
        } else {
            showNoInternetMessage();
        }
    }

    @Override
    public void onClickSwitchCamera() {
        if (null != mAgoraLiveStreamService) {
            mAgoraLiveStreamService.switchCamera();
        }

    }

    /**
     * For state 3, once a card exists and the elapsed counter has started, the first page of
     * comments is reloaded.
     */
    @Override
    public void onConnectionStateChanged(final int state, int reason) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (state == 3) {
                    if (null != LiveStreamingFragment.this.card && getFirstMessageTime(LiveStreamingFragment.this) != 0) {
                        forwardRefreshView(LiveStreamingFragment.this);
                    }
                }
            }
        });
    }

    /**
     * The engine stream and any share are stopped on every destroy. Handler removal, RTM leave,
     * countdown cancel, receiver unregister and the keep-screen-on reset happen only while no
     * share is active (isBroadcastStarted false).
     */
    @Override
    public void onDestroy() {
        try {
            super.onDestroy();
            if (null != mAgoraLiveStreamService) {
                mAgoraLiveStreamService.stopLiveStream();
            }
            if (null != screenSharingClient) {
                screenSharingClient.stop(context);
            }
            if (!isBroadcastStarted) {
                screenSharingClient.release(context);
                keyboardHeightProvider.setKeyboardHeightObserver(null);
                if (null != mAgoraLiveStreamService) {
                    mAgoraLiveStreamService.removeEventHandler(this);
                }
                if (null != mAgoraRTMService) {
                    mAgoraRTMService.leaveChannel();
                    mAgoraRTMService.removeClientEventHandler(this);
                }
                if (null != uiHandler) {
                    uiHandler.removeCallbacks(countdownRunnable);
                }
                if (null != context) {
                    LocalBroadcastManager.getInstance(context).unregisterReceiver(uploadReceiver);
                }
                if (null != activity && null != activity.getWindow()) {
                    activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                }
            }
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("Exception caught in onDestroy ==> %s ", e.getMessage());
        }
    }

    private boolean isSlowNetworkDialogShown = false;

    /**
     * Presenters are destroyed and views unbound only while no share is active; during a share
     * everything stays bound.
     */
    @Override
    public void onDestroyView() {
        try {
            super.onDestroyView();
            if (!isBroadcastStarted) {
                if (mPingVideoStreamServerPresenter != null) {
                    mPingVideoStreamServerPresenter.destroy();
                }

                if (mCreateVideoStreamPresenter != null) {
                    mCreateVideoStreamPresenter.unsubscribeAll();
                }

                if (mStartVideoStreamPresenter != null) {
                    mStartVideoStreamPresenter.destroy();
                }

                if (mStopVideoStreamingPresenter != null) {
                    mStopVideoStreamingPresenter.destroy();
                }

                if (mVideoStreamViewersPresenter != null) {
                    mVideoStreamViewersPresenter.destroy();
                }

                if (mFollowUnfollowUserPresenter != null) {
                    mFollowUnfollowUserPresenter.destroy();
                }
                if (unbinder != null) {
                    unbinder.unbind();
                }
            }
        } catch (Exception ex) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in onDestroyView ==> %s ", ex.getMessage());
            }
        }
    }

    /**
     * Members are always reloaded (forceLoad true). The card author is marked host; any other
     * member not yet on stage is cached and put on stage, and the count is refreshed on success
     * and failure alike.
     */
    @Override
    public void onMemberJoined(RtmChannelMember member) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    LiveStreamingFragment.forwardLoadUserDetails(LiveStreamingFragment.this, member.getUserId(), true,
                            new UserDetailsCallback() {
                        @Override
                        public void onUserDetailsLoaded(User user) {
                            if (user != null && user.id > 0) {
                                if (LiveStreamingFragment.this.card.author.id == user.id) {
                                    user.isHost = true;
                                } else if (!LiveStreamingFragment.forwardIsParticipantRequested(LiveStreamingFragment.this,
                                        user.id)) {
                                    LiveStreamingFragment.forwardPutUser(LiveStreamingFragment.this, user,
                                            broadcasterUsers);
                                    LiveStreamingFragment.forwardPutUser(LiveStreamingFragment.this, user,
                                            LiveStreamingFragment.this.broadcastersById);
                                    if (LiveStreamingFragment.getParticipantsSheet(LiveStreamingFragment.this) != null) {
                                        LiveStreamingFragment.getParticipantsSheet(LiveStreamingFragment.this)
                                                .updateCoBroadcasterSection(
                                                        LiveStreamingFragment.this.broadcastersById);
                                    }
                                }

                                LiveStreamingFragment.forwardRefreshUsersCount(LiveStreamingFragment.this);
                            }
                        }

                        @Override
                        public void onUserDetailsFailed() {
                            LiveStreamingFragment.forwardRefreshUsersCount(LiveStreamingFragment.this);
                        }
                    });
                } catch (Exception ex) {
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.e("Exception caught in onMemberJoined ==>> %s ", ex.getMessage());
                    }
                }
            }
        });
    }

    /**
     * A non-numeric member id makes parseInt throw, so the member stays in the lists and only a
     * log line is written.
     */
    @Override
    public void onMemberLeft(RtmChannelMember member) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    String userId = member.getUserId();
                    User user = new User();
                    user.id = Integer.parseInt(userId);

                    LiveStreamingFragment fragment = LiveStreamingFragment.this;
                    LiveStreamingFragment.forwardRemoveUserFromMap(fragment, user.id,
                            fragment.broadcastersById);
                    LiveStreamingFragment.forwardRemoveUserFromMap(fragment, user.id,
                            LiveStreamingFragment.getRaisedHandUsers(fragment));
                    LiveStreamingFragment.forwardRemoveUserFromMap(fragment, user.id,
                            fragment.allUsers);
                    if (LiveStreamingFragment.getParticipantsSheet(fragment) != null) {
                        LiveStreamingFragment.getParticipantsSheet(fragment)
                                .updateRaiseHandsSection(LiveStreamingFragment.getRaisedHandUsers(fragment));
                        LiveStreamingFragment.getParticipantsSheet(fragment)
                                .updateViewersSection(fragment.allUsers);
                        LiveStreamingFragment.getParticipantsSheet(fragment)
                                .updateCoBroadcasterSection(fragment.broadcastersById);
                    }

                    LiveStreamingFragment.forwardRefreshUsersCount(fragment);
                } catch (Exception ex) {
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.e("Exception caught in onMemberLeft %s ==>> ", ex.getMessage());
                    }
                }
            }
        });
    }

    /**
     * Peer-to-peer messages (raise hand, invite, mute) go to handlePeerMessage on the UI thread;
     * null messages or peers are dropped.
     */
    @Override
    public void onMessageReceived(RtmMessage rtmMessage, String peerId) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (rtmMessage != null && peerId != null) {
                    LiveStreamingFragment.forwardHandlePeerMessage(LiveStreamingFragment.this, rtmMessage.getText(), peerId);
                }
            }
        });
    }

    @Override
    public void onPause() {
        try {
            super.onPause();
        } catch (Exception ex) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in onPause ==> %s ", ex.getMessage());
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only these request codes are handled here; results for any other code are passed to
        // the superclass and otherwise ignored.
        if (requestCode == 2
                || requestCode == SystemUtil.CAMERA_PERMISSION_REQUEST_CODE
                || requestCode == SystemUtil.RECORD_AUDIO_PERMISSION_REQUEST_CODE) {
            try {
                // A grant re-runs checkPermissions to ask for the next missing permission or start
                // the preview; a denial or empty result closes the screen.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    checkPermissions();
                } else {
                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                }
            } catch (Exception ex) {
                if (EdDataConstant.hasLoadedSettings) {
                    Timber.e(" Exception Caught in onRequestPermissionsResult " + ex.getMessage());
                }
            }
        }
    }

    /**
     * Registers the keyboard observer on the first resume only, and only after the RTM service has
     * been injected.
     */
    @Override
    public void onResume() {
        try {
            super.onResume();
            if (mAgoraRTMService != null && isFirstLoad) {
                isFirstLoad = false;
                keyboardHeightProvider.setKeyboardHeightObserver(this);
            }
        } catch (Exception ex) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in onResume ==> %s ", ex.getMessage());
            }
        }
    }

    /**
     * Requests a new RTM token for the same channel with the same flag used when joining.
     */
    @Override
    public void onTokenExpired() {
        if (mAgoraPresenter != null) {
            AgoraTokenDetails agoraTokenDetails = new AgoraTokenDetails();
            agoraTokenDetails.uid = String.valueOf(agoraUid);
            mAgoraPresenter.getRtmToken(false, channelName, agoraTokenDetails);
        }
    }

    /**
     * Requires a title, then mandatory tags when the organization demands them; the validation
     * dialog leads to the settings screen. With a channel or group chosen it starts at once,
     * otherwise the private-stream alert asks first.
     */
    @OnClick(R.id.start_stream_view)
    public void performLiveStream() {
        if (mStreamTitleView != null) {
            message = mStreamTitleView.getText().toString().trim();
        }
        if (message == null || message.length() == 0) {
            showMessage(mEmptyStreamTitleMessage);
        } else {
            if (OrganizationUtil.isSmartCardTagsMandatory(organization) && (cardCreationSetting == null || cardCreationSetting.mTags == null || cardCreationSetting.mTags.size() <= 0)) {
                DialogBuilderUtil.showValidationAlertDialog(context, currentUser != null ? currentUser.organizationId : 0, String.format(mValidationMsg, mTagsLabel), () -> onLiveStreamSettingClick(), false, false);
                return;
            }
            if (selectedIds != null && selectedIds.size() > 0 && (selectedIds.get("Group").size() > 0 || selectedIds.get("Channel").size() > 0)) {

                beginStreaming();
            } else {
                DialogBuilderUtil.showAlertDialog(context, mAlertText,
                        mPrivateLiveStreamAlertMessage,
                        mSlowNetworkDialogueYes,
                        mSlowNetworkDialogueNo,
                        (dialog, which) -> onConfirmStartStream(dialog, which),
                        (dialog, which) -> onCancelStartStream(dialog, which), true, currentUser != null ? currentUser.organizationId : 0);
            }
        }
    }

    /**
     * The config's uuid becomes the channel name and the new post's stream uuid, so postInsight
     * must already exist from beginStreaming's new-post path. With storage settings a recording
     * resource is acquired; otherwise the post is published without recording.
     */
    @Override
    public void showCloudRecordingSettings(CloudRecordingConfigResponse response) {
        if (response != null) {
            setStreamId(response.uuid);
            cloudRecordingConfig = response;
            postInsight.videoStream.uuid = response.uuid;
        }

        if (response != null && response.storageConfig != null) {
            startCloudRecording(response, null);
        } else {
            publishPostInsight();
        }
    }

    /**
     * Stores the resource id used by recording start and stop; a broadcaster continues with the
     * card, and anyone else publishes the new post.
     */
    @Override
    public void showRecordingForCard(CloudRecordingResponse response, Card card) {
        if (response != null) {
            accessToken = response.resourceId;
        }

        if (listener != null && listener.isBroadcaster()) {
            showCardDetail(card == null ? listener.getCard() : card);
        } else {
            publishPostInsight();
        }
    }

    /**
     * Only the first press starts streaming; the flag then blocks further starts from this button.
     */
    @OnClick(R.id.continue_button)
    public void slowNetworkContinueButtonClick() {
        if (!isSlowNetworkShown) {
            beginStreaming();
        }
        isSlowNetworkShown = true;
    }

    @OnClick(R.id.context_view_recyclerView)
    public void switchCameraAction() {
        onClickSwitchCamera();
    }

    @OnClick(R.id.switch_camera_view_v2)
    public void switchV2CameraAction() {
        onClickSwitchCamera();
    }

    /**
     * The string is handled as a channel message from the local uid with isSelf true, so it goes
     * through the same parsing as received messages.
     */
    @Override
    public void onLocalTokenUpdated(String token){
        try {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LiveStreamingFragment fragment = LiveStreamingFragment.this;
                    LiveStreamingFragment.forwardHandleChannelMessage(fragment, token,
                            String.valueOf(LiveStreamingFragment.getLocalUserId(fragment)), true);
                }
            });
        } catch (Exception ex) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in onChannelMessageSent ==>> %s ", ex.getMessage());
            }
        }
    }

    /**
     * position is a user id key, not a list index; isSelf swaps it for the local uid.
     */
    @Override
    public User getGridItemUser(int position, boolean isSelf) {
        if (isSelf) {
            position = agoraUid;
        }

        if (broadcasterUsers != null && broadcasterUsers.containsKey(position)) {
            return broadcasterUsers.get(position);
        }

        return null;
    }

    @Override
    public void showMessageHistory(RtmMessageHistory rtmMessageHistory) {

        try {

            // History is still being prepared on the server: poll again, up to 20 more times
            if (rtmMessageHistory != null &&
                    rtmMessageHistory.code.equalsIgnoreCase("in progress") && lastEventIndex <= 20) {
                lastEventIndex = lastEventIndex + 1;
                if (rtmMessageHistory.resourceId != null) {
                    streamToken = rtmMessageHistory.resourceId;
                }

                scheduleFetchComments();
            } else {
                // Final answer: the paging state is reset and likes are replayed. Then comments
                // with at least one entry are added and the next page is scheduled; a page of over
                // 10 messages with no comments is skipped past; anything else shuts the executor
                // down. Example: offset 0 and 25 comments move the offset to 25 for the fetch 5
                // seconds later.
                streamToken = null;
                lastEventIndex = 0;
                if (rtmMessageHistory != null && rtmMessageHistory.messages != null) {
                    for (RtmHistoricalMessage eachEvent : rtmMessageHistory.messages) {
                        if (eachEvent != null && eachEvent.payload != null && eachEvent.source != null) {
                            handleLikeMessage(eachEvent.payload, eachEvent.source);
                        }
                    }
                }
                fetchCommentsFromHistory(rtmMessageHistory, new CommentDetailsCallback() {
                    @Override
                    public void onCommentsReceived(List<Comment> comments) {
                        LiveStreamingFragment fragment = LiveStreamingFragment.this;
                        if (comments.size() > 0) {
                            fragment.commentListFragment.addCommentList(comments);
                            fragment.commentOffset = fragment.commentOffset + comments.size();
                            LiveStreamingFragment.updateStreamViewFor(fragment);
                        } else if (rtmMessageHistory != null && rtmMessageHistory.messages != null
                                && rtmMessageHistory.messages.size() > 10) {
                            fragment.commentOffset = fragment.commentOffset + rtmMessageHistory.messages.size();
                            LiveStreamingFragment.updateStreamViewFor(fragment);
                        } else if (scheduledExecutor != null) {
                            scheduledExecutor.shutdown();
                        }
                    }
                });
            }
        } catch (Exception ex) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in onSuccessGetMessageHistory ==>> %s ", ex.getMessage());
            }
        }
    }

    /**
     * An existing card's settings and audience are copied into this screen's state before the card
     * is edited with the current details.
     */
    @Override
    public void showCardPreview(Card card) {
        this.card = card;
        populateCardSettings(this.card);
        addCardAccessIds(this.card);
        updateCardStreamDetails();
    }

    /**
     * A loaded public profile supplies the job title for the cached user.
     */
    @Override
    public void onUserJoined(User user) {
        updateUserJobTitle(user);
    }

    public boolean isEndDialogShown() {
        return isEndDialogShown;
    }

    /**
     * Channel messages from other members go through handleChannelMessage with isSelf false.
     */
    @Override
    public void onMessageReceived(RtmMessage rtmMessage, RtmChannelMember member) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (rtmMessage != null && member != null) {

                    LiveStreamingFragment.forwardHandleChannelMessage(LiveStreamingFragment.this, rtmMessage.getText(),
                            member.getUserId(), false);
                }
            }
        });
    }

    @Override
    public void onUserLoaded(User user, boolean isRemoteUser) {

    }

    @Override
    public void showPreSignedUrl(VideoStreamPreSigned response) {

    }

    @Override
    public void onRecordingStopped(CloudRecordingResponse cloudRecordingResponse) {

    }

    public void showStatusMessage(String message) {

    }

    @Override
    public void showComments(List<Comment> comments) {

    }

    @Override
    public void addViewer(VideoStreamViewer resourceView) {

    }

    @Override
    public void onRecordingQueried(CloudRecordingResponse queryResponse) {

    }

    public void onCountsUpdated(int broadcasterCount, int engagedCount) {

    }

    @Override
    public void onRemoteVideoStats(IRtcEngineEventHandler.RemoteVideoStats remoteVideoStats) {

    }

    @Override
    public void showError(String errorMsg) {

    }

    @Override
    public void showToast(String toastMsg) {

    }

    @Override
    public void onRtcStats(IRtcEngineEventHandler.RtcStats rtcStats) {

    }

    /**
     * Returns null; follow and unfollow on this screen go through the dialog listener created in
     * onUserProfileClicked.
     */
    @Override
    public Single onClickFollowUnFollowButton(User user, boolean isFollowing) {
        return null;
    }

    public void onStatsUpdated(int recievedBitrate, int sentBitrate) {

    }

    @Override
    public void showInfoMessage(String message) {

    }

    @Override
    public void showWarning(String warningMsg) {

    }

    @Override
    public void onRaiseHandRequested() {

    }

    @Override
    public void onAttributesUpdated(List<RtmChannelAttribute> attributes) {

    }

    @Override
    public void onClickBroadcasterInfo() {

    }

    @Override
    public void onClickCloseScreen() {

    }

    @Override
    public void onClickGridItem(int position) {

    }

    @Override
    public void onClickGridItemCloseButton() {

    }

    @Override
    public void onClickLike() {

    }

    @Override
    public void onClickRaiseHand(ResultCallback<Void> callBack, boolean isRaised) {

    }

    @Override
    public void onClickSkillCoin() {

    }

    @Override
    public void onFileMessageReceived(RtmFileMessage rtmFileMessage, RtmChannelMember rtmChannelMember) {

    }

    @Override
    public void onFileMessageReceivedFromPeer(RtmFileMessage rtmFileMessage, String s) {

    }

    @Override
    public void onImageMessageReceived(RtmImageMessage rtmImageMessage, RtmChannelMember rtmChannelMember) {

    }

    @Override
    public void onImageMessageReceivedFromPeer(RtmImageMessage rtmImageMessage, String s) {

    }

    @Override
    public void onMediaDownloadingProgress(RtmMediaOperationProgress rtmMediaOperationProgress, long l) {

    }

    @Override
    public void onMediaUploadingProgress(RtmMediaOperationProgress rtmMediaOperationProgress, long l) {

    }

    @Override
    public void onMemberCountUpdated(int i) {

    }

    @Override
    public void onPeersOnlineStatusChanged(Map<String, Integer> map) {

    }

    @Override
    public void showUploadedThumbnail(Filestack filestack, String videoPath) {

    }

    public void onDataLoaded(String tag, int offset, int totalCount) {

    }

    @Override
    public void setProgressState(boolean show, int progressCode) {

    }

    @Override
    public void onRemoteAudioStats(IRtcEngineEventHandler.RemoteAudioStats stats) {

    }

    @Override
    public void onLocalVideoStats(IRtcEngineEventHandler.LocalVideoStats stats) {

    }
}
