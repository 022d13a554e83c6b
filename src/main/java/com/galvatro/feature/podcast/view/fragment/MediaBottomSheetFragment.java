/*
 * Drives an audio player sheet that changes between a compact collapsed bar and a full player as
 * the user drags it. Control runs both ways: taps and seek gestures become Intents started on
 * AudioPlayerService, and the service reports back through a non-exported broadcast receiver whose
 * action extra decides how currentMedia, mediaList, currentIndex and the seek bar change. Setup
 * has a fixed order: attachListener fetches the session, and its success callback derives the
 * theme color, styles the views, registers the receiver, then restores any media the service
 * already holds. setBottomSheetBehavior wires sheetCallback, whose onSlide resizes the thumbnail
 * and swaps controls by slide offset. It uses the limits that computeSizes derives from display
 * metrics.
 */
package com.galvatro.feature.podcast.view.fragment;

import android.animation.Animator;
import android.animation.LayoutTransition;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindDimen;
import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.galvatro.GalvaTroApplication;
import com.galvatro.R;
import com.galvatro.domain.constant.EdDomainConstant;
import com.galvatro.domain.feature.detailedcard.interactor.GetCard;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager;
import com.galvatro.feature.podcast.adapter.MediaSheetPlayListAdapter;
import com.galvatro.feature.user.listener.UserOnClickListener;
import com.galvatro.navigator.CardNavigator;
import com.galvatro.util.AnimationUtil;
import com.galvatro.util.EventBusUtil;
import com.galvatro.util.ImageUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.SystemUtil;
import com.galvatro.view.CustomBottomSheetBehavior;
import com.galvatro.view.LoadDataFragment;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.media.controller.AudioPlayerService;
import com.media.controller.Media;
import com.media.controller.Utils;

import de.greenrobot.event.EventBus;

import java.util.List;

import javax.inject.Inject;

import rx.SingleSubscriber;

import timber.log.Timber;

/**
 * This fragment display Bottom sheet with collapse and expanded state
 * Bottom sheet behavior State of this fragment are change using bottom sheet behavior
 */
public class MediaBottomSheetFragment extends LoadDataFragment implements SeekBar.OnSeekBarChangeListener  {

    /**
     * Bottom Sheet Components
     */
    @BindView(R.id.media_sheet_bottom_scroll)
    public NestedScrollView mNestedScrollView;

    //components for collapsed screen
    @BindView(R.id.group_media_sheet_collapsed_controller)
    public Group mGroupCollapsedViewController;

    /**
     * Changed only through setCollapsedTitleVisible, which switches between VISIBLE and GONE and
     * leaves any other visibility untouched.
     */
    @BindView(R.id.group_media_sheet_collapsed_title)
    public Group mGroupCollapsedTitle;

    /**
     * Shows the sharp artwork, or the default audio drawable when the media has no image.
     */
    @BindView(R.id.iv_home_sheet_media_image)
    public AppCompatImageView mIvBottomSheetMediaImage;

    /**
     * Receives the blurred copy of the same artwork, loaded with mAudioPlaceholder as a fallback.
     */
    @BindView(R.id.iv_home_sheet_blur_media_image)
    public AppCompatImageView mIvBottomSheetMediaBlurImage;

    @BindView(R.id.tv_bottom_sheet_media_now_playing)
    public AppCompatTextView mTvBottomSheetMediaNowPlaying;

    @BindView(R.id.tv_bottom_sheet_media_title)
    public AppCompatTextView mTvBottomSheetMediaTitle;

    /**
     * Its progress drawable is tinted with mWhiteColor in applyWidgetStyles.
     */
    @BindView(R.id.pb_bottom_sheet_media_loader)
    public ProgressBar mPbBottomSheetMediaLoader;

    /**
     * Faded by animateAlpha during the first part of a slide and set back to full opacity when the
     * sheet settles collapsed.
     */
    @BindView(R.id.iv_home_media_sheet_play)
    public AppCompatImageView mIvBottomSheetMediaPlay;

    @BindView(R.id.iv_home_media_sheet_close)
    public AppCompatImageView mIvBottomSheetMediaClose;

    //components for expanded screen
    @BindView(R.id.group_media_sheet_expanded_controller)
    public Group mGroupExpandedViewController;

    /**
     * Shares onBottomSheetMediaPlayButtonClick with the collapsed play icon, so both send the same
     * service action for the current state.
     */
    @BindView(R.id.iv_home_media_sheet_expanded_play)
    public AppCompatImageView mIvExpandedViewPlay;

    /**
     * Sends the fast-forward intent with isForward false; the service decides what the step means.
     */
    @BindView(R.id.iv_home_media_sheet_expanded_rewind)
    public AppCompatImageView mIvBottomSheetRewind;

    /**
     * Sends the fast-forward intent with isForward true.
     */
    @BindView(R.id.iv_home_media_sheet_expanded_forward)
    public AppCompatImageView mIvBottomSheetForward;

    /**
     * Shows the current speed label; its text changes only when the service broadcasts a speed
     * change or when playback is restored.
     */
    @BindView(R.id.tv_media_sheet_fast_forward)
    public AppCompatTextView mTvMediaFastForward;

    /**
     * Shown only when the playlist has more than one item; updateTrackButtons sets its enabled
     * state and tint.
     */
    @BindView(R.id.iv_home_media_sheet_prev_track)
    public AppCompatImageView mIvMediaSheetPrevTrack;

    /**
     * Mirrors the previous-track button: visible only for playlists longer than one, disabled on
     * the last index.
     */
    @BindView(R.id.iv_home_media_sheet_next_track)
    public AppCompatImageView mIvMediaSheetNextTrack;

    @BindView(R.id.tv_expanded_view_title)
    public AppCompatTextView mTvExpandedViewTitle;

    @BindView(R.id.tv_media_sheet_expanded_view_now_playing)
    public AppCompatTextView mTvExpandedNowPlaying;

    //common component used in collapse and expanded state both
    @BindView(R.id.tv_media_sheet_remaining_time)
    public AppCompatTextView mTvMediaRemainingTime;

    /**
     * Reset to mMediaDefaultTimeLabel on a media change, then filled from action_update_time
     * broadcasts.
     */
    @BindView(R.id.tv_media_sheet_current_time)
    public AppCompatTextView mTvMediaCurrentTime;

    /**
     * Its height, padding and margins are rewritten by applyCollapsedConstraints,
     * applyExpandedConstraints and updateProgressThumb, so each layout mode fully sets these
     * values.
     */
    @BindView(R.id.fl_media_progress_container)
    public FrameLayout mFlMediaProgressContainer;

    /**
     * Max holds the media length and progress holds service position updates; releasing the thumb
     * sends the new progress back through notifySeekAction.
     */
    @BindView(R.id.sb_media_sheet_progress)
    public SeekBar mSbBottomSheetMediaProgress;

    /**
     * Height is animated from 0 toward mTopBarHeight scaled by slide offset, and it is GONE below
     * an offset of 0.2.
     */
    @BindView(R.id.cl_top_bar_container)
    public ConstraintLayout mClTopBarContainer;

    /**
     * Grows with slide offset up to mExpandedViewTitleHeight, the same way as the top bar.
     */
    @BindView(R.id.cl_media_sheet_title_container)
    public ConstraintLayout mClMediaSheetTitleContainerInExpandMode;

    /**
     * updateExpandedControllerLayout fixes its height to mExpandedControllerHeight when expanded
     * and uses wrap content otherwise.
     */
    @BindView(R.id.cl_media_sheet_expanded_view_controller_container)
    public ConstraintLayout mClExpandedViewControllerContainer;

    /**
     * Its constraints are cloned and edited to attach or detach the thumbnail's end edge between
     * modes.
     */
    @BindView(R.id.cl_media_sheet_content_controller)
    public ConstraintLayout mClMediaSheetContentController;

    @BindView(R.id.tv_media_sheet_author_name)
    public AppCompatTextView mTvMediaSheetAuthorName;

    /**
     * Thumbnail card whose width and height are the main animated values of the sheet.
     */
    @BindView(R.id.cv_media_thumb_container)
    public CardView mCvMediaThumbContainer;

    @BindView(R.id.tv_media_sheet_duration)
    public AppCompatTextView mTvMediaSheetDurationText;

    /**
     * The CHANGING layout transition is enabled on it in initializeViews so size changes inside it
     * animate.
     */
    @BindView(R.id.cl_media_sheet_view_container)
    public ConstraintLayout mClMediaSheetViewContainer;

    /**
     * Lists the playlist; nested scrolling is disabled so it scrolls with the outer
     * NestedScrollView.
     */
    @BindView(R.id.rv_media_sheet_up_next_list)
    public RecyclerView mRvUpNextList;

    /**
     * Visible only when updatePlayList sees more than one media item.
     */
    @BindView(R.id.group_media_sheet_up_next)
    public Group mGroupUpNext;

    @BindView(R.id.tv_media_sheet_up_next)
    public AppCompatTextView mTvUpNext;

    @BindColor(R.color.black)
    public int mBlackColor;

    /**
     * Bound to the theme's default secondary color; it fills the speed button background and tints
     * the loader.
     */
    @BindColor(R.color.themeDefaultSecondaryColor)
    public int mWhiteColor;

    /**
     * Tint for a disabled previous or next icon; enabled icons use mBlackColor.
     */
    @BindColor(R.color.podcast_next_prev_disable_color)
    public int mDisablePrevAndNextTrackIconColor;

    @BindColor(R.color.border_color)
    public int mBorderColor;

    /**
     * Full top bar height at slide offset 1; it is also subtracted in computeExpandedHeight.
     */
    @BindDimen(R.dimen.dimen_48dp)
    public float mTopBarHeight;

    /**
     * Full expanded title height; it is also subtracted from the screen height when computing
     * space for the thumbnail.
     */
    @BindDimen(R.dimen.dimen_96dp)
    public float mExpandedViewTitleHeight;

    /**
     * Fixed expanded controller height; it is part of the vertical space reserved below the
     * thumbnail.
     */
    @BindDimen(R.dimen.dimen_200dp)
    public float mExpandedControllerHeight;

    /**
     * Dimension
     */
    @BindDimen(R.dimen.dimen_5dp)
    public int mDimen5Dp;

    /**
     * Thumbnail elevation once the slide passes 0.7; below that the elevation is 0.
     */
    @BindDimen(R.dimen.dimen_10dp)
    public int mDimen10Dp;

    /**
     * Used as the seek bar's top padding in expanded mode.
     */
    @BindDimen(R.dimen.dimen_4dp)
    public int mMediaBottomSheetActionControllerTopMargin;

    /**
     * Outer side padding of the progress container when expanded and the state is PLAYING;
     * otherwise mPaddingNormal is used.
     */
    @BindDimen(R.dimen.dimen_20dp)
    public int mSeekBarContainerSideSpacingWhenExpandedAndAudioPlaying;

    /**
     * Thumb diameter while expanded and not playing.
     */
    @BindDimen(R.dimen.dimen_12dp)
    public int mSeekBarThumbSizeWhenPaused;

    /**
     * Subtracted twice from screen width for the thumbnail's maximum width when not playing,
     * giving a narrower thumbnail than the playing margin.
     */
    @BindDimen(R.dimen.dimen_54dp)
    public int mMediaBottomSheetSideMarginWhilePaused;

    /**
     * Used both as the playing thumb diameter and as the default expanded height of the progress
     * container.
     */
    @BindDimen(R.dimen.dimen_22dp)
    public int mSeekBarContainerBottomSpaceInExtended;

    /**
     * Expanded progress container height while the state is PLAYING.
     */
    @BindDimen(R.dimen.dimen_26dp)
    public int mSeekBarContainerHeightWhenPlaying;

    /**
     * Subtracted twice from screen width for the maximum thumbnail width while playing.
     */
    @BindDimen(R.dimen.dimen_30dp)
    public int mMediaBottomSheetSideMarginWhilePlaying;

    /**
     * Used as the expanded top margin of the progress container, its side padding when not
     * playing, and its height in the paused thumb layout.
     */
    @BindDimen(R.dimen.dimen_16dp)
    public int mPaddingNormal;

    /**
     * Side padding inside the seek bar in expanded mode; collapsed mode sets it to 0.
     */
    @BindDimen(R.dimen.dimen_8dp)
    public int mSeekBarSidePadding;

    /**
     * Collapsed thumbnail width, restored when the sheet settles collapsed.
     */
    @BindDimen(R.dimen.dimen_64dp)
    public int mOriginalThumbContainerWidth;

    /**
     * Collapsed thumbnail height, paired with mOriginalThumbContainerWidth.
     */
    @BindDimen(R.dimen.dimen_50dp)
    public int mOriginalThumbContainerHeight;

    /**
     * Float form of the collapsed width; it is the base that slide offset adds to while dragging.
     */
    @BindDimen(R.dimen.dimen_64dp)
    public float mThumbnailContainerInitialWidth;

    /**
     * Float form of the collapsed height, used as the height base only in the first slide band.
     */
    @BindDimen(R.dimen.dimen_50dp)
    public float mThumbnailContainerInitialHeight;

    /**
     * Subtracted from both thumbnail limits when the up-next list is shown, leaving room for it.
     */
    @BindDimen(R.dimen.dimen_40dp)
    public int mMediaBottomSheetUpNextHeight;

    /**
     * Subtracted with the status and navigation bars to give sheetHeight.
     */
    @BindDimen(R.dimen.dimen_65dp)
    public int mMediaBottomSheetBottomMargin;


    /**
     * Drawable
     */
    @BindDrawable(R.drawable.ic_audio_big_card_v2_default_background)
    public Drawable mAudioPlaceholder;

    /**
     * Injected by the application component in onActivityCreated.
     */
    @Inject
    public EventBus mEventBus;


    /**
     * Text Used inside bottom sheet
     */

    //duration portion
    @BindString(R.string.minus_sign)
    public String mMinusString;

    @BindString(R.string.duration_text)
    public String mDurationText;

    /**
     * Shown in both time labels right after the media changes, until the next time broadcast
     * arrives.
     */
    @BindString(R.string.publishvideostream_stopwatch_reset)
    public String mMediaDefaultTimeLabel;

    /**
     * Label while PLAYING, and the initial label set in initializeViews.
     */
    @BindString(R.string.now_playing_text)
    public String mMediaNowPlayingText;

    /**
     * Label for any non-playing state except ENDED.
     */
    @BindString(R.string.continue_playing_text)
    public String mMediaContinuePlayingText;

    @BindString(R.string.play_again_text)
    public String mMediaPlayAgainText;

    /**
     * Label shown when the state is ENDED.
     */
    @BindString(R.string.play_now_text)
    public String mPlayNowText;

    /**
     * Set on mTvUpNext during initializeViews.
     */
    @BindString(R.string.up_next)
    public String mUpNextString;

    //playback speed labels
    @BindString(R.string.text_1_x)
    public String mText1X;

    /**
     * Label for PLAYBACK_SPEED_1_25_X.
     */
    @BindString(R.string.text_1_2_5_x)
    public String mText1_2_5_x;

    /**
     * Label for PLAYBACK_SPEED_1_5_X.
     */
    @BindString(R.string.text_1_5_x)
    public String mText_1_5_X;


    /**
     * components to handle expanded and collapsed event
     */
    private CustomBottomSheetBehavior bottomSheetBehavior;
    /**
     * Read by onFastForwardClick to choose the next speed; it changes only from a service
     * broadcast or restorePlaybackState, so a tap does not advance it locally.
     */
    private com.media.controller.Media.PlayBackSpeed playbackSpeed = com.media.controller.Media.PlayBackSpeed.PLAYBACK_SPEED_1_X;
    /**
     * Set in attachListener; it supplies the session manager and user and receives slide, load,
     * reset and close events.
     */
    private MediaBottomSheetFragmentListener listener;
    /**
     * Notified only when the sheet settles expanded or collapsed, or when dragging starts.
     */
    private MediaBottomSheetExpandAndCollapsedListener expandCollapseListener;

    /**
     * Variables to store state of this fragment
     */
    public Media currentMedia;
    /**
     * Index into mediaList; broadcasts set it, prev and next adjust it, and a playlist item click
     * sets it.
     */
    private int currentIndex;
    /**
     * Set in loadThumbnails to whether the current media has an image.
     */
    private boolean hasImage;
    /**
     * True only after STATE_EXPANDED and false after STATE_COLLAPSED; intermediate slide offsets
     * leave it unchanged.
     */
    private boolean expanded;
    /**
     * Last alpha target from animateAlpha, used as the start of the next fade for both icons.
     */
    private float iconAlpha = 1f;
    /**
     * Parsed from the organization's primary color preference once the session arrives; it tints
     * texts, the seek bar and the thumb.
     */
    private int themeColor;
    /**
     * Vertical space left for the thumbnail in expanded mode, as computed by computeSizes.
     */
    private float availableHeight;
    /**
     * Starting height for the next top bar animation; it is updated only when an animation ends.
     */
    private int currentTopBarHeight = 0;
    /**
     * Starting height for the next title animation, updated the same way as currentTopBarHeight.
     */
    private int currentTitleHeight = 0;
    /**
     * Upper bound on the thumbnail width while sliding and when expanded; it is 0 until
     * computeSizes runs.
     */
    private float thumbnailMaxWidth;
    /**
     * Upper bound on the thumbnail height, kept equal to or below the width bound by
     * fitThumbnailToAvailableHeight.
     */
    private float thumbnailMaxHeight;
    /**
     * Usable pixel height that slide offset scales to grow the thumbnail; it is set in
     * computeSizes.
     */
    private int sheetHeight;


    /**
     * Component to make network call
     */
    @Inject
    public GetCard mGetCardUseCase;

    /**
     * provide activity context to this fragment
     */
    private Context activity;
    /**
     * Returned by ButterKnife.bind and released in onDestroyView.
     */
    private Unbinder unbinder;
    /**
     * Latest card fetched by loadCard; it is passed to CardNavigator when the expanded title is
     * tapped.
     */
    private Card card;
    /**
     * Logged-in user, first taken from the listener and then replaced by the session result.
     */
    private User user;

    /**
     * provide logged in user services
     */
    private SessionManagerService sessionManager;
    /**
     * Success runs the whole setup; nothing after the session fetch happens until this fires.
     */
    private SingleSubscriber<User> userSubscriber = new SingleSubscriber<User>() {
        @Override
        public void onSuccess(User user) {
            try {
                MediaBottomSheetFragment.this.user = user;
                // Falls back to organization id 0 when there is no user; Color.parseColor throws
                // on a malformed value, which the catch below logs, so the later setup steps are
                // skipped.
                themeColor = Color.parseColor(PresentationUtility.getOrgPrimaryColorPref(activity, MediaBottomSheetFragment.this.user != null ? MediaBottomSheetFragment.this.user.organizationId : 0));

                // Views are styled and the adapter is created before the receiver is registered,
                // so early broadcasts find both ready.
                initializeViews();

                // RECEIVER_NOT_EXPORTED limits delivery to broadcasts from this app.
                activity.registerReceiver(mediaBroadcastReceiver,
                        new IntentFilter("media_controller_broadcast_receiver"),
                        Context.RECEIVER_NOT_EXPORTED);
                // Gates unregisterReceiver in onDestroyView, which would throw for a receiver
                // never registered.
                receiverRegistered = true;

                // Runs after registration so the service's reply to action_get_already_loaded_list
                // is received.
                restorePlaybackState();

            } catch (Exception e) {
                Timber.e("Exception inside getLoggedInUserSubscriber : " + e.getMessage());
            }
        }

        @Override
        public void onError(Throwable e) {

        }
    };
    /**
     * Compared with the card author id; the author name becomes clickable only for someone other
     * than this user.
     */
    private int userId;
    private boolean receiverRegistered;
    /**
     * Created once in setupUpNextList; playlist broadcasts update its list and selection.
     */
    private MediaSheetPlayListAdapter playListAdapter;
    /**
     * Replaced wholesale by each playlist broadcast; a size above one turns on the track buttons
     * and the up-next list.
     */
    private List<Media> mediaList;
    /**
     * Reassigned on each loadCard call, so onDestroyView unsubscribes only the most recent fetch.
     */
    private SingleSubscriber<Card> cardSubscriber;

    /**
     * Attach Listener from MediaBottomSheetFragment
     *
     * @param listener {@link MediaBottomSheetFragmentListener}
     */
    public void attachListener(MediaBottomSheetFragmentListener listener) {
        this.listener = listener;
        // The listener is dereferenced directly, so passing null throws here.
        sessionManager = listener.getSessionManager();
        user = this.listener.getUser();
        // Starts the session fetch that leads to userSubscriber.onSuccess and the rest of the
        // setup.
        subscribeUser();
    }

    /**
     * Setup Bottom Sheet Behavior for this fragment
     *
     * @param bottomSheetBehavior {@link BottomSheetBehavior}
     */
    public void setBottomSheetBehavior(BottomSheetBehavior bottomSheetBehavior) {
        // The cast throws ClassCastException unless the behavior is a CustomBottomSheetBehavior.
        this.bottomSheetBehavior = (CustomBottomSheetBehavior) bottomSheetBehavior;
        if (this.bottomSheetBehavior != null) {
            // Routes state and slide events to sheetCallback.
            this.bottomSheetBehavior.setBottomSheetCallback(sheetCallback);
        }
    }

    public void setExpandCollapseListener(MediaBottomSheetExpandAndCollapsedListener expandCollapseListener) {
        this.expandCollapseListener = expandCollapseListener;
    }

    /**
     * provide user Id of logged in user
     *
     * @param userId {@link Integer}
     */
    public void setUserId(int userId) {
        this.userId = userId;
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated against container for its layout params without being attached,
        // so the returned view is the inflated layout's own root.
        View view = inflater.inflate(R.layout.fragment_media_bottom_sheet, container, false);
        //bind View to RESOURCE
        unbinder = ButterKnife.bind(this, view);
        // Captured here, so activity stays null until the view exists; the notify helpers skip
        // work while it is null.
        activity = getActivity();
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        //initialize dagger here
        GalvaTroApplication.getApplicationComponent().injectMediaBottomSheetFragment(this);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * called when user release thumb on seek bar
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        //notify service regarding user action
        notifySeekAction(seekBar.getProgress());
    }

    /**
     * called when user change seek bar thumb progress
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    /**
     * called when user touch seek bar thumb
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        try {
            //unSubscribe user session subscriber
            if (userSubscriber != null) {
                // Unsubscribing stops late session or card results from touching views that are
                // about to be unbound.
                userSubscriber.unsubscribe();
            }

            if (cardSubscriber != null) {
                cardSubscriber.unsubscribe();
            }

            //release butterKnife
            if (unbinder != null) {
                // Released after the subscribers, so no pending callback runs against views that
                // are already unbound.
                unbinder.unbind();
            }

            //unregister media broadcast receiver
            if (mediaBroadcastReceiver != null && activity != null && receiverRegistered) {
                // Unregistered only when registration happened; any failure in this block is
                // logged and not rethrown.
                activity.unregisterReceiver(mediaBroadcastReceiver);
            }

        } catch (Exception e) {
            Timber.e("Exception inside onDestroyView of MediaBottomSheetFragment : " + e.getMessage());
        }
    }

    /**
     * On CLick Listener of Slow down Media playback speed
     */
    @OnClick(R.id.iv_home_media_sheet_expanded_rewind)
    public void onRewindClick() {
        notifyFastForwardAction(false);

    }

    /**
     * On Click Listener of Forward Media playback speed
     */
    @OnClick(R.id.iv_home_media_sheet_expanded_forward)
    public void onForwardClick() {
        notifyFastForwardAction(true);
    }

    /**
     * On Click Listener of Bottom Sheet Down Arrow Click
     */
    @OnClick(2131364422)
    public void onDownArrowClick() {
        // Scrolls the expanded content back to the top before collapsing.
        mNestedScrollView.scrollTo(0, 0);
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }

    /**
     * on click listener of playback speed button, cycles 1x, 1.25x and 1.5x
     */
    @OnClick(2131366835)
    public void onFastForwardClick() {
        // Cycles speeds: 1x goes to 1.25, 1.25x goes to 1.5, and anything else, including 1.5x,
        // goes back to 1.0.
        if (playbackSpeed == com.media.controller.Media.PlayBackSpeed.PLAYBACK_SPEED_1_X) {
            notifyPlaybackSpeed(1.25f);
        } else if (playbackSpeed == com.media.controller.Media.PlayBackSpeed.PLAYBACK_SPEED_1_25_X) {
            notifyPlaybackSpeed(1.5f);
        } else {
            notifyPlaybackSpeed(1.0f);
        }
    }

    private void notifyPlaybackSpeed(float speed) {
        // Skips the request while no activity is attached.
        if (activity != null) {
            Intent intent = new Intent(activity, AudioPlayerService.class);
            intent.setAction("action_playback_speed_change");
            intent.putExtra("playback_speed", speed);
            activity.startService(intent);
        }
    }

    @OnClick(R.id.iv_home_media_sheet_prev_track)
    public void onPrevTrackClick() {
        // No bounds check here; updateTrackButtons disables the button at the list's ends instead.
        currentIndex--;
        notifyMediaChanged(currentIndex);
    }

    @OnClick(R.id.iv_home_media_sheet_next_track)
    public void onNextTrackClick() {
        // Incremented before sending, so the service receives the new index.
        currentIndex++;
        notifyMediaChanged(currentIndex);
    }


    /**
     * On click Listener for play and pause of Bottom sheet in collapsed State
     */
    @OnClick({R.id.iv_home_media_sheet_play, R.id.iv_home_media_sheet_expanded_play})
    public void onBottomSheetMediaPlayButtonClick() {
        // Ignores taps until a media item with a known state exists.
        if (currentMedia == null || currentMedia.mediaState == null) {
            return;
        }

        //if media playing switch to pause
        //if media is paused switch to play
        Intent intent = new Intent(activity, AudioPlayerService.class);
        String action;
        // The action sent depends on the current state. From PLAYING it sends pause and re-sizes
        // with the paused margin; at density 3 on a 1080 px wide screen that is 1080 - 2 * 162 =
        // 756 px instead of 1080 - 2 * 90 = 900 px while playing.
        switch (currentMedia.mediaState) {
            case PLAYING:
                action = "action_media_pause";
                computeSizes(false);
                updateThumbnailLayout(false);
                break;
            case PAUSED:
                action = "action_media_play";
                computeSizes(true);
                updateThumbnailLayout(true);
                break;
            // Sends the interrupted action without re-sizing the thumbnail.
            case INTERRUPTED:
                action = "action_media_interrupted";
                break;
            case ENDED:
                action = "action_media_ended";
                computeSizes(false);
                updateThumbnailLayout(false);
                break;
            // Any other state, such as STARTED, sends the ended action.
            default:
                action = "action_media_ended";
                break;
        }

        intent.setAction(action);
        activity.startService(intent);
    }

    /**
     * On CLick Listener of close icon of bottom sheet in collapse state
     */
    @OnClick(R.id.iv_home_media_sheet_close)
    public void onBottomSheetMediaCloseButtonClick() {
        // Stopping the service needs no action string, only the service class.
        Intent intent = new Intent(activity, AudioPlayerService.class);
        activity.stopService(intent);
    }

    @OnClick(2131366596)
    public void onNowPlayingClick() {
        // Expands only from the collapsed state; taps while expanded do nothing.
        if (!expanded && bottomSheetBehavior != null) {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    @OnClick(2131366597)
    public void onMediaSheetTitleClick() {
        // Same expand-only-when-collapsed rule as the now-playing label.
        if (!expanded && bottomSheetBehavior != null) {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    @OnClick(2131363507)
    public void onMediaThumbnailClick() {
        // Same expand-only-when-collapsed rule for the thumbnail.
        if (!expanded && bottomSheetBehavior != null) {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }


    /**
     * on click listener of media title when bottom sheet is in expanded state
     */
    @OnClick(2131366739)
    public void onMediaTitleClick() {
        //open card detail page
        CardNavigator.openCardWithSessionCheck(activity, card, "now_playing_screen", user, null, sessionManager);
    }

    /**
     * Compares the current visibility first, so repeated calls on every slide frame do not set the
     * same visibility again.
     */
    private void setCollapsedTitleVisible(boolean isVisible) {
        if (isVisible) {
            if (mGroupCollapsedTitle.getVisibility() == View.GONE) {
                mGroupCollapsedTitle.setVisibility(View.VISIBLE);
            }

        } else {
            if (mGroupCollapsedTitle.getVisibility() == View.VISIBLE) {
                mGroupCollapsedTitle.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Callback for slide and state changes of the bottom sheet
     */
    private BottomSheetBehavior.BottomSheetCallback sheetCallback = new BottomSheetBehavior.BottomSheetCallback() {
        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState) {
            //based on state change apply styles to it
            if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                // Set only on settling, so the slide bands below keep the last settled value while
                // dragging.
                expanded = true;
                setCollapsedTitleVisible(false);
                applyExpandedConstraints();
                // Snaps the thumbnail to the limits from computeSizes; they are 0 if computeSizes
                // has not run yet.
                setThumbnailSize(thumbnailMaxWidth, thumbnailMaxHeight);
                mGroupCollapsedViewController.setVisibility(View.GONE);
                if (expandCollapseListener != null) {
                    expandCollapseListener.onExpanded();
                }
            } else if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                expanded = false;
                mGroupCollapsedViewController.setVisibility(View.VISIBLE);
                mGroupExpandedViewController.setVisibility(View.GONE);
                mIvMediaSheetPrevTrack.setVisibility(View.GONE);
                mIvMediaSheetNextTrack.setVisibility(View.GONE);
                // Resets opacity because a slide may have left the icons faded or hidden.
                mIvBottomSheetMediaPlay.setAlpha(1.0f);
                mIvBottomSheetMediaClose.setAlpha(1.0f);
                setCollapsedTitleVisible(true);
                // Settling collapsed puts the controller, constraints and thumbnail back into
                // collapsed form even if the drag skipped a band.
                updateExpandedControllerLayout(false);
                applyCollapsedConstraints();
                setThumbnailSize(mOriginalThumbContainerWidth, mOriginalThumbContainerHeight);

                if (expandCollapseListener != null) {
                    expandCollapseListener.onCollapsed();
                }
            } else if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                if (expandCollapseListener != null) {
                    // Dragging is only forwarded; the layout changes come from onSlide.
                    expandCollapseListener.onDragging();
                }
            }
        }

        @Override
        public void onSlide(@NonNull View bottomSheet, float slideOffset) {
            if (listener != null) {
                // Forwards every offset before any filtering, including negative values.
                listener.onSlide2(slideOffset);
            }

            // Offsets at or below 0 get no layout changes. The rest splits into bands: up to 0.1,
            // up to 0.2, up to 0.7 and above 0.7.
            if (slideOffset > 0) {
                if (slideOffset <= 0.7) {

                    // Band 0.1 to 0.2 hides the icons. With sheetHeight 2000 and offset 0.15 the
                    // thumbnail is 300 px larger than its collapsed width, and the width-based
                    // value is passed for both sides.
                    if (slideOffset > 0.1 && slideOffset <= 0.2) {
                        animateAlpha(iconAlpha, 0, mIvBottomSheetMediaPlay);
                        animateAlpha(iconAlpha, 0, mIvBottomSheetMediaClose);
                        setThumbnailSize(mThumbnailContainerInitialWidth + (sheetHeight * slideOffset), mThumbnailContainerInitialWidth + (sheetHeight * slideOffset));

                        setCollapsedTitleVisible(true);
                        mGroupExpandedViewController.setVisibility(View.GONE);
                        mIvMediaSheetNextTrack.setVisibility(View.GONE);
                        mIvMediaSheetPrevTrack.setVisibility(View.GONE);
                        updateExpandedControllerLayout(false);
                        applyCollapsedConstraints();
                        mGroupCollapsedViewController.setVisibility(View.VISIBLE);
                        mClTopBarContainer.setVisibility(View.GONE);
                        mClMediaSheetTitleContainerInExpandMode.setVisibility(View.GONE);

                    } else if (slideOffset <= 0.1) {
                        // Icons fade linearly: offset 0.05 gives alpha 1 - 0.5 = 0.5, and offset
                        // 0.1 gives 0.
                        animateAlpha(iconAlpha, (1 - slideOffset * (10)), mIvBottomSheetMediaPlay);
                        animateAlpha(iconAlpha, (1 - slideOffset * (10)), mIvBottomSheetMediaClose);

                        setThumbnailSize(mThumbnailContainerInitialWidth + (sheetHeight * slideOffset), mThumbnailContainerInitialHeight + (sheetHeight * slideOffset));

                        applyCollapsedConstraints();
                        mGroupCollapsedViewController.setVisibility(View.VISIBLE);
                        mClTopBarContainer.setVisibility(View.GONE);
                        mClMediaSheetTitleContainerInExpandMode.setVisibility(View.GONE);

                    } else {
                        // Band 0.2 to 0.7 switches to the expanded controls while the thumbnail
                        // keeps growing.
                        mGroupCollapsedViewController.setVisibility(View.GONE);
                        mGroupExpandedViewController.setVisibility(View.VISIBLE);
                        // Track buttons appear only for a playlist with more than one item.
                        if (mediaList != null && mediaList.size() > 1) {
                            mIvMediaSheetPrevTrack.setVisibility(View.VISIBLE);
                            mIvMediaSheetNextTrack.setVisibility(View.VISIBLE);
                        }

                        setCollapsedTitleVisible(false);
                        updateExpandedControllerLayout(true);
                        applyExpandedConstraints();

                        // Grows with the offset until it would pass thumbnailMaxWidth. With a 192
                        // px base, sheetHeight 2000 and offset 0.3 the result is 792 px; if the
                        // limit is 756, the limits are used instead.
                        if (thumbnailMaxWidth >= mThumbnailContainerInitialWidth + (sheetHeight * slideOffset)) {

                            setThumbnailSize(mThumbnailContainerInitialWidth + (sheetHeight * slideOffset), mThumbnailContainerInitialWidth + (sheetHeight * slideOffset));

                        } else {
                            //this code is for those image with less height

                            setThumbnailSize(thumbnailMaxWidth, thumbnailMaxHeight);
                        }

                        //adjust height of both parents here
                        mClTopBarContainer.setVisibility(View.VISIBLE);
                        mClMediaSheetTitleContainerInExpandMode.setVisibility(View.VISIBLE);

                        //update top bar and title top
                        animateHeaderViews(slideOffset);
                    }

                    // No elevation on the thumbnail card up to 0.7; it is raised above that.
                    ViewCompat.setElevation(mCvMediaThumbContainer, 0f);
                } else {
                    //above 70 percent
                    mGroupExpandedViewController.setVisibility(View.VISIBLE);
                    // Above 0.7 the expanded controls are forced visible, even if the drag jumped
                    // past the lower bands.
                    if (mediaList != null && mediaList.size() > 1) {
                        mIvMediaSheetPrevTrack.setVisibility(View.VISIBLE);
                        mIvMediaSheetNextTrack.setVisibility(View.VISIBLE);
                    }

                    mGroupCollapsedViewController.setVisibility(View.GONE);
                    mClTopBarContainer.setVisibility(View.VISIBLE);
                    mClMediaSheetTitleContainerInExpandMode.setVisibility(View.VISIBLE);

                    // Same growth-then-clamp rule as the middle band.
                    if (thumbnailMaxWidth >= mThumbnailContainerInitialWidth + (sheetHeight * slideOffset)) {

                        setThumbnailSize(mThumbnailContainerInitialWidth + (sheetHeight * slideOffset), mThumbnailContainerInitialWidth + (sheetHeight * slideOffset));

                    } else {
                        //this code is for those image with less height

                        setThumbnailSize(thumbnailMaxWidth, thumbnailMaxHeight);
                    }

                    updateExpandedControllerLayout(true);
                    // Raises the thumbnail card by 10dp once the slide passes 0.7.
                    ViewCompat.setElevation(mCvMediaThumbContainer, mDimen10Dp);

                    //update top bar and title top
                    animateHeaderViews(slideOffset);
                }
            }
        }
    };

    private void animateHeaderViews(float slideOffset) {
        // Target is proportional to the offset: with a 144 px top bar and offset 0.5 the target is
        // 72 px.
        int topBarHeight = (int) (mTopBarHeight * slideOffset);
        AnimationUtil.animateHeight(mClTopBarContainer, currentTopBarHeight, topBarHeight, 10, false, new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Stored only when the animation ends; a cancelled animation leaves the old start
                // height for the next call.
                currentTopBarHeight = topBarHeight;
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });


        // The title grows the same way: a 288 px title at offset 0.5 targets 144 px.
        int titleHeight = (int) (mExpandedViewTitleHeight * slideOffset);
        AnimationUtil.animateHeight(mClMediaSheetTitleContainerInExpandMode, currentTitleHeight, titleHeight, 10, false, new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                currentTitleHeight = titleHeight;
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

    }

    //update expanded controller layout
    private void updateExpandedControllerLayout(boolean expanded) {
        // The parameter shadows the expanded field; only the argument decides the height.
        ViewGroup.LayoutParams layoutParams = mClExpandedViewControllerContainer.getLayoutParams();
        layoutParams.width = ConstraintLayout.LayoutParams.MATCH_PARENT;
        layoutParams.height = expanded ? (int) mExpandedControllerHeight : ConstraintLayout.LayoutParams.WRAP_CONTENT;
        mClExpandedViewControllerContainer.setLayoutParams(layoutParams);
    }

    /**
     * Float sizes are truncated to whole pixels when cast to int.
     */
    private void setThumbnailSize(float width, float Height) {
        ViewGroup.LayoutParams layoutParams = mCvMediaThumbContainer.getLayoutParams();
        layoutParams.width = (int) width;
        layoutParams.height = (int) Height;
        mCvMediaThumbContainer.setLayoutParams(layoutParams);
    }

    private void loadCard(String contentId) {
        //fetch card detail with id
        mGetCardUseCase.executeFetchCard(cardSubscriber = new SingleSubscriber<Card>() {
            @Override
            public void onSuccess(Card value) {
                card = value;
                // Makes the author name clickable only when the card has an author who is not the
                // logged-in userId; otherwise any old listener is removed.
                if (card != null && card.author != null && MediaBottomSheetFragment.this.userId != card.author.id) {
                    mTvMediaSheetAuthorName.setOnClickListener(createAuthorClickListener(activity, sessionManager, card.author));
                } else {
                    mTvMediaSheetAuthorName.setOnClickListener(null);
                }
            }

            @Override
            public void onError(Throwable error) {
                // Fetch errors are logged only when domain logging is enabled, and the previous
                // card stays in place.
                if (EdDomainConstant.LOG_ENABLED) {
                    Timber.e("inside onError of getCardDetail : " + error.getMessage());
                }
            }
        }, contentId, true, user != null ? user.uid : 0);
    }

    public UserOnClickListener createAuthorClickListener(Context context, SessionManagerService sessionManagerService, User author) {
        // Ties the author to the logged-in user and the now_playing_screen source tag.
        return new UserOnClickListener(context, sessionManagerService, author, user, "now_playing_screen");
    }

    private float computeExpandedHeight(int screenHeight) {
        // Reserves room for the header, title and controller. With 2280 px and those at 144, 288
        // and 600 px, 1248 px is left for the thumbnail.
        return screenHeight - mTopBarHeight - mExpandedViewTitleHeight - mExpandedControllerHeight;
    }

    private void computeSizes(boolean isPlaying) {
        //usable screen height
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) activity).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Also removes the navigation bar and bottom margin, so the value is smaller than the
        // height used for availableHeight.
        sheetHeight = displayMetrics.heightPixels - getStatusBarHeight() - getNavigationBarHeight() - mMediaBottomSheetBottomMargin;

        //adjust thumbnail max width
        thumbnailMaxWidth = displayMetrics.widthPixels - ((isPlaying ? mMediaBottomSheetSideMarginWhilePlaying : mMediaBottomSheetSideMarginWhilePaused) * 2);

        //compute expanded height
        availableHeight = computeExpandedHeight(displayMetrics.heightPixels - getStatusBarHeight());

        //adjust heights here based on lengths
        fitThumbnailToAvailableHeight();
    }

    private void fitThumbnailToAvailableHeight() {
        // Height becomes the smaller of the two limits; the width is then capped too. With 1248
        // available and a 900 width both stay 900, while with 700 available both become 700.
        thumbnailMaxHeight = availableHeight > thumbnailMaxWidth ? thumbnailMaxWidth : availableHeight;
        if (availableHeight <= thumbnailMaxWidth) {
            thumbnailMaxWidth = availableHeight;
        }

        //if up next menu visible
        //we need to adjust thumbnail with to up next height
        adjustForUpNext();
    }

    private void adjustForUpNext() {
        // Removes the up-next height from both limits for playlists longer than one, so 900
        // becomes 780 at 40dp equal to 120 px.
        if (mediaList != null && mediaList.size() > 1) {
            thumbnailMaxWidth = thumbnailMaxWidth - mMediaBottomSheetUpNextHeight;
            thumbnailMaxHeight = thumbnailMaxHeight - mMediaBottomSheetUpNextHeight;
        }
    }

    private int getStatusBarHeight() {
        // Returns 0 when the platform does not define the dimension.
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    private int getNavigationBarHeight() {
        // Same lookup pattern as the status bar, with 0 as the fallback.
        int result = 0;
        int resourceId = getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    private void updateProgressThumb(boolean isPlaying) {
        // Only in expanded mode; collapsed mode hides the thumb through its alpha instead.
        if (expanded) {
            // A new oval is built on each call and replaces the thumb, so it has its own alpha and
            // tint.
            ShapeDrawable shapeDrawable = new ShapeDrawable(new OvalShape());

            ViewGroup.LayoutParams layoutParams = mFlMediaProgressContainer.getLayoutParams();
            if (isPlaying) {
                shapeDrawable.setIntrinsicWidth(mSeekBarContainerBottomSpaceInExtended);
                shapeDrawable.setIntrinsicHeight(mSeekBarContainerBottomSpaceInExtended);
                shapeDrawable.setColorFilter(themeColor, PorterDuff.Mode.SRC_ATOP);
                // Playing uses the larger thumb and the taller container.
                layoutParams.height = mSeekBarContainerHeightWhenPlaying;
            } else {
                shapeDrawable.setIntrinsicWidth(mSeekBarThumbSizeWhenPaused);
                shapeDrawable.setIntrinsicHeight(mSeekBarThumbSizeWhenPaused);
                shapeDrawable.setColorFilter(themeColor, PorterDuff.Mode.SRC_ATOP);
                layoutParams.height = mPaddingNormal;
            }

            mFlMediaProgressContainer.setLayoutParams(layoutParams);

            mSbBottomSheetMediaProgress.setThumb(shapeDrawable);

        }
    }

    private void updateThumbnailLayout(boolean isPlaying) {
        ViewGroup.LayoutParams dimens = mCvMediaThumbContainer.getLayoutParams();

        if (expanded) {
            dimens.width = (int) (thumbnailMaxWidth);
            dimens.height = (int) (thumbnailMaxHeight);
        } else {
            dimens.width = mOriginalThumbContainerWidth;
            dimens.height = mOriginalThumbContainerHeight;
        }

        mCvMediaThumbContainer.setLayoutParams(dimens);
        // The thumbnail is re-sized before the seek thumb so both match the same play state.
        updateProgressThumb(isPlaying);
    }

    private void applyWidgetStyles() {
        //update media progress color
        ((LayerDrawable) mSbBottomSheetMediaProgress.getProgressDrawable()).getDrawable(1).setColorFilter(themeColor, PorterDuff.Mode.SRC_ATOP);

        //update seek bar thumb color
        mSbBottomSheetMediaProgress.getThumb().setColorFilter(themeColor, PorterDuff.Mode.SRC_ATOP);

        // Needed for onStopTrackingTouch to forward seeks to the service.
        mSbBottomSheetMediaProgress.setOnSeekBarChangeListener(this);

        //update fast forward icon background
        GradientDrawable gradientDrawable = (GradientDrawable) mTvMediaFastForward.getBackground();
        if (gradientDrawable != null) {
            gradientDrawable.setColor(mWhiteColor);
            // Outlines the speed button with a half-dp border.
            gradientDrawable.setStroke((int) SystemUtil.dpToPx(activity, .5f), mBorderColor);
        }

        //update bottom sheet media play loader
        final Drawable drawable = mPbBottomSheetMediaLoader.getProgressDrawable();
        if (drawable != null) {
            drawable.setColorFilter(mWhiteColor, PorterDuff.Mode.SRC_ATOP);
        }

    }

    /**
     * This method would set the PlayList for UpNext
     */
    private void setupUpNextList() {
        mRvUpNextList.setLayoutManager(new WrapContentLinearLayoutManager(activity));
        mRvUpNextList.setNestedScrollingEnabled(false);
        // mediaList may still be null here; updatePlayList later hands the adapter the loaded
        // list.
        playListAdapter = new MediaSheetPlayListAdapter(activity, mediaList, user);
        playListAdapter.setOnItemClickListener(playListItemClickListener);
        mRvUpNextList.setAdapter(playListAdapter);
    }


    private void initializeViews() {
        //update initial texts
        mTvBottomSheetMediaNowPlaying.setTextColor(themeColor);
        mTvBottomSheetMediaNowPlaying.setText(mMediaNowPlayingText);
        mTvExpandedNowPlaying.setTextColor(themeColor);
        mTvExpandedNowPlaying.setText(mMediaNowPlayingText);


        //set marquee for media title
        mTvBottomSheetMediaTitle.setSingleLine(true);
        // Selection lets a single-line title marquee.
        mTvBottomSheetMediaTitle.setSelected(true);

        mNestedScrollView.setNestedScrollingEnabled(true);

        mTvUpNext.setText(mUpNextString);

        //hide media sheet thumb in collapsed state
        mSbBottomSheetMediaProgress.getThumb().mutate().setAlpha(0);

        //apply widget style
        applyWidgetStyles();

        //allow to animate layout changes
        if (mClMediaSheetViewContainer.getLayoutTransition() != null) {
            // Skipped when the layout defines no transition.
            mClMediaSheetViewContainer.getLayoutTransition().enableTransitionType(LayoutTransition.CHANGING);
        }

        //setup upNext list
        setupUpNextList();
    }

    private void resetMediaState() {
        //we at least need one media to perform initialization
        if (currentMedia == null) {
            // Does nothing until some media is current.
            return;
        }

        bindMediaInfo();
        mSbBottomSheetMediaProgress.setProgress(0);
        // Max stays 0 until a STARTED broadcast supplies the real length.
        mSbBottomSheetMediaProgress.setMax(0);

        if (listener != null) {
            // Tells the host that the sheet now shows a new item.
            listener.onMediaReset();
        }

    }


    /**
     * Shows title, thumbnails and artist of the current media
     */
    private void bindMediaInfo() {
        //show media information
        mTvBottomSheetMediaTitle.setText(currentMedia.getName());
        // The same name feeds both the collapsed and expanded titles.
        mTvExpandedViewTitle.setText(currentMedia.getName());

        //load image
        loadThumbnails(currentMedia);

        // Hides the author line when there is no artist or the name is blank.
        if (currentMedia.getArtist() != null && PresentationUtility.isNonBlank(currentMedia.getArtist().getName())) {
            mTvMediaSheetAuthorName.setVisibility(View.VISIBLE);
            mTvMediaSheetAuthorName.setText(currentMedia.getArtist().getName());
        } else {
            mTvMediaSheetAuthorName.setVisibility(View.GONE);
        }

    }

    private void loadThumbnails(Media currentMedia) {
        if (currentMedia == null) {
            return;
        }

        if (currentMedia.getImage() != null) {

            // Both image loads read the field this.currentMedia, not the parameter.
            hasImage = true;

            //load original image
            ImageUtil.getInstance().loadImage(activity, this.currentMedia.getImage(), mIvBottomSheetMediaImage, false, user);

            //for blur we need to load with placeholder
            ImageUtil.getInstance().loadBlurredImageWithPlaceholder(activity, this.currentMedia.getImage(), mIvBottomSheetMediaBlurImage, user, mAudioPlaceholder);

        } else {
            hasImage = false;

            //for big image load default audio image from resource file
            ImageUtil.getInstance().loadResourceImage(activity, R.drawable.ic_audio_big_card_v2_default_background, mIvBottomSheetMediaImage);

            //for blur we need to load with placeholder
            ImageUtil.getInstance().loadBlurredImageWithPlaceholder(activity, null, mIvBottomSheetMediaBlurImage, user, mAudioPlaceholder);
        }

    }

    /**
     * method update play buttons on user actions
     */
    private void updatePlayButtons() {
        // Needs a current media; the buttons keep their icons otherwise.
        if (currentMedia == null) {
            return;
        }

        if (Media.MediaState.PLAYING == currentMedia.mediaState) {
            mIvBottomSheetMediaPlay.setImageResource(R.drawable.ic_media_sheet_pause);
            mIvExpandedViewPlay.setImageResource(R.drawable.ic_media_sheet_pause);
            mTvBottomSheetMediaNowPlaying.setText(mMediaNowPlayingText);
            mTvExpandedNowPlaying.setText(mMediaNowPlayingText);
        } else {
            //change media sheet play icon
            mIvBottomSheetMediaPlay.setImageResource(R.drawable.ic_media_sheet_play);
            mIvExpandedViewPlay.setImageResource(R.drawable.ic_media_sheet_play);

            // ENDED shows the play-now text; any other non-playing state shows the continue text.
            mTvBottomSheetMediaNowPlaying.setText(Media.MediaState.ENDED == currentMedia.mediaState ? mPlayNowText : mMediaContinuePlayingText);
            mTvExpandedNowPlaying.setText(Media.MediaState.ENDED == currentMedia.mediaState ? mPlayNowText : mMediaContinuePlayingText);
        }

    }

    private void updateTrackButtons(int index) {
        //based on index we will change enable and disable state of both button
        if (mediaList != null) {
            // One item disables both buttons. With three items, index 0 disables previous, index 2
            // disables next, and index 1 enables both.
            if (mediaList.size() == 1) {
                //disable both of them
                mIvMediaSheetPrevTrack.setEnabled(false);
                mIvMediaSheetNextTrack.setEnabled(false);

                mIvMediaSheetPrevTrack.setColorFilter(mDisablePrevAndNextTrackIconColor, PorterDuff.Mode.SRC_ATOP);
                mIvMediaSheetNextTrack.setColorFilter(mDisablePrevAndNextTrackIconColor, PorterDuff.Mode.SRC_ATOP);
            } else {
                if (index == 0) {
                    mIvMediaSheetPrevTrack.setEnabled(false);
                    mIvMediaSheetNextTrack.setEnabled(true);

                    mIvMediaSheetPrevTrack.setColorFilter(mDisablePrevAndNextTrackIconColor, PorterDuff.Mode.SRC_ATOP);
                    mIvMediaSheetNextTrack.setColorFilter(mBlackColor, PorterDuff.Mode.SRC_ATOP);

                } else if (index == mediaList.size() - 1) {
                    mIvMediaSheetPrevTrack.setEnabled(true);
                    mIvMediaSheetNextTrack.setEnabled(false);

                    mIvMediaSheetPrevTrack.setColorFilter(mBlackColor, PorterDuff.Mode.SRC_ATOP);
                    mIvMediaSheetNextTrack.setColorFilter(mDisablePrevAndNextTrackIconColor, PorterDuff.Mode.SRC_ATOP);

                } else {
                    mIvMediaSheetPrevTrack.setEnabled(true);
                    mIvMediaSheetNextTrack.setEnabled(true);

                    mIvMediaSheetPrevTrack.setColorFilter(mBlackColor, PorterDuff.Mode.SRC_ATOP);
                    mIvMediaSheetNextTrack.setColorFilter(mBlackColor, PorterDuff.Mode.SRC_ATOP);

                }
            }
        }
    }

    /**
     * A zero duration applies the alpha at once; iconAlpha keeps the target for the next call.
     */
    private void animateAlpha(float from, float to, View view) {
        ObjectAnimator objAnim = ObjectAnimator.ofFloat(view, "alpha", from, to);
        objAnim.setDuration(0);
        objAnim.start();
        iconAlpha = to;
    }

    private void notifyMediaChanged(int newIndex) {
        if (activity != null) {
            Intent intent = new Intent(activity, AudioPlayerService.class);
            // The service receives the index alone; the new media arrives later through
            // action_media_changed.
            intent.setAction("action_media_index_changed");
            intent.putExtra("current_media_index", newIndex);
            activity.startService(intent);
        }
    }

    private void notifyFastForwardAction(boolean isForward) {
        if (activity != null) {
            Intent intent = new Intent(activity, AudioPlayerService.class);
            intent.setAction("action_fast_forwarding_change");
            intent.putExtra("is_fast_forward", isForward);
            activity.startService(intent);
        }
    }

    /**
     * Progress is in the seek bar's units, the same ones the max takes from media length.
     */
    private void notifySeekAction(int progress) {
        if (activity != null) {
            Intent intent = new Intent(activity, AudioPlayerService.class);
            intent.setAction("action_media_seek_change");
            intent.putExtra("position_changed_bundle_key", progress);
            activity.startService(intent);
        }

    }

    private String getSpeedLabel(Media.PlayBackSpeed speed) {
        // Starts at the 1x label; a null speed makes the switch throw NullPointerException.
        String rate = mText1X;
        switch (speed) {
            case PLAYBACK_SPEED_1_X:
                rate = mText1X;
                break;
            case PLAYBACK_SPEED_1_25_X:
                rate = mText1_2_5_x;
                break;
            case PLAYBACK_SPEED_1_5_X:
                rate = mText_1_5_X;
                break;
        }

        return rate;
    }

    private void subscribeUser() {
        if (sessionManager != null) {
            // Without a session manager the fetch never starts and the sheet stays uninitialized.
            sessionManager.fetchSession(userSubscriber);
        }
    }

    private void applyCollapsedConstraints() {
        ConstraintSet adjustedConstraint = new ConstraintSet();
        adjustedConstraint.clone(mClMediaSheetContentController);
        // Clearing the end constraint lets the thumbnail keep its own size anchored at the start.
        adjustedConstraint.clear(R.id.cv_media_thumb_container, ConstraintSet.END);
        adjustedConstraint.applyTo(mClMediaSheetContentController);

        //hide media sheet thumb in collapsed state
        mSbBottomSheetMediaProgress.getThumb().mutate().setAlpha(0);

        //update container layout param
        ((ConstraintLayout.LayoutParams) mFlMediaProgressContainer.getLayoutParams()).height = mDimen5Dp;


        //set bottom margin
        ViewGroup.MarginLayoutParams lp = (ConstraintLayout.LayoutParams) mFlMediaProgressContainer.getLayoutParams();
        // Collapsed mode puts the bar flush, with no margin, padding or inner padding.
        lp.setMargins(0, 0, 0, 0);
        mFlMediaProgressContainer.setLayoutParams(lp);

        //update outer progress padding
        setProgressPadding(0);

        //update internal progress padding
        setSeekBarPadding(0, 0);

        //update seek bar margins
        setProgressMargins(0, 0, 0, 0);
    }

    private void setProgressMargins(int marginSpacingStart, int marginSpacingTop, int marginSpacingEnd, int marginSpacingBottom) {
        // Edits the params in place without setLayoutParams; the change takes effect on the
        // container's next layout pass.
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) mFlMediaProgressContainer.getLayoutParams();
        params.setMargins(marginSpacingStart, marginSpacingTop, marginSpacingEnd, marginSpacingBottom);
    }

    private void setProgressPadding(int padding) {
        mFlMediaProgressContainer.setPadding(padding, 0, padding, 0);
    }

    private void setSeekBarPadding(int sidePadding, int topPadding) {
        mSbBottomSheetMediaProgress.setPadding(sidePadding, topPadding, sidePadding, 0);
    }

    private void applyExpandedConstraints() {
        ConstraintSet adjustedConstraint = new ConstraintSet();
        adjustedConstraint.clone(mClMediaSheetContentController);
        // Connecting the end to the parent spans the thumbnail between both parent edges in
        // expanded mode.
        adjustedConstraint.connect(R.id.cv_media_thumb_container, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END);
        adjustedConstraint.applyTo(mClMediaSheetContentController);

        //show seek bar thumb in expanded state
        mSbBottomSheetMediaProgress.getThumb().mutate().setAlpha(255);

        //update container layout param
        ((ConstraintLayout.LayoutParams) mFlMediaProgressContainer.getLayoutParams()).height = mSeekBarContainerBottomSpaceInExtended;
        // PLAYING replaces the 22dp default height with the taller playing height.
        if (currentMedia != null && Media.MediaState.PLAYING == currentMedia.mediaState) {
            mFlMediaProgressContainer.getLayoutParams().height = mSeekBarContainerHeightWhenPlaying;
        }


        //update seek bar margins
        setProgressMargins(0, mPaddingNormal, 0, 0);

        //update outer progress padding
        setProgressPadding(currentMedia != null && Media.MediaState.PLAYING == currentMedia.mediaState ? mSeekBarContainerSideSpacingWhenExpandedAndAudioPlaying : mPaddingNormal);

        //update internal progress padding
        setSeekBarPadding(mSeekBarSidePadding, mMediaBottomSheetActionControllerTopMargin);

    }


    /**
     * Item click listener of Each play list item
     */
    public MediaSheetPlayListAdapter.OnMediaPlayListItemClickListener playListItemClickListener = new MediaSheetPlayListAdapter.OnMediaPlayListItemClickListener() {
        @Override
        public void onItemClick(int position) {
            if (activity != null) {
                // The index is sent first, then stored locally; both steps are skipped without an
                // activity.
                notifyMediaChanged(position);
                currentIndex = position;
            }
        }

        @Override
        public void onPlay() {
            //send pause command for current media
            Intent intent = new Intent(activity, AudioPlayerService.class);
            // The adapter's onPlay callback sends the pause action.
            intent.setAction("action_media_pause");
            activity.startService(intent);
        }

        @Override
        public void onPause() {
            //send play command for current media
            Intent intent = new Intent(activity, AudioPlayerService.class);
            // The adapter's onPause callback sends the play action.
            intent.setAction("action_media_play");
            activity.startService(intent);
        }
    };

    /**
     * Host callbacks; getUser and getSessionManager are read once in attachListener.
     */
    public interface MediaBottomSheetFragmentListener {
        void onMediaLoaded();

        void onMediaReset();

        void onSlide2(float slide);

        void onClose();

        User getUser();

        SessionManagerService getSessionManager();
    }

    /**
     * Settling and dragging events for the host.
     */
    public interface MediaBottomSheetExpandAndCollapsedListener {
        void onExpanded();

        void onDragging();

        void onCollapsed();
    }

    private BroadcastReceiver mediaBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                // Dispatch reads an extra, not the intent's own action, which is fixed by the
                // registration filter.
                String action = intent.getStringExtra("media_broadcast_receiver_action");
                if (action != null) {
                    switch (action) {
                        case "action_media_state_changed": {
                            Media.MediaState mediaState = (Media.MediaState) intent.getSerializableExtra("state_changed_bundle_key");

                            // currentMedia is replaced by the deserialized copy each time, and it
                            // may become null.
                            currentMedia = (Media) intent.getSerializableExtra("media");
                            //set media state
                            if (currentMedia != null) {
                                currentMedia.mediaState = mediaState;
                                //if media duration changed
                                if (Media.MediaState.STARTED == mediaState) {
                                    // A STARTED broadcast gives the seek bar its max and shows the
                                    // full length as the remaining time.
                                    mSbBottomSheetMediaProgress.setMax((int) currentMedia.getLength());
                                    mTvMediaRemainingTime.setText(currentMedia.getLengthText());
                                } else {
                                    // Other states are published on the event bus and mirrored in
                                    // the playlist rows.
                                    EventBusUtil.postMediaStateChanged(
                                            null,
                                            currentMedia.getId(),
                                            mediaState);

                                    if (playListAdapter != null) {
                                        if (mediaState == Media.MediaState.PLAYING) {
                                            playListAdapter.setMediaPlaying(currentMedia);
                                        } else {
                                            playListAdapter.setMediaPaused(currentMedia);
                                        }
                                    }

                                }

                                //updating views
                                updatePlayButtons();
                            }
                            break;
                        }

                        case "action_update_position": {
                            // A missing position defaults to 0, which rewinds the bar.
                            int position = intent.getIntExtra("position_changed_bundle_key", 0);
                            if (currentMedia != null) {
                                currentMedia.setProgress(position);
                            }
                            mSbBottomSheetMediaProgress.setProgress(position);
                            break;
                        }

                        case "action_reset_max_position": {
                            int maxLength = intent.getIntExtra("max_position_reset_bundle_key", 0);
                            // A zero length is ignored, keeping the previous max.
                            if (maxLength != 0) {
                                mSbBottomSheetMediaProgress.setMax(maxLength);
                                currentMedia.setLength(maxLength);

                                // Also updates the service's own static copy so later restores
                                // read the new length.
                                if (AudioPlayerService.currentMedia != null) {
                                    //update current playing media
                                    AudioPlayerService.currentMedia.setLength(maxLength);
                                }

                            }
                            break;
                        }

                        case "action_playback_speed_change": {
                            com.media.controller.Media.PlayBackSpeed speed = (com.media.controller.Media.PlayBackSpeed) intent.getSerializableExtra("playback_speed");
                            //set label
                            String label = getSpeedLabel(speed);
                            playbackSpeed = speed;
                            if (currentMedia != null) {
                                currentMedia.playBackSpeed = speed;
                            }
                            mTvMediaFastForward.setText(label);
                            break;
                        }

                        case "action_update_time": {
                            String currentTime = intent.getStringExtra("media_current_time");
                            String remaining = intent.getStringExtra("media_remaining_time");
                            mTvMediaCurrentTime.setText(currentTime);
                            // The remaining time is shown with a leading minus sign.
                            mTvMediaRemainingTime.setText(mMinusString.concat(remaining));
                            break;
                        }

                        case "action_close_media_sheet": {
                            if (listener != null && currentMedia != null) {
                                EventBusUtil.postMediaStateChanged(
                                        null,
                                        currentMedia.getId(),
                                        Media.MediaState.ENDED);
                                // Closes through the host only when both the listener and current
                                // media exist; the sheet collapses either way.
                                listener.onClose();
                            }

                            //setState for bottom sheet
                            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                            break;
                        }

                        case "action_media_changed": {
                            Media updateMedia = (Media) intent.getSerializableExtra("media");
                            String id = intent.getStringExtra("last_played_media_id");
                            // A missing index defaults to 0.
                            currentIndex = intent.getIntExtra("current_media_index", 0);

                            if (currentMedia != null) {

                                // Reloads card, sizes and track buttons only when the id differs
                                // from the current item.
                                if (updateMedia != null && !currentMedia.getId().equals(updateMedia.getId())) {
                                    currentMedia = updateMedia;
                                    loadCard(currentMedia.getId());
                                    computeSizes(true);
                                    updateThumbnailLayout(true);
                                    resetMediaState();
                                    updateTrackButtons(currentIndex);
                                }
                                //notify that the current media started
                                EventBusUtil.postMediaStateChanged(
                                        id,
                                        currentMedia.getId(),
                                        com.media.controller.Media.MediaState.STARTED);

                                //reset current time
                                mTvMediaCurrentTime.setText(mMediaDefaultTimeLabel);
                                mTvMediaRemainingTime.setText(mMediaDefaultTimeLabel);
                            }

                            //update list selection
                            if (playListAdapter != null) {
                                // The selection is updated even when updateMedia is null.
                                playListAdapter.setSelectedMedia(updateMedia);
                            }

                        }
                        break;

                        case "action_media_playlist_loaded":
                            currentIndex = intent.getIntExtra("current_media_index", 0);
                            mediaList = (List<Media>) intent.getSerializableExtra("media_list");

                            // Ignores a payload whose index falls outside the list or whose list
                            // is missing.
                            if (currentIndex > -1 && mediaList != null && currentIndex < mediaList.size()) {
                                currentMedia = mediaList.get(currentIndex);

                                updatePlayList();

                                resetMediaState();
                                // Applies the playing layout right after the reset.
                                updateThumbnailLayout(true);

                            }
                            break;

                        // Reply to restorePlaybackState's request; updatePlayList needs
                        // currentMedia, which the restore has already set.
                        case "action_get_already_loaded_list": {
                            currentIndex = intent.getIntExtra("current_media_index", 0);
                            mediaList = (List<Media>) intent.getSerializableExtra("media_list");

                            updatePlayList();
                            break;
                        }


                        default:
                            break;
                    }
                }
            }
        }
    };

    /**
     * update playlist views
     */
    private void updatePlayList() {
        // Requires a non-null mediaList; the size decides whether track buttons and up-next show.
        if (mediaList.size() > 1) {
            mIvMediaSheetNextTrack.setVisibility(View.VISIBLE);
            mIvMediaSheetPrevTrack.setVisibility(View.VISIBLE);
            mGroupUpNext.setVisibility(View.VISIBLE);

            if (playListAdapter != null) {
                playListAdapter.setMediaList(mediaList);
            }

        } else {
            mIvMediaSheetNextTrack.setVisibility(View.GONE);
            mIvMediaSheetPrevTrack.setVisibility(View.GONE);
            mGroupUpNext.setVisibility(View.GONE);
        }

        // Fetches card details for the current item, which must not be null here.
        loadCard(currentMedia.getId());

        //adjust mediaSheet height
        computeSizes(true);

        updateTrackButtons(currentIndex);
    }

    private void restorePlaybackState() {
        //before any action check for already playing media
        //if we have already loaded the media, so just restore it
        Media media = AudioPlayerService.currentMedia;
        // Restores only when the service already holds a media item; otherwise the sheet waits for
        // broadcasts.
        if (media != null) {
            //show media information
            currentMedia = media;

            if (listener != null) {
                listener.onMediaLoaded();
            }

            bindMediaInfo();

            updatePlayButtons();

            //in any case update the ui values
            mSbBottomSheetMediaProgress.setMax((int) currentMedia.getLength());
            mSbBottomSheetMediaProgress.setProgress(currentMedia.getProgress());

            mTvMediaCurrentTime.setText(Utils.formatDuration(currentMedia.getProgress()));
            // Remaining time is length minus progress; a length of 300 with progress 120 leaves
            // 180 to format.
            mTvMediaRemainingTime.setText(Utils.formatDuration(currentMedia.getLength() - currentMedia.getProgress()));

            // Keeps the default speed and label when the media has no speed set.
            if (currentMedia.playBackSpeed != null) {
                playbackSpeed = currentMedia.playBackSpeed;
                mTvMediaFastForward.setText(getSpeedLabel(currentMedia.playBackSpeed));
            }

            if (activity != null) {
                Intent intentAlreadyPlayingList = new Intent(activity, AudioPlayerService.class);
                intentAlreadyPlayingList.setAction("action_get_already_loaded_list");
                // Asks the service to resend its playlist, which arrives as
                // action_get_already_loaded_list.
                activity.startService(intentAlreadyPlayingList);
            }
        }
    }

}
