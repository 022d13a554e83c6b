/*
 * Connects the activity's toolbar field to the R.id.toolbar view and clears it again on unbind.
 * The one-argument constructor searches the window's decor view, and a missing view makes the
 * required lookup fail. Unbinding twice throws IllegalStateException because the target is nulled
 * the first time.
 */
package com.galvatro.feature.perfectPitch.view.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public class AddScriptActivity_ViewBinding implements Unbinder {
  private AddScriptActivity target;

  @UiThread
  public AddScriptActivity_ViewBinding(AddScriptActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddScriptActivity_ViewBinding(AddScriptActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddScriptActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
  }
}
