/*
 * Binds resource values onto the interests activity, with no view lookups: the status-bar color
 * and an error string are read from a context and stored in its fields.
 */
package com.galvatro.feature.onboardingV2.view.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;

import com.galvatro.R;

public final class OnBoardingInterestsV2Activity_ViewBinding implements Unbinder {
  @UiThread
  public OnBoardingInterestsV2Activity_ViewBinding(OnBoardingInterestsV2Activity target) {
    // The activity itself is the Context, so binding needs no layout and holds no views.
    this(target, target);
  }

  @Deprecated
  @UiThread
  public OnBoardingInterestsV2Activity_ViewBinding(OnBoardingInterestsV2Activity target,
      View source) {
    this(target, source.getContext());
  }

  @UiThread
  public OnBoardingInterestsV2Activity_ViewBinding(OnBoardingInterestsV2Activity target,
      Context context) {
    Resources res = context.getResources();
    target.mColorStatusBar = ContextCompat.getColor(context, R.color.themeDefaultSecondaryColor);
    target.mStringSomethingWentWrong = res.getString(R.string.something_went_wrong);
  }

  /**
   * There is nothing to release, so repeated calls are harmless.
   */
  @Override
  public void unbind() {
  }
}
