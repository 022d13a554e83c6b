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

/**
 * Binds a carousel row holder; views come from the row's layout and header strings from resources.
 */
public final class DiscoverV2ItemViewHolder_ViewBinding implements Unbinder {
    private DiscoverV2ItemViewHolder target;

    @UiThread
    public DiscoverV2ItemViewHolder_ViewBinding(DiscoverV2ItemViewHolder target, View source) {
        this.target = target;

        // All five lookups are required, so the row layout must contain each id with the matching
        // view type.
        target.mMainContainerView = Utils.findRequiredViewAsType(source, R.id.constraintLayout_discoverTabV2_mainContainer, "field 'mMainContainerView'", ConstraintLayout.class);
        target.mCarouselTitle = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_discoverTabV2_carouselTitle, "field 'mCarouselTitle'", AppCompatTextView.class);
        target.mViewAllTextView = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_discoverTabV2_carouselViewAll, "field 'mViewAllTextView'", AppCompatTextView.class);
        // The same recycler id is used by the fragment's layout; the lookup stays inside this
        // row's source view, so the two do not collide.
        target.mCarouselItemRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_discoverTabV2, "field 'mCarouselItemRecyclerView'", RecyclerView.class);
        target.mLoadingViewContainer = Utils.findRequiredViewAsType(source, R.id.shimmer_discoverTabV2_container, "field 'mLoadingViewContainer'", ShimmerFrameLayout.class);

        // Strings are read once per holder from the row's context, so they follow the locale in
        // force when the holder was created.
        Resources res = source.getContext().getResources();
        target.mChannelHeaderText = res.getString(R.string.channels);
        target.mPathwaysHeaderText = res.getString(R.string.pathways);
        target.mPeopleHeaderText = res.getString(R.string.people_title);
        target.mMembersTitle = res.getString(R.string.members_title);
        target.mTrendingContentHeaderText = res.getString(R.string.discover_trending_content);
        target.mDiscoverCarouselsCards = res.getString(R.string.discover_carousels_cards);
        target.mVideoHeaderText = res.getString(R.string.suggested_stream_label_video);
        target.mPremiumContentHeaderText = res.getString(R.string.discover_premium_content);
        target.mCoursesHeaderText = res.getString(R.string.courses_header);
        target.mSearchUserHeader = res.getString(R.string.search_discover_user_header);
        target.mAssignedCardString = res.getString(R.string.assigned_card_string);
        target.mSharedCardString = res.getString(R.string.shared_card_string);
        target.mFeaturedLabelString = res.getString(R.string.screen_label_featured);
        target.mSmartCardHeaderText = res.getString(R.string.smartcards);
        target.mJourneysHeaderText = res.getString(R.string.journeys);
        target.mVirtualLabText = res.getString(R.string.virtual_lab);
    }

    /**
     * Clears only the view fields; the strings stay set because they do not keep the row's views
     * alive.
     */
    @Override
    public void unbind() {
        DiscoverV2ItemViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Target is cleared first, so a second unbind throws instead of running twice.
        this.target = null;

        target.mMainContainerView = null;
        target.mCarouselTitle = null;
        target.mViewAllTextView = null;
        target.mCarouselItemRecyclerView = null;
        target.mLoadingViewContainer = null;
    }
}
