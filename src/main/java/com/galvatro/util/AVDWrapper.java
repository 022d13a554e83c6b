package com.galvatro.util;

import android.graphics.drawable.Animatable;
import android.os.Handler;

/**
 * Holds an instance of {@link Animatable}, {@link Handler} and
 * a callback interface.
 * Start the animation by calling {@link #startWithDelay(long)} with a delay.
 * The callback will be called on {@link Handler} when animation is finished.
 */
public class AVDWrapper {
  private Animatable animatable;

  private Handler handler;

  private Callback callback;

  /**
   * Posted after the start delay; this only notifies, it does not stop the animatable.
   */
  private Runnable stopRunnable = new Runnable() {
    @Override
    public void run() {
      if(callback!=null) {
        callback.onAnimationFinished();
      }
    }
  };

  public AVDWrapper(Animatable animatable, Handler handler, Callback callback) {
    this.animatable = animatable;
    this.handler = handler;
    this.callback = callback;
  }

  /**
   * The delay sets when onAnimationFinished fires, not how long the drawable runs; it keeps
   * running until stop is called.
   */
  public void startWithDelay(long delay) {
    animatable.start();
    handler.postDelayed(stopRunnable, delay);
  }

  /**
   * Cancels the pending finish callback, so after stop only onAnimationStopped is reported, never
   * onAnimationFinished.
   */
  public void stop() {
    animatable.stop();
    handler.removeCallbacks(stopRunnable);

    if(callback!=null) {
      callback.onAnimationStopped();
    }
  }

  public interface Callback {
    void onAnimationFinished();
    void onAnimationStopped();
  }

}
