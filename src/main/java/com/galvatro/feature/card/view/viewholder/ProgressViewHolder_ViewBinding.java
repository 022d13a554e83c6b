/*
 * Does the view lookups for ProgressViewHolder when ButterKnife.bind is called on it. The
 * constructor fills the holder's two fields from the row view, and unbind clears them again and
 * may run only once.
 */
package com.galvatro.feature.card.view.viewholder;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public class ProgressViewHolder_ViewBinding implements Unbinder {
  private ProgressViewHolder target;

  @UiThread
  public ProgressViewHolder_ViewBinding(ProgressViewHolder target, View source) {
    this.target = target;

    target.mProgressBarLayout = Utils.findRequiredViewAsType(source, R.id.progress_bar_layout, "field 'mProgressBarLayout'", RelativeLayout.class);
    target.mProgress = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgress'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProgressViewHolder target = this.target;
    // A second unbind call fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressBarLayout = null;
    target.mProgress = null;
  }
}
