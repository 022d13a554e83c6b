package com.galvatro.feature.curate.view.adapter;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

/**
 * ButterKnife binding for {@link RejectCommentOptionBottomSheetAdapter.RejectCommentOptionViewHolder}.
 * Finds its annotated views, wires its listeners and reads its bound resources; unbind()
 * clears the views and detaches the listeners, and throws if called a second time.
 */
public final class RejectCommentOptionBottomSheetAdapter$RejectCommentOptionViewHolder_ViewBinding implements Unbinder {
  private RejectCommentOptionBottomSheetAdapter.RejectCommentOptionViewHolder target;

  @UiThread
  public RejectCommentOptionBottomSheetAdapter$RejectCommentOptionViewHolder_ViewBinding(RejectCommentOptionBottomSheetAdapter.RejectCommentOptionViewHolder target, View source) {
    this.target = target;

    target.mIvBottomSheetIcon = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_channelDetail_bottomSheetIcon, "field 'mIvBottomSheetIcon'", AppCompatImageView.class);
    target.mTvBottomSheetLabel = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_channelDetail_bottomSheetLabel, "field 'mTvBottomSheetLabel'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    RejectCommentOptionBottomSheetAdapter.RejectCommentOptionViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBottomSheetIcon = null;
    target.mTvBottomSheetLabel = null;
  }
}
