package com.galvatro.feature.agoraLiveStream.view.fragment;
import android.Manifest;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.BindView;
import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.CardCreationSetting;
import com.galvatro.domain.model.Channel;
import com.galvatro.domain.model.CloudRecordingConfigResponse;
import com.galvatro.domain.model.CreateStreamParameter;
import com.galvatro.domain.model.EditSmartbiteParameters;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.PostInsight;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.domain.model.User;
import com.galvatro.domain.model.agora.AgoraTokenDetails;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.feature.agoraLiveSteamViewer.presenter.AgoraPresenter;
import com.galvatro.feature.agoraLiveSteamViewer.view.AgoraLiveStreamBroadcasterView;
import com.galvatro.feature.agoraLiveStream.GridItemListener;
import com.galvatro.feature.agoraLiveStream.misc.rtm.RtmChannelEventHandler;
import com.galvatro.feature.agoraLiveStream.misc.rtm.RtmClientEventHandler;
import com.galvatro.feature.agoraLiveStream.view.activity.LiveStreamingActivity;
import com.galvatro.feature.agoraLiveStream.view.misc.EventHandler;
import com.galvatro.feature.agoraLiveStream.view.misc.VideoGridContainer;
import com.galvatro.feature.liveStreamViewerV2.view.view.LiveStreamView;
import com.galvatro.feature.publishVideoStreaming.di.components.PublishVideoStreamingComponent;
import com.galvatro.feature.publishVideoStreaming.presenter.CreateVideoStreamPresenter;
import com.galvatro.feature.publishVideoStreaming.presenter.FollowUnfollowUserPresenter;
import com.galvatro.feature.publishVideoStreaming.presenter.StartVideoStreamPresenter;
import com.galvatro.feature.publishVideoStreaming.presenter.StopVideoStreamingPresenter;
import com.galvatro.feature.publishVideoStreaming.presenter.VideoStreamViewersPresenter;
import com.galvatro.feature.publishVideoStreaming.view.PublishVideoStreamingView;
import com.galvatro.service.AgoraLiveStreamService;
import com.galvatro.service.AgoraRTMService;
import com.galvatro.util.DataUtils;
import com.galvatro.util.DateTimeUtil;
import com.galvatro.util.HtmlUtils;
import com.galvatro.util.KeyboardHeightProvider;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.SystemUtil;
import com.galvatro.view.BaseActivity;
import com.galvatro.view.LoadDataFragment;
import com.google.android.material.button.MaterialButton;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

public class LiveStreamingFragment extends LoadDataFragment implements EventHandler, RtmClientEventHandler, RtmChannelEventHandler, AgoraLiveStreamBroadcasterView, PublishVideoStreamingView, LiveStreamView, AgoraTopViewFragment.TopViewListener, AgoraBottomViewFragment.BottomViewListener, AgoraBroadCasterParticipantsBottomSheetFragment.Listener, AgoraCommentListFragment.Listener, GridItemListener, KeyboardHeightProvider.KeyboardHeightObserver {
    private int activeButtonColor;

    private String channelName, channelLabel;
    private String rtmToken;
    private boolean broadcasting;
    private boolean countdownAborted;
    private int countdownSeconds = 0;
    private int countdownStep = 0;
    private Runnable countdownRunnable;
    private Handler uiHandler;
    private Context context;
    private Card card;

    private User currentUser;
    private LiveStreamingActivity activity;
    private CardCreationSetting cardCreationSetting;

    private AgoraBroadCasterParticipantsBottomSheetFragment participantsSheet;

    @BindView(R.id.video_grid_container)
    public VideoGridContainer mVideoGridContainer;
    @BindView(R.id.stream_title_text_layout)
    public AppCompatEditText mStreamTitleView;
    @BindView(R.id.btn_liveStreamV2_next)
    public MaterialButton mNextBtn;
    @BindColor(R.color.themeDefaultSecondaryColor)
    public int mThemeDefaultSecondaryColor;
    @BindColor(R.color.border_color)
    public int mBorderColor;
    @BindView(R.id.live_stream_setting_image)
    public AppCompatImageView mLiveStreamSettingImageView;
    @BindView(R.id.live_stream_close_image)
    public AppCompatImageView mLiveStreamCloseImageView;
    @BindView(R.id.live_stream_bottom_layout)
    public RelativeLayout mLiveStreamInfoBottomLayoutView;

    @BindString(R.string.publishvideostream_video_streaming_camera_error)
    public String mFailedToConnectCamera;
    @BindString(R.string.publishvideostream_video_streaming_not_initiated_message)
    public String mStreamInitialisationFailedMessage;

    @BindView(R.id.live_stream_info_view)
    public AppCompatTextView mLiveStreamInfoView;
    @BindView(R.id.cl_liveStreamV2_footer)
    public CardView mLSInfoBottomLayoutView;
    @BindView(R.id.frameLayout_agora_livestream_comment_fragment_tmp)
    public FrameLayout mFragmentAgoraLiveStreamCommentFrameLayout;
    @BindView(R.id.frameLayout_agora_livestream_bottom_fragment)
    public FrameLayout mFragmentAgoraLiveStreamBottomFrameLayout;
    @BindView(R.id.frameLayout_agora_livestream_top_fragment)
    public FrameLayout mFragmentAgoraLiveStreamTopFrameLayout;
    @BindView(R.id.iris_info_layout)
    public RelativeLayout mIrisInfoLayoutView;
    @BindDrawable(R.drawable.ic_setting)
    public Drawable mIcSetting;
    @BindDrawable(R.drawable.icon_close)
    public Drawable mDrawableClose;

    @BindString(R.string.record_audio_permission_denied)
    public String mRecordAudioPermissionDeniedMsg;
    @BindString(R.string.permission_denied_message)
    public String mPermissionDeniedMessage;
    @BindString(R.string.grant)
    public String mGrant;
    @BindString(R.string.cancel)
    public String mCancelMsg;
    private boolean isPrivateContent;

    @Inject
    public FollowUnfollowUserPresenter mFollowUnfollowUserPresenter;
    private HashMap<String, ArrayList<Integer>> selectedIds;
    private HashMap<String, ArrayList<String>> selectedNames;
    private HashMap<String, User> usersByName = new HashMap<>();
    @Inject
    public CreateVideoStreamPresenter mCreateVideoStreamPresenter;

    @Inject
    public StartVideoStreamPresenter mStartVideoStreamPresenter;

    @Inject
    public StopVideoStreamingPresenter mStopVideoStreamingPresenter;

    @Inject
    public VideoStreamViewersPresenter mVideoStreamViewersPresenter;
    @Inject
    public AgoraLiveStreamService mAgoraLiveStreamService;
    @Inject
    public AgoraRTMService mAgoraRTMService;
    @Inject
    public AgoraPresenter mAgoraPresenter;
    public List<String> topics = null;
    public CloudRecordingConfigResponse cloudRecordingConfig;
    public PostInsight postInsight;

    private boolean isMuted;
    private long elapsedMillis = 0L;
    public LiveStreamingListener listener;
    public String message;

    /**
     * Camera is checked before audio, and only one permission is requested per call. Audio is
     * asked for only once the camera is granted. Below Android M, permissions are granted at
     * install time, so the runtime checks are skipped.
     */
    private void checkPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this.context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                requestCameraPermission();
            }
            else if (ContextCompat.checkSelfPermission(this.context, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                requestAudioPermission();
            }
            else {
                requestDefaultPermissions();
            }
        }
        else {
            requestDefaultPermissions();
        }

    }

    public static void beginStreamingFor(LiveStreamingFragment context) {
        context.beginStreaming();
    }

    public static void updateStreamViewFor(LiveStreamingFragment context) {
        context.scheduleFetchComments();
    }

    /**
     * Upload results arrive as local broadcasts with this action, so they reach only this process.
     */
    private void registerUploadReceiver() {
        IntentFilter filter = new IntentFilter("com.filestack.android.BROADCAST_UPLOAD");
        LocalBroadcastManager.getInstance(context).registerReceiver(uploadReceiver, filter);
    }

    private void requestAudioPermission() {
        // The request uses code 5. Organization id 0 is passed when there is no current user.
        SystemUtil.requestPermissionWithRationale(LiveStreamingFragment.this.context, getActivity(), this, Manifest.permission.RECORD_AUDIO, 5, mPermissionDeniedMessage, mRecordAudioPermissionDeniedMsg, mGrant, mCancelMsg, currentUser != null ? currentUser.organizationId : 0, true, null);
    }

    public static void displayMessageFor(LiveStreamingFragment context, String text) {
        context.displayMessage(text);
    }

    public static HashMap getUsersByName(LiveStreamingFragment context) {
        return context.usersByName;
    }

    /**
     * Injection must run before the presenters receive this view, otherwise the fields are still
     * null. The Channel, Group and Individual maps start empty for each setup.
     */
    private void initializePresenters() {
        getComponent(PublishVideoStreamingComponent.class).injectLiveStreaming(this);
        mAgoraPresenter.setView(this);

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

        mLiveStreamCloseImageView.setImageDrawable(mDrawableClose);
        mLiveStreamSettingImageView.setImageDrawable(mIcSetting);
        mLiveStreamSettingImageView.setVisibility(View.VISIBLE);
        mLiveStreamCloseImageView.setVisibility(View.VISIBLE);
    }

    private void hideStreamInfoViews() {
        mLiveStreamSettingImageView.setVisibility(View.GONE);
        mIrisInfoLayoutView.setVisibility(View.GONE);
        mLiveStreamInfoView.setVisibility(View.GONE);
        mLiveStreamInfoBottomLayoutView.setVisibility(View.GONE);
        mLSInfoBottomLayoutView.setVisibility(View.GONE);
    }

    public static boolean isCountdownAborted(LiveStreamingFragment context) {
        return context.countdownAborted;
    }

    public static Context getContextFor(LiveStreamingFragment context) {
        return context.context;
    }

    private void beginStreaming() {
        // When a provider image is waiting for upload, this call only starts the upload and shows
        // loading. No stream is created or edited on this pass.
        if (this.cardCreationSetting != null && this.cardCreationSetting.mIsProviderImageReadyForUpload) {
            this.setLoading(true);
            uploadProviderFile();
        }
        else {
            this.setLoading(false);
            broadcasting = true;
            isMuted = false;
            if (message != null) {
                // An empty title is replaced by the default stream name. A null message is left
                // unchanged.
                if (message.length() == 0) {
                    message = getString(R.string.publishvideostream_video_streaming_stream_default_name);
                }
            }
            // One start time is taken here and shared by both the edit path and the create path.
            String startTime = DateTimeUtil.currentUtcDateTime();
            // The countdown state is reset so an earlier attempt cannot end or abort this one.
            countdownSeconds = 0;
            countdownAborted = false;
            uiHandler = new Handler();
            // Checks once a second; after 15 checks without the stream starting, it is given up.
            countdownRunnable = new Runnable() {
                @Override
                public void run() {
                    // Once the countdown is aborted, any pending run is removed so the loop stops
                    // for good.
                    if (!isCountdownAborted(LiveStreamingFragment.this)) {
                        if ((countdownSeconds) < 15) {
                            nextPageIndex(LiveStreamingFragment.this);
                            getViewerHandler(LiveStreamingFragment.this).postDelayed(this, 1000L);
                        }
                        else {
                            getViewerHandler(LiveStreamingFragment.this).removeCallbacks(this);
                            refreshViews(LiveStreamingFragment.this);

                            // After giving up, the remote video in the grid is reset using uid 1.
                            // The last argument tells the service whether the participant list is
                            // open.
                            mAgoraLiveStreamService.setRemoteVideo(mVideoGridContainer, 1, (participantsSheet != null && participantsSheet.isParticipantListOpen()));

                            sendText(LiveStreamingFragment.this, mStreamInitialisationFailedMessage);
                            // Broadcasting and recording are both switched off, so later callbacks
                            // see the stream as not started.
                            setBroadcasting(LiveStreamingFragment.this, false);
                            setRecordingActive(LiveStreamingFragment.this, false);
                        }
                    }
                    else {
                        getViewerHandler(LiveStreamingFragment.this).removeCallbacks(this);
                    }
                }
            };

            // The first check runs after one second. Each run posts itself again for one second
            // later until it is aborted or the limit is reached.
            uiHandler.postDelayed(countdownRunnable, 1000L);

            // If reading the selected channels throws, the exception is logged and the list stays
            // null. Creation then continues without channel ids.
            List<String> channelsPermitted = null;
            try {
                if (selectedIds.get("Channel") != null) {
                    channelsPermitted = new ArrayList<>();
                    for (Integer item : selectedIds.get("Channel"))
                        if (item > 0) channelsPermitted.add(String.valueOf(item));
                    updatePrivacyFromChannels();
                }
                else {
                    channelsPermitted = null;
                }
            } catch (Exception ex) {
                if (EdDataConstant.hasLoadedSettings) {
                    Timber.e("Exception in initializeCreateStreamAPI ==>> " + ex.getMessage());
                }
            }

            List<String> groupsPermitted = null;
            try {
                if (selectedIds.get("Group") != null
                        && selectedIds.get("Group") != null
                        && selectedIds.get("Group").size() > 0) {
                    // A group list with no entries is sent as null rather than as an empty list.
                    groupsPermitted = new ArrayList<>();
                    for (Integer item : selectedIds.get("Group"))
                        if (item > 0) groupsPermitted.add(String.valueOf(item));
                }
                else {
                    groupsPermitted = null;
                }
            } catch (Exception ex) {
                if (EdDataConstant.hasLoadedSettings) {
                    Timber.e("Exception in initializeCreateStreamAPI ==>> " + ex.getMessage());
                }
            }

            // A broadcaster with an existing card edits that card. Every other case creates a new
            // card from postInsight.
            if (listener != null && listener.isBroadcaster()) {
                if (listener.getCard() != null) {
                    List<String> channelIds = new ArrayList<>();
                    if (listener.getCard().channels != null && listener.getCard().channels.size() > 0) {
                        for (Channel channel : listener.getCard().channels) {
                            channelIds.add(Integer.toString(channel.id));
                        }
                    }
                    // The card is applied locally only when the channel ids match the selection
                    // and the title field is missing or differs from the card message. In every
                    // other case an edit request is sent to the server.
                    if (DataUtils.haveSameStrings(channelIds, channelsPermitted) && DataUtils.haveSameStrings(groupsPermitted, groupsPermitted) && (mStreamTitleView == null || mStreamTitleView.getText() == null || !mStreamTitleView.getText().toString().trim().equals(listener.getCard().message))) {
                        applyCardChanges(listener.getCard());
                    }
                    else {
                        Card card = listener.getCard();
                        EditSmartbiteParameters parameter = new EditSmartbiteParameters();
                        parameter.card = new PostInsight();
                        parameter.card.message = HtmlUtils.escapeText(mStreamTitleView != null && mStreamTitleView.getText() != null ? mStreamTitleView.getText().toString().trim() : listener.getCard().message);
                        // After initializePresenters the map always holds the three keys, so this
                        // is true whenever the fragment was set up.
                        if (selectedIds != null && selectedIds.size() > 0) {
                            parameter.card.channelIds = selectedIds.get("Channel");
                        }
                        if (selectedIds != null && selectedIds.size() > 0) {
                            parameter.card.groupIds = selectedIds.get("Group");
                        }
                        if (this.card != null) {
                            parameter.card.cardType = this.card.cardType;
                            parameter.card.cardSubtype = this.card.templateType;
                            if (this.card.videoStream != null) {
                                parameter.card.videoStream = new CreateStreamParameter();
                                // A stream start time is attached only when the local card already
                                // has a video stream.
                                parameter.card.videoStream.startTime = startTime;
                            }
                        }
                        // A missing current user is sent as uid 0.
                        mCreateVideoStreamPresenter.createStreamForCard(card.id, parameter, false, this.currentUser != null ? this.currentUser.uid : 0);
                    }
                }
                else {
                    // Without a card there is nothing to edit, so loading is cleared here. It is
                    // then set again at the end of the method.
                    setLoading(false);
                }
            }
            else {
                postInsight = new PostInsight();
                postInsight.message = HtmlUtils.escapeText(message);
                if (this.card != null) {
                    postInsight.cardType = this.card.cardType;
                    postInsight.cardSubtype = this.card.templateType;
                }
                postInsight.videoStream = new CreateStreamParameter();
                postInsight.videoStream.startTime = startTime;
                // New streams are created as pending with the agora vendor. Their status is left
                // for the server to change.
                postInsight.videoStream.status = "pending";
                postInsight.videoStream.vendor = "agora";
                postInsight.channelIds = channelsPermitted;
                postInsight.groupIds = groupsPermitted;
                postInsight.topics = topics;
                // The flag is sent as the string "true" or "false", which is the inverse of
                // isPrivateContent.
                postInsight.isPublic = String.valueOf(!this.isPrivateContent);
                // Provider, language, permission, level and price fields are sent only when card
                // settings exist. Otherwise they stay unset.
                if (cardCreationSetting != null) {
                    postInsight.provider = getProviderName();
                    postInsight.providerImage = getProviderImageUrl();
                    postInsight.language = cardCreationSetting.mLanguageListItemsEntity != null ? cardCreationSetting.mLanguageListItemsEntity.serverLanguageCode : null;
                    postInsight.usersWithPermissionIds = cardCreationSetting.usersPermitted;
                    postInsight.teamsWithPermissionIds = cardCreationSetting.teamsPermitted;
                    postInsight.cardMetadatumAttributes = cardCreationSetting.mCardLevel;
                    postInsight.pricesAttributes = getPriceList();
                }
                mCreateVideoStreamPresenter.createStream();
            }
            // Loading stays visible until showResult clears it.
            setLoading(true);
        }
    }

    /**
     * A null id keeps the current channel name.
     */
    private void setStreamId(String id) {
        if (id != null) {
            channelName = id;
        }
    }

    public static void setNextButtonStateFor(LiveStreamingFragment context, Boolean state) {
        context.updateNextButtonState(state);
    }

    public static AgoraBroadCasterParticipantsBottomSheetFragment getParticipantsSheet(LiveStreamingFragment context) {
        return context.participantsSheet;
    }

    /**
     * Both states keep a stroke width of 1 and the same text colour. They differ only in stroke
     * and tint colours and in whether the button is enabled.
     */
    private void updateNextButtonState(Boolean isEnable) {
        if (isEnable) {
            mNextBtn.setStrokeColor(ColorStateList.valueOf(activeButtonColor));
            mNextBtn.setStrokeWidth(1);
            mNextBtn.setTextColor(ContextCompat.getColorStateList(context, R.color.theme_default_btn_text_color));
            mNextBtn.setBackgroundTintList(ColorStateList.valueOf(activeButtonColor));
            mNextBtn.setEnabled(true);
        }
        else {
            mNextBtn.setStrokeColor(ColorStateList.valueOf(mBorderColor));
            mNextBtn.setStrokeWidth(1);
            mNextBtn.setTextColor(ContextCompat.getColorStateList(context, R.color.theme_default_btn_text_color));
            mNextBtn.setBackgroundTintList(ColorStateList.valueOf(mThemeDefaultSecondaryColor));
            mNextBtn.setEnabled(false);
        }
    }

    public static int getCountdownSeconds(LiveStreamingFragment context) {
        return context.countdownSeconds;
    }

    public static void updateStreamFor(LiveStreamingFragment context) {
        context.startBroadcast();
    }

    /**
     * An exception here is logged only once settings have loaded. In that case the privacy flag
     * keeps its previous value.
     */
    private void updatePrivacyFromChannels() {
        try {
            if (selectedIds.get("Channel") != null) {
                // A 0 entry in the channel list marks the content as public. For example, [0, 12]
                // gives public and [12] gives private. An empty list also counts as private.
                isPrivateContent = selectedIds.get("Channel").indexOf(0) <= -1;
            }
        } catch (Exception ex) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception in isMyTeamSelected ==>> " + ex.getMessage());
            }
        }
    }

    /**
     * A null card is ignored. An existing settings object is reused, and its fields are
     * overwritten from the card.
     */
    private void populateCardSettings(Card card) {
        if (card != null) {
            if (cardCreationSetting == null) {
                cardCreationSetting = new CardCreationSetting();
            }
            cardCreationSetting.mCardLevel = buildCardLevel(card);
            cardCreationSetting.mTags = getTagNames(card);
            cardCreationSetting.mIsPrivateContent = !card.isPublic;
            cardCreationSetting.mLanguageListItemsEntity = findLanguageItem(card);
            cardCreationSetting.usersPermitted = getUserIds(card);
            cardCreationSetting.teamsPermitted = getTeamIds(card);
            cardCreationSetting.mProviderUrl = card.providerImage;
            cardCreationSetting.mProviderName = card.provider;
        }
    }

    @Override
    public void onStartTokenReady(boolean isHost, AgoraTokenDetails tokenDetails) {
        // A token meant for the host is ignored. Only a non-null viewer token updates the RTM user
        // id.
        if (tokenDetails == null || isHost) {
            return;
        }
        rtmToken = tokenDetails.agoraRtmToken;
        if (mAgoraRTMService != null) {
            mAgoraRTMService.setRtmUserId(rtmToken);
        }
    }

    public boolean isStreamInitiated() {
        return broadcasting;
    }

    public boolean isStreamPublished() {
        return isMuted;
    }

    @Override
    public void onStreamError(int error, int status) {
        // Error code 4 shows the camera failure message. Every other error code is ignored here.
        if (error == 4) {
            showMessage(mFailedToConnectCamera);
        }
    }

    @Override
    public BaseActivity getParentActivity() {
        return activity;
    }

    @Override
    public void showResult(ResponseResult result) {
        if (listener != null && listener.isBroadcaster()) {
            // The elapsed time is measured from the stream start time.
            elapsedMillis = DateTimeUtil.secondsSince(getStreamStartTime());

            // This line reads card.id, so the broadcaster path needs card to be set before a
            // result arrives. A stored time of 0 means nothing was viewed yet, so no comments are
            // fetched.
            long lastViewedTime = PresentationUtility.getLastLiveStreamTime(context, card.id);
            if (lastViewedTime != 0) {
                fetchAllComments();
            }
        }

        if (mFragmentAgoraLiveStreamBottomFrameLayout != null) {
            mFragmentAgoraLiveStreamBottomFrameLayout.setVisibility(View.VISIBLE);
        }
        if (mFragmentAgoraLiveStreamTopFrameLayout != null) {
            mFragmentAgoraLiveStreamTopFrameLayout.setVisibility(View.VISIBLE);
        }
        if (mFragmentAgoraLiveStreamCommentFrameLayout != null) {
            mFragmentAgoraLiveStreamCommentFrameLayout.setVisibility(View.VISIBLE);
        }
        // The ping timer and viewer mode start only after the overlay containers have been made
        // visible.
        startPingTimer();
        showViewerMode();

        setLoading(false);
        // This flag is set only after a successful result. isStreamPublished reports it.
        isMuted = true;
    }

    /**
     * The host activity supplies the user, organization, session, card and title. Its
     * isBroadcaster flag decides whether beginStreaming edits an existing card or creates a new
     * one.
     */
    public interface LiveStreamingListener {

        User getCurrentUser();

        Organization getOrganization();

        SessionManagerService getSessionManager();

        Card getCard();

        String getStreamTitle();

        boolean isBroadcaster();

        void onEndStreamRequested();

        void showError(String error);
    }

}
