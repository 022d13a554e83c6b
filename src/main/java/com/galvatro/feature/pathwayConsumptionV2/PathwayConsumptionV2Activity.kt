/*
 * Shows a pathway card's child cards one page at a time in a non-swipeable ViewPager, with a page
 * counter and a completion progress bar in the toolbar. After the base activity has loaded the
 * card, onDataReady takes the pack's child list, fills the counter and builds the pager. From then
 * on, onPageSelected moves currentPosition, and a quiz with leaps sends the user to its correct or
 * wrong branch card instead. Each child page registers a ConsumptionActivityListener under its
 * card id. The overflow menu and the mark-as-complete sheet then talk to the listener of the
 * current card. Event-bus events close the screen when the pack completes and show alerts or
 * snackbars after card actions, and back may first offer to mark the pathway complete.
 */
package com.galvatro.feature.pathwayConsumptionV2

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.viewpager.widget.ViewPager
import butterknife.BindDrawable
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Unbinder
import com.airbnb.lottie.LottieAnimationView
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.di.HasComponent
import com.galvatro.di.modules.ActivityModule
import com.galvatro.domain.feature.card.event.UpdateCardEvent
import com.galvatro.domain.model.Assignment
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.CardActionDataEvent
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.articleDetailV2.listener.ArticleDetailV2FragmentListener
import com.galvatro.feature.bigAndMinCardV5.util.AdapterItemCommonMethod
import com.galvatro.feature.mkpCourseDetail.view.fragment.MKPCourseDetailFragment
import com.galvatro.feature.pathwayDetailV2.DetailCardV2BaseActivity
import com.galvatro.feature.pathwayDetailV2.PathwayJourneyCommonUtils
import com.galvatro.feature.pathwayDetailV2.listener.DetailCardCommonParamListener
import com.galvatro.navigator.BrowserNavigator
import com.galvatro.util.CardDetailUtil
import com.galvatro.util.CardTypeUtil
import com.galvatro.util.CustomSnackBarUtil
import com.galvatro.util.DialogBuilderUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.UserPermissionUtil
import com.galvatro.util.kotlinExtensions.isNotEmptyString
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.util.kotlinExtensions.isNotNullOrEmpty
import com.galvatro.view.NonSwipeableViewPager
import com.google.android.material.bottomsheet.BottomSheetDialog
import timber.log.Timber

class PathwayConsumptionV2Activity : DetailCardV2BaseActivity(),
    HasComponent<PathwayJourneyConsumptionV2Component>, ArticleDetailV2FragmentListener,
    MKPCourseDetailFragment.MKPCourseDetailFragmentListener, DetailCardCommonParamListener{

    @BindView(R.id.progressBar_consumptionToolbarV2_sectionProgress)
    lateinit var mCardProgressBar: ProgressBar

    @BindView(R.id.tv_consumptionToolbarV2_pageIndex)
    lateinit var mTvPageIndex: AppCompatTextView

    @BindView(R.id.viewPager_pathwayConsumptionV2)
    lateinit var mConsumptionPathwayViewPager: NonSwipeableViewPager

    @BindView(R.id.frameLayout_consumptionToolbarV2_progressBarContainer)
    lateinit var mCardProgressContainer: FrameLayout

    @BindView(R.id.consumptionToolbarV2)
    lateinit var mToolbar: Toolbar

    @BindView(R.id.layout_pathwayConsumption_customSnackBar)
    lateinit var mCustomSnackBarContainer: View

    @BindView(R.id.creating_post_acknowledgement_message_tv)
    lateinit var mCustomSnackBarMessageTV: AppCompatTextView

    @BindView(R.id.creating_post_lottie_animation_view)
    lateinit var mCustomSnackBarAnimationView: LottieAnimationView

    @BindView(R.id.creating_post_primary_action_btn)
    lateinit var mCustomSnackBarPositiveTV: AppCompatTextView

    @BindView(R.id.creating_post_secondary_action_btn)
    lateinit var mCustomSnackBarNegativeTV: AppCompatTextView

    @BindString(R.string.will_do_tis_later)
    lateinit var mWillDoThisLaterString: String

    @BindString(R.string.pathway_complete_bottom_sheet_message)
    lateinit var mPathwayCompleteMessage: String

    @BindString(R.string.lock_description_label)
    lateinit var mLockDescriptionLabel: String

    @BindString(R.string.mark_as_complete)
    lateinit var mMarkAsCompleteString: String

    @BindString(R.string.mark_as_incomplete_message_text)
    lateinit var mMarkAsIncompleteMessageStr: String

    @BindString(R.string.cancel_label)
    lateinit var mCancelLabel: String

    @BindString(R.string.go_back_label)
    lateinit var mGoBackLabel: String

    @BindString(R.string.please_note)
    lateinit var mPleaseNoteStr: String

    @BindString(R.string.assign_confirm_text)
    lateinit var mConfirmStr: String

    @BindString(R.string.ok)
    lateinit var mOk: String

    @BindString(R.string.curator_channel_content_successful_message)
    lateinit var mCuratorChannelContentSuccessfulMessage: String

    @BindString(R.string.pathway_delete_successfully_message)
    lateinit var mPathwayDeleteSuccessfulStr: String

    @BindDrawable(R.drawable.ic_lock_private_card)
    lateinit var mLockDrawable: Drawable

    private var context: Context? = null

    private var unbinder: Unbinder? = null

    private var journeyComponent: PathwayJourneyConsumptionV2Component? = null

    /**
     * Read from the "card_id" extra in readIntentExtras, so a missing extra leaves it null.
     */
    private var cardId: String? = ""

    /**
     * The pack's child cards, in page order, taken from packData in onDataReady; it stays null
     * until the card data is ready.
     */
    private var cards: ArrayList<Card>? = null

    /**
     * Index into cards of the page treated as current; after a quiz leap it can differ from the
     * page the pager reached by itself.
     */
    private var currentPosition: Int = 0

    private var journeySectionId: String? = null

    private var screenType: String? = null

    private var cardCount: Int = 0

    /**
     * Organization primary colour, set in onDataReady and used as the text colour of the
     * mark-complete action.
     */
    private var pageColor: Int = 0

    /**
     * True while the mark-complete sheet is open, so back does not stack a second sheet; the
     * sheet's dismiss listener sets it back to false.
     */
    private var markCompleteShown: Boolean = false


    /**
     * Listeners keyed by card id; a second registration for the same id replaces the first.
     */
    private var listenerMap: HashMap<String, ConsumptionActivityListener>? = null

    /**
     * This function is used to initialize the component for this activity
     */
    private fun initComponent() {
        // Builds the activity's component first, then injects the base activity's fields through
        // the application component; onCreate calls this before anything uses the injected
        // services.
        journeyComponent = DaggerPathwayJourneyConsumptionV2Component.builder()
                .applicationComponent(applicationComponent)
                .activityModule(ActivityModule(this))
                .build()

        applicationComponent.injectDetailCardV2BaseActivity(this)
    }

    /**
     * True only when the pack is not yet completed, is at least 98 percent done, the organization
     * does not auto-complete pathways and the user may mark items complete. For example, 98
     * percent and incomplete passes, while 97 fails.
     */
    private fun isMarkCompleteEligible(): Boolean {
        return (this.card.isNotNull() && !Assignment.TYPE_COMPLETED.equals(this.card!!.completionState, ignoreCase = true)
                && this.card!!.completedPercentage>=98 && !PathwayJourneyCommonUtils.isAutoCompletion(organization)
                && UserPermissionUtil.canMarkAsComplete(user))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        super.setHandlerView(this)
        // The card id goes to the base class before the layout is set, with an empty string when
        // the extra is missing.
        super.setCardId(intent.getStringExtra("card_id") ?: "")
        setContentView(R.layout.activity_pathway_consumption_v2)
        // ButterKnife binding needs the content view in place, so this has to follow
        // setContentView.
        unbinder = ButterKnife.bind(this)
        context = this
        initComponent()
        readIntentExtras()
        // The map is created last; registerListener ignores calls while it is still null.
        listenerMap = HashMap()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering comes before unbinding, so no bus event reaches views that have been
        // unbound; any pending snackbar hide is also cancelled.
        mEventBus.unregister(this)
        unbinder?.unbind()
        CustomSnackBarUtil.cancelHide()
    }

    /**
     * When the open pack itself is reported complete, refreshView closes the screen. Completion of
     * any other card, or any other update state, is ignored.
     */
    fun onEventMainThread(event: UpdateCardEvent?) {
        event?.let {
            val card = it.card
            if (card != null) {
                when (it.updateState) {
                    UpdateCardEvent.CardUpdateState.CARD_COMPLETE_EVENT -> {
                        if (CardTypeUtil.isPack(this.card) && card.id.equals(this.card?.id)) {
                            refreshView()
                        }
                    }
                    else -> {}
                }
            }
        }

    }

    /**
     * Picks the feedback for a card action. An edit in a curator channel with status 2 gets an OK
     * alert instead of a snackbar. A self-assign gets a message only with status 2. Any other
     * action gets the "true" message for status 2 and the "false" message for status 1. Other
     * statuses show nothing.
     */
    fun onEventMainThread(cardActionDataEvent: CardActionDataEvent<*>?) {
        if (cardActionDataEvent != null) {
            val status = cardActionDataEvent.status
            var message: String? = null
            if (cardActionDataEvent.isCuratorChannel
                    && "card_action_type_edit".equals(cardActionDataEvent.action, ignoreCase = true)
                    && status == 2) {
                DialogBuilderUtil.showAlertDialog(context, null, mCuratorChannelContentSuccessfulMessage, mOk, null,
                        DialogInterface.OnClickListener { dialogInterface, _ -> dialogInterface.dismiss() },
                        null, true, organization?.id ?: 0)
            } else if (cardActionDataEvent.isSelfAssign
                    && "card_action_type_assign".equals(cardActionDataEvent.action, ignoreCase = true)) {
                if (status == 2) {
                    message = AdapterItemCommonMethod.getActionMessage(context, cardActionDataEvent.action, true)
                }
            } else if (status == 2) {
                message = AdapterItemCommonMethod.getActionMessage(context, cardActionDataEvent.action, true)
            } else if (status == 1) {
                message = AdapterItemCommonMethod.getActionMessage(context, cardActionDataEvent.action, false)
            }
            // A message is only set on the snackbar paths, so the alert path and unmatched
            // statuses end here without a snackbar.
            if (message.isNotEmptyString()) {
                CustomSnackBarUtil.showSnackBar(message!!, mCustomSnackBarContainer,
                        mCustomSnackBarMessageTV, mCustomSnackBarAnimationView, mCustomSnackBarNegativeTV,
                        mCustomSnackBarPositiveTV, context, null)
            }
        }
    }

    @OnClick(R.id.iv_consumptionToolbarV2_backArrow)
    fun onBackArrowClick() {
        onBackPressed()
    }

    override fun getSessionManagerService(): SessionManagerService? {
        return mSessionManagerService
    }

    override fun getComponent(): PathwayJourneyConsumptionV2Component? {
        return journeyComponent
    }

    /**
     * Returns screenType, not the cardId field.
     */
    override fun getCardId(): String? {
        return screenType
    }

    override fun getCard(): Card? {
        return this.card
    }

    override fun onCardFetched() {
        CardDetailUtil.setupToolbar(context, mToolbar)
    }

    /**
     * Refreshing this screen means closing it.
     */
    override fun refreshView() {
        finish()
    }

    override fun onBackPressed() {
        // The sheet is offered only for a published pack that is eligible and whose sheet is not
        // already open. Otherwise the activity closes with its exit animation.
        if (CardTypeUtil.isPack(this.card)&&CardTypeUtil.isNotDraft(this.card) && isMarkCompleteEligible() && !markCompleteShown) {
            showMarkCompleteDialog()
        } else {
            super.onBackPressed()
            overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_out)
        }
    }

    /**
     * This function will show the dialog for mark as complete bottom sheet.
     */
    private fun showMarkCompleteDialog() {
        // Skips the sheet when the activity is finishing, because showing a dialog on a finishing
        // activity can fail.
        if (context.isNotNull() && !(context as Activity).isFinishing) {
            try {
                val view = layoutInflater.inflate(R.layout.mark_complete_bottom_sheet_dialog, null, false)
                val builder = BottomSheetDialog(this, R.style.AppBottomSheetDialogTheme)
                builder.setContentView(view)
                builder.show()
                // Set right after show, so a second back press while the sheet is up goes to the
                // else branch of onBackPressed.
                markCompleteShown = true

                val journeyCompleteView: AppCompatTextView = view.findViewById(R.id.journey_complete_view)
                val markCompleteView: AppCompatTextView = view.findViewById(R.id.mark_complete)
                val doLaterView: AppCompatTextView = view.findViewById(R.id.do_later)

                journeyCompleteView.text = mPathwayCompleteMessage
                markCompleteView.text = mMarkAsCompleteString
                markCompleteView.setTextColor(pageColor)
                doLaterView.text = mWillDoThisLaterString

                // The pack card is handed to the listener of the page now in view; with no
                // listener registered for it, this only closes the sheet.
                markCompleteView.setOnClickListener {
                    if (listenerMap != null) {
                        val markAsCompleteListener = getCurrentListener()
                        markAsCompleteListener?.onCardSelected(this.card)
                    }
                    if (builder.isShowing) {
                        builder.dismiss()
                    }
                }

                // After dismissing, the back action runs again so that choosing to do it later
                // still leads out of the screen.
                doLaterView.setOnClickListener {
                    if(builder.isShowing) {
                        builder.dismiss()
                    }
                    onBackPressed()
                }

                builder.setOnDismissListener {
                    markCompleteShown = false
                }

            } catch (exception: Exception) {
                if (EdDataConstant.hasLoadedSettings)
                    Timber.e("Exception caught in createMarkAsCompleteDialog ==>> " + exception.message)
            }
        }
    }

    /**
     * This function is used to setup view pager
     */
    private fun setupViewPager() {
        // The adapter gets the child list and screenType; the pager then opens at the position
        // from the intent extras.
        val pathwayViewPagerAdapter = PathwayConsumptionV2ViewPagerAdapter(supportFragmentManager, cards as ArrayList<Card?>?, screenType)
        mConsumptionPathwayViewPager.adapter = pathwayViewPagerAdapter
        mConsumptionPathwayViewPager.currentItem = currentPosition
        mConsumptionPathwayViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            // currentCard is the card being left, since currentPosition still holds the old index.
            // If it is a quiz leap, the next index comes from its branch target, for example a
            // passed quiz whose correct card sits at index 5 sends the user to page 5. Otherwise
            // the new page index is used.
            override fun onPageSelected(position: Int) {
                val cardList = cards
                if (cardList != null) {
                    val currentCard = cardList.getOrNull(currentPosition)
                    if (PathwayJourneyCommonUtils.isQuizLeapInPathway(currentCard, this@PathwayConsumptionV2Activity.card)) {
                        val subCardPosition = getPositionForSubCard(currentCard)
                        currentPosition = if (subCardPosition > -1) subCardPosition else position
                    } else {
                        currentPosition = position
                    }
                    // Forces the pager onto the branch target, because the page it reached by
                    // itself can differ from it.
                    if (PathwayJourneyCommonUtils.isQuizLeapInPathway(currentCard, this@PathwayConsumptionV2Activity.card)) {
                        mConsumptionPathwayViewPager.currentItem = currentPosition
                    }
                    updatePageIndex()
                }
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
    }

    /**
     * This function is used to read extras from the intent of the activity
     */
    private fun readIntentExtras() {
        // Extras a caller of createIntent is expected to set; a missing position falls back to 0,
        // the first page.
        try {
            if (intent != null) {
                cardId = intent.getStringExtra("card_id")
                currentPosition = intent.getIntExtra("card_position", 0)
                journeySectionId = intent.getStringExtra("journey_section_id")
                screenType = intent.getStringExtra("screen_type")
            }
        } catch (e: Exception) {
            Timber.e("Exception caught in PathwayConsumptionV2Activity getIntentData() : ${e.message} ")
        }
    }

    override fun onDataReady() {
        val card = this.card
        if (card != null) {
            // The colour is read from the user's organization, with organization id 0 when there
            // is no user.
            pageColor = Color.parseColor(PresentationUtility.getOrgPrimaryColorPref(context, user?.organizationId ?: 0))
            // Only a pack with child cards gets a pager. Any other card leaves cards null, so the
            // counter and pager are never set up.
            if (CardTypeUtil.isPack(card) && card.packData.isNotNullOrEmpty()) {
                cards = card.packData as ArrayList<Card>
                updatePageIndex()
                setupViewPager()
            } else if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Unable to get Pack Data for Pathway")
            }
        }
    }

    override fun showError(errorMsg: String?) {
        if (EdDataConstant.hasLoadedSettings) {
            Timber.e("Card detail workflow failed! $errorMsg")
        }
    }

    override fun openLink(linkUrl: String?, cardTitle: String?, isPDF: Boolean) {
        // A PDF link outside sharepoint.com opens through BrowserNavigator. Any other link, and
        // any empty one, goes through PresentationUtility.redirectLink.
        if(isPDF && linkUrl.isNotEmptyString() && linkUrl?.contains("sharepoint.com") == false ) {
            BrowserNavigator.openBrowser(this, linkUrl, cardTitle, isPDF, user?.organizationId ?: 0)
        } else {
            PresentationUtility.redirectLink(this, linkUrl, cardTitle, user?.organizationId ?: 0)
        }

    }

    override fun setCurrentCard(card: Card?) {
        // Only a pack replaces the card this activity holds; the progress bar is refreshed for
        // every card passed in.
        if (CardTypeUtil.isPack(card)) {
            setCard(card)
        }
        updateProgressBar()
    }

    override fun getUser(): User? {
        return user
    }

    override fun getOrganization(): Organization? {
        return organization
    }

    fun setPagingEnabled2(isEnabled: Boolean) {
        mConsumptionPathwayViewPager.setPagingEnabled(isEnabled)
    }

    /**
     * This function is used to update page index
     */
    private fun updatePageIndex() {
        // Shows a one-based counter, for example "1/5" for position 0 of five cards. With no
        // cards, the text and the progress bar are left unchanged.
        cardCount = if (cards == null) 0 else cards!!.size
        if (cardCount > 0) {
            mTvPageIndex.text = "${currentPosition + 1}/$cardCount"
            updateProgressBar()
        }
    }

    /**
     * This function is used to update progress bar
     */
    private fun updateProgressBar() {
        try {
            // Progress comes from the completion of the child cards, not from the page index; a
            // failure here is logged and leaves the bar as it was.
            mCardProgressBar.progress = PathwayJourneyCommonUtils.getCompletionPercentage(cards)
        } catch (e: Exception) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in setProgressBar:  ${e.message}")
            }
        }
    }

    /**
     * Child pages call this with their own card id; a null id, or a call before onCreate has made
     * the map, is dropped.
     */
    fun registerListener(listener: ConsumptionActivityListener, cardId: String?) {
        val map = listenerMap
        if (map != null && cardId != null) {
            map[cardId] = listener
        }
    }

    @OnClick(R.id.iv_consumptionToolbarV2_overflowMenu)
    fun onOverflowMenuClick() {
        if (listenerMap != null) {
            val overflowMenuListener: ConsumptionActivityListener? = getCurrentListener()
            if (overflowMenuListener != null) {
                overflowMenuListener.onCompleted()
            }
        }
    }

    /**
     * Looks up the listener for the card at currentPosition. An out-of-range position, an empty
     * list or no registration gives null.
     */
    private fun getCurrentListener(): ConsumptionActivityListener? {
        val cardList = cards
        if (cardList != null && currentPosition > -1 && cardList.isNotNullOrEmpty() && (cardList.size > currentPosition)) {
            val map = listenerMap
            if (map != null) {
                return map[cardList[currentPosition].id]
            }
        }
        return null
    }

    /**
     * The page the pager shows. The pager tells a page it is shown before onPageSelected moves
     * currentPosition, so a page's lock check reads the pager itself.
     */
    fun getCurrentPosition(): Int {
        return mConsumptionPathwayViewPager.currentItem
    }

    fun getCardCount(): Int {
        return if (cards == null) 0 else cards!!.size
    }

    fun setProgress3(progress: Int) {
        mCardProgressBar.progress = progress
    }

    fun navigateToPrevious() {
        // At the first page this does nothing.
        if (currentPosition > 0) {
            mConsumptionPathwayViewPager.currentItem = currentPosition - 1
        }
    }

    /**
     * Returns the index of the first card whose numeric id equals cardId, or -1 when the list is
     * empty or nothing matches. Cards with an empty id are skipped.
     */
    private fun findCardIndex(cardId: Int): Int {
        return if (cards.isNotNullOrEmpty()) {
            val cardPosition = cards!!.indexOfFirst {
                if (it.id.isNotEmptyString() && Integer.parseInt(it.id) == cardId) {
                    return@indexOfFirst true
                }
                return@indexOfFirst false
            }
            cardPosition
        } else {
            -1
        }
    }

    /**
     * Chooses the leap entry for the completed quiz, then looks up the index of its correct card
     * if the quiz was passed, or its wrong card if not. Without a completed card or a loaded pack,
     * the current position is returned.
     */
    fun getPositionForSubCard(completedCard: Card?): Int {
        if (completedCard != null) {
            val card = this.card
            if (card != null) {
                val leapCardPosition: Int = getLeapCardPosition(completedCard, card)

                return if (PathwayJourneyCommonUtils.isQuizPassed(completedCard)) {
                    findCardIndex(card.leaps.inPathways[leapCardPosition].correctId)
                } else {
                    findCardIndex(card.leaps.inPathways[leapCardPosition].wrongId)
                }
            }
        }
        return currentPosition
    }


    /**
     * Walks the pack's inPathways leaps and returns the index of the entry whose cardId equals the
     * completed card's id read as a number. A null card gives -1, and an id that is not a number
     * logs the exception and returns the count reached so far.
     */
    private fun getLeapCardPosition(completedCard: Card?, relatedCard: Card?): Int {
        var leapCardPosition = -1
        if (completedCard == null || relatedCard == null) {
            return leapCardPosition
        }
        try {
            if (relatedCard.leaps.isNotNull() && relatedCard.leaps.inPathways.isNotNull()) {
                for (inPathways in relatedCard.leaps.inPathways) {
                    leapCardPosition++
                    if (completedCard.id.isNotEmptyString() && inPathways.cardId == (completedCard.id.toInt())) {
                        return leapCardPosition
                    }
                }
            }
        } catch (exp: NumberFormatException) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception Inside getLeapCardPosition", exp.message)
            }
        }
        return leapCardPosition
    }

    fun navigateToCard(card: Card?) {
        // A quiz with leaps moves to its branch target; any other card moves to the next page.
        mConsumptionPathwayViewPager.currentItem = if (PathwayJourneyCommonUtils.isQuizLeapInPathway(card, this.card)) getPositionForSubCard(card) else currentPosition + 1
    }

    /**
     * Page 0 is reachable once the cards are loaded. A later page is reachable only if every card
     * before it is completed or attempted.
     */
    fun isPageReachable(cardPagePosition: Int): Boolean {
        return cards != null && (cardPagePosition == 0 || (cards.isNotNullOrEmpty() && cardPagePosition > 0 && validateReachability(cardPagePosition)))
    }


    /**
     * Counts the leading cards that are completed or attempted and stops at the first that is
     * neither. For example, for page 3, with cards 0 and 1 done and card 2 untouched, the count is
     * 2, which is not 3, so the page is unreachable.
     */
    private fun validateReachability(cardPagePosition: Int): Boolean {
        var i = 0
        var validatedCount = 0
        while (i < cardPagePosition) {
            val card: Card = cards!!.get(i++)
            if (Assignment.TYPE_COMPLETED.equals(card.completionState, ignoreCase = true) || card.hasAttempted) {
                validatedCount++
            } else {
                break
            }
        }
        return validatedCount == cardPagePosition
    }

    companion object {

        /**
         * This function will return intent for PathwayConsumptionV2Activity.
         **/
        @JvmStatic
        fun createIntent(context: Context): Intent {
            // The intent has no extras yet; the caller adds card_id, card_position,
            // journey_section_id and screen_type, which readIntentExtras reads.
            return Intent(context, PathwayConsumptionV2Activity::class.java)
        }
    }
}
