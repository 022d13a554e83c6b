/*
 * Binds a SummaryViewHolder to its item view by casting a value text and a title text into the
 * holder; unbind nulls both and throws IllegalStateException if it has already run.
 */
package com.galvatro.feature.managerDashboardConsumption.view.viewHolder;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public final class SummaryViewHolder_ViewBinding implements Unbinder {
  private SummaryViewHolder target;

  @UiThread
  public SummaryViewHolder_ViewBinding(SummaryViewHolder target, View source) {
    this.target = target;

    // Either lookup throws if its id is missing from the item layout or the view is not an
    // AppCompatTextView.
    target.mAppCompatTextViewValue = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_value, "field 'mAppCompatTextViewValue'", AppCompatTextView.class);
    target.mAppCompatTextViewTitle = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_title, "field 'mAppCompatTextViewTitle'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    SummaryViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAppCompatTextViewValue = null;
    target.mAppCompatTextViewTitle = null;
  }
}
