/*
 * Contract that the course-tab screen implements for its presenter. It covers loading, empty-state
 * and message controls, a Context, and showCourseItems, which HomeCustomTabPresenter calls with
 * null when loading fails.
 */
package com.galvatro.feature.homeCustomTab.view;

import android.content.Context;

import com.galvatro.domain.model.ExternalLMSCourseItem;

import java.util.List;

public interface HomeCustomTabView {
	void showLoading();

	void hideLoading();

	Context getContext();

	void showMessage(String message);

	void showMessageResource(int messageResId);

	void showEmptyView();

	void hideEmptyView();

	void showCourseItems(List<ExternalLMSCourseItem> courseItemList);

	void hideError();

}
