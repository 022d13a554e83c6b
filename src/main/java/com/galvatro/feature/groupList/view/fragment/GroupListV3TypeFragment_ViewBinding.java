/*
 * Binds a GroupListV3TypeFragment's list, refresh layout, coordinator layout and empty-state
 * views, plus its colors, one drawable and its strings, from an inflated root view. It follows the
 * same order as the GroupListV3Fragment binding: base fields first, then required views by id,
 * then resources from the source view's context. Unlike that binding, it looks up no tab layout or
 * view pager and no search or filter drawables. unbind() nulls the view fields before the base
 * class clears its own, and it throws if the bindings were already cleared.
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

public final class GroupListV3TypeFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  /**
   * Non-null only between construction and unbind(). The null check in unbind relies on this.
   */
  private GroupListV3TypeFragment target;

  @UiThread
  public GroupListV3TypeFragment_ViewBinding(GroupListV3TypeFragment target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws IllegalStateException, naming the quoted field, if the id is absent from
    // source or the view has a different class. The ids here differ from the other fragment's, but
    // the empty-view ids are the same.
    target.mGroupListRv = Utils.findRequiredViewAsType(source, R.id.rv_groupListV3TypeFragment_groupList, "field 'mGroupListRv'", RecyclerView.class);
    target.mSwipeNotificationList = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout_groupListV3TypeFragment, "field 'mSwipeNotificationList'", SwipeRefreshLayout.class);
    target.mCoordinateLayoutGroupTabV2 = Utils.findRequiredViewAsType(source, R.id.coordinateLayout_groupListV3TypeFragment, "field 'mCoordinateLayoutGroupTabV2'", CoordinatorLayout.class);
    target.mNoGroupFoundMessage = Utils.findRequiredViewAsType(source, R.id.empty_view_message, "field 'mNoGroupFoundMessage'", AppCompatTextView.class);
    target.mNoContentImageView = Utils.findRequiredViewAsType(source, R.id.empty_icon, "field 'mNoContentImageView'", AppCompatImageView.class);
    target.mNoGroupViewContainer = Utils.findRequiredViewAsType(source, R.id.empty_view_container, "field 'mNoGroupViewContainer'", RelativeLayout.class);

    // Resources are resolved through the source view's context, so themed or localized values
    // match that view at bind time.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mBlackColor = ContextCompat.getColor(context, R.color.black);
    target.mWhiteColor = ContextCompat.getColor(context, R.color.white);
    target.mTransparentColor = ContextCompat.getColor(context, R.color.black_shade_alpha_00);
    target.mDrawableGroup= ContextCompat.getDrawable(context, R.drawable.ic_group_v2);

    // Strings are read once at bind time and are not refreshed if the configuration changes later.
    target.mEmptyMessage = res.getString(R.string.no_group_found_message);
    target.mOtherPublicGroupsString = res.getString(R.string.other_public_groups_text);
    target.mStringMyGroup =  res.getString(R.string.group_list_filter_my_group);
    target.mInvitedString = res.getString(R.string.invited_group_label);
    target.mStringOk = res.getString(R.string.ok);
    target.mLeaveGroupStr = res.getString(R.string.leave_group);
    target.mEditGroupLabel = res.getString(R.string.edit_group_label);
    target.mLeaveGroupMessageStr = res.getString(R.string.leave_message);
    target.mSomethingWentWrongMessage = res.getString(R.string.something_went_wrong);

    target.mYesStr = res.getString(R.string.yes);
    target.mSearchHintLabel = res.getString(R.string.search_group_hint);
    target.mCancel =  res.getString(R.string.cancel);
    target.mLeave = res.getString(R.string.leave);
    target.mDeleteGroupStr =  res.getString(R.string.bottom_sheet_delete);
    target.mConfirmStr =  res.getString(R.string.assign_confirm_text);
    target.mDeleteGroupMessage =  res.getString(R.string.delete_group_message);
    target.mUnAuthorizedErrorMessage =  res.getString(R.string.group_un_authorized_access_error_message);
  }

  @Override
  public void unbind() {
    GroupListV3TypeFragment target = this.target;
    // Nulling this.target before clearing the fields turns a second unbind() into an immediate
    // exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the six view fields are released. The color, drawable and string fields keep their
    // values after unbind.
    target.mGroupListRv = null;
    target.mSwipeNotificationList = null;
    target.mCoordinateLayoutGroupTabV2 = null;
    target.mNoGroupFoundMessage = null;
    target.mNoContentImageView = null;
    target.mNoGroupViewContainer = null;

    // Called last so the inherited bindings are cleared after this class's fields.
    super.unbind();
  }
}
