/*
 * Reads the back-arrow drawable and two strings from a context's resources and stores them in the
 * other-details activity's fields; no views are bound.
 */
package com.galvatro.feature.onboardingV2.view.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;

import com.galvatro.R;

public final class OnBoardingOtherDetailsActivity_ViewBinding implements Unbinder {
  @UiThread
  public OnBoardingOtherDetailsActivity_ViewBinding(OnBoardingOtherDetailsActivity target) {
    // Passing the activity as the Context means only resources are read, with no dependency on the
    // layout.
    this(target, target);
  }

  @Deprecated
  @UiThread
  public OnBoardingOtherDetailsActivity_ViewBinding(OnBoardingOtherDetailsActivity target,
      View source) {
    // The view variant uses nothing from source except its context.
    this(target, source.getContext());
  }

  @UiThread
  public OnBoardingOtherDetailsActivity_ViewBinding(OnBoardingOtherDetailsActivity target,
      Context context) {
    Resources res = context.getResources();
    target.mDrawableBack = ContextCompat.getDrawable(context, R.drawable.ic_black_arrow);
    target.mStringSomethingWentWrong = res.getString(R.string.something_went_wrong);
    target.mStringOtherDetails = res.getString(R.string.onBoarding_other_details);
  }

  /**
   * No view references are held, so there is nothing to clear.
   */
  @Override
  public void unbind() {
  }
}
