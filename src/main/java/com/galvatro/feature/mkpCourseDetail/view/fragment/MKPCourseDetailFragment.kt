/*
 * Shows one course card in detail: its banner, title and link, plus two horizontal lists of course
 * events, one for events the user is enrolled in and one for scheduled events that can be filtered
 * by language, location and date order. The fragment is the view of MKPCourseDetailPresenter. It
 * asks the presenter for card and event data, and the presenter answers through the
 * MKPCourseDetailView callbacks such as onCardLoaded, showEventStructure and
 * showEventStructureDetails. The content rating, comment list and footer child fragments are
 * looked up once the view is created and are given the current card in bindCardViews. Card state
 * changes are posted on the default EventBus as UpdateCardEvent or MarkAsIncompletePathwayEvent.
 * The calls run in this order: newInstance sets the card and flags, onCreate reads user,
 * organization and theme colour from the host, onCreateView binds views and builds adapters, and
 * onActivityCreated injects dependencies, attaches the presenter and starts the loads.
 */
package com.galvatro.feature.mkpCourseDetail.view.fragment

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import butterknife.BindColor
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
import com.galvatro.domain.model.InfluxEvent
import com.galvatro.domain.model.InfluxEventAttributes
import com.galvatro.domain.model.MKPCourseEvent
import com.galvatro.domain.model.MKPCourseEventStructure
import com.galvatro.domain.model.MarkAsComplete
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.bigAndMinCardV5.util.AdapterItemCommonMethod
import com.galvatro.feature.card.view.fragment.CardContentRatingContainerFragment
import com.galvatro.feature.card.view.fragment.CardDetailBaseFragment
import com.galvatro.feature.card.view.fragment.CardDetailCommentListFragment
import com.galvatro.feature.card.view.fragment.CardDetailFooterFragment
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager
import com.galvatro.feature.journeyConsumptionV2.JourneyConsumptionV2Activity
import com.galvatro.feature.journeyConsumptionV2.WeeklyAndProgressViewCallBack
import com.galvatro.feature.mkpCourseDetail.MKPCourseDetailView
import com.galvatro.feature.mkpCourseDetail.di.component.MKPCourseDetailComponent
import com.galvatro.feature.mkpCourseDetail.presenter.MKPCourseDetailPresenter
import com.galvatro.feature.mkpCourseDetail.view.activity.MKPCourseDetailActivity
import com.galvatro.feature.mkpCourseDetail.view.adapter.MKPCourseDetailAdapter
import com.galvatro.feature.pathwayConsumptionV2.ConsumptionActivityListener
import com.galvatro.feature.pathwayConsumptionV2.PathwayConsumptionV2Activity
import com.galvatro.feature.pathwayConsumptionV2.PathwayJourneyConsumptionV2Component
import com.galvatro.feature.pathwayDetailV2.listener.DetailCardCommonParamListener
import com.galvatro.feature.user.listener.UserOnClickListener
import com.galvatro.feature.webrisk.middleware.WebRiskMiddleware
import com.galvatro.navigator.BaseNavigator
import com.galvatro.util.BrowserUtility
import com.galvatro.util.CardDetailUtil
import com.galvatro.util.CardTypeUtil
import com.galvatro.util.CleverTapUtil
import com.galvatro.util.DialogBuilderUtil
import com.galvatro.util.DrawableUtil
import com.galvatro.util.OrganizationUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.SnackBarUtil
import com.galvatro.util.SystemUtil
import com.galvatro.util.kotlinExtensions.isNotEmptyString
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.util.kotlinExtensions.isNotNullOrEmpty
import com.galvatro.util.kotlinExtensions.hide
import com.galvatro.util.kotlinExtensions.show
import com.google.android.material.card.MaterialCardView

import de.greenrobot.event.EventBus

import java.util.Locale

import javax.inject.Inject

import timber.log.Timber

class MKPCourseDetailFragment : CardDetailBaseFragment(),
    MKPCourseDetailView,
    CardContentRatingContainerFragment.CardContentRatingContainerFragmentListener,
    CardDetailCommentListFragment.CardDetailCommentListFragmentListener,
    CardDetailFooterFragment.CardFooterFragmentListener {

    /**
     * Looked up in initializeChildFragments and stays null until that lookup succeeds; the
     * consumption listener and maybeShowContentRating ask it to request mark-as-complete.
     */
    internal var contentRatingFragment: CardContentRatingContainerFragment? = null
    private var commentListFragment: CardDetailCommentListFragment? = null
    private var footerFragment: CardDetailFooterFragment? = null
    private var commonParamListener: DetailCardCommonParamListener? = null
    /**
     * Mirrors the last value passed to setUserVisibleHint; refreshCard shows its error message
     * only while this is true.
     */
    private var isVisibleToUser = false


    /**
     * Set to the host activity in onCreate; its runtime type picks the DI component, the
     * consumption listener registration and how completion progress is reported.
     */
    private var hostContext: Context? = null
    private var user: User? = null
    private var organization: Organization? = null
    /**
     * Card shown by this screen; newInstance sets it first and presenter callbacks such as
     * onCardLoaded, onCardUpdated and onCommentPosted replace it.
     */
    private var mCourseCard: Card? = null
    /**
     * Parent card of the consumption flow; onCreate reads it only when isFromPathway is set, so it
     * stays null on the standalone screen.
     */
    private var sourceCard: Card? = null
    private var screenType: String? = null
    private var sessionManager: SessionManagerService? = null
    /**
     * True while a pull-to-refresh load is running; onCardLoaded then re-runs updateCardActions,
     * and the flag is passed to presenter.loadCard.
     */
    private var isRefreshing = false
    /**
     * Organization primary colour parsed in onCreate; it stays 0 until then and tints loaders, the
     * refresh spinner and both adapters.
     */
    private var themeColor = 0
    private var isFromPathway = false
    /**
     * Always the opposite of isFromPathway, since newInstance sets both from the same argument.
     */
    private var isStandalone = false

    @BindView(R.id.coordinatorLayout_mkpCourseDetail)
    lateinit var mCoordinatorLayout: CoordinatorLayout

    @BindDrawable(R.drawable.ic_filter_groups)
    lateinit var mFilterDrawable: Drawable

    @BindView(R.id.swipeRefreshLayout_mkpCourseDetail)
    lateinit var mSwipeRefreshLayout: SwipeRefreshLayout

    @BindView(R.id.appCompatImageView_mkpCourseDetail_articleImage)
    lateinit var mIvArticleImage: AppCompatImageView

    @BindView(R.id.appCompatImageView_mkpCourseDetail_articleBlurImage)
    lateinit var mIvArticleBlurImage: AppCompatImageView

    @BindView(R.id.appCompatTextView_mkpCourseDetail_title)
    lateinit var mTvCourseTitle: AppCompatTextView

    @BindView(R.id.materialCardView_mkpCourseDetail_viewContainer)
    lateinit var mCourseViewContainer: MaterialCardView

    @BindView(R.id.materialCardView_mkpCourseDetail_linkTitleTextView)
    lateinit var mTvLinkTitle: AppCompatTextView

    @BindView(R.id.materialCardView_mkpCourseDetail_linkDescriptionTextView)
    lateinit var mTvLinkDescription: AppCompatTextView

    @BindView(R.id.tv_mkpCourseDetail_enrolledCourseEventsTitle)
    lateinit var mTvEnrolledCourseEventsTitle: AppCompatTextView

    @BindView(R.id.tv_mkpCourseDetail_scheduleCourseEventsTitle)
    lateinit var mTvScheduleCourseEventsTitle: AppCompatTextView

    @BindView(R.id.tv_mkpCourseDetail_noCourseEventText)
    lateinit var mTvNoCourseEventText: AppCompatTextView

    @BindView(R.id.rv_mkpCourseDetail_enrolledCourseEvents)
    lateinit var mRvEnrolledCourseEvents: RecyclerView

    @BindView(R.id.rv_mkpCourseDetail_scheduleCourseEvents)
    lateinit var mRvScheduleCourseEvents: RecyclerView

    @BindView(R.id.pb_mkpCourseDetail_scheduleCourseLoader)
    lateinit var mPbScheduleCourseLoader: ProgressBar

    @BindView(R.id.pb_mkpCourseDetail_enrolledCourseLoader)
    lateinit var mPbEnrolledCourseLoader: ProgressBar

    @BindView(R.id.iv_mkpCourseDetail_scheduleFilter)
    lateinit var mIvScheduleCourseFilter: AppCompatImageView


    @BindView(R.id.cl_mkpCourseDetail_overlyContainer)
    lateinit var mClOverlayContainer: ConstraintLayout

    @BindView(R.id.pb_mkpCourseDetail_overlayLoader)
    lateinit var mPbOverlayLoader: ProgressBar

    @BindView(R.id.mcv_mkpCourseDetail_noCourseEventsContainer)
    lateinit var mMCVNoCourseEventsContainer: MaterialCardView

    @BindString(R.string.no_course_events_message)
    lateinit var mNoCourseEventMessage: String

    @BindString(R.string.no_course_events_matched_with_filter_message)
    lateinit var mNoCourseEventMatchedMessage: String

    @BindString(R.string.card_payment_dialog_message)
    lateinit var mCardPaymentMessage: String

    @BindString(R.string.card_payment_dialog_title)
    lateinit var mCardPaymentTitle: String

    @BindString(R.string.dismiss)
    lateinit var mDismissLabel: String

    @BindString(R.string.ok)
    lateinit var mOK: String

    @BindString(R.string.success_label)
    lateinit var mSuccessLabel: String

    @BindString(R.string.failure_label)
    lateinit var mFailureLabel: String

    @BindString(R.string.branch_io_link_domain)
    lateinit var mBranchIoLinkDomain: String

    /**
     * JvmField exposes a plain field that the ButterKnife binder can assign, because lateinit
     * cannot be used on a primitive Int.
     */
    @JvmField
    @BindColor(R.color.themeDefaultIconColor)
    var mThemeDefaultIconColor: Int = 0


    @Inject
    lateinit var mEventBus: EventBus

    /**
     * Injected in onActivityCreated only when the host is one of the three known activities;
     * isPresenterReady guards most uses.
     */
    @Inject
    lateinit var mMKPCourseDetailPresenter: MKPCourseDetailPresenter

    @Inject
    lateinit var mWebRiskMiddleware: WebRiskMiddleware

    /**
     * Full scheduled-event structure from the last non-empty presenter result;
     * filterScheduledEvents and the filter sheet read it, and it stays null until that first
     * result.
     */
    private var eventStructure: MKPCourseEventStructure? = null

    /**
     * Both adapters share mMKPCourseDetailAdapterListener; which callback fires depends on the
     * structure type each adapter receives ("type_scheduled" or "type_enrollments").
     */
    private var scheduleAdapter: MKPCourseDetailAdapter? = null
    private var enrolledAdapter: MKPCourseDetailAdapter? = null

    private var mCourseCardView: View? = null
    private var unbinder: Unbinder? = null


    /**
     * Host activity cast in onCreate; all course and event links are opened through its openLink.
     */
    private var callbacks: MKPCourseDetailFragmentListener? = null


    /**
     * Lets onDeleteRequested report a card view only once per load: the first report clears it,
     * onCardViewed clears it too, and swipe refresh sets it again.
     */
    private var needsLoad = true
    /**
     * Index of this card in the consumption flow, -1 when none was given; used for consumption
     * checks and as the filestack index in openCardContent.
     */
    private var cardPosition = -1

    /**
     * Current filter choices under the keys language_filter, location_filter and date_filter;
     * filled by initFilterDefaults, replaced after each selection and passed back into the filter
     * sheet so it opens with the last choices.
     */
    private var filters = mutableMapOf<String, String>()


    /**
     * Registered with the pathway or journey host in onActivityCreated, keyed by this card's id,
     * so the host can reach this fragment when consumption finishes or a card is picked.
     */
    private val consumptionActivityListener = object : ConsumptionActivityListener {
        override fun onCompleted() {
            // Opens the card's bottom sheet with the current user, organization and session and a
            // three-dot click listener bound to this fragment.
            showCardBottomSheet(
                hostContext, mCourseCard, screenType,
                user, organization, sessionManager, MKPCourseDetailThreeDotClickListener(this@MKPCourseDetailFragment)
            )
        }

        override fun onCardSelected(card: Card?) {
            // Forwards the picked card to the rating fragment, which owns the mark-as-complete
            // request.
            this@MKPCourseDetailFragment.contentRatingFragment?.requestMarkAsComplete(card)
        }
    }

    /**
     * Handles taps from both event lists: a scheduled event either enrols the user or asks for
     * payment, and an enrolled event opens its course link.
     */
    private val mMKPCourseDetailAdapterListener = object : MKPCourseDetailAdapter.MKPCourseDetailAdapterListener {
        override fun onScheduledEventClick(mkpCourseEvent: MKPCourseEvent?) {
            // Events with no price text are ignored, because the price decides between enrolment
            // and payment.
            if (mkpCourseEvent == null || !isNotNull(mkpCourseEvent.priceText))
                return
            // The match against Card.FREE ignores case, so "free" and "FREE" both go down the
            // enrolment path; any other price text opens the payment dialog.
            if (mkpCourseEvent.priceText!!.equals(Card.FREE, true)) {
                if (isPresenterReady() && mCourseCard?.id != null && mkpCourseEvent.courseEventSku != null) {
                    // The overlay loader covers the screen until showEventDialog or
                    // showSuccessMessage hides it after the presenter answers.
                    mClOverlayContainer.visibility = View.VISIBLE
                    mMKPCourseDetailPresenter.enrollCourseEvent(
                        mCourseCard?.id!!,
                        mkpCourseEvent.courseEventSku!!,
                        mkpCourseEvent
                    )
                }
            } else {
                if (hostContext != null) {
                    AdapterItemCommonMethod.showPaymentDialog(
                        hostContext!!,
                        user?.organizationId ?: 0, true
                    )
                }
            }
        }

        override fun onEnrolledEventClick(mkpCourseEvent: MKPCourseEvent?) {
            mkpCourseEvent?.courseLink?.let { courseLink ->
                mWebRiskMiddleware.dispose()
                mWebRiskMiddleware.checkMalwareLink(
                    hostContext,
                    user?.organizationId ?: 0,
                    courseLink
                ) {
                    // The link opens and the "card_course_event_visited" analytics event is
                    // recorded only when the check result is true.
                    if (it) {
                        callbacks?.openLink(courseLink, null, false)
                        sendInfluxEvent(mkpCourseEvent, "card_course_event_visited")
                    }
                }
            }
        }
    }

    /**
     * Receives the choices made in the filter sheet opened by onScheduleEventFilterOptionClick.
     */
    private val mMKPCourseFilterOptionFragmentListener = object :
        MKPCourseFilterOptionFragment.MKPCourseFilterOptionFragmentListener {
        override fun onFiltersSelected(selectedFilters: Map<String, String>) {
            // Filtering reads selectedFilters directly, so storing it afterwards only affects the
            // next time the sheet opens.
            filterScheduledEvents(selectedFilters)
            filters = selectedFilters.toMutableMap()
        }
    }

    /**
     * Builds a new list by inserting each item at index 0, so [A, B, C] becomes [C, B, A]; the
     * input list is not changed.
     */
    private fun reverseEvents(originalList: List<MKPCourseEvent>): MutableList<MKPCourseEvent> {
        val reversedList: MutableList<MKPCourseEvent> = ArrayList()

        for (item: MKPCourseEvent in originalList) {
            reversedList.add(0, item)
        }
        return reversedList
    }

    /**
     * Hides the whole enrolled section, including its loader, when there is nothing to list or the
     * load failed.
     */
    private fun hideEnrolledCourseEvents() {
        mPbEnrolledCourseLoader.visibility = View.GONE
        mRvEnrolledCourseEvents.visibility = View.GONE
        mTvEnrolledCourseEventsTitle.visibility = View.GONE
    }

    /**
     * Shows the scheduled list with its title and filter icon and hides the empty-state card; used
     * after a non-empty load or filter.
     */
    private fun showScheduleCourseEvents() {
        mRvScheduleCourseEvents.visibility = View.VISIBLE
        mMCVNoCourseEventsContainer.visibility = View.GONE
        mTvScheduleCourseEventsTitle.visibility = View.VISIBLE
        mIvScheduleCourseFilter.visibility = View.VISIBLE
    }

    /**
     * Resolves the three child fragments declared in this fragment's layout and gives the rating
     * fragment the pathway context.
     */
    private fun initializeChildFragments() {
        try {
            // This cast is not a safe cast, so a missing or differently typed rating fragment
            // throws; the catch below then skips the other two lookups, which stay null.
            contentRatingFragment =
                childFragmentManager.findFragmentById(R.id.fragment_mkpCourseDetail_contentRatingContainer) as CardContentRatingContainerFragment
            commentListFragment =
                childFragmentManager.findFragmentById(R.id.fragment_mkpCourseDetail_commentListContainer) as? CardDetailCommentListFragment
            footerFragment =
                childFragmentManager.findFragmentById(R.id.fragment_mkpCourseDetail_bottomFooter) as? CardDetailFooterFragment

            // The rating fragment receives the parent card and the pathway flag, which it needs
            // for completion rules inside a pathway or journey.
            contentRatingFragment?.setPathwayOrJourneyContext(isFromPathway, sourceCard)
        } catch (e: Exception) {
            // Failures are logged only after settings have loaded; either way the screen goes on
            // with whatever fragments were found.
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("Exception caught in initializeChildFragment" + e.message)
        }
    }

    /**
     * Defaults to no language or location restriction and to the list order as received, which
     * filterScheduledEvents treats as ascending.
     */
    private fun initFilterDefaults() {
        filters["language_filter"] = "All"
        filters["location_filter"] = "All"
        filters["date_filter"] = "ascending_order"
    }

    /**
     * True once onCreateView has inflated the layout, so bound views are safe to touch.
     */
    private fun hasRootView(): Boolean {
        return mCourseCardView != null
    }

    /**
     * All four must hold: the organization requires completion for this source card, the card is
     * shown in a pathway, it is not already completed (compared ignoring case), and the feature is
     * not disabled for the card's source.
     */
    private fun isMarkCompleteAllowed(): Boolean {
        val isCompletionEnabled = OrganizationUtil.isCardCompletionRequired(organization, sourceCard)
        return (isCompletionEnabled && isFromPathway && !Assignment.TYPE_COMPLETED.equals(
            mCourseCard?.completionState,
            ignoreCase = true
        ) && !CardTypeUtil.isFeatureDisabledForSource(mCourseCard))
    }

    /**
     * Chooses which overlay covers the card, checked in order: not authorized, purchase required,
     * pathway lock or weekly/progressive gating, and otherwise no overlay. Pull-to-refresh is
     * disabled while the card is locked or not authorized.
     */
    private fun updateCardActions() {
        mCourseCard?.let { card ->
            if ((isFromPathway && CardDetailUtil.isCurrentCardInConsumption(hostContext, cardPosition)) || isStandalone) {
                onDeleteRequested()
            }
            val cardDetailUtil = CardDetailUtil
            // Not-authorized wins over every other state: the private/lock overlay shows the
            // not-authorized message and refresh is turned off.
            if (cardDetailUtil.isNotAuthorizedCard(context, card, sourceCard, isFromPathway)) {
                privateOrLockContainer.visibility = View.VISIBLE
                lockContainerV2.visibility = View.GONE
                buyNowUIContainer.visibility = View.GONE
                privateOrLockMessageTV.text = notAuthorizedCardMessage
                mSwipeRefreshLayout.isEnabled = false
            } else if (PresentationUtility.requiresPurchase(card, organization, user)) {
                privateOrLockContainer.visibility = View.GONE
                lockContainerV2.visibility = View.GONE
                buyNowBtn.background =
                    DrawableUtil.applyThemeTint(drawableButtonBackground, mColorActive)
                AdapterItemCommonMethod.handlePaidContent(
                    hostContext,
                    buyNowUIContainer,
                    paymentRequestProgressBar,
                    buyNowBtn,
                    card,
                    organization,
                    null,
                    null,
                    user
                )
            } else if (isFromPathway) {
                buyNowUIContainer.visibility = View.GONE
                // A true result from canShowCard is handled as the locked state here, showing
                // lockContainerV2 instead of the content.
                if (cardDetailUtil.canShowCard(hostContext, card, cardPosition, user)) {
                    lockContainerV2.visibility = View.VISIBLE
                    privateOrLockContainer.visibility = View.GONE
                    // An empty click listener makes the lock container clickable, so taps stop
                    // there and do not reach the views underneath.
                    lockContainerV2.setOnClickListener { }
                    mSwipeRefreshLayout.isEnabled = false
                } else {
                    // On a journey host the activity decides whether a weekly or progressive gate
                    // covers the card and reports back through the callback.
                    if (hostContext is JourneyConsumptionV2Activity) {
                        (hostContext as JourneyConsumptionV2Activity).updateWeeklyOrProgressiveView(
                            privateOrLockContainer,
                            mCourseCard,
                            object : WeeklyAndProgressViewCallBack {
                                override fun onWeeklyOrProgressiveViewVisibilityChanged(
                                    isWeeklyOrProgressiveViewVisible: Boolean
                                ) {
                                    // When the gate is not shown, canShowCard is checked again:
                                    // true shows the locked message, false unlocks the card and
                                    // may request mark-as-complete.
                                    if (!isWeeklyOrProgressiveViewVisible) {
                                        if (cardDetailUtil
                                                .canShowCard(
                                                    hostContext,
                                                    card,
                                                    cardPosition,
                                                    user
                                                )
                                        ) {
                                            privateOrLockContainer.visibility = View.VISIBLE
                                            lockContainerV2.visibility = View.GONE
                                            privateOrLockMessageTV.text = lockedContentMessage
                                            mSwipeRefreshLayout.isEnabled = false
                                        } else {
                                            maybeShowContentRating()
                                            privateOrLockContainer.visibility = View.GONE
                                            lockContainerV2.visibility = View.GONE
                                            buyNowUIContainer.visibility = View.GONE
                                            mSwipeRefreshLayout.isEnabled = true
                                        }
                                    }
                                }
                            },
                            privateOrLockMessageTV,
                            privateOrLockMessageSubTitleTV,
                            mSwipeRefreshLayout
                        )
                    } else {
                        // On any other pathway host the card is shown unlocked with refresh
                        // enabled, and mark-as-complete may be requested.
                        maybeShowContentRating()
                        privateOrLockContainer.visibility = View.GONE
                        lockContainerV2.visibility = View.GONE
                        buyNowUIContainer.visibility = View.GONE
                        mSwipeRefreshLayout.isEnabled = true
                    }
                }
            } else {
                // Outside a pathway, once authorization and purchase checks pass, all three
                // overlays are hidden.
                buyNowUIContainer.visibility = View.GONE
                privateOrLockContainer.visibility = View.GONE
                lockContainerV2.visibility = View.GONE
            }
        }
    }

    /**
     * The lateinit presenter is set only by injection in onActivityCreated; this check prevents
     * UninitializedPropertyAccessException before that or when no component matched the host.
     */
    fun isPresenterReady(): Boolean {
        return ::mMKPCourseDetailPresenter.isInitialized
    }

    /**
     * Requests getEnrolledCourseEvents for the current card id; nothing is sent when the card is
     * null or the presenter is not injected.
     */
    private fun loadScheduledEvents() {
        if (mCourseCard != null && isPresenterReady())
            mMKPCourseDetailPresenter.getEnrolledCourseEvents(mCourseCard!!.id)
    }

    /**
     * The author row appears only inside a pathway or journey; the author tap opens that user
     * through UserOnClickListener and the profile tap opens the profile screen.
     */
    private fun bindToolbar() {
        if (isFromPathway) {
            authorViewContainer.visibility = View.VISIBLE
            val cardDetailUtil = CardDetailUtil
            cardDetailUtil.bindCardAuthor(
                hostContext, mCourseCard, organization, user, ivAuthorImage,
                groupDrawableIconContainer, tvAuthorName, tvAuthorJobTitle,
                ivSuspendedIcon, ivDrawableIcon, tvDrawableIconText,
                object : CardDetailUtil.ToolbarCallback {
                    override fun getAuthorClickListener(context: Context?, author: User):
                            UserOnClickListener {
                        return UserOnClickListener(
                            context,
                            sessionManager,
                            author,
                            user,
                            null
                        )
                    }

                    override fun onProfileClick() {
                        BaseNavigator.openProfileV5(hostContext)
                    }
                },
                ivPrivateLockIcon
            )
        } else {
            authorViewContainer.visibility = View.GONE
        }
    }

    /**
     * Requests getScheduleCourseEvent for the current card id, with the same null-card and
     * presenter guards as loadScheduledEvents.
     */
    private fun loadEnrolledEvents() {
        if (mCourseCard != null && isPresenterReady())
            mMKPCourseDetailPresenter.getScheduleCourseEvent(mCourseCard!!.id)
    }

    /**
     * Tints the enrolled loader in the theme colour and creates the adapter with an empty
     * structure, which showEventStructure replaces later; without a host context no adapter is
     * created.
     */
    private fun setupEnrolledAdapter() {
        mPbEnrolledCourseLoader.indeterminateDrawable.setColorFilter(
            BlendModeColorFilterCompat.createBlendModeColorFilterCompat(themeColor, BlendModeCompat.SRC_ATOP)
        )
        if (hostContext != null) {

            enrolledAdapter =
                MKPCourseDetailAdapter(hostContext!!, themeColor, MKPCourseEventStructure())
            enrolledAdapter?.setListener(mMKPCourseDetailAdapterListener)

            val llManager = WrapContentLinearLayoutManager(
                hostContext,
                RecyclerView.HORIZONTAL,
                false
            )
            mRvEnrolledCourseEvents.layoutManager = llManager
            mRvEnrolledCourseEvents.adapter = enrolledAdapter
        }
    }

    /**
     * Refreshing reloads both event lists, the card itself through onDismissAssignmentRequested
     * and the comments; offline it only shows the snackbar and stops the spinner.
     */
    private fun setupSwipeRefresh() {
        mSwipeRefreshLayout.setColorSchemeColors(themeColor)
        mSwipeRefreshLayout.setOnRefreshListener {
            if (SystemUtil.hasInternetConnection(hostContext)) {
                // Setting needsLoad again lets onDeleteRequested report a view once more after the
                // reloaded card arrives in onCardLoaded.
                needsLoad = true
                // Set before the loads so onDismissAssignmentRequested passes a refresh flag to
                // loadCard and onCardLoaded re-runs updateCardActions.
                isRefreshing = true
                loadScheduledEvents()
                loadEnrolledEvents()
                onDismissAssignmentRequested()
                commentListFragment?.reloadComments()

            } else {
                onNoNetwork()
                stopRefreshing()
            }
        }
    }

    /**
     * Same setup as setupEnrolledAdapter but for the scheduled list, whose real data arrives in
     * showEventStructureDetails.
     */
    private fun setupScheduleAdapter() {
        mPbScheduleCourseLoader.indeterminateDrawable.setColorFilter(
            BlendModeColorFilterCompat.createBlendModeColorFilterCompat(themeColor, BlendModeCompat.SRC_ATOP)
        )
        if (hostContext != null) {

            scheduleAdapter =
                MKPCourseDetailAdapter(hostContext!!, themeColor, MKPCourseEventStructure())
            scheduleAdapter?.setListener(mMKPCourseDetailAdapterListener)

            val llManager = WrapContentLinearLayoutManager(
                hostContext,
                RecyclerView.HORIZONTAL,
                false
            )
            mRvScheduleCourseEvents.layoutManager = llManager
            mRvScheduleCourseEvents.adapter = scheduleAdapter
        }
    }

    /**
     * Clears the spinner only if it is showing and always resets isRefreshing, so a later
     * onCardLoaded does not re-run updateCardActions.
     */
    private fun stopRefreshing() {
        if (mSwipeRefreshLayout.isRefreshing) {
            mSwipeRefreshLayout.isRefreshing = false
        }
        isRefreshing = false
    }

    /**
     * Pushes the current card to the title, banner, link block, the three child fragments and the
     * assignment info; with no card nothing is bound.
     */
    private fun bindCardViews() {
        val card = this.mCourseCard
        if (card != null) {
            CardDetailUtil.apply {
                setCardTitle(hostContext, card, mTvCourseTitle, user?.organizationId ?: 0)
                setBannerImage(mIvArticleImage, mIvArticleBlurImage, hostContext, card, user, null)
            }
            bindLinkInfo(card)
            contentRatingFragment?.bindCard(card)
            commentListFragment?.setCard(card)
            footerFragment?.bindCard(card)
            updateAssignedInfo(card, user, hostContext)
        }
    }

    /**
     * Tapping the course block first checks whether purchase is required and, if so, shows an
     * alert with only a dismiss action; otherwise the link is opened.
     */
    private fun handleEventClick(position: Int) {
        if (PresentationUtility.requiresPurchase(mCourseCard, organization, user)) {
            DialogBuilderUtil.showAlertDialog(
                hostContext,
                mCardPaymentTitle,
                mCardPaymentMessage,
                "",
                mDismissLabel,
                null,
                { dialogInterface, _ -> dialogInterface.dismiss() },
                true,
                user?.organizationId ?: 0
            )
        } else {
            openEventLink(position)
        }

    }

    /**
     * Shows the enrolled section with its loader running; showEventStructure hides the loader once
     * the adapter has data.
     */
    private fun showEnrolledCourseEvents() {
        mPbEnrolledCourseLoader.visibility = View.VISIBLE
        mRvEnrolledCourseEvents.visibility = View.VISIBLE
        mTvEnrolledCourseEventsTitle.visibility = View.VISIBLE
    }

    /**
     * The empty-state card replaces the scheduled list; isFromFilter chooses the "no match"
     * message and keeps the filter icon, so the user can change filters again.
     */
    private fun showNoCourseEvents(isFromFilter: Boolean) {
        mMCVNoCourseEventsContainer.visibility = View.VISIBLE
        mRvScheduleCourseEvents.visibility = View.GONE
        if (isFromFilter) {
            mTvNoCourseEventText.text = mNoCourseEventMatchedMessage

        } else {
            mTvNoCourseEventText.text = mNoCourseEventMessage
            // With no scheduled events at all there is nothing to filter, so the filter icon is
            // hidden.
            mIvScheduleCourseFilter.visibility = View.GONE
        }
    }

    /**
     * Records an analytics event for a course event with its start and end dates, language,
     * location and time zone; skipped when the card id or the event SKU is null.
     */
    private fun sendInfluxEvent(mkpCourseEvent: MKPCourseEvent?, eventType: String) {
        if (mCourseCard?.id != null && mkpCourseEvent?.courseEventSku != null) {
            val influxEvent = InfluxEvent()
            influxEvent.event = eventType
            val attr = InfluxEventAttributes()
            attr.courseEventStartDate = mkpCourseEvent.startDate
            attr.courseEventEndDate = mkpCourseEvent.endDate
            attr.courseEventLanguage = mkpCourseEvent.language
            attr.courseEventLocation = mkpCourseEvent.location
            attr.courseEventTimeZone = mkpCourseEvent.timeZone

            influxEvent.attributes = attr
            mMKPCourseDetailPresenter.recordInfluxEvent(mCourseCard?.id!!, mkpCourseEvent.courseEventSku!!, influxEvent)
        }
    }

    /**
     * Stores the card's progress through the session manager, using uid 0 when no user is known;
     * nothing happens without a session manager.
     */
    private fun updateCardIntoCache(card: Card) {
        sessionManager?.updateCardProgress(
            UpdateCardIntoCacheSubscriber(),
            card,
            user?.uid ?: 0
        )
    }

    /**
     * Offline shows the no-internet snackbar. With a URL and an organization the link is checked
     * first; otherwise openCardContent runs directly.
     */
    private fun openEventLink(position: Int) {
        if (!SystemUtil.hasInternetConnection(hostContext)) {
            onNoNetwork()
        } else {
            val url = mCourseCard?.link?.originalUrl
            if (isNotEmptyString(url) && isNotNull(organization)) {
                // The course block is disabled and the loader shown while the check runs, so
                // repeated taps do not start more checks; both are restored when the result
                // arrives.
                mCourseViewContainer.isEnabled = false
                showLoading()
                mWebRiskMiddleware.checkMalwareLink(
                    hostContext,
                    organization?.id ?: 0,
                    mCourseCard?.link?.originalUrl
                ) {
                    hideLoading()
                    mCourseViewContainer.isEnabled = true
                    if (it)
                        openCardContent(position)
                }
            } else {
                openCardContent(position)
            }
        }
    }

    /**
     * Sends completion percentages to the host's progress bar; the host type decides which entry
     * of pathwayCompletion is used.
     */
    private fun handleCompletion(markAsComplete: MarkAsComplete) {
        if (hostContext is PathwayConsumptionV2Activity) {
            // A pathway host takes the first entry; an empty or null list leaves progress
            // unchanged.
            val completion = markAsComplete.pathwayCompletion?.getOrNull(0)
            if (completion != null) {
                (hostContext as PathwayConsumptionV2Activity).setProgress3(
                    completion.completedPercentage
                )
            }
        }
        if (hostContext is JourneyConsumptionV2Activity) {
            // A journey host takes the entry at its sectionIndex; for example sectionIndex 2 reads
            // the third entry, and a shorter list gives null and no update.
            val completion = markAsComplete.pathwayCompletion?.getOrNull(
                (hostContext as JourneyConsumptionV2Activity).sectionIndex
            )
            if (completion != null)
                (hostContext as JourneyConsumptionV2Activity).setSectionProgress(completion.completedPercentage)

        }
    }

    /**
     * Rebuilds the scheduled list from eventStructure using the chosen language and location, then
     * applies the date order; nothing happens until a scheduled structure has been stored.
     */
    private fun filterScheduledEvents(filter: Map<String, String>) {
        var filteredEventList: MutableList<MKPCourseEvent> = ArrayList()
        val originalList: List<MKPCourseEvent>? = eventStructure?.scheduledCourseEvents
        if (originalList != null) {
            // "All" on both keys keeps every event in its stored order.
            if (filter["language_filter"] == "All" && filter["location_filter"] == "All") {
                for (events in originalList) {
                    filteredEventList.add(events)
                }
            } else if (filter["language_filter"] == "All" && filter["location_filter"] != "All") {
                // With only a location chosen, an event matches when its location contains the
                // chosen text; events with a null location are dropped.
                for (events in originalList) {
                    if (events.location != null &&
                        events.location!!.contains(filter["location_filter"].orEmpty())
                    ) {
                        filteredEventList.add(events)
                    }
                }
            } else if (filter["language_filter"] != "All" && filter["location_filter"] == "All") {
                // With only a language chosen, an event's language must equal the chosen value
                // exactly.
                for (events in originalList) {
                    if (events.language == filter["language_filter"]) {
                        filteredEventList.add(events)
                    }
                }
            } else if (filter["language_filter"] != "All" && filter["location_filter"] != "All") {
                // With both chosen, both language and location must be equal to the chosen values,
                // so a partial location text does not match here.
                for (events in originalList) {
                    if (events.language == filter["language_filter"] &&
                        events.location == filter["location_filter"]
                    ) {
                        filteredEventList.add(events)
                    }
                }
            }
            // Only "descending_order" reverses the filtered list; for example [Jan, Feb, Mar]
            // shows as [Mar, Feb, Jan], and any other value keeps the stored order.
            if (filter["date_filter"] == "descending_order")
                filteredEventList = reverseEvents(filteredEventList)

            scheduleAdapter?.updateScheduledEvents(filteredEventList)
            // An empty result shows the "no match" state and keeps the filter icon visible;
            // otherwise the scheduled list is shown again.
            if (filteredEventList.isEmpty()) {
                showNoCourseEvents(true)
            } else {
                showScheduleCourseEvents()
            }
        }
    }

    /**
     * Requests mark-as-complete only when this card is the one being consumed, the fragment is
     * visible to the user and isMarkCompleteAllowed passes.
     */
    private fun maybeShowContentRating() {
        if (CardDetailUtil
                .isCurrentCardInConsumption(hostContext, cardPosition) && userVisibleHint && isMarkCompleteAllowed()
        ) contentRatingFragment?.requestMarkAsComplete(mCourseCard)
    }

    /**
     * Opens the filter sheet with the theme colour, the full scheduled structure and the current
     * filter map; its choices come back through mMKPCourseFilterOptionFragmentListener.
     */
    @OnClick(R.id.iv_mkpCourseDetail_scheduleFilter)
    fun onScheduleEventFilterOptionClick() {
        val mkpCourseFilterOptionFragment = MKPCourseFilterOptionFragment
            .newInstance(themeColor, eventStructure, filters)
        mkpCourseFilterOptionFragment.setListener(mMKPCourseFilterOptionFragmentListener)
        mkpCourseFilterOptionFragment.show(parentFragmentManager, "Schedule_Event_Filter")
    }


    /**
     * Picks which URL to open for the card and passes it, with a title and a PDF flag, to the
     * host's openLink; offline only the snackbar is shown.
     */
    private fun openCardContent(position: Int) {
        if (!SystemUtil.hasInternetConnection(hostContext)) {
            onNoNetwork()
        } else {
            mCourseCard?.let {
                // The title falls back from the card title to its message, and then to an empty
                // string.
                var title = if (isNotEmptyString(it.title)) it.title else it.message ?: ""
                var cardUrl: String? = null
                var isMimeTypePdf = false

                val url = it.link?.originalUrl
                // URLs are tried in order: app links or links on the Branch domain as given, then
                // the modified URL, then a link title that is a web URL ending in ".pdf", then the
                // filestack document at the given position.
                if (PresentationUtility.isAppLink(url) || BrowserUtility.containsSubstring(url, mBranchIoLinkDomain)) {
                    cardUrl = url
                } else if (isNotEmptyString(it.link?.modifiedUrl)) {
                    cardUrl = it.link.modifiedUrl

                } else if (isNotEmptyString(it.link?.title) && PresentationUtility.isWebUrl(it.link.title) &&
                    it.link.title.lowercase(Locale.US).endsWith(".pdf")
                ) {
                    // The check lowercases with Locale.US, so a title ending in "Guide.PDF" also
                    // counts as a PDF.
                    cardUrl = it.link.title
                    isMimeTypePdf = true
                } else if (it.filestack.isNotNullOrEmpty() && it.filestack.size > position &&
                    CardTypeUtil.isDocumentMimeType(it.filestack[position]?.mimetype)
                ) {
                    // For a filestack document the file name replaces the title when it is not
                    // empty.
                    if (isNotEmptyString(it.filestack[position].filename)) {
                        title = it.filestack[position].filename
                    }
                    cardUrl = it.filestack[position].url
                    isMimeTypePdf = true
                }
                // When no rule matched, nothing is opened and no visit is tracked.
                if (cardUrl != null) {
                    callbacks?.openLink(cardUrl, title, isMimeTypePdf)
                    CleverTapUtil.trackCardSourceVisited(it, cardUrl)
                }
            }
        }
    }

    /**
     * Tells listeners on the default bus that the card in the pathway was marked incomplete.
     */
    private fun postMarkIncompleteEvent() {
        val bus = EventBus.getDefault()
        val updateCardEvent = MarkAsIncompletePathwayEvent()
        updateCardEvent.markedIncomplete = true
        bus.post(updateCardEvent)
    }

    /**
     * Broadcasts the card with the bookmarked flag set and the fixed "article_detail_screen" id;
     * used after bookmarking and after comment count changes.
     */
    private fun postUpdateCardEvent(card: Card) {
        val bus = EventBus.getDefault()
        val updateCardEvent = UpdateCardEvent()
        updateCardEvent.card = card
        updateCardEvent.bookmarked = true
        updateCardEvent.cardId = "article_detail_screen"
        bus.post(updateCardEvent)
    }

    /**
     * Broadcasts the card with a state such as complete, started, dismiss, promote or delete; a
     * null state broadcasts a plain card update.
     */
    private fun postCardStateEvent(
        card: Card,
        state: UpdateCardEvent.CardUpdateState?
    ) {
        val bus = EventBus.getDefault()
        val updateCardEvent = UpdateCardEvent()
        updateCardEvent.card = card
        updateCardEvent.cardId = "article_detail_screen"
        updateCardEvent.updateState = state
        bus.post(updateCardEvent)
    }

    /**
     * Broadcasts a completion change within a pathway or journey, carrying the pathway and journey
     * completion data so listeners can update progress.
     */
    private fun postSubCardStateEvent(
        card: Card,
        markAsComplete: MarkAsComplete?,
        updateState: UpdateCardEvent.CardUpdateState
    ) {
        val bus = EventBus.getDefault()
        val updateCardEvent = UpdateCardEvent()
        updateCardEvent.card = card
        updateCardEvent.pathwayCompletions = markAsComplete?.pathwayCompletion
        updateCardEvent.journeyCompletion = markAsComplete?.journeyCompletion
        updateCardEvent.userId = sourceCard?.id
        updateCardEvent.cardId = "article_detail_screen"
        updateCardEvent.updateState = updateState
        bus.post(updateCardEvent)
    }

    /**
     * Shows or hides the link title and description separately depending on whether each is
     * non-null; the course-block tap handler is attached only when the card has a link.
     */
    private fun bindLinkInfo(card: Card) {
        card.link?.let {
            if (isNotNull(it.title)) {
                mTvLinkTitle.show()
                mTvLinkTitle.text = it.title
            } else {
                mTvLinkTitle.hide()
            }
            if (isNotNull(it.description)) {
                mTvLinkDescription.show()
                mTvLinkDescription.text = it.description
            } else {
                mTvLinkDescription.hide()
            }
            mCourseViewContainer.setOnClickListener {
                handleEventClick(cardPosition)
            }
        }
    }

    /**
     * Inflates and binds the layout, tints the filter icon and overlay loader, then sets up
     * refresh, child fragments, card actions, both adapters and filter defaults.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        mCourseCardView = inflater.inflate(
            R.layout.fragment_mkp_course_detail,
            container, false
        )

        // Binding must come first, because every lateinit view and resource used below is assigned
        // by ButterKnife here.
        unbinder = ButterKnife.bind(this, mCourseCardView!!)

        // This mutate call comes before setColorFilter, so the tint stays on this drawable and
        // does not reach the state shared by every user of the resource.
        mFilterDrawable.mutate()
        mFilterDrawable.setColorFilter(
            BlendModeColorFilterCompat.createBlendModeColorFilterCompat(mThemeDefaultIconColor, BlendModeCompat.SRC_ATOP)
        )
        mIvScheduleCourseFilter.setImageDrawable(mFilterDrawable)

        // themeColor is already set here, because onCreate runs before onCreateView.
        mPbOverlayLoader.indeterminateDrawable.setColorFilter(
            BlendModeColorFilterCompat.createBlendModeColorFilterCompat(themeColor, BlendModeCompat.SRC_ATOP)
        )

        // initializeChildFragments runs before updateCardActions because that path can call
        // maybeShowContentRating, which needs contentRatingFragment.
        setupSwipeRefresh()
        initializeChildFragments()
        updateCardActions()
        setupEnrolledAdapter()
        setupScheduleAdapter()
        initFilterDefaults()
        return mCourseCardView as View
    }

    /**
     * Stops presenter subscriptions and link checks before the views are unbound, so callbacks do
     * not reach released views.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        mMKPCourseDetailPresenter.unsubscribeAll()
        // The middleware is lateinit and injected only for known hosts, so it is disposed only if
        // injection happened.
        if (::mWebRiskMiddleware.isInitialized) {
            mWebRiskMiddleware.dispose()
        }
        unbinder?.unbind()
    }

    /**
     * Injects this fragment through the component matching the host activity, attaches the
     * presenter, binds the card and toolbar and starts the loads.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The standalone activity uses MKPCourseDetailComponent; pathway and journey hosts share
        // PathwayJourneyConsumptionV2Component and also register the consumption listener. Any
        // other host leaves the presenter uninjected.
        if (hostContext is MKPCourseDetailActivity) {
            (getComponent(MKPCourseDetailComponent::class.java))
                ?.injectMKPCourseDetailFragment(this)
        } else if (hostContext is PathwayConsumptionV2Activity) {
            (getComponent(PathwayJourneyConsumptionV2Component::class.java))
                ?.injectMKPCourseDetailFragment(this)
            (hostContext as PathwayConsumptionV2Activity).registerListener(
                consumptionActivityListener, mCourseCard?.id
            )
        } else if (hostContext is JourneyConsumptionV2Activity) {
            (getComponent(PathwayJourneyConsumptionV2Component::class.java))
                ?.injectMKPCourseDetailFragment(this)
            (hostContext as JourneyConsumptionV2Activity).registerConsumptionListener(
                consumptionActivityListener, mCourseCard?.id
            )
        }
        // Attaching the view first ensures presenter answers to the loads below can reach this
        // fragment.
        if (isPresenterReady()) {
            mMKPCourseDetailPresenter.attachView(this)
        }
        bindCardViews()
        bindToolbar()
        onPromoteRequested()
        loadEnrolledEvents()
        loadScheduledEvents()
        // Same view-report rule as in updateCardActions; needsLoad prevents a second report if
        // that already ran.
        if ((isFromPathway && CardDetailUtil.isCurrentCardInConsumption(hostContext, cardPosition)) || isStandalone) {
            onDeleteRequested()
        }
        // Outside a pathway the card is reloaded at once, with isRefreshing true only for the
        // duration of this call so loadCard gets the refresh flag.
        if (!isFromPathway) {
            isRefreshing = true
            onDismissAssignmentRequested()
            isRefreshing = false
        }
    }

    /**
     * Reads user, organization, session manager and screen type from the host when it implements
     * DetailCardCommonParamListener, and parses the theme colour.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        hostContext = activity
        if (activity is DetailCardCommonParamListener) {
            commonParamListener = activity as DetailCardCommonParamListener?
        }
        // This cast is not a safe cast, so a host that does not implement
        // MKPCourseDetailFragmentListener throws here.
        callbacks = activity as MKPCourseDetailFragmentListener
        if (commonParamListener != null) {
            user = commonParamListener!!.getUser()
            organization = commonParamListener!!.getOrganization()
            sessionManager = commonParamListener!!.getSessionManagerService()
            screenType = commonParamListener!!.getCardId()
            // isFromPathway was already set by newInstance, so the parent card is read only for
            // pathway or journey hosts.
            if (isFromPathway)
                this.sourceCard = commonParamListener!!.getCard()
        }

        // Color.parseColor throws IllegalArgumentException if the stored preference is not a
        // colour string it can parse.
        themeColor = Color.parseColor(
            PresentationUtility.getOrgPrimaryColorPref(
                hostContext,
                user?.organizationId ?: 0
            )
        )
    }

    /**
     * Card actions are recomputed on becoming visible only after the layout exists and the
     * fragment is resumed, since updateCardActions touches bound views.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        this.isVisibleToUser = isVisibleToUser
        if (isVisibleToUser && hasRootView() && isResumed) {
            updateCardActions()
        }
    }

    /**
     * On a dismissed assignment it shows the success message, broadcasts DISMISS_ASSIGNMENT and
     * asks the host to refresh; a null card does nothing.
     */
    override fun onCardDismissed(card: Card?) {
        if (card != null) {
            showMessage(dismissAssignmentSuccessMessage)
            postCardStateEvent(card, UpdateCardEvent.CardUpdateState.DISMISS_ASSIGNMENT)
            commonParamListener?.refreshView()
        }
    }

    override fun showText(text: String) {
        showMessage(text)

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
        return mCourseCard
    }

    /**
     * Replaces the card, rebinds the views, caches it and broadcasts a plain update. During a
     * refresh it also recomputes the lock state, then ends the refresh and reports the view if
     * still pending.
     */
    override fun onCardLoaded(card: Card?) {
        if (card != null) {
            this.mCourseCard = card
            bindCardViews()
            updateCardIntoCache(card)
            postCardStateEvent(card, null)
            if (isRefreshing) {
                updateCardActions()
            }
            isRefreshing = false
            stopRefreshing()
            onDeleteRequested()
        }
    }

    /**
     * Unlike onCardLoaded, this updates the stored card, cache and listeners without rebinding
     * views.
     */
    override fun onCardUpdated(card: Card?) {
        if (card != null) {
            this.mCourseCard = card
            updateCardIntoCache(card)
            postCardStateEvent(card, null)
        }
    }

    /**
     * Sets the card to completed, hands it to the host and caches it. Without pathway or journey
     * completion data it broadcasts CARD_COMPLETE_EVENT; otherwise it broadcasts
     * SUB_CARD_COMPLETE_EVENT and updates the host's progress.
     */
    override fun onRemoteMarkAsComplete(markAsComplete: MarkAsComplete?) {
        mCourseCard?.let { card ->
            card.completionState = Assignment.TYPE_COMPLETED
            commonParamListener?.setCurrentCard(card)
            updateCardIntoCache(card)
            if (markAsComplete?.pathwayCompletion == null && markAsComplete?.journeyCompletion == null) {
                postCardStateEvent(card, UpdateCardEvent.CardUpdateState.CARD_COMPLETE_EVENT)
            } else {
                postSubCardStateEvent(card, markAsComplete, UpdateCardEvent.CardUpdateState.SUB_CARD_COMPLETE_EVENT)
                // The else branch means at least one completion field is non-null, so
                // markAsComplete cannot be null here.
                handleCompletion(markAsComplete!!)
            }
        }
    }

    /**
     * Moves the card back to the initialized state. Without completion data it broadcasts a plain
     * update and, inside a pathway, a mark-incomplete event; otherwise it broadcasts
     * SUB_CARD_INCOMPLETE_EVENT with the new progress.
     */
    override fun onMarkAsComplete(markAsComplete: MarkAsComplete?) {
        mCourseCard?.let {
            it.completionState = Assignment.TYPE_INITIALIZED
        }
        mCourseCard?.let { card ->
            commonParamListener?.setCurrentCard(card)
            updateCardIntoCache(card)
            if (markAsComplete?.pathwayCompletion == null && markAsComplete?.journeyCompletion == null) {
                postCardStateEvent(card, null)
                if (isFromPathway)
                    postMarkIncompleteEvent()
            } else {
                postSubCardStateEvent(card, markAsComplete, UpdateCardEvent.CardUpdateState.SUB_CARD_INCOMPLETE_EVENT)
                handleCompletion(markAsComplete!!)
            }
        }

    }

    /**
     * Asks the presenter to unpromote the given card; the answer comes back through
     * onPromoteChanged.
     */
    override fun onCardUpdated2(card: Card?) {
        if (isPresenterReady()) {
            mMKPCourseDetailPresenter.unPromoteCard(
                card
            )
        }
    }

    /**
     * Stores the card returned with the new comment and forwards both to the comment list.
     */
    override fun onCommentPosted(card: Card?, comment: Comment?) {
        if (card != null) {
            this.mCourseCard = card
            commentListFragment?.onCardChanged((card), comment)
        }
    }

    /**
     * Updates the footer's count, caches the card and broadcasts it with the bookmarked-style
     * update used by postUpdateCardEvent.
     */
    override fun onCommentCountChanged(card: Card?) {
        if (card != null) {
            this.mCourseCard = card
            footerFragment?.setCard(card)
            updateCardIntoCache(card)
            postUpdateCardEvent(card)
        }
    }

    /**
     * Both this and showNoInternet show the same generic error message.
     */
    override fun showEmptyView() {
        showMessage(somethingWentWrongMessage)
    }

    override fun showNoInternet() {
        showMessage(somethingWentWrongMessage)
    }

    /**
     * Marks the card started only when the id matches the card on screen, then ends any refresh in
     * either case.
     */
    override fun onCardStarted(cardId: String) {
        mCourseCard?.let { card ->
            if (card.id == cardId) {
                card.completionState = Assignment.TYPE_STARTED
                commonParamListener?.setCurrentCard(card)
                postCardStateEvent(card, UpdateCardEvent.CardUpdateState.CARD_STARTED_EVENT)
            }
        }
        isRefreshing = false
        stopRefreshing()
    }

    /**
     * Clears needsLoad so no second view report is sent, and counts the view locally: a viewsCount
     * of 10 becomes 11 before caching and rebinding the rating info.
     */
    override fun onCardViewed() {
        needsLoad = false
        mCourseCard?.let { card ->
            card.viewsCount = card.viewsCount + 1
            updateCardIntoCache(card)
            contentRatingFragment?.bindCardDetailInfo(card)
            commonParamListener?.setCurrentCard(card)
        }
    }

    /**
     * Marks the card started only on user-assignment screens and only when it is neither started
     * nor completed, for example an assigned card still in its initial state.
     */
    override fun onPromoteRequested() {
        if (mCourseCard != null && EdPresentationConstant.ScreenType.USER_ASSIGNMENT == screenType &&
            Assignment.TYPE_STARTED != mCourseCard?.completionState && Assignment.TYPE_COMPLETED != mCourseCard?.completionState &&
            isPresenterReady()
        )
            mMKPCourseDetailPresenter.markCardStarted(mCourseCard!!.id)
    }

    /**
     * Shows an error only while visible, then reports the view if that is still pending.
     */
    override fun refreshCard() {
        if (isVisibleToUser) {
            showMessage(somethingWentWrongMessage)
        }
        onDeleteRequested()
    }

    /**
     * The snackbar is anchored to the footer fragment's id, or 0 when there is no footer.
     */
    override fun onNoNetwork() {
        SnackBarUtil.showNoInternetSnackBarWithAnchor(
            mCoordinatorLayout,
            hostContext, user?.organizationId ?: 0,
            footerFragment?.id ?: 0
        )
    }

    /**
     * Sends the presenter's view-status update and the CleverTap view event once per load, guarded
     * by needsLoad.
     */
    override fun onDeleteRequested() {
        if (needsLoad && isPresenterReady()) {
            needsLoad = false
            mMKPCourseDetailPresenter.updateCardViewStatus(mCourseCard?.id, "Card")
            CleverTapUtil.trackCardViewed(mCourseCard)
        }
    }

    /**
     * Broadcasts DELETE_EVENT for the current card, shows the success message and asks the host to
     * refresh.
     */
    override fun onCardDeleted() {
        mCourseCard?.let {
            postCardStateEvent(it, UpdateCardEvent.CardUpdateState.DELETE_EVENT)
        }
        showMessage(deleteSuccessMessage)
        commonParamListener?.refreshView()
    }

    /**
     * Reloads the card through the presenter, passing the refresh flag and the user id; inside a
     * pathway it is skipped when the card's message equals the not-authorized text, ignoring case.
     */
    override fun onDismissAssignmentRequested() {
        mCourseCard?.let {
            if (isPresenterReady() &&
                (!(isFromPathway && "You are not authorized to access this card".equals(it.message, true)))
            ) {
                mMKPCourseDetailPresenter.loadCard(it.id, isRefreshing, user?.uid ?: 0)
            }
        }
    }

    /**
     * Calls the presenter's dismissAssignment for the given card and the user id, or 0 when no
     * user is known.
     */
    override fun showNotAuthorizedState(card: Card?) {
        if (isPresenterReady()) {
            mMKPCourseDetailPresenter.dismissAssignment(card, user?.uid ?: 0)
        }
    }

    /**
     * Opens a confirm dialog; only the positive button asks the rating fragment to request the
     * card data.
     */
    override fun showPaidContentState(card: Card?) {
        DialogBuilderUtil.showAlertDialog(
            hostContext, pleaseNoteStr,
            markAsIncompleteMessageStr, confirmStr, cancelLabel,
            { dialogInterface, which ->
                dialogInterface.dismiss()
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    contentRatingFragment?.requestCardData(card)
                }
            },
            null, true, 0
        )
    }

    /**
     * Calls the presenter's promoteCard; the result comes back through onPromoteChanged.
     */
    override fun showLockedContentState(card: Card?) {
        if (isPresenterReady())
            mMKPCourseDetailPresenter.promoteCard(card)
    }

    /**
     * Stores the promoted flag on the card, broadcasts PROMOTE or UN_PROMOTE to match it and shows
     * the matching message.
     */
    override fun onPromoteChanged(card: Card?, promoted: Boolean) {
        if (card != null) {
            card.isOfficial = promoted
            postCardStateEvent(
                card,
                if (promoted) UpdateCardEvent.CardUpdateState.PROMOTE else UpdateCardEvent.CardUpdateState.UN_PROMOTE
            )
            showMessage(if (promoted) cardSuccessfullyPromoted else cardSuccessfullyUnPromoted)
        }
    }

    /**
     * Fills the enrolled list when the structure has enrolled events, tagging it
     * "type_enrollments" for the adapter; a null or empty result hides the section.
     */
    override fun showEventStructure(mkpCourseEventStructure: MKPCourseEventStructure?) {
        if (mkpCourseEventStructure?.enrolledCourseEvents.isNotNullOrEmpty()) {
            showEnrolledCourseEvents()
            mkpCourseEventStructure?.type = "type_enrollments"
            enrolledAdapter?.setEventStructure(mkpCourseEventStructure)
            mPbEnrolledCourseLoader.visibility = View.GONE
        } else {
            hideEnrolledCourseEvents()
        }
    }

    /**
     * Fills the scheduled list when events exist; a null or empty result shows the empty state and
     * hides the filter icon.
     */
    override fun showEventStructureDetails(mkpCourseEventStructure: MKPCourseEventStructure?) {
        mPbScheduleCourseLoader.visibility = View.GONE
        if (mkpCourseEventStructure?.scheduledCourseEvents.isNotNullOrEmpty()) {
            // The full structure is kept in the field so filters always start from the unfiltered
            // list.
            eventStructure = mkpCourseEventStructure

            // The adapter receives a new structure tagged "type_scheduled" that holds only the
            // scheduled events, languages and locations.
            val eventStructure = MKPCourseEventStructure()
            eventStructure.type = "type_scheduled"
            eventStructure.scheduledCourseEvents =
                mkpCourseEventStructure?.scheduledCourseEvents
            eventStructure.languages = mkpCourseEventStructure?.languages
            eventStructure.locations = mkpCourseEventStructure?.locations
            scheduleAdapter?.setEventStructure(eventStructure)
            showScheduleCourseEvents()
        } else {
            showNoCourseEvents(false)
        }
    }

    /**
     * requireContext throws IllegalStateException if the fragment is not attached.
     */
    override fun getViewContext(): Context = requireContext()

    override fun updateActions() {
        updateCardActions()
    }

    override fun updateCard(card: Card?) {
        card?.let { updateCardIntoCache(it) }
    }

    override fun showCardDetails(card: Card?) {
        onCardLoaded(card)
    }

    /**
     * A null card keeps the current one but still rebinds the views.
     */
    override fun bindCard(data: Card?, isCourse: Boolean) {
        data?.let { mCourseCard = it }
        bindCardViews()
    }

    override fun closeScreen() {
        activity?.finish()
    }

    override fun onCardCompleted() {
        mCourseCard?.let { postCardStateEvent(it, UpdateCardEvent.CardUpdateState.CARD_COMPLETE_EVENT) }
    }

    override fun onCardBookmarked() {
        mCourseCard?.let { postUpdateCardEvent(it) }
    }

    /**
     * A failed event load hides the loader, shows the message or a generic one, and shows the
     * unfiltered empty state.
     */
    override fun showInfoMessage(message: String?) {
        mPbScheduleCourseLoader.visibility = View.GONE
        showMessage(message ?: somethingWentWrongMessage)
        showNoCourseEvents(false)
    }

    /**
     * Hides the enrolment overlay shown by onScheduledEventClick before showing the dialog.
     */
    override fun showSuccessMessage(message: String?) {
        mClOverlayContainer.visibility = View.GONE
        DialogBuilderUtil.showAlertDialog(
            hostContext,
            mFailureLabel,
            somethingWentWrongMessage,
            mOK,
            null,
            { dialog, _ -> dialog.dismiss() },
            null, false, user?.organizationId ?: 0
        )
    }

    /**
     * An error hides the enrolled section after showing the message or a generic one.
     */
    override fun showErrorMessage(message: String?) {
        showMessage(message ?: somethingWentWrongMessage)
        hideEnrolledCourseEvents()
    }

    /**
     * After a successful enrolment the overlay is hidden; closing the dialog reloads both lists
     * and records "card_course_event_enrollment" for the event.
     */
    override fun showEventDialog(message: String?, mkpCourseEvent: MKPCourseEvent?) {
        mClOverlayContainer.visibility = View.GONE
        DialogBuilderUtil.showAlertDialog(
            hostContext,
            mSuccessLabel,
            message,
            mOK,
            null,
            { dialog, _ ->
                dialog.dismiss()
                loadEnrolledEvents()
                loadScheduledEvents()
                sendInfluxEvent(mkpCourseEvent, "card_course_event_enrollment")
            },
            null, false, user?.organizationId ?: 0
        )
    }

    /**
     * Asks the presenter to delete the card with the current user id and a false flag; nothing is
     * sent for a null card or before injection.
     */
    override fun showPrivateCardState(card: Card?) {
        if (isPresenterReady() && card != null) {
            mMKPCourseDetailPresenter.deleteCard(
                card.id,
                user?.uid ?: 0,
                false
            )
        }
    }

    /**
     * The host activity must implement this, because onCreate casts the activity to it; it is the
     * only path used to open links.
     */
    interface MKPCourseDetailFragmentListener {
        fun openLink(linkUrl: String?, cardTitle: String?, isPDF: Boolean)

    }


    companion object {
        /**
         * The card, flags and position are set directly on the new instance rather than passed as
         * fragment arguments, and onCreate reads isFromPathway afterwards.
         */
        fun newInstance(
            card: Card?,
            isFromPathwayOrJourneyConsumption: Boolean,
            cardIndexPosition: Int
        ): MKPCourseDetailFragment {
            val mkpCourseDetailFragment = MKPCourseDetailFragment()
            mkpCourseDetailFragment.mCourseCard = card
            mkpCourseDetailFragment.isFromPathway = isFromPathwayOrJourneyConsumption
            mkpCourseDetailFragment.isStandalone = !isFromPathwayOrJourneyConsumption
            mkpCourseDetailFragment.cardPosition = cardIndexPosition
            return mkpCourseDetailFragment
        }
    }
}
