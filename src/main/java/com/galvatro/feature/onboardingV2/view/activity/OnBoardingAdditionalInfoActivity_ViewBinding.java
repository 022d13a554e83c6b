/*
 * Binds the additional-info activity's toolbar and resources. The toolbar is looked up by id under
 * the source view. Two colors, the back-arrow drawable and two strings are then read from that
 * view's context and stored in the activity's fields.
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

public final class OnBoardingAdditionalInfoActivity_ViewBinding implements Unbinder {
  private OnBoardingAdditionalInfoActivity target;

  @UiThread
  public OnBoardingAdditionalInfoActivity_ViewBinding(OnBoardingAdditionalInfoActivity target) {
    // The window's decor view is used as the root, so the lookup searches all window content and
    // only succeeds once the layout has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OnBoardingAdditionalInfoActivity_ViewBinding(OnBoardingAdditionalInfoActivity target,
      View source) {
    this.target = target;

    // This throws if no view with this id exists under source or if the view is not a Toolbar; the
    // quoted field name appears in that error.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_additionalInfoActivity, "field 'mToolbar'", Toolbar.class);
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mThemeIconColor = ContextCompat.getColor(context, R.color.themeDefaultIconColor);
    target.mColorStatusBar = ContextCompat.getColor(context, R.color.themeDefaultSecondaryColor);
    target.mDrawableBack = ContextCompat.getDrawable(context, R.drawable.ic_black_arrow);
    target.mStringSomethingWentWrong = res.getString(R.string.something_went_wrong);
    target.mStringAdditionalInfo = res.getString(R.string.onBoarding_additional_info);
  }

  @Override
  public void unbind() {
    OnBoardingAdditionalInfoActivity target = this.target;
    // Because target is nulled on the first call, a second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the view reference is released; the colors, drawable and strings stay on the activity.
    target.mToolbar = null;
  }
}
