/*
 * Shows one video card, either on its own detail screen or as a page inside a pathway or journey
 * pager, and keeps that card in step with the rest of the app. onCreate reads the user,
 * organization, session and parent card from the host activity. onCreateView binds views and sets
 * up refresh, player, toolbar and child fragments. onActivityCreated injects the presenter, loads
 * the card and starts the video. Presenter callbacks replace the `card` field, write it to the
 * session cache through updateCardInCache and broadcast UpdateCardEvent objects, which come back
 * through onEventMainThread. The video is played after YouTube or Vimeo extraction, from a
 * finished offline download, or from the first filestack URL, and its playback states drive the
 * keep-screen-on flag, visit tracking and rating prompts.
 */
package com.galvatro.feature.videoDetailV2.view.fragment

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
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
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
import com.galvatro.feature.videoDetailV2.di.component.VideoDetailV2Component
import com.galvatro.feature.videoDetailV2.view.activity.VideoDetailV2Activity
import com.galvatro.navigator.BaseNavigator
import com.galvatro.navigator.VideoNavigator
import com.galvatro.service.GalvaTroAnalyticsService
import com.galvatro.util.CardDetailUtil
import com.galvatro.util.CardTypeUtil
import com.galvatro.util.CleverTapUtil
import com.galvatro.util.DialogBuilderUtil
import com.galvatro.util.DrawableUtil
import com.galvatro.util.OrganizationUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.SnackBarUtil
import com.galvatro.util.SystemUtil
import com.galvatro.util.VideoExtractionUtil
import com.galvatro.util.VideoUtil
import com.galvatro.util.customviews.LockableNestedScrollView
import com.galvatro.util.kotlinExtensions.hide
import com.galvatro.util.kotlinExtensions.show
import com.galvatro.view.CustomBottomSheetDialog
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
import rx.Single
import rx.SingleSubscriber
import timber.log.Timber

/**
 * Serves as the view for CardDetailBasePresenter and as the listener for its rating, comment-list
 * and footer child fragments. Build it through newInstance, which sets the card and the pathway
 * flags directly on fields before the fragment is attached.
 */
class VideoDetailV2Fragment() : CardDetailBaseFragment(), CardDetailCommonView, CardContentRatingContainerFragment.CardContentRatingContainerFragmentListener, CardDetailCommentListFragment.CardDetailCommentListFragmentListener, CardDetailFooterFragment.CardFooterFragmentListener {

    /** Activity context */
    private var context: Context? = null

    /**
     * Card object bound with this fragment.
     */
    private var card: Card? = null

    /** Parent card of this card [card] */
    private var parentCard: Card? = null

    /**
     * Logged in user object.
     */
    private var user: User? = null

    /**
     * User organization object.
     */
    private var organization: Organization? = null

    /**
     * Session object to provide users necessary data.
     */
    private var sessionManagerService: SessionManagerService? = null

    /**
     * String value to store [card] source.
     */
    private var screenType: String? = null

    /** Variable to persist force refresh call. */
    private var isForceRefresh = false

    /**
     * Flag to determine if [card] is from Pathway or journey.
     */
    private var isFromPathwayOrJourney = false

    /**
     * Fag to determine if process is standalone.
     */
    private var isStandalone = false

    /**
     * Flag to determine [card] doesn't have any status.
     */
    private var isViewTrackPending = true

    /**
     * Accent color of user's organization.
     */
    private var activeColor = 0

    /**
     * Flag for marking if player is active.
     */
    private var isPlayerActive = false

    /**
     * Wrapper class for exoplayer. Used for playing local, filestack and
     * extracted video urls.
     */
    private var mediaController: MediaController? = null

    /** Global flag for marking the player as fullScreen or not */
    var isFullScreen = false

    /** Helper class for viewing offline video */
    private var offlineAccessHelper: OfflineAccessHelper? = null

    /** Extraction helper class for extracting vimeo card */
    private var videoExtractionUtil: VideoExtractionUtil? = null

    /** Child fragment shown at the bottom of the activity. */
    private var footerFragment: CardDetailFooterFragment? = null

    /** Fragment to show all the list of comments for a [card]. */
    private var commentListFragment: CardDetailCommentListFragment? = null

    /** Fragment containing component to show, rate and like d [card]. */
    private var contentRatingFragment: CardContentRatingContainerFragment? = null

    /** Returns true, if card is visible to the user */
    private var isUserVisible = false

    /** Position of the [card] in the adapter if it is inside Pathway, Journey or UserAssignment. */
    private var cardIndexPosition = RecyclerView.NO_POSITION

    /** Flag to determine if [card] is visited. */
    private var isCardVisited = false

    /** Flag checked before preparing the player. */
    private var isPlayerPrepared = false

    /**
     * Window of the host activity, captured in onCreate. FLAG_KEEP_SCREEN_ON is added to it while
     * a video plays and cleared on pause, on end and in onDestroyView.
     */
    private var activityWindow: Window? = null

    /** Listener providing the shared card params. */
    private var paramListener: DetailCardCommonParamListener? = null

    /**
     * Injected in onActivityCreated only when the host is one of the three activity types handled
     * there; otherwise it stays uninitialised, and hasAnalyticsService reports that.
     */
    @Inject
    lateinit var mGalvaTroAnalyticsService: GalvaTroAnalyticsService

    /**
     * Presenter class for this fragment.
     */
    @Inject
    lateinit var mVideoDetailPresenter: CardDetailBasePresenter

    /**
     * Used only to register this fragment in onStart and unregister it in onDestroyView. Every
     * event this fragment posts goes through EventBus.getDefault() instead.
     */
    @Inject
    lateinit var mEventBus: EventBus

    /**
     * Binding created in onCreateView and released last in onDestroyView. After unbind, the bound
     * view fields must not be used.
     */
    private var unbinder: Unbinder? = null

    /**
     * ButterKnife fills the lateinit view fields in onCreateView; reading any of them earlier
     * throws UninitializedPropertyAccessException.
     */
    @BindView(R.id.appCompatImageView_videoDetailV2_videoImage)
    lateinit var mIvVideoImage: AppCompatImageView
    /**
     * Placeholder passed to CardDetailUtil.setBannerImage for cards without a usable banner.
     */
    @BindDrawable(R.drawable.ic_video_placeholder)
    lateinit var mVideoPlaceholderImage: Drawable

    /**
     * Visible while only the thumbnail shows and hidden once loading starts. Tapping it opens the
     * card in the external video navigator through onVideoPlayIconClick.
     */
    @BindView(R.id.appCompatImageView_videoDetailV2_videoPlayIcon)
    lateinit var mIvVideoPlayIcon: AppCompatImageView

    /**
     * Filled together with mIvVideoImage by CardDetailUtil.setBannerImage in refreshViews.
     */
    @BindView(R.id.appCompatImageView_videoDetailV2_videoBlurImage)
    lateinit var mIvVideoBlurImage: AppCompatImageView

    /**
     * Hidden while in full screen and shown again on exit.
     */
    @BindView(R.id.appCompatTextView_videoDetailV2_title)
    lateinit var mTvVideoTitle: AppCompatTextView

    /**
     * Attached to mediaController in startVideoPlayback and made visible only when the media
     * reports STARTED.
     */
    @BindView(R.id.playerView_videoDetailV2_videoView)
    lateinit var mPlayerView: PlayerView

    /**
     * Hidden once playback starts, and made visible again when the fragment stops being the
     * visible page.
     */
    @BindView(R.id.group_videoDetailV2_videoThumbnail)
    lateinit var mVideoThumbnailGroup: Group

    /**
     * Tinted with activeColor in setupPlayer; shown while a video is being resolved or prepared.
     */
    @BindView(R.id.progressBar_videoDetailV2_videoLoader)
    lateinit var mPbVideoLoader: ProgressBar

    /**
     * Pulling reloads the card and its comments. Refresh is disabled in landscape and while a
     * pathway card shows the lock container.
     */
    @BindView(R.id.swipeRefreshLayout_videoDetailV2)
    lateinit var mSwipeRefreshLayout: SwipeRefreshLayout

    /**
     * Sized from mVideoViewAspectRatio in portrait and stretched to the full screen height in
     * landscape.
     */
    @BindView(R.id.materialCardView_videoDetailV2_playerViewContainer)
    lateinit var mVideoPlayerContainer: MaterialCardView

    /**
     * Anchor for the no-internet snackbar shown by onNoNetwork.
     */
    @BindView(R.id.coordinatorLayout_videoDetailV2)
    lateinit var mCoordinatorLayout: CoordinatorLayout

    /**
     * Scrolling is turned off in landscape. The view scrolls to the bottom after a comment is
     * posted and to the top before entering full screen.
     */
    @BindView(R.id.nestedScrollView_videoDetailV2)
    lateinit var mNestedScrollView: LockableNestedScrollView

    /**
     * Gets 16dp top and bottom padding in portrait and zero padding in landscape.
     */
    @BindView(R.id.constraintLayout_videoDetailV2_mainContainer)
    lateinit var mMainContainer: ConstraintLayout

    /**
     * Ratio string passed to AdapterItemCommonMethod.setLayoutParamsByAspectRatio in setupPlayer
     * and on return to portrait.
     */
    @BindString(R.string.aspect_ratio_for_video)
    lateinit var mVideoViewAspectRatio: String

    /**
     * Hidden in landscape. Its id is also the anchor given to the no-internet snackbar.
     */
    @BindView(R.id.frameLayout_videoDetailV2_cardDetailFooterContainer)
    lateinit var mCommentFooterContainer: FrameLayout

    @JvmField
    @BindDimen(R.dimen.dimen_16dp)
    var mDimen16Dp: Int = 0

    /**
     * Bottom padding of the scroll view in portrait; landscape sets it to zero.
     */
    @JvmField
    @BindDimen(R.dimen.dimen_48dp)
    var mDimen48Dp: Int = 0

    /**
     * Root view inflated in onCreateView. hasVideoCardView checks it before setUserVisibleHint
     * touches any views.
     */
    private var videoCardView: View? = null

    /**
     * Retrieves the height of the screen available for content.
     *
     * @return the height in pixels
     */
    private val screenHeight: Int
        get() {
            // Starts with an empty DisplayMetrics, so the result is 0 when there is no activity,
            // window manager or display.
            val displaymetrics = DisplayMetrics()

            if ((activity != null) &&
                    (activity!!.windowManager != null) &&
                    (activity!!.windowManager.defaultDisplay != null)) {
                activity!!.windowManager
                        .defaultDisplay!!
                        .getMetrics(displaymetrics)
            }
            // Used only in onConfigurationChanged, to make the player container as tall as the
            // screen in landscape.
            return displaymetrics.heightPixels
        }

    /**
     * Only state changes matter here; the other callbacks are left empty. STARTED shows the player
     * and records the visit, PLAYING keeps the screen awake, and ENDED and PAUSED let the screen
     * sleep again.
     */
    private val videoPlayEventListener = object : MediaPlayerEventListener {
        override fun onMediaStateChanged(state: Media.MediaState?, media: Media?) {
            // STARTED swaps the thumbnail and spinner for the player. Setting isCardVisited lets
            // updateRatingState ask the rating fragment for mark-as-complete when canRateCard
            // allows it, and the start is reported to CleverTap.
            if (Media.MediaState.STARTED == state) {
                mPlayerView.visibility = View.VISIBLE
                mVideoThumbnailGroup.visibility = View.GONE
                mPbVideoLoader.visibility = View.GONE
                isCardVisited = true
                updateRatingState()
                // Track the Event for Video BPI analytics
                trackVideoEvent(media, true)
            } else if (Media.MediaState.PLAYING == state) {
                // Marking the player active lets onPause, setUserVisibleHint and stopPlayback act
                // on it.
                activityWindow?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                isPlayerActive = true
            } else if (Media.MediaState.ENDED == state) {
                // The end of playback is also reported to CleverTap, with isStarted false.
                activityWindow?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                // Track the Event for Video BPI Analytics
                trackVideoEvent(media, false)
            } else if (Media.MediaState.PAUSED == state) {
                // isPlayerActive stays true here, so a paused player is still stopped and released
                // by stopPlayback.
                activityWindow?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            }
        }

        // The playlist here is always a single item built in startVideoPlayback, so its load needs
        // no handling.
        override fun onPlaylistLoaded(mediaList: MutableList<Media>?, lastPlayedIndex: Int) {
        }

        override fun onPositionChanged(position: Long) {

        }

        override fun onError(message: String?) {

        }

        override fun onPlaybackSpeedChanged(playBackSpeed: Media.PlayBackSpeed?) {
        }

        override fun onDurationChanged(totalLength: Long) {
        }

        override fun onMediaChanged(lastMediaId: String?, currentMedia: Media?, currentMediaIndex: Int) {
        }

        override fun onLoadingChanged(isLoadingMedia: Boolean) {
        }
    }

    /**
     * Registered with the pathway or journey host in onActivityCreated, keyed by the card id. The
     * host calls onCompleted to open this card's bottom-sheet menu and onCardSelected to request
     * mark-as-complete.
     */
    private val consumptionActivityListener = object : ConsumptionActivityListener {
        override fun onCompleted() {
            // In the sheet, promote, unpromote, delete and dismiss-assignment go to the presenter,
            // and mark-incomplete asks for confirmation first. Publish and bookmark return null,
            // and the remaining actions do nothing.
            showCardBottomSheet(context, card, screenType, user, organization,
                    sessionManagerService, object : CustomBottomSheetDialog.OnBottomSheetItemClickListener {
                override fun removeInterestTopic(card: Card?) {
                    // Not used here.
                }

                override fun toggleFeaturedCard(card: Card?) {
                    // Not used here.
                }

                override fun removeCardFromChannel(card: Card) {
                    // Not used here.
                }

                override fun publishCard(cardId: String): Single<*>? {
                    return null
                }

                override fun bookmarkCard(card: Card, isBookmark: Boolean): Single<*>? {
                    return null
                }

                override fun dismissCard(card: Card) {
                    // Not used here.
                }

                override fun promoteCard(card: Card?) {
                    // The presenter exists only after injection in onActivityCreated, so this
                    // guard skips the call before then or under an unsupported host.
                    if (hasPresenter()) {
                        mVideoDetailPresenter.promoteCard(card)
                    }
                }

                override fun unpromoteCard(card: Card?) {
                    if (hasPresenter()) {
                        mVideoDetailPresenter.unPromoteCard(card)
                    }
                }

                override fun markAsIncomplete(card: Card) {
                    // Only the positive button asks the rating fragment for requestCardData; any
                    // other button just closes the dialog.
                    val onClickListener = DialogInterface.OnClickListener { dialog, which ->
                        dialog.dismiss()

                        if (which == DialogInterface.BUTTON_POSITIVE) {
                            contentRatingFragment?.requestCardData(card)
                        }
                    }

                    DialogBuilderUtil.showAlertDialog(context, pleaseNoteStr, markAsIncompleteMessageStr, confirmStr, cancelLabel, onClickListener, null, true, 0)
                }

                override fun deleteCard(card: Card?, deletedSuccessfulMessage: String) {
                    // The user id falls back to 0 when no user is set.
                    card?.let { mVideoDetailPresenter.deleteCard(it.id, user?.uid ?: 0, false) }
                }

                override fun dismissAssignment(card: Card) {
                    if (hasPresenter()) {
                        mVideoDetailPresenter.dismissAssignment(card, user?.uid ?: 0)
                    }
                }

                override fun dismissBottomSheet(dialog: CustomBottomSheetDialog) {
                    dialog.dismiss()
                }

                override fun showMessage(message: String) {
                    // The qualified receiver is needed: inside this anonymous object an
                    // unqualified call would resolve to the object's own showErrorMessage and call
                    // itself.
                    this@VideoDetailV2Fragment.showErrorMessage(message)
                }

                override fun showErrorMessage(message: String) {
                    this@VideoDetailV2Fragment.showErrorMessage(message)
                }
            })
        }

        override fun onCardSelected(card: Card?) {
            // Forwards the host's selection to the rating fragment, which handles mark-as-complete
            // for this card.
            contentRatingFragment?.requestMarkAsComplete(card)
        }

    }
    //endregion

    //region Overridden Methods
    override fun onCardUpdated(card: Card?) {
        // A null card is ignored. Otherwise the card replaces the bound one, is cached, and is
        // broadcast with a null update state, meaning a general change.
        if (card != null) {
            this.card = card
            updateCardInCache(card)
            // broadcast for update real time.
            postCardUpdate(card, null)
        }
    }

    override fun onCardUpdated2(card: Card?) {
        // Forwards the card to the presenter's unPromoteCard, and only when a presenter was
        // injected.
        if (hasPresenter()) {
            mVideoDetailPresenter.unPromoteCard(card)
        }
    }

    override fun onCardStarted(cardId: String) {
        // Callbacks for other card ids are ignored. The state is set to STARTED locally, without
        // reloading, and shared with the host before it is broadcast.
        if (card != null && card!!.id == cardId) {
            card!!.completionState = Assignment.TYPE_STARTED
            paramListener?.setCurrentCard(card)
            //broadcast for update real time.
            postCardUpdate(card!!, UpdateCardEvent.CardUpdateState.CARD_STARTED_EVENT)
        }
    }

    override fun onCardLoaded(card: Card?) {
        if (card != null) {
            // The old card's startDate is copied onto the loaded one; with no previous card the
            // value becomes null.
            val cardStartDate = this.card?.startDate
            card.startDate = cardStartDate
            this.card = card
            // Views are refreshed before the card is cached and broadcast, so this screen shows
            // the new data first.
            refreshViews()
            updateCardInCache(card)
            postCardUpdate(card, null)
            // Lock, paid and authorization overlays are recomputed only while a forced refresh is
            // pending, as set by the swipe-refresh listener.
            if (isForceRefresh) {
                updateCardViews()
            }
        }
        // Runs for null results too: clears the forced-refresh flag, stops the refresh spinner,
        // then tracks a card view if one is still pending.
        isForceRefresh = false
        finishRefresh()
        onDeleteRequested()
    }

    /**
     * Called when there is any error occurred while fetching the [card]
     * from network.
     */
    override fun onDismissAssignmentError(errorMessage: String?) {
        // Shows the presenter's own message for a failed assignment dismissal.
        showErrorMessage(errorMessage)
    }

    override fun onCardDeleteError() {
        showErrorMessage(somethingWentWrongMessage)
    }

    override fun onCardLoadError() {
        // The error shows only while this page is the one the user sees, so pages off-screen in a
        // pager stay quiet. View tracking is still attempted.
        if (isUserVisible) {
            showErrorMessage(somethingWentWrongMessage)
        }
        onDeleteRequested()
    }

    override fun onPromoteStatusError() {
        showErrorMessage(somethingWentWrongMessage)
    }

    override fun onCardDeleted() {
        // Broadcasts DELETE_EVENT so other screens can drop the card, then asks the host to
        // refresh.
        if (card != null) {
            postCardUpdate(card!!, UpdateCardEvent.CardUpdateState.DELETE_EVENT)
        }
        showErrorMessage(deleteSuccessMessage)
        paramListener?.refreshView()
    }

    override fun onAssignmentDismissed(card: Card?) {
        if (card != null) {
            // A null card shows nothing and posts nothing. Otherwise the success message and
            // DISMISS_ASSIGNMENT event go out and the host refreshes.
            showErrorMessage(dismissAssignmentSuccessMessage)
            postCardUpdate(card, UpdateCardEvent.CardUpdateState.DISMISS_ASSIGNMENT)
            paramListener?.refreshView()
        }
    }

    /**
     * Runs after the presenter records a view. The local count goes up by exactly one (for example
     * 5 becomes 6), and the card is cached, rebound in the rating fragment and shared with the
     * host.
     */
    override fun onCardViewStatusUpdated() {
        card?.let {
            isViewTrackPending = false
            it.viewsCount++
            updateCardInCache(it)
            contentRatingFragment?.bindCardDetailInfo(it)
            paramListener?.setCurrentCard(it)
        }
    }

    override fun onRemoteMarkAsComplete(markAsComplete: MarkAsComplete?) {
        val card = card
        // The state is set to COMPLETED locally, without a reload.
        card?.completionState = Assignment.TYPE_COMPLETED

        card?.let {
            paramListener?.setCurrentCard(it)
            updateCardInCache(it)
            // With neither a pathway nor a journey completion in the response, this is a plain
            // card completion. Otherwise a SUB_CARD_COMPLETE_EVENT carries the completion lists
            // and the host's progress display is updated.
            if (markAsComplete?.pathwayCompletion == null && markAsComplete?.journeyCompletion == null) {
                postCardUpdate(it, UpdateCardEvent.CardUpdateState.CARD_COMPLETE_EVENT)
            } else {
                postSubCardCompleteEvent(it, markAsComplete, UpdateCardEvent.CardUpdateState.SUB_CARD_COMPLETE_EVENT)
                notifyCompletionToActivity(markAsComplete)
            }
        }
    }

    override fun onMarkAsComplete(markAsComplete: MarkAsComplete?) {
        val card = card
        if (card != null) {
            // The completion state is set back to INITIALIZED.
            card.completionState = Assignment.TYPE_INITIALIZED
            paramListener?.setCurrentCard(card)
            updateCardInCache(card)
            if (markAsComplete?.pathwayCompletion == null && markAsComplete?.journeyCompletion == null) {
                postCardUpdate(card, null)
                // Inside a pathway or journey, a MarkAsIncompletePathwayEvent is also posted so
                // the container can react.
                if (isFromPathwayOrJourney)
                    postMarkIncompleteEvent()
            } else {
                postSubCardCompleteEvent(card, markAsComplete, UpdateCardEvent.CardUpdateState.SUB_CARD_COMPLETE_EVENT)
                notifyCompletionToActivity(markAsComplete)
            }
        }
    }

    override fun onNoNetwork() {
        // The snackbar is anchored to the footer container and uses the user's organization id, or
        // 0 when there is no user.
        SnackBarUtil.showNoInternetSnackBarWithAnchor(mCoordinatorLayout, context, user?.organizationId ?: 0, R.id.frameLayout_videoDetailV2_cardDetailFooterContainer)
    }

    override fun onPromoteStatusChanged(updatedCard: Card?, promotionState: Boolean) {
        if (updatedCard != null) {
            // isOfficial is set on the passed card, not on the bound one. For example,
            // promotionState true posts PROMOTE and shows the promoted message.
            updatedCard.isOfficial = promotionState
            val cardUpdateState: UpdateCardEvent.CardUpdateState = if (promotionState)
                UpdateCardEvent.CardUpdateState.PROMOTE
            else
                UpdateCardEvent.CardUpdateState.UN_PROMOTE
            postCardUpdate(updatedCard, cardUpdateState)
            val promotionGoneMessage = if (promotionState) cardSuccessfullyPromoted else cardSuccessfullyUnPromoted
            showErrorMessage(promotionGoneMessage)
        }
    }

    override fun onCommentCountChanged(updatedCard: Card?) {
        if (updatedCard != null) {
            card = updatedCard
            footerFragment?.setCard(updatedCard)
            updateCardInCache(updatedCard)

            // This change goes out through postUpdateCardEvent, which sets bookmarked to true and
            // leaves the update state null.
            postUpdateCardEvent(updatedCard)
        }
    }

    override fun onCommentPosted(updatedCard: Card?, comment: Comment?) {
        if (updatedCard != null) {
            card = updatedCard
            commentListFragment?.onCardChanged(updatedCard, comment)
            // Posted so the scroll runs after the new comment has been laid out.
            mNestedScrollView.post {
                mNestedScrollView.fullScroll(View.FOCUS_DOWN)
            }
        }
    }

    override fun onPromoteRequested() {
        // Marks the card started only on the user-assignment screen and only when it is neither
        // STARTED nor COMPLETED. For example, a card already STARTED makes no presenter call.
        if (card != null && EdPresentationConstant.ScreenType.USER_ASSIGNMENT == screenType && Assignment.TYPE_STARTED != card!!.completionState && Assignment.TYPE_COMPLETED != card!!.completionState) {
            if (hasPresenter()) {
                mVideoDetailPresenter.markCardStarted(card!!.id)
            }
        }
    }

    override fun onDeleteRequested() {
        // Track default card view event, if not view event has tracked.
        if (isViewTrackPending) {
            // Tracks the card view once per load. The pending flag is cleared only when a
            // presenter exists, but the CleverTap visit is sent either way.
            if (hasPresenter()) {
                isViewTrackPending = false
                mVideoDetailPresenter.updateCardViewStatus(card?.id, "Card")
            }
            CleverTapUtil.trackCardVisit(card)
        }
    }

    override fun onDismissAssignmentRequested() {
        // Reload the card unless it is a not authorized card inside a pathway or journey.
        if (card != null && hasPresenter() && (!isFromPathwayOrJourney || !"You are not authorized to access this card".equals(card!!.message, ignoreCase = true))) {
            mVideoDetailPresenter.loadCard(card!!.id, isForceRefresh, user?.uid ?: 0)
        }
    }

    override fun getCard(): Card? {
        return card
    }
    //endregion

    //region Implemented Methods
    override fun showLockedContentState(card: Card?) {
        // Forwards to the presenter's promoteCard when a presenter was injected.
        if (hasPresenter()) {
            mVideoDetailPresenter.promoteCard(card)
        }
    }

    override fun showPrivateCardState(card: Card?) {
        if (hasPresenter() && card != null) {
            // Deletes through the presenter with the user id, or 0 when there is no user. Nothing
            // happens for a null card.
            mVideoDetailPresenter.deleteCard(card.id, user?.uid ?: 0, false)
        }
    }

    override fun showNotAuthorizedState(card: Card?) {
        if (hasPresenter()) {
            // Forwards to the presenter's dismissAssignment with the user id, or 0 when there is
            // no user.
            mVideoDetailPresenter.dismissAssignment(card, user?.uid ?: 0)
        }
    }

    override fun showPaidContentState(card: Card?) {
        // Shows the same confirmation dialog as markAsIncomplete; only the positive button makes
        // the rating fragment request the card data.
        val onClickListener = DialogInterface.OnClickListener { dialog, which ->
            dialog.dismiss()

            if (which == DialogInterface.BUTTON_POSITIVE) {
                contentRatingFragment?.requestCardData(card)
            }
        }

        DialogBuilderUtil.showAlertDialog(context, pleaseNoteStr, markAsIncompleteMessageStr, confirmStr, cancelLabel, onClickListener, null, true, 0)
    }

    override fun getSource(): String? {
        // screenType is read from the host's getCardId() in onCreate.
        return screenType
    }
    //endregion

    //region Interface Methods
    override fun getUser(): User? {
        return user
    }

    override fun getOrganization(): Organization? {
        return organization
    }

    override fun getSessionManager(): SessionManagerService? {
        return sessionManagerService
    }
    //endregion

    /**
     * Loads the video from the supplied card, if the card contains valid card.
     *
     * @param card Card object
     */
    private fun loadVideoForCard(card: Card) {
        // Only the thumbnail is shown when OrganizationUtil.isPathwayDurationMandatory returns
        // false or the card requires purchase. Otherwise the spinner replaces the play icon and
        // the source is picked from the card's first video URL (index 0): YouTube extraction, then
        // Vimeo extraction, and for anything else the offline cache with a filestack fallback.
        if (!OrganizationUtil.isPathwayDurationMandatory(organization) || PresentationUtility.requiresPurchase(this.card, organization, user)) {
            showThumbnail()
            return
        }
        mIvVideoPlayIcon.visibility = View.GONE

        mPbVideoLoader.visibility = View.VISIBLE

        if (VideoUtil.isYoutubeVideo2(VideoUtil.getVideoUrl(card, 0))) {
            extractVideoWithContext(card)
        } else if (VideoUtil.isVimeoVideo2(VideoUtil.getVideoUrl(card, 0))) {
            extractVideoFromCard(card)
        } else {
            playCardFromOfflineCache(card)
        }
    }

    /**
     * Creates a new instance of this fragment.
     *
     * @param card       card to be shown.
     * @param isFromPathwayOrJourney true, if the card is shown inside a pathway or journey.
     * @param cardPosition position of the card inside the pathway or journey.
     * @return return the instance of Card details fragment.
     */
    companion object {
        /**
         * Fields are set directly instead of through arguments. isStandalone is always the inverse
         * of isFromPathwayOrJourney.
         */
        fun newInstance(card: Card?, isFromPathwayOrJourney: Boolean, cardPosition: Int): VideoDetailV2Fragment {
            val videoDetailV2Fragment = VideoDetailV2Fragment()
            videoDetailV2Fragment.card = card
            videoDetailV2Fragment.isFromPathwayOrJourney = isFromPathwayOrJourney
            videoDetailV2Fragment.cardIndexPosition = cardPosition
            videoDetailV2Fragment.isStandalone = !(videoDetailV2Fragment.isFromPathwayOrJourney)
            return videoDetailV2Fragment
        }
    }

    private fun setupPlayer() {
        // Needs context and activeColor from onCreate and the bound views from onCreateView, which
        // is why it runs after binding.
        AdapterItemCommonMethod.setLayoutParamsByAspectRatio(context, mVideoPlayerContainer, mVideoViewAspectRatio)

        mPbVideoLoader.indeterminateDrawable.setColorFilter(activeColor, PorterDuff.Mode.SRC_ATOP)

        // Created here and created again in startVideoPlayback if stopPlayback has released and
        // cleared it.
        mediaController = MediaController(context)

        setupPlayerControls()

        // The offline helper is tied to the user id, or 0 when there is no user, and is used to
        // look up downloaded videos.
        offlineAccessHelper = OfflineAccessHelper(context, user?.uid ?: 0)

        videoExtractionUtil = VideoExtractionUtil()
    }

    @SuppressLint("SourceLockedOrientationActivity")
    private fun enterFullScreen() {
        mTvVideoTitle.visibility = View.GONE

        activity?.window?.decorView?.systemUiVisibility = (View.SYSTEM_UI_FLAG_FULLSCREEN
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
        (activity as? AppCompatActivity)?.supportActionBar?.hide()
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        isFullScreen = true
        updateCardViewsForFullScreen(isFullScreen)
    }

    private fun showThumbnail() {
        // Leaves mVideoThumbnailGroup alone, so callers that need the thumbnail image back also
        // set that group visible.
        mIvVideoPlayIcon.visibility = View.VISIBLE
        mPbVideoLoader.visibility = View.GONE
        mPlayerView.visibility = View.GONE
    }

    /**
     * Constructs the post required to be sent out for CleverTap Video Started and
     * Video Ended events.
     *
     * @param currentMedia Media that was played
     * @param isStarted    Flag to see if the event type to be reported is started or ended.
     */
    private fun trackVideoEvent(currentMedia: Media?, isStarted: Boolean) {
        // Nothing is reported when the media is null.
        currentMedia?.apply {
            CleverTapUtil.trackVideoEvent(id, name, url, isStarted)
        }
    }

    private fun bindChildFragments() {
        // The content-rating fragment is cast with `as`, so it must exist in the layout. The other
        // two use `as?` and may be null, and every later use of them is null-safe.
        contentRatingFragment = childFragmentManager.findFragmentById(R.id.fragment_videoDetailV2_contentRatingContainer) as CardContentRatingContainerFragment
        commentListFragment = childFragmentManager.findFragmentById(R.id.fragment_videoDetailV2_commentListContainer) as? CardDetailCommentListFragment
        footerFragment = childFragmentManager.findFragmentById(R.id.fragment_videoDetailV2_bottomFooter) as? CardDetailFooterFragment
        // Gives the rating fragment the pathway or journey context and the parent card it uses for
        // completion rules.
        contentRatingFragment?.setPathwayOrJourneyContext(isFromPathwayOrJourney, parentCard)
    }

    /**
     * Updates the card object in the cached layer.
     *
     * @param card  Card to be cached
     */
    private fun updateCardInCache(card: Card) {

        // Writes the card to the session cache without waiting; the success and error results are
        // both ignored. The user id falls back to 0.
        sessionManagerService?.updateCardProgress(object : SingleSubscriber<Boolean>() {
            override fun onSuccess(success: Boolean?) {
            }

            override fun onError(error: Throwable?) {
            }
        }, card, user?.uid ?: 0)
    }

    /**
     * Checks if analytics service is set.
     *
     * @return Returns true, if analytics service is set.
     */
    private fun hasAnalyticsService(): Boolean {
        return this::mGalvaTroAnalyticsService.isInitialized
    }

    /**
     * Notify [MarkAsComplete] object to current activity
     *
     * @param markAsComplete     [card] mark as complete update,
     */
    private fun notifyCompletionToActivity(markAsComplete: MarkAsComplete?) {
        // For a pathway host the progress comes from the first pathway completion entry. For a
        // journey host it comes from the entry at the selected section index, and getOrNull skips
        // an index out of range, for example index 2 with two entries.
        if (context is PathwayConsumptionV2Activity) {
            markAsComplete?.pathwayCompletion?.getOrNull(0)
                    ?.let { (context as PathwayConsumptionV2Activity).setProgress3(it.completedPercentage) }
        }

        context?.let {
            if (it is JourneyConsumptionV2Activity) {
                markAsComplete?.pathwayCompletion?.getOrNull(it.getSelectedSectionIndex())?.let { pathwayCompletion ->
                    it.setSectionProgress(pathwayCompletion.completedPercentage)
                }
            }
        }
    }

    /**
     * Checks if rating and completion link is allow on this review card.
     */
    private fun canRateCard(): Boolean {
        // All four must hold: the organization requires completion for this parent, the card is
        // inside a pathway or journey, its state is not COMPLETED (compared ignoring case), and
        // the feature is not disabled for its source.
        return (OrganizationUtil.isCardCompletionRequired(organization, parentCard)
                && isFromPathwayOrJourney
                && !Assignment.TYPE_COMPLETED.equals(card?.completionState, ignoreCase = true)
                && !CardTypeUtil.isFeatureDisabledForSource(card))
    }

    /**
     * Checks if the presenter has been set or not.
     *
     * @return Returns true, if the presenter has been set.
     */
    private fun hasPresenter(): Boolean {
        // The presenter exists only after injection in onActivityCreated, and every presenter call
        // here checks this first.
        return this::mVideoDetailPresenter.isInitialized
    }

    /**
     * Checks if video view has been set or not.
     *
     * @return Returns true, if the view has been set.
     */
    private fun hasVideoCardView(): Boolean {
        // Stays non-null after the first onCreateView, since onDestroyView does not reset it.
        return videoCardView != null
    }

    private fun finishRefresh() {
        // Also clears isForceRefresh, so a later load does not redo the full view update.
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false)
        }
        isForceRefresh = false
    }

    /**
     * Plays a card's data from offline cache if it is available and oflline access is available.
     *
     * @param card that needs to be played
     */
    private fun playCardFromOfflineCache(card: Card) {
        // Check if the card is downloaded in the device for offline access.
        offlineAccessHelper?.requestDownloadStatus(card.id, object : OfflineAccessHelper.OfflineAccessStatusListener {
            // The local file path is the card directory, a separator, cardVideoName and ".mp4".
            // Every status except DOWNLOAD_STATUS_COMPLETE streams from the filestack URL.
            override fun onStatusChanged(statusCode: Int) {
                // Only a completed download is played from the device; every other status falls
                // back to streaming.
                if (Card.DOWNLOAD_STATUS_COMPLETE == statusCode) {
                    // If job completed successfully, load video data from the device storage.
                    val videoPath = (offlineAccessHelper!!.getCardDirectory(card.id).absolutePath
                            + File.separator
                            + offlineAccessHelper!!.cardVideoName
                            + ".mp4")

                    // DEVICE_URL tells the media wrapper that the path is a local file.
                    startVideoPlayback(card.id, videoPath, Media.DEVICE_URL)
                } else {
                    // Either offline download has not not started, or is in progress, or
                    // it has failed, in all 3 scenarios fallback to play video from URL.
                    playFilestackUrl(card)
                }
            }

            override fun onError(message: String?) {
                // Fallback to play video from URL if there is any failure while check
                // offline download status.
                playFilestackUrl(card)
            }

        })
    }

    /**
     * Starts video playback from the given path.
     *
     * @param path of the video to be played
     */
    private fun startVideoPlayback(cardId: String?, path: String?, urlType: Int) {
        // Playback starts only while this page is visible to the user, so pager pages off-screen
        // never start a player. The screen is kept on from this point.
        if (userVisibleHint) {
            activityWindow?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

            if (!isPlayerPrepared) {
                //adding media object into media list
                val mediaList = mutableListOf<Media>()
                // A single-item playlist holding this card's video, with the card id as the media
                // id.
                val media = Media()
                media.id = cardId
                media.url = path
                media.urlType = urlType
                media.type = Media.VIDEO_TYPE
                mediaList.add(media)

                // Needed after stopPlayback, which releases the controller and sets it to null.
                if (mediaController == null) {
                    mediaController = MediaController(context)
                }
                mediaController?.apply {
                    // The listener is set before prepareMediaList so the STARTED and PLAYING
                    // changes reach it.
                    setEventListener(videoPlayEventListener)
                    prepareMediaList(mediaList, true)
                    attachView(mPlayerView)
                }

                // Set right away so stopPlayback can release a controller that is still preparing.
                isPlayerActive = true
            }
        }
    }

    /**
     * Plays selected video if filestack data is available in the card.
     *
     * @param card that needs to be played
     */
    private fun playFilestackUrl(card: Card) {
        // An empty filestack list falls back to the thumbnail. A null list changes nothing, so the
        // spinner shown by loadVideoForCard stays as it was.
        val filestackList = card.filestack

        if (filestackList != null) {
            if (!filestackList.isEmpty()) {
                // Use the first filestack URL of the card.
                val url = PresentationUtility.resolveFilestackUrl(context, filestackList[0].url, true, user)
                startVideoPlayback(card.id, url, Media.ONLINE_URL)
            } else {
                showThumbnail()
            }
        }
    }

    /**
     * Extracts video from the given card's vimeo URL.
     *
     * @param card that needs to be played
     */
    private fun extractVideoFromCard(card: Card) {
        // Extraction reports its result through the listener. The extracted URL plays as an online
        // URL under the card id passed back, and a failure falls back to the thumbnail.
        videoExtractionUtil?.startVimeoExtraction(card, object : VideoExtractionUtil.OnVideoExtractionListener {
            override fun onUrlExtracted(videoUrl: String?, cardId: String?) {
                startVideoPlayback(cardId, videoUrl, Media.ONLINE_URL)
            }

            override fun onExtractionFailed() {
                if (EdDataConstant.hasLoadedSettings) {
                    // Logged only once the app settings have loaded.
                    Timber.e("inside onVideoExtractionFailure()")
                }
                showThumbnail()
            }

        })
    }

    /**
     * Extracts video from the given card's YouTube URL.
     *
     * @param card that needs to be played
     */
    private fun extractVideoWithContext(card: Card) {
        // Same flow as the Vimeo path, but YouTube extraction also takes the context.
        videoExtractionUtil?.startYouTubeExtraction(context, card, object : VideoExtractionUtil.OnVideoExtractionListener {
            override fun onUrlExtracted(videoUrl: String?, cardId: String?) {
                startVideoPlayback(cardId, videoUrl, Media.ONLINE_URL)
            }

            override fun onExtractionFailed() {
                if (EdDataConstant.hasLoadedSettings) {
                    Timber.e("inside onVideoExtractionFailure()")
                }
                showThumbnail()
            }

        })
    }

    /**
     * Opens card in video navigator.
     *
     * @param card that needs to be viewed
     */
    private fun openVideoNavigator(card: Card?) {
        // Needs a connection; without one, the no-internet snackbar shows instead. The visit is
        // recorded and the rating state updated before the navigator opens, starting at position
        // 0.
        if (SystemUtil.hasInternetConnection(context)) {
            isCardVisited = true
            updateRatingState()
            VideoNavigator.playCardVideo(context, card, 0, user, sessionManagerService, true)
        } else {
            onNoNetwork()
        }
    }

    /**
     * Stops the playback of currently playing video if any is playing.
     */
    private fun stopPlayback() {
        // Only an active player is stopped and released. Clearing the reference makes the next
        // startVideoPlayback build a new controller.
        if (isPlayerActive) {
            mediaController?.stop()
            mediaController?.release()
            mediaController = null
            isPlayerActive = false
        }
    }

    /**
     * Posts mark incomplete event for this card to the pathway activity.
     */
    private fun postMarkIncompleteEvent() {
        val markIncompletePathwayEvent = MarkAsIncompletePathwayEvent()
        markIncompletePathwayEvent.markedIncomplete = true
        // Posted on the default bus with markedIncomplete set to true.
        EventBus.getDefault().post(markIncompletePathwayEvent)

    }

    /**
     * Posts update card event
     *
     */
    private fun postUpdateCardEvent(card: Card) {
        // The card goes out with bookmarked set to true and no update state.
        var cardEvent = UpdateCardEvent()
        cardEvent.card = card
        cardEvent.bookmarked = true
        // cardId holds a fixed screen tag, not the card's own id.
        cardEvent.cardId = "video_detail_screen"
        EventBus.getDefault().post(cardEvent)
    }

    /**
     * Post for realtime update on Standalone page
     *
     * @param card        data which need update for real time.
     * @param updateState UpdateCardEvent.CardUpdateState return the card complete, start, promote, delete
     */
    private fun postCardUpdate(card: Card, updateState: UpdateCardEvent.CardUpdateState?) {
        // A null updateState marks a general change; other states name the specific change, such
        // as CARD_STARTED_EVENT or DELETE_EVENT.
        val cardEvent = UpdateCardEvent()
        cardEvent.card = card
        cardEvent.cardId = "video_detail_screen"
        cardEvent.updateState = updateState
        EventBus.getDefault().post(cardEvent)
    }

    /**
     * Post for realtime update on Pathway page for Sub card complete
     *
     * @param card               object complete Sub card
     * @param markAsComplete
     * @param updateState
     */
    private fun postSubCardCompleteEvent(card: Card, markAsComplete: MarkAsComplete?, updateState: UpdateCardEvent.CardUpdateState?) {
        // Carries both completion lists from the response. userId is set to the parent card's id,
        // or null when there is no parent card.
        val cardEvent = UpdateCardEvent()
        cardEvent.card = card
        cardEvent.pathwayCompletions = markAsComplete?.pathwayCompletion
        cardEvent.journeyCompletion = markAsComplete?.journeyCompletion
        cardEvent.userId = parentCard?.id
        cardEvent.cardId = "video_detail_screen"
        cardEvent.updateState = updateState
        EventBus.getDefault().post(cardEvent)
    }

    private fun showRatingIfEligible() {
        // All four checks must pass: the card was visited, it is the host's current page, the
        // fragment is visible, and canRateCard allows it.
        if (isCardVisited && CardDetailUtil.isCurrentCardInConsumption(context, cardIndexPosition) && userVisibleHint && canRateCard()) {
            contentRatingFragment?.requestMarkAsComplete(card)
        }
    }

    @SuppressLint("SourceLockedOrientationActivity")
    fun exitFullScreen() {
        mTvVideoTitle.visibility = View.VISIBLE

        activity?.window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
        (activity as? AppCompatActivity)?.supportActionBar?.show()
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        isFullScreen = false
        updateCardViewsForFullScreen(isFullScreen)
    }

    fun isInFullScreen(): Boolean {
        // Read by the host activity, which can call exitFullScreen when this returns true.
        return isFullScreen
    }

    @OnClick(R.id.appCompatImageView_videoDetailV2_videoPlayIcon)
    fun onVideoPlayIconClick() {
        openVideoNavigator(card)
    }

    private fun updateCardViewsForFullScreen(isFullScreen: Boolean) {
        // Turns off pager swiping while in full screen, so the host cannot change cards then.
        if(context is PathwayConsumptionV2Activity) {
            (context as PathwayConsumptionV2Activity).setPagingEnabled2(!isFullScreen)
        } else if (context is JourneyConsumptionV2Activity) {
            (context as JourneyConsumptionV2Activity).setViewPagerSwipeEnabled(!isFullScreen)
        }
    }

    private fun updateCardViews() {
        /* Store card object to local for null safety avoiding unnecessary calls to card object. */
        val localCard = card

        // Checks run in order and each one returns early: not authorized, then paid, then pathway
        // or journey lock, and for a standalone card all overlays are hidden. A null card changes
        // nothing.
        if (localCard != null) {

            /* Track the card view if the card is accessible. */
            if ((isFromPathwayOrJourney && CardDetailUtil.isCurrentCardInConsumption(context, cardIndexPosition)) || isStandalone) {
                onDeleteRequested()
            }

            // An unauthorized card shows the private-or-lock container with the not-authorized
            // message and stops here.
            if (CardDetailUtil.isNotAuthorizedCard(getContext(), localCard, parentCard, isFromPathwayOrJourney)) {
                privateOrLockContainer.visibility = View.VISIBLE
                lockContainerV2.visibility = View.GONE
                privateOrLockMessageTV.text = notAuthorizedCardMessage
                return
            }

            // A paid card hides both lock containers and shows the buy-now UI with a theme-tinted
            // button.
            if (PresentationUtility.requiresPurchase(localCard, organization, user)) {
                privateOrLockContainer.visibility = View.GONE
                lockContainerV2.visibility = View.GONE
                buyNowBtn.apply {
                    background = DrawableUtil.applyThemeTint(drawableButtonBackground, mColorActive)
                }

                AdapterItemCommonMethod.handlePaidContent(context, buyNowUIContainer, paymentRequestProgressBar, buyNowBtn, localCard, organization, null, null, user)
                return
            }
            // Inside a pathway or journey, buy-now is always hidden and the method returns after
            // choosing between the lock overlay and the normal content.
            if (isFromPathwayOrJourney) {
                buyNowUIContainer.visibility = View.GONE

                // When canShowCard returns true, the lock container is shown and refresh is
                // disabled.
                if (CardDetailUtil.canShowCard(context, localCard, cardIndexPosition, user)) {
                    lockContainerV2.visibility = View.VISIBLE
                    privateOrLockContainer.visibility = View.GONE
                    // The empty click handler takes in taps on the lock container so they do
                    // nothing.
                    lockContainerV2.setOnClickListener { onEmptyClick(it) }
                    mSwipeRefreshLayout.isEnabled = (false)
                } else {
                    // A journey host decides whether its weekly or progressive view covers the
                    // card. The callback runs when that view is hidden and applies the canShowCard
                    // rule again.
                    if (context is JourneyConsumptionV2Activity) {
                        (context as JourneyConsumptionV2Activity).updateWeeklyOrProgressiveView(privateOrLockContainer, localCard,
                                object : WeeklyAndProgressViewCallBack {
                                    override fun onWeeklyOrProgressiveViewVisibilityChanged(isWeeklyOrProgressiveViewVisible: Boolean) {
                                        if (!isWeeklyOrProgressiveViewVisible) {
                                            if (CardDetailUtil.canShowCard(context, localCard, cardIndexPosition, user)) {
                                                privateOrLockContainer.visibility = View.VISIBLE
                                                lockContainerV2.visibility = View.GONE
                                                privateOrLockMessageTV.setText(lockedContentMessage)

                                            } else {
                                                showRatingIfEligible()
                                                privateOrLockContainer.visibility = View.GONE
                                                lockContainerV2.visibility = View.GONE
                                                buyNowUIContainer.visibility = View.GONE
                                            }
                                        }
                                    }
                                }, privateOrLockMessageTV,
                                privateOrLockMessageSubTitleTV,
                                mSwipeRefreshLayout)
                    } else {
                        // Outside a journey host, the card shows normally: a rating prompt when
                        // eligible, all overlays hidden and refresh on.
                        showRatingIfEligible()
                        privateOrLockContainer.visibility = View.GONE
                        lockContainerV2.visibility = View.GONE
                        buyNowUIContainer.visibility = View.GONE
                        mSwipeRefreshLayout.isEnabled = (true)
                    }
                }
                return
            }

            // A standalone card that is neither unauthorized nor paid shows with no overlay.
            privateOrLockContainer.visibility = View.GONE
            lockContainerV2.visibility = View.GONE
            buyNowUIContainer.visibility = View.GONE
        }
    }

    private fun onEmptyClick(view: View) {
        //doNothing //to handle on click of locked content message
    }

    private fun setupToolbar() {
        // The author header shows only inside a pathway or journey; CardDetailUtil fills it and
        // takes a callback for author and profile taps.
        if (isFromPathwayOrJourney) {
            authorViewContainer.visibility = View.VISIBLE
            CardDetailUtil.bindCardAuthor(context, card, organization, user,
                    ivAuthorImage, groupDrawableIconContainer, tvAuthorName, tvAuthorJobTitle,
                    ivSuspendedIcon, ivDrawableIcon, tvDrawableIconText, object : CardDetailUtil.ToolbarCallback {
                override fun getAuthorClickListener(context: Context?, author: User): UserOnClickListener {
                    // Builds the click listener for the card author, using the session and the
                    // logged-in user.
                    return UserOnClickListener(context, sessionManagerService, author, user, null)
                }

                override fun onProfileClick() {
                    BaseNavigator.openProfileV5(context)
                }

            }, ivPrivateLockIcon)
        } else {
            authorViewContainer.visibility = View.GONE
        }
    }

    private fun refreshViews() {
        // Reads the field once so a concurrent replacement cannot change the card halfway through.
        // Rebinds title, banner, the child fragments and the assigned info, and does nothing for a
        // null card.
        val card = card

        if (card != null) {
            CardDetailUtil.setCardTitle(context, card, mTvVideoTitle, user?.organizationId ?: 0)

            CardDetailUtil.setBannerImage(mIvVideoImage, mIvVideoBlurImage, context, this.card, user, mVideoPlaceholderImage)

            contentRatingFragment?.bindCard(card)

            commentListFragment?.setCard(card)

            footerFragment?.bindCard(card)

            updateAssignedInfo(card, user, context)
        }
    }

    private fun setupPlayerControls() {
        // The video is scaled to fit the player with no cropping.
        mPlayerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT

        val controller = mPlayerView.findViewById<PlayerControlView>(R.id.exo_controller)

        // Fast-forward and rewind each move by 10000 ms, which is 10 seconds.
        controller.setFastForwardIncrementMs(10000)
        controller.setRewindIncrementMs(10000)

        val fullscreenImageView = controller.findViewById<ImageView>(R.id.exo_full_screen)

        val closeImageButton = controller.findViewById<ImageButton>(R.id.exo_close)

        // The full-screen button toggles between the two modes. It swaps its icon and shows the
        // close button only while in full screen.
        fullscreenImageView.setOnClickListener {
            if (isFullScreen) {
                closeImageButton.hide()
                fullscreenImageView.setImageResource(R.drawable.ic_controller_full_screen)
                exitFullScreen()
            } else {
                closeImageButton.show()
                // Scrolls to the top first so the player is in view before the switch to
                // landscape.
                mNestedScrollView.post { mNestedScrollView.fullScroll(View.FOCUS_UP) }
                fullscreenImageView.setImageResource(R.drawable.ic_controller_full_screen_exit)
                enterFullScreen()
            }
        }

        // The close button's first state follows isFullScreen, which can still be true when the
        // view is created again.
        if (isFullScreen) {
            closeImageButton.show()
        } else {
            closeImageButton.hide()
        }

        // The close button always leaves full screen and resets the full-screen icon.
        closeImageButton.setOnClickListener {
            closeImageButton.hide()
            fullscreenImageView.setImageResource(R.drawable.ic_controller_full_screen)
            exitFullScreen()
        }
    }

    private fun setupSwipeRefresh() {
        mSwipeRefreshLayout.setColorSchemeColors(activeColor)

        // With a connection, view tracking is marked pending again, a forced reload starts, and
        // comments reload; onCardLoaded later stops the spinner. Without one, the snackbar shows
        // and the spinner stops at once.
        mSwipeRefreshLayout.setOnRefreshListener {
            if (SystemUtil.hasInternetConnection(context)) {
                isViewTrackPending = true
                isForceRefresh = true
                onDismissAssignmentRequested()

                commentListFragment?.reloadComments()
            } else {
                onNoNetwork()
                finishRefresh()
            }
        }
    }


    /**
     * Adjusts the layout for landscape and portrait orientation.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        // Runs only when the host handles orientation changes itself; otherwise the fragment is
        // recreated. Landscape makes the player fill the screen height and hides the footer,
        // scrolling, refresh and author header. Portrait restores all of them.
        super.onConfigurationChanged(newConfig)

        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            mSwipeRefreshLayout.isEnabled = false
            mNestedScrollView.setEnableScrolling(false)
            mCommentFooterContainer.visibility = View.GONE
            val layoutParams = mVideoPlayerContainer.layoutParams
            layoutParams.width = ConstraintLayout.LayoutParams.MATCH_PARENT
            layoutParams.height = screenHeight
            mMainContainer.setPadding(0, 0, 0, 0)
            mNestedScrollView.setPadding(0, 0, 0, 0)
            authorViewContainer.visibility = View.GONE
        } else {
            mSwipeRefreshLayout.isEnabled = true
            mNestedScrollView.setEnableScrolling(true)
            mCommentFooterContainer.visibility = View.VISIBLE
            AdapterItemCommonMethod.setLayoutParamsByAspectRatio(context, mVideoPlayerContainer, mVideoViewAspectRatio)
            mMainContainer.setPadding(0, mDimen16Dp, 0, mDimen16Dp)
            mNestedScrollView.setPadding(0, 0, 0, mDimen48Dp)
            // The author header comes back only where setupToolbar shows it, which is inside a
            // pathway or journey.
            if (isFromPathwayOrJourney) {
                authorViewContainer.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Called when the fragment is created.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        context = activity
        // The host must be an Activity that implements DetailCardCommonParamListener; both casts
        // throw otherwise.
        activityWindow = (context as Activity).window
        paramListener = context as DetailCardCommonParamListener
        user = paramListener?.getUser()
        organization = paramListener?.getOrganization()
        sessionManagerService = paramListener?.getSessionManagerService()
        screenType = paramListener?.getCardId()
        // Color.parseColor throws IllegalArgumentException if the stored color string cannot be
        // parsed.
        activeColor = Color.parseColor(PresentationUtility.getOrgPrimaryColorPref(context, user?.organizationId
                ?: 0))
        if (isFromPathwayOrJourney) {
            // The parent card is read only inside a pathway or journey; for a standalone card it
            // stays null.
            parentCard = paramListener?.getCard()
        }
    }

    /**
     * Called to have the fragment instantiate its user interface view.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        videoCardView = inflater.inflate(R.layout.fragment_video_detail_v2, container, false)

        // Binding must come first, because every setup call below uses the bound views.
        unbinder = ButterKnife.bind(this, videoCardView!!)

        setupSwipeRefresh()

        setupPlayer()

        setupToolbar()

        // The child fragments are looked up before updateCardViews, because its rating prompt goes
        // through contentRatingFragment.
        bindChildFragments()

        updateCardViews()

        return videoCardView
    }

    /**
     * Called when the view previously created by [onCreateView]
     * has been detached from the fragment.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        // Teardown: stop the player, end offline and extraction work, unsubscribe the presenter,
        // leave the event bus and clear the screen flag. Views are unbound last, because the
        // earlier steps may still touch them.
        stopPlayback()

        offlineAccessHelper?.clearSubscriptions()

        videoExtractionUtil?.cancelExtraction()

        if (hasPresenter()) {
            mVideoDetailPresenter.unsubscribeAll()
        }

        if (this::mEventBus.isInitialized && mEventBus.isRegistered(this)) {
            mEventBus.unregister(this)
        }

        activityWindow?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        unbinder?.unbind()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Which injection component is used depends on the host type. Pathway and journey hosts
        // also get the consumption listener, keyed by card id. Any other host leaves injection
        // undone, so hasPresenter returns false and presenter calls are skipped.
        if (context is VideoDetailV2Activity) {
            findComponent(VideoDetailV2Component::class.java)?.injectVideoDetailV2Fragment(this)
        } else if (context is PathwayConsumptionV2Activity) {
            findComponent(PathwayJourneyConsumptionV2Component::class.java)?.injectVideoDetailV2Fragment(this)
            (context as PathwayConsumptionV2Activity)
                    .registerListener(consumptionActivityListener, card?.id)
        } else if (context is JourneyConsumptionV2Activity) {
            findComponent(PathwayJourneyConsumptionV2Component::class.java)?.injectVideoDetailV2Fragment(this)
            (context as JourneyConsumptionV2Activity)
                    .registerConsumptionListener(consumptionActivityListener, card?.id)

        }

        if (hasPresenter()) {
            // The view is attached before any call below can reach the presenter.
            mVideoDetailPresenter.setView(this)
        }

        refreshViews()

        // Track the card view if the card is accessible.
        if ((isFromPathwayOrJourney && CardDetailUtil.isCurrentCardInConsumption(context, cardIndexPosition)) || isStandalone) {
            onDeleteRequested()
        }

        // A standalone card is always reloaded from the network once. isForceRefresh is true only
        // for the duration of the call that starts the load.
        if (!isFromPathwayOrJourney) {
            isForceRefresh = true
            onDismissAssignmentRequested()
            isForceRefresh = false
        }

        // Starts video loading as soon as the card exists; startVideoPlayback still waits until
        // the page is visible.
        card?.let { loadVideoForCard(it) }
    }

    /**
     * Called when the Fragment is visible to the user.  This is generally
     * tied to [Activity.onStart] of the containing
     * Activity's lifecycle.
     */
    override fun onStart() {
        super.onStart()

        if (this::mEventBus.isInitialized && !mEventBus.isRegistered(this)) {
            // Registers with priority 10 on the greenrobot bus, where higher-priority subscribers
            // receive events first. The isRegistered check stops a second registration when
            // onStart runs again.
            mEventBus.register(this, 10)
        }
    }

    /**
     * Called when the Fragment is no longer resumed.  This is generally
     * tied to [Activity.onPause] of the containing
     * Activity's lifecycle.
     */
    override fun onPause() {
        super.onPause()

        // Only pauses; the controller is kept so playback can go on. Release happens in
        // setUserVisibleHint and onDestroyView.
        if (isPlayerActive) {
            mediaController?.pause()
        }
    }

    /**
     * Sets whether a fragment is currently visible to the user.
     * Defaults to true. This method may be invoked before the Fragment is created.
     * Authors can use this to defer expensive work prior to being created and
     * displayed on-screen the first time.
     *
     * @param isVisibleToUser true if this fragment's UI is currently visible to the user (default),
     * false if it is not.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)

        // The pager may call this before the view exists, so UI work also requires a created view
        // and a resumed fragment.
        isUserVisible = isVisibleToUser

        // Becoming visible recomputes the overlays and starts the video. Becoming hidden with an
        // active player brings back the thumbnail and releases the player.
        if (isVisibleToUser && hasVideoCardView() && isResumed) {
            updateCardViews()
            card?.let { loadVideoForCard(it) }
        } else if (isPlayerActive) {
            mVideoThumbnailGroup.visibility = View.VISIBLE
            showThumbnail()
            stopPlayback()
        }
    }

    fun updateRatingState() {
        // Does nothing until the card has been visited. Then it either asks for mark-as-complete
        // or only marks the link as visited in the rating fragment.
        if (isCardVisited) {
            if (canRateCard()) {
                contentRatingFragment?.requestMarkAsComplete(card)
            } else {
                contentRatingFragment?.updateLinkVisited(isCardVisited)
            }
        }
    }

    /**
     * Called when any cardUpdateEvent is posted
     * to change the card that this fragment is bound to.
     *
     * @param updateCardEvent
     */
    fun onEventMainThread(updateCardEvent: UpdateCardEvent?) {
        // Only events about the bound card are applied. The card is replaced, shared with the
        // host, cached and rebound, and nothing is broadcast again.
        val updatedCard = updateCardEvent?.card
        if (updatedCard != null && updatedCard.id == card?.id) {
            card = updatedCard
            paramListener?.setCurrentCard(updatedCard)
            updateCardInCache(updatedCard)
            refreshViews()
        }
    }

    /**
     * Called when any CardVisitedEvent is posted
     * to handle the event.
     *
     * @param cardVisitedEvent
     */
    fun onEventMainThread(cardVisitedEvent: CardVisitedEvent?) {
        val localCard = card
        // Ignores null events and events for other cards. The visited flag is taken from the event
        // and may become false.
        if (cardVisitedEvent != null && localCard != null && localCard.id == cardVisitedEvent.cardId) {
            isCardVisited = cardVisitedEvent.isUserVisitedCard
            // A visited, rateable card asks for mark-as-complete; otherwise the rating fragment
            // only gets the visited state.
            if (isCardVisited && canRateCard()) {
                contentRatingFragment?.requestMarkAsComplete(localCard)
            } else {
                contentRatingFragment?.updateLinkVisited(isCardVisited)
            }
        }
    }
}
