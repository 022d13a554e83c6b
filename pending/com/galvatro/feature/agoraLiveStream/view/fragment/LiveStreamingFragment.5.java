package com.galvatro.feature.agoraLiveStream.view.fragment;
import android.Manifest;
import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import butterknife.BindString;
import butterknife.BindView;
import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.CardCreationSetting;
import com.galvatro.domain.model.Channel;
import com.galvatro.domain.model.CloudRecordingConfigResponse;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.PostInsight;
import com.galvatro.domain.model.RtmMessagePayload;
import com.galvatro.domain.model.TeamListItem;
import com.galvatro.domain.model.User;
import com.galvatro.domain.model.agora.AgoraTokenDetails;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.feature.agoraLiveSteamViewer.presenter.AgoraPresenter;
import com.galvatro.feature.agoraLiveSteamViewer.view.AgoraLiveStreamBroadcasterView;
import com.galvatro.feature.agoraLiveStream.GridItemListener;
import com.galvatro.feature.agoraLiveStream.misc.rtm.RtmChannelEventHandler;
import com.galvatro.feature.agoraLiveStream.misc.rtm.RtmClientEventHandler;
import com.galvatro.feature.agoraLiveStream.misc.screenSharing.ScreenSharingClient;
import com.galvatro.feature.agoraLiveStream.view.UserDetailsCallback;
import com.galvatro.feature.agoraLiveStream.view.activity.LiveStreamingActivity;
import com.galvatro.feature.agoraLiveStream.view.misc.AgoraUtility;
import com.galvatro.feature.agoraLiveStream.view.misc.EventHandler;
import com.galvatro.feature.agoraLiveStream.view.misc.VideoGridContainer;
import com.galvatro.feature.liveStreamViewerV2.view.view.LiveStreamView;
import com.galvatro.feature.publishVideoStreaming.presenter.CreateVideoStreamPresenter;
import com.galvatro.feature.publishVideoStreaming.view.PublishVideoStreamingView;
import com.galvatro.service.AgoraLiveStreamService;
import com.galvatro.service.AgoraRTMService;
import com.galvatro.util.KeyboardHeightProvider;
import com.galvatro.util.LikeAnimationHelper;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.SystemUtil;
import com.galvatro.util.UserPermissionUtil;
import com.galvatro.view.LoadDataFragment;
import io.agora.rtm.RtmChannelMember;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Android fragment for the Agora live stream screen, used by both broadcasters and viewers. It
 * handles RTC engine events, RTM channel and peer messages, the video grid, and the title, channel
 * and group fields used when publishing the stream card.
 */
public class LiveStreamingFragment extends LoadDataFragment implements EventHandler,
        RtmClientEventHandler, RtmChannelEventHandler, AgoraLiveStreamBroadcasterView,
        PublishVideoStreamingView, LiveStreamView,
        AgoraTopViewFragment.TopViewListener, AgoraBottomViewFragment.BottomViewListener,
        AgoraBroadCasterParticipantsBottomSheetFragment.Listener, AgoraCommentListFragment.Listener,
        GridItemListener, KeyboardHeightProvider.KeyboardHeightObserver {

    @BindView(R.id.tv_cardCreationV2_title)
    public AppCompatTextView mScreenTitleTextView;
    @BindString(R.string.create_card_live_stream)
    public String mLiveStreamLabel;
    @BindView(R.id.video_grid_container)
    public VideoGridContainer mVideoGridContainer;
    @BindView(R.id.iris_info_layout)
    public RelativeLayout mIrisInfoLayoutView;
    @BindView(R.id.progress_bar)
    public ProgressBar mProgressBar;
    @BindView(R.id.stream_title_text_layout)
    public AppCompatEditText mStreamTitleView;
    @BindView(R.id.edt_liveStreamV2_titleField)
    public AppCompatEditText mEdtLSTitleFieldV2;
    @BindView(R.id.live_stream_channel_view)
    public AppCompatButton mLiveStreamChannelButtonView;
    @BindView(R.id.live_stream_group_view)
    public AppCompatButton mLiveStreamGroupButtonView;
    public LiveStreamingListener listener;
    @Inject
    public AgoraPresenter mAgoraPresenter;
    @Inject
    public AgoraLiveStreamService mAgoraLiveStreamService;
    @Inject
    public AgoraRTMService mAgoraRTMService;
    @BindString(R.string.camera_permission_denied)
    public String mCameraPermissionDeniedMsg;
    @BindString(R.string.grant)
    public String mGrant;
    @BindString(R.string.cancel)
    public String mCancelMsg;
    @Inject
    public CreateVideoStreamPresenter mCreateVideoStreamPresenter;
    @BindString(R.string.permission_denied_message)
    public String mPermissionDeniedMessage;
    @BindString(R.string.screen_label_channel)
    public String mChannelNameText;
    @BindString(R.string.my_team)
    public String mMyTeamName;
    /**
     * Keyed by integer Agora uid. updateUserJobTitle looks entries up by user.profile.id, so the
     * keys must be profile ids for that update to land.
     */
    public HashMap<Integer, User> broadcasterUsers = new HashMap<>();
    public String message;
    public CloudRecordingConfigResponse cloudRecordingConfig;
    private LiveStreamingActivity activity;
    private User currentUser;
    private String appId;
    private String streamToken;
    private String channelLabel;
    private String channelId;
    private AgoraCommentListFragment commentListFragment;
    private AgoraTopViewFragment topViewFragment;
    private int commentCount = 0;
    private int pageOffset = 0;
    private Card card;
    private Context context;
    private int agoraUid;
    /**
     * Both maps are read with the keys "Channel" and "Group", and the code assumes both lists
     * already exist. A missing key throws a NullPointerException in loadInitialStreamData and
     * removeMyTeam.
     */
    private HashMap<String, ArrayList<String>> selectedNames;
    private HashMap<String, ArrayList<Integer>> selectedIds;
    private CardCreationSetting cardCreationSetting;
    private boolean broadcasting;
    private String accessToken;
    private Handler participantHandler;
    private Runnable pingRunnable;
    private String streamChannelName;
    private ScreenSharingClient mScreenShareClient;
    private boolean isBroadcastStarted;
    private String broadcasterRtcToken;
    /**
     * These are keyed by Agora uid, while usersByName is keyed by the RTM sender id. The size of
     * usersByName is shown as the like count.
     */
    private HashMap<Integer, User> activeUsers = new HashMap<>();
    private HashMap<Integer, User> broadcastersById = new HashMap<>();
    /**
     * Likes go in keyed by sender id, so repeat likes from the same sender count once. The size
     * stays the number of distinct likers, not the number of likes.
     */
    private HashMap<String, User> usersByName = new HashMap<>();
    private LikeAnimationHelper likeAnimationHelper;

    public interface LiveStreamingListener {
        void onStreamClosed();

        void updateTitle(String title);

        User getUser();

        Organization getOrganization();

        SessionManagerService getSessionManager();

        Card getCard();

        String getStreamId();

        boolean isBroadcaster();
    }

    private void refreshGridLayout(boolean isHostStreaming) {
        mVideoGridContainer.refreshLayout(isHostStreaming);
    }

    /**
     * Feeds members already in the channel through the same path as live joins, so their handling
     * matches. An empty list does nothing, and a null list throws.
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
     * Only payloads of type "action" are handled. A null type counts as empty, and a null or
     * unknown action is ignored.
     */
    private void handleJsonPeerMessage(final User user, final String senderId,
                                       final String message, final boolean isSelf) {
        RtmMessagePayload payload = AgoraUtility.parsePayload(message);
        if (payload != null) {
            String type = payload.type != null ? payload.type : "";
            if ("action".equals(type)) {
                // Likes are counted only when the current user may like content. Re-putting the
                // same sender id keeps the count unchanged.
                if ("like".equalsIgnoreCase(payload.action)
                        && UserPermissionUtil.canLikeContent(currentUser)) {
                    createLikeImageView(likeAnimationHelper);
                    usersByName.put(senderId, user);
                    if (topViewFragment != null) {
                        topViewFragment.updateLikeCount(usersByName.size());
                    }
                } else if ("share_screen_started".equalsIgnoreCase(payload.action)) {
                    // If the sender is this device, or no broadcast has started, the share starts
                    // with the broadcaster RTC token. Otherwise the local media state is restored.
                    if (isSelf || !isBroadcastStarted) {
                        mScreenShareClient.handleShareStarted(broadcasterRtcToken);
                    } else {
                        restoreMediaState();
                    }
                }
            }
        }
    }

    /**
     * Repeats the like branch of handleJsonPeerMessage but skips the like animation. Duplicate
     * likes from one sender id still count once.
     */
    private void handleLikeMessage(final String message, final String senderId) {
        try {
            loadUserDetails(senderId, false, new UserDetailsCallback() {
                @Override
                public void onUserDetailsLoaded(User user) {
                    if (message.startsWith("GALVATRO_JSON")) {
                        RtmMessagePayload payload = AgoraUtility.parsePayload(message);
                        if (payload != null) {
                            String type = payload.type != null ? payload.type : "";
                            if ("action".equals(type)) {
                                if ("like".equalsIgnoreCase(payload.action)
                                        && UserPermissionUtil.canLikeContent(currentUser)) {
                                    getLikedUsers(LiveStreamingFragment.this).put(senderId, user);
                                    if (getTopViewFragment(LiveStreamingFragment.this) != null) {
                                        getTopViewFragment(LiveStreamingFragment.this)
                                                .updateLikeCount(getLikedUsers(LiveStreamingFragment.this).size());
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
     * Uses the card passed in only when it has a video stream. Otherwise it falls back to showing
     * the listener's card, and does nothing if there is no listener.
     */
    private void handleCardVideoStream(Card card) {
        if (mCreateVideoStreamPresenter != null && card != null && card.videoStream != null) {
            mCreateVideoStreamPresenter.updateVideoStream(card, card.videoStream.id);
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
                    mVideoGridContainer.updateUserView(uid, false, false);
                } else if (SystemUtil.isNetworkAvailable(context)) {
                    mVideoGridContainer.updateUserView(uid, true, true);
                } else {
                    mVideoGridContainer.updateUserView(uid, true, false);
                }
            } else if (uid != agoraUid && uid != 0) {
                mVideoGridContainer.updateUserView(uid, false, true);
            } else {
                mVideoGridContainer.updateUserView(uid, true, true);
            }
        }
    }

    private void toggleProgressBar(boolean visible) {
        try {
            if (mProgressBar != null) {
                if (visible) {
                    mProgressBar.setVisibility(View.VISIBLE);
                } else {
                    // INVISIBLE keeps the bar's layout space, so hiding it does not shift the
                    // views around it.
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
                RtmMessagePayload payload = AgoraUtility.parsePayload(message);
                if (payload != null) {
                    String action = payload.action != null ? payload.action : "";
                    switch (action) {
                        case "raiseHand":
                            // Boxed Boolean: a null "cancelled" means a raise, not a cancel. A
                            // missing mute flag is read as unmuted.
                            if (payload.cancelled != null && payload.cancelled) {
                                onReceivedUnraiseHand(peerId);
                            } else {
                                onReceivedRaiseHand(peerId);
                            }
                            break;
                        // Only cancelled invites are handled here. An invite without the cancelled
                        // flag is ignored.
                        case "invite":
                            if (payload.cancelled != null && payload.cancelled) {
                                onInviteCancelled(Integer.parseInt(peerId));
                            }
                            break;
                        case "updateMute":
                            boolean mute = payload.mute != null ? payload.mute : false;
                            onMuteUpdated(Integer.parseInt(peerId), mute);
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

    /**
     * Any failure is only logged, so RTM stays uninitialized and the caller is not told.
     */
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
     * Engine setup runs only when appId is set. Registering for events depends on whether the
     * service reports itself initialized, not on appId. So a service initialized earlier still
     * gets this fragment as its handler.
     */
    private void initAgoraSdk() {
        try {
            if (appId != null) {
                mAgoraLiveStreamService.initEngine(activity, appId);
                setupVideoGrid();
                mScreenShareClient = ScreenSharingClient.getInstance();
                // These callbacks may arrive off the main thread, which is why the start and stop
                // callbacks hop to the UI thread before touching views or presenters.
                mScreenShareClient.setListener(new ScreenSharingClient.IStateListener() {
                    @Override
                    public void onShareScreenStarted() {
                        if (getLiveStreamingActivity(LiveStreamingFragment.this) != null) {
                            getLiveStreamingActivity(LiveStreamingFragment.this).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    AgoraTokenDetails details = new AgoraTokenDetails();
                                    details.uid = String.valueOf(getLocalUid(LiveStreamingFragment.this));
                                    // This needs card and card.videoStream to be non-null when
                                    // sharing starts.
                                    mAgoraPresenter.fetchScreenShareToken(true, card.videoStream.uuid, details);
                                }
                            });
                        }
                    }

                    @Override
                    public void onShareScreenStopped() {
                        if (getLiveStreamingActivity(LiveStreamingFragment.this) != null) {
                            getLiveStreamingActivity(LiveStreamingFragment.this).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Puts the local camera back in the grid after a share. It
                                    // passes the participants sheet's visibility so the layout can
                                    // take the sheet into account.
                                    mAgoraLiveStreamService.restoreLocalVideo(
                                            getFragmentContext(LiveStreamingFragment.this),
                                            mVideoGridContainer, Integer.MAX_VALUE,
                                            getParticipantsSheet(LiveStreamingFragment.this) != null
                                                    && getParticipantsSheet(LiveStreamingFragment.this).isSheetShowing());
                                    // Role 1 is passed back to the service once the share ends,
                                    // and isBroadcastStarted is reset so that a later
                                    // "share_screen_started" message takes the share path again.
                                    mAgoraLiveStreamService.setClientRole(1);
                                    resetScreenShare(LiveStreamingFragment.this);
                                    isBroadcastStarted = false;
                                }
                            });
                        }
                    }

                    @Override
                    public void onTokenWillExpire() {
                        AgoraTokenDetails details = new AgoraTokenDetails();
                        details.uid = String.valueOf(getLocalUid(LiveStreamingFragment.this));
                        mAgoraPresenter.renewScreenShareToken(true,
                                getScreenShareChannel(LiveStreamingFragment.this), details);
                    }

                    @Override
                    public void onError(int errorCode) {

                    }
                });
            }
            if (mAgoraLiveStreamService != null && mAgoraLiveStreamService.isInitialized()) {
                mAgoraLiveStreamService.registerEventHandler(this);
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

    private void setupTitleField() {
        // Sets the button state for the current title before the watcher is attached, so a
        // prefilled title enables it right away.
        updateNextButtonState(isTitleValid());
        mEdtLSTitleFieldV2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                applyNextButtonState(LiveStreamingFragment.this, isHostStreaming(LiveStreamingFragment.this)); // handle button state with user input
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    private PostInsight buildPostInsight() {
        PostInsight postInsight = new PostInsight();
        postInsight.message = message;
        return null;
    }

    /**
     * Copies the card's title, channels and teams into the form. The ids and names lists are
     * appended to without being cleared first, so calling this twice duplicates the entries.
     */
    private void loadInitialStreamData() {
        mIrisInfoLayoutView.setVisibility(View.VISIBLE);
        setupTitleField();

        if (listener != null && listener.getCard() != null) {
            commentCount = listener.getCard().commentsCount;
            mStreamTitleView.setText(PresentationUtility.getCardTitle(listener.getCard()));
            mEdtLSTitleFieldV2.setText(PresentationUtility.getCardTitle(listener.getCard()));

            if (listener.getCard().channels != null && listener.getCard().channels.size() > 0) {
                mLiveStreamChannelButtonView.setText(PresentationUtility.getCountLabel("Channel",
                        listener.getCard().channels.size()));

                for (Channel channel : listener.getCard().channels) {
                    selectedIds.get("Channel").add(channel.id);
                    selectedNames.get("Channel").add(channel.label);
                }
            }

            if (listener.getCard().teams != null && listener.getCard().teams.size() > 0) {
                mLiveStreamGroupButtonView.setText(PresentationUtility.getCountLabel("Group",
                        listener.getCard().teams.size()));

                for (TeamListItem team : listener.getCard().teams) {
                    selectedIds.get("Group").add(team.id);
                    selectedNames.get("Group").add(team.name);
                }
            }
        }
        // Only broadcasters go on to the permission check and broadcast start. Viewers stop here.
        mScreenTitleTextView.setText(mLiveStreamLabel);

        if (listener != null && listener.isBroadcaster()) {
            ensureBroadcastReady();
        }
    }

    /**
     * Without network, the broadcasting flag is forced to false so a later call tries again.
     * Nothing happens if a broadcast is already running or the engine is not initialized. Missing
     * camera or audio permission leads to the permission flow instead of starting.
     */
    private void ensureBroadcastReady() {
        SystemUtil.hideKeyboard(context, mStreamTitleView);
        if (!SystemUtil.isNetworkAvailable(context)) {
            showNoInternetMessage();
            broadcasting = false;
        } else if (!broadcasting) {
            if (mAgoraLiveStreamService.isInitialized()) {
                if (SystemUtil.hasCameraPermission(getActivity()) && SystemUtil.hasAudioPermission(getActivity())) {
                    startBroadcasting();
                } else {
                    checkPermissions();
                }
            }
        }
    }

    private void requestCameraPermission() {
        // 3 is the request code passed along with the permission request. When there is no current
        // user, organization id 0 is sent.
        SystemUtil.requestPermissionFromFragment(context, getActivity(), this,
                Manifest.permission.CAMERA, 3,
                mPermissionDeniedMessage, mCameraPermissionDeniedMsg, mGrant, mCancelMsg,
                (currentUser != null ? currentUser.organizationId : 0), true, null);
    }

    /**
     * In these lists, id 0 stands for the user's own team under the name mMyTeamName. isHide
     * removes it and otherwise adds it once. The name and id are removed separately, so the two
     * lists can fall out of step if only one of them holds the entry.
     */
    private void removeMyTeam(final boolean isHide) {
        if (selectedNames != null && selectedIds != null && selectedNames.get("Channel") != null) {
            if (isHide) {
                if (selectedNames.get("Channel").contains(mMyTeamName)) {
                    selectedNames.get("Channel").remove(mMyTeamName);
                }
                if (selectedIds.get("Channel").contains(0)) {
                    int index = selectedIds.get("Channel").indexOf(0);
                    if (index > -1) {
                        // Removes by int index, not by value, so remove(Object) is not called with
                        // a boxed 0.
                        selectedIds.get("Channel").remove(index);
                    }
                }
            } else {
                if (!selectedIds.get("Channel").contains(0)) {
                    selectedNames.get("Channel").add(mMyTeamName);
                    selectedIds.get("Channel").add(0);
                }
            }

            // The button shows the team name when that is the only entry, a count label for
            // several, and the default channel text when the list is empty.
            if (selectedIds.get("Channel").size() > 0) {
                if (selectedIds.get("Channel").size() == 1 && selectedIds.get("Channel").contains(0)) {
                    mLiveStreamChannelButtonView.setText(mMyTeamName);
                } else {
                    mLiveStreamChannelButtonView.setText(PresentationUtility.getCountLabel("Channel", selectedIds.get("Channel").size()));
                }
            } else {
                mLiveStreamChannelButtonView.setText(mChannelNameText);
            }
        }
    }

}
