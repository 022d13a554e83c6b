/*
 * Shows a multi-question quiz card: its first attachment (image, video or audio), question list,
 * result counts, rating, tags, comments, footer and quiz report, plus lock overlays when the card
 * is opened inside a pathway or journey. newInstance stores the card and flags, onCreate reads the
 * user, organization and theme from the host's DetailCardCommonParamListener, onCreateView binds
 * views and registers the audio broadcast receiver, and onActivityCreated injects the presenter
 * before binding data and loading the card. Presenter callbacks replace mCard, write it to the
 * SessionManagerService cache and post UpdateCardEvent on EventBus; onEventMainThread re-binds
 * when an event carries this card's id. Audio is driven through intents to AudioPlayerService and
 * answered by broadcasts, while video runs in a MediaController attached to the PlayerView.
 * onDestroyView undoes the registrations and releases playback, so calls after it must not touch
 * bound views.
 */
package com.galvatro.feature.quiz.view.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.text.format.DateUtils
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RatingBar
import android.widget.SeekBar

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatRatingBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.coordinatorlayout.widget.CoordinatorLayout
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
import com.galvatro.domain.feature.card.event.MarkAsIncompletePathwayEvent
import com.galvatro.domain.feature.card.event.UpdateCardEvent
import com.galvatro.domain.model.Assignment
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Channel
import com.galvatro.domain.model.Comment
import com.galvatro.domain.model.ContentRatingItem
import com.galvatro.domain.model.Filestack
import com.galvatro.domain.model.MarkAsComplete
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.Quiz
import com.galvatro.domain.model.TeamListItem
import com.galvatro.domain.model.User
import com.galvatro.domain.model.UserContentCompletion
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.bigAndMinCardV5.util.AdapterItemCommonMethod
import com.galvatro.feature.card.view.fragment.CardDetailBaseFragment
import com.galvatro.feature.card.view.fragment.CardDetailCommentListFragment
import com.galvatro.feature.card.view.fragment.CardDetailFooterFragment
import com.galvatro.feature.card.view.fragment.CardDetailGroupChannelBottomSheetFragment
import com.galvatro.feature.journeyConsumptionV2.JourneyConsumptionV2Activity
import com.galvatro.feature.journeyConsumptionV2.WeeklyAndProgressViewCallBack
import com.galvatro.feature.pathwayConsumptionV2.ConsumptionActivityListener
import com.galvatro.feature.pathwayConsumptionV2.PathwayConsumptionV2Activity
import com.galvatro.feature.pathwayConsumptionV2.PathwayJourneyConsumptionV2Component
import com.galvatro.feature.pathwayDetailV2.listener.DetailCardCommonParamListener
import com.galvatro.feature.quiz.di.component.MultiQuestionQuizDetailComponent
import com.galvatro.feature.quiz.presenter.MultiQuestionQuizDetailPresenter
import com.galvatro.feature.quiz.view.MultiQuestionQuizDetailView
import com.galvatro.feature.quiz.view.activity.MultiQuestionQuizDetailActivity
import com.galvatro.feature.quiz.view.adapter.MultiQuestionQuizAdapter
import com.galvatro.feature.user.listener.UserOnClickListener
import com.galvatro.navigator.BaseNavigator
import com.galvatro.navigator.BrowserNavigator
import com.galvatro.navigator.CardNavigator
import com.galvatro.navigator.VideoNavigator
import com.galvatro.service.GalvaTroAnalyticsService
import com.galvatro.util.CardDetailUtil
import com.galvatro.util.CardTypeUtil
import com.galvatro.util.CleverTapUtil
import com.galvatro.util.CompatUtils
import com.galvatro.util.DateTimeUtil
import com.galvatro.util.DialogBuilderUtil
import com.galvatro.util.ImageUtil
import com.galvatro.util.OrganizationUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.SnackBarUtil
import com.galvatro.util.SystemUtil
import com.galvatro.util.customviews.LockableNestedScrollView
import com.galvatro.util.kotlinExtensions.hide
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.util.kotlinExtensions.isTrue
import com.galvatro.util.kotlinExtensions.show
import com.galvatro.view.ReadMoreTextView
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

import javax.inject.Inject

import rx.SingleSubscriber

import timber.log.Timber

/**
 * Acts as the presenter's view and as the callback target for the embedded comment list, footer
 * and report fragments, and listens to the audio seek bar itself.
 */
class MultiQuestionQuizDetailFragment : CardDetailBaseFragment(),
    MultiQuestionQuizDetailView, CardDetailCommentListFragment.CardDetailCommentListFragmentListener,
    CardDetailFooterFragment.CardFooterFragmentListener,
    MultiQuestionQuizReportFragment.MultiQuestionQuizReportFragmentListener,
    SeekBar.OnSeekBarChangeListener {
    /**
     * Injected by injectDependencies; being lateinit, reading it before injection throws, which
     * hasAnalyticsService lets callers test.
     */
    @Inject
    lateinit var mGalvaTroAnalyticsService: GalvaTroAnalyticsService

    /**
     * Used here only to register and unregister this fragment in onStart and onDestroyView; events
     * this fragment posts go through EventBus.getDefault().
     */
    @Inject
    lateinit var mEventBus: EventBus

    /**
     * Set by the host's Dagger component in injectDependencies, attached to this view there and
     * unsubscribed in onDestroyView; hasPresenter guards the calls that may run before injection.
     */
    @Inject
    lateinit var mMultiQuestionQuizDetailPresenter: MultiQuestionQuizDetailPresenter

    /**
     * Colour of the clickable see more / see less text in the tags view.
     */
    @JvmField
    @BindColor(R.color.blue_gray)
    var mSeeMoreOrLessTextColor: Int = 0

    @JvmField
    @BindColor(R.color.border_color)
    var mBorderColor: Int = 0

    @JvmField
    @BindColor(R.color.text_secondary_v2)
    var mQuizDefaultColor: Int = 0

    /**
     * Used by updateQuizResultCounts for the correct count when it is above zero.
     */
    @JvmField
    @BindColor(R.color.quiz_right_status_color)
    var mPassedStatusColor: Int = 0

    /**
     * Used by updateQuizResultCounts for the incorrect count when it is above zero.
     */
    @JvmField
    @BindColor(R.color.quiz_wrong_status_color)
    var mFailedStatusColor: Int = 0

    /**
     * Passed with mThemeColor to CompatUtils.resolveColor when colouring the start-quiz button.
     */
    @JvmField
    @BindColor(R.color.themeDefaultPrimaryColor)
    var mThemePrimaryColor: Int = 0

    /**
     * Top and bottom padding of the main container, put back when the device returns to portrait.
     */
    @JvmField
    @BindDimen(R.dimen.dimen_16dp)
    var mDimen16Dp: Int = 0

    /**
     * Bottom padding of the scroll view, put back in portrait.
     */
    @JvmField
    @BindDimen(R.dimen.dimen_48dp)
    var mDimen48Dp: Int = 0

    @BindDrawable(R.drawable.ic_video_placeholder)
    lateinit var mVideoPlaceholderDrawable: Drawable

    @BindDrawable(R.drawable.button_white_bg)
    lateinit var mDrawableCustomPlaceHolder: Drawable

    /**
     * Shown on the player's full-screen toggle while not in full screen.
     */
    @BindDrawable(R.drawable.ic_controller_full_screen)
    lateinit var mFullScreenIcon: Drawable

    /**
     * Shown on the full-screen toggle while in full screen.
     */
    @BindDrawable(R.drawable.ic_controller_full_screen_exit)
    lateinit var mFullScreenExitIcon: Drawable

    @BindDrawable(R.drawable.ic_tick)
    lateinit var mTickDrawable: Drawable

    /**
     * Ratio string fed to setLayoutParamsByAspectRatio to size the video container in portrait.
     */
    @BindString(R.string.aspect_ratio_for_video)
    lateinit var mVideoViewAspectRatio: String

    @BindString(R.string.published_date_label)
    lateinit var mPublishedDateLabel: String

    @BindString(R.string.you_got_it_right)
    lateinit var mYouGotItRightLabel: String

    /**
     * Format with a count and a separator argument; updateQuizResultCounts passes "," as the
     * second one.
     */
    @BindString(R.string.quiz_correct_count_label)
    lateinit var mCorrectCountLabel: String

    /**
     * Format that takes the incorrect answer count.
     */
    @BindString(R.string.quiz_incorrect_count_label)
    lateinit var mIncorrectLabel: String

    @BindString(R.string.quiz_passed_label)
    lateinit var mPassedLabel: String

    @BindString(R.string.quiz_failed_label)
    lateinit var mFailedLabel: String

    @BindString(R.string.card_rating_error_label)
    lateinit var mCardRatingErrorLabel: String

    @BindString(R.string.card_rating_successfully_label)
    lateinit var mCardRatingSuccessLabel: String

    /**
     * Format that takes the question count and a plural suffix, filled by updateQuestionCount.
     */
    @BindString(R.string.quiz_multi_question_count)
    lateinit var mQuestionCountLabel: String

    /**
     * Ratio used to size the quiz image container.
     */
    @BindString(R.string.aspect_ratio_4_3)
    lateinit var mQuizImageAspectRatio: String

    @BindString(R.string.report_downloaded_message)
    lateinit var mReportDownloadedMessage: String

    /**
     * Joins two strings; used for the published-date label and the price text.
     */
    @BindString(R.string.two_string_binder)
    lateinit var mTwoStringBinder: String

    @BindString(R.string.lock_description_label)
    lateinit var mLockDescriptionLabel: String

    @BindString(R.string.leap_ahead)
    lateinit var mLeapAheadLabel: String

    @BindString(R.string.you_are_being_leaped_to_the_card_in_this_pathway)
    lateinit var mYouBeingLeapToTheCardInThisPathwayLabel: String

    @BindString(R.string.go_back_label)
    lateinit var mGoBackLabel: String

    @BindString(R.string.ok)
    lateinit var mOkText: String

    /**
     * Prefixed to the remaining audio time in the broadcast receiver.
     */
    @BindString(R.string.minus_sign)
    lateinit var mMinusString: String

    @BindView(R.id.coordinatorLayout_multiQuestionDetail)
    lateinit var mCoordinatorLayout: CoordinatorLayout

    @BindView(R.id.swipeRefreshLayout_multiQuestionQuizDetail)
    lateinit var mSwipeRefreshLayout: SwipeRefreshLayout

    /**
     * Scrolling is switched off in landscape so the full-height video cannot be scrolled away.
     */
    @BindView(R.id.nestedScrollView_multiQuestionDetail)
    lateinit var mNestedScrollView: LockableNestedScrollView

    @BindView(R.id.constraintLayout_multiQuestionDetail_mainContainer)
    lateinit var mMainContainer: ConstraintLayout

    @BindView(R.id.appCompatTextView_detailCardV2_cardPrice)
    lateinit var mTvCardPrice: AppCompatTextView

    @BindView(R.id.view_detailCardV2_cardLevelDivider)
    lateinit var mCardTypeDivider: View

    @BindView(R.id.readMoreTextView_detailCardV2_cardTags)
    lateinit var mTvCardTags: ReadMoreTextView

    @BindView(R.id.view_detailCardV2_channelGroupDivider)
    lateinit var mChannelGroupDivider: View

    @BindView(R.id.group_detailCardV2_channelsLabel)
    lateinit var mGroupChannelCountLabel: Group

    @BindView(R.id.group_detailCardV2_groupsLabel)
    lateinit var mGroupLabelGroup: Group

    @BindView(R.id.tv_detailCard_publishedDateLabel)
    lateinit var mPublishedDateLabelTV: AppCompatTextView

    @BindView(R.id.tv_detailCard_publishedDate)
    lateinit var mPublishedDateTV: AppCompatTextView

    @BindView(R.id.tv_detailCard_publishedDateContainer)
    lateinit var mPublishedDateContainer: ConstraintLayout

    /**
     * ExoPlayer view that MediaController attaches to in startVideoPlayback; hidden until playback
     * reaches STARTED.
     */
    @BindView(R.id.playerView_multiQuestionAttachment_videoView)
    lateinit var mPlayerView: PlayerView

    @BindView(R.id.progressBar_multiQuestionAttachment_videoLoader)
    lateinit var mPbVideoLoader: ProgressBar

    // #region Audio views
    @BindView(R.id.seekBar_multiQuestionAttachment_audioProgress)
    lateinit var mSbAudioProgress: SeekBar

    /**
     * Its image switches between pause and play icons as audio state broadcasts arrive.
     */
    @BindView(R.id.appCompatImageView_multiQuestionAttachment_audioPlay)
    lateinit var mIvControllerPlay: AppCompatImageView

    /**
     * Gets the full length text on STARTED and the minus-prefixed remaining time on each time
     * update.
     */
    @BindView(R.id.appCompatTextView_multiQuestionAttachment_audioRemainingTime)
    lateinit var mTvAudioRemainingTime: AppCompatTextView

    @BindView(R.id.appCompatTextView_multiQuestionAttachment_audioCurrentTime)
    lateinit var mTvAudioCurrentTime: AppCompatTextView
    // #endregion

    @BindView(R.id.materialButton_cardDetailV2_markAsComplete)
    lateinit var mMarkAsCompleteButton: MaterialButton

    /**
     * Visible only when the quiz is re-answerable and has been attempted (see
     * updateAnswerAgainButton).
     */
    @BindView(R.id.materialButton_multiQuestionDetail_answerAgain)
    lateinit var mAnswerAgainButton: MaterialButton

    @BindView(R.id.materialCardView_multiQuestionAttachment_quizImageContainer)
    lateinit var mQuizImageContainer: MaterialCardView

    @BindView(R.id.materialCardView_multiQuestionAttachment_playerViewContainer)
    lateinit var mVideoPlayerViewContainer: MaterialCardView

    @BindView(R.id.materialButton_multiQuestionAttachment_seeAttachment)
    lateinit var mBtnSeeAttachment: MaterialButton

    /**
     * Hidden once the quiz has been attempted; colours come from the organization theme.
     */
    @BindView(R.id.materialButton_multiQuestionDetail_startQuiz)
    lateinit var mQuizStartButton: AppCompatButton

    @BindView(R.id.appCompatTextView_multiQuestionDetail_correctCount)
    lateinit var mTvCorrectCount: AppCompatTextView

    @BindView(R.id.appCompatTextView_multiQuestionDetail_incorrectCount)
    lateinit var mTvInCorrectCount: AppCompatTextView

    @BindView(R.id.appCompatTextView_multiQuestionDetail_questionCountLabel)
    lateinit var mTvQuestionCount: AppCompatTextView

    @BindView(R.id.appCompatTextView_multiQuestionDetail_passingStatus)
    lateinit var mTvPassingStatus: AppCompatTextView

    @BindView(R.id.appCompatTextView_detailCardV2_cardLevel)
    lateinit var mTvCardLevel: AppCompatTextView

    @BindView(R.id.appCompatTextView_detailCardV2_cardContentType)
    lateinit var mTvCardType: AppCompatTextView

    @BindView(R.id.layout_multi_question_quiz_attachment_container)
    lateinit var mAttachmentContainer: ConstraintLayout

    @BindView(R.id.appCompatImageView_multiQuestionAttachment_quizImage)
    lateinit var mIvQuizImage: AppCompatImageView

    @BindView(R.id.appCompatImageView_multiQuestionAttachment_quizBlurImage)
    lateinit var mIvQuizBlurImage: AppCompatImageView

    @BindView(R.id.appCompatImageView_multiQuestionAttachment_videoImage)
    lateinit var mIvVideoImage: AppCompatImageView

    @BindView(R.id.appCompatImageView_multiQuestionAttachment_videoBlurImage)
    lateinit var mIvVideoBlurImage: AppCompatImageView

    @BindView(R.id.appCompatImageView_multiQuestionAttachment_videoPlayIcon)
    lateinit var mIvVideoPlayIcon: AppCompatImageView

    /**
     * Group holding the video thumbnail, blur image and play icon, hidden when playback starts.
     */
    @BindView(R.id.group_multiQuestionAttachment_videoThumbnail)
    lateinit var mVideoThumbnailGroup: Group

    @BindView(R.id.group_multiQuestionAttachment_audioViews)
    lateinit var mAudioViewsGroup: Group

    /**
     * Horizontal list of question items; tapping one opens consumption at that index.
     */
    @BindView(R.id.recyclerView_multiQuestionDetail_questionList)
    lateinit var mRvQuestionList: RecyclerView

    @BindView(R.id.frameLayout_multiQuestionDetail_commentFooterContainer)
    lateinit var mCommentFooterContainer: FrameLayout

    @BindView(R.id.appCompatTextView_detailCardV2_overallRating)
    lateinit var mTvCardRating: AppCompatTextView

    @BindView(R.id.ratingBar_detailCardV2_cardRatingStar)
    lateinit var mCardRatingBar: AppCompatRatingBar

    @BindView(R.id.appCompatTextView_detailCardV2_cardViewsCount)
    lateinit var mTvCardViews: AppCompatTextView

    @BindView(R.id.appCompatTextView_detailCardV2_cardDuration)
    lateinit var mTvCardDuration: AppCompatTextView

    @BindView(R.id.appCompatTextView_cardDetailV2_groupsCount)
    lateinit var mTvGroupCount: AppCompatTextView

    @BindView(R.id.appCompatTextView_cardDetailV2_channelsCount)
    lateinit var mTvChannelCount: AppCompatTextView

    /**
     * Root view from onCreateView; isViewCreated checks whether it has been set.
     */
    private lateinit var mMultiQuizCardView: View
    /**
     * ButterKnife binding released in onDestroyView.
     */
    private var mUnbinder: Unbinder? = null
    /**
     * The host activity, assigned in onCreate; null before that, so the null-tolerant calls made
     * with it do nothing earlier.
     */
    private var mContext: Context? = null
    /**
     * Set only when the host implements DetailCardCommonParamListener; otherwise user,
     * organization and related fields stay null.
     */
    private var mParamListener: DetailCardCommonParamListener? = null
    private var mFooterFragment: CardDetailFooterFragment? = null
    private var mCommentListFragment: CardDetailCommentListFragment? = null
    private var mReportFragment: MultiQuestionQuizReportFragment? = null
    /**
     * Set by newInstance and replaced by onCardLoaded, onCardUpdated, onCommentPosted,
     * onCommentCountChanged and matching UpdateCardEvents.
     */
    private var mCard: Card? = null

    /**
     * Parent pathway or journey card
     */
    private var mPathwayCard: Card? = null
    /**
     * User read from the param listener; its organizationId and uid default to 0 where they are
     * passed on.
     */
    private var mUser: User? = null
    private var mOrganization: Organization? = null
    private var mSessionManagerService: SessionManagerService? = null
    /**
     * Value of mParamListener.getCardId(); used as the source for bottom sheets and compared with
     * USER_ASSIGNMENT in onPromoteRequested.
     */
    private var mScreenType: String? = null

    private var mQuestionAdapter: MultiQuestionQuizAdapter? = null
    /**
     * Mirrors setUserVisibleHint; onCardLoadError shows its message only when this is true.
     */
    private var mIsVisibleToUser = false
    /**
     * Lets onDeleteRequested send updateCardViewStatus just once; it becomes false on that call or
     * when the view status result arrives, and onRefresh turns it back to true.
     */
    private var mShouldFetchCard = true
    /**
     * onCardLoaded re-binds the whole screen only while this is true; onActivityCreated (outside a
     * pathway) and onRefresh set it, and stopRefreshing clears it.
     */
    private var mIsRefreshing = false
    /**
     * Organization primary colour parsed in onCreate, used to tint the loader, seek bar, refresh
     * spinner and start button.
     */
    private var mThemeColor = 0

    /**
     * Position of this card inside the pathway or journey, passed to CardDetailUtil to decide
     * consumption and lock state.
     */
    private var mCardIndexPosition = 0
    private var mIsFromPathwayOrJourney = false
    /**
     * Toggled only by enterFullScreen and exitFullScreen; setupPlayerControls reads it to show the
     * close button.
     */
    private var mIsFullScreen = false
    /**
     * True once a video controller is prepared or playback reaches STARTED; pause, stop and the
     * placeholder reset in setUserVisibleHint only act while it is true.
     */
    private var mIsMediaInitialized = false

    private var mMediaController: MediaController? = null
    /**
     * Set in newInstance to the opposite of mIsFromPathwayOrJourney, so standalone screens send
     * the view status on start.
     */
    private var mShouldRefreshOnStart = false
    /**
     * Last audio Media seen for this card, from broadcasts or from
     * AudioPlayerService.currentMedia.
     */
    private var mCurrentMedia: Media? = null
    /**
     * Last state reported by the audio receiver or the video listener; onAudioPlayPauseClick
     * chooses its action from it.
     */
    private var mCurrentMediaState: Media.MediaState? = null

    /**
     * Registered with the pathway or journey host in injectDependencies under this card's id, so
     * the host can call back into this page.
     */
    private val mConsumptionActivityListener: ConsumptionActivityListener =
        object : ConsumptionActivityListener {
            // Asks the presenter to mark the card passed in by the host complete, skipping if
            // injection has not happened yet.
            override fun onCardSelected(card: Card?) {
                if (hasPresenter()) {
                    mMultiQuestionQuizDetailPresenter.markAsComplete(card, true, null, null)
                }
            }

            // Opens the card's bottom sheet with a three-dot listener bound to this fragment.
            override fun onCompleted() {
                showCardBottomSheet(mContext, mCard, mScreenType, mUser, mOrganization,
                    mSessionManagerService, ThreeDotViewClickListener(this@MultiQuestionQuizDetailFragment))
            }
        }

    private val mVideoPlayEventListener: MediaPlayerEventListener = object : MediaPlayerEventListener {
        // Records every state; only STARTED and ENDED change the UI or send tracking.
        override fun onMediaStateChanged(state: Media.MediaState?, media: Media?) {
            mCurrentMediaState = state
            if (Media.MediaState.STARTED == state) {
                // On STARTED the player replaces the thumbnail and the loading spinner, and a
                // start event is tracked.
                mPlayerView.visibility = View.VISIBLE
                mVideoThumbnailGroup.visibility = View.GONE
                mPbVideoLoader.visibility = View.GONE
                trackMediaEvent(media, true)
                // Also set here so a later hide or pause in setUserVisibleHint and onPause reaches
                // the running controller.
                mIsMediaInitialized = true
            } else if (Media.MediaState.ENDED == state) {
                // ENDED tracks the end of playback with the same media data.
                trackMediaEvent(media, false)
            }
        }

        override fun onPlaylistLoaded(mediaList: List<Media>?, currentIndex: Int) {
            // Unused method callback
        }

        override fun onDurationChanged(totalLength: Long) {
            // Unused method callback
        }

        override fun onMediaChanged(lastMediaId: String?, currentMedia: Media?, currentIndex: Int) {
            // Unused method callback
        }

        override fun onError(message: String?) {
            // Unused method callback
        }

        override fun onPositionChanged(position: Long) {
            // Unused method callback
        }

        override fun onPlaybackSpeedChanged(playBackSpeed: Media.PlayBackSpeed?) {
            // Unused method callback
        }

        override fun onLoadingChanged(isLoading: Boolean) {
            // Unused method callback
        }
    }

    /**
     * Media broadcast receiver
     */
    private val mMediaBroadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        // Handles broadcasts sent under the "media_controller_broadcast_receiver" filter; the real
        // action is read from an extra. The audio service is shared across screens, so each branch
        // except the max-position reset first checks that the media id matches this card.
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.getStringExtra("media_broadcast_receiver_action")
            // A broadcast with no action extra is ignored.
            if (null == action) {
                return
            }
            when (action) {
                "action_media_changed" -> {
                    // The non-null cast requires the intent to carry a Media extra for this
                    // action.
                    val media = intent.getSerializableExtra("media") as Media
                    if (isMediaForCard(media)) {
                        mCurrentMedia = media
                    }
                }
                "action_media_state_changed" -> {
                    val changeState = intent.getSerializableExtra("state_changed_bundle_key") as Media.MediaState
                    val media = intent.getSerializableExtra("media") as Media
                    if (isMediaForCard(media)) {
                        mCurrentMedia = media
                        // The state is copied onto the media so restoreMediaState reads the same
                        // value after a rebind.
                        mCurrentMedia?.mediaState = changeState
                        if (Media.MediaState.STARTED == changeState) {
                            // The seek bar max becomes the media length, so later position
                            // broadcasts fill it in proportion; a null length gives a max of 0.
                            mSbAudioProgress.max = mCurrentMedia?.length?.toInt() ?: 0
                            mTvAudioRemainingTime.text = mCurrentMedia?.lengthText
                        } else if (Media.MediaState.PLAYING == changeState) {
                            // PLAYING shows the pause icon; every other state except STARTED shows
                            // the play icon.
                            mIvControllerPlay.setImageResource(R.drawable.ic_pause_v5)
                        } else {
                            mIvControllerPlay.setImageResource(R.drawable.ic_play_v5)
                        }
                        // Kept so the next play/pause tap sends the right command to the service.
                        mCurrentMediaState = changeState
                    }
                }
                "action_reset_max_position" -> {
                    val maxDuration = intent.getIntExtra("max_position_reset_bundle_key", 0)
                    // A missing extra reads as 0, which leaves the current max unchanged.
                    if (0 != maxDuration) {
                        mSbAudioProgress.max = maxDuration
                    }
                }
                "action_update_time" -> {
                    // Checks the stored media rather than the intent, so time text only updates
                    // once a matching media change or state broadcast has been seen.
                    if (isMediaForCard(mCurrentMedia)) {
                        val mCurrentTime = intent.getStringExtra("media_current_time")
                        val mRemainingTime = intent.getStringExtra("media_remaining_time")
                        mTvAudioCurrentTime.text = mCurrentTime
                        // The remaining time is shown after the minus string, for example a
                        // remaining value "02:15" is shown with the minus sign in front.
                        mTvAudioRemainingTime.text = "$mMinusString$mRemainingTime"
                    }
                }
                "action_update_position" -> {
                    if (isMediaForCard(mCurrentMedia)) {
                        val playBackPosition = intent.getIntExtra("position_changed_bundle_key", 0)
                        // The stored media is written back to the service's static field so
                        // restoreMediaState can pick it up when this screen is rebuilt.
                        AudioPlayerService.currentMedia = mCurrentMedia
                        mSbAudioProgress.progress = playBackPosition
                    }
                }
            }
        }
    }

    /**
     * Posted on the default bus with markedIncomplete set, for pathway screens listening for it.
     */
    private fun postMarkAsIncompletePathwayEvent() {
        val event = MarkAsIncompletePathwayEvent()
        event.markedIncomplete = true
        EventBus.getDefault().post(event)
    }

    // #region Private utility methods

    private fun updateCardActions() {
        // Decides which overlay covers the card: a not-authorized message, the pathway lock, the
        // journey weekly/progressive view, or none. A card being consumed in a pathway, or a
        // standalone card, first triggers onDeleteRequested, which sends the view status at most
        // once per mShouldFetchCard cycle.
        val card = mCard ?: return
        if ((mIsFromPathwayOrJourney
                && CardDetailUtil.isCurrentCardInConsumption(mContext, mCardIndexPosition))
            || mShouldRefreshOnStart) {
            onDeleteRequested()
        }

        // Not-authorized cards show the message overlay and block pull-to-refresh whatever the
        // host is.
        if (CardDetailUtil.isNotAuthorizedCard(context, card, mPathwayCard, mIsFromPathwayOrJourney)) {
            privateOrLockContainer.visibility = View.VISIBLE
            lockContainerV2.visibility = View.GONE
            privateOrLockMessageTV.text = notAuthorizedCardMessage
            mSwipeRefreshLayout.isEnabled = false
        } else {
            if (mIsFromPathwayOrJourney) {
                // The buy-now block is hidden for every pathway or journey card that reaches this
                // branch.
                buyNowUIContainer.visibility = View.GONE

                // When CardDetailUtil.canShowCard returns true the lock container is shown and
                // swallows clicks through onEmptyClick.
                if (CardDetailUtil.canShowCard(mContext, card, mCardIndexPosition, mUser)) {
                    lockContainerV2.visibility = View.VISIBLE
                    privateOrLockContainer.visibility = View.GONE
                    lockContainerV2.setOnClickListener(this::onEmptyClick)
                    mSwipeRefreshLayout.isEnabled = false
                } else {
                    // Journey category
                    if (mContext is JourneyConsumptionV2Activity) {
                        (mContext as JourneyConsumptionV2Activity).updateWeeklyOrProgressiveView(privateOrLockContainer,
                            card, object : WeeklyAndProgressViewCallBack {
                                // The journey host reports whether its own view took the
                                // container; when it did not, canShowCard decides between the
                                // locked message and a clear screen.
                                override fun onWeeklyOrProgressiveViewVisibilityChanged(isWeeklyOrProgressiveViewVisible: Boolean) {
                                    if (!isWeeklyOrProgressiveViewVisible) {
                                        if (CardDetailUtil.canShowCard(mContext, card, mCardIndexPosition,
                                                mUser)
                                        ) {
                                            privateOrLockContainer.visibility = View.VISIBLE
                                            lockContainerV2.visibility = View.GONE
                                            privateOrLockMessageTV.text = lockedContentMessage
                                            mSwipeRefreshLayout.isEnabled = false
                                        } else {
                                            privateOrLockContainer.visibility = View.GONE
                                            lockContainerV2.visibility = View.GONE
                                            buyNowUIContainer.visibility = View.GONE
                                            mSwipeRefreshLayout.isEnabled = true
                                        }
                                    }
                                }
                            }, privateOrLockMessageTV, privateOrLockMessageSubTitleTV,
                            mSwipeRefreshLayout)
                    } else {
                        // Pathway hosts (and any non-journey host) clear every overlay and allow
                        // refresh again.
                        privateOrLockContainer.visibility = View.GONE
                        lockContainerV2.visibility = View.GONE
                        buyNowUIContainer.visibility = View.GONE
                        mSwipeRefreshLayout.isEnabled = true
                    }
                }
            } else {
                // Standalone screens clear overlays but leave the refresh setting as it was.
                privateOrLockContainer.visibility = View.GONE
                lockContainerV2.visibility = View.GONE
                buyNowUIContainer.visibility = View.GONE
            }
        }
    }

    /**
     * Counts answers in one pass: passed == true is correct and false or null is incorrect.
     * Example: five questions with passed true, true, true, false, null give 3 correct (passed
     * colour) and 2 incorrect (failed colour); a count of 0 uses the default colour. A null
     * question list leaves both views untouched.
     */
    private fun updateQuizResultCounts(quiz: Quiz) {
        quiz.quizQuestions?.let { questions ->
            var correctCount = 0
            var inCorrectCount = 0
            questions.forEach { question ->
                if (question.passed.isTrue()) {
                    correctCount += 1
                } else {
                    inCorrectCount += 1
                }
            }
            mTvInCorrectCount.visibility = View.VISIBLE
            mTvInCorrectCount.text = String.format(mIncorrectLabel, inCorrectCount)
            val incorrectCountColor = if (inCorrectCount > 0) {
                mFailedStatusColor
            } else mQuizDefaultColor
            mTvInCorrectCount.setTextColor(incorrectCountColor)

            mTvCorrectCount.visibility = View.VISIBLE
            // The second format argument is a literal comma that the label inserts after the
            // count.
            mTvCorrectCount.text = String.format(mCorrectCountLabel, correctCount, ",")
            val correctCountColor = if (correctCount > 0) {
                mPassedStatusColor
            } else mQuizDefaultColor
            mTvCorrectCount.setTextColor(correctCountColor)
        }
    }

    private fun updatePublishedDate(card: Card?) {
        // Tracks whether a date was bound so the container is hidden otherwise, including for a
        // null card.
        var dateIsPresent = false
        val publishedDate = card?.publishedAt
        if (publishedDate != null) {
            dateIsPresent = true
            mPublishedDateContainer.visibility = View.VISIBLE
            mPublishedDateLabelTV.text = String.format(mTwoStringBinder, mPublishedDateLabel, ":")
            // Converts from the ISO-style UTC pattern with milliseconds to a day, short month and
            // year display.
            mPublishedDateTV.text = DateTimeUtil.reformatDate(publishedDate,
                "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "dd MMM yyyy")
        }
        if (!dateIsPresent) {
            mPublishedDateContainer.visibility = View.GONE
        }
    }

    /**
     * Height in pixels of the default display, read on every access; it is 0 when the fragment has
     * no activity. Used as the video height in landscape.
     */
    private val screenHeight: Int
        get() {
            val displayMetrics = DisplayMetrics()
            activity?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)
            return displayMetrics.heightPixels
        }

    private fun setupToolbar() {
        // The author block is only shown inside pathway or journey consumption.
        if (mIsFromPathwayOrJourney) {
            authorViewContainer.visibility = View.VISIBLE
            CardDetailUtil.bindCardAuthor(mContext, mCard, mOrganization, mUser,
                ivAuthorImage, groupDrawableIconContainer, tvAuthorName,
                tvAuthorJobTitle, ivSuspendedIcon, ivDrawableIcon,
                tvDrawableIconText, object : CardDetailUtil.ToolbarCallback {
                    // Tapping the author opens that user through UserOnClickListener with the
                    // session and current user.
                    override fun getAuthorClickListener(context: Context?, author: User): UserOnClickListener {
                        return UserOnClickListener(context, mSessionManagerService, author, mUser, null)
                    }

                    override fun onProfileClick() {
                        // Tapping the profile area opens the current user's profile.
                        BaseNavigator.openProfileV5(mContext)
                    }
                }, ivPrivateLockIcon)
        } else {
            authorViewContainer.visibility = View.GONE
        }
    }

    private fun setupAttachment(card: Card) {
        // Only the first filestack entry drives the layout; a null or empty list hides the
        // attachment container.
        val files = card.filestack
        if (null == files) {
            mAttachmentContainer.visibility = View.GONE
        } else if (files.isNotEmpty()) {
            mAttachmentContainer.visibility = View.VISIBLE
            val file = files[0]
            val fileMimeType = file.mimetype
            // The util returns a nullable Boolean, so comparing with true treats null as false.
            if (true == CardTypeUtil.isImageMimeType(fileMimeType)) {
                mQuizImageContainer.visibility = View.VISIBLE
                mBtnSeeAttachment.visibility = View.GONE
                mAudioViewsGroup.visibility = View.GONE
                mVideoPlayerViewContainer.visibility = View.GONE

                // #region Setup quiz image views
                AdapterItemCommonMethod.setLayoutParamsByAspectRatio(
                    mContext, mQuizImageContainer, mQuizImageAspectRatio
                )

                // The image shown comes from the card's profile image URL, not from the file's own
                // url.
                val imageUrl = ImageUtil.getCardProfileImageUrl(card)
                ImageUtil.getInstance().loadImage(mContext, imageUrl,
                    mIvQuizImage, false, mUser)
                ImageUtil.getInstance().loadBlurImage(mContext, imageUrl,
                    mIvQuizBlurImage, mUser, mDrawableCustomPlaceHolder)
                // #endregion
            } else if (true == CardTypeUtil.isVideoMimeType(fileMimeType)) {
                mQuizImageContainer.visibility = View.GONE
                mBtnSeeAttachment.visibility = View.GONE
                mAudioViewsGroup.visibility = View.GONE
                mVideoPlayerViewContainer.visibility = View.VISIBLE

                // Bindings run first because they stop any running video and create a fresh
                // controller that loadAttachment then uses.
                setupVideoViewsBindings()
                loadAttachment(file)
            } else if (true == CardTypeUtil.isAudioMimeType(fileMimeType)) {
                mQuizImageContainer.visibility = View.GONE
                mBtnSeeAttachment.visibility = View.GONE
                mAudioViewsGroup.visibility = View.VISIBLE
                mVideoPlayerViewContainer.visibility = View.GONE

                // A new controller is created and the audio views are synced with whatever
                // AudioPlayerService is already playing for this card.
                mMediaController = MediaController(mContext)
                restoreMediaState()
            } else {
                // Any other mime type only offers the button that opens the file in a browser.
                mQuizImageContainer.visibility = View.GONE
                mBtnSeeAttachment.visibility = View.VISIBLE
                mVideoPlayerViewContainer.visibility = View.GONE
                mIvVideoPlayIcon.visibility = View.GONE
                mAudioViewsGroup.visibility = View.GONE
            }
        } else {
            mAttachmentContainer.visibility = View.GONE
        }
    }

    private fun setupPlayerControls() {
        // Fit mode keeps the whole frame visible; skips are 10 × 1000 = 10000 ms each way.
        mPlayerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT
        val playerControlView = mPlayerView.findViewById<View>(R.id.exo_controller) as PlayerControlView
        playerControlView.setFastForwardIncrementMs(10 * DateUtils.SECOND_IN_MILLIS.toInt())
        playerControlView.setRewindIncrementMs(10 * DateUtils.SECOND_IN_MILLIS.toInt())

        val fullScreenIconImageView = playerControlView.findViewById<ImageView>(R.id.exo_full_screen)
        val closeFullScreenImageButton = playerControlView.findViewById<ImageButton>(R.id.exo_close)
        // The full-screen icon toggles between modes while the close button only exits.
        fullScreenIconImageView.setOnClickListener { onFullScreenClick(closeFullScreenImageButton, fullScreenIconImageView) }
        // Keeps the close button in step with the mode after the controls are rebuilt.
        if (mIsFullScreen) {
            closeFullScreenImageButton.show()
        } else {
            closeFullScreenImageButton.hide()
        }

        closeFullScreenImageButton.setOnClickListener { onExitFullScreenClick(closeFullScreenImageButton, fullScreenIconImageView) }
    }

    private fun loadAttachment(filestack: Filestack) {
        // Autoplay happens only when the organization makes pathway duration mandatory and the
        // card needs no purchase; otherwise the play icon is shown and tapping it goes through
        // playVideo.
        if (OrganizationUtil.isPathwayDurationMandatory(mOrganization) && !PresentationUtility.requiresPurchase(mCard, mOrganization, mUser)) {
            mPbVideoLoader.visibility = View.VISIBLE
            mIvVideoPlayIcon.visibility = View.GONE
            startVideoPlayback(mCard, filestack)
        } else {
            showAttachmentPlaceholder()
        }
    }
    // #endregion

    // #region ButterKnife methods
    @OnClick(R.id.materialButton_multiQuestionAttachment_seeAttachment)
    fun onSeeAttachmentClick() {
        // Opens the first file's url in the browser with the card title; organization id falls
        // back to 0.
        mCard?.filestack?.getOrNull(0)?.let { file ->
            BrowserNavigator.openBrowser(mContext, file.url, mCard?.title, true, mUser?.organizationId ?: 0)
        }
    }

    @OnClick(R.id.materialButton_multiQuestionDetail_answerAgain)
    fun onAnswerAgainButtonClick() {
        // Opens consumption at question 0 with the flag set to true; the start button sends the
        // same call with false.
        addCardAt(0, true)
    }

    @OnClick(R.id.materialButton_multiQuestionDetail_startQuiz)
    fun onStartQuizClick() {
        addCardAt(0, false)
    }

    @OnClick(R.id.appCompatImageView_multiQuestionAttachment_videoPlayIcon)
    fun onVideoPlayIconClick() {
        // Hands the card to VideoNavigator, so this plays in another screen rather than in the
        // embedded player.
        playVideo(mCard, 0)
    }

    // #region Actions on attached video
    private fun onFullScreenClick(closeFullScreenImageButton: ImageButton, fullScreenIconImageView: ImageView) {
        // Toggles based on mIsFullScreen and swaps the toggle icon to match the new mode.
        if (mIsFullScreen) {
            closeFullScreenImageButton.hide()
            fullScreenIconImageView.setImageDrawable(mFullScreenIcon)
            exitFullScreen()
        } else {
            closeFullScreenImageButton.show()
            // Posted so the scroll runs after the current layout pass rather than during the mode
            // switch.
            mNestedScrollView.post { scrollToTop() }
            fullScreenIconImageView.setImageDrawable(mFullScreenExitIcon)
            enterFullScreen()
        }
    }

    private fun scrollToTop() {
        mNestedScrollView.fullScroll(View.FOCUS_UP)
    }

    private fun showAttachmentPlaceholder() {
        // Shows the play icon and hides the loader and player so the thumbnail is visible again.
        mIvVideoPlayIcon.visibility = View.VISIBLE
        mPbVideoLoader.visibility = View.GONE
        mPlayerView.visibility = View.GONE
    }

    private fun onExitFullScreenClick(closeFullScreenImageButton: ImageButton, fullScreenIconImageView: ImageView) {
        // Uses the resource id here rather than the bound mFullScreenIcon drawable.
        closeFullScreenImageButton.hide()
        fullScreenIconImageView.setImageResource(R.drawable.ic_controller_full_screen)
        exitFullScreen()
    }

    private fun playVideo(card: Card?, position: Int) {
        // Without a connection a no-internet snackbar is shown instead of navigating.
        if (SystemUtil.hasInternetConnection(mContext)) {
            VideoNavigator.playCardVideo(mContext, card, 0, mUser, mSessionManagerService, true)
        } else {
            showNetworkError()
        }
    }

    private fun showNetworkError() {
        // The snackbar is anchored above the footer fragment; 0 is passed when there is no footer.
        SnackBarUtil.showNoInternetSnackBarWithAnchor(mCoordinatorLayout, mContext, mUser?.organizationId ?: 0,
            mFooterFragment?.id ?: 0)
    }
    // #endregion
    // #endregion

    // #region Resume previous media state for controller binding
    private fun restoreMediaState() {
        // Check the global media instance is changed,
        // if changed update with the current media
        if (AudioPlayerService.currentMedia != null) {
            // The service's current media wins over the locally stored one whenever it is set.
            mCurrentMedia = AudioPlayerService.currentMedia
        }
        // The UI is only touched when that media belongs to this card.
        if (isMediaForCard(mCurrentMedia)) {
            mCurrentMediaState = mCurrentMedia?.mediaState
            mSbAudioProgress.max = mCurrentMedia?.length?.toInt() ?: 0
            mSbAudioProgress.progress = mCurrentMedia?.progress ?: 0
            mTvAudioCurrentTime.text = Utils.formatDuration((mCurrentMedia?.progress ?: 0).toLong())
            // Remaining equals length minus progress; for example length 180000 and progress 60000
            // give 120000, formatted by Utils.formatDuration.
            mTvAudioRemainingTime.text = Utils.formatDuration(
                (mCurrentMedia?.length ?: 0L) - (mCurrentMedia?.progress?.toLong() ?: 0L)
            )
            mIvControllerPlay.setImageResource(
                if (mCurrentMedia?.mediaState == Media.MediaState.PLAYING) {
                    R.drawable.ic_pause_v5
                } else R.drawable.ic_play_v5
            )
        }
    }
    // #endregion

    // #region Bind all the content views
    private fun setupRatingBar() {
        // The listener is re-added on every setupQuizData call. It fires for programmatic changes
        // as well, so only changes made by the user are sent.
        mCardRatingBar.setOnRatingBarChangeListener { ratingBar, rating, fromUser ->
            if (fromUser) {
                onRatingChanged(ratingBar, rating, fromUser)
            }
        }
    }

    /**
     * True once Dagger has filled the analytics field.
     */
    private fun hasAnalyticsService(): Boolean = this::mGalvaTroAnalyticsService.isInitialized

    /**
     * True once onCreateView has run; setUserVisibleHint uses it to avoid touching unbound views.
     */
    private fun isViewCreated(): Boolean = this::mMultiQuizCardView.isInitialized
    // #endregion

    // #region CardDetailCommentListFragmentListener interface methods
    override fun onCommentCountChanged(card: Card?) {
        // Null cards are ignored; a new card is pushed to the footer, written to the cache and
        // announced on the bus.
        if (card != null) {
            mCard = card
            mFooterFragment?.setCard(card)
            updateCardInCache(card)
            onEventUpdateCommentCount(card)
        }
    }

    private fun scrollToCommentSection() {
        // Scrolls to the bottom, where the comment list sits.
        mNestedScrollView.fullScroll(View.FOCUS_DOWN)
    }
    // #endregion

    // #region CardFooterFragmentListener interface methods
    override fun onCardUpdated2(card: Card?) {
        // The footer's update callback un-promotes the card through the presenter.
        mMultiQuestionQuizDetailPresenter.unPromoteCard(card)
    }
    // #endregion

    // #region Methods for handling update card events
    private fun updateAnswerAgainButton(quiz: Quiz) {
        // For example reAnswerable true with hasAttempted false keeps the button hidden.
        mAnswerAgainButton.visibility = if (quiz.reAnswerable && quiz.hasAttempted) View.VISIBLE else View.GONE
    }

    private fun stopRefreshing() {
        // The spinner is only reset when it is showing, and the flag is cleared in every case.
        if (mSwipeRefreshLayout.isRefreshing) {
            mSwipeRefreshLayout.isRefreshing = false
        }
        mIsRefreshing = false
    }

    private fun updateQuizStartButton(card: Card) {
        val quiz = card.quiz
        quiz?.let {
            // The start button disappears once the quiz has an attempt; its fill and border come
            // from the theme colour.
            mQuizStartButton.visibility = if (quiz.hasAttempted) View.GONE else View.VISIBLE
            CompatUtils.setButtonColors(mContext, mQuizStartButton,
                CompatUtils.resolveColor(mThemeColor, mThemePrimaryColor),
                CompatUtils.resolveColor(mThemeColor, mBorderColor))
        }
    }

    private fun updateQuestionCount(card: Card) {
        // The label stays hidden when the card has no quiz or the question list is null.
        var areQuestionsPresent = false
        val quiz = card.quiz
        if (null != quiz) {
            quiz.quizQuestions?.let { questions ->
                mTvQuestionCount.visibility = View.VISIBLE
                areQuestionsPresent = true
                // The suffix is "s" for sizes other than 1: one question gives an empty suffix,
                // three give "s", and an empty list shows 0 with "s".
                mTvQuestionCount.text = String.format(
                    mQuestionCountLabel, questions.size,
                    if (questions.size > 1) "s" else ""
                )
            }
        }

        if (!areQuestionsPresent) {
            mTvQuestionCount.visibility = View.GONE
        }
    }

    private fun startAudioPlayback(filestack: Filestack) {
        // Sends a one-item playlist to the audio service; the resulting state changes come back
        // through mMediaBroadcastReceiver.
        val mediaList = ArrayList<Media>()
        val media = Media()
        media.setId(mCard?.id)
        // Audio uses the playable URL with the video flag false and AUDIO_TYPE. Video uses the
        // flag true and VIDEO_TYPE.
        media.setUrl(PresentationUtility.resolveFilestackUrl(mContext, filestack.url, false, mUser))
        media.setUrlType(Media.ONLINE_URL)
        media.setType(Media.AUDIO_TYPE)
        mediaList.add(media)

        // The service is started with the playlist action, which loads and plays the list.
        val intent = Intent(mContext, AudioPlayerService::class.java)
        intent.action = "action_media_playlist_loaded"
        intent.putExtra("media_list", mediaList)
        mContext?.startService(intent)
    }

    private fun setupVideoViews() {
        // Child fragments declared in the layout; the safe casts leave these null if the ids hold
        // another type.
        mCommentListFragment = (childFragmentManager.findFragmentById(R.id
            .fragment_multiQuestionDetail_commentListContainer) as? CardDetailCommentListFragment)

        mFooterFragment = (childFragmentManager.findFragmentById(R.id
            .fragment_multiQuestionDetail_bottomFooter) as? CardDetailFooterFragment)

        mReportFragment = (childFragmentManager.findFragmentById(R.id
            .fragment_multiQuestionDetail_reportContainer) as? MultiQuestionQuizReportFragment)

        // The mark-as-complete button is never shown on this screen, and the rating bar is made
        // interactive.
        mMarkAsCompleteButton.visibility = View.GONE
        mCardRatingBar.setIsIndicator(false)
        mPbVideoLoader.indeterminateDrawable.setColorFilter(mThemeColor, PorterDuff.Mode.SRC_ATOP)

        // #region Styling audio seek bar based on theme
        val drawable = mSbAudioProgress.progressDrawable as? LayerDrawable
        // Tints the layer at index 1 of the seek bar's layer drawable and its thumb with the theme
        // colour.
        drawable?.getDrawable(1)?.setColorFilter(mThemeColor, PorterDuff.Mode.SRC_ATOP)
        mSbAudioProgress.thumb.setColorFilter(mThemeColor, PorterDuff.Mode.SRC_ATOP)
        // This fragment receives the seek callbacks; only onStopTrackingTouch acts on them.
        mSbAudioProgress.setOnSeekBarChangeListener(this)
        // #endregion

        setupPlayerControls()
    }

    private fun startVideoPlayback(card: Card?, fileStack: Filestack) {
        // Playback is only prepared while the fragment is the one the user sees in its pager.
        if (userVisibleHint) {
            val media = Media()
            media.setId(card?.id)
            // The URL is resolved with the video flag set to true, matching VIDEO_TYPE.
            media.setUrl(PresentationUtility.resolveFilestackUrl(mContext, fileStack.url, true, mUser))
            media.setUrlType(Media.ONLINE_URL)
            media.setType(Media.VIDEO_TYPE)

            val mediaList: MutableList<Media> = java.util.ArrayList()
            mediaList.add(media)
            // Reuses the controller made by setupVideoViewsBindings, creating one only if it was
            // released.
            if (mMediaController == null) {
                mMediaController = MediaController(mContext)
            }
            mMediaController?.setEventListener(mVideoPlayEventListener)
            // The list is prepared with true passed as the second argument and then attached to
            // the player view.
            mMediaController?.prepareMediaList(mediaList, true)
            mMediaController?.attachView(mPlayerView)
            mIsMediaInitialized = true
        }
    }

    private fun setupVideoViewsBindings() {
        // Draws the card banner and its blurred copy behind the play icon, with a placeholder
        // drawable.
        CardDetailUtil.setBannerImage(mIvVideoImage, mIvVideoBlurImage,
            mContext, mCard, mUser, mVideoPlaceholderDrawable)
        AdapterItemCommonMethod.setLayoutParamsByAspectRatio(
            mContext, mVideoPlayerViewContainer, mVideoViewAspectRatio
        )
        // Releases any earlier video before a new controller is created, so only one stays
        // attached.
        stopMediaPlayback()
        mMediaController = MediaController(mContext)
    }

    private fun updateQuizStatus(card: Card) {
        val quiz = card.quiz
        quiz?.let {
            // The answer-again button and hidden passing status are reset on every bind before
            // counts are chosen.
            updateAnswerAgainButton(it)
            mTvPassingStatus.visibility = View.GONE
            // Counts show only after an attempt; otherwise both are hidden.
            if (it.hasAttempted) {
                mTvCorrectCount.visibility = View.VISIBLE
                mTvInCorrectCount.visibility = View.VISIBLE
                updateQuizResultCounts(it)
            } else {
                mTvCorrectCount.visibility = View.GONE
                mTvInCorrectCount.visibility = View.GONE
            }
        }
    }

    private fun setupQuizData() {
        // Binds every section in order from the current card. An exception in any step skips the
        // steps after it and is only logged when settings have loaded.
        try {
            mCard?.let { card ->
                setupAttachment(card)
                updateQuestionCount(card)
                // The adapter is rebuilt on each call, so question data follows the latest card.
                setupQuestionList(card)

                updateQuizStartButton(card)
                updateQuizStatus(card)
                updatePublishedDate(card)
                // Link colour must be set before the tags are bound so the see more text uses it.
                mTvCardTags.setColorClickableText(mSeeMoreOrLessTextColor)
                CardDetailUtil.setCardTags(mContext, mTvCardTags, card, mUser?.organizationId
                    ?: 0)

                // Setup ratings
                CardDetailUtil.setCardRating(mContext, mUser, mOrganization, mCardRatingBar, mTvCardRating, card)
                setupRatingBar()

                // Setup content type icons
                CardDetailUtil.setCardLevel(mContext, mTvCardLevel, mCardTypeDivider, card, mOrganization)
                CardDetailUtil.setCardType(mTvCardType, mContext, card, mOrganization)
                CardDetailUtil.setCardDuration(mTvCardDuration, card, mOrganization, mUser, mContext)

                // Setup card price
                CardDetailUtil.setPriceText(mContext, mOrganization, mTvCardPrice, mTwoStringBinder, card)

                // Setup channel groups values
                CardDetailUtil.updateCountViews(mTvChannelCount, mTvGroupCount, mChannelGroupDivider,
                    mGroupChannelCountLabel, mGroupLabelGroup, null, null, null,
                    card, mUser)

                // Setup comments
                mCommentListFragment?.setCard(card)

                // #region Footer fragment
                mFooterFragment?.bindCard(card)
                // #endregion

                // Setup report fragment
                mReportFragment?.showQuizReport(card)

                // Setup author information
                updateAssignedInfo(card, mUser, mContext)
            }
        } catch (e: Exception) {
            // Logging is gated on loaded settings.
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception inside setupQuizData() ==> " + e.message)
            }
        }
    }

    private fun onRatingChanged(bar: RatingBar, rating: Float, fromUser: Boolean) {
        // Builds a completion payload carrying the card id, skill level and the rating as an
        // integer; a rating of 3.5 is sent as 3.
        val cardAdmin = UserContentCompletion()
        cardAdmin.completableId = mCard?.id
        val ratingItem = ContentRatingItem()
        ratingItem.level = mCard?.skillLevel
        ratingItem.rating = rating.toInt()
        cardAdmin.contentRatingItem = ratingItem
        mMultiQuestionQuizDetailPresenter.rateContent(cardAdmin)
    }

    private fun setupQuestionList(card: Card) {
        val quiz = card.quiz
        // The adapter gets the quiz's questions (null if no quiz) and the current card.
        mQuestionAdapter = MultiQuestionQuizAdapter(mContext, quiz?.quizQuestions, mCard)
        mQuestionAdapter?.setListener(object : MultiQuestionQuizAdapter.MultiQuestionQuizAdapterListener {
            override fun onQuestionClick(position: Int) {
                // A tap on the question at position 2 opens consumption at index 2 with the flag
                // false.
                addCardAt(position, false)
            }
        })
        mRvQuestionList.layoutManager = LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false)
        mRvQuestionList.adapter = mQuestionAdapter
    }

    // #endregion

    // #region Card operation event streams
    private fun postCardUpdateEvent(card: Card?, cardUpdateState: UpdateCardEvent.CardUpdateState?) {
        // Null cards are dropped; the event's cardId carries the screen-type constant for this
        // screen.
        if (card != null) {
            val event = UpdateCardEvent()
            event.card = card
            event.updateState = cardUpdateState
            event.cardId = EdPresentationConstant.ScreenType.MULTI_QUESTION_QUIZ_DETAIL_SCREEN
            EventBus.getDefault().post(event)
        }
    }

    private fun postQuizCardUpdateEvent(card: Card?, state: UpdateCardEvent.CardUpdateState?) {
        // Unlike postCardUpdateEvent this posts even for a null card, tagged with
        // "quiz_card_detail_screen".
        val event = UpdateCardEvent()
        event.card = card
        event.cardId = "quiz_card_detail_screen"
        event.updateState = state
        EventBus.getDefault().post(event)
    }
    // #endregion

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // Injection comes first because the binding and loading calls below rely on the presenter.
        super.onActivityCreated(savedInstanceState)

        // Inject required dependencies
        injectDependencies()

        trackCardView(mCard)

        setupQuizData()
        setupToolbar()

        // Same condition as in updateCardActions; mShouldFetchCard keeps the view status to one
        // request.
        if ((mIsFromPathwayOrJourney && CardDetailUtil.isCurrentCardInConsumption(mContext, mCardIndexPosition)) ||
            mShouldRefreshOnStart) {
            onDeleteRequested()
        }

        // Standalone screens load the card with the refreshing flag so onCardLoaded re-binds with
        // fresh data.
        if (!mIsFromPathwayOrJourney) {
            mIsRefreshing = true
            onDismissAssignmentRequested()
        }
    }

    // #region Dependency injection methods
    private fun injectDependencies() {
        // The component is chosen by host type; pathway and journey hosts also get the consumption
        // listener for this card id. The host must be one of these three activities for the
        // presenter to be set before attachView.
        if (mContext is MultiQuestionQuizDetailActivity) {
            val quizDetailComponent = getComponent(
                MultiQuestionQuizDetailComponent::class.java
            )
            quizDetailComponent?.injectMultiQuestionQuizDetailFragment(this)
        } else if (mContext is PathwayConsumptionV2Activity) {
            val quizConsumptionDetailComponent = getComponent(
                PathwayJourneyConsumptionV2Component::class.java
            )
            quizConsumptionDetailComponent?.injectMultiQuestionQuizDetailFragment(this)
            (mContext as PathwayConsumptionV2Activity).registerListener(mConsumptionActivityListener, mCard?.id)
        } else if (mContext is JourneyConsumptionV2Activity) {
            val quizConsumptionDetailComponent = getComponent(
                PathwayJourneyConsumptionV2Component::class.java
            )
            quizConsumptionDetailComponent?.injectMultiQuestionQuizDetailFragment(this)
            (mContext as JourneyConsumptionV2Activity).registerConsumptionListener(mConsumptionActivityListener, mCard?.id)
        }

        mMultiQuestionQuizDetailPresenter.attachView(this)
    }
    // #endregion

    // #region Fragment overridden methods
    override fun onCreate(savedInstanceState: Bundle?) {
        // mIsFromPathwayOrJourney is already set by newInstance, so the parent card is read here
        // only for pathway or journey pages.
        super.onCreate(savedInstanceState)
        mContext = activity
        if (activity is DetailCardCommonParamListener) {
            mParamListener = activity as DetailCardCommonParamListener?
        }
        mUser = mParamListener?.getUser()
        mOrganization = mParamListener?.getOrganization()
        mScreenType = mParamListener?.getCardId()
        mSessionManagerService = mParamListener?.getSessionManagerService()
        // Color.parseColor throws IllegalArgumentException if the stored colour string is not a
        // valid colour.
        mThemeColor = Color.parseColor(PresentationUtility.getOrgPrimaryColorPref(mContext, mUser?.organizationId ?: 0))
        if (mIsFromPathwayOrJourney) {
            mPathwayCard = mParamListener?.getCard()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Views are bound before the setup calls because they all use bound fields; the receiver
        // registered here is removed in onDestroyView.
        mMultiQuizCardView = inflater.inflate(R.layout.fragment_multi_question_quiz_detail, container, false)
        mUnbinder = ButterKnife.bind(this, mMultiQuizCardView)
        setupSwipeRefresh()
        setupVideoViews()
        registerMediaReceiver()

        updateCardActions()
        return mMultiQuizCardView
    }

    override fun onConfigurationChanged(config: Configuration) {
        super.onConfigurationChanged(config)
        // Landscape gives the video the full screen height and drops scrolling, refresh, comments,
        // padding and the author block.
        if (config.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            mSwipeRefreshLayout.isEnabled = false
            mNestedScrollView.setEnableScrolling(false)
            mCommentFooterContainer.visibility = View.GONE
            mVideoPlayerViewContainer.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            mVideoPlayerViewContainer.layoutParams.height = screenHeight
            mMainContainer.setPadding(0, 0, 0, 0)
            mNestedScrollView.setPadding(0, 0, 0, 0)
            authorViewContainer.visibility = View.GONE
        } else {
            mSwipeRefreshLayout.isEnabled = true
            mNestedScrollView.setEnableScrolling(true)
            mCommentFooterContainer.visibility = View.VISIBLE
            // Portrait sizes the video from the aspect ratio again and restores padding, with the
            // author block only for pathway pages.
            AdapterItemCommonMethod.setLayoutParamsByAspectRatio(
                mContext, mVideoPlayerViewContainer, mVideoViewAspectRatio
            )
            mMainContainer.setPadding(0, mDimen16Dp, 0, mDimen16Dp)
            mNestedScrollView.setPadding(0, 0, 0, mDimen48Dp)

            if (mIsFromPathwayOrJourney) {
                authorViewContainer.visibility = View.VISIBLE
            }
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        mIsVisibleToUser = isVisibleToUser
        // A visible, bound and resumed page refreshes its overlays and restarts a video attachment
        // through loadAttachment.
        if (isVisibleToUser && isViewCreated() && isResumed) {
            updateCardActions()

            mCard?.filestack?.getOrNull(0)?.let { file ->
                if (true == CardTypeUtil.isVideoMimeType(file.mimetype)) {
                    loadAttachment(file)
                }
            }
        } else if (mIsMediaInitialized) {
            mVideoThumbnailGroup.visibility = View.VISIBLE
            showAttachmentPlaceholder()
            stopMediaPlayback()
        }
    }

    override fun onStart() {
        super.onStart()
        // Registration is skipped until injection and is done once per start.
        if (this::mEventBus.isInitialized && !mEventBus.isRegistered(this)) {
            mEventBus.register(this)
        }
    }

    override fun onPause() {
        super.onPause()
        // Only the video controller is paused; audio runs in AudioPlayerService and keeps playing.
        if (mIsMediaInitialized) {
            mMediaController?.pause()
        }
    }

    override fun onDestroyView() {
        // Teardown order: bus, video, receiver, presenter subscriptions, then the ButterKnife
        // unbind that invalidates bound views.
        super.onDestroyView()
        // Unregister from event bus
        if (this::mEventBus.isInitialized && mEventBus.isRegistered(this)) {
            mEventBus.unregister(this)
        }
        stopMediaPlayback()
        unregisterMediaReceiver()
        mMultiQuestionQuizDetailPresenter.unsubscribeAll()
        mUnbinder?.unbind()
    }
    // #endregion

    companion object {
        /**
         * Values are held in fields rather than fragment arguments, so they exist only on
         * instances built here.
         */
        fun newInstance(card: Card?, isFromPathwayOrJourneyConsumption: Boolean, cardIndexPosition: Int): MultiQuestionQuizDetailFragment {
            val fragment = MultiQuestionQuizDetailFragment()
            fragment.mCard = card
            fragment.mIsFromPathwayOrJourney = isFromPathwayOrJourneyConsumption
            fragment.mCardIndexPosition = cardIndexPosition
            // Standalone screens (not pathway or journey) send the view status as soon as they
            // start.
            fragment.mShouldRefreshOnStart = !fragment.mIsFromPathwayOrJourney
            return fragment
        }
    }

    // #region Subscribe events methods

    fun onEventMainThread(event: UpdateCardEvent?) {
        // Called on the main thread by EventBus by naming convention; null events are ignored.
        if (null == event) {
            return
        }

        val mCardId = event.card?.id
        // Only events for this card's id are applied, including the ones this fragment posts
        // itself.
        if (mCardId == mCard?.id) {
            // URLs are resolved before storing, and the parent screen is given the same updated
            // card.
            val updatedCard = PresentationUtility.resolveCardUrls(mContext, event.card, mUser)
            event.card = updatedCard
            mCard = updatedCard
            mParamListener?.setCurrentCard(updatedCard)
            setupQuizData()
        }
    }
    // #endregion

    // #region Media playback state management

    @OnClick(R.id.appCompatImageView_multiQuestionAttachment_audioPlay)
    fun onAudioPlayPauseClick() {
        // Chooses the service command from the last known state: PLAYING pauses, PAUSED resumes,
        // ENDED sends the ended action, and any other state including null starts a new playlist.
        mCard?.let { card ->
            card.filestack?.getOrNull(0)?.let { filestack ->
                when (mCurrentMediaState) {
                    Media.MediaState.PLAYING -> {
                        val pauseIntent = Intent(mContext, AudioPlayerService::class.java)
                        pauseIntent.action = "action_media_pause"
                        mContext?.startService(pauseIntent)
                    }
                    Media.MediaState.PAUSED -> {
                        val playIntent = Intent(mContext, AudioPlayerService::class.java)
                        playIntent.action = "action_media_play"
                        mContext?.startService(playIntent)
                    }
                    Media.MediaState.ENDED -> {
                        val action = "action_media_ended"
                        val endedIntent = Intent(mContext, AudioPlayerService::class.java)
                        endedIntent.action = action
                        mContext?.startService(endedIntent)
                    }
                    else -> {
                        startAudioPlayback(filestack)
                    }
                }
            }
        }
    }

    @OnClick(R.id.appCompatImageView_multiQuestionAttachment_audioForward)
    fun onAudioForward() {
        // The service decides the step size; forward and rewind differ only in the boolean extra.
        sendFastForwardChange(true)
    }

    @OnClick(R.id.appCompatImageView_multiQuestionAttachment_audioRewind)
    fun onAudioRewind() {
        sendFastForwardChange(false)
    }

    private fun sendFastForwardChange(isFastForward: Boolean) {
        val intent = Intent(mContext, AudioPlayerService::class.java)
        intent.action = "action_fast_forwarding_change"
        intent.putExtra("is_fast_forward", isFastForward)
        mContext?.startService(intent)
    }

    private fun stopMediaPlayback() {
        // Only acts when a video controller was prepared; it then stops, releases and forgets it.
        if (mIsMediaInitialized) {
            mMediaController?.stop()
            mMediaController?.release()
            mMediaController = null
            mIsMediaInitialized = false
        }
    }

    private fun unregisterMediaReceiver() {
        try {
            // Failures such as unregistering a receiver that was never registered are caught and
            // logged.
            mContext?.unregisterReceiver(mMediaBroadcastReceiver)
        } catch (e: Exception) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception inside unRegisterReceivers ==> Error : " + e.message + " ")
            }
        }
    }

    private fun registerMediaReceiver() {
        try {
            // Listens for the broadcast action the audio service sends its updates under.
            val filter = IntentFilter("media_controller_broadcast_receiver")
            mContext?.registerReceiver(mMediaBroadcastReceiver, filter)
        } catch (e: Exception) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception inside registerReceivers : Error " + e.message)
            }
        }
    }

    private fun isMediaForCard(media: Media?): Boolean {
        return if (null != media) {
            // Ids are compared ignoring case; a null media never matches.
            media.id.equals(mCard?.id, true)
        } else false
    }

    private fun sendSeekChange(progress: Int) {
        // Sends the new seek bar position to the service in the same units the position broadcasts
        // use.
        val intent = Intent(mContext, AudioPlayerService::class.java)
        intent.action = "action_media_seek_change"
        intent.putExtra("position_changed_bundle_key", progress)
        mContext?.startService(intent)
    }
    // #endregion

    // #region Mark as complete tracking methods
    /**
     * Track media playback start or end
     *
     * @param media     media for which the event triggered
     * @param isStarted is video state started
     */
    private fun trackMediaEvent(media: Media?, isStarted: Boolean) {
        // Null media sends nothing; otherwise id, name, url and start/end flag go to
        // CleverTapUtil.
        if (null != media) {
            CleverTapUtil.trackMediaPlayback(media.id, media.name,
                media.url, isStarted
            )
        }
    }
    // #endregion

    // #region Rate card tracking methods
    private fun trackCardView(card: Card?) {
        card?.let {
            // Sent on creation and after each successful load.
            CleverTapUtil.trackCardView(it)
        }
    }
    // #endregion

    // #region AudioPlayerService communication methods
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {}
    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        // Unused method callback
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        // Seeks only when the user lets go of the bar, so a drag sends one request; a null bar
        // seeks to 0.
        sendSeekChange(seekBar?.progress ?: 0)
    }
    // #endregion

    @OnClick(2131365107)
    fun onImageContainerClick() {
        // Opens the card's profile image in a full viewer with title and author; when there is no
        // image URL a generic error is shown.
        val thumbnail = ImageUtil.getCardProfileImageUrl(mCard)
        thumbnail?.let {
            ImageUtil.getInstance().openProfilePicture(
                mContext, it, mCard?.title,
                mCard?.author, false, false
            )
        } ?: run {
            showMessage(somethingWentWrongMessage)
        }
    }

    override fun onNoNetwork() {
        // The presenter's no-network callback reuses the footer-anchored snackbar.
        showNetworkError()
    }

    // #region Content assignment messaging observer
    override fun onMarkedIncomplete(cardId: String) {
        // Matches ids ignoring case, resets the state to initialized, caches it and tells
        // listeners; pathway pages also post the incomplete-pathway event.
        if (cardId.equals(mCard?.id, ignoreCase = true)) {
            mCard?.let { card ->
                card.completionState = Assignment.TYPE_INITIALIZED
                updateCardIntoCache(card)
                postQuizCardUpdateEvent(card, null)
                if (mIsFromPathwayOrJourney) {
                    postMarkAsIncompletePathwayEvent()
                }
            }
        }
    }
    // #endregion

    override fun onPromoteRequested() {
        // For user-assignment screens this marks the card started unless it is already started or
        // completed.
        mCard?.let { card ->
            if (EdPresentationConstant.ScreenType.USER_ASSIGNMENT == mScreenType && Assignment.TYPE_STARTED != card.completionState
                && Assignment.TYPE_COMPLETED != card.completionState) {
                if (hasPresenter()) {
                    mMultiQuestionQuizDetailPresenter.markCardStarted(card.id)
                }
            }
        }
    }

    /**
     * Runs after the view status is sent: fetching stops, and the views count goes up by one, for
     * example 41 to 42, in the cache, parent and this screen.
     */
    override fun onCardViewStatusUpdated() {
        mCard?.let { card ->
            mShouldFetchCard = false
            // Increase views count in cache
            card.viewsCount++
            updateCardIntoCache(card)

            // Increasing views count in parent screen
            mParamListener?.setCurrentCard(card)
            // Increasing views in current screen
            CardDetailUtil.setCardViewsCount(mContext, mTvCardViews, card)
        }
    }

    override fun onDeleteRequested() {
        // Sends the view status for this card with the type "Card" once, until onRefresh turns
        // fetching back on.
        if (mShouldFetchCard && hasPresenter()) {
            mShouldFetchCard = false
            mMultiQuestionQuizDetailPresenter.updateCardViewStatus(mCard?.id, "Card")
        }
    }

    /**
     * The host must be an Activity; it is finished right after the message is shown.
     */
    fun showMessageAndFinish(message: String) {
        showMessage(message)
        (mContext as Activity).finish()
    }

    override fun onDismissAssignmentRequested() {
        // Loads the card, except on pathway pages whose card already carries the not-authorized
        // message (compared ignoring case).
        mCard?.let { card ->
            if (hasPresenter()) {
                if (!mIsFromPathwayOrJourney || !"You are not authorized to access this card".equals(card.message, ignoreCase = true)) {
                    mMultiQuestionQuizDetailPresenter.loadCard(card.id, mIsRefreshing, mUser?.uid ?: 0)
                }
            }
        }
    }

    override fun showRatingError(t: Throwable) {
        showMessage(mCardRatingErrorLabel)
    }

    override fun showFailure(t: Throwable?) {
        showMessage(somethingWentWrongMessage)
    }

    // #region Bottom sheet view handlers
    @OnClick(2131362200, 2131362199)
    fun onChannelClick() {
        // Only opens when the card has channels; the sheet reads its items from mCard on demand
        // rather than from a copy.
        mCard?.channels?.let {
            val cardDetailChannelsBottomSheet = CardDetailGroupChannelBottomSheetFragment<Channel>()
            val args = Bundle()
            args.putString("card_detail_bottom_sheet_type", "Channels")
            cardDetailChannelsBottomSheet.arguments = args
            cardDetailChannelsBottomSheet.setListener(object : CardDetailGroupChannelBottomSheetFragment.CardDetailGroupChannelBottomSheetFragmentListener<Channel> {
                override fun getItems(): List<Channel>? {
                    return mCard?.channels
                }

                override fun getUser(): User? {
                    return mUser
                }

                override fun getSource(): String? {
                    return mScreenType
                }
            })

            // display bottom sheet
            cardDetailChannelsBottomSheet.show(childFragmentManager, cardDetailChannelsBottomSheet.tag)
        }
    }

    @OnClick(2131362202, 2131362201)
    fun onGroupClick() {
        // Same bottom sheet as for channels, typed for teams and labelled "Groups".
        mCard?.teams?.let {
            val cardDetailChannelsBottomSheet = CardDetailGroupChannelBottomSheetFragment<TeamListItem>()
            val args = Bundle()
            args.putString("card_detail_bottom_sheet_type", "Groups")
            cardDetailChannelsBottomSheet.arguments = args
            cardDetailChannelsBottomSheet.setListener(object : CardDetailGroupChannelBottomSheetFragment.CardDetailGroupChannelBottomSheetFragmentListener<TeamListItem> {
                override fun getItems(): List<TeamListItem>? {
                    return mCard?.teams
                }

                override fun getUser(): User? {
                    return mUser
                }

                override fun getSource(): String? {
                    return mScreenType
                }
            })

            // display bottom sheet
            cardDetailChannelsBottomSheet.show(childFragmentManager, cardDetailChannelsBottomSheet.tag)
        }
    }
    // #endregion

    override fun onCardDeleteError() {
        showMessage(somethingWentWrongMessage)
    }

    override fun onCardLoadError() {
        // The error is only shown to the user on the visible page; refresh stops and the view
        // status is still sent.
        if (mIsVisibleToUser) {
            showMessage(somethingWentWrongMessage)
        }
        stopRefreshing()
        onDeleteRequested()
    }

    override fun onCardStarted(cardId: String?) {
        // A matching id sets the card to started, updates the parent and posts a started event;
        // refresh stops either way.
        mCard?.let { card ->
            if (cardId == card.id) {
                card.completionState = Assignment.TYPE_STARTED
                mParamListener?.setCurrentCard(card)

                postQuizCardUpdateEvent(card, UpdateCardEvent.CardUpdateState.CARD_STARTED_EVENT)
            }
        }
        mIsRefreshing = false
        stopRefreshing()
    }

    override fun onPromoteStatusError() {
        showMessage(somethingWentWrongMessage)
    }

    // #region Report download handler methods
    override fun onDownloadReportClick() {
        // Sends the quiz id as a string, or null without a quiz; offline shows a plain no-internet
        // snackbar.
        if (SystemUtil.hasInternetConnection(mContext)) {
            if (hasPresenter()) {
                mMultiQuestionQuizDetailPresenter.loadDownloadReport(mCard?.quiz?.id?.toString())
            }
        } else {
            SnackBarUtil.showNoInternetSnackBar(mCoordinatorLayout, mContext, mUser?.organizationId ?: 0)
        }
    }

    override fun showReportDownloaded() {
        // Confirms the download with an OK action that has no listener.
        SnackBarUtil.showSnackBarWithAction(
            mContext,
            mCoordinatorLayout, mReportDownloadedMessage, true, mOkText, null
        )
    }

    override fun showDownloadError(message: String?) {
        if (message != null) {
            showMessage(message)
        }
    }
    // #endregion

    // #region Swipe to refresh implementation methods
    private fun setupSwipeRefresh() {
        // The spinner uses the theme colour and each pull calls onRefresh.
        mSwipeRefreshLayout.setColorSchemeColors(mThemeColor)
        mSwipeRefreshLayout.setOnRefreshListener { this.onRefresh() }
    }

    private fun onRefresh() {
        // A refresh re-enables the view status request, reloads the card with the refreshing flag
        // so it re-binds, and reloads comments.
        if (SystemUtil.hasInternetConnection(mContext)) {
            mShouldFetchCard = true
            mIsRefreshing = true
            fetchCardDetail()
            mCommentListFragment?.reloadComments()
        } else {
            onNoNetwork()
            stopRefreshing()
        }
    }

    private fun fetchCardDetail() {
        // Nothing is loaded when there is no card; uid falls back to 0.
        mCard?.let { card ->
            mMultiQuestionQuizDetailPresenter.loadCard(card.id, mIsRefreshing, mUser?.uid ?: 0)
        }
    }
    // #endregion

    // #region Card actions handler methods
    override fun showPaidContentState(card: Card?) {
        // Asks for confirmation first; onDeleteConfirmClick calls markAsIncomplete only for the
        // positive button.
        card?.let {
            DialogBuilderUtil.showAlertDialog(
                mContext, pleaseNoteStr, markAsIncompleteMessageStr, confirmStr,
                cancelLabel, DialogInterface.OnClickListener { dialog, which ->
                    onDeleteConfirmClick(it, dialog, which)
                }, null, true, 0
            )
        }
    }

    override fun showLockedContentState(card: Card?) {
        // This callback forwards the card to the presenter's promoteCard.
        mMultiQuestionQuizDetailPresenter.promoteCard(card)
    }

    override fun showPrivateCardState(card: Card?) {
        card?.let {
            // Asks the presenter to delete the card with the current uid and false as the last
            // argument.
            mMultiQuestionQuizDetailPresenter.deleteCard(card.id, mUser?.uid ?: 0, false)
        }
    }

    fun onDeleteCardClick(card: Card?, message: String) {
        card?.let {
            mMultiQuestionQuizDetailPresenter.deleteCard(card.id, mUser?.uid ?: 0, false)
        }
    }

    override fun showNotAuthorizedState(card: Card?) {
        // Dismisses the assignment only once the presenter exists.
        if (hasPresenter()) {
            mMultiQuestionQuizDetailPresenter.dismissAssignment(card, mUser?.uid ?: 0)
        }
    }
    // #endregion

    // #region Presenter callback methods
    override fun onMarkedComplete(card: Card?, response: MarkAsComplete?) {
        // Only pack or journey cards with a response are marked completed, given any returned
        // badge, tracked and announced with a complete event.
        if (response != null && (CardTypeUtil.isPack(card) || CardTypeUtil.isJourney(card))) {
            card?.let { cardData ->
                cardData.completionState = Assignment.TYPE_COMPLETED
                if (response.userBadge.isNotNull()) {
                    cardData.badging = response.userBadge
                }
                CleverTapUtil.trackCardCompleted(cardData, true)

                val event = UpdateCardEvent()
                event.card = cardData
                event.cardId = EdPresentationConstant.ScreenType.MULTI_QUESTION_QUIZ_DETAIL_SCREEN
                event.updateState = UpdateCardEvent.CardUpdateState.CARD_COMPLETE_EVENT
                EventBus.getDefault().post(event)
            }
        }
    }

    override fun showMarkCompleteError(message: String?) {
        if (message != null) {
            showMessage(message)
        }
    }

    override fun showMarkIncompleteError(message: String?) {
        if (message != null) {
            showMessage(message)
        }
    }

    override fun showErrorMessage(message: String?) {
        if (message != null) {
            showMessage(message)
        }
    }

    override fun onContentRated(card: Card?) {
        // Matches ids ignoring case, copies the new user and average ratings into the current
        // card, re-binds the rating views, caches it and posts an update.
        if (card != null && card.id.equals(mCard?.id, ignoreCase = true)) {
            val currentCard = mCard
            currentCard?.userRating = card.userRating
            currentCard?.averageRating = card.averageRating
            if (currentCard != null) {
                CardDetailUtil.setCardRating(mContext, mUser, mOrganization, mCardRatingBar, mTvCardRating, currentCard)
                updateCardInCache(currentCard)
                postCardUpdateEvent(mCard, null)
            }
            showMessage(mCardRatingSuccessLabel)
        }
    }

    override fun onCardUpdated(card: Card?) {
        // Null results are ignored; otherwise the card replaces mCard and is cached and announced.
        if (card != null) {
            mCard = card
            updateCardIntoCache(card)
            postQuizCardUpdateEvent(card, null)
        }
    }

    /**
     * The getters below expose this screen's data to the listeners implemented here.
     */
    override fun getUser(): User? = mUser

    override fun getOrganization(): Organization? = mOrganization

    override fun getSessionManager(): SessionManagerService? = mSessionManagerService

    override fun getSource(): String? = mScreenType

    override fun getCard(): Card? = mCard
    // #endregion

    private fun onDeleteConfirmClick(card: Card, dialog: DialogInterface, which: Int) {
        // The dialog is dismissed whichever button was pressed.
        dialog.dismiss()
        if (which == DialogInterface.BUTTON_POSITIVE) {
            mMultiQuestionQuizDetailPresenter.markAsIncomplete(card.id, true, null, null)
        }
    }

    /**
     * Null results show nothing; otherwise a dismiss event is posted and the parent refreshes.
     */
    override fun onAssignmentDismissed(card: Card?) {
        if (card != null) {
            showMessage(dismissAssignmentSuccessMessage)
            postQuizCardUpdateEvent(card, UpdateCardEvent.CardUpdateState.DISMISS_ASSIGNMENT)
            mParamListener?.refreshView()
        }
    }

    override fun onCardDeleted() {
        // Posts a delete event for the current card, then shows success and asks the parent to
        // refresh.
        mCard?.let { card ->
            postQuizCardUpdateEvent(card, UpdateCardEvent.CardUpdateState.DELETE_EVENT)
        }
        showMessage(deleteSuccessMessage)
        mParamListener?.refreshView()
    }

    override fun onPromoteStatusChanged(card: Card?, isPromoted: Boolean) {
        // For example isPromoted true sets isOfficial, posts PROMOTE and shows the promoted
        // message; false posts UN_PROMOTE.
        card?.isOfficial = isPromoted
        postCardUpdateEvent(card, if (isPromoted) UpdateCardEvent.CardUpdateState.PROMOTE else UpdateCardEvent.CardUpdateState.UN_PROMOTE)
        showMessage(if (isPromoted) cardSuccessfullyPromoted else cardSuccessfullyUnPromoted)
    }

    override fun onCardLoaded(card: Card?) {
        // The previous card's start date is copied onto the loaded card before it replaces mCard.
        card?.let {
            it.startDate = mCard?.startDate
            mCard = it

            // Only refresh-triggered loads re-bind the screen and overlays and write to the cache.
            if (mIsRefreshing) {
                setupQuizData()
                updateCardActions()
                updateCardInCache(it)
            }

            // track card view details in clevertap
            trackCardView(it)
        }
        // Every load result stops the spinner and may send the view status.
        stopRefreshing()
        onDeleteRequested()
    }

    /**
     * Writes the card to the cache and ignores both the result and any error.
     */
    private fun updateCardInCache(card: Card) {
        mSessionManagerService?.updateCardProgress(
            object : SingleSubscriber<Boolean>() {
                override fun onSuccess(success: Boolean) {}
                override fun onError(error: Throwable?) {}
            }, card, mUser?.uid ?: 0
        )
    }

    /**
     * Same cache write as updateCardInCache, but errors are logged when settings have loaded.
     */
    private fun updateCardIntoCache(card: Card) {
        mSessionManagerService?.updateCardProgress(
            object : SingleSubscriber<Boolean>() {
                override fun onSuccess(success: Boolean) {
                    // Unused method callback
                }

                override fun onError(error: Throwable?) {
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.e("onError() inside addCard() ==> Error " + error?.message)
                    }
                }
            }, card, mUser?.uid ?: 0
        )
    }

    private fun hasPresenter(): Boolean {
        // False until Dagger sets the presenter in injectDependencies.
        return this::mMultiQuestionQuizDetailPresenter.isInitialized
    }

    /** The presenter, for the three-dot menu listener; check isPresenterReady() first. */
    val presenter: MultiQuestionQuizDetailPresenter
        get() = mMultiQuestionQuizDetailPresenter

    /**
     * Lets outside callers check injection before using presenter.
     */
    fun isPresenterReady(): Boolean = hasPresenter()

    private fun resolveConsumptionType(): String? {
        // Returns "journey" or "pathway" from the parent card's type, or null outside consumption.
        return if (mIsFromPathwayOrJourney) {
            if (CardTypeUtil.isJourney(mPathwayCard)) "journey" else "pathway"
        } else null
    }

    private fun onEventUpdateCommentCount(card: Card?) {
        // Posted with bookmarked set to true so listeners pick up the card with its new comment
        // count.
        val event = UpdateCardEvent()
        event.card = card
        event.bookmarked = true
        event.cardId = EdPresentationConstant.ScreenType.MULTI_QUESTION_QUIZ_DETAIL_SCREEN
        EventBus.getDefault().post(event)
    }

    private fun addCardAt(position: Int, isFromPathway: Boolean) {
        // Does nothing without a card or session service. The card is written to the cache first,
        // and consumption opens at the given question only when that write reports true.
        val card = mCard ?: return
        val sessionManagerService = mSessionManagerService ?: return
        val subscriber: SingleSubscriber<Boolean> = object : SingleSubscriber<Boolean>() {
            override fun onSuccess(isAdded: Boolean) {
                if (isAdded) {
                    CardNavigator.openMultiQuestionQuizConsumption(mContext, mCard?.id,
                        position, isFromPathway, resolveConsumptionType(), mPathwayCard?.id)
                }
            }

            override fun onError(error: Throwable?) {
                if (EdDataConstant.hasLoadedSettings) {
                    Timber.e("onError() inside addCard() ==> Error " + error?.message)
                }
            }
        }
        sessionManagerService.updateCardProgress(subscriber, card, mUser?.uid ?: 0)
    }

    override fun onCommentPosted(card: Card?, comment: Comment?) {
        // The posted card replaces mCard, the comment list updates, and the view scrolls down
        // after layout.
        card?.let {
            mCard = it
            mCommentListFragment?.onCardChanged(it, comment)
            mNestedScrollView.post { scrollToCommentSection() }
        }
    }

    @SuppressLint("SourceLockedOrientationActivity")
    private fun enterFullScreen() {
        // Immersive sticky mode hides status and navigation bars, the action bar is hidden and the
        // screen turns landscape.
        activity?.window?.decorView?.systemUiVisibility =
            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_FULLSCREEN or
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        (activity as? AppCompatActivity)?.supportActionBar?.hide()
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        mIsFullScreen = true
        // Pager swiping is disabled so a horizontal swipe on the video does not change pages.
        setActivityFullScreen(true)
    }

    /**
     * Read-only view of the full-screen flag for the host.
     */
    val isFullScreen: Boolean
        get() = mIsFullScreen

    @SuppressLint("SourceLockedOrientationActivity")
    fun exitFullScreen() {
        // Clearing the flags restores the system bars; the orientation is forced back to portrait,
        // not to the previous one.
        activity?.window?.decorView?.systemUiVisibility = 0
        (activity as? AppCompatActivity)?.supportActionBar?.show()
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        mIsFullScreen = false
        setActivityFullScreen(false)
    }

    private fun setActivityFullScreen(isFullScreen: Boolean) {
        // Pathway and journey hosts get paging switched off in full screen and back on afterwards;
        // other hosts are left alone.
        if (mContext is PathwayConsumptionV2Activity) {
            (mContext as PathwayConsumptionV2Activity).setPagingEnabled2(!isFullScreen)
        } else if (mContext is JourneyConsumptionV2Activity) {
            (mContext as JourneyConsumptionV2Activity).setViewPagerSwipeEnabled(!isFullScreen)
        }
    }

    // Consumes clicks on the lock overlay without any action
    private fun onEmptyClick(view: View) {
    }
}
