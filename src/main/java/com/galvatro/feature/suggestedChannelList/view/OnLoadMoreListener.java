/*
 * One-method callback: implementers act in onLoadMore, which takes no arguments.
 */
package com.galvatro.feature.suggestedChannelList.view;

public interface OnLoadMoreListener {
    void onLoadMore();
}
