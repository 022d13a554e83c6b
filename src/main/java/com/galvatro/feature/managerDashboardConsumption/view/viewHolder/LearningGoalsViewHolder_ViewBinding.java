/*
 * Binds a LearningGoalsViewHolder to its item view by looking up a container layout and two text
 * views by id and casting each into the holder; no resources or listeners are involved.
 */
package com.galvatro.feature.managerDashboardConsumption.view.viewHolder;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public final class LearningGoalsViewHolder_ViewBinding implements Unbinder {
  private LearningGoalsViewHolder target;

  @UiThread
  public LearningGoalsViewHolder_ViewBinding(LearningGoalsViewHolder target, View source) {
    this.target = target;

    // A missing id or a view of another class throws IllegalStateException at bind time.
    target.mClParentContainer = Utils.findRequiredViewAsType(source, R.id.cl_parent_container, "field 'mClParentContainer'", ConstraintLayout.class);
    target.mLearningGoalName = Utils.findRequiredViewAsType(source, R.id.learning_goal_name, "field 'mLearningGoalName'", AppCompatTextView.class);
    target.mLearningGoalCount = Utils.findRequiredViewAsType(source, R.id.learning_goal_count, "field 'mLearningGoalCount'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    LearningGoalsViewHolder target = this.target;
    // Guards against a second unbind, since the first leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mClParentContainer = null;
    target.mLearningGoalName = null;
    target.mLearningGoalCount = null;
  }
}
