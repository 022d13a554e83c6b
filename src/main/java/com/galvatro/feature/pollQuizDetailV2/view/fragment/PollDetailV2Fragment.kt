/*
 * Shows one poll card as a detail screen: its title, an optional thumbnail, a selectable option
 * list with a vote button, and child fragments for rating, comments and footer. The fragment is
 * the view for PollDetailV2Presenter. Lifecycle steps inject the presenter and ask it to load the
 * card, mark it started, report a view or submit a vote. The presenter answers through the
 * PollDetailV2View callbacks, which mostly replace mPollCard, rebind it, write it to the session
 * cache and post an UpdateCardEvent. Inside pathway or journey consumption the fragment also
 * registers with the host activity, shows lock or progress state and pushes completion percentages
 * back to the host. newInstance must set mPollCard and the consumption flags before onCreate, and
 * ButterKnife binding in onCreateView must come before any setup that touches views.
 */
package com.galvatro.feature.pollQuizDetailV2.view.fragment

import android.content.Context
import android.content.DialogInterface
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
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
import com.galvatro.domain.feature.card.event.UpdateCardEvent
import com.galvatro.domain.feature.card.event.UpdateCardEvent.CardUpdateState
import com.galvatro.domain.model.Assignment
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Comment
import com.galvatro.domain.model.MarkAsComplete
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.PollOption
import com.galvatro.domain.model.PollOptionResponse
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
import com.galvatro.feature.pollQuizDetailV2.PollDetailV2View
import com.galvatro.feature.pollQuizDetailV2.adapter.PollQuizDetailV2OptionAdapter
import com.galvatro.feature.pollQuizDetailV2.di.component.PollQuizDetailV2Component
import com.galvatro.feature.pollQuizDetailV2.presenter.PollDetailV2Presenter
import com.galvatro.feature.pollQuizDetailV2.view.activity.PollQuizDetailV2Activity
import com.galvatro.feature.user.listener.UserOnClickListener
import com.galvatro.navigator.BaseNavigator
import com.galvatro.service.GalvaTroAnalyticsService
import com.galvatro.util.CardDetailUtil
import com.galvatro.util.CardTypeUtil
import com.galvatro.util.CleverTapUtil
import com.galvatro.util.DialogBuilderUtil
import com.galvatro.util.ImageUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.SnackBarUtil
import com.galvatro.util.SystemUtil
import com.galvatro.util.customviews.LockableNestedScrollView
import com.galvatro.view.CustomBottomSheetDialog
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import de.greenrobot.event.EventBus
import javax.inject.Inject
import rx.Single
import rx.SingleSubscriber
import kotlin.jvm.JvmField

/**
 * Implements the listener interfaces of the footer, comment list and rating child fragments, so
 * those children can call back into this fragment as well as the presenter.
 */
class PollDetailV2Fragment : CardDetailBaseFragment(), PollDetailV2View,
    CardDetailFooterFragment.CardFooterFragmentListener,
    CardDetailCommentListFragment.CardDetailCommentListFragmentListener,
    CardContentRatingContainerFragment.CardContentRatingContainerFragmentListener {

    @BindView(R.id.coordinatorLayout_pollDetailV2)
    lateinit var mCoordinatorLayout: CoordinatorLayout


    @BindView(R.id.nestedScrollView_pollDetailV2)
    lateinit var mNestedScrollView: LockableNestedScrollView

    @BindView(R.id.swipeRefreshLayout_pollDetailV2)
    lateinit var mSwipeRefreshLayout: SwipeRefreshLayout

    @BindDrawable(R.drawable.button_white_bg)
    lateinit var mDrawableCustomPlaceHolder: Drawable

    @BindView(R.id.appCompatImageView_pollDetailV2_pollImage)
    lateinit var mIvPollImage: AppCompatImageView

    @BindView(R.id.appCompatTextView_pollDetailV2_title)
    lateinit var mTvPollTitle: AppCompatTextView

    /**
     * Holds a blurred copy of the same image URL, loaded with the white placeholder drawable,
     * behind the sharp image.
     */
    @BindView(R.id.appCompatImageView_pollDetailV2_pollBlurImage)
    lateinit var mIvPollBlurImage: AppCompatImageView

    /**
     * Sized from mPollImageAspectRatio and hidden whenever the card has no filestack entries.
     */
    @BindView(R.id.materialCardView_pollDetailV2_pollImageContainer)
    lateinit var mThumbnailContainer: MaterialCardView

    @BindView(R.id.recyclerView_pollDetailV2_optionList)
    lateinit var mRvOptionList: RecyclerView

    @BindView(R.id.materialButton_pollDetailV2_vote)
    lateinit var mVoteButton: MaterialButton

    /**
     * Injected only when the host is one of the three activities handled in injectDependencies, so
     * every use goes through isPresenterAvailable first.
     */
    @Inject
    lateinit var mPollDetailV2Presenter: PollDetailV2Presenter

    /**
     * Registered in onStart and unregistered in onDestroyView, so onEventMainThread receives
     * events only between those two steps.
     */
    @Inject
    lateinit var mEventBus: EventBus

    @Inject
    lateinit var mGalvaTroAnalyticsService: GalvaTroAnalyticsService

    @BindString(R.string.aspect_ratio_4_3)
    lateinit var mPollImageAspectRatio: String

    @BindString(R.string.poll_post_failure_message)
    lateinit var mVoteFailureMessage: String

    @BindColor(R.color.text_primary_v2)
    @JvmField
    var mPrimaryTextColor: Int = 0

    /**
     * Bound to the secondary theme color resource and used as the fill of the disabled vote
     * button.
     */
    @BindColor(R.color.themeDefaultSecondaryColor)
    @JvmField
    var mThemeDefaultPrimaryColor: Int = 0

    @BindColor(R.color.border_color)
    @JvmField
    var mBorderColor: Int = 0

    @BindColor(R.color.text_color_v2)
    @JvmField
    var mVoteButtonActiveColor: Int = 0

    @BindColor(R.color.white)
    @JvmField
    var mWhiteColor: Int = 0

    /**
     * Used as the vote button stroke width in both the enabled and the disabled style.
     */
    @BindDimen(R.dimen.dimen_1dp)
    @JvmField
    var mDimen1Dp: Int = 0


    /**
     * Created in setupOptionList and rebound through setCard whenever the card changes or a vote
     * is recorded.
     */
    private var optionAdapter: PollQuizDetailV2OptionAdapter? = null
    /**
     * Options picked but not yet voted, keyed by option id, so picking the same id twice keeps one
     * entry. Stays null until setupOptionList runs, and the listener calls below do nothing until
     * then.
     */
    private var selectedOptions: MutableMap<Int, PollOption>? = null
    /**
     * The option recorded as attempted after a vote; onVoteButtonClick sets it to the last entry
     * of selectedOptions.
     */
    private var selectedOption: PollOption? = null

    /**
     * Receives pick and unpick events from the option adapter and keeps selectedOptions and the
     * vote button state in step.
     */
    private val mPollQuizDetailOptionAdapterListener =
        object : PollQuizDetailV2OptionAdapter.PollQuizDetailV2OptionAdapterListener {

            override fun onOptionSelected(option: PollOption) {
                selectedOptions?.put(option.id, option)
                // The button is enabled while at least one option is picked; with no picks, or
                // before the map exists, the size counts as 0 and the button is disabled.
                mVoteButton.isEnabled = (selectedOptions?.size ?: 0) > 0
                updateVoteButtonStyle(mVoteButton.isEnabled)
            }

            override fun onOptionDeselected(option: PollOption) {
                // Removing an id that is not in the map leaves it unchanged, so the button state
                // below is simply recomputed.
                selectedOptions?.remove(option.id)
                mVoteButton.isEnabled = (selectedOptions?.size ?: 0) > 0
                updateVoteButtonStyle(mVoteButton.isEnabled)
            }
        }

    // Fragments
    private var footerFragment: CardDetailFooterFragment? = null
    private var commentListFragment: CardDetailCommentListFragment? = null
    private var contentRatingFragment: CardContentRatingContainerFragment? = null
    /**
     * Position of this card inside the consumption flow, passed to CardDetailUtil for lock and
     * current-card checks; -1 until newInstance sets it.
     */
    private var cardIndexPosition: Int = -1

    // Context & user
    private var context: Context? = null
    private var user: User? = null
    private var organization: Organization? = null
    /**
     * The card every step reads and rebinds; it is replaced by newInstance, assignCard, presenter
     * callbacks and matching UpdateCardEvents.
     */
    private var mPollCard: Card? = null
    /**
     * Filled in onCreate from the host listener, but only when isFromConsumption is already true.
     */
    private var parentCard: Card? = null
    private var sessionManager: SessionManagerService? = null
    /**
     * Taken from the host's getCardId and compared with the user assignment screen type before
     * marking the card started.
     */
    private var screenName: String? = null
    private var mPollCardView: View? = null

    private var unbinder: Unbinder? = null
    private var themeColor: Int = 0
    /**
     * True while a pull-to-refresh or the first standalone load is running; it is passed to
     * loadCard, and in onCardLoaded it triggers a rebind of lock state.
     */
    private var isRefreshing = false
    /**
     * Makes the view status request go out at most once per fragment instance; onDeleteRequested
     * clears it before calling the presenter.
     */
    private var isViewTrackPending = true
    /**
     * Mirrors the last setUserVisibleHint value; load errors only show a message while it is true.
     */
    private var isUserVisible = false
    private var isFromConsumption = false
    /**
     * Set by newInstance as the opposite of isFromConsumption, so exactly one of the two flags is
     * true for instances built there.
     */
    private var isStandalone = false
    /**
     * The host activity cast in onCreate; it supplies user, organization and session, and receives
     * the current card and refresh requests.
     */
    private var detailListener: DetailCardCommonParamListener? = null

    override fun getUser(): User? = user

    override fun getOrganization(): Organization? = organization

    override fun getSessionManager(): SessionManagerService? = sessionManager

    override fun getCard(): Card? = mPollCard

    /**
     * Fixed source label reported to the base fragment for this screen.
     */
    override fun getSource(): String? = "poll_card_detail_screen"

    /**
     * Sets the lock, private and buy-now overlays and whether pull-to-refresh is allowed. It first
     * reports a card view when this is the current consumption card or a standalone screen. A card
     * that fails the authorization check gets the not-authorized message and stops there. Outside
     * consumption every overlay is hidden.
     */
    private fun bindCardState() {
        mPollCard?.let { nonNullCard ->

            if ((isFromConsumption && CardDetailUtil.isCurrentCardInConsumption(
                    context,
                    cardIndexPosition
                ))
                || isStandalone
            ) {
                // The view status request goes out only once, because isViewTrackPending is
                // cleared on the first call.
                onDeleteRequested()
            }

            if (CardDetailUtil.isNotAuthorizedCard(
                    getContext(),
                    nonNullCard,
                    parentCard,
                    isFromConsumption
                )
            ) {
                privateOrLockContainer.visibility = View.VISIBLE
                lockContainerV2.visibility = View.GONE
                privateOrLockMessageTV.text = notAuthorizedCardMessage
                mSwipeRefreshLayout.isEnabled = false
                // Returning from let skips the consumption branches, so the not-authorized overlay
                // is not replaced.
                return@let
            }


            if (isFromConsumption) {
                buyNowUIContainer.visibility = View.GONE
                if (CardDetailUtil.canShowCard(
                        context,
                        nonNullCard,
                        cardIndexPosition,
                        user
                    )
                ) {
                    // When canShowCard is true the lockContainerV2 overlay is shown and refresh is
                    // disabled. The empty click listener stops taps from reaching the views
                    // underneath.
                    lockContainerV2.visibility = View.VISIBLE
                    privateOrLockContainer.visibility = View.GONE
                    lockContainerV2.setOnClickListener { }
                    mSwipeRefreshLayout.isEnabled = false

                } else {
                    val activity = context
                    // Only the journey host can show weekly or progressive gating; it reports back
                    // through the callback below whether that view took over the screen.
                    if (activity is JourneyConsumptionV2Activity) {
                        activity.updateWeeklyOrProgressiveView(
                            privateOrLockContainer,
                            nonNullCard,
                            object : WeeklyAndProgressViewCallBack {
                                override fun onWeeklyOrProgressiveViewVisibilityChanged(
                                    isWeeklyOrProgressiveViewVisible: Boolean,
                                ) {
                                    // When the weekly or progressive view is not shown, this falls
                                    // back to the same canShowCard check, but shows
                                    // privateOrLockContainer with the locked message instead of
                                    // lockContainerV2.
                                    if (!isWeeklyOrProgressiveViewVisible) {
                                        if (CardDetailUtil.canShowCard(
                                                context,
                                                nonNullCard,
                                                cardIndexPosition,
                                                user
                                            )
                                        ) {
                                            privateOrLockContainer.visibility =
                                                View.VISIBLE
                                            lockContainerV2.visibility = View.GONE
                                            privateOrLockMessageTV.text =
                                                lockedContentMessage
                                            mSwipeRefreshLayout.isEnabled = false
                                        } else {
                                            privateOrLockContainer.visibility = View.GONE
                                            lockContainerV2.visibility = View.GONE
                                            buyNowUIContainer.visibility = View.GONE
                                            mSwipeRefreshLayout
                                                .isEnabled = true
                                        }
                                    }
                                }
                            },
                            privateOrLockMessageTV,
                            privateOrLockMessageSubTitleTV,
                            mSwipeRefreshLayout
                        )
                    } else {
                        // A pathway host, or any other host, shows the card unlocked and allows
                        // refresh.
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

    /**
     * Lets callers check the lateinit presenter without throwing when injection did not happen.
     */
    private fun isPresenterAvailable(): Boolean =
        this::mPollDetailV2Presenter.isInitialized

    private fun hasAnalyticsService(): Boolean =
        this::mGalvaTroAnalyticsService.isInitialized

    /**
     * mPollCardView is set in onCreateView, so this is true only once the layout has been
     * inflated.
     */
    private fun hasRootView(): Boolean = mPollCardView != null

    /**
     * Pushes mPollCard into the title, thumbnail, option adapter and every child fragment, then
     * refreshes the assignment info. Does nothing while mPollCard is null.
     */
    private fun bindCard() {
        mPollCard?.let { card ->

            val orgId = user?.organizationId ?: 0
            CardDetailUtil
                .setCardTitle(context, card, mTvPollTitle, orgId)

            bindThumbnail()

            optionAdapter?.setCard(card)

            // The consumption context is set again before binding, so the rating fragment sees the
            // current parent card.
            contentRatingFragment?.setPathwayOrJourneyContext(isFromConsumption, parentCard)

            contentRatingFragment?.bindCard(card)

            contentRatingFragment?.bindCardDetailViews(card)

            commentListFragment?.setCard(card)

            footerFragment?.bindCard(card)

            updateAssignedInfo(card, user, context)
        }
    }

    /**
     * Shows the thumbnail only when the card exists and its filestack list has at least one entry;
     * each other case hides the container.
     */
    private fun bindThumbnail() {
        if (mPollCard != null) {
            val filestack = mPollCard!!.filestack

            if (filestack != null) {
                if (filestack.size > 0) {
                    mThumbnailContainer.visibility = View.VISIBLE

                    // Resizes the container to mPollImageAspectRatio before the images load into
                    // it.
                    AdapterItemCommonMethod.setLayoutParamsByAspectRatio(
                        context,
                        mThumbnailContainer,
                        mPollImageAspectRatio
                    )

                    val imageUrl = ImageUtil.getCardProfileImageUrl(mPollCard)
                    ImageUtil.getInstance().loadImage(context, imageUrl, mIvPollImage, false, user)

                    ImageUtil.getInstance().loadBlurredImageWithPlaceholder(
                        context,
                        imageUrl,
                        mIvPollBlurImage,
                        user,
                        mDrawableCustomPlaceHolder
                    )

                } else {
                    mThumbnailContainer.visibility = View.GONE
                }
            } else {
                mThumbnailContainer.visibility = View.GONE
            }
        } else {
            mThumbnailContainer.visibility = View.GONE
        }
    }


    /**
     * Inside consumption the author header is shown with click handlers for the author and for the
     * profile; otherwise the header is hidden.
     */
    private fun setupToolbar() {
        if (isFromConsumption) {
            authorViewContainer.visibility = View.VISIBLE
            val toolbarCallback = object : CardDetailUtil.ToolbarCallback {
                override fun getAuthorClickListener(
                    context: Context?,
                    author: User
                ) = UserOnClickListener(context, sessionManager, author, user, null)

                override fun onProfileClick() {
                    BaseNavigator.openProfileV5(context)
                }

            }
            CardDetailUtil.bindCardAuthor(
                context, mPollCard, organization, user,
                ivAuthorImage, groupDrawableIconContainer, tvAuthorName, tvAuthorJobTitle,
                ivSuspendedIcon, ivDrawableIcon, tvDrawableIconText, toolbarCallback,
                ivPrivateLockIcon
            )
        } else {
            authorViewContainer.visibility = View.GONE
        }
    }

    /**
     * The spinner uses the organization theme color parsed in onCreate, so onCreate must run
     * before this.
     */
    private fun setupSwipeRefresh() {
        mSwipeRefreshLayout.setColorSchemeColors(themeColor)
        mSwipeRefreshLayout.setOnRefreshListener { onSwipeRefresh() }
    }

    /**
     * When online, the card is reloaded through onDismissAssignmentRequested and comments are
     * reloaded with it; onCardLoaded or onCardLoadError later stop the spinner. When offline, a
     * snack bar is shown and the spinner stops at once.
     */
    private fun onSwipeRefresh() {
        if (SystemUtil.hasInternetConnection(context)) {
            isRefreshing = true
            onDismissAssignmentRequested()
            commentListFragment?.reloadComments()
        } else {
            onNoNetwork()
            stopRefreshing()
        }
    }


    /**
     * Builds the option adapter from the current card's options with the theme color, and starts
     * with the vote button disabled. The button is hidden if the card was already attempted and
     * shown otherwise, including when there is no card.
     */
    private fun setupOptionList() {
        // Adapter
        optionAdapter =
            PollQuizDetailV2OptionAdapter(
                context,
                mPollCard?.options,
                false,
                mPollCard,
                themeColor
            )

        optionAdapter?.setListener(mPollQuizDetailOptionAdapterListener)


        mRvOptionList.layoutManager = LinearLayoutManager(context)
        mRvOptionList.adapter = optionAdapter

        // The list sits inside a nested scroll view, so its own nested scrolling is turned off and
        // the outer view does the scrolling.
        mRvOptionList.isNestedScrollingEnabled = false
        // Disable vote button initially
        mVoteButton.isEnabled = false
        updateVoteButtonStyle(false)

        if (mPollCard != null) {
            if (mPollCard!!.hasAttempted) {
                mVoteButton.visibility = View.GONE
            } else {
                mVoteButton.visibility = View.VISIBLE
            }
        } else {
            mVoteButton.visibility = View.VISIBLE
        }
        // Init selected set
        selectedOptions = LinkedHashMap()
    }

    /**
     * Returns "journey" when the parent is a journey, "pathway" for any other parent in
     * consumption, and null on a standalone screen.
     */
    private fun getConsumptionType(): String? {
        return if (isFromConsumption) {
            when {
                CardTypeUtil.isJourney(parentCard) -> "journey"

                else -> "pathway"
            }
        } else {
            null
        }
    }

    private fun logCardViewed(card: Card?) {
        card?.let { CleverTapUtil.trackCardViewed(it) }
    }


    /**
     * Writes the card's progress into the session cache for the current user, or user id 0 when
     * there is none. The result is discarded by an empty subscriber, and nothing happens without a
     * session manager.
     */
    private fun updateCardIntoCache(card: Card?) {
        val h = sessionManager ?: return

        val o: SingleSubscriber<Boolean?> = object : SingleSubscriber<Boolean?>() {
            override fun onSuccess(value: Boolean?) {
            }

            override fun onError(error: Throwable?) {
            }
        }
        h.updateCardProgress(o, card, user?.uid ?: 0)
    }

    /**
     * Sends the new completion percentage to the host. The pathway host takes the first completion
     * entry. The journey host takes the entry at its selected section index, so an index of 2 with
     * only two entries updates nothing.
     */
    private fun handleCompletion(markAsComplete: MarkAsComplete) {
        when {
            context is PathwayConsumptionV2Activity -> {
                markAsComplete.pathwayCompletion
                    ?.getOrNull(0)
                    ?.let {
                        (context as PathwayConsumptionV2Activity)
                            .setProgress3(it.completedPercentage)
                    }
            }

            context is JourneyConsumptionV2Activity -> {
                val activity = context as JourneyConsumptionV2Activity

                markAsComplete.pathwayCompletion
                    ?.getOrNull(activity.getSelectedSectionIndex())
                    ?.let {
                        activity.setSectionProgress(it.completedPercentage)
                    }
            }

        }
    }

    /**
     * Records the vote on the local card. The button is hidden, the attempt count grows by one,
     * and the option whose id matches selectedOption gets its count raised by one and is flagged
     * attempted. Every option is unselected, and selectedOption goes to the front of
     * attemptedOptions, or becomes a new one-item list when there was none. For example, options
     * with counts 4 and 2 and a vote for the second become 4 and 3.
     */
    private fun markAttempted(card: Card) {
        mVoteButton.visibility = View.GONE
        card.hasAttempted = true
        card.attemptCount = card.attemptCount + 1
        card.attemptedOption = selectedOption


        card.options
            ?.let { options ->
                options.forEach { option: PollOption ->
                    if (option.id == selectedOption?.id) {
                        option.count = option.count + 1
                        option.isOptionAttempted = true
                    }
                    option.isSelected = false

                }

                card.attemptedOptions?.let {
                    it.add(0, selectedOption)
                } ?: run {
                    card.attemptedOptions = listOf(selectedOption)
                }
            }



        // Rebinding the adapter makes it redraw with the new counts and the attempted flag.
        optionAdapter?.setCard(card)
    }

    /**
     * Picks the Dagger component that matches the host activity. Consumption hosts also get
     * consumptionActivityListener registered under this card's id. With any other host nothing is
     * injected, and the presenter stays unattached.
     */
    private fun injectDependencies() {

        if (context is PollQuizDetailV2Activity) {
            getComponent(PollQuizDetailV2Component::class.java)
                ?.injectPollDetailV2(this)
        } else if (context is PathwayConsumptionV2Activity) {
            getComponent(PathwayJourneyConsumptionV2Component::class.java)
                ?.injectPollDetailV2Fragment(this)
            (context as PathwayConsumptionV2Activity)
                .registerListener(consumptionActivityListener, mPollCard?.id)
        } else if (context is JourneyConsumptionV2Activity) {
            getComponent(PathwayJourneyConsumptionV2Component::class.java)
                ?.injectPollDetailV2Fragment(this)
            (context as JourneyConsumptionV2Activity)
                .registerConsumptionListener(consumptionActivityListener, mPollCard?.id)
        }

        if (isPresenterAvailable()) mPollDetailV2Presenter.attachView(this)

    }

    /**
     * Looks up the child fragments declared in the layout, so it must run after inflation. The
     * rating fragment gets the consumption context right away.
     */
    private fun bindChildFragments() {
        commentListFragment = childFragmentManager
            .findFragmentById(R.id.fragment_pollDetailV2_commentListContainer) as? CardDetailCommentListFragment

        footerFragment = childFragmentManager
            .findFragmentById(R.id.fragment_pollDetailV2_bottomFooter) as? CardDetailFooterFragment

        contentRatingFragment = childFragmentManager
            .findFragmentById(R.id.fragment_pollDetailV2_contentRatingContainer) as CardContentRatingContainerFragment
        contentRatingFragment?.setPathwayOrJourneyContext(isFromConsumption, parentCard)
    }

    /**
     * Opens the thumbnail full screen with the card title and author. When the card has no image
     * URL a generic error message is shown, because apply returns its non-null receiver and the
     * elvis branch runs only on null.
     */
    @OnClick(R.id.materialCardView_pollDetailV2_pollImageContainer)
    fun onImageContainerClick() {
        val imageUrl = ImageUtil.getCardProfileImageUrl(mPollCard)
        imageUrl?.apply {
            ImageUtil.getInstance().openProfilePicture(
                context,
                imageUrl,
                mPollCard?.title,
                mPollCard?.author ?: null,
                false,
                false
            )
        } ?: showMessage(somethingWentWrongMessage)
    }

    /**
     * Copies the picked ids into the request in pick order. For example, picks 3 then 7 send [3,
     * 7] and leave option 7 as selectedOption. The button is disabled before the call so it cannot
     * be tapped twice. Nothing is submitted without a presenter or a card. While selectedOptions
     * is null, nothing happens at all.
     */
    @OnClick(R.id.materialButton_pollDetailV2_vote)
    fun onVoteButtonClick() {
        val selectedOptionIds = mutableListOf<Int>()
        selectedOptions?.let { options ->
            options.entries.forEach { entry: MutableMap.MutableEntry<Int, PollOption> ->
                selectedOptionIds.add(entry.value.id)
                selectedOption = entry.value
            }
            val pollOptionResponse = PollOptionResponse()
            pollOptionResponse.selections = selectedOptionIds
            mVoteButton.isEnabled = false
            updateVoteButtonStyle(false)
            val card = mPollCard
            if (isPresenterAvailable() && card != null) {
                mPollDetailV2Presenter.submitPollOption(
                    card.id,
                    pollOptionResponse,
                    true,
                    getConsumptionType(),
                    parentCard?.id
                )
            }
        }
    }

    /**
     * Dismisses the dialog first; only the positive button asks the rating fragment to reload card
     * data.
     */
    private fun onDialogConfirm(card: Card?, dialog: DialogInterface, i: Int) {
        dialog.dismiss()
        if (i == DialogInterface.BUTTON_POSITIVE) {
            contentRatingFragment?.requestCardData(card)
        }
    }

    /**
     * Scrolls to the bottom, where the newly posted comment appears.
     */
    private fun scrollAfterPost() {
        mNestedScrollView.fullScroll(View.FOCUS_DOWN)
    }

    /**
     * Clears both the widget's spinner and the local isRefreshing flag, so the next onCardLoaded
     * does not treat its result as a refresh.
     */
    private fun stopRefreshing() {
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.isRefreshing = false
        }
        isRefreshing = false
    }

    /**
     * Posts the card with bookmarked set to true and a screen type constant in the cardId field.
     */
    private fun postUpdateCardEvent(card: Card?) {
        val event = UpdateCardEvent()
        event.card = card
        event.bookmarked = true
        event.cardId = EdPresentationConstant.ScreenType.MULTI_QUESTION_QUIZ_DETAIL_SCREEN
        EventBus.getDefault().post(event)
    }

    /**
     * Broadcasts the card on the default bus with an optional update state; null means a plain
     * content update.
     */
    private fun postCardEvent(card: Card?, state: CardUpdateState?) {
        val event = UpdateCardEvent()
        event.card = card
        event.updateState = state
        EventBus.getDefault().post(event)
    }

    /**
     * Broadcasts pathway and journey completion data together with the sub-card completion state,
     * so listeners can update parent progress.
     */
    private fun postCompletionEvent(card: Card, mac: MarkAsComplete) {
        EventBus.getDefault().post(UpdateCardEvent().apply {
            this.card = card
            this.pathwayCompletions = mac.pathwayCompletion
            this.journeyCompletion = mac.journeyCompletion
            this.userId = parentCard?.id
            this.cardId = "text_image_detail_screen"
            this.updateState = UpdateCardEvent.CardUpdateState.SUB_CARD_COMPLETE_EVENT
        })
    }

    /**
     * Registered with the consumption host in injectDependencies. It forwards card selection to
     * the rating fragment and opens the card options sheet on completion.
     */
    private val consumptionActivityListener: ConsumptionActivityListener =
        object : ConsumptionActivityListener {
            override fun onCardSelected(card: Card?) {
                contentRatingFragment?.requestMarkAsComplete(card)
            }

            override fun onCompleted() {
                // Sheet actions go to the presenter when it exists. Publish and bookmark return
                // null, and dismiss, featured, interest topic and channel removal do nothing.
                showCardBottomSheet(
                    context,
                    mPollCard, screenName,
                    user, organization,
                    sessionManager,
                    object : CustomBottomSheetDialog.OnBottomSheetItemClickListener {
                        override fun promoteCard(card: Card?) {
                            if (isPresenterAvailable()) mPollDetailV2Presenter.promoteCard(card)
                        }

                        override fun publishCard(cardId: String): Single<*>? =
                            null

                        override fun unpromoteCard(card: Card?) {
                            if (isPresenterAvailable()) mPollDetailV2Presenter.unPromoteCard(card)
                        }

                        override fun dismissCard(card: Card) {
                        }

                        override fun markAsIncomplete(card: Card) {
                            // Same confirm dialog as showPaidContentState: only the positive
                            // button requests card data for the card.
                            val listener =
                                DialogInterface.OnClickListener { dialog: DialogInterface, i: Int ->
                                    dialog.dismiss()
                                    if (i == DialogInterface.BUTTON_POSITIVE) {
                                        contentRatingFragment?.requestCardData(card)
                                    }
                                }
                            DialogBuilderUtil.showAlertDialog(
                                context,
                                pleaseNoteStr,
                                markAsIncompleteMessageStr,
                                confirmStr,
                                cancelLabel,
                                listener,
                                null, true, 0
                            )
                        }

                        override fun deleteCard(
                            card: Card?,
                            deletedSuccessfulMessage: String,
                        ) {
                            card?.let {
                                // Unlike the other sheet actions, this calls the presenter without
                                // checking isPresenterAvailable.
                                mPollDetailV2Presenter.deleteCard(it.id, user?.uid ?: 0, false)
                            }
                        }

                        override fun toggleFeaturedCard(card: Card?) {
                        }

                        override fun removeInterestTopic(card: Card?) {
                        }

                        override fun dismissBottomSheet(dialog: CustomBottomSheetDialog) {
                            dialog.dismiss()
                        }

                        override fun dismissAssignment(card: Card) {
                            if (isPresenterAvailable()) mPollDetailV2Presenter.dismissAssignment(
                                card,
                                user?.uid ?: 0
                            )
                        }

                        override fun bookmarkCard(
                            card: Card,
                            isBookmark: Boolean,
                        ): Single<*>? = null

                        override fun showMessage(message: String) {
                            this@PollDetailV2Fragment.showMessage(message)
                        }

                        override fun showErrorMessage(message: String) {
                            this@PollDetailV2Fragment.showMessage(message)
                        }

                        override fun removeCardFromChannel(card: Card) {
                        }

                    })
            }
        }

    /**
     * Takes the freshly loaded card but keeps the start date of the card it replaces, since that
     * value is carried over instead of taken from the new card. The card is then rebound, cached,
     * broadcast and logged as viewed. Lock state is rebound only for a refresh. Finally the
     * spinner stops and the view status is reported, at most once.
     */
    override fun onCardLoaded(card: Card?) {
        card?.let {
            it.startDate = this.mPollCard?.startDate
            this.mPollCard = it
            bindCard()
            updateCardIntoCache(it)
            postCardEvent(it, null)
            logCardViewed(it)

            if (isRefreshing) {
                bindCardState()
            }
        }
        isRefreshing = false
        stopRefreshing()

        onDeleteRequested()
    }

    /**
     * Replaces and caches the card and broadcasts it, without rebinding any views.
     */
    override fun onCardUpdated(card: Card?) {
        card?.let {
            this.mPollCard = it
            updateCardIntoCache(it)
            postCardEvent(it, null)
        }
    }

    override fun onCardUpdated2(card: Card?) {
        if (isPresenterAvailable()) mPollDetailV2Presenter.unPromoteCard(card)
    }

    /**
     * Shows the please-note dialog with the mark-as-incomplete message; confirming asks the rating
     * fragment for card data.
     */
    override fun showPaidContentState(card: Card?) {

        val listener =
            DialogInterface.OnClickListener { dialog: DialogInterface?, i: Int ->
                onDialogConfirm(
                    card,
                    dialog!!,
                    i
                )
            }

        DialogBuilderUtil.showAlertDialog(
            context,
            pleaseNoteStr,
            markAsIncompleteMessageStr,
            confirmStr,
            cancelLabel,
            listener,
            null, true, 0
        )
    }

    override fun showErrorMessage(errorMessage: String?) {
        showMessage(errorMessage)
    }

    override fun showLockedContentState(card: Card?) {
        if (isPresenterAvailable()) mPollDetailV2Presenter.promoteCard(card)
    }

    override fun showPrivateCardState(card: Card?) {
        if (isPresenterAvailable() && card != null) {
            mPollDetailV2Presenter.deleteCard(card.id, user?.uid ?: 0, false)
        }
    }

    override fun showNotAuthorizedState(card: Card?) {
        if (isPresenterAvailable())
            mPollDetailV2Presenter.dismissAssignment(card, user?.uid ?: 0)
    }

    override fun onRemoteMarkAsComplete(markAsComplete: MarkAsComplete?) {}

    override fun onMarkAsComplete(markAsComplete: MarkAsComplete?) {}

    /**
     * Counts the view locally with one more view, caches the card and hands it to the host as
     * current. isViewTrackPending is cleared here too, so no second request is made.
     */
    override fun onCardViewStatusUpdated() {
        mPollCard?.let { card ->
            isViewTrackPending = false
            card.viewsCount = card.viewsCount + 1
            updateCardIntoCache(card)
            detailListener?.setCurrentCard(card)
        }
    }

    /**
     * Stores the promote flag on the card and broadcasts PROMOTE or UN_PROMOTE to match it.
     */
    override fun onPromoteStatusChanged(response: Card?, isPromoted: Boolean) {
        response?.let { card ->
            card.isOfficial = isPromoted
            postCardEvent(
                card,
                if (isPromoted) CardUpdateState.PROMOTE else CardUpdateState.UN_PROMOTE
            )
            showMessage(if (isPromoted) cardSuccessfullyPromoted else cardSuccessfullyUnPromoted)
        }
    }

    /**
     * The delete event is posted only when a card is held, but the success message and host
     * refresh always happen.
     */
    override fun onCardDeleted() {
        mPollCard?.also { card ->
            postCardEvent(card, CardUpdateState.DELETE_EVENT)
        }
        showMessage(deleteSuccessMessage)
        detailListener?.refreshView()
    }

    override fun onCardDeleteError() {
        showMessage(somethingWentWrongMessage)
    }

    override fun onPromoteStatusError() {
        showMessage(somethingWentWrongMessage)
    }

    /**
     * Acts only when the started id matches the held card, then marks it started and tells the
     * host and event listeners.
     */
    override fun onCardStarted(cardId: String) {
        mPollCard?.also { card ->
            if (card.id == cardId) {
                card.completionState = Assignment.TYPE_STARTED
                detailListener?.setCurrentCard(card)
                postCardEvent(card, CardUpdateState.CARD_STARTED_EVENT)
            }
        }
    }

    /**
     * Stops the spinner in all cases and still reports the view status once, even though the load
     * failed.
     */
    override fun onCardLoadError() {
        if (isUserVisible) {
            showMessage(somethingWentWrongMessage)
        }
        stopRefreshing()
        onDeleteRequested()
    }

    /**
     * Applies the vote locally, then copies the completion state only when completableId, as a
     * string, equals the card id. If the response carries pathway or journey completion, the
     * completion event is posted and the host progress is updated; otherwise a plain update is
     * posted.
     */
    override fun onCardMarkedComplete(markAsComplete: MarkAsComplete?) {
        mPollCard?.also { card ->
            markAttempted(card)
            contentRatingFragment?.bindCardDetailViews(card)


            if (card.id == markAsComplete?.completableId?.toString()) {
                card.completionState = markAsComplete?.state
                CleverTapUtil.trackCardCompleted(card, true)

            }

            updateCardIntoCache(card)
            if (markAsComplete?.pathwayCompletion != null ||
                markAsComplete?.journeyCompletion != null
            ) {
                postCompletionEvent(card, markAsComplete)
                handleCompletion(markAsComplete)
            } else {
                postCardEvent(card, null)
            }
        }
    }

    override fun onAssignmentDismissed(card: Card?) {
        card?.let {
            showMessage(dismissAssignmentSuccessMessage)
            postCardEvent(it, CardUpdateState.DISMISS_ASSIGNMENT)
            detailListener?.refreshView()
        }
    }

    /**
     * The scroll is posted to the view's queue so that it runs after the comment list has taken
     * the new comment.
     */
    override fun onCommentPosted(
        card: Card?,
        comment: Comment?,
    ) {
        card?.let {
            this.mPollCard = it
            commentListFragment?.onCardChanged(it, comment)
            mNestedScrollView.post { scrollAfterPost() }
        }
    }

    override fun onCommentCountChanged(card: Card?) {
        card?.let {
            this.mPollCard = card
            footerFragment?.setCard(card)
            updateCardIntoCache(card)
            postUpdateCardEvent(card)
        }
    }

    /**
     * Anchors the no-internet snack bar to the footer fragment's id, or to 0 when there is no
     * footer.
     */
    override fun onNoNetwork() {
        SnackBarUtil.showNoInternetSnackBarWithAnchor(
            mCoordinatorLayout, context,
            user?.organizationId ?: 0, footerFragment?.id ?: 0
        )
    }

    /**
     * Rebinds lock state when the page becomes visible, but only once the view exists and the
     * fragment is resumed, so views are never touched before inflation.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        isUserVisible = isVisibleToUser
        if (isUserVisible && hasRootView() && isResumed) {
            bindCardState()
        }
    }

    /**
     * mEventBus is injected in onActivityCreated, which runs before onStart. Priority 10 is passed
     * when registering, and the check stops a second registration after a stop and start.
     */
    override fun onStart() {
        super.onStart()
        if (!mEventBus.isRegistered(this)) {
            mEventBus.register(this, 10)
        }
    }

    /**
     * Cancels presenter work, leaves the bus and releases the ButterKnife bindings. The
     * isInitialized check covers hosts where nothing was injected.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        if (isPresenterAvailable()) mPollDetailV2Presenter.unsubscribeAll()
        if (::mEventBus.isInitialized &&
            mEventBus.isRegistered(this)
        ) {
            mEventBus.unregister(this)
        }
        unbinder?.let { it.unbind() }
    }

    /**
     * Order matters here: the bindings must exist before the swipe, option list and toolbar setup
     * use views. The child fragments must be found before bindCardState, which may report a view.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val view = inflater.inflate(R.layout.fragment_poll_detail_v2, container, false)
        mPollCardView = view
        unbinder = ButterKnife.bind(this, view)
        setupSwipeRefresh()
        setupOptionList()
        setupToolbar()
        bindChildFragments()
        bindCardState()

        return mPollCardView
    }

    /**
     * Uses the host activity as context and copies user, organization, session and screen name
     * from it when it implements DetailCardCommonParamListener. The theme color comes from the
     * organization's stored primary color, with organization id 0 when there is no user.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        context = activity
        detailListener = context as? DetailCardCommonParamListener
        detailListener?.let {
            user = it.getUser()
            organization = it.getOrganization()
            sessionManager = it.getSessionManagerService()
            screenName = it.getCardId()
            if (isFromConsumption) parentCard = it.getCard()
        }
        themeColor = Color.parseColor(
            PresentationUtility.getOrgPrimaryColorPref(
                context,
                user?.organizationId ?: 0
            )
        )
    }

    /**
     * Injection comes first because every later step needs the presenter. The card is then bound,
     * logged as viewed and, on the assignment screen, marked started. A standalone screen or the
     * current consumption card reports its view. A standalone screen also starts the first load as
     * a refresh.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        injectDependencies()
        bindCard()
        logCardViewed(mPollCard)
        onPromoteRequested()


        if ((isFromConsumption && CardDetailUtil.isCurrentCardInConsumption(
                context,
                cardIndexPosition
            )) || isStandalone
        ) {
            onDeleteRequested()
        }
        if (!isFromConsumption) {
            isRefreshing = true
            onDismissAssignmentRequested()
        }
    }

    /**
     * Marks the card started only on the user assignment screen and only when its completion state
     * is neither started nor completed.
     */
    override fun onPromoteRequested() {
        mPollCard?.also { card ->
            if (EdPresentationConstant.ScreenType.USER_ASSIGNMENT == screenName &&
                Assignment.TYPE_STARTED != card.completionState &&
                Assignment.TYPE_COMPLETED != card.completionState &&
                isPresenterAvailable()
            ) {

                mPollDetailV2Presenter.markCardStarted(card.id)

            }
        }
    }

    /**
     * Sends the view status for the held card at most once; the flag is cleared before the call,
     * so repeated calls skip it.
     */
    override fun onDeleteRequested() {
        if (isViewTrackPending && isPresenterAvailable()) {
            isViewTrackPending = false
            mPollDetailV2Presenter.updateCardViewStatus(mPollCard?.id, "Card")
        }
    }

    /**
     * Loads the card through the presenter with the current refresh flag. In consumption the load
     * is skipped when the card message equals the not-authorized text, ignoring case.
     */
    override fun onDismissAssignmentRequested() {
        mPollCard?.let { card ->
            if (isPresenterAvailable() &&
                (isFromConsumption.not() ||
                    "You are not authorized to access this card".equals(
                        card.message,
                        true
                    ).not())
            ) {
                mPollDetailV2Presenter.loadCard(card.id, isRefreshing, user?.uid ?: 0)
            }
        }
    }

    override fun showVoteFailure() {
        showMessage(mVoteFailureMessage)
    }

    /**
     * Called on the main thread by the bus for UpdateCardEvent. When the event card has the same
     * id, it replaces the held card and is passed to the host, cached and rebound; events for
     * other cards are ignored.
     */
    fun onEventMainThread(event: UpdateCardEvent?) {
        event?.card?.also { evCard ->
            if (evCard.id == mPollCard?.id) {
                mPollCard = evCard
                detailListener?.setCurrentCard(evCard)
                updateCardIntoCache(mPollCard)
                bindCard()
            }
        }
    }

    /**
     * Replaces the held card without rebinding; a null card is ignored.
     */
    fun assignCard(card: Card?) {
        card?.let {
            this.mPollCard = it
        }
    }

    companion object {
        /**
         * Sets the card and flags directly on the new instance, so they exist before onCreate
         * reads isFromConsumption. isStandalone is always the opposite of the consumption flag.
         */
        fun newInstance(
            card: Card?,
            isFromPathwayOrJourneyConsumption: Boolean,
            cardIndexPosition: Int,
        ): PollDetailV2Fragment {
            val fragment = PollDetailV2Fragment()

            fragment.mPollCard = card
            fragment.isFromConsumption = isFromPathwayOrJourneyConsumption
            fragment.cardIndexPosition = cardIndexPosition
            fragment.isStandalone = !fragment.isFromConsumption
            return fragment
        }
    }


    /**
     * Enabled uses the theme color for fill and stroke with white text. Disabled uses the
     * secondary theme color fill, primary text color and border color stroke, with the same 1dp
     * stroke width.
     */
    private fun updateVoteButtonStyle(
        isEnabled: Boolean,

        ) {
        if (isEnabled) {

            // ENABLED
            mVoteButton.backgroundTintList =
                ColorStateList.valueOf(themeColor)

            mVoteButton.setTextColor(
                ColorStateList.valueOf(mWhiteColor)
            )

            mVoteButton.strokeColor =
                ColorStateList.valueOf(themeColor)

            mVoteButton.strokeWidth = mDimen1Dp

        } else {

            // DISABLED
            mVoteButton.backgroundTintList =
                ColorStateList.valueOf(mThemeDefaultPrimaryColor)

            mVoteButton.setTextColor(
                ColorStateList.valueOf(mPrimaryTextColor)
            )

            mVoteButton.strokeColor =
                ColorStateList.valueOf(mBorderColor)

            mVoteButton.strokeWidth = mDimen1Dp
        }
    }
}
