package com.galvatro.feature.forumPost.view;

/**
 * Callback raised when a list needs its next page of items.
 */
public interface OnLoadMoreListener {
    void onLoadMore();
}
