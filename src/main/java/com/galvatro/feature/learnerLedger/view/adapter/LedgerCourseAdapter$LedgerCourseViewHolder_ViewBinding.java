package com.galvatro.feature.learnerLedger.view.adapter;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

/**
 * ButterKnife binding for {@link LedgerCourseAdapter.LedgerCourseViewHolder}.
 * Finds its annotated views, wires its listeners and reads its bound resources; unbind()
 * clears the views and detaches the listeners, and throws if called a second time.
 */
public final class LedgerCourseAdapter$LedgerCourseViewHolder_ViewBinding implements Unbinder {
  private LedgerCourseAdapter.LedgerCourseViewHolder target;

  @UiThread
  public LedgerCourseAdapter$LedgerCourseViewHolder_ViewBinding(LedgerCourseAdapter.LedgerCourseViewHolder target, View source) {
    this.target = target;

    target.mCategoryLabel = Utils.findRequiredViewAsType(source, R.id.category_label, "field 'mCategoryLabel'", AppCompatTextView.class);
    target.mCourseLabel = Utils.findRequiredViewAsType(source, R.id.course_label, "field 'mCourseLabel'", AppCompatTextView.class);
    target.mAssessmentLabel = Utils.findRequiredViewAsType(source, R.id.assessment_label, "field 'mAssessmentLabel'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    LedgerCourseAdapter.LedgerCourseViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCategoryLabel = null;
    target.mCourseLabel = null;
    target.mAssessmentLabel = null;
  }
}
