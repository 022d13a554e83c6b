/*
 * Connects FloatingVideoTopFragment to its layout: the constructor finds the player view by id
 * inside the given root view and stores it on the fragment. unbind clears that reference so the
 * fragment stops holding the view.
 */
package com.galvatro.feature.floatingVideo.view.fragments;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.google.android.exoplayer2.ui.PlayerView;

public class FloatingVideoTopFragment_ViewBinding implements Unbinder {
  private FloatingVideoTopFragment target;

  @UiThread
  public FloatingVideoTopFragment_ViewBinding(FloatingVideoTopFragment target, View source) {
    this.target = target;

    target.mPlayerView = Utils.findRequiredViewAsType(source, R.id.floating_video_player_view, "field 'mPlayerView'", PlayerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FloatingVideoTopFragment target = this.target;
    // Because target is nulled just below, a second unbind call throws here; each binding can be
    // released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPlayerView = null;
  }
}
