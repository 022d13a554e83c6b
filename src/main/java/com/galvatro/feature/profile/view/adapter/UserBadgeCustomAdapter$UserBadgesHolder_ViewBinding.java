/*
 * Connects a badge row holder to the views of its row and later disconnects them. The constructor
 * finds the container, title and image by id and stores them in the holder's fields, and unbind()
 * sets those fields back to null.
 */
package com.galvatro.feature.profile.view.adapter;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public class UserBadgeCustomAdapter$UserBadgesHolder_ViewBinding implements Unbinder {
  private UserBadgeCustomAdapter.UserBadgesHolder target;

  @UiThread
  public UserBadgeCustomAdapter$UserBadgesHolder_ViewBinding(
      UserBadgeCustomAdapter.UserBadgesHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the row or the view has another
    // type, so removing or retyping one of these views in the layout breaks row creation.
    target.mBadgeContainer = Utils.findRequiredViewAsType(source, R.id.badge_container, "field 'mBadgeContainer'", RelativeLayout.class);
    target.mBadgeTitle = Utils.findRequiredViewAsType(source, R.id.badge_name, "field 'mBadgeTitle'", AppCompatTextView.class);
    target.mBadgeImage = Utils.findRequiredViewAsType(source, R.id.badge_image, "field 'mBadgeImage'", AppCompatImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserBadgeCustomAdapter.UserBadgesHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means any later unbind call fails on the null check above, so each
    // binding can be released only once.
    this.target = null;

    target.mBadgeContainer = null;
    target.mBadgeTitle = null;
    target.mBadgeImage = null;
  }
}
