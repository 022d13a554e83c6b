/*
 * Assigns the four view fields and the colour of a card-type dialog row holder, and can later drop
 * the view references. The constructor looks up each view under the row and checks its type,
 * except the divider, which is fetched as a plain View without a cast. The colour is resolved once
 * through the row view's context, so it reflects that context's theme and configuration at
 * creation time. unbind() nulls the four views and the stored target but leaves the colour int,
 * and a second call throws because the target is already null.
 */
package com.galvatro.feature.curate.view.adapter;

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

public class CurateChannelListDialogAdapter$CurateChannelListDialogViewHolder_ViewBinding implements Unbinder {
  private CurateChannelListDialogAdapter$CurateChannelListDialogViewHolder target;

  @UiThread
  public CurateChannelListDialogAdapter$CurateChannelListDialogViewHolder_ViewBinding(CurateChannelListDialogAdapter$CurateChannelListDialogViewHolder target,
      View source) {
    this.target = target;

    target.cardTypeItemContainer = Utils.findRequiredViewAsType(source, R.id.card_type_item_container, "field 'cardTypeItemContainer'", ConstraintLayout.class);
    target.cardTypeNameTV = Utils.findRequiredViewAsType(source, R.id.card_type_name, "field 'cardTypeNameTV'", AppCompatTextView.class);
    target.cardTypeNameSelectionIV = Utils.findRequiredViewAsType(source, R.id.card_type_name_selection_iv, "field 'cardTypeNameSelectionIV'", AppCompatImageView.class);
    // findRequiredView still throws when the id is missing, but it accepts any view type.
    target.mDividerViewLine = Utils.findRequiredView(source, R.id.divider_view_line, "field 'mDividerViewLine'");
    Context context = source.getContext();
    // The value is copied into an int, so the colour will not follow later theme or configuration
    // changes.
    target.mBlackColor = ContextCompat.getColor(context, R.color.text_primary_v2);
  }

  @Override
  @CallSuper
  public void unbind() {
    CurateChannelListDialogAdapter$CurateChannelListDialogViewHolder target = this.target;
    // Null means the bindings were released earlier, which makes unbind a single-use call.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.cardTypeItemContainer = null;
    target.cardTypeNameTV = null;
    target.cardTypeNameSelectionIV = null;
    target.mDividerViewLine = null;
  }
}
