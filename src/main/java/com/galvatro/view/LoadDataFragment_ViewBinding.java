package com.galvatro.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

/**
 * Base of the fragment bindings. LoadDataFragment binds no views of its own, so this only holds
 * the target until unbind().
 */
public class LoadDataFragment_ViewBinding implements Unbinder {
  private LoadDataFragment target;

  @UiThread
  public LoadDataFragment_ViewBinding(LoadDataFragment target, View source) {
    this.target = target;
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind() throws, so each binding may be unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;
  }
}
