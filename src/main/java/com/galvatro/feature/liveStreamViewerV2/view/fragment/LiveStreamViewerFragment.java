/*
 * Plays a live video stream for a viewer and runs its live side: a download speed check comes
 * first, then the player opens on the card's playback URL, a PubNub channel carries comments,
 * likes, joins, leaves and a stop signal, and panels show comments, viewers, user profiles and
 * channel or group previews. The card, current user, organization and session service come from
 * the host through LiveStreamViewerFragmentV2Listener in onCreate. The presenters injected in
 * onActivityCreated answer through the VideoStreamingPlayerView and LiveStreamView callbacks.
 * Startup runs onActivityCreated, then the speed test, then showQuality or showError, then
 * startLiveStream and afterOnResume. Until that check settles, networkQualityKnown stays false and
 * onResume, onPause and onStop skip the playback steps. Channel messages arrive as EventBus events
 * on the main thread, and each request stored in requestSubscription is also collected in
 * subscriptions, which onDestroyView clears.
 */
package com.galvatro.feature.liveStreamViewerV2.view.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PathMeasure;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.bambuser.broadcaster.BroadcastPlayer;
import com.bambuser.broadcaster.PlayerState;
import com.bambuser.broadcaster.SurfaceViewWithAutoAR;
import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.feature.pubnub.event.PubNubMessageEvent;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Channel;
import com.galvatro.domain.model.Comment;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.PubNubMessage;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.domain.model.ShowChannelDialogEvent;
import com.galvatro.domain.model.ShowGroupDialogEvent;
import com.galvatro.domain.model.TeamListItem;
import com.galvatro.domain.model.Topic;
import com.galvatro.domain.model.User;
import com.galvatro.domain.model.VideoStreamViewer;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.domain.util.EdDomainUtility;
import com.galvatro.feature.channelCard.event.UpdateChannel;
import com.galvatro.feature.channelCard.view.ChannelChipView;
import com.galvatro.feature.comment.view.CommentListAdapterActionListener;
import com.galvatro.feature.comment.view.adapter.CommentListAdapter;
import com.galvatro.feature.comment.view.adapter.UserSuggestionListAdapter;
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager;
import com.galvatro.feature.liveStreamViewerV2.view.activity.LiveStreamViewerActivity;
import com.galvatro.feature.liveStreamViewerV2.view.view.LiveStreamView;
import com.galvatro.feature.publishVideoStreaming.presenter.FollowUnfollowUserPresenter;
import com.galvatro.feature.publishVideoStreaming.view.adapter.PublishVideoStreamingWatchingUsersAdapter;
import com.galvatro.feature.videoplayer.di.components.VideoPlayerComponent;
import com.galvatro.feature.videoplayer.event.VideoStreamUpdateEvent;
import com.galvatro.feature.videoplayer.presenter.LiveStreamingPlayerPresenter;
import com.galvatro.feature.videoplayer.view.VideoStreamingPlayerView;
import com.galvatro.service.IrisMediaPlayerService;
import com.galvatro.util.CleverTapUtil;
import com.galvatro.util.DialogBuilderUtil;
import com.galvatro.util.ImageUtil;
import com.galvatro.util.LikeAnimationHelper;
import com.galvatro.util.NetworkUtil;
import com.galvatro.util.OnSpringUpdate;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.SnackBarUtil;
import com.galvatro.util.SystemUtil;
import com.galvatro.data.util.EdDataUtility;
import com.galvatro.util.UserPermissionUtil;
import com.galvatro.util.pubnub.PubNubMessagingService;
import com.galvatro.view.LoadDataFragment;
import com.galvatro.view.MaxHeightControlRecyclerView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.media.controller.Utils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

import timber.log.Timber;

public class LiveStreamViewerFragment extends LoadDataFragment
        implements VideoStreamingPlayerView, LiveStreamView {

    /**
     * Counts one-second ticks of speedTestRunnable. When the tenth tick arrives and the speed test
     * has neither reported a result nor failed, the stream starts on the slow-network path anyway,
     * so a viewer waits about ten seconds at most before playback is attempted.
     */
    private static final int SPEED_TEST_TIMEOUT_SECONDS = 10;

    @BindView(R.id.previewSurfaceView)
    public SurfaceViewWithAutoAR mSurfaceView;
    @BindView(R.id.iris_toolbar_layout)
    public RelativeLayout mIrisToolBarLayoutView;
    @Inject
    public IrisMediaPlayerService mIrisMediaPlayerService;
    @Inject
    public LiveStreamingPlayerPresenter mLiveStreamingPlayerPresenter;
    /**
     * Read in onCreateView from the services asset properties under "iris.application.id". While
     * it stays null, initIrisPlayer returns without opening the player.
     */
    private String irisApplicationId = null;

    @BindView(R.id.main_container)
    public RelativeLayout mMainContainer;
    @BindView(R.id.comment_container)
    public RelativeLayout mCommentContainer;
    @BindView(R.id.slide_toggle)
    public LinearLayout mSlidderRadioLayout;
    @BindView(R.id.rl_comments)
    public RelativeLayout mCommentsToggle;
    @BindView(R.id.comment_radio_view)
    public AppCompatTextView mCommentRadioView;
    @BindView(R.id.comment_rv)
    public RecyclerView mCommentsRecyclerView;
    /**
     * Created only in initStreamUi, so it is null until the stream starts. The join branch of the
     * PubNub handler calls it directly, which is why startLiveStream builds the UI before
     * subscribing. afterOnResume clears it on each resume.
     */
    private CommentListAdapter commentAdapter;
    /**
     * Each pair below is bound from the same drawable resource. setupToggleDrawables tints one of
     * each pair gray and the other dark, and the two toggle handlers swap them on the tab labels
     * to mark the selected tab.
     */
    @BindDrawable(R.drawable.ic_user_group)
    public Drawable mDrawableUserLightColor;
    @BindDrawable(R.drawable.ic_user_group)
    public Drawable mDrawableUserOrgColor;
    @BindDrawable(R.drawable.ic_comment_white_oval_bubble)
    public Drawable mDrawableCommentLightColor;
    @BindDrawable(R.drawable.ic_comment_white_oval_bubble)
    public Drawable mDrawableCommentOrgColor;
    @BindColor(R.color.black)
    public int mBlackColor;
    @BindColor(R.color.white)
    public int mWhiteColor;
    @BindColor(R.color.text_secondary_v2)
    public int mColorLightGray;
    @BindColor(R.color.text_primary_v2)
    public int mColorLightBlack;
    @BindView(R.id.rl_users)
    public RelativeLayout mUsersToggle;
    @BindView(R.id.current_live_radio_view)
    public AppCompatTextView mCurrentJoinedRadioView;
    @BindView(R.id.no_comment_message)
    public AppCompatTextView mNoCommentView;
    @BindView(R.id.joined_rv)
    public RecyclerView mWatchingUsersRecyclerView;

    @BindView(R.id.broadcaster_info_view)
    public AppCompatImageView mBroadCasterInfoView;
    @BindView(R.id.live_stream_close_image)
    public AppCompatImageView mLiveStreamCloseImageView;
    @BindView(R.id.live_stream_setting_image)
    public AppCompatImageView mLiveStreamSettingImageView;
    @BindView(R.id.post_comment_view)
    public AppCompatAutoCompleteTextView mPostComment;
    @BindView(R.id.post_comment_layout)
    public RelativeLayout mPostCommentLayout;
    @BindView(R.id.info_like_layout)
    public RelativeLayout mInfoLikeLayout;
    @BindView(R.id.like_main_layout)
    public RelativeLayout mLikeMainLayout;
    @BindView(R.id.live_stream_timer_layout)
    public RelativeLayout mLiveStreamTimerLayout;
    @BindView(R.id.live_stream_viewer_slow_sync_layout)
    public RelativeLayout mLiveStreamInterruptionLayoutView;
    @BindView(R.id.like_button_view)
    public AppCompatImageButton mLikeButton;
    @BindView(R.id.like_count_view)
    public AppCompatTextView mLikeCoutView;
    @BindView(R.id.timer_live_view)
    public AppCompatTextView mTimerLiveView;
    @BindView(R.id.timer_live_count_view)
    public AppCompatTextView mTimerLiveCountView;
    @BindView(R.id.sync_slow_network_view)
    public LottieAnimationView mSlowSyncNetworkAnnimationView;

    @BindView(R.id.slow_sync_network_text_view)
    public AppCompatTextView mSlowSyncNetworkView;
    @BindView(R.id.slow_sync_network_interruption_view)
    public AppCompatTextView mSlowSyncNetworkInterruptionView;
    @BindView(R.id.live_stream_viewer_v2)
    public CoordinatorLayout mCoordinatorLayout;
    @BindView(R.id.post_comment_text)
    public AppCompatTextView mPostCommentButton;
    @BindView(R.id.like_icon)
    public AppCompatImageView mAnimationLikeLayout;
    @BindView(R.id.viewer_comment_info_layout)
    public RelativeLayout mViewerCommentInfoLayout;
    @BindView(R.id.live_icon)
    public AppCompatImageView mLikeIconView;
    @BindView(R.id.surfaceViewLayout)
    public RelativeLayout mSurfaceViewLayout;
    @BindView(R.id.end_stream_layout)
    public RelativeLayout mEndStreamLayout;
    private Animation blinkAnimation;

    @BindView(R.id.user_suggestion_rv)
    public MaxHeightControlRecyclerView mUserSuggestionRv;

    private int organizationId;
    private Organization organization;

    private Card card;
    /**
     * Single-thread scheduler created lazily on the first PLAYING state and shut down in
     * onDestroyView. Each tick hops to the UI thread through hostActivity.
     */
    public ScheduledExecutorService timerExecutor;
    private User currentUser;
    /**
     * Holds every user seen in a join event, keyed by id, so a repeated join with the same id
     * overwrites the entry instead of adding one. Leave events do not touch this map, and its size
     * becomes the viewer count handed to the host when the stream ends.
     */
    public HashMap<Integer, User> viewersById = new HashMap<>();

    /**
     * Drives the viewer tab and also serves as the cache that showUserPreviewDialog consults
     * before asking the presenter for a profile.
     */
    private PublishVideoStreamingWatchingUsersAdapter watchingUsersAdapter;

    /**
     * Set in onCreate from the current user's organization home page without its scheme. It names
     * the channel that is subscribed and that every sent comment and like is addressed to.
     */
    private String pubNubChannel;

    /**
     * The channel preview view and the user preview view are each inflated once in
     * onActivityCreated and reused for every dialog. Each open therefore detaches the view from
     * its previous parent before handing it to the builder.
     */
    private View channelPreviewView;
    private AlertDialog.Builder channelPreviewDialogBuilder;
    public AppCompatImageView channelImageView;
    public AppCompatTextView channelNameView;
    public AppCompatTextView channelDescriptionView;
    public AppCompatButton channelFollowButton;
    private RelativeLayout channelInfoLoader;
    private RelativeLayout channelInfoParent;
    private View userPreviewView;
    private AlertDialog.Builder userPreviewDialogBuilder;
    private AppCompatImageView userProfileIcon;
    private AppCompatTextView userNameView;
    private AppCompatTextView userFollowersCountView;
    private AppCompatTextView userFollowersLabelView;
    private AppCompatTextView userExpertiseView;
    private AppCompatTextView userBioView;
    private AppCompatButton userFollowButton;
    private RelativeLayout userInfoLoader;
    private RelativeLayout userInfoChildLayout;
    private AppCompatTextView followersCountView;
    private UserSuggestionListAdapter userSuggestionAdapter;

    @Inject
    public FollowUnfollowUserPresenter mFollowUnfollowUserPresenter;
    private Context context;
    /**
     * When both playbackHandler and playbackRunnable are set, afterOnResume posts the runnable
     * after playbackRetryDelayMs, 30 * 1000 = 30000 ms, unless resumeStreamPending is true. onStop
     * removes it again.
     */
    public Handler playbackHandler;
    public Runnable playbackRunnable;
    public SessionManagerService sessionManagerService;
    public LiveStreamViewerFragmentV2Listener listener;
    public long playbackRetryDelayMs = 30 * 1000;
    /**
     * Taken from the application-wide singleton in onCreateView. pauseStream, afterOnResume and
     * endStreamViewing change its subscription, and joinPubNubChannel connects it.
     */
    private PubNubMessagingService pubNubService;

    /**
     * Seeded with the player position at first playback and then raised by 1000 on each timer
     * tick. For example, a start position of 65000 is shown first and 66000 one second later, each
     * formatted by Utils.formatDuration.
     */
    private long liveElapsedMillis = 0;

    @Inject
    public EventBus mEventBus;

    /**
     * Holds only the most recent request handle. addSubscription copies it into subscriptions, so
     * each assignment is followed by addSubscription to keep the request cancellable in
     * onDestroyView.
     */
    private Subscription requestSubscription = Subscriptions.empty();

    private CompositeSubscription subscriptions = new CompositeSubscription();

    @BindString(R.string.publishvideostream_slow_network_title)
    public String mPublishStreamSlowNetworkTitle;
    @BindString(R.string.publishvideostream_slow_network_msg)
    public String mPublishStreamSlowNetworkMsg;

    /**
     * Becomes true in showQuality, or in onSlowNetwork once its guards pass. Before that, onPause
     * only stops the speed test, and onResume and onStop do not touch playback.
     */
    private boolean networkQualityKnown = false;
    /**
     * Set by showError so that the ten-second watchdog does not call onSlowNetwork a second time
     * after a failure already did.
     */
    private boolean speedTestFailed = false;
    private Handler speedTestHandler = null;
    private Runnable speedTestRunnable = null;

    private int speedTestElapsedSeconds = 0;

    /**
     * Initialised from the card's comment total in initStreamUi and raised by one for each
     * incoming comment. afterOnResume resets it to zero whenever a comment adapter exists.
     */
    private int commentCount = 0;

    private Unbinder unbinder;
    private LiveStreamViewerActivity hostActivity = null;

    private LikeAnimationHelper likeAnimationHelper;
    /**
     * Counts likes received over PubNub and shown next to the like button. afterOnResume resets it
     * to zero together with the comment list.
     */
    private int likeCount = 0;

    /**
     * loadComments always asks for the first page: 10 comments at offset 0.
     */
    private int pageSize = 10;
    private int pageOffset = 0;
    /**
     * Guards the live timer so that it is scheduled only on the first PLAYING state. Later
     * buffering followed by PLAYING does not schedule a second timer.
     */
    private boolean playbackStarted;
    /**
     * Set by pauseStream and read once by afterOnResume, which clears it and sets the channel
     * again before subscribing.
     */
    private boolean playbackLoopPaused;
    /**
     * Set in onStop when a playback URL exists, because onStop closes the player. afterOnResume
     * then reopens it with initIrisPlayer before calling load.
     */
    private boolean reloadPlaybackOnResume;
    private boolean resumeStreamPending;
    private boolean isJoined;
    /**
     * -1 means no mention is in progress. onTextChanged records the caret and the index of the
     * last '@' before the edit, and the suggestion click listener splices the chosen handle
     * between them and resets both fields to -1.
     */
    private int cursorPosition = -1;
    private int mentionStartIndex = -1;

    @BindString(R.string.screen_label_group)
    public String mGroupLabel;

    @BindString(R.string.screen_label_channel)
    public String mChannelLabel;

    @BindString(R.string.ok)
    public String mOk;

    @BindString(R.string.videostreamingplayer_stream_ended_message1)
    public String mVideoStreamingPlayerEndedMessage1;
    @BindString(R.string.videostreamingplayer_stream_ended_message2)
    public String mVideoStreamingPlayerEndedMessage2;
    @BindString(R.string.videostreamingplayer_share_recording_message)
    public String mVideoStreamingPlayerEndedMessage;
    @BindString(R.string.profile_screen_followers)
    public String mFollowersText;
    @BindString(R.string.live_stream_video_streaming_end_title)
    public String mLiveStreamEndDialogTitle;
    @BindString(R.string.publishvideostream_slow_network_title)
    public String mSlowNetworkText;
    @BindString(R.string.live_stream_interruption_message)
    public String mInterruptionMessageText;
    @BindString(R.string.stream_share_message_cantshare)
    public String mStreamShareMessageCantshare;
    @BindString(R.string.intercom_close)
    public String mCloseStr;
    @BindString(R.string.follow_button_text)
    public String mFollowButtonText;
    @BindString(R.string.following_button_text)
    public String mFollowingButtonText;
    @BindString(R.string.signup_button_title)
    public String mJoinStr;
    @BindString(R.string.label_zero)
    public String mLabelZero;
    @BindString(R.string.streaming_status_live)
    public String mLiveLabel;
    @BindString(R.string.no_comment_message)
    public String mNoCommentMessage;
    @BindString(R.string.no_user_found_message)
    public String mNoUsersMessage;
    @BindString(R.string.create_forum_post_post)
    public String mPostText;
    @BindString(R.string.something_went_wrong_error_message)
    public String mSomethingWentWrongMessage;
    @BindString(R.string.videostream_interrupted_message)
    public String mStreamInterruptedMessage;
    @BindString(R.string.publishvideostream_video_streaming_interrupted_stream_speed_test_failure_message)
    public String mStreamInteruptedSpeedTEstFailurTryAgainMessage;
    @BindString(R.string.publishvideostream_video_streaming_iris_error_callback)
    public String mStreamIrisErrorCallbackErrorMessage;
    @BindString(R.string.leave)
    public String mStringLeave;
    @BindString(R.string.publishvideostream_viewer_joined_livestream)
    public String mViewerJoinStreamMsg;
    @BindString(R.string.publishvideostream_viewer_liked_livestream)
    public String mViewerLikeStreamMsg;
    @BindString(R.string.write_a_comment)
    public String mWriteCommentHintText;

    /**
     * Bridges the comment list to the fragment. It exposes the current user, organization, card
     * and session service, opens the user preview when a commenter is tapped, shows the removed
     * name as a message, and answers a refresh request with the no-internet snackbar. The posting,
     * liking, reply and report hooks do nothing, and postComment returns null.
     */
    private CommentListAdapterActionListener commentActionListener =
            new CommentListAdapterActionListener() {
                @Override
                public User getUser() {
                    return currentUser;
                }

                @Override
                public Single postComment(String userHandle, String userName, boolean selectItem) {
                    return null;
                }

                @Override
                public void onReplyRemoved(int teamId, String teamName) {
                }

                @Override
                public void setCommentLiked(int commentId, int reportType) {
                }

                @Override
                public Organization getOrganization() {
                    return organization;
                }

                @Override
                public Card getCard() {
                    return card;
                }

                @Override
                public void onReportComment(int cardId, String userHandle) {
                }

                @Override
                public void onUserSelected(User user) {
                    showUserPreviewDialog(user);
                }

                @Override
                public void onCommentSelected(Comment comment) {
                }

                @Override
                public void onReplyAdded(Comment comment, int reportType) {
                }

                @Override
                public SessionManagerService getSessionManager() {
                    return listener.getSessionManagerService();
                }

                @Override
                public void onCommentRemoved(String username) {
                    LiveStreamViewerFragment.this.showMessage(username);
                }

                @Override
                public void refreshComments() {
                    SnackBarUtil.showNoInternetSnackBar(mCoordinatorLayout, context,
                            currentUser != null ? currentUser.organizationId : 0);
                }
            };

    /**
     * Serves both the viewer list and toggleFollowUser. followUser builds a follow request when
     * followingStatus is true and an unfollow request otherwise, so callers pass the state the
     * user should end in.
     */
    private PublishVideoStreamingWatchingUsersAdapter.PublishVideoStreamingWatchingUsersAdapterListener
            watchingUsersListener =
            new PublishVideoStreamingWatchingUsersAdapter.PublishVideoStreamingWatchingUsersAdapterListener() {
                @Override
                public Single followUser(int userId, int followingId, String userHandle, boolean followingStatus) {
                    if (followingStatus) {
                        return mFollowUnfollowUserPresenter.followUser(userId, followingId, userHandle);
                    }
                    return mFollowUnfollowUserPresenter.unFollowUser(userId, followingId, userHandle);
                }

                @Override
                public void onUserClick(User user) {
                    showUserPreviewDialog(user);
                }

                @Override
                public void onLoginRequired() {
                    // Only logs. toggleFollowUser also calls it when there is no internet
                    // connection, and then it returns without sending anything.
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.e("There is no internet connection");
                    }
                }
            };

    /**
     * Replaces the partial mention being typed with the tapped user's handle and hides the
     * suggestion list.
     */
    private UserSuggestionListAdapter.OnItemClickListener suggestionClickListener =
            new UserSuggestionListAdapter.OnItemClickListener() {

                @Override
                public void onItemClick(User userInfo) {
                    try {
                        String commentString = "";
                        mUserSuggestionRv.setVisibility(View.GONE);
                        String originalString = mPostComment.getText().toString();
                        // Example: for "hi @jo" with mentionStartIndex 3 and cursorPosition 6, the
                        // prefix "hi " is followed by the handle and a space. Because 6 equals the
                        // length, nothing is appended. For "hi @jo there" with the same indices,
                        // the tail from index 6, " there", is appended as well.
                        if (mentionStartIndex > -1 && mentionStartIndex < originalString.length()) {
                            commentString =
                                    originalString.substring(0, mentionStartIndex)
                                            + userInfo.handle
                                            + " ";
                        }
                        // If no mention start was recorded, commentString is still empty here, so
                        // the field ends up holding only the text after the caret, or nothing at
                        // all.
                        if (cursorPosition > -1 && cursorPosition < originalString.length()) {
                            commentString += originalString.substring(cursorPosition);
                            mPostComment.setText(commentString);
                        } else {
                            mPostComment.setText(commentString);
                        }
                        // reset values after selecting
                        cursorPosition = -1;
                        mentionStartIndex = -1;
                        // Puts the caret at the end so that typing continues after the inserted
                        // handle.
                        mPostComment.setSelection(mPostComment.getText().length());
                    } catch (Exception ex) {
                        if (EdDataConstant.hasLoadedSettings) {
                            Timber.e("LiveStreamViewerFragment -> Exception caught in setHandlerInTextView :"
                                    + ex.getMessage());
                        }
                    }
                }
            };

    /**
     * Receives player callbacks. ERROR shows a one-button alert that closes the player and
     * finishes the host. PLAYING hides the interruption overlay and starts the timer once.
     * BUFFERING shows the overlay and runs its animation.
     */
    private BroadcastPlayer.Observer playerObserver =
            new BroadcastPlayer.Observer() {
                // Confirming the error alert closes the player if it still streams and then
                // finishes the host activity. Stream errors therefore always end the viewing
                // screen.
                private void onErrorDialogConfirmed(DialogInterface dialog, int which) {
                    Timber.e("Positive button clicked !");
                    if (mIrisMediaPlayerService.isStreaming()) {
                        mIrisMediaPlayerService.close();
                    }
                    hostActivity.finish();
                    dialog.dismiss();
                }

                @Override
                public void onBroadcastLoaded(boolean live, int width, int height) {
                    mIrisMediaPlayerService.getCurrentPosition();
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.d("onBroadcastLoaded => Live: " + live + ", width : " + width + ", height : " + height);
                    }
                }

                @Override
                public void onStateChange(PlayerState state) {
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.d("onStateChange() => Status: " + state);
                    }
                    // Only logged. No branch below reads it.
                    boolean isStreamLive =
                            mIrisMediaPlayerService.isStreaming()
                                    && mIrisMediaPlayerService.isStreaming()
                                    && mIrisMediaPlayerService.isPlaying();
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.d("streaming is live ? " + isStreamLive);
                    }
                    // The alert's last argument is the organization id, with 0 used when there is
                    // no current user.
                    if (state == PlayerState.ERROR) {
                        DialogBuilderUtil.showAlertDialog(
                                context,
                                mStreamInterruptedMessage,
                                mStreamIrisErrorCallbackErrorMessage,
                                mOk,
                                null,
                                (dialog, which) -> onErrorDialogConfirmed(dialog, which),
                                null,
                                true,
                                currentUser != null ? currentUser.organizationId : 0);
                    } else if (state == PlayerState.PLAYING) {
                        if (mLiveStreamInterruptionLayoutView != null
                                && mSlowSyncNetworkAnnimationView != null) {
                            mLiveStreamInterruptionLayoutView.setVisibility(View.GONE);
                            mSlowSyncNetworkAnnimationView.pauseAnimation();
                        }
                        // start the live timer on the first playback only
                        if (!playbackStarted) {
                            // The timer starts from the player's reported position, so a viewer
                            // who joins late sees the time already elapsed rather than zero.
                            liveElapsedMillis = mIrisMediaPlayerService.getCurrentPosition();
                            playbackStarted = true;
                            updateLiveStreamTimer();
                        }
                    } else if (state == PlayerState.BUFFERING) {
                        if (mLiveStreamInterruptionLayoutView != null
                                && mSlowSyncNetworkAnnimationView != null) {
                            mLiveStreamInterruptionLayoutView.setVisibility(View.VISIBLE);
                            mSlowSyncNetworkAnnimationView.playAnimation();
                        }
                    }
                }
            };

    /**
     * Takes no arguments. The card, user and organization are pulled from the host listener in
     * onCreate, so the host must implement LiveStreamViewerFragmentV2Listener.
     */
    public static LiveStreamViewerFragment newInstance() {
        return new LiveStreamViewerFragment();
    }

    /**
     * Shows the timer layout, starts the blinking live icon, and schedules a tick every second at
     * a fixed rate. Each tick posts to the UI thread, writes the formatted liveElapsedMillis and
     * then adds 1000. A tick that finds hostActivity null does nothing.
     */
    private void updateLiveStreamTimer() {
        mLiveStreamTimerLayout.setVisibility(View.VISIBLE);
        mLikeIconView.startAnimation(blinkAnimation);
        try {
            if (timerExecutor == null) {
                timerExecutor = Executors.newSingleThreadScheduledExecutor();
            }
            // The initial delay is 0, so the first value appears at once and each later one 1
            // second apart. Because playbackStarted guards the caller, only one schedule exists
            // per fragment.
            timerExecutor.scheduleAtFixedRate(
                    new Runnable() {
                        public void run() {
                            if (hostActivity != null) {
                                hostActivity.runOnUiThread(
                                        new Runnable() {
                                            public void run() {
                                                try {

                                                    mTimerLiveCountView.setText(Utils.formatDuration(liveElapsedMillis));
                                                    liveElapsedMillis += 1000;

                                                } catch (Exception ex) {
                                                    if (EdDataConstant.hasLoadedSettings) {
                                                        Timber.e(
                                                                "Exception caught in updateLiveStreamTimer in run ==>> %s",
                                                                ex.getMessage());
                                                    }
                                                }
                                            }
                                        });
                            }
                        }
                    },
                    0,
                    1,
                    TimeUnit.SECONDS);
        } catch (Exception ex) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in updateLiveStreamTimer ==>> " + ex.getMessage());
            }
        }
    }

    /**
     * Reached from the PubNub stop message. With a null context, meaning onCreate has not run,
     * nothing is reported to the host.
     */
    public void onStreamStopped() {
        if (context != null) {
            showStreamEndedScreen();
        }
    }

    private void showStreamEndedScreen() {
        // Hands the host the card id, no second id, the viewer count as text, and a snapshot list
        // of the viewers seen so far.
        if (listener != null && card != null && card.id != null && viewersById != null) {
            // Collections.list copies the map values into a new ArrayList, so the list the host
            // receives does not change with later joins.
            listener.onLiveStreamEnded(card.id, null, String.valueOf(viewersById.size()),
                    Collections.list(Collections.enumeration(viewersById.values())));
        }
    }

    /**
     * Treats the keyboard as open when the root view is more than 200 dp taller than the
     * coordinator. At 3 px per dp the limit is 600 px, so a 2000 px root over a 1200 px
     * coordinator (800 px) counts as open. Open swaps the like button and the tab toggle for the
     * Post button. Closed restores them, hides the suggestions and re-checks the like permission.
     */
    private void setupKeyboardListener() {
        mCoordinatorLayout
                .getViewTreeObserver()
                .addOnGlobalLayoutListener(
                        () -> {
                            int heightDiff =
                                    mCoordinatorLayout.getRootView().getHeight()
                                            - mCoordinatorLayout.getHeight();
                            if (heightDiff > SystemUtil.dpToPx(context, 200)) {
                                mLikeButton.setVisibility(View.GONE);
                                mPostCommentButton.setVisibility(View.VISIBLE);
                                mSlidderRadioLayout.setVisibility(View.GONE);
                            } else {
                                updateLikePermission();
                                mUserSuggestionRv.setVisibility(View.GONE);
                                mPostCommentButton.setVisibility(View.GONE);
                                mSlidderRadioLayout.setVisibility(View.VISIBLE);
                            }
                        });
    }

    /**
     * Prepares the looping interruption animation and its two texts, and keeps the overlay hidden
     * until buffering or a slow network shows it.
     */
    private void setupSlowNetworkView() {
        mSlowSyncNetworkAnnimationView.setAnimation(R.raw.interruptions_animation);
        mSlowSyncNetworkAnnimationView.loop(true);
        mSlowSyncNetworkView.setText(mSlowNetworkText);
        mSlowSyncNetworkInterruptionView.setText(mInterruptionMessageText);
        mLiveStreamInterruptionLayoutView.setVisibility(View.GONE);
    }

    /**
     * Called from onPause only after the network check. It pauses playback when a URL exists, lets
     * the screen turn off again, marks the loop paused and leaves the PubNub channel. The player
     * stays open here; onStop is what closes it.
     */
    public void pauseStream() {
        if (card != null && card.videoStream != null && card.videoStream.playbackUrl != null) {
            mIrisMediaPlayerService.pause();
        }
        if (context != null && ((Activity) context).getWindow() != null) {
            ((Activity) context).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        playbackLoopPaused = true;
        // Leave pubsub channel
        if (pubNubService.isSubscribed()) {
            pubNubService.unsubscribe();
        }
    }

    /**
     * Runs after the network check and on every later resume. It keeps the screen on, shows the
     * main container, empties the comment list and its counters, resumes PubNub, reopens the
     * player if onStop closed it, and then loads playback. Without a playback URL it only shows
     * the empty-URL message.
     */
    public void afterOnResume() {
        if (context != null && ((Activity) context).getWindow() != null) {
            ((Activity) context).getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        if (EdDataConstant.hasLoadedSettings) {
            Timber.d("called  afterOnResume");
        }
        mMainContainer.setVisibility(View.VISIBLE);
        // Counters are reset only together with an existing adapter, so the first call after
        // initStreamUi starts the comment and like counts at zero.
        if (commentAdapter != null) {
            commentAdapter.clear();
            commentCount = 0;
            likeCount = 0;
        }
        if (pubNubService.isPaused()) {
            pubNubService.resume();
        }

        if (playbackLoopPaused) {
            playbackLoopPaused = false;
            if (pubNubService.isSubscribed()) {
                // Re-join pubnub channel
                pubNubService.setChannel(pubNubChannel);
                pubNubService.subscribe();
            }
        }

        if (card != null
                && card.videoStream != null
                && card.videoStream.playbackUrl != null) {
            // Reopening before load is required after onStop, since onStop closed the player. The
            // flag is cleared first so that later resumes only call load.
            if (reloadPlaybackOnResume) {
                reloadPlaybackOnResume = false;
                initIrisPlayer();
            }
            mIrisMediaPlayerService.load();
            // The runnable is not posted while resumeStreamPending is true. onStop sets that flag
            // back to false when it removes the callback.
            if (playbackHandler != null && playbackRunnable != null && !resumeStreamPending) {
                playbackHandler.postDelayed(playbackRunnable, playbackRetryDelayMs);
            }
        } else {
            showMessage(
                    context
                            .getResources()
                            .getString(R.string.videostream_error_empty_playbackurl));
        }
    }

    /**
     * Opens the player on the card's playback URL with the application id, the surface and
     * playerObserver. Any missing piece makes it return silently. hideLoading is reached only
     * after open, so in that case the loading state stays as it was. Exceptions are logged, not
     * rethrown.
     */
    public void initIrisPlayer() {
        try {
            if (context
                    == null) { // return in case context or surface view instance, card, playback is null
                return;
            }
            if (card == null) {
                return;
            }
            if (card.videoStream == null) {
                return;
            }
            if (card.videoStream.playbackUrl == null) {
                return;
            }
            if (irisApplicationId == null) {
                return;
            }
            if (mSurfaceView == null) {
                return;
            }
            if (playerObserver == null) {
                return;
            }

            if (EdDataConstant.hasLoadedSettings) {
                Timber.d("PLAY BACK URL: " + card.videoStream.playbackUrl);
            }
            mIrisMediaPlayerService.open(
                    context,
                    card.videoStream.playbackUrl,
                    irisApplicationId,
                    mSurfaceView,
                    playerObserver);
            if (mLiveStreamInterruptionLayoutView != null
                    && mSlowSyncNetworkAnnimationView != null) {
                mLiveStreamInterruptionLayoutView.setVisibility(View.GONE);
                mSlowSyncNetworkAnnimationView.playAnimation();
            }
            hideLoading();
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception occured while initializing IRIS Player: " + e);
            }
        }
    }

    /**
     * Passing true builds a follow request and false an unfollow request. With no current user,
     * the uid sent is 0.
     */
    public Single getChannelFollowRequest(Channel channel, boolean channelFollowedStatus) {
        if (channelFollowedStatus) {
            return mLiveStreamingPlayerPresenter.followChannelRequest(
                    channel.id, currentUser != null ? currentUser.uid : 0);
        }
        return mLiveStreamingPlayerPresenter.unFollowChannelRequest(
                channel.id, currentUser != null ? currentUser.uid : 0);
    }

    /**
     * Relies on onCreate having already set context, which both the asset lookup and the PubNub
     * singleton need. The main container stays hidden until afterOnResume, so no stream controls
     * show while the speed test runs.
     */
    @Override
    @Nullable
    public View onCreateView(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (EdDataConstant.hasLoadedSettings) {
            Timber.d("called onCreateView !");
        }

        irisApplicationId =
                (String) EdDomainUtility.loadAssetProperties(context, EdDomainUtility.getServicesFileName(context))
                        .get("iris.application.id");
        View root = inflater.inflate(R.layout.live_stream_viewer_fragment, container, false);
        unbinder = ButterKnife.bind(this, root);
        mMainContainer.setVisibility(View.GONE);
        pubNubService = PubNubMessagingService.getInstance(context.getApplicationContext());
        return root;
    }

    /**
     * Starts with the comments tab highlighted, using a dark comment icon and a gray viewer icon,
     * the same state that onCommentsToggleClicked sets later.
     */
    private void setupToggleDrawables() {
        mDrawableCommentLightColor.setColorFilter(mColorLightGray, PorterDuff.Mode.SRC_IN);
        mDrawableCommentOrgColor.setColorFilter(mColorLightBlack, PorterDuff.Mode.SRC_IN);
        mDrawableUserLightColor.setColorFilter(mColorLightGray, PorterDuff.Mode.SRC_IN);
        mDrawableUserOrgColor.setColorFilter(mColorLightBlack, PorterDuff.Mode.SRC_IN);
        mCommentRadioView.setCompoundDrawablesWithIntrinsicBounds(
                mDrawableCommentOrgColor, null, null, null);
        mCurrentJoinedRadioView.setCompoundDrawablesWithIntrinsicBounds(
                mDrawableUserLightColor, null, null, null);
    }

    /**
     * Inflates with a null parent so the view can be attached to whichever dialog opens it. The
     * same view and builder serve both channel and group previews.
     */
    private void initChannelPreviewDialog() {
        channelPreviewView =
                LayoutInflater.from(context).inflate(R.layout.live_stream_channel_preview_dialog, null);
        channelPreviewDialogBuilder = new AlertDialog.Builder(context);
        channelImageView = (AppCompatImageView) channelPreviewView.findViewById(R.id.channel_image);
        channelNameView = (AppCompatTextView) channelPreviewView.findViewById(R.id.channel_name);
        channelDescriptionView =
                (AppCompatTextView) channelPreviewView.findViewById(R.id.channel_description);
        channelFollowButton =
                (AppCompatButton) channelPreviewView.findViewById(R.id.channel_follow_unfollow_button);
        channelInfoLoader =
                (RelativeLayout) channelPreviewView.findViewById(R.id.channel_info_loader);
        channelInfoParent =
                (RelativeLayout) channelPreviewView.findViewById(R.id.channel_info_parent);
    }

    /**
     * Same single-inflation pattern as the channel preview, so every user dialog reuses these
     * views and showUserInfo refills them each time.
     */
    private void initUserPreviewDialog() {
        userPreviewView =
                LayoutInflater.from(context).inflate(R.layout.live_stream_user_preview_dialog, null);
        userPreviewDialogBuilder = new AlertDialog.Builder(context);
        userProfileIcon = (AppCompatImageView) userPreviewView.findViewById(R.id.joined_profile_icon);
        userNameView = (AppCompatTextView) userPreviewView.findViewById(R.id.joined_name);
        userFollowersCountView =
                (AppCompatTextView) userPreviewView.findViewById(R.id.followers_count_view);
        userExpertiseView = (AppCompatTextView) userPreviewView.findViewById(R.id.expertise_view);
        userFollowersLabelView = (AppCompatTextView) userPreviewView.findViewById(R.id.followers_view);
        userBioView = (AppCompatTextView) userPreviewView.findViewById(R.id.bio_view);
        userFollowButton =
                (AppCompatButton) userPreviewView.findViewById(R.id.follow_unfollow_button);
        userInfoLoader = (RelativeLayout) userPreviewView.findViewById(R.id.user_info_loader);
        userInfoChildLayout = (RelativeLayout) userPreviewView.findViewById(R.id.user_info_child_layout);
    }

    /**
     * Shared path for a BAD speed result, a failed test and the ten-second watchdog. It shows the
     * interruption overlay but still starts the stream. The guards require an attached activity
     * that is not finishing and bound overlay views. If any guard fails, networkQualityKnown stays
     * false and nothing starts.
     */
    private void onSlowNetwork() {
        if (context != null && hostActivity != null && getActivity() != null && !getActivity().isFinishing()) {
            if (mLiveStreamInterruptionLayoutView != null && mSlowSyncNetworkAnnimationView != null) {
                mLiveStreamInterruptionLayoutView.setVisibility(View.VISIBLE);
                mSlowSyncNetworkAnnimationView.playAnimation();
                networkQualityKnown = true;
                stopDownloadSpeedTest();
                stopSpeedTestTimer();
                // startLiveStream opens the player, builds the UI and joins the channel.
                // afterOnResume then keeps the screen on and loads playback.
                startLiveStream();
                afterOnResume();
            }
        }
    }

    /**
     * Order matters here. hostActivity and injection come first because later steps use the
     * injected presenters. The presenters get this view before the speed test starts so that its
     * result can reach showQuality or showError. The like overlay is added before any like can
     * arrive.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The host must be a LiveStreamViewerActivity; any other host makes this cast throw a
        // ClassCastException.
        hostActivity = (LiveStreamViewerActivity) getActivity();
        getComponent(VideoPlayerComponent.class).injectLiveStreamViewerFragment(this);
        if (card != null && card.videoStream != null && card.videoStream.playbackUrl != null) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.d("PLAY BACK URL: " + card.videoStream.playbackUrl);
            }
        } else {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("either PLAY BACK URL is null or mVideoStream object have null object reference");
            }
        }
        if (card != null && card.videoStream != null) {
            if (card.videoStream.uuid != null) {
                // The stream uuid is handed to the PubNub service here and again in
                // startLiveStream.
                pubNubService.setVideoStreamUuid(card.videoStream.uuid);
            }
        }
        mLiveStreamingPlayerPresenter.setPlayerView(this);
        mFollowUnfollowUserPresenter.setLiveStreamView(this);
        showLoading();
        startDownloadSpeedTest();
        likeAnimationHelper = new LikeAnimationHelper(context);
        addLikeAnimationView();
        setupSlowNetworkView();
        setupKeyboardListener();
        setupToggleDrawables();
        initUserPreviewDialog();
        initChannelPreviewDialog();
        updateCommentPermission();
        updateLikePermission();
        if (card != null && card.id != null) {
            // The reply arrives in showCard, which replaces card and then asks for the author's
            // profile.
            mLiveStreamingPlayerPresenter.loadCardDetails(card.id, currentUser != null ? currentUser.uid : 0);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (EdDataConstant.hasLoadedSettings) {
            Timber.d("called onActivityResult !");
            Timber.d("requestCode ===> " + requestCode);
            Timber.d("resultCode ===> " + resultCode);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Captures the activity as context and, when it implements the listener, pulls the card, user,
     * organization and session service once. Every later step reads these fields instead of asking
     * the host again.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        if (context instanceof LiveStreamViewerFragmentV2Listener) {
            listener = (LiveStreamViewerFragmentV2Listener) context;
        }
        if (listener != null) {
            card = listener.getCard();
            currentUser = listener.getCurrentUser();
            pubNubChannel = PresentationUtility.getOrgHomePageWithoutScheme(currentUser);
            // organizationId falls back to 0 without a user. It later selects the organization
            // colour used for follow buttons.
            organizationId = currentUser != null ? currentUser.organizationId : 0;
            sessionManagerService = listener.getSessionManagerService();
            organization = listener.getOrganization();
        }
    }

    /**
     * Unregisters from the injected bus, then posts a VideoStreamUpdateEvent carrying the card on
     * the default bus. By this point a stop message may have set the card's stream status to
     * "past".
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EdDataConstant.hasLoadedSettings) {
            Timber.d("called onDestroy !");
        }
        // killing event bus subscriptions
        if (mEventBus != null) {
            mEventBus.unregister(this);
        }

        VideoStreamUpdateEvent videoStreamUpdateEvent = new VideoStreamUpdateEvent();
        videoStreamUpdateEvent.screen = "videostream_player_screen";
        videoStreamUpdateEvent.card = card;
        EventBus.getDefault().post(videoStreamUpdateEvent);
    }

    /**
     * Tears down in this order: presenters, pending Rx requests, the timer thread, and last the
     * ButterKnife bindings. After unbinding, the bound views are null.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (EdDataConstant.hasLoadedSettings) {
            Timber.d("called onDestroyView !");
        }

        if (mLiveStreamingPlayerPresenter != null) mLiveStreamingPlayerPresenter.destroy();

        if (mFollowUnfollowUserPresenter != null) mFollowUnfollowUserPresenter.destroy();

        if (subscriptions != null) {
            subscriptions.clear();
        }

        if (timerExecutor != null) {
            timerExecutor.shutdown();
        }
        // Killing data binding
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (EdDataConstant.hasLoadedSettings) {
            Timber.d("called onPause !");
        }

        // Before the network check completes there is no playback to pause, so only the test and
        // its watchdog are stopped.
        if (networkQualityKnown) {
            pauseStream();
        } else {
            // We are pausing before stream started playing
            stopDownloadSpeedTest();
            stopSpeedTestTimer();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (EdDataConstant.hasLoadedSettings) {
            Timber.d("called onResume !");
        }
        if (networkQualityKnown) {
            // We are considering activity in started state only after check for current network
            // quality is completed
            afterOnResume();
        }
    }

    /**
     * Registers with priority 10. The isRegistered check is needed because onStart runs on every
     * return from the background while unregistering happens only in onDestroy.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (EdDataConstant.hasLoadedSettings) {
            Timber.d("called onStart !");
        }
        if (!mEventBus.isRegistered(this)) {
            mEventBus.register(this, 10);
        }
    }

    /**
     * Closes the player whenever it is streaming. After the network check it also marks the player
     * for reopening on the next resume and cancels the pending playback runnable.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (EdDataConstant.hasLoadedSettings) {
            Timber.d("called onStop !");
        }

        if (networkQualityKnown) {
            // We are considering activity in started state only after check for current network
            // quality is completed
            if (card != null && card.videoStream != null && card.videoStream.playbackUrl != null) {
                reloadPlaybackOnResume = true;
            }
            if (playbackHandler != null) {
                resumeStreamPending = false;
                playbackHandler.removeCallbacks(playbackRunnable);
            }
        }

        if (mIrisMediaPlayerService.isStreaming()) {
            mIrisMediaPlayerService.close();
        }
    }

    /**
     * Blank or whitespace-only text sends nothing. The comment goes out only through PubNub; this
     * method does not add it to the list, which addComment fills from incoming comment events.
     */
    @OnClick(R.id.post_comment_text)
    public void postVideoStreamComment() {
        if (mPostComment.getText() != null
                && !mPostComment.getText().toString().trim().isEmpty()) {
            SystemUtil.hideKeyboard(hostActivity, mPostComment);
            if (EdDataConstant.hasLoadedSettings) {
                Timber.d("Posting a comment on videoStream==>" + mPostComment.getText().toString());
            }
            pubNubService.sendComment(mPostComment.getText().toString(), pubNubChannel);
            mPostComment.setText("");
            mPostComment.clearFocus();
        }
    }

    /**
     * Builds the live controls once playback is started. It shows the info, like and comment
     * areas, creates the comment list, the mention-suggestion list and the viewer list, wires the
     * text watcher and the like button, and loads the first page of comments.
     */
    private void initStreamUi() {
        mPostCommentButton.setText(mPostText);
        mBroadCasterInfoView.setVisibility(View.VISIBLE);
        mInfoLikeLayout.setVisibility(View.VISIBLE);
        mSlidderRadioLayout.setVisibility(View.VISIBLE);
        mSlidderRadioLayout.bringToFront();
        mViewerCommentInfoLayout.setVisibility(View.VISIBLE);
        mPostCommentLayout.setVisibility(View.VISIBLE);
        mEndStreamLayout.setVisibility(View.GONE);
        mIrisToolBarLayoutView.setVisibility(View.VISIBLE);
        mLiveStreamSettingImageView.setVisibility(View.GONE);
        mLiveStreamCloseImageView.setVisibility(View.VISIBLE);
        mLikeButton.setVisibility(View.VISIBLE);
        mUsersToggle.setBackground(null);
        mCommentsToggle.setBackground(
                getResources().getDrawable(R.drawable.livestream_channel_selector));
        mPostComment.setHint(mWriteCommentHintText);
        if (mCommentsRecyclerView != null) {
            WrapContentLinearLayoutManager mLayoutManager =
                    new WrapContentLinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            // Stacking from the end keeps the newest comments at the bottom, next to the input
            // field.
            mLayoutManager.setStackFromEnd(true);
            mCommentsRecyclerView.setLayoutManager(mLayoutManager);
            commentAdapter =
                    new CommentListAdapter(context, mCommentsRecyclerView, new ArrayList<>(), "live_stream_screen");
            mCommentsRecyclerView.setAdapter(commentAdapter);
            commentAdapter.setActionListener(commentActionListener);
            loadComments();
        }

        WrapContentLinearLayoutManager mLayoutManager =
                new WrapContentLinearLayoutManager(getActivity());
        Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int height = size.y;
        // Caps the suggestion list at a third of the display height. For example, a display 1920
        // px tall gives 640 px.
        mUserSuggestionRv.setMaxHeight(height / 3);
        mUserSuggestionRv.setLayoutManager(mLayoutManager);
        userSuggestionAdapter =
                new UserSuggestionListAdapter(getActivity(), new ArrayList<>(), currentUser);
        userSuggestionAdapter.setOnItemClickListener(suggestionClickListener);
        mUserSuggestionRv.setAdapter(userSuggestionAdapter);

        mPostComment.addTextChangedListener(
                new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // Example: typing 'o' into "hi @j" gives start 5. With a selection start
                        // of 6, mentionStartIndex becomes "hi @j".lastIndexOf("@") = 3, the text
                        // before the last '@' is "hi ", which ends in a space, and the split gives
                        // 2 parts. The query is then substring(4, 6) = "jo", which has no space
                        // and more than one character, so suggestions are requested.
                        if (!TextUtils.isEmpty(s)) {
                            cursorPosition = mPostComment.getSelectionStart();
                            mentionStartIndex =
                                    s.toString()
                                            .substring(0, start)
                                            .lastIndexOf("@");
                            if (s.toString().contains("@")) {
                                String tempString = s.toString();
                                tempString = tempString.substring(0, tempString.lastIndexOf("@"));
                                // A mention counts only when the last '@' starts the text or
                                // follows a space, so text such as "mail@x" does not trigger
                                // suggestions.
                                if (tempString.length() == 0 || tempString.charAt(tempString.length() - 1) == ' ') {
                                    if (s.toString().split("@").length >= 2) {

                                        tempString =
                                                s.toString()
                                                        .substring(
                                                                mentionStartIndex + 1, cursorPosition);
                                        // Suggestions are fetched only for queries of at least two
                                        // characters that contain no space. Otherwise the list
                                        // keeps whatever it last showed.
                                        if (!tempString.contains(" ") && tempString.length() > 1) {
                                            mLiveStreamingPlayerPresenter.loadUserSuggestions(tempString, false);
                                        }
                                    } else {
                                        mUserSuggestionRv.setVisibility(View.GONE);
                                    }
                                }
                            } else {
                                mUserSuggestionRv.setVisibility(View.GONE);
                            }
                        } else {
                            mUserSuggestionRv.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // The Post button stays disabled and gray while the text is empty or only
                        // whitespace.
                        if (!mPostComment.getText().toString().trim().isEmpty()) {
                            mPostCommentButton.setTextColor(Color.BLACK);
                            mPostCommentButton.setEnabled(true);
                        } else {
                            mPostCommentButton.setTextColor(Color.GRAY);
                            mPostCommentButton.setEnabled(false);
                        }
                    }
                });

        WrapContentLinearLayoutManager layoutManager =
                new WrapContentLinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mWatchingUsersRecyclerView.setLayoutManager(layoutManager);
        // The viewer list starts empty and is filled only by PubNub join events, after each user's
        // profile is fetched.
        watchingUsersAdapter =
                new PublishVideoStreamingWatchingUsersAdapter(
                        hostActivity, "live_stream_version_two", mWatchingUsersRecyclerView, currentUser);
        watchingUsersAdapter.setListener(watchingUsersListener);
        mWatchingUsersRecyclerView.setAdapter(watchingUsersAdapter);
        if (card != null) {
            commentCount = card.commentsCount;
        }
        mCommentRadioView.setText(String.valueOf(commentCount));
        setupToggles();

        if (card != null) {

            // like button on click listener
            OnSpringUpdate onViewSpring =
                    (scale) -> {
                        mLikeButton.setScaleX((float) scale);
                        mLikeButton.setScaleY((float) scale);
                    };
            // A tap on an already liked card only plays the local animation and sends nothing. The
            // first like updates the card optimistically, adding one to votesCount and setting
            // upVoted, before the request is sent.
            mLikeButton.setOnClickListener(
                    (v) -> {
                        if (card != null && card.upVoted) {
                            showLikeAnimation(likeAnimationHelper);
                        } else if (card != null && mLiveStreamingPlayerPresenter != null) {
                            if (!card.upVoted) {
                                card.votesCount =
                                        card.votesCount
                                                + 1;
                                card.upVoted = true;
                                requestSubscription =
                                        mLiveStreamingPlayerPresenter
                                                .likeCard(String.valueOf(card.id), "Card")
                                                .subscribeOn(Schedulers.io())
                                                .observeOn(AndroidSchedulers.mainThread())
                                                .subscribe(
                                                        new SingleSubscriber<ResponseResult>() {
                                                            @Override
                                                            public void onSuccess(ResponseResult responseResult) {
                                                                try {
                                                                    pubNubService.sendLike(
                                                                            pubNubChannel);
                                                                } catch (Exception ex) {
                                                                    if (EdDataConstant
                                                                            .hasLoadedSettings) {
                                                                        Timber.e(
                                                                                "Exception caught in executeLikeVideoStreamCardRequest onCompleted() ==>"
                                                                                        + ex.getMessage());
                                                                    }
                                                                }
                                                            }

                                                            @Override
                                                            public void onError(Throwable e) {
                                                                // Undoes the optimistic update by taking one vote
                                                                // off and clearing upVoted, so a later tap tries the
                                                                // request again.
                                                                try {
                                                                    if (EdDataConstant.hasLoadedSettings) {
                                                                        Timber.e(
                                                                                "Like VideoStreamCardRequest failed ==>" + "onError() ");
                                                                    }
                                                                    mLikeButton.setEnabled(true);
                                                                    card.votesCount--;
                                                                    card.upVoted = false;
                                                                    if (EdDataConstant.hasLoadedSettings) {
                                                                        Gson gson =
                                                                                new GsonBuilder()
                                                                                        .setPrettyPrinting()
                                                                                        .create();
                                                                        Timber.d(gson.toJson(e));
                                                                    }
                                                                } catch (Exception ex) {
                                                                    if (EdDataConstant.hasLoadedSettings) {
                                                                        Timber.e(
                                                                                " Exception while executeLikeVideoStreamCardRequest ==> "
                                                                                        + ex.getMessage());
                                                                    }
                                                                }
                                                            }
                                                        });
                                addSubscription();
                            }
                        }
                    });
        }
    }

    /**
     * Runs on the main thread through EventBus. The first switch maps the string in
     * pubNubMessage.a to a code: "comment" 1, "like" 2, "join" 3, "leave" 4, "stop" 0, and
     * anything else -1, which the second switch ignores. Any exception, including a uid that is
     * not a number, is caught and logged by the outer try.
     */
    public void onEventMainThread(PubNubMessageEvent event) {
        try {
            PubNubMessage pubNubMessage = event.pubNubMessage;
            int pub_sub_action = -1;
            switch (pubNubMessage.a) {
                case "comment":
                    pub_sub_action = 1;
                    break;
                case "like":
                    pub_sub_action = 2;
                    break;
                case "join":
                    pub_sub_action = 3;
                    break;
                case "leave":
                    pub_sub_action = 4;
                    break;
                case "stop":
                    pub_sub_action = 0;
                default:
                    break;
            }
            switch (pub_sub_action) {
                case 1:
                    // Builds the comment inline with the same rules as createUser. The handle is h
                    // when present, otherwise "@" followed by fn and ln in lower case joined by an
                    // underscore. For example, fn "Ab" and ln "Cd" give "@ab_cd" and the name "Ab
                    // Cd".
                    Comment comment = new Comment();
                    comment.comment = pubNubMessage.m.trim();
                    comment.user = new User();
                    if (pubNubMessage.h != null) {
                        comment.user.handle = pubNubMessage.h;
                    } else {
                        comment.user.handle =
                                String.format(
                                        "@%s_%s",
                                        pubNubMessage.fn.toLowerCase(Locale.getDefault()),
                                        pubNubMessage.ln.toLowerCase(Locale.getDefault()));
                    }
                    //noinspection ConstantConditions
                    comment.user.id = Integer.valueOf(pubNubMessage.uid);
                    comment.user.name = pubNubMessage.fn + " " + pubNubMessage.ln;
                    comment.user.picture = pubNubMessage.p;
                    addComment(comment);
                    break;
                case 2:
                    onLikeReceived(pubNubMessage);
                    break;
                case 3:
                    try {
                        // The join row is added to the comment list and the viewer is recorded
                        // only when the card has a stream. The viewer list entry waits for
                        // fetchUser, so it carries the following flag and the follower count.
                        User joinedUser = createUser(pubNubMessage);
                        if (card != null && card.videoStream != null) {
                            Comment joinComment = new Comment();
                            joinComment.user = joinedUser;
                            joinComment.type = "join_stream";
                            joinComment.message = joinedUser.handle + " " + mViewerJoinStreamMsg;
                            commentAdapter.addComment(joinComment);
                            viewersById.put(joinedUser.id, joinedUser);
                        }
                        // An id of 0 or less skips the profile fetch, so such a viewer never
                        // reaches the viewer list.
                        if (joinedUser.id > 0 && mFollowUnfollowUserPresenter != null) {
                            requestSubscription =
                                    mFollowUnfollowUserPresenter
                                            .fetchUser(joinedUser.id)
                                            .subscribeOn(Schedulers.io())
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribe(
                                                    new SingleSubscriber<User>() {
                                                        private void showJoinedUser(User followingStatus) {
                                                            if (EdDataConstant.hasLoadedSettings) {
                                                                Timber.d("Called User Join Pubnub event");
                                                            }
                                                            mNoCommentView.setVisibility(View.GONE);
                                                            addWatchingUser(followingStatus);
                                                        }

                                                        @Override
                                                        public void onSuccess(User user) {
                                                            joinedUser.following = user.following;
                                                            joinedUser.followersCount = user.followersCount;
                                                            // The subscriber already observes on the main
                                                            // thread, so the runOnUiThread call here runs the
                                                            // update at once.
                                                            hostActivity.runOnUiThread(() -> showJoinedUser(joinedUser));
                                                        }

                                                        @Override
                                                        public void onError(Throwable e) {
                                                            // On failure the viewer is not added to the viewer
                                                            // list; only following is set to false.
                                                            joinedUser.following = false;
                                                        }
                                                    });
                            addSubscription();
                        }
                    } catch (Exception e) {
                        if (EdDataConstant.hasLoadedSettings) {
                            Timber.e("Exception Caught ==>> " + e.getMessage());
                        }
                    }
                    break;
                case 4:
                    // The leaving user is rebuilt from the message and removed from the adapter;
                    // viewersById keeps the entry.
                    User leftUser = createUser(pubNubMessage);
                    try {
                        hostActivity.runOnUiThread(() -> removeWatchingUser(leftUser));
                    } catch (Exception e) {
                        if (EdDataConstant.hasLoadedSettings) {
                            Timber.e("Exception Caught ==>> " + e.getMessage());
                        }
                    }
                    break;
                case 0:
                    try {
                        // Hands the viewer count to the host first, then marks the card's stream
                        // as "past". onDestroy later posts that status in its update event.
                        onStreamStopped();
                        if (card != null && card.videoStream != null) {
                            card.videoStream.status = "past";
                        }
                    } catch (Exception e) {
                        if (EdDataConstant.hasLoadedSettings) {
                            Timber.e("Exception Caught ==>> " + e.getMessage());
                        }
                    }
                    break;

                default:
                    break;
            }
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e(
                        "Exception Caught while updating courses count in UI ==>> " + e.getMessage());
            }
        }
    }

    /**
     * Same mapping as the comment branch of onEventMainThread; null input gives null.
     */
    private Comment createComment(PubNubMessage pubNubMessage) {
        Comment comment;
        if (pubNubMessage != null) {
            comment = new Comment();
            comment.comment = pubNubMessage.m.trim();
            comment.user = createUser(pubNubMessage);
        } else {
            comment = null;
        }
        return comment;
    }

    /**
     * Returns an empty User for null input. Integer.valueOf throws NumberFormatException for a uid
     * that is not a number, and each caller catches it in its own try block.
     */
    private User createUser(PubNubMessage pubNubMessage) {
        User user = new User();
        if (pubNubMessage != null) {
            if (pubNubMessage.h != null) {
                user.handle = pubNubMessage.h;
            } else {
                user.handle =
                        String.format(
                                "@%s_%s",
                                pubNubMessage.fn.toLowerCase(Locale.getDefault()),
                                pubNubMessage.ln.toLowerCase(Locale.getDefault()));
            }
            user.id = Integer.valueOf(pubNubMessage.uid);
            user.name = pubNubMessage.fn + " " + pubNubMessage.ln;
            user.picture = pubNubMessage.p;
        }
        return user;
    }

    /**
     * Depends on speedTestHandler, which startDownloadSpeedTest creates during onActivityCreated.
     */
    public void stopSpeedTestTimer() {
        speedTestHandler.removeCallbacks(speedTestRunnable);
    }

    /**
     * Starts the presenter's download check, whose outcome arrives in showQuality or showError,
     * and alongside it a one-second watchdog. The runnable reposts itself until
     * speedTestElapsedSeconds reaches SPEED_TEST_TIMEOUT_SECONDS. On that tick it falls back to
     * onSlowNetwork unless a result or a failure came first, and it stops either way. Handler()
     * binds to the calling thread's looper, here the main thread.
     */
    private void startDownloadSpeedTest() {
        // Schedule initial download speed test
        mLiveStreamingPlayerPresenter.checkDownloadSpeed("https://github.com/ReactiveX/RxJava/archive/v1.0.14.zip");

        speedTestHandler = new Handler();
        speedTestRunnable =
                new Runnable() {
                    public void run() {
                        speedTestElapsedSeconds++;
                        if (speedTestElapsedSeconds == SPEED_TEST_TIMEOUT_SECONDS) {
                            if (!networkQualityKnown && !speedTestFailed) {
                                if (EdDataConstant.hasLoadedSettings) {
                                    Timber.e(
                                            "Showing Dialog box as DownLoadSpeedTest failed. Speed test not executed"
                                                    + " withing 5 seconds");
                                }
                                stopDownloadSpeedTest();
                                onSlowNetwork();
                                stopSpeedTestTimer();
                            }
                            return;
                        }
                        speedTestHandler.postDelayed(this, 1000);
                    }
                };
        // The first tick comes one second after start, so the tenth tick, and with it the
        // fallback, lands about ten seconds in.
        speedTestHandler.postDelayed(speedTestRunnable, 1000);
    }

    /**
     * Cancels the presenter's pending speed request so that a late result cannot start the stream
     * a second time.
     */
    public void stopDownloadSpeedTest() {
        mLiveStreamingPlayerPresenter.unsubscribeSpeedTest();
    }

    // region broadcasterInfo section
    @OnClick(R.id.broadcaster_info_view)
    public void braodCasterInfoClick() {
        // Opens the broadcaster sheet only when the card has a stream; createUserInfoBottomSheet
        // checks that condition.
        createUserInfoBottomSheet();
    }

    @SuppressLint("ResourceType")
    private void showLikeAnimation(LikeAnimationHelper likeViewHelper) {
        ImageView likeImageView = new ImageView(context);
        RelativeLayout.LayoutParams layoutParam =
                new RelativeLayout.LayoutParams(
                        likeAnimationHelper.getRandomNumer(), likeAnimationHelper.getRandomNumer());
        likeImageView.setLayoutParams(layoutParam);
        likeImageView.setImageResource(R.drawable.ic_animation_like);
        likeViewHelper.addView(likeImageView);

        ValueAnimator animator = ValueAnimator.ofFloat(0.0f, 1.0f);
        PathMeasure pathMeasure;
        pathMeasure = new PathMeasure(likeAnimationHelper.getPath(), true);
        animator.addUpdateListener(
                new ValueAnimator.AnimatorUpdateListener() {
                    float[] position = new float[2];

                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        final float duration =
                                animation.getDuration();
                        final float pathProgressPerCent =
                                animation.getAnimatedFraction(); // completed percent (between 0 and 1);
                        pathMeasure.getPosTan(pathMeasure.getLength() * pathProgressPerCent, position, null);
                        likeImageView.setX(position[0]);
                        likeImageView.setY(position[1]);
                        // Past the halfway point the icon is removed, so only the first half of
                        // the path is visible. The end listener removes it again, which also
                        // covers a cancelled animation.
                        if (pathProgressPerCent > 0.5) {
                            likeViewHelper.removeView(likeImageView);
                        }
                    }
                });

        animator.addListener(
                new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (likeViewHelper != null) {
                            likeViewHelper.removeView(likeImageView);
                        }
                    }
                });
        int randomDuration;
        // Each icon lasts 4000 ms plus the helper's random extra, which spreads out icons from
        // likes that arrive close together.
        randomDuration = 4000 + likeAnimationHelper.getRandomDuration();
        animator.setDuration(randomDuration);
        animator.start();
    }

    /**
     * Stretches the like canvas over the surface layout so floating icons draw above the video. It
     * also loads the blink animation used by the live icons.
     */
    private void addLikeAnimationView() {
        RelativeLayout.LayoutParams canvasViewparams =
                new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        likeAnimationHelper.setLayoutParams(canvasViewparams);
        mSurfaceViewLayout.addView(likeAnimationHelper);
        blinkAnimation = AnimationUtils.loadAnimation(context, R.anim.blinking_animatation);
    }

    /**
     * Only the like count and the animation respond. The user built from the message is not used
     * further.
     */
    private void onLikeReceived(PubNubMessage pubNubMessage) {
        try {
            User likedUser = createUser(pubNubMessage);
            hostActivity.runOnUiThread(() -> onUserLiked());
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception Caught ==>> " + e.getMessage());
            }
        }
    }

    /**
     * Builds and shows the broadcaster sheet: stream title, channel and group chips, and the
     * author's picture, name, follower count and follow button. The follow button is hidden when
     * the author is the current user. Each section without data is hidden, and any exception is
     * logged instead of shown.
     */
    private void createUserInfoBottomSheet() {
        try {
            if (card != null && card.videoStream != null) {
                View bottomSheetView = getLayoutInflater().inflate(R.layout.live_stream_info_bottomsheet_dialog, null);
                AppCompatTextView streamTitleView = (AppCompatTextView) bottomSheetView.findViewById(R.id.stream_title);
                ConstraintLayout channelListContainer = (ConstraintLayout) bottomSheetView.findViewById(R.id.channel_list_container);
                ConstraintLayout groupListContainer = (ConstraintLayout) bottomSheetView.findViewById(R.id.group_list_container);

                AppCompatTextView channelLabelView = (AppCompatTextView) bottomSheetView.findViewById(R.id.channel_label_view);
                AppCompatTextView groupLabelView = (AppCompatTextView) bottomSheetView.findViewById(R.id.group_label_view);

                LinearLayout channelLinearLayout = (LinearLayout) bottomSheetView.findViewById(R.id.channel_layout);
                LinearLayout groupLinearLayout = (LinearLayout) bottomSheetView.findViewById(R.id.group_layout);

                AppCompatImageView broadCasterProfileView = (AppCompatImageView) bottomSheetView.findViewById(R.id.broadcaster_profile_icon);
                AppCompatTextView broadCasterProfileNameView = (AppCompatTextView) bottomSheetView.findViewById(R.id.braodcaster_name_view);

                // Kept as a field so that toggleFollowUser can update the author's count after a
                // follow. It stays null until this sheet has been opened once.
                followersCountView = (AppCompatTextView) bottomSheetView.findViewById(R.id.braodcaster_followers_count_view);
                AppCompatImageView liveStreamIconView = (AppCompatImageView) bottomSheetView.findViewById(R.id.braodcaster_live_icon);

                AppCompatTextView liveView = (AppCompatTextView) bottomSheetView.findViewById(R.id.broadcaster_live_view);
                AppCompatTextView followersView = (AppCompatTextView) bottomSheetView.findViewById(R.id.broadcaster_followers_view);
                AppCompatButton followingButtonView = (AppCompatButton) bottomSheetView.findViewById(R.id.follow_unfollow_button);

                if (card.message != null) {
                    streamTitleView.setText(card.message);
                } else {
                    streamTitleView.setVisibility(View.GONE);
                }
                if (card.channels != null && card.channels.size() > 0) {
                    channelListContainer.setVisibility(View.VISIBLE);
                    channelLabelView.setText(mChannelLabel);
                    ChannelChipView.getInstance().setChannelChipView(getActivity(), card, channelLinearLayout, "live_stream_viewer_end_overview_screen", currentUser);
                } else {
                    channelListContainer.setVisibility(View.GONE);
                }

                if (card.teams != null && card.teams.size() > 0) {
                    groupListContainer.setVisibility(View.VISIBLE);
                    groupLabelView.setText(mGroupLabel);
                    ChannelChipView.getInstance().setGroupChipView(getActivity(), card, groupLinearLayout, "live_stream_viewer_end_overview_screen", organizationId, currentUser);
                } else {
                    groupListContainer.setVisibility(View.GONE);
                }

                if (card.author != null) {
                    String profileUrl = ImageUtil.getProfileImageUrl(card.author);
                    ImageUtil.getInstance().loadImage(context, profileUrl, broadCasterProfileView, true, currentUser);
                    if (card.author.name != null) {
                        broadCasterProfileNameView.setText(card.author.name);
                    }
                    followersCountView.setText(String.valueOf(card.author.followersCount));
                    liveStreamIconView.startAnimation(blinkAnimation);
                    liveView.setText(mLiveLabel);
                    followersView.setText(mFollowersText);
                    // The label is set to the following text first and then corrected by
                    // updateUserFollowButton from card.author.following. Passing true leaves the
                    // viewer list adapter untouched.
                    followingButtonView.setText(mFollowingButtonText);
                    if (EdDataUtility.isSameUser(card.author, currentUser)) {
                        followingButtonView.setVisibility(View.GONE);
                    } else {
                        updateUserFollowButton(card.author, followingButtonView, true);
                        followingButtonView.setVisibility(View.VISIBLE);
                    }

                    // Passing true marks the author as coming from the card, which lets a
                    // successful follow change the follower count shown in the sheet.
                    followingButtonView.setOnClickListener(v -> toggleFollowUser(card.author, followingButtonView, true));
                }

                BottomSheetDialog bottomDialog = new BottomSheetDialog(context);
                bottomDialog.setContentView(bottomSheetView);
                bottomDialog.show();
            }

        } catch (Exception ex) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in createUserInfoBottomSheet ==>> " + ex.getMessage());
            }
        }
    }

    /**
     * Leaves the stream on the server only while the card's stream status is "live", compared
     * case-insensitively. It then unsubscribes and stops PubNub, closes the player and finishes
     * the host.
     */
    @OnClick(R.id.live_stream_end)
    public void endStreamViewing() {
        if (card != null && card.videoStream != null) {
            if (card.videoStream.status.equalsIgnoreCase("live")) {
                mLiveStreamingPlayerPresenter.leaveStream(card);
            }
        }
        if (pubNubService.isSubscribed()) {
            // Leave pubsub channel and stop service
            pubNubService.unsubscribe();
            pubNubService.stop();
        }
        if (mIrisMediaPlayerService != null && mIrisMediaPlayerService.isStreaming()) {
            mIrisMediaPlayerService.close();
        }
        if (hostActivity != null) {
            hostActivity.finish();
        }
    }

    @Override
    public void showComments(List<Comment> comments) {

    }

    @Override
    public void showViewer(VideoStreamViewer videoStreamViewer) {

    }

    @Override
    public void showError(Throwable error) {
        if (EdDataConstant.hasLoadedSettings) {
            Timber.d("called  onDownLoadSpeedTestSuccess ===> " + error.getMessage());
            Timber.e("SpeedTest failed ");
        }
        speedTestFailed = true;
        if (EdDataConstant.hasLoadedSettings) {
            Timber.e("Showing Dialog box as DownLoadSpeedTest failed.");
        }
        onSlowNetwork();
    }

    @Override
    public void showQuality(NetworkUtil.QualityStatus status) {
        if (EdDataConstant.hasLoadedSettings) {
            Timber.d("called  onDownLoadSpeedTestSuccess ===> " + status.toString());
        }
        networkQualityKnown = true;
        if (NetworkUtil.QualityStatus.BAD == status) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Showing Dialog box as Network speed is BAD");
            }
            onSlowNetwork();
        } else {
            mLiveStreamInterruptionLayoutView.setVisibility(View.GONE);
            startLiveStream();
            afterOnResume();
        }
    }

    @Override
    public void setLiveStatus(boolean shareOnFacebook) {

    }

    @Override
    public Context getContext2() {
        return context;
    }

    // Neither presenter calls the view members below; the viewer has nothing to do for them.
    @Override
    public void onStreamEnded() {
    }

    @Override
    public void finishBroadcast() {
    }

    @Override
    public void dismissDialog() {
    }

    @Override
    public void showViewerCount(int count) {
    }

    @Override
    public void hideStreamControls() {
        if (hostActivity != null) {
            hostActivity.finish();
        }
    }

    @Override
    public void showCard(Card loadedCard) {
        if (loadedCard != null) {
            card = null;
            card = loadedCard;
            mFollowUnfollowUserPresenter.loadUserInfo(loadedCard.author, true);
        }
    }

    @Override
    public void showTeamItem(TeamListItem team, boolean joinTeam) {
        updateJoinButton(joinTeam);
        CleverTapUtil.companion.trackTeamJoin(team, currentUser, null, joinTeam);
    }
    // endregion

    // region videoStreamComments section

    public void startLiveStream() {
        // Order matters. The player opens before the UI is built, and the UI, including
        // commentAdapter, exists before the channel subscription lets PubNub events call into it.
        // joinStream runs only for a card with a stream.
        if (EdDataConstant.hasLoadedSettings) {
            Timber.d("called  DownLoadSpeedTestSuccess");
        }
        initIrisPlayer();
        initStreamUi();
        joinPubNubChannel();
        if (card != null && mLiveStreamingPlayerPresenter != null) {
            if (card.videoStream != null) {
                if (card.videoStream.uuid != null) {
                    pubNubService.setVideoStreamUuid(card.videoStream.uuid);
                }
                mLiveStreamingPlayerPresenter.joinStream(card);
            }
        }
    }

    public void joinPubNubChannel() {
        // Replaces the current user's picture with the resolved profile image URL before handing
        // the user to PubNub. It connects before setting the channel and subscribing.
        currentUser.picture = ImageUtil.getProfileImageUrl(currentUser);
        pubNubService.setUser(currentUser);
        pubNubService.connect();
        pubNubService.setChannel(pubNubChannel);
        pubNubService.subscribe();
    }

    /**
     * Always runs on the UI thread. Each comment raises commentCount and the tab label, is typed
     * "Comment" with its text copied to message, is appended, and the list scrolls to the last
     * item. A NullPointerException inside is logged, so one bad comment does not stop later ones.
     */
    private void addComment(Comment videoStreamComment) {
        try {
            Runnable scrollComments =
                    () -> {
                        if (videoStreamComment != null) {
                            try {
                                ++commentCount;
                                if (mCommentRadioView != null) {
                                    mCommentRadioView.setText(String.valueOf(commentCount));
                                }
                                videoStreamComment.type = "Comment";
                                videoStreamComment.message = videoStreamComment.comment;
                                commentAdapter.addComment(videoStreamComment);
                                // change message if comment added
                                mNoCommentView.setVisibility(View.GONE);
                                mCommentsRecyclerView.smoothScrollToPosition(commentAdapter.getItemCount() - 1);
                            } catch (NullPointerException ex) {
                                if (EdDataConstant.hasLoadedSettings) {
                                    Timber.e("Exception Caught ==>> " + ex.getMessage());
                                }
                            }
                        }
                    };
            hostActivity.runOnUiThread(scrollComments);
        } catch (Exception ex) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception Caught ==>> " + ex.getMessage());
            }
        }
    }

    /**
     * Only users allowed to comment load existing comments; for others the list shows only live
     * events.
     */
    private void loadComments() {
        if (currentUser != null && UserPermissionUtil.canCreateComment(currentUser)) {
            mLiveStreamingPlayerPresenter.loadCardComments(card.id, pageSize, pageOffset, currentUser.uid, true);
        }
    }

    private void updateCommentPermission() {
        // Hides the whole comment area, input included, for users without comment permission.
        if (UserPermissionUtil.canCreateComment(currentUser)) {
            mCommentContainer.setVisibility(View.VISIBLE);
        } else {
            mCommentContainer.setVisibility(View.GONE);
        }
    }
    // endregion

    // region viewers Section
    @Override
    public void showViewers(List<User> userList) {
        // Fills the mention-suggestion list; an empty or null result hides it.
        if (userSuggestionAdapter != null && userList != null && userList.size() > 0) {
            mUserSuggestionRv.setVisibility(View.VISIBLE);
            userSuggestionAdapter.updateUsers(new ArrayList<>(userList));
        } else {
            mUserSuggestionRv.setVisibility(View.GONE);
        }
    }

    private void updateLikePermission() {
        // Also called from the keyboard listener each time the keyboard closes, so the like button
        // never reappears for a user without like permission.
        if (UserPermissionUtil.canLikeContent(currentUser)) {
            mLikeButton.setVisibility(View.VISIBLE);
        } else {
            mLikeButton.setVisibility(View.GONE);
        }
    }

    private void setupToggles() {
        // Both tab counters start at the zero label, and the tap handlers switch the visible list.
        mCurrentJoinedRadioView.setText(mLabelZero);
        mCommentRadioView.setText(mLabelZero);
        mCommentsToggle.setOnClickListener(this::onCommentsToggleClicked);
        mUsersToggle.setOnClickListener(this::onUsersToggleClicked);
    }

    /**
     * Opens only when the user has a positive id and the dialog pieces exist. The loader shows
     * first. A profile cached in the viewer adapter is shown at once; otherwise the presenter
     * loads it with the flag false, and the reply comes back through onUserLoaded into
     * showUserInfo.
     */
    private void showUserPreviewDialog(User user) {
        if (user != null
                && user.id > 0
                && mFollowUnfollowUserPresenter != null
                && userPreviewDialogBuilder != null
                && userPreviewView != null
                && watchingUsersAdapter != null) {
            // Detaching is required because the same view was attached to the previous dialog, and
            // a view with a parent cannot be set on a new one.
            if (userPreviewView.getParent() != null) {
                ((ViewGroup) userPreviewView.getParent()).removeView(userPreviewView);
            }
            userPreviewDialogBuilder.setView(userPreviewView);
            Dialog userProfileDialog = userPreviewDialogBuilder.show();
            userProfileDialog.setOnCancelListener(dialog -> onUserDialogCancelled(dialog));
            if (userProfileDialog.getWindow() != null) {
                userProfileDialog
                        .getWindow()
                        .setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            showUserLoader(true);
            User user1 = watchingUsersAdapter.getAlreadyLoadedUser(user);
            if (user1 != null) {
                showUserInfo(user1);
            } else {
                mFollowUnfollowUserPresenter.loadUserInfo(user, false);
            }
        }
    }

    private void onCommentsToggleClicked(View view) {
        // The local count comes from the adapter, so join rows count too, and the empty message is
        // hidden once any row exists.
        int commentCount = commentAdapter != null ? commentAdapter.getItemCount() : 0;
        mNoCommentView.setText(mNoCommentMessage);
        mNoCommentView.setVisibility(commentCount > 0 ? View.GONE : View.VISIBLE);
        mUsersToggle.setBackground(null);
        mCommentsToggle.setBackground(
                getResources().getDrawable(R.drawable.livestream_channel_selector));
        mCommentsRecyclerView.setVisibility(View.VISIBLE);
        mWatchingUsersRecyclerView.setVisibility(View.GONE);
        mCommentRadioView.setTextColor(mColorLightBlack);
        mCurrentJoinedRadioView.setTextColor(mColorLightGray);
        mCommentRadioView.setCompoundDrawablesWithIntrinsicBounds(
                mDrawableCommentOrgColor, null, null, null);
        mCurrentJoinedRadioView.setCompoundDrawablesWithIntrinsicBounds(
                mDrawableUserLightColor, null, null, null);
    }

    private void onUsersToggleClicked(View view) {
        // The empty message is shared with the comments tab; only its text changes to the no-users
        // message here.
        int viewerCount = watchingUsersAdapter != null ? watchingUsersAdapter.getItemCount() : 0;
        mNoCommentView.setText(mNoUsersMessage);
        mNoCommentView.setVisibility(viewerCount > 0 ? View.GONE : View.VISIBLE);
        mCommentsRecyclerView.setVisibility(View.GONE);
        mWatchingUsersRecyclerView.setVisibility(View.VISIBLE);
        mCommentsToggle.setBackground(null);
        mUsersToggle.setBackground(
                getResources().getDrawable(R.drawable.livestream_channel_selector));
        mCommentRadioView.setTextColor(mColorLightGray);
        mCurrentJoinedRadioView.setTextColor(mColorLightBlack);
        mCommentRadioView.setCompoundDrawablesWithIntrinsicBounds(
                mDrawableCommentLightColor, null, null, null);
        mCurrentJoinedRadioView.setCompoundDrawablesWithIntrinsicBounds(
                mDrawableUserOrgColor, null, null, null);
    }

    private void onUserLiked() {
        if (EdDataConstant.hasLoadedSettings) {
            Timber.d("Called User Like Pubnub event");
        }
        // The counter is pre-incremented, so the first like received shows 1.
        mLikeCoutView.setText(String.valueOf(++likeCount));
        showLikeAnimation(likeAnimationHelper);
    }

    private void addWatchingUser(User user) {
        if (watchingUsersAdapter != null) {
            // After adding, the tab label shows the adapter's item count.
            watchingUsersAdapter.addUser(user);
            if (mCurrentJoinedRadioView != null) {
                String emptyDisplayCount = String.valueOf(watchingUsersAdapter.getItemCount());
                mCurrentJoinedRadioView.setText(emptyDisplayCount);
            }
        }
    }

    private void removeWatchingUser(User user) {
        if (watchingUsersAdapter != null && mCurrentJoinedRadioView != null) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.d("Called User Left Pubnub event");
            }
            // The label follows the adapter's count after the removal.
            watchingUsersAdapter.removeUser(user);
            mCurrentJoinedRadioView.setText(String.valueOf(watchingUsersAdapter.getItemCount()));
        }
    }

    private void onUserDialogCancelled(DialogInterface dialog) {
        if (mFollowUnfollowUserPresenter != null) {
            // Cancelling the dialog releases the presenter's pending profile request.
            mFollowUnfollowUserPresenter.release();
        }
    }
    // endregion


    /* region  Channel Preview Section */
    public void onEventMainThread(ShowChannelDialogEvent showChannelDialogEvent) {
        if (showChannelDialogEvent != null) {
            openChannelDialog(showChannelDialogEvent.channel);
        }
    }

    /**
     * Swaps the card's channel with the same id for the loaded one and flags it
     * channelInfoAvailable, so a later open reuses it without a request. For example, loading
     * channel 7 replaces the card's entry with id 7; a channel not on the card changes nothing.
     */
    public void updateChannelList(Channel channel) {
        if (card != null
                && card.channels != null
                && channel != null) {
            try {
                int index = 0;
                for (Channel tempChannel : card.channels) {
                    if (channel.id == tempChannel.id) {
                        channel.channelInfoAvailable = true;
                        card.channels.set(index, channel);
                        break;
                    }
                    index++;
                }
            } catch (Exception ex) {
                if (EdDataConstant.hasLoadedSettings) {
                    Timber.e("Exception Caught in  updateChannelList method ==>> " + ex.getMessage());
                }
            }
        }
    }

    /**
     * Shows the shared preview dialog with its loader. A channel already loaded on the card is
     * shown at once; otherwise loadChannelInfo is called and the result arrives in showChannel.
     * Cancelling unsubscribes that request.
     */
    private void openChannelDialog(Channel channel) {
        if (channel != null
                && mLiveStreamingPlayerPresenter != null
                && channelPreviewDialogBuilder != null
                && channelPreviewView != null) {
            if (channelPreviewView.getParent() != null) {
                ((ViewGroup) channelPreviewView.getParent()).removeView(channelPreviewView);
            }
            channelPreviewDialogBuilder.setView(channelPreviewView);
            Dialog channelPreviewDialog = channelPreviewDialogBuilder.show();
            channelPreviewDialog.setOnCancelListener(dialog -> {
                if (mLiveStreamingPlayerPresenter != null) {
                    mLiveStreamingPlayerPresenter.unsubscribeChannelInfo();
                }
            });
            if (channelPreviewDialog.getWindow() != null) {
                channelPreviewDialog
                        .getWindow()
                        .setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }

            showChannelLoader(true);

            Channel internalChannel = getAlreadyLoadedChannel(channel);
            if (internalChannel != null) {
                showChannelPreview(internalChannel);
            } else {
                mLiveStreamingPlayerPresenter.loadChannelInfo(channel.id);
            }
        }
    }

    /**
     * Returns the card's channel only if its info was already loaded. A match without info stops
     * the search and returns null, as does a channel that is not on the card.
     */
    public Channel getAlreadyLoadedChannel(Channel channel) {
        if (card != null && card.channels != null && channel != null) {
            try {
                for (Channel tempChannel : card.channels) {
                    if (channel.id == tempChannel.id) {
                        if (tempChannel.channelInfoAvailable) {
                            return tempChannel;
                        }
                        break;
                    }
                }
            } catch (Exception ex) {
                if (EdDataConstant.hasLoadedSettings) {
                    Timber.e("Exception Caught in  getAlreadyLoadedChannel method ==>> " + ex.getMessage());
                }
            }
        }
        return null;
    }

    private void showChannelLoader(boolean isLoading) {
        // INVISIBLE keeps the content's space during loading, so the dialog size does not change
        // when the content appears.
        if (channelInfoLoader != null && channelInfoParent != null) {
            if (isLoading) {
                channelInfoLoader.setVisibility(View.VISIBLE);
                channelInfoParent.setVisibility(View.INVISIBLE);
            } else {
                channelInfoLoader.setVisibility(View.GONE);
                channelInfoParent.setVisibility(View.VISIBLE);
            }
        }
    }

    private void postChannelUpdate(Channel channel) {
        // Posts on the default EventBus, not the injected one, so other screens can refresh this
        // channel's follow state.
        UpdateChannel updateChannel = new UpdateChannel();
        updateChannel.channel = channel;
        EventBus.getDefault().post(updateChannel);
    }

    /**
     * Loads the image, name and description, sets the follow button from channel.following and
     * wires its click. The description view is hidden when there is no description.
     */
    private void showChannelPreview(Channel channel) {
        if (context != null
                && channel != null
                && channelImageView != null
                && channelNameView != null
                && channelDescriptionView != null
                && channelFollowButton != null) {
            try {
                showChannelLoader(false);
                String channelImageUrl = ImageUtil.getChannelImageUrl(channel);
                ImageUtil.getInstance().loadImage(context, channelImageUrl, channelImageView, false, currentUser);

                if (channel.label != null) {
                    channelNameView.setText(channel.label);
                }
                if (channel.description != null) {
                    channelDescriptionView.setText(channel.description);
                } else {
                    channelDescriptionView.setVisibility(View.GONE);
                }
                updateChannelFollowButton(channel, channelFollowButton);
                channelFollowButton.setOnClickListener((v) -> onChannelFollowClicked(channel, v));


            } catch (Exception ex) {
                if (EdDataConstant.hasLoadedSettings) {
                    Timber.e(
                            "Exception Caught in LiveStreamingFragment showChannelPreviewDialog method ==>> "
                                    + ex.getMessage());
                }
            }
        }
    }

    /**
     * Disables the button and requests the opposite of the current follow state. Two specific
     * server status texts mean the unfollow was refused; then the message is shown and the state
     * stays as it was. Any other success stores the new state, broadcasts it, refreshes the button
     * and tracks it.
     */
    private void onChannelFollowClicked(Channel channel, View view) {
        channelFollowButton.setEnabled(false);
        boolean channelFollowedStatus = !channel.following;
        requestSubscription =
                getChannelFollowRequest(channel, channelFollowedStatus)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                new SingleSubscriber<ResponseResult>() {
                                    @Override
                                    public void onSuccess(ResponseResult responseResult) {
                                        if (responseResult != null
                                                && ("Unable to Unfollow because you are a member of the group that is following this channel"
                                                .equalsIgnoreCase(responseResult.status)
                                                || "You can't Unfollow this channel because you are a member of the group that is following this channel."
                                                .equalsIgnoreCase(responseResult.status))) {
                                            showMessage(responseResult.status);
                                            channelFollowButton.setEnabled(true);
                                        } else {
                                            channel.following = channelFollowedStatus;
                                            postChannelUpdate(channel);
                                            channelFollowButton.setEnabled(true);
                                            updateChannelFollowButton(channel, channelFollowButton);
                                            trackChannelFollow(channel, channelFollowedStatus);
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable error) {
                                        // Setting the inverse of the requested state puts back the
                                        // original value.
                                        channel.following = !channelFollowedStatus;
                                        channelFollowButton.setEnabled(true);
                                        updateChannelFollowButton(channel, channelFollowButton);
                                    }
                                });
        addSubscription();
        // The presenter is told about the change right after the request is sent, without waiting
        // for its result.
        mLiveStreamingPlayerPresenter.updateChannelFollow(channel, currentUser.uid);
    }

    private void onTeamDialogCancelled(DialogInterface dialog) {
        if (mLiveStreamingPlayerPresenter != null) {
            mLiveStreamingPlayerPresenter.unsubscribeGroupDetails();
        }
    }

    /**
     * Fetches the logged-in user's organization first, because the CleverTap event needs it, then
     * tracks the follow or unfollow.
     */
    private void trackChannelFollow(Channel channel, boolean channelFollowedStatus) {
        if (sessionManagerService != null && currentUser != null) {
            sessionManagerService.fetchOrganizationById(
                    new SingleSubscriber<Organization>() {
                        @Override
                        public void onSuccess(Organization loggedInUserOrganization) {
                            if (channel != null
                                    && loggedInUserOrganization != null
                                    && currentUser != null) {
                                CleverTapUtil.companion.trackChannelFollow(channel, currentUser,
                                        loggedInUserOrganization, channelFollowedStatus);
                            }
                        }

                        @Override
                        public void onError(Throwable error) {
                            if (EdDataConstant.hasLoadedSettings) {
                                Timber.e(
                                        "Unable to get LoggedInUser Organization session manager "
                                                + error.getMessage());
                            }
                        }
                    },
                    currentUser.organizationId);
        }
    }

    /**
     * Following shows the following text on the fixed background with black text. Not following
     * tints the follow background with the organization's primary colour and uses white text. Only
     * a NullPointerException is caught.
     */
    private void updateChannelFollowButton(Channel channel, AppCompatButton followButton) {
        try {
            if (channel.following) {
                followButton.setText(mFollowingButtonText);
                Drawable joinTeamDrawable = ContextCompat.getDrawable(context, R.drawable.live_stream_following_button_background);
                followButton.setBackgroundDrawable(joinTeamDrawable);
                followButton.setTextColor(mBlackColor);
            } else {
                followButton.setText(mFollowButtonText);
                Drawable followTeamDrawable = ContextCompat.getDrawable(context, R.drawable.live_stream_follow_button_background);
                followTeamDrawable.setColorFilter(Color.parseColor(PresentationUtility.getOrgPrimaryColorPref(context, organizationId)), PorterDuff.Mode.SRC_IN);
                followButton.setBackgroundDrawable(followTeamDrawable);
                followButton.setTextColor(mWhiteColor);
            }
        } catch (NullPointerException ex) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught when trying to set follow/unfollow image resource " + ex.getMessage());
            }
        }
    }

    @Override
    public void showChannel(Channel channel) {
        if (channel != null) {
            updateChannelList(channel);
            showChannelPreview(channel);
        }
    }

    public void onEventMainThread(ShowGroupDialogEvent showGroupDialogEvent) {
        // Group previews reuse the channel dialog and its views.
        if (showGroupDialogEvent != null) {
            openTeamDialog(showGroupDialogEvent.team);
        }
    }

    /**
     * Opens the shared preview dialog with its loader and requests the group details, which arrive
     * in showTeamItemDetails. Cancelling unsubscribes that request.
     */
    private void openTeamDialog(TeamListItem team) {
        if (mLiveStreamingPlayerPresenter != null
                && channelPreviewDialogBuilder != null
                && channelPreviewView != null) {
            if (channelPreviewView.getParent() != null) {
                ((ViewGroup) channelPreviewView.getParent()).removeView(channelPreviewView);
            }
            channelPreviewDialogBuilder.setView(channelPreviewView);
            Dialog channelPreviewDialog = channelPreviewDialogBuilder.show();
            channelPreviewDialog.setOnCancelListener(dialog -> onTeamDialogCancelled(dialog));
            if (channelPreviewDialog.getWindow() != null) {
                channelPreviewDialog
                        .getWindow()
                        .setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }

            showChannelLoader(true);

            mLiveStreamingPlayerPresenter.loadGroupDetails(team.id);
        }
    }

    /**
     * true shows the leave text in white on the organization-tinted background, and false shows
     * the join text in black on the fixed background. isJoined stores the negation, which
     * onTeamJoinClicked passes on; for example, a member gets the leave button and isJoined false.
     */
    private void updateJoinButton(boolean isJoinTeam) {
        try {
            if (channelFollowButton != null) {
                channelFollowButton.setText(isJoinTeam ? mStringLeave : mJoinStr);
                channelFollowButton.setTextColor(isJoinTeam ? mWhiteColor : mBlackColor);
                Drawable joinTeamDrawable = ContextCompat.getDrawable(context, R.drawable.live_stream_following_button_background);
                Drawable leaveTeamDrawable = ContextCompat.getDrawable(context, R.drawable.live_stream_follow_button_background);
                leaveTeamDrawable.setColorFilter(Color.parseColor(PresentationUtility.getOrgPrimaryColorPref(context, organizationId)), PorterDuff.Mode.SRC_IN);
                channelFollowButton.setBackgroundDrawable(isJoinTeam ? leaveTeamDrawable : joinTeamDrawable);
                isJoined = !isJoinTeam;
            }
        } catch (Exception ex) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught when trying to set Join/Leave Button" + ex.getMessage());
            }
        }
    }

    @Override
    public void showTeamItemDetails(TeamListItem team) {
        if (team != null) {
            showTeamPreview(team);
        }
    }

    /**
     * A team counts as joined only when it is not pending, the user is a member, sub-admin or
     * admin, and membership is not mandatory. The image uses the medium URL, or the small one when
     * medium is null, with an https prefix added.
     */
    private void showTeamPreview(TeamListItem team) {
        try {
            updateJoinButton(
                    !team.isPending
                            && (team.isMember || team.isTeamSubAdmin || team.isTeamAdmin)
                            && !team.isMandatory);
            showChannelLoader(false);
            String teamImageUrl = null;
            if (team.imageUrls != null) {
                teamImageUrl =
                        PresentationUtility.addHttpsPrefix(
                                team.imageUrls.medium != null ? team.imageUrls.medium : team.imageUrls.small);
            }
            ImageUtil.getInstance().loadImage(context, teamImageUrl, channelImageView, false, currentUser);

            if (team.name != null) {
                channelNameView.setVisibility(View.VISIBLE);
                channelNameView.setText(team.name);
            } else {
                channelNameView.setVisibility(View.GONE);
            }
            if (team.description != null) {
                channelDescriptionView.setVisibility(View.VISIBLE);
                channelDescriptionView.setText(team.description);
            } else {
                channelDescriptionView.setVisibility(View.GONE);
            }
            if (channelFollowButton != null) {
                channelFollowButton.setOnClickListener((v) -> onTeamJoinClicked(team, v));
            }
        } catch (Exception ex) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception Caught ==>> " + ex.getMessage());
            }
        }
    }

    private void onTeamJoinClicked(TeamListItem team, View view) {
        // Passes isJoined from the last updateJoinButton call. The outcome comes back through
        // showTeamItem.
        if (mLiveStreamingPlayerPresenter != null) {
            mLiveStreamingPlayerPresenter.joinOrLeaveGroup(team, isJoined);
        }
    }

    /**
     * Fills the reused user dialog. It marks the user as loaded and pushes it into the viewer
     * adapter so the next open is served from there, shows name, followers, expertise and bio, and
     * shows the follow button unless this is the current user.
     */
    private void showUserInfo(User user) {
        if (context != null
                && user != null
                && userProfileIcon != null
                && userNameView != null
                && userFollowersCountView != null
                && userFollowersLabelView != null
                && userExpertiseView != null
                && userBioView != null
                && userFollowButton != null
                && userPreviewView != null
                && watchingUsersAdapter != null) {
            try {
                user.userInfoAvailable = true;
                watchingUsersAdapter.updateUser(user, false);
                showUserLoader(false);

                String profileUrl = ImageUtil.getProfileImageUrl(user);
                ImageUtil.getInstance().loadImage(context, profileUrl, userProfileIcon, true, currentUser);

                if (user.name != null) {
                    userNameView.setText(user.name);
                }

                userFollowersCountView.setText(String.valueOf(user.followersCount));
                userFollowersLabelView.setText(mFollowersText);

                List<Topic> topicList = user.expertSkills;
                String topicsToShow = null;
                if (topicList != null) {
                    topicsToShow = PresentationUtility.getExpertSkillsText(user);
                }

                // Falls back from expertise text to the handle; with neither, the line is hidden.
                if (topicsToShow != null) {
                    userExpertiseView.setText(topicsToShow);
                } else if (user.handle != null) {
                    userExpertiseView.setText(user.handle);
                } else {
                    userExpertiseView.setVisibility(View.GONE);
                }

                if (user.bio != null) {
                    userBioView.setText(user.bio);
                } else {
                    userBioView.setVisibility(View.GONE);
                }

                if (EdDataUtility.isSameUser(user, currentUser)) {
                    userFollowButton.setVisibility(View.GONE);
                } else {
                    updateUserFollowButton(user, userFollowButton, false);
                    userFollowButton.setVisibility(View.VISIBLE);
                }

                userFollowButton.setOnClickListener(v -> onUserFollowClicked(user, v));
            } catch (Exception ex) {
                if (EdDataConstant.hasLoadedSettings) {
                    Timber.e(
                            "Exception Caught in LiveStreamingFragment showDialog method ==>> " + ex.getMessage());
                }
            }
        }
    }

    private void onUserFollowClicked(User user, View view) {
        toggleFollowUser(user, userFollowButton, false);
    }

    private void showUserLoader(boolean isLoading) {
        // Same loader swap as showChannelLoader, for the user dialog.
        if (userInfoLoader != null && userInfoChildLayout != null) {
            if (isLoading) {
                userInfoLoader.setVisibility(View.VISIBLE);
                userInfoChildLayout.setVisibility(View.INVISIBLE);
            } else {
                userInfoLoader.setVisibility(View.GONE);
                userInfoChildLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Offline, it only calls onLoginRequired. Without a current user it does nothing. Otherwise it
     * disables the button for the duration of the request.
     */
    private void toggleFollowUser(User user, AppCompatButton followingButtonView, boolean userFromCard) {

        if (!SystemUtil.hasInternetConnection(context)) {
            watchingUsersListener.onLoginRequired();
            return;
        }

        if (currentUser == null) {
            return;
        }
        followingButtonView.setEnabled(false);
        // Optimistic flip: the button shows the new state before the request. On error the flip is
        // undone.
        user.following = !user.following;
        updateUserFollowButton(user, followingButtonView, userFromCard);
        requestSubscription =
                watchingUsersListener
                        .followUser(
                                user.id,
                                currentUser.uid,
                                "livestream_viewer_screen_type_follow",
                                user.following)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                new SingleSubscriber<ResponseResult>() {

                                    @Override
                                    public void onSuccess(ResponseResult responseResult) {
                                        followingButtonView.setEnabled(true);
                                        updateUserFollowButton(user, followingButtonView, false);
                                        // The follower count is adjusted locally by one in the
                                        // direction of the new state, and only for the card author
                                        // once the author bottom sheet has created followersCountView.
                                        // For example, 10 becomes 11 on follow and 9 on unfollow.
                                        if (userFromCard && followersCountView != null) {
                                            // Example of the local change: 10 becomes 11 after a
                                            // follow and 9 after an unfollow.
                                            user.followersCount =
                                                    user.following ? user.followersCount + 1 : user.followersCount - 1;
                                            followersCountView.setText(String.valueOf(user.followersCount));
                                        }
                                        CleverTapUtil.companion.trackUserFollow(currentUser, user.following);
                                    }

                                    @Override
                                    public void onError(Throwable error) {
                                        // Flipping again restores the state from before the tap,
                                        // and the button is enabled again.
                                        user.following = !user.following;
                                        updateUserFollowButton(user, followingButtonView, userFromCard);
                                        followingButtonView.setEnabled(true);
                                    }
                                });
        addSubscription();
    }

    private void addSubscription() {
        // Must run right after each assignment to requestSubscription; a later assignment replaces
        // the handle.
        if (subscriptions != null && requestSubscription != null) {
            subscriptions.add(requestSubscription);
        }
    }

    /**
     * Same styling rules as updateChannelFollowButton. The viewer adapter is updated only when the
     * third argument is false; the card-author calls pass true and leave it untouched.
     */
    private void updateUserFollowButton(User user, AppCompatButton followButton, boolean updateAdapter) {
        try {
            if (user.following) {
                followButton.setText(mFollowingButtonText);
                Drawable joinTeamDrawable = ContextCompat.getDrawable(context, R.drawable.live_stream_following_button_background);
                followButton.setBackgroundDrawable(joinTeamDrawable);
                followButton.setTextColor(mBlackColor);
            } else {
                followButton.setText(mFollowButtonText);
                Drawable followTeamDrawable = ContextCompat.getDrawable(context, R.drawable.live_stream_follow_button_background);
                followTeamDrawable.setColorFilter(Color.parseColor(PresentationUtility.getOrgPrimaryColorPref(context, organizationId)), PorterDuff.Mode.SRC_IN);
                followButton.setBackgroundDrawable(followTeamDrawable);
                followButton.setTextColor(mWhiteColor);
            }
            if (watchingUsersAdapter != null && !updateAdapter) {
                watchingUsersAdapter.updateUser(user, true);
            }
        } catch (NullPointerException ex) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught when trying to set follow/unfollow image resource " + ex.getMessage());
            }
        }
    }
    // endregion

    @Override
    public void onUserLoaded(User user, boolean noCardInfoAvailable) {
        // A true flag stores the user as the card's author, and false fills the user dialog.
        // showCard requests with true and showUserPreviewDialog with false.
        if (noCardInfoAvailable && card != null) {
            card.author = user;
        } else {
            showUserInfo(user);
        }
    }

    /**
     * The host implements this contract. It supplies the card, user, organization and session
     * service once in onCreate, and it receives the end-of-stream summary.
     */
    public interface LiveStreamViewerFragmentV2Listener {
        User getCurrentUser();

        /**
         * The fragment passes the card id first, null second, the number of distinct joined
         * viewers as text, and a copy of those viewers.
         */
        void onLiveStreamEnded(
                String videoStreamUuid,
                String videoStreamId,
                String participantsCount,
                List<User> viewerList);

        Organization getOrganization();

        Card getCard();

        SessionManagerService getSessionManagerService();
    }
}
