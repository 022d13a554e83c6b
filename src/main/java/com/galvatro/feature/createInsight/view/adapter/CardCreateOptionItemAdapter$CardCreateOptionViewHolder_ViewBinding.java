/*
 * Connects the five view fields of a CardCreateOptionViewHolder to the views in its row layout,
 * and clears them again on unbind. The constructor looks up each view by id inside the given
 * source view and assigns it to the holder's public fields. unbind() sets every field back to null
 * and may succeed only once per binding.
 */
package com.galvatro.feature.createInsight.view.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public class CardCreateOptionItemAdapter$CardCreateOptionViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. It is set to null on the first unbind, which is how a second call is
   * detected.
   */
  private CardCreateOptionItemAdapter.CardCreateOptionViewHolder target;

  @UiThread
  public CardCreateOptionItemAdapter$CardCreateOptionViewHolder_ViewBinding(
      CardCreateOptionItemAdapter.CardCreateOptionViewHolder target, View source) {
    this.target = target;

    // A missing id or a view of the wrong class makes this lookup fail with an exception that
    // quotes the field description string.
    target.cardCreateOptionContainerCL = Utils.findRequiredViewAsType(source, R.id.card_create_option_item_container_cl, "field 'cardCreateOptionContainerCL'", ConstraintLayout.class);
    target.cardCreateOptionBackGroundImageView = Utils.findRequiredViewAsType(source, R.id.card_create_option_item_background_color_iv, "field 'cardCreateOptionBackGroundImageView'", AppCompatImageView.class);
    target.cardCreateOptionNameTV = Utils.findRequiredViewAsType(source, R.id.card_create_option_item_name_tv, "field 'cardCreateOptionNameTV'", AppCompatTextView.class);
    // The divider is only shown or hidden, so it is fetched as a plain View with no cast.
    target.mDividerLine = Utils.findRequiredView(source, R.id.card_create_option_item_divider, "field 'mDividerLine'");
    target.mExpandCollapseArrowIV = Utils.findRequiredViewAsType(source, R.id.card_create_option_item_arrow_iv, "field 'mExpandCollapseArrowIV'", AppCompatImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CardCreateOptionItemAdapter.CardCreateOptionViewHolder target = this.target;
    // A second unbind finds the field already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardCreateOptionContainerCL = null;
    target.cardCreateOptionBackGroundImageView = null;
    target.cardCreateOptionNameTV = null;
    target.mDividerLine = null;
    target.mExpandCollapseArrowIV = null;
  }
}
