/*
 * Fills QrCodeGeneratorFragment's view and resource fields from an inflated layout and sends
 * debounced clicks on the share view to shareViewClick. unbind clears only the view fields and the
 * listener, and a second call throws.
 */
package com.galvatro.feature.qrCode.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;

public class QrCodeGeneratorFragment_ViewBinding implements Unbinder {

  private QrCodeGeneratorFragment target;

  /**
   * Kept so unbind can remove the click listener it installed.
   */
  private View shareClickView;

  @UiThread
  public QrCodeGeneratorFragment_ViewBinding(QrCodeGeneratorFragment target, View source) {
    this.target = target;
    View view;
    // Fails with a message naming the field if the view is missing or has the wrong type.
    target.mQrImageView =
        Utils.findRequiredViewAsType(source, R.id.qr_image_view, "field 'mQrImageView'",
            AppCompatImageView.class);
    view = Utils.findRequiredView(source, R.id.share_view, "field 'mShareView' and method 'shareViewClick'");
    target.mShareView = Utils.castView(view, R.id.share_view, "field 'mShareView'",
        AppCompatTextView.class);
    shareClickView = view;
    // Debouncing drops taps that arrive too soon after the previous one, so a quick double tap
    // shares once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareViewClick();
      }
    });
    Context context = source.getContext();
    Resources res = context.getResources();
    // Resolved once at bind time; generateQrBitmap reads these ints for every pixel.
    target.mWhiteColor = ContextCompat.getColor(context, R.color.white);
    target.mBlackColor = ContextCompat.getColor(context, R.color.black);
    target.mShareText = res.getString(R.string.share_text);
  }

  @Override
  @CallSuper
  public void unbind() {
    QrCodeGeneratorFragment target = this.target;
    // A repeated unbind throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Colors and share text stay on the target after unbinding.
    target.mQrImageView = null;
    target.mShareView = null;

    shareClickView.setOnClickListener(null);
    shareClickView = null;
  }
}
