/*
 * Forwards promotional-course enrollment to the EnrollPromotionalCourse use case; the caller's
 * SingleSubscriber receives the outcome. onStart and onStop do nothing, and unsubscribe tells the
 * use case to unsubscribe.
 */
package com.galvatro.feature.promotionCourseDetail.presenter;

import com.galvatro.di.PerActivity;
import com.galvatro.domain.feature.course.interactor.EnrollPromotionalCourse;
import com.galvatro.domain.model.EnrollPromotionalCourseParameters;

import javax.inject.Inject;
import javax.inject.Named;

import rx.SingleSubscriber;

@PerActivity
public class PromotionCoursePresenter {

    private final EnrollPromotionalCourse enrollPromotionalCourse;

    @Inject
    public PromotionCoursePresenter(@Named("enrollPromotionalCourse") EnrollPromotionalCourse enrollPromotionalCourse) {
        this.enrollPromotionalCourse = enrollPromotionalCourse;
    }

    public void onStart() {

    }

    public void onStop() {

    }

    public void unsubscribe() {
        // Guards against a null injected use case, so unsubscribe never throws for that reason.
        if (enrollPromotionalCourse != null) {
            enrollPromotionalCourse.unsubscribe();
        }
    }

    public void enroll(SingleSubscriber singleSubscriber, String courseId, int dataModifier, EnrollPromotionalCourseParameters params) {
        // The arguments pass through unchanged and in the same order.
        enrollPromotionalCourse.execute(singleSubscriber, courseId, dataModifier, params);
    }
}
