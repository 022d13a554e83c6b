/*
 * Binds a LearningPlanDueDateAdaptorViewHolder to its item view, casting a due date text view and
 * a check image into the holder; unbind nulls both and throws if repeated.
 */
package com.galvatro.feature.managerDashboardConsumption.view.viewHolder;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public final class LearningPlanDueDateAdaptorViewHolder_ViewBinding implements Unbinder {
  private LearningPlanDueDateAdaptorViewHolder target;

  @UiThread
  public LearningPlanDueDateAdaptorViewHolder_ViewBinding(
      LearningPlanDueDateAdaptorViewHolder target, View source) {
    this.target = target;

    target.mDueDateTextView = Utils.findRequiredViewAsType(source, R.id.tv_managerDashboard_dueDate, "field 'mDueDateTextView'", AppCompatTextView.class);
    // The check is cast to AppCompatImageView, so the layout's view at this id must be that class
    // or a subclass, or binding throws.
    target.mDueDateCheck = Utils.findRequiredViewAsType(source, R.id.cb_managerDashboard_dueDateChecked, "field 'mDueDateCheck'", AppCompatImageView.class);
  }

  @Override
  public void unbind() {
    LearningPlanDueDateAdaptorViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDueDateTextView = null;
    target.mDueDateCheck = null;
  }
}
