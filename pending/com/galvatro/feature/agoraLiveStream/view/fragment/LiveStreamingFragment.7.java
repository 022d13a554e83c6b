package com.galvatro.feature.agoraLiveStream.view.fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;
import androidx.fragment.app.FragmentActivity;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.feature.card.event.UpdateCardEvent;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.CardCreationSetting;
import com.galvatro.domain.model.CloudRecordingConfigResponse;
import com.galvatro.domain.model.LanguageListEntity;
import com.galvatro.domain.model.LanguageListItemsEntity;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.User;
import com.galvatro.domain.model.VideoStream;
import com.galvatro.domain.model.agora.AgoraTokenDetails;
import com.galvatro.domain.model.agora.CloudRecordingResponse;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.feature.agoraLiveSteamViewer.presenter.AgoraPresenter;
import com.galvatro.feature.agoraLiveSteamViewer.view.AgoraLiveStreamBroadcasterView;
import com.galvatro.feature.agoraLiveStream.GridItemListener;
import com.galvatro.feature.agoraLiveStream.misc.rtm.RtmChannelEventHandler;
import com.galvatro.feature.agoraLiveStream.misc.rtm.RtmClientEventHandler;
import com.galvatro.feature.agoraLiveStream.misc.screenSharing.ScreenSharingClient;
import com.galvatro.feature.agoraLiveStream.view.activity.LiveStreamingActivity;
import com.galvatro.feature.agoraLiveStream.view.misc.EventHandler;
import com.galvatro.feature.agoraLiveStream.view.misc.VideoGridContainer;
import com.galvatro.feature.liveStreamViewerV2.view.view.LiveStreamView;
import com.galvatro.feature.publishVideoStreaming.presenter.FollowUnfollowUserPresenter;
import com.galvatro.feature.publishVideoStreaming.presenter.StartVideoStreamPresenter;
import com.galvatro.feature.publishVideoStreaming.view.PublishVideoStreamingView;
import com.galvatro.navigator.CardNavigator;
import com.galvatro.service.AgoraLiveStreamService;
import com.galvatro.service.AgoraRTMService;
import com.galvatro.util.CleverTapUtil;
import com.galvatro.util.DataUtils;
import com.galvatro.util.DialogBuilderUtil;
import com.galvatro.util.KeyboardHeightProvider;
import com.galvatro.util.PresentationUtility;
import com.galvatro.view.LoadDataFragment;
import com.media.controller.Utils;

import de.greenrobot.event.EventBus;

import io.agora.rtc.IRtcEngineEventHandler;
import java.util.HashMap;

import javax.inject.Inject;
import rx.Single;

import timber.log.Timber;

public class LiveStreamingFragment extends LoadDataFragment implements EventHandler, RtmClientEventHandler, RtmChannelEventHandler,
        AgoraLiveStreamBroadcasterView, PublishVideoStreamingView, LiveStreamView, AgoraTopViewFragment.TopViewListener, AgoraBottomViewFragment.BottomViewListener, AgoraBroadCasterParticipantsBottomSheetFragment.Listener, AgoraCommentListFragment.Listener, GridItemListener, KeyboardHeightProvider.KeyboardHeightObserver {

    @BindString(com.galvatro.R.string.exception_message_connection_failure)
    public String mNoInternetConnectionMsg;

    @BindString(com.galvatro.R.string.yes)
    public String mYes;

    @BindString(com.galvatro.R.string.no)
    public String mNoLabel;

    @BindString(com.galvatro.R.string.some_thing_wrong_message)
    public String mUploadFailureMessage;

    @BindView(com.galvatro.R.id.initialization_main_layout)
    public RelativeLayout mInitializeMainLayout;

    @BindView(com.galvatro.R.id.iris_toolbar_layout)
    public RelativeLayout mIrisToolBarLayoutView;

    @BindString(com.galvatro.R.string.some_thing_wrong_message)
    public String mSomeThingWentWrong;

    @BindString(com.galvatro.R.string.publishvideostream_end_livestream_label)
    public String mLiveStreamEndDialogTitle;

    @BindString(com.galvatro.R.string.agora_video_streaming_end_message)
    public String mEndStreamDialogTitleMessage;

    @BindString(com.galvatro.R.string.publishvideostream_video_streaming_failed)
    public String mCreateVideoStreamFailedError;

    @BindString(com.galvatro.R.string.publishvideostream_video_streaming_start_failed)
    public String mStartVideoStreamFailedError;

    @BindString(com.galvatro.R.string.publishvideostream_slow_network_title)
    public String mPublishStreamSlowNetworkTitle;

    @BindString(com.galvatro.R.string.publishvideostream_slow_network_msg)
    public String mPublishStreamSlowNetworkMsg;

    @BindString(com.galvatro.R.string.yes)
    public String mSlowNetworkDialogueYes;

    @BindString(com.galvatro.R.string.no)
    public String mSlowNetworkDialogueNo;

    @Inject
    public AgoraPresenter mAgoraPresenter;

    @Inject
    public AgoraLiveStreamService mAgoraLiveStreamService;

    @Inject
    public FollowUnfollowUserPresenter mFollowUnfollowUserPresenter;

    @Inject
    public AgoraRTMService mAgoraRTMService;

    @BindView(com.galvatro.R.id.viewer_comment_info_layout)
    public RelativeLayout mViewerCommentInfoLayout;

    @Inject
    public StartVideoStreamPresenter mStartVideoStreamPresenter;

    @BindView(com.galvatro.R.id.video_grid_container)
    public VideoGridContainer mVideoGridContainer;

    @BindView(com.galvatro.R.id.post_comment_layout)
    public RelativeLayout mPostCommentLayout;

    @BindView(com.galvatro.R.id.slow_network_main_layout)
    public RelativeLayout mSlowNetworkMainLayout;

    private int agoraUid;

    private int hostUid;

    private boolean isAudioEnabled;

    private boolean isAudioMuted;

    private String channelName;

    private User currentUser;

    private String channelId;

    private boolean broadcasting;

    private boolean isPrivateContent;

    private boolean isBroadcastStarted;

    private float initialCommentLayoutY = 0.0F;

    private int cameraIndex = 0;

    private Unbinder unbinder;

    public LiveStreamingListener listener;

    public String streamId;

    public CloudRecordingConfigResponse cloudRecordingConfig;

    private String recordingResourceId;

    private String recordingSid;

    private String currentChannelName;

    private String rtmToken;

    private long startTimeMillis = 0L;

    private long elapsedTimeMillis = 0L;

    private CardCreationSetting cardCreationSetting;

    private Context context;

    private String broadcasterRtcToken;

    private String channelLabel;

    private AgoraBottomViewFragment bottomViewFragment;

    private Handler uiHandler;

    private LiveStreamingActivity activity;

    private AgoraBroadCasterParticipantsBottomSheetFragment participantsSheet;

    private AgoraCommentListFragment commentListFragment;

    private Card card;

    private Organization organization;

    private boolean isStartStreamRequested;

    private boolean isAudioEnabled2;

    private boolean hasContinuedSlowNetwork;

    public HashMap<Integer, User> broadcasterUsers = new HashMap<>();

    private HashMap<Integer, User> broadcastersById = new HashMap<>();

    private HashMap<Integer, User> activeUsers = new HashMap<>();

    private HashMap<String, User> usersByName = new HashMap<>();

    private boolean isEndDialogShown;

    private ScreenSharingClient screenSharingClient;


    public interface LiveStreamingListener {

        void showError(String errorMessage);

        Organization getOrganization();

        boolean isBroadcaster();

        String getStreamTitle();

        void onEndStreamRequested();

        SessionManagerService getSessionManager();

        Card getCard();

        User getCurrentUser();

    }

    /**
     * Viewer mode shows only the comment info area, starts the timers and fetches viewers. It also
     * records the card id as a live stream, so card must be set.
     */
    public void showViewerMode() {
        mViewerCommentInfoLayout.setVisibility(View.VISIBLE);
        mSlowNetworkMainLayout.setVisibility(View.GONE);
        mInitializeMainLayout.setVisibility(View.GONE);
        mIrisToolBarLayoutView.setVisibility(View.GONE);
        initTimers();
        fetchViewers();
        PresentationUtility.addLiveStreamId(context, card.id);
    }

    public void showNoInternetMessage() {
        showMessage(mNoInternetConnectionMsg);
    }

    /**
     * A failed stream creation turns off the streaming state and the broadcasting flag before the
     * error is shown.
     */
    @Override
    public void hideLoading2 () {
        setStreamingState(false);
        broadcasting = false;
        showMessage(mCreateVideoStreamFailedError);
    }

    @Override
    public void showStreamEnded() {
        setStreamingState(false);
        broadcasting = false;
        showMessage(mStartVideoStreamFailedError);
    }

    @Override
    public void showStreamUrl(String message) {
        if (listener != null) {
            showCardDetail(listener.getCard());
        }
    }

    @Override
    public void showCardDetail(Card card ) {
        // The flag is set even when card is null and nothing else happens.
        isAudioEnabled2 = true;
        if (card != null) {
            this.card = card;
            setStreamingState (true);
            if(this.card.videoStream != null){
                setStreamId(this.card.videoStream.uuid);
            }
            // currentUser must already be set. The host flag is set before the user is stored, so
            // the stored broadcaster entry counts as host.
            currentUser.isHost = true;
            // The user is added to broadcastersById before updateUsersCount, so the count includes
            // the host.
            putUser(currentUser, broadcastersById);
            updateUsersCount();

            // The token request is keyed by the stream's uuid and sends the local Agora uid as a
            // string. For example, uid 1234 is sent as "1234".
            AgoraTokenDetails aTD = new AgoraTokenDetails();
            aTD.uid = String.valueOf(agoraUid);
            // This reads videoStream.uuid without the null check used just above, so a card
            // without a videoStream throws here.
            mAgoraPresenter.getRtcToken(false, this.card.videoStream.uuid , aTD);
            CleverTapUtil.Companion.trackLiveStreamCard(this.card, true);
            CleverTapUtil.trackCreateCard(this.card);
        }
    }

    @Override
    public void onCardAction(String message, Card card ) {
        // Only a broadcaster goes on to card detail. A missing listener or a viewer is treated as
        // a setup failure.
        if (listener != null && listener.isBroadcaster()) {
            if (card == null) {
                card = listener.getCard();
            }
            showCardDetail(card);
        }else{
            handleStreamSetupFailure();
        }
    }

    @Override
    public void showVideoStream(VideoStream VideoStream) {
        // The received stream is not read. Only a liked UpdateCardEvent is posted.
        UpdateCardEvent event = new UpdateCardEvent();
        event.liked = true;
        EventBus.getDefault().post(event);
    }

    public void showParticipantsSheet() {
        // The sheet is shown before it is marked open, and setSheetOpen follows. The keyboard
        // handler checks the open flag to decide whether to move the comment box.
        if (participantsSheet != null) {
            participantsSheet.show(getActivity().getSupportFragmentManager(), participantsSheet.getTag());
            participantsSheet.setParticipantListOpen(true);
            setSheetOpen(true);
        }
    }

    @Override
    public void showCloudRecordingConfig(CloudRecordingConfigResponse response, Card card) {
        this.cloudRecordingConfig = response;
        // Recording starts only when a storage config is present. Without one, the flow goes
        // straight to card detail, falling back to the listener's card when none is passed.
        if (response != null && response.storageConfig != null) {
            startCloudRecording(response,card);
        } else {
            // listener is used without a null check here, unlike in showStreamUrl.
            if (card == null) {
                card = listener.getCard();
            }
            showCardDetail(card);
        }
    }

    @Override
    public void onCloudRecordingStarted(CloudRecordingResponse response) {
        // Only the sid is kept. A null response leaves any earlier recordingSid in place.
        if (response != null) {
            recordingSid = response.sid;
        }
    }

    @Override
    public void showCard(Card card) {
        if (card == null) {
            card = listener.getCard();
        }
        showSelectedCard(card);
    }

    @Override
    public void onRaiseHandError(String message) {
        try {
            if (activity != null) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // A null message throws here. The inner catch logs it, so no error
                            // text is shown.
                            if (message.isEmpty()) {
                                showDefaultError(LiveStreamingFragment.this, mSomeThingWentWrong);
                            } else {
                                showErrorText(LiveStreamingFragment.this, message);
                            }
                        } catch (Exception e) {
                            if (EdDataConstant.LOGGING_ENABLED) {
                                Timber.e("Exception caught in showErrorInToastMessage in run ==>> %s ", e.getMessage());
                            }
                        }
                    }
                });
            }
        } catch (Exception e) {
            if (EdDataConstant.LOGGING_ENABLED) {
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
        // Any last-mile probe result disables video, whatever the result holds.
        mAgoraLiveStreamService.disableVideo();
    }

    @Override
    public void onJoinTokenReady(boolean useGroupToken, AgoraTokenDetails details) {
        // Only the individual (non-group) token is handled here. The steps run in order: apply the
        // RTM token, start the session, request the stream start, register the channel handler,
        // load members, then register the client handler. The channel handler is registered before
        // the member load, so later changes reach onChannelMembersChanged.
        if (details != null && !useGroupToken) {
            rtmToken = details.agoraRtmToken;
            applyRtmToken(rtmToken);
            startLiveSession();
            // card must already be set by showCardDetail, since card is read here without a null
            // check.
            if (card.videoStream != null && mStartVideoStreamPresenter != null) {
                // This records that the start was requested before the call, so the flag is
                // already true even if startStream fails.
                isStartStreamRequested = true;
                mStartVideoStreamPresenter.startStream(card.videoStream.id);
            }
            if (mAgoraRTMService != null) {
                mAgoraRTMService.addChannelEventHandler(channelName, this);
            }
            loadRtmChannelMembers();
            // Unlike the channel handler above, this call has no null check on mAgoraRTMService.
            mAgoraRTMService.addClientEventHandler(this);
        }
    }

    @Override
    public void onChannelMembersChanged() {
        loadRtmChannelMembers();
    }

    public void showStreamInterruptedDialog() {
        try {

            DialogInterface.OnClickListener yesClickListener = (dialog, which) -> onSlowNetworkDialogYes(dialog, which);
            DialogInterface.OnClickListener noClickListener = (dialog, which) -> onSlowNetworkDialogNo(dialog, which);

            DialogBuilderUtil.showAlertDialog(context, mPublishStreamSlowNetworkTitle, mPublishStreamSlowNetworkMsg, mSlowNetworkDialogueYes,
                    mSlowNetworkDialogueNo, yesClickListener, noClickListener, true, currentUser != null ? currentUser.organizationId : 0);

            // The flag is set only after the dialog call returns, so an exception in
            // showAlertDialog leaves it false.
            hasContinuedSlowNetwork = true;
        } catch (Exception e) {
            if (EdDataConstant.LOGGING_ENABLED) {
                Timber.e("Exception caught in showStreamInterruptedDialog ==>> %s ", e.getMessage());
            }
        }
    }

    public void showEndStreamDialog() {
        try {
            Context reference = context;
            String title = mLiveStreamEndDialogTitle;
            String message = mEndStreamDialogTitleMessage;
            String yesLabel = mYes;
            String noLabel = mNoLabel;

            DialogInterface.OnClickListener yesClickListener = (dialog, which) -> onEndDialogConfirm(dialog, which);
            DialogInterface.OnClickListener noClickListener = (dialog, which) -> onLeaveDialogDismiss(dialog, which);

            DialogBuilderUtil.showAlertDialog(reference, title, message, yesLabel,
                    noLabel, yesClickListener, noClickListener, true, currentUser != null ? currentUser.organizationId : 0);
            // The flag is set only if showAlertDialog did not throw.
            isEndDialogShown = true;
        } catch (Exception e) {
            if (EdDataConstant.LOGGING_ENABLED) {
                Timber.e("Exception caught in showEndStreamDialog ==>> %s ", e.getMessage());
            }
        }
    }

    @Override
    public void onCloseStreamClicked() {
        closeStream();
    }

    @Override
    public void onGridItemClicked(User user) {
        if (user != null && currentUser != null) {
            // The grid's own copy of the user is preferred. The tapped user is used only when the
            // grid has none for that id.
            User gridUser = getGridItemUser(user.id, false);
            if (gridUser == null) {
                gridUser = user;
            }
            FragmentActivity fragmentActivity = getActivity();
            // organization and card.author must be set before any grid tap, since neither is
            // null-checked.
            int organizationId = organization.id;
            // Authorship is decided by comparing the card author's id with the grid user's uid
            // field, not with its id.
            boolean isAuthor = card.author.id == gridUser.uid;
            DialogBuilderUtil.showUserProfileDialog(fragmentActivity, context, gridUser, organizationId, isAuthor,
                    currentUser.id == user.id, currentUser, new LiveStreamDialogListener() {
                @Override
                public Single onFollowToggle(User user, boolean follow) {
                    // follow=true follows the user and false unfollows. Both calls pass the
                    // logged-in user's id and the same screen-type tag.
                    if (follow) {
                        LiveStreamingFragment fragment = LiveStreamingFragment.this;
                        return fragment.mFollowUnfollowUserPresenter.followUser(user.id,
                                LiveStreamingFragment.getLoggedInUser(fragment).id, "livestream_viewer_screen_type_follow");
                    }
                    LiveStreamingFragment fragment = LiveStreamingFragment.this;
                    return fragment.mFollowUnfollowUserPresenter.unfollowUser(user.id,
                            LiveStreamingFragment.getLoggedInUser(fragment).id, "livestream_viewer_screen_type_follow");
                }
            });
        }
    }

    @Override
    public void onUserJoined(int uid, int elapsed) {
        LiveStreamingFragment fragment = LiveStreamingFragment.this;
        activity.runOnUiThread(() -> fragment.handleUserJoined(uid));
    }

    @Override
    public void onUserLeftChannel(int uid, int userFlag) {
        LiveStreamingFragment fragment = LiveStreamingFragment.this;
        activity.runOnUiThread(() -> fragment.handleUserLeft(uid, userFlag));
    }

    @Override
    public void onUserMuted(int uid) {
        LiveStreamingFragment fragment = LiveStreamingFragment.this;
        activity.runOnUiThread(() -> fragment.handleConnectionQuality(uid));
    }

    // Mirrors remote video state changes in the video grid
    @Override
    public void onRemoteVideoStateChanged(int uid, int state, int reason, int elapsed) {
        // Agora calls these handlers off the main thread, so every view change is posted to the
        // activity's UI thread. A null activity throws before anything is posted.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // On the broadcaster's screen, state changes for the host's own remote uid are
                // dropped, so the grid tile for the host is left alone; uid 0 and the local uid
                // still pass through.
                if (LiveStreamingFragment.isBroadcasterView(LiveStreamingFragment.this)
                        && uid != LiveStreamingFragment.getLocalUserId(LiveStreamingFragment.this)) {
                    if (uid != 0 && uid == LiveStreamingFragment.getHostUid(LiveStreamingFragment.this)) {
                        return;
                    }
                }
                // A stopped state (0) with reason 3 or 5 marks the tile's video as muted and ends
                // handling, so the checks below never see that event.
                if (state == 0) {
                    if (reason == 3 || reason == 5) {
                        LiveStreamingFragment.forwardSetGridVideoMuted(LiveStreamingFragment.this, uid, true);
                        return;
                    }
                }
                if (state == 1) {
                    VideoGridContainer gridContainer = LiveStreamingFragment.this.mVideoGridContainer;
                    if (gridContainer != null) {
                        gridContainer.onRemoteVideoStarting(uid);
                    }
                } else if (state == 2) {
                    // While decoding (2), only reasons 4 and 6 clear the muted flag set by reasons
                    // 3 and 5 above. Other decoding reasons leave the tile unchanged.
                    if (reason == 4 || reason == 6) {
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
                // This uses the same reason pairs as the video callback. A mute (3 or 5) and an
                // unmute (4 or 6) are applied both to the grid tile and to the participants list,
                // so the two stay in step.
                if (state == 0) {
                    if (reason == 3 || reason == 5) {
                        LiveStreamingFragment.forwardSetGridAudioMuted(LiveStreamingFragment.this, uid, true);
                        LiveStreamingFragment.forwardParticipantMuteState(LiveStreamingFragment.this, uid, true);
                        return;
                    }
                }
                // A starting state (1) with reason 0 is skipped, so the grid is only told about
                // audio starting when a specific reason is given.
                if (state == 1 && reason != 0) {
                    VideoGridContainer gridContainer = LiveStreamingFragment.this.mVideoGridContainer;
                    if (gridContainer != null) {
                        gridContainer.onRemoteAudioStarting(uid);
                    }
                } else if (state == 2) {
                    if (reason == 4 || reason == 6) {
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
            // switches the client role to 2. It then pushes the saved camera and microphone flags
            // to the bottom bar and to the screen-sharing client.
            if (isCoHostToken) {
                broadcasterRtcToken = details.agoraRtcToken;

                if (mAgoraRTMService != null) {
                    mAgoraRTMService.clearSession();
                }

                mAgoraLiveStreamService.setClientRole(2);
                // isAudioEnabled holds the video toggle and isAudioMuted the microphone toggle, as
                // read in startBroadcast. The names do not match the values they carry.
                bottomViewFragment.setVideoActivated(isAudioEnabled);
                bottomViewFragment.setMicrophoneActivated(isAudioMuted);
                screenSharingClient.setVideoEnabled(isAudioEnabled);

                isBroadcastStarted = true;

            } else {
                // Despite its name, currentChannelName holds the RTC token. It is passed as the
                // token argument of joinChannel, and the real channel name is channelName.
                currentChannelName = details.agoraRtcToken;
                if (mAgoraLiveStreamService != null) {
                    mAgoraLiveStreamService.joinChannel(currentChannelName, channelName, null, agoraUid);
                }

                if (mAgoraPresenter != null) {
                    AgoraTokenDetails aTD = new AgoraTokenDetails();
                    aTD.uid = String.valueOf(agoraUid);

                    // The RTM token is requested only after the join call is issued. Its result
                    // arrives in onJoinTokenReady, which starts the live session.
                    mAgoraPresenter.getRtmToken(false, channelName, aTD);
                }
            }
        }
    }

    @Override
    public void renewRtmToken(String token) {
        // The incoming token is not used. A fresh RTC token is requested for channelName under
        // this client's uid.
        AgoraTokenDetails aTD = new AgoraTokenDetails();
        aTD.uid = String.valueOf(agoraUid);
        mAgoraPresenter.refreshRtcToken(false, channelName, aTD);
    }

    /**
     * A broadcaster token renewal goes to the screen-sharing client. Any other renewal replaces
     * the main RTC token and renews the engine's token.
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

    public void showBottomSheetDialog() {
        if (bottomViewFragment != null) {
            bottomViewFragment.showEndLiveSheet();
        }
    }

    /**
     * A preview reads the current camera and microphone toggles from the bottom bar and starts
     * screen sharing with them. A non-preview call restores the saved media state instead.
     */
    public void startBroadcast(boolean isPreview) {
        if (isPreview) {
            isAudioEnabled = bottomViewFragment.isVideoActivated();
            isAudioMuted = bottomViewFragment.isMicrophoneActivated();

            // currentChannelName here is the RTC token from onCoHostTokenReady, and rtmToken is
            // the one stored in onJoinTokenReady. Both must already be set.
            screenSharingClient.startScreenSharing(context, channelLabel, currentChannelName,  rtmToken,  channelName, hostUid,  isAudioEnabled, isAudioMuted);
        } else {
            restoreMediaState();
        }
    }

    @Override
    public void onNetworkQualityChanged(int networkQuality, int downLinkSpeed,  int uplinkSpeed) {
        LiveStreamingFragment fragment = LiveStreamingFragment.this;
        // The three network values are handed unchanged to the UI thread.
        activity.runOnUiThread(() -> fragment.handleStreamStatusUpdate(networkQuality, downLinkSpeed,uplinkSpeed));
    }

    // Keeps the comment box just above the soft keyboard
    @Override
    public void onKeyboardHeightChanged(int height, int orientation) {
        try {
            // Keyboard movement is ignored while the participants list is open. A null
            // participantsSheet or bottomViewFragment throws here, and the catch below only logs
            // it.
            if (!participantsSheet.isParticipantListOpen()) {
                // Zero doubles as "not yet recorded", so the resting Y is captured on the first
                // keyboard event; a layout whose resting Y really is 0 is simply re-read on each
                // event.
                if (initialCommentLayoutY == 0) {
                    initialCommentLayoutY = mPostCommentLayout.getY();
                }
                // A height of zero or less means the keyboard has closed, so the comment box
                // returns to its recorded position and comment mode is shown again.
                if (height <= 0) {
                    mPostCommentLayout.setY(initialCommentLayoutY);
                    bottomViewFragment.setCommentModeVisible(true);
                } else {
                    mPostCommentLayout.setY(cameraIndex - height - mPostCommentLayout.getHeight());
                }
            }
        } catch (Exception e) {

            if (EdDataConstant.LOGGING_ENABLED) {
                Timber.e("Exception caught in onKeyboardHeightChanged ==> %s ", e.getMessage());
            }
        }
    }

    @Override
    public void onRtcStatsReceived(IRtcEngineEventHandler.RtcStats rtcStats) {
        LiveStreamingFragment fragment = LiveStreamingFragment.this;
        // Every stats callback can stop an active broadcast. The stats themselves are not read.
        activity.runOnUiThread(() -> fragment.stopBroadcastIfActive());
    }

    @Override
    public void onClickMoreOptions() {
        showMoreOptionsSheet();
    }

    public LanguageListItemsEntity getCardLanguage(Card card) {
        // The language list is reloaded from the raw resource on every call. The first entry whose
        // server code matches the card language, ignoring case, wins. A null card, null language,
        // missing list or no match returns null.
        LanguageListEntity languageList = DataUtils.loadLanguageList(context, com.galvatro.R.raw.language_list);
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

    @Override
    public void onParticipantsSheetDismissed() {
        setSheetOpen(false);
    }

    @Override
    public void onStreamSetupError(String message) {
        handleStreamSetupFailure();
    }

    public String getFormattedDuration() {
        return Utils.formatDuration(elapsedTimeMillis);
    }

    public int getActiveUserCount() {
        return activeUsers.size();
    }

    @Override
    public void onUploadFailed(boolean flag) {
        showMessage(mUploadFailureMessage);
    }

    public String getStreamId() {
        return streamId;
    }

    public int getCommentCount() {
        // commentListFragment must be set, or this throws.
        return commentListFragment.getCommentCount();
    }

    public int getUsersByNameCount() {
        return usersByName.size();
    }

    public int getBroadcasterUserCount() {
        return broadcasterUsers.size();
    }

    /**
     * The initialize view is shown before video is enabled.
     */
    public void startBroadcasting() {
        showInitializeView();
        setStreamingState (true);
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

    @OnClick(com.galvatro.R.id.live_stream_setting_action)
    public void liveStreamSettingAction() {
        // The settings object is created once and reused, so values chosen on earlier visits carry
        // over. Only the privacy flag is refreshed from this screen.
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
}
