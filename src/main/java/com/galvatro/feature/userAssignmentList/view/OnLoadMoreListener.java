package com.galvatro.feature.userAssignmentList.view;

/**
 * Callback for requesting the next page of items.
 */
public interface OnLoadMoreListener {
    /**
     * Called when more items should be loaded.
     */
    void onLoadMore();
}
