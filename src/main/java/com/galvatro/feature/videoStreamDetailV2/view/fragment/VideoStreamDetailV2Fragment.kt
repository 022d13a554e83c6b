/*
 * Shows one video-stream card in detail and picks its on-screen state from the stream status:
 * upcoming, live, past with or without a recording, or pending. A recording either plays inline
 * through MediaController, preferring a downloaded copy over HLS, or opens in an external player
 * after a card-progress update. The host activity must supply user, organization and session
 * through DetailCardCommonParamListener in onCreate. onCreateView binds views and child fragments,
 * and onActivityCreated injects the presenter for the host type, sets up playback and requests a
 * card load. Card changes go out through the session cache and UpdateCardEvent posts, and come
 * back in through the onEventMainThread handlers.
 */
package com.galvatro.feature.videoStreamDetailV2.view.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import butterknife.BindDimen
import butterknife.BindDrawable
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Unbinder

import com.galvatro.R
import com.galvatro.constant.EdPresentationConstant
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.feature.card.event.MarkAsIncompletePathwayEvent
import com.galvatro.domain.feature.card.event.UpdateCardEvent
import com.galvatro.domain.feature.card.event.UpdateCardEvent.CardUpdateState
import com.galvatro.domain.model.Assignment
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.CardVisitedEvent
import com.galvatro.domain.model.Comment
import com.galvatro.domain.model.MarkAsComplete
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.bigAndMinCardV5.util.AdapterItemCommonMethod
import com.galvatro.feature.card.CardDetailCommonView
import com.galvatro.feature.card.presenter.CardDetailBasePresenter
import com.galvatro.feature.card.view.fragment.CardContentRatingContainerFragment
import com.galvatro.feature.card.view.fragment.CardDetailBaseFragment
import com.galvatro.feature.card.view.fragment.CardDetailCommentListFragment
import com.galvatro.feature.card.view.fragment.CardDetailFooterFragment
import com.galvatro.feature.journeyConsumptionV2.JourneyConsumptionV2Activity
import com.galvatro.feature.journeyConsumptionV2.WeeklyAndProgressViewCallBack
import com.galvatro.feature.offlineAccess.helper.OfflineAccessHelper
import com.galvatro.feature.pathwayConsumptionV2.ConsumptionActivityListener
import com.galvatro.feature.pathwayConsumptionV2.PathwayConsumptionV2Activity
import com.galvatro.feature.pathwayConsumptionV2.PathwayJourneyConsumptionV2Component
import com.galvatro.feature.pathwayDetailV2.listener.DetailCardCommonParamListener
import com.galvatro.feature.user.listener.UserOnClickListener
import com.galvatro.feature.videoStreamDetailV2.di.component.VideoStreamDetailV2Component
import com.galvatro.feature.videoStreamDetailV2.view.activity.VideoStreamDetailV2Activity
import com.galvatro.navigator.BaseNavigator
import com.galvatro.navigator.VideoNavigator
import com.galvatro.service.GalvaTroAnalyticsService
import com.galvatro.util.CardDetailUtil
import com.galvatro.util.CardTypeUtil
import com.galvatro.util.CleverTapUtil
import com.galvatro.util.DateTimeUtil
import com.galvatro.util.DialogBuilderUtil
import com.galvatro.util.DrawableUtil
import com.galvatro.util.ImageUtil
import com.galvatro.util.OrganizationUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.SnackBarUtil
import com.galvatro.util.SystemUtil
import com.galvatro.util.VideoExtractionUtil
import com.galvatro.util.VideoUtil
import com.galvatro.util.customviews.LockableNestedScrollView
import com.galvatro.util.kotlinExtensions.hide
import com.galvatro.util.kotlinExtensions.isNotEmptyString
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.util.kotlinExtensions.show
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.PlayerControlView
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.material.card.MaterialCardView
import com.media.controller.Media
import com.media.controller.MediaController
import com.media.controller.MediaPlayerEventListener

import de.greenrobot.event.EventBus

import java.io.File

import javax.inject.Inject

import rx.SingleSubscriber

import timber.log.Timber

/**
 * Implements the listener interfaces of its child fragments so they can call back, and
 * CardDetailCommonView so the presenter can deliver results through the on... and show...
 * overrides below.
 */
class VideoStreamDetailV2Fragment : CardDetailBaseFragment(), CardDetailCommonView, CardContentRatingContainerFragment.CardContentRatingContainerFragmentListener, CardDetailCommentListFragment.CardDetailCommentListFragmentListener, CardDetailFooterFragment.CardFooterFragmentListener {
    // Child fragments, listeners and root view
    private var commentListFragment: CardDetailCommentListFragment? = null

    /**
     * Looked up with a non-safe cast in bindChildFragments, so the layout must contain it;
     * receives requestMarkAsComplete, updateLinkVisited and card bindings.
     */
    private var contentRatingFragment: CardContentRatingContainerFragment? = null

    /**
     * The host activity cast in onCreate; used to publish the current card and to refresh the host
     * after a delete or dismissal.
     */
    private var paramListener: DetailCardCommonParamListener? = null

    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    private var unbinder: Unbinder? = null
    /**
     * Stays uninitialized until onCreateView; hasRootView checks this so setUserVisibleHint, which
     * can run earlier, does not touch unbound views.
     */
    private lateinit var mVideoStreamCardView: View
    /**
     * The host activity's window, taken in onCreate; playback adds FLAG_KEEP_SCREEN_ON here and
     * pause, end and onDestroyView clear it.
     */
    private var window: Window? = null
    /**
     * Last value passed to setUserVisibleHint; onCardLoadError only shows its message while this
     * is true.
     */
    private var isUserVisible: Boolean = false

    // Data
    private var mContext: Context? = null
    /**
     * Set by newInstance before the fragment is attached, then replaced by each loaded or updated
     * card from the presenter, child fragments or the event bus.
     */
    private var card: Card? = null
    /**
     * Only filled in onCreate when isFromPathwayOrJourney is true, so it is null on the standalone
     * screen; used for authorization, completion rules and the userId field of sub-card events.
     */
    private var parentCard: Card? = null
    private var user: User? = null
    /**
     * Read from the host in onCreate; playLiveStream falls back to id 0 when it is null, while the
     * live-stream dialog in onClickScheduleButton needs it non-null.
     */
    private var organization: Organization? = null
    /**
     * Read from the host in onCreate; when it is null, openVideoAfterAuth and updateCardIntoCache
     * do nothing.
     */
    private var sessionManagerService: SessionManagerService? = null
    /**
     * Filled from the host's getCardId() in onCreate; compared with ScreenType.USER_ASSIGNMENT in
     * onPromoteRequested and returned by getSource.
     */
    private var screenType: String? = null

    // State
    private var isRefreshing: Boolean = false
    /**
     * True when the card is shown inside a pathway or journey consumption pager; it switches on
     * the parent card, the author header, the lock overlays and the completion prompts.
     */
    private var isFromPathwayOrJourney: Boolean = false
    /**
     * Set by newInstance to the inverse of isFromPathway, so a standalone screen always records a
     * view on creation and on each overlay refresh.
     */
    private var isCardRefreshPending: Boolean = false
    /**
     * One-shot guard for view tracking: onDeleteRequested clears it before calling
     * updateCardViewStatus, onCardViewStatusUpdated clears it too, and only pull-to-refresh sets
     * it back to true.
     */
    private var shouldTrackView: Boolean = true
    /**
     * The card's page index in the consumption pager; -1 when newInstance is not given a real
     * position, and passed to the CardDetailUtil consumption checks.
     */
    private var cardIndexPosition: Int = -1

    @BindString(R.string.app_name)
    lateinit var mAppName: String

    /**
     * onClickScheduleButton replaces this with the OK label when the author is known, and the new
     * value stays for later dialogs.
     */
    @BindString(R.string.create_forum_post_cancel)
    @JvmField
    var mCancelButton: String? = null

    @BindView(R.id.frameLayout_videoStreamDetailV2_cardDetailFooterContainer)
    lateinit var mCommentFooterContainer: FrameLayout

    @BindView(R.id.coordinatorLayout_videoStreamDetailV2)
    lateinit var mCoordinatorLayout: CoordinatorLayout

    @BindString(R.string.delete_comments_successful_message)
    @JvmField
    var mDeletedCardSuccessfully: String? = null

    /**
     * Top and bottom padding of the main container in portrait; onConfigurationChanged sets it
     * back after landscape removes all padding.
     */
    @BindDimen(R.dimen.dimen_16dp)
    @JvmField
    var mDimen16Dp: Int = 0

    /**
     * Bottom padding of the scroll view in portrait, restored together with mDimen16Dp when
     * leaving landscape.
     */
    @BindDimen(R.dimen.dimen_48dp)
    @JvmField
    var mDimen48Dp: Int = 0

    /**
     * Injected in onActivityCreated; isAnalyticsServiceReady checks whether injection has
     * happened.
     */
    @Inject
    lateinit var mGalvaTroAnalyticsService: GalvaTroAnalyticsService

    @BindString(R.string.live_stream_ended_description)
    lateinit var mEndStreamDescriptionMessage: String

    @BindString(R.string.streaming_status_ended)
    lateinit var mEndedLabel: String

    /**
     * Injected bus for this fragment's own subscription: onStart registers it and onDestroyView
     * unregisters it; the post... methods send through EventBus.getDefault() instead.
     */
    @Inject
    lateinit var mEventBus: EventBus

    // Video views
    @BindView(R.id.appCompatImageView_videoStreamDetailV2_videoBlurImage)
    lateinit var mIvVideoBlurImage: AppCompatImageView

    @BindView(R.id.appCompatImageView_videoStreamDetailV2_videoImage)
    lateinit var mIvVideoImage: AppCompatImageView

    @BindView(R.id.appCompatImageView_videoStreamDetailV2_videoPlayIcon)
    lateinit var mIvVideoPlayIcon: AppCompatImageView

    @BindView(R.id.appCompatButton_videoStreamDetailV2_liveStream)
    lateinit var mLiveStreamButton: AppCompatButton

    @BindView(R.id.constraintLayout_videoStreamDetailV2_mainContainer)
    lateinit var mMainContainer: ConstraintLayout

    @BindView(R.id.nestedScrollView_videoStreamDetailV2)
    lateinit var mNestedScrollView: LockableNestedScrollView

    @BindString(R.string.ok)
    @JvmField
    var mOk: String? = null

    /**
     * Tinted with the theme colour in setupPlayback; shown while auto-play looks for a playable
     * copy and hidden once playback starts or falls back to the image.
     */
    @BindView(R.id.progressBar_videoStreamDetailV2_videoLoader)
    lateinit var mPbVideoLoader: ProgressBar

    /**
     * Hidden until the media listener reports STARTED; startPlayback attaches it to the
     * controller.
     */
    @BindView(R.id.playerView_videoStreamDetailV2_videoView)
    lateinit var mPlayerView: PlayerView

    @BindView(R.id.appCompatTextView_videoStreamDetailV2_scheduleDateLabel)
    lateinit var mScheduleDateTV: AppCompatTextView

    @BindView(R.id.constraintLayout_videoStreamDetailV2_DateTimeContainer)
    lateinit var mScheduleDateTimeContainer: ConstraintLayout

    @BindString(R.string.streaming_status_schedule)
    lateinit var mScheduleLabel: String

    @BindDrawable(R.drawable.ic_schedule_stream_icon_v2)
    lateinit var mScheduleStreamDrawable: Drawable

    @BindView(R.id.appCompatTextView_videoStreamDetailV2_scheduleTimeLabel)
    lateinit var mScheduleTimeTV: AppCompatTextView

    @BindString(R.string.schedule_stream_now)
    @JvmField
    var mScheduledStreamNowText: String? = null

    /**
     * Message prefix used when the viewing user is the stream's author and the stream has not
     * started yet.
     */
    @BindString(R.string.schedule_upcoming_stream_at)
    @JvmField
    var mScheduledUpcomingStreamAtText: String? = null

    /**
     * Title of the schedule dialog built in onClickScheduleButton.
     */
    @BindString(R.string.schedule_upcoming_stream)
    @JvmField
    var mScheduledUpcomingStreamText: String? = null

    @BindDrawable(R.drawable.ic_live_stream_play_icon_v2)
    lateinit var mStreamPlayIconDrawable: Drawable

    @BindView(R.id.linearLayout_videoStreamDetailV2_streamStatusContainer)
    lateinit var mStreamStatusContainer: LinearLayout

    @BindView(R.id.appCompatTextView_videoStreamDetailV2_streamStatusLabel)
    lateinit var mStreamStatusView: AppCompatTextView

    /**
     * Format string that takes the author's display name; the time-ago text is appended after it.
     */
    @BindString(R.string.streamer_is_running_late_message)
    @JvmField
    var mStreamerIsRunningLateMessage: String? = null

    /**
     * Used when the viewer is the author and the scheduled start is already past; the time-ago
     * text is appended after it.
     */
    @BindString(R.string.streamer_is_running_late_message_for_creator)
    @JvmField
    var mStreamerIsRunningLateMessageForCreator: String? = null

    @BindView(R.id.swipeRefreshLayout_videoStreamDetailV2)
    lateinit var mSwipeRefreshLayout: SwipeRefreshLayout

    @BindView(R.id.appCompatTextView_videoStreamDetailV2_title)
    lateinit var mTvVideoTitle: AppCompatTextView

    /**
     * Format string that takes the author's first name, last name or name, in that order of
     * preference; onClickScheduleButton stores its formatted result back into this field.
     */
    @BindString(R.string.user_schedule_upcoming_stream_at)
    @JvmField
    var mUserScheduledUpcomingStreamAtText: String? = null

    @BindDrawable(R.drawable.ic_video_placeholder)
    lateinit var mVideoPlaceholderImage: Drawable

    @BindView(R.id.materialCardView_videoStreamDetailV2_playerViewContainer)
    lateinit var mVideoPlayerContainer: MaterialCardView

    /**
     * Filled in showProcessingState with mEndStreamDescriptionMessage formatted with the app name.
     */
    @BindView(R.id.constraintLayout_videoStreamDetailV2_endStreamDescriptionView)
    lateinit var mVideoPrecessingDescriptionView: AppCompatTextView

    @BindView(R.id.constraintLayout_videoStreamDetailV2_videoProcessingContainer)
    lateinit var mVideoProcessingContainer: ConstraintLayout

    /**
     * Only injected in onActivityCreated when the host is one of the three known activities, so
     * every use goes through isPresenterReady first.
     */
    @Inject
    lateinit var mVideoStreamDetailV2Presenter: CardDetailBasePresenter

    /**
     * Groups the banner and blur images; shown or hidden as a unit by the status methods.
     */
    @BindView(R.id.group_videoStreamDetailV2_videoThumbnail)
    lateinit var mVideoThumbnailGroup: Group

    /**
     * Aspect-ratio string passed to setLayoutParamsByAspectRatio to size the player in portrait.
     */
    @BindString(R.string.aspect_ratio_1_1)
    lateinit var mVideoViewAspectRatio: String

    // Colors / playback state
    private var themeColor: Int = 0
    /**
     * Set as soon as startPlayback prepares media and again on PLAYING; only pausePlayback clears
     * it, so it also means "a controller holds media that must be released".
     */
    private var isVideoPlaying: Boolean = false
    /**
     * Created in setupPlayback, released and nulled by pausePlayback, and created again on demand
     * in startPlayback.
     */
    private var mediaController: MediaController? = null
    /**
     * Readable from outside; only enterFullScreen and exitFullScreen change it, and
     * setupPlayerControls uses it to show or hide the close button.
     */
    var isFullScreen: Boolean = false
        private set
    /**
     * True once playback has started or a CardVisitedEvent reports a visit; gates the completion
     * and link-visited calls to the rating fragment, and onMarkAsComplete resets it.
     */
    private var isUserVisitedCard: Boolean = false

    // Services
    private var offlineAccessHelper: OfflineAccessHelper? = null
    /**
     * Created in setupPlayback and cancelled in onDestroyView.
     */
    private var videoExtractionUtil: VideoExtractionUtil? = null

    /**
     * Found with a safe cast, so it may be null; its id also anchors the no-network snackbar.
     */
    private var footerFragment: CardDetailFooterFragment? = null

    /**
     * Receives state changes from MediaController; only STARTED, PLAYING, ENDED and PAUSED are
     * handled, and every other callback is left empty.
     */
    private var mVideoPlayEventListener = object : MediaPlayerEventListener {
        override fun onMediaStateChanged(state: Media.MediaState?, media: Media?) {
            if (Media.MediaState.STARTED == state) {
                // On STARTED the thumbnail, loader and status label give way to the player, and
                // the card counts as visited.
                mPlayerView.visibility = View.VISIBLE
                mVideoThumbnailGroup.visibility = View.GONE
                mPbVideoLoader.visibility = View.GONE
                mStreamStatusContainer.visibility = View.GONE
                isUserVisitedCard = true
                // Runs after isUserVisitedCard is set, so the first start of playback can ask the
                // rating fragment to mark the card complete.
                refreshCardRatingState()
                // Start and end are both logged with the same call, playing=true here and
                // playing=false on ENDED.
                logMediaAnalytics(media, true)
            } else if (Media.MediaState.PLAYING == state) {
                isVideoPlaying = true
                // The screen stays on only while media plays; ENDED and PAUSED clear the flag
                // again.
                window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            } else if (Media.MediaState.ENDED == state) {
                window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                logMediaAnalytics(media, false)
            } else if (Media.MediaState.PAUSED == state) {
                window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            }
        }

        override fun onPlaylistLoaded(medias: MutableList<Media?>?, position: Int) {}

        override fun onPositionChanged(position: Long) {}

        override fun onPlaybackSpeedChanged(playbackSpeed: Media.PlayBackSpeed?) {}

        override fun onError(error: String?) {}

        override fun onDurationChanged(duration: Long) {}

        override fun onLoadingChanged(isLoading: Boolean) {}

        override fun onMediaChanged(previousId: String?, media: Media?, status: Int) {}
    }

    /**
     * Registered with the pathway or journey activity for this card's id in onActivityCreated, so
     * the host can ask this page to mark completion or open its bottom sheet.
     */
    private var consumptionActivityListener = object : ConsumptionActivityListener {
        override fun onCardSelected(card: Card?) {
            contentRatingFragment?.requestMarkAsComplete(card)
        }

        override fun onCompleted() {
            // Opens the card's bottom sheet with the fragment's current card, source and session,
            // using the three-dot listener bound to this fragment.
            showCardBottomSheet(mContext, this@VideoStreamDetailV2Fragment.card, screenType, user, organization, sessionManagerService, VideoStreamDetailV2ThreeDotListener(this@VideoStreamDetailV2Fragment))
        }
    }

    /**
     * Measures the full display height through the activity's window manager;
     * onConfigurationChanged uses it as the player height in landscape, and it returns 0 if there
     * is no activity.
     */
    private fun getScreenHeightPixels(): Int {
        val metrics = DisplayMetrics()
        (activity?.windowManager?.defaultDisplay)?.getMetrics(metrics)
        return metrics.heightPixels
    }

    /**
     * Live state: only the live-stream button is offered; the thumbnail shows only when the card
     * has an image URL, and player, loader, play icon and schedule row are hidden.
     */
    private fun showLiveStreamState() {
        mLiveStreamButton.visibility = View.VISIBLE
        updateThumbnailVisibility()
        mStreamStatusContainer.visibility = View.GONE
        // Hide processing container if any
        mVideoProcessingContainer.visibility = View.GONE
        mIvVideoPlayIcon.visibility = View.GONE
        mPbVideoLoader.visibility = View.GONE
        mPlayerView.visibility = View.GONE
        mScheduleDateTimeContainer.visibility = View.GONE
    }

    /**
     * Upcoming state: swaps the play icon for the schedule icon and fills the schedule date and
     * time from the stream's UTC start time; the visibility of icon and thumbnail is left as it
     * was.
     */
    private fun showScheduledStreamState(scheduledCard: Card) {
        mIvVideoPlayIcon.setImageDrawable(mScheduleStreamDrawable)
        mStreamStatusView.text = mScheduleLabel
        mScheduleDateTimeContainer.visibility = View.VISIBLE
        mLiveStreamButton.visibility = View.GONE
        val videoStream = scheduledCard.videoStream
        videoStream?.let { stream ->
            mScheduleDateTV.text = DateTimeUtil.formatDisplayDateCommaUtc(stream.startTime, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
            // The time reads in 12-hour form followed by the device time zone's short name.
            mScheduleTimeTV.text = "${DateTimeUtil.formatTime12h(stream.startTime, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")} ${DateTimeUtil.timeZoneShortName()}"
        }
    }

    /**
     * Maps the stream status, ignoring case, to a display state; a card without a stream or with
     * any other status leaves the views unchanged.
     */
    private fun showStreamStatus(statusCard: Card) {
        if (statusCard.videoStream.isNotNull()) {
            if ("upcoming".equals(statusCard.videoStream.status, true)) {
                showScheduledStreamState(statusCard)
            } else if ("past".equals(statusCard.videoStream.status, true)) {
                // A past stream whose recording is not attached yet is shown as processing until a
                // refresh brings the recording.
                if (statusCard.videoStream.isNotNull() && statusCard.videoStream.recording.isNotNull()) {
                    showRecordedStreamState(statusCard)
                } else {
                    showProcessingState()
                }
            } else if ("live".equals(statusCard.videoStream.status, true)) {
                showLiveStreamState()
            } else if ("pending".equals(statusCard.videoStream.status, true)) {
                showProcessingState()
                // Pending reuses the processing layout but clears the status label that
                // showProcessingState set to the ended text.
                mStreamStatusView.text = ""
            }
        }
    }

    // Only show thumbnail if image url is available to load
    private fun updateThumbnailVisibility() {
        // The thumbnail group is shown only when CardDetailUtil can build a non-empty profile
        // image URL for the card.
        if (ImageUtil.getCardProfileImageUrl(card).isNotEmptyString()) {
            mVideoThumbnailGroup.visibility = View.VISIBLE
        } else {
            mVideoThumbnailGroup.visibility = View.GONE
        }
    }

    /**
     * Past stream with a recording: shows the ended label and the thumbnail, then either starts
     * auto-play or leaves the tappable play icon.
     */
    private fun showRecordedStreamState(recordedCard: Card) {
        mIvVideoPlayIcon.setImageDrawable(mStreamPlayIconDrawable)
        mStreamStatusView.text = mEndedLabel
        mVideoProcessingContainer.visibility = View.GONE
        mVideoThumbnailGroup.visibility = View.VISIBLE
        mIvVideoPlayIcon.visibility = View.VISIBLE
        mScheduleDateTimeContainer.visibility = View.GONE
        mLiveStreamButton.visibility = View.GONE
        // Auto-play needs the organization setting and no pending purchase; the loader replaces
        // the play icon while the offline-copy check runs.
        if (OrganizationUtil.isVideoAutoPlayEnabled(organization) && !PresentationUtility.requiresPurchase(card, organization, user)) {
            mIvVideoPlayIcon.visibility = View.GONE
            mPbVideoLoader.visibility = View.VISIBLE
            checkOfflineAndPlay(recordedCard)
        } else {
            showVideoImageOnly()
        }
    }

    /**
     * Disables the play icon so a tap cannot start playback of a recording that is not ready;
     * pull-to-refresh enables it again.
     */
    private fun showProcessingState() {
        mStreamStatusView.text = mEndedLabel
        mVideoProcessingContainer.visibility = View.VISIBLE
        mVideoThumbnailGroup.visibility = View.VISIBLE
        mIvVideoPlayIcon.visibility = View.VISIBLE
        mIvVideoPlayIcon.isEnabled = false
        mPbVideoLoader.visibility = View.GONE
        mPlayerView.visibility = View.GONE
        mScheduleDateTimeContainer.visibility = View.GONE
        mLiveStreamButton.visibility = View.GONE
        mVideoPrecessingDescriptionView.text = String.format(mEndStreamDescriptionMessage, mAppName)
    }

    private fun showVideoImageOnly() {
        mIvVideoPlayIcon.visibility = View.VISIBLE
        mPbVideoLoader.visibility = View.GONE
        mPlayerView.visibility = View.GONE
    }

    /**
     * Child fragments come from the inflated layout, so this must run after onCreateView inflates
     * it; only the rating fragment is required, the other two may be null.
     */
    private fun bindChildFragments() {
        contentRatingFragment = childFragmentManager.findFragmentById(R.id.fragment_videoStreamDetailV2_contentRatingContainer) as CardContentRatingContainerFragment
        commentListFragment = childFragmentManager.findFragmentById(R.id.fragment_videoStreamDetailV2_commentListContainer) as? CardDetailCommentListFragment
        footerFragment = childFragmentManager.findFragmentById(R.id.fragment_videoStreamDetailV2_bottomFooter) as? CardDetailFooterFragment
        // onCreate has already set parentCard by this point, since onCreateView runs after
        // onCreate.
        contentRatingFragment?.setPathwayOrJourneyContext(isFromPathwayOrJourney, parentCard)
    }

    /**
     * Chooses which overlay covers the card: not authorized, purchase required, pathway or journey
     * lock, journey weekly or progressive view, or none, and turns pull-to-refresh off while a
     * lock is shown.
     */
    private fun refreshActionButtons() {
        val currentCard = card ?: return
        // && binds tighter than ||, so the view is tracked when the card is the current page of a
        // pathway or journey, or when a refresh is pending; onDeleteRequested performs the
        // one-shot tracking.
        if (isFromPathwayOrJourney && CardDetailUtil.isCurrentCardInConsumption(mContext, cardIndexPosition) || isCardRefreshPending) {
            onDeleteRequested()
        }
        if (CardDetailUtil.isNotAuthorizedCard(context, currentCard, parentCard, isFromPathwayOrJourney)) {
            // Not authorized: the generic private or lock panel shows the not-authorized message
            // and refresh is disabled.
            privateOrLockContainer.visibility = View.VISIBLE
            lockContainerV2.visibility = View.GONE
            privateOrLockMessageTV.text = notAuthorizedCardMessage
            mSwipeRefreshLayout.isEnabled = false
        } else if (PresentationUtility.requiresPurchase(currentCard, organization, user)) {
            privateOrLockContainer.visibility = View.GONE
            lockContainerV2.visibility = View.GONE
            // The buy button is tinted with the active colour before AdapterItemCommonMethod lays
            // out the paid-content UI.
            buyNowBtn.background = DrawableUtil.applyThemeTint(drawableButtonBackground, mColorActive)
            AdapterItemCommonMethod.handlePaidContent(mContext, buyNowUIContainer, paymentRequestProgressBar, buyNowBtn, currentCard, organization, null, null, user)
        } else if (isFromPathwayOrJourney) {
            buyNowUIContainer.visibility = View.GONE
            // When canShowCard is true, lockContainerV2 covers the card and refresh is disabled.
            if (CardDetailUtil.canShowCard(mContext, currentCard, cardIndexPosition, user)) {
                lockContainerV2.visibility = View.VISIBLE
                privateOrLockContainer.visibility = View.GONE
                // Registering a listener makes the overlay clickable, so taps stop at it instead
                // of reaching the content underneath.
                lockContainerV2.setOnClickListener { onVideoTapNoOp(it) }
                mSwipeRefreshLayout.isEnabled = false
            } else {
                val ctx = mContext
                if (ctx is JourneyConsumptionV2Activity) {
                    // The journey activity decides whether its weekly or progressive view covers
                    // the card and reports the result through the callback; this fragment only
                    // applies its own lock or clears the overlays when that view is not shown.
                    ctx.updateWeeklyOrProgressiveView(privateOrLockContainer, currentCard, object : WeeklyAndProgressViewCallBack {
                        override fun onWeeklyOrProgressiveViewVisibilityChanged(isWeeklyOrProgressiveViewVisible: Boolean) {
                            if (!isWeeklyOrProgressiveViewVisible) {
                                // Same check as above, but here the private or lock panel is shown
                                // with the locked-content message rather than lockContainerV2.
                                if (CardDetailUtil.canShowCard(mContext, currentCard, cardIndexPosition, user)) {
                                    privateOrLockContainer.visibility = View.VISIBLE
                                    lockContainerV2.visibility = View.GONE
                                    privateOrLockMessageTV.text = lockedContentMessage
                                    mSwipeRefreshLayout.isEnabled = false
                                } else {
                                    // Nothing blocks the card: overlays are cleared, refresh is
                                    // re-enabled, and a completion prompt may be requested.
                                    showContentRatingIfVisible()
                                    privateOrLockContainer.visibility = View.GONE
                                    lockContainerV2.visibility = View.GONE
                                    buyNowUIContainer.visibility = View.GONE
                                    mSwipeRefreshLayout.isEnabled = true
                                }
                            }
                        }
                    }, privateOrLockMessageTV, privateOrLockMessageSubTitleTV, mSwipeRefreshLayout)
                } else {
                    showContentRatingIfVisible()
                    privateOrLockContainer.visibility = View.GONE
                    lockContainerV2.visibility = View.GONE
                    buyNowUIContainer.visibility = View.GONE
                    mSwipeRefreshLayout.isEnabled = true
                }
            }
        } else {
            privateOrLockContainer.visibility = View.GONE
            lockContainerV2.visibility = View.GONE
        }
    }

    private fun isAnalyticsServiceReady(): Boolean = this::mGalvaTroAnalyticsService.isInitialized

    /**
     * True only when the organization requires completion for the parent card, the card is shown
     * in a pathway or journey, it is not completed (ignoring case), and the feature is not
     * disabled for its source.
     */
    private fun isCardOpenedForRating(): Boolean {
        var isOpenForRating = false
        if (OrganizationUtil.isCardCompletionRequired(organization, parentCard) && isFromPathwayOrJourney
                && (!Assignment.TYPE_COMPLETED.equals(card?.completionState, true) && !CardTypeUtil.isFeatureDisabledForSource(card))) {
            isOpenForRating = true
        }
        return isOpenForRating
    }

    /**
     * The author header is bound and shown only inside a pathway or journey; the callback supplies
     * the author click listener and opens the user's own profile.
     */
    private fun refreshToolbar() {
        if (isFromPathwayOrJourney) {
            authorViewContainer.visibility = View.VISIBLE
            CardDetailUtil.bindCardAuthor(mContext, card, organization, user, ivAuthorImage, groupDrawableIconContainer, tvAuthorName, tvAuthorJobTitle, ivSuspendedIcon, ivDrawableIcon, tvDrawableIconText,
                    object : CardDetailUtil.ToolbarCallback {
                        override fun getAuthorClickListener(context: Context?, author: User): UserOnClickListener {
                            return UserOnClickListener(context, sessionManagerService, author, user, null)
                        }

                        override fun onProfileClick() {
                            BaseNavigator.openProfileV5(mContext)
                        }
                    },
                    ivPrivateLockIcon
            )
        } else {
            authorViewContainer.visibility = View.GONE
        }
    }

    private fun isPresenterReady(): Boolean = this::mVideoStreamDetailV2Presenter.isInitialized

    /** The presenter, for the three-dot menu listener; check isPresenterAttached() first. */
    val videoStreamDetailV2Presenter: CardDetailBasePresenter
        get() = mVideoStreamDetailV2Presenter

    /**
     * Public form of isPresenterReady, meant to be checked before reading
     * videoStreamDetailV2Presenter.
     */
    fun isPresenterAttached(): Boolean = isPresenterReady()

    fun getContentRatingFragment(): CardContentRatingContainerFragment? = contentRatingFragment

    /**
     * Pushes the current card into the title, banner and child fragments and refreshes the
     * assignment info; nothing happens while card is null, and an organization id of 0 is used
     * when there is no user.
     */
    private fun refreshCardViews() {
        val currentCard = card ?: return
        CardDetailUtil.setCardTitle(mContext, currentCard, mTvVideoTitle, user?.organizationId ?: 0)
        CardDetailUtil.setBannerImage(mIvVideoImage, mIvVideoBlurImage, mContext, card, user, mVideoPlaceholderImage)
        contentRatingFragment?.bindCard(currentCard)
        commentListFragment?.setCard(currentCard)
        footerFragment?.bindCard(currentCard)
        updateAssignedInfo(currentCard, user, mContext)
    }

    /**
     * Uses fit resizing and 10-second seek steps, and wires the full-screen and close buttons; the
     * close button is visible only in full screen.
     */
    private fun setupPlayerControls() {
        mPlayerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT)
        val playerControlView = mPlayerView.findViewById<View>(R.id.exo_controller) as PlayerControlView
        playerControlView.setFastForwardIncrementMs(10000)
        playerControlView.setRewindIncrementMs(10000)
        val exoCloseButton = playerControlView.findViewById<View>(R.id.exo_close) as ImageButton
        val exoFullScreenButton = playerControlView.findViewById<View>(R.id.exo_full_screen) as ImageView
        exoFullScreenButton.setOnClickListener { v -> onFullScreenClick(exoCloseButton, exoFullScreenButton, v) }
        if (isFullScreen) {
            exoCloseButton.show()
        } else {
            exoCloseButton.hide()
        }
        exoCloseButton.setOnClickListener { v -> onCloseClick(exoCloseButton, exoFullScreenButton, v) }
    }

    private fun hasRootView(): Boolean = this::mVideoStreamCardView.isInitialized

    /**
     * Restores the system bars and action bar, locks the screen to portrait and lets the host
     * pager swipe again.
     */
    @SuppressLint("SourceLockedOrientationActivity")
    fun exitFullScreen() {
        mTvVideoTitle.visibility = View.VISIBLE
        // A systemUiVisibility of 0 clears the immersive, fullscreen and hide-navigation flags set
        // by enterFullScreen.
        activity?.window?.decorView?.systemUiVisibility = 0
        (activity as? AppCompatActivity)?.supportActionBar?.show()
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        isFullScreen = false
        notifyActivityFullScreen(false)
    }

    /**
     * Hides the title, system bars and action bar, forces landscape and stops the host pager from
     * swiping; the landscape layout itself is applied in onConfigurationChanged.
     */
    @SuppressLint("SourceLockedOrientationActivity")
    private fun enterFullScreen() {
        mTvVideoTitle.visibility = View.GONE
        // Immersive sticky full screen without status and navigation bars
        activity?.window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        (activity as? AppCompatActivity)?.supportActionBar?.hide()
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        isFullScreen = true
        notifyActivityFullScreen(true)
    }

    /**
     * Leaves full screen from the player's close button and puts back the enter-full-screen icon.
     */
    private fun onCloseClick(exoClose: ImageButton, exoFullScreen: ImageView, v: View?) {
        exoClose.hide()
        exoFullScreen.setImageResource(R.drawable.ic_controller_full_screen)
        exitFullScreen()
    }

    /**
     * Toggles full screen and swaps the button icon and close button to match the new state.
     */
    private fun onFullScreenClick(exoClose: ImageButton, exoFullScreen: ImageView, v: View?) {
        if (isFullScreen) {
            exoClose.hide()
            exoFullScreen.setImageResource(R.drawable.ic_controller_full_screen)
            exitFullScreen()
        } else {
            exoClose.show()
            // Posted so the scroll to the top runs after the current layout pass, bringing the
            // player to the top before the rotation.
            mNestedScrollView.post { mNestedScrollView.fullScroll(View.FOCUS_UP) }
            exoFullScreen.setImageResource(R.drawable.ic_controller_full_screen_exit)
            enterFullScreen()
        }
    }

    /**
     * Calls updateCardProgress first and opens the external player only when it reports true; the
     * title falls back to the card message, and errors are ignored.
     */
    private fun openVideoAfterAuth(url: String?) {
        sessionManagerService?.let {
            val sessionSubscriber = object : SingleSubscriber<Boolean>() {
                override fun onSuccess(status: Boolean) {
                    if (status) {
                        val title = card?.title ?: card?.message
                        VideoUtil.startVideoPlayerActivity(mContext, url, title, card?.id, user)
                    }
                }

                override fun onError(e: Throwable?) {}
            }
            it.updateCardProgress(sessionSubscriber, card, user?.uid ?: 0)
        }
    }

    /**
     * Streams need a connection; without one the no-network snackbar is shown instead.
     */
    private fun openUrlIfConnected(url: String?) {
        if (SystemUtil.hasInternetConnection(mContext)) {
            openVideoAfterAuth(url)
        } else {
            onNoNetwork()
        }
    }

    /**
     * A refresh with a connection re-arms view tracking, reloads the card with isRefreshing=true
     * and reloads the comments; the play icon is re-enabled in case the processing state disabled
     * it.
     */
    private fun setupRefresh() {
        mSwipeRefreshLayout.setColorSchemeColors(themeColor)
        mSwipeRefreshLayout.setOnRefreshListener {
            if (SystemUtil.hasInternetConnection(mContext)) {
                shouldTrackView = true
                isRefreshing = true
                onDismissAssignmentRequested()
                commentListFragment?.reloadComments()
                mIvVideoPlayIcon.isEnabled = true
            } else {
                onNoNetwork()
                // Without a network the spinner is stopped at once, since no load will finish it.
                stopRefreshing()
            }
        }
    }

    /**
     * Requests completion only when the card was visited, is the current page, is visible to the
     * user, and isCardOpenedForRating allows it.
     */
    private fun showContentRatingIfVisible() {
        val shouldShow = isUserVisitedCard && CardDetailUtil.isCurrentCardInConsumption(mContext, cardIndexPosition) && userVisibleHint && isCardOpenedForRating()
        if (shouldShow) {
            contentRatingFragment?.requestMarkAsComplete(card)
        }
    }

    /**
     * Stops the spinner only if it is running and always clears the refreshing flag, so it can be
     * called more than once.
     */
    private fun stopRefreshing() {
        if (mSwipeRefreshLayout.isRefreshing) {
            mSwipeRefreshLayout.isRefreshing = false
        }
        isRefreshing = false
    }

    companion object {
        /**
         * Settings are stored on the instance; for example newInstance(c, false, 3) gives
         * isCardRefreshPending true, so onActivityCreated tracks the view and loads the card at
         * once.
         */
        fun newInstance(card: Card?, isFromPathway: Boolean, position: Int): VideoStreamDetailV2Fragment {
            val fragment = VideoStreamDetailV2Fragment().apply {
                this.card = card
                this.isFromPathwayOrJourney = isFromPathway
                this.isCardRefreshPending = !isFromPathway
                this.cardIndexPosition = position
            }
            return fragment
        }
    }

    /**
     * Only the two consumption activities are told; paging is off while full screen and back on
     * when it ends, and other hosts are left alone.
     */
    private fun notifyActivityFullScreen(isFullScreen: Boolean) {
        val ctx = mContext
        if (ctx is PathwayConsumptionV2Activity) {
            ctx.setPagingEnabled2(!isFullScreen)
        } else if (ctx is JourneyConsumptionV2Activity) {
            ctx.setViewPagerSwipeEnabled(!isFullScreen)
        }
    }

    /**
     * Plays the downloaded copy when the download is complete, otherwise or on error falls back to
     * the recording's HLS URL.
     */
    private fun checkOfflineAndPlay(target: Card) {
        offlineAccessHelper?.requestDownloadStatus(
            target.id,
            object : OfflineAccessHelper.OfflineAccessStatusListener {
                override fun onStatusChanged(offlineAccessStatus: Int) {
                    // The recording is available on the device
                    if (Card.DOWNLOAD_STATUS_COMPLETE == offlineAccessStatus) {
                        // The local file is the card's download directory, then the separator,
                        // then cardPastStreamName with an .mp4 suffix.
                        val path = offlineAccessHelper!!.getCardDirectory(target.id).absolutePath +
                                File.separator + offlineAccessHelper!!.cardPastStreamName + ".mp4"
                        // DEVICE_URL marks a local file; playRecordingIfAvailable passes ONLINE_URL
                        // for the HLS stream.
                        startPlayback(target.id, path, Media.DEVICE_URL)
                    } else {
                        playRecordingIfAvailable(target)
                    }
                }

                override fun onError(error: String?) {
                    playRecordingIfAvailable(target)
                }
            }
        )
    }

    /**
     * Must run before showStreamStatus in onActivityCreated, because auto-play needs the helper
     * created here; the safe call in checkOfflineAndPlay would otherwise skip the request.
     */
    private fun setupPlayback() {
        AdapterItemCommonMethod.setLayoutParamsByAspectRatio(mContext, mVideoPlayerContainer, mVideoViewAspectRatio)
        mPbVideoLoader.indeterminateDrawable.setColorFilter(themeColor, PorterDuff.Mode.SRC_ATOP)
        mediaController = MediaController(mContext)
        setupPlayerControls()
        offlineAccessHelper = OfflineAccessHelper(mContext, user?.uid ?: 0)
        videoExtractionUtil = VideoExtractionUtil()
    }

    /**
     * Does nothing unless the page is visible to the user, so a prefetched page in a pager does
     * not start playback.
     */
    private fun startPlayback(cardId: String?, url: String, urlType: Int) {
        if (userVisibleHint) {
            window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            val medias = mutableListOf<Media>()
            val media = Media().apply {
                setId(cardId)
                setUrl(url)
                setUrlType(urlType)
                setType(Media.VIDEO_TYPE)
            }
            medias.add(media)
            // pausePlayback may have released and nulled the controller, so a new one is created
            // here.
            if (mediaController == null) {
                mediaController = MediaController(mContext)
            }
            mediaController?.setEventListener(mVideoPlayEventListener)
            mediaController?.prepareMediaList(medias, true)
            mediaController?.attachView(mPlayerView)
            // Set before the player reports PLAYING, so pausePlayback can release media that is
            // still buffering.
            isVideoPlaying = true
        }
    }

    /**
     * Needs a stream, a recording and an HLS location; if any is missing the static image with the
     * play icon is shown.
     */
    private fun playRecordingIfAvailable(card: Card) {
        if (card.videoStream.isNotNull() && card.videoStream.recording.isNotNull() && card.videoStream.recording.hlsLocation.isNotNull()) {
            startPlayback(card.id, card.videoStream.recording.hlsLocation, Media.ONLINE_URL)
        } else {
            showVideoImageOnly()
        }
    }

    /**
     * Sends the media's id, name, URL and the start or end flag to CleverTap; a null media logs
     * nothing.
     */
    private fun logMediaAnalytics(media: Media?, playing: Boolean) {
        media?.run {
            CleverTapUtil.trackVideoEvent(
                id,
                name,
                url,
                playing)
        }
    }

    /**
     * Play-icon path: opens the downloaded file without a connection check, and otherwise uses the
     * HLS URL of the fragment's current card.
     */
    private fun checkOfflineAndOpen(target: Card) {
        offlineAccessHelper?.requestDownloadStatus(
            target.id,
            object : OfflineAccessHelper.OfflineAccessStatusListener {
                override fun onStatusChanged(offlineAccessStatus: Int) {
                    // The recording is available on the device
                    if (Card.DOWNLOAD_STATUS_COMPLETE == offlineAccessStatus) {
                        val path = offlineAccessHelper!!.getCardDirectory(target.id).absolutePath +
                                File.separator + offlineAccessHelper!!.cardPastStreamName + ".mp4"
                        openVideoAfterAuth(path)
                    } else {
                        // When there is no download the HLS stream is opened only with a
                        // connection.
                        openUrlIfConnected(card?.videoStream?.recording?.hlsLocation)
                    }
                }

                override fun onError(error: String?) {
                    // A failed status lookup opens the HLS URL directly, with no connection check.
                    openVideoAfterAuth(card?.videoStream?.recording?.hlsLocation)
                }
            }
        )
    }

    /**
     * Stores the card through updateCardProgress and ignores both the result and any error;
     * nothing happens without a session manager.
     */
    private fun updateCardIntoCache(updated: Card) {
        sessionManagerService?.let {
            val sessionSubscriber = object : SingleSubscriber<Boolean>() {
                override fun onSuccess(aBoolean: Boolean) {}

                override fun onError(e: Throwable?) {}
            }
            it.updateCardProgress(sessionSubscriber, updated, user?.uid ?: 0)
        }
    }

    /**
     * A pathway takes the first completion entry, a journey the entry for its selected section;
     * getOrNull means an index past the list, say 3 in a list of 2, leaves the progress unchanged.
     */
    private fun updatePathwayCompletion(markAsComplete: MarkAsComplete?) {
        if (mContext is PathwayConsumptionV2Activity) {
            val completionStats = markAsComplete?.pathwayCompletion?.getOrNull(0)
            completionStats?.let { (mContext as PathwayConsumptionV2Activity).setProgress3(it.completedPercentage) }
        }
        val ctx = mContext
        if (ctx is JourneyConsumptionV2Activity) {
            val completionStats = markAsComplete?.pathwayCompletion?.getOrNull(ctx.getSelectedSectionIndex())
            completionStats?.let { ctx.setSectionProgress(it.completedPercentage) }
        }
    }

    /**
     * After a visit, either asks for completion when the card is open for rating or just reports
     * that the link was visited.
     */
    fun refreshCardRatingState() {
        if (isUserVisitedCard) {
            if (isCardOpenedForRating()) {
                contentRatingFragment?.requestMarkAsComplete(card)
            } else {
                contentRatingFragment?.updateLinkVisited(isUserVisitedCard)
            }
        }
    }

    /**
     * Releases the controller rather than pausing it, so playback restarts from a fresh controller
     * the next time.
     */
    private fun pausePlayback() {
        // The released controller is dropped; startPlayback creates a new one.
        if (isVideoPlaying) {
            mediaController?.clearEventListener()
            mediaController?.release()
            mediaController = null
            isVideoPlaying = false
        }
    }

    /**
     * Tells listeners on the default bus that a pathway card was marked incomplete.
     */
    private fun postIncompletePathwayEvent() {
        val bus = EventBus.getDefault()
        val markEvent = MarkAsIncompletePathwayEvent()
        markEvent.markedIncomplete = true
        bus.post(markEvent)
    }

    /**
     * Builds the message for an upcoming stream's dialog: a start time for the future, a
     * running-late note once the start is past, and different wording for the author and for other
     * users; it needs a user and a start time.
     */
    private fun onClickScheduleButton(card: Card) {
        user?.run {
            var message: String? = null
            card.videoStream.startTime?.also { startTime ->
                if (!DateTimeUtil.isPastDate(startTime, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")) {
                    // Inside user?.run, id is the signed-in user's id, so this branch is for the
                    // author viewing their own stream.
                    if (card.author.isNotNull() && id == card.author.id) {
                        // I created this stream
                        message = "$mScheduledUpcomingStreamAtText ${DateTimeUtil.formatDateTimeWithPattern(card.videoStream.startTime, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")}"
                    } else if (card.author.isNotNull()) {
                        // Someone else created this stream so make the name
                        mUserScheduledUpcomingStreamAtText = String.format(mUserScheduledUpcomingStreamAtText!!,
                                (if (card.author.firstName.isNotNull()) {
                                    card.author.firstName
                                } else if (card.author.lastName.isNotNull()) {
                                    card.author.lastName
                                } else if (card.author.name.isNotNull()) {
                                    card.author.name
                                } else {
                                    ""
                                }))
                        message = "$mUserScheduledUpcomingStreamAtText ${DateTimeUtil.formatDateTimeWithPattern(card.videoStream.startTime, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")}"
                        mScheduledStreamNowText = null
                        mCancelButton = mOk
                    }
                } else {
                    if (card.author.isNotNull()) {
                        val timeAgoString = DateTimeUtil.timeAgo(mContext, card.videoStream.startTime, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
                        // Adds "s ago" when the time-ago text lacks "ago": if timeAgo returns "5
                        // minute", the message gets "5 minutes ago"; text already containing "ago"
                        // is used unchanged.
                        val inLieuOfAgoString = if (!timeAgoString.contains("ago")) "${timeAgoString}s ago" else timeAgoString
                        if (card.author.isNotNull() && id == card.author.id) {
                            // I created this stream
                            message = String.format(mStreamerIsRunningLateMessageForCreator + " " + inLieuOfAgoString)
                        } else {
                            mScheduledStreamNowText = null
                            // The author's first name is preferred, then the last name, then the
                            // name, and a single space if none is set.
                            message = (String.format(mStreamerIsRunningLateMessage!!,
                                    (if (card.author.firstName.isNotNull()) {
                                        card.author.firstName
                                    } else if (card.author.lastName.isNotNull()) {
                                        card.author.lastName
                                    } else if (card.author.name.isNotNull()) {
                                        card.author.name
                                    } else {
                                        " "
                                    })))

                            message += " " + inLieuOfAgoString
                        }
                        mCancelButton = mOk
                    }
                }
                // The positive button opens the live stream for the card when it has an id, and
                // the negative one only closes; organizationId comes from the user.
                DialogBuilderUtil.showAlertDialog(
                        mContext,
                        mScheduledUpcomingStreamText,
                        message,
                        mScheduledStreamNowText,
                        mCancelButton,
                        DialogInterface.OnClickListener { dialog, which ->
                            if (EdDataConstant.hasLoadedSettings) {
                                Timber.e("Positive button clicked !")
                            }

                            if (card.id.isNotEmptyString()) {
                                // The fragment's organization must be set here, or the non-null
                                // assertion throws.
                                VideoNavigator.openLiveStream(mContext, card.id, true, this@VideoStreamDetailV2Fragment.organization!!.id)
                            }

                            dialog.dismiss()
                        },
                        DialogInterface.OnClickListener { dialog, which ->
                            if (EdDataConstant.hasLoadedSettings) {
                                Timber.e("Negative button clicked !")
                            }

                            dialog.dismiss()
                        },
                        true,
                        organizationId
                )
            }
        }
    }

    /**
     * Marks the event as bookmarked; cardId carries the fixed screen tag, not the card's id.
     */
    private fun postUpdateCardEvent(card: Card) {
        val bus = EventBus.getDefault()
        val updateEvent = UpdateCardEvent()
        updateEvent.card = card
        updateEvent.bookmarked = true
        updateEvent.cardId = "video_stream_detail_screen"
        bus.post(updateEvent)
    }

    /**
     * Posts the card with an optional update state and the screen tag as cardId.
     */
    private fun postCardStateEvent(card: Card, state: CardUpdateState?) {
        val bus = EventBus.getDefault()
        val updateEvent = UpdateCardEvent()
        updateEvent.card = card
        updateEvent.cardId = "video_stream_detail_screen"
        updateEvent.updateState = state
        bus.post(updateEvent)
    }

    /**
     * Adds the pathway and journey completion data for sub-card updates, with the parent card's id
     * in userId.
     */
    private fun postSubCardStateEvent(card: Card, markAsComplete: MarkAsComplete?, updateState: CardUpdateState) {
        val bus = EventBus.getDefault()
        val updateEvent = UpdateCardEvent()
        updateEvent.card = card
        updateEvent.pathwayCompletions = markAsComplete?.pathwayCompletion
        updateEvent.journeyCompletion = markAsComplete?.journeyCompletion
        updateEvent.userId = parentCard?.id
        updateEvent.cardId = "video_stream_detail_screen"
        updateEvent.updateState = updateState
        bus.post(updateEvent)
    }

    /**
     * Keeps the old startDate on the newly loaded card, then redraws, re-evaluates the stream
     * state, caches and broadcasts it; the overlays are only recomputed for a refresh.
     */
    override fun onCardLoaded(card: Card?) {
        if (card != null) {
            // Preserve startDate before replacing the card reference
            card.startDate = this.card?.startDate
            this.card = card
            refreshCardViews()
            showStreamStatus(card)
            updateCardIntoCache(card)
            postCardStateEvent(card, null)
            if (isRefreshing) {
                refreshActionButtons()
            }
        }
        // Runs whether or not a card arrived, so the spinner always stops and view tracking is
        // attempted once.
        isRefreshing = false
        stopRefreshing()
        onDeleteRequested()
    }

    /**
     * The presenter callback is answered by unpromoting the card, when a presenter is injected.
     */
    override fun onCardUpdated2(card: Card?) {
        if (isPresenterReady()) {
            mVideoStreamDetailV2Presenter.unPromoteCard(card)
        }
    }

    override fun onDismissAssignmentError(error: String?) {
        showMessage(error)
    }

    override fun onCardDeleteError() {
        showMessage(somethingWentWrongMessage)
    }

    override fun onPromoteStatusError() {
        showMessage(somethingWentWrongMessage)
    }

    /**
     * The error message is shown only on the page the user sees, but view tracking is still
     * attempted.
     */
    override fun onCardLoadError() {
        if (isUserVisible) {
            showMessage(somethingWentWrongMessage)
        }
        onDeleteRequested()
    }

    /**
     * Marks the card started only on the user-assignment screen and only while it is neither
     * started nor completed.
     */
    override fun onPromoteRequested() {
        val currentCard = card
        if (currentCard != null && EdPresentationConstant.ScreenType.USER_ASSIGNMENT == screenType && Assignment.TYPE_STARTED != currentCard.completionState && Assignment.TYPE_COMPLETED != currentCard.completionState && isPresenterReady()) {
            mVideoStreamDetailV2Presenter.markCardStarted(currentCard.id)
        }
    }

    /**
     * Records one view per arming of shouldTrackView: the flag is cleared before the presenter
     * call, so repeated callers do not count twice.
     */
    override fun onDeleteRequested() {
        if (shouldTrackView && isPresenterReady()) {
            shouldTrackView = false
            mVideoStreamDetailV2Presenter.updateCardViewStatus(card?.id, "Card")
            CleverTapUtil.trackCardVisited(card)
        }
    }

    /**
     * Loads the card, passing the refresh flag; in a pathway or journey a card whose message is
     * the fixed not-authorized text is not reloaded.
     */
    override fun onDismissAssignmentRequested() {
        val currentCard = card
        if (currentCard != null && isPresenterReady() && (!isFromPathwayOrJourney || !"You are not authorized to access this card".equals(currentCard.message, ignoreCase = true))) {
            mVideoStreamDetailV2Presenter.loadCard(currentCard.id, isRefreshing, user?.uid ?: 0)
        }
    }

    /**
     * Asks for confirmation in a dialog; only the positive button asks the rating fragment to
     * request the card data.
     */
    override fun showPaidContentState(card: Card?) {
        val listener = DialogInterface.OnClickListener { dialog, which ->
            dialog.dismiss()
            if (which == DialogInterface.BUTTON_POSITIVE) {
                contentRatingFragment?.requestCardData(card)
            }
        }
        DialogBuilderUtil.showAlertDialog(
                mContext,
                pleaseNoteStr,
                markAsIncompleteMessageStr,
                confirmStr,
                cancelLabel,
                listener,
                null,
                true,
                0
        )
    }

    /**
     * Answered by asking the presenter to promote the card.
     */
    override fun showLockedContentState(card: Card?) {
        if (isPresenterReady()) {
            mVideoStreamDetailV2Presenter.promoteCard(card)
        }
    }

    /**
     * Marks the card completed, caches it, and posts a plain completion event or, when completion
     * data is present, a sub-card event plus a progress update.
     */
    override fun onRemoteMarkAsComplete(markAsComplete: MarkAsComplete?) {
        val currentCard = card
        currentCard?.run { completionState = Assignment.TYPE_COMPLETED }
        currentCard?.run {
            updateCardIntoCache(this)
            if (markAsComplete?.pathwayCompletion == null &&
                    markAsComplete?.journeyCompletion == null) {
                postCardStateEvent(this, CardUpdateState.CARD_COMPLETE_EVENT)
            } else {
                postSubCardStateEvent(this, markAsComplete, CardUpdateState.SUB_CARD_COMPLETE_EVENT)
                updatePathwayCompletion(markAsComplete)
            }
        }
    }

    /**
     * Sets the card back to initialized and clears the visit, so a new visit is needed before
     * another completion request.
     */
    override fun onMarkAsComplete(markAsComplete: MarkAsComplete?) {
        val currentCard = card
        currentCard?.run { completionState = Assignment.TYPE_INITIALIZED }
        isUserVisitedCard = false
        currentCard?.run {
            updateCardIntoCache(this)
            if (markAsComplete?.pathwayCompletion == null &&
                    markAsComplete?.journeyCompletion == null) {
                postCardStateEvent(this, null)
                if (isFromPathwayOrJourney) {
                    // In a pathway or journey without completion data, also sends the
                    // incomplete-pathway event.
                    postIncompletePathwayEvent()
                }
            } else {
                postSubCardStateEvent(this, markAsComplete, CardUpdateState.SUB_CARD_INCOMPLETE_EVENT)
                updatePathwayCompletion(markAsComplete)
            }
        }
    }

    /**
     * Takes the card with the new comment count, updates the footer and cache, and posts it as a
     * bookmarked update.
     */
    override fun onCommentCountChanged(card: Card?) {
        if (card != null) {
            this.card = card
            footerFragment?.setCard(card)
            updateCardIntoCache(card)
            postUpdateCardEvent(card)
        }
    }

    /**
     * Adopts the updated card, caches it and broadcasts it without an update state.
     */
    override fun onCardUpdated(card: Card?) {
        if (card != null) {
            this.card = card
            updateCardIntoCache(card)
            postCardStateEvent(card, null)
        }
    }

    /**
     * Passes the new comment to the comment list together with the updated card.
     */
    override fun onCommentPosted(card: Card?, comment: Comment?) {
        if (card != null) {
            this.card = card
            commentListFragment?.onCardChanged(card, comment)
        }
    }

    /**
     * Broadcasts the deletion when a card is present, then always confirms it and asks the host to
     * refresh.
     */
    override fun onCardDeleted() {
        val currentCard = card
        if (currentCard != null) {
            postCardStateEvent(currentCard, CardUpdateState.DELETE_EVENT)
        }
        showMessage(deleteSuccessMessage)
        paramListener?.refreshView()
    }

    /**
     * Confirms the dismissal and broadcasts it only when a card is given.
     */
    override fun onAssignmentDismissed(card: Card?) {
        if (card != null) {
            showMessage(dismissAssignmentSuccessMessage)
            postCardStateEvent(card, CardUpdateState.DISMISS_ASSIGNMENT)
            paramListener?.refreshView()
        }
    }

    /**
     * Writes the new official flag on the card, then broadcasts PROMOTE or UN_PROMOTE and shows
     * the matching message.
     */
    override fun onPromoteStatusChanged(card: Card?, isOfficial: Boolean) {
        if (card != null) {
            card.isOfficial = isOfficial
            postCardStateEvent(card, if (isOfficial) CardUpdateState.PROMOTE else CardUpdateState.UN_PROMOTE)
            showMessage(if (isOfficial) cardSuccessfullyPromoted else cardSuccessfullyUnPromoted)
        }
    }

    /**
     * Counts the view locally, for example 41 becomes 42, then caches the card and updates the
     * rating fragment and the host.
     */
    override fun onCardViewStatusUpdated() {
        val currentCard = card
        if (currentCard != null) {
            shouldTrackView = false
            currentCard.viewsCount = currentCard.viewsCount + 1
            updateCardIntoCache(currentCard)
            contentRatingFragment?.bindCardDetailInfo(currentCard)
            paramListener?.setCurrentCard(currentCard)
        }
    }

    /**
     * Updates the card only when the id matches, but always stops the refresh, since this callback
     * can finish a refresh.
     */
    override fun onCardStarted(cardId: String) {
        val currentCard = card
        if (currentCard != null && currentCard.id == cardId) {
            currentCard.completionState = Assignment.TYPE_STARTED
            paramListener?.setCurrentCard(currentCard)
            postCardStateEvent(currentCard, CardUpdateState.CARD_STARTED_EVENT)
        }
        isRefreshing = false
        stopRefreshing()
    }

    /**
     * Answered by asking the presenter to delete the card for the user, with false as the last
     * argument.
     */
    override fun showPrivateCardState(card: Card?) {
        if (isPresenterReady() && card != null) {
            mVideoStreamDetailV2Presenter.deleteCard(card.id, user?.uid ?: 0, false)
        }
    }

    /**
     * Answered by asking the presenter to dismiss the assignment for the user.
     */
    override fun showNotAuthorizedState(card: Card?) {
        if (isPresenterReady()) {
            mVideoStreamDetailV2Presenter.dismissAssignment(card, user?.uid ?: 0)
        }
    }

    override fun getUser(): User? = user

    override fun getOrganization(): Organization? = organization

    override fun getSessionManager(): SessionManagerService? = sessionManagerService

    /**
     * The source is the screen type read from the host in onCreate.
     */
    override fun getSource(): String? = screenType

    override fun getCard(): Card? = card

    /**
     * The snackbar is anchored to the footer fragment's id, or 0 when there is no footer.
     */
    override fun onNoNetwork() {
        SnackBarUtil.showNoInternetSnackBarWithAnchor(mCoordinatorLayout, mContext, user?.organizationId ?: 0, footerFragment?.id ?: 0)
    }

    /**
     * Injection depends on the host: the standalone activity uses its own component, and both
     * consumption activities use the shared component and also register the consumption listener
     * for this card.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        when {
            mContext is VideoStreamDetailV2Activity -> {
                getComponent(VideoStreamDetailV2Component::class.java)?.injectVideoStreamDetailV2Fragment(this)
            }
            mContext is PathwayConsumptionV2Activity -> {
                getComponent(PathwayJourneyConsumptionV2Component::class.java)?.injectVideoStreamDetailV2Fragment(this)
                (mContext as PathwayConsumptionV2Activity).registerListener(consumptionActivityListener, card?.id)
            }
            mContext is JourneyConsumptionV2Activity -> {
                getComponent(PathwayJourneyConsumptionV2Component::class.java)?.injectVideoStreamDetailV2Fragment(this)
                (mContext as JourneyConsumptionV2Activity).registerConsumptionListener(consumptionActivityListener, card?.id)
            }
        }
        // With another host no presenter is injected and the presenter-based steps below are
        // skipped.
        if (isPresenterReady()) {
            mVideoStreamDetailV2Presenter.setView(this)
        }
        setupPlayback()
        refreshToolbar()
        refreshCardViews()
        // Same view-tracking condition as in refreshActionButtons: a current pathway or journey
        // page, or a pending refresh.
        if (isFromPathwayOrJourney && CardDetailUtil.isCurrentCardInConsumption(mContext, cardIndexPosition) || isCardRefreshPending) {
            onDeleteRequested()
        }
        // The standalone screen loads the card at once; isRefreshing is true only during the call,
        // so the presenter gets a refresh load.
        if (!isFromPathwayOrJourney) {
            isRefreshing = true
            onDismissAssignmentRequested()
            isRefreshing = false
        }
        // Shows the state from the card given to newInstance until the loaded card replaces it.
        card?.run { showStreamStatus(this) }
    }

    /**
     * Landscape gives the player the full width and the display height, removes padding and the
     * footer, and locks scrolling and refresh; portrait undoes all of this.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            mSwipeRefreshLayout.isEnabled = false
            mNestedScrollView.setEnableScrolling(false)
            mCommentFooterContainer.visibility = View.GONE
            val params = mVideoPlayerContainer.layoutParams
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            params.height = getScreenHeightPixels()
            mMainContainer.setPadding(0, 0, 0, 0)
            mNestedScrollView.setPadding(0, 0, 0, 0)
            authorViewContainer.visibility = View.GONE
        } else {
            mSwipeRefreshLayout.isEnabled = true
            mNestedScrollView.setEnableScrolling(true)
            mCommentFooterContainer.visibility = View.VISIBLE
            // Portrait size comes back from the aspect ratio instead of the screen height.
            AdapterItemCommonMethod.setLayoutParamsByAspectRatio(mContext, mVideoPlayerContainer, mVideoViewAspectRatio)
            mMainContainer.setPadding(0, mDimen16Dp, 0, mDimen16Dp)
            mNestedScrollView.setPadding(0, 0, 0, mDimen48Dp)
            // The author header returns only in a pathway or journey, matching refreshToolbar.
            if (isFromPathwayOrJourney) {
                authorViewContainer.visibility = View.VISIBLE
            }
        }
    }

    /**
     * The host must be an Activity that implements DetailCardCommonParamListener; the hard casts
     * throw for any other host.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mContext = activity
        window = (mContext as Activity).window
        val listener = mContext as DetailCardCommonParamListener
        paramListener = listener
        user = listener.getUser()
        organization = listener.getOrganization()
        sessionManagerService = listener.getSessionManagerService()
        screenType = listener.getCardId()
        if (isFromPathwayOrJourney) {
            // Only pathway and journey hosts supply a parent card.
            parentCard = listener.getCard()
        }
        // Color.parseColor throws IllegalArgumentException if the stored preference is not a
        // colour string.
        themeColor = Color.parseColor(PresentationUtility.getOrgPrimaryColorPref(mContext, user?.organizationId ?: 0))
    }

    /**
     * Binding must come before setupRefresh, bindChildFragments and refreshActionButtons, because
     * all three use bound views or the inflated child fragments.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mVideoStreamCardView = inflater.inflate(R.layout.fragment_video_stream_detail_v2, container, false)
        unbinder = ButterKnife.bind(this, mVideoStreamCardView)
        setupRefresh()
        bindChildFragments()
        refreshActionButtons()
        return mVideoStreamCardView
    }

    /**
     * On becoming visible with a view and while resumed, the overlays and stream state are
     * re-evaluated, which may start auto-play; when hidden while playing, the thumbnail comes back
     * and the controller is released.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        isUserVisible = isVisibleToUser
        if (isVisibleToUser && hasRootView() && isResumed) {
            refreshActionButtons()
            card?.run { showStreamStatus(this) }
        } else if (isVideoPlaying) {
            mVideoThumbnailGroup.visibility = View.VISIBLE
            showVideoImageOnly()
            pausePlayback()
        }
    }

    /**
     * Stops playback and all async work before unbinding, so no callback touches views after
     * unbind.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        pausePlayback()
        offlineAccessHelper?.clearSubscriptions()
        videoExtractionUtil?.cancelExtraction()
        if (isPresenterReady()) {
            mVideoStreamDetailV2Presenter.unsubscribeAll()
        }
        // The bus may never have been injected when the host type was not matched, hence the
        // isInitialized check.
        if (this::mEventBus.isInitialized && mEventBus.isRegistered(this)) {
            mEventBus.unregister(this)
        }
        // Clears the keep-screen-on flag in case playback was still running.
        window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        unbinder?.unbind()
    }

    /**
     * Adopts updates for this card's id only; the stream state is re-evaluated only for
     * UPDATE_ALL.
     */
    fun onEventMainThread(updateEvent: UpdateCardEvent?) {
        if (updateEvent != null) {
            val updatedCard = updateEvent.card
            if (updatedCard != null && updatedCard.id == card?.id) {
                card = updatedCard
                paramListener?.setCurrentCard(updatedCard)
                updateCardIntoCache(updatedCard)
                refreshCardViews()
                if (CardUpdateState.UPDATE_ALL == updateEvent.updateState) {
                    showStreamStatus(updatedCard)
                }
            }
        }
    }

    /**
     * Only pauses, without releasing; isVideoPlaying stays true so a later hide or onDestroyView
     * still releases the controller.
     */
    override fun onPause() {
        super.onPause()
        if (isVideoPlaying) {
            mediaController?.pause()
        }
    }

    /**
     * Registers with priority 10 and skips registration when already registered, since onStart can
     * run many times.
     */
    override fun onStart() {
        super.onStart()
        if (!mEventBus.isRegistered(this)) {
            mEventBus.register(this, 10)
        }
    }

    /**
     * Only an upcoming stream's banner opens the full image viewer.
     */
    @OnClick(R.id.appCompatImageView_videoStreamDetailV2_videoImage, R.id.appCompatImageView_videoStreamDetailV2_videoBlurImage)
    fun onVideoContainerClick() {
        if (CardTypeUtil.isUpcomingVideoStream(card)) {
            BaseNavigator.openImageViewer(mContext, ImageUtil.getCardProfileImageUrl(card), null, null, false, false)
        }
    }

    /**
     * An upcoming stream opens the schedule dialog; any other card tries its downloaded copy or
     * stream in the external player.
     */
    @OnClick(R.id.appCompatImageView_videoStreamDetailV2_videoPlayIcon)
    fun onVideoPlayIconClick() {
        card?.run {
            if (this.videoStream != null && "upcoming".equals(this.videoStream.status, ignoreCase = true)) {
                onClickScheduleButton(this)
            } else {
                checkOfflineAndOpen(this)
            }
        }
    }

    /**
     * Does nothing; it exists only so lockContainerV2 has a click listener.
     */
    private fun onVideoTapNoOp(view: View) {
        // no-op
    }

    /**
     * Opens the live-stream viewer for the card, with organization id 0 when none is set.
     */
    @OnClick(R.id.appCompatButton_videoStreamDetailV2_liveStream)
    fun playLiveStream() {
        VideoNavigator.openLiveStreamViewer(mContext, card, organization?.id ?: 0, user)
    }

    /**
     * Adopts the visit flag for this card only; a visit on a card open for rating requests
     * completion, and otherwise the link-visited state is passed on.
     */
    fun onEventMainThread(cardVisitedEvent: CardVisitedEvent?) {
        if (cardVisitedEvent == null) {
            return
        }
        val currentCard = card
        if (currentCard != null && currentCard.id == cardVisitedEvent.cardId) {
            isUserVisitedCard = cardVisitedEvent.isUserVisitedCard
            if (isUserVisitedCard && isCardOpenedForRating()) {
                contentRatingFragment?.requestMarkAsComplete(currentCard)
            } else {
                contentRatingFragment?.updateLinkVisited(isUserVisitedCard)
            }
        }
    }
}
