/*
 * Screen contract the presenter drives: lifecycle hooks, loading and error display, item count,
 * and delivery of loaded course types, which may be null.
 */
package com.galvatro.feature.learningqueue.view;

import android.content.Context;

import com.galvatro.domain.model.CourseTypes;

public interface CoursesListView {

    void onStart();

    void onStop();

    void showError(String message);

    Context getContext();

    void showLoading();

    void hideLoading();

    void clearItems();

    void showCourseTypes(CourseTypes queue);

    void showItemCount(int itemCount);

}
