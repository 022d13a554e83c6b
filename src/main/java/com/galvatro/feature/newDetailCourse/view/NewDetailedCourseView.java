/*
 * The fragment implementing this stops pull-to-refresh on hideLoading, showEmptyState and
 * showCourseStructure. It shows a retry panel for the empty state, and rebuilds its content tree,
 * last accessed card and item statuses from the other calls.
 */
package com.galvatro.feature.newDetailCourse.view;

import com.galvatro.domain.model.CourseCompleted;
import com.galvatro.domain.model.CourseStructure;
import com.galvatro.domain.model.LastAccessedCourseItem;

/**
 * Screen contract of GetCoursePresenter for the new course detail screen (NewDetailedCourseFragment).
 */
public interface NewDetailedCourseView {
    void showLoading();

    void hideLoading();

    void showEmptyState();

    void showCourseStructure(CourseStructure courseStructure);

    void showLastAccessedItem(LastAccessedCourseItem lastAccessedCourseItem);

    void onCourseCompleted(CourseCompleted courseCompleted);
}
