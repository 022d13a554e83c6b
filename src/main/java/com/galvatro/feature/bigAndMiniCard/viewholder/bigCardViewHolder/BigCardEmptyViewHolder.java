/*
 * Holds the layout and text view of the row shown when a big card feed has nothing to display,
 * binding both as soon as the holder is built.
 */
package com.galvatro.feature.bigAndMiniCard.viewholder.bigCardViewHolder;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvatro.R;

public class BigCardEmptyViewHolder extends RecyclerView.ViewHolder {

    public @BindView(R.id.empty_feed_layout) RelativeLayout mEmptyViewLayout;
    public @BindView(R.id.empty_view_text) AppCompatTextView mEmptyTitleTV;


    public BigCardEmptyViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
