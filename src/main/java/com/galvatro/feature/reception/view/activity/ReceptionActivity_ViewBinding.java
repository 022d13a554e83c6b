/*
 * Loads one color and two strings from resources into fields of the reception activity; no views
 * are bound, so unbind has nothing to release. All three constructors lead into the Context
 * overload.
 */
package com.galvatro.feature.reception.view.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;

import com.galvatro.R;

public class ReceptionActivity_ViewBinding implements Unbinder {
  @UiThread
  public ReceptionActivity_ViewBinding(ReceptionActivity target) {
    // An activity is itself a Context, so passing target twice selects the Context overload.
    this(target, target);
  }

  @Deprecated
  @UiThread
  public ReceptionActivity_ViewBinding(ReceptionActivity target, View source) {
    this(target, source.getContext());
  }

  @UiThread
  public ReceptionActivity_ViewBinding(ReceptionActivity target, Context context) {
    Resources res = context.getResources();

    // ContextCompat resolves the color through the context's theme where the platform supports it.
    target.mPreLoginScreenPrimaryColor = ContextCompat.getColor(context, R.color.pre_login_screen_primary);

    target.mSecurityProviderDialogMessage = res.getString(R.string.security_provider_error_message);

    target.mOKString = res.getString(R.string.ok);
  }

  @Override
  @CallSuper
  public void unbind() {
  }
}
