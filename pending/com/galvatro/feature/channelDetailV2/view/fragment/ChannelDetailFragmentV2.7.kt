package com.galvatro.feature.channelDetailV2.view.fragment

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.drawable.GradientDrawable
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.LinearLayoutManager

import butterknife.BindColor
import butterknife.BindDimen
import butterknife.BindString
import butterknife.BindView

import com.airbnb.lottie.LottieAnimationView
import com.galvatro.R
import com.galvatro.domain.feature.card.event.UpdateCardEvent
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Channel
import com.galvatro.domain.model.ChannelCard
import com.galvatro.domain.model.DeepLinkExtraPayload
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.SearchChannelCardAgg
import com.galvatro.domain.model.SearchV3Filter
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.bigAndMiniCard.itemDecorator.VerticalSpaceItemDecoration
import com.galvatro.feature.bigAndMiniCard.view.adapter.BigCardAdapter
import com.galvatro.feature.channelCard.view.adapter.ChannelCardAdapter
import com.galvatro.feature.channelDetailV2.ChannelDetailViewV2
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager
import com.galvatro.feature.groupList.view.adapter.GroupMemberListAdapter
import com.galvatro.feature.launchDarkly.LaunchDarklyManager
import com.galvatro.feature.searchV3.view.adapter.SearchFilterAdapter
import com.galvatro.util.CustomTabConfigUtil
import com.galvatro.util.GetStringIdForDefaultLabel
import com.galvatro.util.ImageUtil
import com.galvatro.util.OrganizationUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.SystemUtil
import com.galvatro.util.kotlinExtensions.isNotNullOrEmpty
import com.galvatro.view.BaseFragment

import de.greenrobot.event.EventBus

import java.util.ArrayList

import kotlin.jvm.JvmField

/**
 * Fragment for the channel detail screen. It shows the channel header, curators, carousel cards
 * and a filtered card search inside the channel.
 */
class ChannelDetailFragmentV2 : BaseFragment(), ChannelDetailViewV2 {
    private var channel: Channel? = null
    private var user: User? = null
    private var organization: Organization? = null
    private var accentColor = 0

    @BindString(R.string.curators_static_text)
    lateinit var mCuratorText: String

    @BindView(R.id.appCompatTextView_channelDetail_curatorCountLabel)
    lateinit var mTvCuratorCountLabel: AppCompatTextView

    @BindView(R.id.tv_clear_filter)
    lateinit var mTvClearFilter: AppCompatTextView

    @BindView(R.id.creating_post_lottie_animation_view)
    lateinit var mCustomSnackBarAnimationView: LottieAnimationView

    @BindString(R.string.card_featured_successful_message)
    lateinit var mCardFeaturedSuccessMessage: String

    @BindString(R.string.card_featured_failure_message)
    lateinit var mCardFeaturedFailureMessage: String

    @BindString(R.string.ok)
    lateinit var mOkText: String

    @BindString(R.string.notification_video_stream_scheduled_stream)
    lateinit var mNotificationVideoStreamScheduledStream: String

    @BindDimen(R.dimen.dimen_8dp)
    @JvmField
    var mDimen8Dp = 0f

    @BindColor(R.color.default_background)
    @JvmField
    var mBackgroundColor = 0

    @BindString(R.string.courses_header)
    lateinit var mCoursesStr: String
    private var isCustomCarousel = false
    private var context: Context? = null
    private var sessionManager: SessionManagerService? = null
    private var searchView: SearchView? = null
    private var bigCardAdapter: BigCardAdapter? = null
    private var groupMemberAdapter: GroupMemberListAdapter? = null
    private var carouselCount = 0
    private var hideGroupFollowers = false
    private var deepLinkPayload: DeepLinkExtraPayload? = null
    /**
     * Zero-based page index for channel card search. resetCardList sets it back to 0 so a new
     * search starts from the first page.
     */
    private var page = 0
    /**
     * Number of cards asked for per search page. With page 2 and size 20 the request covers cards
     * 40 to 59.
     */
    private var pageSize = 20
    private var isSearchActive = false
    private var searchQuery: String? = null
    private var isLoading = false
    /**
     * Aggregations from the last search, keyed by field name. buildSearchFilters offers a filter
     * only when its key has a non-empty list here.
     */
    private var searchAggregations: Map<String, List<SearchChannelCardAgg>>? = null
    private var searchFilterAdapter: SearchFilterAdapter? = null
    private var activeFilters: MutableList<SearchV3Filter> = mutableListOf()

    private var featuredApplied = false
    private var selectedCardTypes: MutableList<String> = mutableListOf()
    private var selectedCardTypeLabels: MutableList<String> = mutableListOf()
    private var selectedAuthorIds: MutableList<Long> = mutableListOf()

    private var selectedCarouselTitles: MutableList<String> = mutableListOf()
    private var curatorFilters: MutableList<String> = mutableListOf()
    private var selectedDateTo: MutableList<String> = mutableListOf()
    /**
     * Carousel rows built by addCarouselCards. refreshChannel clears this together with the
     * adapter so the next fetch does not add rows twice.
     */
    private var channelCards: MutableList<ChannelCard>? = ArrayList()
    private var channelCardAdapter: ChannelCardAdapter? = null
    private var channelCardsShown = false
    /**
     * Clears the shown cards and fetches the channel again when a channel is set. With no channel
     * it only stops the refresh spinner, so a pull never leaves it spinning.
     */
    private fun refreshChannel() {
        channel?.let {
            channelCardAdapter?.clearCards()
            channelCards?.clear()

            // Always true inside the let block, so the else branch here never runs.
            if (channel != null) {
                // These flags are reset so the next fetch rebuilds the card and featured sections
                // from scratch.
                channelCardsShown = false
                featuredApplied = false
                swipeRefreshLayout.isRefreshing = true
                fetchChannelDetails()
            } else if (swipeRefreshLayout.h()) {
                swipeRefreshLayout.isRefreshing = false
            }
        } ?: run {
            if (swipeRefreshLayout.h()) {
                swipeRefreshLayout.isRefreshing = false
            }
        }
    }

    /**
     * Replaces the author filter with the given ids. Every option must parse as a Long, or toLong
     * throws NumberFormatException partway through, after the old ids are already cleared.
     */
    private fun replaceSelectedAuthorIds(selectedOptionList: List<String>) {
        selectedAuthorIds.clear()
        for (selectedOption in selectedOptionList) {
            selectedAuthorIds.add(selectedOption.toLong())
        }
    }


    /**
     * Replaces the source filter with the given carousel titles. An empty list clears the filter.
     */
    private fun replaceSelectedSources(selectedOptionList: List<String>) {
        selectedCarouselTitles.clear()
        for (selectedOption in selectedOptionList) {
            selectedCarouselTitles.add(selectedOption)
        }
    }


    private fun setupFilterList() {
        filterRecyclerView.layoutManager = WrapContentLinearLayoutManager(
            context,
            LinearLayoutManager.HORIZONTAL,
            false
        )
        // The adapter has to exist before setListener, or the safe call skips attaching the
        // listener.
        searchFilterAdapter = SearchFilterAdapter(context, user)
        searchFilterAdapter?.setListener(mHorizontalFilterAdapterListener)
        filterRecyclerView.adapter = searchFilterAdapter
    }

    /**
     * Posts an UpdateCardEvent on the EventBus so other screens can sync the card. A null card
     * posts nothing.
     */
    private fun postCardUpdateEvent(
        card: Card?,
        cardUpdateState: UpdateCardEvent.CardUpdateState?
    ) {
        if (card != null) {
            val event = UpdateCardEvent()
            event.card = card
            event.updateState = cardUpdateState
            EventBus.getDefault().n(event)
        }
    }

    /**
     * Returns the search results to a blank first page, hides the count and empty views, and
     * cancels any running search through the presenter when one is attached.
     */
    private fun resetCardList() {
        searchResultRecyclerView.resetState()
        bigCardAdapter?.clearCards()
        bigCardAdapter?.markNotLoading()
        page = 0
        tvSearchResultCount.visibility = View.GONE
        emptyResultContainer.visibility = View.GONE
        isSearchActive = false
        if (hasPresenter()) {
            channelDetailPresenter.disposeSearch()
        }
    }

    private fun setupChannelCardList() {
        val linearLayoutManager = WrapContentLinearLayoutManager(context)
        linearLayoutManager.J(LinearLayoutManager.VERTICAL)
        linearLayoutManager.canScrollVertically()

        channelCardAdapter = ChannelCardAdapter(
            context,
            ArrayList(),
            user,
            channel,
            "channel_detail_screen_type",
            organization
        )
        channelCardAdapter?.setFeaturedCardListener(mChannelFeaturedCardCommonListener)
        channelCardAdapter?.setMiniCardListener(mMiniCardListener)

        channelCardsRecyclerView.apply {
            layoutManager = linearLayoutManager
            adapter = channelCardAdapter
        }
    }

    /**
     * Runs a channel card search only when both a query and a channel are set. Empty filter lists
     * become null through takeIf, so the request leaves out filters with no selection.
     */
    private fun requestChannelCards() {
        searchQuery?.let { searchQuery ->
            channel?.let { channel ->
                channelDetailPresenter.searchChannelCards(
                    channelId = channel.id,
                    query = searchQuery,
                    page = page,
                    pageSize = pageSize,
                    cardTypes = selectedCardTypes.takeIf { it.size > 0 },
                    cardTypeLabels = selectedCardTypeLabels.takeIf { it.size > 0 },
                    authorList = selectedAuthorIds.takeIf { it.size > 0 },
                    carouselTitles = selectedCarouselTitles.takeIf { it.size > 0 },
                    curators = curatorFilters.takeIf { it.size > 0 },
                    selectedDateTo = selectedDateTo.takeIf { it.size > 0 },
                    isFirstTimeFetchCards = true,
                    isFilterApplied = hasActiveFilters(),
                    isCardStandardization = (LaunchDarklyManager.isCardStandardization(
                        context,
                        user
                    ))
                )
            }
        }
    }
    /**
     * Curators are shown only when content rating is on for the organization. Otherwise the whole
     * curator group is hidden.
     */
    private fun setupCuratorList() {
        if (OrganizationUtil.isContentRatingEnabled(organization)) {
            bindCuratorCount(channel)
            var layoutManager = WrapContentLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            // A missing curator list gives a count of 0, so the adapter gets a valid size.
            var itemCount = channel?.curators?.size ?: 0

            groupMemberAdapter =
                GroupMemberListAdapter(
                    context,
                    channel?.curators,
                    itemCount,
                    accentColor,true,user
                )
            groupMemberAdapter?.setListener { curators ->
                showCuratorList(curators)
            }
            rv_channelDetail_curatorList.layoutManager = layoutManager
            rv_channelDetail_curatorList.adapter = groupMemberAdapter
        } else {
            groupCuratorList.visibility = View.GONE
        }
    }

    /**
     * Fills in title, description and follower count. A blank description hides its view instead
     * of showing empty text.
     */
    private fun bindChannelHeader() {
        channel?.let { nonNullChannel ->
            tvChannelTitle.text = nonNullChannel.label
            when {
                PresentationUtility.isNonBlank(nonNullChannel.description) -> {
                    tvChannelDescription.visibility = View.VISIBLE
                    tvChannelDescription.text = nonNullChannel.description
                }
                else -> tvChannelDescription.visibility = View.GONE
            }
            tvFollowersCount.text = "${nonNullChannel.followersCount}"
        }
    }

    /**
     * Turns the channel's carousel config into card rows. Carousels are sorted by index first, so
     * rows appear in configured order. A channel with no carousels falls back to
     * addChannelCarousels.
     */
    private fun addCarouselCards(channel: Channel) {
        val carousels = channel.carousels
        if (!carousels.isNullOrEmpty()) {
            // Sorting writes back into the channel, so later reads of channel.carousels see the
            // sorted order.
            channel.carousels = CustomTabConfigUtil.sortMenuConfigsByIndex(channel.carousels)
            for (carousel in channel.carousels) {
                var title = carousel.defaultLabel
                if (title != null) {
                    // The shown title is the localized string for the default label. The raw
                    // defaultLabel is still what the branches below match on.
                    title = GetStringIdForDefaultLabel.getInstance().getStringForDefaultLabel(context, title)
                }
                // Custom carousels always fall through to the last branch, whatever their label.
                if ((Channel.CARD_TYPE_SMARTCARD.equals(
                        carousel.defaultLabel,
                        ignoreCase = true
                    ) || Channel.CARD_TYPE_SMARTBITES.equals(carousel.defaultLabel, true))
                    && !carousel.customCarousel
                ) {
                    val smartbiteCount = channel.smartbitesCount
                    // A built-in carousel is added only when it is visible and its count is above
                    // zero. Empty sections are never shown.
                    if (smartbiteCount > 0 && carousel.visible)
                        addCarousel(channelCards, title, "smartbite", false, smartbiteCount, -1)
                } else if ("pathways".equals(
                        carousel.defaultLabel,
                        ignoreCase = true
                    ) && !carousel.customCarousel
                ) {
                    val pathwayCount = channel.publishedPathwaysCount
                    if (pathwayCount > 0 && carousel.visible)
                        addCarousel(channelCards, title, "pathways", false, pathwayCount, -1)
                } else if ("journeys".equals(
                        carousel.defaultLabel,
                        ignoreCase = true
                    ) && !carousel.customCarousel
                ) {
                    val journeyCount = channel.publishedJourneysCount
                    if (journeyCount > 0 && carousel.visible)
                        addCarousel(channelCards, title, "journey", false, journeyCount, -1)
                } else if (Channel.CARD_TYPE_STREAMS.equals(
                        carousel.defaultLabel,
                        ignoreCase = true
                    ) && !carousel.customCarousel
                ) {
                    val streamCount = channel.videoStreamsCount
                    if (streamCount > 0 && carousel.visible)
                        addCarousel(channelCards, title, "videos", false, streamCount, -1)
                } else if ("courses".equals(
                        carousel.defaultLabel,
                        ignoreCase = true
                    ) && !carousel.customCarousel
                ) {
                    val streamCount = channel.coursesCount
                    if (streamCount > 0 && carousel.visible)
                        addCarousel(channelCards, title, "courses", false, streamCount, -1)
                } else if (carousel.defaultLabel != null && carousel.visible) {
                    if (carousel.customCarousel) {
                        // Custom carousels pass count 0 and their own id, so their cards are found
                        // by carousel id and not by a count.
                        addCarousel(
                            channelCards,
                            carousel.defaultLabel,
                            "custom_carousel",
                            true,
                            0,
                            carousel.id
                        )
                    }
                }
            }
        } else {
            addChannelCarousels(channel)
        }
    }

    /**
     * Without a connection, a pull shows the no-internet state. While a search with a query is
     * loading, a pull resets the search state and leaves the channel as it is. Otherwise the whole
     * channel is reloaded.
     */
    private fun setupRefreshLayout() {
        swipeRefreshLayout.setColorSchemeColors(accentColor)
        swipeRefreshLayout.setOnRefreshListener {
            if (SystemUtil.hasInternetConnection(context)) {
                if (isLoading && searchQuery != null) {
                    swipeRefreshLayout.isRefreshing = true
                    isSearchActive = false
                    showPullToRefreshState(isPullToRefresh = true)
                } else {
                    refreshChannel()
                }
            } else showNoInternetConnection()
        }
    }

    /**
     * A null curator list hides the whole curator group. An empty list hides only the count label.
     */
    private fun bindCuratorCount(channelData: Channel?) {
        channelData?.curators?.let {
            when {
                it.size > 0 -> {
                    groupCuratorList.visibility = View.VISIBLE
                    // mCuratorText is a format string that takes the curator count. For example, 3
                    // curators gives the text with 3 filled in.
                    mTvCuratorCountLabel.text =
                        String.format(mCuratorText, channelData.curators.size)
                }
                else -> {
                    mTvCuratorCountLabel.visibility = View.GONE
                }
            }
        } ?: run {
            groupCuratorList.visibility = View.GONE
        }
    }

    /**
     * Rebuilds the filter chips only while isCustomCarousel is set, then clears it, so later calls
     * do nothing until it is set again. The year filter is always added.
     */
    private fun buildSearchFilters() {
        if (isCustomCarousel) {
            activeFilters.clear()
            val isCardStandardization = (LaunchDarklyManager.isCardStandardization(context, user))

            // The card standardization flag picks which aggregation backs the type filter:
            // standard_type when on, content_type when off.
            if (isCardStandardization) {
                if (searchAggregations?.get("standard_type").isNotNullOrEmpty()) {
                    activeFilters.add(createFilter("type", standardTypesLabel))
                }
            } else {
                if (searchAggregations?.get("content_type").isNotNullOrEmpty()) {
                    activeFilters.add(createFilter("type", typeLabel))
                }
            }

            if (searchAggregations?.get("author_id").isNotNullOrEmpty()) {
                activeFilters.add(createFilter("posted_by", postedByLabel))
            }
            if (searchAggregations?.get("source_display_name").isNotNullOrEmpty()) {
                activeFilters.add(createFilter("sources", sourcesLabel))
            }

            activeFilters.add(createFilter("year", yearLabel))
            searchFilterAdapter?.replaceFilters(activeFilters)
            isCustomCarousel = false
        }
    }

    private fun setupBigCardList() {
        searchResultRecyclerView.layoutManager = WrapContentLinearLayoutManager( context)
        // The 8dp dimension is cut to whole pixels for item spacing.
        searchResultRecyclerView.addItemDecoration(VerticalSpaceItemDecoration(mDimen8Dp.toInt()))
        bigCardAdapter = BigCardAdapter(
            context, searchResultRecyclerView, ArrayList(),
            "channel_detail_screen_type",
            PresentationUtility.getOrgPrimaryColorPref(context, user?.organizationId ?: 0),
            user,
            organization,
            false
        )
        bigCardAdapter?.setListener(mSearchAdapterListener)
        searchResultRecyclerView.adapter = bigCardAdapter
    }

    /**
     * Applies the accent color, images and visibility, then builds the card list, header and
     * curators. Nothing happens when no channel is set.
     */
    private fun bindChannelDetails() {
        channel?.let { nonNullChannel ->

            progressBar.indeterminateDrawable.setColorFilter(
                accentColor,
                android.graphics.PorterDuff.Mode.SRC_ATOP
            )


            val channelProfileImageUrl =
                ImageUtil.getChannelProfileImageUrl(nonNullChannel)
            ImageUtil.getInstance().loadImage(
                context,
                channelProfileImageUrl, ivChannelImage, false, user
            )

            ImageUtil.getInstance().loadBlurredImageWithPlaceholder(
                context,
                channelProfileImageUrl,
                ivChannelImageBlur,
                user,
                drawableCustomPlaceHolder
            )

            // The safe cast skips the styling when the follow button background is not a
            // GradientDrawable.
            val drawable = followButton.background as? GradientDrawable
            drawable?.setColor(accentColor)
            drawable?.setStroke(1, accentColor)
            drawable?.cornerRadius = mDimen8Dp

            // mutate gives this drawable its own state, so tinting it does not change other views
            // that share the same resource.
            searchDrawable.mutate()

            tvEmptyViewTitle.text = emptyViewMessage
            emptyViewContainer.setBackgroundColor(mBackgroundColor)
            groupFollowersCountLabel.visibility =
                if (hideGroupFollowers) View.GONE else View.VISIBLE
            mTvClearFilter.setTextColor(accentColor)

            setupChannelCardList()

            bindChannelHeader()
            setupCuratorList()

            updateFollowIcon(nonNullChannel)
        }
    }

    /**
     * Users who can edit the channel never see unfollow. They get edit instead. The menu opens
     * only when at least one option applies.
     */
    private fun buildMenuOptions() {
        val optionList = ArrayList<Int>()
        channel?.let { nonNullChannel ->
            if (nonNullChannel.following && !canEditChannel()) {
                optionList.add(R.string.unfollow_channel_text)
            }
        }

        if (canEditChannel()) {
            optionList.add(R.string.edit_channel)
        }
        if (isCurateOnly()) {
            optionList.add(R.string.curate_content_label)
        }
        if (optionList.size > 0) showOptionsMenu(optionList)
    }



    /**
     * Ignores changes for any channel other than the current one, or when no channel is loaded.
     * Each changed card is refreshed in the adapter and then opened if it is ready.
     */
    override fun onChannelCardIdsChanged(channelId: Int, cardIds: List<String>) {
        val channel = channel ?: return
        if (channelId != channel.id) return

        cardIds.forEach { cardId ->
            channelCardAdapter?.refreshCardInAdapters(cardId, this.id(), false)
            openCardIfReady(cardId)
        }
    }
}
