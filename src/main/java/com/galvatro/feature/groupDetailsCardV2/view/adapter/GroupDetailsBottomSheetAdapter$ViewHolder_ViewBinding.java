package com.galvatro.feature.groupDetailsCardV2.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

/**
 * ButterKnife binding for {@link GroupDetailsBottomSheetAdapter.ViewHolder}.
 * Finds its annotated views, wires its listeners and reads its bound resources; unbind()
 * clears the views and detaches the listeners, and throws if called a second time.
 */
public final class GroupDetailsBottomSheetAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GroupDetailsBottomSheetAdapter.ViewHolder target;

  @UiThread
  public GroupDetailsBottomSheetAdapter$ViewHolder_ViewBinding(GroupDetailsBottomSheetAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mGroupDetailBottomSheetImageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'mGroupDetailBottomSheetImageView'", ImageView.class);
    target.mGroupDetailBottomSheetTextView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'mGroupDetailBottomSheetTextView'", TextView.class);

    Context context = source.getContext();
    target.mGroupDetailBottomSheetRedColor = ContextCompat.getColor(context, R.color.red);
  }

  @Override
  public void unbind() {
    GroupDetailsBottomSheetAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGroupDetailBottomSheetImageView = null;
    target.mGroupDetailBottomSheetTextView = null;
  }
}
