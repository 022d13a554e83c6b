/*
 * Single no-argument callback, onLoadMore, for asking for more content.
 */
package com.galvatro.feature.pathwayList.view;

public interface OnLoadMoreListener {
    void onLoadMore();
}
