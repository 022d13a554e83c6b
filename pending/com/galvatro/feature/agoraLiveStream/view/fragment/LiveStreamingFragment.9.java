package com.galvatro.feature.agoraLiveStream.view.fragment;
import android.content.Context;
import android.content.pm.PackageManager;
import androidx.appcompat.widget.AppCompatEditText;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;
import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.CardCreationSetting;
import com.galvatro.domain.model.CloudRecordingConfigResponse;
import com.galvatro.domain.model.Comment;
import com.galvatro.domain.model.Filestack;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.PostInsight;
import com.galvatro.domain.model.RtmHistoricalMessage;
import com.galvatro.domain.model.RtmMessageHistory;
import com.galvatro.domain.model.User;
import com.galvatro.domain.model.VideoStreamPreSigned;
import com.galvatro.domain.model.VideoStreamViewer;
import com.galvatro.domain.model.agora.AgoraTokenDetails;
import com.galvatro.domain.model.agora.CloudRecordingResponse;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.feature.agoraLiveSteamViewer.presenter.AgoraPresenter;
import com.galvatro.feature.agoraLiveSteamViewer.view.AgoraLiveStreamBroadcasterView;
import com.galvatro.feature.agoraLiveStream.GridItemListener;
import com.galvatro.feature.agoraLiveStream.misc.rtm.RtmChannelEventHandler;
import com.galvatro.feature.agoraLiveStream.misc.rtm.RtmClientEventHandler;
import com.galvatro.feature.agoraLiveStream.misc.screenSharing.AgoraLiveStreamBottomSheetDialog;
import com.galvatro.feature.agoraLiveStream.view.CommentDetailsCallback;
import com.galvatro.feature.agoraLiveStream.view.UserDetailsCallback;
import com.galvatro.feature.agoraLiveStream.view.activity.LiveStreamingActivity;
import com.galvatro.feature.agoraLiveStream.view.misc.EventHandler;
import com.galvatro.feature.liveStreamViewerV2.view.view.LiveStreamView;
import com.galvatro.feature.publishVideoStreaming.presenter.CreateVideoStreamPresenter;
import com.galvatro.feature.publishVideoStreaming.presenter.FollowUnfollowUserPresenter;
import com.galvatro.feature.publishVideoStreaming.presenter.PingVideoStreamServerPresenter;
import com.galvatro.feature.publishVideoStreaming.presenter.StartVideoStreamPresenter;
import com.galvatro.feature.publishVideoStreaming.presenter.StopVideoStreamingPresenter;
import com.galvatro.feature.publishVideoStreaming.presenter.VideoStreamViewersPresenter;
import com.galvatro.feature.publishVideoStreaming.view.PublishVideoStreamingView;
import com.galvatro.service.AgoraRTMService;
import com.galvatro.util.DialogBuilderUtil;
import com.galvatro.util.KeyboardHeightProvider;
import com.galvatro.util.OrganizationUtil;
import com.galvatro.view.LoadDataFragment;

import io.agora.rtc.IRtcEngineEventHandler;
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

import javax.inject.Inject;
import rx.Single;

import timber.log.Timber;

public class LiveStreamingFragment extends LoadDataFragment implements EventHandler, RtmClientEventHandler,
        RtmChannelEventHandler, AgoraLiveStreamBroadcasterView, PublishVideoStreamingView,
        LiveStreamView, AgoraTopViewFragment.TopViewListener, AgoraBottomViewFragment.BottomViewListener,
        AgoraBroadCasterParticipantsBottomSheetFragment.Listener, AgoraCommentListFragment.Listener,
        GridItemListener, KeyboardHeightProvider.KeyboardHeightObserver {

    @Inject
    public AgoraRTMService mAgoraRTMService;

    @Inject
    public AgoraPresenter mAgoraPresenter;
    @Inject
    public StartVideoStreamPresenter mStartVideoStreamPresenter;
    @Inject
    public CreateVideoStreamPresenter mCreateVideoStreamPresenter;
    @Inject
    public StopVideoStreamingPresenter mStopVideoStreamingPresenter;
    @Inject
    public PingVideoStreamServerPresenter mPingVideoStreamServerPresenter;
    @Inject
    public VideoStreamViewersPresenter mVideoStreamViewersPresenter;
    @Inject
    public FollowUnfollowUserPresenter mFollowUnfollowUserPresenter;
    @BindString(R.string.alert)
    public String mAlertText;
    @BindString(R.string.private_livestream_alert_message)
    public String mPrivateLiveStreamAlertMessage;
    @BindString(R.string.yes)
    public String mSlowNetworkDialogueYes;
    @BindString(R.string.no)
    public String mSlowNetworkDialogueNo;
    @BindString(R.string.fields_are_required)
    public String mValidationMsg;
    @BindString(R.string.tag_static_text)
    public String mTagsLabel;
    @BindView(R.id.stream_title_text_layout)
    public AppCompatEditText mStreamTitleView;
    public String message;
    @BindString(R.string.enter_stream_title_message)
    public String mEmptyStreamTitleMessage;

    public PostInsight postInsight;
    public HashMap<Integer, User> broadcasterUsers = new HashMap<>();
    public LiveStreamingListener listener;
    public CloudRecordingConfigResponse cloudRecordingConfig;
    public AgoraLiveStreamBottomSheetDialog bottomSheetDialog;
    private Context context;
    private Unbinder unbinder;
    private LiveStreamingActivity activity;
    private Card card;
    private String appId;
    private String accessToken;
    private int agoraUid;
    private String channelName;
    private String streamToken;
    private int lastEventIndex = 0;
    private Organization organization;
    private boolean isSlowNetworkShown;
    private HashMap<String, ArrayList<Integer>> selectedIds;
    private User currentUser;
    private CardCreationSetting cardCreationSetting;
    private KeyboardHeightProvider keyboardHeightProvider;
    /**
     * Single background thread used to schedule the delayed comment-history polls; once shut down
     * it is not recreated here.
     */
    public ScheduledExecutorService scheduledExecutor = Executors.newSingleThreadScheduledExecutor();
    private HashMap<Integer, User> activeUsers = new HashMap<>();
    private HashMap<Integer, User> broadcastersById = new HashMap<>();
    private HashMap<String, User> usersByName = new HashMap<>();
    private boolean isBroadcastStarted;
    private boolean isSlowNetworkDialogShown = false;
    private boolean isEndDialogShown = false;
    private boolean isFirstLoad = true;

    @Override
    public void onDestroyView() {
        try {
            super.onDestroyView();
            // Teardown is skipped while a broadcast is running, so the presenters stay alive and
            // the view bindings are not released until isBroadcastStarted is false.
            if (!isBroadcastStarted) {
                if (mPingVideoStreamServerPresenter != null) {
                    mPingVideoStreamServerPresenter.destroy();
                }

                if (mCreateVideoStreamPresenter != null) {
                    mCreateVideoStreamPresenter.destroy();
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
     * RTM callbacks arrive off the main thread, so every map and view update is posted to the UI
     * thread.
     */
    @Override
    public void onMemberJoined(RtmChannelMember member) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    LiveStreamingFragment.loadUserDetails(LiveStreamingFragment.this, member.getUserId(), true,
                            new UserDetailsCallback() {
                        @Override
                        public void onUserDetailsLoaded(User user) {
                            // Users that failed to load or have an id of 0 or less are ignored
                            // entirely, and the count is not refreshed for them.
                            if (user != null && user.id > 0) {
                                // The card author is only flagged as host and is never added to
                                // the broadcaster or on-stage maps.
                                if (LiveStreamingFragment.getHostCard(LiveStreamingFragment.this).author.id == user.id) {
                                    user.isHost = true;
                                } else if (!LiveStreamingFragment.forwardIsParticipantRequested(LiveStreamingFragment.this,
                                        user.id)) {
                                    LiveStreamingFragment.updateUserMap(LiveStreamingFragment.this, user,
                                            broadcasterUsers);
                                    LiveStreamingFragment.updateUserMap(LiveStreamingFragment.this, user,
                                            LiveStreamingFragment.getOnStageUsers(LiveStreamingFragment.this));
                                    if (LiveStreamingFragment.getParticipantsSheet(LiveStreamingFragment.this) != null) {
                                        LiveStreamingFragment.getParticipantsSheet(LiveStreamingFragment.this)
                                                .setOnStageUsers(
                                                        LiveStreamingFragment.getOnStageUsers(LiveStreamingFragment.this));
                                    }
                                }

                                LiveStreamingFragment.refreshUsersCount(LiveStreamingFragment.this);
                            }
                        }

                        @Override
                        public void onUserDetailsFailed() {
                            LiveStreamingFragment.refreshUsersCount(LiveStreamingFragment.this);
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

    @Override
    public void onMemberLeft(RtmChannelMember member) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    String userId = member.getUserId();
                    User user = new User();
                    // parseInt throws on a non-numeric RTM user id; the catch below then drops the
                    // whole leave event and no map is updated.
                    user.id = Integer.parseInt(userId);

                    LiveStreamingFragment fragment = LiveStreamingFragment.this;
                    // A departing member is removed from all three lists, on stage, raised hand
                    // and viewers, because the member may be in any of them.
                    LiveStreamingFragment.removeUserFromMap(fragment, user.id,
                            LiveStreamingFragment.getOnStageUsers(fragment));
                    LiveStreamingFragment.removeUserFromMap(fragment, user.id,
                            LiveStreamingFragment.getRaisedHandUsers(fragment));
                    LiveStreamingFragment.removeUserFromMap(fragment, user.id,
                            LiveStreamingFragment.getViewerUsers(fragment));
                    if (LiveStreamingFragment.getParticipantsSheet(fragment) != null) {
                        LiveStreamingFragment.getParticipantsSheet(fragment)
                                .setRaisedHandUsers(LiveStreamingFragment.getRaisedHandUsers(fragment));
                        LiveStreamingFragment.getParticipantsSheet(fragment)
                                .setViewerUsers(LiveStreamingFragment.getViewerUsers(fragment));
                        LiveStreamingFragment.getParticipantsSheet(fragment)
                                .setOnStageUsers(LiveStreamingFragment.getOnStageUsers(fragment));
                    }

                    LiveStreamingFragment.refreshUsersCount(fragment);
                } catch (Exception ex) {
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.e("Exception caught in onMemberLeft %s ==>> ", ex.getMessage());
                    }
                }
            }
        });
    }

    @Override
    public void onMessageReceived(RtmMessage rtmMessage, String peerId) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Peer messages with no text object or no sender id are dropped.
                if (rtmMessage != null && peerId != null) {
                    LiveStreamingFragment.forwardQeAction(LiveStreamingFragment.this, rtmMessage.getText(), peerId);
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
        // Only request codes 2, 3 and 5 are handled here; results for any other code are passed to
        // the superclass and otherwise ignored.
        if (requestCode == 2
                || requestCode == 3
                || requestCode == 5) {
            try {
                // A grant re-runs checkPermissions so the next missing permission is requested in
                // turn; only the first entry of grantResults is inspected.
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

    @Override
    public void onResume() {
        try {
            super.onResume();
            // The keyboard observer is attached only once, on the first resume after injection has
            // happened.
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
     * The RTM token is requested again for the same channel and Agora uid; the uid is sent as its
     * decimal string form.
     */
    @Override
    public void onTokenExpired() {
        if (mAgoraPresenter != null) {
            AgoraTokenDetails agoraTokenDetails = new AgoraTokenDetails();
            agoraTokenDetails.uid = String.valueOf(agoraUid);
            mAgoraPresenter.getRtmToken(false, channelName, agoraTokenDetails);
        }
    }

    @OnClick(R.id.start_stream_view)
    public void performLiveStream() {
        if (mStreamTitleView != null) {
            message = mStreamTitleView.getText().toString().trim();
        }
        // A title made only of whitespace is trimmed to an empty string and counts as missing.
        if (message == null || message.length() == 0) {
            showMessage(mEmptyStreamTitleMessage);
        } else {
            // When the organization requires tags, starting is blocked until the card settings
            // hold at least one tag; the dialog leads back to the settings screen.
            if (OrganizationUtil.isSmartCardTagsMandatory(organization) && (cardCreationSetting == null || cardCreationSetting.mTags == null || cardCreationSetting.mTags.size() <= 0)) {
                DialogBuilderUtil.showValidationAlertDialog(context, currentUser != null ? currentUser.organizationId : 0, String.format(mValidationMsg, mTagsLabel), () -> onLiveStreamSettingClick(), false, false);
                return;
            }
            // get("Group") and get("Channel") are dereferenced without a null check, so a
            // non-empty map must contain both keys or this throws.
            if (selectedIds != null && selectedIds.size() > 0 && (selectedIds.get("Group").size() > 0 || selectedIds.get("Channel").size() > 0)) {

                showParticipantsWarning();
            } else {
                DialogBuilderUtil.showAlertDialog(context, mAlertText,
                        mPrivateLiveStreamAlertMessage,
                        mSlowNetworkDialogueYes,
                        mSlowNetworkDialogueNo,
                        (dialog, which) -> onConfirmStartStream(dialog, which),
                        (dialog, which) -> onDeclineStartStream(dialog, which), true, currentUser != null ? currentUser.organizationId : 0);
            }
        }
    }

    /**
     * The recording uuid becomes the stream id and is copied onto postInsight, which must already
     * hold a videoStream here.
     */
    @Override
    public void showCloudRecordingSettings(CloudRecordingConfigResponse response) {
        if (response != null) {
            setStreamId(response.uuid);
            cloudRecordingConfig = response;
            postInsight.videoStream.uuid = response.uuid;
        }

        // Cloud recording starts only when a storage config was returned; otherwise the post is
        // published straight away without a recording.
        if (response != null && response.storageConfig != null) {
            startCloudRecording(response, null);
        } else {
            publishPostInsight();
        }
    }

    @Override
    public void showRecordingForCard(CloudRecordingResponse response, Card card) {
        if (response != null) {
            // The recording resource id is kept in accessToken.
            accessToken = response.resourceId;
        }

        // Broadcasters go to the card detail, falling back to the listener's card when none is
        // passed; others publish the post.
        if (listener != null && listener.isBroadcaster()) {
            showCardDetail(card == null ? listener.getCard() : card);
        } else {
            publishPostInsight();
        }
    }

    @OnClick(R.id.continue_button)
    public void slowNetworkContinueButtonClick() {
        // The flag is set after the check, so only the first tap starts streaming and later taps
        // do nothing.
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

    @Override
    public void onLocalTokenUpdated(String token){
        try {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LiveStreamingFragment fragment = LiveStreamingFragment.this;
                    LiveStreamingFragment.forwardMeAction(fragment, token,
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
     * The position argument is used directly as a broadcasterUsers key; for the local user it is
     * replaced by the Agora uid. An unknown key returns null.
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
                // The counter is checked before it is incremented, so with values 0 through 20
                // allowed a single fetch can be rescheduled up to 21 times before the result is
                // taken as final.
                lastEventIndex = lastEventIndex + 1;
                // A null resourceId keeps the previous streamToken, so the next poll reuses the
                // last known resource.
                if (rtmMessageHistory.resourceId != null) {
                    streamToken = rtmMessageHistory.resourceId;
                }

                scheduleFetchComments();
            } else {
                // Leaving the polling branch clears the resource id and resets the counter, so the
                // next history request starts a fresh poll sequence from zero.
                streamToken = null;
                lastEventIndex = 0;
                if (rtmMessageHistory != null && rtmMessageHistory.messages != null) {
                    for (RtmHistoricalMessage eachEvent : rtmMessageHistory.messages) {
                        if (eachEvent != null && eachEvent.payload != null && eachEvent.source != null) {
                            processHistoryMessage(eachEvent.payload, eachEvent.source);
                        }
                    }
                }
                fetchCommentsFromHistory(rtmMessageHistory, new CommentDetailsCallback() {
                    @Override
                    public void onCommentsReceived(List<Comment> comments) {
                        LiveStreamingFragment fragment = LiveStreamingFragment.this;
                        // Received comments advance the offset by their count, e.g. an offset of
                        // 30 plus 12 comments gives 42, and then the stream view is refreshed.
                        if (comments.size() > 0) {
                            LiveStreamingFragment.getCommentListFragment(fragment).addCommentList(comments);
                            LiveStreamingFragment.setCommentOffset(fragment,
                                    LiveStreamingFragment.getCommentOffset(fragment) + comments.size());
                            LiveStreamingFragment.updateStreamViewFor(fragment);
                        } else if (rtmMessageHistory != null && rtmMessageHistory.messages != null
                                && rtmMessageHistory.messages.size() > 10) {
                            LiveStreamingFragment.setCommentOffset(fragment,
                                    LiveStreamingFragment.getCommentOffset(fragment) + rtmMessageHistory.messages.size());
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

    @Override
    public void showCardPreview(Card card) {
        // The card is stored first because the settings, access-id and stream-detail steps that
        // follow read from it in this order.
        this.card = card;
        populateCardSettings(this.card);
        addCardAccessIds(this.card);
        updateCardStreamDetails();
    }

    @Override
    public void onUserJoined(User user) {
        handleUserJoined(user);
    }

    public boolean isEndDialogShown() {
        return isEndDialogShown;
    }

    /**
     * Channel messages are marked false when forwarded, while the local-token path above passes
     * true for the local user's own id.
     */
    @Override
    public void onMessageReceived(RtmMessage rtmMessage, RtmChannelMember member) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (rtmMessage != null && member != null) {

                    LiveStreamingFragment.forwardMeAction(LiveStreamingFragment.this, rtmMessage.getText(),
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
    public void onRecordingStarted(CloudRecordingResponse cloudRecordingResponse) {

    }

    @Override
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

    @Override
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

    @Override
    public Single followUser(User user, boolean isFollowing) {
        return null;
    }

    @Override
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

    @Override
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

    /**
     * Host-provided callbacks for user, organization, session, card and the broadcaster role.
     */
    public interface LiveStreamingListener {

        User getCurrentUser();

        void showError(String error);

        SessionManagerService getSessionManager();

        Organization getOrganization();

        String getStreamTitle();

        void onEndStreamRequested();

        boolean isBroadcaster();

        Card getCard();
    }

}
