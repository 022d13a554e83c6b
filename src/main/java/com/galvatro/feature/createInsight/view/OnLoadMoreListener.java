/*
 * A single callback asking for more items; the implementer decides what loads.
 */
package com.galvatro.feature.createInsight.view;

public interface OnLoadMoreListener {
    void onLoadMore();
}
