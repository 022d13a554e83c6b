/*
 * Holds one row of a RecyclerView for the discover lists. The row's views cover a list header, a
 * see-more link with a nested recycler view, a journey header with a count and a progress bar, an
 * empty-content message, and a progress-bar layout. ButterKnife.bind in the constructor fills
 * every annotated field from the item view and its resources through
 * DiscoverListViewHolder_ViewBinding. Every view is looked up as required, so the layout passed in
 * must contain every bound id. The color, dimension, integer and string fields are read once per
 * holder and stay fixed for its life.
 */
package com.galvatro.feature.discover.view.viewholder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindDimen;
import butterknife.BindInt;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvatro.R;

/**
 * Fields are public so that the binding class and callers outside this package can assign and read
 * them directly.
 */
public class DiscoverListViewHolder extends RecyclerView.ViewHolder {
    //Discover List Layout Bindings
    @BindView(R.id.discover_list_container)
    public RelativeLayout mDiscoverListContainer;
    @BindView(R.id.header_layout)
    public RelativeLayout mHeaderLayout;
    @BindView(R.id.discover_list_header)
    public AppCompatTextView mDiscoverListHeader;
    @BindView(R.id.discover_list_see_more_container)
    public FrameLayout mDiscoverListSeeMoreContainer;
    @BindView(R.id.discover_list_see_more)
    public AppCompatTextView mDiscoverListSeeMore;
    @BindView(R.id.discover_list_recycler_view)
    public RecyclerView mDiscoverListRecyclerView;
    //Journey Section View Holder Layout Bindings
    @BindView(R.id.journey_header_layout)
    public RelativeLayout mJourneyHeaderLayout;
    /**
     * The journey views sit in the same layout as the list views, so each holder carries both sets
     * whether or not its row shows a journey.
     */
    @BindView(R.id.journey_section_title)
    public AppCompatTextView mJourneySectionTitle;
    @BindView(R.id.smart_card_count_view)
    public AppCompatTextView mSmartCardCountView;
    @BindView(R.id.journey_section_progress)
    public ProgressBar mJourneySectionProgress;
    //Empty View Layout Bindings
    @BindView(R.id.empty_message_title)
    public AppCompatTextView mEmptyTitle;
    @BindView(R.id.content_empty_view)
    public RelativeLayout mContentEmptyViewRL;
    @BindView(R.id.empty_message)
    public AppCompatTextView mEmptyMessage;
    //Progress Bar Layout Bindings
    @BindView(R.id.progress_bar_layout)
    public RelativeLayout mProgressBarLayout;
    @BindView(R.id.progress_bar)
    public ProgressBar mProgressBar;
    //Colors
    @BindColor(R.color.default_background)
    public int mGroupDetailsV2Background;
    /**
     * Color fields hold resolved color ints, not resource ids, so they can be passed straight to
     * setters that take a color.
     */
    @BindColor(R.color.text_primary_v2)
    public int mPrimaryTextColor;
    //Dimenssions
    @BindDimen(R.dimen.dimen_8dp)
    public int mDimen8dp;
    /**
     * Dimension fields hold whole pixel sizes. For example, a 6dp resource on a screen with
     * density 2.0 is stored as 12.
     */
    @BindDimen(R.dimen.dimen_6dp)
    public int mDimen6Dp;
    @BindDimen(R.dimen.dimen_2dp)
    public int mDimen2Dp;
    @BindDimen(R.dimen.dimen_10dp)
    public int mDimen10Dp;
    @BindDimen(R.dimen.dimen_12dp)
    public int mDimen12Dp;
    @BindDimen(R.dimen.dimen_16dp)
    public int mDimen16Dp;
    //Integers
    @BindInt(R.integer.integer_16)
    public int mLabelSize16;
    //Strings
    @BindString(R.string.channels)
    public String mChannelHeaderText;
    /**
     * String fields are fixed text taken from resources when the holder is built. Code that
     * formats them must supply any arguments itself.
     */
    @BindString(R.string.pathways)
    public String mPathwaysHeaderText;
    @BindString(R.string.people_title)
    public String mPeopleHeaderText;
    @BindString(R.string.members_title)
    public String mMembersTitle;
    @BindString(R.string.streams)
    public String mStreamsHeaderText;
    @BindString(R.string.discover_trending_content)
    public String mTrendingContentHeaderText;
    @BindString(R.string.discover_carousels_cards)
    public String mDiscoverCarouselsCards;
    @BindString(R.string.suggested_stream_label_video)
    public String mVideoHeaderText;
    @BindString(R.string.discover_premium_content)
    public String mPremiumContentHeaderText;
    @BindString(R.string.courses_header)
    public String mCoursesHeaderText;
    @BindString(R.string.view_all_label)
    public String mViewAll;
    @BindString(R.string.smartcards)
    public String mSmartCardHeaderText;
    @BindString(R.string.journeys)
    public String mJourneysHeaderText;
    @BindString(R.string.search_discover_user_header)
    public String mSearchUserHeader;
    @BindString(R.string.assigned_card_string)
    public String mAssignedCardString;
    @BindString(R.string.shared_card_string)
    public String mSharedCardString;
    @BindString(R.string.search_discover_channels)
    public String mSearchChannelHeader;
    @BindString(R.string.screen_label_featured)
    public String mFeaturedLabelString;
    @BindString(R.string.no_channel_title_group)
    public String mNoChannelsGroupTitle;
    @BindString(R.string.no_channel_message_group)
    public String mNoChannelGroupMessage;
    @BindString(R.string.no_card_shared_title_group)
    public String mNoCardSharedGroupTitle;
    @BindString(R.string.no_card_shared_message_group)
    public String mNoCardSharedGroupMessage;
    @BindString(R.string.no_assigned_card_title_group)
    public String mNoAssignedCardGroupTitle;
    @BindString(R.string.no_assigned_card_message_group)
    public String mNoAssigneCardGroupMessage;
    /**
     * mNoMembersTitleGroup takes its text from the assign_group_member_empty_message resource, so
     * that resource is the one to edit for this title.
     */
    @BindString(R.string.assign_group_member_empty_message)
    public String mNoMembersTitleGroup;
    @BindString(R.string.no_members_message_group)
    public String mNoMembersMessageGroup;
    @BindString(R.string.virtual_lab)
    public String mVirtualLabText;
    @BindString(R.string.unfollowed_channel_text)
    public String mUnFollowedChannelsLabel;

    /**
     * Binding happens once per holder, when its row view is created. Reusing the holder for
     * another item does not repeat the lookups or resource reads.
     */
    public DiscoverListViewHolder(View view) {
        super(view);
        // This throws if the view lacks any required id or has one with the wrong class, so a
        // holder cannot exist half-bound.
        ButterKnife.bind(this,view);
    }
}
