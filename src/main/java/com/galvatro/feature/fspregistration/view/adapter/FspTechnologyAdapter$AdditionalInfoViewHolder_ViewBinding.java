package com.galvatro.feature.fspregistration.view.adapter;

import android.content.Context;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

/**
 * ButterKnife binding for {@link FspTechnologyAdapter.AdditionalInfoViewHolder}.
 * Finds its annotated views, wires its listeners and reads its bound resources; unbind()
 * clears the views and detaches the listeners, and throws if called a second time.
 */
public final class FspTechnologyAdapter$AdditionalInfoViewHolder_ViewBinding implements Unbinder {
  private FspTechnologyAdapter.AdditionalInfoViewHolder target;

  @UiThread
  public FspTechnologyAdapter$AdditionalInfoViewHolder_ViewBinding(FspTechnologyAdapter.AdditionalInfoViewHolder target, View source) {
    this.target = target;

    target.mTvItem = Utils.findRequiredViewAsType(source, R.id.tv_ItemSimpleText, "field 'mTvItem'", AppCompatTextView.class);

    Context context = source.getContext();
    target.mDrawableCheckMark = ContextCompat.getDrawable(context, R.drawable.checkbox_checked);
  }

  @Override
  public void unbind() {
    FspTechnologyAdapter.AdditionalInfoViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvItem = null;
  }
}
