/*
 * Holds the wrapper layout and progress bar of a loading row in the big card list, with both views
 * bound from the item view when the holder is created.
 */
package com.galvatro.feature.bigAndMiniCard.viewholder.bigCardViewHolder;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvatro.R;

public class BigCardProgressViewHolder extends RecyclerView.ViewHolder {

    public @BindView(R.id.progress_bar_layout) RelativeLayout mProgressViewLayout;
    public @BindView(R.id.progress_bar) ProgressBar mProgressBar;


    public BigCardProgressViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
