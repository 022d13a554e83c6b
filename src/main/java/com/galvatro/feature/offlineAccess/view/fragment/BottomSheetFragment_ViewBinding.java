/*
 * Fills the fragment's four view fields and two string fields from a layout view, and clears the
 * view fields again on unbind. Each id is looked up in the given source view, and
 * findRequiredViewAsType fails if a view is missing or has another type. The strings come from the
 * source context's resources.
 */
package com.galvatro.feature.offlineAccess.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public class BottomSheetFragment_ViewBinding implements Unbinder {
  private BottomSheetFragment target;

  @UiThread
  public BottomSheetFragment_ViewBinding(BottomSheetFragment target, View source) {
    this.target = target;

    target.mRelativeLayoutDelete = Utils.findRequiredViewAsType(source, R.id.delete_layout, "field 'mRelativeLayoutDelete'", RelativeLayout.class);
    target.mRelativeLayoutCancel = Utils.findRequiredViewAsType(source, R.id.cancel_layout, "field 'mRelativeLayoutCancel'", RelativeLayout.class);
    target.mTextViewDelete = Utils.findRequiredViewAsType(source, R.id.delete_text, "field 'mTextViewDelete'", TextView.class);
    target.mTextViewCancel = Utils.findRequiredViewAsType(source, R.id.cancel_text, "field 'mTextViewCancel'", TextView.class);
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mStringDelete = res.getString(R.string.delete_download_text);
    target.mStringCancel = res.getString(R.string.download_cancel_label);
  }

  @Override
  @CallSuper
  public void unbind() {
    BottomSheetFragment target = this.target;
    // A second unbind throws, because the first call clears target. The string fields stay set
    // because they hold no views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRelativeLayoutDelete = null;
    target.mRelativeLayoutCancel = null;
    target.mTextViewDelete = null;
    target.mTextViewCancel = null;
  }
}
