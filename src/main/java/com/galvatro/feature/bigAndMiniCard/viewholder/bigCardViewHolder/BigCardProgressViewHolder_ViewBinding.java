/*
 * Looks up the loading row's layout and progress bar by id, checking each view's type, when
 * constructed. On unbind it nulls both fields.
 */
package com.galvatro.feature.bigAndMiniCard.viewholder.bigCardViewHolder;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public class BigCardProgressViewHolder_ViewBinding implements Unbinder {
  private BigCardProgressViewHolder target;

  @UiThread
  public BigCardProgressViewHolder_ViewBinding(BigCardProgressViewHolder target, View source) {
    this.target = target;

    target.mProgressViewLayout = Utils.findRequiredViewAsType(source, R.id.progress_bar_layout, "field 'mProgressViewLayout'", RelativeLayout.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BigCardProgressViewHolder target = this.target;
    // A null target means unbind has already run, so the call fails instead of repeating the
    // cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressViewLayout = null;
    target.mProgressBar = null;
  }
}
