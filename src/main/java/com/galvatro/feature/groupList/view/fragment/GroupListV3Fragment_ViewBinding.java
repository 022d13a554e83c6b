/*
 * Binds a GroupListV3Fragment's views, colors, drawables and strings from its inflated root view.
 * The constructor first lets the base binding fill the inherited fields, then looks up each view
 * by id within the source view. Resource values are read once, from the source view's context, so
 * they follow that context's configuration at bind time. unbind() nulls only the view fields, then
 * clears the base fields. A second unbind() call throws.
 */
package com.galvatro.feature.groupList.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;
import com.galvatro.view.NonSwipeableViewPager;
import com.google.android.material.tabs.TabLayout;

public final class GroupListV3Fragment_ViewBinding extends LoadDataFragment_ViewBinding {
  /**
   * Holds the bound fragment until unbind(). A null value marks the bindings as already cleared.
   */
  private GroupListV3Fragment target;

  @UiThread
  public GroupListV3Fragment_ViewBinding(GroupListV3Fragment target, View source) {
    // Must run first so the fields declared in the base fragment are bound before this subclass's
    // fields.
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws IllegalStateException, naming the quoted field, if the id is
    // missing from source or the view is not of the given class. So the layout must contain every
    // id listed here, including the tab layout and view pager.
    target.mGroupListRv = Utils.findRequiredViewAsType(source, R.id.rv_groupListV3_groupList, "field 'mGroupListRv'", RecyclerView.class);
    target.mSwipeNotificationList = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout_groupListV3Fragment, "field 'mSwipeNotificationList'", SwipeRefreshLayout.class);
    target.mCoordinateLayoutGroupTabV2 = Utils.findRequiredViewAsType(source, R.id.coordinateLayout_groupListV3Fragment, "field 'mCoordinateLayoutGroupTabV2'", CoordinatorLayout.class);
    target.mGroupTypeTabLayout = Utils.findRequiredViewAsType(source, R.id.tl_groupListV3_groupTabOption, "field 'mGroupTypeTabLayout'", TabLayout.class);
    target.mGroupTypeViewPager = Utils.findRequiredViewAsType(source, R.id.vp_homeTabV2_groupTabViewPager, "field 'mGroupTypeViewPager'", NonSwipeableViewPager.class);
    // The empty-view ids are looked up only inside source, so they resolve to this fragment's own
    // empty-state views.
    target.mNoGroupFoundMessage = Utils.findRequiredViewAsType(source, R.id.empty_view_message, "field 'mNoGroupFoundMessage'", AppCompatTextView.class);
    target.mNoContentImageView = Utils.findRequiredViewAsType(source, R.id.empty_icon, "field 'mNoContentImageView'", AppCompatImageView.class);
    target.mNoGroupViewContainer = Utils.findRequiredViewAsType(source, R.id.empty_view_container, "field 'mNoGroupViewContainer'", RelativeLayout.class);

    // Colors and drawables are resolved through ContextCompat, which handles the platform
    // differences between API levels.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mBlackColor = ContextCompat.getColor(context, R.color.black);
    target.mWhiteColor = ContextCompat.getColor(context, R.color.white);
    target.mSearchViewHintColor = ContextCompat.getColor(context, R.color.text_primary_v2);
    target.mTransparentColor = ContextCompat.getColor(context, R.color.black_shade_alpha_00);
    target.mFilterDrawable = ContextCompat.getDrawable(context, R.drawable.ic_filter_groups);
    target.mSearchDrawable = ContextCompat.getDrawable(context, R.drawable.ic_search);
    target.mDrawableGroup = ContextCompat.getDrawable(context, R.drawable.ic_group_v2);
    target.mSearchViewBackgroundDrawable = ContextCompat.getDrawable(context, R.drawable.toolbar_search_view);

    // Strings are resolved once here. A later locale change does not update them unless the
    // fragment is bound again.
    target.mEmptyMessage = res.getString(R.string.no_group_found_message);
    target.mOtherPublicGroupsString = res.getString(R.string.other_public_groups_text);
    target.mStringMyGroup = res.getString(R.string.group_list_filter_my_group);
    target.mInvitedString = res.getString(R.string.invited_group_label);
    target.mStringOk = res.getString(R.string.ok);
    target.mLeaveGroupStr = res.getString(R.string.leave_group);
    target.mEditGroupLabel = res.getString(R.string.edit_group_label);
    target.mLeaveGroupMessageStr = res.getString(R.string.leave_message);
    target.mSomethingWentWrongMessage = res.getString(R.string.something_went_wrong);

    target.mYesStr = res.getString(R.string.yes);
    target.mLeave = res.getString(R.string.leave);
    target.mDeleteGroupStr = res.getString(R.string.bottom_sheet_delete);
    target.mConfirmStr = res.getString(R.string.assign_confirm_text);
    target.mDeleteGroupMessage = res.getString(R.string.delete_group_message);
    target.mUnAuthorizedErrorMessage = res.getString(R.string.group_un_authorized_access_error_message);
    target.mSearchHintLabel = res.getString(R.string.search_group_hint);
    target.mCancel = res.getString(R.string.cancel);

  }

  @Override
  public void unbind() {
    GroupListV3Fragment target = this.target;
    // Clearing this.target before the fields makes a repeated call fail at this check instead of
    // nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view references are released. Colors, drawables and strings stay on the fragment after
    // unbind.
    target.mGroupListRv = null;
    target.mSwipeNotificationList = null;
    target.mCoordinateLayoutGroupTabV2 = null;
    target.mGroupTypeTabLayout = null;
    target.mGroupTypeViewPager = null;
    target.mNoGroupFoundMessage = null;
    target.mNoContentImageView = null;
    target.mNoGroupViewContainer = null;

    // Runs last so the base binding clears its own fields after this subclass is done with the
    // target.
    super.unbind();
  }
}
