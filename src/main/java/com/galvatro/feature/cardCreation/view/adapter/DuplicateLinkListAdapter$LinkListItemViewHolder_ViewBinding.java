package com.galvatro.feature.cardCreation.view.adapter;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

/**
 * ButterKnife binding for {@link DuplicateLinkListAdapter.LinkListItemViewHolder}.
 * Finds its annotated views, wires its listeners and reads its bound resources; unbind()
 * clears the views and detaches the listeners, and throws if called a second time.
 */
public final class DuplicateLinkListAdapter$LinkListItemViewHolder_ViewBinding implements Unbinder {
  private DuplicateLinkListAdapter.LinkListItemViewHolder target;

  @UiThread
  public DuplicateLinkListAdapter$LinkListItemViewHolder_ViewBinding(DuplicateLinkListAdapter.LinkListItemViewHolder target, View source) {
    this.target = target;

    target.mLinkLabelTv = Utils.findRequiredViewAsType(source, R.id.tv_duplicateCardList_item, "field 'mLinkLabelTv'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    DuplicateLinkListAdapter.LinkListItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLinkLabelTv = null;
  }
}
