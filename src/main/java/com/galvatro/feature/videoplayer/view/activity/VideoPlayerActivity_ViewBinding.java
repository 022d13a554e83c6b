/*
 * Fills VideoPlayerActivity's mBlackColor with the black color resource. The activity constructor
 * and the view constructor both lead into the Context constructor. unbind does nothing because
 * only a value, not a view, is bound.
 */
package com.galvatro.feature.videoplayer.view.activity;

import android.content.Context;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;

import com.galvatro.R;

public class VideoPlayerActivity_ViewBinding implements Unbinder {
  @UiThread
  public VideoPlayerActivity_ViewBinding(VideoPlayerActivity target) {
    this(target, target);
  }

  @Deprecated
  @UiThread
  public VideoPlayerActivity_ViewBinding(VideoPlayerActivity target, View source) {
    this(target, source.getContext());
  }

  @UiThread
  public VideoPlayerActivity_ViewBinding(VideoPlayerActivity target, Context context) {
    target.mBlackColor = ContextCompat.getColor(context, R.color.black);
  }

  @Override
  @CallSuper
  public void unbind() {
  }
}
