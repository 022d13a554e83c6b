package com.galvatro.view.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds a row that shows nothing of its own; adapters use it for view types they do not know.
 */
public class NoViewHolder extends RecyclerView.ViewHolder {

    public NoViewHolder(View itemView) {
        super(itemView);
    }
}
