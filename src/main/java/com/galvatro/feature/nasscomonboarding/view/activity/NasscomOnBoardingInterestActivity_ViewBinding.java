/*
 * Fills the activity's bound color field from its color resource. Every constructor ends up in the
 * Context overload, which resolves the color through ContextCompat. unbind has nothing to clear
 * because only a color value is bound, not a view.
 */
package com.galvatro.feature.nasscomonboarding.view.activity;

import android.content.Context;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;

import com.galvatro.R;

public class NasscomOnBoardingInterestActivity_ViewBinding implements Unbinder {

  @UiThread
  public NasscomOnBoardingInterestActivity_ViewBinding(NasscomOnBoardingInterestActivity target) {
    // The activity serves as both the target and the Context used to resolve the color.
    this(target, target);
  }

  @Deprecated
  @UiThread
  public NasscomOnBoardingInterestActivity_ViewBinding(NasscomOnBoardingInterestActivity target,
      View source) {
    // Uses the view's Context to look up the color.
    this(target, source.getContext());
  }

  @UiThread
  public NasscomOnBoardingInterestActivity_ViewBinding(NasscomOnBoardingInterestActivity target,
      Context context) {
    target.mPrimaryColor = ContextCompat.getColor(context, R.color.wef_primary_color);
  }

  @Override
  @CallSuper
  public void unbind() {
  }
}
