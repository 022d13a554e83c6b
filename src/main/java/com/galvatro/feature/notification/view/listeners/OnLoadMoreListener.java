/*
 * Single-method callback that a list can call to ask for more items.
 */
package com.galvatro.feature.notification.view.listeners;

public interface OnLoadMoreListener {

  void onLoadMore();
}
