/*
 * Fills the five view fields of a CommentSectionViewHolder from the given root and nulls them on
 * unbind. Every lookup is required, so a root that lacks any of the ids, or holds a different view
 * class under one, throws IllegalStateException while the holder is being built.
 */
package com.galvatro.feature.agoraLiveStream.view.viewholder;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public class CommentSectionViewHolder_ViewBinding implements Unbinder {
  private CommentSectionViewHolder target;

  @UiThread
  public CommentSectionViewHolder_ViewBinding(CommentSectionViewHolder target, View source) {
    this.target = target;

    // The RecyclerView is looked up by id only; its adapter and layout manager are not touched
    // here.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.comments_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mPanelView = Utils.findRequiredViewAsType(source, R.id.panel_view, "field 'mPanelView'", RelativeLayout.class);
    target.mIcon = Utils.findRequiredViewAsType(source, R.id.panel_image_view, "field 'mIcon'", AppCompatImageView.class);
    target.mMessage = Utils.findRequiredViewAsType(source, R.id.panel_text_view, "field 'mMessage'", AppCompatTextView.class);
    target.mMessageAction = Utils.findRequiredViewAsType(source, R.id.panel_action_text_view, "field 'mMessageAction'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentSectionViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // unbind does not touch rootView, so it stays on the holder.
    target.mRecyclerView = null;
    target.mPanelView = null;
    target.mIcon = null;
    target.mMessage = null;
    target.mMessageAction = null;
  }
}
