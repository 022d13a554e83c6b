/*
 * Binds a group filter row: the constructor finds six views by id in the row's root and stores
 * them in the holder's fields, then resolves the member-count label from the row's resources.
 * unbind releases the holder reference and nulls the six view fields, and throws if called again
 * on the same binding.
 */
package com.galvatro.feature.leaderboard.view.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public class LeaderBoardFilterAdapter$LeaderBoardFilterViewHolder_ViewBinding implements Unbinder {
  private LeaderBoardFilterAdapter.LeaderBoardFilterViewHolder target;

  @UiThread
  public LeaderBoardFilterAdapter$LeaderBoardFilterViewHolder_ViewBinding(LeaderBoardFilterAdapter.LeaderBoardFilterViewHolder target, View source) {
    this.target = target;

    // These are required lookups: a missing id or a view of another type makes construction fail
    // with an error naming the field, so the group row layout must provide all six ids.
    target.mGroupsName = Utils.findRequiredViewAsType(source, R.id.groups_name, "field 'mGroupsName'", AppCompatTextView.class);
    target.mAssigneeImage = Utils.findRequiredViewAsType(source, R.id.assignee_image, "field 'mAssigneeImage'", AppCompatImageView.class);
    target.mMemberCount = Utils.findRequiredViewAsType(source, R.id.member_count, "field 'mMemberCount'", AppCompatTextView.class);
    target.mSelectedCheckBox = Utils.findRequiredViewAsType(source, R.id.selected_check_box, "field 'mSelectedCheckBox'", AppCompatRadioButton.class);
    target.mUnSelectedCheckBox = Utils.findRequiredViewAsType(source, R.id.selected_uncheck_box, "field 'mUnSelectedCheckBox'", AppCompatRadioButton.class);
    target.mGroupsNameContainer = Utils.findRequiredViewAsType(source, R.id.leader_board_filter_items_container, "field 'mGroupsNameContainer'", RelativeLayout.class);
    // The label is read from the resources of the row's own context, so it follows that context's
    // locale and configuration.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mTotalMemberString = res.getString(R.string.assign_total_member);
  }

  @Override
  @CallSuper
  public void unbind() {
    LeaderBoardFilterAdapter.LeaderBoardFilterViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the view fields are cleared; mTotalMemberString keeps its value after unbind.
    target.mGroupsName = null;
    target.mAssigneeImage = null;
    target.mMemberCount = null;
    target.mSelectedCheckBox = null;
    target.mUnSelectedCheckBox = null;
    target.mGroupsNameContainer = null;
  }
}
