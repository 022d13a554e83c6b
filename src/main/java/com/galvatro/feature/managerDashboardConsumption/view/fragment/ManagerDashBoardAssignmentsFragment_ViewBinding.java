/*
 * Binds a ManagerDashBoardAssignmentsFragment's layout views and resource values to its fields, on
 * top of the bindings set up by LoadDataFragment_ViewBinding. The constructor runs the parent
 * binding first. It then looks up eight required views by id in the source view and copies a
 * color, a drawable and several strings from the source's context. unbind() clears this class's
 * view fields and then unbinds the parent. It may be called only once per binding.
 */
package com.galvatro.feature.managerDashboardConsumption.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;

public final class ManagerDashBoardAssignmentsFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  private ManagerDashBoardAssignmentsFragment target;

  @UiThread
  public ManagerDashBoardAssignmentsFragment_ViewBinding(ManagerDashBoardAssignmentsFragment target,
      View source) {
    // Parent binding runs before any of this class's lookups.
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is missing from source or the found view is not of the given
    // class. The quoted field description appears in that error message.
    target.mAssignmentContainer = Utils.findRequiredViewAsType(source, R.id.assignment_container, "field 'mAssignmentContainer'", NestedScrollView.class);
    target.mRvSummary = Utils.findRequiredViewAsType(source, R.id.rv_summary, "field 'mRvSummary'", RecyclerView.class);
    target.mRvSummaryAssignments = Utils.findRequiredViewAsType(source, R.id.rv_summary_assignments, "field 'mRvSummaryAssignments'", RecyclerView.class);
    target.mActvAssignmentsSummaryContainer = Utils.findRequiredViewAsType(source, R.id.actv_assignments_summary_container, "field 'mActvAssignmentsSummaryContainer'", ConstraintLayout.class);
    target.mActvAssignmentsSummaryTitle = Utils.findRequiredViewAsType(source, R.id.actv_assignments_summary_title, "field 'mActvAssignmentsSummaryTitle'", AppCompatTextView.class);
    target.mEmptyViewContainer = Utils.findRequiredViewAsType(source, R.id.empty_view_container, "field 'mEmptyViewContainer'", RelativeLayout.class);
    target.mEmptyImage = Utils.findRequiredViewAsType(source, R.id.empty_icon, "field 'mEmptyImage'", AppCompatImageView.class);
    target.mEmptyTextView = Utils.findRequiredViewAsType(source, R.id.empty_view_message, "field 'mEmptyTextView'", AppCompatTextView.class);

    // Resources are read once here, from the same context the views belong to. Later configuration
    // changes do not update these fields unless a new binding is made.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mDarkGrayColor = ContextCompat.getColor(context, R.color.dark_grayish_blue);
    target.mEmptyIcon = ContextCompat.getDrawable(context, R.drawable.manager_dashboard_empty_icon);
    target.mSummaryOf = res.getString(R.string.summary_of_label);
    target.mTotalAssignedLabel = res.getString(R.string.total_assigned_label);
    target.mAssignmentFilterNotStarted = res.getString(R.string.assignment_filter_not_started);
    target.mAssignmentFilterInProgress = res.getString(R.string.assignment_filter_in_progress);
    target.mAssignmentFilterCompleted = res.getString(R.string.assignment_filter_completed);
    target.mAllLabel = res.getString(R.string.all_label);
    target.mNotAssignedString = res.getString(R.string.not_assigned_label);
    target.mEmptyMessage = res.getString(R.string.manager_dashboard_empty_message);
    target.mFontSansSerif = res.getString(R.string.font_sans_serif);
    target.mReminderSentSuccessMessage = res.getString(R.string.reminder_sent_successfully_message);
  }

  @Override
  public void unbind() {
    ManagerDashBoardAssignmentsFragment target = this.target;
    // The target reference doubles as the bound flag: a second unbind throws instead of clearing
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view references are nulled. The color, drawable and string fields keep their values
    // after unbinding.
    target.mAssignmentContainer = null;
    target.mRvSummary = null;
    target.mRvSummaryAssignments = null;
    target.mActvAssignmentsSummaryContainer = null;
    target.mActvAssignmentsSummaryTitle = null;
    target.mEmptyViewContainer = null;
    target.mEmptyImage = null;
    target.mEmptyTextView = null;

    // The parent is unbound last, the reverse of the constructor's order.
    super.unbind();
  }
}
