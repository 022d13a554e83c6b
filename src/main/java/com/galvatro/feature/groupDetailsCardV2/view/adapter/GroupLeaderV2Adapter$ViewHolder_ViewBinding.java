/*
 * Fills a GroupLeaderV2Adapter.ViewHolder from an inflated item view. The constructor looks up
 * three child views by id and reads one drawable and two colors from the view's context. unbind()
 * nulls the three view fields but leaves the drawable and colors set.
 */
package com.galvatro.feature.groupDetailsCardV2.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

/**
 * ButterKnife binding for {@link GroupLeaderV2Adapter.ViewHolder}.
 * Finds its annotated views, wires its listeners and reads its bound resources; unbind()
 * clears the views and detaches the listeners, and throws if called a second time.
 */
public final class GroupLeaderV2Adapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind(). Once it is null, any later unbind()
   * throws.
   */
  private GroupLeaderV2Adapter.ViewHolder target;

  @UiThread
  public GroupLeaderV2Adapter$ViewHolder_ViewBinding(GroupLeaderV2Adapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the quoted field if the id is absent from
    // source or the view is of another class.
    target.groupLeaderImageView = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_groupDetailsV2_leaderImageIcon, "field 'groupLeaderImageView'", AppCompatImageView.class);
    target.totalCountTextView = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_groupDetailsV2_leaderCount, "field 'totalCountTextView'", AppCompatTextView.class);
    target.mFlParent = Utils.findRequiredViewAsType(source, R.id.fl_groupLeaderItem_parent, "field 'mFlParent'", FrameLayout.class);

    Context context = source.getContext();
    target.mCircularDrawable = ContextCompat.getDrawable(context, R.drawable.circular_bg);
    target.mShimmerBackgroundColor = ContextCompat.getColor(context, R.color.shimmer_default_background_color);
    target.mWhiteColor = ContextCompat.getColor(context, R.color.white);
  }

  @Override
  public void unbind() {
    // Clears the field before the views, so a second call throws instead of clearing again.
    GroupLeaderV2Adapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.groupLeaderImageView = null;
    target.totalCountTextView = null;
    target.mFlParent = null;
  }
}
