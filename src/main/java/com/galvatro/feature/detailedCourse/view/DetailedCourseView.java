/*
 * Declares what a course detail screen must do: show a course, the last accessed item or an empty
 * state, toggle loading, report errors, and supply a Context.
 */
package com.galvatro.feature.detailedCourse.view;

import android.content.Context;

import com.galvatro.domain.model.CourseStructure;
import com.galvatro.domain.model.LastAccessedCourseItem;

public interface DetailedCourseView {
    void showNoCourse();

    void showLastAccessedItem(LastAccessedCourseItem lastAccessedCourseItem);

    void showCourse(CourseStructure courseStructure, boolean resumeCourse);

    void showContent();

    void showLoading();

    void hideLoading();

    void showErrorMessage(String message);

    Context getContext();
}
