/*
 * Binds one poll option row: three required views are found in the row's view and stored on the
 * holder, and one hint string is read from resources. The constructor must run before the holder
 * uses these fields. unbind() nulls only the three views, so mPollOptionHint keeps its value after
 * unbinding.
 */
package com.galvatro.feature.cardCreation.view.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

/**
 * ButterKnife binding for {@link PollCreateCardOptionItemsAdapter.PollCreateCardOptionItemViewHolder}.
 * Finds its annotated views, wires its listeners and reads its bound resources; unbind()
 * clears the views and detaches the listeners, and throws if called a second time.
 */
public final class PollCreateCardOptionItemsAdapter$PollCreateCardOptionItemViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields are filled. It is null after unbind(), and that is how a second
   * unbind() is detected.
   */
  private PollCreateCardOptionItemsAdapter.PollCreateCardOptionItemViewHolder target;

  @UiThread
  public PollCreateCardOptionItemsAdapter$PollCreateCardOptionItemViewHolder_ViewBinding(PollCreateCardOptionItemsAdapter.PollCreateCardOptionItemViewHolder target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException, naming the quoted field, when the id is absent
    // from the row layout, so a missing view fails at bind time and not later.
    target.mPollOptionEditor = Utils.findRequiredViewAsType(source, R.id.edt_pollCardCreationV2_optionField, "field 'mPollOptionEditor'", AppCompatEditText.class);
    target.mPollOptionDivider = Utils.findRequiredViewAsType(source, R.id.view_pollCardCreationV2_optionDivider, "field 'mPollOptionDivider'", View.class);
    target.mDeleteOptionIV = Utils.findRequiredViewAsType(source, R.id.iv_pollCardCreationV2_deleteOption, "field 'mDeleteOptionIV'", View.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    target.mPollOptionHint = res.getString(R.string.poll_option_hint);
  }

  @Override
  public void unbind() {
    PollCreateCardOptionItemsAdapter.PollCreateCardOptionItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPollOptionEditor = null;
    target.mPollOptionDivider = null;
    target.mDeleteOptionIV = null;
  }
}
