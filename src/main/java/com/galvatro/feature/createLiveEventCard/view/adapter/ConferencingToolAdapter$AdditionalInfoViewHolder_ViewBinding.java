package com.galvatro.feature.createLiveEventCard.view.adapter;

import android.content.Context;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

/**
 * ButterKnife binding for {@link ConferencingToolAdapter.AdditionalInfoViewHolder}.
 * Finds its annotated views, wires its listeners and reads its bound resources; unbind()
 * clears the views and detaches the listeners, and throws if called a second time.
 */
public final class ConferencingToolAdapter$AdditionalInfoViewHolder_ViewBinding implements Unbinder {
  private ConferencingToolAdapter.AdditionalInfoViewHolder target;

  @UiThread
  public ConferencingToolAdapter$AdditionalInfoViewHolder_ViewBinding(ConferencingToolAdapter.AdditionalInfoViewHolder target, View source) {
    this.target = target;

    target.iconView = Utils.findRequiredViewAsType(source, R.id.spinner_icon, "field 'iconView'", AppCompatImageView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.spinner_text, "field 'textView'", AppCompatTextView.class);

    Context context = source.getContext();
    target.mDrawableCheckMark = ContextCompat.getDrawable(context, R.drawable.checkbox_checked);
  }

  @Override
  public void unbind() {
    ConferencingToolAdapter.AdditionalInfoViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iconView = null;
    target.textView = null;
  }
}
