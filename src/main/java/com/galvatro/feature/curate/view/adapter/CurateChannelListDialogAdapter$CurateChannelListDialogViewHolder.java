/*
 * Holds the views of one selectable card-type row in a dialog list, plus a resolved text colour.
 * As with the card holder, the constructor hands the row view to ButterKnife, which assigns every
 * annotated field before returning. Callers then read the public fields directly.
 */
package com.galvatro.feature.curate.view.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvatro.R;

public class CurateChannelListDialogAdapter$CurateChannelListDialogViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.card_type_item_container)
    public ConstraintLayout cardTypeItemContainer;
    @BindView(R.id.card_type_name)
    public AppCompatTextView cardTypeNameTV;
    @BindView(R.id.card_type_name_selection_iv)
    public AppCompatImageView cardTypeNameSelectionIV;
    /**
     * Typed as a plain View, so no cast is applied when it is found.
     */
    @BindView(R.id.divider_view_line)
    public View mDividerViewLine;

    /**
     * Holds a resolved colour int rather than a resource id, so it can be passed straight to a
     * colour setter.
     */
    @BindColor(R.color.text_primary_v2)
    public int mBlackColor;

    public CurateChannelListDialogAdapter$CurateChannelListDialogViewHolder(View itemView) {
        super(itemView);

        ButterKnife.bind(this, itemView);
    }
}
