/*
 * Screen contract that SuggestedCourseListPresenter drives for course list, loading, error and
 * retry states.
 */
package com.galvatro.feature.suggestedCourseList.view;

import android.content.Context;

import com.galvatro.domain.model.PromotionalCourse;

import java.util.List;

public interface SuggestedCourseListView {
    void showCourses(List<PromotionalCourse> courseList);

    void hideContent();

    void showErrorMessage(String errorMessage);

    void showNetworkError();

    void showPageCount(int pageCount);

    void showEmptyState();

    void showLoading();

    void hideLoading();

    /**
     * The presenter reads this Context to build non-network error messages.
     */
    Context getContext();

    void showRetry();
}
