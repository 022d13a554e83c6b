/*
 * Shows a journey as a vertical list of sections, each row holding a title, a card count, a
 * progress bar, an optional time-lock notice and a horizontal list of mini cards drawn by a nested
 * MiniCardAdapter. setListener should be called before rows are bound, since it caches the user,
 * organization and journey card that binding reads for colours, time restriction and offline
 * lookups. Each bound row stores its MiniCardAdapter in miniCardAdapters under its section
 * position, so refreshCard and updateCard can reach that section's cards later. Card actions from
 * the nested lists pass through miniCardListener to the host's OnDetailedJourneyAdapterListener,
 * while replaceSections, updateSection and updateSectionCards edit journeySections and notify the
 * matching rows.
 */
package com.galvatro.feature.journey.view.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import com.galvatro.R
import com.galvatro.domain.model.Assignment
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.CardInnerModel
import com.galvatro.domain.model.Channel
import com.galvatro.domain.model.JourneySection
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.TeamListItem
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiCallback
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiRequestCallback
import com.galvatro.feature.bigAndMiniCard.interfaces.MiniCardListener
import com.galvatro.feature.bigAndMiniCard.view.adapter.CommonAdapterMethods
import com.galvatro.feature.bigAndMiniCard.view.adapter.MiniCardAdapter
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager
import com.galvatro.feature.user.listener.UserOnClickListener
import com.galvatro.util.CleverTapUtil
import com.galvatro.util.DateTimeUtil
import com.galvatro.util.HtmlUtils
import com.galvatro.util.PresentationUtility
import rx.Single

/**
 * journeySections is edited in place by the update methods, so while it is null every update does
 * nothing and the list shows no rows; screenType is handed to each UserOnClickListener built here.
 */
class DetailedJourneyAdapter(
        private val context: Context,
        val journeySections: MutableList<JourneySection>?,
        private val screenType:String?
) : RecyclerView.Adapter<DetailedJourneyAdapter.DetailedJourneyAdapterViewHolder>() {

    /**
     * Copied from the listener in setListener and null until then, in which case uid and
     * organizationId lookups fall back to 0.
     */
    private var user: User? = null
    private var organization: Organization? = null
    /**
     * The journey card whose schedule decides the time-lock notice; while it is null every row
     * hides that notice.
     */
    private var card: Card? = null
    private var listener: OnDetailedJourneyAdapterListener? = null

    // holder positions & their adapters
    private val miniCardAdapters = SparseArray<MiniCardAdapter>()

    /**
     * Bridges callbacks from every nested MiniCardAdapter to the host listener; methods with empty
     * bodies ignore the event, and forwarding calls do nothing while no listener is set.
     */
    private val miniCardListener = object : MiniCardListener{
        override fun setCardProgress(card: Card?, position: Int) {

        }

        override fun setCardSelected(smartBite: Card?, isLikeRequest: Boolean) {
            CleverTapUtil.trackCardLikeEvent(smartBite, isLikeRequest)
        }

        override fun removeCard(card: Card?) {
            listener?.onCardMarked(card)
        }

        // The label is the card's offline file path resolved for the cached user's uid, or for uid
        // 0 when no user is cached.
        override fun getCardLabel(card: Card?): String = PresentationUtility.getOfflineFilePath(context, user?.uid ?: 0, card)

        override fun joinChannel(smartBite: Channel?, joinRequest: Boolean, apiCallback: ApiRequestCallback?) {

        }

        override fun showTagsDialog(context: Context?, tag: String?, cardIds: ArrayList<String?>?) {
            // Passes the adapter's own context rather than the one received, and sends the tag as
            // the host's screenType argument.
            listener?.openCardList(this@DetailedJourneyAdapter.context, tag, cardIds)
        }

        override fun bindCardView(button: View?, context: Context?, user: User?, tag: String?) {
            // Builds a fresh UserOnClickListener for the tapped user and fires it at once with the
            // button.
            createUserClickListener(context, listener?.sessionManagerService, user)?.onClick(button)
        }

        override fun setTeamItemSelected(teamListItem: TeamListItem?, isJoinRequest: Boolean) {

        }

        override fun followUser(user: User?, followRequest: Boolean, apiCallback: ApiRequestCallback?) {

        }

        override fun toggleCardLike(smartBite: Card?, like: Boolean, apiCallback: ApiRequestCallback?) {
            listener?.requestCardLike(smartBite, like, apiCallback)
        }

        // The count comes from the offline status of this card id for the cached user's uid.
        override fun fetchCardCount(card: Card?): Single<Int> = PresentationUtility.getOfflineStatusSingle(context, user?.uid ?: 0, card?.id)

        // Always returns null, so no enrollment request is built from this screen.
        override fun requestCardEnrollment(smartBite: Card?, enroll: Boolean): Single<*>? = null

        override fun joinTeam(teamListItem: TeamListItem, isJoinRequest: Boolean, apiCallback: ApiRequestCallback?) {

        }

        override fun dismiss() {
            // Dismissal reaches the host as a retry.
            listener?.onRetry()
        }

        override fun showMessage(message: String?) {
            listener?.showMessage(message)
        }

        // Reads the journey card live from the listener, not the copy cached in setListener.
        override fun getCard(): Card? = listener?.card

        override fun fetchCount(cardId: String?, reactionId: Int, callback: ApiCallback<Int>?) {
            // reactionId is passed into the host's parameter named uid.
            listener?.requestCardStatus(cardId, reactionId, callback)
        }

        override fun shareCard(smartBite: Card?, source: String?) {
            // Sharing goes to the host's openCard, with the source as its screen type.
            listener?.openCard(smartBite, source)
        }

        override fun onCardAction(card: Card?) {
            listener?.onCardClick(card)
        }
    }

    /**
     * Shows the lock notice only when CommonAdapterMethods.isScheduledInFuture reports the journey
     * card as scheduled in the future for this user and section start date. Because holders are
     * recycled, every path sets the group's visibility explicitly.
     */
    private fun bindTimeRestriction(
        holder: DetailedJourneyAdapterViewHolder,
        journeyCard: Card?,
        journeySection: JourneySection
    ) {
        if (journeyCard == null) {
            holder.mTimeRestrictedGroup.visibility = View.GONE
            return
        }

        val startDateString = journeySection.startDate

        val isTimeRestricted =
            CommonAdapterMethods.isScheduledInFuture(journeyCard, user, startDateString)

        if (isTimeRestricted) {
            val epochMillis = DateTimeUtil.parseDateMillis(startDateString)
            val remainingDays = DateTimeUtil.daysSinceMillis(epochMillis)

            // 0 days gives the less-than-a-day text, 1 to 7 the day-count text, and any larger
            // value the calendar date.
            when {
                remainingDays == 0L -> {
                    holder.mTvTimeRestrictedTitle.text = holder.mLessThanDayLeftMessage
                }

                // The count fills mDaysLeftMessage with a plural suffix, e.g. 1 gives an empty
                // suffix and 3 gives "s".
                remainingDays <= 7 -> {
                    holder.mTvTimeRestrictedTitle.text =
                        String.format(
                            holder.mDaysLeftMessage,
                            remainingDays,
                            if (remainingDays > 1) "s" else ""
                        )
                }

                else -> {
                    // The start date is parsed as a UTC timestamp with milliseconds and shown as
                    // day, short month name and four-digit year in the default zone.
                    holder.mTvTimeRestrictedTitle.text =
                        holder.mYouWillBeAccessMessage + " " +
                        DateTimeUtil.formatDateInZoneDefault(
                            startDateString,
                            "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
                            "dd MMM yyyy"
                        )
                }
            }

            holder.mTimeRestrictedGroup.visibility = View.VISIBLE
        } else {
            holder.mTimeRestrictedGroup.visibility = View.GONE
        }
    }

    /**
     * Also stamps every card with the section's start date; these are the same card objects later
     * handed to the MiniCardAdapter. The bar's value comes from the section's completedPercentage,
     * and the completed count only decides whether the bar is tinted with the org colour and
     * filled or set to 0.
     */
    private fun updateProgress(holder: DetailedJourneyAdapterViewHolder, individualJourneyCardList: List<Card>, journeySection: JourneySection, orgColor:Int) {
        var completedCount = 0.0
        for (card in individualJourneyCardList) {
            if (Assignment.TYPE_COMPLETED.equals(card.completionState, true))
                completedCount++
            card.startDate = journeySection.startDate
        }
        if (completedCount > 0.0) {
            holder.mJourneySectionProgress.progressDrawable
                    .setColorFilter(orgColor, PorterDuff.Mode.SRC_ATOP)
            holder.mJourneySectionProgress.progress = journeySection.completedPercentage
        } else {
            // Set explicitly so a recycled row does not show another section's progress.
            holder.mJourneySectionProgress.progress = 0
        }

    }

    /**
     * Passes both the tapped user and the user cached from the listener.
     */
    private fun createUserClickListener(context: Context?, sessionManagerService: SessionManagerService?, user: User?): UserOnClickListener? =
            UserOnClickListener(context, sessionManagerService, user, this.user, screenType)

    /**
     * A null section list counts as empty.
     */
    override fun getItemCount() = journeySections?.size?:0

    /**
     * Positions outside the list bind nothing. Each bind creates a new MiniCardAdapter and layout
     * manager, replaces whatever the row's inner RecyclerView held, and overwrites the adapter
     * stored for this position.
     */
    override fun onBindViewHolder(viewHolder: DetailedJourneyAdapterViewHolder, position: Int) {
        journeySections?.getOrNull(position)
                ?.let { journeySection ->
                    viewHolder.mJourneySectionTitleTV.text = HtmlUtils.fromHtml(journeySection.blockTitle)

                    // The number comes from packData, not cardList; e.g. 4 pack items gives "4 "
                    // followed by the header text.
                    viewHolder.mCardCountTV.text = "${journeySection.packData?.size ?: 0} ${viewHolder.mSmartCardHeaderText}"

                    // Read with organizationId 0 when no user is cached; the stored value must be
                    // a colour string Color.parseColor accepts, or parsing throws.
                    val secondaryColorCode = PresentationUtility.getOrgPrimaryColorPref(context, user?.organizationId ?: 0)
                    val primaryColor = Color.parseColor(secondaryColorCode)

                    // Uses the journey card cached from setListener for every section.
                    bindTimeRestriction(viewHolder, card, journeySection)

                    // Sections without a card list hide the inner list instead.
                    journeySection.cardList?.let { individualJourneyCardList ->
                        // individual smartcard
                        updateProgress(viewHolder, individualJourneyCardList, journeySection, primaryColor)

                        viewHolder.mJourneySectionCardListRV.visibility = View.VISIBLE

                        val layoutManager = WrapContentLinearLayoutManager(context, LinearLayout.HORIZONTAL, false)

                        val cardAdapter = MiniCardAdapter(context, journeySection.cardList, "detailed_journey_screen", primaryColor, false, user, organization, viewHolder.mJourneySectionCardListRV, false)

                        cardAdapter.listener = miniCardListener
                        cardAdapter.setSelectedIndex(viewHolder.adapterPosition)
                        // refreshCard and updateCard find this adapter by the same position.
                        miniCardAdapters.put(position, cardAdapter)
                        viewHolder.mJourneySectionCardListRV.run {
                            this.layoutManager = layoutManager
                            // Keeps the horizontal list out of the parent's nested scrolling;
                            // change animations are off so card updates redraw without a
                            // crossfade.
                            isNestedScrollingEnabled = false
                            (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
                            adapter = cardAdapter
                        }
                    }
                            ?: run { viewHolder.mJourneySectionCardListRV.visibility = View.GONE }

                }
    }

    /**
     * Inflates the row without attaching it to the parent, as RecyclerView requires.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int) =
            DetailedJourneyAdapterViewHolder(LayoutInflater
                    .from(context)
                    .inflate(R.layout.layout_journey_detail_recycler_item, viewGroup, false))

    inner class DetailedJourneyAdapterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        // Runs before the holder is returned, so every lateinit field below is set before any
        // bind.
        init {
            ButterKnife.bind(this, itemView)
        }

        @BindView(R.id.appCompatTextView_journeySection_tile)
        lateinit var mJourneySectionTitleTV: AppCompatTextView

        @BindView(R.id.appCompatTextView_journeySection_cardCount)
        lateinit var mCardCountTV: AppCompatTextView

        @BindView(R.id.progressBar_journeySection_sectionProgress)
        lateinit var mJourneySectionProgress: ProgressBar

        @BindView(R.id.recyclerView_journeySection_cardList)
        lateinit var mJourneySectionCardListRV: RecyclerView

        @BindView(R.id.group_journeySection_timeRestrictedGroup)
        lateinit var mTimeRestrictedGroup: Group

        @BindView(R.id.appCompatTextView_journeySection_timeRestrictedTitle)
        lateinit var mTvTimeRestrictedTitle: AppCompatTextView

        @BindString(R.string.less_than_a_day_message)
        lateinit var mLessThanDayLeftMessage: String

        @BindString(R.string.you_will_be_access_it_on)
        lateinit var mYouWillBeAccessMessage: String

        @BindString(R.string.days_left_message)
        lateinit var mDaysLeftMessage: String

        @BindString(R.string.smartcards)
        lateinit var mSmartCardHeaderText:String

    }

    /**
     * The user, organization and card are copied once here, so later changes on the host's side
     * reach the adapter only through another call.
     */
    fun setListener(listener: OnDetailedJourneyAdapterListener?) {
        this.listener = listener
        user = listener?.user
        organization = this.listener?.organization
        card = this.listener?.card
    }

    /**
     * Refills the same list in place; if journeySections is null nothing changes, yet every row is
     * still rebound.
     */
    fun replaceSections(sections: List<JourneySection>) {
        journeySections?.clear()
        journeySections?.addAll(sections)
        notifyDataSetChanged()
    }

    /**
     * For a progressive_unlocking journey (matched ignoring case) where the edited section is not
     * the last, the rows from this position onward are refreshed together; otherwise only this
     * row. E.g. with 5 sections, position 1 takes the range branch and position 4 the single-row
     * branch.
     */
    fun updateSection(journeySection: JourneySection, position: Int) {
        journeySections?.set(position, journeySection)

        val listener = this@DetailedJourneyAdapter.listener
        val card = listener?.card
        val sections = card?.journeySection
        if("progressive_unlocking".equals(card?.templateType, true) && sections != null && position != sections.size - 1){
            notifyItemRangeChanged(position, sections.size)
        }else{
            notifyItemChanged(position)
        }
    }

    /**
     * -1 means no section; otherwise the card is removed from that section's stored
     * MiniCardAdapter, and nothing happens if no row has been bound at that position.
     */
    fun refreshCard(card: Card, sectionPosition: Int) {
        if (sectionPosition > -1) {
            miniCardAdapters[sectionPosition]?.removeCard(card.id, null, null)
        }
    }

    /**
     * Same lookup as refreshCard, but the card is updated in place instead of removed.
     */
    fun updateCard(card: Card, sectionPosition:Int) {
        if(sectionPosition == -1){
            return
        }

        miniCardAdapters[sectionPosition]?.updateCard(card)

    }

    /**
     * Finds the first section whose cardId, as a string, equals cardId ignoring case, replaces its
     * card list with the cards from cardInnerModel as resolved by
     * PresentationUtility.resolveJourneySectionCardUrls, and rebinds only that row; no match
     * leaves everything unchanged.
     */
    fun updateSectionCards(cardId: String, cardInnerModel: CardInnerModel) {

        if (journeySections.isNullOrEmpty()) {
            return
        }

        journeySections
            .firstOrNull { cardId.equals("${it.cardId}", ignoreCase = true) }
            ?.also { journeySection ->
                val index = journeySections.indexOf(journeySection)
                journeySection.cardList =
                    PresentationUtility.resolveJourneySectionCardUrls(
                        context,
                        cardInnerModel.cards,
                        journeySection.cardId,
                        user
                    )
                // Writes the same object back, so the screen learns of the change only through
                // notifyItemChanged.
                journeySections[index] = journeySection
                notifyItemChanged(index)
            }


    }

    /**
     * Implemented by the host; user, organization and card are read in setListener, and card is
     * read again on each getCard and updateSection call.
     */
    interface OnDetailedJourneyAdapterListener {
        fun onCardClick(card: Card?)
        fun onCardMarked(card: Card?)
        fun showMessage(message:String?)
        fun onRetry()
        fun openCard(card: Card?, screenType: String?)
        fun openCardList(context: Context?, screenType: String?, cardIds: ArrayList<String?>?)
        fun requestCardLike(card: Card?, isLikeRequest: Boolean, apiRequestCallback: ApiRequestCallback?)
        fun requestCardStatus(cardId: String?, uid: Int, apiCallback: ApiCallback<Int>?)
        val user: User?
        val organization: Organization?
        val sessionManagerService: SessionManagerService?
        val card: Card?
        fun onCardRemoved(card: Card?)
    }
}
