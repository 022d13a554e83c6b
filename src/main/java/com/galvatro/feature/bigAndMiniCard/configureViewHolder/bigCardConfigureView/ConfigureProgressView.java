/*
 * Shows a big card's progress overlay as an indeterminate spinner in a given color.
 */
package com.galvatro.feature.bigAndMiniCard.configureViewHolder.bigCardConfigureView;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.View;

import com.galvatro.feature.bigAndMiniCard.viewholder.bigCardViewHolder.BigCardProgressViewHolder;

public class ConfigureProgressView {
    private Context context;

    public ConfigureProgressView(Context context) {
        this.context = context;
    }

    public void showProgress(BigCardProgressViewHolder viewHolder, int color) {
        viewHolder.mProgressViewLayout.setVisibility(View.VISIBLE);
        viewHolder.mProgressBar.setIndeterminate(true);
        // SRC_IN keeps the drawable's shape and replaces its colors with the given one.
        viewHolder.mProgressBar.getIndeterminateDrawable().setColorFilter(color, PorterDuff.Mode.SRC_IN);
    }
}
