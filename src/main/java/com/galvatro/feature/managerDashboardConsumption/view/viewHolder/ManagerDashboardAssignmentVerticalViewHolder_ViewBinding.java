/*
 * Binds a ManagerDashboardAssignmentVerticalViewHolder to its item view: six text views, a title,
 * four count texts and a send reminder text, are looked up by id and cast into the holder. Nothing
 * else is read or attached, so unbind simply nulls those six fields after checking that it has not
 * already run.
 */
package com.galvatro.feature.managerDashboardConsumption.view.viewHolder;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public final class ManagerDashboardAssignmentVerticalViewHolder_ViewBinding implements Unbinder {
  private ManagerDashboardAssignmentVerticalViewHolder target;

  @UiThread
  public ManagerDashboardAssignmentVerticalViewHolder_ViewBinding(
      ManagerDashboardAssignmentVerticalViewHolder target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field if the id is missing or the view
    // is not an AppCompatTextView, so a layout change surfaces when the holder is created.
    target.mAppCompatTextViewAssignmentTitle = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_assignment_title, "field 'mAppCompatTextViewAssignmentTitle'", AppCompatTextView.class);
    target.mTotalAssignedCountText = Utils.findRequiredViewAsType(source, R.id.total_assigned_count_text, "field 'mTotalAssignedCountText'", AppCompatTextView.class);
    target.mInProgressAssignedCountText = Utils.findRequiredViewAsType(source, R.id.in_progress_assigned_count_text, "field 'mInProgressAssignedCountText'", AppCompatTextView.class);
    target.mNotStartedAssignedCountText = Utils.findRequiredViewAsType(source, R.id.not_started_assigned_count_text, "field 'mNotStartedAssignedCountText'", AppCompatTextView.class);
    target.mCompletedAssignedCountText = Utils.findRequiredViewAsType(source, R.id.completed_assigned_count_text, "field 'mCompletedAssignedCountText'", AppCompatTextView.class);
    // No listener is attached to the send reminder text in this binding.
    target.mAppCompatTextViewSendReminder = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_send_reminder, "field 'mAppCompatTextViewSendReminder'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    ManagerDashboardAssignmentVerticalViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so a repeated unbind throws above instead of running again.
    this.target = null;

    target.mAppCompatTextViewAssignmentTitle = null;
    target.mTotalAssignedCountText = null;
    target.mInProgressAssignedCountText = null;
    target.mNotStartedAssignedCountText = null;
    target.mCompletedAssignedCountText = null;
    target.mAppCompatTextViewSendReminder = null;
  }
}
