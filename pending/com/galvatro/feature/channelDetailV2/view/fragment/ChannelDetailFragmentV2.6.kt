package com.galvatro.feature.channelDetailV2.view.fragment

import android.content.Context
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import butterknife.BindDimen
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Channel
import com.galvatro.domain.model.ChannelCard
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.SearchChannelCardAgg
import com.galvatro.domain.model.SearchV3Filter
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.bigAndMiniCard.view.adapter.BigCardAdapter
import com.galvatro.feature.channelCard.view.adapter.ChannelCardAdapter
import com.galvatro.feature.channelDetailV2.ChannelDetailViewV2
import com.galvatro.feature.channelDetailV2.di.component.ChannelDetailComponentV2
import com.galvatro.feature.channelDetailV2.presenter.ChannelDetailV2Presenter
import com.galvatro.feature.launchDarkly.LaunchDarklyManager
import com.galvatro.feature.searchV3.view.adapter.SearchFilterAdapter
import com.galvatro.feature.user.listener.UserOnClickListener
import com.galvatro.util.CardTypeUtil
import com.galvatro.util.DateTimeUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.SystemUtil
import com.galvatro.util.UserPermissionUtil
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.view.BaseFragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale
import javax.inject.Inject
import rx.Observable
import rx.Subscriber
import rx.schedulers.Schedulers
import timber.log.Timber

class ChannelDetailFragmentV2 : BaseFragment(), ChannelDetailViewV2 {


    private var context: Context? = null
    private var channel: Channel? = null
    private var channelId: Int? = null
    private var fallbackTitle: String? = null

    private var user: User? = null
    private var sessionManager: SessionManagerService? = null

    private var listener: ChannelDetailFragmentV2Listener? = null
    private var carouselCount = 0
    private var lastPosition = 0

    @Inject
    lateinit var mChannelDetailPresenter: ChannelDetailV2Presenter

    @BindDimen(R.dimen.dimen_4dp)
    @JvmField
    var mToolbarElevation: Float = 0f

    private var filterMenuItem: MenuItem? = null
    private var searchView: SearchView? = null

    private var channelCardAdapter: ChannelCardAdapter? = null
    private var bigCardAdapter: BigCardAdapter? = null
    private var channelCards: MutableList<ChannelCard>? = ArrayList()


    private var selectedCardTypes: MutableList<String> = arrayListOf()
    private var selectedCardTypeLabels: MutableList<String> = arrayListOf()
    private var selectedAuthorIds: MutableList<Long> = arrayListOf()
    private var selectedCarouselTitles: MutableList<String> = arrayListOf()
    private var selectedDateTo: MutableList<String> = arrayListOf()
    private var curatorFilters: MutableList<String> = arrayListOf()

    private var isSearchActive = false
    private var searchQuery: String? = null

    private var bottomSheetDialog: BottomSheetDialog? = null
    private var searchFilterAdapter: SearchFilterAdapter? = null
    private var filterOptionsByName: Map<String, List<SearchChannelCardAgg>>? = null

    interface ChannelDetailFragmentV2Listener {
        fun openCarouselCards(
            channelId: Int,
            cardTypes: List<String>?,
            headerTitle: String?,
            isCustomCarousel: Boolean,
            carouselId: String?
        )
        fun getUser(): User?
        fun getOrganization(): Organization?
        fun getToolbar(): Toolbar?
        fun getContentLayout(): ConstraintLayout
        fun createUserClickListener(
            context: Context?,
            sessionManagerService: SessionManagerService?,
            user: User?,
            cardId: String?
        ): UserOnClickListener?
        fun getSessionManager(): SessionManagerService?
        fun openCard(card: Card?, screenType: String?)
        fun onCardSelected(card: Card?)
        fun playVideoStream(videoStreamCard: Card?)
        fun openCardInScreen(card: Card?, screenType: String?)
        fun notifyCardChanged(card: Card?, position: Int)
        fun openLink(linkUrl: String?, cardTitle: String?, isPDF: Boolean, cardId: String?)
        fun openCardById(cardId: String)
    }

    /**
     * The filter item shows only for followers, and the follow button shows only for
     * non-followers. With no channel, both are hidden.
     */
    private fun updateFollowState() {
        val currentChannel = channel
        if (currentChannel != null) {
            if (filterMenuItem != null) {
                filterMenuItem!!.isVisible = currentChannel.following
            }
            getGroupFollowButton().visibility = if (currentChannel.following) View.GONE else View.VISIBLE
        } else {
            if (filterMenuItem != null) {
                filterMenuItem!!.isVisible = false
            }
            getGroupFollowButton().visibility = View.GONE
        }
    }



    /**
     * Unknown filter types yield an empty list. The "type" filter reads "standard_type" when
     * standardization is on and "content_type" otherwise.
     */
    private fun getFiltersForType(type: String?): List<SearchV3Filter> {
        return when (type) {
            "sources" -> getFilterOptionList(filterOptionsByName?.get("source_display_name"))
            "type" -> if (LaunchDarklyManager.isCardStandardization(context, user)) {
                getFilterOptionList(filterOptionsByName?.get("standard_type"))
            } else {
                getTypeFilterOptionList(filterOptionsByName?.get("content_type"))
            }
            "year" -> getFilterOptionList(buildDefaultFilterAggs())
            "posted_by" -> getFilterOptionList(filterOptionsByName?.get("author_id"))
            else -> arrayListOf()
        }
    }

    private fun showContentView() {
        getEmptyResultContainer().visibility = View.GONE
        getSearchResultRecyclerView().visibility = View.VISIBLE
        getTvSearchResultCount().visibility = View.VISIBLE
        getClHorizontalFilterContainer().visibility = View.VISIBLE
        // The elevation moves from the toolbar to the filter strip, so only one shadow is drawn
        // above the results.
        getClHorizontalFilterContainer().elevation = mToolbarElevation
        listener?.getToolbar()?.elevation = 0f
    }

    /**
     * The query is inserted without escaping and wrapped in bold apostrophes.
     */
    private fun buildSearchTitleHtml(): String = "<b>&apos;$searchQuery&apos;</b>"


    private fun hideEmptyView() {
        if (getEmptyViewContainer().visibility == View.VISIBLE) {
            getEmptyViewContainer().visibility = View.GONE
        }
    }

    private fun createFilter(
        contentType: String,
        labelName: String
    ): SearchV3Filter {
        val filter = SearchV3Filter()
        filter.contentType = contentType
        filter.labelName = labelName
        filter.isSelected = false
        // New options start unselected and are marked as filter options rather than headers.
        filter.isFilterOption = true
        return filter
    }

    private fun injectDependencies() {
        getComponent(ChannelDetailComponentV2::class.java)?.inject(this)
        getChannelDetailPresenter().setView(this)
    }

    /**
     * Curate-only applies only when the channel is marked curateOnly and the user can curate. In
     * addition, the user must either follow an open channel or the channel must be accessible.
     */
    private val isCurateOnly: Boolean
        get() {
            // With no channel loaded, the fragment is never curate-only.
            val channel = channel ?: return false

            val isOpen = channel.isOpen
            val canCurateContent = UserPermissionUtil.canCurateContent(user)
            val curateOnly = channel.curateOnly

            return (curateOnly && channel.following && isOpen && canCurateContent) ||
                    (curateOnly && isChannelAccessible && canCurateContent)
        }

    private fun hasActiveFilters(): Boolean {
        // The selected dates are not checked here. A date-only selection therefore counts as
        // active only through curatorFilters.
        return selectedCardTypes.isNotEmpty()
                || selectedAuthorIds.isNotEmpty()
                || selectedCarouselTitles.isNotEmpty()
                || curatorFilters.isNotEmpty()
    }

    /**
     * The presenter is injected late. Listeners that can fire before injection check this first,
     * to avoid an UninitializedPropertyAccessException.
     */
    private fun hasPresenter(): Boolean = this::mChannelDetailPresenter.isInitialized

    private fun fetchChannelDetails() {
        if(SystemUtil.hasInternetConnection(context)) {
            // A fresh load restarts from the first position before the channel info and cards are
            // requested again.
            lastPosition = 0
            // When the channel object is not loaded yet, the id passed in is used instead.
            getChannelDetailPresenter().loadChannelInfo(channel?.id ?: channelId)
            loadChannelData()
        } else {
            showNoConnection()
            // The spinner is stopped here because no request is made that would stop it later.
            getSwipeRefreshLayout().isRefreshing = false
        }
    }

    private fun loadCardsForChannel(channel: Channel?, type: String) {
        channel?.let {
            val contentTypes = ArrayList<String>()
            val status = ArrayList<String>()


            // Each carousel type expands to the backend content types it covers. Video streams,
            // journeys and pathways also ask for published cards only, while other types send an
            // empty status list.
            if (type.equals("media", ignoreCase = true)) {
                contentTypes.addAll(CardTypeUtil.getInteractiveCardTypes())
            } else if ("video_stream".equals(type, ignoreCase = true)) {
                contentTypes.add("video_stream")
                status.add("published")
            } else if ("journey" == type) {
                contentTypes.add("journey")
                status.add("published")
            } else if ("pack".equals(type, ignoreCase = true)) {
                // Pathways ask for both "pack_draft" and "pack".
                contentTypes.add("pack_draft")
                contentTypes.add("pack")
                status.add("published")
            } else if ("course".equals(type, ignoreCase = true)) {
                contentTypes.add("scorm")
                contentTypes.add("course")
            } else {
                contentTypes.add(type)
            }

            getChannelDetailPresenter().loadChannelCards(
                channel.id,
                contentTypes,
                status,
                10,
                0,
                type,
                PresentationUtility.isFeatureEnabledInSettings(
                    context,
                    LaunchDarklyManager.MULTI_LANGUAGE_CONTENT,
                    user?.organizationId ?: 0
                )
            )
        }
    }

    private fun showPullToRefreshState(isRefresh: Boolean) {
        resetCardList()
        getLoadingProgressBar().visibility = if (isRefresh) View.GONE else View.VISIBLE
        requestChannelCards()
    }


    

    private fun loadChannelCarousels2(channel: Channel) {
        try {
            // The count is the number of carousels plus one, taken before prepareCarousels runs.
            carouselCount = (channelCards?.size ?: 0) + 1
            prepareCarousels(channel)
            Observable.from(channelCards)
                .M4(Schedulers.io())
                .Y2(Schedulers.io())
                .H4(object : Subscriber<ChannelCard?>() {
                    override fun onCompleted() {}
                    // Errors from the carousel stream are dropped here. Cards that were already
                    // requested are still shown.
                    override fun onError(e: Throwable) {}
                    override fun onNext(channelCard: ChannelCard?) {
                        channelCard?.let {

                            // An id of -1 marks a custom carousel that cannot be fetched by id, so
                            // it falls through to the type-based loading below.
                            if (channelCard.isCustomCarousel && channelCard.id != -1) {
                                getChannelDetailPresenter().loadCustomCarousels(
                                    channelCard.id.toString(),
                                    user?.id ?: 0,
                                    user?.uid ?: 0,
                                    10,
                                    0,
                                    PresentationUtility.isFeatureEnabledInSettings(
                                        getContext(),
                                        LaunchDarklyManager.MULTI_LANGUAGE_CONTENT,
                                        user?.organizationId ?: 0
                                    )
                                )
                                // This return only leaves onNext for this item. The subscriber
                                // keeps receiving the remaining carousels.
                                return
                            } else {
                                when (channelCard.type) {
                                    "smartbite" -> loadCardsForChannel(channel, "media")
                                    "journey" -> loadCardsForChannel(channel, "journey")
                                    "videos" -> loadCardsForChannel(channel, "video_stream")
                                    "courses" -> loadCardsForChannel(channel, "course")
                                    "pathways" -> loadCardsForChannel(channel, "pack")
                                }
                            }
                        }
                    }
                })
        } catch (e: Exception) {
            Timber.e("Exception inside loadChannelCarousels() " + e.message)
        }
    }

    private fun bindSearchMenuItem(searchMenuItem: MenuItem?) {
        if (searchMenuItem == null) return

        searchMenuItem.setOnActionExpandListener(object : MenuItem.OnActionExpandListener {
            override fun onMenuItemActionExpand(menuItem: MenuItem): Boolean {
                // The filter item is hidden while search is expanded.
                filterMenuItem?.isVisible = false
                isSearchExpanded = true
                return true
            }

            override fun onMenuItemActionCollapse(menuItem: MenuItem): Boolean {
                // When search closes, the filter item is restored to match the follow state, and
                // any running search is disposed before the carousels reload.
                filterMenuItem?.isVisible = channel?.following ?: false
                getClSearchResultContainer().visibility = View.GONE
                getNestedScrollView().visibility = View.VISIBLE
                getLoadingProgressBar().visibility = View.GONE

                if (hasPresenter()) {
                    getChannelDetailPresenter().disposeSearch()
                }

                reloadCarousels()
                isSearchExpanded = false
                return true
            }
        })
    }

    private fun setupSearchListener(searchView: SearchView?) {
        if (searchView == null) return

        try {
            searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                override fun onQueryTextSubmit(query: String): Boolean {
                    // A changed query marks the filter options for rebuilding. Resubmitting the
                    // same text keeps the current filters.
                    if (!searchQuery.equals(query)) {
                        needsFilterRefresh = true
                    }

                    searchQuery = query

                    if (hasPresenter() && isNotNull(searchQuery) && isNotNull(channel)) {
                        getNestedScrollView().visibility = View.GONE
                        getTvSearchResultCount().visibility = View.GONE
                        getLoadingProgressBar().visibility = View.VISIBLE
                        getEmptyResultContainer().visibility = View.GONE

                        reloadCarousels()
                        hasMore = false
                    }

                    // Returning false lets the SearchView apply its default submit handling as
                    // well.
                    return false
                }

                override fun onQueryTextChange(newText: String): Boolean {
                    return false
                }
            })
        } catch (e: Exception) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception Caught ==>> ${e.message}")
            }
        }
    }

    private fun toggleFollow(isFollowingRequest: Boolean) {
        // Following needs a loaded channel. Without one, the user sees an error and no request is
        // sent.
        val ch = channel ?: run {
            showMessage(getSomethingWentWrongMessage())
            return
        }

        val id = ch.id

        // A missing user sends uid 0.
        getChannelDetailPresenter().followOrUnfollowChannel(id, isFollowingRequest, user?.uid ?: 0)
    }

    private fun applySelectedCardTypes(selectedOptionList: List<String>) {
        selectedCardTypes.clear()
        selectedCardTypeLabels.clear()

        for (filter in selectedOptionList) {
            if (!LaunchDarklyManager.isCardStandardization(context, user)) {
                // Without card standardization, the filter labels are mapped to the older card
                // types. Any label not listed becomes "media", and its label is kept so the
                // subtype can still be told apart.
                val mappedType = when {
                    "pathway".equals(filter, ignoreCase = true) -> "pack"
                    "journey".equals(filter, ignoreCase = true) -> "journey"
                    "poll".equals(filter, ignoreCase = true) -> "poll"
                    "quiz".equals(filter, ignoreCase = true) -> "quiz"
                    "course".equals(filter, ignoreCase = true) -> "course"
                    "video_stream".equals(filter, ignoreCase = true) -> "video_stream"
                    "project".equals(filter, ignoreCase = true) -> "project"
                    "training".equals(filter, ignoreCase = true) -> "training"
                    else -> "media"
                }

                val label = if ("media".equals(mappedType, ignoreCase = true)) {
                    // "article" is sent as the "link" label. Other media labels are lowercased
                    // with the default locale.
                    if ("article".equals(filter, ignoreCase = true)) "link" else filter.lowercase(Locale.getDefault())
                } else ""

                selectedCardTypes.add(mappedType)
                // selectedCardTypeLabels grows by one entry for each type, so index i in both
                // lists refers to the same choice. Non-media types get an empty label.
                selectedCardTypeLabels.add(label)
            } else {
                // With standardization, the label is used directly as the type and no entry is
                // added to selectedCardTypeLabels. The two lists then have different lengths.
                selectedCardTypes.add(filter.lowercase(Locale.getDefault()))
            }
        }
    }

    private fun applySelectedDates(selectedOptionList: List<String>) {
        curatorFilters.clear()
        selectedDateTo.clear()

        val calendar: Calendar = GregorianCalendar()

        for (optionString in selectedOptionList) {

            val fromDate: String
            val toDate: String

            // The two relative options share one GregorianCalendar, so the calendar is reset to
            // the current time before each subtraction. Without the reset, picking both options
            // would move the second range back from the first one's start date.
            if (optionString == last30DaysLabel) {
                calendar.time = Date(System.currentTimeMillis())
                calendar.add(Calendar.DAY_OF_MONTH, -30)
                fromDate = DateTimeUtil.getSpecificDateInReadableForm(calendar.time)
                toDate = DateTimeUtil.getCurrentDate()
            } else if (optionString == last90DaysLabel) {
                calendar.time = Date(System.currentTimeMillis())
                calendar.add(Calendar.DAY_OF_MONTH, -90)
                fromDate = DateTimeUtil.getSpecificDateInReadableForm(calendar.time)
                toDate = DateTimeUtil.getCurrentDate()
            } else {
                // Any option that is not a relative-range label is treated as a year. For example,
                // "2021" gives the range 1/1/2021 to 31/12/2021 as plain day/month/year strings.
                val year = optionString
                fromDate = "1/1/$year"
                toDate = "31/12/$year"
            }

            // curatorFilters holds the start dates and selectedDateTo holds the end dates at the
            // same index. Both lists are cleared together above so this pairing stays aligned.
            curatorFilters.add(fromDate)
            selectedDateTo.add(toDate)
        }
    }
}
