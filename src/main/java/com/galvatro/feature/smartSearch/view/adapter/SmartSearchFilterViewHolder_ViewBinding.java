/*
 * Binds the views of one smart-search filter row to a view holder's fields, loads one string
 * resource into it, and lets the owner clear the view fields again. The constructor looks up each
 * required view by id inside the row's source view with ButterKnife's Utils, which throws when an
 * id is missing or the view is of another class. unbind can succeed only once per binding.
 */
package com.galvatro.feature.smartSearch.view.adapter;

import android.content.Context;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public class SmartSearchFilterViewHolder_ViewBinding implements Unbinder {

  /**
   * Kept only so unbind can reach the holder. It becomes null once unbind has run.
   */
  private SmartSearchFilterViewHolder target;

  @UiThread
  public SmartSearchFilterViewHolder_ViewBinding(SmartSearchFilterViewHolder target, View source) {
    this.target = target;

    target.mSmartSearchOptionItem = Utils.findRequiredViewAsType(source,
        R.id.smart_search_option_item, "field 'mSmartSearchOptionItem'", ConstraintLayout.class);
    target.mFilterOption = Utils.findRequiredViewAsType(source, R.id.filter_option_ab,
        "field 'mFilterOption'", AppCompatTextView.class);
    target.mSelectFilterItem = Utils.findRequiredViewAsType(source, R.id.selected_filter_item_tv,
        "field 'mSelectFilterItem'", AppCompatTextView.class);
    target.mClearFilterOption = Utils.findRequiredViewAsType(source,
        R.id.clear_filter_option_iv, "field 'mClearFilterOption'", AppCompatImageView.class);
    target.mFilterOptionTV = Utils.findRequiredViewAsType(source, R.id.filter_option_tv,
        "field 'mFilterOptionTV'", AppCompatTextView.class);

    // The string is read from the source view's context at bind time, so it follows that context's
    // current configuration.
    Context context = source.getContext();
    target.mClearAllStr = context.getResources().getString(R.string.clear_all_text);
  }

  @Override
  @CallSuper
  public void unbind() {
    SmartSearchFilterViewHolder target = this.target;
    // A second unbind call finds null here and throws, so the holder's fields are cleared once per
    // binding.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Only the five view fields are reset. mClearAllStr keeps its string after unbinding.
    target.mSmartSearchOptionItem = null;
    target.mFilterOption = null;
    target.mSelectFilterItem = null;
    target.mClearFilterOption = null;
    target.mFilterOptionTV = null;
  }
}
