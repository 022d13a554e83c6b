/*
 * Sets the card row holder's RecyclerView field from the card_list_recycler_view child of the row
 * view when constructed, and releases that field in unbind. unbind may run only once: it nulls
 * target first, so a second call throws IllegalStateException.
 */
package com.galvatro.feature.edBot.view.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public class EdBotAdapter$CardViewHolder_ViewBinding implements Unbinder {
  private EdBotAdapter.CardViewHolder target;

  @UiThread
  public EdBotAdapter$CardViewHolder_ViewBinding(EdBotAdapter.CardViewHolder target, View source) {
    this.target = target;

    target.mCardListRecyclerView = Utils.findRequiredViewAsType(source, R.id.card_list_recycler_view, "field 'mCardListRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EdBotAdapter.CardViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCardListRecyclerView = null;
  }
}
