package com.galvatro.feature.createPathway.helper;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Told when the user presses a row's drag handle, so the host starts dragging that row with its
 * ItemTouchHelper.
 */
public interface OnStartDragListener {

    void onStartDrag(RecyclerView.ViewHolder viewHolder);
}
