/*
 * Fills the option-row view holder of the mini card poll list. The constructor finds the row's
 * parent layout, its percentage ProgressBar and its label text view inside source, then loads one
 * check drawable from the row's context. unbind() drops the holder reference and nulls those three
 * views, leaving the drawable field set.
 */
package com.galvatro.feature.bigAndMinCardV5.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

/**
 * ButterKnife binding for {@link MiniCardV2PollOptionListAdapter.MiniCardV2PollOptionListViewHolder}.
 * Finds its annotated views, wires its listeners and reads its bound resources; unbind()
 * clears the views and detaches the listeners, and throws if called a second time.
 */
public final class MiniCardV2PollOptionListAdapter$MiniCardV2PollOptionListViewHolder_ViewBinding implements Unbinder {
  private MiniCardV2PollOptionListAdapter.MiniCardV2PollOptionListViewHolder target;

  @UiThread
  public MiniCardV2PollOptionListAdapter$MiniCardV2PollOptionListViewHolder_ViewBinding(MiniCardV2PollOptionListAdapter.MiniCardV2PollOptionListViewHolder target, View source) {
    this.target = target;

    // A missing id, or a view of another class, makes the lookup throw, and the message names the
    // field.
    target.mClPollOptionParent = Utils.findRequiredViewAsType(source, R.id.cl_miniV2PollOptionItem_parent, "field 'mClPollOptionParent'", ConstraintLayout.class);
    target.mPbPollPercent = Utils.findRequiredViewAsType(source, R.id.pb_miniV2PollOptionItem_pollPercent, "field 'mPbPollPercent'", ProgressBar.class);
    target.mTvPollLabel = Utils.findRequiredViewAsType(source, R.id.tv_miniV2PollOptionItem_pollLabel, "field 'mTvPollLabel'", AppCompatTextView.class);

    Context context = source.getContext();
    target.mDrawableCheck = ContextCompat.getDrawable(context, R.drawable.ic_mini_poll_v2_radio_check);
  }

  @Override
  public void unbind() {
    // Copying to a local first lets the null check and the clearing of this.target happen before
    // any view field is nulled.
    MiniCardV2PollOptionListAdapter.MiniCardV2PollOptionListViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mClPollOptionParent = null;
    target.mPbPollPercent = null;
    target.mTvPollLabel = null;
  }
}
