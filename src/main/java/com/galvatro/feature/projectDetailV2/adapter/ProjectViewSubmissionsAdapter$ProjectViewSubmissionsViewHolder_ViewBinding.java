/*
 * Connects a ProjectViewSubmissionsViewHolder to its row view. The constructor fills the holder's
 * view fields by id and reads its labels, drop icon and text color from the view's resources.
 * unbind() nulls only the view fields, so the strings, drawable and color stay set on the holder.
 * The stored target is the only state, and it allows one unbind per binding.
 */
package com.galvatro.feature.projectDetailV2.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.google.android.material.button.MaterialButton;

/**
 * ButterKnife binding for {@link ProjectViewSubmissionsAdapter.ProjectViewSubmissionsViewHolder}.
 * Finds its annotated views, wires its listeners and reads its bound resources; unbind()
 * clears the views and detaches the listeners, and throws if called a second time.
 */
public final class ProjectViewSubmissionsAdapter$ProjectViewSubmissionsViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound; set to null by unbind(), which is how a second unbind() detects that the
   * bindings are already cleared.
   */
  private ProjectViewSubmissionsAdapter.ProjectViewSubmissionsViewHolder target;

  @UiThread
  public ProjectViewSubmissionsAdapter$ProjectViewSubmissionsViewHolder_ViewBinding(ProjectViewSubmissionsAdapter.ProjectViewSubmissionsViewHolder target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the quoted field if the id is missing from the
    // row layout or the view has another type, so a layout change breaks here, at bind time, not
    // later on first use.
    target.mSubmitterUserImageView = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_projectViewSubmission_submittedUserImage, "field 'mSubmitterUserImageView'", AppCompatImageView.class);
    target.mSubmitterUserNameView = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_projectViewSubmission_submittedUserName, "field 'mSubmitterUserNameView'", AppCompatTextView.class);
    target.mSubmitterSubmitDate = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_projectViewSubmission_submittedDate, "field 'mSubmitterSubmitDate'", AppCompatTextView.class);
    target.mChooseGradeSpinnerView = Utils.findRequiredViewAsType(source, R.id.appCompatSpinner_projectViewSubmission_chooseGrade, "field 'mChooseGradeSpinnerView'", AppCompatSpinner.class);
    target.mChooseGradeButtonView = Utils.findRequiredViewAsType(source, R.id.appCompatSpinner_projectViewSubmission_chooseGradeButton, "field 'mChooseGradeButtonView'", MaterialButton.class);
    target.mAssignorUserImageView = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_projectViewSubmission_assignorUserImage, "field 'mAssignorUserImageView'", AppCompatImageView.class);
    target.mAssignorUserNameView = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_projectViewSubmission_assignorUserName, "field 'mAssignorUserNameView'", AppCompatTextView.class);
    target.mAssignorAssignByLabelView = Utils.findRequiredViewAsType(source, R.id.appCompatTetView_projectViewSubmission_assignorByLabel, "field 'mAssignorAssignByLabelView'", AppCompatTextView.class);
    target.mAssignorAssignDateView = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_projectViewSubmission_assignorDate, "field 'mAssignorAssignDateView'", AppCompatTextView.class);
    target.mAssignorDueDateView = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_projectViewSubmission_dueDate, "field 'mAssignorDueDateView'", AppCompatTextView.class);
    target.mViewSubmissionButtonView = Utils.findRequiredViewAsType(source, R.id.materialButton_projectViewSubmission_viewSubmission, "field 'mViewSubmissionButtonView'", MaterialButton.class);

    // Resources come from the row view's own context, so they follow that context's configuration;
    // they are read once per binding, not per bind of data.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mAddGradeLabel = res.getString(R.string.add_grade_label);
    target.mSelectGradeLabel = res.getString(R.string.select_grade_label);
    target.mGradingLabel = res.getString(R.string.grading_label);
    target.mAssignDateLabel = res.getString(R.string.assign_date_label);
    target.mDueDateLabel = res.getString(R.string.due_date_label);
    target.mIcDropIcon = ContextCompat.getDrawable(context, R.drawable.ic_drop);
    target.mPrimaryColorV2 = ContextCompat.getColor(context, R.color.text_color_v2);
  }

  @Override
  public void unbind() {
    // Copies the target into a local before clearing the field, so the nulling below still reaches
    // the holder after this.target is gone.
    ProjectViewSubmissionsAdapter.ProjectViewSubmissionsViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the field before the view fields means a second call throws instead of nulling an
    // already cleared holder.
    this.target = null;

    // Only the eleven view fields are cleared; the five label strings, mIcDropIcon and
    // mPrimaryColorV2 keep their values.
    target.mSubmitterUserImageView = null;
    target.mSubmitterUserNameView = null;
    target.mSubmitterSubmitDate = null;
    target.mChooseGradeSpinnerView = null;
    target.mChooseGradeButtonView = null;
    target.mAssignorUserImageView = null;
    target.mAssignorUserNameView = null;
    target.mAssignorAssignByLabelView = null;
    target.mAssignorAssignDateView = null;
    target.mAssignorDueDateView = null;
    target.mViewSubmissionButtonView = null;
  }
}
