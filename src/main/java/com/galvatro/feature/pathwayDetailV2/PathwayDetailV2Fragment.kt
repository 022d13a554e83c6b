/*
 * Shows a pathway card's detail screen: banner, title, description, badge, sub-card list, progress
 * bar, and a start/continue/mark-as-complete button, with child fragments for rating, comments and
 * footer. onCreate takes the user, organization, session manager and pathway id from the host
 * activity. onActivityCreated then injects the presenters, requests a fresh card, builds the
 * sub-card adapter and renders whatever card it already holds. Presenter callbacks and EventBus
 * events write into the shared `card` field, mirror it into the adapter and the cache through
 * PathwayJourneyCommonUtils.updateCardInCache, and run the render methods again. The button comes
 * from either the card's completion state or a percentage computed over the adapter's sub-cards,
 * and 98 or more offers mark-as-complete.
 */
package com.galvatro.feature.pathwayDetailV2

import android.content.Context
import android.content.DialogInterface
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import butterknife.BindColor
import butterknife.BindDimen
import butterknife.BindDrawable
import butterknife.BindInt
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Unbinder
import com.airbnb.lottie.LottieAnimationView
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.feature.card.event.MarkAsIncompletePathwayEvent
import com.galvatro.domain.feature.card.event.SmartBiteDeleteEvent
import com.galvatro.domain.feature.card.event.UpdateCardEvent
import com.galvatro.domain.model.Assignment
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.CardActionDataEvent
import com.galvatro.domain.model.Comment
import com.galvatro.domain.model.MarkAsComplete
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.PathwayCompletion
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.assignment.presenter.AssignmentPresenter
import com.galvatro.feature.assignment.view.AssignmentView
import com.galvatro.feature.bigAndMinCardV5.util.AdapterItemCommonMethod
import com.galvatro.feature.bigAndMiniCard.interfaces.CardDeleteCallback
import com.galvatro.feature.card.view.fragment.CardContentRatingContainerFragment
import com.galvatro.feature.card.view.fragment.CardDetailBaseFragment
import com.galvatro.feature.card.view.fragment.CardDetailCommentListFragment
import com.galvatro.feature.card.view.fragment.CardDetailFooterFragment
import com.galvatro.feature.cardcompletionUI.presenter.ShareBadgePresenter
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager
import com.galvatro.feature.journeyConsumptionV2.JourneyConsumptionV2Activity
import com.galvatro.feature.pathwayConsumptionV2.ConsumptionActivityListener
import com.galvatro.feature.pathwayConsumptionV2.PathwayConsumptionV2Activity
import com.galvatro.feature.pathwayConsumptionV2.PathwayJourneyConsumptionV2Component
import com.galvatro.feature.pathwayDetailV2.listener.PathwayJourneyDetailV2FragmentListener
import com.galvatro.feature.pathwayDetailV2.presenter.PathwayDetailV2Presenter
import com.galvatro.feature.user.event.UserBadgeEvent
import com.galvatro.feature.webrisk.middleware.WebRiskMiddleware
import com.galvatro.navigator.CardNavigator
import com.galvatro.service.GalvaTroAnalyticsService
import com.galvatro.util.ActionBarUtil
import com.galvatro.util.CardDetailUtil
import com.galvatro.util.CardTypeUtil
import com.galvatro.util.CleverTapUtil
import com.galvatro.util.CustomSnackBarUtil
import com.galvatro.util.DialogBuilderUtil
import com.galvatro.util.DrawableUtil
import com.galvatro.util.FilestackUtil
import com.galvatro.util.HtmlUtils
import com.galvatro.util.ImageUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.SnackBarUtil
import com.galvatro.util.SystemUtil
import com.galvatro.util.UserPermissionUtil
import com.galvatro.util.customviews.LockableNestedScrollView
import com.galvatro.util.kotlinExtensions.isNotEmptyString
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.util.kotlinExtensions.isNotNullOrEmpty
import com.galvatro.util.kotlinExtensions.isTrue
import com.galvatro.view.ReadMoreTextView
import com.galvatro.view.progressMaterialButton.TextChangeAnimatorParams
import com.galvatro.view.progressMaterialButton.animateTextChange
import com.galvatro.view.progressMaterialButton.applyTextAnimator
import com.galvatro.view.progressMaterialButton.hideProgress
import com.galvatro.view.progressMaterialButton.setButtonText
import com.galvatro.view.progressMaterialButton.showButtonProgress
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import de.greenrobot.event.EventBus
import rx.Single
import rx.SingleSubscriber
import timber.log.Timber
import javax.inject.Inject

class PathwayDetailV2Fragment : CardDetailBaseFragment(),
    CardDetailFooterFragment.CardFooterFragmentListener,
    CardDetailCommentListFragment.CardDetailCommentListFragmentListener,
    CardContentRatingContainerFragment.CardContentRatingContainerFragmentListener,
    PathwayDetailV2FragmentView, AssignmentView {

    /**
     * Set by newInstance to the inverse of the consumption flag; on its own it is enough for
     * onActivityCreated to record a card view.
     */
    private var isStandalone: Boolean = false
    /**
     * Index of this card in a consumption pager. onActivityCreated hands it to
     * CardDetailUtil.isCurrentCardInConsumption so that only the page being shown records a view.
     */
    private var cardIndexPosition: Int = 0

    private var unbinder: Unbinder? = null
    /**
     * Set to the host activity in onCreate. Inside this class `context` means this field, and
     * initInjection branches on its runtime type. shouldPositionPermitted calls getContext() by
     * name to get the fragment's own context.
     */
    private var context: Context? = null
    private var user: User? = null
    private var organization: Organization? = null
    /**
     * The shared pathway card. newInstance sets it, and showCard, showCardUpdate and the event
     * handlers replace or merge it. handlePublishedCard sets it to null on purpose so that
     * loadCardData fetches again.
     */
    private var card: Card? = null
    /**
     * Id that loadCardData fetches. onDismissAssignmentRequested and handlePublishedCard copy the
     * card id into it; while it is null, a fetch request is silently skipped.
     */
    private var pendingCardId: String? = null
    private var pathwayId: String? = null
    /**
     * Both button click listeners ignore taps until this is true. showCard or showCardUpdate sets
     * it once a card arrives, and pull-to-refresh clears it so that taps during a reload do
     * nothing.
     */
    private var isDataLoaded: Boolean = false
    /**
     * Organization primary color, parsed once in onCreate. Every tint on this screen derives from
     * it.
     */
    private var primaryColor: Int = 0
    private var listener: PathwayJourneyDetailV2FragmentListener? = null
    private var footerFragment: CardDetailFooterFragment? = null
    private var commentListFragment: CardDetailCommentListFragment? = null
    /**
     * Looked up in bindChildFragments. It can be null before setupSubCardRecycler runs, so callers
     * reach it with ?. calls.
     */
    internal var ratingContainerFragment: CardContentRatingContainerFragment? = null
    /**
     * Sub-card to open directly once setup finishes; onActivityCreated checks it after the adapter
     * exists.
     */
    private var subCardId: String? = null
    /**
     * Created in setupSubCardRecycler. Its `cards` list is the source for computed completion
     * percentages, the next card to open and the lock checks. It is null until onActivityCreated,
     * and canNavigateToPosition dereferences it with !!.
     */
    private var smartBiteAdapter: PathwayDetailSmartBiteV2Adapter? = null
    private var sessionManager: SessionManagerService? = null
    /**
     * True when the screen sits inside pathway or journey consumption. It feeds the authorization
     * check in shouldPositionPermitted and the reload guard in onDismissAssignmentRequested.
     */
    private var isFromPathway: Boolean = false
    private var isRefreshing: Boolean = false
    private var isReadOnly: Boolean = false
    /**
     * Text-animation settings shared with the continue button. updateActionButton rewrites their
     * text color, so later animated label changes use the latest color.
     */
    private var animatorParams = TextChangeAnimatorParams()
    /**
     * One-shot guard for view tracking in onDeleteRequested. Pull-to-refresh sets it back to true
     * so that a refresh records another view, and showLoader clears it.
     */
    private var isFirstLoad: Boolean = true

    /**
     * initInjection injects only for three host activity types, so several callers check
     * ::mPathwayDetailV2Presenter.isInitialized before using it.
     */
    @Inject
    lateinit var mPathwayDetailV2Presenter: PathwayDetailV2Presenter

    @Inject
    lateinit var mShareBadgePresenter: ShareBadgePresenter

    /**
     * Used only for register/unregister in onStart and onDestroyView; every post in this class
     * goes through EventBus.getDefault().
     */
    @Inject
    lateinit var mEventBus: EventBus

    @Inject
    lateinit var mAssignmentPresenter: AssignmentPresenter

    @Inject
    lateinit var mGalvaTroAnalyticsService: GalvaTroAnalyticsService

    /**
     * Checks a tapped link before redirecting; disposed before each new check and in
     * onDestroyView.
     */
    @Inject
    lateinit var mWebRiskMiddleware: WebRiskMiddleware

    @BindView(R.id.coordinatorLayout_pathwayDetailV2)
    lateinit var mCoordinatorLayout: CoordinatorLayout

    @BindView(R.id.swipeRefreshLayout_pathwayDetailV2)
    lateinit var mSwipeRefreshLayout: SwipeRefreshLayout

    @BindView(R.id.nestedScrollView_pathwayDetailV2)
    lateinit var mNestedScrollView: LockableNestedScrollView

    @BindView(R.id.cv_pathwayDetailV2_thumbnailParent)
    lateinit var mPathwayImageBannerParent: MaterialCardView

    @BindView(R.id.tv_pathwayDetailV2_thumbnail)
    lateinit var mPathwayBannerIV: AppCompatImageView

    @BindView(R.id.tv_pathwayDetailV2_thumbnailBlur)
    lateinit var mPathwayBlurBannerIV: AppCompatImageView

    @BindView(R.id.appCompatTextView_pathwayDetailV2_title)
    lateinit var mPathwayTitleTv: ReadMoreTextView

    @BindView(R.id.appCompatTextView_pathwayDetailV2_description)
    lateinit var mPathwayDescriptionTv: ReadMoreTextView

    @BindView(R.id.tv_pathwayDetailV2_badgeName)
    lateinit var mPathwayBadgeNameTV: AppCompatTextView

    @BindView(R.id.appCompatImageView_pathwayDetailV2_badge)
    lateinit var mPathwayBadgeIV: AppCompatImageView

    @BindView(R.id.tv_pathwayDetailV2_totalSmartCardLabel)
    lateinit var mPathwaySubCardCountTV: AppCompatTextView

    @BindView(R.id.progressBar_pathwayDetailV2_sectionProgress)
    lateinit var mPathwayProgressBar: ProgressBar

    @BindView(R.id.tv_pathwayDetailV2_pathwayProgressPercentage)
    lateinit var mPathwayProgressPercentageTV: AppCompatTextView

    /**
     * Visible only before the pathway has progress; hidden once it is started or completed.
     */
    @BindView(R.id.btn_pathwayDetailV2_start)
    lateinit var mPathwayStartBtn: AppCompatButton

    /**
     * One button with three states (Continue, Mark as complete, Completed), all configured through
     * updateActionButton and toggled by setActionViewsVisible.
     */
    @BindView(R.id.btn_pathwayDetailV2_continue)
    lateinit var mPathwayContinueBtn: MaterialButton

    @BindView(R.id.recyclerView_pathwayDetailV2_subCard)
    lateinit var mPathwaySubCardRecyclerView: RecyclerView

    /**
     * Shown and hidden together with the continue button and the percentage text by
     * setActionViewsVisible; the completed state hides it.
     */
    @BindView(R.id.frameLayout_pathwayDetailV2_progressBarContainer)
    lateinit var mProgressLayoutContainer: FrameLayout

    /**
     * Format string that updateProgress fills with the integer percentage.
     */
    @BindString(R.string.pathway_completed_count_lable)
    lateinit var mStringPathwayCompletedCount: String

    @BindString(R.string.smartcard_label)
    lateinit var mSmartCardLabel: String

    @BindString(R.string.pathway_zero_smartcards)
    lateinit var mStringZeroSmartcards: String

    @BindString(R.string.user_assign_start)
    lateinit var mStartLabel: String

    @BindString(R.string.must_publish_pathway_before_complete)
    lateinit var mPathwayPublishAlertMessage: String

    @BindString(R.string.pathway_publish_successfully_message)
    lateinit var mPathwayPublishSuccessfully: String

    @BindString(R.string.pathway_delete_unsuccessful_message)
    lateinit var mPathwayDeleteUnsuccessfulStr: String

    @BindString(R.string.mark_as_complete)
    lateinit var mMarkAsCompleteText: String

    @BindString(R.string.user_assign_completed)
    lateinit var mCompletedText: String

    @BindString(R.string.continue_button_text)
    lateinit var mContinueText: String

    /**
     * These five snackbar views are always passed together to CustomSnackBarUtil.showSnackBar.
     */
    @BindView(R.id.layout_pathwayDetailV5_customSnackBar)
    lateinit var mCustomSnackBarContainer: View

    @BindView(R.id.creating_post_acknowledgement_message_tv)
    lateinit var mCustomSnackBarMessageTV: AppCompatTextView

    @BindView(R.id.creating_post_lottie_animation_view)
    lateinit var mCustomSnackBarAnimationView: LottieAnimationView

    @BindView(R.id.creating_post_secondary_action_btn)
    lateinit var mCustomSnackBarNegativeTV: AppCompatTextView

    @BindView(R.id.creating_post_primary_action_btn)
    lateinit var mCustomSnackBarPositiveTV: AppCompatTextView

    @BindDrawable(R.drawable.tab_widget_unselected_shape)
    lateinit var mBlueBackgroundBg: Drawable

    @BindDrawable(R.drawable.ic_mark_as_complete_check_mark_v2)
    lateinit var mMarkAsCompleteIcon: Drawable

    @BindDrawable(R.drawable.mark_as_complete_border)
    lateinit var mCompletedStateDrawable: Drawable

    @BindDrawable(R.drawable.horizontal_progress_with_green_tint)
    lateinit var mCustomProgressTintDrawable: Drawable

    @BindDrawable(R.drawable.ic_card_image_placeholder)
    lateinit var mDefaultImagePlaceHolder: Drawable

    /**
     * Pixel radius of the spinner drawn inside the continue button while a mark-as-complete
     * request is pending.
     */
    @BindDimen(R.dimen.dimen_8dp)
    @JvmField
    var mMaterialButtonProgressRadius = 0

    /**
     * Used instead of the primary color to tint the start button when ActionBarUtil reports the
     * primary color as light.
     */
    @BindColor(R.color.text_color_v2)
    @JvmField
    var mDefaultColor: Int = 0

    @BindColor(R.color.themeDefaultSecondaryColor)
    @JvmField
    var mThemeSecondaryColor: Int = 0

    @BindDrawable(R.drawable.corner_rectangle_border)
    lateinit var mCornerShapeDrawable: Drawable

    @BindInt(R.integer.integer_1)
    @JvmField
    var mInt1: Int = 0

    @BindInt(R.integer.integer_8)
    @JvmField
    var mInt8: Int = 0


    /**
     * Registered with the consumption activities in initInjection. It forwards card selection to
     * the rating fragment and opens the card bottom sheet when consumption completes.
     */
    private var consumptionActivityListener = object : ConsumptionActivityListener {
        override fun onCardSelected(card: Card?) {
            ratingContainerFragment?.requestMarkAsComplete(card)
        }

        override fun onCompleted() {
            showCardBottomSheet(
                context, card, pathwayId, user, organization,
                sessionManager, ThreeDotItemClickListener(this@PathwayDetailV2Fragment)
            )
        }
    }

    /**
     * Picks the Dagger component by host activity type. For the two consumption hosts it also
     * registers consumptionActivityListener under the current card id. It must run before anything
     * calls a presenter, which is why onActivityCreated calls it first.
     */
    private fun initInjection() {

        when (context) {
            is PathwayJourneyDetailV2Activity -> {
                (this.findComponent(PathwayJourneyDetailV2Component::class.java))?.injectPathwayDetail(
                    this
                )
            }
            is PathwayConsumptionV2Activity -> {
                (this.findComponent(PathwayJourneyConsumptionV2Component::class.java))?.injectPathwayDetailV2Fragment(
                    this
                )

                val pathwayConsumptionActivity = (context as PathwayConsumptionV2Activity)
                pathwayConsumptionActivity.registerListener(consumptionActivityListener, card?.id)
            }
            is JourneyConsumptionV2Activity -> {
                (this.findComponent(PathwayJourneyConsumptionV2Component::class.java))?.injectPathwayDetailV2Fragment(
                    this
                )

                val journeyConsumptionActivity = (context as JourneyConsumptionV2Activity)
                journeyConsumptionActivity.registerConsumptionListener(
                    consumptionActivityListener,
                    card?.id
                )
            }
        }

        // None of the three branches matches for other hosts, so the presenter may still be
        // uninitialized here.
        if (::mPathwayDetailV2Presenter.isInitialized) {
            mPathwayDetailV2Presenter.attachView(this)
        }
        mAssignmentPresenter.attachView(this)
    }

    private fun isAnalyticsServiceInitialized(): Boolean = ::mGalvaTroAnalyticsService.isInitialized

    /**
     * Does nothing to the list when no card is held yet. Otherwise it binds the child fragments
     * first, because renderCard later pushes the card into them.
     */
    private fun setupSubCardRecycler() {
        card?.let { pathwayCard ->
            bindChildFragments(pathwayCard)
            mPathwaySubCardRecyclerView?.apply {
                smartBiteAdapter = PathwayDetailSmartBiteV2Adapter(
                    context,
                    card,
                    user,
                    organization,
                    getSource(),
                    listener
                )
                layoutManager = WrapContentLinearLayoutManager(this@PathwayDetailV2Fragment.context)
                // Nested scrolling is off so that the list scrolls as part of the enclosing
                // LockableNestedScrollView instead of on its own.
                isNestedScrollingEnabled = false
                adapter = smartBiteAdapter
            }
        }
        // Animation starts disabled and the text color is set before the animator is attached, so
        // the first label appears without animating.
        animatorParams.apply {
            isAnimationEnabled = false
            setTextColor(primaryColor)
        }

        mPathwayContinueBtn.applyTextAnimator(animatorParams)
    }

    /**
     * Chooses between three layouts: progress above zero, no progress but sub-cards exist, and no
     * sub-cards at all. Example: progress 99 with permission pins the bar at 98 and shows Mark as
     * complete at 11sp. Progress 40 shows Continue at 14sp with "40" in the percentage text.
     */
    private fun renderStartButtonState(pathwayCard: Card?, progress: Int) {
        if (progress > 0) {
            setActionViewsVisible(true)
            mPathwayStartBtn.visibility = View.GONE
            mPathwayContinueBtn.setTextColor(primaryColor)
            if (progress >= COMPLETION_THRESHOLD && UserPermissionUtil.canMarkAsComplete(user)) {
                // updateProgress also writes into card.completedPercentage, so a computed 99 is
                // stored as 98 before the card is cached.
                updateProgress(COMPLETION_THRESHOLD)
                updateActionButton(
                    mMarkAsCompleteText,
                    primaryColor,
                    mThemeSecondaryColor,
                    true,
                    mMarkAsCompleteIcon,
                    11f
                )
                // Caches the fragment's `card` field, not the pathwayCard argument; the field is
                // the one updateProgress just changed.
                PathwayJourneyCommonUtils.updateCardInCache(card, user, sessionManager)
            } else {
                updateProgress(progress)
                updateActionButton(
                    mContinueText,
                    primaryColor,
                    mThemeSecondaryColor,
                    true,
                    null,
                    14f
                )
                PathwayJourneyCommonUtils.updateCardInCache(card, user, sessionManager)
            }
        } else if (pathwayCard?.packData.isNotNullOrEmpty()) {
            // A started pathway with 0% still shows Continue rather than Start.
            if (progress == 0 && CardTypeUtil.isStarted(pathwayCard)) {
                mPathwayStartBtn.visibility = View.GONE
                mPathwayContinueBtn.setTextColor(primaryColor)
                updateProgress(0)
                updateActionButton(
                    mContinueText,
                    primaryColor,
                    mThemeSecondaryColor,
                    true,
                    null,
                    14f
                )
            } else {
                // Not yet started: Start is shown with a theme-tinted background, and the continue
                // button and progress views are hidden.
                mPathwayStartBtn.text = mStartLabel
                mPathwayStartBtn.visibility = View.VISIBLE
                setActionViewsVisible(false)
                mPathwayStartBtn.background = DrawableUtil.applyThemeTint(
                    mBlueBackgroundBg,
                    if (ActionBarUtil.isLightColor(primaryColor)) mDefaultColor else primaryColor
                )
            }
        } else {
            // No sub-cards: the bar is zeroed and no action button is offered.
            mPathwayProgressBar.progress = 0
            mPathwayStartBtn.visibility = View.GONE
            setActionViewsVisible(false)
        }

    }

    /**
     * Applies a completion state delivered by a sub-card event. Completed shows the Completed
     * label with text color -1 (white as an ARGB int). That button is enabled only when the user
     * may mark complete, so a tap leads to the mark-as-incomplete dialog in bindClickListeners. It
     * always ends by writing progress and caching.
     */
    private fun updateCompletedState(pathwayCard: Card) {
        mPathwayStartBtn.visibility = View.GONE
        if (Assignment.TYPE_COMPLETED.equals(pathwayCard.completionState, ignoreCase = true)) {
            updateActionButton(
                mCompletedText,
                -1,
                primaryColor,
                UserPermissionUtil.canMarkAsComplete(user),
                mMarkAsCompleteIcon,
                14.0f
            )
            mPathwayContinueBtn.visibility = View.VISIBLE
            mProgressLayoutContainer.visibility = View.GONE
            mPathwayProgressPercentageTV.visibility = View.GONE
        } else {
            setActionViewsVisible(true)
            // Only an exact 98 offers Mark as complete in this method; any other percentage shows
            // Continue.
            if (pathwayCard.completedPercentage == COMPLETION_THRESHOLD && UserPermissionUtil.canMarkAsComplete(
                    user
                )
            ) {
                updateActionButton(
                    mMarkAsCompleteText,
                    primaryColor,
                    mThemeSecondaryColor,
                    true,
                    mMarkAsCompleteIcon,
                    11f
                )
            } else {
                updateActionButton(
                    mContinueText,
                    primaryColor,
                    mThemeSecondaryColor,
                    true,
                    null,
                    14f
                )
            }
        }
        updateProgress(pathwayCard.completedPercentage)
        PathwayJourneyCommonUtils.updateCardInCache(pathwayCard, user, sessionManager)
    }

    /**
     * Called at the end of every renderPackData, so the bar drawable and the start button tint
     * follow the current primary color.
     */
    private fun applyProgressStyle() {
        mPathwayProgressBar.progressDrawable = this.mCustomProgressTintDrawable
        mPathwayStartBtn.background = DrawableUtil.applyThemeTint(
            mBlueBackgroundBg,
            if (ActionBarUtil.isLightColor(primaryColor)) mDefaultColor else primaryColor
        )
    }

    /**
     * Delegates to the rating fragment's requestCardData. The mark-as-incomplete dialog and
     * checkMarkAsCompleteEligibility start the same flow.
     */
    override fun showPaidContentState(card: Card?) {
        ratingContainerFragment?.requestCardData(card)
    }

    /**
     * Decides from the bar's current value, not from the card's stored percentage. At 98 or more,
     * with permission, a published pathway is marked complete and a draft shows the publish alert;
     * below that it navigates to the next sub-card.
     */
    private fun onPrimaryActionClick(card: Card) {
        if (mPathwayProgressBar.progress >= COMPLETION_THRESHOLD && UserPermissionUtil.canMarkAsComplete(
                user
            )
        ) {
            if (CardTypeUtil.isNotDraft(this.card)) {
                // The button stays disabled with a spinner until the presenter answers. showError2
                // restores it on failure, and showMarkAsCompleteResult re-renders it on success.
                showLoaderOnMarkAsCompleteButton(primaryColor)
                mPathwayDetailV2Presenter.markAsComplete(
                    PresentationUtility.buildContentCompletion(card),
                    true,
                    null,
                    null
                )
            } else {
                showError(this.mPathwayPublishAlertMessage)
            }
        } else {
            startOrContinuePathway(card)
        }
    }

    private fun showLoaderOnMarkAsCompleteButton(progressColor: Int) {
        // The icon is removed first so that only the spinner shows while the button is disabled.
        mPathwayContinueBtn.icon = null
        mPathwayContinueBtn.showButtonProgress {
            this.progressColor = progressColor
            progressRadiusPx = mMaterialButtonProgressRadius
        }
        mPathwayContinueBtn.isEnabled = false
    }

    /**
     * Central re-render of the button area. A completed pathway disables Start, shows Completed
     * and hides the progress container and percentage text, though the bar value is still updated.
     * Otherwise the percentage is recomputed from the adapter's sub-cards.
     */
    private fun updateCompletionUi(cardData: Card?) {
        cardData?.let { pathwayCard ->
            if (pathwayCard.packData.isNotNullOrEmpty()) {
                if (Assignment.TYPE_COMPLETED.equals(
                        pathwayCard.completionState,
                        ignoreCase = true
                    )
                ) {
                    mPathwayStartBtn.isEnabled = false
                    mPathwayStartBtn.visibility = View.GONE
                    updateActionButton(
                        mCompletedText,
                        -1,
                        primaryColor,
                        UserPermissionUtil.canMarkAsComplete(user),
                        mMarkAsCompleteIcon,
                        14f
                    )
                    setActionViewsVisible(true)
                    updateProgress(pathwayCard.completedPercentage)
                    mProgressLayoutContainer.visibility = View.GONE
                    mPathwayProgressPercentageTV.visibility = View.GONE
                } else {
                    mPathwayStartBtn.isEnabled = true
                    mPathwayContinueBtn.isEnabled = true
                    val cardProgress =
                        PathwayJourneyCommonUtils.getCompletionPercentage(smartBiteAdapter?.cards)
                    // A computed 0 falls back to the card's stored percentage. For example, an
                    // empty or missing adapter list with a stored 40 renders as 40.
                    renderStartButtonState(
                        pathwayCard,
                        if (cardProgress == 0) pathwayCard.completedPercentage else cardProgress
                    )
                }
            } else {
                // A pathway without sub-cards offers no start or continue action.
                mPathwayStartBtn.visibility = View.GONE
                setActionViewsVisible(false)
            }
        }
    }

    /**
     * A packCount of 0 shows the zero label; otherwise the count comes from packData's size,
     * falling back to packCount. Example: packCount 5 with 3 loaded items pluralizes 3.
     */
    private fun renderSubCardCount(card: Card) {
        mPathwaySubCardCountTV.text =
            if (card.packCount == 0) mStringZeroSmartcards else PresentationUtility.pluralize(
                mSmartCardLabel,
                card.packData?.size ?: card.packCount
            )
    }

    /**
     * Looks up the fragments declared in the layout. The comment and footer lookups use `as?` and
     * yield null when absent. The rating container uses a plain `as`, so that fragment must be
     * present in the layout with this type.
     */
    private fun bindChildFragments(card: Card?) {
        commentListFragment =
            childFragmentManager.findFragmentById(R.id.fragment_pathwayDetailV2_commentListContainer) as? CardDetailCommentListFragment
        footerFragment =
            childFragmentManager.findFragmentById(R.id.fragment_pathwayDetailV2_bottomFooter) as? CardDetailFooterFragment
        ratingContainerFragment =
            (childFragmentManager.findFragmentById(R.id.fragment_pathwayDetailV2_contentRatingContainer) as CardContentRatingContainerFragment)

    }

    /**
     * Click listeners are rebound on every render because they capture the card object passed in
     * here. A later replacement of `card` reaches them only at the next render.
     */
    private fun renderPackData(card: Card) {
        if (card.packData.isNotNullOrEmpty()) {
            bindClickListeners(card)
            mPathwayStartBtn.visibility = View.VISIBLE
            setActionViewsVisible(true)
            updateCompletionUi(card)
        } else {
            mPathwayStartBtn.visibility = View.GONE
            setActionViewsVisible(false)
        }
        applyProgressStyle()
    }

    /**
     * Continue on a completed pathway asks for confirmation first. The positive button, with
     * permission, starts the rating fragment's requestCardData flow; any other state goes through
     * onPrimaryActionClick.
     */
    private fun bindClickListeners(card: Card) {
        mPathwayContinueBtn.setOnClickListener {
            if (isDataLoaded) {
                if (card.completionState == Assignment.TYPE_COMPLETED) {
                    DialogBuilderUtil.showAlertDialog(context,
                        pleaseNoteStr, markAsIncompleteMessageStr, confirmStr, cancelLabel,
                        { dialog: DialogInterface, which: Int ->
                            dialog.dismiss()
                            if (which == DialogInterface.BUTTON_POSITIVE && UserPermissionUtil.canMarkAsComplete(
                                    user
                                )
                            ) {
                                ratingContainerFragment?.requestCardData(card)
                            }
                        }, null, true, 0
                    )
                } else {
                    onPrimaryActionClick(card)
                }
            }
        }


        // Start records the start with CleverTap, then opens the next sub-card the same way
        // Continue does below the threshold.
        mPathwayStartBtn.setOnClickListener {
            if (isDataLoaded) {
                CleverTapUtil.trackCardStartFinish(card)
                startOrContinuePathway(card)
            }
        }

    }

    /**
     * A sub-card may open only when no purchase is required and the user is authorized. It must
     * also be either unlocked or preceded only by sub-cards that are completed or attempted.
     */
    private fun shouldPositionPermitted(
        cardData: Card,
        currentIndex: Int,
        card: Card?,
    ): Boolean = (!(PresentationUtility.requiresPurchase(cardData, organization, user)
            || CardDetailUtil.isNotAuthorizedCard(getContext(), cardData, card, isFromPathway))
            && (!cardData.locked || canNavigateToPosition(currentIndex)))

    /**
     * Opens the sub-card named by subCardId. A journey goes through navigateToJourney; any other
     * type opens in the host's card list, but only if shouldPositionPermitted allows its position.
     */
    private fun openPendingSubCard() {
        val pathwayCards = smartBiteAdapter?.cards
        val cardPagePosition =
            PathwayJourneyCommonUtils.getCardPositionById(pathwayCards, subCardId)

        // Elvis binds tighter than >, so this reads (size ?: 0) > position, and a null list counts
        // as size 0.
        if (pathwayCards.isNotNullOrEmpty() && pathwayCards?.size ?: 0 > cardPagePosition) {
            if ("journey".equals(pathwayCards?.get(cardPagePosition)?.cardType, true) &&
                pathwayCards?.size ?: 0 > cardPagePosition
            ) {
                pathwayCards?.get(cardPagePosition)?.let { navigateToJourney(it) }
            } else {
                pathwayCards?.get(cardPagePosition)?.let { pathwayCard ->
                    if (shouldPositionPermitted(pathwayCard, cardPagePosition, card)) {
                        listener?.displayCardList(pathwayCards, cardPagePosition)
                    }
                }

            }
        }
    }

    /**
     * Records progress on the sub-card through the session manager, then opens it as a journey
     * with this pathway's id as parent. Nothing happens when sessionManager is null, and a failure
     * is only logged once settings have loaded.
     */
    private fun navigateToJourney(cardData: Card) {
        sessionManager?.let {
            it.updateCardProgress(object : SingleSubscriber<Boolean?>() {
                override fun onSuccess(value: Boolean?) {
                    CardNavigator.openPathwayJourney(
                        context,
                        cardData.id,
                        "detailed_pathway_screen",
                        false,
                        user,
                        card?.id,
                        null
                    )
                }

                override fun onError(error: Throwable) {
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.e("Inside onError of addCard in PathwayDetailV2Fragment -> navigateToJourneyScreen " + error.message)
                    }
                }
            }, cardData, user?.uid ?: 0)
        }

    }

    /**
     * Opens the position chosen by getNextCardPosition: a journey through navigateToJourney,
     * anything else in the host's card list. An out-of-range position does nothing. Unlike
     * openPendingSubCard, it runs no shouldPositionPermitted check, and any exception is logged
     * and swallowed.
     */
    private fun startOrContinuePathway(card: Card) {

        try {
            val pathwayCards = smartBiteAdapter?.cards
            val cardPagePosition =
                PathwayJourneyCommonUtils.getNextCardPosition(pathwayCards)
            if (pathwayCards.isNotNullOrEmpty()) {
                if (pathwayCards?.size ?: 0 > cardPagePosition &&
                    ("journey".equals(pathwayCards?.get(cardPagePosition)?.cardType, true) &&
                            pathwayCards?.size ?: 0 > cardPagePosition)
                ) {
                    pathwayCards?.get(cardPagePosition)?.let { navigateToJourney(it) }
                } else if (pathwayCards?.size ?: 0 > cardPagePosition) {
                    listener?.displayCardList(pathwayCards, cardPagePosition)
                }
            }
        } catch (e: Throwable) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in startOrContinuePathway ==>> " + e.message)
            }
        }
    }

    private fun openProfilePicture(card: Card?) {
        card?.let {
            ImageUtil.getInstance().openProfilePicture(
                context, ImageUtil.getCardProfileImageUrl(it), it.title,
                it.author, false, false
            )
        }
    }

    /**
     * Fetches from the server on pull-to-refresh or when the card has no packData yet; otherwise
     * it renders the card already held. With no pendingCardId, the fetch branch does nothing.
     */
    private fun loadCardData(isPullToRefresh: Boolean) {
        if (isPullToRefresh || card?.packData == null) {
            pendingCardId?.let {
                mPathwayDetailV2Presenter.loadPathwayCard(it, true, isPullToRefresh)
            }
        } else {
            renderCard()
        }
    }

    /**
     * Asks the presenter to remove the card, passing the flag through; an absent user sends uid 0.
     * showCardUpdate calls it for "Record not found".
     */
    fun deleteCard(card: Card, isDeleteCardFromDatabaseRequest: Boolean, deletedSuccessfulMessage: String?) {
        mPathwayDetailV2Presenter.removeCard(
            card.id,
            user?.uid ?: 0,
            isDeleteCardFromDatabaseRequest
        )
    }

    /**
     * Does nothing until the presenter is injected or when no card is given.
     */
    fun deleteCardWithMessage(card: Card?, deletedSuccessfulMessage: String?) {
        if (::mPathwayDetailV2Presenter.isInitialized && card != null) {
            mPathwayDetailV2Presenter.deletePathwayCard(
                card.id,
                user?.uid ?: 0,
                deletedSuccessfulMessage
            )
        }
    }

    /**
     * The title falls back to the message when blank. The description uses `description` when it
     * is non-empty or when the message merely repeats the title; otherwise it uses the message.
     * Example: title blank, message "Intro", description empty gives title "Intro" and an empty
     * description, which is hidden, so the message is not shown twice.
     */
    private fun renderTitleAndDescription(card: Card) {

        val title = if (PresentationUtility.isNonBlank(card.title)) {
            card.title
        } else {
            card.message
        }
        if (title.isNotEmptyString()) {

            mPathwayTitleTv.visibility = View.VISIBLE
            mPathwayTitleTv.text = HtmlUtils.fromHtml(title)
            // Links in the text go through linkClickListener, which checks them before
            // redirecting.
            mPathwayTitleTv.setOnLinkClickListener(linkClickListener)
        } else {
            mPathwayTitleTv.visibility = View.GONE
        }
        val description =
            if (card.description.isNotEmptyString() || (card.message.isNotEmptyString() && card.message!!.equals(
                    title,
                    ignoreCase = true
                ))
            ) {
                card.description
            } else {
                card.message
            }

        if (description.isNotEmptyString()) {
            mPathwayDescriptionTv.visibility = View.VISIBLE
            mPathwayDescriptionTv.text = HtmlUtils.fromHtml(description)
            mPathwayDescriptionTv.setOnLinkClickListener(linkClickListener)
        } else {
            mPathwayDescriptionTv.visibility = View.GONE
        }

    }

    /**
     * Draws every part of the screen from the held card and pushes that card into the rating,
     * comment and footer fragments. It does nothing while the card is null.
     */
    private fun renderCard() {
        card?.let {
            showBadge(it)
            renderTitleAndDescription(it)
            CardDetailUtil.setBannerImage(
                mPathwayBannerIV,
                mPathwayBlurBannerIV,
                context,
                it,
                user,
                mDefaultImagePlaceHolder
            )
            renderPackData(it)
            renderSubCardCount(it)
            ratingContainerFragment?.bindCard(it)
            commentListFragment?.setCard(it)
            footerFragment?.bindCard(it)
            updateAssignedInfo(it, user, context)
        }


    }

    /**
     * Position 0 is always reachable. Any later position needs every earlier sub-card completed
     * (case-insensitive) or attempted, and the first one that is neither returns false. Example:
     * position 3 where cards 0 and 1 are completed and card 2 is untouched gives false. An empty
     * list or a negative position also gives false.
     */
    private fun canNavigateToPosition(cardPagePosition: Int): Boolean {
        val pathwayCards = smartBiteAdapter!!.cards
        if (cardPagePosition == 0) return true
        if (pathwayCards.isNotNullOrEmpty() && (pathwayCards?.size ?: 0 > 0) && cardPagePosition > 0) {
            var count = 0
            var i = 0
            while (i < cardPagePosition) {
                val card = pathwayCards?.get(i)
                i++
                if (Assignment.TYPE_COMPLETED.equals(
                        card!!.completionState,
                        ignoreCase = true
                    ) || card.hasAttempted
                ) {
                    count++
                } else {
                    return false
                }
            }
            return count == cardPagePosition
        }
        return false
    }

    /**
     * Posts the pathway with the bookmarked flag set and a screen-name string in cardId;
     * onCommentCountChanged uses it.
     */
    private fun postCardUpdateEvent(card: Card) {
        val eventBus = EventBus.getDefault()
        val cardUpdateEvent = UpdateCardEvent()
        cardUpdateEvent.card = card
        cardUpdateEvent.bookmarked = true
        cardUpdateEvent.cardId = "pathway_detail_screen"
        eventBus.post(cardUpdateEvent)
    }

    /**
     * When the user may mark complete and the card is completed while its sub-cards compute below
     * 100, it starts the rating fragment flow. Example: completed at 80%. A null organization
     * passes the V2 check, because isTrue() on null is false.
     */
    private fun checkMarkAsCompleteEligibility() {
        val percentage =
            PathwayJourneyCommonUtils.getCompletionPercentage(smartBiteAdapter?.cards)
        if (UserPermissionUtil.canMarkAsComplete(user) && CardTypeUtil.isCompleted(card) && percentage < FULL_PERCENT) {
            if (!organization?.isMarkAsCompleteV2Enabled.isTrue()) showPaidContentState(card)
        }
    }


    /**
     * With a connection, a pull reloads the card through onDismissAssignmentRequested and reloads
     * the comments. It also clears isDataLoaded and re-arms isFirstLoad so that the reload records
     * a view. Offline, it shows the no-network bar and stops the spinner at once.
     */
    private fun setupSwipeRefresh() {
        mSwipeRefreshLayout.setColorSchemeColors(primaryColor)
        mSwipeRefreshLayout.setOnRefreshListener {
            if (SystemUtil.hasInternetConnection(context)) {
                isDataLoaded = false
                isFirstLoad = true
                isRefreshing = true
                onDismissAssignmentRequested()
                commentListFragment?.reloadComments()
            } else {
                onNoNetwork()
                stopRefreshing()
            }
        }
    }

    private fun stopRefreshing() {
        if (mSwipeRefreshLayout.isRefreshing) mSwipeRefreshLayout.isRefreshing = false
        isRefreshing = false
    }

    /**
     * Also writes the value into card.completedPercentage, so every render that calls it changes
     * the held card.
     */
    private fun updateProgress(progress: Int) {
        mPathwayProgressBar.progress = progress
        mPathwayProgressPercentageTV.text = String.format(mStringPathwayCompletedCount, progress)
        card?.completedPercentage = progress
    }

    /**
     * The first arrival resolves the card's URLs, and later arrivals merge into the held card
     * through FilestackUtil.mergeCard. The result is then pushed to the adapter, cache and
     * listener before rendering. A null card still stops the refresh and records the first view.
     */
    override fun showCard(card: Card?) {
        if (card != null) {
            isDataLoaded = true
            if (this.card == null) this.card = PresentationUtility.resolveCardUrls(this.context, card, user) else
                this.card =
                    FilestackUtil.mergeCard(this.card, card, { isReadOnly = !it }, context, user)
            smartBiteAdapter?.replacePathwayCard(this.card)
            PathwayJourneyCommonUtils.updateCardInCache(this.card, user, sessionManager)
            listener?.setCurrentCard(this.card)
            renderCard()
        }
        isRefreshing = false
        stopRefreshing()
        onDeleteRequested()
    }

    override fun showSaveError(error: String?) {
        stopRefreshing()
        error?.let {
            showSnackBar(it)
        }
        onDeleteRequested()
    }

    override fun getCard(): Card? = card

    /**
     * Shows the message and then finishes the host activity.
     */
    override fun showMessage(deletedSuccessfulMessage: String?) {
        showSnackBar(deletedSuccessfulMessage)
        activity?.let {
            it.finish()
        }
    }

    /** The screen's own snackbar, as its card action events show it. */
    private fun showSnackBar(message: String?) {
        CustomSnackBarUtil.showSnackBar(
            message, mCustomSnackBarContainer, mCustomSnackBarMessageTV, mCustomSnackBarAnimationView,
            mCustomSnackBarNegativeTV, mCustomSnackBarPositiveTV, context, null
        )
    }

    /**
     * Reverses showLoaderOnMarkAsCompleteButton: it removes the spinner, restores the Mark as
     * complete label and re-enables the button.
     */
    override fun showError2(errorMsg: String?) {
        mPathwayContinueBtn.hideProgress(mMarkAsCompleteText)
        mPathwayContinueBtn.isEnabled = true
        mPathwayContinueBtn.visibility = View.VISIBLE
        errorMsg?.let {
            showSnackBar(it)
        }
    }

    override fun showError(errorMessage: String?) {
        errorMessage?.let {
            showSnackBar(it)
        }
    }

    override fun showFetchError(errorMessage: String?) {
        showSnackBar(errorMessage)
    }

    override fun showLoadError(error: String?) {
        error?.let {
            showSnackBar(it)
        }
    }

    /**
     * Branches on server text. A not-authorized message locks the screen, disables refresh and
     * posts the card rewritten as a plain "Card" with the previous types. "Record not found"
     * deletes the card. Any other result is merged, passed to the listener, rendered, mirrored to
     * the adapter and cache, and checked for mark-as-complete eligibility.
     */
    override fun showCardUpdate(card: Card?) {
        if (card != null) {
            // Matched case-insensitively against the literal server message.
            if ("You are not authorized to access this card".equals(
                    card.errorMessage,
                    ignoreCase = true
                )
            ) {
                privateOrLockContainer.visibility = View.VISIBLE
                buyNowUIContainer.visibility = View.GONE
                privateOrLockMessageTV.text = notAuthorizedCardMessage
                mSwipeRefreshLayout.isEnabled = false
                card.message = card.errorMessage
                card.cardType = this.card?.cardType
                card.templateType = this.card?.templateType
                card.type = "Card"
                postCardUpdate(card, null)
            } else {
                privateOrLockContainer.visibility = View.GONE
                mSwipeRefreshLayout.isEnabled = true
                isDataLoaded = true
                if ("Record not found".equals(card.message, ignoreCase = true)) {
                    deleteCard(card, true, "Record not found")
                } else {
                    if (this.card == null) this.card = PresentationUtility.resolveCardUrls(this.context, card, user)
                    else this.card =
                        FilestackUtil.mergeCard(this.card, card, { isReadOnly = !it }, context, user)
                    if (this.card != null && this.card?.packData != null) {
                        // packData was checked non-null on the line above, so !! reads the same
                        // value.
                        listener?.displayPackData(this.card?.packData!!)
                    }
                    renderCard()
                    smartBiteAdapter?.replacePathwayCard(this.card)
                    checkMarkAsCompleteEligibility()
                    PathwayJourneyCommonUtils.updateCardInCache(this.card, user, sessionManager)
                    listener?.setCurrentCard(this.card)
                }
                // Records the view once per load through onDeleteRequested.
                onDeleteRequested()
            }
        }
        stopRefreshing()
    }

    override fun onCardUpdated2(card: Card?) {
        PathwayJourneyCommonUtils.updateCardInCache(card, user, sessionManager)
    }

    override fun showUpdateError(error: String?) {
        error?.let { showSnackBar(it) }
    }

    override fun showDeleteError(errorMsg: String?) {
        errorMsg?.let { showSnackBar(it) }
    }

    /**
     * Configures the one action button. Its stroke always uses the field primaryColor, while the
     * parameter of the same name sets the fill. Mark as complete passes the primary color as text
     * and the secondary color as fill; Completed passes -1 as text and the primary color as fill.
     */
    private fun updateActionButton(
        label: String, textColor: Int, primaryColor: Int,
        state: Boolean, tintDrawable: Drawable?, textFontSize: Float
    ) {
        val button = mPathwayContinueBtn

        button.text = label
        button.textSize = textFontSize

        // `this.` selects the field because the parameter shadows it.
        button.strokeColor = ColorStateList.valueOf(this.primaryColor)
        button.setTextColor(ColorStateList.valueOf(textColor))
        button.backgroundTintList = ColorStateList.valueOf(primaryColor)
        button.iconTint = ColorStateList.valueOf(textColor)
        button.icon = tintDrawable
        // The animator gets the same text color so that an animated label change does not switch
        // color.
        animatorParams.setTextColor(textColor)
        button.isEnabled = state
        applyButtonLabel(label)
    }


    /**
     * The progress container, continue button and percentage text always share one visibility.
     */
    private fun setActionViewsVisible(enable: Boolean) {
        mProgressLayoutContainer.visibility = if (enable) View.VISIBLE else View.GONE
        mPathwayContinueBtn.visibility = if (enable) View.VISIBLE else View.GONE
        mPathwayProgressPercentageTV.visibility = if (enable) View.VISIBLE else View.GONE
    }

    /**
     * Sets the label through the animator extension and starts the text animation.
     */
    private fun applyButtonLabel(label: String) {
        mPathwayContinueBtn.setButtonText(label)
        mPathwayContinueBtn.animateTextChange()
    }

    /**
     * Disposes any check still pending before starting a new one. Redirect and tracking run only
     * when the callback reports true and the fragment is still resumed, so a late result after
     * leaving the screen does nothing.
     */
    private val linkClickListener = ReadMoreTextView.OnLinkClickListener { url ->
        if (mWebRiskMiddleware.isNotNull()) {
            mWebRiskMiddleware.dispose()
            mWebRiskMiddleware.checkMalwareLink(context, user?.organizationId ?: 0, url) { isMalwareLink ->
                if (isMalwareLink && isResumed) {
                    PresentationUtility.redirectLink(context, url, null, user?.organizationId ?: 0)
                    CleverTapUtil.trackInAppBrowserVisitUrl(card, url)
                }
            }
        }
    }

    private fun postUpdateCardEvent(
        card: Card?,
        cardUpdateState: UpdateCardEvent.CardUpdateState?,
    ) {
        val eventBus = EventBus.getDefault()
        val cardUpdateEvent = UpdateCardEvent()
        cardUpdateEvent.card = card
        cardUpdateEvent.updateState = cardUpdateState
        eventBus.post(cardUpdateEvent)
    }

    /**
     * Acts only when the published card's id matches this pathway, ignoring case. Clearing `card`
     * makes loadCardData see null packData and fetch from pendingCardId instead of rendering the
     * stale copy.
     */
    private fun handlePublishedCard(card: Card?) {
        if (this.card != null && card != null) {
            if (this.card!!.id.equals(card.id, true)) {
                showSnackBar(mPathwayPublishSuccessfully)
                pendingCardId = this.card!!.id
                this.card = null
                loadCardData(false)
            }
        }
    }

    /**
     * INVISIBLE rather than GONE keeps the badge's layout space when there is no badge.
     */
    private fun showBadge(card: Card) {
        card.let {
            if (it.badging.isNotNull()) {
                mPathwayBadgeNameTV.visibility = View.VISIBLE
                mPathwayBadgeIV.visibility = View.VISIBLE
                mPathwayBadgeNameTV.text = card.badging?.title
                ImageUtil.getInstance().loadImage(
                    context, PresentationUtility.addHttpsPrefix(card.badging?.imageUrl),
                    mPathwayBadgeIV, false, user
                )
            } else {
                mPathwayBadgeNameTV.visibility = View.INVISIBLE
                mPathwayBadgeIV.visibility = View.INVISIBLE
            }
        }
    }

    override fun showEmptyState() {
        showSnackBar(mPathwayDeleteUnsuccessfulStr)
    }

    /**
     * Counts one more view on the held card and clears isFirstLoad. It then caches the card,
     * rebinds the rating fragment's detail info, posts an update and informs the listener.
     */
    override fun showLoader() {
        card?.let {
            isFirstLoad = false
            it.viewsCount += 1
            PathwayJourneyCommonUtils.updateCardInCache(it, user, sessionManager)
            ratingContainerFragment?.bindCardDetailInfo(it)
            postUpdateCardEvent(it, null)
            listener?.setCurrentCard(it)
        }
    }

    /**
     * Posts a DELETE_EVENT for the held card, shows the delete success message and asks the host
     * to refresh.
     */
    override fun hideLoader() {
        card?.let {
            postCardUpdate(it, UpdateCardEvent.CardUpdateState.DELETE_EVENT)
        }
        showSnackBar(deleteSuccessMessage)
        listener?.refreshView()
    }

    /**
     * On success it sets the card to completed at 100% and takes the returned badge or clears it.
     * It then posts completion, syncs the assignment and re-renders, which replaces the spinner
     * state. With a null result only the button is made visible.
     */
    override fun showMarkAsCompleteResult(markAsComplete: MarkAsComplete?) {
        mPathwayContinueBtn.visibility = View.VISIBLE
        markAsComplete?.let {
            card?.let {
                it.completionState = Assignment.TYPE_COMPLETED
                it.completedPercentage = FULL_PERCENT
                if (markAsComplete.userBadge.isNotNull()) {
                    it.badging = markAsComplete.userBadge
                    it.isBadgeNeedToShow = true
                } else {
                    it.badging = null
                    it.isBadgeNeedToShow = false
                }
                postUpdateCardEvent(it, UpdateCardEvent.CardUpdateState.CARD_COMPLETE_EVENT)
                PresentationUtility.syncAssignment(markAsComplete)
                updateCompletionUi(card)
                PathwayJourneyCommonUtils.updateCardInCache(it, user, sessionManager)
                postUserBadgeEvent()
                CleverTapUtil.trackCardCompletionStatus(it, true)
            }

        }
    }

    /**
     * Marks the card completed without touching its percentage and keeps any existing badge when
     * none is returned. After caching and posting, it opens the completion screen, telling it
     * whether a badge came back.
     */
    override fun onRemoteMarkAsComplete(markAsComplete: MarkAsComplete?) {
        if (markAsComplete != null) {
            card?.let {
                it.completionState = Assignment.TYPE_COMPLETED
                if (markAsComplete.userBadge.isNotNull()) {
                    it.badging = markAsComplete.userBadge
                }
            }
            PathwayJourneyCommonUtils.updateCardInCache(card, user, sessionManager)
            postUserBadgeEvent()
            card?.let {
                postCardUpdate(it, UpdateCardEvent.CardUpdateState.CARD_COMPLETE_EVENT)
                CardNavigator.openCardCompletion(
                    context,
                    it.id,
                    pathwayId,
                    markAsComplete.userBadge.isNotNull()
                )
            }
        }
    }

    /**
     * The scroll is posted so that it runs after the comment list lays out the new comment.
     */
    override fun onCommentPosted(card: Card?, comment: Comment?) {
        if (card != null) {
            this.card = card
            commentListFragment?.onCardChanged(card, comment)
            mNestedScrollView.post {
                mNestedScrollView.fullScroll(View.FOCUS_DOWN)
            }
        }
    }

    /**
     * Takes the updated card, refreshes the footer and cache, and posts the change.
     */
    override fun onCommentCountChanged(card: Card?) {
        card?.let {
            this.card = it
            footerFragment?.setCard(it)
            PathwayJourneyCommonUtils.updateCardInCache(it, user, sessionManager)
            postCardUpdateEvent(it)
        }
    }

    /**
     * Posts PROMOTE or UN_PROMOTE according to the new flag and shows the matching message.
     */
    override fun showCardOfficialState(card: Card?, isOfficial: Boolean) {
        card?.let {
            it.isOfficial = isOfficial
            postCardUpdate(
                it,
                if (isOfficial) UpdateCardEvent.CardUpdateState.PROMOTE else UpdateCardEvent.CardUpdateState.UN_PROMOTE
            )
            showSnackBar(if (isOfficial) cardSuccessfullyPromoted else cardSuccessfullyUnPromoted)
        }
    }


    override fun showLockedContentState(card: Card?) {
        refreshCard(card)
    }


    /**
     * Removes the card through the presenter with the database flag false; it is skipped until the
     * presenter is injected.
     */
    override fun showPrivateCardState(card: Card?) {
        if (::mPathwayDetailV2Presenter.isInitialized && card != null) mPathwayDetailV2Presenter.removeCard(
            card.id,
            user?.uid ?: 0,
            false
        )
    }

    /**
     * Posts DISMISS_ASSIGNMENT for the card, then closes the host activity with the custom
     * transition.
     */
    override fun showCardDismissed(card: Card?) {
        showSnackBar(dismissAssignmentSuccessMessage)
        val cardUpdateEvent = UpdateCardEvent()
        cardUpdateEvent.card = card
        cardUpdateEvent.updateState = UpdateCardEvent.CardUpdateState.DISMISS_ASSIGNMENT
        EventBus.getDefault().post(cardUpdateEvent)
        activity?.apply {
            finish()
            overridePendingTransition(R.anim.activity_transition_in, R.anim.activity_transition_stay_still)
        }
    }

    /**
     * The pathway id from the host doubles as the source passed to the adapter.
     */
    override fun getSource(): String? = pathwayId

    override fun getSessionManager(): SessionManagerService? = sessionManager

    override fun getUser(): User? = user

    override fun getOrganization(): Organization? = organization

    /**
     * Reverts both the given sub-card and the pathway to the initialized state, updating the
     * adapter, cache and button area.
     */
    override fun showMarkAsComplete(markAsComplete: MarkAsComplete?, pathwaySubCard: Card?) {
        if (markAsComplete != null) {
            if (pathwaySubCard != null) {
                pathwaySubCard.completionState = Assignment.TYPE_INITIALIZED
                smartBiteAdapter?.updateSmartBiteCard(pathwaySubCard)
                PathwayJourneyCommonUtils.updateCardInCache(pathwaySubCard, user, sessionManager)
            }

            card?.let {
                it.completionState = Assignment.TYPE_INITIALIZED
                PathwayJourneyCommonUtils.updateCardInCache(it, user, sessionManager)
                updateCompletionUi(it)
            }
        }
    }

    private fun postUserBadgeEvent() {
        val eventBus = EventBus.getDefault()
        val userBadgeEvent = UserBadgeEvent()
        userBadgeEvent.enabled = true
        eventBus.post(userBadgeEvent)
    }

    /**
     * Reverts the pathway to initialized, caches it, posts CARD_MARK_AS_INCOMPLETE_EVENT and
     * re-renders the button area.
     */
    override fun onMarkAsComplete(markAsComplete: MarkAsComplete?) {
        card?.let {
            it.completionState = Assignment.TYPE_INITIALIZED
            PathwayJourneyCommonUtils.updateCardInCache(it, user, sessionManager)
            postCardUpdate(it, UpdateCardEvent.CardUpdateState.CARD_MARK_AS_INCOMPLETE_EVENT)
            updateCompletionUi(it)
        }
    }

    override fun onCardUpdated(card: Card?) {
        card?.let {
            this.card = it
            PathwayJourneyCommonUtils.updateCardInCache(it, user, sessionManager)
            postCardUpdate(it, null)
        }
    }

    private fun postCardUpdate(
        card: Card?,
        state: UpdateCardEvent.CardUpdateState?,
    ) {
        val eventBus = EventBus.getDefault()
        val cardUpdateEvent = UpdateCardEvent()
        cardUpdateEvent.card = card
        cardUpdateEvent.updateState = state
        eventBus.post(cardUpdateEvent)
    }

    /**
     * Requests a fresh card from the server, and runs from onActivityCreated and from
     * pull-to-refresh. The reload is skipped only when the screen is inside consumption and the
     * card already carries the not-authorized message. pendingCardId is updated even when the
     * presenter is missing.
     */
    override fun onDismissAssignmentRequested() {
        pendingCardId = card?.id
        card?.takeIf { ::mPathwayDetailV2Presenter.isInitialized }?.let {
            if (!isFromPathway || !"You are not authorized to access this card".equals(
                    it.message,
                    ignoreCase = true
                )
            )
                mPathwayDetailV2Presenter.loadPathwayCard(it.id, true, true)
        }
    }

    override fun onPromoteRequested() {
        // Only a card that is neither started nor completed is checked with the presenter.
        if (card != null && Assignment.TYPE_STARTED != card?.completionState && Assignment.TYPE_COMPLETED != card?.completionState) {
            if (::mPathwayDetailV2Presenter.isInitialized) mPathwayDetailV2Presenter.checkCardStarted(card?.id)
        }
    }

    /**
     * Records a card view at most once per load, through the presenter and CleverTap. It runs
     * after showCard, showCardUpdate and showSaveError, and in onActivityCreated for the visible
     * page.
     */
    override fun onDeleteRequested() {
        if (isFirstLoad && ::mPathwayDetailV2Presenter.isInitialized) {
            isFirstLoad = false
            mPathwayDetailV2Presenter.trackCardView(card?.id, "Card")
            CleverTapUtil.trackCardViewed(card)
        }
    }

    override fun showNotAuthorizedState(card: Card?) {
        mAssignmentPresenter.dismissAssignment(card, user?.uid ?: 0, context)
    }

    /**
     * Linear id match against the adapter's list; false when no adapter exists yet.
     */
    private fun containsSubCard(card: Card): Boolean {
        val pathwayCards = smartBiteAdapter?.cards
        if (pathwayCards != null) {
            for (pathwayCard: Card in pathwayCards) {
                if (card.id == pathwayCard.id) return true
            }
        }
        return false
    }

    /**
     * The adapter's delete callback hides the action views and resets the count label. Separately,
     * the first packData entry with a matching id (ignoring case) is removed, and a DELETE_EVENT
     * is posted for the pathway.
     */
    private fun removeSubCard(cardId: String) {
        smartBiteAdapter?.let { adapter ->
            adapter.removeCard(cardId, object : CardDeleteCallback {
                override fun onDeleteSuccess() {
                    mPathwayStartBtn.visibility = View.GONE
                    setActionViewsVisible(false)
                    mPathwaySubCardCountTV.text = mSmartCardLabel
                }
            })
            card?.let {
                var index = -1
                for (pack: Card in it.packData) {
                    index++
                    if (pack.id.equals(cardId, ignoreCase = true)) {
                        it.packData.removeAt(index)
                        // The break is required, because the next step of a for-each over a list
                        // removed from inside the loop would throw
                        // ConcurrentModificationException.
                        break
                    }
                }
                postUpdateCardEvent(
                    it,
                    UpdateCardEvent.CardUpdateState.DELETE_EVENT
                )
            }
        }
    }


    /**
     * Acts only when the id matches the held pathway. A start at 0% switches the screen from Start
     * to Continue at 0%.
     */
    override fun onCardStarted(cardId: String) {
        card?.let {
            if (it.id == cardId) {
                it.completionState = Assignment.TYPE_STARTED
                listener?.setCurrentCard(it)
                postCardUpdate(it, UpdateCardEvent.CardUpdateState.CARD_STARTED_EVENT)
                if (it.completedPercentage == 0 && CardTypeUtil.isStarted(it)) {
                    mPathwayStartBtn.visibility = View.GONE
                    mPathwayContinueBtn.setTextColor(primaryColor)
                    updateProgress(0)
                    updateActionButton(
                        mContinueText,
                        primaryColor,
                        mThemeSecondaryColor,
                        true,
                        null,
                        14f
                    )
                    setActionViewsVisible(true)
                }
            }
        }

    }


    override fun onNoNetwork() {
        SnackBarUtil.showNoInternetSnackBarWithAnchor(
            mCoordinatorLayout, context,
            user?.organizationId ?: 0, footerFragment?.id ?: 0
        )
    }


    companion object {

        /**
         * At this value the button offers Mark as complete and onResume may auto-complete;
         * renderStartButtonState caps the displayed progress here.
         */
        const val COMPLETION_THRESHOLD = 98
        /**
         * Stored after a successful completion, and used as the bound in
         * checkMarkAsCompleteEligibility.
         */
        const val FULL_PERCENT = 100

        /**
         * Values are set directly on the new instance's fields, not in an arguments Bundle, so
         * they exist only on the instance created here.
         */
        fun newInstance(
            card: Card?,
            isFromPathwayOrJourneyConsumption: Boolean,
            cardIndexPosition: Int,
            subCardId: String?
        ): PathwayDetailV2Fragment {
            val fragment = PathwayDetailV2Fragment()
            fragment.card = card
            fragment.isFromPathway = isFromPathwayOrJourneyConsumption
            fragment.isStandalone = !isFromPathwayOrJourneyConsumption
            fragment.cardIndexPosition = cardIndexPosition
            fragment.subCardId = subCardId
            return fragment
        }


    }

    /**
     * The order matters. Injection comes first because the reload request needs the presenter, and
     * the recycler setup binds the child fragments before renderCard pushes the held card into
     * them. The pending sub-card opens last because it reads the adapter's list.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initInjection()
        setupSwipeRefresh()
        onDismissAssignmentRequested()
        setupSubCardRecycler()
        renderCard()
        // && binds tighter than ||, so this is (inside consumption and the current page) or
        // standalone.
        if (isFromPathway && CardDetailUtil.isCurrentCardInConsumption(
                context,
                cardIndexPosition
            ) || isStandalone
        ) {
            onDeleteRequested()
        }

        if (subCardId.isNotEmptyString()) {
            openPendingSubCard()
        }
    }

    /**
     * The host activity supplies the session objects; if it does not implement the listener they
     * stay null. The color lookup then uses organization id 0.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val activity = activity
        context = activity
        listener = activity as? PathwayJourneyDetailV2FragmentListener
        listener?.let {
            this.user = it.getUser()
            this.organization = it.getOrganization()
            this.sessionManager = it.getSessionManagerService()
            this.pathwayId = it.getCardId()
        }
        // Color.parseColor throws IllegalArgumentException if the stored preference is not a
        // parsable color string.
        primaryColor =
            Color.parseColor(PresentationUtility.getOrgPrimaryColorPref(this.context, user?.organizationId ?: 0))

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val view = inflater.inflate(R.layout.fragment_pathway_detail_v2, container, false)
        // The unbinder is released in onDestroyView.
        this.unbinder = ButterKnife.bind(this, view)
        return view
    }

    @OnClick(R.id.cv_pathwayDetailV2_thumbnailParent)
    fun onClickPathwayThumbnailContainer() {
        openProfilePicture(card)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels any pending automatic hide of the custom snackbar.
        CustomSnackBarUtil.cancelHide()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Registration happens in onStart and unregistration here, so events keep arriving while
        // stopped but not once the view is gone.
        mEventBus.unregister(this)
        // Progress is reported only for a card that is neither completed nor started. Any throw
        // during cleanup is logged so that view destruction carries on.
        try {
            card?.let {
                if (!Assignment.TYPE_COMPLETED.equals(it.completionState, ignoreCase = true)
                    && !Assignment.TYPE_STARTED.equals(it.completionState, ignoreCase = true)
                ) {
                    CleverTapUtil.trackCardProgressStatus(it)
                }
            }
            if (this::mPathwayDetailV2Presenter.isInitialized) mPathwayDetailV2Presenter.clear()
            mWebRiskMiddleware.dispose()
            unbinder?.unbind()
        } catch (e: Throwable) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in onDestroyView ==>> " + e.message)
            }
        }
    }

    /**
     * A sub-card is removed only when the event's cardId equals EdDataConstant.INSIGHT_KEY,
     * ignoring case.
     */
    fun onEventMainThread(event: SmartBiteDeleteEvent) {
        val cardId = event.smartBiteId
        val insightKey = event.cardId
        if (EdDataConstant.INSIGHT_KEY.equals(insightKey, ignoreCase = true)) {
            removeSubCard(cardId)
        }
    }

    /**
     * A published update first triggers a reload. An event for a pack, or for a card that is not
     * one of the listed sub-cards, is treated as the pathway itself and becomes the held card.
     */
    fun onEventMainThread(event: UpdateCardEvent) {
        event.card?.let { updatedCard ->
            if ("published".equals(event.channelId, true)) {
                handlePublishedCard(updatedCard)
            }
            if ("pack".equals(updatedCard.cardType, true) || !containsSubCard(updatedCard)) {
                when (event.updateState) {
                    UpdateCardEvent.CardUpdateState.CARD_COMPLETE_EVENT -> {
                        showBadge(updatedCard)
                        updateCompletionUi(updatedCard)
                    }

                    UpdateCardEvent.CardUpdateState.UPDATE_ALL -> {
                        renderCard()
                    }
                    else -> {

                    }
                }
                this.card = updatedCard
            } else {
                // A sub-card event updates the adapter and recomputes the pathway percentage. A
                // computed 0 keeps the stored value, and the pathway update is posted.
                smartBiteAdapter?.updateSmartBiteCard(updatedCard)
                card?.let {
                    val cardProgress =
                        PathwayJourneyCommonUtils.getCompletionPercentage(smartBiteAdapter?.cards)
                    it.completedPercentage =
                        if (cardProgress == 0) it.completedPercentage else cardProgress
                    postCardUpdate(it, null)
                }

                when (event.updateState) {
                    UpdateCardEvent.CardUpdateState.SUB_CARD_COMPLETE_EVENT, UpdateCardEvent.CardUpdateState.SUB_CARD_INCOMPLETE_EVENT -> {
                        if (event.userId != null && event.userId == card?.id) {
                            card?.let {
                                val pathwayCompletion: PathwayCompletion? =
                                    event.pathwayCompletions?.getOrNull(0)
                                if (pathwayCompletion != null) {
                                    it.completionState = pathwayCompletion.state
                                    it.completedPercentage =
                                        pathwayCompletion.completedPercentage
                                    updateCompletedState(it)
                                }
                            }
                        }
                    }
                    else -> {
                        // Every other state recomputes the percentage from the adapter and
                        // re-renders the button area.
                        card?.let {
                            it.completedPercentage =
                                PathwayJourneyCommonUtils.getCompletionPercentage(smartBiteAdapter?.cards)
                            updateCompletionUi(it)
                        }

                    }
                }
            }
        }
    }


    /**
     * A pathway marked incomplete elsewhere starts the rating fragment flow only when the held
     * card is still completed.
     */
    fun onEventMainThread(markAsIncompletePathwayEvent: MarkAsIncompletePathwayEvent?) {
        markAsIncompletePathwayEvent?.let {
            if (it.markedIncomplete) {
                if (card?.completionState == Assignment.TYPE_COMPLETED) {
                    showPaidContentState(card)
                }
            }
        }
    }

    /**
     * With auto-completion enabled, a published pathway that is not yet completed is marked
     * complete on resume once the bar shows 98 or more. The bar value is the one left by the last
     * render.
     */
    override fun onResume() {
        super.onResume()

        card?.let {
            if (PathwayJourneyCommonUtils.isAutoCompletion(organization) &&
                !CardTypeUtil.isCompleted(it) && CardTypeUtil.isNotDraft(it) &&
                mPathwayProgressBar.progress >= COMPLETION_THRESHOLD
            ) {
                showLoaderOnMarkAsCompleteButton(primaryColor)
                mPathwayDetailV2Presenter.markAsComplete(
                    PresentationUtility.buildContentCompletion(getCard()),
                    true,
                    null,
                    null
                )
            }
        }

    }


    override fun onStart() {
        super.onStart()
        // onStart can run again while the view still exists, so the isRegistered check prevents a
        // second registration.
        if (!mEventBus.isRegistered(this)) mEventBus.register(this, 10)
    }

    fun assignCard(card: Card) {
        mAssignmentPresenter.dismissAssignment(card, user?.uid ?: 0, context)
    }

    /**
     * Returns the presenter's Single for the caller to subscribe; isBookmark picks bookmark or
     * unbookmark.
     */
    fun bookmarkCard(card: Card, isBookmark: Boolean): Single<*>? {
        return mPathwayDetailV2Presenter.bookmarkOrUnbookmark(isBookmark, card.id.toString(), "Card")
    }

    fun publishCard(cardId: String?): Single<*>? {
        return mPathwayDetailV2Presenter.publish(cardId)
    }

    fun isPresenterReady(): Boolean = ::mPathwayDetailV2Presenter.isInitialized

    /** Fetches the card again from the server (host overflow menu "dismiss"). */
    fun refreshCard(card: Card?) {
        if (isPresenterReady() && card != null) {
            mPathwayDetailV2Presenter.fetchCard(card.id, true, user?.uid ?: 0)
        }
    }

    /**
     * Status 2 asks for the action message with true and status 1 with false; any other status
     * shows nothing. An edit of this same pathway that still has sub-cards forces a server reload.
     */
    fun onEventMainThread(cardActionDataEvent: CardActionDataEvent<*>?) {
        cardActionDataEvent?.let {
            val snackBarMessage: String?
            when (it.status) {
                2 -> snackBarMessage =
                    AdapterItemCommonMethod.getActionMessage(context, it.action, true)
                1 -> snackBarMessage =
                    AdapterItemCommonMethod.getActionMessage(context, it.action, false)
                else -> snackBarMessage = null
            }

            if (snackBarMessage.isNotEmptyString()) {
                CustomSnackBarUtil.showSnackBar(
                    snackBarMessage,
                    mCustomSnackBarContainer,
                    mCustomSnackBarMessageTV,
                    mCustomSnackBarAnimationView,
                    mCustomSnackBarNegativeTV,
                    mCustomSnackBarPositiveTV,
                    context, null
                )
            }

            card?.let { pathwayDetailCard ->
                if ("card_action_type_edit" == cardActionDataEvent.action &&
                    CardTypeUtil.isPack(cardActionDataEvent.card) &&
                    pathwayDetailCard.id == cardActionDataEvent.card.id &&
                    cardActionDataEvent.card.packData.isNotNullOrEmpty()
                ) {
                    loadCardData(true)
                }
            }
        }
    }


}
