/*
 * Binds the occupation activity's toolbar and resources. The toolbar is found by id under the
 * source view. A status-bar color, the back-arrow drawable and two strings are then read from that
 * view's context. Unbinding releases only the toolbar.
 */
package com.galvatro.feature.onboardingV2.view.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public final class OnBoardingOccupationActivity_ViewBinding implements Unbinder {
  private OnBoardingOccupationActivity target;

  @UiThread
  public OnBoardingOccupationActivity_ViewBinding(OnBoardingOccupationActivity target) {
    // The decor view is the search root, so this must run after the activity's layout is set or
    // the toolbar lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OnBoardingOccupationActivity_ViewBinding(OnBoardingOccupationActivity target,
      View source) {
    this.target = target;

    // This throws if the id is missing under source or the view is not a Toolbar, naming mToolbar
    // in the message.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_occupationDetailActivity, "field 'mToolbar'", Toolbar.class);
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mColorStatusBar = ContextCompat.getColor(context, R.color.themeDefaultSecondaryColor);
    target.mDrawableBack = ContextCompat.getDrawable(context, R.drawable.ic_black_arrow);
    target.mStringSomethingWentWrong = res.getString(R.string.something_went_wrong);
    target.mStringOccupation = res.getString(R.string.onBoarding_occupation);
  }

  @Override
  public void unbind() {
    OnBoardingOccupationActivity target = this.target;
    // A binding can be cleared only once; a repeat call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Resource-derived fields are left in place; only the view is dropped.
    target.mToolbar = null;
  }
}
