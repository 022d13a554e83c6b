package com.galvatro.feature.agoraLiveStream.view.fragment;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.Unbinder;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.feature.card.event.UpdateCardEvent;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.CardCreationSetting;
import com.galvatro.domain.model.Channel;
import com.galvatro.domain.model.CloudRecordingConfigResponse;
import com.galvatro.domain.model.Comment;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.TeamListItem;
import com.galvatro.domain.model.User;
import com.galvatro.feature.agoraLiveSteamViewer.presenter.AgoraPresenter;
import com.galvatro.feature.agoraLiveSteamViewer.view.AgoraLiveStreamBroadcasterView;
import com.galvatro.feature.agoraLiveStream.GridItemListener;
import com.galvatro.feature.agoraLiveStream.misc.rtm.RtmChannelEventHandler;
import com.galvatro.feature.agoraLiveStream.misc.rtm.RtmClientEventHandler;
import com.galvatro.feature.agoraLiveStream.misc.screenSharing.AgoraLiveStreamBottomSheetDialog;
import com.galvatro.feature.agoraLiveStream.view.activity.LiveStreamingActivity;
import com.galvatro.feature.agoraLiveStream.view.misc.EventHandler;
import com.galvatro.feature.filestack.UploadService;
import com.galvatro.feature.filestack.Util;
import com.galvatro.feature.launchDarkly.LaunchDarklyManager;
import com.galvatro.feature.liveStreamViewerV2.view.view.LiveStreamView;
import com.galvatro.feature.publishVideoStreaming.view.PublishVideoStreamingView;
import com.galvatro.service.AgoraRTMService;
import com.galvatro.util.FilestackUtil;
import com.galvatro.util.ImageUtil;
import com.galvatro.util.KeyboardHeightProvider;
import com.galvatro.util.LikeAnimationHelper;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.UserPermissionUtil;
import com.galvatro.view.LoadDataFragment;
import com.google.android.material.textfield.TextInputLayout;
import com.media.controller.Utils;

import de.greenrobot.event.EventBus;
import io.agora.rtm.ErrorInfo;
import io.agora.rtm.ResultCallback;
import io.agora.rtm.RtmChannelMember;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import timber.log.Timber;

public class LiveStreamingFragment extends LoadDataFragment implements EventHandler,
        RtmClientEventHandler, RtmChannelEventHandler, AgoraLiveStreamBroadcasterView,
        PublishVideoStreamingView, LiveStreamView,
        AgoraTopViewFragment.TopViewListener, AgoraBottomViewFragment.BottomViewListener,
        AgoraBroadCasterParticipantsBottomSheetFragment.Listener,
        AgoraCommentListFragment.Listener, GridItemListener, KeyboardHeightProvider.KeyboardHeightObserver {

    public AgoraLiveStreamBottomSheetDialog bottomSheetDialog;

    private LiveStreamingActivity activity;

    private Context context;

    private Card card;

    private Unbinder unbinder;

    public LiveStreamingListener listener;

    private AgoraBottomViewFragment bottomViewFragment;
    private AgoraCommentListFragment commentListFragment;
    private AgoraTopViewFragment topViewFragment;
    private AgoraBroadCasterParticipantsBottomSheetFragment participantsSheet;

    private long startTimeMillis = 0;

    private Handler uiHandler, statusHandler, participantHandler,cloudRecordingHandler;

    private int countdownSeconds = 0;

    private String channelName, channelId2;

    private HashMap<String, ArrayList<Integer>> selectedIds;
    private HashMap<String, ArrayList<String>> selectedNames;

    private boolean isAudioEnabled2 = false;

    public CloudRecordingConfigResponse cloudRecordingConfig;
    private LikeAnimationHelper likeAnimationHelper;
    private CardCreationSetting cardCreationSetting;
    @Inject
    public AgoraPresenter mAgoraPresenter;
    @Inject
    public AgoraRTMService mAgoraRTMService;

    private boolean isBroadcastStarted = false, broadcasting;

    private Runnable cloudRecordingRunnable;

    private User currentUser;
    private Organization organization;
    private boolean isPrivateContent;

    private HashMap<Integer, User> allUsers = new HashMap<>();
    private HashMap<Integer, User> activeUsers = new HashMap<>();
    private HashMap<Integer, User> broadcastersById = new HashMap<>();
    private HashMap<String, User> usersByName = new HashMap<>();
    private int cameraIndex = 0;

    @BindString(com.galvatro.R.string.screen_label_channel)
    public String mChannelNameText;
    @BindView(com.galvatro.R.id.comment_info_layout)
    public RelativeLayout mCommentInfoLayout;
    @BindView(com.galvatro.R.id.edt_liveStreamV2_titleField)
    public AppCompatEditText mEdtLSTitleFieldV2;
    @BindView(com.galvatro.R.id.frameLayout_agora_livestream_bottom_fragment)
    public FrameLayout mFragmentAgoraLiveStreamBottomFrameLayout;
    @BindView(com.galvatro.R.id.frameLayout_agora_livestream_comment_fragment_tmp)
    public FrameLayout mFragmentAgoraLiveStreamCommentFrameLayout;
    @BindView(com.galvatro.R.id.frameLayout_agora_livestream_top_fragment)
    public FrameLayout mFragmentAgoraLiveStreamTopFrameLayout;
    @BindString(com.galvatro.R.string.screen_label_group)
    public String mGroupNameText;
    @BindView(com.galvatro.R.id.iris_info_layout)
    public RelativeLayout mIrisInfoLayoutView;
    @BindView(com.galvatro.R.id.iris_toolbar_layout)
    public RelativeLayout mIrisToolBarLayoutView;
    @BindView(com.galvatro.R.id.live_stream_bottom_view_container)
    public RelativeLayout mLiveStreamBottomViewContainer;
    @BindView(com.galvatro.R.id.live_stream_channel_view)
    public AppCompatButton mLiveStreamChannelButtonView;
    @BindView(com.galvatro.R.id.live_stream_group_view)
    public AppCompatButton mLiveStreamGroupButtonView;
    @BindView(com.galvatro.R.id.live_stream_bottom_layout)
    public RelativeLayout mLiveStreamInfoBottomLayoutView;
    @BindString(com.galvatro.R.string.live_stream_info_text)
    public String mLiveStreamInfoText;
    @BindView(com.galvatro.R.id.live_stream_info_view)
    public AppCompatTextView mLiveStreamInfoView;
    @BindView(com.galvatro.R.id.live_stream_start_view)
    public AppCompatButton mLiveStreamStartButtonView;
    @BindString(com.galvatro.R.string.my_team)
    public String mMyTeamName;
    @BindView(com.galvatro.R.id.cl_liveStreamV2_picassoViewContainer)
    public ConstraintLayout mPicassoViewMainContainer;
    @BindString(com.galvatro.R.string.publishvideostream_video_streaming_start_broadcast)
    public String mStartLiveStreamText;
    @BindView(com.galvatro.R.id.stream_title_text_input_layout)
    public TextInputLayout mStreamTitleInputLayoutView;
    @BindView(com.galvatro.R.id.stream_title_text_layout)
    public AppCompatEditText mStreamTitleView;
    @BindString(com.galvatro.R.string.live_stream_write_title_text)
    public String mStreamWriteTitleText;
    @BindColor(com.galvatro.R.color.white)
    public int mWhiteColor;

    /**
     * Post-increment, so this returns the count before it was increased.
     */
    public static int incrementCountdownSeconds(LiveStreamingFragment fragment) {
        return fragment.countdownSeconds++;
    }

    public static Handler getUiHandler(LiveStreamingFragment fragment) {
        return fragment.uiHandler;
    }

    public static void triggerRefreshViews(LiveStreamingFragment fragment) {
        fragment.refreshViews();
    }

    public static void showMessageFor(LiveStreamingFragment fragment, String message) {
        fragment.showMessage(message);
    }

    /**
     * Returns the value it was given, so callers can assign and test it in one expression.
     */
    public static boolean setBroadcasting(LiveStreamingFragment fragment, boolean z) {
        fragment.broadcasting = z;
        return z;
    }

    public static boolean setRecordingActive(LiveStreamingFragment fragment, boolean z) {
        fragment.isAudioEnabled2 = z;
        return z;
    }

    public static Handler getParticipantHandler(LiveStreamingFragment fragment) {
        return fragment.participantHandler;
    }

    public static long getFirstMessageTime(LiveStreamingFragment fragment) {
        return fragment.startTimeMillis;
    }

    private void addAnimationLayout() {
        try {
            // Fills the comment area but is anchored above the bottom controls, so the like
            // animation does not cover them.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT);
            params.addRule(RelativeLayout.ABOVE, mLiveStreamBottomViewContainer.getId());
            likeAnimationHelper.setLayoutParams(params);
            // Adding the same helper view twice throws. The exception is caught here and logged
            // only once settings are loaded.
            mCommentInfoLayout.addView(likeAnimationHelper);
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e(" Exception caught in addAnimationLayout ==> %s ", e.getMessage());
            }
        }
    }

    // Shows either the V2 card creation container or the classic info layout.
    private void updateInfoLayoutVisibility() {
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

    @SuppressLint("ClickableViewAccessibility")
    private void configureLiveStreamInfo() {
        try {
            mStreamTitleView.setHint(mStreamWriteTitleText);
            mStreamTitleView.setHintTextColor(mWhiteColor);

            if (isPrivateContent) {
                mLiveStreamChannelButtonView.setText(mChannelNameText);
            } else {
                setChannelSelected(false);
                mLiveStreamChannelButtonView.setText(mMyTeamName);
            }
            // The group button is shown only to users who are allowed to mark content as private.
            mLiveStreamGroupButtonView.setVisibility(UserPermissionUtil.canMarkAsPrivate(currentUser) ? View.VISIBLE : View.GONE);
            mLiveStreamGroupButtonView.setText(mGroupNameText);
            mLiveStreamInfoView.setText(mLiveStreamInfoText);
            mLiveStreamStartButtonView.setText(mStartLiveStreamText);
            mLiveStreamStartButtonView.setTextColor(mWhiteColor);
            // Tints the title underline white, to match the white hint and button text.
            mStreamTitleView.getBackground().setColorFilter(mWhiteColor, PorterDuff.Mode.SRC_IN);
            mStreamTitleView.setOnTouchListener((view, motionEvent) -> onTitleTouch(view, motionEvent));
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e(" Exception caught in configureLiveStreamInfo ==> %s ", e.getMessage());
            }
        }
    }

    private void addCardAccessIds(Card card) {
        // Does nothing unless both selection maps exist. Every key used below must already be
        // present in those maps.
        if (selectedIds != null && selectedNames != null) {
            List<Integer> channelIds = null;
            // Takes a snapshot of the channel ids the user has already selected, keeping only
            // positive ids, so the card's own channels can be merged without duplicates.
            if (selectedIds.get("Channel") !=null) {
                channelIds=new ArrayList<>();
                for (int value : selectedIds.get("Channel")) {
                    if (value > 0) {
                        channelIds.add(value);
                    }
                }
            }
            List<Integer> teamIds = null;
            // The team snapshot is built only when the Group list is non-empty. If it is empty,
            // teamIds stays null and every card team is appended.
            if (selectedIds.get("Group")!=null && selectedIds.get("Group")!=null &&  selectedIds.get("Group").size()>0) {
                teamIds=new ArrayList<>();
                for (int value : selectedIds.get("Group")) {
                    if (value > 0) {
                        teamIds.add(value);
                    }
                }
            }
            // Appends each card channel that is not already selected, keeping the id list and the
            // name list the same length and in the same order.
            if (card.channels!=null && card.channels.size()>0) {
                for (Channel channel:card.channels) {
                    if (channelIds !=null && channelIds.contains(channel.id)) {
                        continue;
                    }
                    // Assumes the Channel lists exist in both maps. A missing key here throws a
                    // NullPointerException.
                    this.selectedIds.get("Channel").add(this.selectedIds.get("Channel").size(), channel.id);
                    this.selectedNames.get("Channel").add(this.selectedNames.get("Channel").size(), channel.label);
                }
            }
            // Non-curated channel ids are added to the id list only, with no name. After this step
            // the Channel id and name lists can differ in length.
            if (card.nonCuratedChannelIds!=null && card.nonCuratedChannelIds.size()>0) {
                for (int value : card.nonCuratedChannelIds) {
                    // Duplicates are checked only against the snapshot taken before the merge. An
                    // id that appears both in card.channels and in nonCuratedChannelIds is
                    // therefore added twice.
                    if (channelIds !=null && channelIds.contains(value)) {
                        continue;
                    }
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
            // Individuals are appended without any duplicate check, so calling this method again
            // on the same card repeats every user.
            if (card.usersWithAccess!=null && card.usersWithAccess.size()>0) {
                for (User user:card.usersWithAccess) {
                    this.selectedIds.get("Individual").add(this.selectedIds.get("Individual").size(), user.id);
                    this.selectedNames.get("Individual").add(this.selectedNames.get("Individual").size(), user.name);
                }
            }
        }
    }

    /**
     * Turns on focus and the cursor on the first touch, and moves the hint into the floating
     * label. Returning false lets the EditText still handle the touch itself.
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
     * Looks up child fragments that are declared in the layout. Each may be null, so each is
     * checked before use, and their frame containers start hidden.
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
            // Resets the viewer count to zero before updateUsersCount recalculates it.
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
            // The sheet receives the live maps, not copies, so later changes to broadcasters,
            // active users and all users are visible to it.
            participantsSheet.setParticipantData("user_type_broadcaster", broadcastersById, activeUsers, allUsers);
            participantsSheet.setListener(this);
        }
    }

    /**
     * Keys the user by id, so a second user with the same id replaces the first. Null users or
     * null maps are ignored.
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
     * Confirming the channel dialog marks the content as private before the selection is
     * refreshed, so the refresh sees the new state.
     */
    private void onChannelConfirmed(DialogInterface dialogInterface, int i) {
        isPrivateContent = true;
        refreshSelection();
        dialogInterface.dismiss();
    }

    /**
     * Members are requested only after the RTM status fetch succeeds. Failures at either step are
     * ignored without logging or retry.
     */
    private void loadRtmChannelMembers() {

        if (mAgoraRTMService != null) {
            this.mAgoraRTMService.fetchRtmStatus(new ResultCallback<Void>() {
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

    private void setupTimerForCounter() {
        try {
            Executors.newSingleThreadScheduledExecutor().scheduleAtFixedRate(new Runnable() {
                @Override
                public void run() {
                    // Runs every 10 seconds on its own scheduler thread, so the stored start time
                    // moves forward by 10 per tick, e.g. 60 after six ticks. The executor is never
                    // kept or shut down, so the task keeps running after the fragment is gone.
                    setFirstMessageTime(LiveStreamingFragment.this, getFirstMessageTime(LiveStreamingFragment.this) + 10L);
                    // Token renewal gets the elapsed stream time in whole seconds, so 125000
                    // milliseconds becomes 125.
                    mAgoraRTMService.scheduleTokenRenewal(getLatestMessageTime(LiveStreamingFragment.this) / 1000L);
                    // Saves the elapsed time under the card id every 10 seconds. A resumed stream
                    // can therefore restart from a value up to 10 seconds old.
                    PresentationUtility.saveLastLiveStreamTime(getContextFor(LiveStreamingFragment.this),
                            getCard(LiveStreamingFragment.this).id, getLatestMessageTime(LiveStreamingFragment.this));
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
                    // All three, the handler, the access token and the resource token, must be
                    // present before a status request is sent. Otherwise the tick does nothing.
                    if (getTimerHandler(LiveStreamingFragment.this) != null && mAgoraPresenter != null &&
                            getAccessToken(LiveStreamingFragment.this) != null
                            && getResourceToken(LiveStreamingFragment.this) != null) {
                        mAgoraPresenter.getRecordingStatus(getChannelName(LiveStreamingFragment.this),
                                getRtcToken(LiveStreamingFragment.this),
                                getRtmToken(LiveStreamingFragment.this),
                                getAccessToken(LiveStreamingFragment.this),
                                getResourceToken(LiveStreamingFragment.this), "mix");
                        // Schedules the next poll only after a request has been made. If any token
                        // is missing on a tick, polling stops for good until the runnable is
                        // posted again.
                        getTimerHandler(LiveStreamingFragment.this).postDelayed(this, 20000L);
                    }
                }
            };
            // The first status check runs 20 seconds after setup, not right away. This line fails
            // when cloudRecordingHandler is not yet created, so initTimers must create it first.
            cloudRecordingHandler.postDelayed(cloudRecordingRunnable, 20000L);
        } catch (Exception ex) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in setupTimerForCloudRecordingStatus ==>> %s ", ex.getMessage());
            }
        }
    }

    public Runnable counterRunnable = new Runnable() {
        @Override
        public void run() {
            if (getTopViewFragment(LiveStreamingFragment.this) != null) {
                getTopViewFragment(LiveStreamingFragment.this)
                        .setElapsedTime(Utils.formatDuration(getLatestMessageTime(LiveStreamingFragment.this)));
            }
            // Advances the elapsed time by 1000 ms after it is displayed, so the first tick shows
            // zero and each later tick shows one more second.
            setLatestMessageTime(LiveStreamingFragment.this, getLatestMessageTime(LiveStreamingFragment.this) + 1000L);
            // Reschedules itself every second only while the status handler exists. Clearing that
            // handler is what stops the visible clock.
            if (getStatusHandler(LiveStreamingFragment.this) != null) {
                getStatusHandler(LiveStreamingFragment.this).postDelayed(this, 1000L);
            }
        }
    };

    private void initTimers() {
        // Both handlers must exist before the timers start. setupTimerForCloudRecordingStatus
        // posts to cloudRecordingHandler and counterRunnable reschedules on statusHandler.
        statusHandler = new Handler();
        cloudRecordingHandler = new Handler();
        if (statusHandler != null) {
            // A delay of zero starts the visible clock on the next message loop pass, before the
            // background timers are scheduled.
            statusHandler.postDelayed(counterRunnable, 0);
        }
        setupTimerForCounter();
        setupTimerForCloudRecordingStatus();
    }

    private void postUpdateCardEvent(Card card) {
        UpdateCardEvent updateCardEvent = new UpdateCardEvent();
        updateCardEvent.card = card;
        EventBus.getDefault().n(updateCardEvent);
    }

    private void computeContentHeight() {

        DisplayMetrics displaymetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        // The content height is the screen height minus the status bar. For example, 2340 px minus
        // 63 px gives 2277 px, stored in cameraIndex.
        this.cameraIndex = displaymetrics.heightPixels - getStatusBarHeight();
    }

    /**
     * Returns true only if the id is a key among the broadcasters. An empty or null map gives
     * false.
     */
    private boolean containsUserId(int i) {
        if (this.broadcastersById != null && this.broadcastersById.size() > 0) {
            for (Map.Entry<Integer, User> next : this.broadcastersById.entrySet()) {
                if (next != null && next.getKey().intValue() == i) {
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
     * Uploads only when a non-blank provider path is set. The Filestack client must be initialized
     * before the service starts, because the service reads the selection list from the intent.
     */
    private void uploadProviderFile() {
        if (cardCreationSetting != null && PresentationUtility.isNonBlank(cardCreationSetting.mProviderUrl)) {
            File file = new File(cardCreationSetting.mProviderUrl);
            ArrayList arrayList = new ArrayList<>();
            arrayList.add(ImageUtil.selectionFromFile(file));
            Util.initializeClient(FilestackUtil.getFilestackConfig(context, currentUser), null);
            Intent intent = new Intent(context, UploadService.class);
            intent.putExtra("selectionList", arrayList);
            context.startService(intent);
        }
    }

    private boolean isTitleValid() {
        // A title counts as valid only if it contains non-blank text. Null views or null text are
        // treated as invalid.
        return (mEdtLSTitleFieldV2 != null && mEdtLSTitleFieldV2.getText() != null && PresentationUtility.isNonBlank(mEdtLSTitleFieldV2.getText().toString()));
    }

    private void showBottomSheetDialog() {
        List<String> list = new ArrayList<>();
        // The one option offered depends on whether a broadcast is running. The click handler
        // matches these exact strings, ignoring case.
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
               // The dialog dismisses itself as soon as it is attached.
               bottomSheetDialog.dismiss();
            }
        });
        bottomSheetDialog.show();
    }

}
