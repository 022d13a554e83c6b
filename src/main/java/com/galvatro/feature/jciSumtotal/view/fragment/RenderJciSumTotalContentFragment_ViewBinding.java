/*
 * Binds the fragment's WebView and a set of message and label strings from resources, on top of
 * the bindings made by its parent binding class. Unbinding clears the WebView field before
 * delegating to the parent.
 */
package com.galvatro.feature.jciSumtotal.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.webkit.WebView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;

public final class RenderJciSumTotalContentFragment_ViewBinding extends
    LoadDataFragment_ViewBinding {
  private RenderJciSumTotalContentFragment target;

  @UiThread
  public RenderJciSumTotalContentFragment_ViewBinding(
      RenderJciSumTotalContentFragment target, View source) {
    // The parent binds its own fields first, so they are already set when this constructor
    // continues.
    super(target, source);

    this.target = target;

    // A missing web_view id, or a view there that is not a WebView, makes binding fail.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
    Context context = source.getContext();
    Resources resources = context.getResources();
    // All strings are resolved once, from the source view's context at bind time.
    target.mPermissionDeniedMessage = resources.getString(R.string.permission_denied_message);
    target.mExternalStoragePermissionDeniedMsg = resources.getString(R.string.external_storage_permission_denied);
    target.mAlertTitleForSumTotal = resources.getString(R.string.alert);
    target.mOkay = resources.getString(R.string.okay);
    target.mCancelMsg = resources.getString(R.string.cancel);
    target.mGrant = resources.getString(R.string.grant);
    target.mContentNotOptimizedMessage = resources.getString(R.string.jci_sum_total_content_not_optimized);
  }

  @Override
  public void unbind() {
    RenderJciSumTotalContentFragment target = this.target;
    // Guards against a double unbind; the second call throws here before the parent's unbind runs.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;

    // Called after this class's field is cleared, so the parent releases its own bindings last.
    super.unbind();
  }
}
