/*
 * Connects a fragment's UI fields to a view hierarchy using Butter Knife. The constructor first
 * looks up each required view under the given root and stores it on the fragment. It then reads
 * colors, dimensions, a drawable and strings from that root's context and stores them on the
 * fragment too. The constructor must run before the fragment touches any of these fields, and
 * unbind must run at most once afterwards. unbind clears only the view fields and leaves the
 * resource values in place.
 */
package com.galvatro.feature.groupDetailsCardV2.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.MaxHeightControlRecyclerView;
import com.galvatro.view.ReadMoreTextView;
import com.galvatro.view.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

/**
 * Implements Unbinder so the fragment can keep this object and later drop its view references
 * through one unbind call.
 */
public final class GroupDetailedV2Fragment_ViewBinding implements Unbinder {
  /**
   * The only state kept here; it is non-null from construction until the first unbind, and unbind
   * uses it to detect a second call.
   */
  private GroupDetailedV2Fragment target;

  /**
   * Must run on the main thread, with source being the root whose subtree holds every id below; a
   * missing or wrong-typed view aborts the whole binding with an exception.
   */
  @UiThread
  public GroupDetailedV2Fragment_ViewBinding(GroupDetailedV2Fragment target, View source) {
    // Stored before any lookup so that unbind has its target even if the fragment keeps this
    // binder after a later lookup fails.
    this.target = target;

    // Looks up the id under source and casts it to the given class; if the id is absent or the
    // type differs, it throws, and the quoted string names the field in the message.
    target.mPostComment = Utils.findRequiredViewAsType(source, R.id.post_comment, "field 'mPostComment'", AppCompatAutoCompleteTextView.class);
    target.mPostButtonView = Utils.findRequiredViewAsType(source, R.id.post_button, "field 'mPostButtonView'", AppCompatTextView.class);
    // The declared class here is a project view type, so the layout must use that exact class (or
    // a subclass) for this id, not a plain RecyclerView.
    target.mUserSuggestionRV = Utils.findRequiredViewAsType(source, R.id.user_suggestion_rv, "field 'mUserSuggestionRV'", MaxHeightControlRecyclerView.class);
    target.mTeamFeedCommentLayout = Utils.findRequiredViewAsType(source, R.id.team_feed_comment_layout, "field 'mTeamFeedCommentLayout'", RelativeLayout.class);
    // Lookup searches the whole subtree of source, so ids from included or nested layouts are
    // found as long as they are attached under this root when binding runs.
    target.mGroupDetailedContentFrameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout_groupDetailsV2_groupContentTabFrameLayout, "field 'mGroupDetailedContentFrameLayout'", FrameLayout.class);
    target.mShimmerFragmentLayout = Utils.findRequiredViewAsType(source, R.id.shimmerFragmentLayout_groupDetailsV2, "field 'mShimmerFragmentLayout'", ShimmerFrameLayout.class);
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout_groupDetailsV2, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    target.mGroupContentRV = Utils.findRequiredViewAsType(source, R.id.recycleView_groupDetailsV2Header_groupContentRV, "field 'mGroupContentRV'", RecyclerView.class);
    target.mGroupLeaderRV = Utils.findRequiredViewAsType(source, R.id.recyclerView_groupDetailsV2Header_groupLeaderRV, "field 'mGroupLeaderRV'", RecyclerView.class);
    target.mGroupAdmin = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_groupDetailsV2Header_groupAdminText, "field 'mGroupAdmin'", AppCompatTextView.class);
    target.mGroupAdminRV = Utils.findRequiredViewAsType(source, R.id.recyclerView_groupDetailsV2Header_groupAdminRV, "field 'mGroupAdminRV'", RecyclerView.class);
    target.mGroupLeader = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_groupDetailsV2Header_groupLeaderText, "field 'mGroupLeader'", AppCompatTextView.class);
    target.mGroupDesc = Utils.findRequiredViewAsType(source, R.id.readMoreTextView_groupDetailsV2Header_descriptionTextView, "field 'mGroupDesc'", ReadMoreTextView.class);
    target.mGroupName = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_groupDetailsV2Header_groupName, "field 'mGroupName'", AppCompatTextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolBar_groupDetailsV2, "field 'mToolbar'", Toolbar.class);
    target.mSwipeRefreshView = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout_groupDetailsV2, "field 'mSwipeRefreshView'", SwipeRefreshLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager_groupDetailsV2, "field 'mViewPager'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout_groupDetailsV2, "field 'mTabLayout'", TabLayout.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout_groupDetailsV2, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mCollapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsingToolbarLayout_groupDetailsV2, "field 'mCollapsingToolbarLayout'", CollapsingToolbarLayout.class);
    // Untyped lookup: the view is stored as a plain View, so any widget class under this id is
    // accepted and only its absence fails.
    target.mHorizontalLineView1 = Utils.findRequiredView(source, R.id.view_groupDetailsV2Header_horizontalLineViewBottom, "field 'mHorizontalLineView1'");
    target.mHorizontalLineView = Utils.findRequiredView(source, R.id.view_groupDetailsV2_horizontalLineView, "field 'mHorizontalLineView'");
    // Both thumbnail ids must resolve under source, even though they use a different id prefix
    // from the rest of the screen.
    target.mGroupImage = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_miniCardCommonThumbnail_contentImage, "field 'mGroupImage'", AppCompatImageView.class);
    target.mGroupImageBlur = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_miniCardCommonThumbnail_blurImage, "field 'mGroupImageBlur'", AppCompatImageView.class);
    target.mToolBarTitle = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_groupDetailsV2_toolBarTitle, "field 'mToolBarTitle'", AppCompatTextView.class);
    target.mMoreOption = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_groupDetailsV2_threeDotMore, "field 'mMoreOption'", AppCompatImageView.class);
    target.mAcceptButton = Utils.findRequiredViewAsType(source, R.id.appCompatButton_groupDetailsV2Header_acceptButton, "field 'mAcceptButton'", AppCompatButton.class);
    target.mDeclineButton = Utils.findRequiredViewAsType(source, R.id.appCompatButton_groupDetailsV2Header_declineButton, "field 'mDeclineButton'", AppCompatButton.class);
    target.mMandatoryGroupLockImageView = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_groupDetailsV2Header_privateLockIcon, "field 'mMandatoryGroupLockImageView'", AppCompatImageView.class);
    target.mLeaderBoardImageView = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_groupDetailsV2_leaderBoardIcon, "field 'mLeaderBoardImageView'", AppCompatImageView.class);
    // Like the two line views, this one is bound without a type check, so any View under this id
    // satisfies it.
    target.mShimmerEffectButtonView = Utils.findRequiredView(source, R.id.view_groupDetailsV2_shimmerEffectView, "field 'mShimmerEffectButtonView'");

    // Resources come from the root view's context, so they follow that view's theme and
    // configuration, such as density, locale and night mode.
    Context context = source.getContext();
    Resources res = context.getResources();
    // Resolves the color to a packed int, going through the context theme where the platform
    // supports themed colors.
    target.mShimmerBackgroundColor = ContextCompat.getColor(context, R.color.shimmer_default_background_color);
    // getDimension returns pixels as a float, not dp; at a density of 2.0, 8dp becomes 16.0f, and
    // at 3.0 it becomes 24.0f.
    target.mDimen8Dp = res.getDimension(R.dimen.dimen_8dp);
    target.m16DpDimen = res.getDimension(R.dimen.dimen_16dp);
    // The drawable is fetched once and shared through this field; nothing here copies or mutates
    // it.
    target.mDrawableCustomPlaceHolder = ContextCompat.getDrawable(context, R.drawable.button_white_bg);
    // Strings are read once at bind time, so a configuration change only shows new text after the
    // fragment binds again with a fresh view.
    target.mLeadersLabel = res.getString(R.string.group_leaders_string);
    target.mAdminsLabel = res.getString(R.string.group_admins_string);
    target.mJoinStr = res.getString(R.string.join_string);
    target.mAcceptStr = res.getString(R.string.accept);
    target.mLeaveGroupStr = res.getString(R.string.leave_group);
    target.mEditGroupLabel = res.getString(R.string.edit_group_label);
    target.mLeaveGroupMessageStr = res.getString(R.string.leave_message);
    target.mYesStr = res.getString(R.string.yes);
    target.mLeaveStr = res.getString(R.string.leave);
    target.mCancel = res.getString(R.string.cancel);
    target.mContentTab = res.getString(R.string.group_details_tab_title_content);
    target.mTeamFeedTab = res.getString(R.string.group_details_tab_title_team_feed);
    target.mStringJoinedTitle = res.getString(R.string.join_group_title);
    target.mStringJoinedMessage = res.getString(R.string.join_group_message);
    target.mDeclinedTitle = res.getString(R.string.decline_group_title);
    target.mDeclineGroupMessage = res.getString(R.string.decline_group_message);
    target.mLeaveGroupMessage = res.getString(R.string.leave_group_message);
    target.mStringJoinedFailMessage = res.getString(R.string.join_group_fail_message);
    target.mStringAcceptDeclineFailMessage = res.getString(R.string.accept_decline_group_fail_message);
    target.mPrivateGroup = res.getString(R.string.private_group);
    target.mDeleteFailureMessage = res.getString(R.string.some_thing_wrong_message);
    target.mDeleteGroupStr = res.getString(R.string.bottom_sheet_delete);
    target.mConfirmStr = res.getString(R.string.assign_confirm_text);
    target.mDeleteGroupMessage = res.getString(R.string.delete_group_message);
    target.mGroupUpdatedMessage = res.getString(R.string.group_updated_successfully_msg);
    target.mPostButtonString = res.getString(R.string.create_forum_post_post);
    target.mPostEmptyMessage = res.getString(R.string.card_comment_post_empty_message);
    target.mWriteACommentString = res.getString(R.string.write_a_comment);
    target.mStringOk = res.getString(R.string.ok);
    target.mStringErrorTitle = res.getString(R.string.login_message_error1);
    target.mStringLeaderLabel = res.getString(R.string.leaders_label);
    target.mStringAdminLabel = res.getString(R.string.admins_label);
  }

  /**
   * Drops the fragment's references to the views bound above so the fragment can outlive its view
   * hierarchy without holding it.
   */
  @Override
  public void unbind() {
    GroupDetailedV2Fragment target = this.target;
    // A second call, or a call after the target was already cleared, throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the guard above catches any later call even if this
    // one stops partway.
    this.target = null;

    // Only view fields are nulled; the color, dimension, drawable and string fields set in the
    // constructor keep their values after unbind.
    target.mPostComment = null;
    target.mPostButtonView = null;
    target.mUserSuggestionRV = null;
    target.mTeamFeedCommentLayout = null;
    target.mGroupDetailedContentFrameLayout = null;
    target.mShimmerFragmentLayout = null;
    target.mCoordinatorLayout = null;
    target.mGroupContentRV = null;
    target.mGroupLeaderRV = null;
    target.mGroupAdmin = null;
    target.mGroupAdminRV = null;
    target.mGroupLeader = null;
    target.mGroupDesc = null;
    target.mGroupName = null;
    target.mToolbar = null;
    target.mSwipeRefreshView = null;
    target.mViewPager = null;
    target.mTabLayout = null;
    target.mAppBarLayout = null;
    target.mCollapsingToolbarLayout = null;
    target.mHorizontalLineView1 = null;
    target.mHorizontalLineView = null;
    target.mGroupImage = null;
    target.mGroupImageBlur = null;
    target.mToolBarTitle = null;
    target.mMoreOption = null;
    target.mAcceptButton = null;
    target.mDeclineButton = null;
    target.mMandatoryGroupLockImageView = null;
    target.mLeaderBoardImageView = null;
    // This is the last view field cleared; every findRequiredView or findRequiredViewAsType
    // assignment in the constructor has a matching null here, so adding a view binding needs a
    // matching line in this method.
    target.mShimmerEffectButtonView = null;
  }
}
