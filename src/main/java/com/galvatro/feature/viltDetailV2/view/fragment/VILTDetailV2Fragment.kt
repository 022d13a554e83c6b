/*
 * Shows the detail page of a VILT training card and drives its registration flow. The card begins
 * as the value given to newInstance, and presenter callbacks or matching bus events replace it.
 * Each new card is rebound to the title, images, date and time lines and the registration button.
 * A button tap asks the presenter to register or unregister. The result arrives in
 * showRegistrationResult, which updates the local card, the attendee list, the session cache and
 * other screens through UpdateCardEvent. The host activity must implement
 * DetailCardCommonParamListener because onCreate reads the user, organization and session from it.
 * Views are bound in onCreateView, and onActivityCreated injects dependencies, attaches the
 * presenter and binds data.
 */
package com.galvatro.feature.viltDetailV2.view.fragment

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.coordinatorlayout.widget.CoordinatorLayout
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

import com.galvatro.R
import com.galvatro.constant.EdPresentationConstant
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.feature.card.event.MarkAsIncompletePathwayEvent
import com.galvatro.domain.feature.card.event.UpdateCardEvent
import com.galvatro.domain.feature.detailedcard.event.UpdateVILTRegistrationStatusEvent
import com.galvatro.domain.model.Assignment
import com.galvatro.domain.model.AttendeesData
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Comment
import com.galvatro.domain.model.MarkAsComplete
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.RegisterUserForVILT
import com.galvatro.domain.model.Registrations
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.bigAndMinCardV5.listeners.PathwaySubCardPaymentSuccessCallback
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
import com.galvatro.feature.user.listener.UserOnClickListener
import com.galvatro.feature.viltDetailV2.VILTDetailV2View
import com.galvatro.feature.viltDetailV2.di.component.VILTDetailV2Component
import com.galvatro.feature.viltDetailV2.presenter.VILTDetailV2Presenter
import com.galvatro.feature.viltDetailV2.view.activity.VILTDetailV2Activity
import com.galvatro.navigator.BaseNavigator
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
import com.galvatro.util.RoundedImageView
import com.galvatro.util.SnackBarUtil
import com.galvatro.util.SystemUtil
import com.galvatro.util.customviews.LockableNestedScrollView
import com.galvatro.util.kotlinExtensions.isNotNullOrEmpty
import com.galvatro.util.kotlinExtensions.isNotEmptyString
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.util.kotlinExtensions.isPositive

import de.greenrobot.event.EventBus

import javax.inject.Inject

import kotlin.jvm.JvmField

class VILTDetailV2Fragment : CardDetailBaseFragment(), VILTDetailV2View,
    CardContentRatingContainerFragment.CardContentRatingContainerFragmentListener,
    CardDetailCommentListFragment.CardDetailCommentListFragmentListener,
    CardDetailFooterFragment.CardFooterFragmentListener {

    @BindString(R.string.maximum_user_allowed)
    lateinit var mMaximumUserAllowed: String

    @BindString(R.string.bottom_sheet_report_it_text)
    lateinit var mReportItStr: String

    @BindString(R.string.bottom_sheet_delete)
    lateinit var mDeleteStr: String

    @BindString(R.string.recoding_url)
    lateinit var mRecordingUrlText: String

    @BindString(R.string.cancel_registration_msg)
    lateinit var mCancelRegistrationMsg: String

    @BindString(R.string.yes)
    lateinit var mYesLabel: String

    @BindString(R.string.no)
    lateinit var mNoLabel: String

    /**
     * A format pattern with two arguments. bindTrainingDetails uses it for the start and end dates
     * and again for the start and end times.
     */
    @BindString(R.string.date_time_binder)
    lateinit var mDateTimeBinderFormat: String

    @BindString(R.string.unregistration_success_toast_message)
    lateinit var mUnRegistrationSuccessToastMessage: String

    @BindString(R.string.registration_success_toast_message)
    lateinit var mRegistrationSuccessToastMessage: String

    @BindString(R.string.pending_approval_toast_message)
    lateinit var mPendingApprovalToastMessage: String

    /**
     * Bound but not read by any code in this class.
     */
    @BindDrawable(R.drawable.ic_vilt_placeholder)
    lateinit var mVILTPlaceholderImage: Drawable

    @BindDrawable(R.drawable.button_white_bg)
    lateinit var mDrawableCustomPlaceHolder: Drawable

    /**
     * The bordered background used for the registered and denied states. updateRegistrationButton
     * casts it to GradientDrawable and sets its stroke, so this resource must be a shape drawable.
     */
    @BindDrawable(R.drawable.corner_rectangle_border)
    lateinit var mRegistrationButtonWithCornerBg: Drawable

    @BindDrawable(R.drawable.button_follow_background)
    lateinit var mRegistrationButtonFilledBg: Drawable

    @BindString(R.string.registered_label)
    lateinit var mRegisteredLabel: String

    @BindString(R.string.register_label)
    lateinit var mRegisterLabel: String

    @BindString(R.string.requesting_label)
    lateinit var mRequestingLabel: String

    @BindString(R.string.pending_approval_label)
    lateinit var mPendingApproval: String

    @BindString(R.string.buy_now__to_register_label)
    lateinit var mBuyNotToRegisterLabel: String

    @BindString(R.string.registered_to_get_details_label)
    lateinit var mRegisteredToGetDetailsLabel: String

    @BindString(R.string.access_denied_label)
    lateinit var mAccessDeniedLabel: String

    @BindString(R.string.meeting_detail_label)
    lateinit var mMeetingDetailText: String

    @BindString(R.string.denied_label)
    lateinit var mDeniedLabel: String

    @BindString(R.string.maximum_limit_reached)
    lateinit var mStringMaxLimitReached: String

    @BindString(R.string.registration_closes_on)
    lateinit var mRegistrationClosesOn: String

    @BindString(R.string.date_has_passed)
    lateinit var mStringDateHasPassed: String

    @BindString(R.string.unregister_msg)
    lateinit var mUnRegisterLabel: String

    @BindDimen(R.dimen.dimen_16dp)
    @JvmField
    var mDimen16Dp: Int = 0

    /**
     * Stroke width given to GradientDrawable.setStroke for the bordered button states. Binding
     * replaces the default of 2 with the integer resource.
     */
    @BindInt(R.integer.integer_2)
    @JvmField
    var mIntTwo: Int = 2


    @BindColor(R.color.primaryColor)
    @JvmField
    var mCeruLeansBlueColor: Int = 0

    @BindColor(R.color.green)
    @JvmField
    var mGreenColor: Int = 0

    @BindColor(R.color.red)
    @JvmField
    var mRedColor: Int = 0

    @BindColor(R.color.white)
    @JvmField
    var mWhiteColor: Int = 0

    @BindColor(R.color.text_secondary_v2)
    @JvmField
    var mColorLightGray: Int = 0

    @BindColor(R.color.golden_star_fill_color)
    @JvmField
    var mStarGolderColor: Int = 0


    /**
     * Injected in onActivityCreated only when the host is one of the three known activities, so
     * every call site first checks hasPresenter().
     */
    @Inject
    lateinit var mVILTDetailV2Presenter: VILTDetailV2Presenter

    /**
     * This fragment registers with this bus in onStart and unregisters in onDestroyView. All posts
     * in this class go to EventBus.getDefault() instead.
     */
    @Inject
    lateinit var mEventBus: EventBus

    @Inject
    lateinit var mGalvaTroAnalyticsService: GalvaTroAnalyticsService

    /**
     * Pull-to-refresh is turned off while a lock or not-authorized overlay covers the content, and
     * turned back on when the content is shown.
     */
    @BindView(R.id.swipeRefreshLayout_viltDetailV2)
    lateinit var mSwipeRefreshLayout: SwipeRefreshLayout

    @BindView(R.id.nestedScrollView_viltDetailV2)
    lateinit var mNestedScrollView: LockableNestedScrollView

    @BindView(R.id.constraintLayout_viltDetailV2_mainContainer)
    lateinit var mMainContainer: ConstraintLayout

    @BindView(R.id.coordinatorLayout_viltDetailV2)
    lateinit var mCoordinatorLayout: CoordinatorLayout

    @BindView(R.id.appCompatImageView_viltDetailV2_viltImage)
    lateinit var mIvVILTImage: AppCompatImageView

    @BindView(R.id.appCompatImageView_viltDetailV2_viltBlurImage)
    lateinit var mIvVILTBlurImage: RoundedImageView

    @BindView(R.id.group_viltDetailV2_viltThumbnail)
    lateinit var mVILTThumbnailGroup: Group


    @BindView(R.id.appCompatTextView_viltDetailV2_title)
    lateinit var mTvVILTTitle: AppCompatTextView

    @BindView(R.id.constraintLayout_viltDetailV2_dateTimeContainer)
    lateinit var mDateTimeContainer: ConstraintLayout

    @BindView(R.id.appCompatTextView_viltDetailV2_dateLabel)
    lateinit var mDateTv: AppCompatTextView

    @BindView(R.id.appCompatTextView_viltDetailV2_timeLabel)
    lateinit var mTimeTv: AppCompatTextView

    @BindView(R.id.appCompatTextView_viltDetailV2_registrationRequestingTV)
    lateinit var mRegistrationRequestingTV: AppCompatTextView

    @BindView(R.id.appCompatTextView_viltDetailV2_meetingDetailLabel)
    lateinit var mMeetingDetailLabelTv: AppCompatTextView

    @BindView(R.id.appCompatTextView_viltDetailV2_meetingDetailValue)
    lateinit var mMeetingDetailTv: AppCompatTextView

    /**
     * The main registration button. Its text, background, text colour, enabled state and
     * visibility are all set by updateRegistrationButton and updateEnabledState.
     */
    @BindView(R.id.appCompatButton_viltDetailV2_registerButton)
    lateinit var mVILTRegisterBtn: AppCompatButton

    /**
     * Shows the registration limit or deadline text chosen by updateLimitLabel, and is hidden when
     * no case applies.
     */
    @BindView(R.id.appCompatTextView_viltDetailV2_limitCompleted)
    lateinit var mTvLimetCompleted: AppCompatTextView

    @BindView(R.id.progressBar_viltDetailV2_registrationRequesting)
    lateinit var mProgressBarRegistrationRequesting: ProgressBar

    /**
     * Holds the in-progress indicator that replaces the button while a register or unregister
     * request is outstanding. See showRegistrationContainer and showRegisterButton.
     */
    @BindView(R.id.constraintLayout_viltDetailV2_registrationBtnContainer)
    lateinit var mRegistrationBtnContainer: ConstraintLayout


    /**
     * Read from the host in onCreate. When it is null, calls that need a user id pass 0 instead.
     */
    private var user: User? = null
    /**
     * Set to the host activity in onCreate. It shadows Fragment's context property, so type checks
     * such as "context is JourneyConsumptionV2Activity" test the host activity.
     */
    private var context: Context? = null
    /**
     * The card on screen. newInstance sets it, and later it is replaced by cards from
     * onCardLoaded, onCardUpdated, onCommentCountChanged, onCommentPosted and matching
     * UpdateCardEvents.
     */
    private var card: Card? = null
    private var organization: Organization? = null
    private var sessionService: SessionManagerService? = null
    private var commonParamListener: DetailCardCommonParamListener? = null
    private var screenName: String? = null
    private lateinit var mVILTCardView: View
    private var unbinder: Unbinder? = null
    /**
     * Mirrors setUserVisibleHint. onCardLoadError uses it to show the error only when the page is
     * visible.
     */
    private var userVisible: Boolean = false
    /**
     * When true, the next card reload is forced, and onCardLoaded then recomputes the overlay
     * state. It is set by swipe refresh and by the first load outside a pathway, and cleared by
     * stopRefreshing and the load callbacks.
     */
    private var forceRefresh: Boolean = false
    /**
     * newInstance sets fromPathway and standalone as exact opposites, so exactly one of them is
     * true.
     */
    private var fromPathway: Boolean = false
    private var standalone: Boolean = false
    /**
     * Gates onDeleteRequested so the view status is sent once per load. Swipe refresh sets it back
     * to true.
     */
    private var firstLoad = true
    /**
     * This card's position in the consumption host. CardDetailUtil uses it to tell whether this
     * page is the current one. The default -1 applies when newInstance was not used.
     */
    private var cardIndex = -1
    private val pageSize = 10
    /**
     * Nothing in this class changes the page, so attendee requests ask for page 0 with 10 entries.
     */
    private var pageNumber = 0
    /**
     * Null until showAttendees or updateRegistrationsList first fills it. After a register or
     * unregister result, it is kept in step with the card.
     */
    private var registrationList: MutableList<Registrations>? = null
    /**
     * The organization primary colour, parsed in onCreate. It tints the swipe spinner, the
     * register button and the unregister dialog.
     */
    private var themeColor: Int = 0

    private var ratingFragment: CardContentRatingContainerFragment? = null
    private var commentFragment: CardDetailCommentListFragment? = null
    private var footerFragment: CardDetailFooterFragment? = null
    /**
     * The pathway or journey card that contains this one. It is fetched from the host in onCreate
     * only when fromPathway is true, so it stays null for standalone use.
     */
    private var consumptionCard: Card? = null

    /**
     * Registered with a pathway or journey consumption host in onActivityCreated, together with
     * this card's id.
     */
    private val consumptionActivityListener = object : ConsumptionActivityListener {
        // The host reports a newly selected card, and the rating fragment is asked to offer
        // mark-as-complete for it.
        override fun onCardSelected(newCard: Card?) {
            ratingFragment?.requestMarkAsComplete(newCard)
        }

        // When the host reports completion, this opens the three-dot bottom sheet for the current
        // card, with a listener that refers back to this fragment.
        override fun onCompleted() {
            showCardBottomSheet(
                context, card, screenName,
                user, organization, sessionService,
                ThreeDotViewClickListener(this@VILTDetailV2Fragment)
            )
        }
    }

    /**
     * Undoes showRegistrationContainer once a registration result arrives, whether the request
     * succeeded or failed.
     */
    private fun showRegisterButton() {

        mRegistrationBtnContainer.visibility = View.GONE
        mVILTRegisterBtn.visibility = View.VISIBLE

    }

    /**
     * Looks up the child fragments declared in the layout, so it must run after inflation. The
     * rating fragment uses a non-null cast and must be present. The comment and footer fragments
     * use safe casts and may be absent.
     */
    private fun initChildFragments() {
        this.ratingFragment =
            childFragmentManager.findFragmentById(R.id.fragment_viltDetailV2_contentRatingContainer) as CardContentRatingContainerFragment
        this.commentFragment =
            childFragmentManager.findFragmentById(R.id.fragment_viltDetailV2_commentListContainer) as? CardDetailCommentListFragment
        this.footerFragment =
            childFragmentManager.findFragmentById(R.id.fragment_viltDetailV2_bottomFooter) as? CardDetailFooterFragment

        // Tells the rating fragment whether it sits inside a pathway or journey and which
        // containing card applies, before any mark-as-complete request reaches it.
        ratingFragment?.setPathwayOrJourneyContext(fromPathway, consumptionCard)
    }

    /**
     * Offers mark-as-complete only when all of these hold: this page is the current card in the
     * consumption host, it is visible, and isRatingEligible is true.
     */
    private fun showContentRating() {
        if (CardDetailUtil.isCurrentCardInConsumption(context, cardIndex)
            && userVisibleHint && isRatingEligible
        ) {
            ratingFragment?.requestMarkAsComplete(card)
        }
    }

    private fun hasAnalyticsService(): Boolean {
        return ::mGalvaTroAnalyticsService.isInitialized
    }

    /**
     * True only for a training VILT opened from a pathway whose organization requires card
     * completion. The training must have ended, its registration must be approved, it must not
     * already be completed, and the feature must not be disabled for its source. Example: an
     * approved session whose end date is yesterday and whose state is not completed gives true.
     * The same session ending tomorrow gives false.
     */
    private val isRatingEligible: Boolean
        get() {
            val isDurationEnabled: Boolean =
                OrganizationUtil.isCardCompletionRequired(organization, consumptionCard)
            if (isDurationEnabled && fromPathway && CardTypeUtil.isTrainingVilt(card)) {
                if (card?.trainingDetails.isNotNull()
                    && !DateTimeUtil.isUtcDateInFuture(card?.trainingDetails?.endDate)
                    && CardTypeUtil.isRegistrationApproved(card)
                    && !Assignment.TYPE_COMPLETED.equals(card?.completionState, true)
                    && !CardTypeUtil.isFeatureDisabledForSource(card)
                ) {
                    return true
                }
            }
            return false
        }

    /**
     * Checks the lateinit presenter, because it is injected only for recognised host activities.
     */
    private fun hasPresenter(): Boolean = ::mVILTDetailV2Presenter.isInitialized

    /** The presenter, for the three-dot menu listener; check isPresenterReady() first. */
    val presenter: VILTDetailV2Presenter
        get() = mVILTDetailV2Presenter

    /**
     * Public form of hasPresenter. Callers must check it before reading presenter, since an
     * uninitialised lateinit throws.
     */
    fun isPresenterReady(): Boolean = hasPresenter()

    fun getContentRatingFragment(): CardContentRatingContainerFragment? = ratingFragment

    /**
     * Guards setUserVisibleHint, which can run before onCreateView has inflated the root view.
     */
    private fun hasRootView(): Boolean = ::mVILTCardView.isInitialized

    override fun getCard(): Card? = card

    override fun getSource(): String? = screenName

    /**
     * Requests the first attendee page for this training. The response arrives in showAttendees.
     * Nothing is requested without a presenter or training details.
     */
    private fun loadRegistrations() {
        if (hasPresenter()) {
            val card = this.card
            if (card != null && card.trainingDetails.isNotNull()) {
                mVILTDetailV2Presenter.loadAttendees(
                    card.trainingDetails.id,
                    pageSize,
                    pageNumber
                )
            }
        }

    }

    /**
     * Unlike postCardUpdateEvent, this leaves cardId unset on the event. It is used after a
     * registration result.
     */
    private fun postCardUpdate(
        card: Card?,
        cardUpdateState: UpdateCardEvent.CardUpdateState?
    ) {
        if (card != null) {
            val event = UpdateCardEvent()
            event.card = card
            event.updateState = cardUpdateState
            EventBus.getDefault().post(event)
        }
    }

    private fun stopRefreshing() {
        if (this.mSwipeRefreshLayout.isRefreshing) {
            this.mSwipeRefreshLayout.isRefreshing = false
        }
        this.forceRefresh = false
    }

    /**
     * Tells pathway screens that a sub-card was marked incomplete. Only onMarkAsComplete calls
     * this, and only in pathway mode.
     */
    private fun postMarkAsIncomplete() {
        EventBus.getDefault()
            .post(MarkAsIncompletePathwayEvent().also { it.markedIncomplete = true })
    }

    /**
     * Used after the comment count changes. It tags the event with this screen's id and sets the
     * bookmarked flag as shown.
     */
    private fun postCardUpdated(card: Card?) {
        EventBus.getDefault()
            .post(UpdateCardEvent().also { it.card = card
                it.bookmarked = true
                it.cardId = "vilt_detail_screen" })
    }

    /**
     * The common way this screen broadcasts a card change. The tag "vilt_detail_screen" is set as
     * cardId and the state says what changed; a null state means a plain refresh.
     */
    private fun postCardUpdateEvent(
        card: Card?,
        state: UpdateCardEvent.CardUpdateState?
    ) {
        EventBus.getDefault()
            .post(UpdateCardEvent().also {
                it.card = card
                it.cardId = "vilt_detail_screen"
                it.updateState = state })
    }

    /**
     * Broadcasts a completion change inside a pathway or journey, together with the completion
     * lists returned by the server.
     */
    private fun postSubCardUpdate(
        card: Card?, markAsComplete: MarkAsComplete?,
        updateState: UpdateCardEvent.CardUpdateState?
    ) {
        EventBus.getDefault().post(UpdateCardEvent().also {
            it.card = card
            it.pathwayCompletions = markAsComplete?.pathwayCompletion
            it.journeyCompletion = markAsComplete?.journeyCompletion
            // The userId field carries the containing consumption card's id, which is null outside
            // a pathway.
            it.userId = consumptionCard?.id
            it.cardId = "vilt_detail_screen"
            it.updateState = updateState })
    }

    /**
     * Chooses which overlay covers the content, in this order: not authorized, purchase required,
     * pathway rules, then no overlay. It does nothing while card is null. It runs from
     * onCreateView, when the page becomes visible and after a forced reload.
     */
    private fun updateRegistrationUi() {
        card?.let { card ->
            if (fromPathway && CardDetailUtil.isCurrentCardInConsumption(context, cardIndex) || standalone) {
                // Kotlin binds && before ||, so the view status is sent either when this is the
                // current pathway card or when the fragment is standalone. onDeleteRequested sends
                // it at most once per load.
                onDeleteRequested()
            }

            // A not-authorized card shows the message overlay and turns off pull-to-refresh. This
            // check comes first, so it wins over purchase and lock states.
            if (CardDetailUtil.isNotAuthorizedCard(
                    getContext(), card, consumptionCard, fromPathway
                )
            ) {
                privateOrLockContainer.visibility = View.VISIBLE
                lockContainerV2.visibility = View.GONE
                privateOrLockMessageTV.text = notAuthorizedCardMessage
                mSwipeRefreshLayout.isEnabled = false
                buyNowUIContainer.visibility = View.GONE
            } else if (PresentationUtility.requiresPurchase(card, organization, user)) {
                // For paid content, no overlay is shown. Instead the button is restyled to the
                // buy-to-register state.
                privateOrLockContainer.visibility = View.GONE
                lockContainerV2.visibility = View.GONE
                buyNowUIContainer.visibility = View.GONE
                updateRegistrationButton(this.card)
            } else if (fromPathway) {
                // In a pathway, a card that canShowCard reports as showable is covered by the lock
                // container. Its empty click listener stops touches from reaching the content
                // underneath.
                buyNowUIContainer.visibility = View.GONE
                if (CardDetailUtil.canShowCard(context, card, cardIndex, user)) {
                    lockContainerV2.visibility = View.VISIBLE
                    privateOrLockContainer.visibility = View.GONE
                    // Swallow clicks on the lock overlay
                    lockContainerV2.setOnClickListener { }
                    mSwipeRefreshLayout.isEnabled = false

                } else if (context is JourneyConsumptionV2Activity) {
                    (context as JourneyConsumptionV2Activity)
                        .updateWeeklyOrProgressiveView(
                            privateOrLockContainer,
                            card,
                            object : WeeklyAndProgressViewCallBack {
                                // The journey host calls this after deciding whether its weekly or
                                // progressive view is visible. The fragment acts only when that
                                // view is hidden. It then shows the locked message if the card is
                                // still showable, and otherwise reveals the content and offers
                                // rating.
                                override fun onWeeklyOrProgressiveViewVisibilityChanged(
                                    isWeeklyOrProgressiveViewVisible: Boolean
                                ) {
                                    if (!isWeeklyOrProgressiveViewVisible) {
                                        if (CardDetailUtil.canShowCard(
                                                context,
                                                card,
                                                cardIndex,
                                                user
                                            )
                                        ) {
                                            privateOrLockContainer.visibility = View.VISIBLE
                                            lockContainerV2.visibility = View.GONE
                                            privateOrLockMessageTV.text =
                                                lockedContentMessage
                                            mSwipeRefreshLayout.setEnabled(false)
                                        } else {
                                            privateOrLockContainer.visibility = View.GONE
                                            lockContainerV2.visibility = View.GONE
                                            buyNowUIContainer.visibility = View.GONE
                                            showContentRating()
                                            mSwipeRefreshLayout.setEnabled(true)
                                        }
                                    }
                                }
                            },
                            privateOrLockMessageTV,
                            privateOrLockMessageSubTitleTV,
                            mSwipeRefreshLayout
                        )
                } else {
                    // Pathway host that is not a journey and where the card is not lock-covered:
                    // clear every overlay, offer rating and allow refresh.
                    privateOrLockContainer.visibility = View.GONE
                    lockContainerV2.visibility = View.GONE
                    buyNowUIContainer.visibility = View.GONE
                    showContentRating()
                    mSwipeRefreshLayout.isEnabled = true

                }

            } else {
                // Outside a pathway, when no earlier branch applied, all overlays are hidden.
                // Pull-to-refresh is not changed here.
                privateOrLockContainer.visibility = View.GONE
                lockContainerV2.visibility = View.GONE
                buyNowUIContainer.visibility = View.GONE
            }
        }
    }
    private fun updateRatingCard() {
        val card = this.card
        if (card != null) {
            ratingFragment?.bindCard(card)
        }
    }

    /**
     * Picks the first status that applies: limit reached, then the maximum allowed when the limit
     * is positive, then "closes on" while the last registration date is today or later, then "date
     * has passed" when a last registration date can be parsed. Example: with a limit of 0 and a
     * last date of tomorrow, the label reads the closes-on text, a space and the formatted date.
     * If no case applies, the label is hidden.
     */
    private fun updateLimitLabel(card: Card) {
        var cardRegisterStatus = ""
        if (CardTypeUtil.isRegistrationLimitReached(card)) {
            cardRegisterStatus = mStringMaxLimitReached
        } else if (card.trainingDetails?.registrationLimit.isPositive()) {
            // Example: a registrationLimit of 25 is passed as the single format argument of
            // mMaximumUserAllowed.
            cardRegisterStatus = String.format(
                mMaximumUserAllowed, card.trainingDetails?.registrationLimit
            )
        } else if (DateTimeUtil.isDateTodayOrLater(
                this.card?.trainingDetails?.lastRegistrationDate
            )
        ) {
            cardRegisterStatus = (mRegistrationClosesOn
                    + " "
                    + DateTimeUtil.formatDisplayDateCommaUtc(
                this.card?.trainingDetails?.lastRegistrationDate, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
            ))
        } else if (CardTypeUtil.hasParsableLastRegistrationDate(card)) {
            cardRegisterStatus = mStringDateHasPassed
        }
        // No branch set a status, so the label is hidden rather than shown empty.
        if (cardRegisterStatus.equals("", ignoreCase = true)) {
            mTvLimetCompleted.visibility = View.GONE
        } else {
            mTvLimetCompleted.text = cardRegisterStatus
            mTvLimetCompleted.visibility = View.VISIBLE
        }
    }

    /**
     * Binds everything that depends on trainingDetails. Nothing happens when it is null. The date
     * and time lines appear only when both start and end dates are non-empty, and both are parsed
     * with the UTC ISO pattern.
     */
    private fun bindTrainingDetails(card: Card) {
        val training = card.trainingDetails
        if (training != null) {
            if (training.startDate.isNotEmptyString() && training.endDate.isNotEmptyString()) {
                mDateTimeContainer.visibility = View.VISIBLE
                mDateTv.text = String.format(
                    mDateTimeBinderFormat, DateTimeUtil.formatDisplayDateCommaUtc(
                        training.startDate, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
                    ), DateTimeUtil.formatDisplayDateCommaUtc(
                        training.endDate, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
                    )
                )
                // The time line puts the short time-zone name after the end time only, for example
                // "<start> - <end> <zone>" depending on the format pattern.
                mTimeTv.text = String.format(
                    mDateTimeBinderFormat, DateTimeUtil.formatTime12h(
                        training.startDate, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
                    ), DateTimeUtil.formatTime12h(
                        training.endDate,
                        "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
                    ) + " " + DateTimeUtil.timeZoneShortName()
                )
            } else {
                mDateTimeContainer.visibility = View.GONE
            }

            // Restyle the button first, then compute clickability once. The click listener
            // captures that value, and it is refreshed only when this method runs again.
            updateRegistrationButton(card)
            val isButtonActionClickable = updateEnabledState()
            // The click action follows the same priority as the styling: purchase flow first, then
            // the unregister confirmation for an approved registration, then a plain register
            // request.
            mVILTRegisterBtn.setOnClickListener {
                if (PresentationUtility.requiresPurchase(this.card, organization, user)
                ) {
                    // Starts the paid-content flow. The success callback is empty, so nothing on
                    // this screen changes when payment succeeds.
                    AdapterItemCommonMethod.handleSubCardUIPaidContent(
                        getContext(), null, card, organization,
                        object : PathwaySubCardPaymentSuccessCallback {
                            override fun onPaymentSuccess(card: Card?) {
                            }
                        },
                        user
                    )
                } else if (CardTypeUtil.isRegistrationApproved(card)) {
                    // Approved registrations are cancelled only after the user confirms. The
                    // progress container is shown before the presenter call, and
                    // showRegistrationResult restores the button.
                    DialogBuilderUtil.showUnregisterUserDialog(
                        context, mUnRegisterLabel, mCancelRegistrationMsg, mYesLabel, mNoLabel,
                        themeColor
                    ) { _, _ ->
                        showRegistrationContainer()
                        mVILTDetailV2Presenter.registerForVILT(
                            training.id,
                            EdDataConstant.UNREGISTER
                        )
                    }
                } else if (training.id > 0 && isButtonActionClickable) {
                    // A register request is sent only for a positive training id while no
                    // registration state blocks it, as decided by updateEnabledState.
                    showRegistrationContainer()
                    mVILTDetailV2Presenter.registerForVILT(
                        training.id,
                        EdDataConstant.REGISTER
                    )
                }
            }
        }
    }

    /**
     * The author row is shown only inside a pathway. CardDetailUtil fills it, and the callback
     * supplies the author click handler and the own-profile navigation.
     */
    private fun setupToolbar() {
        if (fromPathway) {
            authorViewContainer.visibility = View.VISIBLE
            CardDetailUtil.bindCardAuthor(context,
                card, organization, user, ivAuthorImage, groupDrawableIconContainer,
                tvAuthorName, tvAuthorJobTitle, ivSuspendedIcon, ivDrawableIcon, tvDrawableIconText,
                object : CardDetailUtil.ToolbarCallback {
                    override fun getAuthorClickListener(
                        context: Context?,
                        author: User
                    ): UserOnClickListener {
                        return UserOnClickListener(context, sessionService, author, user, null)
                    }

                    override fun onProfileClick() {
                        BaseNavigator.openProfileV5(context)
                    }
                }, ivPrivateLockIcon
            )
        } else {
            authorViewContainer.visibility = View.GONE
        }
    }

    /**
     * Rebinds the whole screen from card, including title, images, training details, rating,
     * comments, footer and assignment info. It runs at activity creation, after each load and for
     * each matching UpdateCardEvent, and does nothing while card is null.
     */
    private fun bindCardData() {
        card?.let { card ->
            CardDetailUtil.setCardTitle(
                context, card,
                mTvVILTTitle, user?.organizationId ?: 0
            )
            // The same URL feeds both the plain image and the blurred copy. The blurred copy uses
            // the white button drawable as its placeholder.
            val imageUrl = ImageUtil.getCardProfileImageUrl(card)
            ImageUtil.getInstance().loadImage(activity, imageUrl, mIvVILTImage, false, user)
            ImageUtil.getInstance().loadBlurredImageWithPlaceholder(
                context, imageUrl, mIvVILTBlurImage, user, mDrawableCustomPlaceHolder
            )


            bindTrainingDetails(card)
            updateRatingCard()
            commentFragment?.setCard(card)
            footerFragment?.bindCard(card)
            updateAssignedInfo(card, user, context)
        }

    }

    /**
     * Styles the button and meeting text. The purchase test reads the card field, not cardData.
     * Otherwise the states are checked in this order: author or approved, pending, rejected, limit
     * reached, last-date parsable, open. Example: a pending card gets a grey filled button
     * labelled with the pending-approval text.
     */
    private fun updateRegistrationButton(cardData: Card?) {
        if (PresentationUtility.requiresPurchase(card, organization, user)) {
            mMeetingDetailTv.text = mRegisteredToGetDetailsLabel
            mVILTRegisterBtn.text = mBuyNotToRegisterLabel
            mVILTRegisterBtn.setBackgroundDrawable(
                DrawableUtil.applyThemeTint(mRegistrationButtonFilledBg, themeColor)
            )
            mVILTRegisterBtn.setTextColor(mWhiteColor)
            mTvLimetCompleted.visibility = View.GONE
        } else if (cardData != null) {
            updateEnabledState()
            // Authors and approved registrants see the recording link when one exists, and
            // otherwise the meeting details. The button then shows the green bordered "registered"
            // style.
            if (CardTypeUtil.isAuthor(cardData, user) || CardTypeUtil.isRegistrationApproved(
                    cardData
                )
            ) {
                if (cardData.trainingDetails.recordingDetails.isNotEmptyString()) {
                    mMeetingDetailTv.text = cardData.trainingDetails.recordingDetails
                    mMeetingDetailLabelTv.text = mRecordingUrlText
                } else {
                    mMeetingDetailTv.text = cardData.trainingDetails.meetingDetails
                    mMeetingDetailLabelTv.text = mMeetingDetailText
                }

                mVILTRegisterBtn.text = mRegisteredLabel
                // The corner drawable is one shared instance, so its stroke is set again every
                // time. The registered branch uses green and the rejected branch uses red, which
                // overwrites any earlier colour.
                mVILTRegisterBtn.setBackgroundDrawable(mRegistrationButtonWithCornerBg)
                (mVILTRegisterBtn.background as GradientDrawable).setStroke(
                    mIntTwo, mGreenColor
                )
                mVILTRegisterBtn.setTextColor(mGreenColor)
                updateLimitLabel(cardData)

            } else if (CardTypeUtil.isRegistrationPending(cardData)) {
                // A pending request shows the pending label in both the meeting field and the
                // button, on a grey fill.
                mMeetingDetailTv.text = mPendingApproval
                mVILTRegisterBtn.text = mPendingApproval
                mVILTRegisterBtn.setBackgroundDrawable(
                    DrawableUtil.applyThemeTint(mRegistrationButtonFilledBg, mColorLightGray)
                )
                mVILTRegisterBtn.setTextColor(mWhiteColor)
                updateLimitLabel(cardData)

            } else if (CardTypeUtil.isRegistrationRejected(cardData)) {
                // A rejected request shows the access-denied text and a red bordered button.
                mMeetingDetailTv.text = mAccessDeniedLabel
                mVILTRegisterBtn.text = mDeniedLabel
                mVILTRegisterBtn.setBackgroundDrawable(mRegistrationButtonWithCornerBg)
                (mVILTRegisterBtn.background as GradientDrawable).setStroke(
                    mIntTwo, Color.RED
                )
                mVILTRegisterBtn.setTextColor(mRedColor)
                updateLimitLabel(cardData)

            } else if (CardTypeUtil.isRegistrationLimitReached(cardData)) {
                // Example button text: the register label followed by " (" + max-limit text + ")".
                mMeetingDetailTv.text = mRegisteredToGetDetailsLabel
                mVILTRegisterBtn.text = mRegisterLabel + " (" + mStringMaxLimitReached + ")"
                mVILTRegisterBtn.setBackgroundDrawable(
                    DrawableUtil.applyThemeTint(mRegistrationButtonFilledBg, mColorLightGray)
                )
                mVILTRegisterBtn.setTextColor(mWhiteColor)
                updateLimitLabel(cardData)

            } else if (CardTypeUtil.hasParsableLastRegistrationDate(cardData)) {
                // The label is hidden here, but the following updateLimitLabel call may show it
                // again with the status that applies.
                mMeetingDetailTv.text = mRegisteredToGetDetailsLabel
                mVILTRegisterBtn.text = mStringDateHasPassed
                mVILTRegisterBtn.setBackgroundDrawable(
                    DrawableUtil.applyThemeTint(mRegistrationButtonFilledBg, mColorLightGray)
                )
                mVILTRegisterBtn.setTextColor(mWhiteColor)
                mTvLimetCompleted.visibility = View.GONE
                updateLimitLabel(cardData)

            } else {
                // Open state: the themed filled button with the plain register label.
                mMeetingDetailTv.text = mRegisteredToGetDetailsLabel
                mVILTRegisterBtn.text = mRegisterLabel
                mVILTRegisterBtn.setBackgroundDrawable(
                    DrawableUtil.applyThemeTint(mRegistrationButtonFilledBg, themeColor)
                )
                mVILTRegisterBtn.setTextColor(mWhiteColor)
                mTvLimetCompleted.visibility = View.GONE
                updateLimitLabel(cardData)
            }
        }
    }

    /**
     * Returns true only when no registration state applies yet; the guarding comment says why. It
     * also sets the button's enabled state and hides the button once the training end date has
     * passed. Nothing in this method shows the button again.
     */
    private fun updateEnabledState(): Boolean {
        // Registration is only possible when no registration state applies yet
        val isButtonActionClickable = (!CardTypeUtil.isRegistrationApproved(card)
                && !CardTypeUtil.isRegistrationRejected(card)
                && !CardTypeUtil.isRegistrationPending(card)
                && !CardTypeUtil.isRegistrationLimitReached(card)
                && !CardTypeUtil.hasParsableLastRegistrationDate(getCard()))
        // Example traces. Non-author approved: (false || false) is false, so the button stays
        // enabled and unregistering is possible. Pending: (true && true), so it is disabled.
        // Author with approved registration: disabled. Card with no state: clickable is true, so
        // it is enabled.
        mVILTRegisterBtn.isEnabled = !((!CardTypeUtil.isRegistrationApproved(card)
                || CardTypeUtil.isAuthor(card, user)) && !isButtonActionClickable)
        if (CardTypeUtil.hasEndDateExpired(card)) {
            mVILTRegisterBtn.visibility = View.GONE
        }
        return isButtonActionClickable
    }

    /**
     * Pull-to-refresh forces a reload of the card and its comments. Without a connection it shows
     * the offline snackbar and stops the spinner straight away.
     */
    private fun setupSwipeRefresh() {
        mSwipeRefreshLayout.setColorSchemeColors(themeColor)
        mSwipeRefreshLayout.setOnRefreshListener {
            if (SystemUtil.hasInternetConnection(context)) {
                // Resetting firstLoad lets the view status be sent again after the reload.
                // onDismissAssignmentRequested is called here for its card reload.
                firstLoad = true
                forceRefresh = true
                onDismissAssignmentRequested()
                commentFragment?.reloadComments()
            } else {
                onNoNetwork()
                stopRefreshing()
            }
        }
    }

    /**
     * Swaps the button for the in-progress container while a request is outstanding.
     */
    private fun showRegistrationContainer() {
        mRegistrationBtnContainer.visibility = View.VISIBLE
        mVILTRegisterBtn.visibility = View.GONE
    }

    /**
     * Keeps the local attendee list in step with a successful result. When the list is non-empty,
     * REGISTER appends the new registration without a duplicate check, and UNREGISTER removes the
     * first entry with the same id. When the list is null or empty, a new list holding the
     * returned registration is created for either request type.
     */
    private fun updateRegistrationsList(
        viltRegisterUser: RegisterUserForVILT,
        requestType: String?
    ) {
        if (registrationList.isNotNullOrEmpty()) {

            val registrationId: Int = viltRegisterUser.trainingDetails.registrations.id

            if (EdDataConstant.REGISTER.equals(requestType, ignoreCase = true)) {
                registrationList?.add(viltRegisterUser.trainingDetails.registrations)
            } else if (EdDataConstant.UNREGISTER.equals(requestType, ignoreCase = true)) {
                // if registration list has this user registration then remove it
                var existingRegistrationIndex = -1
                // Example: for a list with ids 4 and 7, unregistering 7 stops at index 1 and
                // removes it, which leaves 4. If no id matches, the index stays -1 and nothing is
                // removed.
                var index = -1
                for (registration in registrationList!!) {
                    index++

                    if (registration.isNotNull() && registration.id == registrationId) {
                        existingRegistrationIndex = index
                        break
                    }
                }

                if (existingRegistrationIndex > -1) {
                    registrationList?.removeAt(existingRegistrationIndex)
                }
            }
        } else {
            registrationList = ArrayList<Registrations>()
            registrationList!!.add(viltRegisterUser.trainingDetails.registrations)
        }
    }

    /**
     * Saves the card's progress through the session service. A missing user gives uid 0, and
     * nothing happens without a session service.
     */
    private fun updateCardIntoCache(card: Card) {
        sessionService?.updateCardProgress(UpdateCardIntoCacheCallback(), card, user?.uid ?: 0)
    }

    /**
     * Forwards the new completion percentage to the host's progress UI. getOrNull keeps a missing
     * entry from throwing.
     */
    private fun notifyCompletionProgress(markAsComplete: MarkAsComplete?) {
        if (context is PathwayConsumptionV2Activity) {
            // A pathway host reads the first completion entry.
            markAsComplete?.pathwayCompletion?.getOrNull(0)?.let { completion ->
                (context as PathwayConsumptionV2Activity).setProgress3(completion.completedPercentage)
            }
        }
        if (context is JourneyConsumptionV2Activity) {
            val activity = context as JourneyConsumptionV2Activity
            // A journey host reads the entry at its selected section index.
            markAsComplete?.pathwayCompletion?.getOrNull(activity.getSelectedSectionIndex())?.let { completion ->
                activity.setSectionProgress(completion.completedPercentage)
            }
        }
    }

    /**
     * Copies only the state onto the card's existing registrations object. If the card has no
     * registrations object, nothing changes.
     */
    private fun updateRegistrationState(registrations: Registrations?) {
        val card = this.card
        if (card != null) {
            if (card.trainingDetails?.registrations.isNotNull()) {
                card.trainingDetails.registrations.state = registrations?.state
            }
        }
    }

    /**
     * Handles a freshly loaded card from the presenter. It keeps the previous startDate, rebinds,
     * caches, broadcasts and reloads attendees. Overlays are recomputed only on a forced refresh.
     * Whatever the outcome, it stops refreshing and gives onDeleteRequested a chance to send the
     * view status.
     */
    override fun onCardLoaded(card: Card?) {
        if (card != null) {

            // The loaded card's startDate is replaced by the one held before. If no card was held,
            // it becomes null.
            card.startDate = this.card?.startDate
            this.card = card
            bindCardData()
            updateCardIntoCache(card)
            postCardUpdateEvent(card, null)
            loadRegistrations()
            if (forceRefresh) {
                updateRegistrationUi()
            }
        }

        // Cleared after the branch so that a later non-forced load does not recompute overlays.
        forceRefresh = false
        stopRefreshing()
        onDeleteRequested()
    }

    /**
     * Forwards to the presenter's unPromoteCard when a presenter is present.
     */
    override fun onCardUpdated2(card: Card?) {
        if (hasPresenter()) {
            mVILTDetailV2Presenter.unPromoteCard(card)
        }
    }

    override fun showMessage(errorMessage: String?) = displayMessage(errorMessage)

    /**
     * Shows the generic error message, the same as showEmptyState.
     */
    override fun hideLoading() = displayMessage(somethingWentWrongMessage)

    override fun showEmptyState() = displayMessage(somethingWentWrongMessage)

    /**
     * On success the server's list replaces the local one. A false status or missing data shows
     * the generic error and leaves the list unchanged.
     */
    override fun showAttendees(
        status: Boolean,
        attendeesData: AttendeesData?
    ) {
        if (status && attendeesData.isNotNull()) {
            registrationList = attendeesData?.registrations
        } else {
            displayMessage(somethingWentWrongMessage)
        }
    }

    /**
     * Handles a register or unregister result. It always restores the button first. On success it
     * updates meeting details, count, state, attendee list, broadcast, styling and rating, and
     * then shows a message chosen by registration type. A failure shows only the generic error.
     */
    override fun showRegistrationResult(
        status: Boolean, registerUserForVILT: RegisterUserForVILT?,
        requestType: String?
    ) {
        card?.let { card ->
            showRegisterButton()
            if (status) {
                if (registerUserForVILT != null) {
                    val trainingDetails = registerUserForVILT.trainingDetails
                    if (trainingDetails != null) {
                        // The count changes only when both the response and the local card have
                        // registration details.
                        if (trainingDetails.registrations.isNotNull() && card.trainingDetails.isNotNull()) {

                            card.trainingDetails.meetingDetails = trainingDetails.meetingDetails
                            if (EdDataConstant.REGISTER.equals(
                                    requestType, ignoreCase = true
                                )
                            ) {
                                // A register whose returned state is "Pending" (case-insensitive)
                                // leaves the count as it is. Example: a count of 12 becomes 13
                                // after an approved register and stays 12 for a pending one.
                                if (!"Pending".equals(
                                        trainingDetails.registrations.state, ignoreCase = true
                                    )
                                ) {
                                    card.trainingDetails.registrationsCount =
                                        card.trainingDetails.registrationsCount + 1
                                }
                            } else {
                                // Any request type other than REGISTER is treated as an unregister
                                // and lowers the count by one. Example: 12 becomes 11.
                                card.trainingDetails.registrationsCount =
                                    card.trainingDetails.registrationsCount - 1
                            }
                        }
                        updateRegistrationState(trainingDetails.registrations)
                        updateRegistrationsList(registerUserForVILT, requestType)
                        postCardUpdate(card, null)
                        updateRegistrationButton(card)
                        ratingFragment?.updateTrainingRegistrations(card)
                    }
                }

                if (card.trainingDetails.isNotNull()) {
                    // For "open" registration, the success message matches the request type. For
                    // other types, only a register shows the pending-approval message, and an
                    // unregister shows none.
                    if ("open".equals(card.trainingDetails.registrationType, ignoreCase = true)) {
                        displayMessage(if (EdDataConstant.REGISTER.equals(
                                requestType,
                                ignoreCase = true
                            )
                        ) mRegistrationSuccessToastMessage else mUnRegistrationSuccessToastMessage)
                    } else if (EdDataConstant.REGISTER.equals(
                            requestType, ignoreCase = true
                        )
                    ) {
                        displayMessage(mPendingApprovalToastMessage)
                    }
                }
            } else {
                displayMessage(somethingWentWrongMessage)
            }
        }
    }

    /**
     * Shows the error only when the page is visible, so pages off screen stay silent. It still
     * stops the spinner and runs the one-time view-status step.
     */
    override fun onCardLoadError() {
        if (userVisible) {
            displayMessage(somethingWentWrongMessage)
        }

        stopRefreshing()
        onDeleteRequested()
    }

    /**
     * Asks the presenter to mark the card started. This happens only on the user assignment
     * screen, while the card is neither started nor completed, and when a presenter exists.
     */
    override fun onPromoteRequested() {
        card?.let { card ->
            if (EdPresentationConstant.ScreenType.USER_ASSIGNMENT == screenName
                && Assignment.TYPE_STARTED != card.completionState
                && Assignment.TYPE_COMPLETED != card.completionState
                && hasPresenter()
            ) {
                mVILTDetailV2Presenter.markCardStarted(card.id)
            }
        }
    }

    /**
     * Sends the card view status and the CleverTap view event once. firstLoad is cleared first, so
     * repeated calls do nothing until swipe refresh sets it true again.
     */
    override fun onDeleteRequested() {
        if (firstLoad && hasPresenter()) {
            firstLoad = false
            mVILTDetailV2Presenter.updateCardViewStatus(card?.id, "Card")
            CleverTapUtil.trackCardViewed(this.card)
        }
    }

    /**
     * Marks the local card completed, shares it with the host and caches it. Without pathway or
     * journey completion data it posts a card-complete event. Otherwise it posts a sub-card event
     * and updates the host's progress.
     */
    override fun onRemoteMarkAsComplete(markAsComplete: MarkAsComplete?) {
        val card = this.card
        if (card != null) {
            card.completionState = Assignment.TYPE_COMPLETED
        }
        if (card != null) {
            commonParamListener?.setCurrentCard(card)
            updateCardIntoCache(card)
            if (markAsComplete?.pathwayCompletion == null && markAsComplete?.journeyCompletion == null) {
                postCardUpdateEvent(
                    card, UpdateCardEvent.CardUpdateState.CARD_COMPLETE_EVENT
                )
            } else {
                postSubCardUpdate(
                    card,
                    markAsComplete,
                    UpdateCardEvent.CardUpdateState.SUB_CARD_COMPLETE_EVENT
                )
                notifyCompletionProgress(markAsComplete)
            }
        }
    }

    /**
     * Reloads the card through the presenter, using the forceRefresh value and the user id. Inside
     * a pathway, a card whose message equals the not-authorized text (case-insensitive) is not
     * reloaded.
     */
    override fun onDismissAssignmentRequested() {
        card?.let { card ->
            if (hasPresenter()
                && (!fromPathway || !"You are not authorized to access this card"
                    .equals(card.message, ignoreCase = true))
            ) {
                mVILTDetailV2Presenter.loadCard(card.id, forceRefresh, user?.uid ?: 0)
            }
        }
    }

    /**
     * Asks the user to confirm. Only the positive button passes the card to the rating fragment's
     * requestCardData, and either button dismisses the dialog.
     */
    override fun showPaidContentState(card: Card?) {
        val listener = DialogInterface.OnClickListener { dialogInterface, i ->
            dialogInterface.dismiss()
            if (i == DialogInterface.BUTTON_POSITIVE) {
                ratingFragment?.requestCardData(card)
            }
        }

        DialogBuilderUtil.showAlertDialog(
            context, pleaseNoteStr, markAsIncompleteMessageStr,
            confirmStr, cancelLabel, listener, null, true, 0
        )
    }

    /**
     * Forwards the card to the presenter's promoteCard when a presenter exists.
     */
    override fun showLockedContentState(card: Card?) {
        if (hasPresenter()) {
            mVILTDetailV2Presenter.promoteCard(card)
        }
    }

    /**
     * Takes the card carrying the new comment count, updates the footer and cache, and broadcasts
     * it.
     */
    override fun onCommentCountChanged(card: Card?) {
        if (card != null) {
            this.card = card
            footerFragment?.setCard(card)
            updateCardIntoCache(card)
            postCardUpdated(card)
        }
    }

    /**
     * Calls the presenter's deleteCard with the card id, the user id (0 without a user) and false.
     */
    override fun showPrivateCardState(card: Card?) {
        if (hasPresenter() && card != null) {
            mVILTDetailV2Presenter.deleteCard(card.id, user?.uid ?: 0, false)
        }
    }

    /**
     * Calls the presenter's dismissAssignment for the card and the current user id.
     */
    override fun showNotAuthorizedState(card: Card?) {
        if (hasPresenter()) {
            mVILTDetailV2Presenter.dismissAssignment(card, user?.uid ?: 0)
        }
    }

    /**
     * Adopts the updated card, caches it and broadcasts a plain update.
     */
    override fun onCardUpdated(card: Card?) {
        if (card != null) {
            this.card = card
            updateCardIntoCache(card)
            postCardUpdateEvent(card, null)
        }
    }

    /**
     * Sets the local state back to initialized and broadcasts a plain update. With no completion
     * data it broadcasts one more plain update, plus the pathway-incomplete event when fromPathway
     * is true. Otherwise it posts a sub-card-incomplete event and updates host progress.
     */
    override fun onMarkAsComplete(markAsComplete: MarkAsComplete?) {
        val card = this.card
        if (card != null) {
            card.completionState = Assignment.TYPE_INITIALIZED
        }
        if (card != null) {
            commonParamListener?.setCurrentCard(card)
            updateCardIntoCache(card)
            postCardUpdateEvent(card, null)
            if (markAsComplete?.pathwayCompletion == null && markAsComplete?.journeyCompletion == null) {
                postCardUpdateEvent(card, null)
                if (fromPathway) {
                    postMarkAsIncomplete()
                }
            } else {
                postSubCardUpdate(
                    card,
                    markAsComplete,
                    UpdateCardEvent.CardUpdateState.SUB_CARD_INCOMPLETE_EVENT
                )
                notifyCompletionProgress(markAsComplete)
            }
        }
    }

    override fun getUser(): User? {
        return user
    }

    override fun getOrganization(): Organization? {
        return organization
    }

    override fun getSessionManager(): SessionManagerService? {
        return sessionService
    }

    /**
     * Adopts the card and passes it and the new comment to the comment list.
     */
    override fun onCommentPosted(card: Card?, comment: Comment?) {
        if (card != null) {
            this.card = card
            commentFragment?.onCardChanged(card, comment)
        }
    }

    /**
     * The server accepted the view, so the local count goes up by one and the rating header, cache
     * and host are updated. Example: a viewsCount of 41 is shown as 42.
     */
    override fun onCardViewStatusUpdated() {
        card?.let { card ->
            firstLoad = false
            card.viewsCount = card.viewsCount + 1
            updateCardIntoCache(card)
            ratingFragment?.bindCardDetailInfo(card)
            commonParamListener?.setCurrentCard(card)
        }
    }

    /**
     * Anchors the offline snackbar above the footer fragment when one exists, and otherwise uses 0
     * as the anchor id.
     */
    override fun onNoNetwork() {
        SnackBarUtil.showNoInternetSnackBarWithAnchor(
            mCoordinatorLayout, context, user?.organizationId ?: 0,
            footerFragment?.id ?: 0
        )
    }

    /**
     * Confirms the dismissal, broadcasts it and asks the host to refresh its view.
     */
    override fun onAssignmentDismissed(card: Card?) {
        if (card != null) {
            displayMessage(dismissAssignmentSuccessMessage)
            postCardUpdateEvent(card, UpdateCardEvent.CardUpdateState.DISMISS_ASSIGNMENT)
            commonParamListener?.refreshView()
        }
    }

    /**
     * Broadcasts the delete only when a card is held. The success message and host refresh happen
     * either way.
     */
    override fun onCardDeleted() {
        val card = this.card
        if (card != null) {
            postCardUpdateEvent(card, UpdateCardEvent.CardUpdateState.DELETE_EVENT)
        }

        displayMessage(deleteSuccessMessage)
        commonParamListener?.refreshView()
    }

    /**
     * Stores the new official flag, broadcasts PROMOTE or UN_PROMOTE to match, and shows the
     * matching message.
     */
    override fun onPromoteStatusChanged(card: Card?, isOfficial: Boolean) {
        if (card != null) {
            card.isOfficial = isOfficial
            postCardUpdateEvent(
                card,
                if (isOfficial) UpdateCardEvent.CardUpdateState.PROMOTE else UpdateCardEvent.CardUpdateState.UN_PROMOTE
            )
            displayMessage(if (isOfficial) cardSuccessfullyPromoted else cardSuccessfullyUnPromoted)
        }
    }

    /**
     * Updates and broadcasts only when the started id matches the card on screen.
     */
    override fun onCardStarted(cardId: String?) {
        card?.let { card ->
            if (card.id == cardId) {
                card.completionState = Assignment.TYPE_STARTED
                commonParamListener?.setCurrentCard(card)
                postCardUpdateEvent(card, UpdateCardEvent.CardUpdateState.CARD_STARTED_EVENT)
            }
        }
        // Clears any forced refresh and stops the spinner whether or not the id matched.
        forceRefresh = false
        stopRefreshing()
    }

    /**
     * The host type decides which component injects this fragment. Consumption hosts also receive
     * the listener for this card. After that, the presenter is attached if present, data is bound,
     * the view status may be sent, and outside a pathway the card is reloaded with forceRefresh
     * set.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)


        if (context is VILTDetailV2Activity) {
            val component: VILTDetailV2Component? = getComponent(VILTDetailV2Component::class.java)
            component?.inject(this)
        } else if (context is PathwayConsumptionV2Activity) {
            // Pathway and journey hosts share one component type but register the listener through
            // different methods.
            val component: PathwayJourneyConsumptionV2Component? =
                getComponent(PathwayJourneyConsumptionV2Component::class.java)
            component?.injectVILTDetailV2Fragment(this)
            (context as PathwayConsumptionV2Activity).registerListener(
                consumptionActivityListener,
                card?.id
            )
        } else if (context is JourneyConsumptionV2Activity) {
            val component: PathwayJourneyConsumptionV2Component? =
                getComponent(PathwayJourneyConsumptionV2Component::class.java)
            component?.injectVILTDetailV2Fragment(this)
            (context as JourneyConsumptionV2Activity).registerConsumptionListener(
                consumptionActivityListener,
                card?.id
            )
        }
        // A host that is none of the three activities injects nothing, so the presenter stays
        // uninitialised and is not attached.
        if (hasPresenter()) {
            mVILTDetailV2Presenter.attachView(this)
        }

        // Binding here uses the card passed to newInstance, before any reload finishes.
        loadRegistrations()
        bindCardData()
        setupToolbar()
        // Same precedence as in updateRegistrationUi: (fromPathway && current) || standalone.
        if (fromPathway && CardDetailUtil.isCurrentCardInConsumption(context, cardIndex) || standalone) {
            onDeleteRequested()
        }

        // Standalone pages load fresh data right away, and forceRefresh makes onCardLoaded
        // recompute the overlays.
        if (!fromPathway) {
            forceRefresh = true
            onDismissAssignmentRequested()
        }
    }

    /**
     * Reads the shared session objects from the host. The non-safe cast fails if the host does not
     * implement DetailCardCommonParamListener.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        context = this.activity
        this.commonParamListener =
            activity as DetailCardCommonParamListener
        user = commonParamListener!!.getUser()
        organization = commonParamListener!!.getOrganization()
        sessionService = commonParamListener!!.getSessionManagerService()
        screenName = commonParamListener!!.getCardId()
        // fromPathway is already set here because newInstance assigns it before the fragment is
        // attached.
        if (fromPathway) {
            consumptionCard = commonParamListener!!.getCard()
        }

        // Color.parseColor throws IllegalArgumentException if the stored preference is not a
        // parsable colour string.
        this.themeColor = Color.parseColor(
            PresentationUtility.getOrgPrimaryColorPref(
                context, user?.organizationId ?: 0
            )
        )
    }

    /**
     * The order matters. Views and resources must be bound before the swipe setup uses them. Child
     * fragments must be found before updateRegistrationUi, because it may call into the rating
     * fragment.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mVILTCardView = inflater.inflate(R.layout.fragment_vilt_detail_v2, container, false)
        // The returned Unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(
            this@VILTDetailV2Fragment, mVILTCardView
        )
        setupSwipeRefresh()
        initChildFragments()
        updateRegistrationUi()
        return mVILTCardView

    }

    /**
     * Releases what the view created, in this order: presenter subscriptions, the bus registration
     * from onStart, then the ButterKnife bindings.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        if (hasPresenter()) {
            mVILTDetailV2Presenter.unsubscribeAll()
        }
        // The isInitialized check keeps a fragment that was never injected from touching an unset
        // lateinit bus.
        if (::mEventBus.isInitialized && mEventBus.isRegistered(this)) {
            mEventBus.unregister(this)
        }
        unbinder?.unbind()
    }

    /**
     * Receives card updates on the main thread through EventBus's onEventMainThread naming. Only
     * an event for the same card id replaces the local card, updates the host and cache, and
     * rebinds the screen.
     */
    fun onEventMainThread(event: UpdateCardEvent): Unit {
        val eventCard = event.card
        if (eventCard != null && eventCard.id == card?.id) {
            this.card = eventCard
            commonParamListener?.setCurrentCard(eventCard)
            updateCardIntoCache(eventCard)
            bindCardData()
        }
    }

    /**
     * Bound by ButterKnife to the image container. It opens the card image full screen with the
     * title and author, or shows the generic error when there is no image URL.
     */
    @OnClick(R.id.linearLayout_cardDetailV2_instructorImageContainer)
    fun onImageContainerClick() {
        val imageUrl = ImageUtil.getCardProfileImageUrl(card)
        if (imageUrl != null) {
            ImageUtil.getInstance().openProfilePicture(
                context, imageUrl, card?.title, card?.author, false, false
            )
        } else {
            displayMessage(somethingWentWrongMessage)
        }
    }

    /**
     * onStart can run many times while the view lives, and unregistering happens only in
     * onDestroyView. The isRegistered check prevents double registration. The second argument is
     * the subscriber priority.
     */
    override fun onStart() {
        super.onStart()
        if (!mEventBus.isRegistered(this)) {
            mEventBus.register(this, 10)
        }
    }

    /**
     * Any event that carries registrations forces a reload of this card, whichever training the
     * event concerns.
     */
    fun onEventMainThread(event: UpdateVILTRegistrationStatusEvent): Unit {
        if (event.registrations != null) {
            val card = this.card
            if (card != null && hasPresenter()) {
                mVILTDetailV2Presenter.loadCard(card.id, true, user?.uid ?: 0)
            }
        }
    }

    /**
     * When the page becomes visible after its view exists and it is resumed, the overlays are
     * recomputed for the current state.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        this.userVisible = isVisibleToUser
        if (isVisibleToUser && hasRootView() && isResumed) {
            updateRegistrationUi()
        }
    }

    companion object {
        /**
         * Stores the arguments directly in fields instead of a Bundle. standalone is always the
         * opposite of isFromPathwayConsumption.
         */
        fun newInstance(
            card: Card?,
            isFromPathwayConsumption: Boolean,
            cardIndexPosition: Int
        ): VILTDetailV2Fragment {
            val instance = VILTDetailV2Fragment()
            instance.card = card
            instance.fromPathway = isFromPathwayConsumption
            instance.standalone = !isFromPathwayConsumption
            instance.cardIndex = cardIndexPosition

            return instance
        }

    }
}
