/*
 * Binds VideoPlayerFragment's annotated fields to an inflated view. The constructor looks up the
 * progress bar and player view by id, failing through Utils.findRequiredViewAsType if either is
 * missing or of the wrong type. It loads both full-screen drawables from the source view's
 * context. unbind nulls the two view fields and can succeed only once.
 */
package com.galvatro.feature.videoplayer.view.fragment;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.google.android.exoplayer2.ui.PlayerView;

public class VideoPlayerFragment_ViewBinding implements Unbinder {
  private VideoPlayerFragment target;

  @UiThread
  public VideoPlayerFragment_ViewBinding(VideoPlayerFragment target, View source) {
    this.target = target;

    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.pb_videoPlayer, "field 'mProgressBar'", ProgressBar.class);
    target.mPlayerView = Utils.findRequiredViewAsType(source, R.id.video_player_container_view, "field 'mPlayerView'", PlayerView.class);
    Context context = source.getContext();
    target.mFullScreenIcon = ContextCompat.getDrawable(context, R.drawable.ic_controller_full_screen);
    target.mFullScreenExitIcon = ContextCompat.getDrawable(context, R.drawable.ic_controller_full_screen_exit);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoPlayerFragment target = this.target;
    // target is cleared on the first call, so a second unbind throws IllegalStateException. The
    // drawables stay set on the fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressBar = null;
    target.mPlayerView = null;
  }
}
