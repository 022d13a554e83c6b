/*
 * Attaches a report-option row holder to its row layout. The constructor finds the radio button by
 * id and reads the grey colour into the holder. unbind clears the button reference. A second
 * unbind throws, because the first call has already nulled the target.
 */
package com.galvatro.feature.repotIt.view.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public class ReportItOptionListAdapter$ReportItViewHolder_ViewBinding implements Unbinder {
  private ReportItOptionListAdapter.ReportItViewHolder target;

  @UiThread
  public ReportItOptionListAdapter$ReportItViewHolder_ViewBinding(
      ReportItOptionListAdapter.ReportItViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view is not an
    // AppCompatRadioButton, so the row layout must contain that view.
    target.mRbReportItOption = Utils.findRequiredViewAsType(source, R.id.rb_report_it_option, "field 'mRbReportItOption'", AppCompatRadioButton.class);
    target.mDisableColor = ContextCompat.getColor(source.getContext(), R.color.grey);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportItOptionListAdapter.ReportItViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRbReportItOption = null;
  }
}
