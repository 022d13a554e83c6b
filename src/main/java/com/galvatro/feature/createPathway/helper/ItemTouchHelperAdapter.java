package com.galvatro.feature.createPathway.helper;

/**
 * An adapter whose rows can be reordered by drag and dismissed by swipe, as told by
 * {@link SimpleItemTouchHelperCallback}.
 */
public interface ItemTouchHelperAdapter {

    /**
     * A dragged row passed over another one; returns whether the row was moved.
     */
    boolean onItemMove(int fromPosition, int toPosition);

    void onItemDismiss(int position);

    void onItemsChanged(int positionStart, int itemCount);
}
