/*
 * Fills QrCodeGeneratorActivity's annotated fields: the toolbar found under a root view and three
 * strings from that view's resources. The one-argument constructor uses the window's decor view as
 * the root. unbind clears only the toolbar and drops the target, so a second call throws.
 */
package com.galvatro.feature.qrCode.view.activity;

import android.content.res.Resources;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public class QrCodeGeneratorActivity_ViewBinding implements Unbinder {
  private QrCodeGeneratorActivity target;

  @UiThread
  public QrCodeGeneratorActivity_ViewBinding(QrCodeGeneratorActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QrCodeGeneratorActivity_ViewBinding(QrCodeGeneratorActivity target, View source) {
    this.target = target;

    // Throws if no view with this id exists under source, so the layout must contain a toolbar.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);

    Resources res = source.getContext().getResources();
    target.mQrCodeTitle = res.getString(R.string.qr_code_title);
    target.mMessageBody = res.getString(R.string.qr_share_body_message);
    target.mShareUsingTitle = res.getString(R.string.share_using_title);
  }

  @Override
  @CallSuper
  public void unbind() {
    QrCodeGeneratorActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The strings are left in place; only the view reference is cleared.
    target.mToolbar = null;
  }
}
