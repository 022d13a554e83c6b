/*
 * Binds the empty row holder's layout and text view by id. Construction fails if either is missing
 * or has another type. unbind clears both fields again.
 */
package com.galvatro.feature.bigAndMiniCard.viewholder.bigCardViewHolder;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public class BigCardEmptyViewHolder_ViewBinding implements Unbinder {
  private BigCardEmptyViewHolder target;

  @UiThread
  public BigCardEmptyViewHolder_ViewBinding(BigCardEmptyViewHolder target, View source) {
    this.target = target;

    target.mEmptyViewLayout = Utils.findRequiredViewAsType(source, R.id.empty_feed_layout, "field 'mEmptyViewLayout'", RelativeLayout.class);
    target.mEmptyTitleTV = Utils.findRequiredViewAsType(source, R.id.empty_view_text, "field 'mEmptyTitleTV'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BigCardEmptyViewHolder target = this.target;
    // unbind works once. The holder reference is nulled first, so a repeated call throws here
    // rather than touching the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEmptyViewLayout = null;
    target.mEmptyTitleTV = null;
  }
}
