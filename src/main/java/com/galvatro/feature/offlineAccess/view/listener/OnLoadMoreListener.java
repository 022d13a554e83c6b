/*
 * Single callback a list calls to ask its owner for more items.
 */
package com.galvatro.feature.offlineAccess.view.listener;

public interface OnLoadMoreListener {

    void onLoadMore();
}
