/*
 * Fills every annotated field of a DiscoverListViewHolder from its item view. Fifteen views are
 * located by id and checked against their expected classes. Then two colors, six pixel dimensions,
 * one integer and twenty-eight strings are read from the view's resources. unbind clears only the
 * fifteen view fields and drops the holder reference, leaving the resource values in place. The
 * class is not final and unbind is marked CallSuper, so a subclass that overrides unbind must call
 * this version.
 */
package com.galvatro.feature.discover.view.viewholder;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public class DiscoverListViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; null marks the bindings as cleared.
   */
  private DiscoverListViewHolder target;

  @UiThread
  public DiscoverListViewHolder_ViewBinding(DiscoverListViewHolder target, View source) {
    this.target = target;

    // A missing id or a wrong view class throws here, with the field name in the message. A layout
    // missing any one of these fifteen views therefore cannot be bound to this holder.
    target.mDiscoverListContainer = Utils.findRequiredViewAsType(source, R.id.discover_list_container, "field 'mDiscoverListContainer'", RelativeLayout.class);
    target.mHeaderLayout = Utils.findRequiredViewAsType(source, R.id.header_layout, "field 'mHeaderLayout'", RelativeLayout.class);
    target.mDiscoverListHeader = Utils.findRequiredViewAsType(source, R.id.discover_list_header, "field 'mDiscoverListHeader'", AppCompatTextView.class);
    target.mDiscoverListSeeMoreContainer = Utils.findRequiredViewAsType(source, R.id.discover_list_see_more_container, "field 'mDiscoverListSeeMoreContainer'", FrameLayout.class);
    target.mDiscoverListSeeMore = Utils.findRequiredViewAsType(source, R.id.discover_list_see_more, "field 'mDiscoverListSeeMore'", AppCompatTextView.class);
    target.mDiscoverListRecyclerView = Utils.findRequiredViewAsType(source, R.id.discover_list_recycler_view, "field 'mDiscoverListRecyclerView'", RecyclerView.class);
    // The journey views are looked up in the same source as the list views and are just as
    // required.
    target.mJourneyHeaderLayout = Utils.findRequiredViewAsType(source, R.id.journey_header_layout, "field 'mJourneyHeaderLayout'", RelativeLayout.class);
    target.mJourneySectionTitle = Utils.findRequiredViewAsType(source, R.id.journey_section_title, "field 'mJourneySectionTitle'", AppCompatTextView.class);
    target.mSmartCardCountView = Utils.findRequiredViewAsType(source, R.id.smart_card_count_view, "field 'mSmartCardCountView'", AppCompatTextView.class);
    target.mJourneySectionProgress = Utils.findRequiredViewAsType(source, R.id.journey_section_progress, "field 'mJourneySectionProgress'", ProgressBar.class);
    target.mEmptyTitle = Utils.findRequiredViewAsType(source, R.id.empty_message_title, "field 'mEmptyTitle'", AppCompatTextView.class);
    target.mContentEmptyViewRL = Utils.findRequiredViewAsType(source, R.id.content_empty_view, "field 'mContentEmptyViewRL'", RelativeLayout.class);
    target.mEmptyMessage = Utils.findRequiredViewAsType(source, R.id.empty_message, "field 'mEmptyMessage'", AppCompatTextView.class);
    target.mProgressBarLayout = Utils.findRequiredViewAsType(source, R.id.progress_bar_layout, "field 'mProgressBarLayout'", RelativeLayout.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);

    // The context and its resources are fetched once and reused for all the reads that follow.
    Context context = source.getContext();
    Resources res = context.getResources();
    // ContextCompat.getColor resolves the color against the context's theme where the platform
    // supports it, and returns a packed color int.
    target.mGroupDetailsV2Background = ContextCompat.getColor(context, R.color.default_background);
    target.mPrimaryTextColor = ContextCompat.getColor(context, R.color.text_primary_v2);
    // getDimensionPixelSize converts to whole pixels using the display density. For example, a
    // 10dp resource at density 1.5 gives 15.
    target.mDimen8dp = res.getDimensionPixelSize(R.dimen.dimen_8dp);
    target.mDimen6Dp = res.getDimensionPixelSize(R.dimen.dimen_6dp);
    target.mDimen2Dp = res.getDimensionPixelSize(R.dimen.dimen_2dp);
    target.mDimen10Dp = res.getDimensionPixelSize(R.dimen.dimen_10dp);
    target.mDimen12Dp = res.getDimensionPixelSize(R.dimen.dimen_12dp);
    target.mDimen16Dp = res.getDimensionPixelSize(R.dimen.dimen_16dp);
    // mLabelSize16 receives the integer resource exactly as stored, with no unit conversion.
    target.mLabelSize16 = res.getInteger(R.integer.integer_16);
    // Strings are read in the context's current resource configuration. A later locale change is
    // not reflected until a new holder is bound.
    target.mChannelHeaderText = res.getString(R.string.channels);
    target.mPathwaysHeaderText = res.getString(R.string.pathways);
    target.mPeopleHeaderText = res.getString(R.string.people_title);
    target.mMembersTitle = res.getString(R.string.members_title);
    target.mStreamsHeaderText = res.getString(R.string.streams);
    target.mTrendingContentHeaderText = res.getString(R.string.discover_trending_content);
    target.mDiscoverCarouselsCards = res.getString(R.string.discover_carousels_cards);
    target.mVideoHeaderText = res.getString(R.string.suggested_stream_label_video);
    target.mPremiumContentHeaderText = res.getString(R.string.discover_premium_content);
    target.mCoursesHeaderText = res.getString(R.string.courses_header);
    target.mViewAll = res.getString(R.string.view_all_label);
    target.mSmartCardHeaderText = res.getString(R.string.smartcards);
    target.mJourneysHeaderText = res.getString(R.string.journeys);
    target.mSearchUserHeader = res.getString(R.string.search_discover_user_header);
    target.mAssignedCardString = res.getString(R.string.assigned_card_string);
    target.mSharedCardString = res.getString(R.string.shared_card_string);
    target.mSearchChannelHeader = res.getString(R.string.search_discover_channels);
    target.mFeaturedLabelString = res.getString(R.string.screen_label_featured);
    target.mNoChannelsGroupTitle = res.getString(R.string.no_channel_title_group);
    target.mNoChannelGroupMessage = res.getString(R.string.no_channel_message_group);
    target.mNoCardSharedGroupTitle = res.getString(R.string.no_card_shared_title_group);
    target.mNoCardSharedGroupMessage = res.getString(R.string.no_card_shared_message_group);
    target.mNoAssignedCardGroupTitle = res.getString(R.string.no_assigned_card_title_group);
    target.mNoAssigneCardGroupMessage = res.getString(R.string.no_assigned_card_message_group);
    target.mNoMembersTitleGroup = res.getString(R.string.assign_group_member_empty_message);
    target.mNoMembersMessageGroup = res.getString(R.string.no_members_message_group);
    target.mVirtualLabText = res.getString(R.string.virtual_lab);
    target.mUnFollowedChannelsLabel = res.getString(R.string.unfollowed_channel_text);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscoverListViewHolder target = this.target;
    // A second call throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are nulled, so any later call already sees the bindings
    // as gone.
    this.target = null;

    // Only fields that hold views are cleared. The colors, dimensions, integer and strings keep
    // their values because they hold no reference to the view tree.
    target.mDiscoverListContainer = null;
    target.mHeaderLayout = null;
    target.mDiscoverListHeader = null;
    target.mDiscoverListSeeMoreContainer = null;
    target.mDiscoverListSeeMore = null;
    target.mDiscoverListRecyclerView = null;
    target.mJourneyHeaderLayout = null;
    target.mJourneySectionTitle = null;
    target.mSmartCardCountView = null;
    target.mJourneySectionProgress = null;
    target.mEmptyTitle = null;
    target.mContentEmptyViewRL = null;
    target.mEmptyMessage = null;
    target.mProgressBarLayout = null;
    target.mProgressBar = null;
  }
}
