/*
 * Drives the course list screen: it asks the course list use case for a page of course types and
 * pushes the outcome to an attached CoursesListView. A caller must call attachView before
 * loadCourseList, because every result callback goes straight to the view field. Each load creates
 * a new CourseListSubscriber, and both its success and error paths hide the loading state.
 * unsubscribe cancels work in both use cases.
 */
package com.galvatro.feature.learningqueue.presenter;

import androidx.annotation.NonNull;

import com.galvatro.di.PerActivity;
import com.galvatro.domain.feature.course.interactor.GetCourseList;
import com.galvatro.domain.feature.course.interactor.GetEnrolledCourseList;
import com.galvatro.domain.model.CourseTypes;
import com.galvatro.feature.learningqueue.view.CoursesListView;

import javax.inject.Inject;
import javax.inject.Named;

import rx.SingleSubscriber;

@PerActivity
public class LearningQueuePresenter {

    private final GetCourseList getCourseList;
    private final GetEnrolledCourseList getEnrolledCourseList;

    private CoursesListView view;

    @Inject
    public LearningQueuePresenter(@Named("getCourseList") GetCourseList courseList,
                             GetEnrolledCourseList enrolledCourseList) {
        this.getCourseList = courseList;
        getEnrolledCourseList = enrolledCourseList;
    }

    public void onStart() {

    }

    public void onStop() {

    }

    /**
     * The fields are final and set once by the constructor, so these checks only matter if the
     * injector passed null.
     */
    public void unsubscribe() {
        if (getCourseList != null) {
            getCourseList.unsubscribe();
        }
        if (getEnrolledCourseList != null) {
            getEnrolledCourseList.unsubscribe();
        }
    }

    /**
     * The loading view is shown only for later pages; on the initial load (isInitLoad true) it is
     * left to the caller. All four arguments go unchanged to the use case.
     */
    public void loadCourseList(int offset, int perPageCount, boolean isInitLoad, String accountName) {
        if (!isInitLoad) {
            showLoadingView();
        }
        loadCourses(offset, perPageCount, isInitLoad, accountName);
    }


    public void attachView(@NonNull CoursesListView view) {
        this.view = view;
    }

    private void loadCourses(int offset, int perPageCount, boolean isInitLoad, String accountName) {
        getCourseList.execute(new CourseListSubscriber(), offset, perPageCount, isInitLoad, accountName);
    }

    private void hideLoading() {
        view.hideLoading();
    }

    private void showLoadingView() {
        view.showLoading();
    }

    private void showCourseTypes(CourseTypes courseTypes) {
        view.showCourseTypes(courseTypes);
    }

    public final class CourseListSubscriber extends SingleSubscriber<CourseTypes> {

        private CourseListSubscriber() {}

        @Override
        public void onSuccess(CourseTypes queue) {
            {
                hideLoading();
                showCourseTypes(queue);
            }
        }

        /**
         * Errors are not reported as messages: the view gets showCourseTypes(null), so it must
         * treat null as a failed or empty result.
         */
        @Override
        public void onError(Throwable e) {
            hideLoading();
            showCourseTypes(null);
        }
    }


}
