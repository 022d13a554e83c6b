package com.galvatro.feature.comment.view.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.galvatro.R;

/**
 * ButterKnife binding for {@link CommentBottomSheetAdapter}.
 * Finds its annotated views, wires its listeners and reads its bound resources; unbind()
 * clears the views and detaches the listeners, and throws if called a second time.
 */
public final class CommentBottomSheetAdapter_ViewBinding implements Unbinder {
  private CommentBottomSheetAdapter target;

  @UiThread
  public CommentBottomSheetAdapter_ViewBinding(CommentBottomSheetAdapter target, View source) {
    this.target = target;


    Context context = source.getContext();
    Resources res = context.getResources();
    target.mConfirmText = res.getString(R.string.assign_confirm_text);
    target.mCancel = res.getString(R.string.cancel);
    target.mDeleteCommentConfirmMessage = res.getString(R.string.delete_comment_confirm_message);
    target.mAlreadyCommentReported = res.getString(R.string.already_comment_reported_message);
  }

  @Override
  public void unbind() {
    CommentBottomSheetAdapter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
  }
}
