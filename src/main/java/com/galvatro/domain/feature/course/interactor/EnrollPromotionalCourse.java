/*
 * Enrolls a user in a promotional course on the thread executor and delivers the repository's
 * result to a SingleSubscriber on the post-execution scheduler. enrollPromotionalCourse exposes
 * the unscheduled Single. execute schedules it, subscribes, and stores the subscription in a
 * composite, so unsubscribe can cancel every enrollment still in flight.
 */
package com.galvatro.domain.feature.course.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.course.repository.CourseRepository;
import com.galvatro.domain.interactor.UseCase;
import com.galvatro.domain.model.EnrollPromotionalCourseParameters;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

public class EnrollPromotionalCourse extends UseCase {
    private final PostExecutionThread postExecutionThread;
    private final ThreadExecutor threadExecutor;
    private Subscription subscription = Subscriptions.empty();
    private CompositeSubscription subscriptions = new CompositeSubscription();
    private final CourseRepository courseRepository;

    @Inject
    public EnrollPromotionalCourse(CourseRepository courseRepository, ThreadExecutor threadExecutor,
                                   PostExecutionThread pe) {
        super(threadExecutor, pe);
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = pe;
        this.courseRepository = courseRepository;
    }

    @Override
    public void unsubscribe() {
        if (subscriptions != null) {
            subscriptions.clear();
        }
    }

    /**
     * The user id, course id and parameters object go to the repository unchanged; the Single is
     * returned raw, so its emitted type is not fixed here.
     */
    public Single enrollPromotionalCourse(String userId, int courseId, EnrollPromotionalCourseParameters parameters) {
        return courseRepository.enrollPromotionalCourse(userId, courseId, parameters);
    }


    public void execute(SingleSubscriber SingleSubscriber, String userId, int courseId, EnrollPromotionalCourseParameters parameters) {
        subscription = enrollPromotionalCourse(userId, courseId, parameters)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(SingleSubscriber);
        // unsubscribe cancels what the composite holds, not the subscription field, so every call
        // has to be added here.
        subscriptions.add(subscription);
    }

    @Override
    public Observable createObservable() {
        return null;
    }
}
