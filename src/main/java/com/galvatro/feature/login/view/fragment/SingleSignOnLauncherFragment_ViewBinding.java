/*
 * After the parent binding runs, loads the invalid-credentials message from the source view's
 * resources into the field that onUserError shows. Nothing else is bound here, so no unbind
 * override is needed.
 */
package com.galvatro.feature.login.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.UiThread;

import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;

public class SingleSignOnLauncherFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  @UiThread
  public SingleSignOnLauncherFragment_ViewBinding(SingleSignOnLauncherFragment target, View source) {
    super(target, source);

    Context context = source.getContext();
    Resources res = context.getResources();
    target.mMsgInvalidLoginCredentials = res.getString(R.string.msg_invalid_login_credentials);
  }
}
