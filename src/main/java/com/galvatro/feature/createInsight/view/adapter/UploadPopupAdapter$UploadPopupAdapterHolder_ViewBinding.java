/*
 * Binds the icon, label and container views of an upload option row into
 * UploadPopupAdapter.UploadPopupAdapterHolder, and clears them on unbind. The holder's constructor
 * creates one of these through ButterKnife.bind.
 */
package com.galvatro.feature.createInsight.view.adapter;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public class UploadPopupAdapter$UploadPopupAdapterHolder_ViewBinding implements Unbinder {
  private UploadPopupAdapter.UploadPopupAdapterHolder target;

  @UiThread
  public UploadPopupAdapter$UploadPopupAdapterHolder_ViewBinding(
      UploadPopupAdapter.UploadPopupAdapterHolder target, View source) {
    this.target = target;

    // Each lookup throws when the id is absent from the row layout or when the view has another
    // type.
    target.mUploadOptionIcon = Utils.findRequiredViewAsType(source, R.id.iv_upload_option, "field 'mUploadOptionIcon'", AppCompatImageView.class);
    target.mUploadOptionLabel = Utils.findRequiredViewAsType(source, R.id.tv_upload_option, "field 'mUploadOptionLabel'", AppCompatTextView.class);
    target.mUploadOptionItemContainer = Utils.findRequiredViewAsType(source, R.id.upload_option_item_container, "field 'mUploadOptionItemContainer'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UploadPopupAdapter.UploadPopupAdapterHolder target = this.target;
    // A second unbind fails here rather than doing nothing, because the first call already dropped
    // the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUploadOptionIcon = null;
    target.mUploadOptionLabel = null;
    target.mUploadOptionItemContainer = null;
  }
}
