/*
 * Single-method callback signalling that another page of the skills list is wanted.
 */
package com.galvatro.feature.skillsPassport.view;

public interface OnLoadMoreSkillsListListener {
    void onLoadMore();
}
