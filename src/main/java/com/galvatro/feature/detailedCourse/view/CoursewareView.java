/*
 * Declares what a courseware screen must do: show a course structure, show content or loading,
 * report errors, and supply a Context.
 */
package com.galvatro.feature.detailedCourse.view;

import android.content.Context;

import com.galvatro.domain.model.CourseStructure;

public interface CoursewareView {
    void showCourseStructure(CourseStructure courseStructure);

    void showContent();

    void showLoading();

    void hideLoading();

    void showErrorMessage(String message);



    Context getContext();
}
