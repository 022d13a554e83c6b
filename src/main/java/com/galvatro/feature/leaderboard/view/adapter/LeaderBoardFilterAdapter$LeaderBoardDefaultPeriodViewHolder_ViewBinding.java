/*
 * Wires the four views of a period filter row into the fields of its view holder and later
 * detaches them. The constructor looks each view up by id in the row's root view and assigns it to
 * the holder; unbind drops the holder and nulls those fields, and can succeed only once per
 * binding.
 */
package com.galvatro.feature.leaderboard.view.adapter;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public class LeaderBoardFilterAdapter$LeaderBoardDefaultPeriodViewHolder_ViewBinding implements Unbinder {
  private LeaderBoardFilterAdapter.LeaderBoardDefaultPeriodViewHolder target;

  @UiThread
  public LeaderBoardFilterAdapter$LeaderBoardDefaultPeriodViewHolder_ViewBinding(LeaderBoardFilterAdapter.LeaderBoardDefaultPeriodViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is missing from the layout or the
    // view is not of the stated type, so the row layout must contain all four ids.
    target.mPeriodName = Utils.findRequiredViewAsType(source, R.id.period_name, "field 'mPeriodName'", AppCompatTextView.class);
    target.mSelectedCheckBox = Utils.findRequiredViewAsType(source, R.id.selected_check_box, "field 'mSelectedCheckBox'", AppCompatRadioButton.class);
    target.mUnSelectedCheckBox = Utils.findRequiredViewAsType(source, R.id.selected_uncheck_box, "field 'mUnSelectedCheckBox'", AppCompatRadioButton.class);
    target.mGroupsNameContainer = Utils.findRequiredViewAsType(source, R.id.leader_board_filter_items_container, "field 'mGroupsNameContainer'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LeaderBoardFilterAdapter.LeaderBoardDefaultPeriodViewHolder target = this.target;
    // A second unbind throws rather than passing quietly, because the first call already cleared
    // the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPeriodName = null;
    target.mSelectedCheckBox = null;
    target.mUnSelectedCheckBox = null;
    target.mGroupsNameContainer = null;
  }
}
