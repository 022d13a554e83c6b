package com.galvatro.feature.agoraLiveStream.view.fragment;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;
import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.CardCreationSetting;
import com.galvatro.domain.model.CloudRecordingConfigResponse;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.feature.agoraLiveSteamViewer.view.AgoraLiveStreamBroadcasterView;
import com.galvatro.feature.agoraLiveStream.GridItemListener;
import com.galvatro.feature.agoraLiveStream.misc.rtm.RtmChannelEventHandler;
import com.galvatro.feature.agoraLiveStream.misc.rtm.RtmClientEventHandler;
import com.galvatro.feature.agoraLiveStream.misc.screenSharing.ScreenSharingClient;
import com.galvatro.feature.agoraLiveStream.view.activity.LiveStreamingActivity;
import com.galvatro.feature.agoraLiveStream.view.misc.EventHandler;
import com.galvatro.feature.agoraLiveStream.view.misc.VideoGridContainer;
import com.galvatro.feature.liveStreamViewerV2.view.view.LiveStreamView;
import com.galvatro.feature.publishVideoStreaming.presenter.CreateVideoStreamPresenter;
import com.galvatro.feature.publishVideoStreaming.presenter.PingVideoStreamServerPresenter;
import com.galvatro.feature.publishVideoStreaming.view.PublishVideoStreamingView;
import com.galvatro.navigator.CardNavigator;
import com.galvatro.service.AgoraLiveStreamService;
import com.galvatro.service.AgoraRTMService;
import com.galvatro.util.KeyboardHeightProvider;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.SystemUtil;
import com.galvatro.util.UserPermissionUtil;
import com.galvatro.view.LoadDataFragment;
import io.agora.rtm.ErrorInfo;
import io.agora.rtm.ResultCallback;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

public class LiveStreamingFragment extends LoadDataFragment implements EventHandler, RtmClientEventHandler,
        RtmChannelEventHandler, AgoraLiveStreamBroadcasterView, PublishVideoStreamingView, LiveStreamView, AgoraTopViewFragment.TopViewListener, AgoraBottomViewFragment.BottomViewListener, AgoraBroadCasterParticipantsBottomSheetFragment.Listener, AgoraCommentListFragment.Listener, GridItemListener, KeyboardHeightProvider.KeyboardHeightObserver {
    @BindView(R.id.cl_liveStreamV2_picassoViewContainer)
    public ConstraintLayout mPicassoViewMainContainer;

    @BindView(R.id.agora_video_streaming_fragment_layout)
    public ConstraintLayout mAagoraVideoStreamingFragmentLayout;

    @BindView(R.id.video_grid_container)
    public VideoGridContainer mVideoGridContainer;

    @Inject
    public AgoraLiveStreamService mAgoraLiveStreamService;

    @Inject
    public AgoraRTMService mAgoraRTMService;

    @Inject
    public CreateVideoStreamPresenter mCreateVideoStreamPresenter;

    @Inject
    public PingVideoStreamServerPresenter mPingVideoStreamServerPresenter;

    @BindView(R.id.edt_liveStreamV2_titleField)
    public AppCompatEditText mEdtLSTitleFieldV2;

    @BindString(R.string.screen_label_channel)
    public String mChannelNameText;

    @BindString(R.string.screen_label_group)
    public String mGroupNameText;

    @BindString(R.string.my_team)
    public String mMyTeamName;

    @BindView(R.id.live_stream_channel_view)
    public AppCompatButton mLiveStreamChannelButtonView;

    @BindView(R.id.live_stream_group_view)
    public AppCompatButton mLiveStreamGroupButtonView;

    @BindString(R.string.agora_maximum_broadcaster_message)
    public String mAgoraMaximumBroadcasterMessage;

    private boolean isBroadcastStarted;
    private boolean broadcasting;

    public interface LiveStreamingListener {
        boolean isBroadcaster();

        String getStreamTitle();

        void onEndStreamRequested();

        void showError(String error);

        SessionManagerService getSessionManager();

        User getCurrentUser();

        Organization getOrganization();

        Card getCard();
    }

    private LiveStreamingActivity activity;
    private Unbinder unbinder;

    public LiveStreamingListener listener;

    private ScreenSharingClient screenSharingClient;

    private String channelLabel;
    private String appId;
    private String channelId;

    private String channelId2;

    private User currentUser;

    private Card card;
    private Organization organization;
    public String message;
    private boolean isPrivateContent;
    private HashMap<String, ArrayList<Integer>> selectedIds;
    private HashMap<String, ArrayList<String>> selectedNames;
    private boolean isAudioMuted;
    private boolean isVideoMuted;
    public List<String> topics = null;
    private CardCreationSetting cardCreationSetting;
    private Context context;
    public CloudRecordingConfigResponse cloudRecordingConfig;
    public HashMap<Integer, User> broadcasterUsers = new HashMap<>();
    private Handler uiHandler, participantHandler;
    private Runnable countdownRunnable;
    private Runnable pingRunnable;

    private int pendingCount = 0;
    private int agoraUid;
    private int hostUid;
    private int activeButtonColor = 0;

    private HashMap<String, User> usersByName = new HashMap<>();
    private HashMap<Integer, User> activeUsers = new HashMap<>();
    private KeyboardHeightProvider keyboardHeightProvider;

    /**
     * Pings the video stream server every three minutes while a card is set.
     */
    public void startPingTimer() {
        // The handler binds to the calling thread's looper, so call this from the main thread. The
        // first ping fires 180000 ms (3 minutes) after the call, not immediately.
        participantHandler = new Handler();
        pingRunnable = new Runnable() {
            @Override
            public void run() {
                try {
                    // The runnable re-posts itself only while a card is present. Once getCard
                    // returns null, the ping chain ends for good and needs another startPingTimer
                    // call to resume.
                    if (null != getCard(LiveStreamingFragment.this)) {
                        if (mPingVideoStreamServerPresenter != null) {
                            mPingVideoStreamServerPresenter.executePing(getCard(LiveStreamingFragment.this).videoStream.id);
                        }
                        if (null != getParticipantHandler(LiveStreamingFragment.this)) {
                            // The re-post sits inside the try block, so an exception thrown by
                            // executePing also ends the chain, because this line is never reached.
                            getParticipantHandler(LiveStreamingFragment.this).postDelayed(this, 180000L);
                        }
                    }
                } catch (Exception e) {
                    // Failures are logged only after settings have loaded. Before that they are
                    // dropped silently.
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

    @Override
    public void onBottomSheetSlide(float inversePercent) {
        // The grid children are scaled in step with the sheet. inversePercent is passed through
        // unchanged.
        mVideoGridContainer.resizeChildren(inversePercent);
    }

    @Override
    public void onParticipantMuted(final int id, final boolean isInvited) {
        try {
            // Ids that are not in broadcasterUsers are ignored.
            User user = getUserFromMap(id, broadcasterUsers);
            if (null != user) {
                user.isInvited = isInvited;
            }
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("Exception caught in updateInviteUserStatus %s==>> ", e.getMessage());
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The order matters. Presenters must exist before the permission check and view setup, and
        // the stream info must be configured before the upload receiver and card UI use it.
        initializePresenters();
        checkPermissions();
        initializeViews();
        configureLiveStreamInfo();
        registerUploadReceiver();
        updateCardCreationUi();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every step here shares one try block. The first exception leaves the remaining fields
        // unset and is only logged.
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
                // If there is no current user, the local uid falls back to 0. That uid is still
                // used as the key in broadcasterUsers and for the grid mute calls.
                agoraUid = null != currentUser ? currentUser.id : 0;
                // The host uid starts at Integer.MAX_VALUE rather than 0, because 0 is already
                // used as agoraUid when there is no current user.
                hostUid = Integer.MAX_VALUE;
                organization = listener.getOrganization();
                card = listener.getCard();
                // The local user is registered under its own uid so that later lookups in
                // broadcasterUsers also find the broadcaster itself. With a null user this stores
                // a null value under key 0.
                broadcasterUsers.put(agoraUid, currentUser);
                // Color.parseColor throws IllegalArgumentException on a malformed preference
                // string. That lands in the catch below, and the keep-screen-on, organization id,
                // content height and keyboard provider steps after this line are then skipped.
                activeButtonColor = Color.parseColor(PresentationUtility.getOrgPrimaryColorPref(context, null != organization ? organization.id : 0));
            }
            // The screen stays on for the whole stream. The flag is cleared in onDestroy only when
            // the broadcast never started.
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

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (data != null) {
            Bundle selectedValue = data.getExtras();
            // Request code 101 is accepted only when the result code is also 101 and extras are
            // present. Any other combination from this screen is ignored.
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
                            // The label is pluralized using the size of the id list, while the
                            // empty check uses the name list, so both lists are expected to hold
                            // the same number of entries.
                            mLiveStreamChannelButtonView.setText(PresentationUtility.pluralize("Channel",
                                    selectedIds.get("Channel").size()));
                        } else {
                            // An empty selection resets the button to its default channel label.
                            mLiveStreamChannelButtonView.setText(mChannelNameText);
                        }
                    }
                    // Privacy is recomputed after every channel result, including an empty one.
                    // Group results do not touch privacy.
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
                    // Any other post target resets both buttons to their default labels.
                    mLiveStreamChannelButtonView.setText(mMyTeamName);
                    mLiveStreamGroupButtonView.setText(mGroupNameText);
                }
            } else if (requestCode == 115 && selectedValue != null) {
                cardCreationSetting = (CardCreationSetting) selectedValue.getSerializable("create_card_settings");
                boolean isFromChat = selectedValue.getBoolean("create_live_stream");
                // If no settings come back, isPrivateContent keeps its earlier value, which by
                // default comes from the permission check in onCreateView, and topics stays
                // unchanged.
                if (null != cardCreationSetting) {
                    isPrivateContent = cardCreationSetting.mIsPrivateContent;
                    topics = cardCreationSetting.mTags;
                }
                // The presenter is told the privacy flag before the UI applies it, so the stream
                // that gets created matches what is shown.
                mCreateVideoStreamPresenter.setPrivateContent(isPrivateContent);
                applyPrivacy(isPrivateContent);
                mPicassoViewMainContainer.setVisibility(View.GONE);
                showStartStreamDialog(isFromChat);
            }
        } else if (requestCode == 5 || requestCode == 3 || requestCode == 2) {
            checkPermissions();
        }
        // The superclass receives the result only after this fragment has handled it.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        ViewGroup views = (ViewGroup) inflater.inflate(R.layout.livestreaming_agora_fragment, container, false);
        try {
            unbinder = ButterKnife.bind(this, views);
            // These calls rely on organization set in onCreate. If it is null, the exception is
            // caught and the inflated view is still returned, with only the steps before this one
            // completed.
            channelLabel = PresentationUtility.getAgoraAppId(context, organization.id);
            appId = PresentationUtility.getAgoraEndpoint(context, organization.id);
            channelId = PresentationUtility.getAgoraAuthHeader(organization.id);
            // Content starts as private only when both the user and the organization allow private
            // cards.
            isPrivateContent = UserPermissionUtil.canMarkAsPrivate(currentUser) && UserPermissionUtil.canCreatePrivateCard(organization);
            setupChildFragments();
            loadAnimations();
            // This is posted rather than called directly so it runs after the layout has been
            // attached.
            mAagoraVideoStreamingFragmentLayout.post(this::closeKeyboardHeightProvider);
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e(" Exception caught in onCreateView ==> %s ", e.getMessage());
        }
        return views;
    }

    @Override
    public void onClickAcceptRaiseHand(final int id) {
        // The stage is capped at 4. That count covers users already in the grid plus invited
        // users, so accepting is allowed only while the total is below 4.
        if (null != mAgoraRTMService && mAgoraLiveStreamService.getUserIdForView(mVideoGridContainer) + countInvitedUsers() < 4) {
            mAgoraRTMService.createChannel(String.valueOf(id), new ResultCallback<Void>() {
                @Override
                public void onSuccess(Void v) {
                    // On success the accepted user is marked as invited. Failures are ignored, and
                    // the user's state stays as it was.
                    onParticipantMuted(id, true);
                }

                @Override
                public void onFailure(ErrorInfo errorInfo) {
                }
            });
        } else {
            // The limit 4 is formatted into the message and must match the checks above.
            showMessage(String.format(mAgoraMaximumBroadcasterMessage, 4));
        }
    }

    @Override
    public void onClickCancelInvite(int id, ResultCallback<Void> callback) {
        // The check is skipped when offline, and the caller's callback is then never invoked.
        if (SystemUtil.hasInternetConnection(context)) {
            if (null != mAgoraRTMService) {
                mAgoraRTMService.deleteChannel(String.valueOf(id), callback);
            }
        } else {
            showNoInternetMessage();
        }
    }

    @Override
    public void onClickCancelRaiseHand(final int id) {
        if (null != mAgoraRTMService) {
            mAgoraRTMService.updateChannelAttributes(String.valueOf(id), new ResultCallback<Void>() {
                @Override
                public void onSuccess(Void v) {
                    try {
                        // The order matters here. The invite flag is reset first, then the user is
                        // put back among on-stage users and removed from both the raised-hand and
                        // co-broadcaster maps, and only then are the sheet sections redrawn from
                        // those maps.
                        User user = findUser(LiveStreamingFragment.this, id, broadcasterUsers);
                        if (user != null) {
                            user.isInvited = false;
                            forwardUpdateUserMap(LiveStreamingFragment.this, user, getOnStageUsers(LiveStreamingFragment.this));
                        }
                        forwardRemoveUserFromMap(LiveStreamingFragment.this, id, getRaisedHandUsers(LiveStreamingFragment.this));
                        forwardRemoveUserFromMap(LiveStreamingFragment.this, id, getCoBroadcasters(LiveStreamingFragment.this));
                        if (null != getParticipantsSheet(LiveStreamingFragment.this)) {
                            getParticipantsSheet(LiveStreamingFragment.this).updateRaiseHandsSection(getRaisedHandUsers(LiveStreamingFragment.this));
                            getParticipantsSheet(LiveStreamingFragment.this).updateViewersSection(getOnStageUsers(LiveStreamingFragment.this));
                            getParticipantsSheet(LiveStreamingFragment.this).updateCoBroadcasterSection(getCoBroadcasters(LiveStreamingFragment.this));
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

    @Override
    public void onClickEndStream() {
        // When offline, the confirmation dialog is skipped and the end of the stream is requested
        // right away.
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

    @Override
    public void onClickMuteBroadcaster(final int id, final boolean mute) {
        if (null != mAgoraRTMService) {
            mAgoraRTMService.joinRtmChannelWithMute(String.valueOf(id), mute, new ResultCallback<Void>() {
                @Override
                public void onSuccess(Void v) {
                    // Only users already in the co-broadcaster map get their mute flag updated.
                    // Unknown ids are ignored.
                    User user = findUser(LiveStreamingFragment.this, id, getCoBroadcasters(LiveStreamingFragment.this));
                    if (user != null) {
                        user.mute = mute;
                        if (null != getParticipantsSheet(LiveStreamingFragment.this)) {
                            getParticipantsSheet(LiveStreamingFragment.this).updateCoBroadcasterSection(getCoBroadcasters(LiveStreamingFragment.this));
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

    @OnClick(R.id.btn_liveStreamV2_next)
    public void onClickNextBtn() {
        // Settings are created on first use, so the privacy flag and title are always carried into
        // the next screen.
        if (null == cardCreationSetting) {
            cardCreationSetting = new CardCreationSetting();
        }
        cardCreationSetting.mIsPrivateContent = isPrivateContent;
        if (null != mEdtLSTitleFieldV2) {
            // The title is trimmed, so a title made only of whitespace becomes empty.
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

    @Override
    public void onClickPostComment(String content) {
        if (null != mAgoraRTMService) {
            mAgoraRTMService.setRtmToken(content);
        }
    }

    @Override
    public void onClickRemoveBroadcaster(final int id) {
        if (null != mAgoraRTMService) {
            mAgoraRTMService.queryPeerOnline(String.valueOf(id), new ResultCallback<Void>() {
                @Override
                public void onSuccess(Void v) {
                    try {
                        // The user may exist in both maps as separate entries, so the invite flag
                        // is cleared in each of them.
                        User user = findUser(LiveStreamingFragment.this, id, getCoBroadcasters(LiveStreamingFragment.this));
                        User invitedUser = findUser(LiveStreamingFragment.this, id, broadcasterUsers);
                        if (null != invitedUser) {
                            invitedUser.isInvited = false;
                        }
                        if (user != null) {
                            user.isInvited = false;
                            forwardUpdateUserMap(LiveStreamingFragment.this, user, getOnStageUsers(LiveStreamingFragment.this));
                            if (null != getParticipantsSheet(LiveStreamingFragment.this)) {
                                getParticipantsSheet(LiveStreamingFragment.this).updateViewersSection(getOnStageUsers(LiveStreamingFragment.this));
                            }
                        }
                        forwardRemoveUserFromMap(LiveStreamingFragment.this, id, getCoBroadcasters(LiveStreamingFragment.this));
                        if (null != getParticipantsSheet(LiveStreamingFragment.this)) {
                            getParticipantsSheet(LiveStreamingFragment.this).updateCoBroadcasterSection(getCoBroadcasters(LiveStreamingFragment.this));
                        }
                        // The user count is refreshed whether the call succeeds or fails.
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
            // Unlike accepting a raised hand, this total also counts active users. The same limit
            // of 4 applies.
            int totalCount = activeUsers.size() + mAgoraLiveStreamService.getUserIdForView(mVideoGridContainer) + countInvitedUsers();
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
            mAgoraLiveStreamService.leaveChannel();
        }

    }

    @Override
    public void onConnectionStateChanged(final int state, int reason) {
        // Connection callbacks can arrive off the main thread, so view work is posted to the UI
        // thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (state == 3) {
                    // State 3 triggers a refresh only when a card exists and at least one message
                    // time has been recorded. A latest time of 0 means no refresh.
                    if (null != getCard(LiveStreamingFragment.this) && getLatestMessageTime(LiveStreamingFragment.this) != 0) {
                        forwardRefreshView(LiveStreamingFragment.this);
                    }
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        try {
            // The superclass runs first. The stream and screen sharing are then stopped on every
            // destroy.
            super.onDestroy();
            if (null != mAgoraLiveStreamService) {
                mAgoraLiveStreamService.stopLiveStream();
            }
            if (null != screenSharingClient) {
                screenSharingClient.stop(context);
            }
            // The remaining cleanup runs only when the broadcast never started. Every step shares
            // one try block, so an exception in any of them skips the steps after it.
            if (!isBroadcastStarted) {
                screenSharingClient.release(context);
                keyboardHeightProvider.setKeyboardHeightObserver(null);
                if (null != mAgoraLiveStreamService) {
                    mAgoraLiveStreamService.addEventHandler(this);
                }
                if (null != mAgoraRTMService) {
                    mAgoraRTMService.loginRtm();
                    mAgoraRTMService.removeClientEventHandler(this);
                }
                if (null != uiHandler) {
                    // Removing the pending countdown stops it from firing after the fragment is
                    // gone.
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
}
