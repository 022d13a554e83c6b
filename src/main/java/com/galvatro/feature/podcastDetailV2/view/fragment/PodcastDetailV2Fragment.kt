/*
 * Shows one podcast card as a fragment. It drives an audio player by sending intents to
 * AudioPlayerService and mirrors the player's state from a broadcast receiver, matching broadcasts
 * to this card by media id. Card data flows through an injected presenter whose results come back
 * as CardDetailCommonView callbacks; each callback updates `card`, the host listener, the session
 * cache and EventBus listeners. newInstance sets the entry flags, onCreate pulls user and
 * organization from the host, and onCreateView binds views and registers the receiver.
 * onActivityCreated then injects the presenter and starts the first load. Presenter calls are
 * skipped whenever injection did not happen.
 */
package com.galvatro.feature.podcastDetailV2.view.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.OvalShape
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.SeekBar

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import butterknife.BindColor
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
import com.galvatro.domain.model.Comment
import com.galvatro.domain.model.Filestack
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
import com.galvatro.feature.darkTheme.ThemeHelper
import com.galvatro.feature.journeyConsumptionV2.JourneyConsumptionV2Activity
import com.galvatro.feature.journeyConsumptionV2.WeeklyAndProgressViewCallBack
import com.galvatro.feature.offlineAccess.helper.OfflineAccessHelper
import com.galvatro.feature.pathwayConsumptionV2.ConsumptionActivityListener
import com.galvatro.feature.pathwayConsumptionV2.PathwayConsumptionV2Activity
import com.galvatro.feature.pathwayConsumptionV2.PathwayJourneyConsumptionV2Component
import com.galvatro.feature.pathwayDetailV2.listener.DetailCardCommonParamListener
import com.galvatro.feature.podcastDetailV2.di.component.PodcastDetailV2Component
import com.galvatro.feature.podcastDetailV2.presenter.PodcastDetailV2Presenter
import com.galvatro.feature.podcastDetailV2.view.activity.PodcastDetailV2Activity
import com.galvatro.feature.user.listener.UserOnClickListener
import com.galvatro.navigator.BaseNavigator
import com.galvatro.service.GalvaTroAnalyticsService
import com.galvatro.util.CardDetailUtil
import com.galvatro.util.CardTypeUtil
import com.galvatro.util.CleverTapUtil
import com.galvatro.util.DeviceUtil
import com.galvatro.util.DialogBuilderUtil
import com.galvatro.util.DrawableUtil
import com.galvatro.util.ImageUtil
import com.galvatro.util.OrganizationUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.SnackBarUtil
import com.galvatro.util.SystemUtil
import com.galvatro.util.customviews.LockableNestedScrollView
import com.google.android.material.card.MaterialCardView
import com.media.controller.Artist
import com.media.controller.AudioPlayerService
import com.media.controller.Media
import com.media.controller.Utils

import de.greenrobot.event.EventBus

import java.io.Serializable

import javax.inject.Inject

import timber.log.Timber

/**
 * Serves as the presenter's view, the seek bar listener for user scrubbing, and the listener for
 * the three child fragments that bindChildFragments looks up by id in this fragment's layout.
 */
class PodcastDetailV2Fragment : CardDetailBaseFragment(), CardDetailCommonView,
    SeekBar.OnSeekBarChangeListener, CardContentRatingContainerFragment.CardContentRatingContainerFragmentListener,
    CardDetailCommentListFragment.CardDetailCommentListFragmentListener, CardDetailFooterFragment.CardFooterFragmentListener {

    companion object {
        /**
         * isStandalone is always the negation of isFromPathwayOrJourneyConsumption here. cardIndex
         * is later handed to CardDetailUtil to check whether this card is the one being consumed,
         * and it stays -1 when the fragment is built without this factory.
         */
        fun newInstance(card: Card?, isFromPathwayOrJourneyConsumption: Boolean, cardIndexPosition:Int): PodcastDetailV2Fragment {
            val fragment = PodcastDetailV2Fragment()
            fragment.card = card
            fragment.isFromPathway = isFromPathwayOrJourneyConsumption
            fragment.isStandalone = !isFromPathwayOrJourneyConsumption
            fragment.cardIndex = cardIndexPosition
            return fragment
        }
    }

    @BindView(R.id.nestedScrollView_podcastDetailV2)
    lateinit var mNestedScrollView : LockableNestedScrollView
    @BindView(R.id.coordinatorLayout_podcastDetailV2)
    lateinit var mCoordinatorLayout : CoordinatorLayout
    @BindView(R.id.appCompatImageView_podcastDetailV2_quizBlurImage)
    lateinit var mIvPodcastBlurImage : AppCompatImageView
    @BindView(R.id.appCompatImageView_podcastDetailV2_quizImage)
    lateinit var mIvPodcastImage : AppCompatImageView

    @Inject
    lateinit var mPodcastDetailV2Presenter: PodcastDetailV2Presenter
    @Inject
    lateinit var mEventBus: EventBus

    @Inject
    lateinit var mGalvaTroAnalyticsService: GalvaTroAnalyticsService

    @BindView(R.id.appCompatTextView_podcastDetailV2_title)
    lateinit var mTvTitle: AppCompatTextView
    @BindView(R.id.appCompatTextView_podcastDetailV2_audioCurrentTime)
    lateinit var mTvAudioCurrentTime: AppCompatTextView
    @BindView(R.id.appCompatTextView_podcastDetailV2_audioRemainingTime)
    lateinit var mTvAudioRemainingTime: AppCompatTextView

    @BindView(R.id.appCompatTextView_podcastDetailV2_fastForward)
    lateinit var mTvPlaybackSpeed: AppCompatTextView
    @BindView(R.id.seekBar_podcastDetailV2_audioProgress)
    lateinit var mSbAudioProgress: SeekBar
    @BindView(R.id.frameLayout_podcastDetailV2_audioProgressContainer)
    lateinit var mFlSeekBarContainer: FrameLayout
    @BindView(R.id.materialCardView_podcastDetailV2_quizImageContainer)
    lateinit var mPodcastImageContainer: MaterialCardView
    @BindView(R.id.swipeRefreshLayout_podcastDetailV2)
    lateinit var mSwipeRefreshLayout: SwipeRefreshLayout

    @BindView(R.id.appCompatImageView_podcastDetailV2_audioPlay)
    lateinit var mIvControllerPlay: AppCompatImageView

    @JvmField
    @BindColor(R.color.white)
    var mWhiteColor: Int = 0

    @BindString(R.string.text_1_x)
    lateinit var mText1X: String

    @BindString(R.string.text_1_2_5_x)
    lateinit var mText1_2_5_x: String

    @BindString(R.string.text_1_5_x)
    lateinit var mText_1_5_X: String

    @BindString(R.string.minus_sign)
    lateinit var mMinusString: String

    @BindString(R.string.tele_record_default_time)
    lateinit var mDefaultTimeText: String

    /**
     * These three pairs of dimensions are switched by playing state: the side spacing sizes the
     * artwork in updateImageLayout, the thumb sizes feed updateThumbStyle, and the top margins
     * move the play button.
     */
    @JvmField
    @BindDimen(R.dimen.dimen_54dp)
    var mSideSpacingWhenAudioPaused: Int = 0

    @JvmField
    @BindDimen(R.dimen.dimen_30dp)
    var mSideSpacingWhenAudioPlaying: Int = 0

    @JvmField
    @BindDimen(R.dimen.dimen_22dp)
    var mSeekBarThumbSizeIWhenPlaying: Int = 0

    @JvmField
    @BindDimen(R.dimen.dimen_12dp)
    var mSeekBarThumbSizeWhenPaused: Int = 0

    @JvmField
    @BindDimen(R.dimen.dimen_64dp)
    var mPlayContainerTopMarginWhenAudioPaused: Int = 0

    @JvmField
    @BindDimen(R.dimen.dimen_24dp)
    var mPlayContainerTopMarginWhenAudioPlaying: Int = 0

    @BindDrawable(R.drawable.ic_audio_big_card_v2_default_background)
    lateinit var mPodcastPlaceholderImage: Drawable

    /**
     * Parsed in onCreate from the organization's stored primary colour. It must be set before
     * onCreateView, because setupRefresh, setupAudioControls and updateThumbStyle tint with it.
     */
    private var accentColor:Int = 0
    /**
     * Created in setupAudioControls and never reset to null afterwards; playFilestack asks it
     * whether a local copy of the audio exists.
     */
    private var offlineAccessHelper: OfflineAccessHelper?= null
    /**
     * Non-null once onCreateView has inflated the layout; setUserVisibleHint uses this to avoid
     * binding state before views exist.
     */
    private var mAudioCardView:View?=null
    /**
     * Mirrors the last setUserVisibleHint value and decides whether onCardRefreshed shows its
     * error message.
     */
    private var isUserVisible = false
    private var mContext: Context? = null
    private var mUser: User? = null
    private var organization: Organization? = null
    private var card: Card? = null
    private var pathwayCard: Card? = null
    /**
     * Filled from the host's getCardId(). It is returned as getSource and compared with
     * USER_ASSIGNMENT in onPromoteRequested.
     */
    private var screenType: String? = null
    private var isFromPathway = false
    private var isStandalone = false
    private var sessionManager: SessionManagerService? = null
    /**
     * True while a load started by a refresh is outstanding. It is passed to the presenter's
     * loadCard, and onCardLoaded rebinds the lock and paid state only while it is true, then
     * clears it.
     */
    private var isRefreshPending = false
    /**
     * State of this card's media as last reported by the player. onAudioPlayPauseClick branches on
     * it, and null means this card's audio has not been started, so a click loads a new playlist.
     */
    private var mediaState : Media.MediaState?= null
    /**
     * Last Media seen from the player. It may belong to another card, so every use that touches
     * the UI is checked with isCurrentMedia.
     */
    private var media : Media?= null
    private var playbackSpeed : Media.PlayBackSpeed = Media.PlayBackSpeed.PLAYBACK_SPEED_1_X
    /**
     * One-shot gate for onDeleteRequested: the view status is sent only while this is true, and it
     * is cleared on sending. refreshPodcast sets it again so a pull-to-refresh logs a new view.
     */
    private var shouldLogView = true
    private var cardIndex = -1
    internal var contentRatingFragment: CardContentRatingContainerFragment? = null
    private var commentListFragment: CardDetailCommentListFragment? = null
    private var footerFragment: CardDetailFooterFragment? = null

    private var unbinder: Unbinder? = null
    private var cardListener: DetailCardCommonParamListener? = null

    /*----------------------------------BroadcastReceiver    Media----------------------------------*/

    private val mediaReceiver : BroadcastReceiver = object : BroadcastReceiver() {
        // Every player broadcast arrives under the single filter action set in
        // registerMediaReceiver. The real sub-action travels in an extra, and sub-actions not
        // listed here are ignored.
        override fun onReceive(context: Context, intent: Intent) {
            when(intent.getStringExtra("media_broadcast_receiver_action")) {
                "action_media_state_changed" -> {
                    // STARTED sets the seek bar range and the total length text. PLAYING switches
                    // to the large artwork and thumb with a pause icon, and any other state
                    // switches to the small layout with a play icon. For example, a length of
                    // 180000 gives a max of 180000, and later position broadcasts set progress on
                    // that same scale.
                    val mediaState= intent.getSerializableExtra(
                            "state_changed_bundle_key"
                    ) as Media.MediaState
                    val media = intent.getSerializableExtra("media") as Media
                    this@PodcastDetailV2Fragment.media = media
                    if (isCurrentMedia(media)){
                        this@PodcastDetailV2Fragment.media = media
                        this@PodcastDetailV2Fragment.media?.mediaState = mediaState
                        if (mediaState == Media.MediaState.STARTED) {
                            mSbAudioProgress.max = this@PodcastDetailV2Fragment.media?.length?.toInt()?: 0
                            mTvAudioRemainingTime.text = this@PodcastDetailV2Fragment.media?.lengthText
                        } else if (mediaState == Media.MediaState.PLAYING) {
                            updateImageLayout(true)
                            updateThumbStyle(true)
                            mIvControllerPlay.setImageResource(R.drawable.ic_pause_v5)
                        } else {
                            updateImageLayout(false)
                            updateThumbStyle(false)
                            mIvControllerPlay.setImageResource(R.drawable.ic_play_v5)
                        }
                        // Stored only for this card's media, so state changes of audio from
                        // another card never change what the play button does here.
                        this@PodcastDetailV2Fragment.mediaState = mediaState
                    }
                }
                "action_media_changed" -> {
                    // The replacement is kept only when its id matches this card.
                    val mediaChanged = intent.getSerializableExtra("media") as Media
                    if (isCurrentMedia(mediaChanged)) {
                        media = mediaChanged
                    }
                }
                "action_update_position" -> {
                    // Also writes the static AudioPlayerService.currentMedia, which
                    // setupAudioControls reads to restore the player UI the next time a view is
                    // created.
                    if (isCurrentMedia(media)) {
                        val progress = intent.getIntExtra("position_changed_bundle_key", 0)
                        AudioPlayerService.currentMedia = media
                        mSbAudioProgress.progress = progress
                    }
                }
                "action_reset_max_position" -> {
                    // This branch is not gated by isCurrentMedia. A zero value leaves the current
                    // max unchanged rather than collapsing the bar.
                    val maxPosition = intent.getIntExtra("max_position_reset_bundle_key", 0)
                    if (maxPosition != 0) {
                        mSbAudioProgress.max = maxPosition
                    }
                }
                "action_playback_speed_change" -> {
                    // The service reports the speed as an enum even though onFastForwardClick
                    // sends a float. The label and the local playbackSpeed change only for this
                    // card's media.
                    val speed = intent.getSerializableExtra("playback_speed") as Media.PlayBackSpeed
                    val playbackSpeedText = getPlaybackSpeedText(speed)
                    media?.playBackSpeed = speed
                    if (isCurrentMedia(media)) {
                        playbackSpeed = speed
                        mTvPlaybackSpeed.text = playbackSpeedText
                    }
                }

                "action_update_time" -> {
                    // The service supplies both times already formatted; the remaining time is
                    // shown with mMinusString in front.
                    if (isCurrentMedia(media)) {
                        val currentTimeString = intent.getStringExtra("media_current_time")
                        val remainingTimeString = intent.getStringExtra("media_remaining_time")
                        mTvAudioCurrentTime.text = currentTimeString
                        mTvAudioRemainingTime.text = mMinusString + remainingTimeString
                    }
                }

                "action_close_media_sheet" -> {
                    // Resets every player field and label to defaults, whichever card the sheet
                    // was for, and puts the speed back to 1x.
                    media = null
                    this@PodcastDetailV2Fragment.mediaState = null
                    mSbAudioProgress.progress = 0
                    mIvControllerPlay.setImageResource(R.drawable.ic_play_v5)
                    mTvAudioCurrentTime.text = mDefaultTimeText
                    mTvAudioRemainingTime.text = mDefaultTimeText
                    playbackSpeed = Media.PlayBackSpeed.PLAYBACK_SPEED_1_X
                    mTvPlaybackSpeed.text = getPlaybackSpeedText(playbackSpeed)
                }
            }
        }
    }

    /**
     * Does nothing when the card has no filestack. PLAYING sends pause, PAUSED sends play, ENDED
     * sends the ended action, and any other state, including null, builds a fresh playlist through
     * playFilestack.
     */
    @OnClick(R.id.appCompatImageView_podcastDetailV2_audioPlay)
    fun onAudioPlayPauseClick() {
        card?.filestack?.firstOrNull()?.let { filestack ->
            when(mediaState) {
                Media.MediaState.PLAYING -> {
                    mContext?.let {
                        val pauseIntent = Intent(mContext, AudioPlayerService::class.java)
                        pauseIntent.action = "action_media_pause"
                        it.startService(pauseIntent)
                    }
                }
                Media.MediaState.PAUSED -> {
                    mContext?.let {
                        val playIntent = Intent(mContext, AudioPlayerService::class.java)
                        playIntent.action = "action_media_play"
                        it.startService(playIntent)
                    }
                }
                Media.MediaState.ENDED -> {
                    mContext?.let {
                        val endedIntent = Intent(mContext, AudioPlayerService::class.java)
                        endedIntent.action = "action_media_ended"
                        it.startService(endedIntent)
                    }
                }
                else -> {
                    playFilestack(filestack)
                }
            }
        }
    }

    @OnClick(R.id.appCompatTextView_podcastDetailV2_fastForward)
    fun onFastForwardClick() {
        when(playbackSpeed) {
            Media.PlayBackSpeed.PLAYBACK_SPEED_1_X -> sendPlaybackSpeed(1.25f)
            Media.PlayBackSpeed.PLAYBACK_SPEED_1_25_X -> sendPlaybackSpeed(1.5f)
            else -> sendPlaybackSpeed(1.0f)
        }
    }

    @OnClick(R.id.appCompatImageView_podcastDetailV2_audioRewind)
    fun onAudioRewind() {
        sendFastForward(false)
    }

    @OnClick(R.id.appCompatImageView_podcastDetailV2_audioForward)
    fun onAudioForward() {
        sendFastForward(true)
    }

    /*------------------------------------SeekBar OnSeekBarProgressChanged------------------------------------*/

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {}

    override fun onStartTrackingTouch(seekBar: SeekBar?) {}

    /**
     * The seek bar's progress is on the scale of the max set from the media length, and it is sent
     * to the service unchanged; a null seek bar seeks to 0.
     */
    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        seekTo(seekBar?.progress ?: 0)
    }

    /*------------------------------------Fragment LifeCycle------------------------------------*/

    override fun onCreate(savedInstanceState: Bundle?) {
        // The host activity must implement DetailCardCommonParamListener. Otherwise user,
        // organization, session manager and screen type all stay null, and the colour lookup falls
        // back to organization id 0.
        super.onCreate(savedInstanceState)
        mContext = activity
        cardListener = mContext as? DetailCardCommonParamListener
        cardListener?.also {
            mUser = it.getUser()
            organization = it.getOrganization()
            sessionManager = it.getSessionManagerService()
            screenType = it.getCardId()
            if (isFromPathway)
                // The parent pathway or journey card is only taken when this fragment is shown
                // inside a consumption flow.
                pathwayCard = it.getCard()
        }
        // Color.parseColor throws if the stored preference is not a valid colour string.
        accentColor = Color.parseColor(PresentationUtility.getOrgPrimaryColorPref(mContext, mUser?.organizationId ?: 0))
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The component is chosen by host type. Any other host gets no injection, so hasPresenter
        // stays false and presenter calls are skipped. Both consumption hosts also receive
        // consumptionActivityListener keyed by this card's id.
        mContext?.let {
            if (it is PodcastDetailV2Activity) {
                getComponent(PodcastDetailV2Component::class.java)?.
                    injectPodcastDetailV2Fragment(this)
            } else if (it is PathwayConsumptionV2Activity) {
                getComponent(PathwayJourneyConsumptionV2Component::class.java)?.
                    injectPodcastDetailV2Fragment(this)
                (mContext as PathwayConsumptionV2Activity).registerListener(consumptionActivityListener, card?.id)
            } else if (it is JourneyConsumptionV2Activity) {
                getComponent(PathwayJourneyConsumptionV2Component::class.java)?.
                    injectPodcastDetailV2Fragment(this)
                (mContext as JourneyConsumptionV2Activity).registerConsumptionListener(consumptionActivityListener, card?.id)
            }
        }
        if (hasPresenter()) {
            mPodcastDetailV2Presenter.setView(this)
        }
        // Runs after injection so the child fragments, bound in onCreateView, get the current
        // card.
        refreshCardViews()
        // && binds tighter than ||, so this reads (isFromPathway && this card is the one being
        // consumed) || isStandalone.
        if (isFromPathway && CardDetailUtil.isCurrentCardInConsumption(mContext, cardIndex) || isStandalone) {
            onDeleteRequested()
        }
        // Outside a consumption flow the card is reloaded when the fragment opens. The flag is
        // cleared right after the call, so the force value reaches loadCard, but onCardLoaded sees
        // false unless the result arrives within the call.
        if (!isFromPathway) {
            isRefreshPending = true
            onDismissAssignmentRequested()
            isRefreshPending = false
        }
    }

    /**
     * ButterKnife must bind before any setup touches views. bindChildFragments runs before
     * bindCardState because that can call showRatingIfEligible on the rating fragment. The
     * receiver is registered after setupAudioControls has restored the UI from the service's
     * current media.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mAudioCardView = inflater.inflate(R.layout.fragment_podcast_detail_v2, container, false)
        unbinder = ButterKnife.bind(this, mAudioCardView!!)

        setupRefresh()
        setupAudioControls()
        setupToolbar()
        bindChildFragments()
        registerMediaReceiver()

        bindCardState()
        return mAudioCardView
    }

    override fun onStart() {
        super.onStart()
        // The subscriber is unregistered only in onDestroyView, so onStart can run again while
        // still registered. The check avoids greenrobot EventBus rejecting a second registration.
        // The 10 is the subscriber priority.
        if (!mEventBus.isRegistered(this)) {
            mEventBus.register(this, 10)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the registration in onCreateView. EventBus is checked with isInitialized
        // because injection does not happen for every host. Views are unbound last, after
        // everything that could touch them has been detached.
        unregisterMediaReceiver()
        if (hasPresenter()) {
            mPodcastDetailV2Presenter.unsubscribeAll()
        }
        offlineAccessHelper?.clearSubscriptions()
        if (this::mEventBus.isInitialized && mEventBus.isRegistered(this)) {
            mEventBus.unregister(this)
        }
        unbinder?.unbind()
    }

    /**
     * Can be called before the view exists or while the fragment is not resumed; the card state is
     * rebound only when both hold.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        this.isUserVisible = isVisibleToUser
        if (isUserVisible && hasAudioCardView()) {
            if (isResumed) {
                bindCardState()
            }
        }
    }

    /**
     * greenrobot EventBus delivers onEventMainThread handlers on the main thread. Only events for
     * this card's id are taken; the event's card replaces the local one and is pushed to the host,
     * the cache and the views.
     */
    fun onEventMainThread(event: UpdateCardEvent) {
        event.card?.also {
            if (it.id == card?.id) {
                card = it
                cardListener?.setCurrentCard(it)
                updateCardIntoCache(it)
                refreshCardViews()
            }
        }
    }

    /*------------------------------------CardDetailCommonView Callbacks------------------------------------*/

    override fun onCardViewed() {
        // The view count is incremented locally instead of reloading, and view logging is closed
        // for this instance.
        card?.also {
            shouldLogView = false
            it.viewsCount = it.viewsCount + 1
            updateCardIntoCache(it)
            contentRatingFragment?.bindCardDetailInfo(it)
            cardListener?.setCurrentCard(it)
        }
    }

    /**
     * Only applies when the started id matches the card currently shown.
     */
    override fun onCardStarted(cardId: String) {
        card?.apply {
            if (id == cardId) {
                completionState = Assignment.TYPE_STARTED
                cardListener?.setCurrentCard(this)
                postCardUpdateEvent(this, UpdateCardEvent.CardUpdateState.CARD_STARTED_EVENT)
            }
        }
    }

    /**
     * The error is shown only when the page is visible, but the view is still logged through
     * onDeleteRequested if it has not been yet.
     */
    override fun onCardRefreshed() {
        if (isUserVisible) {
            showMessage(somethingWentWrongMessage)
        }
        onDeleteRequested()
    }

    /**
     * The loaded card replaces the local one but keeps the local startDate. A null result still
     * stops the refresh spinner, clears the pending flag and tries to log the view.
     */
    override fun onCardLoaded(card: Card?) {
        card?.also {
            it.startDate = this.card?.startDate
            this.card = it
            cardListener?.setCurrentCard(it)
            refreshCardViews()
            updateCardIntoCache(it)
            postCardUpdateEvent(it, null)
            if (isRefreshPending) {
                bindCardState()
            }
        }
        isRefreshPending = false
        stopRefreshing()
        onDeleteRequested()
    }

    override fun onCardUpdated2(card: Card?) {
        if (hasPresenter()) {
            mPodcastDetailV2Presenter.unPromoteCard(card)
        }
    }

    override fun onCardDismissed(card: Card?) {
        card?.also {
            showMessage(dismissAssignmentSuccessMessage)
            postCardUpdateEvent(it, UpdateCardEvent.CardUpdateState.DISMISS_ASSIGNMENT)
            cardListener?.refreshView()
        }
    }

    /**
     * The scroll is posted so it runs after the comment list has handled the new comment.
     */
    override fun onCommentPosted(card: Card?, comment: Comment?) {
        card?.also {
            this.card = it
            commentListFragment?.onCardChanged(it, comment)
            mNestedScrollView.post { scrollToBottom() }
        }
    }

    override fun onCardDeleted() {
        card?.also {
            postCardUpdateEvent(it, UpdateCardEvent.CardUpdateState.DELETE_EVENT)
        }
        showMessage(deleteSuccessMessage)
        cardListener?.refreshView()
    }

    /**
     * isOfficial picks both the event state, PROMOTE or UN_PROMOTE, and which success message is
     * shown.
     */
    override fun onCardPromoted(card: Card?, isOfficial: Boolean) {
        card?.also {
            it.isOfficial = isOfficial
            postCardUpdateEvent(it, if (isOfficial) UpdateCardEvent.CardUpdateState.PROMOTE 
                else UpdateCardEvent.CardUpdateState.UN_PROMOTE)
            showMessage(if (isOfficial) cardSuccessfullyPromoted else cardSuccessfullyUnPromoted)
        }
    }

    override fun onCardUpdated(card: Card?) {
        card?.also {
            this.card = it
        }
    }

    override fun onPromoteRequested() {
        // Marks the card started only on the user assignment screen, only when it is neither
        // started nor completed, and only when the presenter is injected. The result comes back
        // through onCardStarted.
        val currentCard = card
        if (currentCard != null && EdPresentationConstant.ScreenType.USER_ASSIGNMENT == screenType &&
            Assignment.TYPE_STARTED != currentCard.completionState &&
            Assignment.TYPE_COMPLETED != currentCard.completionState && hasPresenter()) {
            mPodcastDetailV2Presenter.markCardStarted(currentCard.id)
        }
    }

    /**
     * Sets the card back to TYPE_INITIALIZED. A null markAsComplete, or one with neither pathway
     * nor journey completion, takes the plain branch, which inside a pathway also posts
     * MarkAsIncompletePathwayEvent. Otherwise the sub-card event is posted and the host's progress
     * is updated.
     */
    override fun onMarkAsComplete(markAsComplete: MarkAsComplete?) {
        card?.also {
            it.completionState = Assignment.TYPE_INITIALIZED
            cardListener?.setCurrentCard(it)
            updateCardIntoCache(it)
            if (markAsComplete?.pathwayCompletion == null && markAsComplete?.journeyCompletion == null) {
                postCardUpdateEvent(it, null)
                if (isFromPathway) {
                    postIncompletePathwayEvent()
                }
            } else {
                postSubCardCompletion(it, markAsComplete, UpdateCardEvent.CardUpdateState.SUB_CARD_INCOMPLETE_EVENT)
                notifyPathwayCompletion(markAsComplete)
            }
        }
    }

    /**
     * Mirrors onMarkAsComplete with TYPE_COMPLETED and the complete event states.
     */
    override fun onRemoteMarkAsComplete(markAsComplete: MarkAsComplete?) {
        card?.also {
            it.completionState = Assignment.TYPE_COMPLETED
            cardListener?.setCurrentCard(it)
            updateCardIntoCache(it)
            if (markAsComplete?.pathwayCompletion == null && markAsComplete?.journeyCompletion == null) {
                postCardUpdateEvent(it, UpdateCardEvent.CardUpdateState.CARD_COMPLETE_EVENT)
            } else {
                postSubCardCompletion(it, markAsComplete, UpdateCardEvent.CardUpdateState.SUB_CARD_COMPLETE_EVENT)
                notifyPathwayCompletion(markAsComplete)
            }
        }
    }

    override fun onDeleteRequested() {
        // Sends the view status and the CleverTap view event at most once until shouldLogView is
        // set again; a null card sends a null id.
        if (shouldLogView && hasPresenter()) {
            shouldLogView = false
            mPodcastDetailV2Presenter.updateCardViewStatus(card?.id, "Card")
            CleverTapUtil.logCardViewEvent(card)
        }
    }

    override fun onDismissAssignmentRequested() {
        // Inside a pathway, a card whose message equals this text, ignoring case, is not reloaded;
        // outside a pathway it always is. A null card or a missing presenter loads nothing, and a
        // missing user sends uid 0.
        card?.also {
            if (hasPresenter() && (!isFromPathway || !"You are not authorized to access this card".equals(it.message, ignoreCase = true))) {
                mPodcastDetailV2Presenter.loadCard(it.id, isRefreshPending, mUser?.uid ?: 0)
            }
        }
    }

    /**
     * Intentionally empty, so the lock overlay consumes clicks instead of passing them to the
     * content below.
     */
    private fun onBlankClick(view: View) {}

    override fun getUser(): User? { return mUser }

    override fun getOrganization(): Organization? { return organization }

    override fun getSessionManager(): SessionManagerService? { return sessionManager }

    override fun getSource(): String? { return screenType }

    override fun getCard(): Card? { return card }

    /**
     * The presenter is lateinit and only injected for the three host types handled in
     * onActivityCreated.
     */
    fun hasPresenter(): Boolean { return this::mPodcastDetailV2Presenter.isInitialized }

    override fun onCardLoadError() { showMessage(somethingWentWrongMessage) }

    override fun onCardDeleteError() { showMessage(somethingWentWrongMessage) }

    override fun onDismissAssignmentError(errorMessage: String?) { showMessage(errorMessage) }

    /**
     * The snackbar is anchored to the footer fragment's id, or 0 when there is no footer.
     */
    override fun onNoNetwork() {
        SnackBarUtil.showNoInternetSnackBarWithAnchor(
            mCoordinatorLayout, mContext, mUser?.organizationId
                ?: 0, footerFragment?.getId() ?: 0
        )
    }

    /**
     * The positive button result goes to onDeleteConfirmed, which asks the rating fragment for
     * card data; any other button only dismisses the dialog.
     */
    override fun showPaidContentState(card: Card?) {
        DialogBuilderUtil.showAlertDialog(
            mContext, pleaseNoteStr, markAsIncompleteMessageStr, confirmStr, cancelLabel, { dialog, which ->
                onDeleteConfirmed(card, dialog, which) }, null, true, 0
        )
    }

    override fun showLockedContentState(card: Card?) {
        if (hasPresenter()) {
            mPodcastDetailV2Presenter.promoteCard(card)
        }
    }

    /**
     * A null card skips the presenter call; the false is passed through to deleteCard as it
     * stands.
     */
    override fun showPrivateCardState(card: Card?) {
        card?.let {
            if (hasPresenter()) {
                mPodcastDetailV2Presenter.deleteCard(it.id, mUser?.uid ?: 0, false)
            }
        }
    }

    override fun showNotAuthorizedState(card: Card?) {
        if (hasPresenter()) {
            mPodcastDetailV2Presenter.dismissAssignment(card, mUser?.uid ?: 0)
        }
    }

    /**
     * Posts an update tagged for the podcast screen with bookmarked set to true, on top of the
     * cache update.
     */
    override fun onCommentCountChanged(card: Card?) {
        card?.also {
            this.card = it
            footerFragment?.updateCommentCount()
            updateCardIntoCache(it)
            postUpdateCardEvent(it)
        }
    }

    /*------------------------------------Private methods------------------------------------*/

    private fun setupAudioControls() {
        // mContext must already be set by onCreate. Only the layer at index 1 of the progress
        // drawable is tinted, and only if the drawable is a LayerDrawable: the accent colour in
        // light theme, white in dark theme.
        val isDarkTheme = ThemeHelper.isNightModeActive(mContext!!)
        if (!isDarkTheme) {
            (mSbAudioProgress.progressDrawable as? LayerDrawable)?.
                getDrawable(1)?.colorFilter =  BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                    accentColor, BlendModeCompat.SRC_IN
                );
            mSbAudioProgress.thumb.colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                accentColor, BlendModeCompat.SRC_IN
            );
        } else {
            (mSbAudioProgress.progressDrawable as? LayerDrawable)?.
                getDrawable(1)?.colorFilter =  BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                    mWhiteColor, BlendModeCompat.SRC_IN
                );
            mSbAudioProgress.thumb.colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                mWhiteColor, BlendModeCompat.SRC_IN
            );
        }
        mSbAudioProgress.setOnSeekBarChangeListener(this)
        // The service's static current media may belong to another card. It is kept anyway, and
        // updatePlaybackUi then falls back to the paused layout when the ids differ.
        if (AudioPlayerService.currentMedia != null) {
            val playingMedia = AudioPlayerService.currentMedia
            this.media = playingMedia
            this.playbackSpeed = playingMedia?.playBackSpeed?: Media.PlayBackSpeed.PLAYBACK_SPEED_1_X
        }
        updatePlaybackUi()
        offlineAccessHelper = OfflineAccessHelper(mContext, mUser?.uid?:0)
    }

    private fun scrollToBottom() {
        // fullScroll jumps the nested scroll view straight to the edge given by its direction
        // argument.
        mNestedScrollView.fullScroll(130)
    }

    /**
     * Does nothing while the card is null. The child fragments are null until bindChildFragments
     * runs, and the safe calls skip them.
     */
    private fun refreshCardViews() {
        card?.let { card ->
            CardDetailUtil.setCardTitle(mContext, card, mTvTitle, mUser?.organizationId?:0)
            updateCardHeader(card)
            contentRatingFragment?.bindCard(card)
            commentListFragment?.setCard(card)
            footerFragment?.bindCard(card)
            updateAssignedInfo(card, mUser, mContext)
        }
    }

    private fun updateImageLayout(isPodcastPlaying: Boolean) {
        val layoutParams = mPodcastImageContainer.layoutParams
        mContext?.let {
            // The artwork stays square, with side length equal to the screen width minus twice the
            // side spacing. For example, a 1080px screen with a 90px playing spacing gives 1080 −
            // 180 = 900px. With no context the params are reassigned unchanged.
            val width = DeviceUtil.getScreenWidth(it) - if (isPodcastPlaying) mSideSpacingWhenAudioPlaying * 2 else mSideSpacingWhenAudioPaused * 2
            layoutParams.width = width
            layoutParams.height = width
        }
        mPodcastImageContainer.layoutParams = layoutParams

        val layoutParamsContainer = mIvControllerPlay.layoutParams as ConstraintLayout.LayoutParams
        layoutParamsContainer.topMargin =
            if (isPodcastPlaying) mPlayContainerTopMarginWhenAudioPlaying else mPlayContainerTopMarginWhenAudioPaused

    }

    private fun updateThumbStyle(isPodcastPlaying: Boolean) {
        // A new oval thumb is built on every call. The container height is set to the thumb size
        // so the enlarged thumb is not clipped.
        val gradientDrawable = ShapeDrawable(OvalShape())

        val layoutParams = mFlSeekBarContainer.layoutParams
        if (isPodcastPlaying) {
            gradientDrawable.intrinsicWidth = mSeekBarThumbSizeIWhenPlaying
            gradientDrawable.intrinsicHeight = mSeekBarThumbSizeIWhenPlaying
            BlendModeColorFilterCompat.createBlendModeColorFilterCompat(accentColor, BlendModeCompat.SRC_IN)
            layoutParams.height = mSeekBarThumbSizeIWhenPlaying
        } else {
            gradientDrawable.intrinsicWidth = mSeekBarThumbSizeWhenPaused
            gradientDrawable.intrinsicHeight = mSeekBarThumbSizeWhenPaused
            BlendModeColorFilterCompat.createBlendModeColorFilterCompat(accentColor, BlendModeCompat.SRC_IN)
            layoutParams.height = mSeekBarThumbSizeWhenPaused
        }
        mFlSeekBarContainer.layoutParams = layoutParams

        // Same theme rule as setupAudioControls: accent colour in light theme, white in dark
        // theme.
        if (!ThemeHelper.isNightModeActive(mContext!!)) {
            gradientDrawable.colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(accentColor, BlendModeCompat.SRC_IN)
        } else {
            gradientDrawable.colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(mWhiteColor,BlendModeCompat.SRC_IN)
        }

        mSbAudioProgress.thumb = gradientDrawable
    }

    private fun updatePlaybackUi() {

        // For another card's media, or none, only the paused layout is applied; the labels keep
        // their current text.
        if (!isCurrentMedia(media)) {
            updateImageLayout(false)
            updateThumbStyle(false)
            return
        }

        // The property is a mutable var, so it is read into a local to get a non-null value for
        // the rest of the method.
        val media = this@PodcastDetailV2Fragment.media ?: return

        this@PodcastDetailV2Fragment.mediaState = media.mediaState

        updateImageLayout(media.mediaState == Media.MediaState.PLAYING)
        updateThumbStyle(media.mediaState == Media.MediaState.PLAYING)

        mTvPlaybackSpeed.text = getPlaybackSpeedText(playbackSpeed)

        // For example, length 200000 and progress 50000 give max 200000, progress 50000, and a
        // remaining time formatted from 150000.
        mSbAudioProgress.max = media.length.toInt()
        mSbAudioProgress.progress = media.progress

        mTvAudioCurrentTime.text = Utils.formatDuration(media.progress.toLong())
        mTvAudioRemainingTime.text = Utils.formatDuration(media.length - media.progress)

        mIvControllerPlay.setImageResource(
            if (media.mediaState == Media.MediaState.PLAYING) R.drawable.ic_pause_v5 else R.drawable.ic_play_v5
        )
    }

    private fun registerMediaReceiver() {
        try {
            // A failure to register is swallowed and logged only in debug builds, leaving the
            // player UI without updates.
            mContext?.registerReceiver(mediaReceiver, IntentFilter("media_controller_broadcast_receiver"))
        } catch(e: Exception) {
            if (EdDataConstant.DEBUG) {
                Timber.e("Exception inside registerReceivers : Error ${e.message}")
            }
        }
    }

    private fun unregisterMediaReceiver() {
        try {
            // Unregistering a receiver that is not registered throws IllegalArgumentException,
            // which is caught here.
            mContext?.unregisterReceiver(mediaReceiver)
        } catch (e: Exception) {
            if (EdDataConstant.DEBUG) {
                Timber.e("Exception inside unRegisterReceivers ==> Error : ${e.message} ")
            }
        }
    }

    private fun getPlaybackSpeedText(playbackSpeed: Media.PlayBackSpeed): String {
        // The when must cover every enum value, so adding a speed means adding a label branch
        // here.
        return when(playbackSpeed) {
            Media.PlayBackSpeed.PLAYBACK_SPEED_1_X -> mText1X
            Media.PlayBackSpeed.PLAYBACK_SPEED_1_25_X -> mText1_2_5_x
            Media.PlayBackSpeed.PLAYBACK_SPEED_1_5_X -> mText_1_5_X
        }
    }

    private fun onDeleteConfirmed(card: Card?, dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        if (which == DialogInterface.BUTTON_POSITIVE) {
            contentRatingFragment?.requestCardData(card)
        }
    }

    private fun updateCardIntoCache(card: Card?) {
        // No-op when the session manager was not provided; a missing user sends uid 0.
        sessionManager?.updateCardProgress(
            UpdateCardIntoCacheSubscriber(), card, mUser?.uid ?: 0
        )
    }

    private fun postIncompletePathwayEvent() {
        val markIncompleteEvent = MarkAsIncompletePathwayEvent()
        markIncompleteEvent.markedIncomplete = true
        EventBus.getDefault().post(markIncompleteEvent)
    }

    private fun postUpdateCardEvent(card: Card) {
        val updateCardEvent = UpdateCardEvent()
        updateCardEvent.card = card
        // Tagged with the podcast screen id and marked bookmarked; used only for comment count
        // changes.
        updateCardEvent.bookmarked = true
        updateCardEvent.cardId = "podcast_card_detail_screen"

        EventBus.getDefault().post(updateCardEvent)
    }

    /**
     * The state may be null, as onCardLoaded and the plain branch of onMarkAsComplete pass, which
     * posts the update with no state.
     */
    private fun postCardUpdateEvent(card: Card, state: UpdateCardEvent.CardUpdateState?) {
        val updateCardEvent = UpdateCardEvent()
        updateCardEvent.card = card
        updateCardEvent.cardId = "quiz_card_detail_screen"
        updateCardEvent.updateState = state
        EventBus.getDefault().post(updateCardEvent)
    }

    private fun postSubCardCompletion(card: Card, markAsComplete: MarkAsComplete?, updateState: UpdateCardEvent.CardUpdateState) {
        val updateCardEvent = UpdateCardEvent()
        updateCardEvent.card = card
        // The !! holds because both callers only come here when a pathway or journey completion
        // was found on markAsComplete. The event's userId carries the parent pathway card's id.
        updateCardEvent.pathwayCompletions = markAsComplete!!.pathwayCompletion
        updateCardEvent.journeyCompletion = markAsComplete.journeyCompletion
        updateCardEvent.userId = pathwayCard?.id 
        updateCardEvent.cardId = "pyp_detail_screen"
        updateCardEvent.updateState = updateState

        EventBus.getDefault().post(updateCardEvent)
    }

    private fun notifyPathwayCompletion(markAsComplete: MarkAsComplete?) {
        // A pathway host takes the first completion entry, and a journey host takes the entry at
        // its current sectionIndex. A missing entry updates nothing.
        if (mContext is PathwayConsumptionV2Activity) {
            markAsComplete?.pathwayCompletion?.getOrNull(0)?.let { 
                (mContext as PathwayConsumptionV2Activity).setProgress3(it.completedPercentage)
            }
        }
        if (mContext is JourneyConsumptionV2Activity) {
            val activity = mContext as JourneyConsumptionV2Activity
            markAsComplete?.pathwayCompletion?.getOrNull(activity.sectionIndex)?.let {
                activity.setSectionProgress(it.completedPercentage)
            }
        }
    }

    private fun stopRefreshing() {
        if (mSwipeRefreshLayout.isRefreshing) {
            mSwipeRefreshLayout.isRefreshing = false
        }
        // The flag is also cleared when no spinner is showing, so a later onCardLoaded does not
        // rebind state.
        isRefreshPending = false
    }

    private fun refreshPodcast() {
        // Online, it arms view logging again, forces a card reload and reloads comments. Offline,
        // it shows the no-network snackbar and stops the spinner at once.
        if (SystemUtil.hasInternetConnection(mContext)) {
            shouldLogView = true
            isRefreshPending = true
            onDismissAssignmentRequested()
            commentListFragment?.reloadComments()
        } else {
            onNoNetwork()
            stopRefreshing()
        }
    }

    private fun bindCardState() {
        // Checks in order: not authorized shows the message overlay and disables refresh; paid
        // content shows the buy UI; inside a pathway, canShowCard or the journey host decides
        // between the lock overlay and normal content; otherwise all overlays are hidden.
        card?.let { currentCard ->
            if (isFromPathway && CardDetailUtil.isCurrentCardInConsumption(mContext, cardIndex) || isStandalone) {
                onDeleteRequested()
            }
            if (CardDetailUtil.isNotAuthorizedCard(getContext(), currentCard, pathwayCard, isFromPathway) ) {
                privateOrLockContainer.visibility = View.VISIBLE
                lockContainerV2.visibility = View.GONE
                privateOrLockMessageTV.text = notAuthorizedCardMessage
                mSwipeRefreshLayout.isEnabled = false
            } else if (PresentationUtility.requiresPurchase(currentCard, organization, mUser)) {
                privateOrLockContainer.visibility = View.GONE
                lockContainerV2.visibility = View.GONE
                buyNowBtn.background = DrawableUtil.applyThemeTint(drawableButtonBackground, mColorActive)
                AdapterItemCommonMethod.handlePaidContent(
                    mContext, buyNowUIContainer, paymentRequestProgressBar, buyNowBtn,
                    currentCard, organization, null, null, mUser
                )
            } else if (isFromPathway) {
                buyNowUIContainer.visibility = View.GONE
                // When canShowCard returns true, this branch shows lockContainerV2 and disables
                // pull-to-refresh.
                if (CardDetailUtil.canShowCard(mContext, currentCard, cardIndex, mUser)) {
                    lockContainerV2.visibility = View.VISIBLE
                    privateOrLockContainer.visibility = View.GONE
                    // Swallows clicks on the overlay
                    lockContainerV2.setOnClickListener { view -> onBlankClick(view) }
                    mSwipeRefreshLayout.isEnabled = false
                } else {
                    // Copied to a local so the `is` check smart-casts; mContext itself is a
                    // mutable property.
                    val currentContext = mContext
                    if (currentContext is JourneyConsumptionV2Activity) {
                        currentContext.updateWeeklyOrProgressiveView(
                            privateOrLockContainer, currentCard,
                            object : WeeklyAndProgressViewCallBack {
                                override fun onWeeklyOrProgressiveViewVisibilityChanged(isWeeklyOrProgressiveViewVisible: Boolean) {
                                    // Acts only when the host reports the weekly or progressive
                                    // view as hidden; while that view is visible, the host's own
                                    // handling stands.
                                    if (!isWeeklyOrProgressiveViewVisible) {
                                        if (CardDetailUtil.canShowCard(mContext, currentCard, cardIndex, mUser)) {
                                            privateOrLockContainer.visibility = View.VISIBLE
                                            lockContainerV2.visibility = View.GONE
                                            privateOrLockMessageTV.text = lockedContentMessage
                                            mSwipeRefreshLayout.isEnabled = false
                                        } else {
                                            showRatingIfEligible()
                                            privateOrLockContainer.visibility = View.GONE
                                            lockContainerV2.visibility = View.GONE
                                            buyNowUIContainer.visibility = View.GONE
                                            mSwipeRefreshLayout.isEnabled = true
                                        }
                                    }
                                }
                            },privateOrLockMessageTV,privateOrLockMessageSubTitleTV,mSwipeRefreshLayout
                        )
                    } else {
                        showRatingIfEligible()
                        privateOrLockContainer.visibility = View.GONE
                        lockContainerV2.visibility = View.GONE
                        buyNowUIContainer.visibility = View.GONE
                        mSwipeRefreshLayout.isEnabled = true
                    }
                }
            } else {
                privateOrLockContainer.visibility = View.GONE
                lockContainerV2.visibility = View.GONE
                buyNowUIContainer.visibility = View.GONE
            }
        }
    }

    private fun setupToolbar() {
        // The author header is shown only inside a pathway or journey; standalone pages hide it.
        if (isFromPathway) {
            authorViewContainer.visibility = View.VISIBLE
            CardDetailUtil.bindCardAuthor(
                mContext, card, organization, mUser, ivAuthorImage,
                groupDrawableIconContainer, tvAuthorName, tvAuthorJobTitle,
                ivSuspendedIcon, ivDrawableIcon, tvDrawableIconText,
                object : CardDetailUtil.ToolbarCallback {
                    override fun getAuthorClickListener(context: Context?, author: User): UserOnClickListener {
                        return UserOnClickListener(context, sessionManager, author, mUser, null)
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

    private fun setupRefresh() {
        mSwipeRefreshLayout.setColorSchemeColors(accentColor)
        mSwipeRefreshLayout.setOnRefreshListener { refreshPodcast() }
    }

    /**
     * Builds a one-item playlist whose media id is the card id, which is what isCurrentMedia later
     * matches broadcasts against. The name falls back to the card message when the title is blank,
     * and the artist id is 0 without an author.
     */
    private fun startPlayback(url: String, urlThumbnail: String?, urlType: Int) {
        val mediaList = mutableListOf<Media>()
        val media = Media()
        media.id = card?.id
        media.name = if (PresentationUtility.isNonBlank(card?.title)) card?.title else card?.message
        media.url = url
        media.image = ImageUtil.getCardProfileImageUrl(card)
        media.urlType = urlType
        media.type = Media.AUDIO_TYPE
        val artist = Artist()
        artist.id = card?.author?.id ?: 0
        artist.name = card?.author?.name
        artist.thumbnailUrl = ImageUtil.getCardAvatarUrl(card)
        media.artist = artist
        mediaList.add(media)
        mContext?.let {
            val playIntent = Intent(mContext, AudioPlayerService::class.java)
            playIntent.action = "action_media_playlist_loaded"
            // mutableListOf returns an ArrayList, which is Serializable, so the cast lets the list
            // travel as an intent extra.
            playIntent.putExtra("media_list", mediaList as Serializable?)
            it.startService(playIntent)
        }
    }

    private fun seekTo(progress: Int){
        mContext?.let {
            val seekToIntent = Intent(mContext, AudioPlayerService::class.java)
            seekToIntent.action = "action_media_seek_change"
            seekToIntent.putExtra("position_changed_bundle_key", progress)
            it.startService(seekToIntent)
        }
    }

    private fun sendFastForward(isForward: Boolean) {
        mContext?.let {
            val fastForwardIntent = Intent(mContext, AudioPlayerService::class.java)
            fastForwardIntent.action = "action_fast_forwarding_change"
            fastForwardIntent.putExtra("is_fast_forward", isForward)
            it.startService(fastForwardIntent)
        }
    }

    private fun sendPlaybackSpeed(playbackSpeed: Float) {
        mContext?.let {
            val playbackSpeedIntent = Intent(mContext, AudioPlayerService::class.java)
            playbackSpeedIntent.action = "action_playback_speed_change"
            playbackSpeedIntent.putExtra("playback_speed", playbackSpeed)
            it.startService(playbackSpeedIntent)
        }
    }

    private fun playFilestack(filestack: Filestack) {

        // The local downloaded file is played when available, as a device url. Otherwise, or on
        // error, the resolved remote URL is played as an online url. A filestack with no url plays
        // nothing.
        offlineAccessHelper?.requestDownloadStatus(card?.id, object :
            OfflineAccessHelper.OfflineAccessStatusListener {
            override fun onStatusChanged(state: Int) {
                // A downloaded copy exists: play the local file
                if (Card.DOWNLOAD_STATUS_COMPLETE == state)
                {
                    // getAudioFile is read from the helper that produced this callback, which is
                    // never set back to null.
                    val videoUrl = offlineAccessHelper!!.getAudioFile(card).absolutePath
                    startPlayback(
                        videoUrl,
                        filestack.thumbnailUrl,
                        Media.DEVICE_URL
                    )
                } else {
                    filestack.url?.let{
                        val source = PresentationUtility.resolveFilestackUrl(mContext, it, true, mUser)
                        startPlayback(
                            source,
                            filestack.thumbnailUrl, Media.ONLINE_URL
                        )
                    }
                }
            }

            override fun onError(error: String?) {
                filestack.url?.let{
                    val source = PresentationUtility.resolveFilestackUrl(mContext, it, true, mUser)
                    startPlayback(
                        source,
                        filestack.thumbnailUrl, Media.ONLINE_URL
                    )
                }
            }
        })
    }

    /**
     * Compares ids ignoring case and returns false for a null media.
     */
    private fun isCurrentMedia(media: Media?) = media != null && media.id.equals(card?.id, ignoreCase = true)

    /**
     * Registered with the consumption host in onActivityCreated. A card selection asks the rating
     * fragment to mark the card complete, and completion opens the card bottom sheet.
     */
    private val consumptionActivityListener = object : ConsumptionActivityListener {
        override fun onCardSelected(card: Card?) {
            contentRatingFragment?.requestMarkAsComplete(card)
        }

        override fun onCompleted() {
            this@PodcastDetailV2Fragment.showCardBottomSheet(mContext, card, screenType, mUser, organization, sessionManager,
                ThreeDotViewClickListener(this@PodcastDetailV2Fragment))
        }
    }

    private fun updateCardHeader(card: Card) {
        CardDetailUtil.setBannerImage(
                mIvPodcastImage, mIvPodcastBlurImage, mContext, card, mUser, mPodcastPlaceholderImage
        )
    }

    private fun bindChildFragments() {
        // The rating container uses a hard cast, so the layout must hold it with that type or this
        // throws. The comment list and footer may be absent and stay null.
        contentRatingFragment = childFragmentManager.
            findFragmentById(R.id.fragment_podcastDetailV2_contentRatingContainer) as CardContentRatingContainerFragment
        commentListFragment = childFragmentManager.
            findFragmentById(R.id.fragment_podcastDetailV2_commentListContainer) as? CardDetailCommentListFragment
        footerFragment = childFragmentManager.
            findFragmentById(R.id.fragment_podcastDetailV2_bottomFooter) as? CardDetailFooterFragment
        contentRatingFragment?.setPathwayOrJourneyContext(isFromPathway, pathwayCard)
    }

    private fun hasAnalyticsService() = this::mGalvaTroAnalyticsService.isInitialized

    private fun hasAudioCardView() = mAudioCardView != null

    /**
     * Requires all four conditions: completion is required for the pathway, the card is inside a
     * pathway, the card is not completed, and the feature is not disabled for its source.
     */
    private fun isRatingEligible() =
        OrganizationUtil.isCardCompletionRequired(organization, pathwayCard)
                && isFromPathway
                && !Assignment.TYPE_COMPLETED.equals(card?.completionState, ignoreCase = true)
                && !CardTypeUtil.isFeatureDisabledForSource(card)

    private fun showRatingIfEligible() {
        // On top of eligibility, the card must be the one being consumed and the page must be
        // visible, so off-screen pages in the consumption flow never request completion.
        if (isRatingEligible()
                && CardDetailUtil.isCurrentCardInConsumption(mContext, cardIndex)
                && this.userVisibleHint) {
            contentRatingFragment?.requestMarkAsComplete(card)
        }
    }

}
