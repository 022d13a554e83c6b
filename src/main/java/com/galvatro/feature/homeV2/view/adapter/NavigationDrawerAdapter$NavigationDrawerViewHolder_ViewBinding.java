/*
 * Copies the drawer row's container, icon and title views from its item view into the holder's
 * three fields. There are no colours, drawables or strings to read. Each lookup fails with an
 * error naming its field when the id is missing or the view has a different class. unbind() nulls
 * those fields and the stored target, so calling it twice throws.
 */
package com.galvatro.feature.homeV2.view.adapter;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

/**
 * ButterKnife binding for {@link NavigationDrawerAdapter.NavigationDrawerViewHolder}.
 * Finds its annotated views, wires its listeners and reads its bound resources; unbind()
 * clears the views and detaches the listeners, and throws if called a second time.
 */
public final class NavigationDrawerAdapter$NavigationDrawerViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; nulled by unbind() so that a repeated call is caught.
   */
  private NavigationDrawerAdapter.NavigationDrawerViewHolder target;

  @UiThread
  public NavigationDrawerAdapter$NavigationDrawerViewHolder_ViewBinding(NavigationDrawerAdapter.NavigationDrawerViewHolder target, View source) {
    this.target = target;

    // All three ids must exist in the row layout with these view types, or binding the holder
    // fails.
    target.mNavigationDrawerContainer = Utils.findRequiredViewAsType(source, R.id.constraintLayout_navigationDrawer_container, "field 'mNavigationDrawerContainer'", ConstraintLayout.class);
    target.mNavigationDrawerIcon = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_navigationDrawer_icon, "field 'mNavigationDrawerIcon'", AppCompatImageView.class);
    target.mNavigationDrawerTitle = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_navigationDrawer_title, "field 'mNavigationDrawerTitle'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    NavigationDrawerAdapter.NavigationDrawerViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target before the fields means a second unbind() stops at the null check above.
    this.target = null;

    target.mNavigationDrawerContainer = null;
    target.mNavigationDrawerIcon = null;
    target.mNavigationDrawerTitle = null;
  }
}
