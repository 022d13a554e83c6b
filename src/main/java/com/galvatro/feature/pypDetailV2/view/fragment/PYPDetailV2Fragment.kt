/*
 * Shows one card's recorded video with its rating, comment and footer sections, either in its own
 * detail activity or as a page inside pathway or journey consumption; newInstance sets
 * isFromPathway and isStandalone to pick the mode. onCreate reads user, organization and session
 * from the host, onCreateView binds views and child fragments, and onActivityCreated injects the
 * presenter from the host's component, binds the card, starts autoplay and sends the one-time view
 * status. Presenter callbacks replace the shared card field, write it to the session cache and
 * post UpdateCardEvent on the default EventBus, and matching events from elsewhere rebind the
 * card. Playback and full-screen mode also drive window flags, system bars and whether the host
 * pager can swipe.
 */
package com.galvatro.feature.pypDetailV2.view.fragment

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowInsets
import android.view.WindowInsetsController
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
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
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
import com.galvatro.feature.card.view.fragment.CardContentRatingContainerFragment
import com.galvatro.feature.card.view.fragment.CardDetailBaseFragment
import com.galvatro.feature.card.view.fragment.CardDetailCommentListFragment
import com.galvatro.feature.card.view.fragment.CardDetailFooterFragment
import com.galvatro.feature.journeyConsumptionV2.JourneyConsumptionV2Activity
import com.galvatro.feature.offlineAccess.helper.OfflineAccessHelper
import com.galvatro.feature.pathwayConsumptionV2.ConsumptionActivityListener
import com.galvatro.feature.pathwayConsumptionV2.PathwayConsumptionV2Activity
import com.galvatro.feature.pathwayConsumptionV2.PathwayJourneyConsumptionV2Component
import com.galvatro.feature.pathwayDetailV2.listener.DetailCardCommonParamListener
import com.galvatro.feature.pypDetailV2.di.component.PYPDetailV2Component
import com.galvatro.feature.pypDetailV2.presenter.PYPDetailV2Presenter
import com.galvatro.feature.pypDetailV2.view.activity.PYPDetailV2Activity
import com.galvatro.feature.user.listener.UserOnClickListener
import com.galvatro.navigator.BaseNavigator
import com.galvatro.service.GalvaTroAnalyticsService
import com.galvatro.util.ActionBarUtil
import com.galvatro.util.CardDetailUtil
import com.galvatro.util.CardTypeUtil
import com.galvatro.util.CleverTapUtil
import com.galvatro.util.DialogBuilderUtil
import com.galvatro.util.DrawableUtil
import com.galvatro.util.OrganizationUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.SnackBarUtil
import com.galvatro.util.SystemUtil
import com.galvatro.util.VideoUtil
import com.galvatro.util.customviews.LockableNestedScrollView
import com.galvatro.util.kotlinExtensions.hide
import com.galvatro.util.kotlinExtensions.isNotEmptyString
import com.galvatro.util.kotlinExtensions.show
import com.galvatro.view.CustomBottomSheetDialog
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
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

/**
 * Receives presenter results through CardDetailCommonView and requests from the rating, comment
 * and footer child fragments through their listener interfaces. Several overrides do something
 * other than their names suggest, so check each body before wiring new calls to it. State lives in
 * private fields; newInstance sets card, mode and index before the fragment is attached, and later
 * steps read them without further checks.
 */
class PYPDetailV2Fragment : CardDetailBaseFragment(),
    CardContentRatingContainerFragment.CardContentRatingContainerFragmentListener,
    CardDetailCommentListFragment.CardDetailCommentListFragmentListener,
    CardDetailFooterFragment.CardFooterFragmentListener,
    CardDetailCommonView {

    @BindView(R.id.playerView_pypDetailV2_videoView)
    lateinit var mPlayerView: PlayerView

    @BindView(R.id.coordinatorLayout_pypDetailV2)
    lateinit var mCoordinatorLayout: CoordinatorLayout

    @BindView(R.id.nestedScrollView_pypDetailV2)
    lateinit var mNestedScrollView: LockableNestedScrollView
    /**
     * ButterKnife binding made in onCreateView and released in onDestroyView; it stays null if no
     * view was ever created.
     */
    private var unbinder: Unbinder? = null
    /**
     * Root view from onCreateView; isViewCreated tests whether it is initialized, so
     * setUserVisibleHint does not touch views that are not bound yet.
     */
    private lateinit var mPYPCardView: View

    @BindView(R.id.swipeRefreshLayout_pypDetailV2)
    lateinit var mSwipeRefreshLayout: SwipeRefreshLayout

    @BindView(R.id.constraintLayout_pypDetailV2_mainContainer)
    lateinit var mMainContainer: ConstraintLayout
    /**
     * Host activity window taken in onCreate; the keep-screen-on flag is added and cleared on it
     * as playback starts, pauses, ends or the view is destroyed.
     */
    private var window: Window? = null
    /**
     * Last value given to setUserVisibleHint; onCardLoadError shows its message only while this is
     * true, so pages hidden in a pager stay quiet.
     */
    private var isUserVisible = false
    /**
     * Set when playback reaches STARTED or a CardVisitedEvent for this card arrives;
     * updateRatingVisibility does nothing until it is true.
     */
    private var isUserVisitedCard = false
    /**
     * Host activity; steps cast it to Activity, to one of the consumption activities or to
     * DetailCardCommonParamListener depending on what they need.
     */
    private var context: Context? = null
    /**
     * user, organization and sessionManager come from the host listener in onCreate and stay null
     * when the host does not implement it; ids then fall back to 0 wherever they are passed on.
     */
    private var user: User? = null
    private var organization: Organization? = null
    /**
     * Card being shown. newInstance sets it, and presenter results, posted comments and matching
     * UpdateCardEvents replace it; most steps do nothing while it is null.
     */
    private var card: Card? = null
    /**
     * Card that contains this one, taken from the host only in pathway mode; used for
     * authorization, the completion rule in canRate and the parent id in sub-card events.
     */
    private var parentCard: Card? = null
    /**
     * Compared with the USER_ASSIGNMENT screen type in onPromoteRequested and handed to the bottom
     * sheet.
     */
    private var sourceScreen: String? = null
    private var sessionManager: SessionManagerService? = null
    /**
     * True while a pull-to-refresh or the initial standalone load is running; loadCard receives
     * it, and onCardLoaded re-runs refreshCardViews only when it is still true.
     */
    private var isRefreshing = false
    /**
     * Set by newInstance before attachment; onCreate reads it to decide whether to fetch
     * parentCard, so changing it later does not fetch the parent.
     */
    private var isFromPathway = false
    /**
     * Always the opposite of isFromPathway, as newInstance sets both from one argument.
     */
    private var isStandalone = false
    /**
     * Gate that lets onDeleteRequested send the view status once per load. Example: the first call
     * sends it and clears the flag, a later onCardLoaded finds it false and sends nothing, and a
     * pull-to-refresh sets it true again so the next load sends once more.
     */
    private var isViewTrackPending = true
    /**
     * Position of this card in the consumption list, -1 unless newInstance gives one; passed to
     * isCurrentCardInConsumption and canShowCard.
     */
    private var cardIndexPosition = -1

    /**
     * Restored as top and bottom padding of the main container when leaving full screen;
     * enterFullScreen sets that padding to 0.
     */
    @JvmField
    @BindDimen(R.dimen.dimen_16dp)
    var mDimen16Dp: Int = 0

    /**
     * Restored as bottom padding of the scroll view when leaving full screen.
     */
    @JvmField
    @BindDimen(R.dimen.dimen_48dp)
    var mDimen48Dp: Int = 0

    /**
     * Ratio string passed to setLayoutParamsByAspectRatio for the player container, both at setup
     * and when leaving full screen, so the container returns to the same size.
     */
    @BindString(R.string.aspect_ratio_1_1)
    lateinit var mAspectRatioForPYP: String

    /**
     * Organization primary color parsed in onCreate; it tints the refresh spinner and the video
     * loader, so onCreate must run before onCreateView reads it.
     */
    private var themeColor: Int = 0

    //Video Playback related
    private var isVideoActive = false
    /**
     * True between enterFullScreen and exitFullScreen; decides what the full-screen button does
     * and whether the close button shows.
     */
    private var isFullScreen = false

    /**
     * Injected in onActivityCreated only for the three known host activities; calls that can run
     * without injection check hasPresenter first.
     */
    @Inject
    lateinit var mPYPDetailPresenter: PYPDetailV2Presenter
    /**
     * Created in setupMediaViews, set to null by releaseMedia, and created again by playVideo when
     * playback is prepared after a release.
     */
    private var mediaController: MediaController? = null
    /**
     * Reports whether the card's video is downloaded; built in setupMediaViews with the user's
     * uid, or 0 when there is no user.
     */
    private var offlineAccessHelper: OfflineAccessHelper? = null

    /**
     * Host activity when it implements DetailCardCommonParamListener; it supplies the initial data
     * and receives setCurrentCard and refreshView calls.
     */
    private var paramListener: DetailCardCommonParamListener? = null

    /**
     * Child fragments found in bindChildFragments; each call on them uses a safe call, so a
     * missing comment list or footer just skips that update.
     */
    private var ratingContainerFragment: CardContentRatingContainerFragment? = null
    private var commentListFragment: CardDetailCommentListFragment? = null
    private var footerFragment: CardDetailFooterFragment? = null

    @Inject
    lateinit var mGalvaTroAnalyticsService: GalvaTroAnalyticsService

    /**
     * Bus this fragment subscribes on, registered in onStart and unregistered in onDestroyView.
     * The fragment's own posts go to EventBus.getDefault().
     */
    @Inject
    lateinit var mEventBus: EventBus

    @BindView(R.id.appCompatTextView_pypDetailV2_title)
    lateinit var mTvPYPTitle: AppCompatTextView

    @BindView(R.id.materialCardView_pypDetailV2_playerViewContainer)
    lateinit var mVideoPlayerContainer: MaterialCardView

    @BindView(R.id.frameLayout_pypDetailV2_cardDetailFooterContainer)
    lateinit var mFooterLayout: FrameLayout

    @BindView(R.id.appCompatImageView_pypDetailV2_videoImage)
    lateinit var mIvVideoImage: AppCompatImageView

    @BindView(R.id.appCompatImageView_pypDetailV2_videoBlurImage)
    lateinit var mIvVideoBlurImage: AppCompatImageView

    @BindView(R.id.appCompatImageView_pypDetailV2_videoPlayIcon)
    lateinit var mIvVideoPlayIcon: AppCompatImageView

    @BindView(R.id.progressBar_pypDetailV2_videoLoader)
    lateinit var mPbVideoLoader: ProgressBar

    /**
     * Fallback image given to setBannerImage when the banner cannot be shown.
     */
    @BindDrawable(R.drawable.ic_video_placeholder)
    lateinit var mVideoPlaceholder: Drawable

    /**
     * Thumbnail views, hidden when playback reaches STARTED and shown again when the page stops
     * being visible during playback.
     */
    @BindView(R.id.group_pypDetailV2_videoThumbnail)
    lateinit var mVideoThumbnailGroup: Group

    /**
     * Shown when the card has no HLS recording location to open.
     */
    @BindString(R.string.video_resource_error_message)
    lateinit var mRecordingNotFoundError: String

    /**
     * Reads host data once per fragment instance. isFromPathway must already be set by
     * newInstance, because parentCard is taken from the host only in that mode.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        context = activity
        window = (context as Activity).window
        val currentContext = context
        if (currentContext is DetailCardCommonParamListener) {
            paramListener = currentContext
        }
        paramListener?.let {
            user = it.getUser()
            organization = it.getOrganization()
            sessionManager = it.getSessionManagerService()
            // The host's getCardId() carries its screen type.
            sourceScreen = it.getCardId()
            if (isFromPathway) {
                parentCard = it.getCard()
            }
        }
        // The organization's stored primary color string is parsed into an int. Example: a stored
        // value of "#FF0000" gives opaque red, which then tints the loader and refresh spinner.
        themeColor = Color.parseColor(PresentationUtility.getOrgPrimaryColorPref(context, user?.organizationId ?: 0))
    }

    /**
     * Order matters: views must be bound before any setup step touches them, setupMediaViews needs
     * themeColor and user from onCreate, and bindChildFragments must run before refreshCardViews,
     * which calls into the rating container.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mPYPCardView = inflater.inflate(R.layout.fragment_pyp_detail_v2, container, false)
        unbinder = ButterKnife.bind(this, mPYPCardView)
        setupRefresh()
        setupMediaViews()
        setupToolbar()
        bindChildFragments()
        refreshCardViews()
        return mPYPCardView
    }

    /**
     * Runs after onCreateView, so views and child fragments exist when injection, binding and
     * playback start here.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val currentContext = context
        if (currentContext is PYPDetailV2Activity) {
            getComponent(PYPDetailV2Component::class.java)?.injectPYPDetailV2Fragment(this)
        } else if (currentContext is PathwayConsumptionV2Activity) {
            // Registering with the card id lets the consumption host send this page's listener the
            // events for its card, such as next-card selection and completion.
            getComponent(PathwayJourneyConsumptionV2Component::class.java)?.injectPYPDetailV2Fragment(this)
            (context as PathwayConsumptionV2Activity).registerListener(consumptionActivityListener, card?.id)
        } else if (currentContext is JourneyConsumptionV2Activity) {
            getComponent(PathwayJourneyConsumptionV2Component::class.java)?.injectPYPDetailV2Fragment(this)
            (context as JourneyConsumptionV2Activity).registerConsumptionListener(consumptionActivityListener, card?.id)
        }
        // The presenter exists only if one of the branches above injected it; with any other host,
        // presenter calls are skipped.
        if (hasPresenter()) {
            mPYPDetailPresenter.setView(this)
        }
        bindCardData()
        handleVideoPlayback(card)
        // && binds tighter than ||, so a standalone instance always sends the view status, while a
        // pathway page sends it only when it is the card currently in consumption.
        if (isFromPathway && CardDetailUtil.isCurrentCardInConsumption(context, cardIndexPosition) || isStandalone) {
            onDeleteRequested()
        }
        if (!isFromPathway) {
            // The flag is raised only for the span of this call, so loadCard is told it is a
            // refresh; it is lowered again as soon as the call returns.
            isRefreshing = true
            onDismissAssignmentRequested()
            isRefreshing = false
        }
    }

    /**
     * Registration lasts until onDestroyView, so onStart may run again while still registered;
     * this EventBus throws on double registration, hence the check. The second argument is the
     * subscriber priority.
     */
    override fun onStart() {
        super.onStart()
        if (!mEventBus.isRegistered(this)) {
            mEventBus.register(this, 10)
        }
    }

    /**
     * Playback is only paused here; the controller is kept so playback can continue when the page
     * returns.
     */
    override fun onPause() {
        super.onPause()
        if (isVideoActive) {
            mediaController?.pause()
        }
    }

    /**
     * The presenter is unsubscribed before views are unbound so its callbacks do not reach unbound
     * views. The isInitialized check covers hosts where injection never happened.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        if (hasPresenter()) {
            mPYPDetailPresenter.unsubscribeAll()
        }
        releaseMedia()
        if (::mEventBus.isInitialized && mEventBus.isRegistered(this)) {
            mEventBus.unregister(this)
        }
        window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        unbinder?.unbind()
    }

    /**
     * Called by the host pager as pages change.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        isUserVisible = isVisibleToUser
        // All three conditions are needed because refreshCardViews and playback touch bound views;
        // the card is then re-evaluated for lock state and autoplay.
        if (isVisibleToUser && isViewCreated() && isResumed) {
            refreshCardViews()
            card?.let { handleVideoPlayback(it) }
        } else if (isVideoActive) {
            mVideoThumbnailGroup.visibility = View.VISIBLE
            showThumbnail()
            releaseMedia()
        }
    }

    /**
     * These overrides hand the host-provided fields to callers through the implemented interfaces.
     */
    override fun getUser(): User? = user

    override fun getOrganization(): Organization? = organization

    override fun getSessionManager(): SessionManagerService? = sessionManager

    override fun getSource(): String? = sourceScreen

    override fun getCard(): Card? = card

    /**
     * ButterKnife routes clicks on the view with this resource id to this method.
     */
    @OnClick(2131362131)
    fun onVideoPlayIconClick() {
        openRecordedVideo()
    }

    /**
     * Needs a network connection; with one, it opens the recording in the full video player, or
     * shows the not-found message when the card, stream, recording or HLS location is missing.
     */
    private fun openRecordedVideo() {
        if (SystemUtil.hasInternetConnection(context)) {
            card?.videoStream?.recording?.hlsLocation?.let { hlsLocation ->
                VideoUtil.startVideoPlayerActivity(getContext(), hlsLocation, card?.message, card!!.id, user)
            } ?: showMessage(mRecordingNotFoundError)
        } else {
            onNoNetwork()
        }
    }

    /**
     * Uses the banner helper only when the stream has a non-empty image url; otherwise both the
     * sharp and blurred views show the placeholder.
     */
    private fun updateVideoThumbnail(card: Card) {
        if (card.videoStream?.imageUrl.isNotEmptyString())
            CardDetailUtil.setBannerImage(
                mIvVideoImage,
                mIvVideoBlurImage,
                context,
                card,
                user,
                mVideoPlaceholder
            )
        else {
            mIvVideoImage.setImageResource(R.drawable.ic_video_placeholder)
            mIvVideoBlurImage.setImageResource(R.drawable.ic_video_placeholder)
        }
    }

    /**
     * Pushes the current card into the title, thumbnail, the three child fragments and the
     * assigned info; does nothing while card is null.
     */
    private fun bindCardData() {
        card?.let {
            CardDetailUtil.setCardTitle(context, it, mTvPYPTitle, user?.organizationId ?: 0)
            updateVideoThumbnail(it)
            ratingContainerFragment?.bindCard(it)
            commentListFragment?.setCard(it)
            footerFragment?.bindCard(it)
            updateAssignedInfo(it, user, context)
        }
    }

    /* **********************************************************************************************
   * * MediaController Preparation
   * *********************************************************************************************/
    private fun playVideo(videoUrl: String?, urlType: Int, cardId: String?) {
        // A page hidden in a pager never starts playback. The screen flag set below stays on until
        // the player pauses or ends, or until the view is destroyed.
        if (videoUrl.isNotEmptyString() && userVisibleHint) {
            window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            mIvVideoPlayIcon.visibility = View.GONE
            mPbVideoLoader.visibility = View.VISIBLE
            // Single-item playlist; urlType tells the controller whether url is an online stream
            // or a path on the device.
            val mediaList = mutableListOf<Media>()
            val media = Media()
            media.id = cardId
            media.url = videoUrl
            media.urlType = urlType
            media.type = Media.VIDEO_TYPE

            mediaList.add(media)
            // Null after releaseMedia, so a new controller is made when playback is prepared
            // again.
            if (mediaController == null) {
                mediaController = MediaController(context)
            }
            // The listener is attached before the list is prepared, so state changes from
            // preparation reach it.
            mediaController?.setEventListener(mVideoPlayEventListener)
            mediaController?.prepareMediaList(mediaList, true)
            mediaController?.attachView(mPlayerView)
            // isVideoActive controls pause in onPause and stop/release in releaseMedia. It is
            // reset to false after release.
            isVideoActive = true
        } else {
            // Reached when the url is empty or the page is hidden; the play icon shows so the user
            // can open the recording instead.
            showThumbnail()
        }
    }

    /**
     * Only media state changes are handled; the other callbacks are left empty.
     */
    private val mVideoPlayEventListener = object : MediaPlayerEventListener {
        override fun onPlaylistLoaded(mediaList: MutableList<Media>?, currentIndex: Int) {
        }

        override fun onDurationChanged(totalLength: Long) {
        }

        override fun onMediaStateChanged(state: Media.MediaState?, media: Media?) {
            // STARTED swaps the thumbnail for the player, marks the card visited so rating can
            // follow, and records a start event.
            if (Media.MediaState.STARTED == state) {
                mPlayerView.visibility = View.VISIBLE
                mVideoThumbnailGroup.visibility = View.GONE
                mPbVideoLoader.visibility = View.GONE
                isUserVisitedCard = true
                updateRatingVisibility()
                trackVideoEvent(media, true)
            } else if (Media.MediaState.PLAYING == state) {
                window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                isVideoActive = true
            } else if (Media.MediaState.ENDED == state) {
                window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                trackVideoEvent(media, false)
            } else if (Media.MediaState.PAUSED == state) {
                window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            }
        }

        override fun onMediaChanged(lastMediaId: String?, currentMedia: Media?, currentIndex: Int) {
        }

        override fun onLoadingChanged(isLoading: Boolean) {
        }

        override fun onError(message: String?) {
        }

        override fun onPositionChanged(position: Long) {
        }

        override fun onPlaybackSpeedChanged(playBackSpeed: Media.PlayBackSpeed?) {
        }
    }

    /**
     * Ignores a null media; isVideoStartedEvent is true from STARTED and false from ENDED.
     */
    private fun trackVideoEvent(media: Media?, isVideoStartedEvent: Boolean) {
        media?.let {
            CleverTapUtil.trackVideoPlayback(
                it.id,
                it.name,
                it.url,
                isVideoStartedEvent
            )
        }
    }

    /**
     * Sizes the player container by the ratio string, tints the indeterminate loader with the
     * theme color using SRC_ATOP, and creates the first controller and the download-status helper.
     */
    private fun setupMediaViews() {
        AdapterItemCommonMethod.setLayoutParamsByAspectRatio(context, mVideoPlayerContainer, mAspectRatioForPYP)
        mPbVideoLoader.indeterminateDrawable.colorFilter =
            BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                themeColor,
                BlendModeCompat.SRC_ATOP
            )
        mediaController = MediaController(context)
        setupPlayerControls()
        offlineAccessHelper = OfflineAccessHelper(context, user?.uid ?: 0)
    }

    /**
     * Player content fits inside its frame; controls live in the exo_controller view, which is
     * cast to PlayerControlView to reach its buttons.
     */
    private fun setupPlayerControls() {
        mPlayerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT
        val controllerView = mPlayerView.findViewById<View>(R.id.exo_controller)
        val playView = controllerView
                as com.google.android.exoplayer2.ui.PlayerControlView
        // Fast-forward and rewind both jump 10000 ms, that is 10 seconds.
        playView.setFastForwardIncrementMs(10000)
        playView.setRewindIncrementMs(10000)
        val imgFullScreen = playView.findViewById<ImageView>(R.id.exo_full_screen)
        val ibClose = playView.findViewById<ImageButton>(R.id.exo_close)
        // One button toggles both ways based on isFullScreen, swapping its own icon and the close
        // button's visibility.
        imgFullScreen.setOnClickListener {
            if (isFullScreen) {
                ibClose.hide()
                imgFullScreen.setImageResource(R.drawable.ic_controller_full_screen)
                exitFullScreen()
            } else {
                ibClose.show()
                // Posted so the scroll to the top runs after pending layout, keeping the player at
                // the top before it grows.
                mNestedScrollView.post { mNestedScrollView.fullScroll(View.FOCUS_UP) }
                imgFullScreen.setImageResource(R.drawable.ic_controller_full_screen_exit)
                enterFullScreen()
            }
        }

        // Matches the close button to the current mode, which can already be full screen if the
        // view is rebuilt while the field is still set.
        if (isFullScreen)
            ibClose.show()
        else
            ibClose.hide()
        // The close button only leaves full screen; it resets the toggle icon so the next press
        // enters again.
        ibClose.setOnClickListener {
            ibClose.hide()
            imgFullScreen.setImageResource(R.drawable.ic_controller_full_screen)
            exitFullScreen()
        }
    }

    /**
     * With a connection, a refresh re-arms view tracking, reloads the card through
     * onDismissAssignmentRequested and reloads comments; without one it shows the snackbar and
     * stops the spinner at once.
     */
    private fun setupRefresh() {
        mSwipeRefreshLayout.setColorSchemeColors(themeColor)
        mSwipeRefreshLayout.setOnRefreshListener {
            if (SystemUtil.hasInternetConnection(context)) {
                isViewTrackPending = true
                isRefreshing = true
                onDismissAssignmentRequested()
                commentListFragment?.reloadComments()
            } else {
                onNoNetwork()
                stopRefreshing()
            }
        }
    }

    /**
     * Clears both the spinner and the isRefreshing flag.
     */
    private fun stopRefreshing() {
        if (mSwipeRefreshLayout.isRefreshing) {
            mSwipeRefreshLayout.isRefreshing = false
        }
        isRefreshing = false
    }

    fun isFullScreen(): Boolean = isFullScreen

    // Height of the system navigation bar, 0 when no such dimension exists
    private val navigationBarHeight: Int
        get() {

            // The platform dimen is looked up by name; 0 means it is missing or there is no
            // context.
            val resId =
                getContext()?.resources?.getIdentifier("navigation_bar_height", "dimen", "android") ?: 0
            if (resId > 0) {
                return resources.getDimensionPixelSize(resId)
            }
            return 0
        }

    /**
     * Pixel height of the default display from its metrics; enterFullScreen adds the navigation
     * bar height to it.
     */
    private fun getScreenHeight(): Int {
        val displayMetrics = DisplayMetrics()
        (context as Activity).windowManager.defaultDisplay.getMetrics(displayMetrics)
        return displayMetrics.heightPixels
    }

    /**
     * Hides the title, status and navigation bars and the action bar, then stretches the player
     * over the whole screen and locks scrolling and paging.
     */
    private fun enterFullScreen() {
        // Hide UI and make fullscreen
        mTvPYPTitle.visibility = View.GONE
        ActionBarUtil.setStatusBar(activity, Color.TRANSPARENT)

        // API 30 and up use WindowInsetsController, older releases use immersive sticky flags; in
        // both, a swipe brings the bars back for a moment.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            activity?.window?.setDecorFitsSystemWindows(false)
            activity?.window?.insetsController?.let { windowInsetsController ->
                windowInsetsController.hide(
                    WindowInsets.Type.statusBars() or WindowInsets.Type.navigationBars()
                )
                windowInsetsController.systemBarsBehavior =
                    WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            }
        } else {
            activity?.window?.decorView?.apply {
                systemUiVisibility =
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN
            }
        }
        (activity as? AppCompatActivity)?.supportActionBar?.hide()

        // Refresh and scrolling are turned off so gestures on the player do not move the page
        // beneath it.
        mSwipeRefreshLayout.isEnabled = false
        mNestedScrollView.setEnableScrolling(false)
        mFooterLayout.visibility = View.GONE
        val playerLayoutParams = mVideoPlayerContainer.layoutParams
        playerLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        // Example: 1920 px from the display metrics plus a 126 px navigation bar gives a 2046 px
        // tall player; the existing params object is changed in place.
        playerLayoutParams.height = getScreenHeight() + navigationBarHeight
        mMainContainer.setPadding(0, 0, 0, 0)
        mNestedScrollView.setPadding(0, 0, 0, 0)
        authorViewContainer.visibility = View.GONE
        isFullScreen = true
        // Also turns off paging in a consumption host so swipes do not change pages while in full
        // screen.
        setFullScreenMode(true)
    }

    /**
     * Undoes enterFullScreen; the close button and the toggle both call it.
     */
    fun exitFullScreen() {
        // Show UI and exit the fullscreen mode
        mTvPYPTitle.visibility = View.VISIBLE
        // The legacy flags are reset, and on API 30+ the window fits the system bars again and
        // shows them.
        activity?.window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            activity?.window?.setDecorFitsSystemWindows(true)
            activity?.window?.insetsController?.show(
                WindowInsets.Type.statusBars() or WindowInsets.Type.navigationBars()
            )
        }
        (activity as? AppCompatActivity)?.supportActionBar?.show()

        mSwipeRefreshLayout.isEnabled = true
        mNestedScrollView.setEnableScrolling(true)
        mFooterLayout.visibility = View.VISIBLE

        // Restores the ratio-based size instead of the screen-sized height set on entry.
        AdapterItemCommonMethod.setLayoutParamsByAspectRatio(context, mVideoPlayerContainer, mAspectRatioForPYP)
        mMainContainer.setPadding(0, mDimen16Dp, 0, mDimen16Dp)
        mNestedScrollView.setPadding(0, 0, 0, mDimen48Dp)
        // The author header returns only in pathway mode, matching what setupToolbar shows.
        if (isFromPathway) {
            authorViewContainer.visibility = View.VISIBLE
        }
        isFullScreen = false
        setFullScreenMode(false)
    }

    /**
     * Registered with the consumption host in onActivityCreated.
     */
    private val consumptionActivityListener = object : ConsumptionActivityListener {
        override fun onCardSelected(nextCard: Card?) {
            // When the host selects the next card, the rating container is asked to request
            // completion with that card.
            ratingContainerFragment?.requestMarkAsComplete(nextCard)
        }

        // Shows the card options sheet; its callbacks route actions to the presenter or the rating
        // container, and the options this screen does not support do nothing.
        override fun onCompleted() {
            showCardBottomSheet(
                context,
                card,
                sourceScreen,
                user,
                organization,
                sessionManager,
                object : CustomBottomSheetDialog.OnBottomSheetItemClickListener {
                    override fun showErrorMessage(message: String) {
                        this@PYPDetailV2Fragment.showMessage(message)
                    }

                    override fun showMessage(message: String) {
                        this@PYPDetailV2Fragment.showMessage(message)
                    }

                    // Publishing and bookmarking return no Single here.
                    override fun publishCard(cardId: String): Single<*>? {
                        return null
                    }

                    override fun promoteCard(card: Card?) {
                        if (hasPresenter()) mPYPDetailPresenter.promoteCard(card)
                    }

                    override fun unpromoteCard(card: Card?) {
                        if (hasPresenter()) mPYPDetailPresenter.unPromoteCard(card)
                    }

                    // Asks for confirmation first; only the positive button makes the rating
                    // container request card data.
                    override fun markAsIncomplete(card: Card) {
                        val dialogListener =
                            DialogInterface.OnClickListener { dialogInterface, which ->
                                dialogInterface.dismiss()
                                when (which) {
                                    DialogInterface.BUTTON_POSITIVE -> {
                                        ratingContainerFragment?.requestCardData(card)
                                    }
                                }
                            }

                        DialogBuilderUtil.showAlertDialog(
                            context,
                            pleaseNoteStr,
                            markAsIncompleteMessageStr, confirmStr, cancelLabel,
                            dialogListener, null, true, 0
                        )
                    }

                    override fun deleteCard(card: Card?, deletedSuccessfulMessage: String) {
                        card?.let {
                            mPYPDetailPresenter.deleteCard(it.id, user?.uid ?: 0, false)
                        }
                    }

                    // Dismiss, featured toggle, interest removal and channel removal are no-ops on
                    // this screen.
                    override fun dismissCard(card: Card) {
                    }

                    override fun bookmarkCard(
                        card: Card,
                        isBookmark: Boolean
                    ): Single<*>? {
                        return null
                    }

                    override fun dismissAssignment(card: Card) {
                        if (hasPresenter()) mPYPDetailPresenter.dismissAssignment(
                            card,
                            user?.uid ?: 0
                        )
                    }

                    override fun dismissBottomSheet(customBottomSheetDialog: CustomBottomSheetDialog) {
                        customBottomSheetDialog.dismiss()
                    }

                    override fun toggleFeaturedCard(card: Card) {
                    }

                    override fun removeInterestTopic(card: Card?) {
                    }

                    override fun removeCardFromChannel(card: Card?) {
                    }
                })
        }
    }

    /**
     * Only the two consumption hosts have a pager to lock; other hosts are left as they are.
     */
    private fun setFullScreenMode(isFullScreen: Boolean) {
        context?.let {
            if (it is PathwayConsumptionV2Activity) {
                it.setPagingEnabled2(!isFullScreen)
            } else if (it is JourneyConsumptionV2Activity) {
                it.setViewPagerSwipeEnabled(!isFullScreen)
            }
        }
    }

    /**
     * The author header appears only in pathway mode; the callback opens a user profile for the
     * author or the current user's own profile.
     */
    private fun setupToolbar() {
        if (isFromPathway) {

            authorViewContainer.visibility = View.VISIBLE
            CardDetailUtil.bindCardAuthor(context, card, organization, user,
                ivAuthorImage, groupDrawableIconContainer, tvAuthorName, tvAuthorJobTitle, ivSuspendedIcon,
                ivDrawableIcon, tvDrawableIconText, object : CardDetailUtil.ToolbarCallback {
                    override fun getAuthorClickListener(context: Context?, author: User): UserOnClickListener {
                        return UserOnClickListener(context, sessionManager, author, user, null)
                    }

                    override fun onProfileClick() {
                        BaseNavigator.openProfileV5(context)
                    }
                }, ivPrivateLockIcon)

        } else {

            authorViewContainer.visibility = View.GONE
        }

    }

    /**
     * Presenter result for loadCard.
     */
    override fun onCardLoaded(card: Card?) {
        card?.let {
            // The loaded card replaces the old one but keeps its startDate, which the load result
            // does not supply.
            it.startDate = this.card?.startDate
            this.card = it
            bindCardData()
            updateCardIntoCache(it)
            postCardUpdateEvent(it, null)
            // On a refresh the lock and purchase state is evaluated again for the new card.
            if (isRefreshing) {
                refreshCardViews()
            }
        }

        isRefreshing = false
        stopRefreshing()
        // Runs even when the card is null, so the view status is sent once per load if still
        // pending.
        onDeleteRequested()
    }

    /**
     * Asks the presenter to un-promote the given card.
     */
    override fun onCardUpdated2(card: Card?) {
        if (hasPresenter())
            mPYPDetailPresenter.unPromoteCard(card)
    }

    override fun onDismissAssignmentError(errorMessage: String?) {
        showMessage(errorMessage)
    }

    override fun onCardDeleteError() {
        showMessage(somethingWentWrongMessage)
    }

    private fun bindChildFragments() {
        // The rating container uses a plain as cast, so it must be present in the layout; the
        // comment list and footer use as? and may be null.
        ratingContainerFragment = childFragmentManager.findFragmentById(R.id.fragment_pypDetailV2_contentRatingContainer) as CardContentRatingContainerFragment
        commentListFragment = childFragmentManager.findFragmentById(R.id.fragment_pypDetailV2_commentListContainer) as? CardDetailCommentListFragment
        footerFragment = childFragmentManager.findFragmentById(R.id.fragment_pypDetailV2_bottomFooter) as? CardDetailFooterFragment

        // Tells the rating container whether it is inside consumption and which card is the
        // parent.
        ratingContainerFragment?.setPathwayOrJourneyContext(isFromPathway, parentCard)
    }

    /**
     * Branches are checked in order: not authorized, purchase needed, then pathway lock rules; any
     * other card hides all three overlays. Does nothing while card is null.
     */
    private fun refreshCardViews() {
        card?.let { card ->
            if (isFromPathway && CardDetailUtil.isCurrentCardInConsumption(context, cardIndexPosition) || isStandalone) {
                onDeleteRequested()
            }
            // Not authorized shows the private overlay with its message and turns off refresh.
            if (CardDetailUtil.isNotAuthorizedCard(getContext(), card, parentCard, isFromPathway)) {
                privateOrLockContainer.visibility = View.VISIBLE
                lockContainerV2.visibility = View.GONE
                privateOrLockMessageTV.text = notAuthorizedCardMessage
                mSwipeRefreshLayout.isEnabled = false
            } else if (PresentationUtility.requiresPurchase(card, organization, user)) {
                privateOrLockContainer.visibility = View.GONE
                lockContainerV2.visibility = View.GONE
                buyNowBtn.background = DrawableUtil.applyThemeTint(drawableButtonBackground, mColorActive)
                AdapterItemCommonMethod.handlePaidContent(
                    context,
                    buyNowUIContainer,
                    paymentRequestProgressBar,
                    buyNowBtn,
                    card,
                    organization,
                    null,
                    null,
                    user)
            } else if (isFromPathway) {
                buyNowUIContainer.visibility = View.GONE
                // When canShowCard returns true, the lock overlay shows and refresh is turned off.
                if (CardDetailUtil.canShowCard(context, card, cardIndexPosition, user)) {
                    lockContainerV2.visibility = View.VISIBLE
                    privateOrLockContainer.visibility = View.GONE
                    // An empty listener makes the overlay clickable, so taps on it are consumed.
                    lockContainerV2.setOnClickListener { }
                    mSwipeRefreshLayout.isEnabled = false
                } else {
                    val consumptionActivity = context
                    // A journey host first decides whether its weekly or progressive view covers
                    // the card, and reports back through the callback.
                    if (consumptionActivity is JourneyConsumptionV2Activity) {
                        consumptionActivity.updateWeeklyOrProgressiveView(
                            privateOrLockContainer,
                            card,
                            object : com.galvatro.feature.journeyConsumptionV2.WeeklyAndProgressViewCallBack {
                            override fun onWeeklyOrProgressiveViewVisibilityChanged(
                                isWeeklyOrProgressiveViewVisible: Boolean
                            ) {
                                // Only when that view is not shown does this page choose between
                                // the locked message and normal content.
                                if (!isWeeklyOrProgressiveViewVisible) {
                                    if (CardDetailUtil.canShowCard(context, card, cardIndexPosition, user)
                                    ) {
                                        privateOrLockContainer.visibility = View.VISIBLE
                                        lockContainerV2.visibility = View.GONE
                                        privateOrLockMessageTV.text = lockedContentMessage
                                        mSwipeRefreshLayout.isEnabled = false
                                    } else {
                                        showContentRating()
                                        privateOrLockContainer.visibility = View.GONE
                                        lockContainerV2.visibility = View.GONE
                                        buyNowUIContainer.visibility = View.GONE
                                        mSwipeRefreshLayout.isEnabled = true
                                    }
                                }
                            }
                        }, privateOrLockMessageTV, privateOrLockMessageSubTitleTV, mSwipeRefreshLayout)
                    } else {
                        // Any other pathway host shows normal content and may request completion.
                        showContentRating()
                        privateOrLockContainer.visibility = View.GONE
                        lockContainerV2.visibility = View.GONE
                        buyNowUIContainer.visibility = View.GONE
                        mSwipeRefreshLayout.isEnabled = true
                    }
                }
            } else {
                // Outside consumption, all overlays are hidden.
                privateOrLockContainer.visibility = View.GONE
                lockContainerV2.visibility = View.GONE
                buyNowUIContainer.visibility = View.GONE
            }
        }
    }

    /**
     * Completion is requested only for the card currently in consumption, on a visible page, when
     * canRate allows it.
     */
    private fun showContentRating() {
        if (CardDetailUtil.isCurrentCardInConsumption(context, cardIndexPosition) && userVisibleHint && canRate()) {
            ratingContainerFragment?.requestMarkAsComplete(card)
        }
    }

    /**
     * Shows the same mark-as-incomplete confirmation as the bottom sheet; the positive button
     * makes the rating container request card data.
     */
    override fun showPaidContentState(card: Card?) {
        val dialogListener = DialogInterface.OnClickListener { dialogInterface, which ->
            dialogInterface.dismiss()
            when (which) {
                DialogInterface.BUTTON_POSITIVE -> {
                    ratingContainerFragment?.requestCardData(card)
                }
            }
        }

        DialogBuilderUtil.showAlertDialog(context,
            pleaseNoteStr, markAsIncompleteMessageStr, confirmStr, cancelLabel,
            dialogListener, null, true, 0)
    }

    /**
     * Promotes the card through the presenter.
     */
    override fun showLockedContentState(card: Card?) {
        if (hasPresenter()) {
            mPYPDetailPresenter.promoteCard(card)
        }
    }

    override fun onPromoteStatusError() {
        showMessage(somethingWentWrongMessage)
    }

    /**
     * Deletes the card through the presenter when the card is not null.
     */
    override fun showPrivateCardState(card: Card?) {
        if (hasPresenter() && card != null) {
            mPYPDetailPresenter.deleteCard(card.id, user?.uid ?: 0, false)
        }
    }

    /**
     * Dismisses the assignment through the presenter for the current user's uid.
     */
    override fun showNotAuthorizedState(card: Card?) {
        if (hasPresenter()) {
            mPYPDetailPresenter.dismissAssignment(card, user?.uid ?: 0)
        }
    }

    /**
     * Tells the user, broadcasts a DISMISS_ASSIGNMENT update and asks the host to refresh.
     */
    override fun onAssignmentDismissed(card: Card?) {
        card?.let {
            showMessage(dismissAssignmentSuccessMessage)
            postCardUpdateEvent(it, UpdateCardEvent.CardUpdateState.DISMISS_ASSIGNMENT)
            paramListener?.refreshView()
        }
    }

    /**
     * Broadcasts a DELETE_EVENT update when a card is held, and then always shows the message and
     * asks the host to refresh.
     */
    override fun onCardDeleted() {
        card?.let {
            postCardUpdateEvent(it, UpdateCardEvent.CardUpdateState.DELETE_EVENT)
        }
        showMessage(deleteSuccessMessage)
        paramListener?.refreshView()
    }

    /**
     * The posted comment is passed along so the list can show it; the scroll to the bottom is
     * posted to run after the list grows.
     */
    override fun onCommentPosted(card: Card?, comment: Comment?) {
        card?.let {
            this.card = it
            commentListFragment?.onCardChanged(it, comment)
            mNestedScrollView.post { mNestedScrollView.fullScroll(View.FOCUS_DOWN) }
        }
    }

    override fun onPromoteStatusChanged(card: Card?, isOfficial: Boolean) {
        card?.let {
            // The card's official flag is changed in place before the event is posted, so
            // listeners see the new state.
            it.isOfficial = isOfficial
            postCardUpdateEvent(
                it,
                if (isOfficial) UpdateCardEvent.CardUpdateState.PROMOTE else UpdateCardEvent.CardUpdateState.UN_PROMOTE
            )
            showMessage(if (isOfficial) cardSuccessfullyPromoted else cardSuccessfullyUnPromoted)
        }
    }

    /**
     * Stores the new copy, writes it to the cache and broadcasts a plain update without a state.
     */
    override fun onCardUpdated(card: Card?) {
        card?.let {
            this.card = it
            updateCardIntoCache(it)
            postCardUpdateEvent(it, null)
        }
    }

    /**
     * Confirms the view status was recorded. Example: a card with viewsCount 5 becomes 6, is
     * cached, shown in the rating container and passed to the host.
     */
    override fun onCardViewStatusUpdated() {
        card?.let {
            isViewTrackPending = false
            it.viewsCount = it.viewsCount + 1
            updateCardIntoCache(it)

            ratingContainerFragment?.bindCardDetailInfo(it)

            paramListener?.setCurrentCard(it)
        }
    }

    /**
     * Ignores results for any other card id; the matching card moves to the started state and a
     * CARD_STARTED_EVENT is posted.
     */
    override fun onCardStarted(cardId: String) {
        card?.takeIf { it.id == cardId }?.let {
            it.completionState = Assignment.TYPE_STARTED
            paramListener?.setCurrentCard(it)
            postCardUpdateEvent(it, UpdateCardEvent.CardUpdateState.CARD_STARTED_EVENT)
        }
    }

    /**
     * A pathway host shows the first completion entry, a journey host the entry at its selected
     * section. Example: selected section 2 with only two entries finds none and leaves progress
     * unchanged.
     */
    private fun notifyPathwayCompletion(markAsComplete: MarkAsComplete) {
        // Update the progress shown by the parent consumption screen
        (context as? PathwayConsumptionV2Activity)?.apply {
            markAsComplete.pathwayCompletion?.getOrNull(0)?.let { pw ->
                setProgress3(pw.completedPercentage)
            }
        }

        (context as? JourneyConsumptionV2Activity)?.let { journeyActivity ->
            markAsComplete.pathwayCompletion?.getOrNull(journeyActivity.getSelectedSectionIndex())?.let { pw ->
                journeyActivity.setSectionProgress(pw.completedPercentage)
            }
        }
    }


    /**
     * Sets the card to the initialized state, which is the result when a card is marked
     * incomplete, then caches it and tells the host.
     */
    override fun onMarkAsComplete(markAsComplete: MarkAsComplete?) {
        card?.let {
            it.completionState = Assignment.TYPE_INITIALIZED
            paramListener?.setCurrentCard(it)
            updateCardIntoCache(it)

            // Without pathway or journey completion data a plain update is posted, and pathway
            // mode also broadcasts the incomplete event; otherwise a sub-card update carries the
            // completion data and host progress is updated.
            if (markAsComplete?.pathwayCompletion == null && markAsComplete?.journeyCompletion == null) {
                postCardUpdateEvent(it, null)

                if (isFromPathway) {
                    postIncompleteEvent()
                }

            } else {
                postSubCardUpdateEvent(it, markAsComplete, UpdateCardEvent.CardUpdateState.SUB_CARD_INCOMPLETE_EVENT)
                notifyPathwayCompletion(markAsComplete)
            }
        }
    }

    /**
     * Same flow as onMarkAsComplete but for the completed state, posting CARD_COMPLETE_EVENT or
     * SUB_CARD_COMPLETE_EVENT.
     */
    override fun onRemoteMarkAsComplete(markAsComplete: MarkAsComplete?) {
        card?.let {
            it.completionState = Assignment.TYPE_COMPLETED
            paramListener?.setCurrentCard(it)
            updateCardIntoCache(it)

            if (markAsComplete?.pathwayCompletion == null && markAsComplete?.journeyCompletion == null) {
                postCardUpdateEvent(it, UpdateCardEvent.CardUpdateState.CARD_COMPLETE_EVENT)
            } else {
                postSubCardUpdateEvent(
                    it,
                    markAsComplete,
                    UpdateCardEvent.CardUpdateState.SUB_CARD_COMPLETE_EVENT
                )
                notifyPathwayCompletion(markAsComplete)
            }

        }
    }

    /**
     * Reloads the card through the presenter. In pathway mode a card whose message equals the
     * not-authorized text, ignoring case, is not reloaded.
     */
    override fun onDismissAssignmentRequested() {
        card?.let { card ->
            if (hasPresenter()
                    && (!isFromPathway || !"You are not authorized to access this card".equals(card.message, ignoreCase = true))) {
                mPYPDetailPresenter.loadCard(card.id, isRefreshing, user?.uid ?: 0)
            }
        }
    }

    /**
     * Marks the card started only when opened from the user assignment screen and it is neither
     * started nor completed yet.
     */
    override fun onPromoteRequested() {
        card?.let { card ->
            if (EdPresentationConstant.ScreenType.USER_ASSIGNMENT == sourceScreen && Assignment.TYPE_STARTED != card.completionState && Assignment.TYPE_COMPLETED != card.completionState) {
                if (hasPresenter()) {
                    mPYPDetailPresenter.markCardStarted(card.id)
                }
            }
        }
    }

    /**
     * Called when playback starts; after a visit it either requests completion or only reports the
     * visit to the rating container.
     */
    fun updateRatingVisibility() {
        if (isUserVisitedCard) {
            if (canRate()) {
                ratingContainerFragment?.requestMarkAsComplete(card)
            } else {
                ratingContainerFragment?.updateLinkVisited(isUserVisitedCard)
            }
        }
    }

    /**
     * Still sends the pending view status, so a failed load counts the view just as a successful
     * one does.
     */
    override fun onCardLoadError() {
        if (isUserVisible) {
            showMessage(somethingWentWrongMessage)
        }
        onDeleteRequested()
    }

    /**
     * Sends the card view status and records the viewed event at most once until
     * isViewTrackPending is set again.
     */
    override fun onDeleteRequested() {
        if (isViewTrackPending && hasPresenter()) {
            isViewTrackPending = false
            mPYPDetailPresenter.updateCardViewStatus(card?.id, "Card")
            CleverTapUtil.trackCardViewed(card)
        }
    }

    /**
     * Stores the new copy, gives it to the footer, caches it and posts an update marked
     * bookmarked.
     */
    override fun onCommentCountChanged(card: Card?) {
        card?.let {
            this.card = it
            footerFragment?.setCard(it)
            updateCardIntoCache(it)
            postCardUpdate(it)
        }
    }

    /**
     * Writes the card's progress through the session manager; both result callbacks are empty, so
     * success and failure are not reported.
     */
    private fun updateCardIntoCache(card: Card) {
        sessionManager?.updateCardProgress(object : SingleSubscriber<Boolean>() {
            override fun onSuccess(value: Boolean?) {
            }

            override fun onError(error: Throwable?) {
            }
        }, card, user?.uid ?: 0)
    }

    /**
     * Only an event for the card shown here replaces it, tells the host, caches it and rebinds the
     * views; other ids are ignored.
     */
    fun onEventMainThread(event: UpdateCardEvent?) {
        event?.card?.let { updatedCard ->
            if (updatedCard.id == card?.id) {
                card = updatedCard
                paramListener?.setCurrentCard(updatedCard)
                updateCardIntoCache(updatedCard)
                bindCardData()
            }
        }
    }

    /**
     * Updates the visit flag for this card only. A visit that allows rating requests completion;
     * otherwise the rating container just learns the visited state, true or false.
     */
    fun onEventMainThread(event: CardVisitedEvent?) {
        event?.let {
            card?.let { card ->
                if (card.id == it.cardId) {
                    isUserVisitedCard = (it.isUserVisitedCard)
                    if (isUserVisitedCard && canRate()) {
                        ratingContainerFragment?.requestMarkAsComplete(card)
                    } else {
                        ratingContainerFragment?.updateLinkVisited(isUserVisitedCard)
                    }
                }
            }
        }
    }

    private fun hasAnalyticsService(): Boolean {
        return ::mGalvaTroAnalyticsService.isInitialized
    }

    /**
     * All four must hold. Example: the organization requires completion for the parent, the page
     * is in pathway mode and the state is started; if the feature is not disabled for the card's
     * source, rating is allowed.
     */
    private fun canRate(): Boolean {
        val isRateAvailable = OrganizationUtil.isCardCompletionRequired(organization, parentCard)
        return isRateAvailable && isFromPathway && !Assignment.TYPE_COMPLETED.equals(card?.completionState, ignoreCase = true)
                && !CardTypeUtil.isFeatureDisabledForSource(card)
    }

    /**
     * Shows the play icon and hides the loader and player; the thumbnail group is handled
     * separately by its callers.
     */
    private fun showThumbnail() {
        mIvVideoPlayIcon.visibility = View.VISIBLE
        mPbVideoLoader.visibility = View.GONE
        mPlayerView.visibility = View.GONE
    }

    /**
     * Autoplays only when the organization enables it and the card needs no purchase; the purchase
     * check reads the card field while playback uses the argument.
     */
    private fun handleVideoPlayback(card: Card?) {
        if (OrganizationUtil.isVideoAutoPlayEnabled(organization)
            && !PresentationUtility.requiresPurchase(this.card, organization, user)) {
            card?.also { cardVal ->
                offlineAccessHelper?.requestDownloadStatus(cardVal.id,
                    object : OfflineAccessHelper.OfflineAccessStatusListener {
                        var mediaUrl: String? = null
                        var urlType = Media.ONLINE_URL
                        override fun onStatusChanged(status: Int) {
                            // A completed download plays the copy stored in the card's local directory
                            if (Card.DOWNLOAD_STATUS_COMPLETE == status) {
                                cardVal.downloadStatus = status
                                // Example: a card directory of /data/cards/42 and stream name past
                                // gives /data/cards/42/past.mp4, played as a device url.
                                mediaUrl = offlineAccessHelper!!.getCardDirectory(cardVal.id).absolutePath + File.separator + offlineAccessHelper!!.cardPastStreamName + ".mp4"
                                urlType = Media.DEVICE_URL
                            } else {
                                mediaUrl = cardVal.videoStream?.recording?.hlsLocation
                                urlType = Media.ONLINE_URL
                            }

                            playVideo(mediaUrl, urlType, cardVal.id)
                        }

                        // A status error falls back to the online HLS location, as any status
                        // other than complete does.
                        override fun onError(errorMessage: String?) {
                            mediaUrl = cardVal.videoStream?.recording?.hlsLocation
                            urlType = Media.ONLINE_URL
                            playVideo(mediaUrl, urlType, cardVal.id)
                        }
                    })
            }
        } else {
            showThumbnail()
        }
    }

    override fun onNoNetwork() {
        // The no-internet snackbar is anchored to the footer container so it appears above it.
        SnackBarUtil.showNoInternetSnackBarWithAnchor(mCoordinatorLayout, context, user?.organizationId ?: 0, R.id.frameLayout_pypDetailV2_cardDetailFooterContainer)
    }

    /**
     * False until onActivityCreated injects the presenter.
     */
    private fun hasPresenter(): Boolean {
        return ::mPYPDetailPresenter.isInitialized
    }

    private fun isViewCreated(): Boolean {
        return ::mPYPCardView.isInitialized
    }

    private fun releaseMedia() {
        // The controller is only released after playback was prepared. A new controller is
        // created when playback is prepared again.
        if (isVideoActive) {
            mediaController?.stop()
            mediaController?.release()
            // The controller is dropped here, so playVideo must create a new one before playing
            // again.
            mediaController = null
            isVideoActive = false
        }
    }

    /**
     * Carries the pathway and journey completion data with the parent card's id in userId and a
     * fixed screen tag in cardId.
     */
    private fun postSubCardUpdateEvent(card: Card, markAsComplete: MarkAsComplete, updateState: UpdateCardEvent.CardUpdateState) {
        val event = UpdateCardEvent()
        event.card = card
        event.pathwayCompletions = markAsComplete.pathwayCompletion
        event.journeyCompletion = markAsComplete.journeyCompletion
        event.userId = parentCard?.id
        event.cardId = "pyp_detail_screen"
        event.updateState = updateState
        EventBus.getDefault().post(event)
    }

    /**
     * A null state marks a plain data update.
     */
    private fun postCardUpdateEvent(card: Card, updateState: UpdateCardEvent.CardUpdateState?) {
        val event = UpdateCardEvent()
        event.card = card
        event.cardId = "pyp_detail_screen"
        event.updateState = updateState
        EventBus.getDefault().post(event)
    }

    /**
     * Sent after comment count changes with bookmarked set to true and no update state.
     */
    private fun postCardUpdate(card: Card) {
        val event = UpdateCardEvent()
        event.card = card
        event.bookmarked = true
        event.cardId = "pyp_detail_screen"
        EventBus.getDefault().post(event)
    }

    /**
     * Tells listeners a card in a pathway was marked incomplete.
     */
    private fun postIncompleteEvent() {
        val event = MarkAsIncompletePathwayEvent()
        event.markedIncomplete = true
        EventBus.getDefault().post(event)
    }

    companion object {
        /**
         * Fields are set directly on the new instance; isStandalone is always the opposite of the
         * pathway flag, and cardIndexPosition is kept for consumption checks.
         */
        fun newInstance(card: Card?, isFromPathwayOrJourneyConsumption: Boolean, cardIndexPosition: Int): PYPDetailV2Fragment {
            val detailV2Fragment = PYPDetailV2Fragment()
            detailV2Fragment.card = card
            detailV2Fragment.isFromPathway = isFromPathwayOrJourneyConsumption
            detailV2Fragment.isStandalone = !isFromPathwayOrJourneyConsumption
            detailV2Fragment.cardIndexPosition = cardIndexPosition
            return detailV2Fragment
        }
    }

}
