/*
 * Binds the avatar, name, handle and divider views of a user suggestion row into
 * UserSelectionAutoCompleteAdapter.UserViewHolder, and clears them on unbind.
 */
package com.galvatro.feature.createInsight.view.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public class UserSelectionAutoCompleteAdapter$UserViewHolder_ViewBinding implements Unbinder {
  private UserSelectionAutoCompleteAdapter.UserViewHolder target;

  @UiThread
  public UserSelectionAutoCompleteAdapter$UserViewHolder_ViewBinding(
      UserSelectionAutoCompleteAdapter.UserViewHolder target, View source) {
    this.target = target;

    target.mProfileIcon = Utils.findRequiredViewAsType(source, R.id.profile_image, "field 'mProfileIcon'", AppCompatImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", AppCompatTextView.class);
    target.mHandle = Utils.findRequiredViewAsType(source, R.id.handle, "field 'mHandle'", AppCompatTextView.class);
    // The divider is looked up as a plain View, so any view type is accepted here, while the other
    // three lookups throw if the view has another type.
    target.mDivider = Utils.findRequiredView(source, R.id.divider, "field 'mDivider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    UserSelectionAutoCompleteAdapter.UserViewHolder target = this.target;
    // Calling unbind twice throws, since the first call already dropped the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProfileIcon = null;
    target.mName = null;
    target.mHandle = null;
    target.mDivider = null;
  }
}
