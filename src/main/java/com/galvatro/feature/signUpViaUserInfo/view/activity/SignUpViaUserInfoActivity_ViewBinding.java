/*
 * Binds SignUpViaUserInfoActivity. The one-argument constructor uses the window's decor view as
 * the lookup root, the toolbar is found as a required Toolbar, and the color and title string are
 * read from resources. unbind clears only the toolbar reference and works once.
 */
package com.galvatro.feature.signUpViaUserInfo.view.activity;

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

public class SignUpViaUserInfoActivity_ViewBinding implements Unbinder {
  private SignUpViaUserInfoActivity target;

  @UiThread
  public SignUpViaUserInfoActivity_ViewBinding(SignUpViaUserInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignUpViaUserInfoActivity_ViewBinding(SignUpViaUserInfoActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    target.mSignUpBackGroundColor = ContextCompat.getColor(context, R.color.pre_login_screen_primary);
    target.mSignUpTitle = res.getString(R.string.launcher_btnText_signup);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignUpViaUserInfoActivity target = this.target;
    // A second unbind finds target null and throws, so the activity must unbind only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
  }
}
