/*
 * Shows the cards of one journey section in a pager and acts as the parent that those card
 * fragments call back into. Once the base class reports the data ready, onDataReady picks the
 * section named by the journey_section_id extra, copies its start date onto each card, and builds
 * the pager at the card_position extra. Fragments register a ConsumptionActivityListener under
 * their card id, and the overflow menu and the mark-complete sheet forward to the listener of the
 * card at cardPosition. EventBus events on card actions show a snack bar, and a completion event
 * for this journey opens the completion screen and leaves the activity.
 */
package com.galvatro.feature.journeyConsumptionV2

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.format.DateUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.ViewPager
import butterknife.BindColor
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
import com.galvatro.domain.model.Leaps
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.articleDetailV2.listener.ArticleDetailV2FragmentListener
import com.galvatro.feature.bigAndMinCardV5.util.AdapterItemCommonMethod
import com.galvatro.feature.bigAndMiniCard.view.adapter.CommonAdapterMethods
import com.galvatro.feature.mkpCourseDetail.view.fragment.MKPCourseDetailFragment
import com.galvatro.feature.pathwayConsumptionV2.ConsumptionActivityListener
import com.galvatro.feature.pathwayConsumptionV2.DaggerPathwayJourneyConsumptionV2Component
import com.galvatro.feature.pathwayConsumptionV2.PathwayConsumptionV2ViewPagerAdapter
import com.galvatro.feature.pathwayConsumptionV2.PathwayJourneyConsumptionV2Component
import com.galvatro.feature.pathwayDetailV2.DetailCardV2BaseActivity
import com.galvatro.feature.pathwayDetailV2.PathwayJourneyCommonUtils
import com.galvatro.feature.pathwayDetailV2.listener.DetailCardCommonParamListener
import com.galvatro.feature.user.event.UserBadgeEvent
import com.galvatro.navigator.BrowserNavigator
import com.galvatro.navigator.CardNavigator
import com.galvatro.util.CardDetailUtil
import com.galvatro.util.CardTypeUtil
import com.galvatro.util.CustomSnackBarUtil
import com.galvatro.util.DateTimeUtil
import com.galvatro.util.DialogBuilderUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.UserPermissionUtil
import com.galvatro.util.kotlinExtensions.isNotEmptyString
import com.galvatro.util.kotlinExtensions.isNotNullOrEmpty
import com.galvatro.view.NonSwipeableViewPager
import com.google.android.material.bottomsheet.BottomSheetDialog
import de.greenrobot.event.EventBus
import timber.log.Timber

/**
 * Hosts one journey section's cards in a non-swipeable pager and serves as the shared parent for
 * their fragments; card, user and organization come from DetailCardV2BaseActivity.
 */
class JourneyConsumptionV2Activity : DetailCardV2BaseActivity(),
    HasComponent<PathwayJourneyConsumptionV2Component>,
    ArticleDetailV2FragmentListener,
    MKPCourseDetailFragment.MKPCourseDetailFragmentListener,
    DetailCardCommonParamListener {
    /**
     * Page changes are tracked by the listener added in setupViewPager, and user paging is
     * switched on or off through setViewPagerSwipeEnabled.
     */
    @BindView(R.id.viewPager_journeyConsumptionV2)
    lateinit var mJourneyConsumptionViewPager: NonSwipeableViewPager
    /**
     * Shows the one-based position over the card count, e.g. 3/8 when cardPosition is 2 and the
     * section has 8 cards.
     */
    @BindView(R.id.tv_consumptionToolbarV2_pageIndex)
    lateinit var mTvPageIndex: AppCompatTextView
    @BindView(R.id.iv_consumptionToolbarV2_overflowMenu)
    lateinit var mThreeDotMenuTV: AppCompatImageView
    @BindString(R.string.will_do_tis_later)
    lateinit var mWillDoThisLaterString: String
    @BindView(R.id.consumptionToolbarV2)
    lateinit var mToolbar: Toolbar
    /**
     * Holds the section's computed completion percentage from updateProgressBar, or a value pushed
     * in through setSectionProgress; hidden together with the overflow menu and page index by
     * setCardHeaderVisibility.
     */
    @BindView(R.id.progressBar_consumptionToolbarV2_sectionProgress)
    lateinit var mCardProgressBar: ProgressBar
    @BindView(R.id.frameLayout_consumptionToolbarV2_progressBarContainer)
    lateinit var mCardProgressContainer: FrameLayout
    @BindString(R.string.to_access_this_content)
    lateinit var mToAccessThisContentLabel: String
    /**
     * Format string that joins the hours phrase and the minutes phrase before the result is put
     * into mDaysTimeLeftLabel.
     */
    @BindString(R.string.two_string_binder)
    lateinit var mTwoStringBinder: String
    @BindString(R.string.day_label)
    lateinit var mDayLabel: String
    @BindString(R.string.duration_unit_hr)
    lateinit var mHrsLabel: String
    @BindString(R.string.duration_unit_min)
    lateinit var mMinLabel: String
    /**
     * Format string with one placeholder, filled with a days, hours-and-minutes or minutes phrase
     * by updateWeeklyOrProgressiveView.
     */
    @BindString(R.string.date_time_label)
    lateinit var mDaysTimeLeftLabel: String
    @BindString(R.string.you_will_be_access_it_on)
    lateinit var mAccessItOnDateLabel: String
    @BindString(R.string.progressive_lock)
    lateinit var mProgressiveLockLabel: String
    @BindColor(R.color.cardBackgroundColor)
    @JvmField
    var mBackgroundV2Color: Int = 0
    @BindString(R.string.curator_channel_content_successful_message)
    lateinit var mCuratorChannelContentSuccessfulMessage: String
    @BindString(R.string.cancel_label)
    lateinit var mCancelLabel: String
    @BindString(R.string.ok)
    lateinit var mOk: String
    /**
     * These snack bar views are passed together to CustomSnackBarUtil.showSnackBar when a card
     * action event arrives.
     */
    @BindView(R.id.creating_post_acknowledgement_message_tv)
    lateinit var mCustomSnackBarMessageTV: AppCompatTextView
    @BindView(R.id.creating_post_lottie_animation_view)
    lateinit var mCustomSnackBarAnimationView: LottieAnimationView
    @BindView(R.id.creating_post_secondary_action_btn)
    lateinit var mCustomSnackBarNegativeTV: AppCompatTextView
    @BindView(R.id.creating_post_primary_action_btn)
    lateinit var mCustomSnackBarPositiveTV: AppCompatTextView
    @BindView(R.id.layout_journeyConsumption_customSnackBar)
    lateinit var mCustomSnackBarContainer: View
    @BindString(R.string.lock_description_label)
    lateinit var mLockDescriptionLabel: String
    @BindDrawable(R.drawable.ic_lock_private_card)
    lateinit var mLockDrawable: Drawable
    @BindString(R.string.pathway_delete_successfully_message)
    lateinit var mPathwayDeleteSuccessfulStr: String
    @BindString(R.string.assign_confirm_text)
    lateinit var mConfirmStr: String
    @BindString(R.string.please_note)
    lateinit var mPleaseNoteStr: String
    @BindString(R.string.mark_as_incomplete_message_text)
    lateinit var mMarkAsIncompleteMessageStr: String
    @BindString(R.string.go_back_label)
    lateinit var mGoBackLabel: String
    @BindString(R.string.mark_as_complete)
    lateinit var mMarkAsCompleteString: String
    @BindString(R.string.journey_complete_bottom_sheet_message)
    lateinit var mJourneyCompleteMessage: String
    private var cardId2: String? = null
    /**
     * Index of the shown card in cards; starts from the card_position extra (0 when absent) and is
     * updated on page selection, and getConsumptionListener and getCardPosition read it.
     */
    private var cardPosition: Int = 0
    private var butterKnifeUnbinder: Unbinder? = null
    /**
     * Cards of the selected journey section, set in onDataReady; null until then or when no
     * section matches, and the pager adapter receives this same list object.
     */
    private var cards: ArrayList<Card>? = null
    private var screenType: String? = null
    /**
     * Numeric section id kept as a string; it is compared with each section's cardId after
     * toInt().
     */
    private var journeySectionId: String? = null
    /**
     * Index of the section inside the journey's section list; it is 0 until findSectionIndex first
     * runs, and every findSectionIndex call overwrites it, so findLeapTargetPosition reads
     * whatever the latest call left.
     */
    var sectionIndex: Int = 0
    /**
     * Set in onDataReady from the organization's primary colour preference and used for the
     * mark-complete button text.
     */
    private var themeColor = 0
    private var cardCount = 0
    /**
     * While true, onBackPressed skips the mark-complete sheet and leaves the screen, so a second
     * sheet is not stacked; the sheet's dismiss listener clears it.
     */
    private var markCompleteDialogShowing = false
    private var journeyComponent: PathwayJourneyConsumptionV2Component? = null
    /**
     * Maps a card id to the listener its fragment registered; created in onCreate, and a later
     * registration with the same id replaces the earlier one.
     */
    private var consumptionListeners: HashMap<String, ConsumptionActivityListener>? = null
    /**
     * Set to this in onCreate; showMarkCompleteDialog does nothing while it is null.
     */
    private var activityContext: Context? = null

    /**
     * Refreshes cardCount and, only when there is at least one card, writes the page text and
     * recomputes the progress bar; with no cards the previous text stays.
     */
    private fun updatePageIndicator() {
        cardCount = if (cards == null) 0 else cards!!.size
        if (cardCount > 0) {
            mTvPageIndex.text = "${cardPosition + 1}/$cardCount"
            updateProgressBar()
        }
    }

    /**
     * Any exception from the percentage computation is only logged, and only once settings have
     * loaded, leaving the bar at its previous value.
     */
    private fun updateProgressBar() {
        try {
            mCardProgressBar.progress = PathwayJourneyCommonUtils.getCompletionPercentage(cards)
        } catch (e: Exception) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("Exception caught in setProgressBar:  " + e.message)
        }
    }

    /**
     * Copies the section's start date onto every card so updateWeeklyOrProgressiveView can test
     * each card's startDate against the schedule. Runs only when there is a journey with sections,
     * the section has cards and the section id parses to 0 or more.
     */
    private fun applyStartDateToCards() {
        val parent = card
        if (parent != null) {
            val sections = parent.journeySection
            if (sections != null && cards.isNotNullOrEmpty() && journeySectionId!!.toInt() > -1) {
                // findSectionIndex also writes sectionIndex as a side effect of this lookup.
                val section = sections[findSectionIndex(journeySectionId)]
                if (section != null) {
                    cards!!.forEach {
                        it.startDate = section.startDate
                    }
                }
            }
        }
    }

    /**
     * Posts an enabled UserBadgeEvent on the default EventBus; called after this journey's
     * completion event.
     */
    private fun postUserBadgeEvent() {
        val userBadgeEvent = UserBadgeEvent()
        userBadgeEvent.isEnabled = true
        EventBus.getDefault().post(userBadgeEvent)
    }

    /**
     * The first back press on a non-draft journey that qualifies in shouldShowMarkComplete opens
     * the mark-complete sheet instead of leaving; otherwise the activity finishes with the
     * stay-still and slide-out transition.
     */
    override fun onBackPressed() {
        if (CardTypeUtil.isNotDraft(card) && shouldShowMarkComplete() && !markCompleteDialogShowing) {
            showMarkCompleteDialog()
        } else {
            super.onBackPressed()
            overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_out)
        }
    }

    /**
     * Routes through onBackPressed so the toolbar arrow gets the same mark-complete check as the
     * system back button.
     */
    @OnClick(R.id.iv_consumptionToolbarV2_backArrow)
    fun onBackArrowClick() {
        onBackPressed()
    }

    @OnClick(R.id.iv_consumptionToolbarV2_overflowMenu)
    fun onOverflowMenuClick() {
        // Does nothing until onCreate has made the map; then only the listener registered for the
        // current card is told, and nothing happens if that card's fragment never registered.
        consumptionListeners?.let {
            getConsumptionListener()?.onCompleted()
        }
    }

    /**
     * setContentView must come before ButterKnife.bind, since binding looks the views up in the
     * inflated layout; the pager itself is built later, in onDataReady, once the base class has
     * the card.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHandlerView(this);
        // A missing card_id extra is passed on as an empty id rather than null.
        setCardId(intent.getStringExtra("card_id") ?: "")
        setContentView(R.layout.activity_journey_consumption_v2)
        butterKnifeUnbinder = ButterKnife.bind(this)
        activityContext = this
        // Builds the Dagger component and injects the base class before the extras are read.
        initComponent()
        readIntentExtras()
        consumptionListeners = HashMap()
    }

    /**
     * Builds the pager over the section's cards, opens it at cardPosition and keeps cardPosition
     * in step with page changes; each call adds one more page-change listener.
     */
    private fun setupViewPager() {
        // The adapter takes a list of nullable cards; the same list instance is passed.
        @Suppress("UNCHECKED_CAST")
        val pagerCards = cards as ArrayList<Card?>?
        val creationPagerAdapter =
            PathwayConsumptionV2ViewPagerAdapter(supportFragmentManager, pagerCards, screenType)
        mJourneyConsumptionViewPager.adapter = creationPagerAdapter
        // The start page is set before the listener is attached, so the initial position does not
        // go through onPageSelected.
        mJourneyConsumptionViewPager.setCurrentItem(cardPosition)
        mJourneyConsumptionViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            // Decides the new position from the card that was current before the change (still at
            // cardPosition): for a quiz leap in this section, a target found by
            // findLeapTargetPosition replaces the swiped position. Example: leaving card 2 after
            // passing a quiz whose correctId is the card at index 5 moves cardPosition to 5, not
            // 3.
            override fun onPageSelected(position: Int) {
                var updatedCurrentPagePosition = position
                cards?.let {
                    val currentCard = it.getOrNull(cardPosition)
                    currentCard?.let { card ->
                        // A redirectable card sends the user to its leap target instead of the swiped page
                        if (PathwayJourneyCommonUtils.isQuizLeapInSection(
                                card,
                                this@JourneyConsumptionV2Activity.card,
                                sectionIndex
                            )
                        ) {
                            // A result of -1 means no target card was found, and the swiped
                            // position is kept.
                            val leapTargetPosition = findLeapTargetPosition(card)
                            if (leapTargetPosition > -1) {
                                updatedCurrentPagePosition = leapTargetPosition
                            }
                        }
                        // Only updated when the previous card exists, so if cardPosition pointed
                        // past the list it stays unchanged.
                        cardPosition = updatedCurrentPagePosition
                    }
                    // Here card is the activity's journey card, because the inner lambda parameter
                    // is out of scope; when the previous card was a quiz leap the pager is moved
                    // to the computed position.
                    if (PathwayJourneyCommonUtils.isQuizLeapInSection(
                            currentCard,
                            card,
                            sectionIndex
                        )
                    ) {
                        mJourneyConsumptionViewPager.currentItem = cardPosition
                    }
                    // Runs for every page change, leap or not, so the page text and progress
                    // follow cardPosition.
                    updatePageIndicator()
                }
            }
        })
    }

    /**
     * Looks up the listener registered under the current card's id; null when there are no cards
     * or when no fragment registered for that id.
     */
    private fun getConsumptionListener(): ConsumptionActivityListener? {
        return if (cards != null && cardPosition > -1 && cards.isNotNullOrEmpty()){
            consumptionListeners?.get(cards!![this.cardPosition].id);
        }else{
            null
        }
    }

    /**
     * Copies the launch extras into fields, with card_position defaulting to 0; an exception is
     * only logged and leaves the remaining fields at their previous values.
     */
    private fun readIntentExtras() {
        try {
            intent?.let {
                cardId2 = it.getStringExtra("card_id")
                cardPosition = it.getIntExtra("card_position", 0)
                journeySectionId = it.getStringExtra("journey_section_id")
                screenType = it.getStringExtra("screen_type")
            }
        } catch (e: Exception) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("Exception caught in JourneyConsumptionV2Activity getIntentData() : ${e.message} ")
        }

    }

    /**
     * Returns the card list of the first section whose cardId equals the section id as an int;
     * null when the id is missing or no section matches.
     */
    private fun getJourneySectionCards(card: Card): List<Card>? {
        if (journeySectionId != null && card.journeySection.isNotNullOrEmpty()) {
            for (section in card.journeySection) {
                if (journeySectionId.isNotEmptyString() && journeySectionId!!.toInt() == section.cardId) {
                    return section.cardList
                }
            }
        }
        return null
    }

    /**
     * Linear search for the index of the card whose numeric id equals cardId; cards with an empty
     * id are skipped but still counted, so indexes stay aligned with the pager. Example: ids "",
     * "7", "9" with cardId 9 give 2; a null cardId, no cards or no match give -1.
     */
    private fun findCardPositionById(cardId: Int?): Int {
        var position = -1
        if (cards != null && cards.isNotNullOrEmpty()) {
            var isCardFound = false
            for (card in cards!!) {
                position++
                if (!card.id.isNotEmptyString())
                    continue
                val intId = card.id.toInt()
                if (cardId != null && intId == cardId) {
                    isCardFound = true
                    break
                }
            }
            // Without this reset a full pass with no match would leave the last index as the
            // result.
            if (!isCardFound)
                position = -1
        }
        return position
    }

    /**
     * Counts up from -1 over the journey's sections and stops at the first whose cardId equals the
     * id as an int, storing the result in sectionIndex too. With no match the count runs to the
     * last index, so three unmatched sections give 2; a null id or no sections give -1.
     */
    private fun findSectionIndex(sectionId: String?): Int {
        sectionIndex = -1
        if (sectionId != null) {
            card?.journeySection?.let {
                for (section in it) {
                    sectionIndex++
                    if (section != null && section.cardId == sectionId.toInt())
                        break
                }
            }
        }
        return sectionIndex
    }

    /**
     * Finds the index of the inPathways entry whose cardId equals the sub-card's id, counting the
     * same way as findSectionIndex, so no match yields the last index. Returns -1 when the
     * sub-card, leaps or inPathways is null; a non-numeric id is logged and the index reached so
     * far is returned.
     */
    private fun findLeapCardPosition(subCard: Card?, leaps: Leaps?): Int {
        var position = -1
        if (subCard != null && leaps != null) {
            try {
                if (leaps.inPathways != null) {
                    position = -1
                    for (pathways in leaps.inPathways) {
                        position++
                        if (subCard.id.isNotEmptyString() && pathways.cardId == subCard.id.toInt())
                            break
                    }
                }
            } catch (e: NumberFormatException) {
                if (EdDataConstant.hasLoadedSettings)
                    Timber.e("Exception Inside getLeapCardPosition", e.message)
            }
        }
        return position
    }

    /**
     * Decides whether a card fragment shows a lock overlay in mainContainer instead of its
     * content, and reports the choice through the callback. A weekly journey whose card start date
     * is scheduled in the future gets a countdown; a progressive-unlocking journey whose previous
     * section is under 100 percent gets the progressive lock message; otherwise the overlay is
     * hidden and the header shown. While the overlay shows, pull-to-refresh and the header are
     * turned off.
     */
    fun updateWeeklyOrProgressiveView(
        mainContainer: ConstraintLayout,
        cardData: Card?,
        weeklyAndProgressViewCallBack: WeeklyAndProgressViewCallBack,
        messageTV: AppCompatTextView,
        privateOrPaidMessageSubTitleTV: AppCompatTextView,
        swipeRefreshLayout: SwipeRefreshLayout?
    ) {
        card?.let {
            if (cardData != null) {
                val isPrerequisiteScheduled = CommonAdapterMethods.isScheduledInFuture(it, user, cardData.startDate)
                if (CardTypeUtil.isWeekly(it) && isPrerequisiteScheduled) {
                    weeklyAndProgressViewCallBack.onWeeklyOrProgressiveViewVisibilityChanged(true)
                    mainContainer.visibility = View.VISIBLE
                    swipeRefreshLayout?.isEnabled = false
                    setCardHeaderVisibility(false)
                    // The time left is split into whole days, the hours left within the last day
                    // and the minutes left within the last hour. Example: 184,800,000 ms gives
                    // days 2, hours 3, minutes 20.
                    val milliesTillReleaseDate = DateTimeUtil.millisUntilDate(cardData.startDate)
                    val days = milliesTillReleaseDate / DateUtils.DAY_IN_MILLIS
                    val hours =
                        (milliesTillReleaseDate % DateUtils.DAY_IN_MILLIS) / DateUtils.HOUR_IN_MILLIS
                    val minutes = (milliesTillReleaseDate % DateUtils.HOUR_IN_MILLIS) / (60 * 1000)
                    val hoursStr = PresentationUtility.pluralize(mHrsLabel, hours.toInt())
                    val minutesStr = PresentationUtility.pluralize(mMinLabel, minutes.toInt())
                    when {
                        days > 0 -> {
                            // More than six days away shows the release date; one to six days
                            // shows a day countdown such as "2 days" in the time-left label.
                            if (days > 6) {
                                messageTV.text = mAccessItOnDateLabel
                                privateOrPaidMessageSubTitleTV.text = DateTimeUtil.formatDayMonthUtc(
                                    cardData.startDate
                                )
                            } else {
                                val dayStringLabel = PresentationUtility.pluralize(mDayLabel, days.toInt())
                                val daysMessage = String.format(mDaysTimeLeftLabel, dayStringLabel)
                                messageTV.text = daysMessage
                                privateOrPaidMessageSubTitleTV.text = mToAccessThisContentLabel
                            }
                        }
                        // Under a day shows hours and minutes, e.g. 3 hours 20 minutes joined
                        // through mTwoStringBinder.
                        hours > 0 -> {
                            val hoursMinutesString = String.format(
                                mTwoStringBinder,
                                hoursStr,
                                minutesStr
                            )
                            val hoursMessage = String.format(
                                mDaysTimeLeftLabel,
                                hoursMinutesString
                            )
                            messageTV.text = hoursMessage
                            privateOrPaidMessageSubTitleTV.text = mToAccessThisContentLabel
                        }
                        // Under an hour shows minutes only.
                        minutes > 0 -> {
                            val minutesMessage =
                                String.format(mDaysTimeLeftLabel, minutesStr)
                            messageTV.text = minutesMessage
                            privateOrPaidMessageSubTitleTV.text = mToAccessThisContentLabel
                        }
                        else -> {
                            // Under a minute left, the overlay is hidden and the fragment is told
                            // it is gone.
                            mainContainer.visibility = View.GONE
                            weeklyAndProgressViewCallBack.onWeeklyOrProgressiveViewVisibilityChanged(
                                false
                            )
                        }
                    }
                } else if (CardTypeUtil.isProgressiveUnlocking(it) && isPreviousSectionIncomplete(
                        findSectionIndex(journeySectionId)
                    )
                ) {
                    // Progressive lock: the findSectionIndex call above also refreshes
                    // sectionIndex, and the first section is never locked this way because
                    // isPreviousSectionIncomplete returns false for index 0.
                    mainContainer.visibility = View.VISIBLE
                    swipeRefreshLayout?.isEnabled = false
                    messageTV.text = mProgressiveLockLabel
                    weeklyAndProgressViewCallBack.onWeeklyOrProgressiveViewVisibilityChanged(true)
                    setCardHeaderVisibility(false)
                } else {
                    // Not locked: the header comes back only if setCardHeaderVisibility's
                    // permission check also passes.
                    mainContainer.visibility = View.GONE
                    weeklyAndProgressViewCallBack.onWeeklyOrProgressiveViewVisibilityChanged(false)
                    setCardHeaderVisibility(true)
                }
            }
        }
    }

    /**
     * Lets a fragment set the bar directly; the next updateProgressBar call overwrites it with the
     * computed percentage.
     */
    fun setSectionProgress(sectionProgress: Int) {
        mCardProgressBar.progress = sectionProgress
    }

    /**
     * Finds where a quiz card leaps to within the section at sectionIndex: takes the matching
     * inPathways entry, uses correctId if the quiz was passed and wrongId otherwise, and maps that
     * id to a pager index. Gives -1 when the entry or target card is missing, and cardPosition
     * when the sub-card or journey is null.
     */
    fun findLeapTargetPosition(subCard: Card?): Int {
        if (subCard != null && card != null) {
            val sections =
                if (card?.journeySection.isNotNullOrEmpty()) card?.journeySection!![sectionIndex] else null
            val leaps = sections?.leaps
            val leappedPosition = findLeapCardPosition(subCard, leaps)
            val targetCardId = if (PathwayJourneyCommonUtils.isQuizPassed(subCard))
                leaps?.inPathways?.getOrNull(leappedPosition)?.correctId
            else
                leaps?.inPathways?.getOrNull(leappedPosition)?.wrongId
            return findCardPositionById(targetCardId)
        }
        return cardPosition
    }

    // Offers marking the journey complete once it is nearly finished but not yet marked
    private fun shouldShowMarkComplete(): Boolean {
        // True only when all hold: the journey is loaded, its state is not completed (compared
        // ignoring case), it is at least 98 percent done, and the organization does not
        // auto-complete; e.g. 97 percent never offers the sheet.
        return if (card != null && !Assignment.TYPE_COMPLETED.equals(card!!.completionState, true) && card!!.completedPercentage >= 98
            && !PathwayJourneyCommonUtils.isAutoCompletion(organization)
        ) {
            true
        } else
            false
    }

    /**
     * Skipped before onCreate sets activityContext or while finishing. Mark complete passes the
     * journey card to the current card's listener through onCardSelected and then dismisses; Do
     * later dismisses and calls onBackPressed again. Any inflation or view lookup error is only
     * logged.
     */
    private fun showMarkCompleteDialog() {
        if (activityContext != null && !(activityContext as Activity).isFinishing) {
            try {
                val dialogView = layoutInflater.inflate(
                    R.layout.mark_complete_bottom_sheet_dialog,
                    null,
                    false
                )
                val bottomSheetDialog = BottomSheetDialog(this, R.style.AppBottomSheetDialogTheme)
                bottomSheetDialog.setContentView(dialogView)
                bottomSheetDialog.show()
                // Set right after show so that back presses from here on leave instead of opening
                // another sheet.
                markCompleteDialogShowing = true
                val completeTV = dialogView.findViewById<AppCompatTextView>(R.id.journey_complete_view)
                val markAsCompleteTV = dialogView.findViewById<AppCompatTextView>(R.id.mark_complete)
                val doItLaterTV = dialogView.findViewById<AppCompatTextView>(R.id.do_later)
                completeTV.text = mJourneyCompleteMessage
                markAsCompleteTV.text = mMarkAsCompleteString
                markAsCompleteTV.setTextColor(themeColor)
                doItLaterTV.text = mWillDoThisLaterString

                markAsCompleteTV.setOnClickListener {
                    if (consumptionListeners != null){
                        getConsumptionListener()?.onCardSelected(card)
                    }

                    // The isShowing check avoids dismissing a sheet that is no longer on screen.
                    if (bottomSheetDialog.isShowing)
                        bottomSheetDialog.dismiss()
                }

                doItLaterTV.setOnClickListener {
                    bottomSheetDialog.dismiss()
                    // Continues the back navigation that the sheet interrupted.
                    onBackPressed()
                }

                bottomSheetDialog.setOnDismissListener{
                    markCompleteDialogShowing = false
                }
            } catch (e: Exception) {
                if (EdDataConstant.hasLoadedSettings)
                    Timber.e("Exception caught in createMarkAsCompleteDialog ==>> ${e.message}")
            }
        }
    }

    /**
     * True when the section just before indexPosition is under 100 percent complete; index 2
     * checks section 1. Index 0 or below, a null journey or a null section list give false.
     */
    private fun isPreviousSectionIncomplete(indexPosition: Int): Boolean {
        if (indexPosition <= 0)
            return false
        return if (indexPosition > 0) {
            val prevSection = if (card != null && card?.journeySection != null) card?.journeySection!![indexPosition -1] else null
            if (prevSection != null) prevSection.completedPercentage!! < 100 else false
        } else
            false
    }

    /**
     * Reports whether every card before cardPagePosition is completed (case-insensitive) or
     * attempted, counting from the first and stopping at the first that is neither. Example:
     * completed, attempted, open with position 3 stop at count 2, giving false; position 2 gives
     * true. Position 0 is always true; no cards gives false otherwise.
     */
    fun isPreviousCardsCompleted(cardPagePosition: Int): Boolean {
        if (cardPagePosition == 0) {
            return true
        }
        var isCardCompleted: Boolean
        if (cards != null && cards.isNotNullOrEmpty()) {
            var count = 0
            if (cardPagePosition > 0) {
                do {
                    isCardCompleted = Assignment.TYPE_COMPLETED.equals(
                        cards!![count].completionState,
                        true
                    ) || cards!![count].hasAttempted

                    if (isCardCompleted) {
                        count++
                    } else
                        break
                } while (count < cardPagePosition)
            }
            return count == cardPagePosition
        }
        return false
    }

    /**
     * Both this and getSelectedSectionIndex return sectionIndex as the latest findSectionIndex
     * call left it.
     */
    val currentSectionIndex: Int
        get() = sectionIndex

    fun getSelectedSectionIndex(): Int = sectionIndex

    /**
     * Shows the progress bar, overflow menu and page index together only when asked and the user
     * may mark as complete; otherwise hides all three. The isInitialized checks skip the call when
     * the views are not bound yet.
     */
    private fun setCardHeaderVisibility(enable: Boolean) {
        if (this::mCardProgressContainer.isInitialized && this::mThreeDotMenuTV.isInitialized && this::mTvPageIndex.isInitialized) {
            if (enable && UserPermissionUtil.canMarkAsComplete(user)) {
                mCardProgressContainer.visibility = View.VISIBLE
                mThreeDotMenuTV.visibility = View.VISIBLE
                mTvPageIndex.visibility = View.VISIBLE
            } else {
                mCardProgressContainer.visibility = View.GONE
                mThreeDotMenuTV.visibility = View.GONE
                mTvPageIndex.visibility = View.GONE
            }
        }

    }


    override fun getCardId(): String? = screenType

    /**
     * Errors are only logged, and only once settings have loaded.
     */
    override fun showError(errorMsg: String?) {
        if (EdDataConstant.hasLoadedSettings)
            Timber.e("Card detail workflow failed! $errorMsg")
    }

    override fun getCard(): Card? {
        return card
    }

    /**
     * Only a journey card replaces the activity's card; the progress bar is recomputed from the
     * section cards either way.
     */
    override fun setCurrentCard(card: Card?) {
        if(CardTypeUtil.isJourney(card))
            super.setCard(card)
        updateProgressBar()
    }

    override fun onCardFetched() {
        CardDetailUtil.setupToolbar(activityContext, mToolbar)
    }

    /**
     * Builds the screen once the base class has the card and user: theme colour first, then the
     * section cards, their start dates, the page indicator and the pager. The order matters
     * because each later step reads cards. A non-journey card or one with no sections is only
     * logged.
     */
    override fun onDataReady() {
        card?.apply {
            themeColor = Color.parseColor(PresentationUtility.getOrgPrimaryColorPref(activityContext, user?.organizationId ?: 0))
            if (CardTypeUtil.isJourney(this) && journeySection.isNotNullOrEmpty()) {
                // The cast keeps the section's own list rather than a copy, so the start dates set
                // next change the section's cards as well.
                this@JourneyConsumptionV2Activity.cards = getJourneySectionCards(this) as ArrayList<Card>?
                applyStartDateToCards()
                updatePageIndicator()
                setupViewPager()
            } else {
                if (EdDataConstant.hasLoadedSettings)
                    Timber.e("Unable to get journey card data")
            }
        }
    }

    /**
     * Refreshing is done by leaving through onBackPressed, so the mark-complete check can show the
     * sheet instead.
     */
    override fun refreshView() {
        onBackPressed()
    }

    override fun getUser(): User? {
        return user
    }

    override fun getOrganization(): Organization? {
        return organization
    }

    /**
     * Called by card fragments; a null cardId is ignored, and before onCreate creates the map the
     * call has no effect.
     */
    fun registerConsumptionListener(listener: ConsumptionActivityListener, cardId: String?) {
        consumptionListeners?.apply {
            cardId?.let {
                this[it] = listener
            }
        }
    }

    override fun getSessionManagerService(): SessionManagerService? {
        return mSessionManagerService
    }

    fun getCardPosition() = cardPosition

    /**
     * Switches user paging through NonSwipeableViewPager.setPagingEnabled.
     */
    fun setViewPagerSwipeEnabled(isEnabled: Boolean) {
        mJourneyConsumptionViewPager.apply {
            setPagingEnabled(isEnabled)
        }
    }

    /**
     * PDF links with a non-empty URL outside the excluded host open through BrowserNavigator with
     * the PDF flag; everything else, including null or empty links, goes through
     * PresentationUtility.redirectLink. Organization id 0 is used when there is no user.
     */
    override fun openLink(linkUrl: String?, title: String?, pdfDocument: Boolean) {
        if (pdfDocument && linkUrl.isNotEmptyString() && !linkUrl!!.contains("sharepoint.com")) {
            BrowserNavigator.openBrowser(this, linkUrl, title, pdfDocument, user?.organizationId ?: 0)
        } else {
            PresentationUtility.redirectLink(this, linkUrl, title, user?.organizationId ?: 0)
        }
    }

    override fun getComponent(): PathwayJourneyConsumptionV2Component? {
        return journeyComponent
    }

    /**
     * Builds the component that fragments obtain through getComponent, then injects the base
     * class's members such as mSessionManagerService; onCreate runs this before reading the
     * extras.
     */
    private fun initComponent() {
        journeyComponent = DaggerPathwayJourneyConsumptionV2Component.builder()
            .applicationComponent(applicationComponent)
            .activityModule(ActivityModule(this))
            .build()
        applicationComponent.injectDetailCardV2BaseActivity(this)
    }

    /**
     * Releases the ButterKnife binding, drops every registered fragment listener and cancels any
     * pending snack bar hide.
     */
    override fun onDestroy() {
        super.onDestroy()
        butterKnifeUnbinder?.unbind()
        consumptionListeners?.clear()
        CustomSnackBarUtil.cancelHide()
    }

    /**
     * Called by EventBus on the main thread. A curator-channel edit with status 2 shows an alert
     * dialog and no snack bar; a self-assign shows a message only on status 2; other actions get
     * the message built with true on status 2 and with false on status 1, and any other status
     * shows nothing.
     */
    fun onEventMainThread(actionDataEvent: CardActionDataEvent<*>?) {
        if (actionDataEvent != null) {
            val actionDataStr: String?
            when {
                actionDataEvent.isCuratorChannel && "card_action_type_edit".equals(
                    actionDataEvent.action,
                    true
                ) && actionDataEvent.status == 2 -> {
                    DialogBuilderUtil.showAlertDialog(
                        activityContext,
                        null,
                        mCuratorChannelContentSuccessfulMessage,
                        mOk,
                        null,
                        DialogInterface.OnClickListener { dialog: DialogInterface, _: Int -> dialog.dismiss() },
                        null,
                        true,
                        organization?.id ?: 0
                    )
                    // An empty message skips the snack bar below.
                    actionDataStr = ""
                }
                actionDataEvent.isSelfAssign && "card_action_type_assign".equals(
                    actionDataEvent.action,
                    true
                ) -> {
                    actionDataStr =
                        if (actionDataEvent.status == 2) {
                            AdapterItemCommonMethod.getActionMessage(
                                activityContext,
                                actionDataEvent.action, true
                            )
                        } else ""

                }
                actionDataEvent.status == 2 -> {
                    actionDataStr = AdapterItemCommonMethod.getActionMessage(
                        activityContext,
                        actionDataEvent.action, true
                    )
                }
                actionDataEvent.status == 1 -> {
                    actionDataStr = AdapterItemCommonMethod.getActionMessage(
                        activityContext,
                        actionDataEvent.action, false
                    )
                }
                else -> {
                    actionDataStr = ""
                }
            }

            if (actionDataStr.isNotEmptyString()) {
                CustomSnackBarUtil.showSnackBar(
                    actionDataStr, mCustomSnackBarContainer, mCustomSnackBarMessageTV,
                    mCustomSnackBarAnimationView, mCustomSnackBarNegativeTV, mCustomSnackBarPositiveTV, activityContext, null
                )
            }
        }
    }

    /**
     * Acts only on a completion event for this same journey, ids compared as strings: updates the
     * cached card, enables the user badge, opens the completion screen with the event's badge
     * flag, then leaves through refreshView. Other events are ignored.
     */
    fun onEventMainThread(event: UpdateCardEvent?) {
        event?.card?.let {
            if (event.updateState == UpdateCardEvent.CardUpdateState.CARD_COMPLETE_EVENT && CardTypeUtil.isJourney(it) && it.id == card?.id) {
                PathwayJourneyCommonUtils.updateCardInCache(card, user, mSessionManagerService)
                postUserBadgeEvent()
                CardNavigator.openCardCompletion(
                    activityContext, card?.id,
                    screenType, event.card.isBadgeNeedToShow
                )
                refreshView()
            }
        }
    }


    companion object {

        private const val DEFAULT_LIMIT = 6
        @JvmStatic
        fun createIntent(context: Context): Intent {
            return Intent(context, JourneyConsumptionV2Activity::class.java)
        }
    }
}
