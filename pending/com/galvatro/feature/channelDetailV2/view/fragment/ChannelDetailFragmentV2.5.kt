package com.galvatro.feature.channelDetailV2.view.fragment

import android.app.Activity
import android.app.SearchManager
import android.content.Context
import android.graphics.PorterDuff
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import butterknife.BindColor
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Channel
import com.galvatro.domain.model.ChannelCard
import com.galvatro.domain.model.DeepLinkExtraPayload
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.SearchChannelCardAgg
import com.galvatro.domain.model.SearchV3Filter
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.channelCard.view.adapter.ChannelCardAdapter
import com.galvatro.feature.channelDetailV2.ChannelDetailViewV2
import com.galvatro.feature.user.listener.UserOnClickListener
import com.galvatro.navigator.BaseNavigator
import com.galvatro.util.ActionBarUtil
import com.galvatro.util.DialogBuilderUtil
import com.galvatro.util.HtmlUtils
import com.galvatro.util.PresentationUtility
import com.galvatro.util.SystemUtil
import com.galvatro.util.kotlinExtensions.isNotNullOrEmpty
import com.galvatro.view.BaseFragment
import kotlin.jvm.JvmField
import timber.log.Timber
import java.util.Calendar

class ChannelDetailFragmentV2 : BaseFragment(), ChannelDetailViewV2 {

    private var context: Context? = null
    private var isCustomCarousel: Boolean = false
    private var fallbackTitle: String? = null
    private var deepLinkPayload: DeepLinkExtraPayload? = null
    private var user: User? = null
    private var sessionManager: SessionManagerService? = null
    private var carouselCount: Int = 0
    private var lastPosition: Int = 0
    private var isLoading: Boolean = false
    private var channelCardsShown: Boolean = false
    private var featuredApplied: Boolean = false
    private var searchView: androidx.appcompat.widget.SearchView? = null
    private var channelCardAdapter: ChannelCardAdapter? = null
    private var listener: ChannelDetailFragmentV2Listener? = null
    private var channelCards: MutableList<ChannelCard>? = mutableListOf()
    private var selectedCardTypes: MutableList<String> = mutableListOf()
    private var selectedAuthorIds: MutableList<Long> = mutableListOf()
    private var selectedCarouselTitles: MutableList<String> = mutableListOf()
    private var curatorFilters: MutableList<String> = mutableListOf()

    @JvmField
    @BindColor(R.color.text_primary_v2)
    var mSearchViewHintColor: Int = 0

    /**
     * Builds type filters in server order, except that pathway and journey are moved to the end,
     * with pathway before journey. A null list gives an empty result.
     */
    private fun getTypeFilterOptionList(optionList: List<SearchChannelCardAgg>?): List<SearchV3Filter> {
        val aggs: MutableList<SearchV3Filter> = mutableListOf()
        var isPathwayAvailable = false
        var isJourneyAvailable = false

        optionList?.forEach { filterOption ->
            val displayName = filterOption.displayName
            val filter = SearchV3Filter().apply {
                this.id = filterOption.id
                this.contentType = PresentationUtility.capitalizeWord(displayName)
                // Label words are upper-cased after underscores become spaces; for example
                // "video_stream" becomes "VIDEO STREAM".
                this.labelName = filterOption.displayName
                    ?.replace("_", " ")
                    ?.split(" ")
                    ?.joinToString(" ") { it.uppercase() }
                this.type = filterOption.type
                this.count = filterOption.count
            }

            // Pathway must sit just before journey. If journey is already at the end, pathway is
            // inserted one slot earlier; otherwise it is appended, and a later journey lands after
            // it.
            if (filterOption.displayName == "pathway") {
                if (isJourneyAvailable) {
                    aggs.add(aggs.size - 1, filter)
                } else {
                    aggs.add(aggs.size, filter)
                }
                isPathwayAvailable = true
            } else if (filterOption.displayName == "journey") {
                // Journey is always appended, so it ends up last whether or not pathway came
                // first.
                aggs.add(aggs.size, filter)
                isJourneyAvailable = true
            } else if (isPathwayAvailable && isJourneyAvailable) {
                // Pathway and journey are always kept as the last two entries; when both have been
                // added, a new option goes before them. Example: with [A, pathway, journey],
                // adding B inserts at index 1, giving [A, B, pathway, journey].
                aggs.add(aggs.size - 2, filter)
            } else if (isPathwayAvailable || isJourneyAvailable) {
                // Only one of pathway or journey is present and it sits last, so new options go
                // one slot before it to keep it at the tail.
                aggs.add(aggs.size - 1, filter)
            } else {
                aggs.add(filter)
            }
        }

        return aggs
    }

    private fun applyFeaturedFlags(cardList: List<Card>?): List<Card>? {
        // The first adapter carousel holds the featured cards, so flags can only be copied once
        // channel cards are on screen. Before that, the list is returned unchanged and
        // featuredApplied stays false.
        if (!channelCardsShown) return cardList

        val featuredList: List<Card>? = channelCardAdapter?.cards
            ?.getOrNull(0)
            ?.cardList

        // Every card in cardList whose id matches a featured card is flagged, including
        // duplicates. The list is changed in place and also returned.
        cardList?.let { cards ->
            featuredList?.forEach { featuredCard ->
                cards.filter { it.id == featuredCard.id }
                    .forEach { it.isFeatured = true }
            }
        }

        // This is set even when either list is null. It stops markFeaturedAndRefresh from flagging
        // cards a second time.
        featuredApplied = true
        return cardList
    }

    /**
     * Adds carousels in a fixed order: smartbites, pathways, journeys, live streams, then courses.
     * A carousel is skipped when its count is zero or less, and nothing is added when the channel
     * is null.
     */
    private fun addChannelCarousels(channelDetail: Channel?) {
        channelDetail?.let {
            if (it.smartbitesCount > 0) {
                addCarousel(
                    channelCards,
                    smartCardsLabel,
                    "smartbite",
                    false,
                    it.smartbitesCount,
                    -1
                )
            }
            if (it.publishedPathwaysCount > 0) {
                addCarousel(
                    channelCards,
                    pathwaysLabel,
                    "pathways",
                    false,
                    it.publishedPathwaysCount,
                    -1
                )
            }
            if (it.publishedJourneysCount > 0) {
                addCarousel(
                    channelCards,
                    journeyLabel,
                    "journey",
                    false,
                    it.publishedJourneysCount,
                    -1
                )
            }
            if (it.videoStreamsCount > 0) {
                addCarousel(
                    channelCards,
                    liveStreamStr,
                    "videos",
                    false,
                    it.videoStreamsCount,
                    -1
                )
            }
            if (it.coursesCount > 0) {
                addCarousel(
                    channelCards,
                    coursesStr,
                    "courses",
                    false,
                    it.coursesCount,
                    -1
                )
            }
        }
    }

    /**
     * Date filter options in fixed order: the last 30 days, the last 90 days, then the current
     * year and the two before it. For example, in 2024 this gives 2024, 2023 and 2022. Only
     * displayName is set on these entries.
     */
    private fun buildDefaultFilterAggs(): List<SearchChannelCardAgg> {
        val result: MutableList<SearchChannelCardAgg> = mutableListOf()

        val last30Days = SearchChannelCardAgg().apply {
            this.displayName = last30DaysLabel
        }
        val last90Days = SearchChannelCardAgg().apply {
            this.displayName = last90DaysLabel
        }

        val calendar = Calendar.getInstance().apply {
            this.timeInMillis = System.currentTimeMillis()
        }
        val currentYear = calendar.get(Calendar.YEAR)

        val year1 = SearchChannelCardAgg().apply {
            this.displayName = currentYear.toString()
        }
        val year2 = SearchChannelCardAgg().apply {
            this.displayName = (currentYear - 1).toString()
        }
        val year3 = SearchChannelCardAgg().apply {
            this.displayName = (currentYear - 2).toString()
        }

        result.add(last30Days)
        result.add(last90Days)
        result.add(year1)
        result.add(year2)
        result.add(year3)

        return result
    }

    private fun markFeaturedAndRefresh(featuredCardList: List<Card>?) {
        // The null or empty check is done here, so the !! below cannot throw.
        if (!isNotNullOrEmpty(featuredCardList)) return
        // Flags are applied only once per fragment. Either this method or applyFeaturedFlags sets
        // featuredApplied first, and the other then skips.
        if (featuredApplied) return

        val allCards: List<ChannelCard>? = channelCardAdapter?.cards

        allCards?.forEach { channelCard ->
            if (!"Channel".equals(channelCard.type, ignoreCase = true)) {
                featuredCardList!!.forEach { featuredCard ->
                    channelCard.cardList?.firstOrNull { it.id == featuredCard.id }?.isFeatured = true
                }
            }
            channelCardAdapter?.replaceOrAddCard(channelCard)
        }

        featuredApplied = true
    }

    private fun setupSearchView() {
        val searchManager = context?.getSystemService(Context.SEARCH_SERVICE) as? SearchManager
        searchManager?.let {
            val searchableInfo = it.getSearchableInfo(activity?.componentName)
            searchView?.setSearchableInfo(searchableInfo)
        }

        searchView?.run {
            queryHint = searchLabel
            setIconifiedByDefault(false)
            // Int.MAX_VALUE lets the search view fill the toolbar width instead of being capped.
            maxWidth = Int.MAX_VALUE
            background = searchViewBackgroundDrawable

            // Inner TextView color
            val searchTextView = findViewById<View>(R.id.search_src_text) as? AutoCompleteTextView
            searchTextView?.setHintTextColor(mSearchViewHintColor)
            searchTextView?.setTextColor(mSearchViewHintColor)

            // Magnifier icon
            val searchMagIcon = findViewById<ImageView>(R.id.search_mag_icon)
            searchMagIcon?.setColorFilter(mSearchViewHintColor, PorterDuff.Mode.SRC_ATOP)

            // Close/cross icon
            val searchCloseIcon = findViewById<ImageView>(R.id.search_close_btn)
            searchCloseIcon?.setColorFilter(mSearchViewHintColor, PorterDuff.Mode.SRC_ATOP)

            // Search button icon
            val searchIcon = findViewById<ImageView>(R.id.search_button)
            searchIcon?.setColorFilter(mSearchViewHintColor, PorterDuff.Mode.SRC_ATOP)

            // Submit area background
            val searchEditFrame = findViewById<LinearLayout>(R.id.submit_area)
            // Clearing the submit area background removes the platform underline.
            searchEditFrame?.background = null

            // Submit (go) icon
            val searchGoIcon = findViewById<ImageView>(R.id.search_go_btn)
            searchGoIcon?.setColorFilter(mSearchViewHintColor, PorterDuff.Mode.SRC_ATOP)

            // Voice icon
            val searchVoiceIcon = findViewById<ImageView>(R.id.search_voice_btn)
            // The voice search button is always hidden.
            searchVoiceIcon?.visibility = View.GONE

            // Search view background
            background = searchViewBackgroundDrawable
        }
    }

    private fun updateFollowIcon(channelDetail: Channel?) {
        channelDetail?.let {
            // A channel followed through a team shows the bell only when the team subscription
            // also exists. Otherwise the bell is hidden.
            if (it.following && (!it.isFollowsViaTeam || it.isSubscribedViaTeam)) {
                // A team subscription is shown tinted but disabled, so the user cannot unsubscribe
                // here. A personal subscription stays tinted and clickable, and an unsubscribed
                // follow shows the plain icon.
                if (it.isSubscribedViaTeam) {
                    channelNotificationImageView.visibility = View.VISIBLE
                    ActionBarUtil.tintIcon(getContext(), notificationDrawable, user?.organizationId ?: 0)
                    channelNotificationImageView.setImageDrawable(notificationDrawable)
                    channelNotificationImageView.isEnabled = false
                    channelNotificationImageView.isClickable = false
                } else if (it.isSubscribed) {
                    ActionBarUtil.tintIcon(getContext(), notificationDrawable, user?.organizationId ?: 0)
                    channelNotificationImageView.setImageDrawable(notificationDrawable)
                    channelNotificationImageView.visibility = View.VISIBLE
                    channelNotificationImageView.isEnabled = true
                    channelNotificationImageView.isClickable = true
                } else {
                    channelNotificationImageView.setImageResource(R.drawable.ic_notification)
                    channelNotificationImageView.visibility = View.VISIBLE
                    channelNotificationImageView.isEnabled = true
                    channelNotificationImageView.isClickable = true
                }
            } else {
                channelNotificationImageView.visibility = View.GONE
            }
        }
    }

    private fun handleVideoCardClick(card: Card?) {
        // Connectivity is checked before status, so offline users always see the no-internet
        // message.
        if (!SystemUtil.hasInternetConnection(context)) {
            showErrorMessage(noInternetMessage)
            return
        }

        val videoStreamStatus = card?.videoStream?.status
        val isStreamLive = "live".equals(videoStreamStatus, ignoreCase = true)

        when {
            "upcoming".equals(videoStreamStatus, ignoreCase = true) -> {
                showErrorMessage(upcomingErrorMessage)
            }

            "past".equals(videoStreamStatus, ignoreCase = true) -> {
                // A past stream can be played only when it has an HLS recording location.
                // Otherwise an error is shown.
                card?.videoStream?.recording?.hlsLocation?.let {
                    listener?.playVideoStream(card)
                } ?: showErrorMessage(
                    videoStreamResourceRecordingErrorMessage
                )
            }

            isStreamLive -> {
                listener?.playVideoStream(card)
            }

            else -> {
                // Any other status, including a null card or stream, is reported as a stream
                // error.
                showErrorMessage(videoStreamErrorMessage)
            }
        }

    }

    private fun updateEmptyViewVisibility() {
        // The clear-filter control is shown when any card type, author, carousel or curator filter
        // is selected.
        tvClearFilter.visibility =
            if (
                selectedCardTypes.size <= 0 &&
                selectedAuthorIds.size <= 0 &&
                selectedCarouselTitles.size <= 0 &&
                curatorFilters.size <= 0
            ) View.GONE else View.VISIBLE
    }

    private fun openCardIfReady(cardId: String) {
        // The card is scrolled to only while isLoading is true; otherwise the request is dropped.
        if (isLoading) scrollToCard(cardId)
    }

    private fun showFollowNotAllowedDialog(channel: Channel?) {
        // The dialog is shown only for a non-null channel that disallows following. Pressing OK
        // closes the host activity, and this cast assumes context is an Activity.
        if (channel != null && !channel.allowFollow) {
            DialogBuilderUtil.showSpannedAlertDialog(
                context,
                channelComingSoonMessage,
                HtmlUtils
                    .fromHtml(String.format(channelComingSoonErrorMessage, channel.label)),
                okLabel, null,
                { dialogInterface, _ ->
                    dialogInterface.dismiss()
                    (context as Activity).finish()
                }, null, false, user?.organizationId ?: 0
            )
        }
    }

    private fun scrollToCard(cardId: String) {
        searchResultRecyclerView.scrollToCard(cardId)
    }

    private fun showFollowStatusDialog(channel: Channel?) {
        var message = ""
        // A blank or null label becomes an empty string, so the formatted message never contains
        // "null".
        val label: String? =
            if (PresentationUtility.isNonBlank(channel?.label)) channel?.label else ""

        // With a null channel the message stays empty, but the dialog still opens.
        if (channel != null) {
            message =
                if (channel.following) {
                    String.format(channelFollowingMessage, label)
                } else {
                    String.format(channelUnFollowedMessage, label)
                }
        }
        DialogBuilderUtil.showSpannedAlertDialog(
            context,
            channelSuccessTitle,
            HtmlUtils.fromHtml(message),
            okLabel,
            null,
            { dialogInterface, _ -> dialogInterface.dismiss() },
            null,
            true, 0
        )
    }

    private fun handleDeepLinkCarousel(carouselsId: String?) {
        try {
            // Carousel ids are matched to the deep link's structureId without regard to case, on
            // both the argument and the stored cards. Only the first match opens insights.
            if (carouselsId?.equals(deepLinkPayload?.structureId, ignoreCase = true) == true) {
                channelCards
                    ?.firstOrNull {
                        deepLinkPayload?.structureId
                            ?.equals(it.id.toString(), ignoreCase = true) == true
                    }
                    ?.let {
                        val carouselTitle: String? = it.label
                        BaseNavigator.openInsights(
                            context,
                            false,
                            it.id.toString(),
                            carouselTitle,
                            "me",
                            "carouselcard",
                            user?.id ?: 0,
                            carouselTitle,
                            false
                        )
                    }
            }
        } catch (e: Exception) {
            // Errors are only logged once settings are loaded; before that they are swallowed
            // silently.
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in handleDeepLinkWorkflow ==>> %s ", e.message)
            }
        }
    }

    private fun handleCardsLoaded() {
        // Default carousels are loaded only when every expected carousel has reported back and the
        // adapter is still empty.
        if (
            lastPosition == carouselCount &&
            channelCardAdapter?.cards?.isEmpty() == true
        ) {
            loadDefaultCarousels()
        } else {
            hideEmptyView()
        }
    }

    /**
     * Same mapping as getTypeFilterOptionList, but server order is kept as is.
     */
    private fun getFilterOptionList(optionList: List<SearchChannelCardAgg>?): List<SearchV3Filter> {
        val aggs: MutableList<SearchV3Filter> = mutableListOf()

        optionList?.forEach { filterOption ->
            val displayName = filterOption.displayName
            val filter = SearchV3Filter().apply {
                this.id = filterOption.id
                this.contentType = PresentationUtility.capitalizeWord(displayName)
                this.labelName = filterOption.displayName
                    ?.replace("_", " ")
                    ?.split(" ")
                    ?.joinToString(" ") { it.uppercase() }
                this.type = filterOption.type
                this.count = filterOption.count
            }

            aggs.add(filter)
        }

        return aggs
    }

    interface ChannelDetailFragmentV2Listener {
        fun getContentLayout(): ConstraintLayout

        fun onCardSelected(card: Card?)

        fun getToolbar(): Toolbar?

        fun getSessionManager(): SessionManagerService?

        fun openCardInScreen(card: Card?, screenType: String?)

        fun notifyCardChanged(card: Card?, position: Int)

        fun playVideoStream(videoStreamCard: Card?)

        fun openCardById(cardId: String)

        fun openLink(linkUrl: String?, cardTitle: String?, isPDF: Boolean, cardId: String?)

        fun getUser(): User?

        fun openCard(card: Card?, screenType: String?)

        fun getOrganization(): Organization?

        fun openCarousel(
            channelId: Int,
            cardTypes: List<String>?,
            headerTitle: String?,
            isCustomCarousel: Boolean,
            carouselId: String?
        )

        fun createUserClickListener(
            context: Context?,
            sessionManagerService: SessionManagerService?,
            user: User?,
            cardId: String?
        ): UserOnClickListener?
    }
}
