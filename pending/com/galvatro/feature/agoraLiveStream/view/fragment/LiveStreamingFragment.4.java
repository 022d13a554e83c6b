package com.galvatro.feature.agoraLiveStream.view.fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.util.DisplayMetrics;
import butterknife.BindString;
import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.CardCreationSetting;
import com.galvatro.domain.model.CloudRecordingConfigResponse;
import com.galvatro.domain.model.Comment;
import com.galvatro.domain.model.CreateStreamParameter;
import com.galvatro.domain.model.EditSmartbiteParameters;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.PostInsight;
import com.galvatro.domain.model.Price;
import com.galvatro.domain.model.RtmHistoricalMessage;
import com.galvatro.domain.model.RtmMessageHistory;
import com.galvatro.domain.model.RtmMessagePayload;
import com.galvatro.domain.model.Tags;
import com.galvatro.domain.model.TeamListItem;
import com.galvatro.domain.model.User;
import com.galvatro.domain.model.agora.ClientRequestParameter;
import com.galvatro.domain.model.agora.CloudRecordingParameter;
import com.galvatro.feature.agoraLiveSteamViewer.presenter.AgoraPresenter;
import com.galvatro.feature.agoraLiveSteamViewer.view.AgoraLiveStreamBroadcasterView;
import com.galvatro.feature.agoraLiveStream.GridItemListener;
import com.galvatro.feature.agoraLiveStream.misc.rtm.RtmChannelEventHandler;
import com.galvatro.feature.agoraLiveStream.misc.rtm.RtmClientEventHandler;
import com.galvatro.feature.agoraLiveStream.misc.screenSharing.ScreenSharingClient;
import com.galvatro.feature.agoraLiveStream.view.CommentDetailsCallback;
import com.galvatro.feature.agoraLiveStream.view.UserDetailsCallback;
import com.galvatro.feature.agoraLiveStream.view.activity.LiveStreamingActivity;
import com.galvatro.feature.agoraLiveStream.view.misc.AgoraUtility;
import com.galvatro.feature.agoraLiveStream.view.misc.EventHandler;
import com.galvatro.feature.agoraLiveStream.view.misc.VideoGridContainer;
import com.galvatro.feature.liveStreamViewerV2.view.view.LiveStreamView;
import com.galvatro.feature.publishVideoStreaming.presenter.CreateVideoStreamPresenter;
import com.galvatro.feature.publishVideoStreaming.presenter.VideoStreamViewersPresenter;
import com.galvatro.feature.publishVideoStreaming.view.PublishVideoStreamingView;
import com.galvatro.feature.searchV3.view.adapter.SearchOptionBottomSheetFragment;
import com.galvatro.util.CleverTapUtil;
import com.galvatro.util.KeyboardHeightProvider;
import com.galvatro.util.LikeAnimationHelper;
import com.galvatro.util.PresentationUtility;
import com.galvatro.view.LoadDataFragment;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Observable;
import rx.Observer;
import rx.SingleSubscriber;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class LiveStreamingFragment extends LoadDataFragment implements
        EventHandler, RtmClientEventHandler, RtmChannelEventHandler, AgoraLiveStreamBroadcasterView,
        PublishVideoStreamingView,
        LiveStreamView, AgoraTopViewFragment.TopViewListener,
        AgoraBottomViewFragment.BottomViewListener, AgoraBroadCasterParticipantsBottomSheetFragment.Listener,
        AgoraCommentListFragment.Listener, GridItemListener, KeyboardHeightProvider.KeyboardHeightObserver {

    @Inject
    public CreateVideoStreamPresenter mCreateVideoStreamPresenter;

    @Inject
    public VideoStreamViewersPresenter mVideoStreamViewersPresenter;
    private boolean isBroadcastStarted;
    private boolean isVideoMuted;
    private boolean isAudioMuted;
    private ScreenSharingClient screenSharingClient;
    private LiveStreamingActivity activity;
    private Context context;
    private boolean hasContinuedSlowNetwork;
    private boolean isEndDialogShown;
    public LiveStreamingListener listener;
    private Card card;

    @BindView(com.galvatro.R.id.ray_orange_view)
    public LottieAnimationView mAnimationRayOrangeView;
    @BindView(com.galvatro.R.id.ray_first_view)
    public LottieAnimationView mAnimationRayFirstView;

    private String appId;
    private String channelLabel;
    private String channelId;
    private String channelName;
    private int agoraUid;

    @Inject
    public AgoraPresenter mAgoraPresenter;

    private LikeAnimationHelper likeAnimationHelper;

    @BindView(com.galvatro.R.id.video_grid_container)
    public VideoGridContainer mVideoGridContainer;
    private AgoraTopViewFragment topViewFragment;
    private AgoraBottomViewFragment bottomViewFragment;
    private AgoraCommentListFragment commentListFragment;
    private AgoraBroadCasterParticipantsBottomSheetFragment participantsSheet;
    @BindString(com.galvatro.R.string.decline_request_msg)
    public String mDeclineRequestMsg;
    private User currentUser;
    private Organization organization;
    public String message;
    public List<String> topics = null;
    private boolean isPrivateContent;
    private HashMap<String, ArrayList<Integer>> selectedIds;
    private HashMap<String, ArrayList<String>> selectedNames;
    private CardCreationSetting cardCreationSetting;
    private long elapsedMillis = 0L;
    public PostInsight postInsight;
    private int pageSize = 10;
    private int pageOffset = 0;

    public HashMap<Integer, User> broadcasterUsers = new HashMap<>();
    private HashMap<Integer, User> allUsers = new HashMap<>();
    private HashMap<Integer, User> activeUsers = new HashMap<>();
    private HashMap<Integer, User> broadcastersById = new HashMap<>();
    private HashMap<String, User> usersByName = new HashMap<>();

    /**
     * These static accessors let collaborators reach private state and methods. They return the
     * fields themselves.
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

    /**
     * Returns 0 if the display metrics cannot be read. Callers must treat 0 as unknown.
     */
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

    public static LiveStreamingFragment newInstance() {
        return new LiveStreamingFragment();
    }

    public static void forwardLoadMembers(LiveStreamingFragment fragment, List list) {
        fragment.loadMembers(list);
    }

    public static void forwardHandlePeerMessage(LiveStreamingFragment fragment, String str, String str2) {
        fragment.handlePeerMessage(str, str2);
    }

    public static boolean forwardIsParticipantRequested(LiveStreamingFragment fragment, int i) {
        return fragment.containsUserId(i);
    }

    public static void forwardLoadUserDetails(LiveStreamingFragment fragment, String str, boolean z, UserDetailsCallback userDetailsCallback) {
        fragment.loadUserDetails(str, z, userDetailsCallback);
    }

    public static void forwardSetGridVideoMuted(LiveStreamingFragment fragment, int i, boolean z) {
        fragment.setGridVideoMuted(i, z);
    }

    public static boolean forwardIsHostStreaming(LiveStreamingFragment fragment) {
        return fragment.isTitleValid();
    }

    /**
     * Returns the live map, not a snapshot. Changes made by the caller change this fragment's
     * state.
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

    public static void forwardRemoveUserFromMap(LiveStreamingFragment fragment, int i, HashMap map) {
        fragment.removeUserFromMap(i, map);
    }

    public static LiveStreamingActivity getHostActivity(LiveStreamingFragment fragment) {
        return fragment.activity;
    }

    private void setParticipantMuteState(int i, boolean z) {
        if (participantsSheet != null) {
            participantsSheet.updateMuteState(i, z);
        }
    }

    private void onParticipantMuteChanged(int i, boolean z) {
        setParticipantMuteState(i, z);
    }

    public static void forwardParticipantMuteState(LiveStreamingFragment fragment, int i, boolean z) {
        fragment.setParticipantMuteState(i, z);
    }

    private void setGridAudioMuted(int i, boolean z) {
        if (mVideoGridContainer != null) {
            // The grid is told whether the uid is the local user, since the local tile is handled
            // apart from remote ones.
            mVideoGridContainer.setUserAudioMuted(i, i == agoraUid, z);
        }
    }

    public static void forwardSetGridAudioMuted(LiveStreamingFragment fragment, int i, boolean z) {
        fragment.setGridAudioMuted(i, z);
    }

    private void loadAnimations() {
        try {
            mAnimationRayOrangeView.setAnimation(com.galvatro.R.raw.slow_network_initialise);
            mAnimationRayOrangeView.p(true);
            mAnimationRayOrangeView.r();

            mAnimationRayFirstView.setAnimation(com.galvatro.R.raw.network_initialise);
            mAnimationRayFirstView.p(true);
            mAnimationRayFirstView.r();

            likeAnimationHelper = new LikeAnimationHelper(context);
            addAnimationLayout();
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e(" Exception caught in loadAnimation ==> %s ", e.getMessage());
        }
    }

    private void setGridVideoMuted(int i, boolean z) {
        if (mVideoGridContainer != null) {
            mVideoGridContainer.setUserVideoMuted(i, i == agoraUid, z);
        }
    }

    // Re-applies the current mute states once screen sharing stops
    private void stopScreenSharing() {
        screenSharingClient.stop(context);
        onClickMuteVideo(isVideoMuted);
        bottomViewFragment.setVideoMuted(isVideoMuted);
        onClickMuteAudio(isAudioMuted);
        bottomViewFragment.setAudioMuted(isAudioMuted);
    }

    /**
     * Rebuilds the comment list from a message history. The callback fires only from onCompleted,
     * so it gets every comment at once or nothing. If the stream errors, or rtmMessage or its
     * message list is null, the callback is never called, and callers must not wait on it.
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
                            .M4(Schedulers.io())
                            .Y2(Schedulers.io())
                            .H4(new Observer<RtmHistoricalMessage>() {
                                @Override
                                public void onCompleted() {
                                    isCompleted[0] = true;
                                    callback.onCommentDetailsLoaded(comments);
                                }

                                @Override
                                public void onError(Throwable throwable) {
                                }

                                @Override
                                public void onNext(RtmHistoricalMessage historicalMessage) {
                                    RtmMessagePayload payload = AgoraUtility.parseMessagePayload(historicalMessage.payload);
                                    if (payload != null && payload.comment != null) {
                                        Comment comment = new Comment();
                                        comment.comment = payload.comment;
                                        comment.createdAt = payload.createdAt;
                                        // position ends at the index of the last added comment, or
                                        // stays at -1 when none was added. It is held in an array
                                        // so the anonymous observer can change it.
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
     * Clearing the flag lets the slow-network prompt appear again later.
     */
    private void onEndDialogDismiss(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        hasContinuedSlowNetwork = false;
    }

    /**
     * The end-stream confirmation opens before this dialog closes. The slow-network flag is reset
     * in either case.
     */
    private void onEndDialogConfirm(DialogInterface dialogInterface, int i) {
        showEndStreamDialog();
        dialogInterface.dismiss();
        hasContinuedSlowNetwork = false;
    }

    /**
     * Recording is requested only when the config carries storage settings. The resource expiry is
     * fixed at 24 hours, and the recording channel name is set to the config's uuid, not to
     * channelName.
     */
    private void startCloudRecording(CloudRecordingConfigResponse cloudRecordingConfigResponse, Card card) {
        if (mAgoraPresenter != null) {
            if (cloudRecordingConfigResponse != null && cloudRecordingConfigResponse.storageConfig != null) {
                CloudRecordingParameter cloudRecordingParameter = new CloudRecordingParameter();
                cloudRecordingParameter.channelName = cloudRecordingConfigResponse.uuid;
                cloudRecordingParameter.clientRequest = new ClientRequestParameter();
                cloudRecordingParameter.clientRequest.resourceExpiredHour = 24;
                mAgoraPresenter.acquireCloudRecording(appId, channelLabel, channelId, cloudRecordingParameter, card);
            }
        }
    }

    /**
     * Resetting isEndDialogShown after the dialog closes lets the leave dialog be shown again.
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
     * Does nothing unless both a listener and a card are present. The card is marked "past" and
     * posted before the listener is told that the stream ended, so observers already see the final
     * status.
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
     * Returns null when the card has no permitted teams, which keeps "not set" apart from an empty
     * list.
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

    /**
     * Returns null when the card has no permitted users.
     */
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
     * Returns null rather than an empty list when the card has no tags. Blank tag names are
     * dropped, so the list can also come back empty.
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

    private void updateCardStreamDetails() {
        EditSmartbiteParameters editSmartbiteParameters = new EditSmartbiteParameters();
        editSmartbiteParameters.card = buildPostInsight();
        // A missing current user sends uid 0. A null card would throw here, since card.id is read
        // directly.
        mCreateVideoStreamPresenter.updateSmartbite(card.id, editSmartbiteParameters, true, currentUser != null ? currentUser.uid : 0);
    }

    /**
     * Builds the update payload from the card and the composer state. Fields whose source is
     * missing stay unset rather than cleared.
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
        // isPublic is sent as the string "true" or "false", the opposite of isPrivateContent.
        postInsight.isPublic = String.valueOf(!isPrivateContent);

        // The elapsed time is truncated to whole seconds, so 90500 ms is sent as 90.
        postInsight.duration = TimeUnit.MILLISECONDS.toSeconds(elapsedMillis);

        // The audience ids are read by the tab keys "Channel", "Group" and "Individual". A key
        // that is missing leaves its list null.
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
        int uid = 0;
        if (PresentationUtility.isNonBlank(userUid))
            uid = Integer.parseInt(userUid);
        User user = broadcasterUsers.containsKey(uid) ? broadcasterUsers.get(uid) : null;
        if (user == null || forceLoad) {
            if (mAgoraPresenter != null) {
                SingleSubscriber<User> singleSubscriber = new SingleSubscriber<User>() {
                    @Override
                    public void onSuccess(User user) {
                        // A null user from a successful load invokes neither callback method, so
                        // the caller gets no answer in that case.
                        if (user != null) {
                            broadcasterUsers.put(user.id, user);
                            callback.onUserDetailsLoaded(user);
                            // The cached user is handed to the callback before the handle lookup
                            // starts. Callers therefore see the first loaded data, not whatever
                            // that lookup returns.
                            mAgoraPresenter.fetchUserByHandle(user.handle);
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                        callback.onUserDetailsFailed();
                    }
                };

                mAgoraPresenter.loadUserDetails(singleSubscriber, userUid);
            }
        } else {
            callback.onUserDetailsLoaded(user);
        }
    }

    private User getUserFromMap(int userId, HashMap<Integer, User> list) {
        User mUser = null;
        if (list != null) {
            mUser = list.get(userId);
        }
        return mUser;
    }

    private void onReceivedComment(User user, String textMessage) {
        try {
            RtmMessagePayload payload = AgoraUtility.parseMessagePayload(textMessage);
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
                    // The "raised hand" banner shows only when the participants sheet is absent or
                    // its dialog is not on screen. While the sheet is open, its own section
                    // already shows the change.
                    if (getCommentListFragment(LiveStreamingFragment.this) != null) {
                        if (getParticipantsSheet(LiveStreamingFragment.this) == null
                                || getParticipantsSheet(LiveStreamingFragment.this).getDialog() == null
                                || !getParticipantsSheet(LiveStreamingFragment.this).getDialog().isShowing()) {
                            getCommentListFragment(LiveStreamingFragment.this).showSomeoneRaisedHandPanelView(user.name, true);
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
                    if (getCommentListFragment(LiveStreamingFragment.this) != null) {
                        if (getParticipantsSheet(LiveStreamingFragment.this) == null
                                || getParticipantsSheet(LiveStreamingFragment.this).getDialog() == null
                                || !getParticipantsSheet(LiveStreamingFragment.this).getDialog().isShowing()) {
                            getCommentListFragment(LiveStreamingFragment.this).showSomeoneRaisedHandPanelView(user.name, false);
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
     * Sends a user whose stage request was declined back to the viewers. The user loses the
     * invited flag and leaves the broadcaster and raised-hand maps before being put among the
     * viewers.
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
            // The decline notice goes to the sheet while it is showing, and to the comment list
            // otherwise, so it appears wherever the host is looking.
            if (participantsSheet != null && participantsSheet.isSheetShowing()) {
                showMessage(String.format(mDeclineRequestMsg, user.name));
            } else {
                commentListFragment.showInfoMessage(String.format(mDeclineRequestMsg, user.name));
            }
        }
        if (participantsSheet != null) {
            participantsSheet.removeStageRequest(uid);
        }
        if (participantsSheet != null) {
            participantsSheet.updateRaiseHandsSection(activeUsers);
            participantsSheet.updateBroadcastersSection(broadcastersById);
            participantsSheet.updateViewersSection(allUsers);
        }
    }

    /**
     * The total counts viewers plus broadcasters. Raised-hand users are left out here because they
     * were already taken out of the viewer map. For example, 5 viewers and 2 broadcasters show 7.
     */
    private void updateUsersCount() {
        try {
            if (participantsSheet != null) {
                participantsSheet.updateUsersCount(allUsers.size() + broadcastersById.size());
            }
            if (topViewFragment != null) {
                topViewFragment.updateUsersCount(allUsers.size() + broadcastersById.size());
            }
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("Exception caught in updateUsersCount ==>> " + e.getMessage());
        }

    }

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
     * Returns 0 when the platform defines no status_bar_height dimension.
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
     * Returns null for a missing or empty price list, so an empty list is never sent.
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

    private void loadStreamViewers() {
        if (card != null && currentUser != null && mVideoStreamViewersPresenter != null) {
            // Loads one page of viewers with the current pageSize and pageOffset. It is skipped
            // unless the card, the user and the presenter are all available.
            mVideoStreamViewersPresenter.loadStreamViewers(card.id, pageSize, pageOffset, currentUser.uid, true);
        }
    }

    private void publishPostInsight() {
        if (mCreateVideoStreamPresenter != null) {
            mCreateVideoStreamPresenter.publishPostInsight(postInsight);
        }
    }

}
