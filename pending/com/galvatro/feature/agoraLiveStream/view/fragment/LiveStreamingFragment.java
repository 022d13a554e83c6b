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
         * Supplies the session used by this fragment; the listener is expected to be attached
         * before any stream call needs it.
         */
        SessionManagerService getSessionManager();
        /**
         * Called when the broadcaster asks to end the stream, so the host decides how teardown and
         * navigation happen.
         */
        void onEndStreamRequested();
        void showError(String message);
        Card getCard();
        Organization getOrganization();
        User getCurrentUser();
        /**
         * Distinguishes a broadcaster from a viewer, since the same callbacks serve both roles.
         */
        boolean isBroadcaster();
        String getStreamTitle();
    }

    /**
     * Spacing between retry attempts, in seconds. With the timeout below, at most 180 / 20 = 9
     * retries fit in one broadcast attempt.
     */
    private static final long RETRY_INTERVAL_SECONDS  = 20;
    /**
     * Upper bound, in seconds, on waiting for a broadcast to come up: three minutes in all.
     */
    private static final long BROADCAST_TIMEOUT_SECONDS = 180;

    private boolean isPrivateContent;
    private Card card;
    private String accessToken;
    private User currentUser;
    private Organization organization;
    private boolean isBroadcastStarted;

    @Inject
    public AgoraLiveStreamService mAgoraLiveStreamService;

    public AgoraLiveStreamBottomSheetDialog bottomSheetDialog;

    private ScreenSharingClient screenSharingClient;

    @BindView(R.id.edt_liveStreamV2_titleField)
    public AppCompatEditText mEdtLSTitleFieldV2;
    @Inject
    public AgoraRTMService mAgoraRTMService;
    private Handler cloudRecordingHandler;
    private Handler participantHandler;

    public CloudRecordingConfigResponse cloudRecordingConfig;

    /**
     * Selected ids keyed by filter name, such as "Channel" or "Group". Each is replaced whole by
     * the search option listener rather than merged.
     */
    private HashMap<String, ArrayList<Integer>> selectedIds;
    /**
     * Display names keyed the same way as selectedIds. The channel and group button labels count
     * entries here, so it must stay in step with selectedIds.
     */
    private HashMap<String, ArrayList<String>> selectedNames;

    private boolean isAudioEnabled;
    private boolean countdownAborted;
    private int retryCount;
    private boolean isSlowNetworkShown;
    private int slowNetworkCount;
    private boolean hasContinuedSlowNetwork;
    private Handler statusHandler;
    private Runnable pingRunnable;
    private Handler uiHandler;
    private Runnable cloudRecordingRunnable;
    private Runnable participantRunnable;
    private String currentChannelName;
    private boolean isEndDialogShown;
    private LiveStreamingActivity activity;

    public String message;

    private Context context;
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

    /**
     * Bound to the same string resource as mYes; the separate field only gives the slow network
     * dialog its own name.
     */
    @BindString(R.string.yes)
    public String mSlowNetworkDialogueYes;

    @BindString(R.string.no)
    public String mSlowNetworkDialogueNo;

    /**
     * Same resource as mSlowNetworkDialogueNo.
     */
    @BindString(R.string.no)
    public String mNoLabel;


    @BindString(R.string.label_zero)
    public String mLabelZero;


    @BindString(R.string.screen_label_channel)
    public String mChannelNameText;

    @BindView(R.id.live_stream_channel_view)
    public AppCompatButton mLiveStreamChannelButtonView;

    @BindString(R.string.cancel)
    public String mCancel;

    /**
     * Same resource as mCancel.
     */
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

    /**
     * Same resource as mSlowNetworkTitleText.
     */
    @BindString(R.string.publishvideostream_slow_network_title)
    public String mPublishStreamSlowNetworkTitle;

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

    /**
     * Same resource as mSomeThingWentWrong; shown when the provider image upload does not report
     * "complete".
     */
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

    public LiveStreamingListener listener;

    private String agoraAppId;
    private String agoraToken;
    private int agoraUid;
    /**
     * Stays null until topics are chosen, so readers must handle null as well as an empty list.
     */
    public List<String> selectedTopics = null;
    private long startTime = 0;
    private long presentTime = 0;
    private int countdown = 0;
    /**
     * Sent as a string, not a number, and starts at "1".
     */
    private String videoStreamVersion = "1";

    private int attempts = 0;
    private String channelName;
    private String contentId;
    /**
     * Page size and offset for paged requests. The offset starts at 0, so the first page covers
     * items 0 to 9.
     */
    private int pageSize = 10;
    private int pageOffset = 0;

    /**
     * Broadcasters keyed by their integer uid. A later put for the same uid replaces the earlier
     * user.
     */
    public HashMap<Integer, User> broadcasterUsers = new HashMap<>();

    private boolean userRequestingToJoin;

    private boolean userRequestingToViewLiveStream;

    private String rtcToken;
    private String broadcasterIdToView;

    /**
     * Starts as an empty subscription rather than null, so it can be unsubscribed or replaced
     * without a null check.
     */
    private Subscription subscription = Subscriptions.empty();

    /**
     * Every user seen, keyed by uid, while activeUsers holds only those present now. A uid can
     * appear in both maps.
     */
    private HashMap<Integer, User> allUsers = new HashMap<>();
    private HashMap<Integer, User> activeUsers = new HashMap<>();

    private HashMap<Integer, User> broadcastersById = new HashMap<>();
    /**
     * Keyed by name, so two users with the same name share one entry and the later put wins.
     */
    private HashMap<String, User> usersByName = new HashMap<>();
    private String rtmToken;
    /**
     * Index of the last event handled, starting at 0.
     */
    private int lastEventIndex = 0;

    private String channelToJoin;

    private boolean broadcasting;
    /**
     * One thread runs scheduled tasks in submission order. It is created with the fragment and is
     * not a daemon, so it must be shut down or it keeps its thread alive.
     */
    public ScheduledExecutorService scheduledExecutor = Executors.newSingleThreadScheduledExecutor();
    /**
     * True until the first load finishes, so first-time setup runs only once.
     */
    private boolean isFirstLoad=true;
    private CardCreationSetting cardCreationSetting;
    /**
     * Starts at 0f, meaning no brightness level has been applied yet.
     */
    private float brightnessLevel = 0f;
    /**
     * Index of the active camera, starting at 0.
     */
    private int cameraIndex = 0;
    private int activeButtonColor = 0;

    private AgoraBottomViewFragment bottomViewFragment;
    private AgoraTopViewFragment topViewFragment;
    private AgoraCommentListFragment commentListFragment;
    private AgoraBroadCasterParticipantsBottomSheetFragment participantsBottomSheetFragment;
    private KeyboardHeightProvider keyboardHeightProvider;

    public PostInsight postInsight;

    // Receives the result of the provider image upload
    private BroadcastReceiver uploadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Any status other than "complete", including a missing extra, counts as a failure.
            // equalsIgnoreCase on the constant avoids a null dereference.
            if("complete".equalsIgnoreCase(intent.getStringExtra("status"))) {

                // The cast assumes the sender put a FileLink under "fileLink". A missing extra
                // gives null, which the check below handles.
                FileLink link = (FileLink) intent.getSerializableExtra("fileLink");
                // Both the link and the card creation setting must exist. If either is null, a
                // "complete" upload does nothing: no streaming starts and no error is shown.
                if(link != null && (LiveStreamingFragment.getCardCreationSetting(LiveStreamingFragment.this) != null)) {
                    LiveStreamingFragment.getCardCreationSetting(LiveStreamingFragment.this).mProviderUrl = "https://cdn.filestackcontent.com/" + link.getHandle();
                    // Clears the pending flag before streaming begins, so the same image is not
                    // uploaded again.
                    LiveStreamingFragment.getCardCreationSetting(LiveStreamingFragment.this).mIsProviderImageReadyForUpload = false;

                    // Streaming begins only after the provider URL is stored, so the stream
                    // carries the uploaded image.
                    LiveStreamingFragment.beginStreamingFor(LiveStreamingFragment.this);
                }
            } else {
                // Shows the failure first, then resets the upload state so the user can try again.
                LiveStreamingFragment.showMessageFor(LiveStreamingFragment.this, mUploadFailureMessage);
                LiveStreamingFragment.this.resetUploadState();
            }
        }
    };

    /**
     * Keeps the channel and group button labels in step with the selection made in the search
     * option sheet.
     */
    private SearchOptionBottomSheetFragment.SearchOptionBottomSheetDialogListener searchOptionListener = new SearchOptionBottomSheetFragment.SearchOptionBottomSheetDialogListener() {
        @Override
        public void onCancelSelection(String searchFilterName, HashMap<String, ArrayList<Integer>> searchFilterMap, HashMap<String, ArrayList<String>> searchFilterNameMap) {
            // Cancelling still stores the maps the sheet hands back, so any change made there is
            // kept. The labels are not refreshed here.
            LiveStreamingFragment.setSelectedNames(LiveStreamingFragment.this, searchFilterNameMap);
            LiveStreamingFragment.setSelectedIds(LiveStreamingFragment.this, searchFilterMap);
        }

        @Override
        public void onDoneSelection(String searchFilterName, HashMap<String, ArrayList<Integer>> searchFilterMap, HashMap<String, ArrayList<String>> searchFilterNameMap, boolean isClearClick) {
            // Names are stored before ids, and both before the labels are read below, because the
            // labels depend on the new maps.
            LiveStreamingFragment.setSelectedNames(LiveStreamingFragment.this, searchFilterNameMap);
            LiveStreamingFragment.setSelectedIds(LiveStreamingFragment.this, searchFilterMap);

            // Filter names are compared without regard to case. Any name other than "Channel" or
            // "Group" falls through to the last branch.
            if("Channel".equalsIgnoreCase(searchFilterName)) {
                // When there is no "Channel" entry, the label is left as it was. The selection
                // state is still refreshed below.
                if (LiveStreamingFragment.getSelectedIds(LiveStreamingFragment.this) != null && LiveStreamingFragment.getSelectedIds(LiveStreamingFragment.this).get("Channel") != null)
                {
                    // The label is chosen by the id count, but the pluralized text uses the name
                    // count. For example, 2 ids with 2 names gives the plural of "Channel"; if the
                    // name entry is missing, this throws a NullPointerException.
                    int selected_channel_count = ((ArrayList) LiveStreamingFragment.getSelectedIds(LiveStreamingFragment.this).get("Channel")).size();
                    if (selected_channel_count > 0) {
                        mLiveStreamChannelButtonView.setText(PresentationUtility.pluralize("Channel", ((ArrayList) LiveStreamingFragment.getSelectedNames(LiveStreamingFragment.this).get("Channel")).size()));
                    } else {
                        // With no channel selected, the label goes back to the default channel
                        // text.
                        mLiveStreamChannelButtonView.setText(mChannelNameText);
                    }
                }
                // Only a channel change triggers a refresh of the selection state; group changes
                // do not.
                LiveStreamingFragment.refreshSelectionState(LiveStreamingFragment.this);
            }
            else if("Group".equalsIgnoreCase(searchFilterName)) {
                if (LiveStreamingFragment.getSelectedIds(LiveStreamingFragment.this) != null && LiveStreamingFragment.getSelectedIds(LiveStreamingFragment.this).get("Group") != null) {
                    // Same rule as for channels: the id count picks the branch and the name count
                    // sets the text.
                    int selected_group_count = ((ArrayList) LiveStreamingFragment.getSelectedIds(LiveStreamingFragment.this).get("Group")).size();
                    if (selected_group_count > 0) {
                        mLiveStreamGroupButtonView.setText(PresentationUtility.pluralize("Group", ((ArrayList) LiveStreamingFragment.getSelectedNames(LiveStreamingFragment.this).get("Group")).size()));
                    } else {
                        mLiveStreamGroupButtonView.setText(mGroupNameText);
                    }
                }
            }
            else {
                // Any other filter, such as a team choice, resets both buttons: the channel button
                // shows the team name and the group button shows the default group label.
                mLiveStreamChannelButtonView.setText(mMyTeamName);
                mLiveStreamGroupButtonView.setText(mGroupNameText);

            }

        }
    };
}
