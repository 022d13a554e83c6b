/*
 * Wires a card type row holder to its row view. The constructor finds the container, label,
 * selection icon and divider by id, then reads the normal and disabled text colours from the row's
 * context. unbind later releases the four view references.
 */
package com.galvatro.feature.createInsight.view.adapter;

import android.content.Context;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public class CardTypeSelectionAdapter$CardTypeViewHolder_ViewBinding implements Unbinder {
  private CardTypeSelectionAdapter.CardTypeViewHolder target;

  @UiThread
  public CardTypeSelectionAdapter$CardTypeViewHolder_ViewBinding(CardTypeSelectionAdapter.CardTypeViewHolder target,
      View source) {
    this.target = target;

    // Each typed lookup throws, naming its field, if the id is missing or the view has the wrong
    // type. For example, the container must be a ConstraintLayout.
    target.cardTypeItemContainer = Utils.findRequiredViewAsType(source, R.id.card_type_item_container, "field 'cardTypeItemContainer'", ConstraintLayout.class);
    target.cardTypeNameTV = Utils.findRequiredViewAsType(source, R.id.card_type_name, "field 'cardTypeNameTV'", AppCompatTextView.class);
    target.cardTypeNameSelectionIV = Utils.findRequiredViewAsType(source, R.id.card_type_name_selection_iv, "field 'cardTypeNameSelectionIV'", AppCompatImageView.class);
    // The divider is looked up as a plain View, so only the presence of its id is checked, not its
    // type.
    target.mDividerViewLine = Utils.findRequiredView(source, R.id.divider_view_line, "field 'mDividerViewLine'");
    Context context = source.getContext();
    // Both colours come from the row view's own context through ContextCompat.
    target.mBlackColor = ContextCompat.getColor(context, R.color.text_primary_v2);
    target.mDisableGreyColor = ContextCompat.getColor(context, R.color.disable_state_grey);
  }

  @Override
  @CallSuper
  public void unbind() {
    CardTypeSelectionAdapter.CardTypeViewHolder target = this.target;
    // A null target means unbind has already run. target is cleared before the fields, so a second
    // call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only views are released; the two colour ints stay set.
    target.cardTypeItemContainer = null;
    target.cardTypeNameTV = null;
    target.cardTypeNameSelectionIV = null;
    target.mDividerViewLine = null;
  }
}
