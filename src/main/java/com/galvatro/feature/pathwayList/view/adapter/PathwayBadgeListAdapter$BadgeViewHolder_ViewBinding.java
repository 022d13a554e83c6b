/*
 * Connects the three view fields of a badge view holder to views found by id inside a source view,
 * and clears them again on unbind. The constructor must run before unbind, and unbind works only
 * once.
 */
package com.galvatro.feature.pathwayList.view.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public class PathwayBadgeListAdapter$BadgeViewHolder_ViewBinding implements Unbinder {
  private PathwayBadgeListAdapter.BadgeViewHolder target;

  @UiThread
  public PathwayBadgeListAdapter$BadgeViewHolder_ViewBinding(PathwayBadgeListAdapter.BadgeViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the source view or the view is not of the given
    // class, so a layout without these three ids fails here.
    target.mBadgeName = Utils.findRequiredViewAsType(source, R.id.badge_name, "field 'mBadgeName'", AppCompatTextView.class);
    target.mBadgeCardView = Utils.findRequiredViewAsType(source, R.id.badge_card_container, "field 'mBadgeCardView'", CardView.class);
    target.mBadgeImageView = Utils.findRequiredViewAsType(source, R.id.badge_image_view, "field 'mBadgeImageView'", AppCompatImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PathwayBadgeListAdapter.BadgeViewHolder target = this.target;
    // A null target means unbind already ran, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBadgeName = null;
    target.mBadgeCardView = null;
    target.mBadgeImageView = null;
  }
}
