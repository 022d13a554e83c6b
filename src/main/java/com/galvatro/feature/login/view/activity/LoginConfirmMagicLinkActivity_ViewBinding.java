/*
 * Finds the toolbar under the given view and loads the toolbar color and both sign-in and sign-up
 * titles into LoginConfirmMagicLinkActivity's bound fields. unbind clears the toolbar reference
 * and may run only once per binding.
 */
package com.galvatro.feature.login.view.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public class LoginConfirmMagicLinkActivity_ViewBinding implements Unbinder {
  private LoginConfirmMagicLinkActivity target;

  @UiThread
  public LoginConfirmMagicLinkActivity_ViewBinding(LoginConfirmMagicLinkActivity target) {
    // Looks the views up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginConfirmMagicLinkActivity_ViewBinding(LoginConfirmMagicLinkActivity target, View source) {
    this.target = target;

    // Throws when the layout has no R.id.toolbar view of type Toolbar.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mToolbarColor = ContextCompat.getColor(context, R.color.pre_login_screen_primary);
    target.mSignInTitle = res.getString(R.string.launcher_btnText_signin);
    target.mSignUpTitle = res.getString(R.string.launcher_btnText_signup);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginConfirmMagicLinkActivity target = this.target;
    // A second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The color and title fields are left holding their values.
    target.mToolbar = null;
  }
}
