package com.galvatro.feature.irisLiveStreamingV2.view.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PathMeasure;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.bambuser.broadcaster.BroadcastStatus;
import com.bambuser.broadcaster.Broadcaster;
import com.bambuser.broadcaster.CameraError;
import com.bambuser.broadcaster.ConnectionError;
import com.bambuser.broadcaster.SurfaceViewWithAutoAR;
import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.feature.card.event.UpdateCardEvent;
import com.galvatro.domain.feature.pubnub.event.PubNubMessageEvent;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.CardCreationSetting;
import com.galvatro.domain.model.CardLevel;
import com.galvatro.domain.model.Channel;
import com.galvatro.domain.model.CloudRecordingConfigResponse;
import com.galvatro.domain.model.Comment;
import com.galvatro.domain.model.CreateStreamParameter;
import com.galvatro.domain.model.EditSmartbiteParameters;
import com.galvatro.domain.model.Filestack;
import com.galvatro.domain.model.LanguageListEntity;
import com.galvatro.domain.model.LanguageListItemsEntity;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.PostInsight;
import com.galvatro.domain.model.Price;
import com.galvatro.domain.model.PubNubMessage;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.domain.model.Tags;
import com.galvatro.domain.model.TeamListItem;
import com.galvatro.domain.model.Topic;
import com.galvatro.domain.model.User;
import com.galvatro.domain.model.VideoStream;
import com.galvatro.domain.model.VideoStreamPreSigned;
import com.galvatro.domain.model.VideoStreamViewer;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.domain.util.EdDomainUtility;
import com.galvatro.feature.comment.view.CommentListAdapterActionListener;
import com.galvatro.feature.comment.view.adapter.CommentListAdapter;
import com.galvatro.feature.filestack.UploadService;
import com.galvatro.feature.filestack.Util;
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager;
import com.galvatro.feature.irisLiveStreamingV2.view.activity.LiveStreamingActivity;
import com.galvatro.feature.liveStreamViewerV2.view.view.LiveStreamView;
import com.galvatro.feature.publishVideoStreaming.di.components.PublishVideoStreamingComponent;
import com.galvatro.feature.publishVideoStreaming.presenter.CreateVideoStreamPresenter;
import com.galvatro.feature.publishVideoStreaming.presenter.FollowUnfollowUserPresenter;
import com.galvatro.feature.publishVideoStreaming.presenter.PingVideoStreamServerPresenter;
import com.galvatro.feature.publishVideoStreaming.presenter.StartVideoStreamPresenter;
import com.galvatro.feature.publishVideoStreaming.presenter.StopVideoStreamingPresenter;
import com.galvatro.feature.publishVideoStreaming.presenter.VideoStreamViewersPresenter;
import com.galvatro.feature.publishVideoStreaming.view.PublishVideoStreamingView;
import com.galvatro.feature.publishVideoStreaming.view.adapter.PublishVideoStreamingWatchingUsersAdapter;
import com.galvatro.feature.searchV3.view.adapter.SearchOptionBottomSheetFragment;
import com.galvatro.navigator.CardNavigator;
import com.galvatro.service.IrisVideoCaptureService;
import com.galvatro.util.CleverTapUtil;
import com.galvatro.util.DataUtils;
import com.galvatro.util.DateTimeUtil;
import com.galvatro.util.DialogBuilderUtil;
import com.galvatro.util.FilestackUtil;
import com.galvatro.util.HtmlUtils;
import com.galvatro.util.ImageUtil;
import com.galvatro.util.LikeAnimationHelper;
import com.galvatro.util.NetworkUtil;
import com.galvatro.util.OrganizationUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.SnackBarUtil;
import com.galvatro.util.SystemUtil;
import com.galvatro.util.UserPermissionUtil;
import com.galvatro.util.pubnub.PubNubMessagingService;
import com.galvatro.view.LoadDataFragment;
import com.filestack.FileLink;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.media.controller.Utils;
import com.newrelic.agent.android.instrumentation.Instrumented;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

import timber.log.Timber;

/**
 * The type Live streaming fragment.
 */
@Instrumented
public class LiveStreamingFragment extends LoadDataFragment implements
        Broadcaster.Observer,
        PublishVideoStreamingView, LiveStreamView {

    /**
     * Request codes handed to requestPermissionsSafely: the first is used when the view is created
     * and camera or audio permission is missing, the second when a start finds them still missing;
     * both appear in the permission request log line.
     */
    private static final int PERMISSION_REQUEST_ON_CREATE = 2;
    private static final int PERMISSION_REQUEST_START = 3;
    /**
     * Health thresholds for startHealthMonitor: a reading below MIN_STREAM_HEALTH counts as low,
     * and MAX_LOW_HEALTH_COUNT low readings in a row, one per second, declare an interruption.
     * With readings 40, 30, 30, 30, 30, 30 the count is reset by 40 and reaches 5 on the sixth
     * tick.
     */
    private static final int MAX_LOW_HEALTH_COUNT = 5;
    private static final int MIN_STREAM_HEALTH = 35;
    /**
     * Number of one-second checks the uplink timeout runnable makes; the first check runs one
     * second after the test begins, so the fallback decision comes about ten seconds in.
     */
    private static final int UPLINK_TEST_TIMEOUT_SECONDS = 10;
    /**
     * The User preview view.
     */
    private View userPreviewView;
    /**
     * Read from the services asset file under the key iris.application.id in onCreateView; while
     * it is null, initIrisLibrary does not start the capture service's broadcast setup.
     */
    private String irisApplicationId = null;
    /**
     * AlertDialog Builder
     */
    private AlertDialog.Builder alertDialogBuilder;
    /**
     * User info view.
     */
    private RelativeLayout userInfoChildLayout;
    /**
     * Loader and content areas of the inflated preview layout; setUserInfoLoading shows exactly
     * one of them while a profile is being fetched and swaps them when data arrives.
     */
    private RelativeLayout userInfoLoader;
    /**
     * The Topics.
     */
    public List<String> topics = null;
    /**
     * Last value reported by onStreamHealthUpdate. It is reset to 100 when capturing starts and
     * before each new start, so low readings from a previous attempt cannot count toward a new
     * interruption.
     */
    private long streamHealth = 100L;
    /**
     * Length of the current run of low readings; any reading at or above MIN_STREAM_HEALTH puts it
     * back to zero.
     */
    private long lowHealthCount = 0L;
    /**
     * Ticks of the uplink timeout runnable since the current test began; startUplinkTest resets it
     * so a retried test gets the full timeout again.
     */
    private int uplinkTestCounter = 0;
    /**
     * Poll period of the start timeout runnable in startStreamingFlow; the ping period below is 3
     * * 60 * 1000 = 180000 ms, three minutes between server pings once the stream has started.
     */
    public long pollIntervalMs = 1000L;
    public long pingIntervalMs = 3 * 60 * 1000;
    /**
     * Set by onUplinkTestComplete and cleared by startUplinkTest; onUplinkSpeed and the timeout
     * runnable check it so a late speed callback or the fallback does not handle a test that was
     * already handled.
     */
    private boolean isUplinkTestCompleted = false;

    public Runnable timerRunnable;
    /**
     * Set whenever requestPermissionsSafely actually sends a request, that is, when at least one
     * permission was missing.
     */
    private boolean isPermissionRequested;
    /**
     * Becomes true on the first tap of the slow-network continue button; from then on that button
     * no longer restarts the flow and the close button no longer finishes the activity.
     */
    private boolean isSlowNetworkContinued;
    /**
     * Milliseconds shown by the live timer. The timer task writes the value and then adds 1000, so
     * the display starts at zero, and buildPostInsight sends it to the server as whole seconds.
     */
    private long elapsedDurationMs = 0L;
    /**
     * Number of polls made by the start timeout runnable; reset to zero at every start of the
     * streaming flow.
     */
    private int timerSeconds = 0;

    /**
     * Set in showResult once the server has confirmed the start, and cleared again when a new
     * streaming flow begins.
     */
    private boolean isStreamStarted;
    /**
     * Whether the broadcast has been published.
     */
    private boolean isBroadcastPublished;

    /**
     * Start timeout runnable.
     */
    public Runnable startTimeoutRunnable;

    /**
     * The Init handler.
     */
    public Handler initHandler = null;

    /**
     * The Ping handler.
     */
    public Handler pingHandler = null;
    /**
     * The Timer handler.
     */
    public Handler timerHandler = null;
    /**
     * Handler and runnable of the uplink timeout, kept so cancelUplinkTimeout can remove the
     * pending check after a real result.
     */
    private Handler uplinkTestHandler = null;
    private Runnable uplinkTestRunnable = null;
    /**
     * Handler and runnable of the one-second health check, kept so stopHealthTask can remove the
     * pending check in onDestroy.
     */
    private Handler healthHandler;
    private Runnable healthRunnable;
    /**
     * The Timer executor.
     */
    public ScheduledExecutorService timerExecutor;

    /**
     * Ping runnable.
     */
    public Runnable pingRunnable;

    /**
     * True while the previous health reading was low, so the health runnable can tell a continuing
     * run of low readings from the start of a new one.
     */
    private boolean isLowHealth = false;
    /**
     * Running comment total shown on the comments tab; setupViews starts it at the edited card's
     * comment count, and addComment increments it per message.
     */
    private int commentsCountValue = 0;
    /**
     * Comment messages received over PubNub, counted before parsing and reported as the comment
     * figure in the stream stats.
     */
    private int pubNubCommentCount;

    /**
     * Likes received during this stream; onUserLikeEvent increments it and writes it to the like
     * counter.
     */
    private int likeCount = 0;

    /**
     * Page size and page number passed to the viewers presenter by loadViewers.
     */
    private int viewersPageSize = 10;
    private int viewersPageNumber = 0;
    /**
     * Pushes the display rotation to the capture service's preview area whenever the device turns
     * while the camera previews; enabled in onResume and disabled in onPause, so it only runs
     * while the screen is visible.
     */
    private OrientationEventListener orientationListener;

    /**
     * The Joined users.
     */
    public HashMap<Integer, User> joinedUsers = new HashMap<>();

    /**
     * True from the moment a card reaches showCardDetail until stopStreaming or the start timeout
     * clears it, and set again by the slow-network dialog choices; handleCancelRequest, join
     * handling and leave handling only act while it is set.
     */
    private boolean isStreamActive = false;

    /**
     * The Stream title.
     */
    public String streamTitle;
    /**
     * Makes stopStreaming run its teardown once; nothing in this class sets it back to false, so
     * later stop requests return at once.
     */
    private boolean isStopping = false;
    /**
     * True from the start of a create or edit request until a failure callback, a connect failure
     * or the start timeout clears it; while it is set startStreamIfReady returns early, so a
     * second tap cannot create a second stream.
     */
    private boolean isStreamCreating;
    /**
     *  Stream creation tag
     */
    private String streamCreationTag;
    /**
     * Set by transport errors and by onStreamInterrupted. While it is set, handleCancelRequest
     * shows the slow-network dialog instead of the end confirmation; the dialog choices and
     * startStreamIfReady clear it.
     */
    private boolean isConnectionError;
    /**
     * Set when the health monitor gives up. It stops further health checks and selects the
     * interrupted handlers of the slow-network dialog; only startStreamIfReady clears it.
     */
    private boolean isStreamInterrupted;

    /**
     * Messaging service for comments, joins, leaves and likes; obtained in onCreateView and given
     * the user and the stream's uuid as channel in setupPubNubListeners.
     */
    private PubNubMessagingService pubNubService;

    /**
     * ButterKnife binding handle, created in onCreateView and released in onDestroyView.
     */
    private Unbinder unbinder;

    /**
     * Signed-in user, organization and working card, read from the listener activity in onCreate;
     * the card is replaced as the server returns created or edited cards.
     */
    private User user;
    private Organization organization;
    private Card card;
    /**
     * Host activity, set only when the context is a LiveStreamingActivity; UI-thread posting,
     * window flags, orientation locking and finishing all go through it.
     */
    private LiveStreamingActivity liveStreamingActivity;
    private Context context;
    /**
     * Default display of the activity, read in onCreateView; its rotation is passed to the capture
     * service as the preview area.
     */
    private Display display;
    private AppCompatTextView followersTextView;

    /**
     * Capture service that owns the camera preview and the broadcast connection; it is injected in
     * initPresentersAndState, so it is null before onActivityCreated.
     */
    @Inject
    public IrisVideoCaptureService mIrisVideoCaptureService;

    @BindString(R.string.label_zero)
    public String mLabelZero;

    @BindString(R.string.my_team)
    public String mMyTeamName;

    @BindView(R.id.slow_network_main_layout)
    public RelativeLayout mSlowNetworkMainLayout;

    @BindView(R.id.comment_rv)
    public RecyclerView mCommentsRecyclerView;

    @BindView(R.id.joined_rv)
    public RecyclerView mWatchingUsersRecyclerView;

    @BindView(R.id.current_live_radio_view)
    public AppCompatTextView mCurrentJoinedRadioView;

    @BindView(R.id.like_count_view)
    public AppCompatTextView mLikeCountView;

    @BindView(R.id.comment_radio_view)
    public AppCompatTextView mCommentRadioView;

    @BindView(R.id.rl_users)
    public RelativeLayout mUsersToggle;

    @BindView(R.id.rl_comments)
    public RelativeLayout mCommentsToggle;

    /**
     * The light and org-colour drawables below come from the same resources; applyDrawableTints
     * tints the light ones gray and the org ones dark, and the tab handlers pair the dark icon
     * with the active tab.
     */
    @BindDrawable(R.drawable.ic_comment_white_oval_bubble)
    public Drawable mDrawableCommentLightColor;

    @BindDrawable(R.drawable.ic_comment_white_oval_bubble)
    public Drawable mDrawableCommentOrgColor;

    @BindDrawable(R.drawable.ic_user_group)
    public Drawable mDrawableUserLightColor;

    @BindDrawable(R.drawable.ic_user_group)
    public Drawable mDrawableUserOrgColor;

    @BindColor(R.color.text_secondary_v2)
    public int mColorLightGray;

    @BindColor(R.color.text_primary_v2)
    public int mColorLightBlack;

    /**
     * Viewers and comments adapters, both created in setupViews and read by the tab, comment, join
     * and leave handlers.
     */
    private PublishVideoStreamingWatchingUsersAdapter watchingUsersAdapter;
    private CommentListAdapter commentAdapter;

    /**
     * The Filter specific ids.
     */
    private HashMap<String, ArrayList<Integer>> selectedIds;
    /**
     * The Filter specific names.
     */
    private HashMap<String, ArrayList<String>> selectedNames;
    /**
     * Whether the stream goes out as private. It is kept in step with the Channel selection, where
     * a private stream has no id 0 entry, and sent to the server as isPublic = !isPrivate.
     */
    private boolean isPrivate;

    @BindView(R.id.no_comment_message)
    public AppCompatTextView mNoCommentView;

    @BindString(R.string.no_comment_message)
    public String mNoCommentMessage;

    @BindString(R.string.no_user_found_message)
    public String mNoUsersMessage;

    @BindString(R.string.screen_label_channel)
    public String mChannelNameText;

    @BindString(R.string.screen_label_group)
    public String mGroupNameText;

    /**
     * Container of the camera preview; addLikeView lays the like animation layer over it at full
     * size.
     */
    @BindView(R.id.surfaceViewLayout)
    public RelativeLayout mSurfaceViewLayout;

    /**
     * Preview surface handed to the capture service in initIrisLibrary.
     */
    @BindView(R.id.previewSurfaceView)
    public SurfaceViewWithAutoAR mSurfaceView;

    @BindView(R.id.stream_title_text_layout)
    public AppCompatEditText mStreamTitleView;

    @BindView(R.id.stream_title_text_input_layout)
    public TextInputLayout mStreamTitleInputLayoutView;

    @BindView(R.id.iris_video_streaming_fragment_layout)
    public CoordinatorLayout mCoordinatorLayout;

    @BindView(R.id.iris_info_layout)
    public RelativeLayout mIrisInfoLayoutView;

    @BindView(R.id.iris_toolbar_layout)
    public RelativeLayout mIrisToolBarLayoutView;

    @BindView(R.id.live_stream_info_view)
    public AppCompatTextView mLiveStreamInfoView;

    @BindView(R.id.live_stream_bottom_layout)
    public RelativeLayout mLiveStreamInfoBottomLayoutView;

    @BindView(R.id.timer_live_view)
    public AppCompatTextView mTimerLiveView;

    @BindView(R.id.timer_live_count_view)
    public AppCompatTextView mTimerLiveCountView;

    @BindView(R.id.live_stream_group_view)
    public AppCompatButton mLiveStreamGroupButtonView;

    @BindView(R.id.live_stream_channel_view)
    public AppCompatButton mLiveStreamChannelButtonView;

    @BindView(R.id.live_stream_close_image)
    public AppCompatImageView mLiveStreamCloseImageView;

    @BindView(R.id.live_stream_setting_image)
    public AppCompatImageView mLiveStreamSettingImageView;

    /**
     * Tab bar that switches between comments and viewers; hidden by setupViews and shown by
     * showLiveStreamUi once the stream is live.
     */
    @BindView(R.id.slide_toggle)
    public LinearLayout mSlidderRadioLayout;

    @BindView(R.id.switch_camera)
    public AppCompatImageView mLiveStreamSwitchCameraView;

    @BindView(R.id.info_like_layout)
    public RelativeLayout mInfoLikeLayout;

    @BindView(R.id.like_icon)
    public AppCompatImageView mAnimationLikeLayout;

    @BindView(R.id.slow_network_description_view)
    public AppCompatTextView mSlowNetworkDescriptionView;

    @BindView(R.id.slow_network_title_view)
    public AppCompatTextView mSlowNetworkTitleView;

    @BindView(R.id.live_stream_continue_button_view)
    public AppCompatButton mSlowNetworkContinueButtonView;

    @BindView(R.id.live_stream_start_view)
    public AppCompatButton mLiveStreamStartButtonView;

    @BindView(R.id.end_stream_button)
    public AppCompatButton mEndStreamButtonView;

    @BindView(R.id.initialization_main_layout)
    public RelativeLayout mInitializeMainLayout;

    @BindView(R.id.live_stream_initialize_button_view)
    public AppCompatButton mLivestreamInitializeButtonView;

    @BindView(R.id.live_stream_initialize_message_view)
    public AppCompatTextView mLiveStreamInitializeMessageView;

    @BindView(R.id.live_stream_timer_layout)
    public RelativeLayout mLiveStreamTimerLayout;

    @BindView(R.id.progress_bar)
    public ProgressBar mProgressBar;

    @BindString(R.string.progress_loading_message)
    public String mProgressLoadingMessageText;

    @BindString(R.string.delete_comments_successful_message)
    public String mDeletedCardSuccessfully;

    @BindString(R.string.create_forum_post_delete_error_message)
    public String mDeleteErrorMessage;

    @BindString(R.string.live_stream_end_button_message)
    public String mLiveStreamEndButtonMessageText;

    @BindString(R.string.live_stream_info_text)
    public String mLiveStreamInfoText;

    @BindString(R.string.live_stream_tap_title_text)
    public String mStreamTapTitleText;

    @BindString(R.string.live_stream_write_title_text)
    public String mStreamWriteTitleText;

    @BindString(R.string.live_stream_initiazing_button_text)
    public String mLiveStreamInitializeButtonText;

    @BindString(R.string.live_stream_initiazing_text)
    public String mLiveStreamInitializeText;

    @BindString(R.string.live_stream_slow_network_message)
    public String mSlowNetworkDescriptionText;

    @BindString(R.string.live_stream_slow_network_continue_text)
    public String mSlowNetworkContinueButtonText;

    @BindString(R.string.publishvideostream_slow_network_title)
    public String mSlowNetworkTitleText;

    @BindString(R.string.publishvideostream_video_streaming_start_broadcast)
    public String mStartLiveStreamText;
    @BindString(R.string.private_livestream_alert_message)
    public String mPrivateLiveStreamAlertMessage;

    @BindString(R.string.alert)
    public String mAlertText;

    @BindString(R.string.cancel)
    public String mCancel;

    @BindView(R.id.background_layer)
    public View mBackgroundLayout;

    @BindView(R.id.live_icon)
    public AppCompatImageView mLikeIconView;

    @BindView(R.id.like_main_layout)
    public RelativeLayout mLikeMainLayout;

    @BindView(R.id.ray_orange_view)
    public LottieAnimationView mAnimationRayOrangeView;

    @BindView(R.id.ray_first_view)
    public LottieAnimationView mAnimationRayFirstView;

    @BindView(R.id.viewer_comment_info_layout)
    public RelativeLayout mViewerCommentInfoLayout;

    @BindView(R.id.end_stream_layout)
    public RelativeLayout mEndStreamLayout;

    @BindColor(R.color.black)
    public int mBlackColor;

    @BindColor(R.color.grey)
    public int mGrayColor;

    @BindColor(R.color.white)
    public int mWhiteColor;

    @BindString(R.string.tag_static_text)
    public String mTagsLabel;

    @BindString(R.string.publishvideostream_video_streaming_end_title)
    public String mEndStreamDialogTitleMessage;

    @BindString(R.string.publishvideostream_video_streaming_end_message)
    public String mEndStreamDialogBodyMessage;

    @BindString(R.string.publishvideostream_slow_network_msg)
    public String mPublishStreamSlowNetworkMsg;

    @BindString(R.string.publishvideostream_slow_network_title)
    public String mPublishStreamSlowNetworkTitle;

    @BindString(R.string.yes)
    public String mSlowNetworkDialogueYes;

    @BindString(R.string.no)
    public String mSlowNetworkDialogueNo;

    @BindString(R.string.live_stream_video_streaming_end_title)
    public String mLiveStreamEndDialogTitle;

    @BindString(R.string.end_it)
    public String mEndStreamDialogEndItMessage;

    @BindString(R.string.fields_are_required)
    public String mValidationMsg;

    /**
     * The Profile icon view.
     */
    private AppCompatImageView profileIconView;
    private AppCompatTextView profileNameView;
    private AppCompatTextView followersCountView;
    private AppCompatTextView followersLabelView;
    /**
     * The Expertise view.
     */
    private AppCompatTextView expertiseView;
    /**
     * The Bio view.
     */
    private AppCompatTextView bioView;
    /**
     * The Profile follow button.
     */
    private AppCompatButton profileFollowButton;
    private Animation blinkAnimation;
    private LikeAnimationHelper likeAnimationHelper;

    @BindString(R.string.publishvideostream_video_streaming_failed)
    public String mCreateVideoStreamFailedError;

    @BindString(R.string.publishvideostream_video_streaming_camera_error)
    public String mFailedToConnectCamera;

    @BindString(R.string.publishvideostream_video_streaming_start_failed)
    public String mStartVideoStreamFailedError;

    @BindString(R.string.publishvideostream_video_streaming_not_initiated_message)
    public String mStreamInitialisationFailedMessage;

    @BindString(R.string.follow_button_text)
    public String mFollowButtonText;

    @BindString(R.string.following_button_text)
    public String mFollowingButtonText;

    @BindString(R.string.publishvideostream_viewer_joined_livestream)
    public String mViewerJoinStreamMsg;

    @BindString(R.string.publishvideostream_viewer_liked_livestream)
    public String mViewerLikeStreamMsg;

    @BindString(R.string.enter_stream_title_message)
    public String mEmptyStreamTitleMessage;

    @BindString(R.string.publishvideostream_video_streaming_connection_failed)
    public String mConnectionFailedTryAgainMessage;

    @BindString(R.string.profile_screen_followers)
    public String mFollowersText;

    @BindString(R.string.streaming_status_live)
    public String mLiveLabel;

    @BindString(R.string.some_thing_wrong_message)
    public String mUploadFailureMessage;

    /**
     * Callbacks from the viewers list: follow requests go to the follow presenter and a tapped
     * user opens the profile preview dialog.
     */
    private PublishVideoStreamingWatchingUsersAdapter.PublishVideoStreamingWatchingUsersAdapterListener

            watchingUsersListener = new PublishVideoStreamingWatchingUsersAdapter.PublishVideoStreamingWatchingUsersAdapterListener() {

        @Override
        public Single followUser(int id, int userId, String type, boolean isFollowCheck) {
            Single observable = null;
            // isFollowCheck is the state wanted after the tap. toggleFollow flips user.following
            // first and passes the new value, so tapping a user who was not followed sends true
            // and a follow request, and tapping a followed user sends an unfollow.
            if (isFollowCheck) {
                observable = mFollowUnfollowUserPresenter.followUser(id, userId, type);
            } else {
                observable = mFollowUnfollowUserPresenter.unFollowUser(id, userId, type);
            }
            return observable;
        }

        @Override
        public void onUserClick(User user) {
            showUserDialog(user);

        }

        @Override
        public void onLoginRequired() {
            // Only logs; no prompt is shown from this screen. toggleFollow also calls it when
            // there is no internet connection.
            if (EdDataConstant.hasLoadedSettings) Timber.e("There is no internet connection");
        }

    };


    @Inject
    public StartVideoStreamPresenter mStartVideoStreamPresenter;


    /**
     * Callbacks from the comment list: user taps open the profile preview, and the card, user and
     * organization are served from this fragment's fields.
     */
    private CommentListAdapterActionListener commentActionListener = new CommentListAdapterActionListener() {
        @Override
        public void refreshComments() {
            // Shows the no-internet snackbar themed for the user's organization, or for
            // organization 0 when no user is known.
            SnackBarUtil.showNoInternetSnackBar(mCoordinatorLayout, context, user != null ? user.organizationId : 0);
        }

        @Override
        public void onUserSelected(User user) {
            showUserDialog(user);

        }

        @Override
        public void onCommentSelected(Comment comment) {
        }

        @Override
        public void onReplyAdded(Comment comment, int replyCount) {

        }

        @Override
        public void setCommentLiked(int commentId, int commentCount) {
        }

        @Override
        public void onReportComment(int cardId, String commentId) {

        }

        @Override
        public void onCommentRemoved(String commentId) {
            showErrorMessage(commentId);

        }

        @Override
        public void onReplyRemoved(int cardId, String replyId) {

        }

        @Override
        public Single postComment(String comment, String filestackJson, boolean isCommentImage) {
            return mCreateVideoStreamPresenter.likeOrUnlikeCard(comment, filestackJson, isCommentImage);
        }

        @Override
        public Card getCard() {
            return card;
        }

        @Override
        public User getUser() {
            return user;
        }

        @Override
        public Organization getOrganization() {
            return organization;
        }

        @Override
        public SessionManagerService getSessionManager() {
            // Depends on listener, which onCreate sets only when the host activity implements
            // LiveStreamingListener.
            return listener.getSessionManager();
        }
    };


    /**
     * Receives the audience picked in the filter sheet. The maps it returns replace selectedIds
     * and selectedNames as a whole, on done and on cancel alike.
     */
    private SearchOptionBottomSheetFragment.SearchOptionBottomSheetDialogListener dialogListener = new SearchOptionBottomSheetFragment.SearchOptionBottomSheetDialogListener() {
        @Override
        public void onDoneSelection(String headerName, HashMap<String, ArrayList<Integer>> ids, HashMap<String, ArrayList<String>> names, boolean isItemSelected) {
            selectedNames = names;
            selectedIds = ids;
            // The label counts ids, not names: a Channel pick whose id list is [0, 12, 15] shows
            // the pluralized form for 3, while an empty name list restores the plain Channel
            // label. A Channel change also recomputes privacy from whether id 0 is present.
            if ("Channel".equalsIgnoreCase(headerName)) {
                if (selectedNames != null && selectedNames.get("Channel") != null) {
                    if (selectedNames.get("Channel").size() > 0) {
                        mLiveStreamChannelButtonView.setText(PresentationUtility.pluralize("Channel", selectedIds.get("Channel").size()));
                    } else {
                        mLiveStreamChannelButtonView.setText(mChannelNameText);
                    }
                }
                updateContentPrivacy();
            } else if ("Group".equalsIgnoreCase(headerName)) {
                if (selectedNames != null && selectedNames.get("Group") != null) {
                    if (selectedNames.get("Group").size() > 0) {
                        mLiveStreamGroupButtonView.setText(PresentationUtility.pluralize("Group", selectedIds.get("Group").size()));
                    } else {
                        mLiveStreamGroupButtonView.setText(mGroupNameText);
                    }
                }
            } else {
                mLiveStreamChannelButtonView.setText(mMyTeamName);
                mLiveStreamGroupButtonView.setText(mGroupNameText);
            }
        }

        @Override
        public void onCancelSelection(String s, HashMap<String, ArrayList<Integer>> ids, HashMap<String, ArrayList<String>> names) {
            selectedNames = names;
            selectedIds = ids;

        }
    };
    /**
     * Latest user or follow request subscription; each new one is also added to subscriptions so
     * onDestroyView can cancel all of them together.
     */
    private Subscription userSubscription = Subscriptions.empty();

    @Inject
    public CreateVideoStreamPresenter mCreateVideoStreamPresenter;

    @Inject
    public StopVideoStreamingPresenter mStopVideoStreamingPresenter;

    @Inject
    public VideoStreamViewersPresenter mVideoStreamViewersPresenter;

    @Inject
    public FollowUnfollowUserPresenter mFollowUnfollowUserPresenter;

    /**
     * Bus this fragment registers on in onStart, with priority 10, to receive PubNubMessageEvent
     * in onEventMainThread; unregistered in onDestroy.
     */
    @Inject
    public EventBus mEventBus;

    /**
     * Pings the server about the running stream from startPingTask every pingIntervalMs; destroyed
     * in onDestroyView.
     */
    @Inject
    public PingVideoStreamServerPresenter mPingVideoStreamServerPresenter;
    /**
     * Listener object.
     */
    public LiveStreamingListener listener;
    /**
     * Settings returned by the card settings screen or loaded from the card in edit mode. When it
     * is null, create and edit requests leave the provider, permission, level and price fields
     * unset.
     */
    private CardCreationSetting cardCreationSettings;

    /**
     * Holds the user and follow request subscriptions; onDestroyView calls clear rather than
     * unsubscribe, which cancels them but leaves the container usable if the view is created
     * again.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();

    /**
     * New instance live streaming fragment.
     *
     * @return the live streaming fragment
     */
    public static LiveStreamingFragment newInstance() {
        // Takes no arguments; user, organization and card come from the host activity as
        // LiveStreamingListener in onCreate.
        return new LiveStreamingFragment();
    }

    /**
     * Handles the result of the uplink speed test.
     *
     * @param bitPerSecond the measured bit rate
     * @param speedStatus  the recommendation
     */
    public void onUplinkTestComplete(long bitPerSecond, boolean speedStatus) {

        // Both the speed observer and the timeout fallback end up here. Only the bitrate decides
        // the outcome: NetworkUtil classifies it, BAD shows the slow-network layout where the user
        // may continue anyway, and any other class goes straight to startStreamingFlow.
        // speedStatus only appears in the log.
        if(EdDataConstant.hasLoadedSettings)Timber.d("called onUplinkTestComplete, bitRate" + " ===> " + bitPerSecond + " and " +
                "recommendation ===> " + speedStatus);

        hideLoading();

        setProgressVisible(false);

        // Set before branching so a speed callback arriving during startStreamingFlow is dropped
        // by onUplinkSpeed.
        isUplinkTestCompleted = true;

        NetworkUtil.QualityStatus networkQuality = NetworkUtil.qualityFromBitrate(bitPerSecond);
        Timber.e("getIrisUpLinkSpeedStatus status" + " ===> " + networkQuality);

        if (networkQuality == NetworkUtil.QualityStatus.BAD) {
            if(EdDataConstant.hasLoadedSettings)Timber.e(" Showing Error Dialog box Iris onUplinkTestComplete callback speed status is " +
                    "BAD ");
            showSlowNetworkLayout();
        } else {
            startStreamingFlow();
        }

        // Removes the pending timeout check so it cannot also take the fallback path after a real
        // result.
        cancelUplinkTimeout();
    }

    /**
     * Sends the current form state as an edit of the card just received, passing true as the third
     * argument, whereas the edit from startStreamingFlow passes false.
     */
    private void updateStream() {
        EditSmartbiteParameters params = new EditSmartbiteParameters();
        params.card = buildPostInsight();
        // The user id falls back to 0 when no user is signed in.
        mCreateVideoStreamPresenter.editSmartbite(card.id, params, true, user != null ? user.uid : 0);
    }

    /**
     * Entry point once a stream card exists, whether created, edited or reused unchanged in edit
     * mode. It names the broadcast after the video stream's uuid and begins broadcasting;
     * onBroadcastInfoAvailable then asks the server to start the stream.
     */
    @Override
    public void showCardDetail(Card card) {
        if(EdDataConstant.hasLoadedSettings)Timber.d("Create Stream REST API success. onStreamCreated()");
        // Marked active even when the card is null, so from here on the end button asks for
        // confirmation.
        isStreamActive = true;
        if (card != null) {
            this.card = card;
            if(EdDataConstant.hasLoadedSettings)Timber.d("Video Stream UUID: " + this.card.videoStream.uuid);
            // Requires the card to carry a videoStream; its uuid is both the broadcast title here
            // and the messaging channel in setupPubNubListeners.
            mIrisVideoCaptureService.setBroadcastTitle(this.card.videoStream.uuid);
            mIrisVideoCaptureService.beginBroadcast();
            setProgressVisible(true);
            CleverTapUtil.Companion.trackLiveStreamEvent(this.card, true);
            CleverTapUtil.trackCreateCard(this.card);
        }
    }

    @Override
    public void showStreamUrl(String s) {

    }

    // LiveStreamView members no presenter calls on this screen (FollowUnfollowUserPresenter only
    // calls onUserLoaded); left empty like the other unused view overrides here.
    @Override
    public Context getContext2() {
        return context;
    }

    @Override
    public void finishBroadcast() {
    }

    @Override
    public void dismissDialog() {
    }

    @Override
    public void showViewerCount(int count) {
    }

    @Override
    public void onStreamEnded() {
    }

    /**
     * Server start failure: the creating flag is cleared so the user can try again, and the
     * spinner is hidden before the error message.
     */
    @Override
    public void showStreamEnded() {
        if(EdDataConstant.hasLoadedSettings)Timber.d("start Stream REST API failed. onStreamStartedFailed()");
        setProgressVisible(false);
        isStreamCreating = false;
        showErrorMessage(mStartVideoStreamFailedError);
    }

    @Override
    public void showVideoStream(VideoStream videoStream) {

        // Asks other screens to refresh their cards by posting an UpdateCardEvent with refresh set
        // on EventBus's default instance.
        UpdateCardEvent updateCardEvent = new UpdateCardEvent();
        updateCardEvent.refresh = true;
        EventBus.getDefault().post(updateCardEvent);
    }

    /**
     * Profile data requested by showUserDialog arrives here and fills the open preview dialog.
     */
    @Override
    public void onUserLoaded(User user, boolean isLoginRequired) {
        populateUserPreview(user);
    }

    /**
     * Does nothing until initUserPreviewDialog has found every view and a user is given; the fill
     * below is also skipped while watchingUsersAdapter is null.
     */
    private void populateUserPreview(User user) {
        if (context == null || user == null || profileIconView == null || profileNameView == null
                || followersCountView == null || followersLabelView == null || expertiseView == null
                || bioView == null || profileFollowButton == null || userPreviewView == null) {
            return;
        }

        if (watchingUsersAdapter != null) {

            try {
                // Marks the user as fully loaded before handing it to the viewers adapter.
                user.userInfoAvailable = true;
                watchingUsersAdapter.updateUser(user, false);

                // Swaps the loader for the content now that data is present.
                setUserInfoLoading(false);
                String avatarUrl = ImageUtil.getUserAvatarUrl(user);
                ImageUtil.getInstance().loadImage(context, avatarUrl,
                        profileIconView, true, this.user);

                if(null!=user.name) {
                    profileNameView.setText(user.name);
                }

                followersCountView.setText(String.valueOf(user.followersCount));

                followersLabelView.setText(mFollowersText);

                // Expertise line: the joined topic names when the user has expert skills, else the
                // handle, else the line is hidden.
                String expertSkills = null;
                List<Topic> skills = user.expertSkills;
                if (skills != null) {
                    expertSkills = PresentationUtility.joinTopicNames(skills);
                }
                if (expertSkills != null) {
                    expertiseView.setText(expertSkills);
                } else if (user.handle != null) {
                    expertiseView.setText(user.handle);
                } else {
                    expertiseView.setVisibility(View.GONE);
                }

                String bio = user.bio;
                if (bio != null) {
                    bioView.setText(bio);
                } else {
                    bioView.setVisibility(View.GONE);
                }
                if (UserPermissionUtil.canFollowUser(user, this.user)) {
                    profileFollowButton.setVisibility(View.GONE);
                } else {
                    updateFollowButton(user, profileFollowButton);
                    profileFollowButton.setVisibility(View.VISIBLE);
                }

                // The click is rebound on every fill, so the button always acts on the user
                // currently shown.
                profileFollowButton.setOnClickListener((view) ->

                        onFollowClicked(user, view)
                );

            } catch (Exception exception) {
                if (EdDataConstant.hasLoadedSettings) Timber.e("Exception Caught in LiveStreamingFragment showDialog method ==>> " + exception.getMessage());
            }
        }
    }

    /**
     * Takes a card from the server as the working card, shares it with the activity, reloads the
     * settings from it, merges its audience into the current selection and sends an edit built
     * from that merged state.
     */
    @Override
    public void showCardPreview(Card card) {
        this.card = card;
        listener.setCard(card);
        loadCardCreationSettings();
        mergeCardAudience(this.card);
        // Must come after loadCardCreationSettings and mergeCardAudience, because buildPostInsight
        // reads cardCreationSettings and selectedIds.
        updateStream();
    }


    @Override
    public void showComments(List<Comment> list) {

    }

    /**
     * Builds the edit payload from the current form: title, topics, privacy, elapsed duration and
     * audience, plus card type and start time from the working card, and settings-driven fields
     * when settings exist.
     */
    private PostInsight buildPostInsight() {

        PostInsight insight = new PostInsight();
        if (card != null) {
            insight.cardType = card.cardType;
            insight.cardSubtype = card.templateType;
            if (card.videoStream != null) {
                insight.videoStream = new CreateStreamParameter();
                insight.videoStream.startTime = card.videoStream.startTime;
            }
        }
        // The title is HTML-escaped before it is sent.
        insight.message = HtmlUtils.escapeText(streamTitle);
        insight.topics = topics;
        insight.isPublic = String.valueOf(!isPrivate);
        // Elapsed time is cut to whole seconds: 125000 ms gives 125.
        insight.duration = TimeUnit.MILLISECONDS.toSeconds(elapsedDurationMs);
        // Channel ids here still contain the 0 my-team entry when present, unlike the
        // positive-only list built in startStreamingFlow.
        if (selectedIds != null && selectedIds.size() > 0) {
            insight.channelIds = selectedIds.get("Channel");
            insight.groupIds = selectedIds.get("Group");
            insight.usersIds = selectedIds.get("Individual");
        }
        // Provider, permission, level and price fields are sent only when settings exist; provider
        // name and image fall back to empty strings.
        if (cardCreationSettings != null) {
            insight.provider = getProviderName();
            insight.providerImage = getProviderImageUrl();
            insight.usersWithPermissionIds = cardCreationSettings.usersPermitted;
            insight.teamsWithPermissionIds = cardCreationSettings.teamsPermitted;
            insight.cardMetadatumAttributes = cardCreationSettings.mCardLevel;
            insight.pricesAttributes = buildPrices();
        }

        return insight;
    }

    /**
     * Empty string when there are no settings or no provider name; getProviderImageUrl below
     * follows the same rule for the image.
     */
    private String getProviderName() {
        if (cardCreationSettings != null && cardCreationSettings.mProviderName != null) {
            return cardCreationSettings.mProviderName;
        } else {
            return "";
        }
    }


    private String getProviderImageUrl() {
        if (cardCreationSettings != null && cardCreationSettings.mProviderUrl != null) {
            return cardCreationSettings.mProviderUrl;
        } else {
            return "";
        }
    }

    /**
     * Returns null rather than an empty list, so an empty price list and a missing one reach the
     * request the same way.
     */
    private List<Price> buildPrices() {
        return (cardCreationSettings != null && cardCreationSettings.mPriceList != null && cardCreationSettings.mPriceList.size() > 0)
                ? cardCreationSettings.mPriceList
                : null;
    }

    /**
     * Maps the card's metadatum to a CardLevel: id 0 without a metadatum, the skill level copied,
     * and the plan falling back to Card.FREE in lower case when none is set.
     */
    private CardLevel buildCardLevel(Card card) {
        if (card == null) {
            return null;
        }
        CardLevel cardLevel = new CardLevel();
        cardLevel.id = (card.cardMetadatum != null) ? card.cardMetadatum.id : 0;
        cardLevel.level = card.skillLevel;
        cardLevel.plan = (card.cardMetadatum != null && card.cardMetadatum.plan != null)
                ? card.cardMetadatum.plan
                : Card.FREE.toLowerCase();

        return cardLevel;
    }

    @Override
    public void addViewer(VideoStreamViewer videoStreamViewer) {

    }

    /**
     * Reports the stream's stats to the activity; reportStreamStats lists what is sent and when it
     * is skipped.
     */
    @Override
    public void showEmptyState() {
        reportStreamStats();
    }


    public void showMessage2(String message) {

    }

    /**
     * Create request failure: the creating flag is cleared so a retry is possible, and the
     * creation error is shown.
     */
    public void hideLoading2() {
        if(EdDataConstant.hasLoadedSettings)Timber.d("Create Stream REST API failed . onCreateStreamingFailed()");
        setProgressVisible(false);
        isStreamCreating = false;
        showErrorMessage(mCreateVideoStreamFailedError);
    }

    @Override
    public void showCloudRecordingConfig(CloudRecordingConfigResponse cloudRecordingConfigResponse, Card card) {

    }

    /**
     * Hands the pre-signed upload data straight back to the presenter together with
     * streamCreationTag.
     */
    @Override
    public void showPreSignedUrl(VideoStreamPreSigned urlData) {
        mCreateVideoStreamPresenter.uploadVideoStream(urlData, streamCreationTag);
    }

    @Override
    public void showUploadedThumbnail(Filestack filestack, String thumbnailPath) {

    }

    @Override
    public void showRecordingUrl(String recordingURL) {

    }

    /**
     * Runs once the server has confirmed the start: it prepares the tabs, begins pinging, switches
     * to the live layout and joins the stream's messaging channel.
     */
    @Override
    public void showResult(ResponseResult responseResult) {
        if(EdDataConstant.hasLoadedSettings)Timber.d("Start Stream REST API success. onStreamStartedFailed()");
        setupToggles();

        startPingTask();
        showLiveStreamUi();

        setProgressVisible(false);

        // Expects the working card to carry its videoStream; without a uuid no messaging is set
        // up, so no comments, joins or likes arrive.
        VideoStream stream = card.videoStream;
        if (stream.uuid != null) {
            setupPubNubListeners(stream);
        }
        isStreamStarted = true;
    }

    /**
     * Show cloud recording settings.
     *
     * @param cloudRecordingConfigResponse the cloud recording config response
     */
    @Override
    public void showCloudRecordingSettings(CloudRecordingConfigResponse cloudRecordingConfigResponse) {

    }


    /**
     * Show live stream ui.
     */
    public void showLiveStreamUi() {

        // Swaps the setup overlays for the live layout: like area, tab bar raised above its
        // siblings, viewer and comment panel, end button and timer appear, while the background,
        // slow-network and initializing layers and the toolbar are hidden.
        mInfoLikeLayout.setVisibility(View.VISIBLE);
        mSlidderRadioLayout.setVisibility(View.VISIBLE);
        mSlidderRadioLayout.bringToFront();
        mBackgroundLayout.setVisibility(View.GONE);
        mViewerCommentInfoLayout.setVisibility(View.VISIBLE);
        mEndStreamLayout.setVisibility(View.VISIBLE);
        mSlowNetworkMainLayout.setVisibility(View.GONE);
        mInitializeMainLayout.setVisibility(View.GONE);

        mIrisToolBarLayoutView.setVisibility(View.GONE);

        mEndStreamButtonView.setText(mLiveStreamEndButtonMessageText);

        mEndStreamLayout.setVisibility(View.VISIBLE);
        mLiveStreamTimerLayout.setVisibility(View.VISIBLE);
        // The live icon blinks for as long as the view exists.
        mLikeIconView.startAnimation(blinkAnimation);
        try {
            // initialise the timer only once.
            if (timerExecutor == null) {
                timerExecutor = Executors.newSingleThreadScheduledExecutor();
            }
            // update the elapsed time on the UI every second.
            timerExecutor.scheduleAtFixedRate(
                    new Runnable() {
                        @Override
                        public void run() {
                            // Each tick hops to the UI thread because the executor thread cannot
                            // touch views; with no activity the tick is skipped, not queued.
                            if (liveStreamingActivity != null) {
                                liveStreamingActivity.runOnUiThread(
                                        new Runnable() {
                                            @Override
                                            public void run() {
                                                try {
                                                    // The text shows the value before it is advanced, so
                                                    // the first tick shows zero and the next one second.
                                                    mTimerLiveCountView.setText(Utils.formatDuration(elapsedDurationMs));
                                                    elapsedDurationMs = elapsedDurationMs + 1000L;
                                                } catch (Exception exception) {
                                                    if (EdDataConstant.hasLoadedSettings) Timber.e("Exception caught in updateLiveStreamTimer in run ==>> %s", exception.getMessage());
                                                }
                                            }
                                        }
                                );
                            }

                        }
                    },
                    0L,
                    1L,
                    TimeUnit.SECONDS
            );


        } catch (Exception exception) {
            if (EdDataConstant.hasLoadedSettings) Timber.e("Exception caught in updateLiveStreamTimer ==>> " + exception.getMessage());

        }
        // Requests the first page of viewers once the live layout is up.
        loadViewers();
    }

    /**
     * Skips silently when the card, the user or the presenter is missing.
     */
    private void loadViewers() {

        if (card != null && user != null && mVideoStreamViewersPresenter != null) {
            mVideoStreamViewersPresenter.loadCardComments(
                    card.id,
                    viewersPageSize,
                    viewersPageNumber,
                    user.uid,
                    true
            );
        }
    }

    /**
     * Handle cancel request boolean.
     *
     * @return the boolean
     */

    public boolean handleCancelRequest() {

        // Returns false when nothing is live, so the caller can treat the request as unhandled.
        // True means a dialog has taken over; false is also returned when showing the dialog
        // threw.
        if (!isStreamActive) {
            return false;
        }

        try {
            // With a connection error pending, the slow-network dialog appears instead of the end
            // confirmation; its No handlers clear the error and come back here, which then shows
            // the end confirmation.
            if (isConnectionError) {
                showInterruptedDialog();

            } else {
                // The confirm button stops streaming; cancel only dismisses the dialog.
                DialogBuilderUtil.showAlertDialog(
                        context, mLiveStreamEndDialogTitle,
                        mEndStreamDialogBodyMessage,
                        mEndStreamDialogEndItMessage,
                        mCancel,
                        (dialog, which) -> onEndStreamPositive(dialog, which),
                        (dialog, which) -> dismissDialogQuietly(dialog, which),
                        true,
                        user != null ? user.organizationId : 0);

            }

        } catch (Exception exception) {
            if (EdDataConstant.hasLoadedSettings) Timber.e("exception on handlecancel() ==>" + exception.getMessage());
            return false;
        }

        return true;
    }

    /**
     * Show interrupted dialog.
     */
    public void showInterruptedDialog() {

        try {

            // Both branches show the same title, text and buttons and differ only in their
            // handlers, chosen by whether the health monitor declared an interruption. Yes keeps
            // streaming with the error cleared, No clears it and opens the end confirmation.
            if (isStreamInterrupted) {

                DialogBuilderUtil.showAlertDialog(context, mPublishStreamSlowNetworkTitle,
                        mPublishStreamSlowNetworkMsg,
                        mSlowNetworkDialogueYes,
                        mSlowNetworkDialogueNo,
                        (dialog, which) -> onInterruptedYes(dialog, which),
                        (dialog, which) -> onInterruptedNo(dialog, which),
                        true,
                        user != null ? user.organizationId : 0);
            } else {
                DialogBuilderUtil.showAlertDialog(context, mPublishStreamSlowNetworkTitle,
                        mPublishStreamSlowNetworkMsg,
                        mSlowNetworkDialogueYes,
                        mSlowNetworkDialogueNo,
                        (dialog, which) -> onSlowNetworkYes(dialog, which),
                        (dialog, which) -> onSlowNetworkNo(dialog, which),
                        true,
                        user != null ? user.organizationId : 0);

            }
        } catch (Exception exception) {
            if (EdDataConstant.hasLoadedSettings) Timber.e("Exception Caught in showStreamInteruptedDialog" + exception.getMessage());
        }

    }

    /**
     * Handle stream interrupted.
     */
    public void onStreamInterrupted() {
        // Called by the health monitor after too many low readings; setting isStreamInterrupted
        // also stops further health checks.
        isStreamInterrupted = true;

        isConnectionError = true;

        showInterruptedDialog();
    }

    /**
     * Start uplink test.
     */
    public void startUplinkTest() {
        // Shows the initializing layer and hides the setup controls before measuring.
        showInitializeLayout();

        // Every time we start uplink test, we initialize a counter to zero
        uplinkTestCounter = 0;
        isUplinkTestCompleted = false;

        setProgressVisible(true);

        mIrisVideoCaptureService.disconnect();

        if(EdDataConstant.hasLoadedSettings)Timber.d("called startUplinkTest");
        // Speed results from the capture service go through onUplinkSpeed, which drops any that
        // arrive after the test was handled.
        mIrisVideoCaptureService.setUplinkSpeedObserver((bitRate, recommendation) -> onUplinkSpeed(bitRate, recommendation));

        // Check every second whether the uplink test has completed, giving up after the timeout.
        uplinkTestHandler = new Handler();


        uplinkTestRunnable = new Runnable() {
            @Override
            public void run() {
                uplinkTestCounter++;

                // On the tenth tick without a result the fallback decides. If the test completed
                // meanwhile, that tick does nothing and the runnable is not posted again.
                if (uplinkTestCounter == UPLINK_TEST_TIMEOUT_SECONDS) {

                    if (!isUplinkTestCompleted) {

                        setProgressVisible(false);

                        if(EdDataConstant.hasLoadedSettings)Timber.e("we do not get onUplinkTestComplete callback within 10 seconds");
                        boolean recommendation = mIrisVideoCaptureService.isZoomSupported();
                        if(EdDataConstant.hasLoadedSettings)Timber.e("recommendation =>" + recommendation);
                        if (recommendation && !isUplinkTestCompleted) {

                            long bitPerSecond = mIrisVideoCaptureService.getBroadcastDuration();
                            if(EdDataConstant.hasLoadedSettings)Timber.e("bitPerSecond =>" + bitPerSecond);
                            if (bitPerSecond >= 0L && !isUplinkTestCompleted) {
                                onUplinkTestComplete(bitPerSecond, recommendation);
                            } else {
                                if(EdDataConstant.hasLoadedSettings)Timber.e("Showing Dialog box as bitPerSecond less than 0=>" + bitPerSecond + "isDownLoadSpeedTestSuccess =>" + isUplinkTestCompleted);
                                showSlowNetworkLayout();
                            }

                        } else {
                            if(EdDataConstant.hasLoadedSettings)Timber.e("Showing Dialog box as recommendation=>" + recommendation + "isDownLoadSpeedTestSuccess =>" + isUplinkTestCompleted);
                            showSlowNetworkLayout();
                        }

                        // Clears any leftover posting of the check; this tick has not posted it
                        // again.
                        cancelUplinkTimeout();
                    }

                } else {
                    // Until the timeout tick, the check posts itself again one second later.
                    uplinkTestHandler.postDelayed(this, 1000L);
                }
            }
        };

        // The first check runs one second after the test starts.
        uplinkTestHandler.postDelayed(uplinkTestRunnable, 1000L);
    }

    /**
     * Start ping task.
     */
    public void startPingTask() {

        // A fresh handler is created on each call; stopPingTask removes only the runnable held in
        // pingRunnable.
        pingHandler = new Handler();

        pingRunnable = new Runnable() {
            @Override
            public void run() {

                try {

                    if (EdDataConstant.hasLoadedSettings) Timber.d("Ping to server for videostream ");

                    // The next ping is scheduled only after a ping attempt on a non-null card, so
                    // a missing card or an exception thrown by the ping ends the cycle.
                    if (card != null) {
                        if (mPingVideoStreamServerPresenter != null) {
                            mPingVideoStreamServerPresenter.executePing(card.videoStream.id);
                        }
                        if (pingHandler != null) {
                            pingHandler.postDelayed(this, pingIntervalMs);
                        }
                    } else if (EdDataConstant.hasLoadedSettings) Timber.e("videostream is null in pingToVideoStreamServerRunnable");


                } catch (Exception e) {
                    if (EdDataConstant.hasLoadedSettings) Timber.d("Failed to Ping to server for videostream. Exception is " + e.getMessage());

                }
            }
        };

        if (pingHandler != null) {
            // The first ping goes out one full interval after the start, three minutes with the
            // default pingIntervalMs.
            pingHandler.postDelayed(pingRunnable, pingIntervalMs);
        }
    }


    /**
     * Cancel uplink timeout.
     */
    public void cancelUplinkTimeout() {

        if(EdDataConstant.hasLoadedSettings)Timber.e("called removeCallbacksForDownLoadSpeedTimeoutHandler()");

        if (uplinkTestHandler != null && uplinkTestRunnable != null) {
            uplinkTestHandler.removeCallbacks(uplinkTestRunnable);
        }
    }


    /**
     * Start health monitor.
     */
    public void startHealthMonitor() {

        // Checks the last reported health once a second while no interruption has been declared.
        isLowHealth = false;
        healthHandler = new Handler();

        healthRunnable = new Runnable() {
            @Override
            public void run() {
                if (!isStreamInterrupted) {
                    // Example: readings 30, 30, 30, 30, 30 give counts 1 to 5, and the fifth check
                    // declares an interruption; a reading of 50 in between resets the count, and
                    // the next low reading starts again at 1.
                    if (streamHealth < MIN_STREAM_HEALTH) {

                        if (isLowHealth) {
                            lowHealthCount++;
                        } else {
                            isLowHealth = true;
                            lowHealthCount = 1L;
                        }

                        if(EdDataConstant.hasLoadedSettings)Timber.e(" Stream Health is below " + MIN_STREAM_HEALTH + " for " + lowHealthCount + " time.");

                        if (lowHealthCount >= MAX_LOW_HEALTH_COUNT) {
                            onStreamInterrupted();
                        }
                    } else {
                        if(EdDataConstant.hasLoadedSettings)Timber.d(" Stream Health is " + streamHealth + " which is above the " + "Health lower limit ");
                        lowHealthCount = 0L;
                        isLowHealth = false;
                    }

                    // Posting again only inside the not-interrupted branch means the loop ends one
                    // tick after onStreamInterrupted sets the flag.
                    healthHandler.postDelayed(this, 1000L);
                }

            }
        };
        // The first check runs one second after the monitor starts.
        healthHandler.postDelayed(healthRunnable, 1000L);
    }

    /**
     * @return boolean
     */
    public boolean isStreamCreating() {
        return isStreamCreating;
    }

    /**
     * Is stream started boolean.
     *
     * @return the boolean
     */
    public boolean isStreamStarted() {
        return isStreamStarted;
    }


    /**
     * Show card.
     *
     * @param card the card
     */
    @Override
    public void showCard(Card card) {
        // A null card falls back to the card held by the activity, so showCardDetail receives
        // listener.getCard() instead.
        if (card != null) {
            showCardDetail(card);
        } else {
            showCardDetail(listener.getCard());
        }
    }

    @Override
    public void setRecordButtonEnabled(boolean isEnabled) {
        showErrorMessage(mUploadFailureMessage);
    }


    @OnClick(R.id.live_stream_start_view)
    public void performLiveStream() {
        // Validates the form before starting. An empty title shows a message; mandatory tags with
        // none set open a validation dialog whose action goes to card settings; any selected group
        // or channel starts at once; otherwise a prompt asks to go private, and accepting marks
        // the stream private before starting.
        if(EdDataConstant.hasLoadedSettings)Timber.d("Clicked on Start broadcast button");
        if (mStreamTitleView != null) {
            streamTitle = mStreamTitleView.getText().toString().trim();
        }

        // The title is read from the field and trimmed on every tap, so a title of spaces counts
        // as empty.
        if (streamTitle == null || streamTitle.length() == 0) {
            showErrorMessage(mEmptyStreamTitleMessage);
        } else if (OrganizationUtil.isSmartCardTagsMandatory(organization) && (cardCreationSettings == null || (cardCreationSettings.mTags == null || cardCreationSettings.mTags.size() <= 0))) {
            DialogBuilderUtil.showValidationAlertDialog(context, user != null ? user.organizationId : 0,
                    String.format(mValidationMsg, mTagsLabel),
                    () -> onSettingsClicked(),
                    false,
                    false);
        } else if (selectedIds != null && selectedIds.size() > 0 && (selectedIds.get("Group").size() > 0 ||
                selectedIds.get("Channel").size() > 0)) {
            // Getting here needs both Group and Channel keys in selectedIds, as
            // initPresentersAndState creates them; a Channel list holding only the 0 my-team entry
            // counts as a selection.
            startStreamIfReady();
        } else {
            DialogBuilderUtil.showAlertDialog(context, mAlertText,
                    mPrivateLiveStreamAlertMessage,
                    mSlowNetworkDialogueYes, mSlowNetworkDialogueNo,
                    (dialog, which) -> onStartConfirmPositive(dialog, which),
                    (dialog, which) -> dismissDialog(dialog, which),
                    true,
                    user != null ? user.organizationId : 0);
        }
    }

    /**
     * Action of the validation dialog: opens the card settings screen so tags can be added.
     */
    private void onSettingsClicked() {
        liveStreamSettingAction();
    }


    /**
     * Leaves the choice between the slow-network dialog and the end confirmation to
     * handleCancelRequest.
     */
    @OnClick(R.id.end_stream_button)
    public void endStreamButtonClicked() {
        handleCancelRequest();
    }

    /**
     * Shows the comment list and highlights the comments toggle; the one empty-state view gets the
     * comments message and is shown only while the adapter has no items.
     */
    private void showCommentsTab(View view) {


        int commentsCount = commentAdapter != null ? commentAdapter.getItemCount() : 0;

        mNoCommentView.setText(mNoCommentMessage);
        mNoCommentView.setVisibility(commentsCount > 0 ?
                View.GONE :
                View.VISIBLE
        );

        mCommentsRecyclerView.setVisibility(View.VISIBLE);
        mWatchingUsersRecyclerView.setVisibility(View.GONE);

        mUsersToggle.setBackground(null);
        mCommentsToggle.setBackground(getResources().getDrawable(R.drawable.livestream_channel_selector));
        mCommentRadioView.setCompoundDrawablesWithIntrinsicBounds(mDrawableCommentOrgColor, null, null, null);
        mCommentRadioView.setTextColor(mColorLightBlack);
        mCurrentJoinedRadioView.setTextColor(mColorLightGray);
        mCurrentJoinedRadioView.setCompoundDrawablesWithIntrinsicBounds(mDrawableUserLightColor, null, null, null);
    }

    /**
     * Mirror of showCommentsTab for viewers: the shared empty-state view gets the no-users message
     * and the toggle styling is swapped.
     */
    private void showUsersTab(View view) {

        PublishVideoStreamingWatchingUsersAdapter adapter = watchingUsersAdapter;

        int itemCount = adapter != null ? adapter.getItemCount() : 0;

        mNoCommentView.setText(mNoUsersMessage);
        mNoCommentView.setVisibility(itemCount > 0 ?
                View.GONE :
                View.VISIBLE
        );

        mCommentsRecyclerView.setVisibility(View.GONE);
        mWatchingUsersRecyclerView.setVisibility(View.VISIBLE);

        mCommentsToggle.setBackground(null);
        mUsersToggle.setBackground(getResources().getDrawable(R.drawable.livestream_channel_selector));
        mCommentRadioView.setTextColor(mColorLightGray);
        mCurrentJoinedRadioView.setTextColor(mColorLightBlack);
        mCommentRadioView.setCompoundDrawablesWithIntrinsicBounds(mDrawableCommentLightColor, null, null, null);
        mCurrentJoinedRadioView.setCompoundDrawablesWithIntrinsicBounds(mDrawableUserOrgColor, null, null, null);
    }

    @OnClick(R.id.live_stream_close_image)
    public void liveStreamCloseAction() {
        if(EdDataConstant.hasLoadedSettings)Timber.e("Closing the Activity using finish() ");
        // Once the slow-network continue button has been used, this close button no longer
        // finishes the activity.
        if (!isSlowNetworkContinued) {
            liveStreamingActivity.finish();
        }
    }

    /**
     * Opens the audience sheet for channels; the group button below does the same for groups, and
     * both results return through dialogListener.
     */
    @OnClick(R.id.live_stream_channel_view)
    public void liveStreamChannelClick() {
        showFilterSheet("Channel");
    }

    @OnClick(R.id.live_stream_group_view)
    public void liveStreamGroupClick() {
        showFilterSheet("Group");
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);

        // Built here but enabled only in onResume; the null check covers a capture service that
        // has not been injected.
        orientationListener = new OrientationEventListener(context) {
            @Override
            public void onOrientationChanged(int orientation) {
                if (mIrisVideoCaptureService != null && mIrisVideoCaptureService.isPreviewing()) {
                    mIrisVideoCaptureService.setPreviewArea(display.getRotation(),
                            display.getRotation(), 1, 1);
                }
            }
        };


        // Order matters: injection provides the capture service and presenters, and the selection
        // maps created here are filled by setupUi and read by its edit-mode start; the preview
        // dialog views are found afterwards, before any user can be tapped.
        initPresentersAndState();

        setupUi();

        initUserPreviewDialog();
        // Upload results are received for the whole life of the fragment; the receiver is
        // unregistered in onDestroy.
        registerUploadReceiver();
    }

    /**
     * Injects dependencies and attaches this fragment as the view of every presenter, then seeds
     * empty Channel, Group and Individual lists in both selection maps, which later code reads by
     * key.
     */
    private void initPresentersAndState() {

        getComponent(PublishVideoStreamingComponent.class)
                .injectIrisLiveStreaming(this);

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
        mLiveStreamSettingImageView.setVisibility(View.VISIBLE);
        mLiveStreamCloseImageView.setVisibility(View.VISIBLE);

    }

    /**
     * Inflates one preview layout that every user dialog reuses; showUserDialog detaches it from
     * the previous dialog before attaching it again.
     */
    private void initUserPreviewDialog() {
        userPreviewView = LayoutInflater.from(context).inflate(R.layout.live_stream_user_preview_dialog, null);

        alertDialogBuilder = new AlertDialog.Builder(context);

        profileIconView = userPreviewView.findViewById(R.id.joined_profile_icon);
        profileNameView = userPreviewView.findViewById(R.id.joined_name);
        followersCountView = userPreviewView.findViewById(R.id.followers_count_view);
        expertiseView = userPreviewView.findViewById(R.id.expertise_view);
        followersLabelView = userPreviewView.findViewById(R.id.followers_view);
        bioView = userPreviewView.findViewById(R.id.bio_view);
        profileFollowButton = userPreviewView.findViewById(R.id.follow_unfollow_button);
        userInfoLoader = userPreviewView.findViewById(R.id.user_info_loader);
        userInfoChildLayout = userPreviewView.findViewById(R.id.user_info_child_layout);
    }


    private void registerUploadReceiver() {
        // Matches only local broadcasts with this action, which uploadReceiver handles.
        IntentFilter intentFilter = new IntentFilter("com.filestack.android.BROADCAST_UPLOAD");
        LocalBroadcastManager.getInstance(context).registerReceiver(uploadReceiver, intentFilter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Two results are handled: request 101 with result 101 carries an audience selection,
        // handled like dialogListener's done callback, and request 115 carries edited card
        // settings. Other results, and results without data, only reach super.
        if(EdDataConstant.hasLoadedSettings)Timber.d("requestPermissions() => code : " + requestCode + " , result : " + resultCode);
        if (data != null) {
            Bundle bundle = data.getExtras();
            if (requestCode == 101 && resultCode == 101 && bundle != null) {
                // Both maps are replaced as a whole by what the screen returned.
                selectedNames = (HashMap<String, ArrayList<String>>) bundle.getSerializable("channelNames");
                selectedIds = (HashMap<String, ArrayList<Integer>>) bundle.getSerializable("channelIds");
                String selectedInitial = data.getStringExtra("post_to_screen");
                if ("Channel".equalsIgnoreCase(selectedInitial)) {

                    if (selectedNames != null && selectedNames.get("Channel") != null) {
                        if (selectedNames.get("Channel").size() > 0) {
                            mLiveStreamChannelButtonView.setText(PresentationUtility.pluralize("Channel", selectedIds.get("Channel").size()));
                        } else {
                            mLiveStreamChannelButtonView.setText(mChannelNameText);
                        }

                    }
                    updateContentPrivacy();
                } else if ("Group".equalsIgnoreCase(selectedInitial)) {
                    if (selectedNames != null && selectedNames.get("Group") != null) {
                        if (selectedNames.get("Group").size() > 0) {
                            mLiveStreamGroupButtonView.setText(PresentationUtility.pluralize("Group", selectedIds.get("Group").size()));
                        } else {
                            mLiveStreamGroupButtonView.setText(mGroupNameText);
                        }
                    }
                } else {
                    mLiveStreamChannelButtonView.setText(mMyTeamName);
                    mLiveStreamGroupButtonView.setText(mGroupNameText);
                }
            } else if (requestCode == 115 && bundle != null) {
                // Settings decide privacy and topics; privacy then sets whether uploads use
                // pre-signed URLs and whether the 0 my-team channel entry is present.
                cardCreationSettings = (CardCreationSetting) bundle.getSerializable("create_card_settings");
                if (cardCreationSettings != null) {
                    isPrivate = cardCreationSettings.mIsPrivateContent;
                    topics = cardCreationSettings.mTags;
                }
                mCreateVideoStreamPresenter.setPreSignedEnabled(isPrivate);
                updateChannelSelection(isPrivate);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Reads user, organization and card from the host activity when it implements
        // LiveStreamingListener; without it they stay null and organization id 0 is used.
        super.onCreate(savedInstanceState);

        context = getActivity();
        if (context instanceof LiveStreamingActivity) {
            liveStreamingActivity = (LiveStreamingActivity) context;
        }

        if (context instanceof LiveStreamingListener) {
            listener = (LiveStreamingListener) context;
        }

        if (listener != null) {
            user = listener.getUser();
            organization = listener.getOrganization();
            card = listener.getCard();
        }
        setOrganizationId(user != null ? user.organizationId : 0);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Views are bound first because every step below reads bound fields.
        View view = inflater.inflate(R.layout.livestreaming_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);
        pubNubService = PubNubMessagingService.getInstance(context.getApplicationContext());

        // Stays null when the asset properties lack the key.
        irisApplicationId = (String) EdDomainUtility.loadAssetProperties(context, EdDomainUtility.getServicesFileName(context)).get("iris.application.id");

        display = getActivity().getWindowManager().getDefaultDisplay();

        // Initial privacy: private only when the user may mark content private and the
        // organization allows private cards; setupUi then adds or leaves out the 0 my-team channel
        // to match.
        isPrivate = UserPermissionUtil.canMarkAsPrivate(user) && UserPermissionUtil.canCreatePrivateCard(organization);
        // Only permissions not yet granted are requested; with both granted nothing is asked.
        List<String> permissionsList = getRequiredPermissions();
        requestPermissionsSafely(permissionsList, PERMISSION_REQUEST_ON_CREATE);
        initAnimations();

        return view;
    }

    /**
     * Starts both network Lottie animations looping, loads the live-icon blink and creates the
     * like animation layer.
     */
    private void initAnimations() {
        mAnimationRayOrangeView.setAnimation(R.raw.slow_network_initialise);
        mAnimationRayOrangeView.loop(true);
        mAnimationRayOrangeView.playAnimation();

        mAnimationRayFirstView.setAnimation(R.raw.network_initialise);
        mAnimationRayFirstView.loop(true);
        mAnimationRayFirstView.playAnimation();

        blinkAnimation = AnimationUtils.loadAnimation(context, R.anim.blinking_animatation);
        likeAnimationHelper = new LikeAnimationHelper(context);
        addLikeView();

    }

    /**
     * Adds the like layer at full size over the preview, where animateLike places its floating
     * icons.
     */
    private void addLikeView() {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        likeAnimationHelper.setLayoutParams(layoutParams);
        mSurfaceViewLayout.addView(likeAnimationHelper);
    }

    @Override
    public void onDestroy() {

        // Stops health checks first, then detaches from the event bus, removes any pending start
        // timeout and unregisters the upload receiver.
        if(EdDataConstant.hasLoadedSettings)Timber.d("called onDestroy()");

        stopHealthTask();

        super.onDestroy();

        if(EdDataConstant.hasLoadedSettings)Timber.d("called IrisVideoCaptureService.onActivityDestroy()");

        if (mEventBus != null) {
            mEventBus.unregister(this);
        }

        if (mIrisVideoCaptureService != null) {
            mIrisVideoCaptureService.startPreview();
        }

        if (initHandler != null) {
            // Removing the start timeout keeps it from firing after the fragment is gone and then
            // releasing capture resources or showing an error.
            initHandler.removeCallbacks(startTimeoutRunnable);
        }

        if (context != null) {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(uploadReceiver);
        }
    }

    @Override
    public void onDestroyView() {
        // Releases every presenter and pending subscription before unbinding, since their
        // callbacks write to bound views.
        super.onDestroyView();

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

        if (subscriptions != null) {
            subscriptions.clear();
        }

        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * On event main thread.
     *
     * @param pubNubMessageEvent the pub nub message event
     */
    public void onEventMainThread(PubNubMessageEvent pubNubMessageEvent) {

        // EventBus calls this on the main thread for each PubNubMessageEvent, following the
        // onEventMainThread naming of de.greenrobot EventBus. The message's a field selects the
        // handling, unknown values are ignored, and the outer catch keeps a malformed message from
        // escaping to the bus.
        try {
            final PubNubMessage pubNubMessage = pubNubMessageEvent.pubNubMessage;
            switch (pubNubMessage.a) {
                case "comment": {
                    try {
                        // Counted before parsing, so a message that fails later still counts in
                        // the stream stats.
                        ++pubNubCommentCount;

                        final Comment comment = new Comment();
                        comment.comment = pubNubMessage.m.trim();
                        comment.user = new User();
                        // Without an h value the handle is built from fn and ln in lower case: fn
                        // "Ab" and ln "Cd" give "@ab_cd".
                        if (pubNubMessage.h != null) {
                            comment.user.handle = pubNubMessage.h;
                        } else {
                            comment.user.handle = String.format("@%s_%s", pubNubMessage.fn.toLowerCase(Locale.getDefault()), pubNubMessage.ln.toLowerCase(Locale.getDefault()));
                        }
                        // A non-numeric uid throws here, and the inner catch drops the comment.
                        comment.user.id = Integer.valueOf(pubNubMessage.uid);
                        comment.user.name = pubNubMessage.fn + " " + pubNubMessage.ln;
                        comment.user.picture = pubNubMessage.p;

                        int userId = Integer.valueOf(pubNubMessage.uid);
                        // For a positive user id the follow counts are fetched first; the comment
                        // is posted whether the fetch succeeds or fails, so a failed fetch only
                        // loses the counts.
                        if (userId > 0 && mFollowUnfollowUserPresenter != null) {
                            userSubscription = mFollowUnfollowUserPresenter.fetchUser(userId)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new SingleSubscriber<User>() {

                                @Override
                                public void onSuccess(User user) {
                                    comment.user.followersCount = user.followersCount;
                                    comment.user.followingCount = user.followingCount;
                                    comment.user.following = user.following;
                                    postComment(comment);
                                }

                                @Override
                                public void onError(Throwable e) {
                                    postComment(comment);
                                }
                            });

                            // Tracks the request so onDestroyView can cancel it.
                            addSubscriptionIfAny();

                        } else {
                            postComment(comment);
                        }
                    } catch (Exception ex) {
                        if(EdDataConstant.hasLoadedSettings)Timber.e("Exception Caught: " + ex);
                    }

                    break;
                }
                case "join": {
                    try {
                        User user_data = toUser(pubNubMessage);

                        // Joins with an id of 0 or below are ignored.
                        if (user_data.id > 0) {

                            userSubscription = mFollowUnfollowUserPresenter.fetchUser(user_data.id)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new SingleSubscriber<User>() {

                                        private void onJoinedUser(User joinedUser) {
                                            if(EdDataConstant.hasLoadedSettings)Timber.d("called pubnubs setOnJoinedListener()");

                                            // Only while live and with views bound: the join
                                            // appears as a comment, the user goes into joinedUsers
                                            // keyed by id, so a second join replaces the first,
                                            // and into the viewers list.
                                            if (isStreamActive && mCurrentJoinedRadioView != null) {

                                                Comment comment = new Comment();
                                                comment.user = joinedUser;
                                                comment.type = "join_stream";
                                                comment.message = joinedUser.handle + " " + mViewerJoinStreamMsg;

                                                commentAdapter.addComment(comment);
                                                joinedUsers.put(joinedUser.id, joinedUser);

                                                mNoCommentView.setVisibility(View.GONE);

                                                addWatchingUser(joinedUser);

                                            }
                                        }

                                        @Override
                                        public void onSuccess(User user) {

                                            user_data.following = user.following;
                                            user_data.followersCount = user.followersCount;

                                            liveStreamingActivity.runOnUiThread(
                                                    () -> onJoinedUser(user_data));
                                        }

                                        // A failed fetch only sets following to false; the join is
                                        // neither shown nor counted.
                                        @Override
                                        public void onError(Throwable e) {
                                            user_data.following = false;
                                        }
                                    });

                            addSubscriptionIfAny();

                        }
                    } catch (NullPointerException e) {
                        // Only null pointer errors are caught here; others reach the outer catch.
                        if(EdDataConstant.hasLoadedSettings)Timber.e("Exception caught:" + e);
                        return;
                    }

                    break;
                }
                case "leave": {
                    try {
                        // The leaving user is rebuilt from the message and removed on the UI
                        // thread; onUserLeft ignores it unless the stream is active.
                        User user_left = toUser(pubNubMessage);
                        liveStreamingActivity.runOnUiThread(
                                () -> onUserLeft(user_left));

                    } catch (Exception ex) {
                        if(EdDataConstant.hasLoadedSettings)Timber.e("Exception Caught: " + ex);
                    }
                    break;
                }
                case "like": {
                    try {

                        int userId = Integer.valueOf(pubNubMessage.uid);

                        // Every like adds one to the counter and plays the animation, whether the
                        // user fetch succeeds or not.
                        if (userId > 0 && mFollowUnfollowUserPresenter != null) {
                            userSubscription = mFollowUnfollowUserPresenter.fetchUser(userId)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new SingleSubscriber<User>() {

                                        @Override
                                        public void onSuccess(User likedUser) {
                                            postUserUpdate(likedUser);
                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            postUserUpdate(toUser(pubNubMessage));
                                        }
                                    });
                            addSubscriptionIfAny();
                        } else {
                            postUserUpdate(toUser(pubNubMessage));
                        }
                    } catch (Exception e) {
                        if(EdDataConstant.hasLoadedSettings)Timber.e("Exception Caught ==>> " + e.getMessage());
                    }

                    break;
                }
                default:
                    break;
            }

        } catch (Exception e) {
            if(EdDataConstant.hasLoadedSettings)Timber.e("Exception Caught while updating courses count in UI ==>> " + e.getMessage());
        }
    }

    /**
     * On pause.
     */
    @Override
    public void onPause() {
        // Stops orientation updates and releases the camera while the screen is hidden; any
        // exception is logged and swallowed.
        try {
            if(EdDataConstant.hasLoadedSettings)Timber.d("called onPause()");
            orientationListener.disable();
            if(EdDataConstant.hasLoadedSettings)Timber.d("called IrisVideoCaptureService.onActivityPause()");
            mIrisVideoCaptureService.releaseCamera();
            super.onPause();
        } catch (Exception ex) {
            if(EdDataConstant.hasLoadedSettings)Timber.d("Exception Caught in  ==> " + ex.getMessage());
        }
    }

    @Override
    public void onResolutionsScanned() {
        if (EdDataConstant.hasLoadedSettings) {
            Timber.d("IRIS callback onResolutionsScanned()");
            Timber.d("called IrisVideoCaptureService.useAutomaticResolutionSwitching()");
        }

        mIrisVideoCaptureService.switchCamera();
    }

    @Override
    public void onResume() {

        // Re-enables orientation updates and applies the current rotation to the preview area at
        // once, since no orientation event may arrive while the device is held still.
        if(EdDataConstant.hasLoadedSettings)Timber.d("called onResume()");
        super.onResume();
        orientationListener.enable();
        mIrisVideoCaptureService.setPreviewArea(display.getRotation(), display.getRotation(), 1, 1);
        if(EdDataConstant.hasLoadedSettings)Timber.d("called IrisVideoCaptureService.onActivityResume()");
        mIrisVideoCaptureService.toggleFlash();
    }

    @Override
    public void onStart() {
        // Registers with priority 10 only when not yet registered, since EventBus refuses a second
        // registration of the same subscriber.
        super.onStart();

        if(EdDataConstant.hasLoadedSettings)Timber.d("called onStart !");

        if (!mEventBus.isRegistered(this)) {
            mEventBus.register(this, 10);
        }
    }

    @Override
    public void onStreamHealthUpdate(int i) {
        // Only stores the value; the health runnable reads it once a second.
        streamHealth = i;
    }

    /**
     * On uplink speed.
     *
     * @param bitRate        the bit rate
     * @param recommendation the recommendation
     */
    private void onUplinkSpeed(final long bitRate, final boolean recommendation) {

        // Drops results that arrive after onUplinkTestComplete has already run for this test.
        if (!isUplinkTestCompleted) {
            onUplinkTestComplete(bitRate, recommendation);
        }
    }


    /**
     * Show slow network layout.
     */
    private void showSlowNetworkLayout() {
        // Acts only while the activity is attached and not finishing, since the uplink timeout can
        // fire after the user has left. The initializing layer is replaced by the slow-network
        // layer, whose continue button calls slowNetworkContinueButtonClick.
        if(context!=null && liveStreamingActivity!=null && getActivity()!=null && !getActivity().isFinishing()) {
            mSlowNetworkMainLayout.setVisibility(View.VISIBLE);


            mSlowNetworkDescriptionView.setText(mSlowNetworkDescriptionText);
            mSlowNetworkTitleView.setText(mSlowNetworkTitleText);

            mSlowNetworkContinueButtonView.setText(mSlowNetworkContinueButtonText);

            mInitializeMainLayout.setVisibility(View.GONE);

        }
    }


    /**
     * Show showInitializeLayout.
     */
    private void showInitializeLayout() {

        // Shows the initializing layer with its texts and hides the pre-stream controls while the
        // test runs.
        mInitializeMainLayout.setVisibility(View.VISIBLE);

        mLivestreamInitializeButtonView.setText(mLiveStreamInitializeButtonText);

        mLiveStreamInitializeMessageView.setText(mLiveStreamInitializeText);

        hideLiveStreamControls();

    }


    /**
     * Hides the settings icon and the pre-stream info areas.
     */
    private void hideLiveStreamControls() {
        mLiveStreamSettingImageView.setVisibility(View.GONE);
        mIrisInfoLayoutView.setVisibility(View.GONE);
        mLiveStreamInfoView.setVisibility(View.GONE);
        mLiveStreamInfoBottomLayoutView.setVisibility(View.GONE);
    }


    @OnClick(R.id.live_stream_setting_image)
    public void liveStreamSettingAction() {

        // Opens card settings with the current privacy carried in the settings object;
        // onActivityResult reads a CardCreationSetting back under request 115.
        if (cardCreationSettings == null) {
            cardCreationSettings = new CardCreationSetting();
        }
        cardCreationSettings.mIsPrivateContent = isPrivate;
        CardNavigator.openCardCreationSettings(context, "video_stream", null, false, cardCreationSettings, "live_stream_screen", user);
    }


    @OnClick(R.id.live_stream_continue_button_view)
    public void slowNetworkContinueButtonClick() {
        // Only the first tap starts the flow, so repeated taps cannot launch several streams.
        if (!isSlowNetworkContinued) {
            startStreamingFlow();
        }
        isSlowNetworkContinued = true;
    }

    @OnClick(2131366353)
    public void switchCameraAction() {
        if(EdDataConstant.hasLoadedSettings)Timber.d("Clicked on switch camera button");
        if(EdDataConstant.hasLoadedSettings)Timber.d("calling IrisVideoCaptureService.canSwitchCameraWithoutResolutionChange()");
        if (mIrisVideoCaptureService.isBroadcasting()) {
            if(EdDataConstant.hasLoadedSettings)Timber.d("calling IrisVideoCaptureService.switchCamera()");
            mIrisVideoCaptureService.startBroadcasting();
        } else {
            if(EdDataConstant.hasLoadedSettings)Timber.e("canSwitchCameraWithoutResolutionChange() returns false." + " So cant switch the camera preview right now.");
        }
    }

    @OnClick(2131366354)
    public void switchFromLiveScreenClicked() {
        if(EdDataConstant.hasLoadedSettings)Timber.d("Clicked on switch camera button");
        if(EdDataConstant.hasLoadedSettings)Timber.d("calling IrisVideoCaptureService.canSwitchCameraWithoutResolutionChange()");
        if (mIrisVideoCaptureService.isBroadcasting()) {
            if(EdDataConstant.hasLoadedSettings)Timber.d("calling IrisVideoCaptureService.switchCamera()");
            mIrisVideoCaptureService.startBroadcasting();
        } else {
            if(EdDataConstant.hasLoadedSettings)Timber.e("canSwitchCameraWithoutResolutionChange() returns false." + " So cant switch the camera preview right now.");
        }
    }

    /**
     * Stop streaming.
     */
    private void stopStreaming() {
        // Teardown order: mark inactive, release capture resources, ask the server for the card
        // and to stop the stream, send a stop message over PubNub and leave the channel, then stop
        // pings and the timer.
        if (isStopping) {
            return;
        }

        isStopping = true;

        setProgressVisible(false);

        isStreamActive = false;

        if (mIrisVideoCaptureService != null) {
            mIrisVideoCaptureService.releaseResources();
        }

        if (mStopVideoStreamingPresenter != null && card != null && card.videoStream != null) {
            // Reads user.uid directly, so a signed-in user is required whenever the card has a
            // video stream.
            mCreateVideoStreamPresenter.getCard(card.id, user.uid);
            mStopVideoStreamingPresenter.stopStream(card.videoStream.id);
        }

        pubNubService.sendStop(PresentationUtility.getOrgHomePageWithoutScheme(user));

        pubNubService.unsubscribe();

        stopPingTask();
        stopTimerTask();

        // After shutdown the executor accepts no new tasks, so the live timer cannot be restarted
        // on it.
        if (timerExecutor != null) {
            timerExecutor.shutdown();
        }
        if(EdDataConstant.hasLoadedSettings)Timber.d("Stop streaming!");
    }

    @Override
    public void onBroadcastIdAvailable(String uniqueIdentifier) {
        if(EdDataConstant.hasLoadedSettings)Timber.d("IRIS callback onBroadcastIdAvailable() => s : " + uniqueIdentifier);
    }

    @Override
    public void onBroadcastInfoAvailable(String videoId, String channelName) {
        if (EdDataConstant.hasLoadedSettings) {
            Timber.d("IRIS callback onBroadcastInfoAvailable() => videoId: " + videoId + " and url: " + channelName);
            Timber.d("Broadcast with id " + videoId + "published");
        }

        // Marks the broadcast as published, which ends the start timeout at its next poll, and
        // asks the server to start the stream for the card's video stream id.
        if(card!=null) {

            isBroadcastPublished = true;
            mStartVideoStreamPresenter.startStream(card.videoStream.id);
        }
    }


    /**
     * @param cameraError the camera error
     */
    @Override
    public void onCameraError(CameraError cameraError) {

        if(EdDataConstant.hasLoadedSettings)Timber.e("IRIS callback onCameraError() =>  errorMessage: " + cameraError.toString());

        // Shows the camera connection failure through the base class message display.
        showMessage(mFailedToConnectCamera);
    }

    /**
     * On camera preview state changed.
     */
    @Override
    public void onCameraPreviewStateChanged() {
        if(EdDataConstant.hasLoadedSettings)Timber.d("IRIS callback onCameraPreviewStateChanged()");
    }

    @Override
    public void onChatMessage(String s) {
        if(EdDataConstant.hasLoadedSettings)Timber.d("IRIS callback  onChatMessage() => message : " + s);
    }

    @Override
    public void onConnectionError(ConnectionError connectionError, String errorMessage) {
        if(EdDataConstant.hasLoadedSettings)Timber.e("IRIS callback onConnectionError() => errorType:" + connectionError.name() +
                " errorMessage: " + errorMessage);

        // Transport errors mark a connection error; a failed connect instead ends the creating
        // state and shows a retry message. isConnectionError can still be set from an earlier
        // error, so the dialog below can also follow a CONNECT_FAILED.
        switch (connectionError) {
            case DISCONNECTED:
                isConnectionError = true;
                if(EdDataConstant.hasLoadedSettings)Timber.e("onConnectionError() => errorType:DISCONNECTED ===>" + connectionError.name() +
                        " errorMessage: " + errorMessage);
                break;

            case RECEIVE_FAILED:
                isConnectionError = true;
                if(EdDataConstant.hasLoadedSettings)Timber.e("onConnectionError() => errorType:RECEIVE_FAILED ===>" + connectionError.name() +
                        " errorMessage: " + errorMessage);
                break;

            case SEND_FAILED:
                isConnectionError = true;
                if(EdDataConstant.hasLoadedSettings)Timber.e("onConnectionError() => errorType:SEND_FAILED ===>" + connectionError.name() +
                        " errorMessage: " + errorMessage);
                break;

            case CONNECT_FAILED:
                isStreamCreating = false;
                if(EdDataConstant.hasLoadedSettings)Timber.e("onConnectionError() => errorType:CONNECT_FAILED ===>" + connectionError.name() +
                        " errorMessage: " + errorMessage);
                showErrorMessage(mConnectionFailedTryAgainMessage);
                break;

            default:
                break;
        }
        if (isConnectionError) {
            if(EdDataConstant.hasLoadedSettings)Timber.d("Stream interrupted  by connection error . Showing stream Interupted dialog");
            showInterruptedDialog();
        }
    }

    /**
     * On connection status change.
     *
     * @param broadcastStatus the broadcast status
     */
    @Override
    public void onConnectionStatusChange(BroadcastStatus broadcastStatus) {
        // STARTING keeps the screen on, IDLE lets it sleep and releases the lock set by
        // lockOrientation, CAPTURING resets health and starts the monitor, and FINISHING runs
        // stopStreaming.
        if(EdDataConstant.hasLoadedSettings)Timber.d("IRIS callback onConnectionStatusChange() => BroadcastStatus :" + broadcastStatus);
        if (broadcastStatus == BroadcastStatus.STARTING) {
            liveStreamingActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);


        } else if (broadcastStatus == BroadcastStatus.IDLE) {
            liveStreamingActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            liveStreamingActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);

        } else if (broadcastStatus == BroadcastStatus.CAPTURING) {
            // Reset before starting the monitor so readings from before capture cannot count
            // toward an interruption.
            lowHealthCount = 0L;
            streamHealth = 100L;
            startHealthMonitor();
        } else if (broadcastStatus == BroadcastStatus.FINISHING) {
            stopStreaming();
        }
    }

    private void reportStreamStats() {
        // Sends the card id, the timer text as shown, the PubNub comment count and a new list of
        // the joined users; nothing is sent unless all of them are available.
        if (listener != null && card != null && card.id != null && joinedUsers != null && mTimerLiveCountView != null && mTimerLiveCountView.getText() != null) {
            CleverTapUtil.Companion.trackLiveStreamEvent(card, false);

            listener.saveStreamStats(
                    card.id,
                    String.valueOf(mTimerLiveCountView.getText()),
                    String.valueOf(pubNubCommentCount),
                    Collections.list(Collections.enumeration(joinedUsers.values()))
            );
        }
    }

    /**
     * The interface Live streaming listener.
     */
    public interface LiveStreamingListener {
        /**
         * Gets user.
         *
         * @return the user
         */
        User getUser();

        /**
         * Gets organization.
         *
         * @return the organization
         */
        Organization getOrganization();

        /**
         * Gets session manager.
         *
         * @return the session manager
         */
        SessionManagerService getSessionManager();

        /**
         * Gets card.
         *
         * @return the card
         */
        Card getCard();

        /**
         * Gets stream key.
         *
         * @return the stream key
         */
        String getStreamKey();

        /**
         * Set card.
         *
         * @param card the card
         */
        void setCard(Card card);


        /**
         * Stats data.
         *
         * @param cardId               the card id
         * @param durationMs           the duration ms
         * @param commentsCount        the comments count
         * @param watchingUserCountMax the watching user count max
         */
        void saveStreamStats(String cardId, String durationMs, String commentsCount, List<User> watchingUserCountMax);

        /**
         * Is edit mode boolean.
         *
         * @return the boolean
         */
        boolean isEditMode();
    }


    /**
     * @param status   whether the comment was deleted
     * @param position the position of the deleted comment
     */
    @Override
    public void setProgressState(boolean status, int position) {
        // Deletion result: success removes the row and lowers the card's comment count by one; a
        // failure, or a success with no adapter, shows the delete error.
        if (status && commentAdapter != null) {
            commentAdapter.removeComment(position, mDeletedCardSuccessfully);
            --card.commentsCount;
        } else {
            showErrorMessage(mDeleteErrorMessage);
        }
    }

    private void stopTimerTask() {
        if (timerHandler != null && timerRunnable != null) {
            timerHandler.removeCallbacks(timerRunnable);
        }
    }

    private void stopHealthTask() {
        // Removes the pending health check; does nothing if the monitor never started.
        if (healthHandler != null && healthRunnable != null) {
            healthHandler.removeCallbacks(healthRunnable);
        }
    }

    private void startStreamIfReady() {

        // Gate before any network work: without a connection a snackbar is shown, a create already
        // in progress returns early, and nothing happens unless the camera is previewing.
        SystemUtil.hideKeyboard(context, mStreamTitleView);
        if (!SystemUtil.hasInternetConnection(context)) {
            showNoInternetMessage();
            isStreamCreating = false;
            return;
        }
        if (isStreamCreating) {
            return;
        }
        if (mIrisVideoCaptureService.isPreviewing()) {

            // Clears errors and health left over from any earlier attempt so they cannot affect
            // this one.
            isConnectionError = false;
            isStreamInterrupted = false;

            streamHealth = 100L;
            lowHealthCount = 0L;

            // With both permissions the uplink test starts; otherwise the missing ones are
            // requested under the start request code.
            if (SystemUtil.hasCameraPermission(getActivity()) && SystemUtil.hasRecordAudioPermission(getActivity())) {
                startUplinkTest();

            } else {
                List<String> permissions = getRequiredPermissions();
                requestPermissionsSafely(permissions, PERMISSION_REQUEST_START);
            }
        }
    }

    @NotNull
    private List<String> getRequiredPermissions() {
        // Lists only what is missing, so an empty list means both permissions are granted.
        List<String> permissions = new ArrayList<>();
        if (!SystemUtil.hasCameraPermission(getActivity())) {
            permissions.add("android.permission.CAMERA");
        }
        if (!SystemUtil.hasRecordAudioPermission(getActivity())) {
            permissions.add("android.permission.RECORD_AUDIO");
        }
        return permissions;
    }

    private void requestPermissionsSafely(List<String> permissions, int requestCode) {
        // Empty or null lists do nothing; a failure of the reflective call is only logged, so the
        // caller cannot tell whether a permission dialog appeared.
        if (permissions != null && permissions.size() > 0) {
            if (EdDataConstant.hasLoadedSettings) {
                Gson gson = new GsonBuilder().setPrettyPrinting().create();
                Timber.d("requestPermissions() => code : " + requestCode + " , permissions : " + gson.toJson(permissions));
            }
            isPermissionRequested = true;
            String[] permissionArray = permissions.toArray(new String[permissions.size()]);
            try {
                // calls requestPermissions(String[], int) reflectively
                getClass().getMethod("requestPermissions", String[].class, int.class).invoke(this, permissionArray, requestCode);
            } catch (Exception exception) {
                if (EdDataConstant.hasLoadedSettings) {
                    Timber.d("Exception caught while requesting permissions ==>> " + exception.getMessage());
                }
            }
        }
    }

    private void setProgressVisible(boolean shouldShow) {

        // Can be called from any thread: it starts a short-lived thread whose only job is to post
        // toggleProgress to the UI thread, so the change lands after this returns, and two quick
        // calls are not sure to apply in call order.
        Runnable uplinkRunnable = () -> runProgressOnUi(shouldShow);

        new Thread(
                uplinkRunnable
        ).start();
    }

    private void runProgressOnUi(boolean shouldShow) {
        // Requires the host to be a LiveStreamingActivity.
        liveStreamingActivity.runOnUiThread(
                () -> toggleProgress(shouldShow)
        );
    }

    private void toggleProgress(boolean shouldShow) {

        try {

            if (mProgressBar != null) {

                if (shouldShow) {
                    mProgressBar.setVisibility(View.VISIBLE);
                } else {
                    // INVISIBLE keeps the bar's space in the layout.
                    mProgressBar.setVisibility(View.INVISIBLE);
                }
            }


        } catch (Exception exception) {
            if(EdDataConstant.hasLoadedSettings)Timber.e("Exception in processProgressSpinner() " + exception.getMessage());
        }

    }

    private void onUserDialogCancel(DialogInterface dialog) {
        if (mFollowUnfollowUserPresenter != null) {
            mFollowUnfollowUserPresenter.release();
        }
    }

    private void onFollowClicked(User user, View view) {
        toggleFollow(user, profileFollowButton);
    }

    private void toggleFollow(User user, AppCompatButton followButton) {

        // Without a connection or a signed-in user nothing changes. Otherwise the new state is
        // shown before the server answers, and user.following after the flip chooses follow or
        // unfollow in watchingUsersListener.followUser.
        if (!SystemUtil.hasInternetConnection(context)) {
            watchingUsersListener.onLoginRequired();
            return;
        }

        if (this.user == null) {
            return;
        }
        // the button stays disabled until the follow request finishes.
        followButton.setEnabled(false);

        user.following = !user.following;

        updateFollowButton(user, followButton);

        userSubscription = watchingUsersListener
                .followUser(user.id, this.user.uid, "livestream_viewer_screen_type_follow", user.following)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleSubscriber<ResponseResult>() {

                    @Override
                    public void onSuccess(ResponseResult response) {
                        followButton.setEnabled(true);

                        if (followersTextView != null) {
                            // When followersTextView is set, the count moves by one toward the new
                            // state: 10 followers become 11 after a follow and 9 after an
                            // unfollow.
                            user.followersCount = (user.following) ? (user.followersCount + 1) : (user.followersCount - 1);
                            followersTextView.setText(String.valueOf(user.followersCount));
                        }
                        CleverTapUtil.Companion.trackFollowUser(user, user.following);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure restores the follow state from before the tap.
                        user.following = !user.following;
                        updateFollowButton(user, followButton);
                        followButton.setEnabled(true);
                    }
                });

        addSubscriptionIfAny();

    }

    private void startStreamingFlow()  {

        // Locks the current portrait orientation for the broadcast; an IDLE status releases it.
        lockOrientation();

        // A provider image still waiting for upload is sent first; uploadReceiver calls back in
        // with the flag cleared, which leads to the else branch.
        if (cardCreationSettings != null && cardCreationSettings.mIsProviderImageReadyForUpload) {
            setProgressVisible(true);
            uploadProviderImage();
        } else {
            setProgressVisible(false);

            isStreamCreating = true;

            isStreamStarted = false;

            // Only an empty title is replaced by the default name; a null title is left unchanged.
            if (streamTitle != null && streamTitle.length() == 0) {
                streamTitle = getString(R.string.publishvideostream_video_streaming_stream_default_name);
            }

            String streamStartTime = DateTimeUtil.currentUtcDateTime();

            timerSeconds = 0;

            isBroadcastPublished = false;

            initHandler = new Handler();

            // Gives up on the stream if the broadcast is not published within 15 polls.
            startTimeoutRunnable = new Runnable() {
                @Override
                public void run() {

                    // Traced with pollIntervalMs 1000: the runs at 1 s to 15 s raise timerSeconds
                    // to 15, and the run at 16 s gives up, releasing capture resources and
                    // clearing the active and creating flags. A published broadcast stops the
                    // polling at the next run.
                    if (!isBroadcastPublished) {
                        if (timerSeconds < 15) {

                            timerSeconds++;
                            initHandler.postDelayed(this, pollIntervalMs);

                        } else {
                            initHandler.removeCallbacks(this);

                            stopPingTask();
                            stopTimerTask();

                            mIrisVideoCaptureService.releaseResources();

                            showErrorMessage(mStreamInitialisationFailedMessage);

                            isStreamCreating = false;
                            isStreamActive = false;
                        }

                    } else {
                        initHandler.removeCallbacks(this);
                    }
                }
            };

            // The first poll runs one interval after the flow starts.
            initHandler.postDelayed(startTimeoutRunnable, pollIntervalMs);

            List<String> channelIds = null;
            // Only positive ids become channel strings, so the 0 my-team entry is dropped: [0, 7,
            // 9] gives ["7", "9"]. A present but empty list gives an empty list rather than null.
            if (selectedIds.get("Channel") != null) {
                channelIds = new ArrayList<>();
                for (Integer channelId : selectedIds.get("Channel")) {
                    if (channelId > 0) {
                        channelIds.add(String.valueOf(channelId));
                    }
                }
                // Privacy is recomputed from the selection itself, where the 0 entry still decides
                // it.
                updateContentPrivacy();
            }


            List<String> groupIds = null;

            // Group ids stay null unless at least one group is selected.
            if (selectedIds.get("Group") != null && selectedIds.get("Group") != null && selectedIds.get("Group").size() > 0) {
                groupIds = new ArrayList<>();
                for (Integer groupId : selectedIds.get("Group")) {
                    if (groupId > 0) {
                        groupIds.add(String.valueOf(groupId));
                    }
                }
            }

            // Edit mode compares the existing card's channels, teams and message with the form to
            // choose between sending an edit and reusing the card unchanged.
            if (listener != null && listener.isEditMode()) {

                if (listener.getCard() != null) {
                    List<String> strChannelIDs = new ArrayList<>();
                    List<String> strGroupIds = new ArrayList<>();
                    if (listener.getCard().channels != null && listener.getCard().channels.size() > 0) {

                        for (Channel channel : listener.getCard().channels) {
                            strChannelIDs.add(Integer.toString(channel.id));
                        }
                    }

                    if (listener.getCard().teams != null && listener.getCard().teams.size() > 0) {
                        for (TeamListItem team : listener.getCard().teams) {
                            strGroupIds.add(Integer.toString(team.id));
                        }
                    }

                    // streamTitle is non-null here because performLiveStream, or setupViews in edit
                    // mode, sets it before any flow starts. Any non-null cardCreationSettings always
                    // forces an edit.
                    if (!DataUtils.haveSameStrings(strChannelIDs, channelIds) ||
                            !DataUtils.haveSameStrings(strGroupIds, groupIds) ||
                            !streamTitle.equals(listener.getCard().message) ||
                            cardCreationSettings != null) {
                        Card card = listener.getCard();
                        EditSmartbiteParameters params = new EditSmartbiteParameters();
                        params.card = buildPostInsight();

                        mCreateVideoStreamPresenter.editSmartbite(card.id, params, false, user != null ? user.uid : 0);

                    } else {
                        showCardDetail(listener.getCard());
                    }
                } else {
                    setProgressVisible(false);
                }
            } else {


                // New stream: a pending card with the current UTC start time, the title, audience,
                // topics and privacy, plus settings-driven fields when settings exist.
                PostInsight scheduleVideoStreamParams = new PostInsight();

                scheduleVideoStreamParams.message = HtmlUtils.escapeText(streamTitle);

                if (card != null) {

                    scheduleVideoStreamParams.cardType = card.cardType;
                    scheduleVideoStreamParams.cardSubtype = card.templateType;
                }


                CreateStreamParameter streamParams = new CreateStreamParameter();
                scheduleVideoStreamParams.videoStream = streamParams;
                streamParams.startTime = streamStartTime;
                streamParams.status = "pending";


                scheduleVideoStreamParams.channelIds = channelIds;
                scheduleVideoStreamParams.groupIds = groupIds;
                scheduleVideoStreamParams.topics = topics;
                scheduleVideoStreamParams.isPublic = String.valueOf(!isPrivate);
                if (cardCreationSettings != null) {
                    scheduleVideoStreamParams.provider = getProviderName();
                    scheduleVideoStreamParams.providerImage = getProviderImageUrl();
                    scheduleVideoStreamParams.usersWithPermissionIds = cardCreationSettings.usersPermitted;
                    scheduleVideoStreamParams.teamsWithPermissionIds = cardCreationSettings.teamsPermitted;
                    scheduleVideoStreamParams.cardMetadatumAttributes = cardCreationSettings.mCardLevel;
                    scheduleVideoStreamParams.pricesAttributes = buildPrices();
                }


                mCreateVideoStreamPresenter.createVideoStream(scheduleVideoStreamParams);
            }
            setProgressVisible(true);
        }
    }

    private void lockOrientation(){
        if(EdDataConstant.hasLoadedSettings)Timber.d("called lockCurrentOrientation()");

        // Locks only portrait results; landscape results leave the requested orientation as it
        // was.
        int displayRotation = liveStreamingActivity.getWindowManager().getDefaultDisplay().getRotation();
        int configOrientation = getResources().getConfiguration().orientation;
        int screenOrientation = getScreenOrientation(displayRotation, configOrientation);

        if(EdDataConstant.hasLoadedSettings)Timber.d("lockCurrentOrientation() => displayRotation : " + displayRotation + " , configOrientation : " + configOrientation +" , screenOrientation :" + screenOrientation);

        switch (screenOrientation) {
            case ActivityInfo.SCREEN_ORIENTATION_PORTRAIT:
                liveStreamingActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                break;
            case ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT:
                liveStreamingActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT);
                break;
            default:
                break;
        }
    }

    private static int getScreenOrientation(int displayRotation, int configOrientation) {
        if (EdDataConstant.hasLoadedSettings) {
            Timber.d("getScreenOrientation() => displayRotation : " + displayRotation + " , configOrientation :" + configOrientation);
        }
        // In landscape, ROTATION_0 and ROTATION_90 give LANDSCAPE and other rotations
        // REVERSE_LANDSCAPE; in portrait, ROTATION_0 and ROTATION_270 give PORTRAIT and others
        // REVERSE_PORTRAIT. Example: a portrait configuration at ROTATION_180 gives
        // REVERSE_PORTRAIT.
        if (configOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (displayRotation != Surface.ROTATION_0 && displayRotation != Surface.ROTATION_90) {
                if (EdDataConstant.hasLoadedSettings) {
                    Timber.d("getScreenOrientation() => returns => SCREEN_ORIENTATION_REVERSE_LANDSCAPE");
                }
                return ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
            }
            if (EdDataConstant.hasLoadedSettings) {
                Timber.d("getScreenOrientation() => returns => SCREEN_ORIENTATION_LANDSCAPE");
            }
            return ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        }
        if (displayRotation != Surface.ROTATION_0 && displayRotation != Surface.ROTATION_270) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.d("getScreenOrientation() => returns => SCREEN_ORIENTATION_REVERSE_PORTRAIT");
            }
            return ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
        }
        if (EdDataConstant.hasLoadedSettings) {
            Timber.d("getScreenOrientation() => returns => SCREEN_ORIENTATION_PORTRAIT");
        }
        return ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    }

    private void uploadProviderImage() {
        // Treats mProviderUrl as a local file path and starts the upload service with one file
        // selection; the result arrives in uploadReceiver, and a blank path starts no upload.
        if (cardCreationSettings != null && PresentationUtility.isNonBlank(cardCreationSettings.mProviderUrl)) {
            File file = new File(cardCreationSettings.mProviderUrl);
            ArrayList filestackFileSelectionList = new ArrayList<>();
            filestackFileSelectionList.add(ImageUtil.selectionFromFile(file));
            Util.initializeClient(FilestackUtil.getConfig(context, user), null);

            Intent intent = new Intent(context, UploadService.class);
            intent.putExtra("selectionList", filestackFileSelectionList);
            context.startService(intent);
        }
    }

    private BroadcastReceiver uploadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // On a complete status with a file link, the local path is replaced by the CDN URL
            // built from the link's handle and the pending flag is cleared before
            // startStreamingFlow runs again, which would otherwise upload once more. Any other
            // status shows the upload error.
            boolean success = "complete".equalsIgnoreCase(intent.getStringExtra("status"));

            if (success) {
                FileLink fileLink = (FileLink) intent.getSerializableExtra("fileLink");
                if (fileLink != null && cardCreationSettings != null) {
                    cardCreationSettings.mProviderUrl = "https://cdn.filestackcontent.com/" + fileLink.getHandle();
                    cardCreationSettings.mIsProviderImageReadyForUpload = false;
                    startStreamingFlow();
                }
            } else {
                showErrorMessage(mUploadFailureMessage);
                hideLoading();
            }
        }
    };

    private void setupToggles() {
        // Resets both counters to the zero label and starts on the comments tab; the tab click
        // handlers are attached only here, after the stream has started.
        mCurrentJoinedRadioView.setText(mLabelZero);
        mCommentRadioView.setText(mLabelZero);

        mUsersToggle.setBackground(null);
        mCommentsToggle.setBackground(getResources().getDrawable(R.drawable.livestream_channel_selector));

        mCommentsToggle.setOnClickListener(view -> showCommentsTab(view));

        mUsersToggle.setOnClickListener(view -> showUsersTab(view));
    }

    private void setupUi() {
        // Fills the pre-stream form, starts the capture library and builds the lists. A public
        // start adds the 0 my-team entry to the Channel selection; a private start keeps the plain
        // Channel label.
        mStreamTitleView.setHint(mStreamTapTitleText);

        if (isPrivate) {
            mLiveStreamChannelButtonView.setText(mChannelNameText);
        } else {
            updateChannelSelection(false);
            mLiveStreamChannelButtonView.setText(mMyTeamName);
        }

        // The group picker is shown only to users allowed to mark content private.
        mLiveStreamGroupButtonView.setVisibility(UserPermissionUtil.canMarkAsPrivate(user) ? View.VISIBLE : View.GONE);
        mLiveStreamGroupButtonView.setText(mGroupNameText);
        mLiveStreamInfoView.setText(mLiveStreamInfoText);
        mLiveStreamInfoView.setVisibility(View.VISIBLE);

        mLiveStreamStartButtonView.setText(mStartLiveStreamText);

        mStreamTitleView.setOnTouchListener((v, i) -> onTitleTouch(v, i));

        initIrisLibrary();

        // setupViews may start the stream in edit mode, and startStreamIfReady does nothing unless
        // the camera previews, so the capture library is set up first.
        setupViews();
        applyDrawableTints();
    }

    private void applyDrawableTints() {
        // Tints the inactive icons gray and the active ones dark, then shows comments as the
        // active tab, matching setupToggles.
        mDrawableCommentLightColor.setColorFilter(mColorLightGray, PorterDuff.Mode.SRC_IN);
        mDrawableCommentOrgColor.setColorFilter(mColorLightBlack, PorterDuff.Mode.SRC_IN);
        mDrawableUserLightColor.setColorFilter(mColorLightGray, PorterDuff.Mode.SRC_IN);
        mDrawableUserOrgColor.setColorFilter(mColorLightBlack, PorterDuff.Mode.SRC_IN);
        mCommentRadioView.setCompoundDrawablesWithIntrinsicBounds(mDrawableCommentOrgColor, null, null, null);
        mCurrentJoinedRadioView.setCompoundDrawablesWithIntrinsicBounds(mDrawableUserLightColor, null, null, null);
    }

    private void setupViews() {
        // Builds both lists and, in edit mode, prefills the title and audience from the card being
        // edited before starting without a tap.
        mInfoLikeLayout.setVisibility(View.GONE);
        mIrisInfoLayoutView.setVisibility(View.VISIBLE);
        mSlidderRadioLayout.setVisibility(View.GONE);

        LinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        // Stacking from the end keeps the newest comments at the bottom of the list.
        layoutManager.setStackFromEnd(true);
        mCommentsRecyclerView.setLayoutManager(layoutManager);
        commentAdapter = new CommentListAdapter(context, mCommentsRecyclerView, new ArrayList<>(), "live_stream_screen");
        mCommentsRecyclerView.setAdapter(commentAdapter);
        commentAdapter.setActionListener(commentActionListener);

        WrapContentLinearLayoutManager layoutManager1 = new WrapContentLinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mWatchingUsersRecyclerView.setLayoutManager(layoutManager1);
        watchingUsersAdapter = new PublishVideoStreamingWatchingUsersAdapter(liveStreamingActivity, "live_stream_version_two", mWatchingUsersRecyclerView, user);
        watchingUsersAdapter.setListener(watchingUsersListener);
        mWatchingUsersRecyclerView.setAdapter(watchingUsersAdapter);

        if (listener != null && listener.getCard() != null) {
            commentsCountValue = listener.getCard().commentsCount;
            mStreamTitleView.setText(PresentationUtility.getCardTitleOrMessage(listener.getCard()));

            // Appends to the lists seeded in initPresentersAndState; the label counts the card's
            // channels.
            if (listener.getCard().channels != null && listener.getCard().channels.size() > 0) {

                mLiveStreamChannelButtonView.setText(PresentationUtility.pluralize("Channel", listener.getCard().channels.size()));

                for (Channel channel : listener.getCard().channels) {
                    selectedIds.get("Channel").add(channel.id);
                    selectedNames.get("Channel").add(channel.label);
                }
            }

            if (listener.getCard().teams != null && listener.getCard().teams.size() > 0) {

                mLiveStreamGroupButtonView.setText(PresentationUtility.pluralize("Group", listener.getCard().teams.size()));

                for (TeamListItem team : listener.getCard().teams) {

                    selectedIds.get("Group").add(team.id);
                    selectedNames.get("Group").add(team.name);
                }
            }
        }

        mNoCommentView.setText(mNoCommentMessage);

        // In edit mode the card settings are loaded and the start flow begins at once, without a
        // tap on the start button, so the title is read here as performLiveStream reads it.
        if (listener != null && listener.isEditMode()) {
            loadCardCreationSettings();
            streamTitle = mStreamTitleView.getText().toString().trim();
            startStreamIfReady();
        }
    }

    private void loadCardCreationSettings() {
        // Copies the edited card's level, tags, privacy, language, permitted users and teams and
        // provider into the settings object, creating it if needed; requires listener and does
        // nothing without a card.
        if (listener.getCard() != null) {
            Card cardToEdit = listener.getCard();
            if (cardCreationSettings == null) {
                cardCreationSettings = new CardCreationSetting();
            }
            cardCreationSettings.mCardLevel = buildCardLevel(cardToEdit);
            cardCreationSettings.mTags = getTagNames(cardToEdit);
            // Privacy is the inverse of the card's isPublic.
            cardCreationSettings.mIsPrivateContent = !cardToEdit.isPublic;
            cardCreationSettings.mLanguageListItemsEntity = findLanguageItem(cardToEdit);
            cardCreationSettings.usersPermitted = getUserIdsPermitted(cardToEdit);
            cardCreationSettings.teamsPermitted = getTeamIdsPermitted(cardToEdit);
            cardCreationSettings.mProviderUrl = cardToEdit.providerImage;
            cardCreationSettings.mProviderName = cardToEdit.provider;
        }
    }

    /**
     * Adds the channels, groups and users of the given card to the current selection.
     *
     * @param card the card
     */
    private void mergeCardAudience(Card card) {
        // Takes a snapshot of the positive ids already selected, then appends the card's channels,
        // non-curated channel ids and teams not in that snapshot, and every user with access
        // unchecked. Example: selected channels [0, 5] and card channels 5 and 8 give [0, 5, 8];
        // non-curated ids add ids without names.
        if (selectedIds != null && selectedNames != null) {
            List<Integer> channelIds = null;
            if (selectedIds.get("Channel") != null) {
                channelIds = new ArrayList<>();
                for (Integer channelId : selectedIds.get("Channel")) {
                    if (channelId > 0) {
                        channelIds.add(channelId);
                    }
                }
            }
            List<Integer> groupIds = null;
            // An empty group selection leaves groupIds null, so every team on the card is
            // appended.
            if (selectedIds.get("Group") != null && selectedIds.get("Group") != null && selectedIds.get("Group").size() > 0) {
                groupIds = new ArrayList<>();
                for (Integer groupId : selectedIds.get("Group")) {
                    if (groupId > 0) {
                        groupIds.add(groupId);
                    }
                }
            }
            if (card.channels != null && card.channels.size() > 0) {
                for (Channel channel : card.channels) {
                    if (channelIds != null && channelIds.contains(channel.id)) {
                        continue;
                    }
                    selectedIds.get("Channel").add(selectedIds.get("Channel").size(), channel.id);
                    selectedNames.get("Channel").add(selectedNames.get("Channel").size(), channel.label);
                }
            }
            if (card.nonCuratedChannelIds != null && card.nonCuratedChannelIds.size() > 0) {
                for (Integer nonCuratedChannelId : card.nonCuratedChannelIds) {
                    int channelId = nonCuratedChannelId;
                    if (channelIds != null && channelIds.contains(channelId)) {
                        continue;
                    }
                    selectedIds.get("Channel").add(selectedIds.get("Channel").size(), channelId);
                }
            }
            if (card.teams != null && card.teams.size() > 0) {
                for (TeamListItem team : card.teams) {
                    if (groupIds != null && groupIds.contains(team.id)) {
                        continue;
                    }
                    selectedIds.get("Group").add(selectedIds.get("Group").size(), team.id);
                    selectedNames.get("Group").add(selectedNames.get("Group").size(), team.name);
                }
            }
            if (card.usersWithAccess != null && card.usersWithAccess.size() > 0) {
                for (User userWithAccess : card.usersWithAccess) {
                    selectedIds.get("Individual").add(selectedIds.get("Individual").size(), userWithAccess.id);
                    selectedNames.get("Individual").add(selectedNames.get("Individual").size(), userWithAccess.name);
                }
            }
        }
    }

    private List<String> getTagNames(Card cardToEdit) {
        // Keeps non-blank tag names only; returns null, not an empty list, when the card has no
        // tags.
        if (cardToEdit != null && cardToEdit.tags != null && cardToEdit.tags.size() > 0) {
            List<String> tags = new ArrayList<>();
            for (Tags tag : cardToEdit.tags) {
                if (PresentationUtility.isNonBlank(tag.name)) {
                    tags.add(tag.name);
                }
            }
            return tags;
        }
        return null;
    }

    private List<Integer> getUserIdsPermitted(Card cardToEdit) {
        // Null when the card has no permitted-user list, otherwise the ids in list order;
        // getTeamIdsPermitted below does the same for teams.
        if (cardToEdit != null && cardToEdit.usersPermitted != null) {
            List<Integer> usersPermitted = new ArrayList<>();
            for (User user : cardToEdit.usersPermitted) {
                usersPermitted.add(user.id);
            }
            return usersPermitted;
        }
        return null;
    }

    private List<Integer> getTeamIdsPermitted(Card cardToEdit) {
        if (cardToEdit != null && cardToEdit.teamsPermitted != null) {
            List<Integer> teamsPermitted = new ArrayList<>();
            for (TeamListItem team : cardToEdit.teamsPermitted) {
                teamsPermitted.add(team.id);
            }
            return teamsPermitted;
        }
        return null;
    }

    public LanguageListItemsEntity findLanguageItem(Card cardToEdit) {
        // Parses the bundled language list on each call and returns the entry whose server code
        // matches the card's language, ignoring case; null when nothing matches or the list cannot
        // be parsed.
        LanguageListEntity defaultLanguageList = DataUtils.parseDefaultLanguage(context, R.raw.language_list);
        if (defaultLanguageList != null) {
            for (LanguageListItemsEntity languageListItemsEntity : defaultLanguageList.languageListItemsEntities) {
                if (cardToEdit != null && cardToEdit.language != null && cardToEdit.language.equalsIgnoreCase(languageListItemsEntity.serverLanguageCode)) {
                    return languageListItemsEntity;
                }
            }
        }
        return null;
    }


    private boolean onTitleTouch(View v, MotionEvent e) {

        // Makes the title editable on touch and moves the hint from the field into the input
        // layout.
        mStreamTitleView.setFocusableInTouchMode(true);
        mStreamTitleView.setFocusable(true);
        mStreamTitleView.setHint("");
        mStreamTitleView.setCursorVisible(true);
        mStreamTitleInputLayoutView.setHint(mStreamWriteTitleText);

        // Returning false lets the field handle the touch as usual, so focus and cursor placement
        // still happen.
        return false;
    }


    private void initIrisLibrary() {

        try {


            if(EdDataConstant.hasLoadedSettings)Timber.d("initialising IRIS library...");


            // The capture service is started with the host activity and this fragment as observer
            // only when an application id exists; the preview surface is attached either way, and
            // failures are logged.
            if (irisApplicationId != null) {
                if(EdDataConstant.hasLoadedSettings)Timber.d("called IrisVideoCaptureService.init()");
                mIrisVideoCaptureService.startBroadcast(liveStreamingActivity, irisApplicationId, this);
                if(EdDataConstant.hasLoadedSettings)Timber.d("called IrisVideoCaptureService.setRotation(int)");

            } else {
                if(EdDataConstant.hasLoadedSettings)Timber.d("Iris Application id is null");
            }

            if(EdDataConstant.hasLoadedSettings)Timber.d("called IrisVideoCaptureService.getCameraCount()");

            if (mIrisVideoCaptureService.getBitrate() <= 1) {
                mLiveStreamSwitchCameraView.setVisibility(View.GONE);
            }

            if(EdDataConstant.hasLoadedSettings)Timber.d("called IrisVideoCaptureService.setCameraSurface() set camera surface to IRIS library...");

            if (mSurfaceView != null && mIrisVideoCaptureService!=null) {
                mIrisVideoCaptureService.setPreviewView(mSurfaceView);
            }
        } catch (Exception exception) {
            if(EdDataConstant.hasLoadedSettings)Timber.e(" Exception Caught in initialiseIRISLibrary() ==> " + exception.getMessage());
        }

    }

    private void stopPingTask() {
        if (pingHandler != null && pingRunnable != null) {
            pingHandler.removeCallbacks(pingRunnable);
        }
    }

    private void showFilterSheet(String headerName) {
        try {
            // Opens the audience sheet for one header with the current selection; the sheet
            // reports back through dialogListener, and a failure to show it is only logged.
            SearchOptionBottomSheetFragment searchOptionBottomSheetFragment = new SearchOptionBottomSheetFragment(context);
            searchOptionBottomSheetFragment.configure(headerName,
                    selectedIds,
                    selectedNames,
                    null,
                    true,
                    "iris_live_stream_screen",
                    user,
                    organization,
                    dialogListener,
                    false,
                    false
            );
            searchOptionBottomSheetFragment.show(getChildFragmentManager(), searchOptionBottomSheetFragment.getTag());
        } catch (Exception exception) {
            if(EdDataConstant.hasLoadedSettings)Timber.e("Exception caught in showHorizontalFilterOptionsBottomSheet ==>> %s", exception.getMessage());
        }

    }

    /**
     * Shows the profile preview dialog for the given user.
     *
     * @param user the user
     */
    private void showUserDialog(final User user) {
        // Opens the preview only for a positive user id with all parts ready. The dialog shows a
        // loader first; a user the viewers adapter already holds fills it at once, otherwise the
        // follow presenter loads it and the result comes back through onUserLoaded.
        if (user != null && user.id > 0 && mFollowUnfollowUserPresenter != null
                && alertDialogBuilder != null && userPreviewView != null && watchingUsersAdapter != null) {

            // A view can have only one parent, so the shared preview layout is taken off the
            // previous dialog before it is set on this one.
            if (userPreviewView.getParent() != null) {
                ((ViewGroup) userPreviewView.getParent()).removeView(userPreviewView);
            }

            alertDialogBuilder.setView(userPreviewView);
            Dialog dialog = alertDialogBuilder.show();
            dialog.setOnCancelListener(di -> onUserDialogCancel(di));
            if (dialog.getWindow() != null) {
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }

            setUserInfoLoading(true);

            User existingUser = watchingUsersAdapter.getAlreadyLoadedUser(user);
            if (existingUser != null) {
                populateUserPreview(existingUser);
            } else {
                mFollowUnfollowUserPresenter.loadUserInfo(user, false);
            }
        }
    }

    private void setUserInfoLoading(boolean loading) {
        if (userInfoLoader != null && userInfoChildLayout != null) {
            if (loading) {
                userInfoLoader.setVisibility(View.VISIBLE);
                userInfoChildLayout.setVisibility(View.INVISIBLE);
            } else {
                userInfoLoader.setVisibility(View.GONE);
                userInfoChildLayout.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * Update follow button.
     *
     * @param followUser   the follow user
     * @param followButton the follow button
     */
    private void updateFollowButton(User followUser, AppCompatButton followButton) {
        try {
            // Following shows the following label on its own background with black text; not
            // following shows the follow label on a background tinted with the organization's
            // primary colour, with white text. The viewers adapter then gets the same state.
            if (followUser.following) {
                followButton.setText(mFollowingButtonText);
                followButton.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.live_stream_following_button_background));
                followButton.setTextColor(mBlackColor);
            } else {
                followButton.setText(mFollowButtonText);
                Drawable followBackgroundDrawable = ContextCompat.getDrawable(context, R.drawable.live_stream_follow_button_background);
                followBackgroundDrawable.setColorFilter(Color.parseColor(PresentationUtility.getOrgPrimaryColorPref(context, user != null ? user.organizationId : 0)), PorterDuff.Mode.SRC_IN);
                followButton.setBackgroundDrawable(followBackgroundDrawable);
                followButton.setTextColor(mWhiteColor);
            }

            if (watchingUsersAdapter != null) {
                watchingUsersAdapter.updateUser(followUser, true);
            }

        } catch (NullPointerException exception) {
            if(EdDataConstant.hasLoadedSettings)Timber.e("Exception caught when trying to set follow/unfollow image resource " + exception.getMessage());
        }


    }

    /**
     * Update channel selection.
     *
     * @param isPrivate the is private
     */
    private void updateChannelSelection(boolean isPrivate) {
        // Id 0 with the my-team name is the my-team entry: private removes it, public adds it
        // once. The label reads my team when 0 is the only id, the pluralized count otherwise, and
        // the plain Channel label when empty; [0, 12] shows the pluralized form for 2.
        if (selectedNames != null && selectedIds != null && selectedNames.get("Channel") != null) {
            if (isPrivate) {
                selectedNames.get("Channel").remove(mMyTeamName);
                if (selectedIds.get("Channel").contains(0)) {
                    // remove(int) removes by position, so the position of the value 0 is looked up
                    // first.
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

    private void updateContentPrivacy() {
        if (selectedIds.get("Channel") != null) {
            // Private means no 0 among Channel ids: [12] gives private and [0, 12] public; a
            // missing Channel list leaves isPrivate unchanged.
            isPrivate = selectedIds.get("Channel").indexOf(0) <= -1;
        }
    }


    private void setupPubNubListeners(VideoStream videoStream) {
        if(EdDataConstant.hasLoadedSettings)Timber.d("called setPubNubEventListeners()");

        // The user's picture is overwritten with its avatar URL before the user is handed over;
        // the channel is the video stream's uuid, the same value used as the broadcast title in
        // showCardDetail.
        if( user!=null) {
            user.picture = ImageUtil.getUserAvatarUrl(user);
            pubNubService.setUser(user);
        }

        pubNubService.setChannel(videoStream.uuid);


        pubNubService.subscribe();
    }

    public void showNoInternetMessage() {
        SnackBarUtil.showNoInternetSnackBar(mCoordinatorLayout, context, user != null ? user.organizationId : 0);
    }

    private void onStartConfirmPositive(DialogInterface dialog, int which) {
        // Accepting the no-audience prompt forces a private stream before starting.
        isPrivate = true;
        startStreamIfReady();
        dialog.dismiss();
    }

    private static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    private static void dismissDialogQuietly(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    private void onEndStreamPositive(DialogInterface dialog, int which) {
        // Confirmed end; stopStreaming's guard means repeated confirmations stop only once.
        stopStreaming();
        dialog.dismiss();
    }

    private void onSlowNetworkYes(DialogInterface dialog, int which) {
        // Keeps streaming: the error is cleared so the next end tap shows the normal end
        // confirmation.
        if(EdDataConstant.hasLoadedSettings)Timber.e("Positive button clicked !");
        isStreamActive = true;
        isConnectionError = false;
        dialog.dismiss();
    }

    private void onSlowNetworkNo(DialogInterface dialog, int which) {
        // Clearing isConnectionError before handleCancelRequest makes it show the end confirmation
        // instead of this dialog again.
        if(EdDataConstant.hasLoadedSettings)Timber.e("Negative button clicked !");
        isStreamActive = true;
        isConnectionError = false;
        handleCancelRequest();
        dialog.dismiss();
    }


    private void onInterruptedYes(DialogInterface dialog, int which) {
        // Same effect as onSlowNetworkYes, used when the health monitor declared the interruption.
        if(EdDataConstant.hasLoadedSettings)Timber.e("Positive button clicked !");
        isStreamActive = true;
        isConnectionError = false;
        dialog.dismiss();
    }

    private void onInterruptedNo(DialogInterface dialog, int which) {
        // Same order as onSlowNetworkNo: flags are set first so handleCancelRequest shows the end
        // confirmation.
        if(EdDataConstant.hasLoadedSettings)Timber.e("Negative button clicked !");
        isStreamActive = true;
        isConnectionError = false;
        handleCancelRequest();
        dialog.dismiss();
    }

    private void postComment(Comment comment) {
        try {
            // Hops to the UI thread; without the host activity the catch logs and the comment is
            // lost.
            liveStreamingActivity.runOnUiThread(
                    () -> addComment(comment)
            );
        } catch (Exception e) {
            if(EdDataConstant.hasLoadedSettings)Timber.e("Exception Caught ==>> " + e.getMessage());
        }
    }

    private void addSubscriptionIfAny() {
        // Adds the latest userSubscription to the container that onDestroyView clears.
        if (subscriptions != null && userSubscription != null) {
            subscriptions.add(userSubscription);
        }
    }

    private void postUserUpdate(User user) {
        try {
            // Counts and animates one like on the UI thread.
            liveStreamingActivity.runOnUiThread(
                    () -> onUserLikeEvent()
            );
        } catch (Exception e) {
            try {
                if(EdDataConstant.hasLoadedSettings)Timber.e("Exception Caught ==>> " + e.getMessage());
            } catch (Exception ex) {
                if(EdDataConstant.hasLoadedSettings)Timber.e("Exception Caught ==>> " + ex.getMessage());
            }

        }
    }

    private void addComment(Comment c) {
        if(EdDataConstant.hasLoadedSettings)Timber.d("called pubnubs setOnCommentedListener()");
        try {
            // Raises the comment counter, marks the item as a plain comment with its message
            // copied from its text, appends it and scrolls to the new last row.
            if (commentAdapter != null) {
                int count = ++commentsCountValue;
                if (mCommentRadioView != null) {
                    mCommentRadioView.setText(String.valueOf(count));
                }
                c.type = "Comment";
                c.message = c.comment;
                commentAdapter.addComment(c);
                mNoCommentView.setVisibility(View.GONE);
                if (mCommentsRecyclerView != null) {
                    mCommentsRecyclerView.smoothScrollToPosition(commentAdapter.getItemCount() - 1);
                }
            }
        } catch (Exception e) {
            if(EdDataConstant.hasLoadedSettings)Timber.e("Exception Caught ==>> " + e.getMessage());
        }
    }

    private void addWatchingUser(User user) {
        PublishVideoStreamingWatchingUsersAdapter adapter = watchingUsersAdapter;
        if (adapter != null) {
            adapter.addUser(user);

            if (mCurrentJoinedRadioView != null) {
                // The joined counter shows the adapter's item count after adding, not the size of
                // joinedUsers.
                mCurrentJoinedRadioView.setText(String.valueOf(watchingUsersAdapter.getItemCount()));
            }
        }
    }

    private void onUserLeft(User user) {
        if(EdDataConstant.hasLoadedSettings)Timber.d("called pubnubs setOnLeftListener()");
        // Only while live and with views bound; the counter again shows the adapter's count after
        // removal.
        if (isStreamActive && mCurrentJoinedRadioView != null) {
            watchingUsersAdapter.removeUser(user);
            mCurrentJoinedRadioView.setText(String.valueOf(watchingUsersAdapter.getItemCount()));
        }
    }

    private User toUser(final PubNubMessage message) {
        // Builds a minimal user from the message; a null message gives an empty User, and a
        // non-numeric uid throws NumberFormatException to the caller.
        User user = new User();


        if (message != null) {
            if (message.h != null)
            {
                user.handle = message.h;
            } else {
                user.handle = String.format("@%s_%s", message.fn.toLowerCase(Locale.getDefault()), message.ln.toLowerCase(Locale.getDefault()));
            }

            user.id = Integer.valueOf(message.uid);
            user.name = message.fn + " " + message.ln;
            user.picture = message.p;
        }

        return user;
    }

    private Comment toComment(PubNubMessage message) {
        Comment comment;
        // Returns null unless the message has both m and uid; the comment id is uid parsed as an
        // integer.
        if (message != null && message.m != null && message.uid != null) {
            comment = new Comment();
            comment.comment = message.m.trim();
            comment.id = Integer.parseInt(message.uid);
            comment.user = toUser(message);
        } else {
            comment = null;
        }
        return comment;
    }

    private void formatTopicsCount(VideoStream videoStream, boolean isSelected, String text) {
        String.format(Locale.getDefault(), "%d of topics", 0);
    }

    private void onUserLikeEvent() {
        if(EdDataConstant.hasLoadedSettings)Timber.d("Called User Like Pubnub event");

        // One more like, then the floating icon and the counter text.
        likeCount = likeCount + 1;

        animateLike(likeAnimationHelper);
        mLikeCountView.setText(String.valueOf(likeCount));
    }

    private void animateLike(LikeAnimationHelper layout) {


        // Adds a new icon sized by the helper's random value, moves it along the helper's path
        // while the animator runs, and removes it when done.
        final ImageView like = new ImageView(context);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(likeAnimationHelper.getRandomNumer(), likeAnimationHelper.getRandomNumer());
        like.setLayoutParams(params);
        like.setImageResource(R.drawable.ic_animation_like);
        layout.addView(like);

        final ValueAnimator valueAnimator1 = ValueAnimator.ofFloat(0.0F, 1.0F);

        // move the like icon along the helper's path
        valueAnimator1.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            // The path is measured as closed; the position at fraction f is the point f times the
            // path length along it, so 0.25 on an 800-pixel path lands 200 pixels in.
            float[] mCurrentPosition = new float[2];
            PathMeasure mPathMeasure = new PathMeasure(likeAnimationHelper.getPath(), true);

            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                valueAnimator.getDuration();
                float value = valueAnimator.getAnimatedFraction();
                mPathMeasure.getPosTan(mPathMeasure.getLength() * value, mCurrentPosition, null);
                like.setX(mCurrentPosition[0]);
                like.setY(mCurrentPosition[1]);
                // The icon is removed once past the halfway fraction, so only the first half of
                // the path is seen; the end listener removes it again, which does nothing when it
                // is already gone.
                if (value > 0.5) {
                    layout.removeView(like);
                }

            }
        });
        valueAnimator1.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                layout.removeView(like);
            }

        });

        // Duration is the helper's random duration plus 4000 ms.
        valueAnimator1.setDuration(likeAnimationHelper.getRandomDuration() + 4000);
        valueAnimator1.start();
    }

}
