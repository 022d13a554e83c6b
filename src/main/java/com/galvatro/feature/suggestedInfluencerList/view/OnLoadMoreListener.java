package com.galvatro.feature.suggestedInfluencerList.view;

/**
 * Callback that a list view fires when the user reaches the end and the next page should be
 * fetched.
 */
public interface OnLoadMoreListener {

    /**
     * Called when "Load More" or the next page is loading
     */
    void onLoadMore();
}
