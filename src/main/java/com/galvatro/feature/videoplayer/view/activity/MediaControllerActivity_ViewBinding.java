/*
 * Binds the FrameLayout and SurfaceView of MediaControllerActivity by id into its fields, and
 * clears both fields again on unbind.
 */
package com.galvatro.feature.videoplayer.view.activity;

import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public class MediaControllerActivity_ViewBinding implements Unbinder {
  private MediaControllerActivity target;

  @UiThread
  public MediaControllerActivity_ViewBinding(MediaControllerActivity target) {
    // Uses the window's decor view as the search root, so both ids are looked up anywhere in the
    // activity's layout. A missing or wrongly typed view makes findRequiredViewAsType throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MediaControllerActivity_ViewBinding(MediaControllerActivity target, View source) {
    this.target = target;

    target.mSurfaceFrame = Utils.findRequiredViewAsType(source, R.id.surface_frame, "field 'mSurfaceFrame'", FrameLayout.class);
    target.mSurfaceView = Utils.findRequiredViewAsType(source, R.id.surface_view, "field 'mSurfaceView'", SurfaceView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MediaControllerActivity target = this.target;
    // A second unbind call finds target already null and throws, so each binding can be unbound
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSurfaceFrame = null;
    target.mSurfaceView = null;
  }
}
