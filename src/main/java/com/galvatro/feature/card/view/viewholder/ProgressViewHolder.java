/*
 * Wraps a RecyclerView row that shows a progress bar, exposing the row's layout and bar as public
 * fields.
 */
package com.galvatro.feature.card.view.viewholder;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvatro.R;

public class ProgressViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.progress_bar_layout)
    public RelativeLayout mProgressBarLayout;
    @BindView(R.id.progress_bar)
    public ProgressBar mProgress;

    public ProgressViewHolder(View itemView) {
        super(itemView);
        // Fills both fields from itemView; binding throws if either id is missing from the row's
        // layout.
        ButterKnife.bind(this, itemView);
    }
}
