/*
 * Attaches one row of the my-activities list to its holder. The constructor looks up seven text
 * views inside the row's view and reads three colors from the row's context, and unbind() later
 * drops the view references. No click listeners are wired, so unbind() has nothing to detach.
 */
package com.galvatro.feature.learnerLedger.view.adapter;

import android.content.Context;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

/**
 * ButterKnife binding for {@link LedgerMyActivitiesAdapter.LedgerCourseViewHolder}.
 * Finds its annotated views, wires its listeners and reads its bound resources; unbind()
 * clears the views and detaches the listeners, and throws if called a second time.
 */
public final class LedgerMyActivitiesAdapter$LedgerCourseViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind(); the null check in unbind() relies
   * on this to reject a second call.
   */
  private LedgerMyActivitiesAdapter.LedgerCourseViewHolder target;

  @UiThread
  public LedgerMyActivitiesAdapter$LedgerCourseViewHolder_ViewBinding(LedgerMyActivitiesAdapter.LedgerCourseViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the row's layout has no view with that id or the view is not an
    // AppCompatTextView, and the quoted field name goes into the error message.
    target.mCourseTitleLabel = Utils.findRequiredViewAsType(source, R.id.course_title_label, "field 'mCourseTitleLabel'", AppCompatTextView.class);
    target.mTypeValue = Utils.findRequiredViewAsType(source, R.id.type_value, "field 'mTypeValue'", AppCompatTextView.class);
    target.mCategoryValue = Utils.findRequiredViewAsType(source, R.id.category_value, "field 'mCategoryValue'", AppCompatTextView.class);
    target.mCompletionDateValue = Utils.findRequiredViewAsType(source, R.id.completion_date_value, "field 'mCompletionDateValue'", AppCompatTextView.class);
    target.mIncentiveValue = Utils.findRequiredViewAsType(source, R.id.incentive_value, "field 'mIncentiveValue'", AppCompatTextView.class);
    target.mPriceValue = Utils.findRequiredViewAsType(source, R.id.price_value, "field 'mPriceValue'", AppCompatTextView.class);
    target.mStatusValue = Utils.findRequiredViewAsType(source, R.id.status_value, "field 'mStatusValue'", AppCompatTextView.class);

    Context context = source.getContext();
    // Colors are resolved once here as plain ints, and unbind() leaves them set because they hold
    // no view reference.
    target.mAppliedTextColor = ContextCompat.getColor(context, R.color.shamrock_green_shade);
    target.mRejectedTextColor = ContextCompat.getColor(context, R.color.accentColor);
    target.mPrimaryTextColor = ContextCompat.getColor(context, R.color.text_primary_v2);
  }

  @Override
  public void unbind() {
    LedgerMyActivitiesAdapter.LedgerCourseViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCourseTitleLabel = null;
    target.mTypeValue = null;
    target.mCategoryValue = null;
    target.mCompletionDateValue = null;
    target.mIncentiveValue = null;
    target.mPriceValue = null;
    target.mStatusValue = null;
  }
}
