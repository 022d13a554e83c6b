package com.galvatro.feature.onboardingV2.view.adapter;

import android.content.Context;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

/**
 * ButterKnife binding for {@link PinCodeSearchAdapter.PinCodeSearchViewHolder}.
 * Finds its annotated views, wires its listeners and reads its bound resources; unbind()
 * clears the views and detaches the listeners, and throws if called a second time.
 */
public final class PinCodeSearchAdapter$PinCodeSearchViewHolder_ViewBinding implements Unbinder {
  private PinCodeSearchAdapter.PinCodeSearchViewHolder target;

  @UiThread
  public PinCodeSearchAdapter$PinCodeSearchViewHolder_ViewBinding(PinCodeSearchAdapter.PinCodeSearchViewHolder target, View source) {
    this.target = target;

    target.mTvItem = Utils.findRequiredViewAsType(source, R.id.tv_ItemSimpleText, "field 'mTvItem'", AppCompatTextView.class);

    Context context = source.getContext();
    target.mDrawableCheckMark = ContextCompat.getDrawable(context, R.drawable.checkbox_checked);
  }

  @Override
  public void unbind() {
    PinCodeSearchAdapter.PinCodeSearchViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvItem = null;
  }
}
