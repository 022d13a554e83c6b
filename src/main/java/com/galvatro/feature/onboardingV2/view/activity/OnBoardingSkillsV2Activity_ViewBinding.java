/*
 * Sets the skills activity's status-bar color and error string from a context's resources; no
 * views are involved.
 */
package com.galvatro.feature.onboardingV2.view.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;

import com.galvatro.R;

public final class OnBoardingSkillsV2Activity_ViewBinding implements Unbinder {
  @UiThread
  public OnBoardingSkillsV2Activity_ViewBinding(OnBoardingSkillsV2Activity target) {
    // The activity is used as the Context, so binding can run before any layout exists.
    this(target, target);
  }

  @Deprecated
  @UiThread
  public OnBoardingSkillsV2Activity_ViewBinding(OnBoardingSkillsV2Activity target, View source) {
    this(target, source.getContext());
  }

  @UiThread
  public OnBoardingSkillsV2Activity_ViewBinding(OnBoardingSkillsV2Activity target,
      Context context) {
    Resources res = context.getResources();
    target.mColorStatusBar = ContextCompat.getColor(context, R.color.themeDefaultSecondaryColor);
    target.mStringSomethingWentWrong = res.getString(R.string.something_went_wrong);
  }

  /**
   * With no view fields bound, this is empty and safe to call repeatedly.
   */
  @Override
  public void unbind() {
  }
}
