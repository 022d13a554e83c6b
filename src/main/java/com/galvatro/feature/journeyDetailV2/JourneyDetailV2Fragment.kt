/*
 * Shows one journey card in detail. The screen has a header with badge, title, description and
 * banner, a list of sections holding sub cards, a progress bar and one button that starts,
 * continues or marks the journey complete. The host activity supplies the user, organization and
 * card in onCreate. After views are bound, onActivityCreated injects the presenter and asks it for
 * the card. showJourneyCard merges the result and calls renderSections, which requests the cards
 * of each section. Each showSectionDetail answer feeds the adapter. Completion answers and
 * EventBus events update progress, rewrite the cached card and post UpdateCardEvent for other
 * screens.
 */
package com.galvatro.feature.journeyDetailV2

import android.content.Context
import android.content.DialogInterface
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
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
import com.galvatro.data.feature.feed.entity.mapper.FeedEntityDataMapper
import com.galvatro.domain.feature.card.event.MarkAsIncompletePathwayEvent
import com.galvatro.domain.feature.card.event.MediaCardEvent
import com.galvatro.domain.feature.card.event.SmartBiteDeleteEvent
import com.galvatro.domain.feature.card.event.UpdateCardEvent
import com.galvatro.domain.feature.card.event.UpdateCardEvent.CardUpdateState
import com.galvatro.domain.model.Assignment
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.CardActionDataEvent
import com.galvatro.domain.model.CardInnerModel
import com.galvatro.domain.model.Comment
import com.galvatro.domain.model.JourneyCompletion
import com.galvatro.domain.model.JourneySection
import com.galvatro.domain.model.MarkAsComplete
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.PathwayCompletion
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.assignment.view.AssignmentView
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiCallback
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiRequestCallback
import com.galvatro.feature.bigAndMinCardV5.util.AdapterItemCommonMethod
import com.galvatro.feature.bigAndMiniCard.view.adapter.CommonAdapterMethods
import com.galvatro.feature.card.view.fragment.CardContentRatingContainerFragment
import com.galvatro.feature.card.view.fragment.CardDetailBaseFragment
import com.galvatro.feature.card.view.fragment.CardDetailCommentListFragment
import com.galvatro.feature.card.view.fragment.CardDetailFooterFragment
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager
import com.galvatro.feature.journey.view.adapter.DetailedJourneyAdapter
import com.galvatro.feature.pathwayDetailV2.PathwayJourneyCommonUtils
import com.galvatro.feature.pathwayDetailV2.PathwayJourneyDetailV2Component
import com.galvatro.feature.pathwayDetailV2.listener.PathwayJourneyDetailV2FragmentListener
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
import com.galvatro.util.ImageUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.SnackBarUtil
import com.galvatro.util.SystemUtil
import com.galvatro.util.UserPermissionUtil
import com.galvatro.util.kotlinExtensions.isNotEmptyString
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.util.kotlinExtensions.isNotNullOrEmpty
import com.galvatro.util.kotlinExtensions.isTrue
import com.galvatro.view.ReadMoreTextView
import com.galvatro.view.progressMaterialButton.TextChangeAnimatorParams
import com.galvatro.view.progressMaterialButton.refreshTextAnimator
import com.galvatro.view.progressMaterialButton.setDrawableButtonText
import com.galvatro.view.progressMaterialButton.setTextAnimatorParams
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.media.controller.Media
import de.greenrobot.event.EventBus
import javax.inject.Inject
import kotlin.jvm.JvmField
import rx.Single
import timber.log.Timber

class JourneyDetailV2Fragment : CardDetailBaseFragment(),
    CardDetailFooterFragment.CardFooterFragmentListener,
    CardDetailCommentListFragment.CardDetailCommentListFragmentListener,
    CardContentRatingContainerFragment.CardContentRatingContainerFragmentListener,
    JourneyDetailV2FragmentView,
    AssignmentView {
    /**
     * Host activity cast in onCreate. It is null when the host does not implement the interface,
     * and every use goes through ?., so navigation and refresh requests then do nothing.
     */
    private var listener: PathwayJourneyDetailV2FragmentListener? = null
    private var footerFragment: CardDetailFooterFragment? = null
    private var commentListFragment: CardDetailCommentListFragment? = null
    private var ratingFragment: CardContentRatingContainerFragment? = null
    /**
     * Built in renderSections. Its journeySections list is the live section state that lookups,
     * progress averages and sub card swaps read and mutate. It stays null until the card has
     * sections and a context is present.
     */
    private var adapter: DetailedJourneyAdapter? = null
    private var unbinder: Unbinder? = null
    /**
     * Shadows the fragment's own context. It is set to the host activity in onCreate and passed to
     * every utility that needs a Context.
     */
    private var context: Context? = null
    private var user: User? = null
    private var organization: Organization? = null
    /**
     * The journey card. It is replaced by showJourneyCard (merged), onCardUpdated,
     * onCommentCountChanged, onCommentPosted and an UpdateCardEvent carrying the same id, so
     * readers always see the latest instance.
     */
    private var card: Card? = null
    /**
     * The sub card fetched by loadSubCard. showCardUpdate stores it and dispatchSectionCardOpen
     * reads it to decide whether to open it.
     */
    private var pendingCard: Card? = null
    private var screenType: String? = null
    private var sessionManagerService: SessionManagerService? = null
    /**
     * Set only by newInstance. When it is non-empty after sections render, the sub card is
     * fetched, and dispatchSectionCardOpen clears it so it is opened once.
     */
    private var subCardId: String? = null
    private var isLoading = false
    /**
     * Written from the merge callback in showJourneyCard as the negation of its result.
     */
    private var shouldPromptAgain = false

    @BindDrawable(R.drawable.tab_widget_unselected_shape)
    lateinit var mBlueBackgroundBg: Drawable

    @BindDrawable(R.drawable.mark_as_complete_border)
    lateinit var mCompletedStateDrawable: Drawable

    @BindString(R.string.user_assign_completed)
    lateinit var mCompletedText: String

    @BindString(R.string.continue_button_text)
    lateinit var mContinueText: String

    @BindView(R.id.coordinatorLayout_journeyDetailV2)
    lateinit var mCoordinatorLayout: CoordinatorLayout

    @BindDrawable(R.drawable.corner_rectangle_border)
    lateinit var mCornerShapeDrawable: Drawable

    @BindDrawable(R.drawable.horizontal_progress_with_green_tint)
    lateinit var mCustomProgressTintDrawable: Drawable

    @BindView(R.id.creating_post_lottie_animation_view)
    lateinit var mCustomSnackBarAnimationView: LottieAnimationView

    @BindView(R.id.layout_journeyDetailV5_customSnackBar)
    lateinit var mCustomSnackBarContainer: View

    @BindView(R.id.creating_post_acknowledgement_message_tv)
    lateinit var mCustomSnackBarMessageTV: AppCompatTextView

    @BindView(R.id.creating_post_secondary_action_btn)
    lateinit var mCustomSnackBarNegativeTV: AppCompatTextView

    @BindView(R.id.creating_post_primary_action_btn)
    lateinit var mCustomSnackBarPositiveTV: AppCompatTextView

    @JvmField
    @BindColor(R.color.text_color_v2)
    var mDefaultColor = 0

    @BindDrawable(R.drawable.ic_card_image_placeholder)
    lateinit var mDefaultImagePlaceHolder: Drawable

    @Inject
    lateinit var mGalvaTroAnalyticsService: GalvaTroAnalyticsService

    @Inject
    lateinit var mEventBus: EventBus

    /**
     * Integer resources passed through pxToDp as the two size arguments of
     * setBackgroundColorAndStroke for the continue button and the requesting UI.
     */
    @JvmField
    @BindInt(R.integer.integer_1)
    var mInt1 = 0

    @JvmField
    @BindInt(R.integer.integer_8)
    var mInt8 = 0

    @BindView(R.id.appCompatImageView_journeyDetailV2_badge)
    lateinit var mJourneyBadgeIV: AppCompatImageView

    @BindView(R.id.tv_journeyDetailV2_badgeName)
    lateinit var mJourneyBadgeNameTV: AppCompatTextView

    @BindView(R.id.tv_journeyDetailV2_thumbnail)
    lateinit var mJourneyBannerIV: AppCompatImageView

    @BindView(R.id.tv_journeyDetailV2_thumbnailBlur)
    lateinit var mJourneyBlurBannerIV: AppCompatImageView

    @BindView(R.id.btn_journeyDetailV2_continue)
    lateinit var mJourneyContinueBtn: MaterialButton

    @BindView(R.id.appCompatTextView_journeyDetailV2_description)
    lateinit var mJourneyDescriptionTv: ReadMoreTextView

    @Inject
    lateinit var mJourneyDetailV2Presenter: JourneyDetailV2Presenter

    @BindView(R.id.cv_journeyDetailV2_thumbnailParent)
    lateinit var mJourneyImageBannerParent: MaterialCardView

    @BindView(R.id.progressBar_journeyDetailV2_sectionProgress)
    lateinit var mJourneyProgressBar: ProgressBar

    @BindView(R.id.tv_journeyDetailV2_pathwayProgressPercentage)
    lateinit var mJourneyProgressPercentageTV: AppCompatTextView

    @BindString(R.string.must_publish_journey_before_complete)
    lateinit var mJourneyPublishAlertMessage: String

    @BindView(R.id.btn_journeyDetailV2_start)
    lateinit var mJourneyStartBtn: AppCompatButton

    @BindView(R.id.recyclerView_journeyDetailV2_subCard)
    lateinit var mJourneySubCardRecyclerView: RecyclerView

    @BindView(R.id.appCompatTextView_journeyDetailV2_title)
    lateinit var mJourneyTitleTv: ReadMoreTextView

    @BindDrawable(R.drawable.ic_mark_as_complete_check_mark_v2)
    lateinit var mMarkAsCompleteIcon: Drawable

    @JvmField
    @BindDimen(R.dimen.dimen_16dp)
    var mMarkAsCompleteIconPadding = 0

    @BindView(R.id.constraintLayout_markAsComplete_container)
    lateinit var mMarkAsCompleteRequestingUI: ConstraintLayout

    @BindString(R.string.mark_as_complete)
    lateinit var mMarkAsCompleteText: String

    @BindString(R.string.ok)
    lateinit var mOKText: String

    @BindView(R.id.frameLayout_journeyDetailV2_progressBarContainer)
    lateinit var mProgressLayoutContainer: FrameLayout

    @BindView(R.id.progressBar_markAsComplete_requesting)
    lateinit var mRequestingProgressBar: ProgressBar

    @BindView(R.id.appCompatTextView_markAsComplete_requestingTV)
    lateinit var mRequestingTextView: AppCompatTextView

    @BindString(R.string.user_assign_start)
    lateinit var mStartLabel: String

    @BindString(R.string.pathway_completed_count_lable)
    lateinit var mStringJourneyProgressCount: String

    @BindView(R.id.swipeRefreshLayout_journeyDetailV2)
    lateinit var mSwipeRefreshLayout: SwipeRefreshLayout

    @JvmField
    @BindColor(R.color.themeDefaultSecondaryColor)
    var mThemeSecondaryColor = 0

    @BindView(R.id.materialCardView_journeyDetailV2_cardDetailContainer)
    lateinit var mThumbnailContainer: MaterialCardView

    @BindString(R.string.time_restricted_error_description_message)
    lateinit var mTimeRestrictedDialogDescriptionMessage: String

    @BindString(R.string.time_restricted_error_title_message)
    lateinit var mTimeRestrictedDialogTitleMessage: String

    @Inject
    lateinit var mWebRiskMiddleware: WebRiskMiddleware

    /**
     * Gates both the start and continue clicks until the first section answer arrives in
     * showSectionDetail. Swipe refresh resets it to false.
     */
    private var sectionsLoaded = false
    /**
     * Pack count from the shared helper. It is the divisor for each section's percentageConsumed
     * in renderSections.
     */
    private var totalSections = 0
    private var progressOffset = 0
    /**
     * Working completion percentage behind updateProgressState and the continue click. It is
     * copied from the card or recomputed as the average section completion.
     */
    private var completedPercent = 0
    /**
     * Output of locateSubCard, together with cardIndex. Callers must run locateSubCard immediately
     * before reading these two, because any other lookup overwrites them.
     */
    private var sectionIndex = 0
    private var cardIndex = 0
    /**
     * Count of section answers received. checkMarkAsCompleteEligibility compares it with the
     * number of sections that have packData. Refresh resets it to 0.
     */
    private var loadedSectionCount = 0
    /**
     * Organization colour parsed in onCreate. Color.parseColor throws IllegalArgumentException if
     * the stored preference is not a colour string.
     */
    private var primaryColor = 0
    /**
     * True means the view has not yet been reported for this load. onDeleteRequested and
     * showEmptyState set it false, and swipe refresh sets it true again.
     */
    private var viewTracked = true
    /**
     * Shared with the continue button. configureContinueButton keeps its text colour in step with
     * the button.
     */
    private var textAnimatorParams = TextChangeAnimatorParams()

    /**
     * Link taps in the description go through a malware check first. dispose cancels any earlier
     * check. The redirect and tracking run only if the link is judged safe and the fragment is
     * still resumed when the answer comes back.
     */
    private val linkClickListener = ReadMoreTextView.OnLinkClickListener { url ->
        if (isNotNull(mWebRiskMiddleware)) {
            mWebRiskMiddleware.dispose()
            mWebRiskMiddleware.checkMalwareLink(context, user?.organizationId ?: 0, url) { safe ->
                if (safe && isResumed) {
                    PresentationUtility.redirectLink(context, url, null, user?.organizationId ?: 0)
                    CleverTapUtil.trackInAppBrowserVisitUrl(card, url)
                }
            }
        }
    }

    /**
     * Bridges the section adapter to the presenter and the host. The user, organization, card and
     * session properties read the fragment's fields on each access, so the adapter sees later
     * replacements of those fields.
     */
    private val adapterListener = object : DetailedJourneyAdapter.OnDetailedJourneyAdapterListener {
        override fun showMessage(message: String?) {
            showSnackBarMessage(message)
        }

        override val user: User?
            get() = this@JourneyDetailV2Fragment.user

        override val organization: Organization?
            get() = this@JourneyDetailV2Fragment.organization

        override val sessionManagerService: SessionManagerService?
            get() = this@JourneyDetailV2Fragment.sessionManagerService

        // A null card is ignored. Otherwise the like or unlike is sent with type "Card" and the
        // adapter's callback receives the outcome.
        override fun requestCardLike(card: Card?, isLikeRequest: Boolean, apiRequestCallback: ApiRequestCallback?) {
            if (card != null) {
                mJourneyDetailV2Presenter.toggleLike(card.id, "Card", isLikeRequest, apiRequestCallback)
            }
        }

        override fun requestCardStatus(cardId: String?, uid: Int, apiCallback: ApiCallback<Int>?) {
            mJourneyDetailV2Presenter.getOfflineContentStatus(cardId, uid, apiCallback)
        }

        override fun openCard(card: Card?, screenType: String?) {
            listener?.openCardDetail(card, screenType)
        }

        override fun onCardMarked(card: Card?) {
            listener?.showCardCompletion(card)
        }

        // Starts the journey if needed, then finds the tapped card's position. locateSubCard maps
        // packData afresh but the index is applied to section.cardList, so both lists must share
        // order. If nothing matches, sectionIndex ends past the last section and the bounds check
        // skips navigation.
        override fun onCardClick(card: Card?) {
            if (card != null) {
                onPromoteRequested()
                locateSubCard(card.id)
                val journeySections = adapter?.journeySections
                if (journeySections != null && sectionIndex < journeySections.size && sectionIndex >= 0) {
                    val section = journeySections[sectionIndex]
                    if (isNotNull(section)) {
                        listener?.navigateToCard(
                            this@JourneyDetailV2Fragment.card,
                            section.cardList,
                            cardIndex,
                            section.cardId.toString()
                        )
                    }
                }
            }
        }

        override val card: Card?
            get() = this@JourneyDetailV2Fragment.card

        // Passes the removed card, with the fragment's user and session, to the shared cache
        // helper.
        override fun onCardRemoved(card: Card?) {
            PathwayJourneyCommonUtils.updateCardInCache(
                card,
                this@JourneyDetailV2Fragment.user,
                this@JourneyDetailV2Fragment.sessionManagerService
            )
        }

        // A retry from the adapter only shows the no-network snackbar. No reload is started here.
        override fun onRetry() {
            onNoNetwork()
        }

        override fun openCardList(context: Context?, screenType: String?, cardIds: ArrayList<String?>?) {
            mGalvaTroAnalyticsService.logEventWithProperties(context, screenType, cardIds)
        }
    }

    /**
     * The order matters. Injection must come first so the presenter exists. The presenter is asked
     * for a fresh card, and views, child fragments and listeners are set up only when the host
     * supplied a card. The host's copy is then bound right away, and the view is reported once.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        initInjection()
        setupSwipeRefresh()
        onDismissAssignmentRequested()
        initViewsIfCard()
        bindCard()
        onDeleteRequested()
    }

    private fun applyStartButtonLabel(label: String?) {
        mJourneyStartBtn.setDrawableButtonText(label)
        mJourneyStartBtn.refreshTextAnimator()
    }

    /**
     * Toggles the progress bar container, the continue button and the percentage label together.
     */
    private fun setProgressViewsVisible(visible: Boolean) {
        if (visible) {
            mProgressLayoutContainer.visibility = View.VISIBLE
            mJourneyContinueBtn.visibility = View.VISIBLE
            mJourneyProgressPercentageTV.visibility = View.VISIBLE
        } else {
            mProgressLayoutContainer.visibility = View.GONE
            mJourneyContinueBtn.visibility = View.GONE
            mJourneyProgressPercentageTV.visibility = View.GONE
        }
    }

    /**
     * If no component is available, the presenter stays uninitialised. Calls guarded by
     * hasPresenter are then skipped.
     */
    private fun initInjection() {
        getComponent(PathwayJourneyDetailV2Component::class.java)?.injectJourneyDetail(this)
        if (hasPresenter()) {
            mJourneyDetailV2Presenter.attachView(this)
        }
    }

    /**
     * The comment and footer lookups are safe casts that may yield null. The rating container must
     * hold a CardContentRatingContainerFragment, because the plain cast throws when it is missing
     * or of another type.
     */
    private fun findChildFragments() {
        commentListFragment =
            childFragmentManager.findFragmentById(R.id.fragment_journeyDetailV2_commentListContainer) as? CardDetailCommentListFragment
        footerFragment =
            childFragmentManager.findFragmentById(R.id.fragment_journeyDetailV2_bottomFooter) as? CardDetailFooterFragment
        ratingFragment =
            childFragmentManager.findFragmentById(R.id.fragment_journeyDetailV2_contentRatingContainer) as CardContentRatingContainerFragment
    }

    private fun hasAnalyticsService(): Boolean {
        return ::mGalvaTroAnalyticsService.isInitialized
    }

    /**
     * Linear search over the adapter's section card lists using exact, case-sensitive id equality.
     * It returns false when there is no adapter or no sections.
     */
    private fun containsCard(cardRef: Card): Boolean {
        val sections = adapter?.journeySections
        if (isNotNullOrEmpty(sections)) {
            for (section in sections!!) {
                val cards = section.cardList
                if (isNotNullOrEmpty(cards)) {
                    for (card in cards) {
                        if (card.id == cardRef.id) {
                            return true
                        }
                    }
                }
            }
        }
        return false
    }

    /**
     * Returns the position of the first section whose cardId equals sectionId, or -1 when none
     * does.
     */
    private fun findSectionIndex(
        journeySectionList: List<JourneySection>,
        sectionId: Int
    ): Int {
        for (journeySection in journeySectionList) {
            if (journeySection.cardId == sectionId) {
                return journeySectionList.indexOf(journeySection)
            }
        }
        return -1
    }

    private fun hasPresenter(): Boolean {
        return ::mJourneyDetailV2Presenter.isInitialized
    }

    /**
     * The loop keeps going after a hit, so the last match wins. For example, ids [a, b, a] with
     * subCardId a give 2. With no match it returns -1.
     */
    private fun findCardIndex(sectionCards: List<Card>, subCardId: String?): Int {
        var cardIndex = -1
        for (card in sectionCards) {
            if (card.id == subCardId) {
                cardIndex = sectionCards.indexOf(card)
            }
        }
        return cardIndex
    }

    /**
     * For each section with packData, it stores the share of all packs and maps packData into
     * cardList. It then asks the presenter for that section's cards, with the pack size as the
     * count. The adapter is rebuilt on the card's own section list, so later edits through the
     * adapter change the card too.
     */
    private fun renderSections() {
        card?.let { journeyCard ->
            if (isNotNullOrEmpty(journeyCard.journeySection)) {
                totalSections =
                    PathwayJourneyCommonUtils.getPackDataCount(journeyCard.journeySection)
                for (journeySection in journeyCard.journeySection) {
                    if (isNotNullOrEmpty(journeySection.packData)) {
                        // Set percentage consumed
                        journeySection.percentageConsumed =
                            journeySection.packData.size * 100.0 / totalSections

                        journeySection.cardList = FeedEntityDataMapper.mapPackData(journeySection.packData)
                        if (isNotNull(mJourneyDetailV2Presenter) && isNotNull(journeyCard)) {
                            mJourneyDetailV2Presenter.loadJourneySectionCards(
                                journeyCard.id,
                                journeySection.cardId.toString(),
                                progressOffset,
                                journeySection.packData.size,
                                true
                            )
                        }
                    }
                }
                val recyclerView = mJourneySubCardRecyclerView
                // With no context the adapter is null, and the RecyclerView is then given a null
                // adapter.
                val detailedJourneyAdapter = context?.let {
                    DetailedJourneyAdapter(
                        it, journeyCard.journeySection,
                        "detailed_journey_screen"
                    )
                }
                adapter = detailedJourneyAdapter
                detailedJourneyAdapter?.setListener(adapterListener)
                recyclerView.layoutManager = WrapContentLinearLayoutManager(context)
                recyclerView.isNestedScrollingEnabled = false
                recyclerView.adapter = adapter
            }
        }
        // Runs even when the card has no sections, so a requested sub card is still fetched.
        if (isNotEmptyString(subCardId)) {
            loadSubCard()
        }
    }

    /**
     * Walks the journey card's own sections in order. Sections without packData still advance
     * sectionIndex, so the index matches the full section list. For example, with S0 of 2 cards,
     * S1 with no packData and a target third in S2, it ends at sectionIndex 2 and cardIndex 2. Ids
     * match case-insensitively.
     */
    private fun locateSubCard(individualCardId: String?) {
        sectionIndex = 0
        card?.let { journeyCard ->
            journeyCard.journeySection?.forEach { journeySection ->
                if (isNotNull(journeySection) && isNotNullOrEmpty(
                        journeySection.packData
                    )
                ) {
                    val cardList = FeedEntityDataMapper.mapPackData(journeySection.packData)
                    if (isNotNullOrEmpty(cardList)) {
                        cardIndex = 0
                        for (card in cardList) {
                            if (isNotNull(card) && isNotEmptyString(card.id) && card.id.equals(
                                    individualCardId,
                                    ignoreCase = true
                                )
                            ) {
                                // Non-local return from the inline forEach. It ends the whole
                                // search with both indices pointing at the match.
                                return
                            }
                            cardIndex++
                        }
                    }
                }
                sectionIndex++
            }
        }
    }

    /**
     * The answer arrives in showCardUpdate, which hands it to dispatchSectionCardOpen.
     */
    private fun loadSubCard() {
        subCardId?.let {
            mJourneyDetailV2Presenter.getSubCard(it, true, user?.uid ?: 0)
        }
    }

    /**
     * Asks the rating fragment for card data only when every section with packData has answered,
     * the journey is completed, the average section completion is still under 100, and
     * mark-as-complete V2 is off.
     */
    private fun checkMarkAsCompleteEligibility() {
        // Averaged over the adapter's current sections, so it reflects section answers received so
        // far.
        val averageCompletion = PathwayJourneyCommonUtils.getAverageSectionCompletion(
            adapter?.journeySections
        )
        if (UserPermissionUtil.canMarkAsComplete(user)) {
            if (card != null &&
                card!!.journeySection != null &&
                card!!.journeySection.count { isNotNullOrEmpty(it.packData) } == loadedSectionCount &&
                CardTypeUtil.isCompleted(card) &&
                averageCompletion < maxPercent
            ) {
                // A null organization or null flag counts as off here.
                if (!organization?.isMarkAsCompleteV2Enabled.isTrue) {
                    // showPaidContentState only forwards to ratingFragment.requestCardData, the
                    // same call the confirm button of the mark-incomplete dialog makes.
                    showPaidContentState(card)
                }
            }
        }
    }

    /**
     * Opens the first sub card that is not completed, inside the section returned by
     * locateSubCard, then starts the journey if it has not started. When every sub card is
     * completed, nothing happens.
     */
    private fun openPendingCard(card: Card) {
        val nextCardId = findNextIncompleteCardId()
        if (isNotEmptyString(nextCardId)) {
            locateSubCard(nextCardId)
            val sections = adapter?.journeySections
            if (sections != null) {
                val targetSection = sections.getOrNull(sectionIndex)
                if (targetSection != null && isNotNull(targetSection)) {
                    listener?.navigateToCard(
                        card,
                        targetSection.cardList,
                        cardIndex,
                        targetSection.cardId.toString()
                    )
                    onPromoteRequested()
                }
            }
        }
    }

    /**
     * Scans the adapter's cardList values, which section answers keep current, in section then
     * card order. A null completionState counts as not completed. It returns null when every card
     * is completed or there are no sections.
     */
    private fun findNextIncompleteCardId(): String? {
        adapter?.journeySections?.let { journeySections ->
            if (isNotNullOrEmpty(journeySections)) {
                journeySections.forEach { journeySection ->
                    if (isNotNull(journeySection) && isNotNullOrEmpty(
                            journeySection.cardList
                        )
                    ) {
                        journeySection.cardList.forEach { cardData ->
                            if (isNotNull(cardData) && !Assignment.TYPE_COMPLETED.equals(
                                    cardData.completionState,
                                    ignoreCase = true
                                )
                            ) {
                                return cardData.id
                            }
                        }
                    }
                }
            }
        }

        return null
    }

    /**
     * Tints the indeterminate spinner with the organization colour and gives the requesting
     * container a white fill with a primary-colour stroke. The same styling is used for the
     * continue button.
     */
    private fun applyThemeColors() {
        mMarkAsCompleteRequestingUI.background = mCornerShapeDrawable
        mRequestingProgressBar.indeterminateDrawable.colorFilter =
            BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                primaryColor,
                BlendModeCompat.SRC_IN
            )
        DrawableUtil.setBackgroundColorAndStroke(
            mMarkAsCompleteRequestingUI,
            Color.WHITE,
            primaryColor,
            PresentationUtility.pxToDp(context, mInt8),
            PresentationUtility.pxToDp(context, mInt1)
        )
        mRequestingTextView.setTextColor(primaryColor)
    }

    /**
     * For a completed journey it hides the bar and the label and keeps only the continue button.
     * Otherwise it writes the value into the bar, the format string (one integer placeholder) and
     * the card's completedPercentage.
     */
    private fun updateProgress(progress: Int) {
        if (CardTypeUtil.isCompleted(card)) {
            mProgressLayoutContainer.visibility = View.GONE
            mJourneyProgressPercentageTV.visibility = View.GONE
            mJourneyContinueBtn.visibility = View.VISIBLE
        } else {
            setProgressViewsVisible(true)
            mJourneyProgressBar.progress = progress
            mJourneyProgressPercentageTV.text = String.format(
                mStringJourneyProgressCount,
                progress
            )
            card?.completedPercentage = progress
        }
    }

    /**
     * A light organization colour falls back to mDefaultColor for the start button tint. Draft
     * cards hide both the start and continue buttons.
     */
    private fun applyButtonStyles() {
        mJourneyProgressBar.progressDrawable = mCustomProgressTintDrawable
        mJourneyStartBtn.background = DrawableUtil.applyThemeTint(
            mBlueBackgroundBg,
            if (ActionBarUtil.isLightColor(primaryColor)) mDefaultColor else primaryColor
        )
        DrawableUtil.setBackgroundColorAndStroke(
            mJourneyContinueBtn,
            Color.WHITE,
            primaryColor,
            PresentationUtility.pxToDp(context, mInt8),
            PresentationUtility.pxToDp(context, mInt1)
        )
        mJourneyStartBtn.visibility =
            if (!"draft".equals(card?.state, ignoreCase = true)) View.VISIBLE else View.GONE
        mJourneyContinueBtn.visibility =
            if ("draft".equals(card?.state, ignoreCase = true)) View.GONE else View.VISIBLE
    }

    /**
     * Also clears isLoading. It is called after each card load and when refreshing offline.
     */
    private fun stopRefreshing() {
        if (mSwipeRefreshLayout.isRefreshing) {
            mSwipeRefreshLayout.isRefreshing = false
        }
        isLoading = false
    }

    /**
     * Text animation is turned off and the text colour is seeded before any
     * configureContinueButton call. Clicks do nothing until sectionsLoaded is true.
     */
    private fun setupClickListeners() {
        textAnimatorParams.setAnimationEnabled(false)
        textAnimatorParams.setTextColor(primaryColor)
        mJourneyContinueBtn.setTextAnimatorParams(textAnimatorParams)
        mJourneyContinueBtn.setOnClickListener {
            if (sectionsLoaded) {
                card?.let { journeyCard ->
                    if (Assignment.TYPE_COMPLETED == journeyCard.completionState) {
                        val makeIncompletePathway =
                            DialogInterface.OnClickListener { dialog, which ->
                                dialog.dismiss()
                                // The dialog is dismissed on either button, and only the positive
                                // one acts.
                                if (which == DialogInterface.BUTTON_POSITIVE) {
                                    ratingFragment?.requestCardData(journeyCard)
                                }
                            }
                        DialogBuilderUtil.showAlertDialog(
                            context,
                            pleaseNoteStr,
                            markAsIncompleteMessageStr,
                            confirmStr,
                            cancelLabel,
                            makeIncompletePathway,
                            null,
                            true,
                            0
                        )
                    } else if (completedPercent >= completionThreshold && Assignment.TYPE_COMPLETED != journeyCard.completionState) {
                        if (CardTypeUtil.isNotDraft(card)) {
                            // The button is hidden while the requesting UI shows.
                            // showMarkAsComplete or showFetchError make it visible again.
                            mJourneyContinueBtn.visibility = View.INVISIBLE
                            mMarkAsCompleteRequestingUI.visibility = View.VISIBLE
                            mJourneyDetailV2Presenter.markAsComplete(
                                PresentationUtility.buildContentCompletion(journeyCard),
                                true,
                                null,
                                null
                            )
                        } else {
                            showError(mJourneyPublishAlertMessage)
                        }
                    } else {
                        openPendingCard(journeyCard)
                    }
                }
            }
        }
        mJourneyStartBtn.setOnClickListener {
            if (sectionsLoaded) {
                card?.let { openPendingCard(it) }
            }
        }
    }

    /**
     * Runs after the sub card fetch. subCardId is cleared right after locating so a later fetch
     * does not reopen it. The fetched card takes its section's start date and parent id before the
     * checks.
     */
    private fun dispatchSectionCardOpen() {
        onPromoteRequested()
        locateSubCard(subCardId)
        subCardId = null
        val journeySections = adapter?.journeySections
        if (journeySections != null &&
            sectionIndex < journeySections.size &&
            sectionIndex >= 0
        ) {
            val selectedSection = journeySections[sectionIndex]
            if (isNotNull(selectedSection)) {
                pendingCard?.let { cardData ->
                    val startDate = selectedSection.startDate
                    cardData.startDate = startDate
                    cardData.parentJourneySectionId = selectedSection.cardId
                    val scheduledInFuture = CommonAdapterMethods.isScheduledInFuture(card, user, startDate)
                    val progressiveUnlocked = CommonAdapterMethods.isProgressiveUnlocked(card, sectionIndex)
                    val canAccess = CommonAdapterMethods.canAccessCard(selectedSection, cardData)
                    val accessRestricted = AdapterItemCommonMethod.isAccessRestricted(cardData, card)
                    // Locked counts only when the section does not otherwise grant access to this
                    // card.
                    val locked = cardData.locked && !canAccess
                    // Navigation needs the card to be unlocked, not restricted, not scheduled in
                    // the future and not held by progressive unlocking.
                    if (!locked && !accessRestricted && !scheduledInFuture && !progressiveUnlocked) {
                        listener?.navigateToCard(
                            card, selectedSection.cardList, cardIndex, selectedSection.cardId.toString()
                        )
                    } else if (!scheduledInFuture && !progressiveUnlocked && !locked && !accessRestricted) {
                        listener?.navigateToCard(
                            card, selectedSection.cardList, cardIndex, selectedSection.cardId.toString()
                        )
                    }
                }
            }
        }
    }

    /**
     * Marks the event for refresh with the journey screen type. It posts on the default bus, so
     * this fragment receives it only if the injected mEventBus is that same bus.
     */
    private fun postJourneyCardUpdate(card: Card) {
        EventBus.getDefault().post(
            UpdateCardEvent().apply {
                this.card = card
                refresh = true
                screenType = "journey_detail_screen"
            }
        )
    }

    private fun postCardStateUpdate(card: Card, state: CardUpdateState?) {
        EventBus.getDefault().post(
            UpdateCardEvent().apply {
                this.card = card
                updateState = state
            }
        )
    }

    /**
     * INVISIBLE rather than GONE keeps the badge area's space when there is no badge. The image
     * URL gets an https prefix through the helper before loading.
     */
    private fun showBadge(card: Card) {
        val cardBadging = card.badging
        if (cardBadging == null) {
            mJourneyBadgeNameTV.visibility = View.INVISIBLE
            mJourneyBadgeIV.visibility = View.INVISIBLE
        } else {
            mJourneyBadgeNameTV.visibility = View.VISIBLE
            mJourneyBadgeIV.visibility = View.VISIBLE
            mJourneyBadgeNameTV.text = cardBadging.title
            ImageUtil.getInstance().loadImage(
                context,
                PresentationUtility.addHttpsPrefix(cardBadging.imageUrl),
                mJourneyBadgeIV,
                false,
                user
            )
        }
    }

    /**
     * Every state of the main action goes through here. It hides the start button and tints the
     * icon white on a completed fill or in the primary colour otherwise. The icon drawables are
     * shared fields, so the last call's tint is what shows. The label is also pushed to the start
     * button's animator text.
     */
    private fun configureContinueButton(
        text: String, textColor: Int, backgroundColor: Int,
        icon: Drawable?, isEnabled: Boolean, isCompleted: Boolean, textSize: Float
    ) {
        mJourneyStartBtn.visibility = View.GONE
        if (icon != null) {
            icon.colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                if (isCompleted) Color.WHITE else primaryColor,
                BlendModeCompat.SRC_IN
            )
        }
        val button = mJourneyContinueBtn
        button.visibility = View.VISIBLE
        button.text = text
        button.textSize = textSize
        button.strokeColor = ColorStateList.valueOf(primaryColor)
        button.setTextColor(ColorStateList.valueOf(textColor))
        button.backgroundTintList = ColorStateList.valueOf(backgroundColor)
        button.iconTint = ColorStateList.valueOf(textColor)
        button.icon = icon
        textAnimatorParams.setTextColor(textColor)
        button.isEnabled = isEnabled
        applyStartButtonLabel(text)
    }

    /**
     * Fills the header, banner, completion state and child fragments from the current card. It
     * does nothing when the card is null.
     */
    private fun bindCard() {
        card?.let {
            showBadge(it)
            bindTitleAndDescription(it)
            CardDetailUtil.setBannerImage(
                mJourneyBannerIV,
                mJourneyBlurBannerIV,
                context,
                it,
                user,
                mDefaultImagePlaceHolder
            )
            bindCompletionState(it)
            ratingFragment?.bindCard(it)
            commentListFragment?.setCard(it)
            footerFragment?.bindCard(it)

            // bind Assigned View
            updateAssignedInfo(getCard(), user, context)
        }
    }

    /**
     * The title falls back to message when it is blank and is rendered as HTML. The description
     * shows message only when description is empty and message is empty or differs from the title.
     * For example, an empty description with message "Intro" and title "Intro" leaves the
     * description hidden.
     */
    private fun bindTitleAndDescription(card: Card) {
        val title =
            if (PresentationUtility.isNonBlank(card.title)) card.title else card.message
        if (isNotEmptyString(title)) {
            mJourneyTitleTv.visibility = View.VISIBLE
            mJourneyTitleTv.text = Html.fromHtml(title)
            mJourneyDescriptionTv.setOnLinkClickListener(linkClickListener)
        } else {
            mJourneyTitleTv.visibility = View.GONE
        }
        val description =
            if (!isNotEmptyString(card.description) &&
                (!isNotEmptyString(card.message) || !card.message.equals(title, ignoreCase = true))
            ) card.message else card.description
        if (isNotEmptyString(description)) {
            mJourneyDescriptionTv.visibility = View.VISIBLE
            mJourneyDescriptionTv.text = description
            mJourneyDescriptionTv.setOnLinkClickListener(linkClickListener)
        } else {
            mJourneyDescriptionTv.visibility = View.GONE
        }
    }

    /**
     * Four cases are handled. A completed card shows the completed button. A positive percent
     * shows the bar and the continue or mark-complete button. A 0 percent card that is started or
     * initialized shows the bar at 0. Anything else shows only the start button.
     */
    private fun bindCompletionState(card: Card) {
        applyButtonStyles()
        completedPercent = card.completedPercentage
        if (Assignment.TYPE_COMPLETED.equals(card.completionState, ignoreCase = true)) {
            mJourneyStartBtn.visibility = View.GONE
            updateProgress(card.completedPercentage)
            configureContinueButton(
                mCompletedText, Color.WHITE, primaryColor, mMarkAsCompleteIcon,
                isEnabled = true,
                isCompleted = true, textSize = 14f
            )
            mProgressLayoutContainer.visibility = View.GONE
        } else if (completedPercent > 0) {
            mJourneyStartBtn.visibility = View.GONE
            updateProgress(card.completedPercentage)
            updateProgressState()
        } else if (completedPercent == 0 && (CardTypeUtil.isStarted(card) || CardTypeUtil.isInitialized(
                card
            ))
        ) {
            updateProgressState()
            setProgressViewsVisible(true)
        } else {
            mJourneyStartBtn.visibility = View.VISIBLE
            setProgressViewsVisible(false)
        }
    }

    private fun initViewsIfCard() {
        if (card != null) {
            findChildFragments()
            setupClickListeners()
            applyThemeColors()
        }
    }

    /**
     * Online, it resets the load counters and the view-report flag, then refetches the card and
     * comments and reports the view again. Offline, it shows the snackbar and stops the spinner at
     * once.
     */
    private fun setupSwipeRefresh() {
        mSwipeRefreshLayout.setColorSchemeColors(primaryColor)
        mSwipeRefreshLayout.setOnRefreshListener {
            if (SystemUtil.hasInternetConnection(context)) {
                sectionsLoaded = false
                isLoading = true
                viewTracked = true
                loadedSectionCount = 0
                onDismissAssignmentRequested()
                commentListFragment?.reloadComments()
                onDeleteRequested()
            } else {
                onNoNetwork()
                stopRefreshing()
            }
        }
    }

    /**
     * Swaps the updated sub card into its section. Unless the journey is already completed, it
     * recomputes completedPercent as the section average and redraws the badge and progress.
     */
    private fun updateSubCardCompletion(cardData: Card?) {
        if (cardData != null) {
            replaceSubCard(cardData)
            card?.let {
                if (!Assignment.TYPE_COMPLETED.equals(it.completionState, ignoreCase = true)) {
                    adapter?.let { adapterReference ->
                        val journeySections = adapterReference.journeySections
                        journeySections?.let { sections ->
                            completedPercent = PathwayJourneyCommonUtils.getAverageSectionCompletion(sections)
                            showBadge(it)
                            updateProgressState()
                        }
                    }
                }
            }
        }
    }

    /**
     * Copies the server's completion figures into the journey card. A completed state shows the
     * completed button and hides progress. Otherwise exactly completionThreshold shows
     * mark-as-complete, so 99 falls to the Continue label here. The result is then cached and
     * broadcast.
     */
    private fun applyJourneyCompletion(journeyCompletion: JourneyCompletion?) {
        journeyCompletion?.let { completionDetails ->
            card?.let { localCard ->
                mJourneyStartBtn.visibility = View.GONE

                localCard.completedPercentage = completionDetails.completedPercentage
                localCard.completionState = completionDetails.state
                completedPercent = localCard.completedPercentage

                if (Assignment.TYPE_COMPLETED.equals(
                        localCard.completionState,
                        ignoreCase = true
                    )
                ) {
                    configureContinueButton(
                        mCompletedText,
                        Color.WHITE,
                        primaryColor,
                        mMarkAsCompleteIcon,
                        isEnabled = true,
                        isCompleted = true,
                        textSize = 14f
                    )
                    setProgressViewsVisible(false)
                    mJourneyContinueBtn.visibility = View.VISIBLE
                } else {
                    if (localCard.completedPercentage == completionThreshold) {
                        configureContinueButton(
                            mMarkAsCompleteText,
                            primaryColor,
                            mThemeSecondaryColor,
                            mMarkAsCompleteIcon,
                            isEnabled = true,
                            isCompleted = false,
                            textSize = 11f
                        )
                    } else {
                        configureContinueButton(
                            mContinueText,
                            primaryColor,
                            mThemeSecondaryColor,
                            null,
                            isEnabled = true,
                            isCompleted = false,
                            textSize = 14f
                        )
                    }
                    updateProgress(localCard.completedPercentage)
                    setProgressViewsVisible(true)
                }

                PathwayJourneyCommonUtils.updateCardInCache(card, user, sessionManagerService)
                postCardStateUpdate(localCard, null)
            }
        }
    }

    /**
     * Searches every section, so when an id appears twice the last section wins. The match is
     * replaced, the section's percentage recomputed from its cards and pushed to the adapter, and
     * the adapter's list copied back onto the journey card before caching.
     */
    private fun replaceSubCard(card: Card) {
        adapter?.let {
            val journeySections = it.journeySections
            if (isNotNullOrEmpty(journeySections)) {
                val sections = journeySections!!
                var matchedSection: JourneySection? = null
                var sectionMatchIndex = -1
                var cardMatchIndex = -1

                sections.forEach { journeySection ->
                    val cardList = journeySection.cardList
                    if (isNotNullOrEmpty(cardList)) {
                        cardList.find { subCard ->
                            isNotEmptyString(subCard.id) && subCard.id.equals(card.id, ignoreCase = true)
                        }?.let { subCard ->
                            cardMatchIndex = cardList.indexOf(subCard)
                            sectionMatchIndex = sections.indexOf(journeySection)
                            matchedSection = journeySection
                        }
                    }
                }

                matchedSection?.let { section ->
                    if (sectionMatchIndex != -1) {
                        if (cardMatchIndex != -1 && isNotNullOrEmpty(section.cardList) && cardMatchIndex < section.cardList.size) {
                            card.parentJourneySectionId = section.cardId
                            section.cardList[cardMatchIndex] = card
                        }

                        section.completedPercentage = PathwayJourneyCommonUtils.getCompletionPercentage(section.cardList)
                        it.updateSection(section, sectionMatchIndex)
                        this.card?.journeySection = it.journeySections
                        PathwayJourneyCommonUtils.updateCardInCache(this.card, user, sessionManagerService)
                    }
                }
            }
        }
    }

    /**
     * For each completion with a pathwayId, it finds the section whose cardId matches. It sets the
     * section's percentage and replaces the sub card there (last matching position) before
     * refreshing that adapter row. Completions without an id or without a matching section are
     * skipped.
     */
    private fun applyPathwayCompletions(pathwayCompletionList: List<PathwayCompletion>?, subCard: Card) {
        pathwayCompletionList?.let { validCompletionList ->
            val journeySections = adapter?.journeySections

            journeySections?.let { sections ->
                for (pathwayCompletion in validCompletionList) {
                    val pathwayId = pathwayCompletion.pathwayId ?: continue
                    val currentPathwayIndex = findSectionIndex(sections, pathwayId.toInt())
                    if (currentPathwayIndex != -1 && currentPathwayIndex < sections.size) {
                        val targetSection = sections[currentPathwayIndex]
                        targetSection.completedPercentage = pathwayCompletion.completedPercentage
                        val cards = targetSection.cardList
                        cards?.let { cardCollection ->
                            val cardPosition = findCardIndex(cardCollection, subCard.id)
                            if (cardPosition != -1 && cardPosition < cardCollection.size) {
                                subCard.parentJourneySectionId = targetSection.cardId
                                cardCollection[cardPosition] = subCard
                            }
                        }
                        adapter?.updateSection(targetSection, currentPathwayIndex)
                        card?.journeySection = adapter?.journeySections
                    }
                }
            }
        }
    }

    /**
     * At or above completionThreshold the bar is capped. For example, 99 shows 98, the button
     * shows mark-as-complete, and the card stores 100 under auto-completion or 98 otherwise.
     * Between 1 and 97 it shows Continue, and 0 on a started or initialized card shows Continue at
     * 0. Otherwise only Start shows. The card is cached in every case.
     */
    private fun updateProgressState() {
        if (completedPercent >= completionThreshold) {
            updateProgress(completionThreshold)
            card?.completedPercentage =
                if (PathwayJourneyCommonUtils.isAutoCompletion(organization)) maxPercent else completionThreshold
            configureContinueButton(
                mMarkAsCompleteText, primaryColor, mThemeSecondaryColor, mMarkAsCompleteIcon,
                isEnabled = true, isCompleted = false, textSize = 11f
            )
        } else if (completedPercent > 0) {
            updateProgress(completedPercent)
            card?.completedPercentage = completedPercent
            configureContinueButton(
                mContinueText, primaryColor, mThemeSecondaryColor, null,
                isEnabled = true, isCompleted = false, textSize = 14f
            )
        } else if (completedPercent == 0 && (CardTypeUtil.isStarted(getCard()) || CardTypeUtil.isInitialized(
                getCard()
            ))
        ) {
            updateProgress(0)
            configureContinueButton(
                mContinueText, primaryColor, mThemeSecondaryColor, null, isEnabled = true, isCompleted = false, textSize = 14f
            )
            card?.completedPercentage = completedPercent
            setProgressViewsVisible(true)
        } else {
            mJourneyStartBtn.visibility = View.VISIBLE
            mJourneyStartBtn.text = mStartLabel
            setProgressViewsVisible(false)
        }
        PathwayJourneyCommonUtils.updateCardInCache(card, user, sessionManagerService)
    }

    /**
     * Errors are recognised by exact message text, ignoring case. On first load the card's URLs
     * are resolved. Later loads merge into the existing card so locally held fields survive.
     * isLoading and the refresh spinner are cleared whatever the outcome.
     */
    override fun showJourneyCard(card: Card?) {
        card?.let { newCard ->
            if ("You are not authorized to access this card".equals(newCard.errorMessage, ignoreCase = true)) {
                // The locked layout replaces the content and refresh is disabled. The event
                // carries the current card's types so listeners can match it.
                privateOrLockContainer?.visibility = View.VISIBLE
                buyNowUIContainer?.visibility = View.GONE
                // Should not show Error message and Show just, not authorized to access layout
                privateOrLockMessageTV?.text = notAuthorizedCardMessage
                mSwipeRefreshLayout.isEnabled = false
                newCard.message = newCard.errorMessage
                newCard.cardType = this.card?.cardType
                newCard.templateType = this.card?.templateType
                newCard.type = "Card"
                postCardStateUpdate(newCard, null)
            } else if ("Record not found".equals(newCard.errorMessage, ignoreCase = true)) {
                // dont update card
                showSnackBarMessage(newCard.errorMessage)
            } else {
                val currentCard = this.card
                this.card = if (currentCard == null) {
                    PresentationUtility.resolveCardUrls(context, newCard, user)
                } else {
                    FilestackUtil.mergeCard(currentCard, newCard, { result -> shouldPromptAgain = !result }, context, user)
                }
                PathwayJourneyCommonUtils.updateCardInCache(this.card, user, sessionManagerService)
                listener?.setCurrentCard(this.card)
                bindCard()
                renderSections()
            }
        }
        isLoading = false
        stopRefreshing()
    }

    /**
     * Forwards to the presenter's promoteCard when the presenter exists.
     */
    override fun showLockedContentState(card: Card?) {
        if (hasPresenter()) {
            mJourneyDetailV2Presenter.promoteCard(card)
        }
    }

    override fun showCardDetails(card: Card?) {
        showCardDismissed(card)
    }

    override fun showMessage(msg: String?) {
        msg?.let {
            showSnackBarMessage(it)
        }
        listener?.refreshView()
    }

    private fun showSnackBarMessage(message: String?) {
        CustomSnackBarUtil.showSnackBar(
            message, mCustomSnackBarContainer, mCustomSnackBarMessageTV, mCustomSnackBarAnimationView,
            mCustomSnackBarNegativeTV, mCustomSnackBarPositiveTV, context, null
        )
    }

    /**
     * Clears the requesting UI whether or not data came back. On success the card becomes
     * completed at 100 with the returned badge and is cached. The assignment is synced, the
     * completion screen opens with a flag for whether a badge was earned, and the update is
     * broadcast.
     */
    override fun showMarkAsComplete(markAsComplete: MarkAsComplete?) {
        mMarkAsCompleteRequestingUI.visibility = View.GONE
        markAsComplete?.let { completedData ->
            mJourneyStartBtn.visibility = View.GONE
            card?.apply {
                completionState = Assignment.TYPE_COMPLETED
                completedPercentage = maxPercent
                badging = completedData.userBadge
            }
            PathwayJourneyCommonUtils.updateCardInCache(card, user, sessionManagerService)
            PresentationUtility.syncAssignment(completedData)

            configureContinueButton(
                text = mCompletedText,
                textColor = Color.WHITE,
                primaryColor,
                mMarkAsCompleteIcon,
                isEnabled = true,
                isCompleted = true,
                textSize = 14f
            )

            // The card is already completed at this point, so updateProgress takes its completed
            // branch and only adjusts visibility.
            updateProgress(completionThreshold)
            mProgressLayoutContainer.visibility = View.GONE
            mJourneyProgressPercentageTV.visibility = View.GONE
            CardNavigator.openCardCompletion(
                context,
                card?.id,
                "detailed_journey_screen",
                isNotNull(completedData.userBadge)
            )
            card?.let { postCardStateUpdate(it, null) }
        }
    }

    /**
     * Starts the journey only when its state is neither started nor completed (case-sensitive).
     * Tracking runs on every call.
     */
    override fun onPromoteRequested() {
        card?.let { journeyCard ->
            if (Assignment.TYPE_STARTED != journeyCard.completionState &&
                Assignment.TYPE_COMPLETED != journeyCard.completionState &&
                hasPresenter()
            ) {
                mJourneyDetailV2Presenter.startCard(journeyCard.id)
            }
            CleverTapUtil.trackCardStartFinish(journeyCard)
        }
    }

    /**
     * Reports the view at most once per load. viewTracked is set false before the request goes
     * out.
     */
    override fun onDeleteRequested() {
        if (viewTracked && hasPresenter()) {
            viewTracked = false
            mJourneyDetailV2Presenter.updateCardViewStatus(card?.id, "Card")
            CleverTapUtil.trackCardViewed(card)
        }
    }

    override fun showError(errorMessage: String?) {
        showSnackBarMessage(errorMessage)
    }

    /**
     * Marks only the state as completed and broadcasts the completion event. The percentage and
     * the UI are left unchanged.
     */
    override fun onRemoteMarkAsComplete(markAsComplete: MarkAsComplete?) {
        card?.let {
            it.completionState = Assignment.TYPE_COMPLETED
            PathwayJourneyCommonUtils.updateCardInCache(it, user, sessionManagerService)
            postCardStateUpdate(it, CardUpdateState.CARD_COMPLETE_EVENT)
        }
    }

    /**
     * Fetches the current card. This serves as both the initial load and the swipe refresh.
     */
    override fun onDismissAssignmentRequested() {
        card?.let { mJourneyDetailV2Presenter.getCard(it.id, true, user?.uid ?: 0) }
    }

    override fun showPaidContentState(card: Card?) {
        ratingFragment?.requestCardData(card)
    }

    override fun onCardUpdated2(card: Card?) {
        if (hasPresenter()) {
            mJourneyDetailV2Presenter.unpromoteCard(card)
        }
    }

    override fun showErrorMessage(errorMsg: String?) {
        if (errorMsg != null) {
            showSnackBarMessage(errorMsg)
        }
    }

    /**
     * Adopts the card carrying the new count, updates the footer and cache, and posts a refreshing
     * update.
     */
    override fun onCommentCountChanged(card: Card?) {
        if (card != null) {
            this@JourneyDetailV2Fragment.card = card
            footerFragment?.setCard(card)
            PathwayJourneyCommonUtils.updateCardInCache(card, user, sessionManagerService)
            postJourneyCardUpdate(card)
        }
    }

    override fun showPrivateCardState(card: Card?) {
        if (hasPresenter() && card != null) {
            mJourneyDetailV2Presenter.deleteCard(card.id, user?.uid ?: 0, false)
        }
    }

    /**
     * Returns the presenter's Single. The caller decides when to subscribe.
     */
    fun buildBookmarkRequest(card: Card, isBookmark: Boolean): Single<*>? {
        return mJourneyDetailV2Presenter.toggleBookmark(
            isBookmark,
            card.id.toString(),
            "Card"
        )
    }

    /**
     * Forwards to the presenter's dismissAssignment with the user's uid, or 0 when there is no
     * user.
     */
    override fun showNotAuthorizedState(card: Card?) {
        mJourneyDetailV2Presenter.dismissAssignment(card, user?.uid ?: 0)
    }

    fun deleteCard(card: Card?, deletedSuccessfulMessage: String) {
        if (hasPresenter() && card != null) {
            mJourneyDetailV2Presenter.deletePathwayCard(card.id, user?.uid ?: 0, deletedSuccessfulMessage)
        }
    }

    override fun onCardUpdated(card: Card?) {
        card?.let {
            this.card = it
            PathwayJourneyCommonUtils.updateCardInCache(it, user, sessionManagerService)
            postCardStateUpdate(it, null)
        }
    }

    override fun showException(error: Throwable?) {
        error?.let {
            showSnackBarMessage(it.message)
        }
    }

    /**
     * Tags the request with "journey" and the parent journey's id, unlike the journey's own
     * completion, which passes nulls.
     */
    fun markSubCardAsComplete(card: Card) {
        mJourneyDetailV2Presenter.markAsComplete(PresentationUtility.buildContentCompletion(card), true, "journey", this.card?.id)
    }

    /**
     * Stores the fetched sub card before dispatching, because dispatchSectionCardOpen reads it
     * from the field.
     */
    override fun showCardUpdate(card: Card?) {
        pendingCard = card
        dispatchSectionCardOpen()
    }

    /**
     * Moves the journey back to initialized. It recomputes completedPercent from the section
     * averages, caches and broadcasts the incomplete event, then redraws progress from that
     * percent.
     */
    override fun onMarkAsComplete(markAsComplete: MarkAsComplete?) {
        card?.let { cardReference ->
            adapter?.journeySections?.let { sections ->
                completedPercent = PathwayJourneyCommonUtils.getAverageSectionCompletion(sections)
            }
            cardReference.completionState = Assignment.TYPE_INITIALIZED
            PathwayJourneyCommonUtils.updateCardInCache(cardReference, user, sessionManagerService)
            postCardStateUpdate(cardReference, CardUpdateState.CARD_MARK_AS_INCOMPLETE_EVENT)
            updateProgressState()
        }
    }

    override fun getUser(): User? {
        return user
    }

    override fun getOrganization(): Organization? {
        return organization
    }

    override fun getSessionManager(): SessionManagerService? {
        return sessionManagerService
    }

    /**
     * Restores the main button after a failed request. The mark-as-complete label is written to
     * the start button's animator text.
     */
    override fun showFetchError(errorMsg: String?) {
        applyStartButtonLabel(mMarkAsCompleteText)
        mMarkAsCompleteRequestingUI.visibility = View.GONE
        mJourneyContinueBtn.visibility = View.VISIBLE
        errorMsg?.let { showSnackBarMessage(it) }
    }

    /** Fetches the card again from the server (host overflow menu "dismiss"). */
    fun refreshCard(card: Card?) {
        if (hasPresenter() && card != null) {
            mJourneyDetailV2Presenter.getCard(card.id, true, user?.uid ?: 0)
        }
    }

    fun buildCardRequest(cardId: String): Single<*>? {
        return mJourneyDetailV2Presenter.publishPathway(cardId)
    }

    override fun getSource(): String? = screenType

    override fun showUpdateError(error: String?) {
        error?.let {
            showSnackBarMessage(it)
        }
    }

    override fun getCard(): Card? {
        return card
    }

    /**
     * The sub card is set to initialized before anything else. A journeyCompletion for this
     * journey applies the pathway and journey figures, while one for another journey changes
     * nothing more. Without one, the sub card is cached and swapped in locally. If the journey
     * still reads completed, the rating fragment is asked for data, and the update is broadcast.
     */
    override fun showMarkAsCompleteResult(markAsComplete: MarkAsComplete?, journeySubCard: Card?) {
        markAsComplete?.let {
            journeySubCard?.completionState = Assignment.TYPE_INITIALIZED
            it.journeyCompletion?.let { journeyCompletion ->
                val targetJourneyId = journeyCompletion.journeyId
                val currentCardId = card?.id

                if (targetJourneyId == currentCardId) {
                    journeySubCard?.let { subCard ->
                        applyPathwayCompletions(it.pathwayCompletion, subCard)
                    }
                    applyJourneyCompletion(journeyCompletion)
                }
            } ?: run {
                PathwayJourneyCommonUtils.updateCardInCache(journeySubCard, user, sessionManagerService)
                updateSubCardCompletion(journeySubCard)
                PathwayJourneyCommonUtils.updateCardInCache(card, user, sessionManagerService)

                card?.let { journeyCard ->
                    if (CardTypeUtil.isCompleted(journeyCard)) {
                        showPaidContentState(card)
                    }
                    postCardStateUpdate(journeyCard, null)
                }
            }
        }
    }

    /**
     * All shared state comes from the host here, so it exists before onActivityCreated uses it.
     * screenType is filled from the host's getCardId.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val hostActivity = activity
        context = hostActivity
        listener = hostActivity as? PathwayJourneyDetailV2FragmentListener
        listener?.let {
            user = it.getUser()
            organization = it.getOrganization()
            card = it.getCard()
            sessionManagerService = it.getSessionManagerService()
            screenType = it.getCardId()
        }

        primaryColor = Color.parseColor(PresentationUtility.getOrgPrimaryColorPref(context, user?.organizationId ?: 0))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_journey_detail_v2, container, false)
        // The Unbinder is kept so onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, view)
        return view
    }

    /**
     * Unbinding comes last so the steps before it still run while views are bound. Unregistering
     * first stops events from reaching views that are about to be released.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        mEventBus.unregister(this)
        if (hasPresenter()) mJourneyDetailV2Presenter.cancelRequests()
        mWebRiskMiddleware.dispose()
        CustomSnackBarUtil.dismiss()
        unbinder?.unbind()
    }

    @OnClick(2131363504)
    fun onClickJourneyThumbnailContainer() {
        // Opens the card's profile image in the viewer with its title and author.
        card?.let {
            ImageUtil.getInstance().openProfilePicture(
                context, ImageUtil.getCardProfileImageUrl(it),
                it.title, it.author, false, false
            )
        }
    }

    // Removes the deleted SmartBite card from the section that contains it
    fun onEventMainThread(event: SmartBiteDeleteEvent) {
        val smartBiteId = event.smartBiteId
        if (smartBiteId != null) {
            val sections = adapter?.journeySections
            var targetCard: Card? = null
            var sectionPosition = -1
            var found = false

            if (isNotNullOrEmpty(sections)) {
                for (journeySection in sections!!) {
                    // Incremented before the checks, so at the break it equals the index of the
                    // section holding the match.
                    sectionPosition++
                    val cardList = journeySection.cardList
                    if (!isNotNullOrEmpty(cardList)) {
                        continue
                    }
                    val match = cardList.find { card -> smartBiteId == card.id }
                    if (match != null) {
                        found = true
                        targetCard = match
                        break
                    }
                }

                if (found && targetCard != null) {
                    // Only the first matching card is refreshed. Without a match nothing changes.
                    adapter?.refreshCard(targetCard, sectionPosition)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // Auto-completion reads the progress bar, not the card. For example, a non-draft, not
        // completed card whose bar shows 98 sends a mark-as-complete request each time the
        // fragment resumes.
        val currentCard = card
        if (currentCard != null &&
            PathwayJourneyCommonUtils.isAutoCompletion(organization) &&
            !Assignment.TYPE_COMPLETED.equals(currentCard.completionState, ignoreCase = true) &&
            CardTypeUtil.isNotDraft(currentCard) && mJourneyProgressBar.progress >= completionThreshold
        ) {
            mJourneyContinueBtn.visibility = View.INVISIBLE
            mMarkAsCompleteRequestingUI.visibility = View.VISIBLE
            mJourneyDetailV2Presenter.markAsComplete(PresentationUtility.buildContentCompletion(getCard()), true, null, null)
        }
    }

    override fun onStart() {
        super.onStart()
        // The guard prevents a second registration, which EventBus rejects. 10 is the subscriber
        // priority.
        if (!mEventBus.isRegistered(this)) {
            mEventBus.register(this, 10)
        }
    }

    override fun showLoadError(error: String?) {
        error?.let {
            showSnackBarMessage(it)
        }
    }

    /**
     * Posts a DISMISS_ASSIGNMENT update for the card and asks the host to refresh.
     */
    override fun showCardDismissed(card: Card?) {
        showSnackBarMessage(dismissAssignmentSuccessMessage)
        EventBus.getDefault().post(
            UpdateCardEvent().apply {
                this.card = card
                updateState = CardUpdateState.DISMISS_ASSIGNMENT
            }
        )
        listener?.refreshView()
    }

    /**
     * Posts a DELETE_EVENT update for the current card, shows the delete message and asks the host
     * to refresh.
     */
    override fun showProgress() {
        card?.let { postCardStateUpdate(it, CardUpdateState.DELETE_EVENT) }
        showSnackBarMessage(deleteSuccessMessage)
        listener?.refreshView()
    }

    override fun showSubmitError(error: String?) {
        error?.let {
            showSnackBarMessage(it)
        }
    }

    /**
     * The first section answer sets sectionsLoaded, which unlocks the start and continue buttons.
     * loadedSectionCount counts answers so eligibility is only judged once it equals the count of
     * sections with packData, the only ones requested.
     */
    override fun showSectionDetail(sectionId: String?, journeySectionDetail: CardInnerModel?) {
        if (journeySectionDetail != null && sectionId != null) {
            sectionsLoaded = true
            adapter?.updateSectionCards(sectionId, journeySectionDetail)
            // Caches a stub Card keyed by the section id with the returned cards as its packData.
            PathwayJourneyCommonUtils.updateCardInCache(
                Card().apply {
                    id = sectionId
                    packData = journeySectionDetail.cards
                },
                user,
                sessionManagerService
            )
            loadedSectionCount++
            checkMarkAsCompleteEligibility()
        }
    }

    override fun onCommentPosted(card: Card?, comment: Comment?) {
        card?.let {
            this.card = it
            commentListFragment?.onCardChanged(it, comment)
        }
    }

    /**
     * Stores the flag on the card, broadcasts PROMOTE or UN_PROMOTE to match, and shows the
     * corresponding message.
     */
    override fun showOfficialCard(card: Card?, isOfficial: Boolean) {
        card?.also {
            it.isOfficial = isOfficial
            postCardStateUpdate(
                it,
                if (isOfficial) CardUpdateState.PROMOTE else CardUpdateState.UN_PROMOTE
            )
            showSnackBarMessage(
                if (isOfficial) cardSuccessfullyPromoted else cardSuccessfullyUnPromoted
            )
        }
    }

    override fun showErrorToast(errorMsg: String?) {
        if (errorMsg != null) {
            showSnackBarMessage(errorMsg)
        }
    }

    override fun onNoNetwork() {
        // The snackbar is anchored to the footer fragment's id, or 0 when there is no footer.
        SnackBarUtil.showNoInternetSnackBarWithAnchor(
            mCoordinatorLayout,
            context, user?.organizationId ?: 0, footerFragment?.id ?: 0
        )
    }

    /**
     * Shows the generic error message only.
     */
    override fun hideProgress() {
        showSnackBarMessage(somethingWentWrongMessage)
    }

    /**
     * Counts the view locally and marks it as reported. It then caches the card, updates the
     * rating view and the host, and broadcasts.
     */
    override fun showEmptyState() {
        card?.let { cardData ->
            viewTracked = false
            cardData.viewsCount = cardData.viewsCount + 1
            PathwayJourneyCommonUtils.updateCardInCache(cardData, user, sessionManagerService)
            ratingFragment?.bindCardDetailInfo(cardData)
            postCardStateUpdate(cardData, null)
            listener?.setCurrentCard(cardData)
        }
    }

    /**
     * Acts only when the id is this journey's id. The card becomes started, and a card still at 0
     * percent switches from Start to Continue with the bar at 0.
     */
    override fun navigateToCard(individualCardId: String) {
        card?.takeIf { it.id == individualCardId }?.also {
            it.completionState = Assignment.TYPE_STARTED
            listener?.setCurrentCard(it)
            postCardStateUpdate(it, CardUpdateState.CARD_STARTED_EVENT)

            if (it.completedPercentage == 0 && CardTypeUtil.isStarted(it)) {
                mJourneyStartBtn.visibility = View.GONE
                mJourneyContinueBtn.visibility = View.VISIBLE
                mJourneyContinueBtn.setTextColor(primaryColor)
                updateProgress(0)
                setProgressViewsVisible(true)
            }
        }
    }

    /**
     * A mediaId match takes the event's media state, and a cardId match is set to ENDED. Each kind
     * keeps only its last match, so only those one or two cards are pushed to the adapter. Any
     * exception is logged only once settings have loaded.
     */
    fun onEventMainThread(mediaCardEvent: MediaCardEvent?) {
        if (mediaCardEvent != null) {
            try {
                var markedForDeleteCard: Card? = null
                var markedForDeletePosition = -1
                var expiredCard: Card? = null
                var expiredPosition = -1
                val journeySections = adapter?.journeySections
                if (isNotNullOrEmpty(journeySections)) {
                    for (journeySection in journeySections!!) {
                        val cardCollection = journeySection.cardList
                        if (isNotNullOrEmpty(cardCollection)) {
                            for (cardData in cardCollection) {
                                if (cardData == null) {
                                    continue
                                }
                                if (isNotEmptyString(mediaCardEvent.mediaId)
                                    && mediaCardEvent.mediaId.equals(cardData.id, ignoreCase = true)
                                ) {
                                    cardData.mediaState = mediaCardEvent.mediaState
                                    markedForDeletePosition = journeySections.indexOf(journeySection)
                                    markedForDeleteCard = cardData
                                } else if (isNotEmptyString(mediaCardEvent.cardId)
                                    && mediaCardEvent.cardId.equals(cardData.id, ignoreCase = true)
                                ) {
                                    cardData.mediaState = Media.MediaState.ENDED
                                    expiredPosition = journeySections.indexOf(journeySection)
                                    expiredCard = cardData
                                }
                            }
                        }
                    }
                }
                if (isNotNull(expiredCard)) {
                    adapter?.updateCard(expiredCard!!, expiredPosition)
                }
                if (isNotNull(markedForDeleteCard)) {
                    adapter?.updateCard(markedForDeleteCard!!, markedForDeletePosition)
                }
            } catch (e: Exception) {
                if (EdDataConstant.hasLoadedSettings) {
                    Timber.e(e, "Exception inside Journey Fragment V2 in MediaCardEvent")
                }
            }
        }
    }

    fun onEventMainThread(markAsIncompletePathwayEvent: MarkAsIncompletePathwayEvent?) {
        if (markAsIncompletePathwayEvent != null && markAsIncompletePathwayEvent.markedIncomplete) {
            // A case-sensitive compare. Only a journey already marked completed asks the rating
            // fragment for data.
            if (card?.completionState == Assignment.TYPE_COMPLETED) {
                showPaidContentState(card)
            }
        }
    }

    /**
     * Sub cards of this journey refresh their section. The complete/incomplete events also apply
     * the pathway and journey completions when the event's userId equals this journey's id. An
     * update for this journey's own card replaces the journey card.
     */
    fun onEventMainThread(event: UpdateCardEvent?) {
        if (null == event) {
            return
        }
        val updatedCard = event.card ?: return
        // A "published" channel refreshes the host's options menu for any card.
        if ("published".equals(event.channelId, ignoreCase = true)) listener?.invalidateOptionsMenu()
        val isJourney = "journey".equals(updatedCard.cardType, ignoreCase = true)
        // Cards typed journey never take the sub card branch, even when they sit in a section.
        if (!isJourney && containsCard(updatedCard)) {
            val isCompleteOrIncomplete =
                event.updateState == CardUpdateState.SUB_CARD_COMPLETE_EVENT ||
                        event.updateState == CardUpdateState.SUB_CARD_INCOMPLETE_EVENT
            if (!isCompleteOrIncomplete) {
                updateSubCardCompletion(updatedCard)
                card?.let { postCardStateUpdate(it, null) }
            } else if (event.userId == card?.id) {
                applyPathwayCompletions(event.pathwayCompletions, updatedCard)
                applyJourneyCompletion(event.journeyCompletion)
            }
        } else if (updatedCard.id.equals(card?.id, ignoreCase = true)) {
            card = updatedCard
            if (Assignment.TYPE_COMPLETED.equals(updatedCard.completionState, ignoreCase = true)) {
                showBadge(updatedCard)
                configureContinueButton(
                    text = mCompletedText,
                    textColor = Color.WHITE,
                    primaryColor,
                    mMarkAsCompleteIcon,
                    isEnabled = true,
                    isCompleted = true,
                    textSize = 14f
                )

                updateProgress(updatedCard.completedPercentage)
                mProgressLayoutContainer.visibility = View.GONE
                mJourneyProgressPercentageTV.visibility = View.GONE
            } else if (CardUpdateState.CARD_STARTED_EVENT == event.updateState) {
                showBadge(updatedCard)
                configureContinueButton(
                    text = mContinueText, textColor = primaryColor, mThemeSecondaryColor, null,
                    isEnabled = true, isCompleted = false, textSize = 14f
                )

                updateProgress(0)
                // When opened from the pathway screen, a started event for a journey that is not
                // in the started state also starts the section selected in the host.
                if ("detailed_pathway_screen".equals(screenType, ignoreCase = true) && !Assignment.TYPE_STARTED.equals(
                        card?.completionState,
                        ignoreCase = true
                    )
                ) {
                    mJourneyDetailV2Presenter.startCard(
                        listener?.getSelectedSectionId()
                    )
                }
            }
            // A completed flag rebinds the whole header from the adopted card.
            if (event.completed) {
                bindCard()
            }
        }
    }

    fun onEventMainThread(cardActionDataEvent: CardActionDataEvent<*>?) {
        if (cardActionDataEvent != null) {
            var activityActionMessage: String? = null
            // Status 1 and status 2 choose the two message variants. Any other status leaves the
            // message null, so no snackbar appears.
            when (cardActionDataEvent.status) {
                1 -> activityActionMessage = AdapterItemCommonMethod.getActionMessage(
                    context,
                    cardActionDataEvent.action,
                    false
                )

                2 -> activityActionMessage = AdapterItemCommonMethod.getActionMessage(
                    context,
                    cardActionDataEvent.action,
                    true
                )

                else -> {}
            }
            if (isNotEmptyString(activityActionMessage)) {
                CustomSnackBarUtil.showSnackBar(
                    activityActionMessage,
                    mCustomSnackBarContainer,
                    mCustomSnackBarMessageTV,
                    mCustomSnackBarAnimationView,
                    mCustomSnackBarNegativeTV,
                    mCustomSnackBarPositiveTV,
                    context,
                    null
                )
            }
        }
    }

    /**
     * completionThreshold is the completion threshold used across the progress logic; maxPercent
     * is full completion.
     */
    companion object {
        const val completionThreshold = 98
        const val maxPercent = 100

        /**
         * The id is kept only in the field. When it is non-empty, renderSections fetches that sub
         * card and opens it once.
         */
        fun newInstance(subCardId: String?): JourneyDetailV2Fragment {
            val fragment = JourneyDetailV2Fragment()
            fragment.subCardId = subCardId
            return fragment
        }
    }
}
