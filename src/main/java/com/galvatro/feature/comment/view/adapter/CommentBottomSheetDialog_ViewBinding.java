package com.galvatro.feature.comment.view.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.galvatro.R;

/**
 * ButterKnife binding for {@link CommentBottomSheetDialog}.
 * Finds its annotated views, wires its listeners and reads its bound resources; unbind()
 * clears the views and detaches the listeners, and throws if called a second time.
 */
public final class CommentBottomSheetDialog_ViewBinding implements Unbinder {
  private CommentBottomSheetDialog target;

  @UiThread
  public CommentBottomSheetDialog_ViewBinding(CommentBottomSheetDialog target, View source) {
    this.target = target;


    Context context = source.getContext();
    Resources res = context.getResources();
    target.mRequiredPermission = res.getString(R.string.cancel_required_permission);
  }

  @Override
  public void unbind() {
    CommentBottomSheetDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
  }
}
