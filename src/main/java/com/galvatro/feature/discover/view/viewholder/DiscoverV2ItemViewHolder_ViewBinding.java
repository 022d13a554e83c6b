/*
 * Binds a DiscoverV2ItemViewHolder to one carousel row. It finds a main container, a carousel
 * title, view-all text, an item recycler view and a shimmer loading container, then reads sixteen
 * header and label strings from resources. unbind clears the five view fields and the holder
 * reference, and keeps the strings. The constructor is marked for the UI thread, and unbind
 * succeeds once per binding.
 */
package com.galvatro.feature.discover.view.viewholder;

import android.content.res.Resources;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.ShimmerFrameLayout;

public final class DiscoverV2ItemViewHolder_ViewBinding implements Unbinder {
    /**
     * Non-null until unbind runs; null afterwards signals that the bindings were already cleared.
     */
    private DiscoverV2ItemViewHolder target;

    @UiThread
    public DiscoverV2ItemViewHolder_ViewBinding(DiscoverV2ItemViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent under source or the view has another class,
        // naming the field in the message.
        target.mainContainerView = Utils.findRequiredViewAsType(source, R.id.constraintLayout_discoverTabV2_mainContainer, "field 'mainContainerView'", ConstraintLayout.class);
        target.carouselTitle = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_discoverTabV2_carouselTitle, "field 'carouselTitle'", AppCompatTextView.class);
        target.viewAllTextView = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_discoverTabV2_carouselViewAll, "field 'viewAllTextView'", AppCompatTextView.class);
        // This uses the same id as the fragment's main recycler view. The search starts at this
        // row's source view, so it finds the recycler view inside the row.
        target.carouselItemRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_discoverTabV2, "field 'carouselItemRecyclerView'", RecyclerView.class);
        // The found view must be a com.galvatro.view.ShimmerFrameLayout or a subclass, or the type
        // check throws.
        target.loadingViewContainer = Utils.findRequiredViewAsType(source, R.id.shimmer_discoverTabV2_container, "field 'loadingViewContainer'", ShimmerFrameLayout.class);

        // Only Resources is needed because this binding reads strings but no colors or dimensions.
        Resources res = source.getContext().getResources();
        target.channelHeaderText = res.getString(R.string.channels);
        target.pathwaysHeaderText = res.getString(R.string.pathways);
        target.peopleHeaderText = res.getString(R.string.people_title);
        target.membersTitle = res.getString(R.string.members_title);
        target.trendingContentHeaderText = res.getString(R.string.discover_trending_content);
        target.discoverCarouselsCards = res.getString(R.string.discover_carousels_cards);
        target.videoHeaderText = res.getString(R.string.suggested_stream_label_video);
        target.premiumContentHeaderText = res.getString(R.string.discover_premium_content);
        target.coursesHeaderText = res.getString(R.string.courses_header);
        target.searchUserHeader = res.getString(R.string.search_discover_user_header);
        target.assignedCardString = res.getString(R.string.assigned_card_string);
        target.sharedCardString = res.getString(R.string.shared_card_string);
        target.featuredLabelString = res.getString(R.string.screen_label_featured);
        target.smartCardHeaderText = res.getString(R.string.smartcards);
        target.journeysHeaderText = res.getString(R.string.journeys);
        target.virtualLabText = res.getString(R.string.virtual_lab);
    }

    @Override
    public void unbind() {
        DiscoverV2ItemViewHolder target = this.target;
        // Calling unbind twice throws, since the first call nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only view fields are nulled. The sixteen strings stay set because they hold no view
        // reference.
        target.mainContainerView = null;
        target.carouselTitle = null;
        target.viewAllTextView = null;
        target.carouselItemRecyclerView = null;
        target.loadingViewContainer = null;
    }
}
