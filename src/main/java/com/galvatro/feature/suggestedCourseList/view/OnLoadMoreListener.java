/*
 * Single-method callback; onLoadMore takes no arguments and returns nothing.
 */
package com.galvatro.feature.suggestedCourseList.view;

public interface OnLoadMoreListener {
  void onLoadMore();
}
