package com.galvatro.swipetoremove.interfaces;

/**
 * Adapter help to identify the view to be swipe
 */

public interface SwipeAdapterInterface {

    /**
     * Layout id of the view that swipes for the row at this position.
     */
    public int getSwipeLayoutId(int position);

    void refresh();
}
