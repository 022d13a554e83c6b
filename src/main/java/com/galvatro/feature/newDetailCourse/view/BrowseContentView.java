package com.galvatro.feature.newDetailCourse.view;

import com.galvatro.domain.model.CourseCompleted;

/**
 * Screen contract of GetCoursePresenter for one browsed course item (BrowseContentItemFragment).
 */
public interface BrowseContentView {
    void showMessage(String message);

    void onCourseCompleted(CourseCompleted courseCompleted);
}
