package com.galvatro.feature.agoraLiveStream.view.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.PathMeasure;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import butterknife.BindString;
import butterknife.BindView;
import com.galvatro.R;
import com.galvatro.constant.EdPresentationConstant;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.CardLevel;
import com.galvatro.domain.model.CardMetadatum;
import com.galvatro.domain.model.CloudRecordingConfigResponse;
import com.galvatro.domain.model.RtmMessageHistoryResourceAPIParameters;
import com.galvatro.domain.model.User;
import com.galvatro.domain.model.agora.ClientRequestParameter;
import com.galvatro.domain.model.agora.CloudRecordingParameter;
import com.galvatro.feature.agoraLiveSteamViewer.presenter.AgoraPresenter;
import com.galvatro.feature.agoraLiveSteamViewer.view.AgoraLiveStreamBroadcasterView;
import com.galvatro.feature.agoraLiveStream.GridItemListener;
import com.galvatro.feature.agoraLiveStream.misc.rtm.RtmChannelEventHandler;
import com.galvatro.feature.agoraLiveStream.misc.rtm.RtmClientEventHandler;
import com.galvatro.feature.agoraLiveStream.view.activity.LiveStreamingActivity;
import com.galvatro.feature.agoraLiveStream.view.misc.AgoraUtility;
import com.galvatro.feature.agoraLiveStream.view.misc.EventHandler;
import com.galvatro.feature.agoraLiveStream.view.misc.VideoGridContainer;
import com.galvatro.feature.liveStreamViewerV2.view.view.LiveStreamView;
import com.galvatro.feature.publishVideoStreaming.presenter.CreateVideoStreamPresenter;
import com.galvatro.feature.publishVideoStreaming.presenter.StopVideoStreamingPresenter;
import com.galvatro.feature.publishVideoStreaming.view.PublishVideoStreamingView;
import com.galvatro.service.AgoraLiveStreamService;
import com.galvatro.service.AgoraRTMService;
import com.galvatro.util.DateTimeUtil;
import com.galvatro.util.DialogBuilderUtil;
import com.galvatro.util.KeyboardHeightProvider;
import com.galvatro.util.LikeAnimationHelper;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.UserPermissionUtil;
import com.galvatro.view.LoadDataFragment;
import io.agora.rtm.ErrorInfo;
import io.agora.rtm.ResultCallback;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Broadcaster screen for an Agora live stream; it tracks users in several maps keyed by Agora uid,
 * and a uid moves between them as users join, leave or are invited.
 */
public class LiveStreamingFragment extends LoadDataFragment implements EventHandler, RtmClientEventHandler, RtmChannelEventHandler, AgoraLiveStreamBroadcasterView, PublishVideoStreamingView, LiveStreamView, AgoraTopViewFragment.TopViewListener, AgoraBottomViewFragment.BottomViewListener, AgoraBroadCasterParticipantsBottomSheetFragment.Listener, AgoraCommentListFragment.Listener, GridItemListener, KeyboardHeightProvider.KeyboardHeightObserver {

    @BindView(R.id.initialization_main_layout)
    public RelativeLayout mInitializeMainLayout;

    @BindView(R.id.live_stream_initialize_button_view)
    public AppCompatButton mLivestreamInitializeButtonView;

    @BindView(R.id.live_stream_initialize_message_view)
    public AppCompatTextView mLiveStreamInitializeMessageView;

    @BindView(R.id.slow_network_main_layout)
    public RelativeLayout mSlowNetworkMainLayout;

    @BindView(R.id.slow_network_description_view)
    public AppCompatTextView mSlowNetworkDescriptionView;

    @BindView(R.id.slow_network_title_view)
    public AppCompatTextView mSlowNetworkTitleView;

    @BindView(R.id.live_stream_continue_button_view)
    public AppCompatButton mSlowNetworkContinueButtonView;

    @BindView(R.id.video_grid_container)
    public VideoGridContainer mVideoGridContainer;

    public LiveStreamingListener listener;
    @Inject
    public AgoraLiveStreamService mAgoraLiveStreamService;
    @Inject
    public AgoraPresenter mAgoraPresenter;
    private int hostUid;
    private int agoraUid;
    @Inject
    public CreateVideoStreamPresenter mCreateVideoStreamPresenter;

    @Inject
    public StopVideoStreamingPresenter mStopVideoStreamingPresenter;

    @BindString(R.string.alert)
    public String mAlertText;
    @Inject
    public AgoraRTMService mAgoraRTMService;
    @BindString(R.string.decline_request_msg)
    public String mDeclineRequestMsg;
    @BindString(R.string.enter_stream_title_message)
    public String mEmptyStreamTitleMessage;
    @BindString(R.string.private_livestream_alert_message)
    public String mPrivateLiveStreamAlertMessage;
    private boolean isPrivateContent;
    private boolean isStreamEnded;
    private AgoraTopViewFragment topViewFragment;
    private AgoraCommentListFragment commentListFragment;
    private android.os.Handler cloudRecordingHandler;
    private Context context;

    private boolean isStreaming;
    private String appId;
    private String channelLabel;
    public String streamTitle;
    private String accessToken;
    private String channelId;
    private String channelId2;
    private int slowNetworkCount;
    private boolean hasContinuedSlowNetwork;
    private String channelName;
    private Card card;
    private AgoraBroadCasterParticipantsBottomSheetFragment participantsSheet;
    private HashMap<String, ArrayList<Integer>> selectedIds;


    private Runnable cloudRecordingRunnable;
    public CloudRecordingConfigResponse cloudRecordingConfig;

    private android.os.Handler statusHandler;

    public List<String> topics = null;
    private LiveStreamingActivity activity;
    private long startTimeMillis = 0L;
    private long elapsedMillis = 0L;

    @BindView(R.id.cl_cardCreationV2_headerContainer)
    public ConstraintLayout mPicassoContainer;

    @BindString(R.string.yes)
    public String mSlowNetworkDialogueYes;
    @BindString(R.string.no)
    public String mSlowNetworkDialogueNo;
    @BindString(R.string.live_stream_initiazing_text)
    public String mLiveStreamInitializeText;
    @BindString(R.string.live_stream_initiazing_button_text)
    public String mLiveStreamInitializeButtonText;
    @BindString(R.string.publishvideostream_slow_network_title)
    public String mSlowNetworkTitleText;
    @BindString(R.string.live_stream_slow_network_message)
    public String mSlowNetworkDescriptionText;
    @BindString(R.string.live_stream_slow_network_continue_text)
    public String mSlowNetworkContinueButtonText;

    private int commentOffset = 0;
    public HashMap<Integer, User> broadcasterUsers = new HashMap<>();
    private HashMap<Integer, User> allUsers = new HashMap<>();
    private HashMap<Integer, User> activeUsers = new HashMap<>();
    private HashMap<Integer, User> broadcastersById = new HashMap<>();
    private HashMap<String, User> usersByName = new HashMap<>();
    private User currentUser;
    private boolean isFirstLoad = true;
    public ScheduledExecutorService scheduledExecutor = Executors.newSingleThreadScheduledExecutor();
    private LikeAnimationHelper likeAnimationHelper;

    private KeyboardHeightProvider keyboardHeightProvider;

    /**
     * Returns the value it stores, so a caller can set and use it in one expression.
     */
    public static long setStartTimeMillis(LiveStreamingFragment fragment, long startTimeMillis) {
        fragment.startTimeMillis = startTimeMillis;
        return startTimeMillis;
    }

    private void createLikeImageView(LikeAnimationHelper likeAnimationHelper) {
        try {
            final ImageView imageView = new ImageView(context);
            // Width and height are separate random draws, so the like icon need not be square.
            imageView.setLayoutParams(new RelativeLayout.LayoutParams(this.likeAnimationHelper.getRandomNumer(), this.likeAnimationHelper.getRandomNumer()));
            imageView.setImageResource(R.drawable.ic_animation_like);
            likeAnimationHelper.addView(imageView);
            ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, 1f);
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                public float[] position = new float[2];
                public PathMeasure pathMeasure = new PathMeasure(getLikeAnimationHelper(LiveStreamingFragment.this).getPath(), true);

                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    // The duration is read, but its value is not used.
                    valueAnimator.getDuration();
                    float fraction = valueAnimator.getAnimatedFraction();
                    // Maps the animated fraction, from 0 to 1, to a distance along the helper's
                    // closed path; fraction 0.25 puts the icon a quarter of the way along.
                    pathMeasure.getPosTan(pathMeasure.getLength() * fraction, position, null);
                    imageView.setX(position[0]);
                    imageView.setY(position[1]);
                    // The icon is removed once it passes halfway, so only the first half of the
                    // path is ever seen. The end listener below removes it again as a fallback.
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
            // Total duration is at least 4000 ms, plus the helper's random extra.
            valueAnimator.setDuration(this.likeAnimationHelper.getRandomDuration() + 4000);
            valueAnimator.start();
        } catch (Exception e) {
            if (EdDataConstant.LOG_ENABLED)
                Timber.e(" Exception caught in createLikeImageView ==> %s ", e.getMessage());
        }

    }
    private void startKeyboardHeightProvider() {
        keyboardHeightProvider.start();
    }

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

    private void showStartStreamDialog(boolean isHostLogin) {
        if (isHostLogin) {
            if (PresentationUtility.isNotEmpty(streamTitle)) {
                // Assumes that when selectedIds is non-empty it holds both the "Group" and
                // "Channel" keys; a map with only one of them throws a NullPointerException here.
                if (selectedIds != null && selectedIds.size() > 0 && (selectedIds.get("Group").size() > 0 || selectedIds.get("Channel").size() > 0)) {
                    beginBroadcast();
                } else {
                    // With no group or channel chosen, the host must confirm before the stream
                    // starts; the organization id falls back to 0 when there is no current user.
                    DialogBuilderUtil.showConfirmationDialog(context, mAlertText, mPrivateLiveStreamAlertMessage, mSlowNetworkDialogueYes, mSlowNetworkDialogueNo, (dialogInterface, i) -> onChannelConfirmed(dialogInterface, i), (dialogInterface, i) -> dismissDialog(dialogInterface, i),true,currentUser!=null?currentUser.organizationId:0);
                }
            } else {
                showMessage(mEmptyStreamTitleMessage);
            }
        }
    }

    private void handleConnectionQuality(int stats) {
        // Hides loading and the slow-join notice before deciding whether to start streaming or
        // show the slow-network view.
        hideLoading();
        showJoinSlowDataMessage(false);
        if (AgoraUtility.isNetworkQualityGood(stats)) {
            beginStreaming();
        } else {
            showSlowNetworkView();
        }
    }

    public static long setElapsedMillis(LiveStreamingFragment fragment, long elapsedMillis) {
        fragment.elapsedMillis = elapsedMillis;
        return elapsedMillis;
    }

    private void stopBroadcast() {
        // The isStreaming guard makes a second call a no-op, so the teardown runs once per stream.
        if (isStreaming) {
            showJoinSlowDataMessage(false);
            isStreaming = false;
            if (mAgoraLiveStreamService != null) {
                mAgoraLiveStreamService.leaveChannel(mVideoGridContainer, 1, participantsSheet != null && participantsSheet.isSheetShowing());
            }
            if (mAgoraRTMService != null) {
                // Logout follows the RTM channel leave whether the leave succeeds or fails, so the
                // session never stays logged in after a stop.
                mAgoraRTMService.leaveChannel(new ResultCallback<Void>() {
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
            // Recording is stopped before resetStreamState, while accessToken and channelId2 may
            // still hold the values the stop request needs.
            stopCloudRecording();
            // The check covers the stop presenter, but the end call also relies on
            // mCreateVideoStreamPresenter and currentUser being non-null.
            if (mStopVideoStreamingPresenter != null && card != null && card.videoStream != null) {
                mCreateVideoStreamPresenter.endVideoStream(card.id, currentUser.uid);
                mStopVideoStreamingPresenter.stopVideoStream(card.videoStream.id);
            }
            resetStreamState();
            // Cancels the pending recording task, so it cannot fire after the stream has stopped.
            if (cloudRecordingHandler != null)
                cloudRecordingHandler.removeCallbacks(cloudRecordingRunnable);
            // card is used here without a null check; a stop with no card throws.
            PresentationUtility.notifyLiveStreamEnded(context, card.id);
        }
    }

    private void stopBroadcastIfActive() {
        // Stops the broadcast only while the stream is not marked as ended.
        if(!isStreamEnded){
            stopBroadcast();
        }
    }

    public static AgoraTopViewFragment getTopViewFragment(LiveStreamingFragment fragment) {
        return fragment.topViewFragment;
    }

    private void scheduleFetchComments() {
        try {
            // The executor is recreated if it was cleared, so a fetch can still be scheduled after
            // teardown.
            if (scheduledExecutor == null)
                scheduledExecutor = Executors.newSingleThreadScheduledExecutor();
            // The history fetch runs once, 5 seconds later, on the UI thread. If the host activity
            // is gone by then, nothing is fetched.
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
                                        parameters.filterDestination = LiveStreamingFragment.getRoomId(LiveStreamingFragment.this);
                                        parameters.filterStartTime = DateTimeUtil.getHistoryStartTime();
                                        parameters.filterEndTime = DateTimeUtil.getHistoryEndTime();
                                        parameters.limit = EdPresentationConstant.LIVE_STREAM_COMMENTS_LIMIT;
                                        // Uses the current comment offset, so each fetch picks up
                                        // where the last page ended; fetchAllComments below always
                                        // starts at 0.
                                        parameters.offset = getCommentOffset(LiveStreamingFragment.this);
                                        parameters.order = Card.ORDER_TYPE_ASC;
                                        parameters.resourceId = getResourceId(LiveStreamingFragment.this);
                                        mAgoraPresenter.fetchMessageHistory(getChannelName(LiveStreamingFragment.this), getRtcToken(LiveStreamingFragment.this),
                                                getRtmToken(LiveStreamingFragment.this), parameters);
                                    }
                                } catch (Exception e) {
                                    if (EdDataConstant.LOG_ENABLED)
                                        Timber.e("Exception caught in fetchComments in run ==>> %s", e.getMessage());
                                }
                            }
                        });

                }
            }, 5L, TimeUnit.SECONDS);
        } catch (Exception e) {
            if (EdDataConstant.LOG_ENABLED)
                Timber.e("Exception caught in fetchComments ==>> " + e.getMessage());
        }
    }

    private void handleStreamStatusUpdate(int uid, int txQuality, int rxQuality) {
        if (!isStreamEnded) {
            // Both send and receive quality must be poor; one good direction is enough to leave
            // the counter alone.
            if (uid == agoraUid && !AgoraUtility.isNetworkQualityGood(txQuality) && !AgoraUtility.isNetworkQualityGood(rxQuality)) {
                // The interrupted dialog appears only after more than five poor readings for our
                // own uid, so the counter must reach 6 first; once the user has chosen to
                // continue, the count still grows but the dialog no longer appears.
                if (slowNetworkCount > 5 && !hasContinuedSlowNetwork) {
                    showStreamInterruptedDialog();
                } else {
                    slowNetworkCount++;
                }
            }
            // Status is applied for every uid, good or poor, as long as the stream has not ended.
            applyStreamStatus(uid, txQuality, rxQuality);
        }
    }

    private void showSlowNetworkView() {
        // The slow-network view is shown only while the fragment is attached and its activity is
        // not finishing, so a late quality callback does not touch views.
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

    private void handleUserJoined(int uid) {
        if (uid == hostUid) {
            mAgoraLiveStreamService.addRemoteVideo(context, mVideoGridContainer, uid, this, participantsSheet != null && participantsSheet.isSheetShowing());
            return;
        }
        // The host is handled above and never counts toward the limit; other joiners get video
        // only while fewer than four broadcasters are tracked, and later joiners are counted but
        // not shown.
        if (mAgoraLiveStreamService != null && broadcastersById.size() < 4) {
            mAgoraLiveStreamService.addRemoteVideo(context, mVideoGridContainer, uid, this, participantsSheet != null && participantsSheet.isSheetShowing());
            User user = getUserFromMap(uid, broadcasterUsers);
            if (user != null) {
                user.isInvited = false;
                putUser(user, broadcastersById);
                // A join by a user whose decline notice is the last comment removes that notice,
                // so the list does not say they declined after they joined. commentListFragment
                // must be set by now.
                if (commentListFragment.getLastMessageText().equals(String.format(mDeclineRequestMsg, user.name))) {
                    commentListFragment.removeLastMessage();
                }
            }
            // A broadcaster leaves the audience and active lists so that no user appears in two
            // lists of the participants sheet.
            removeUserFromMap(uid, allUsers);
            removeUserFromMap(uid, activeUsers);
            if (participantsSheet != null) {
                participantsSheet.updateActiveUsers(activeUsers);
                participantsSheet.updateBroadcasters(broadcastersById);
                participantsSheet.updateAllUsers(allUsers);
            }
        }
        updateUsersCount();

    }

    public static Handler getUiHandler(LiveStreamingFragment fragment) {
        return fragment.statusHandler;
    }

    private void fetchAllComments() {
        try {
            // Comments are fetched only for users allowed to view them.
            if (mAgoraPresenter != null && UserPermissionUtil.canViewComments(currentUser)) {
                RtmMessageHistoryResourceAPIParameters parameters = new RtmMessageHistoryResourceAPIParameters();
                parameters.filterDestination = channelName;
                parameters.filterStartTime = DateTimeUtil.getHistoryStartTime();
                parameters.filterEndTime = DateTimeUtil.getHistoryEndTime();
                parameters.limit = EdPresentationConstant.LIVE_STREAM_COMMENTS_LIMIT;
                parameters.offset = 0;
                parameters.order = Card.ORDER_TYPE_ASC;
                // Fields are passed in the order the presenter expects, not in the order of their
                // names: appId, channelLabel, then channelId.
                mAgoraPresenter.fetchMessageHistory(appId, channelLabel, channelId, parameters);
            }
        } catch (Exception e) {
            if (EdDataConstant.LOG_ENABLED)
                Timber.e("Exception caught in getAllComments %s==>> ", e.getMessage());
        }

    }

    private void handleUserOffline(int uid, int reason) {
        if (uid == hostUid) {
            // The host's video is removed without touching any user map or the count.
            mAgoraLiveStreamService.removeRemoteVideo(context, mVideoGridContainer, uid, participantsSheet != null && participantsSheet.isSheetShowing());
            return;
        }
        // Reason codes 0 and 2 move a broadcaster back to the audience; reason 1 drops the user
        // from every list. Other codes change no list but still refresh the count.
        if (reason == 2 || reason == 0) {
            if (mAgoraLiveStreamService != null) {
                mAgoraLiveStreamService.removeRemoteVideo(context, mVideoGridContainer, uid, participantsSheet != null && participantsSheet.isSheetShowing());
                User user = getUserFromMap(uid, broadcastersById);
                if (user != null) {
                    putUser(user, allUsers);
                }
                removeUserFromMap(uid, broadcastersById);
                if (participantsSheet != null) {
                    participantsSheet.updateBroadcasters(broadcastersById);
                    participantsSheet.updateAllUsers(allUsers);
                }
            }
        } else if (reason == 1) {
            removeUserFromMap(uid, allUsers);
            removeUserFromMap(uid, broadcastersById);
            removeUserFromMap(uid, activeUsers);
            if (participantsSheet != null) {
                participantsSheet.updateActiveUsers(activeUsers);
                participantsSheet.updateBroadcasters(broadcastersById);
                participantsSheet.updateAllUsers(allUsers);
            }
        }
        updateUsersCount();
    }

    private void startCloudRecording() {
        // cloudRecordingConfig is read without a null check, and card must also be set. Recording
        // starts only when a storage config exists.
        if (mAgoraPresenter != null && cloudRecordingConfig.storageConfig != null) {
            CloudRecordingParameter cloudRecordingParameter = new CloudRecordingParameter();
            cloudRecordingParameter.channelName = channelName;
            // The recording uid is this client's Agora uid, sent as a string.
            cloudRecordingParameter.uid = String.valueOf(agoraUid);
            cloudRecordingParameter.clientRequest = new ClientRequestParameter();
            cloudRecordingParameter.clientRequest.recordingConfig = AgoraUtility.getRecordingConfig();
            cloudRecordingParameter.clientRequest.storageConfig = AgoraUtility.getStorageConfig(cloudRecordingConfig, card.id);
            // "mix" is the recording mode; stopCloudRecording passes the same value.
            mAgoraPresenter.startRecording(appId, channelLabel, channelId, accessToken, "mix", cloudRecordingParameter);
        }
    }

    public static Handler getTimerHandler(LiveStreamingFragment fragment) {
        return fragment.cloudRecordingHandler;
    }

    private CardLevel buildCardLevel(Card card) {
        // A null card gives a null level rather than an empty one.
        if(card == null) {
            return null;
        }
        CardLevel cardLevel = new CardLevel();
        CardMetadatum cardMetadatum = card.cardMetadatum;
        // Missing metadata gives id 0, and a missing plan falls back to the lowercase free plan.
        cardLevel.id = cardMetadatum != null ? cardMetadatum.id : 0;
        cardLevel.level = card.skillLevel;
        cardLevel.plan = cardMetadatum == null || cardMetadatum.plan == null ? Card.FREE.toLowerCase() : cardMetadatum.plan;
        return cardLevel;
    }

    private void onLiveStreamSettingClick() {
        liveStreamSettingAction();
    }

    private void startBroadcast() {
        // Joins with the value 1 in the same place where stopBroadcast leaves with 1.
        mAgoraLiveStreamService.joinChannel(context, mVideoGridContainer, 1, false, this, participantsSheet != null && participantsSheet.isSheetShowing());
    }

    public static String getAccessToken(LiveStreamingFragment fragment) {
        return fragment.accessToken;
    }
    private int countInvitedUsers() {
        int count = 0;
        try {
            // Counts users with isInvited set; handleUserJoined clears the flag when an invited
            // user joins. An exception is logged, and the count reached so far is returned.
            for (Map.Entry<Integer, User> entry : broadcasterUsers.entrySet()) {
                User user = entry.getValue();
                if (user.isInvited) {
                    count++;
                }
            }
        } catch (Exception e) {
            if (EdDataConstant.LOG_ENABLED)
                Timber.e("Exception caught in getInvitedUserSize %s==>> ", e.getMessage());
        }
        return count;
    }

    private void onConfirmStartStream(DialogInterface dialog, int index) {
        // Confirming without a group or channel marks the content private before broadcasting
        // begins.
        isPrivateContent=true;
        beginBroadcast();
        dialog.dismiss();
    }

    private void stopCloudRecording() {
        // Without a token and channelId2 there is no recording to stop, so the request is skipped.
        if (mAgoraPresenter != null && accessToken != null && channelId2 != null) {
            CloudRecordingParameter cloudRecordingParameter = new CloudRecordingParameter();
            cloudRecordingParameter.channelName = channelName;
            cloudRecordingParameter.clientRequest = new ClientRequestParameter();
            mAgoraPresenter.stopRecording(appId, channelLabel, channelId, accessToken, channelId2, "mix", cloudRecordingParameter);
        }
    }

    public static String getResourceToken(LiveStreamingFragment fragment) {
        return fragment.channelId2;
    }

    private static void onCancelStartStream(DialogInterface dialog, int index) {
        dialog.dismiss();
    }
}
