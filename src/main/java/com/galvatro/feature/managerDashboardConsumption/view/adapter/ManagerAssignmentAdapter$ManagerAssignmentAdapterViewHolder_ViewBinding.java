/*
 * Binds one manager-assignment list row. The constructor looks up each view by id in the row's
 * source view, checks its widget type and stores it on the view holder. It then reads label
 * strings and pixel sizes from the source view's resources into the holder. The holder's view
 * fields are valid only between this constructor and unbind. unbind drops only the view
 * references.
 */
package com.galvatro.feature.managerDashboardConsumption.view.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

/**
 * ButterKnife binding for {@link ManagerAssignmentAdapter.ManagerAssignmentAdapterViewHolder}.
 * Finds its annotated views, wires its listeners and reads its bound resources; unbind()
 * clears the views and detaches the listeners, and throws if called a second time.
 */
public final class ManagerAssignmentAdapter$ManagerAssignmentAdapterViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null, which is how a repeated call is detected.
   */
  private ManagerAssignmentAdapter.ManagerAssignmentAdapterViewHolder target;

  @UiThread
  public ManagerAssignmentAdapter$ManagerAssignmentAdapterViewHolder_ViewBinding(ManagerAssignmentAdapter.ManagerAssignmentAdapterViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the row or the view is not the
    // requested type; the quoted field name is used in that error message.
    target.mManagerAssignmentAssignorTextView = Utils.findRequiredViewAsType(source, R.id.tv_managerAssignment_assignorByLabel, "field 'mManagerAssignmentAssignorTextView'", AppCompatTextView.class);
    target.mManagerAssignmentAssigneeTextView = Utils.findRequiredViewAsType(source, R.id.tv_managerAssignment_assigneeLabel, "field 'mManagerAssignmentAssigneeTextView'", AppCompatTextView.class);
    // The container is cast to CardView, so the row layout must use a CardView at this id.
    target.mAssignorContainerView = Utils.findRequiredViewAsType(source, R.id.cv_managerAssignment_parentContainer, "field 'mAssignorContainerView'", CardView.class);
    target.mAssignorUserImage = Utils.findRequiredViewAsType(source, R.id.iv_managerAssignment_assignorUserImage, "field 'mAssignorUserImage'", AppCompatImageView.class);
    target.mAssignorUserName = Utils.findRequiredViewAsType(source, R.id.tv_managerAssignment_assignorUserName, "field 'mAssignorUserName'", AppCompatTextView.class);
    target.mAssignDate = Utils.findRequiredViewAsType(source, R.id.tv_managerAssignment_assignDate, "field 'mAssignDate'", AppCompatTextView.class);
    target.mAssigneeUserImage = Utils.findRequiredViewAsType(source, R.id.iv_managerAssignment_assigneeUserImage, "field 'mAssigneeUserImage'", AppCompatImageView.class);
    target.mAssigneeUserName = Utils.findRequiredViewAsType(source, R.id.tv_managerAssignment_assigneeUserName, "field 'mAssigneeUserName'", AppCompatTextView.class);
    target.mAssigneeDate = Utils.findRequiredViewAsType(source, R.id.tv_managerAssignment_assigneeDate, "field 'mAssigneeDate'", AppCompatTextView.class);
    target.mDueDate = Utils.findRequiredViewAsType(source, R.id.tv_managerAssignment_dueDate, "field 'mDueDate'", AppCompatTextView.class);
    target.mCardTitle = Utils.findRequiredViewAsType(source, R.id.tv_managerAssignment_assignTitle, "field 'mCardTitle'", AppCompatTextView.class);
    target.mBadgeImage = Utils.findRequiredViewAsType(source, R.id.iv_managerAssignment_badgeImage, "field 'mBadgeImage'", AppCompatImageView.class);
    target.mBadgeName = Utils.findRequiredViewAsType(source, R.id.tv_managerAssignment_badgeName, "field 'mBadgeName'", AppCompatTextView.class);
    // A ConstraintLayout Group carries no content of its own; changing its visibility changes
    // every view it references.
    target.mBadgeGroup = Utils.findRequiredViewAsType(source, R.id.group_managerAssignment_badgeGroup, "field 'mBadgeGroup'", Group.class);
    target.mCardLevel = Utils.findRequiredViewAsType(source, R.id.tv_managerAssignment_assignCardLevel, "field 'mCardLevel'", AppCompatTextView.class);
    target.mCardLevelDivider = Utils.findRequiredViewAsType(source, R.id.view_managerAssignment_levelDivider, "field 'mCardLevelDivider'", View.class);
    target.mCardContentType = Utils.findRequiredViewAsType(source, R.id.tv_managerAssignment_assignCardContentType, "field 'mCardContentType'", AppCompatTextView.class);
    target.mCardDuration = Utils.findRequiredViewAsType(source, R.id.tv_managerAssignment_assignCardDuration, "field 'mCardDuration'", AppCompatTextView.class);
    target.mCardProgressCount = Utils.findRequiredViewAsType(source, R.id.tv_managerAssignment_progressCount, "field 'mCardProgressCount'", AppCompatTextView.class);
    // Bound as a ProgressBar, so any ProgressBar subclass at this id also passes the type check.
    target.mCardProgressView = Utils.findRequiredViewAsType(source, R.id.pw_managerAssignment_progressView, "field 'mCardProgressView'", ProgressBar.class);
    target.mCardProgressGroup = Utils.findRequiredViewAsType(source, R.id.group_managerAssignment_progressGroup, "field 'mCardProgressGroup'", Group.class);
    // This id has a different name prefix from the others, so the row layout must declare it under
    // exactly that name or binding throws.
    target.mManagerAssignmentDisableContainer = Utils.findRequiredViewAsType(source, R.id.constraintLayout_bigAndMiniCardV2_disableContainer, "field 'mManagerAssignmentDisableContainer'", ConstraintLayout.class);

    // Resources come from the row view's own context, so strings and sizes follow that context's
    // configuration.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mAssignorText = res.getString(R.string.manager_assignment_assigned_by_label);
    target.mAssigneeText = res.getString(R.string.manager_assignment_assigned_to_label);
    target.mAssignorLabelWithColon = res.getString(R.string.assignor_label_with_colon);
    target.mCompletedByLabel = res.getString(R.string.completed_by_label);
    target.mDueOnText = res.getString(R.string.mlp_due_on);
    target.mCompletedOnText = res.getString(R.string.user_assign_completed_on);
    target.mDashString = res.getString(R.string.minus_sign);
    // getDimensionPixelSize rounds the dp value to whole pixels for the current density, and a
    // nonzero size never comes out as 0 pixels. Example: 9dp at density 2.0 gives 18 px.
    target.mDimen9DP = res.getDimensionPixelSize(R.dimen.dimen_9dp);
    // A 0dp dimension gives 0 pixels at any density.
    target.mDimen0DP = res.getDimensionPixelSize(R.dimen.dimen_0dp);
    target.mDimen4DP = res.getDimensionPixelSize(R.dimen.dimen_4dp);
    target.mDimen10DP = res.getDimensionPixelSize(R.dimen.dimen_10dp);
  }

  @Override
  public void unbind() {
    // A local copy is taken so the field can be cleared first and the views then nulled through
    // the copy.
    ManagerAssignmentAdapter.ManagerAssignmentAdapterViewHolder target = this.target;
    // A second call finds the field already null and fails here before touching the holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view references are cleared; the strings and pixel sizes read in the constructor stay
    // on the holder.
    target.mManagerAssignmentAssignorTextView = null;
    target.mManagerAssignmentAssigneeTextView = null;
    target.mAssignorContainerView = null;
    target.mAssignorUserImage = null;
    target.mAssignorUserName = null;
    target.mAssignDate = null;
    target.mAssigneeUserImage = null;
    target.mAssigneeUserName = null;
    target.mAssigneeDate = null;
    target.mDueDate = null;
    target.mCardTitle = null;
    target.mBadgeImage = null;
    target.mBadgeName = null;
    target.mBadgeGroup = null;
    target.mCardLevel = null;
    target.mCardLevelDivider = null;
    target.mCardContentType = null;
    target.mCardDuration = null;
    target.mCardProgressCount = null;
    target.mCardProgressView = null;
    target.mCardProgressGroup = null;
    target.mManagerAssignmentDisableContainer = null;
  }
}
