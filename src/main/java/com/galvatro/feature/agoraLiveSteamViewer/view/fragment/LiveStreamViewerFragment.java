/*
 * Runs a viewer's screen for a live video stream. It joins the RTC channel to show the host's and
 * co-broadcasters' video tiles, and joins a messaging channel that carries comments, likes and
 * host control messages. From there the viewer can raise a hand or accept an invite, become a
 * co-broadcaster and share the screen. Setup is spread across onCreate, onCreateView and
 * onActivityCreated; token callbacks then init the engine, join the channel and connect messaging.
 * Most SDK callbacks are posted to the UI thread before they touch views or the shared maps
 * broadcasters, viewers, allUsers, userCache and likers.
 */
package com.galvatro.feature.agoraLiveSteamViewer.view.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindDimen;
import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.galvatro.R;
import com.galvatro.constant.EdPresentationConstant;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.feature.card.event.UpdateCardEvent;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Channel;
import com.galvatro.domain.model.Comment;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.domain.model.RtmHistoricalMessage;
import com.galvatro.domain.model.RtmMessageHistory;
import com.galvatro.domain.model.RtmMessageHistoryResourceAPIParameters;
import com.galvatro.domain.model.RtmMessagePayload;
import com.galvatro.domain.model.TeamListItem;
import com.galvatro.domain.model.User;
import com.galvatro.domain.model.UserProfile;
import com.galvatro.domain.model.VideoStream;
import com.galvatro.domain.model.VideoStreamViewer;
import com.galvatro.domain.model.agora.AgoraTokenDetails;
import com.galvatro.domain.model.agora.CloudRecordingResponse;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.feature.agoraLiveSteamViewer.AgoraBottomSheetDialog;
import com.galvatro.feature.agoraLiveSteamViewer.JoiningSettingBottomSheet;
import com.galvatro.feature.agoraLiveSteamViewer.presenter.AgoraPresenter;
import com.galvatro.feature.agoraLiveSteamViewer.view.AgoraDialogListener;
import com.galvatro.feature.agoraLiveSteamViewer.view.AgoraLiveStreamBroadcasterView;
import com.galvatro.feature.agoraLiveSteamViewer.view.activity.LiveStreamViewerActivity;
import com.galvatro.feature.agoraLiveStream.GridItemListener;
import com.galvatro.feature.agoraLiveStream.misc.rtm.RtmChannelEventHandler;
import com.galvatro.feature.agoraLiveStream.misc.rtm.RtmClientEventHandler;
import com.galvatro.feature.agoraLiveStream.misc.screenSharing.AgoraLiveStreamBottomSheetDialog;
import com.galvatro.feature.agoraLiveStream.misc.screenSharing.ScreenSharingClient;
import com.galvatro.feature.agoraLiveStream.view.UserDetailsCallback;
import com.galvatro.feature.agoraLiveStream.view.fragment.AgoraBottomViewFragment;
import com.galvatro.feature.agoraLiveStream.view.fragment.AgoraBroadCasterParticipantsBottomSheetFragment;
import com.galvatro.feature.agoraLiveStream.view.fragment.AgoraCommentListFragment;
import com.galvatro.feature.agoraLiveStream.view.fragment.AgoraTopViewFragment;
import com.galvatro.feature.agoraLiveStream.view.fragment.LiveStreamDialogListener;
import com.galvatro.feature.agoraLiveStream.view.misc.AgoraUtility;
import com.galvatro.feature.agoraLiveStream.view.misc.EventHandler;
import com.galvatro.feature.agoraLiveStream.view.misc.VideoGridContainer;
import com.galvatro.feature.bigAndMiniCard.view.adapter.CommonAdapterMethods;
import com.galvatro.feature.liveStreamViewerV2.view.view.LiveStreamView;
import com.galvatro.feature.publishVideoStreaming.presenter.FollowUnfollowUserPresenter;
import com.galvatro.feature.user.event.UserUpdateEvent;
import com.galvatro.feature.videoplayer.di.components.VideoPlayerComponent;
import com.galvatro.feature.videoplayer.event.VideoStreamUpdateEvent;
import com.galvatro.feature.videoplayer.presenter.LiveStreamingPlayerPresenter;
import com.galvatro.feature.videoplayer.view.VideoStreamingPlayerView;
import com.galvatro.service.AgoraLiveStreamService;
import com.galvatro.service.AgoraRTMService;
import com.galvatro.util.DateTimeUtil;
import com.galvatro.util.DialogBuilderUtil;
import com.galvatro.util.ImageUtil;
import com.galvatro.util.KeyboardHeightProvider;
import com.galvatro.util.LikeAnimationHelper;
import com.galvatro.util.NetworkUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.SystemUtil;
import com.galvatro.util.UserPermissionUtil;
import com.galvatro.view.BaseActivity;
import com.galvatro.view.LoadDataFragment;
import com.media.controller.Utils;

import de.greenrobot.event.EventBus;

import io.agora.rtc.Constants;
import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtm.ErrorInfo;
import io.agora.rtm.ResultCallback;
import io.agora.rtm.RtmChannelAttribute;
import io.agora.rtm.RtmChannelMember;
import io.agora.rtm.RtmFileMessage;
import io.agora.rtm.RtmImageMessage;
import io.agora.rtm.RtmMediaOperationProgress;
import io.agora.rtm.RtmMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Observable;
import rx.Observer;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

import timber.log.Timber;

/**
 * One object receives every engine, messaging, presenter and child-fragment event by implementing
 * all of their callback interfaces. The host activity must implement
 * LiveStreamViewerFragmentV2Listener, because onCreate reads the card, user, organization and
 * session manager from it and almost every later step needs those values.
 */
public class LiveStreamViewerFragment extends LoadDataFragment implements EventHandler, RtmClientEventHandler, RtmChannelEventHandler,
        AgoraLiveStreamBroadcasterView, VideoStreamingPlayerView,
        AgoraTopViewFragment.TopViewListener,
        AgoraBottomViewFragment.BottomViewListener, AgoraCommentListFragment.Listener, LiveStreamView, GridItemListener,
        KeyboardHeightProvider.KeyboardHeightObserver {

    /**
     * Type tag put on the join comments built when a member or the local user joins. It lets those
     * entries be told apart from ordinary chat comments.
     */
    public static final String JOIN_SUCCESS_COMMENT_MESSAGE = "join_stream";

    @BindView(R.id.frameLayout_agora_livestream_top_fragment)
    public FrameLayout mFragmentAgoraLiveStreamTopFrameLayout;

    @BindView(R.id.frameLayout_agora_livestream_bottom_fragment)
    public FrameLayout mFragmentAgoraLiveStreamBottomFrameLayout;

    @BindView(R.id.frameLayout_agora_livestream_comment_fragment_tmp)
    public FrameLayout mFragmentAgoraLiveStreamCommentFrameLayout;

    @BindView(R.id.live_stream_bottom_view_container)
    public RelativeLayout mLiveStreamBottomViewContainer;

    @BindView(R.id.live_stream_viewer_v2)
    public ConstraintLayout mLiveStreamViewerV2;

    @BindView(R.id.post_comment_layout)
    public RelativeLayout mPostCommentLayout;

    private AgoraTopViewFragment topViewFragment;

    private AgoraBottomViewFragment bottomViewFragment;

    private AgoraCommentListFragment commentListFragment;

    private AgoraBroadCasterParticipantsBottomSheetFragment participantsSheetFragment;

    private AgoraBottomSheetDialog bottomSheetDialog;

    private JoiningSettingBottomSheet joiningSettingSheet;

    /**
     * Guards showJoiningSettings so the joining sheet is not shown twice. It is set when the sheet
     * opens and cleared only when settings are confirmed or dismissJoiningSettings runs.
     */
    private boolean joiningSettingsShowing;

    /**
     * The broadcast invite dialog that is currently open. It is kept so that a newer invite, or a
     * cancelled invite from the host, can dismiss it first.
     */
    private DialogInterface pendingDialog;

    /**
     * True while the local user publishes as a co-broadcaster. enableBroadcastingMode sets it;
     * stopBroadcasting and onLeaveConfirmed clear it. On exit it picks the setRemoteVideo mode: 1
     * when broadcasting, 2 otherwise.
     */
    private boolean broadcasting;

    /**
     * Latest messaging token, replaced on every token callback. It is also handed to the screen
     * sharing client when sharing starts.
     */
    private String rtmToken;

    /**
     * RTC token for the screen share uid. It is set when a screen token arrives, passed to the
     * sharing client when a share announcement is handled, and renewed on the client when a screen
     * token is refreshed.
     */
    private String broadcastRtcToken;

    private ScreenSharingClient screenSharingClient;

    private Organization organization;

    /**
     * Elapsed stream time used by the broadcast info sheet. showCard recomputes it from the card
     * start time, counter messages overwrite it, and the one-second timer advances it.
     */
    private long elapsedTime;

    private Context context;

    /**
     * Resource id of a message history query the server still reports as in progress. It is sent
     * back on the next fetch so the same query continues, and cleared once a final result arrives.
     */
    private String historyResourceId;

    /**
     * Last video state the user chose. toggleScreenShare saves it before sharing starts, and
     * resetScreenShareState and onCoHostTokenReady reapply it.
     */
    private boolean videoMuted;

    /**
     * Last microphone state the user chose, saved and reapplied around screen sharing in the same
     * way as videoMuted.
     */
    private boolean audioMuted;

    /**
     * Set when the screen token arrives and cleared when sharing stops or the end overview opens.
     * While it is set, network quality handling, video events for the screen uid and most teardown
     * in onDestroyView and onDestroy are skipped.
     */
    private boolean screenSharing;

    /**
     * Counts local network reports whose rx quality is not a known level and not detecting.
     * handleNetworkQuality shows the interruption dialog once this count passes 5.
     */
    private int retryCount;

    private boolean errorDialogShown;

    /**
     * Decides what sendRaiseHandState sends when the user refuses. It is true after the host
     * accepted a raised hand, which sends a cancel, and false after an invite, which sends a
     * decline.
     */
    private boolean handRaised;

    private User currentUser;

    /**
     * The local user's id. It serves as the RTC uid and as the messaging user id, and is 0 when no
     * user is known.
     */
    private int localUserId;

    /**
     * Uid used by the screen share stream, kept apart from localUserId. onCreate sets it to
     * Integer.MAX_VALUE, and the join, offline and video events compare against it.
     */
    private int screenShareUid;

    /**
     * RTC token for the local uid. The engine renews with it, and it is passed to startShare when
     * screen sharing begins.
     */
    private String viewerRtcToken;

    /**
     * The host's id as a string. It is compared with messaging user ids to accept host-only
     * commands and to address raise hand and mute messages.
     */
    private String authorId;

    private Card card;

    private LiveStreamViewerActivity activity;

    /**
     * True while the screen share uid is present in the RTC channel.
     */
    private boolean screenShareActive;

    /**
     * Handler that runs networkCheckTask, which refreshes the card 5 seconds after connectivity
     * returns. onDestroyView removes the task.
     */
    private Handler networkHandler;

    /**
     * Handler that runs rejoinTask 30 seconds after connectivity is lost while broadcasting. The
     * task is removed when connectivity returns and in onDestroyView.
     */
    private Handler rejoinHandler;

    private Runnable networkCheckTask;

    private Runnable rejoinTask;

    /**
     * Number of mute-state pushes made so far by startCoBroadcasterSync. That method stops once
     * the count reaches 10.
     */
    private int updateTicks;

    @Inject
    public AgoraLiveStreamService mAgoraLiveStreamService;

    @Inject
    public AgoraRTMService mAgoraRTMService;

    @Inject
    public LiveStreamingPlayerPresenter mLiveStreamingPlayerPresenter;

    @Inject
    public FollowUnfollowUserPresenter mFollowUnfollowUserPresenter;

    @Inject
    public AgoraPresenter mAgoraPresenter;

    @Inject
    public EventBus mEventBus;

    /**
     * Users keyed by id, filled by cacheUser and fetchUserDetails. fetchUserDetails serves from it
     * unless forced, and grid tiles read it through getGridItemUser.
     */
    public HashMap<Integer, User> userCache = new HashMap<>();

    private LikeAnimationHelper likeAnimationHelper;

    /**
     * The host activity, set in onCreate only when it implements the interface. It supplies the
     * card, user, organization and session manager, and receives the end-of-stream event.
     */
    public LiveStreamViewerFragmentV2Listener listener;

    /**
     * The latest server like request, started in onClickLike.
     */
    private Subscription likeSubscription = Subscriptions.empty();

    /**
     * Holds the like requests added by unsubscribeLike. onDestroyView clears it, which
     * unsubscribes them.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();

    @BindString(R.string.do_you_want_to_stop_livestream_label)
    public String mDoYouWantToStopLiveStreamLabel;

    @BindString(R.string.yes)
    public String mYes;

    @BindString(R.string.cancel)
    public String mCancel;

    @BindString(R.string.intercom_close)
    public String mCloseStr;

    @BindString(R.string.leave)
    public String mStringLeave;

    @BindString(R.string.new_with_exlam_label)
    public String mNewWithExclaimLabel;

    @BindString(R.string.raise_your_hand_label)
    public String mRaiseYourHandLabel;

    @BindString(R.string.raise_your_hand_description_label)
    public String mRaiseYourHandDescriptionLabel;

    @BindDrawable(R.drawable.ic_raised_hand)
    public Drawable mRaiseHandDrawable;

    /**
     * Members who liked, keyed by messaging user id, so repeated likes from one member count once.
     * The map's size is the like count shown in the top bar and returned by getLikeCount.
     */
    private HashMap<String, User> likers = new HashMap<>();

    /**
     * Users whose video is in the grid, the host included, keyed by user id. The join, offline and
     * role handlers move entries between this map and viewers.
     */
    private HashMap<Integer, User> broadcasters = new HashMap<>();

    /**
     * Members watching without publishing, keyed by user id. It is filled by onMemberJoined and
     * emptied by role changes, offline events and member departures.
     */
    private HashMap<Integer, User> viewers = new HashMap<>();

    /**
     * Every user resolved so far; nothing in this class removes entries. Clicks, profile dialogs
     * and the grid lookup read full user details from it.
     */
    private HashMap<Integer, User> allUsers = new HashMap<>();

    /**
     * Runs the one-second elapsed time tick started in initChildFragments. onDestroyView shuts it
     * down.
     */
    public ScheduledExecutorService timerExecutor = Executors.newSingleThreadScheduledExecutor();

    /**
     * Schedules the delayed message history fetches. It is shut down when the history runs out or
     * the view is destroyed.
     */
    public ScheduledExecutorService commentExecutor = Executors.newSingleThreadScheduledExecutor();

    /**
     * How many times an in-progress history result has triggered a refetch. showMessageHistory
     * stops polling after 21 of them and resets the count.
     */
    private int historyFetchAttempts = 0;

    /**
     * Offset for the next history page. It grows by the number of comments added, or by the raw
     * message count when a page held no comments.
     */
    private int commentOffset = 0;

    @BindString(R.string.permission_denied_message)
    public String mPermissionDeniedMessage;

    @BindString(R.string.grant)
    public String mGrant;

    @BindString(R.string.broadcaster_wants_to_broadcast_with_you_message)
    public String mBroadcasterWantsToBroadcastWithYouText;

    @BindString(R.string.accept)
    public String mAcceptText;

    @BindString(R.string.not_now)
    public String mNotNowText;

    @BindString(R.string.cancelled_request_msg)
    public String mCancelledRequestMsg;

    @BindString(R.string.warning_label)
    public String mWarningLabel;

    @BindString(R.string.maximum_co_broadcaster_reached)
    public String mMaximumCoBroadcasterReachedMessage;

    @BindString(R.string.publishvideostream_slow_network_msg)
    public String mPublishStreamSlowNetworkMsg;

    @BindString(R.string.publishvideostream_slow_network_title)
    public String mPublishStreamSlowNetworkTitle;

    @BindDimen(R.dimen.dimen_2dp)
    public int mDimen2Dp;

    @BindView(R.id.live_stream_viewer_slow_sync_layout)
    public RelativeLayout mLiveStreamInterruptionLayoutView;

    @BindView(R.id.sync_slow_network_view)
    public LottieAnimationView mSlowSyncNetworkAnnimationView;

    @BindView(R.id.slow_sync_network_text_view)
    public AppCompatTextView mSlowSyncNetworkView;

    @BindView(R.id.slow_sync_network_interruption_view)
    public AppCompatTextView mSlowSyncNetworkInterruptionView;

    @BindString(R.string.videostream_interrupted_message)
    public String mStreamInterruptedMessage;

    @BindString(R.string.publishvideostream_video_streaming_iris_error_callback)
    public String mStreamIrisErrorCallbackErrorMessage;

    @BindString(R.string.publishvideostream_video_streaming_interrupted_stream_speed_test_failure_message)
    public String mStreamInteruptedSpeedTEstFailurTryAgainMessage;

    @BindString(R.string.record_audio_permission_denied)
    public String mRecordAudioPermissionDeniedMsg;

    @BindString(R.string.camera_permission_denied)
    public String mCameraPermissionDeniedMsg;

    @BindString(R.string.ok)
    public String mOk;

    @BindString(R.string.signup_button_title)
    public String mJoinStr;

    @BindString(R.string.stream_share_message_cantshare)
    public String mStreamShareMessageCantshare;

    @BindString(R.string.publishvideostream_viewer_joined_livestream)
    public String mViewerJoinStreamMsg;

    @BindString(R.string.publishvideostream_viewer_liked_livestream)
    public String mViewerLikeStreamMsg;

    @BindString(R.string.something_went_wrong_error_message)
    public String mSomethingWentWrongMessage;

    @BindString(R.string.videostream_error_empty_playbackurl)
    public String mVideoStreamErrorEmptyPlaybackurl;

    @BindString(R.string.videostreamingplayer_stream_ended_message1)
    public String mVideoStreamingPlayerEndedMessage1;

    @BindString(R.string.videostreamingplayer_stream_ended_message2)
    public String mVideoStreamingPlayerEndedMessage2;

    @BindString(R.string.videostreamingplayer_share_recording_message)
    public String mVideoStreamingPlayerEndedMessage;

    @BindString(R.string.some_thing_wrong_message)
    public String mSomeThingWentWrong;

    @BindString(R.string.unstable_internet_connection_fix_internet_connection_msg)
    public String mUnstableInternetConnectionFixInternetConnectionMsg;

    @BindString(R.string.profile_screen_followers)
    public String mFollowersText;

    @BindString(R.string.label_zero)
    public String mLabelZero;

    @BindView(R.id.video_grid_container)
    public VideoGridContainer mVideoGridContainer;

    @BindView(R.id.unstable_internet_connection_message_view)
    public AppCompatTextView mUnstableInternetConnectionMessageView;

    @BindString(R.string.create_forum_post_post)
    public String mPostText;

    @BindView(R.id.unstable_internet_connection_title)
    public AppCompatTextView mUnstableInternetConnectionTitle;

    @BindString(R.string.unstable_internet_connection_trying_to_rejoin_msg)
    public String mUnstableInternetConnectionTryingToRejoinMsg;

    @BindView(R.id.live_stream_no_internet_parent_view)
    public RelativeLayout mLiveStreamNoInternetParentView;

    @BindView(R.id.unstable_dismiss_btn)
    public AppCompatButton mUnstableDismissBtn;

    @BindString(R.string.live_stream_interruption_message)
    public String mInterruptionMessageText;

    @BindString(R.string.streaming_status_live)
    public String mLiveLabel;

    @BindString(R.string.publishvideostream_slow_network_title)
    public String mSlowNetworkText;

    @BindString(R.string.write_a_comment)
    public String mWriteCommentHintText;

    // Request code used when the audio permission is asked after a broadcast invite
    private static final int REQUEST_CODE_BROADCAST_PERMISSION = 5;

    // Request code used when the camera permission is asked after a broadcast invite
    private static final int REQUEST_CODE_BROADCAST_PERMISSION_FOR_SCREEN_SHARING = 3;

    /**
     * Authorization header value for the message history request, read per organization in
     * onCreateView.
     */
    private String secondaryKey;

    /**
     * Endpoint used for the message history request, read per organization in onCreateView.
     */
    private String primaryKey;

    /**
     * Application id read per organization in onCreateView. It is used to init the engine and
     * messaging, to start screen sharing and for history requests. The RTC channel joined is
     * streamUuid, not this value.
     */
    private String channelName;

    /**
     * Uuid of the card's video stream. The RTC channel, the messaging channel handler, the history
     * filter and every token request use it. It is null when the card has no stream.
     */
    private String streamUuid;

    private int organizationId;

    public AgoraLiveStreamBottomSheetDialog shareSheetDialog;

    public SessionManagerService sessionManager;

    /**
     * Lets onResume join the stream and attach the keyboard observer only once, however often the
     * fragment resumes.
     */
    private boolean isFirstResume = true;

    private Unbinder unbinder;

    /**
     * The 30 second card poll started when the host drops offline. It is also added to
     * pendingSubscriptions.
     */
    private Subscription pollSubscription;

    private int themeColor;

    /**
     * Y position of the comment layout with no keyboard showing, captured on the first keyboard
     * event. A value of 0 means it has not been captured yet.
     */
    private float postCommentBaseY = 0.0F;

    /**
     * Usable window height in pixels: the display height minus the status bar height. It is used
     * to place the comment layout above the keyboard.
     */
    private int screenHeight = 0;

    private KeyboardHeightProvider keyboardHeightProvider;

    /**
     * Holds the card poll. Clearing it stops the poll, which happens when the host rejoins, when a
     * refresh finds the stream ended, and in onDestroyView.
     */
    private CompositeSubscription pendingSubscriptions = new CompositeSubscription();

    /**
     * Set just before a refresh load so that showCard checks whether the stream has ended.
     * showCard clears it.
     */
    private boolean isRefreshing;

    /**
     * Request code for the camera permission in the raise hand flow, kept apart from the broadcast
     * invite codes.
     */
    private int cameraRequestCode = 41;

    /**
     * Request code for the audio permission in the raise hand flow.
     */
    private int audioRequestCode = 42;

    /**
     * Lets the broadcast info sheet read the current elapsedTime on demand.
     */
    private AgoraBottomSheetDialog.Listener bottomSheetListener =
            new AgoraBottomSheetDialog.Listener() {

                @Override
                public long getElapsedTime() {
                    return elapsedTime;
                }
            };

    /**
     * Receives the joining sheet's choice after an invite or an accepted raised hand.
     */
    private JoiningSettingBottomSheet.Listener joiningSettingListener =
            new JoiningSettingBottomSheet.Listener() {

                @Override
                public void onSettingsConfirmed(boolean muteVideo, boolean muteMic) {
                    // A co-broadcaster may join only while fewer than 4 streams are active. With 3
                    // active, the user switches to broadcasting and the chosen states are pushed
                    // to the host; with 4, the hand is lowered and a maximum-reached warning is
                    // shown.
                    if (mAgoraLiveStreamService.getActiveStreamCount(mVideoGridContainer) < 4) {
                        joiningSettingsShowing = false;
                        enableBroadcastingMode();
                        // Repeats the mute states to the host for 30 seconds after joining; see
                        // startCoBroadcasterSync.
                        startCoBroadcasterSync();
                        if (bottomViewFragment != null) {
                            // The sheet reports muted flags, so the bottom view's activated states
                            // are their negations: mic muted means the microphone is shown as not
                            // activated.
                            bottomViewFragment.setMicrophoneActivated(!muteMic);
                            bottomViewFragment.setVideoActivated(!muteVideo);
                        }
                    } else {
                        bottomViewFragment.applyHandRaised(false);
                        DialogBuilderUtil.showAlertDialog(context, mWarningLabel, mMaximumCoBroadcasterReachedMessage,
                                mOk, null, (dialog, which) -> dismissDialog(dialog, which), null, true,
                                currentUser != null ? currentUser.organizationId : 0);
                    }
                }
            };

    /**
     * Handles the participants sheet. Host actions such as accept, invite, mute and remove have
     * empty bodies here.
     */
    private AgoraBroadCasterParticipantsBottomSheetFragment.Listener participantsListener =
            new AgoraBroadCasterParticipantsBottomSheetFragment.Listener() {

                @Override
                public void onUserProfileClicked(User user) {
                    if (user != null && currentUser != null) {
                        // Prefers the cached user record, which may be fuller than the one the
                        // sheet passes, and falls back to the sheet's user.
                        User actualUser = findUser(user.id, allUsers);
                        if (actualUser == null) {
                            actualUser = user;
                        }
                        DialogBuilderUtil.showLiveUserInfoDialog(getActivity(), context, actualUser, organizationId,
                                card.author.id == actualUser.id, currentUser.id == user.id,
                                currentUser, new LiveStreamDialogListener() {
                                    @Override
                                    public Single onFollowToggled(User user, boolean isFollowing) {
                                        if (isFollowing) {
                                            // The follow source string is the same for all follow
                                            // and unfollow calls on this screen.
                                            return mFollowUnfollowUserPresenter.followUser(user.id, currentUser.id, "livestream_viewer_screen_type_follow");
                                        }
                                        return mFollowUnfollowUserPresenter.unFollowUser(user.id, currentUser.id, "livestream_viewer_screen_type_follow");
                                    }
                                });
                    }
                }

                @Override
                public void onBottomSheetHidden() {
                    // Restores the normal grid layout once the participants sheet closes.
                    applyGridVisibility(false);
                }

                @Override
                public User getCurrentUser() {
                    return currentUser;
                }

                @Override
                public Single onClickFollowUnFollowButton(User user, boolean isFollowing) {
                    if (isFollowing) {
                        return mFollowUnfollowUserPresenter.followUser(user.id, currentUser.id, "livestream_viewer_screen_type_follow");
                    }
                    return mFollowUnfollowUserPresenter.unFollowUser(user.id, currentUser.id, "livestream_viewer_screen_type_follow");
                }

                @Override
                public void onBottomSheetSlide(float v) {
                    // Resizes the grid tiles as the sheet slides, using the slide offset the sheet
                    // reports.
                    mVideoGridContainer.resizeChildren(v);
                }

                @Override
                public void onParticipantMuted(int userId, boolean isMuted) {

                }

                @Override
                public void onClickAcceptRaiseHand(int userId) {

                }

                @Override
                public void onClickCancelInvite(int userId, ResultCallback<Void> callback) {

                }

                @Override
                public void onClickCancelRaiseHand(int userId) {

                }

                @Override
                public void onClickMuteBroadcaster(int userId, boolean isMuted) {

                }

                @Override
                public void onClickRemoveBroadcaster(int userId) {

                }

                @Override
                public void onClickSendInvite(int userId, ResultCallback<Void> callback) {

                }
            };

    /**
     * Reacts to connectivity changes. onStart registers it and onDestroy unregisters it.
     */
    public BroadcastReceiver networkReceiver = new BroadcastReceiver() {

        private void refreshCardTask() {
            refreshCard();
        }

        private void showUnstableConnectionMessage() {
            // Checks again when the delayed task runs, so a connection restored in the meantime
            // leaves the overlay text unchanged.
            if (!SystemUtil.hasInternetConnection(LiveStreamViewerFragment.this.context)) {
                CommonAdapterMethods.setViewVisibility(mUnstableDismissBtn, View.VISIBLE);
                mUnstableInternetConnectionMessageView.setText(mUnstableInternetConnectionFixInternetConnectionMsg);
            }
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // Connectivity is back: a card refresh is scheduled in 5 seconds, which lets showCard
            // detect an ended stream. The offline views are hidden and any pending rejoin message
            // is cancelled.
            if (SystemUtil.hasInternetConnection(LiveStreamViewerFragment.this.context)) {
                networkHandler = new Handler();
                networkHandler.postDelayed(networkCheckTask = () -> refreshCardTask(), 5000L);
                CommonAdapterMethods.setViewVisibility(mLiveStreamNoInternetParentView, View.GONE);
                CommonAdapterMethods.setViewVisibility(mUnstableDismissBtn, View.GONE);
                if (rejoinHandler != null) {
                    rejoinHandler.removeCallbacks(rejoinTask);
                }
            } else if (broadcasting) {
                // Connectivity lost while broadcasting: shows the rejoin overlay. If the device is
                // still offline 30 seconds later, the dismiss button and fix-connection text
                // appear. A viewer who is not broadcasting gets no overlay here.
                CommonAdapterMethods.setViewVisibility(mLiveStreamNoInternetParentView, View.VISIBLE);
                mUnstableInternetConnectionMessageView.setText(mUnstableInternetConnectionTryingToRejoinMsg);
                rejoinHandler = new Handler();
                rejoinHandler.postDelayed(rejoinTask = () -> showUnstableConnectionMessage(), 30000L);
            }
        }
    };

    /**
     * For the invite codes and the raise hand codes, re-runs the matching permission check when an
     * activity returns. A permission granted in the meantime then lets the flow continue.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_BROADCAST_PERMISSION:
            case REQUEST_CODE_BROADCAST_PERMISSION_FOR_SCREEN_SHARING:
                verifyBroadcastPermissions();
                break;
            default:
                if (requestCode == audioRequestCode || requestCode == cameraRequestCode) {
                    onRaiseHandRequested();
                    break;
                }
                break;
        }
    }

    /**
     * Assumes joiningSettingSheet was built in initChildFragments. Clears the flag so
     * showJoiningSettings can show the sheet again later.
     */
    private void dismissJoiningSettings() {
        joiningSettingsShowing = false;
        joiningSettingSheet.hideSheet();
    }

    /**
     * Asks for one permission at a time, camera before audio. Each grant comes back through
     * onRequestPermissionsResult and re-enters here, so with both missing the order is camera
     * prompt, audio prompt, then joining settings. Before Android M, permissions are granted at
     * install, so it goes straight to joining.
     */
    private void verifyBroadcastPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(context, "android.permission.CAMERA") != PackageManager.PERMISSION_GRANTED) {
                requestCameraPermission(REQUEST_CODE_BROADCAST_PERMISSION_FOR_SCREEN_SHARING, true);
            } else if (ContextCompat.checkSelfPermission(context, "android.permission.RECORD_AUDIO") != PackageManager.PERMISSION_GRANTED) {
                requestAudioPermission(REQUEST_CODE_BROADCAST_PERMISSION, true);
            } else {
                proceedWithJoining();
            }
        } else {
            proceedWithJoining();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // A grant re-runs the matching check so the next missing permission is asked for. A denial
        // in the invite flow tells the host through sendRaiseHandState; in the raise hand flow it
        // resets the raise hand button.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQUEST_CODE_BROADCAST_PERMISSION:
            case REQUEST_CODE_BROADCAST_PERMISSION_FOR_SCREEN_SHARING:
                try {
                    // An empty results array means the request was interrupted and is treated as
                    // a denial.
                    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        verifyBroadcastPermissions();
                    } else {
                        sendRaiseHandState();
                    }
                } catch (Exception e) {
                    if(EdDataConstant.DEBUG)
                        Timber.e(" Exception Caught in onRequestPermissionsResult ==>> %s", e.getMessage());
                }
                break;
            default:
                if(requestCode == audioRequestCode || requestCode == cameraRequestCode) {
                    try {
                        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                            onRaiseHandRequested();
                        } else {
                            if(bottomViewFragment != null)
                                bottomViewFragment.setRaiseHandState(false);
                        }
                    } catch (Exception e) {
                        if(EdDataConstant.DEBUG)
                            Timber.e(" Exception Caught in onRequestPermissionsResult ==>> %s", e.getMessage());
                    }
                }
                break;
        }
    }

    /**
     * Every permission is in place: open the joining sheet so the user picks mic and camera states
     * before broadcasting.
     */
    private void proceedWithJoining() {
        showJoiningSettings();
    }

    /**
     * isBroadcasting true means the invite flow and passes no dialog listener. False means the
     * raise hand flow, where the dialog's positive button callback sends the raise hand state to
     * the host.
     */
    private void requestCameraPermission(int requestCode, boolean isBroadcasting) {
        SystemUtil.requestPermissionFromFragment(context, getActivity(), this,
                "android.permission.CAMERA", requestCode,
                mPermissionDeniedMessage,
                mCameraPermissionDeniedMsg, mGrant,
                this.mCancel, this.currentUser != null ? this.currentUser.organizationId : 0, false,
                !isBroadcasting ? new AgoraDialogListener() {
                    @Override
                    public void onClickPositiveButton(DialogInterface dialog) {
                        sendRaiseHandState();
                    }
                } : null);
    }

    /**
     * Same contract as requestCameraPermission, for the microphone.
     */
    private void requestAudioPermission(int requestCode, boolean isBroadcasting) {
        SystemUtil.requestPermissionFromFragment(context, getActivity(), this,
                "android.permission.RECORD_AUDIO", requestCode,
                mPermissionDeniedMessage,
                this.mRecordAudioPermissionDeniedMsg, mGrant,
                mCancel, this.currentUser != null ? this.currentUser.organizationId : 0, false,
                !isBroadcasting ? new AgoraDialogListener() {
                    @Override
                    public void onClickPositiveButton(DialogInterface dialog) {
                        sendRaiseHandState();
                    }
                } : null);
    }

    /**
     * Shows the sheet at most once at a time. The flag stays set until the settings are confirmed
     * or dismissJoiningSettings runs, so a second invite while the sheet is open does nothing.
     */
    public void showJoiningSettings() {
        try {
            DialogFragment sheet = joiningSettingSheet;
            if(sheet != null && !joiningSettingsShowing) {
                joiningSettingsShowing = true;
                sheet.show(getActivity().getSupportFragmentManager(), joiningSettingSheet.getTag());
            }
        } catch (Exception e) {
            if(EdDataConstant.DEBUG)
                Timber.e("Exception caught in showJoiningSettingsBottomSheet ==>> %s", e.getMessage());
        }
    }

    /**
     * Switches the screen to co-broadcaster mode: lowers the hand, adds the local preview tile to
     * the grid, sets broadcasting and rebinds the top and bottom bars for a broadcaster.
     */
    private void enableBroadcastingMode() {
        bottomViewFragment.applyHandRaised(false);
        // The last argument, as in every grid call in this class, is whether the participants
        // sheet is currently open.
        mAgoraLiveStreamService.setupLocalVideo(context, mVideoGridContainer, 1, true, this, (participantsSheetFragment != null && participantsSheetFragment.isParticipantListOpen()));
        broadcasting = true;
        if (topViewFragment != null) {
            topViewFragment.setBroadcasterMode(true);
        }
        if(bottomViewFragment != null) {
            bottomViewFragment.bindUser("user_type_broadcaster", currentUser);
        }
    }

    /**
     * A null card or a card without a stream clears streamUuid to null.
     */
    private void updateStreamUuid(Card card) {
        String uuid = null;
        if (card != null && card.videoStream != null) {
            uuid = card.videoStream.uuid;
        }
        streamUuid = uuid;
    }

    /**
     * Records the host's id and caches the host, so the host is resolvable before any member event
     * arrives.
     */
    private void updateAuthorFromCard(Card card) {
        if (card != null && card.author != null) {
            authorId = String.valueOf(card.author.id);
            cacheUser(card.author);
        }
    }

    /**
     * Must run after onCreate has set localUserId and streamUuid, because it requests the RTC
     * token for the local uid right away. Injection must come first, or the presenters are still
     * null.
     */
    private void attachPresenters() {
        getComponent(VideoPlayerComponent.class).injectAgoraLiveStreamViewerFragment(this);
        this.mLiveStreamingPlayerPresenter.setPlayerView(this);
        this.mFollowUnfollowUserPresenter.setLiveStreamView(this);
        this.mAgoraPresenter.setView(this);
        AgoraTokenDetails details = new AgoraTokenDetails();
        details.uid = String.valueOf(localUserId);
        mAgoraPresenter.getRtcToken(false, streamUuid, details);
    }

    /**
     * The dialog's single button leaves the stream through onLeaveConfirmed and finishes the
     * activity.
     */
    private void showInterruptionDialog() {
        DialogBuilderUtil.showAlertDialog(context, mStreamInterruptedMessage,
                mStreamIrisErrorCallbackErrorMessage, mOk, null, (dialog, which) -> LiveStreamViewerFragment.this.onLeaveConfirmed(dialog, which),
                null, true, this.currentUser != null ? this.currentUser.organizationId : 0);
    }

    /**
     * Uses its own executor. The task fires at 0, 3, ..., 27 seconds and pushes the bottom view's
     * video and mic states each time, 10 pushes in all. The run at 30 seconds finds updateTicks at
     * 10 and shuts the executor down. The task runs on the executor thread, not the UI thread.
     */
    private void startCoBroadcasterSync() {
        try {
            updateTicks = 0;
            ScheduledExecutorService executorService = Executors.newSingleThreadScheduledExecutor();
            executorService.scheduleAtFixedRate(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (bottomViewFragment != null && updateTicks < 10) {
                            updateTicks++;
                            onClickMuteVideo(bottomViewFragment.isVideoActivated());
                            onClickMuteAudio(bottomViewFragment.isMicrophoneActivated());
                        } else {
                            executorService.shutdown();
                        }
                    } catch (Exception e) {
                        if(EdDataConstant.DEBUG)
                            Timber.e("Exception caught in updateCoBroadCasterSettingsToHost run ==>> " + e.getMessage());
                    }
                }
            }, 0L, 3L, TimeUnit.SECONDS);
        } catch (Exception e) {
            if(EdDataConstant.DEBUG)
                Timber.e("Exception caught in updateCoBroadCasterSettingsToHost ==>> " + e.getMessage());
        }
    }

    /**
     * Needs both listener and card. Tells the host activity the stream is over for this card,
     * marks the stream past and posts a card update so other holders of the card refresh.
     */
    private void navigateToEndOverViewScreen() {
        try {
            if (listener != null) {
                if (card != null) {
                    screenSharing = false;
                    listener.onViewerEvent(String.valueOf(card.id));
                    Card card1 = card;
                    if (card1.videoStream != null) {
                        card1.videoStream.status = "past";
                        postCardUpdate(card1);
                    }
                }
            }
        } catch (Exception e) {
            if(EdDataConstant.DEBUG)
                Timber.e("Exception caught in navigateToEndOverViewScreen ==>> %s ", e.getMessage());
        }
    }

    /**
     * UPDATE_ALL asks receivers to refresh the whole card. The event goes on the default bus, not
     * the injected mEventBus.
     */
    private void postCardUpdate(Card card) {
        UpdateCardEvent event = new UpdateCardEvent();
        event.card = card;
        event.updateState = UpdateCardEvent.CardUpdateState.UPDATE_ALL;
        EventBus.getDefault().post(event);
    }

    /**
     * Builds a comment from the parsed payload's text and time. A message whose sender could not
     * be resolved is dropped.
     */
    private void addReceivedComment(User user, String channelId, String message) {
        try {
            RtmMessagePayload payloadObject = AgoraUtility.parseRtmMessagePayload(message);
            Comment c = new Comment();
            if (user != null) {
                c.comment = payloadObject.comment;
                c.createdAt = payloadObject.createdAt;
                c.user = user;
                addCommentToList(c);
            }
        } catch (Exception e) {
            if(EdDataConstant.DEBUG)
                Timber.e("Exception caught in onReceivedComment ==>> %s ", e.getMessage());
        }
    }

    private void showJoinComment(User user) {
    }

    /**
     * Runs after views are bound. Shows loading, hides the interruption overlay, adds the like
     * animation layer above the bottom bar and configures the interruption animation.
     */
    public void initLiveViews() {
        showLoading();
        mLiveStreamInterruptionLayoutView.setVisibility(View.GONE);
        mSlowSyncNetworkAnnimationView.playAnimation();
        likeAnimationHelper = new LikeAnimationHelper(context);
        addLikeAnimationView();
        setupInterruptionAnimation();
    }

    /**
     * Inits the engine only when an app id is present, and registers this fragment for events only
     * if the engine reports it is initialized. It then wires the shared screen sharing client,
     * whose start and stop callbacks are moved to the UI thread.
     */
    private void initAgoraSdk() {
        try {
            if (channelName != null) {
                mAgoraLiveStreamService.initEngine(activity, channelName);
            }
            if (mAgoraLiveStreamService != null && mAgoraLiveStreamService.isInitialized()) {
                mAgoraLiveStreamService.addEventHandler(this);
            }
            screenSharingClient = ScreenSharingClient.getInstance();
            screenSharingClient.setListener(new ScreenSharingClient.IStateListener() {
                @Override
                public void onShareScreenStarted() {
                    if (activity != null) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Sharing has started: requests an RTC token for the screen share
                                // uid. The screen branch of onCoHostTokenReady handles the result.
                                AgoraTokenDetails details = new AgoraTokenDetails();
                                details.uid = String.valueOf(screenShareUid);
                                mAgoraPresenter.getRtcToken(true, streamUuid, details);
                            }
                        });
                    }
                }

                @Override
                public void onShareScreenStopped() {
                    if (activity != null) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Sharing has stopped. A co-broadcaster removes the screen tile
                                // and returns to the broadcaster role with a camera preview; a
                                // plain viewer goes back to audience.
                                screenSharing = false;
                                if (LiveStreamViewerFragment.this.isBroadcastingNow()) {
                                    mAgoraLiveStreamService.removeRemoteVideo(context, mVideoGridContainer, Integer.MAX_VALUE, (participantsSheetFragment != null && participantsSheetFragment.isParticipantListOpen()));
                                    mAgoraLiveStreamService.setClientRole(Constants.CLIENT_ROLE_BROADCASTER);
                                    enableBroadcastingMode();
                                } else {
                                    mAgoraLiveStreamService.setClientRole(Constants.CLIENT_ROLE_AUDIENCE);
                                    // Feeds a synthetic broadcaster to audience transition
                                    // through the normal role-change path.
                                    LiveStreamViewerFragment.this.onClientRoleChanged(Constants.CLIENT_ROLE_BROADCASTER, Constants.CLIENT_ROLE_AUDIENCE);
                                }
                            }
                        });
                    }
                }

                @Override
                public void onTokenWillExpire() {
                    // Refreshes the screen uid's token; the screen branch of onViewerTokenReady
                    // renews it on the client.
                    AgoraTokenDetails details = new AgoraTokenDetails();
                    details.uid = String.valueOf(screenShareUid);
                    mAgoraPresenter.refreshRtcToken(true, streamUuid, details);
                }

                @Override
                public void onError(int error) {

                }
            });
        } catch (Exception e) {
            if(EdDataConstant.DEBUG)
                Timber.e(" Exception caught in initAgoraSDK ==> %s ", e.getMessage());
        }
    }

    /**
     * Messaging is initialised with the app id and the current user, and channel events for
     * streamUuid are routed here.
     */
    private void initRtmSdk(String token) {
        try {
            mAgoraRTMService.initialize(activity, channelName, currentUser, token);
            mAgoraRTMService.addChannelEventHandler(this.streamUuid, this);
        } catch (Exception e) {
            if(EdDataConstant.DEBUG)
                Timber.e("Exception caught in initAgoraRTMSDK ==>> %s ", e.getMessage());
        }
    }

    @Override
    public void onJoinTokenReady(boolean isStopping, AgoraTokenDetails details) {
        // Results for a stopping request are ignored. The client handler is added before connect,
        // so connection changes from this connect reach onConnectionStateChanged.
        if (details != null && !isStopping) {
            rtmToken = details.agoraRtmToken;
            initRtmSdk(rtmToken);
            if (mAgoraRTMService != null) {
                mAgoraRTMService.addClientEventHandler(this);
                mAgoraRTMService.connect();
            }
        }
    }

    @Override
    public void onStartTokenReady(boolean isStopping, AgoraTokenDetails details) {
        // Renews the existing messaging session with the fresh token instead of reconnecting.
        if (details != null && !isStopping) {
            rtmToken = details.agoraRtmToken;
            if (mAgoraRTMService != null)
                mAgoraRTMService.renewToken(rtmToken);
        }
    }

    @Override
    public void onRtcStats(IRtcEngineEventHandler.RtcStats stats) {

    }

    @Override
    public void onLeaveChannel(IRtcEngineEventHandler.RtcStats stats) {

    }

    @Override
    public void onCoHostTokenReady(boolean isScreen, AgoraTokenDetails details) {
        // isScreen true: keeps the screen token, announces the share over messaging and drops the
        // camera stream to audience. isScreen false: this is the first RTC token for the local
        // uid, so the engine is initialised, streamUuid is joined and the messaging token is
        // requested.
        if (details != null) {
            if (isScreen) {
                broadcastRtcToken = details.agoraRtcToken;
                if (mAgoraRTMService != null) {
                    mAgoraRTMService.sendShareScreenStarted();
                }
                screenSharing = true;
                // While sharing, the camera stream drops to the audience role, so only the
                // screen stream publishes.
                mAgoraLiveStreamService.setClientRole(Constants.CLIENT_ROLE_AUDIENCE);
                // Reapplies the bottom view states saved by toggleScreenShare, and passes the
                // video state to the sharing client.
                bottomViewFragment.setVideoActivated(videoMuted);
                bottomViewFragment.setMicrophoneActivated(audioMuted);
                screenSharingClient.muteVideo(videoMuted);
            } else {
                viewerRtcToken = details.agoraRtcToken;
                initAgoraSdk();
                if (mAgoraLiveStreamService != null && streamUuid != null) {
                    mAgoraLiveStreamService.joinChannel(details.agoraRtcToken, streamUuid, null, localUserId);
                }
                if (mAgoraPresenter != null) {
                    AgoraTokenDetails rtmDetails = new AgoraTokenDetails();
                    rtmDetails.uid = String.valueOf(localUserId);
                    mAgoraPresenter.getRtmToken(false, streamUuid, rtmDetails);
                }
            }
        }
    }

    @Override
    public void onViewerTokenReady(boolean isScreen, AgoraTokenDetails details) {
        // The renewal path: screen tokens go to the sharing client and local tokens to the engine.
        // Nothing rejoins.
        if (details != null) {
            if (isScreen) {
                broadcastRtcToken = details.agoraRtcToken;
                screenSharingClient.renewToken(broadcastRtcToken);
            } else {
                viewerRtcToken = details.agoraRtcToken;
                if (mAgoraLiveStreamService != null) {
                    mAgoraLiveStreamService.renewRtcToken(viewerRtcToken);
                }
            }
        }
    }

    @Override
    public void onTokenExpired() {
        // The messaging token has expired, so a new one is requested for the local uid.
        if (mAgoraPresenter != null) {
            AgoraTokenDetails details = new AgoraTokenDetails();
            details.uid = String.valueOf(localUserId);
            mAgoraPresenter.refreshRtmToken(false, streamUuid, details);
        }
    }

    @Override
    public void onMessageReceived(RtmMessage txt, String peerId) {
        // Peer messages from the host carry invites, raise hand answers, stop and mute commands;
        // they are handled on the UI thread by handlePeerMessage.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (txt != null && peerId != null) {
                    handlePeerMessage(txt.getText(), peerId);
                }
            }
        });
    }

    @Override
    public void onMessageReceived(RtmMessage rtmMessage, RtmChannelMember rtmChannelMember) {
        // Channel messages go to dispatchChannelMessage with mine false, which separates control
        // payloads from comments.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (rtmMessage != null && rtmChannelMember != null) {
                    dispatchChannelMessage(rtmMessage.getText(), rtmChannelMember.getUserId(), false);
                }
            }
        });
    }

    @Override
    public void onImageMessageReceived(RtmImageMessage rtmImageMessage, RtmChannelMember rtmChannelMember) {

    }

    @Override
    public void onImageMessageReceivedFromPeer(RtmImageMessage rtmImageMessage, String s) {

    }

    @Override
    public void onFileMessageReceived(RtmFileMessage rtmFileMessage, RtmChannelMember rtmChannelMember) {

    }

    @Override
    public void onFileMessageReceivedFromPeer(RtmFileMessage rtmFileMessage, String s) {

    }

    @Override
    public void onMediaDownloadingProgress(RtmMediaOperationProgress progress, long requestId) {

    }

    @Override
    public void onMediaUploadingProgress(RtmMediaOperationProgress progress, long requestId) {

    }

    @Override
    public void onMemberCountUpdated(int i) {

    }

    @Override
    public void onAttributesUpdated(List<RtmChannelAttribute> list) {

    }

    @Override
    public void onMemberJoined(RtmChannelMember member) {
        // Force-fetches the member so the details are fresh. The host goes to broadcasters with
        // isHost set; any other member not already a broadcaster goes to viewers. Counts update
        // only when the load succeeds.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    fetchUserDetails(member.getUserId(), true, new UserDetailsCallback() {
                        @Override
                        public void onUserDetailsLoaded(User user) {
                            if (card.author.id == user.id) {
                                user.isHost = true;
                                putUser(user, broadcasters);
                                putUser(user, allUsers);
                            } else if (!broadcasters.containsKey(user.id)) {
                                putUser(user, viewers);
                                putUser(user, allUsers);
                                updateBroadcasterViewers();
                            }
                            Comment newComment = new Comment();
                            newComment.user = user;
                            newComment.type = JOIN_SUCCESS_COMMENT_MESSAGE;
                            newComment.message = user.handle + " " + mViewerJoinStreamMsg;
                            showJoinComment(user);
                            updateUserCounts();
                        }

                        @Override
                        public void onUserDetailsFailed() {

                        }
                    });
                } catch (Exception e) {
                    if(EdDataConstant.DEBUG)
                        Timber.e("Exception caught in onMemberJoined ==>> %s ", e.getMessage());
                }
            }

        });
    }

    @Override
    public void onMemberLeft(RtmChannelMember member) {
        // Member ids are parsed as ints, so a non-numeric id throws and is caught. The host
        // leaving flags the host tile's network state with fixed quality values; anyone else is
        // dropped from viewers.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    String channelId = member.getUserId();
                    User user = new User();
                    user.id = Integer.parseInt(channelId);
                    if(channelId.equalsIgnoreCase(authorId)) {
                        updateVideoGrid(user.id, 6, 6);
                    } else {
                        removeUserFromMap(user.id, viewers);
                        updateBroadcasterViewers();
                    }
                } catch (Exception e) {
                    if(EdDataConstant.DEBUG)
                        Timber.e("Exception caught in onMemberLeft %s ==>> ", e.getMessage());
                }
            }

        });
    }

    @Override
    public void onTokenPrivilegeWillExpire(String token) {
        // The RTC token is about to expire; the refresh result is renewed on the engine by
        // onViewerTokenReady.
        AgoraTokenDetails details = new AgoraTokenDetails();
        details.uid = String.valueOf(localUserId);
        mAgoraPresenter.refreshRtcToken(false, streamUuid, details);
    }

    @Override
    public void onPeersOnlineStatusChanged(Map<String, Integer> map) {

    }

    private void dispatchChannelMessage(String message, String channelId, boolean mine) {
        try {
            // Resolves the sender first, from the cache when possible. If the lookup fails, the
            // message is dropped.
            fetchUserDetails(channelId, false, new UserDetailsCallback() {
                @Override
                public void onUserDetailsLoaded(User user) {
                    // Messages prefixed GALVATRO_JSON are control payloads. Anything else is treated
                    // as a chat comment.
                    if (message.startsWith("GALVATRO_JSON")) {
                        handleActionMessage(user, channelId, message, mine);
                    } else {
                        addReceivedComment(user, channelId, message);
                    }
                }

                @Override
                public void onUserDetailsFailed() {

                }
            });
        } catch (Exception e) {
            if(EdDataConstant.DEBUG)
                Timber.e("Exception caught in handleOnMessageReceived ==>> %s ", e.getMessage());
        }
    }

    /**
     * Acts on a parsed control payload by type. "action" covers likes, end of stream and share
     * announcements; "counter" sets the elapsed time. A null type becomes "" and matches no case.
     */
    private void handleActionMessage(User user, String channelId, String message, boolean mine) {
        RtmMessagePayload payloadObject = AgoraUtility.parseRtmMessagePayload(message);
        if (payloadObject != null) {
            switch (payloadObject.type != null ? payloadObject.type : "") {
                case "action": {
                    // Likes are animated and counted only if the local user may like content.
                    // Likes from members A, A and B give a like count of 2, because likers is
                    // keyed by member id.
                    if ("like".equalsIgnoreCase(payloadObject.action) && UserPermissionUtil.canLikeContent(currentUser)) {
                        AgoraUtility.animateLike(LiveStreamViewerFragment.this.context, likeAnimationHelper, likeAnimationHelper);
                        likers.put(channelId, user);
                        if (topViewFragment != null) {
                            topViewFragment.setLikeCount(likers.size());
                        }
                    } else if ("endStream".equalsIgnoreCase(payloadObject.action) && isFromStreamHost(channelId)) {
                        handleStreamEnded();
                    }
                    // Checked on its own, after the like and endStream checks. Another member's
                    // share while we are sharing stops ours. Our own echo, or anyone's share while
                    // we are not sharing, goes to the client with the screen token.
                    if ("share_screen_started".equalsIgnoreCase(payloadObject.action)) {
                        if(!mine && screenSharing) {
                            resetScreenShareState();
                        } else {
                            screenSharingClient.handleShareStarted(broadcastRtcToken);
                        }
                    }
                    break;
                }
                case "counter":
                    // The counter carries elapsed seconds from the stream.
                    onTimeCounterReceived(payloadObject.counter);
                    break;
            }
        }
    }

    /**
     * False when authorId is not known yet.
     */
    private boolean isFromStreamHost(String channelId) {
        return authorId != null && authorId.equals(channelId);
    }

    /**
     * Stops the sharing client, then reapplies the saved video and mic states to the engine path
     * and to the bottom view.
     */
    private void resetScreenShareState() {
        screenSharingClient.stop(context);
        onClickMuteVideo(videoMuted);
        bottomViewFragment.setVideoActivated(videoMuted);
        onClickMuteAudio(audioMuted);
        bottomViewFragment.setMicrophoneActivated(audioMuted);
    }

    public void onTimeCounterReceived(long counterSeconds) {
        // Converts seconds to milliseconds: 90 becomes 90000, which replaces elapsedTime.
        long ms = TimeUnit.SECONDS.toMillis(counterSeconds);
        try {
            elapsedTime = ms;
        } catch (Exception e) {
            if(EdDataConstant.DEBUG)
                Timber.e("Exception caught in onReceivedTimeCounter ==>> %s ", e.getMessage());
        }
    }

    /**
     * Adds the like request to subscriptions so that onDestroyView's clear cancels it.
     */
    private void unsubscribeLike() {
        if (subscriptions != null && likeSubscription != null) {
            subscriptions.add(likeSubscription);
        }
    }

    /**
     * Pushes both maps to the participants sheet, then refreshes the counts.
     */
    private void updateViewsAfterAddingCoBroadcaster() {
        try {
            if (participantsSheetFragment != null) {
                participantsSheetFragment.updateCoBroadcasterSection(broadcasters);
                participantsSheetFragment.updateViewersSection(viewers);
            }
            updateUserCounts();
        } catch (Exception e) {
            if(EdDataConstant.DEBUG)
                Timber.e("Exception caught in updateViewsAfterAddingCoBroadcaster ==>> %s", e.getMessage());
        }
    }

    /**
     * The participant count is broadcasters plus viewers: 1 host and 3 viewers show 4. The same
     * total goes to the top bar and the sheet.
     */
    private void updateUserCounts() {
        try {
            if (topViewFragment != null) {
                topViewFragment.setParticipantCount(broadcasters.size() + viewers.size());
            }
            if (participantsSheetFragment != null) {
                participantsSheetFragment.updateParticipantsCount(viewers.size() + broadcasters.size());
            }
        } catch (Exception e) {
            if(EdDataConstant.DEBUG)
                Timber.e("Exception caught in updateUsersCount ==>> " + e.getMessage());
        }
    }

    /**
     * Replaces any invite dialog still open. Accept starts the permission flow that leads to the
     * joining sheet; Not now tells the host through sendRaiseHandState.
     */
    private void showBroadcastInvite(String channelId) {
        fetchUserDetails(channelId, false, new UserDetailsCallback() {
            private void onAcceptInvite(DialogInterface dialog, int which) {
                verifyBroadcastPermissions();
                dialog.dismiss();
            }

            private void onNotNowInvite(DialogInterface dialog, int which) {
                sendRaiseHandState();
                dialog.dismiss();
            }

            @Override
            public void onUserDetailsLoaded(User user) {
                String messageStr = String.format(mBroadcasterWantsToBroadcastWithYouText, user.name);
                if (pendingDialog != null) {
                    pendingDialog.dismiss();
                }
                pendingDialog = DialogBuilderUtil.createAlertDialog(context,
                        null, messageStr, mAcceptText, mNotNowText, (dialog, which) -> onAcceptInvite(dialog, which),
                        (dialog, which) -> onNotNowInvite(dialog, which), false,
                        currentUser != null ? currentUser.organizationId : 0);
            }

            @Override
            public void onUserDetailsFailed() {

            }
        });
    }

    /**
     * Resets the grid with mode 1 when broadcasting, clearing the flag, or mode 2 otherwise. It
     * then finishes the activity before dismissing the dialog.
     */
    private void onLeaveConfirmed(DialogInterface dialog, int which) {
        if (mAgoraLiveStreamService != null) {
            if(broadcasting) {
                mAgoraLiveStreamService.setRemoteVideo(mVideoGridContainer, 1,
                        (participantsSheetFragment != null && participantsSheetFragment.isParticipantListOpen()));
                broadcasting = false;
            } else {
                mAgoraLiveStreamService.setRemoteVideo(mVideoGridContainer, 2,
                        (participantsSheetFragment != null && participantsSheetFragment.isParticipantListOpen()));
            }
        }
        activity.finish();
        dialog.dismiss();
    }

    /**
     * The host accepted the raised hand; the flow goes through the same permission checks as an
     * invite.
     */
    private void onRaisedHandAccepted() {
        verifyBroadcastPermissions();
    }

    @Override
    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
        // Each engine callback below hops to the UI thread and delegates to a handle method, so
        // the maps and views are changed on the UI thread only.
        activity.runOnUiThread(() -> LiveStreamViewerFragment.this.handleJoinChannelSuccess());
    }

    @Override
    public void onLastmileQuality(int quality) {
        activity.runOnUiThread(() -> LiveStreamViewerFragment.this.handleLastmileQuality(quality));
    }

    @Override
    public void onNetworkQuality(int uid, int txQuality, int rxQuality) {
        // Passes rx before tx, matching the parameter order of handleNetworkQuality.
        activity.runOnUiThread(() -> LiveStreamViewerFragment.this.handleNetworkQuality(uid, rxQuality, txQuality));
    }

    @Override
    public void onLastmileProbeResult(IRtcEngineEventHandler.LastmileProbeResult result) {
        // Once the last-mile probe reports a result, video is disabled on the engine.
        mAgoraLiveStreamService.disableVideo();
    }

    @Override
    public void onUserOffline(int uid, int reason) {
        activity.runOnUiThread(() -> LiveStreamViewerFragment.this.handleUserOffline(uid, reason));
    }

    @Override
    public void onUserJoined(int uid, int elapsed) {
        activity.runOnUiThread(() -> LiveStreamViewerFragment.this.handleUserJoined(uid));
    }

    @Override
    public void onClientRoleChanged(int oldRole, int newRole) {
        // Also called directly from onShareScreenStopped with a synthetic broadcaster-to-audience
        // change.
        activity.runOnUiThread(() -> LiveStreamViewerFragment.this.handleClientRoleChanged(oldRole, newRole));
    }

    @Override
    public void onRemoteVideoStateChanged(int uid, int state, int reason, int elapsed) {
        Activity liveActivity = this.activity;
        if (liveActivity != null) {
            liveActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // While sharing, events for the screen uid are ignored, so the screen tile
                        // keeps its icons.
                        if (screenSharing && uid != localUserId) {
                            if (uid != 0 && uid == screenShareUid) {
                                return;
                            }
                        }
                        // Stopped with a mute reason marks the tile muted. Decoding with an unmute
                        // reason marks it unmuted. Starting clears the mute icon.
                        if (state == Constants.REMOTE_VIDEO_STATE_STOPPED) {
                            if (reason == Constants.REMOTE_VIDEO_STATE_REASON_LOCAL_MUTED || reason == Constants.REMOTE_VIDEO_STATE_REASON_REMOTE_MUTED) {
                                updateGridVideo(uid, true);
                                return;
                            }
                        }
                        if (state == Constants.REMOTE_VIDEO_STATE_STARTING) {
                            if(mVideoGridContainer != null) {
                                mVideoGridContainer.hideVideoMute(uid);
                            }
                        } else if (state == Constants.REMOTE_VIDEO_STATE_DECODING) {
                            if (reason == Constants.REMOTE_VIDEO_STATE_REASON_LOCAL_UNMUTED || reason == Constants.REMOTE_VIDEO_STATE_REASON_REMOTE_UNMUTED) {
                                updateGridVideo(uid, false);
                            }
                        }
                    } catch (Exception e) {
                        if(EdDataConstant.DEBUG)
                            Timber.e("Exception caught in onRemoteVideoStateChanged in run ==>> %s", e.getMessage());
                    }
                }
            });
        }
    }

    @Override
    public void onRemoteVideoStats(IRtcEngineEventHandler.RemoteVideoStats stats) {

    }

    @Override
    public void onRemoteAudioStateChanged(int uid, int state, int reason, int elapsed) {
        // Same pattern as the video handler, applied to the grid's audio-mute icon.
        Activity liveActivity = this.activity;
        if (liveActivity != null) {
            liveActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (state == Constants.REMOTE_AUDIO_STATE_STOPPED) {
                            if (reason == Constants.REMOTE_AUDIO_REASON_LOCAL_MUTED || reason == Constants.REMOTE_AUDIO_REASON_REMOTE_MUTED) {
                                updateGridAudio(uid, true);
                                return;
                            }
                        }
                        // The internal reason is excluded, so a plain start without a specific
                        // reason leaves the icon as it is.
                        if (state == Constants.REMOTE_AUDIO_STATE_STARTING && reason != Constants.REMOTE_AUDIO_REASON_INTERNAL) {
                            if (mVideoGridContainer != null) {
                                mVideoGridContainer.hideAudioMute(uid);
                            }
                        } else if (state == Constants.REMOTE_AUDIO_STATE_DECODING) {
                            if (reason == Constants.REMOTE_AUDIO_REASON_LOCAL_UNMUTED || reason == Constants.REMOTE_AUDIO_REASON_REMOTE_UNMUTED) {
                                updateGridAudio(uid, false);
                            }
                        }
                    } catch (Exception e) {
                        if(EdDataConstant.DEBUG)
                            Timber.e("Exception caught in onRemoteAudioStateChanged in run ==>> %s", e.getMessage());
                    }
                }
            });
        }
    }

    @Override
    public void onRemoteAudioStats(IRtcEngineEventHandler.RemoteAudioStats stats) {

    }

    @Override
    public void onLocalVideoStats(IRtcEngineEventHandler.LocalVideoStats stats) {

    }

    @Override
    public void onRecordingStarted(CloudRecordingResponse recordingResponse) {

    }

    @Override
    public void onRecordingStopped(CloudRecordingResponse recordingResponse) {

    }

    @Override
    public void onLocalAudioStateChanged(int count, int screenshareUid) {

    }

    @Override
    public void onLocalVideoStateChanged(int uid, int state) {

    }

    @Override
    public void onRecordingQueried(CloudRecordingResponse recordingResponse) {

    }

    @Override
    public void showCard(Card card) {
        // Handles each card load. During a refresh, a stream with status past ends the session and
        // stops the poll. The card is then replaced, elapsed time recomputed from its start time,
        // the stream uuid updated and the author's info reloaded.
        if (card != null) {
            if (isRefreshing) {
                VideoStream videoStream = card.videoStream;
                if (videoStream != null && "past".equalsIgnoreCase(videoStream.status)) {
                    handleStreamEnded();
                    if (pendingSubscriptions != null) {
                        pendingSubscriptions.clear();
                    }
                }
            }
            isRefreshing = false;
            this.card = null;
            this.card = card;
            elapsedTime = DateTimeUtil.secondsSince(getStartTime());
            updateStreamUuid(this.card);
            mFollowUnfollowUserPresenter.loadUserInfo(this.card.author, true);
        }

    }

    @Override
    public void showViewer(VideoStreamViewer viewer) {

    }

    @Override
    public void showTeamItem(TeamListItem result, boolean isClickFromSearchScreen) {

    }

    @Override
    public void showTeamItemDetails(TeamListItem result) {

    }

    @Override
    public void showToast(String message) {

    }

    @Override
    public void setLiveStatus(boolean live) {

    }

    @Override
    public void showInfoMessage(String message) {

    }

    @Override
    public void showError(Throwable e) {

    }

    @Override
    public void onCardAction(String action, Card card) {

    }

    @Override
    public void showChannel(Channel channel) {

    }

    @Override
    public void showViewers(List<User> list) {

    }

    @Override
    public void onUserLoaded(User user, boolean isAuthor) {
        // Only author loads replace card.author; other user loads change nothing.
        if (isAuthor) {
            if (card != null) {
                card.author = user;
            }
        }
    }

    @Override
    public void showRecordingForCard(CloudRecordingResponse recordingResponse, Card card) {

    }

    /**
     * Does nothing unless broadcasting. Returns the grid to mode 1, rebinds both bars as a viewer
     * and stops any screen share.
     */
    private void stopBroadcasting() {
        if (broadcasting) {
            bottomViewFragment.applyHandRaised(false);
            mAgoraLiveStreamService.setRemoteVideo(mVideoGridContainer, 1,
                    (participantsSheetFragment != null && participantsSheetFragment.isParticipantListOpen()));
            broadcasting = false;
            if (bottomViewFragment != null) {
                bottomViewFragment.bindUser("user_type_viewer", currentUser);
            }
            if (topViewFragment != null) {
                topViewFragment.setBroadcasterMode(false);
            }
            if (screenSharing) {
                screenSharingClient.stop(context);
            }
        }
    }

    /**
     * Called when the host sends stopStream; the user goes back to being a viewer.
     */
    private void handleBroadcastStop() {
        stopBroadcasting();
    }

    /**
     * Resets the grid and detaches from the engine and messaging. It then removes the stored live
     * stream id for this card and hands off to the end overview.
     */
    private void handleStreamEnded() {
        try {
            if (this.mAgoraLiveStreamService != null) {
                if (broadcasting) {
                    mAgoraLiveStreamService.setRemoteVideo(mVideoGridContainer, 1,
                            (participantsSheetFragment != null && participantsSheetFragment.isParticipantListOpen()));
                } else {
                    mAgoraLiveStreamService.setRemoteVideo(mVideoGridContainer, 2,
                            (participantsSheetFragment != null && participantsSheetFragment.isParticipantListOpen()));
                }
                mAgoraLiveStreamService.removeEventHandler(this);
            }
            if (this.mAgoraRTMService != null) {
                mAgoraRTMService.leaveChannel();
                mAgoraRTMService.removeClientEventHandler(this);
            }
            if(card != null) {
                PresentationUtility.removeLiveStreamIdForViewer(context, card.id);
            }
            navigateToEndOverViewScreen();
        } catch (Exception e) {
            if(EdDataConstant.DEBUG)
                Timber.e("Exception caught in onReceivedStreamEnded ==>> %s ", e.getMessage());
        }

    }

    /**
     * Used when the host sends a mute; goes through the same path as the user's own mic button.
     */
    private void muteAudioFromRemote(boolean muted) {
        onClickMuteAudio(muted);
    }

    /**
     * Audience to broadcaster moves the local user into broadcasters. Broadcaster to audience
     * moves it back and clears the mic and video buttons, except while screen sharing, when the
     * camera stream's own drop to audience is ignored. Both maps are pushed to the sheet
     * afterward.
     */
    private void handleClientRoleChanged(int oldRole, int newRole) {
        try {
            // Only the local user is moved between maps.
            if (oldRole == Constants.CLIENT_ROLE_AUDIENCE && newRole == Constants.CLIENT_ROLE_BROADCASTER) {
                moveUser(viewers, broadcasters);
            } else if (oldRole == Constants.CLIENT_ROLE_BROADCASTER && newRole == Constants.CLIENT_ROLE_AUDIENCE && !screenSharing) {
                moveUser(broadcasters, viewers);
                if (bottomViewFragment != null) {
                    bottomViewFragment.setMicrophoneActivated(false);
                    bottomViewFragment.setVideoActivated(false);
                }
            }
            if (participantsSheetFragment != null) {
                participantsSheetFragment.updateCoBroadcasterSection(broadcasters);
                participantsSheetFragment.updateViewersSection(viewers);
            }
            updateUserCounts();
        } catch (Exception e) {
            if(EdDataConstant.DEBUG)
                Timber.e("Exception caught in onClientRoleChanged ==>> %s ", e.getMessage());
        }
    }

    /**
     * The source entry is removed even when the user was not found there, in which case the target
     * map is left unchanged.
     */
    private void moveUser(HashMap<Integer, User> fromMap, HashMap<Integer, User> toMap) {
        try {
            User user = findUser(localUserId, fromMap);
            if (user != null) {
                putUser(user, toMap);
            }
            removeUserFromMap(localUserId, fromMap);
        } catch (Exception e) {
            if(EdDataConstant.DEBUG)
                Timber.e("Exception caught in handleOnClientRoleChanged ==>> %s ", e.getMessage());
        }
    }

    /**
     * The first quality report also hides the loading state. isValidOption decides whether the
     * slow-network overlay hides or shows.
     */
    private void handleLastmileQuality(int quality) {
        try {
            hideLoading();
            if (AgoraUtility.isValidOption(quality)) {
                mLiveStreamInterruptionLayoutView.setVisibility(View.GONE);
            } else {
                mLiveStreamInterruptionLayoutView.setVisibility(View.VISIBLE);
                mSlowSyncNetworkAnnimationView.playAnimation();
            }
        } catch (Exception e) {
            if(EdDataConstant.DEBUG)
                Timber.e("Exception caught in onLastmileQuality in runOnUiThread ==>> %s", e.getMessage());
        }
    }

    private void handleNetworkQuality(int uid, int rxQuality, int txQuality) {
        try {
            // Quality reports are ignored while screen sharing.
            if(!screenSharing) {
                if (uid == localUserId) {
                    // Excellent to bad rx quality clears the overlay, very bad shows it, and
                    // detecting is ignored. Any other value, including unknown and down, counts
                    // toward the interruption dialog, which appears after more than 5 such reports.
                    if (rxQuality == Constants.QUALITY_EXCELLENT || rxQuality == Constants.QUALITY_GOOD || rxQuality == Constants.QUALITY_POOR || rxQuality == Constants.QUALITY_BAD) {
                        if (mLiveStreamInterruptionLayoutView != null && mSlowSyncNetworkAnnimationView != null) {
                            mLiveStreamInterruptionLayoutView.setVisibility(View.GONE);
                            mSlowSyncNetworkAnnimationView.pauseAnimation();
                        }
                    } else if (rxQuality == Constants.QUALITY_VBAD) {
                        if (mLiveStreamInterruptionLayoutView != null && mSlowSyncNetworkAnnimationView != null) {
                            mLiveStreamInterruptionLayoutView.setVisibility(View.VISIBLE);
                            mSlowSyncNetworkAnnimationView.playAnimation();
                        }
                    } else if (rxQuality != Constants.QUALITY_DETECTING) {
                        // With errorDialogShown false, reports 1 to 6 raise retryCount to 6; the
                        // 7th finds it above 5, shows the dialog and resets it to 0.
                        if (retryCount > 5 && !errorDialogShown) {
                            showInterruptionDialog();
                            retryCount = 0;
                        } else if (!errorDialogShown) {
                            retryCount++;
                        }
                    }
                }
                // Every uid, local or remote, gets its tile's network flag updated.
                updateVideoGrid(uid, txQuality, rxQuality);
            }
        } catch (Exception e) {
            if(EdDataConstant.DEBUG)
                Timber.e("Exception caught in onNetworkQuality in runOnUiThread ==>> %s", e.getMessage());
        }
    }

    /**
     * The screen uid always gets a tile. Any other uid gets a tile only while fewer than 4 streams
     * are active. A known user moves into broadcasters at once; an unknown one is fetched first.
     */
    private void handleUserJoined(int uid) {
        try {
            if(uid == screenShareUid) {
                screenShareActive = true;
                mAgoraLiveStreamService.addRemoteVideo(context, mVideoGridContainer, uid, this, (participantsSheetFragment != null && participantsSheetFragment.isParticipantListOpen()));
                return;
            }
            if (mAgoraLiveStreamService.getActiveStreamCount(mVideoGridContainer) < 4) {
                if (mAgoraLiveStreamService != null) {
                    mAgoraLiveStreamService.addRemoteVideo(context, mVideoGridContainer, uid, this, (participantsSheetFragment != null && participantsSheetFragment.isParticipantListOpen()));
                }
                User user = findUser(uid, allUsers);
                if (user != null) {
                    putUser(user, broadcasters);
                } else {
                    // Unknown uid: fetched asynchronously, then moved from viewers into
                    // broadcasters and allUsers, with isHost set for the author.
                    fetchUserDetails(String.valueOf(uid), true, new UserDetailsCallback() {
                        @Override
                        public void onUserDetailsLoaded(User user) {
                            if(card.author.id == user.id) {
                                user.isHost = true;
                            }
                            removeUserFromMap(uid, viewers);
                            putUser(user, broadcasters);
                            putUser(user, allUsers);
                            updateViewsAfterAddingCoBroadcaster();
                        }

                        @Override
                        public void onUserDetailsFailed() {

                        }
                    });
                }
                // Runs immediately, before any fetch returns. The fetch callback repeats both
                // steps with the loaded user.
                removeUserFromMap(uid, viewers);
                updateViewsAfterAddingCoBroadcaster();
            }
            // The host rejoining stops the card poll that started when the host dropped.
            if(mAgoraLiveStreamService != null && card.author.id == uid) {
                if(pendingSubscriptions != null) {
                    pendingSubscriptions.clear();
                }
            }
            updateUserCounts();
        } catch (Exception e) {
            if(EdDataConstant.DEBUG)
                Timber.e("Exception caught in onUserJoined in runOnUiThread ==>> %s", e.getMessage());
        }
    }


    /**
     * The screen uid only loses its tile. Other uids are handled by offline reason, and the counts
     * refresh at the end.
     */
    private void handleUserOffline(int uid, int reason) {
        try {
            if(uid == screenShareUid) {
                mAgoraLiveStreamService.removeRemoteVideo(context, mVideoGridContainer, uid, (participantsSheetFragment != null && participantsSheetFragment.isParticipantListOpen()));
                screenShareActive = false;
                return;
            }
            // Quitting or becoming audience demotes the uid to viewer. Dropping offline removes it
            // from both maps, except for the author.
            if (Constants.USER_OFFLINE_BECOME_AUDIENCE == reason || reason == Constants.USER_OFFLINE_QUIT) {
                // The tile is removed, and a known broadcaster moves into viewers.
                mAgoraLiveStreamService.removeRemoteVideo(context, mVideoGridContainer, uid, (participantsSheetFragment != null && participantsSheetFragment.isParticipantListOpen()));
                User user = findUser(uid, broadcasters);
                if (user != null) {
                    putUser(user, viewers);
                }
                removeUserFromMap(uid, broadcasters);

                if (participantsSheetFragment != null) {
                    participantsSheetFragment.updateCoBroadcasterSection(broadcasters);
                    participantsSheetFragment.updateViewersSection(viewers);
                }
            } else if (Constants.USER_OFFLINE_DROPPED == reason) {
                if (!authorId.equalsIgnoreCase(String.valueOf(uid))) {
                    removeUserFromMap(uid, viewers);
                    removeUserFromMap(uid, broadcasters);
                    if (participantsSheetFragment != null) {
                        participantsSheetFragment.updateCoBroadcasterSection(broadcasters);
                        participantsSheetFragment.updateViewersSection(viewers);
                    }
                }
                if(mAgoraLiveStreamService != null) {
                    if(card != null && card.author != null) {
                        // An author who dropped offline starts a 30 second card poll to detect
                        // that the stream has ended.
                        if(card.author.id == uid) {
                            startCardRefresh();
                        }
                    }
                }
            }

            updateUserCounts();
        } catch (Exception e) {
            if(EdDataConstant.DEBUG)
                Timber.e("Exception caught in onUserOffline in runOnUiThread ==>> %s", e.getMessage());
        }
    }

    /**
     * Null users and null maps are ignored; a second put for the same id replaces the entry.
     */
    private void putUser(User user, HashMap<Integer, User> map) {
        if (user != null && map != null) {
            map.put(user.id, user);
        }
    }

    /**
     * Null maps are ignored; removing an absent id changes nothing.
     */
    private void removeUserFromMap(int uid, HashMap<Integer, User> map) {
        if (map != null) {
            map.remove(Integer.valueOf(uid));
        }
    }

    /**
     * Returns null for a null map or an unknown id.
     */
    private User findUser(int uid, HashMap<Integer, User> map) {
        return map != null ? map.get(Integer.valueOf(uid)) : null;
    }

    /**
     * Treats each member already in the channel as a fresh join, so each one is fetched and sorted
     * into a map.
     */
    private void handleChannelMembers(List<RtmChannelMember> members) {
        for (RtmChannelMember member : members) {
            LiveStreamViewerFragment.this.onMemberJoined(member);
        }
    }

    /**
     * Runs only with a known user. Reveals the three overlay frames hidden in initChildFragments.
     * If the per-organization getPrefG7 flag is false, the bottom bar stays hidden until the raise
     * hand intro dialog is acknowledged.
     */
    private void handleJoinChannelSuccess() {
        try {
            if (currentUser != null) {
                if (mFragmentAgoraLiveStreamBottomFrameLayout != null) {
                    mFragmentAgoraLiveStreamBottomFrameLayout.setVisibility(View.VISIBLE);
                }
                if (mFragmentAgoraLiveStreamTopFrameLayout != null) {
                    mFragmentAgoraLiveStreamTopFrameLayout.setVisibility(View.VISIBLE);
                }
                if (mFragmentAgoraLiveStreamCommentFrameLayout != null) {
                    mFragmentAgoraLiveStreamCommentFrameLayout.setVisibility(View.VISIBLE);
                }
                Comment newComment = new Comment();
                newComment.user = currentUser;
                newComment.type = JOIN_SUCCESS_COMMENT_MESSAGE;
                newComment.message = currentUser.handle + " " + mViewerJoinStreamMsg;
                showJoinComment(currentUser);
                if(!PresentationUtility.getPrefG7(context, organizationId)) {
                    if (mFragmentAgoraLiveStreamBottomFrameLayout != null) {
                        mFragmentAgoraLiveStreamBottomFrameLayout.setVisibility(View.GONE);
                    }
                    DialogBuilderUtil.showRaiseHandDialog(getActivity(), context, organizationId, true, mNewWithExclaimLabel, mRaiseYourHandLabel, mRaiseYourHandDescriptionLabel,
                            mRaiseHandDrawable, new AgoraDialogListener() {
                                @Override
                                public void onClickPositiveButton(DialogInterface dialog) {
                                    if (mFragmentAgoraLiveStreamBottomFrameLayout != null) {
                                        mFragmentAgoraLiveStreamBottomFrameLayout.setVisibility(View.VISIBLE);
                                    }
                                }
                            });
                }
            }
        } catch (Exception e) {
            if(EdDataConstant.DEBUG)
                Timber.e("Exception caught in onJoinChannelSuccess in runOnUiThread ==>> %s", e.getMessage());
        }
    }

    /**
     * Only the sheet's viewer section is refreshed, through its viewer-side method.
     */
    public void updateBroadcasterViewers() {
        if (participantsSheetFragment != null) {
            participantsSheetFragment.updateViewersSectionForViewer(viewers);
        }
    }

    /**
     * Joins the messaging channel, then lists the current members and handles each one as joined.
     * Failures at either step are ignored.
     */
    private void fetchRtmMembers() {
        if (mAgoraRTMService != null) {
            mAgoraRTMService.joinChannel(new ResultCallback<Void>() {
                @Override
                public void onSuccess(Void aVoid) {
                    mAgoraRTMService.getChannelMembers(new ResultCallback<List<RtmChannelMember>>() {
                        @Override
                        public void onSuccess(List<RtmChannelMember> channelMemberList) {
                            handleChannelMembers(channelMemberList);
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
     * The second argument tells the grid whether the tile belongs to the local user.
     */
    private void updateGridAudio(int uid, boolean muted) {
        if(mVideoGridContainer != null) {
            mVideoGridContainer.setAudioMuteVisible(uid, uid == LiveStreamViewerFragment.this.localUserId, muted);
        }
    }

    private void updateGridVideo(int uid, boolean muted) {
        if(mVideoGridContainer != null) {
            mVideoGridContainer.setVideoMuteVisible(uid, uid == LiveStreamViewerFragment.this.localUserId, muted);
        }
    }

    /**
     * The network flag is true when isValidOption holds for either direction.
     */
    private void updateVideoGrid(int uid, int txQuality, int rxQuality) {
        boolean isLocalUser = uid == LiveStreamViewerFragment.this.localUserId;
        boolean networkProblem = AgoraUtility.isValidOption(txQuality) || AgoraUtility.isValidOption(rxQuality);
        mVideoGridContainer.setNetworkProblem(uid, isLocalUser, networkProblem);
    }

    /**
     * Prefers the cached author record and writes it back onto the card; otherwise shows the
     * card's own author.
     */
    @Override
    public void onClickBroadcasterInfo() {
        User actualUser = findUser(card.author.id, allUsers);
        if(actualUser == null) {
            actualUser = card.author;
        } else {
            card.author = actualUser;
        }
        showUserBottomSheet(actualUser);
    }

    @Override
    public void onClickParticipants() {
        showParticipantsSheet();
    }

    /**
     * Marks the list open and switches the grid layout. onBottomSheetHidden undoes the layout
     * change.
     */
    public void showParticipantsSheet() {
        try {
            DialogFragment sheet = participantsSheetFragment;
            if(sheet != null) {
                sheet.show(getActivity().getSupportFragmentManager(), participantsSheetFragment.getTag());
                participantsSheetFragment.setParticipantListOpen(true);
                applyGridVisibility(true);
            }
        } catch (Exception e) {
            if(EdDataConstant.DEBUG)
                Timber.e("Exception caught in showLiveStreamParticipants ==>> %s", e.getMessage());
        }
    }

    /**
     * Every tap animates and broadcasts a like, but the server like is sent once per card.
     * votesCount and upVoted are set before the request and rolled back on error.
     */
    @Override
    public void onClickLike() {
        try {
            AgoraUtility.animateLike(LiveStreamViewerFragment.this.context, likeAnimationHelper, likeAnimationHelper);
            mAgoraRTMService.sendLike(String.valueOf(currentUser.id));

            if (card != null && mLiveStreamingPlayerPresenter != null && !card.upVoted) {
                card.votesCount++;
                card.upVoted = true;
                likeSubscription = mLiveStreamingPlayerPresenter.likeCard(String.valueOf(card.id), "Card")
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new SingleSubscriber<ResponseResult>() {

                            @Override
                            public void onError(Throwable error) {
                                try {
                                    card.votesCount--;
                                    card.upVoted = false;
                                } catch (Exception e) {
                                    if(EdDataConstant.DEBUG)
                                        Timber.e(" Exception while executeLikeVideoStreamCardRequest ==> " + e.getMessage());
                                }
                            }

                            @Override
                            public void onSuccess(ResponseResult response) {
                            }
                        });
                unsubscribeLike();
            }
        } catch (Exception e) {
            if(EdDataConstant.DEBUG)
                Timber.e("Exception caught in onClickLike ==>> %s", e.getMessage());
        }
    }

    /**
     * A broadcaster is asked to confirm stopping, which keeps the user in the stream. A viewer
     * leaves: the server is told if the stream is live, the grid is reset, the stored id is
     * removed, messaging is left and the activity finishes.
     */
    @Override
    public void onClickCloseScreen() {
        try {
            if (isBroadcastingNow()) {
                showStopStreamDialog();
            } else {
                // The server is told the viewer left only while the stream status is live.
                if(card != null && card.videoStream != null && card.videoStream.status.equalsIgnoreCase("live")) {
                    mLiveStreamingPlayerPresenter.leaveStream(card);
                }
                if (this.mAgoraLiveStreamService != null) {
                    if(broadcasting) {
                        mAgoraLiveStreamService.setRemoteVideo(mVideoGridContainer, 1,
                                (participantsSheetFragment != null && participantsSheetFragment.isParticipantListOpen()));
                    } else {
                        mAgoraLiveStreamService.setRemoteVideo(mVideoGridContainer, 2,
                                (participantsSheetFragment != null && participantsSheetFragment.isParticipantListOpen()));
                    }
                    if(card != null) {
                        PresentationUtility.removeLiveStreamIdForViewer(context, card.id);
                    }
                }
                if (this.mAgoraRTMService != null) {
                    mAgoraRTMService.leaveChannel();
                }
                if (activity != null) {
                    activity.finish();
                }
            }
        } catch (Exception e) {
            if(EdDataConstant.DEBUG)
                Timber.e("Exception caught in onClickCloseScreen ==>> %s", e.getMessage());
        }
    }

    @Override
    public void onClickMoreOptions() {
        showShareScreenSheet();
    }

    /**
     * Switches between the device cameras when the service is present.
     */
    @Override
    public void onClickSwitchCamera() {
        if (mAgoraLiveStreamService != null) {
            mAgoraLiveStreamService.switchCamera();
        }
    }

    @Override
    public void onClickSkillCoin() {

    }

    /**
     * Stores isActivated as videoMuted and shows it on the local tile's video icon. While sharing,
     * the value goes to the sharing client; otherwise it goes to the service.
     */
    @Override
    public void onClickMuteVideo(boolean isActivated) {
        videoMuted = isActivated;
        if(screenSharing) {
            screenSharingClient.muteVideo(isActivated);
            updateGridVideo(localUserId, isActivated);
        } else {
            if (this.mAgoraLiveStreamService != null) {
                mAgoraLiveStreamService.muteLocalAudio(isActivated);
                updateGridVideo(localUserId, isActivated);
            }
        }
    }

    /**
     * Stores audioMuted, reports the state to the host over messaging and updates the local tile's
     * audio icon. mAgoraRTMService must be set.
     */
    @Override
    public void onClickMuteAudio(boolean isActivated) {
        audioMuted = isActivated;
        if(screenSharing) {
            mAgoraLiveStreamService.muteLocalVideo(isActivated);
            mAgoraRTMService.sendMuteStatus(authorId, isActivated, null);
            updateGridAudio(localUserId, isActivated);
        } else {
            if (this.mAgoraLiveStreamService != null) {
                mAgoraLiveStreamService.muteLocalVideo(isActivated);
                mAgoraRTMService.sendMuteStatus(authorId, isActivated, null);
                updateGridAudio(localUserId, isActivated);
            }
        }
    }

    /**
     * Raise and cancel go to the host as messages; the callback reports whether sending succeeded.
     */
    @Override
    public void onClickRaiseHand(ResultCallback<Void> callback, boolean raise) {
        if (raise) {
            mAgoraRTMService.raiseHand(authorId, callback);
        } else {
            mAgoraRTMService.cancelRaiseHand(authorId, callback);
        }
    }

    @Override
    public void onClickEndStream() {

    }

    /**
     * Refusing after an accepted raised hand sends a cancel; refusing an invite sends a decline.
     */
    private void sendRaiseHandState() {
        if (mAgoraRTMService !=null) {
            if (handRaised) {
                mAgoraRTMService.cancelRaiseHand(authorId, null);
            } else {
                mAgoraRTMService.declineInvite(authorId, null);
            }
        }
    }

    @Override
    public void onClickPostComment(String message) {
        // Sends the comment over messaging. The local copy appears through onLocalTokenUpdated.
        if(mAgoraRTMService != null) {
            mAgoraRTMService.sendChatMessage(message);
        }
    }

    @Override
    public void showComments(List<Comment> loadedComments) {
        // Appends loaded comments to the list fragment when it exists.
        try {
            if (commentListFragment != null) {
                commentListFragment.addCommentList(loadedComments);
            }

        } catch (Exception e) {
            if(EdDataConstant.DEBUG)
                Timber.e("Exception caught in renderCommentList ==>> %s ", e.getMessage());
        }
    }

    @Override
    public void onLocalTokenUpdated(String message) {
        // Treats the message as coming from the local user, with mine true, so local likes,
        // comments and share announcements go through the same path as remote ones.
        try {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    dispatchChannelMessage(message, String.valueOf(localUserId), true);
                }
            });
        } catch (Exception e) {
            if(EdDataConstant.DEBUG)
                Timber.e("Exception caught in onMessageSent ==>> %s ", e.getMessage());
        }
    }

    /**
     * While the server reports "in progress", the query is retried every 5 seconds, up to 21
     * times. A final page then feeds likes and comments. A page with comments advances the offset
     * by their count; a page with no comments but more than 10 messages advances by the message
     * count. Either case fetches the next page. Otherwise the executor is shut down.
     */
    @Override
    public void showMessageHistory(RtmMessageHistory history) {
        try {
            if (history != null && history.code.equalsIgnoreCase("in progress")) {
                if (historyFetchAttempts <= 20) {
                    historyFetchAttempts++;
                    if (history.resourceId != null) {
                        historyResourceId = history.resourceId;
                    }
                    fetchComments();
                    return;
                }
            }
            // A final result, or too many attempts, ends the current query and resets the retry
            // count.
            historyResourceId = null;
            historyFetchAttempts = 0;

            if (history != null && history.messages != null) {
                for (RtmHistoricalMessage item : history.messages) {
                    if (item != null && item.payload != null && item.source != null) {
                        handleHistoryLike(item.payload, item.source);
                    }
                }
            }
            List<Comment> loadedComments = buildCommentList(history);
            if (loadedComments.size() > 0) {
                commentListFragment.addCommentList(loadedComments);
                commentOffset += loadedComments.size();
                fetchComments();
            } else {
                if (history != null && history.messages != null && history.messages.size() > 10) {
                    commentOffset += history.messages.size();
                    fetchComments();
                } else if (commentExecutor != null) {
                    commentExecutor.shutdown();
                }
            }
        } catch (Exception e) {
            if(EdDataConstant.DEBUG)
                Timber.e("Exception caught in onSuccessGetMessageHistory ==>> %s ", e.getMessage());
        }
    }

    /**
     * New comments are added only while the list fragment exists.
     */
    private void addCommentToList(Comment comment) {
        if (commentListFragment != null) {
            commentListFragment.addNewComment(comment);
        }
    }

    /**
     * Only stops broadcasting; the user stays in the stream as a viewer.
     */
    private void onStopConfirmed(DialogInterface dialog, int which) {
        stopBroadcasting();
        dialog.dismiss();
    }

    private static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * Yes stops broadcasting, Cancel just closes the dialog.
     */
    public void showStopStreamDialog() {
        DialogBuilderUtil.showAlertDialog(context, null, mDoYouWantToStopLiveStreamLabel,
                mYes, mCancel, (dialog, which) -> LiveStreamViewerFragment.this.onStopConfirmed(dialog, which),
                (dialog, which) -> dismissDialog(dialog, which), false,
                this.currentUser != null ? this.currentUser.organizationId : 0);
    }

    /**
     * Prefers the cached user record, then shows the profile dialog with follow toggling.
     */
    @Override
    public void onUserProfileClicked(User user) {
        if (user != null && currentUser != null) {
            User actualUser = findUser(user.id, allUsers);
            if (actualUser == null) {
                actualUser = user;
            }
            DialogBuilderUtil.showLiveUserInfoDialog(getActivity(), context, actualUser, organizationId,
                    card.author.id == actualUser.id, currentUser.id == user.id, currentUser,
                    new LiveStreamDialogListener() {
                        @Override
                        public Single onFollowToggled(User user, boolean isFollowing) {
                            if (isFollowing) {
                                return mFollowUnfollowUserPresenter.followUser(user.id, currentUser.id, "livestream_viewer_screen_type_follow");
                            }
                            return mFollowUnfollowUserPresenter.unFollowUser(user.id, currentUser.id, "livestream_viewer_screen_type_follow");
                        }
                    });
        }
    }

    /**
     * Only users already in allUsers open the profile dialog.
     */
    @Override
    public void onClickGridItem(int userId) {
        try {
            final User actualUser = findUser(userId, allUsers);
            if (actualUser != null && currentUser != null) {
                DialogBuilderUtil.showLiveUserInfoDialog(getActivity(), context, actualUser, organizationId,
                        card.author.id == userId, currentUser.id == actualUser.id, currentUser,
                        new LiveStreamDialogListener() {
                            @Override
                            public Single onFollowToggled(User user, boolean isFollowing) {
                                if (isFollowing) {
                                    return mFollowUnfollowUserPresenter.followUser(user.id, currentUser.id, "livestream_viewer_screen_type_follow");
                                }
                                return mFollowUnfollowUserPresenter.unFollowUser(user.id, currentUser.id, "livestream_viewer_screen_type_follow");
                            }
                        });
            }
        } catch (Exception e) {
            if(EdDataConstant.DEBUG)
                Timber.e("Exception caught in onClickGridItem ==>> %s", e.getMessage());
        }
    }

    @Override
    public void onClickGridItemCloseButton() {
        // The grid tile's close button asks the same stop question as the close screen action.
        showStopStreamDialog();
    }

    @OnClick(R.id.unstable_dismiss_btn)
    public void onUnstableDismissBtn() {
        // Leaves the screen from the offline panel's dismiss button.
        if (activity != null) {
            activity.finish();
        }
    }

    /**
     * Order matters: presenters are attached and the token requested, views initialised, any
     * running stream stopped, and then the card id is recorded as watched and the card loaded.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        attachPresenters();
        initLiveViews();
        releaseLive();
        if (card != null && card.id != null) {
            PresentationUtility.addLiveStreamIdForViewer(context, card.id);
            mLiveStreamingPlayerPresenter.loadCardDetails(card.id, currentUser != null ? currentUser.uid : 0);
        }
    }

    /**
     * First history page: the last day up to now, offset 0, ascending. It is requested only for
     * users allowed to comment.
     */
    private void fetchMessageHistory() {
        try {
            if (mAgoraPresenter != null && UserPermissionUtil.canCreateComment(currentUser)) {
                RtmMessageHistoryResourceAPIParameters rtmMessageHistoryParameters = new RtmMessageHistoryResourceAPIParameters();
                rtmMessageHistoryParameters.filterDestination = streamUuid;
                rtmMessageHistoryParameters.filterStartTime = DateTimeUtil.previousDayUtcDateTime();
                rtmMessageHistoryParameters.filterEndTime = DateTimeUtil.currentUtcDateTime();
                rtmMessageHistoryParameters.limit = EdPresentationConstant.LIVE_STREAM_COMMENTS_LIMIT;
                rtmMessageHistoryParameters.offset = 0;
                rtmMessageHistoryParameters.order = Card.ORDER_TYPE_ASC;
                mAgoraPresenter.getHistoricalMessages(primaryKey, channelName, secondaryKey, rtmMessageHistoryParameters);
            }
        } catch (Exception e) {
            if(EdDataConstant.DEBUG)
                Timber.e("Exception caught in getAllComments %s==>> ", e.getMessage());
        }
    }

    /**
     * Fetches the next page 5 seconds later on the UI thread, with the current offset and any
     * pending resourceId. The executor is recreated only when it is null.
     */
    private void fetchComments() {
        try {
            if (commentExecutor == null) {
                commentExecutor = Executors.newSingleThreadScheduledExecutor();
            }
            commentExecutor.schedule(new Runnable() {
                @Override
                public void run() {
                    if (activity != null) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    if (mAgoraPresenter != null) {
                                        RtmMessageHistoryResourceAPIParameters rtmMessageHistoryParameters = new RtmMessageHistoryResourceAPIParameters();
                                        rtmMessageHistoryParameters.filterDestination = streamUuid;
                                        rtmMessageHistoryParameters.filterStartTime = DateTimeUtil.previousDayUtcDateTime();
                                        rtmMessageHistoryParameters.filterEndTime = DateTimeUtil.currentUtcDateTime();
                                        rtmMessageHistoryParameters.limit = EdPresentationConstant.LIVE_STREAM_COMMENTS_LIMIT;
                                        rtmMessageHistoryParameters.offset = commentOffset;
                                        rtmMessageHistoryParameters.order = Card.ORDER_TYPE_ASC;
                                        rtmMessageHistoryParameters.resourceId = historyResourceId;
                                        mAgoraPresenter.getHistoricalMessages(primaryKey, channelName, secondaryKey, rtmMessageHistoryParameters);
                                    }
                                } catch (Exception e) {
                                    if(EdDataConstant.DEBUG)
                                        Timber.e("Exception caught in fetchComments in run ==>> %s", e.getMessage());
                                }
                            }
                        });
                    }
                }
            }, 5L, TimeUnit.SECONDS);
        } catch (Exception e) {
            if(EdDataConstant.DEBUG)
                Timber.e("Exception caught in fetchComments ==>> " + e.getMessage());
        }
    }

    /**
     * Ignores null users and ids of 0 or less. Each user goes into both userCache and allUsers.
     */
    public void cacheUser(User user) {
        if (userCache != null && user != null && user.id > 0) {
            userCache.put(user.id, user);
            allUsers.put(user.id, user);
        }
    }

    /**
     * The like animation layer fills its parent above the bottom bar.
     */
    private void addLikeAnimationView() {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        layoutParams.addRule(RelativeLayout.ABOVE, mLiveStreamBottomViewContainer.getId());
        likeAnimationHelper.setLayoutParams(layoutParams);
        mPostCommentLayout.addView(likeAnimationHelper);
    }

    public static LiveStreamViewerFragment newInstance() {
        return new LiveStreamViewerFragment();
    }

    /**
     * Reads the card, organization and user from the host activity and sets the ids and uuid that
     * the later lifecycle steps rely on. It also keeps the screen on, measures the window and
     * picks the organization's theme color.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            FragmentActivity activity = getActivity();
            context = activity;
            if(activity instanceof LiveStreamViewerActivity) {
                this.activity = (LiveStreamViewerActivity) activity;
            }

            if (activity instanceof LiveStreamViewerFragmentV2Listener) {
                listener = (LiveStreamViewerFragmentV2Listener) activity;
            }
            if (listener != null) {
                card = listener.getCard();
                organization = listener.getOrganization();
                updateAuthorFromCard(card);
                updateStreamUuid(card);

                currentUser = listener.getUser();
                localUserId = currentUser != null ? currentUser.id : 0;
                // The screen share uid is fixed; see screenShareUid.
                screenShareUid = Integer.MAX_VALUE;
                organizationId = currentUser != null ? currentUser.organizationId : 0;

                cacheUser(currentUser);
                sessionManager = listener.getSessionManager();
            }

            if (this.activity.getWindow() != null) {
                this.activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
            calculateScreenHeight();
            keyboardHeightProvider = new KeyboardHeightProvider(this.activity);
            themeColor = Color.parseColor(PresentationUtility.getOrgPrimaryColorPref(context, currentUser != null ? currentUser.organizationId : 0));
        } catch (Exception e) {
            if(EdDataConstant.DEBUG)
                Timber.e(" Exception caught in onCreate ==> %s ", e.getMessage());
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // organization must have been set in onCreate, because its id is read here outside the try
        // block.
        channelName = PresentationUtility.getAgoraApplicationId(context, organization.id);
        primaryKey = PresentationUtility.getAgoraApiEndpoint(context, organization.id);
        secondaryKey = PresentationUtility.getAgoraAuthorizationHeader(organization.id);
        View rootView = inflater.inflate(R.layout.live_stream_viewer_agora_fragment, container, false);
        unbinder = ButterKnife.bind(this, rootView);

        try {
            initChildFragments();
            // The keyboard provider starts from a posted runnable, after the root view has been
            // attached.
            mLiveStreamViewerV2.post(() -> startKeyboardListener());
        } catch (Exception e) {
            if(EdDataConstant.DEBUG)
                Timber.e(" Exception caught in onCreateView ==> %s ", e.getMessage());
        }
        return rootView;
    }

    private void startKeyboardListener() {
        keyboardHeightProvider.start();
    }

    /**
     * Finds the three child fragments declared in the layout and binds them as a viewer. The
     * overlay frames are hidden until handleJoinChannelSuccess. The participants, info and joining
     * sheets are built here.
     */
    private void initChildFragments() {
        bottomViewFragment = (AgoraBottomViewFragment) getChildFragmentManager()
                .findFragmentById(R.id.agora_livestream_bottom_fragment);
        if (bottomViewFragment != null) {
            bottomViewFragment.bindUser("user_type_viewer", currentUser);
        }
        if (mFragmentAgoraLiveStreamBottomFrameLayout != null) {
            mFragmentAgoraLiveStreamBottomFrameLayout.setVisibility(View.GONE);
        }
        topViewFragment = (AgoraTopViewFragment) getChildFragmentManager()
                .findFragmentById(R.id.agora_livestream_top_fragment);
        if (topViewFragment != null) {
            topViewFragment.bindUser("user_type_viewer", currentUser);
            updateUserCounts();
            topViewFragment.setLikeCount(0);
        }
        if (mFragmentAgoraLiveStreamTopFrameLayout != null) {
            mFragmentAgoraLiveStreamTopFrameLayout.setVisibility(View.GONE);
        }
        commentListFragment = (AgoraCommentListFragment) getChildFragmentManager()
                .findFragmentById(R.id.agora_livestream_comment_fragment_tmp);
        if (mFragmentAgoraLiveStreamCommentFrameLayout != null) {
            mFragmentAgoraLiveStreamCommentFrameLayout.setVisibility(View.GONE);
        }
        participantsSheetFragment = AgoraBroadCasterParticipantsBottomSheetFragment.newInstance();
        if (participantsSheetFragment != null) {
            // The co-broadcaster sheet gets broadcasters, an empty map for the middle section, and
            // viewers.
            participantsSheetFragment.setParticipantData("user_type_viewer", broadcasters, new HashMap<Integer, User>(), viewers);
            participantsSheetFragment.setListener(participantsListener);
        }
        bottomSheetDialog = AgoraBottomSheetDialog.newInstance();
        if (bottomSheetDialog != null) {
            bottomSheetDialog.setLiveTimeListener(bottomSheetListener);
            // The elapsed time tick starts once the info sheet exists.
            startLiveTimer();
        }

        joiningSettingSheet = JoiningSettingBottomSheet.newInstance();
        if(joiningSettingSheet != null) {
            joiningSettingSheet.setListener(joiningSettingListener);
            joiningSettingSheet.setUser(currentUser);
        }
    }

    /**
     * Stores the display height minus the status bar, for example 2340 minus 80 gives 2260 pixels.
     */
    private void calculateScreenHeight() {
        try {
            DisplayMetrics metrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
            screenHeight = metrics.heightPixels - getStatusBarHeight();
        } catch (Exception e) {
            if(EdDataConstant.DEBUG)
                Timber.e("Exception caught in calculateScreenHeight ==> %s ", e.getMessage());
        }
    }

    /**
     * Returns 0 when the system dimension is missing.
     */
    private int getStatusBarHeight() {
        int result = 0;
        try {
            int resourceId = getActivity().getResources().getIdentifier("status_bar_height", "dimen",
                    "android");
            if (resourceId > 0) {
                result = getActivity().getResources().getDimensionPixelSize(resourceId);
            }
        } catch (Exception e) {
            if(EdDataConstant.DEBUG)
                Timber.e("Exception caught in getStatusBarHeight ==> %s ", e.getMessage());
        }
        return result;
    }

    @Override
    public void onDestroyView() {
        // The screen share client is stopped in every case. Everything else, including handlers,
        // presenters, channel leave, subscriptions, executors, bus and view bindings, is released
        // only when not screen sharing.
        try {
            super.onDestroyView();
            screenSharingClient.stop(context);
            if (!screenSharing) {
                if(networkHandler != null) {
                    networkHandler.removeCallbacks(networkCheckTask);
                }

                if(rejoinHandler != null) {
                    rejoinHandler.removeCallbacks(rejoinTask);
                }

                if(mLiveStreamingPlayerPresenter != null) {
                    mLiveStreamingPlayerPresenter.destroy();
                }
                if (mAgoraLiveStreamService != null) {
                    // Leaves the channel here. onDestroy later calls stopLiveStream.
                    mAgoraLiveStreamService.leaveChannel();
                }
                if (mAgoraRTMService != null) {
                    mAgoraRTMService.leaveChannel();
                    mAgoraRTMService.removeClientEventHandler(this);
                }
                if(mFollowUnfollowUserPresenter != null) {
                    mFollowUnfollowUserPresenter.destroy();
                }

                if(subscriptions != null) {
                    subscriptions.clear();
                }

                if(pendingSubscriptions != null) {
                    pendingSubscriptions.clear();
                }

                if (timerExecutor != null) {
                    timerExecutor.shutdown();
                }

                if (commentExecutor != null) {
                    commentExecutor.shutdown();
                }

                if(mEventBus != null) {
                    mEventBus.unregister(this);
                }

                if(unbinder != null) {
                    unbinder.unbind();
                }

            }

        } catch (Exception e) {
            if(EdDataConstant.DEBUG)
                Timber.e("Exception caught in onDestroyView ==> %s ", e.getMessage());
        }
    }

    @Override
    public void onDestroy() {
        // Also skipped while screen sharing. Otherwise it unregisters the receiver, stops the live
        // stream, logs out of messaging, posts the card to the video player screen and clears
        // keep-screen-on.
        super.onDestroy();
        try {
            if (!screenSharing) {
                if (networkReceiver != null) {
                    try {
                        // unregisterReceiver throws IllegalArgumentException for a receiver that
                        // is not registered; that case is only logged.
                        context.unregisterReceiver(networkReceiver);
                        networkReceiver = null;
                    } catch (IllegalArgumentException e) {
                        if(EdDataConstant.DEBUG)
                            Timber.e("Exception Caught while unregistering network broadcast receiver ==>> %s", e.getMessage());
                    }
                }
                if (mAgoraLiveStreamService != null) {
                    mAgoraLiveStreamService.stopLiveStream();
                    mAgoraLiveStreamService.removeEventHandler(this);
                }
                if (mAgoraRTMService != null) {
                    mAgoraRTMService.logout();
                    mAgoraRTMService.removeClientEventHandler(this);
                }

                VideoStreamUpdateEvent event = new VideoStreamUpdateEvent();
                event.screen = "videostream_player_screen";
                event.card = this.card;
                EventBus.getDefault().post(event);
                if (activity != null && activity.getWindow() != null) {
                    activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                }
                keyboardHeightProvider.setKeyboardHeightObserver(null);
            }
        } catch (Exception e) {
            if(EdDataConstant.DEBUG)
                Timber.e("Exception caught in onDestroy ==> %s ", e.getMessage());
        }

    }

    @Override
    public void onResume() {
        // Only the first resume joins the stream on the server and attaches the keyboard observer.
        // A card without a playback URL shows an error message.
        try {
            super.onResume();
            if(isFirstResume) {
                isFirstResume = false;
                if (card != null && card.videoStream != null && mLiveStreamingPlayerPresenter != null) {
                    mLiveStreamingPlayerPresenter.joinStream(card);
                }

                if(card == null || card.videoStream == null || card.videoStream.playbackUrl == null) {
                    showMessage(mVideoStreamErrorEmptyPlaybackurl);
                }
                keyboardHeightProvider.setKeyboardHeightObserver(this);
            }
        } catch (Exception e) {
            if(EdDataConstant.DEBUG)
                Timber.e("Exception caught in onResume ==>> %s ", e.getMessage());
        }
    }

    @Override
    public void onStart() {
        // The receiver is registered on every start. Bus registration is guarded so a repeated
        // start does not register twice, and uses priority 10.
        super.onStart();
        try {
            context.registerReceiver(networkReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));

            if (!mEventBus.isRegistered(this)) {
                mEventBus.register(this, 10);
            }
        } catch (Exception e) {
            if(EdDataConstant.DEBUG)
                Timber.e("Exception caught in onStart ==>> %s ", e.getMessage());
        }
    }

    /**
     * A user update only re-pushes both maps to the participants sheet.
     */
    public void onEventMainThread(UserUpdateEvent event) {
        if (event != null && event.user != null) {
            if (participantsSheetFragment != null) {
                participantsSheetFragment.updateCoBroadcasterSection(broadcasters);
                participantsSheetFragment.updateViewersSection(viewers);
            }
        }
    }

    @Override
    public void onUserJoined(User user) {
        // Copies the job title from the loaded profile onto the cached user.
        refreshCardFromUser(user);
    }

    @Override
    public void onViewMessageClicked() {
        showParticipantsSheet();
    }

    @Override
    public Context getContext2() {
        // Returns the activity context set in onCreate.
        return context;
    }

    // The presenter does not call the view members below; the viewer has nothing to do for them.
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

    public void showToastStub(String msg) {

    }

    @Override
    public void showWarning(String warningMsg) {

    }

    @Override
    public void showQuality(NetworkUtil.QualityStatus quality) {

    }

    /**
     * An empty message falls back to a generic error text. Either way the message is shown on the
     * UI thread.
     */
    @Override
    public void onRaiseHandError(final String msg) {
        try {
            if (activity != null) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (msg.isEmpty()) {
                                showMessage(mSomeThingWentWrong);
                            } else {
                                showMessage(msg);
                            }
                        } catch (Exception e) {
                            if(EdDataConstant.DEBUG)
                                Timber.e("Exception caught in showErrorInToastMessage in run ==>> %s ", e.getMessage());
                        }
                    }
                });
            }
        } catch (Exception e) {
            if(EdDataConstant.DEBUG)
                Timber.e("Exception caught in showErrorInToastMessage ==>> %s ", e.getMessage());
        }

    }

    /**
     * Skipped while the participants sheet is open. With screenHeight 2260, a keyboard of 800 and
     * a layout of 120, the comment layout moves to y 1340. A height of 0 or less puts it back at
     * the captured base y.
     */
    @Override
    public void onKeyboardHeightChanged(int height, int orientation) {
        try {
            if(!participantsSheetFragment.isParticipantListOpen()) {
                if (postCommentBaseY == 0.0F) {
                    postCommentBaseY = mPostCommentLayout.getY();
                }
                if (height <= 0) {
                    mPostCommentLayout.setY(postCommentBaseY);
                    bottomViewFragment.setCommentModeVisible(broadcasting);
                } else {
                    mPostCommentLayout.setY(screenHeight - height - mPostCommentLayout.getHeight());
                }
            }
        } catch (Exception e) {
            if(EdDataConstant.DEBUG)
                Timber.e("Exception caught in onKeyboardHeightChanged ==> %s ", e.getMessage());
        }
    }

    /**
     * Counts historical likes the same way as live likes, keyed by sender id, but without the
     * animation.
     */
    private void handleHistoryLike(final String message, final String channelId) {
        try {
            fetchUserDetails(channelId, false, new UserDetailsCallback() {
                @Override
                public void onUserDetailsLoaded(User user) {
                    if (message.startsWith("GALVATRO_JSON")) {
                        RtmMessagePayload rtmMessagePayload = AgoraUtility.parseRtmMessagePayload(message);
                        if (rtmMessagePayload != null) {
                            if ("action".equals(rtmMessagePayload.type != null ? rtmMessagePayload.type : "")
                                    && "like".equalsIgnoreCase(rtmMessagePayload.action) && UserPermissionUtil.canLikeContent(currentUser)) {
                                likers.put(channelId, user);
                                if (topViewFragment != null) {
                                    topViewFragment.setLikeCount(likers.size());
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
            if(EdDataConstant.DEBUG)
                Timber.e("Exception caught in handleOnMessageReceived ==>> %s ", e.getMessage());
        }
    }

    /**
     * Keeps only payloads with a non-empty comment and attaches the resolved user. A cached
     * sender's comment is added before the method returns; other senders' comments are added when
     * their fetch completes.
     */
    private List<Comment> buildCommentList(RtmMessageHistory history) {
        List<Comment> commentList = new ArrayList<>();
        if (history != null) {
            try {
                if (history.messages != null) {
                    for (final RtmHistoricalMessage historicalMessage : history.messages) {
                        if (historicalMessage != null && historicalMessage.payload != null && historicalMessage.source != null) {
                            fetchUserDetails(historicalMessage.source, false, new UserDetailsCallback() {
                                @Override
                                public void onUserDetailsLoaded(User user) {
                                    RtmMessagePayload payloadObject = AgoraUtility.parseRtmMessagePayload(historicalMessage.payload);
                                    if (payloadObject != null && payloadObject.comment != null && !payloadObject.comment.isEmpty()) {
                                        Comment comment = new Comment();
                                        comment.comment = payloadObject.comment;
                                        comment.createdAt = payloadObject.createdAt;
                                        comment.user = user;
                                        commentList.add(comment);
                                    }
                                }

                                @Override
                                public void onUserDetailsFailed() {

                                }
                            });
                        }
                    }
                }
            } catch (Exception e) {
                if(EdDataConstant.DEBUG)
                    Timber.e("Exception caught in handleOnMessageReceived ==>> %s ", e.getMessage());
            }
        }
        return commentList;
    }

    /**
     * Looks up the cached user by the profile's id and updates only its job title.
     */
    private void refreshCardFromUser(User user) {
        if (user != null) {
            try {
                UserProfile profile = user.profile;
                if (profile != null) {
                    User cachedUser = findUser(profile.id, allUsers);
                    if (cachedUser != null) {
                        cachedUser.jobTitle = user.profile.jobTitle;
                    }
                }
            } catch (Exception e) {
                if(EdDataConstant.DEBUG)
                    Timber.e("Exception caught in updateUser ==>> %s ", e.getMessage());
            }
        }
    }

    @Override
    public void hideStreamControls() {
        if (activity != null) {
            activity.finish();
        }
    }

    @Override
    public User getUser() {
        return currentUser;
    }

    @Override
    public BaseActivity getParentActivity() {
        return activity;
    }

    /**
     * Requires commentListFragment to have been found in initChildFragments.
     */
    public int getCommentCount() {
        return commentListFragment.getCommentCount();
    }

    /**
     * Returns an empty string when the card or author is missing.
     */
    public String getAuthorName() {
        if (card != null && card.author != null) {
            return card.author.name;
        }
        return "";
    }

    /**
     * Treats elapsedTime as seconds, converts it to milliseconds and formats it with
     * Utils.formatTime.
     */
    public String getElapsedTimeText() {
        return Utils.formatTime(TimeUnit.SECONDS.toMillis(elapsedTime));
    }

    /**
     * Size of allUsers, which includes every user resolved in this session.
     */
    public int getAllUserCount() {
        return allUsers.size();
    }

    /**
     * Returns an empty string when the card or author is missing.
     */
    public String getAuthorJobTitle() {
        if (card != null && card.author != null) {
            return card.author.jobTitle;
        }
        return "";
    }

    /**
     * Returns an empty string when the card or author is missing.
     */
    public String getAuthorImage() {
        if (card != null && card.author != null) {
            return ImageUtil.getUserImageUrl(card.author);
        }
        return "";
    }

    /**
     * Number of distinct members who liked.
     */
    public int getLikeCount() {
        return likers.size();
    }

    /**
     * Fills the info sheet with the current user, the chosen user and the card's title before
     * showing it.
     */
    public void showUserBottomSheet(User user) {
        try {
            if (bottomSheetDialog != null) {
                bottomSheetDialog.setBroadcastInfo(this.currentUser, user, PresentationUtility.getCardTitleOrMessage(card));
                bottomSheetDialog.show(getActivity().getSupportFragmentManager(), bottomSheetDialog.getTag());
            }
        } catch (Exception e) {
            if(EdDataConstant.DEBUG)
                Timber.e("Exception caught in showLiveStreamParticipants ==>> %s", e.getMessage());
        }
    }

    /**
     * If the service is already initialized, its current live stream is stopped before this
     * session joins.
     */
    public void releaseLive() {
        if (mAgoraLiveStreamService.isInitialized()) {
            mAgoraLiveStreamService.stopLiveStream();
        }
    }

    public void resetBottomView() {
        if (bottomViewFragment != null) {
            bottomViewFragment.hideCommentKeyboard();
        }
    }

    /**
     * Ids are parsed as ints: "42" gives key 42 and a non-numeric id gives key 0. A cached user
     * with forceFetch false is returned synchronously. Otherwise the user is fetched
     * asynchronously, cached in both maps, returned and followed by a public profile request. A
     * fetch error never calls onUserDetailsFailed.
     */
    private void fetchUserDetails(String channelId, boolean forceFetch, UserDetailsCallback callback) {
        int currentUserId = 0;
        if (PresentationUtility.isNumeric(channelId)) {
            currentUserId = Integer.parseInt(channelId);
        }

        User resultUser = null;
        if (userCache.containsKey(currentUserId)) {
            resultUser = userCache.get(currentUserId);
        }

        if (resultUser != null && !forceFetch) {
            callback.onUserDetailsLoaded(resultUser);
        } else {
            if (mAgoraPresenter != null) {
                mAgoraPresenter.getUser(new SingleSubscriber<User>() {
                    @Override
                    public void onSuccess(User user) {
                        if (user != null) {
                            userCache.put(user.id, user);
                            allUsers.put(user.id, user);
                            callback.onUserDetailsLoaded(user);
                            mAgoraPresenter.getPublicProfile(user.handle);
                        }
                    }

                    @Override
                    public void onError(Throwable error) {

                    }
                }, channelId);
            }
        }
    }

    /**
     * Adds 1000 to elapsedTime every second on the UI thread, starting immediately.
     */
    private void startLiveTimer() {
        try {
            if(timerExecutor == null) {
                timerExecutor = Executors.newSingleThreadScheduledExecutor();
            }

            timerExecutor.scheduleAtFixedRate(new Runnable() {
                @Override
                public void run() {
                    if (activity != null) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    elapsedTime += 1000L;
                                } catch (Exception e) {
                                    if(EdDataConstant.DEBUG)
                                        Timber.e("Exception caught in updateLiveStreamTimer in run ==>> %s", e.getMessage());
                                }
                            }
                        });
                    }
                }
            }, 0L, 1L, TimeUnit.SECONDS);
        } catch (Exception e) {
            if(EdDataConstant.DEBUG)
                Timber.e("Exception caught in updateLiveStreamTimer ==>> " + e.getMessage());
        }
    }

    /**
     * The interruption animation loops, and its texts are set once. The overlay stays hidden until
     * a quality report shows it.
     */
    private void setupInterruptionAnimation() {
        try {
            mSlowSyncNetworkAnnimationView.setAnimation(R.raw.interruptions_animation);
            mSlowSyncNetworkAnnimationView.loop(true);
            mSlowSyncNetworkView.setText(mSlowNetworkText);
            mSlowSyncNetworkInterruptionView.setText(mInterruptionMessageText);
            mLiveStreamInterruptionLayoutView.setVisibility(View.GONE);
        } catch (Exception e) {
            if(EdDataConstant.DEBUG)
                Timber.e("Exception caught in setupInterruptionAnimation ==>> %s", e.getMessage());
        }
    }

    /**
     * Raise hand flow: asks for the camera first, then audio. Once both are granted, the bottom
     * view sends the raise hand request. Before Android M it goes straight to the request.
     */
    @Override
    public void onRaiseHandRequested() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(context, "android.permission.CAMERA") != PackageManager.PERMISSION_GRANTED) {
                requestCameraPermission(cameraRequestCode, false);
            } else if (ContextCompat.checkSelfPermission(context, "android.permission.RECORD_AUDIO") != PackageManager.PERMISSION_GRANTED) {
                requestAudioPermission(audioRequestCode, false);
            } else {
                showBottomViewAfterPermission();
            }
        } else {
            showBottomViewAfterPermission();
        }
    }

    private void showBottomViewAfterPermission() {
        // The bottom view sends the actual raise hand request.
        if(bottomViewFragment != null)
            bottomViewFragment.requestRaiseHand();
    }

    /**
     * true switches the grid to the layout used while the participants sheet is open; false
     * restores it.
     */
    private void applyGridVisibility(boolean forSpeaker) {
        mVideoGridContainer.refreshLayout(forSpeaker);
    }

    /**
     * Connection state 3 with a card loaded starts history loading.
     */
    @Override
    public void onConnectionStateChanged(int state, int reason) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(state == 3 && card != null) {
                    fetchMessageHistory();
                }
            }
        });
    }

    /**
     * Shows the decline panel naming the host once the host is resolved.
     */
    private void showCancelledRequest(String channelId) {
        fetchUserDetails(channelId, false, new UserDetailsCallback() {
            @Override
            public void onUserDetailsLoaded(User user) {
                if (commentListFragment != null) {
                    commentListFragment.showCallDeclinedPanel(String.format(mCancelledRequestMsg, user.name));
                }
            }

            @Override
            public void onUserDetailsFailed() {

            }
        });
    }

    /**
     * Joins the messaging channel and its member list, then loads the history.
     */
    @Override
    public void onLogout() {
        if(mAgoraRTMService != null) {
            fetchRtmMembers();
            fetchMessageHistory();
        }
    }

    public void onLogin() {

    }

    /**
     * Returns an empty start time when the card or stream is missing.
     */
    private String getStartTime() {
        if (this.card != null && this.card.videoStream != null) {
            return this.card.videoStream.startTime;
        }
        return "";
    }

    /**
     * Polls immediately and then every 30 seconds. showCard ends the session once the stream
     * reports past. Each call adds another poll to pendingSubscriptions.
     */
    private void startCardRefresh() {
        pollSubscription = Observable.interval(0L, 30L, TimeUnit.SECONDS).subscribe(new Observer<Long>() {

            @Override
            public void onNext(Long tick) {
                refreshCard();
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable error) {

            }
        });
        pendingSubscriptions.add(pollSubscription);
    }

    /**
     * Sets isRefreshing so that showCard checks for an ended stream.
     */
    public void refreshCard() {
        if (card != null && card.id != null) {
            isRefreshing = true;
            mLiveStreamingPlayerPresenter.loadCardDetails(card.id, currentUser != null ? currentUser.uid : 0);
        }
    }

    /**
     * Offers the one option that matches the current sharing state. The strings must match the
     * checks in onShareOptionSelected.
     */
    private void showShareScreenSheet() {
        List<String> shareOptionList = new ArrayList<>();
        if(screenSharing) {
            shareOptionList.add("Stop Share Screen");
        } else {
            shareOptionList.add("Share Screen");
        }

        shareSheetDialog = new AgoraLiveStreamBottomSheetDialog(this.context, card, currentUser,
                organization, sessionManager, shareOptionList, new AgoraLiveStreamBottomSheetDialog.OnBottomSheetItemClickListener() {

            @Override
            public void onShareOptionSelected(String contentType) {
                if(contentType.equalsIgnoreCase("Share Screen")) {
                    toggleScreenShare(true);
                } else if(contentType.equalsIgnoreCase("Stop Share Screen")) {
                    toggleScreenShare(false);
                }
            }

            @Override
            public void onDialogAttached(AgoraLiveStreamBottomSheetDialog dialog) {
                dialog.dismiss();
            }
        });
        shareSheetDialog.show();
    }

    /**
     * Starting saves the bottom view's video and mic states, so they can be restored when sharing
     * stops, and passes them to the client. Stopping restores them through resetScreenShareState.
     */
    public void toggleScreenShare(boolean on) {
        if(on) {
            videoMuted = bottomViewFragment.isVideoActivated();
            audioMuted = bottomViewFragment.isMicrophoneActivated();
            screenSharingClient.startShare(context, channelName, viewerRtcToken, rtmToken, streamUuid, screenShareUid, videoMuted, audioMuted);
        } else {
            resetScreenShareState();
        }
    }

    public boolean isBroadcastingNow() {
        return broadcasting;
    }

    /**
     * The screen tile resolves to the local user; unknown ids return null.
     */
    @Override
    public User getGridItemUser(int userId, boolean isScreen) {
        if(isScreen) {
            userId = this.localUserId;
        }
        return userCache != null && userCache.containsKey(Integer.valueOf(userId)) ? userCache.get(Integer.valueOf(userId)) : null;
    }

    /**
     * Acts only on control payloads sent by the host; anything else is ignored. A null action
     * becomes "" and falls to default.
     */
    private void handlePeerMessage(String message, String channelId) {
        try {
            if (message.startsWith("GALVATRO_JSON") && isFromStreamHost(channelId)) {
                RtmMessagePayload rtmMessagePayload = AgoraUtility.parseRtmMessagePayload(message);
                if (rtmMessagePayload != null) {
                    switch (rtmMessagePayload.action != null ? rtmMessagePayload.action : "") {
                        case "invite": {
                            // A fresh invite clears handRaised, so a refusal sends a decline. A
                            // cancelled invite closes the dialog, shows the decline panel and
                            // hides the joining sheet.
                            if (rtmMessagePayload.cancelled == null) {
                                handRaised = false;
                                showBroadcastInvite(channelId);
                            } else {
                                if (pendingDialog != null) {
                                    pendingDialog.dismiss();
                                }
                                showCancelledRequest(channelId);
                                dismissJoiningSettings();
                            }
                            break;
                        }
                        case "acceptRaisedHand": {
                            // cancelled true: the host withdrew its acceptance, so the hand and
                            // joining sheet are reset. cancelled null: the hand was accepted, so
                            // the permission flow starts toward the joining sheet.
                            if (rtmMessagePayload.cancelled != null && rtmMessagePayload.cancelled) {
                                bottomViewFragment.applyHandRaised(false);
                                dismissJoiningSettings();
                                if(bottomViewFragment != null) {
                                    bottomViewFragment.setRaiseHandState(false);
                                }
                            } else if (rtmMessagePayload.cancelled == null) {
                                handRaised = true;
                                bottomViewFragment.applyHandRaised(false);
                                onRaisedHandAccepted();
                                if(bottomViewFragment != null) {
                                    bottomViewFragment.setRaiseHandState(false);
                                }
                            }
                            break;
                        }
                        case "stopStream": {
                            // The host stopped this co-broadcast, and the user returns to viewer
                            // mode.
                            handleBroadcastStop();
                            break;
                        }
                        case "mute": {
                            // Only a mute request acts. A null or false mute leaves the microphone
                            // as it is.
                            Boolean muteAudio = rtmMessagePayload.mute;
                            if (muteAudio == null) {
                                muteAudio = false;
                            }
                            if (muteAudio) {
                                muteAudioFromRemote(muteAudio);
                                if (bottomViewFragment != null) {
                                    bottomViewFragment.setMicrophoneActivated(muteAudio);
                                }
                            }
                            break;
                        }
                        default:
                            break;
                    }
                }
            }
        } catch (Exception e) {
            if(EdDataConstant.DEBUG)
                Timber.e("Exception caught in handleOnPeerMessageReceived ==>> %s ", e.getMessage());
        }
    }

    /**
     * Contract the host activity provides. onCreate reads the card, user, organization and session
     * manager from it, and navigateToEndOverViewScreen calls onViewerEvent with the card id.
     */
    public interface LiveStreamViewerFragmentV2Listener {

        void onViewerEvent(String cardId);

        User getUser();

        Organization getOrganization();

        SessionManagerService getSessionManager();

        Card getCard();
    }
}
