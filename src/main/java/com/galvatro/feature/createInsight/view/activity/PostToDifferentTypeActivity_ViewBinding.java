/*
 * Binds the toolbar view into PostToDifferentTypeActivity's mToolbar, searching the window's decor
 * view when only the activity is given. unbind clears the field and drops the activity reference.
 */
package com.galvatro.feature.createInsight.view.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public class PostToDifferentTypeActivity_ViewBinding implements Unbinder {
  private PostToDifferentTypeActivity target;

  @UiThread
  public PostToDifferentTypeActivity_ViewBinding(PostToDifferentTypeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PostToDifferentTypeActivity_ViewBinding(PostToDifferentTypeActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PostToDifferentTypeActivity target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
  }
}
