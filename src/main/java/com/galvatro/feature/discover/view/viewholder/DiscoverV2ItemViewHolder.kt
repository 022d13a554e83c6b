/*
 * Holds the views and text labels for one carousel row on the discover screen: a title, a view-all
 * text, a nested list of items and a shimmer container shown during loading. Every field is a
 * lateinit property that ButterKnife fills from the item view and from string resources when the
 * holder is constructed. After that, the fields are public for the binding code to use.
 */
package com.galvatro.feature.discover.view.viewholder

import android.view.View

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife

import com.galvatro.R
import com.galvatro.view.ShimmerFrameLayout

class DiscoverV2ItemViewHolder(itemViewHolder : View) :
    RecyclerView.ViewHolder(itemViewHolder) {

    /**
     * Root layout of the row, bound so the whole row can be reached apart from its parts.
     */
    @BindView(R.id.constraintLayout_discoverTabV2_mainContainer)
    lateinit var mainContainerView: ConstraintLayout

    // Data container
    @BindView(R.id.appCompatTextView_discoverTabV2_carouselTitle)
    lateinit var carouselTitle: AppCompatTextView

    @BindView(R.id.appCompatTextView_discoverTabV2_carouselViewAll)
    lateinit var viewAllTextView: AppCompatTextView

    /**
     * Nested horizontal list of the carousel's items; its adapter and layout manager are not set
     * in this class.
     */
    @BindView(R.id.recyclerView_discoverTabV2)
    lateinit var carouselItemRecyclerView: RecyclerView

    // Shimmer container
    @BindView(R.id.shimmer_discoverTabV2_container)
    lateinit var loadingViewContainer: ShimmerFrameLayout

    /// Channel, shared, assigned, featured etc. card labels for each item in discover
    @BindString(R.string.screen_label_featured)
    lateinit var featuredLabelString: String

    /**
     * Header texts read from string resources, loaded once per holder rather than on every bind.
     */
    @BindString(R.string.discover_trending_content)
    lateinit var trendingContentHeaderText: String

    @BindString(R.string.journeys)
    lateinit var journeysHeaderText: String

    @BindString(R.string.discover_premium_content)
    lateinit var premiumContentHeaderText: String

    @BindString(R.string.pathways)
    lateinit var pathwaysHeaderText: String

    @BindString(R.string.suggested_stream_label_video)
    lateinit var videoHeaderText: String

    @BindString(R.string.smartcards)
    lateinit var smartCardHeaderText: String

    @BindString(R.string.assigned_card_string)
    lateinit var assignedCardString: String

    @BindString(R.string.shared_card_string)
    lateinit var sharedCardString: String

    @BindString(R.string.members_title)
    lateinit var membersTitle: String

    @BindString(R.string.search_discover_user_header)
    lateinit var searchUserHeader: String

    @BindString(R.string.people_title)
    lateinit var peopleHeaderText: String

    @BindString(R.string.courses_header)
    lateinit var coursesHeaderText: String

    @BindString(R.string.virtual_lab)
    lateinit var virtualLabText: String

    @BindString(R.string.discover_carousels_cards)
    lateinit var discoverCarouselsCards: String

    @BindString(R.string.channels)
    lateinit var channelHeaderText: String



    init {
        // Must run in the constructor, because reading any lateinit field before binding throws; a
        // missing view id in the layout makes ButterKnife throw here.
        ButterKnife.bind(this,itemViewHolder)
    }
}
