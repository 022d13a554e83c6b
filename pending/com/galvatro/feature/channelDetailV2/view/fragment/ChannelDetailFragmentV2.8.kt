package com.galvatro.feature.channelDetailV2.view.fragment

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SearchView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindDrawable
import butterknife.BindString
import butterknife.BindView

import com.airbnb.lottie.LottieAnimationView
import com.galvatro.R
import com.galvatro.domain.feature.card.event.UpdateCardEvent
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.CardInnerModel
import com.galvatro.domain.model.Channel
import com.galvatro.domain.model.SearchChannelCardItem
import com.galvatro.feature.bigAndMiniCard.view.adapter.BigCardAdapter
import com.galvatro.feature.channelCard.view.adapter.ChannelCardAdapter
import com.galvatro.feature.channelDetailV2.ChannelDetailViewV2
import com.galvatro.service.GalvaTroAnalyticsService
import com.galvatro.util.HtmlUtils
import com.galvatro.util.customviews.CustomBigCardRecyclerView
import com.galvatro.view.BaseFragment

import de.greenrobot.event.EventBus

import javax.inject.Inject

/**
 * Channel detail view implementation that displays section,followers and cards
 */
class ChannelDetailFragmentV2 : BaseFragment(), ChannelDetailViewV2 {

    @BindView(R.id.recyclerView_channelDetail_curatorList)
    lateinit var mRvCuratorList: RecyclerView

    @BindString(R.string.posted_by_label)
    lateinit var mPostedByLabel: String

    @BindString(R.string.card_rating_successfully_label)
    lateinit var mCardRatingSuccessLabel: String

    @BindString(R.string.card_rating_error_label)
    lateinit var mCardRatingErrorLabel: String

    @BindView(R.id.recyclerView_channelDetail_carouselsList)
    lateinit var mChannelCardsRV: RecyclerView

    @BindView(R.id.appCompatTextView_channelDetail_followersCount)
    lateinit var mTvFollowersCount: AppCompatTextView

    @BindDrawable(R.drawable.ic_search)
    lateinit var mSearchDrawable: Drawable

    @BindDrawable(R.drawable.button_white_bg)
    lateinit var mDrawableCustomPlaceHolder: Drawable

    @BindString(R.string.type_label)
    lateinit var mTypeLabel: String

    @BindView(R.id.progressBar_channelDetail)
    lateinit var mPbLoader: ProgressBar

    @Inject
    lateinit var mGalvaTroAnalyticsService: GalvaTroAnalyticsService

    @BindView(R.id.recyclerView_channelDetail_searchResult)
    lateinit var mRvSearchResult: CustomBigCardRecyclerView

    @BindView(R.id.layout_channelDetail_emptyScreen)
    lateinit var mEmptyViewContainer: ConstraintLayout

    @BindView(R.id.empty_view_icon)
    lateinit var mEmptyResultIcon: LottieAnimationView

    @BindView(R.id.appCompatTextView_channelDetail_searchCount)
    lateinit var mTvSearchResultCount: AppCompatTextView

    @BindView(R.id.creating_post_acknowledgement_message_tv)
    lateinit var mCustomSnackBarMessageTV: AppCompatTextView

    @BindView(R.id.creating_post_secondary_action_btn)
    lateinit var mCustomSnackBarNegativeTV: AppCompatTextView

    @BindView(R.id.creating_post_primary_action_btn)
    lateinit var mCustomSnackBarPositiveTV: AppCompatTextView

    @BindString(R.string.unfollow_channel_text)
    lateinit var mUnFollowDialogTitle: String

    @BindString(R.string.channel_unfollow_message)
    lateinit var mUnFollowDialogMessage: String

    @BindString(R.string.cancel)
    lateinit var mUnFollowDialogNegativeButtonText: String

    @BindString(R.string.unfollow)
    lateinit var mUnFollowDialogPositiveButtonText: String

    @BindString(R.string.card_removed_successful_message)
    lateinit var mCardRemovedSuccessfulMessage: String

    @BindString(R.string.card_un_featured_succssful_message)
    lateinit var mCardUnFeaturedSuccessfulMessage: String

    @BindString(R.string.card_un_featured_failure_message)
    lateinit var mCardUnFeaturedFailureMessage: String

    @BindString(R.string.channel_coming_soon_message)
    lateinit var mChannelComingSoonMessage : String

    @BindString(R.string.channel_viewing_coming_soon_error_message)
    lateinit var mChannelComingSoonErrorMessage : String

    @BindString(R.string.card_successfully_promoted)
    lateinit var mCardSuccessfullyPromoted: String

    @BindString(R.string.card_successfully_unpromoted)
    lateinit var mCardSuccessfullyUnPromoted: String

    @BindString(R.string.pin_max_cards_message)
    lateinit var mPinMaxCardsMessage: String

    @BindView(R.id.layout_channelDetailV5_customSnackBar)
    lateinit var mCustomSnackBarContainer: View

    @BindView(R.id.search_filter_type_option_rv)
    lateinit var mRvHorizontalSearchFilter: RecyclerView

    @BindView(R.id.curate_channel_empty_title_tv)
    lateinit var mTvEmptyViewTitle: AppCompatTextView

    @BindView(R.id.curate_channel_empty_description_tv)
    lateinit var mTvEmptyViewDescription: AppCompatTextView

    @BindView(R.id.discover_empty_view_container)
    lateinit var mEmptyResultContainer : RelativeLayout

    @BindString(R.string.search_v3_results_found)
     lateinit var mSearchResultFoundText: String

    @BindString(R.string.search_label_search)
     lateinit var mSearchLabel: String

    @BindView(R.id.empty_view_message)
    lateinit var mTvEmptyResultMessage: AppCompatTextView

    @BindString(R.string.pathways)
    lateinit var mPathwayStr: String


    /**
     * Broadcasts the change on the default EventBus so other screens showing the same card can
     * update it.
     */
    override fun onCardUpdated(card: Card?, eventType: UpdateCardEvent.CardUpdateState) {
        val updateCardEvent = UpdateCardEvent().apply {
            this.card = card
            this.updateState = eventType
        }
        EventBus.getDefault().n(updateCardEvent)
    }

    override fun onCarouselCardLoaded(carouselId: String?, cardInnerModel: CardInnerModel?) {
        carouselId?.let {
            // An empty or missing card list removes the carousel entirely instead of leaving an
            // empty row.
            if (cardInnerModel?.cards != null && !cardInnerModel.cards.isNullOrEmpty()) {
                // The carousel id arrives as a string but the adapter is keyed by int; toInt
                // throws NumberFormatException if the id is not numeric.
                channelCardAdapter?.updateCarouselCards(cardInnerModel, carouselId.toInt())
            } else {
                channelCardAdapter?.removeCard(carouselId.toInt())
            }
        }
        // Runs even when carouselId is null, so the loaded state still advances.
        handleCardsLoaded()
        // Deep-link handling runs after the adapter update, so the target carousel already holds
        // its cards or has been removed.
        handleDeepLinkCarousel(carouselId);
    }

    /**
     * Hides the loader and shows the results container before the filter state decides what goes
     * inside it.
     */
    override fun onFilterApplied(didFilterApply: Boolean) {
        mPbLoader.setVisibility(View.GONE)
        clSearchResultContainer.visibility = View.VISIBLE
        updateFilterState(didFilterApply)
    }

    override fun onCardFeaturedChanged(isFeatured: Boolean, card: Card, channelId: Int) {
        // Ignores featured changes that belong to another channel or arrive before the channel is
        // set.
        if (channel != null && channel?.id == channelId) {
            channelCardAdapter?.updateCard(card)
            if (isFeatured) {
                // Only featuring adds the card to the channel section; un-featuring refreshes the
                // card in place instead.
                channelCardAdapter?.addCardToChannelSection(card)
                showSnackBar(featuredMessage)
            } else {
                channelCardAdapter?.refreshCardInAdapters(card.id, null, true)
                openCardIfReady(card.id)
                showSnackBar(cardUnFeaturedSuccessfulMessage)
            }
        }
    }

    override fun onCardStatusChanged(card: Card?, status: Boolean) {
        channelCardAdapter?.updateCard(card)
        // true means the card was promoted, false that it was unpromoted.
        if (status) {
            showStatusSnackBar(promotedMessage)
        } else {
            showStatusSnackBar(unpromotedMessage)
        }
    }

    private var searchQuery: String? = null
    private var page = 0
    private var pageSize = 20
    private var isSearchActive = false
    private var bigCardAdapter: BigCardAdapter? = null
    private var channel: Channel? = null
    private var searchView: SearchView? = null
    private var channelCardAdapter: ChannelCardAdapter? = null

    /**
     * Each call appends one page of results to the search list; the aggregations delivered with it
     * replace the filter options.
     */
    override fun onSearchResultLoaded(searchItem: SearchChannelCardItem?, didFilterApply: Boolean) {
        mPbLoader.setVisibility(View.GONE)
        clSearchResultContainer.visibility = View.VISIBLE
        // null when there is no result item or it carries no card list
        val isAnySearch = searchItem?.let { searchChannelCardItem ->
            searchChannelCardItem.cards?.let { cards ->
                if (cards.isNotEmpty()) {
                    showContentView()
                    bigCardAdapter?.removeLoadingItem()
                    bigCardAdapter?.markNotLoading()
                    // Filter options are rebuilt from the aggregations of each non-empty page, so
                    // they follow the latest response.
                    filterOptionsByName = searchItem.aggs
                    buildSearchFilters()
                    // The adapter and the custom recycler view each get the page, which keeps both
                    // card lists in step.
                    bigCardAdapter?.appendCards(cards)
                    mRvSearchResult.setCardList(cards)
                    // The count label uses the server total, not the number of cards loaded so
                    // far.
                    mTvSearchResultCount?.text = HtmlUtils.fromHtml(String.format(mSearchResultFoundText, searchItem.total, searchQuery))
                    // Advances the offset by one page size (0 → 20 → 40) rather than by the number
                    // of cards received, so a short last page still moves the offset a full 20.
                    page += pageSize
                    // Search stays active only while fewer cards are held than the server total;
                    // with 20 loaded of 45, paging continues, and at 45 of 45 it stops.
                    isSearchActive = (bigCardAdapter?.cards?.size ?: 0) < searchItem.total
                } else {
                    // An empty card list shows the filter-dependent empty state rather than the
                    // content view.
                    updateFilterState(didFilterApply)
                }
            }
        }
        // A null result on the first page (offset still 0) falls back to the filter state, so the
        // user sees the empty or filtered view instead of a blank list; on later pages a null
        // result leaves the cards already shown in place.
        if (isAnySearch == null && page == 0) updateFilterState(didFilterApply)
        // The refresh spinner is cleared on every path, whether cards arrived, the list was empty
        // or the result was null.
        swipeRefreshLayout.isRefreshing = false
    }
}
