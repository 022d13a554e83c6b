/*
 * Wires the badge image view from an inflated item layout into a BadgeListViewHolder and releases
 * that reference again on unbind.
 */
package com.galvatro.feature.createPathway.view.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public class BadgeListAdapter$BadgeListViewHolder_ViewBinding implements Unbinder {
  private BadgeListAdapter.BadgeListViewHolder target;

  @UiThread
  public BadgeListAdapter$BadgeListViewHolder_ViewBinding(
      BadgeListAdapter.BadgeListViewHolder target, View source) {
    this.target = target;

    // Fails at bind time if the layout has no such view or it is not an AppCompatImageView, naming
    // the field in the error.
    target.mBadgeImageView = Utils.findRequiredViewAsType(source, R.id.badge_image_view, "field 'mBadgeImageView'", AppCompatImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BadgeListAdapter.BadgeListViewHolder target = this.target;
    // Since target is nulled on the first unbind, a second call throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBadgeImageView = null;
  }
}
