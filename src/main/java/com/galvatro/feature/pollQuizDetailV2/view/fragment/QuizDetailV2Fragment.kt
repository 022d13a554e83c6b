/*
 * Shows one quiz card in detail: its title, the options of its first question, an optional image,
 * video, audio or file attachment, and child fragments for rating, comments, the footer and the
 * quiz report. The card arrives through newInstance and is bound by bindCardData. The injected
 * presenter loads, submits and updates the card and answers through the QuizDetailV2View
 * callbacks, which store the new card, cache it, rebind views and post UpdateCardEvent to the
 * default EventBus. Option taps from the adapter fill selectedOptions, the answer button submits
 * them, and onMultiQuizLoaded then shows the answered state and any pathway or journey progress.
 * Audio runs through intents to and broadcasts from AudioPlayerService, and video through a
 * MediaController; the presenter exists only after injectDependencies, so presenter calls are
 * guarded by hasPresenterInstance.
 */
package com.galvatro.feature.pollQuizDetailV2.view.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Display
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.SeekBar
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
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
import com.galvatro.domain.feature.card.event.UpdateCardEvent
import com.galvatro.domain.model.Assignment
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Comment
import com.galvatro.domain.model.Filestack
import com.galvatro.domain.model.MarkAsComplete
import com.galvatro.domain.model.MultiQuizCard
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.PollOption
import com.galvatro.domain.model.Quiz
import com.galvatro.domain.model.QuizOption
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.bigAndMinCardV5.util.AdapterItemCommonMethod
import com.galvatro.feature.card.view.fragment.CardContentRatingContainerFragment
import com.galvatro.feature.card.view.fragment.CardDetailBaseFragment
import com.galvatro.feature.card.view.fragment.CardDetailCommentListFragment
import com.galvatro.feature.card.view.fragment.CardDetailFooterFragment
import com.galvatro.feature.journeyConsumptionV2.JourneyConsumptionV2Activity
import com.galvatro.feature.journeyConsumptionV2.WeeklyAndProgressViewCallBack
import com.galvatro.feature.pathwayConsumptionV2.ConsumptionActivityListener
import com.galvatro.feature.pathwayConsumptionV2.PathwayConsumptionV2Activity
import com.galvatro.feature.pathwayConsumptionV2.PathwayJourneyConsumptionV2Component
import com.galvatro.feature.pathwayDetailV2.listener.DetailCardCommonParamListener
import com.galvatro.feature.pollQuizDetailV2.QuizDetailV2View
import com.galvatro.feature.pollQuizDetailV2.di.component.PollQuizDetailV2Component
import com.galvatro.feature.pollQuizDetailV2.presenter.QuizDetailV2Presenter
import com.galvatro.feature.pollQuizDetailV2.view.activity.PollQuizDetailV2Activity
import com.galvatro.feature.quiz.view.adapter.MultiQuestionQuizConsumptionOptionAdapter
import com.galvatro.feature.quiz.view.fragment.MultiQuestionQuizReportFragment
import com.galvatro.feature.user.listener.UserOnClickListener
import com.galvatro.navigator.BaseNavigator
import com.galvatro.navigator.BrowserNavigator
import com.galvatro.navigator.VideoNavigator
import com.galvatro.service.GalvaTroAnalyticsService
import com.galvatro.util.CardDetailUtil
import com.galvatro.util.CardTypeUtil
import com.galvatro.util.CleverTapUtil
import com.galvatro.util.DialogBuilderUtil
import com.galvatro.util.ImageUtil
import com.galvatro.util.OrganizationUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.SnackBarUtil
import com.galvatro.util.SystemUtil
import com.galvatro.util.customviews.LockableNestedScrollView
import com.galvatro.util.kotlinExtensions.hide
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.util.kotlinExtensions.isPositive
import com.galvatro.util.kotlinExtensions.isTrue
import com.galvatro.util.kotlinExtensions.show
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.PlayerControlView
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.media.controller.AudioPlayerService
import com.media.controller.Media
import com.media.controller.MediaController
import com.media.controller.MediaPlayerEventListener
import com.media.controller.Utils
import de.greenrobot.event.EventBus
import java.io.Serializable
import javax.inject.Inject
import timber.log.Timber

/**
 * Besides the view contract, this one instance serves as listener for the report, rating, comment
 * and footer child fragments and for the audio seek bar. When the host activity implements
 * DetailCardCommonParamListener, onCreate takes the user, organization, session manager and screen
 * type from it; otherwise those stay null and every use falls back through safe calls or defaults
 * such as 0.
 */
class QuizDetailV2Fragment : CardDetailBaseFragment(), QuizDetailV2View,
    MultiQuestionQuizReportFragment.MultiQuestionQuizReportFragmentListener,
    CardContentRatingContainerFragment.CardContentRatingContainerFragmentListener,
    CardDetailCommentListFragment.CardDetailCommentListFragmentListener,
    CardDetailFooterFragment.CardFooterFragmentListener, SeekBar.OnSeekBarChangeListener {

    /**
     * Injected in injectDependencies only when the host is one of three known activity types;
     * being lateinit, it must be checked with hasPresenterInstance before each use, as every call
     * site here does.
     */
    @Inject
    lateinit var mQuizDetailPresenter: QuizDetailV2Presenter

    @BindView(R.id.coordinatorLayout_quizDetailV2)
    lateinit var mCoordinatorLayout: CoordinatorLayout

    @BindView(R.id.swipeRefreshLayout_quizDetailV2)
    lateinit var mSwipeRefreshLayout: SwipeRefreshLayout

    @BindView(R.id.nestedScrollView_quizDetailV2)
    lateinit var mNestedScrollView: LockableNestedScrollView

    @BindView(R.id.frameLayout_quizDetailV2_footerContainer)
    lateinit var mCommentFooterContainer: FrameLayout

    @BindView(R.id.constraintLayout_quizDetailV2_mainContainer)
    lateinit var mMainContainer: ConstraintLayout

    @BindView(R.id.appCompatTextView_quizDetailV2_title)
    lateinit var mTvQuizTitle: AppCompatTextView

    @BindView(R.id.layout_quizDetailV2_attachmentContainer)
    lateinit var mAttachmentContainer: ConstraintLayout

    @BindView(R.id.recyclerView_quizDetailV2_optionList)
    lateinit var mRvOptionList: RecyclerView

    @BindView(R.id.materialButton_quizDetailV2_answer)
    lateinit var mAnswerButton: MaterialButton

    @BindView(R.id.materialButton_quizDetailV2_answerAgain)
    lateinit var mAnswerAgainButton: MaterialButton

    @BindView(R.id.materialCardView_multiQuestionAttachment_quizImageContainer)
    lateinit var mQuizImageContainer: MaterialCardView

    @BindView(R.id.appCompatImageView_multiQuestionAttachment_quizImage)
    lateinit var mIvQuizImage: AppCompatImageView

    @BindView(R.id.appCompatImageView_multiQuestionAttachment_quizBlurImage)
    lateinit var mIvQuizBlurImage: AppCompatImageView

    @BindView(R.id.playerView_multiQuestionAttachment_videoView)
    lateinit var mPlayerView: PlayerView

    @BindView(R.id.appCompatImageView_multiQuestionAttachment_videoImage)
    lateinit var mIvVideoImage: AppCompatImageView

    @BindView(R.id.appCompatImageView_multiQuestionAttachment_videoBlurImage)
    lateinit var mIvVideoBlurImage: AppCompatImageView

    @BindView(R.id.appCompatImageView_multiQuestionAttachment_videoPlayIcon)
    lateinit var mIvVideoPlayIcon: AppCompatImageView

    @BindView(R.id.progressBar_multiQuestionAttachment_videoLoader)
    lateinit var mPbVideoLoader: ProgressBar

    @BindView(R.id.materialCardView_multiQuestionAttachment_playerViewContainer)
    lateinit var mVideoPlayerViewContainer: MaterialCardView

    @BindView(R.id.group_multiQuestionAttachment_videoThumbnail)
    lateinit var mVideoThumbnailGroup: Group

    @BindView(R.id.materialButton_multiQuestionAttachment_seeAttachment)
    lateinit var mBtnSeeAttachment: MaterialButton

    @BindView(R.id.group_multiQuestionAttachment_audioViews)
    lateinit var mAudioViewsGroup: Group

    @BindView(R.id.appCompatImageView_multiQuestionAttachment_audioPlay)
    lateinit var mIvControllerPlay: AppCompatImageView

    @BindView(R.id.seekBar_multiQuestionAttachment_audioProgress)
    lateinit var mSbAudioProgress: SeekBar

    @BindView(R.id.appCompatTextView_multiQuestionAttachment_audioCurrentTime)
    lateinit var mTvAudioCurrentTime: AppCompatTextView

    @BindView(R.id.appCompatTextView_multiQuestionAttachment_audioRemainingTime)
    lateinit var mTvAudioRemainingTime: AppCompatTextView

    @BindDimen(R.dimen.dimen_1dp)
    @JvmField
    var mDimen1Dp: Int = 0

    @BindDimen(R.dimen.dimen_16dp)
    @JvmField
    var mDimen16Dp: Int = 0

    /**
     * Stroke colour of the answer button while it is disabled.
     */
    @BindColor(R.color.border_color)
    @JvmField
    var mBoarderColor: Int = 0

    /**
     * Tints the refresh spinner, the audio seek bar progress and thumb, and the disabled answer
     * button text.
     */
    @BindColor(R.color.text_primary_v2)
    @JvmField
    var mActiveColor: Int = 0

    @BindColor(R.color.themeDefaultSecondaryColor)
    @JvmField
    var mThemeDefaultSecondaryColor: Int = 0

    @Inject
    lateinit var mGalvaTroAnalyticsService: GalvaTroAnalyticsService


    /**
     * Registered in onStart at priority 10 and unregistered in onDestroyView; while registered,
     * onEventMainThread receives UpdateCardEvent instances. Events sent from this class go through
     * EventBus.getDefault() instead.
     */
    @Inject
    lateinit var mEventBus: EventBus

    /**
     * Written only by enterFullScreen and exitFullScreen and read through isFullScreen by the
     * player control buttons.
     */
    private var fullScreen = false

    /**
     * When true, onPause leaves video playback running; nothing in this class sets it.
     */
    private var keepPlaying = false

    /**
     * Set in onPause when video was playing, and consumed and cleared by onResume so playback
     * restarts only once.
     */
    private var resumeOnReturn = false

    private var reportFragment: MultiQuestionQuizReportFragment? = null

    private var footerFragment: CardDetailFooterFragment? = null

    private var commentListFragment: CardDetailCommentListFragment? = null

    /**
     * Public, unlike the other child fragment references, and used by consumptionActivityListener
     * to forward mark-as-complete requests.
     */
    var contentRatingFragment: CardContentRatingContainerFragment? = null

    /**
     * The host activity, cast once in onCreate; null when the host does not implement the
     * interface.
     */
    private var paramListener: DetailCardCommonParamListener? = null

    private var unbinder: Unbinder? = null

    /**
     * Mirrors setUserVisibleHint so load errors are shown only on the page currently in front.
     */
    private var visibleToUser: Boolean = false

    private var mQuizCardView: View? = null

    /**
     * Holds the host activity from onCreate and hides Fragment.getContext; the many "context is
     * ..." checks use it to pick the host type.
     */
    private var context: Context? = null

    /**
     * Starts as the card given to newInstance and is replaced by presenter results, comment
     * changes and matching UpdateCardEvent instances.
     */
    private var card: Card? = null

    private var user: User? = null

    private var organization: Organization? = null

    /**
     * Taken from paramListener.getCardId(); compared with the user-assignment screen type in
     * onPromoteRequested and returned by getSource.
     */
    private var screenType: String? = null

    /**
     * Read only when fromPathway is true; decides contentType and is passed to the presenter and
     * to the rating fragment.
     */
    private var parentCard: Card? = null

    private var sessionManager: SessionManagerService? = null

    /**
     * Position of this card within the consumption pager, used for lock and current-card checks;
     * -1 unless newInstance sets it.
     */
    private var cardIndex: Int = -1

    /**
     * Question id whose option just changed; the adapter listener sets it before add or remove,
     * which key selectedOptions by it.
     */
    private var selectedQuestionId: Int = -1

    private var accentColor: Int = 0

    /**
     * Passed as the refresh flag to loadCard and cleared after each load and by stopRefreshing.
     */
    private var needsRefresh: Boolean = false

    private var fromPathway: Boolean = false

    /**
     * newInstance sets this to the opposite of fromPathway, so a standalone card always records
     * its view on load.
     */
    private var forceLoad: Boolean = false

    /**
     * Gates onDeleteRequested so the view-status update is sent at most once until a
     * pull-to-refresh sets it back to true.
     */
    private var firstLoad: Boolean = true

    /**
     * Maps question id to the ids of the options chosen for it; a LinkedHashMap keeps questions in
     * the order they were first answered. Created in setupSeekBar, so it stays null until the view
     * is built.
     */
    private var selectedOptions: MutableMap<Int, MutableList<Int>>? = null

    private var pollOptions: MutableList<PollOption>? = null

    private var optionAdapter: MultiQuestionQuizConsumptionOptionAdapter? = null


    /**
     * Video controller; released and rebuilt each time a video or audio attachment is bound, and
     * released again in onDestroyView.
     */
    private var mediaController: MediaController? = null

    /**
     * Last playback state reported by the video listener, the audio receiver or restoreAudioState;
     * onAudioPlayPauseClick chooses its action from it.
     */
    private var mediaState: Media.MediaState? = null

    /**
     * Audio item belonging to this card, kept only when its id matches the card id.
     */
    private var media: Media? = null

    @BindDrawable(R.drawable.ic_tick)
    lateinit var mTickDrawable: Drawable

    @BindString(R.string.you_are_being_leaped_to_the_card_in_this_pathway)
    lateinit var mYouBeingLeapToTheCardInThisPathwayLabel: String

    @BindString(R.string.you_got_it_right)
    lateinit var mYouGotItRightLabel: String

    @BindString(R.string.leap_ahead)
    lateinit var mLeapAheadLabel: String

    @BindString(R.string.ok)
    lateinit var mOkText: String

    @BindString(R.string.quiz_mandatory_message)
    lateinit var mQuizMandatoryMessage: String

    @BindString(R.string.report_downloaded_message)
    lateinit var mReportDownloadedMessage: String

    @BindString(R.string.failed_to_submit_quiz)
    lateinit var mSubmitQuizFailureMessage: String

    @BindDrawable(R.drawable.ic_video_placeholder)
    lateinit var mVideoPlaceholderDrawable: Drawable

    @BindString(R.string.aspect_ratio_4_3)
    lateinit var mQuizImageAspectRatio: String

    @BindString(R.string.aspect_ratio_for_video)
    lateinit var mVideoViewAspectRatio: String

    @BindDrawable(R.drawable.button_white_bg)
    lateinit var mDrawableCustomPlaceHolder: Drawable

    @BindString(R.string.lock_description_label)
    lateinit var mLockDescriptionLabel: String

    @BindString(R.string.go_back_label)
    lateinit var mGoBackLabel: String
    @BindString(R.string.minus_sign)
    lateinit var mMinusString: String



    /**
     * Adapter callback for option ticks: willAdd true adds the option id under its question, false
     * removes it, and either way the answer button's enabled state is recomputed.
     */
    private var mQuizOptionAdapterListener = object :
        MultiQuestionQuizConsumptionOptionAdapter.MultiQuestionQuizConsumptionOptionAdapterListener {

        override fun onOptionChanged(
            willAdd: Boolean,
            questionId: Int,
            option: QuizOption
        ) {
            // Must be set first, because addSelectedOption and removeSelectedOption read the
            // question id from this field, not from a parameter.
            selectedQuestionId = questionId
            if (willAdd) {
                addSelectedOption(option)
            } else {
                removeSelectedOption(option)
            }
        }
    }

    /**
     * Reacts only to STARTED and ENDED: STARTED swaps the thumbnail and loader for the player and
     * tracks a start, ENDED tracks an end. The other callbacks are empty.
     */
    private var mVideoPlayEventListener = object : MediaPlayerEventListener {

        override fun onMediaChanged(lastMediaId: String?, currentMedia: Media?, currentIndex: Int) {}

        override fun onMediaStateChanged(state: Media.MediaState?, media: Media?) {
            mediaState = state
            when (state) {
                Media.MediaState.STARTED -> {
                    mPlayerView.visibility = View.VISIBLE
                    mVideoThumbnailGroup.visibility = View.GONE
                    mPbVideoLoader.visibility = View.GONE
                    trackMediaEvent(media, true)
                }
                Media.MediaState.ENDED -> trackMediaEvent(media, false)
                else -> {}
            }
        }

        override fun onPlaylistLoaded(mediaList: MutableList<Media>?, currentIndex: Int) {}

        override fun onDurationChanged(totalLength: Long) {}

        override fun onPositionChanged(position: Long) {}

        override fun onPlaybackSpeedChanged(playBackSpeed: Media.PlayBackSpeed?) {}

        override fun onError(message: String?) {}

        override fun onLoadingChanged(isLoading: Boolean) {}
    }

    /**
     * Registered with the pathway or journey activity in injectDependencies under this card's id.
     */
    private var consumptionActivityListener = object : ConsumptionActivityListener {
        override fun onCompleted() {
            // When the host reports completion, the card's bottom sheet is shown with a three-dot
            // click listener bound to this fragment.
            showCardBottomSheet(context, card, screenType, user, organization,sessionManager,ThreeDotViewClickListener(this@QuizDetailV2Fragment))
        }

        override fun onCardSelected(pathCard: Card?) {
            // Forwards the selected path card to the rating fragment to request mark-as-complete;
            // nothing happens if that fragment is not bound.
            contentRatingFragment?.requestMarkAsComplete(pathCard)
        }
     }

    /**
     * Receives every broadcast from the audio service under one intent action and branches on a
     * sub-action extra. Except for the max-position reset, each branch applies only when the media
     * belongs to this card, so audio from another card never moves this seek bar.
     */
    private val mediaReceiver = object : BroadcastReceiver() {

        override fun onReceive(context: Context, intent: Intent) {
            // An intent without the extra, or with an unknown value, falls through every branch
            // and is ignored.
            when (intent.getStringExtra("media_broadcast_receiver_action")) {
                "action_media_changed" -> {
                    // Adopted only when its id matches this card; audio for any other card leaves
                    // media unchanged.
                    val playingMedia = intent.getSerializableExtra("media") as Media
                    if (isMediaForCard(playingMedia)) {
                        media = playingMedia
                    }
                }

                "action_update_position" -> if (isMediaForCard(media)) {
                    val position = intent.getIntExtra(
                        "position_changed_bundle_key",
                        0
                    )
                    // Keeps the service's current media pointing at this card's item, which
                    // restoreAudioState reads on the next bind.
                    AudioPlayerService.currentMedia = media
                    mSbAudioProgress.progress = position
                }

                "action_update_time" -> if (isMediaForCard(media)) {
                    val currentTime = intent.getStringExtra("media_current_time")
                    val remainingTime = intent.getStringExtra("media_remaining_time")
                    mTvAudioCurrentTime.text = currentTime
                    // Remaining time is shown as a countdown, e.g. "2:00" becomes the minus string
                    // followed by "2:00".
                    mTvAudioRemainingTime.text = mMinusString + remainingTime
                }

                "action_reset_max_position" -> {
                    val maxPosition = intent.getIntExtra(
                        "max_position_reset_bundle_key",
                        0
                    )
                    // A zero or missing max is ignored so the seek bar keeps its old range. This
                    // branch does not check which card the audio belongs to.
                    if (maxPosition != 0) {
                        mSbAudioProgress.max = maxPosition
                    }
                }

                "action_media_state_changed" -> {
                    val state =
                        intent.getSerializableExtra("state_changed_bundle_key") as Media.MediaState
                    val playingMedia = intent.getSerializableExtra("media") as Media
                    if (isMediaForCard(playingMedia)) {
                        media = playingMedia
                        media?.mediaState = state
                        if (state == Media.MediaState.STARTED) {
                            // STARTED sets the seek range to the media length and shows the full
                            // length as remaining; PLAYING shows the pause icon; every other state
                            // shows the play icon. For example, a 180000 length gives a seek max
                            // of 180000.
                            mSbAudioProgress.max=(media?.length?.toInt() ?:0)
                            mTvAudioRemainingTime.text = media?.lengthText
                        } else if (state == Media.MediaState.PLAYING) {
                            mIvControllerPlay.setImageResource(R.drawable.ic_pause_v5)
                        } else {
                            mIvControllerPlay.setImageResource(R.drawable.ic_play_v5)
                        }
                        mediaState = state
                    }
                }
            }
        }
    }



    /**
     * Posts the card to the default bus with a fixed screen label in cardId, not the card's own
     * id, and the bookmarked flag set; used after the comment count changes.
     */
    private fun publishCardUpdate(card: Card?) {
        val event = EventBus.getDefault()
        val cardEvent = UpdateCardEvent()
        cardEvent.card = card
        cardEvent.bookmarked = true
        cardEvent.cardId = "quiz_card_detail_screen"
        event.post(cardEvent)
    }

    /**
     * Wires the player's full-screen toggle and close buttons; both end in enterFullScreen or
     * exitFullScreen, which flip fullScreen and lock the activity orientation.
     */
    private fun setupFullScreenControls() {
        mPlayerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT
        val controlView = mPlayerView.findViewById<View>(R.id.exo_controller) as PlayerControlView
        // Fast-forward and rewind each jump 10 * 1000 = 10000 ms.
        controlView.setFastForwardIncrementMs(10 * 1000)
        controlView.setRewindIncrementMs(10 * 1000)
        val fullScreenView = controlView.findViewById<ImageView>(R.id.exo_full_screen)
        val closeFullScreenView = controlView.findViewById<ImageButton>(R.id.exo_close)
        fullScreenView.setOnClickListener {
            // The toggle reads isFullScreen at click time, so one listener serves both directions;
            // going full screen also scrolls the outer view first so the player is in view.
            if (isFullScreen) {
                closeFullScreenView.hide()
                fullScreenView.setImageResource(R.drawable.ic_controller_full_screen)
                exitFullScreen()
            } else {
                closeFullScreenView.show()
                mNestedScrollView.post {
                    mNestedScrollView.fullScroll(33)
                }
                fullScreenView.setImageResource(R.drawable.ic_controller_full_screen_exit)
                enterFullScreen()
            }
        }
        // Sets the close button for the current mode, since this setup runs again each time the
        // view is rebuilt.
        if (isFullScreen) {
            closeFullScreenView.show()
        } else {
            closeFullScreenView.hide()
        }
        closeFullScreenView.setOnClickListener {
            closeFullScreenView.hide()
            fullScreenView.setImageResource(R.drawable.ic_controller_full_screen)
            exitFullScreen()
        }
    }

    /**
     * Posts the card with an optional update state such as PROMOTE or DELETE_EVENT; null marks a
     * plain data change.
     */
    private fun publishCardStateUpdate(
        markedCompleteCard: Card,
        updateState: UpdateCardEvent.CardUpdateState?
    ) {
        val event = EventBus.getDefault()
        val cardEvent = UpdateCardEvent()
        cardEvent.card = markedCompleteCard
        cardEvent.cardId = "quiz_card_detail_screen"
        cardEvent.updateState = updateState
        event.post(cardEvent)
    }

    /**
     * Carries pathway and journey completion from a submit result so listeners can update
     * progress; the parent card id travels in the userId field.
     */
    private fun publishCompletionUpdate(
        card: Card,
        completion: MarkAsComplete
    ) {
        val event = EventBus.getDefault()
        val cardEvent = UpdateCardEvent()
        cardEvent.card = card
        cardEvent.pathwayCompletions = completion.pathwayCompletion
        cardEvent.journeyCompletion = completion.journeyCompletion
        cardEvent.userId = parentCard?.id
        cardEvent.cardId = "text_image_detail_screen"
        cardEvent.updateState = UpdateCardEvent.CardUpdateState.SUB_CARD_COMPLETE_EVENT
        event.post(cardEvent)
    }

    /**
     * Re-syncs the audio controls with the service after the view is rebuilt. For example, a
     * length of 180000 ms with progress 60000 ms sets the seek bar to 60000 of 180000, current
     * time to 60000 formatted and remaining time to 120000 formatted.
     */
    private fun restoreAudioState() {
        val currentMedia: Media? = AudioPlayerService.currentMedia
        if (currentMedia != null) {
            media = currentMedia
        }
        if (isMediaForCard(media)) {
            val media = media!!
            mediaState = media.mediaState
            mSbAudioProgress.max = media.length.toInt()
            mSbAudioProgress.progress = media.progress.toInt()
            mTvAudioCurrentTime.text = Utils.formatDuration(media.progress.toLong())
            val totalTime = media.length
            val remainingTime: Long = totalTime - media.progress
            mTvAudioRemainingTime.text = Utils.formatDuration(remainingTime)
            mIvControllerPlay.setImageResource(if (media.mediaState === Media.MediaState.PLAYING) R.drawable.ic_pause_v5 else R.drawable.ic_play_v5)
        }
    }

    /**
     * The adapter is given only the first question, or null when the quiz has none, so one
     * question is shown at a time.
     */
    private fun setupOptionList() {
        optionAdapter = MultiQuestionQuizConsumptionOptionAdapter(
            context,
            card,
            card?.quiz?.quizQuestions?.getOrNull(0)
        )
        optionAdapter?.setListener(mQuizOptionAdapterListener)
        mRvOptionList.layoutManager = LinearLayoutManager(context)
        mRvOptionList.adapter = optionAdapter
        // Off so the list scrolls with the outer nested scroll view instead of on its own.
        mRvOptionList.isNestedScrollingEnabled = false
    }

    /**
     * Pull-to-refresh: online, it re-arms the view-status update, asks for a refreshed card
     * through onDismissAssignmentRequested and reloads comments; offline, it shows the no-network
     * bar and stops the spinner at once.
     */
    private fun setupRefresh() {
        mSwipeRefreshLayout.setColorSchemeColors(mActiveColor)
        mSwipeRefreshLayout.setOnRefreshListener {
            if (SystemUtil.hasInternetConnection(context)) {
                // Both flags must be set before the load call: needsRefresh is passed to loadCard,
                // and firstLoad lets onCardLoaded send the view status again.
                firstLoad = true
                needsRefresh = true
                onDismissAssignmentRequested()
                commentListFragment?.reloadComments()
            } else {
                onNoNetwork()
                stopRefreshing()
            }
        }
    }

    /**
     * Besides tinting the seek bar, this clears every option's selected flag, resets the answer
     * buttons and creates empty selection holders, so each new view starts with nothing selected.
     */
    private fun setupSeekBar() {
        // Reset all states.
        clearSelectedFlags()
        updateAnswerButtons()
        selectedOptions = LinkedHashMap()

        pollOptions = ArrayList()
        // Only layer 1 of a layered progress drawable is tinted; if the drawable is not layered,
        // only the thumb gets the colour.
        if (mSbAudioProgress.progressDrawable is LayerDrawable) {
            val progressDrawableLayerDrawable =
                mSbAudioProgress.progressDrawable as LayerDrawable
            val progressDrawable =
                progressDrawableLayerDrawable.getDrawable(1)
            progressDrawable?.setColorFilter(
                BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                    mActiveColor,
                    BlendModeCompat.SRC_IN
                )
            )
        }
        mSbAudioProgress.thumb
            .setColorFilter(
                BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                    mActiveColor,
                    BlendModeCompat.SRC_IN
                )
            )
        mSbAudioProgress.setOnSeekBarChangeListener(this)
        setupFullScreenControls()
    }

    /**
     * Loads the banner thumbnail, sizes the player to the video aspect ratio and replaces any
     * earlier controller, clearing its listener before release so it cannot call back into this
     * fragment.
     */
    private fun setupVideoPlayer() {
        CardDetailUtil.setBannerImage(mIvVideoImage,mIvVideoBlurImage,context,card,user,mVideoPlaceholderDrawable)
        AdapterItemCommonMethod.setLayoutParamsByAspectRatio(context, mVideoPlayerViewContainer, mVideoViewAspectRatio)
        mediaController?.clearEventListener()
        mediaController?.release()
        mediaController = MediaController(context)
        mediaController?.setEventListener(mVideoPlayEventListener)
    }

    /**
     * Hides the system bars and action bar and forces landscape; the resulting configuration
     * change is handled in onConfigurationChanged.
     */
    @SuppressLint("SourceLockedOrientationActivity")
    private fun enterFullScreen() {
        val decorView = activity?.window?.decorView
        decorView?.systemUiVisibility =
            View.SYSTEM_UI_FLAG_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        val actionBar: ActionBar? = (activity as? AppCompatActivity)?.supportActionBar
        actionBar?.hide()
        activity?.requestedOrientation = SCREEN_ORIENTATION_LANDSCAPE
        fullScreen = true
        // Disables pager swiping in a consumption host so a swipe in full screen cannot change
        // cards.
        notifyFullScreen(true)
    }

    @SuppressLint("SourceLockedOrientationActivity")
    fun exitFullScreen() {
        val decorView = activity?.window?.decorView
        decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
        val actionBar: ActionBar? = (activity as? AppCompatActivity)?.supportActionBar
        actionBar?.show()
        activity?.requestedOrientation = SCREEN_ORIENTATION_PORTRAIT
        fullScreen = false
        notifyFullScreen(false)
    }

    /**
     * Offers the leap-ahead dialog only when the card is in a pathway or journey, has been
     * attempted and has at least one correct attempted option, and only inside
     * PathwayConsumptionV2Activity. It returns early if there is no context or the activity is
     * finishing.
     */
    private fun showPathwayCompletionDialog() {
        if (context.isNotNull()) {
            if ((context as Activity?)!!.isFinishing) {
                return
            }
        } else {
            return
        }
        val quizCard = card ?: return
        if (fromPathway && quizCard.hasAttempted && hasCorrectAttempt(quizCard)) {
            if (context is PathwayConsumptionV2Activity) {
                val position = (context as PathwayConsumptionV2Activity?)!!.getPositionForSubCard(quizCard)
                val totalCards: Int = (context as PathwayConsumptionV2Activity?)!!.getCardCount()
                // The zero-based position is shown one-based: position 2 of 5 cards fills the
                // label with 3 and 5.
                val cardDescription = String.format(mYouBeingLeapToTheCardInThisPathwayLabel, position + 1, totalCards)
                DialogBuilderUtil.showLeapAndLockDialog(
                    context, mTickDrawable, mYouGotItRightLabel, cardDescription, mLeapAheadLabel, true
                ) { dialog ->
                    dialog.dismiss()
                    (context as PathwayConsumptionV2Activity).navigateToCard(quizCard)
                }
            }
        }
    }

    /**
     * Shown when a mandatory quiz is submitted with fewer answered questions than it has.
     */
    private fun showMandatoryDialog() {
        DialogBuilderUtil.showAlertDialog(context, mQuizMandatoryMessage, null, mOkText, null, { dialog, _ -> dialog.dismiss() }, null, true, user?.organizationId ?: 0)
    }

    /**
     * Sizes the image container to the image aspect ratio, then loads the same URL both as the
     * sharp image and as the blurred backdrop.
     */
    private fun loadQuizImage(imageUrl: String?) {
        AdapterItemCommonMethod.setLayoutParamsByAspectRatio(context, mQuizImageContainer, mQuizImageAspectRatio)
        ImageUtil.getInstance().loadImage(context, imageUrl, mIvQuizImage, false, user)
        ImageUtil.getInstance().loadBlurredImageWithPlaceholder(
            context, imageUrl,
            mIvQuizBlurImage, user, mDrawableCustomPlaceHolder
        )
    }

    /**
     * Disables the answer button before the request so a second tap cannot submit again;
     * onSubmitFailed re-enables it and onMultiQuizLoaded replaces it with the answered state.
     */
    private fun submitAnswers(quiz: Quiz, selectedOption: Map<Int, List<Int>>) {
        mAnswerButton.isEnabled = false
        setAnswerButtonEnabled(false)
        if (hasPresenterInstance())
        // contentType and the parent card id are null for a standalone card, and "pathway" or
        // "journey" with the parent id inside a consumption host.
        mQuizDetailPresenter.submitQuiz(quiz.id.toString(), selectedOption, true, contentType, parentCard?.id)
    }

    private fun trackCardView(card: Card?) {
        if (card != null) {
            CleverTapUtil.trackCardViewed(card)
        }
    }

    private fun trackMediaEvent(media: Media?, isVideoStartedEvent: Boolean) {
        if (media != null)
            CleverTapUtil.trackVideoEvent(media.id, media.name, media.url, isVideoStartedEvent)
    }

    /**
     * Unregistering a receiver that was never registered throws; the exception is caught and
     * logged only once settings have loaded.
     */
    private fun unregisterMediaReceiver() {
        try {
            context?.unregisterReceiver(mediaReceiver)
        } catch (e: Exception) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("Exception inside unRegisterReceivers ==> Error : ${e.message} ")
        }
    }

    /**
     * Result of loadCard. A non-null card replaces the current one, is rebound, cached, announced
     * and tracked, and lock state is re-evaluated if this load was a refresh. Whatever the result,
     * refresh flags are cleared and the one-time view-status update is attempted.
     */
    override fun onCardLoaded(card: Card?) {
        if (card != null) {
            // The previous startDate is carried over onto the newly loaded card before it replaces
            // the current one.
            card.startDate = this.card?.startDate
            this.card = card
            bindCardData()
            updateCardIntoCache(card)
            publishCardStateUpdate(card, null)
            trackCardView(card)
            if (needsRefresh) {
                refreshCardState()
            }
        }
        // Reset even on a null card so a later load is not treated as a refresh.
        needsRefresh = false
        stopRefreshing()
        onDeleteRequested()
    }

    /**
     * Asks the presenter to unpromote the card.
     */
    override fun onCardUpdated2(card: Card?) {
        if (hasPresenterInstance())
        mQuizDetailPresenter.unPromoteCard(card)
    }

    /**
     * Writes the card's progress into the session cache for the current user, with 0 when there is
     * no user.
     */
    private fun updateCardIntoCache(card: Card) {
        sessionManager?.updateCardProgress(
            UpdateCardIntoCacheSubscriber(),
            card,
            user?.uid ?: 0
        )
    }

    override fun onDismissAssignmentError(errorMessage: String?) {
        showMessage(errorMessage)
    }

    override fun showPaidContentState(card: Card?) {
        // Intentionally left blank
    }

    /**
     * Asks the presenter to promote the card.
     */
    override fun showLockedContentState(card: Card?) {
        if (hasPresenterInstance())
        mQuizDetailPresenter.promoteCard(card)
    }

    /**
     * Asks the presenter to delete the card for the current user; a null card is ignored.
     */
    override fun showPrivateCardState(card: Card?) {
        if (hasPresenterInstance() && card != null) {
            mQuizDetailPresenter.deleteCard(card.id, user?.uid ?: 0, false)
        }
    }

    /**
     * Asks the presenter to dismiss the assignment for this card and user.
     */
    override fun showNotAuthorizedState(card: Card?) {
        if (hasPresenterInstance()) {
            mQuizDetailPresenter.dismissAssignment(card, user?.uid ?: 0)
        }
    }

    override fun getUser(): User? {
        return user
    }

    override fun getOrganization(): Organization? {
        return organization
    }

    override fun getSessionManager(): SessionManagerService? {
        return sessionManager
    }

    override fun getSource(): String? {
        return screenType
    }

    override fun getCard(): Card? {
        return card
    }

    fun updateCard(card: Card?) {
        if (card != null) {
            this.card = card
        }
    }

    /**
     * Result of submitting answers: shows the answered state, copies the completion state when the
     * result completes this very card, caches the card and posts either a completion update or a
     * plain state update.
     */
    override fun onMultiQuizLoaded(multiQuizCard: MultiQuizCard) {
        val quizCard = multiQuizCard.card
        card = quizCard
        quizCard?.let {
            showAnsweredState(it)
            // The completable id is compared as a string, e.g. completable id 42 matches card id
            // "42".
            if (quizCard.id == multiQuizCard.markAsComplete?.completableId?.toString())
            {
                quizCard.completionState = multiQuizCard.markAsComplete?.state
                CleverTapUtil.trackCardCompletion(quizCard, true)
            }
            updateCardIntoCache(quizCard)

            // Pathway or journey completion data also updates the host's progress bar; otherwise
            // only the card state is published.
            if (multiQuizCard.markAsComplete?.pathwayCompletion != null || multiQuizCard.markAsComplete?.journeyCompletion != null) {
                publishCompletionUpdate(quizCard, multiQuizCard.markAsComplete!!)
                handleMarkAsComplete(multiQuizCard.markAsComplete!!)
            } else {
                publishCardStateUpdate(quizCard, null)
            }

            // Runs last so the leap-ahead dialog sees the attempt recorded by showAnsweredState.
            showPathwayCompletionDialog()
        }
    }

    /**
     * A pathway host takes the first completion entry; a journey host takes the entry at its
     * selected section index. An index past the list end leaves progress unchanged.
     */
    private fun handleMarkAsComplete(markAsComplete: MarkAsComplete) {
        if (context is PathwayConsumptionV2Activity)
            markAsComplete.pathwayCompletion?.getOrNull(0)?.let {
                (context as PathwayConsumptionV2Activity).setProgress3(
                    it.completedPercentage
                )
            }
        if (context is JourneyConsumptionV2Activity) {
            markAsComplete.pathwayCompletion?.getOrNull((context as JourneyConsumptionV2Activity).getSelectedSectionIndex())?.let {
                (context as JourneyConsumptionV2Activity).setSectionProgress(it.completedPercentage)
            }
        }
    }

    override fun onAssignmentDismissed(card: Card?) {
        if (card != null) {
            showMessage(dismissAssignmentSuccessMessage)
            publishCardStateUpdate(
                card,
                UpdateCardEvent.CardUpdateState.DISMISS_ASSIGNMENT
            )
            paramListener?.refreshView()
        }
    }

    /**
     * The error text appears only when this page is visible, but the view-status attempt still
     * runs.
     */
    override fun onCardLoadError() {
        if (visibleToUser)
        showMessage(somethingWentWrongMessage)
        onDeleteRequested()
     }

    override fun onPromoteRequested() {
        // Marks the card started only on the user-assignment screen and only while its state is
        // neither started nor completed, so an assignment is started once.
        if (card != null && EdPresentationConstant.ScreenType.USER_ASSIGNMENT == screenType && Assignment.TYPE_STARTED != card?.completionState && Assignment.TYPE_COMPLETED != card?.completionState && hasPresenterInstance())
        mQuizDetailPresenter.markCardStarted(card!!.id)
      }

    override fun onDeleteRequested() {
        // Clearing firstLoad before the call makes repeated calls no-ops until a refresh re-arms
        // it; onCardViewStatusUpdated clears it again on success.
        if (firstLoad && hasPresenterInstance()) {
            firstLoad = false
            mQuizDetailPresenter.updateCardViewStatus(card?.id, "Card")
         }
    }

    override fun onDismissAssignmentRequested() {
        // Asks the presenter to load the card, unless it is inside a pathway or journey and its
        // message equals the not-authorized text, compared ignoring case.
        if (this.card != null && hasPresenterInstance() && (!fromPathway || !"You are not authorized to access this card".equals(card?.message, true)))
            mQuizDetailPresenter.loadCard(card?.id, needsRefresh, user?.uid ?: 0)
    }

    override fun onCardDeleted() {
        // Announces deletion with the card held before deletion, then asks the host to refresh its
        // view.
        card?.let { publishCardStateUpdate(it, UpdateCardEvent.CardUpdateState.DELETE_EVENT) }
        showMessage(deleteSuccessMessage)
        paramListener?.refreshView()
    }

    override fun onCommentPosted(card: Card?, comment: Comment?) {
        if (card != null) {
            this.card = card
            commentListFragment?.onCardChanged(card, comment)
            // Posted so the scroll to the bottom runs after the new comment has been laid out.
            mNestedScrollView.post { mNestedScrollView.fullScroll(View.FOCUS_DOWN) }
        }
    }

    override fun onPromoteStatusChanged(card: Card?, promote: Boolean) {
        if (card != null) {
            // The local card's official flag follows the new status before the event is posted.
            card.isOfficial = promote
            publishCardStateUpdate(
                card,
                if (promote)
                    UpdateCardEvent.CardUpdateState.PROMOTE
                else
                    UpdateCardEvent.CardUpdateState.UN_PROMOTE
            )
            showMessage(
                if (promote)
                    cardSuccessfullyPromoted
                else
                    cardSuccessfullyUnPromoted)
        }
    }

    /**
     * The snackbar is anchored to the footer fragment's id, or 0 when there is no footer.
     */
    override fun onNoNetwork() {
        SnackBarUtil.showNoInternetSnackBarWithAnchor(
            mCoordinatorLayout,
            context,
            user?.organizationId ?: 0,
            footerFragment?.id ?: 0
        )
    }

    override fun onCardViewStatusUpdated() {
        val viewedCard = card
        if (viewedCard != null) {
            firstLoad = false
            // The view count is bumped locally, not reloaded, then cached and pushed to the rating
            // fragment and host.
            viewedCard.viewsCount++
            updateCardIntoCache(viewedCard)
            contentRatingFragment?.bindCardDetailInfo(viewedCard)
            paramListener?.setCurrentCard(viewedCard)
        }
    }

    override fun onMessage(message: String?) {
        if (message != null) {
            showMessage(message)
        }
    }

    /**
     * Applies only when the started id matches the current card, so a late reply for another card
     * is ignored.
     */
    override fun onCardStarted(cardId: String) {
        if (card != null && card?.id == cardId) {
            card?.completionState = Assignment.TYPE_STARTED
            paramListener?.setCurrentCard(card)
            publishCardStateUpdate(
                card!!,
                UpdateCardEvent.CardUpdateState.CARD_STARTED_EVENT
            )
        }
    }

    /**
     * Restores the answer button that submitAnswers disabled so the user can try again.
     */
    override fun onSubmitFailed() {
        showMessage(mSubmitQuizFailureMessage)
        mAnswerButton.isEnabled = true
        setAnswerButtonEnabled(true)
    }

    override fun onCommentCountChanged(card: Card?) {
        if (card != null) {
            this.card = card
            footerFragment?.setCard(card)
            updateCardIntoCache(card)
            publishCardUpdate(card)
        }
    }

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, b: Boolean) {
        //Not used
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
    }

    /**
     * Seeks only when the finger lifts, so dragging sends a single seek to the service.
     */
    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        sendSeekChange(seekBar?.progress ?: 0)
    }

    @OnClick(R.id.materialButton_quizDetailV2_answerAgain)
    fun onAnswerAgainButtonClick() {
        // Builds a fresh, unattempted copy of the quiz with the same id, questions and re-answer
        // flag, and passed cleared; the stored card itself is not changed.
        val quiz = Quiz().apply {
            // Inside this let, card is the current card's Quiz, not a Card.
            card?.quiz?.let { card ->
                cardId = card.cardId
                hasAttempted = false
                passed = null
                id = card.id
                quizQuestions = card.quizQuestions
                reAnswerable = card.reAnswerable
            }
        }

        // Clearing the map empties every question's selections, so the next submit carries only
        // new picks.
        selectedOptions?.clear()
        val newCard = Card().apply { this.quiz = quiz }
        optionAdapter?.updateQuiz(newCard, newCard.quiz?.quizQuestions?.getOrNull(0))
        mAnswerButton.visibility = (View.VISIBLE)
        mAnswerAgainButton.visibility = (View.GONE)
        // Stays disabled until the adapter reports a new option tick.
        setAnswerButtonEnabled(false)
    }

    @OnClick(R.id.materialButton_quizDetailV2_answer)
    fun onAnswerButtonClick() {
        // A mandatory quiz is blocked when the number of answered questions differs from the
        // number of questions: 2 of 3 shows the dialog. A question whose options were all unticked
        // keeps its key and still counts as answered.
        val quiz = card?.quiz ?: return
        selectedOptions?.let { selectedOptions ->
            if (quiz.mandatory && quiz.quizQuestions?.size != selectedOptions.size) {
                showMandatoryDialog()
                return
            }
            submitAnswers(quiz, selectedOptions)
        }
    }

    @OnClick(R.id.materialButton_multiQuestionAttachment_seeAttachment)
    fun onSeeAttachmentClick() {
        // Opens the first attachment's URL in the browser; no attachment means no action.
        val attachment = card?.filestack?.getOrNull(0) ?: return
        BrowserNavigator.openBrowser(context, attachment.url, card?.title, true, user?.organizationId ?: 0)
    }

    @OnClick(R.id.appCompatImageView_multiQuestionAttachment_videoPlayIcon)
    fun onVideoPlayIconClick() {
        openVideoNavigator(card, 0)
    }

    @OnClick(R.id.appCompatImageView_multiQuestionAttachment_audioPlay)
    fun onAudioPlayPauseClick() {
        val currentCard: Card? = card
        val fileStack = currentCard?.filestack

        if (fileStack.isNullOrEmpty()) {
            return
        }
        val audioFileStack = fileStack[0] ?: return
            // PLAYING sends pause, PAUSED sends play and ENDED sends the ended action to the
            // service; any other state, including null before anything played, loads a new
            // playlist for the first attachment.
            when (mediaState) {
                Media.MediaState.PLAYING -> {
                    val pauseIntent = Intent(context, AudioPlayerService::class.java)
                    pauseIntent.action = "action_media_pause"
                    context?.startService(pauseIntent)
                }

                Media.MediaState.PAUSED -> {
                    val playIntent = Intent(context, AudioPlayerService::class.java)
                    playIntent.action = "action_media_play"
                    context?.startService(playIntent)
                }

                Media.MediaState.ENDED -> {
                    val endedIntent = Intent(context, AudioPlayerService::class.java)
                    endedIntent.action = "action_media_ended"
                    context?.startService(endedIntent)
                }

                else -> startAudioService(audioFileStack)
            }
    }

    @OnClick(R.id.appCompatImageView_multiQuestionAttachment_audioForward)
    fun onAudioForward() {
        sendFastForward(true)
    }

    @OnClick(R.id.appCompatImageView_multiQuestionAttachment_audioRewind)
    fun onAudioRewind() {
        sendFastForward(false)
    }

    /**
     * Landscape gives the whole screen to the video: refresh, scrolling, the footer and padding
     * are removed and the player is made full width and screen height. Portrait restores all of
     * them and the aspect-ratio size.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            mSwipeRefreshLayout.isEnabled=(false)
            mNestedScrollView.setEnableScrolling(false)
            mCommentFooterContainer.visibility = View.GONE
            val layoutParams = mVideoPlayerViewContainer.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.width = ConstraintLayout.LayoutParams.MATCH_PARENT
            // screenHeight is read now, so the height matches the rotated display.
            layoutParams.height = screenHeight
            mVideoPlayerViewContainer.layoutParams = (layoutParams)
            mMainContainer.setPadding(0, 0, 0, 0)
        } else {
            mSwipeRefreshLayout.isEnabled=(true)
            mNestedScrollView.setEnableScrolling(true)
            mCommentFooterContainer.visibility = View.VISIBLE
            AdapterItemCommonMethod.setLayoutParamsByAspectRatio(context, mVideoPlayerViewContainer, mVideoViewAspectRatio)
            mMainContainer.setPadding(0, mDimen16Dp, 0, mDimen16Dp)
        }
    }

    /**
     * Runs before injection and before the view exists; it only collects shared data from the
     * host.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        context = activity
        paramListener = if (activity is DetailCardCommonParamListener) {
            activity as DetailCardCommonParamListener
        } else {
            null
        }
        paramListener?.let {
            user = it.getUser()
            organization = it.getOrganization()
            sessionManager = it.getSessionManagerService()
            screenType = it.getCardId()
            // fromPathway is already set by newInstance at this point, so the parent card is read
            // only inside a consumption host.
            if (fromPathway) {
                parentCard = it.getCard()
            }
        }
        // The stored organisation colour must be a string Color.parseColor accepts, since the
        // accent colour is parsed here.
        accentColor = Color.parseColor(PresentationUtility.getOrgPrimaryColorPref(context, user?.organizationId ?: 0))
     }

    /**
     * Order matters: binding must come first so setup code can touch views, and bindChildFragments
     * must run before refreshCardState and later bindCardData calls that feed those fragments.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mQuizCardView = inflater.inflate(R.layout.fragment_quiz_detail_v2, container, false)
        unbinder = ButterKnife.bind(this, mQuizCardView!!)
        setupRefresh()
        setupSeekBar()
        setupToolbar()
        bindChildFragments()
        refreshCardState()
        // Registered here and unregistered in onDestroyView, so broadcasts reach views only while
        // they exist.
        registerMediaReceiver()
        return mQuizCardView
    }

    /**
     * Tears down in reverse: stops broadcasts and video, drops presenter subscriptions, leaves the
     * event bus and finally unbinds views.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        unregisterMediaReceiver()
        mediaController?.clearEventListener()
        mediaController?.release()
        if (hasPresenterInstance())
            mQuizDetailPresenter.unsubscribeAll()
         // The bus is checked for initialisation because injection may not have happened for an
         // unknown host.
         if (::mEventBus.isInitialized && mEventBus.isRegistered(this)) {
            mEventBus.unregister(this)
        }
        unbinder?.unbind()
    }

    /**
     * Runs after onCreateView, so the presenter is injected only once views exist; then the card
     * is bound, a start is requested, the view is tracked and loading begins.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        injectDependencies()
        bindCardData()
        onPromoteRequested()
        trackCardView(card)
        // Same condition as in refreshCardState: the view status is sent for the page currently
        // consumed in a pathway, or always for a standalone card.
        if ((fromPathway && CardDetailUtil.isCurrentCardInConsumption(context, cardIndex)) || forceLoad) {
            onDeleteRequested()
        }
        // A standalone card is always reloaded with refresh; pathway pages rely on their host
        // instead.
        if (!fromPathway) {
            needsRefresh = true
            onDismissAssignmentRequested()
        }
    }

    override fun onDownloadReportClick() {
        if (SystemUtil.hasInternetConnection(context)) {
            if (hasPresenterInstance())
            mQuizDetailPresenter.downloadReport(card?.quiz?.id?.toString())

        } else {
            SnackBarUtil.showNoInternetSnackBar(
                mCoordinatorLayout,
                context,
                user?.organizationId ?: 0
            )
        }
    }

    /**
     * EventBus delivers this on the main thread by its method name. Only events for the same card
     * id are applied, replacing the card and rebinding all views.
     */
    fun onEventMainThread(event: UpdateCardEvent?) {
        if (event != null) {
            val updatedCard = event.card
            if (updatedCard != null && updatedCard.id == card?.id) {
                card = updatedCard
                paramListener?.setCurrentCard(updatedCard)
                updateCardIntoCache(updatedCard)
                bindCardData()
            }
        }
    }

    @OnClick(R.id.materialCardView_multiQuestionAttachment_quizImageContainer)
    fun onImageContainerClick() {
        val imageUrl = ImageUtil.getCardProfileImageUrl(card)
        if (imageUrl != null) {
            ImageUtil.getInstance().openProfilePicture(context, imageUrl, card?.title, card?.author, false, false)
        } else {
            showMessage(somethingWentWrongMessage)
        }
    }

    override fun onPause() {
        // Playback is paused unless keepPlaying is set.
        super.onPause()
        if (!keepPlaying) {
            // Remembers whether video was playing before pausing it, for onResume.
            resumeOnReturn = mediaState == Media.MediaState.PLAYING
            mediaController?.pause()
        }
    }

    override fun onResume() {
        // Playback paused by onPause starts again when the screen returns.
        super.onResume()
        if (resumeOnReturn) {
            resumeOnReturn = false
            mediaController?.play()
        }
    }

    override fun onStart() {
        super.onStart()
        // Guarded because onStart runs on every return to the screen while unregistering happens
        // only in onDestroyView.
        if (!(mEventBus.isRegistered(this))) {
            mEventBus.register(this, 10)
        }
    }

    /**
     * Pager visibility hint: when the page becomes visible with its view built and the fragment
     * resumed, lock and authorisation state are recomputed.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        visibleToUser = isVisibleToUser
        if (isVisibleToUser && hasView() && isResumed) {
            refreshCardState()
        }
    }

    /**
     * Replaces, caches and announces the card without rebinding views.
     */
    override fun onCardUpdated(card: Card?) {
        if (card != null) {
            this.card = card
            updateCardIntoCache(card)
            publishCardStateUpdate(card, null)
        }
    }

    override fun onCardDeleteError() {
        showMessage(somethingWentWrongMessage)
    }

    override fun onReportDownloaded() {
        SnackBarUtil.showSnackBarWithAction(context, mCoordinatorLayout, mReportDownloadedMessage, true, mOkText, null)
     }

    override fun onPromoteStatusError() {
        showMessage(somethingWentWrongMessage)
      }

    override fun onRemoteMarkAsComplete(markAsComplete: MarkAsComplete?) {
        // Intentionally left blank
    }

    override fun onMarkAsComplete(markAsComplete: MarkAsComplete?) {
        // Intentionally left blank
    }

    /**
     * The answer button shows only while the quiz is unattempted, and the answer-again button only
     * when it is attempted and re-answerable; an attempted non-re-answerable quiz shows neither.
     * Either way the answer button starts disabled.
     */
    private fun updateAnswerButtons() {
        setAnswerButtonEnabled(false)
        mAnswerButton.visibility =
            if (card?.quiz?.hasAttempted.isTrue()) View.GONE else View.VISIBLE
        mAnswerAgainButton.visibility =
            if (card?.quiz?.hasAttempted.isTrue() && card?.quiz?.reAnswerable.isTrue()) View.VISIBLE else View.GONE
    }

    /**
     * Picks one attachment view from the first entry's mime type: image, video, audio or a
     * see-attachment button for anything else. A null or empty list hides the whole container.
     */
    private fun bindAttachments(card: Card) {
        val filestack = card.filestack
        if (filestack == null) {
            mAttachmentContainer.visibility = View.GONE
            return
        }

        if (filestack.isNotEmpty()) {
            mAttachmentContainer.visibility = View.VISIBLE
            // Only the first entry decides; later entries are not shown.
            val mimeType = filestack[0].mimetype
            if (CardTypeUtil.isImageMimeType(mimeType) == true) {
                mQuizImageContainer.visibility = View.VISIBLE
                mBtnSeeAttachment.visibility = View.GONE
                mAudioViewsGroup.visibility = View.GONE
                mVideoPlayerViewContainer.visibility = View.GONE
                loadQuizImage(ImageUtil.getCardProfileImageUrl(card))
            } else if (CardTypeUtil.isVideoMimeType(mimeType) == true) {
                mQuizImageContainer.visibility = View.GONE
                mBtnSeeAttachment.visibility = View.GONE
                mAudioViewsGroup.visibility = View.GONE
                mVideoPlayerViewContainer.visibility = View.VISIBLE
                setupVideoPlayer()
                showVideoAttachment(filestack[0])
            } else if (CardTypeUtil.isAudioMimeType(mimeType) == true) {
                // Audio shows an image only when a thumbnail exists, loaded through the resolved
                // thumbnail URL.
                if (filestack[0].thumbnailUrl == null) {
                    mQuizImageContainer.visibility = View.GONE
                } else {
                    mQuizImageContainer.visibility = View.VISIBLE
                    loadQuizImage(PresentationUtility.resolveFilestackUrl(context, filestack[0].thumbnailUrl, true, user))
                }
                mBtnSeeAttachment.visibility = View.GONE
                mAudioViewsGroup.visibility = View.VISIBLE
                mVideoPlayerViewContainer.visibility = View.GONE
                // The audio branch still rebuilds the controller, then re-syncs the audio controls
                // from the service.
                mediaController?.clearEventListener()
                mediaController?.release()
                mediaController = MediaController(context)
                restoreAudioState()
            } else {
                // Unknown types only offer the browser link; the play icon is hidden too.
                mBtnSeeAttachment.visibility = View.VISIBLE
                mQuizImageContainer.visibility = View.GONE
                mVideoPlayerViewContainer.visibility = View.GONE
                mIvVideoPlayIcon.visibility = View.GONE
                mAudioViewsGroup.visibility = View.GONE
            }
        }
        else {
            mAttachmentContainer.visibility = View.GONE
        }
    }

    /**
     * Marks the quiz attempted and passes the same card to the adapter so it can show the result;
     * answer-again appears only for a re-answerable quiz.
     */
    private fun showAnsweredState(card: Card) {
        mAnswerButton.isEnabled = true
        setAnswerButtonEnabled(true)
        mAnswerButton.visibility = View.GONE
        mAnswerAgainButton.visibility =
            if (card.quiz?.reAnswerable.isTrue()) View.VISIBLE else View.GONE
        card.quiz?.hasAttempted = true
        optionAdapter?.updateQuiz(card, card.quiz?.quizQuestions?.getOrNull(0))
    }

    /**
     * When the organisation requires pathway duration, the video starts inline with a loader;
     * otherwise only a play icon shows, which opens the external video screen.
     */
    private fun showVideoAttachment(fileStack: Filestack) {
        if (OrganizationUtil.isPathwayDurationMandatory(organization)) {
            mPbVideoLoader.visibility = View.VISIBLE
            mIvVideoPlayIcon.visibility = View.GONE
            startVideoPlayback(card, fileStack)
        } else {
            mIvVideoPlayIcon.visibility = View.VISIBLE
            mPbVideoLoader.visibility = View.GONE
            mPlayerView.visibility = View.GONE
        }
    }

    /**
     * Unticks every option of every question in place; questions without options are skipped.
     */
    private fun clearSelectedFlags() {
        val quizQuestions = card?.quiz?.quizQuestions
        if (quizQuestions != null) {
            for (question in quizQuestions) {
                val options = question.questionOptions ?: continue
                for (option in options) {
                    option.isSelected = false
                }
            }
        }
    }

    /**
     * Enabled uses the accent colour for stroke and fill with white text; disabled uses the border
     * and secondary colours. Both keep a 1dp stroke.
     */
    private fun setAnswerButtonEnabled(isEnable: Boolean) {
        if (isEnable) {
            mAnswerButton.strokeColor = ColorStateList.valueOf(accentColor)
            mAnswerButton.setTextColor(ColorStateList.valueOf(Color.WHITE))
            mAnswerButton.backgroundTintList = ColorStateList.valueOf(accentColor)
            mAnswerButton.isEnabled = isEnable
            mAnswerButton.strokeWidth = mDimen1Dp
        } else {
            mAnswerButton.strokeColor = ColorStateList.valueOf(mBoarderColor)
            mAnswerButton.setTextColor(ColorStateList.valueOf(mActiveColor))
            mAnswerButton.backgroundTintList = ColorStateList.valueOf(mThemeDefaultSecondaryColor)
            mAnswerButton.isEnabled = isEnable
            mAnswerButton.strokeWidth = mDimen1Dp
        }
    }

    /**
     * Tells the consumption host to stop or resume pager swiping; other hosts are left alone.
     */
    private fun notifyFullScreen(isFullScreen: Boolean) {
        if (context is PathwayConsumptionV2Activity) {
            (context as PathwayConsumptionV2Activity).setPagingEnabled2( !isFullScreen)
        } else if (context is JourneyConsumptionV2Activity) {
            (context as JourneyConsumptionV2Activity).setViewPagerSwipeEnabled(!isFullScreen)
        }
    }

    /**
     * True if any attempted option is correct; an empty list gives false.
     */
    private fun hasCorrectAttempt(quizCard: Card): Boolean {
        for (option in quizCard.attemptedOptions) {
            if (option.isCorrect) {
                return true
            }
        }
        return false
    }

    /**
     * Height in pixels of the default display of the host window; 0 when there is no activity.
     */
    private val screenHeight: Int
        get() {
            val displayMetrics = DisplayMetrics()
            val windowManager: WindowManager? = activity?.windowManager
            val display: Display? = windowManager?.defaultDisplay
            display?.getMetrics(displayMetrics)
            return displayMetrics.heightPixels
        }


    /**
     * null for a standalone card, "journey" when the parent card is a journey, otherwise
     * "pathway".
     */
    private val contentType: String?
        get() = if (!fromPathway) {
            null
        } else if (CardTypeUtil.isJourney(parentCard)) {
            "journey"
        } else {
            "pathway"
        }

    /**
     * Picks the component by host type and, in consumption hosts, also registers for completion
     * and card-selection callbacks under this card's id. If no branch matches, the presenter stays
     * uninitialised and no view is attached.
     */
    private fun injectDependencies() {
        when (context) {
            is PollQuizDetailV2Activity -> getComponent(PollQuizDetailV2Component::class.java)?.injectQuizDetailV2(
                this
            )

            is PathwayConsumptionV2Activity -> {
                getComponent(PathwayJourneyConsumptionV2Component::class.java)?.injectQuizDetailV2Fragment(
                    this
                )
                (context as PathwayConsumptionV2Activity)
                    .registerListener(consumptionActivityListener, card?.id)
            }

            is JourneyConsumptionV2Activity -> {
                getComponent(PathwayJourneyConsumptionV2Component::class.java)?.injectQuizDetailV2Fragment(
                    this
                )
                (context as JourneyConsumptionV2Activity)
                    .registerConsumptionListener(consumptionActivityListener, card?.id)
            }
        }
        if (hasPresenterInstance()) {
            mQuizDetailPresenter.attachView(this)
        }
    }

    /**
     * The rating fragment uses a hard cast, so the layout must contain it; the other three are
     * optional and stay null when absent.
     */
    private fun bindChildFragments() {
        contentRatingFragment = childFragmentManager.findFragmentById(R.id.fragment_quizDetailV2_contentRatingContainer) as CardContentRatingContainerFragment
        commentListFragment = childFragmentManager.findFragmentById(R.id.fragment_quizDetailV2_commentListContainer) as? CardDetailCommentListFragment
        footerFragment = childFragmentManager.findFragmentById(R.id.fragment_quizDetailV2_bottomFooter) as? CardDetailFooterFragment
        contentRatingFragment?.setPathwayOrJourneyContext(fromPathway, parentCard)
        reportFragment = childFragmentManager.findFragmentById(R.id.fragment_quizDetailV2_reportContainer) as? MultiQuestionQuizReportFragment
    }

    private fun hasAnalytics(): Boolean {
        return ::mGalvaTroAnalyticsService.isInitialized
    }

    /**
     * True only for media whose id equals the card id, ignoring case; a null media is never a
     * match.
     */
    private fun isMediaForCard(media: Media?): Boolean {
        return media != null && media.id.equals(card?.id, ignoreCase = true)
    }

    private fun hasPresenterInstance(): Boolean {
        return ::mQuizDetailPresenter.isInitialized
    }

    /** The presenter, for the three-dot menu listener; check hasPresenter() first. */
    val quizDetailPresenter: QuizDetailV2Presenter
        get() = mQuizDetailPresenter

    fun hasPresenter(): Boolean = hasPresenterInstance()

    private fun hasView(): Boolean {
        return mQuizCardView != null
    }

    val isFullScreen: Boolean
        get() = fullScreen

    /**
     * Removes the option from the current question's list; the button stays enabled only while
     * that question still has a selection.
     */
    private fun removeSelectedOption(option: QuizOption) {
        val selectedOptionList = selectedOptions?.get(selectedQuestionId)
        selectedOptionList?.remove(Integer.valueOf(option.id))
        setAnswerButtonEnabled(selectedOptionList?.size.isPositive())
    }

    /**
     * Appends the option to the current question's list, creating it on first use. Enabled follows
     * the map size, so one ticked option on any question enables the button: after ticking option
     * 7 on question 3 the map is {3=[7]} and size 1.
     */
    private fun addSelectedOption(option: QuizOption) {
        val selectedOptionList: MutableList<Int> =
            selectedOptions?.get(selectedQuestionId) ?: ArrayList()
        selectedOptionList.add(option.id)
        selectedOptions?.put(selectedQuestionId, selectedOptionList)
        setAnswerButtonEnabled(selectedOptions?.size.isPositive())
     }

    /**
     * Also clears needsRefresh so the next load is not taken as a refresh.
     */
    private fun stopRefreshing() {
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.isRefreshing = false
        }
        needsRefresh = false
     }

    /**
     * The media id is the card id, so broadcasts for it pass isMediaForCard. AUDIO_TYPE is used
     * here, while video playback uses VIDEO_TYPE.
     */
    private fun startAudioService(fileStack: Filestack) {
        val mediaList: MutableList<Media> = ArrayList()
        val media = Media()
        media.id = card?.id
        // The title names the media, with the card message as fallback when the title is blank.
        media.name = (if (PresentationUtility.isNonBlank(card?.title)) card?.title else card?.message)
        media.url = PresentationUtility.resolveFilestackUrl(context, fileStack.url, false, user)
        media.urlType = Media.ONLINE_URL
        media.type = Media.AUDIO_TYPE
        mediaList.add(media)
        if (context != null) {
            val intent = Intent(context, AudioPlayerService::class.java)
            intent.action = "action_media_playlist_loaded"
            // The playlist goes to the service as a serializable list; the service then broadcasts
            // state back to mediaReceiver.
            intent.putExtra("media_list", mediaList as Serializable?)
            context!!.startService(intent)
        }
    }

    /**
     * The video media also uses the card id as its id; the controller is prepared with the list
     * and then attached to the player view.
     */
    private fun startVideoPlayback(card: Card?, fileStack: Filestack) {
        val media = Media()
        media.id = card?.id
        media.url = (PresentationUtility.resolveFilestackUrl(context, fileStack.url, true, user))
        media.urlType = Media.ONLINE_URL
        media.type = Media.VIDEO_TYPE
        val mediaList: MutableList<Media> = ArrayList()
        mediaList.add(media)
        if (mediaController != null) {
            mediaController!!.prepareMediaList(mediaList, true)
        }
        if (mediaController != null) {
            mediaController!!.attachView(mPlayerView)
        }
    }

    /**
     * Opens the card's video screen from the given start time, or shows the no-network bar when
     * offline.
     */
    private fun openVideoNavigator(card: Card?, streamStartTime: Int) {
        if (SystemUtil.hasInternetConnection(context)) {
            VideoNavigator.playCardVideo(context, card, streamStartTime, user, sessionManager, true)
        } else {
            onNoNetwork()
        }
     }

    /**
     * Recomputes which overlay covers the card: not-authorised text, the pathway lock, the
     * journey's weekly or progressive message, or none. Each overlay shown also disables
     * pull-to-refresh.
     */
    private fun refreshCardState() {
        val data: Card? = card
        if (data != null) {
            if (fromPathway && CardDetailUtil.isCurrentCardInConsumption(context, cardIndex) || forceLoad) {
                onDeleteRequested()
            }
            // Authorisation is checked first and wins over every lock state.
            if (CardDetailUtil.isNotAuthorizedCard(getContext(), data, parentCard, fromPathway)) {
                privateOrLockContainer?.visibility = (View.VISIBLE)
                lockContainerV2?.visibility = (View.GONE)
                privateOrLockMessageTV?.text = (notAuthorizedCardMessage)
                mSwipeRefreshLayout.setEnabled(false)
            } else if (fromPathway) {
                // A true result from canShowCard is treated here as locked and shows the lock
                // overlay.
                val isCardLocked = CardDetailUtil.canShowCard(context, data, cardIndex, user)
                if (isCardLocked) {
                    lockContainerV2?.visibility = (View.VISIBLE)
                    privateOrLockContainer?.visibility = (View.GONE)

                    // Consume clicks on the lock overlay.
                    lockContainerV2?.setOnClickListener { }

                    mSwipeRefreshLayout.setEnabled(false)
                } else {
                    // A journey host decides the weekly or progressive view itself and reports
                    // back whether its blocked message is visible.
                    if (context is JourneyConsumptionV2Activity) {
                        (context as JourneyConsumptionV2Activity?)!!.updateWeeklyOrProgressiveView(
                            privateOrLockContainer, data, object : WeeklyAndProgressViewCallBack {
                                override fun onWeeklyOrProgressiveViewVisibilityChanged(isBlockedCardMessageVisible: Boolean) {
                                if (!isBlockedCardMessageVisible) {
                                    // Only when the host shows no blocked message is the lock
                                    // rechecked: locked shows the locked message, unlocked clears
                                    // all overlays and re-enables refresh.
                                    if (CardDetailUtil.canShowCard(context, data, cardIndex, user)) {
                                        privateOrLockContainer?.visibility = View.VISIBLE
                                        lockContainerV2?.visibility = View.GONE
                                        privateOrLockMessageTV?.text = lockedContentMessage
                                        mSwipeRefreshLayout.isEnabled = false
                                    } else {
                                        privateOrLockContainer?.visibility = View.GONE
                                        lockContainerV2?.visibility = View.GONE
                                        buyNowUIContainer?.visibility = View.GONE
                                        mSwipeRefreshLayout.isEnabled = true
                                    }
                                }
                                }
                            },
                            privateOrLockMessageTV, privateOrLockMessageSubTitleTV, mSwipeRefreshLayout
                        )
                    } else {
                        // A pathway host outside a journey just clears every overlay.
                        privateOrLockContainer!!.visibility = View.GONE
                        lockContainerV2?.visibility = View.GONE
                        buyNowUIContainer?.visibility = View.GONE
                    }
                }
            } else {
                // Standalone cards never show lock overlays.
                privateOrLockContainer?.visibility = (View.GONE)
                lockContainerV2?.visibility = (View.GONE)
            }
        }
    }

    private fun registerMediaReceiver() {
        try {
            // The service sends every update under this one action, so a single filter covers all
            // sub-actions.
            context?.registerReceiver(mediaReceiver, IntentFilter("media_controller_broadcast_receiver"))
        } catch (e: Exception) {
            if (EdDataConstant.hasLoadedSettings) Timber.e("Exception inside registerReceivers : Error ${e.message}")
        }
    }

    /**
     * Sends the new position, in the seek bar's units, to the audio service.
     */
    private fun sendSeekChange(position: Int) {
        if (context != null) {
            val intent = Intent(context, AudioPlayerService::class.java)
            intent.action = "action_media_seek_change"
            intent.putExtra("position_changed_bundle_key", position)
            context!!.startService(intent)
        }
    }

    /**
     * Rebinds every view and child fragment from the current card; safe to call again, and does
     * nothing while there is no card.
     */
    private fun bindCardData() {
        val card = this.card ?: return
        CardDetailUtil.setCardTitle(context, card, mTvQuizTitle,user?.organizationId ?:0)
        setupOptionList()
        updateAnswerButtons()
        bindAttachments(card)
        contentRatingFragment?.setPathwayOrJourneyContext(fromPathway, parentCard)
        contentRatingFragment?.bindCard(card)
        commentListFragment?.setCard(card)
        footerFragment?.bindCard(card)
        reportFragment?.showQuizReport(card)
        // Assignment info is updated last, after the child fragments have the card.
        updateAssignedInfo(card, user, context)
     }

    /**
     * true asks the service to skip forward, false to rewind.
     */
    private fun sendFastForward(flag: Boolean) {
        if (context != null) {
            val intent = Intent(context, AudioPlayerService::class.java)
            intent.action = "action_fast_forwarding_change"
            intent.putExtra("is_fast_forward", flag)
            context!!.startService(intent)
        }
    }

    /**
     * The author row is shown only inside a pathway or journey; profile taps open the user's
     * profile, and author taps get a listener for that author.
     */
    private fun setupToolbar() {
        if (fromPathway) {
            authorViewContainer?.visibility = (View.VISIBLE)
            CardDetailUtil.bindCardAuthor(context, card, organization, user, ivAuthorImage, groupDrawableIconContainer, tvAuthorName, tvAuthorJobTitle, ivSuspendedIcon, ivDrawableIcon, tvDrawableIconText, object : CardDetailUtil.ToolbarCallback {
                override fun onProfileClick() {
                    BaseNavigator.openProfileV5(context)
                }

                override fun getAuthorClickListener(context: Context?, author: User): UserOnClickListener {
                    return UserOnClickListener(context, sessionManager, author, user, null)
                }
            }, ivPrivateLockIcon)
        } else {
            authorViewContainer!!.visibility = View.GONE
        }
    }

    companion object {


        /**
         * Sets state directly on the new fragment before it is attached, so onCreate and later
         * steps see card, fromPathway and cardIndex.
         */
        fun newInstance(card: Card?, isFromPathwayOrJourneyConsumption: Boolean, cardIndexPosition: Int): QuizDetailV2Fragment {
            val fragment = QuizDetailV2Fragment()
            fragment.card = card
            fragment.fromPathway = isFromPathwayOrJourneyConsumption
            fragment.cardIndex = cardIndexPosition
             // A standalone card always forces the view-status update, while pathway pages wait
             // until they are the current page.
             fragment.forceLoad = !fragment.fromPathway
            return fragment
        }
    }

  }
