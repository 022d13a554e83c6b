/*
 * Copies one localized message from the activity's resources into its mChooseValidImageFile field.
 * Both other constructors funnel into the Context one, and unbind has nothing to release because
 * no views or listeners are held.
 */
package com.galvatro.feature.programRegistration.view.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.galvatro.R;

public final class ProgramRegistrationActivity_ViewBinding implements Unbinder {
  @UiThread
  public ProgramRegistrationActivity_ViewBinding(ProgramRegistrationActivity target) {
    // An Activity is a Context but not a View, so this call resolves to the Context constructor
    // with the activity itself as Context.
    this(target, target);
  }

  @Deprecated
  @UiThread
  public ProgramRegistrationActivity_ViewBinding(ProgramRegistrationActivity target, View source) {
    // Only the source view's Context is used; the view itself is never searched.
    this(target, source.getContext());
  }

  @UiThread
  public ProgramRegistrationActivity_ViewBinding(ProgramRegistrationActivity target,
                                                 Context context) {
    Resources res = context.getResources();
    target.mChooseValidImageFile = res.getString(R.string.choose_valid_image_file_message);
  }

  @Override
  public void unbind() {
  }
}
