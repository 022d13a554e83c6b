/*
 * Loads the enrolled courses from a given API endpoint on the thread executor and delivers them to
 * a SingleSubscriber on the post-execution scheduler. The bare repository Single comes from
 * getEnrolledCourses. execute schedules and subscribes it, adding the subscription to a composite
 * so unsubscribe can cancel every pending load.
 */
package com.galvatro.domain.feature.course.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.course.repository.CourseRepository;
import com.galvatro.domain.interactor.UseCase;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

public class GetEnrolledCourseList extends UseCase {
    private final PostExecutionThread postExecutionThread;
    private final ThreadExecutor threadExecutor;
    /**
     * Overwritten by each execute call.
     */
    private Subscription subscription = Subscriptions.empty();
    private CompositeSubscription subscriptions = new CompositeSubscription();
    private final CourseRepository courseRepository;

    @Inject
    public GetEnrolledCourseList(CourseRepository courseRepository, ThreadExecutor threadExecutor,
                                 PostExecutionThread pe) {
        super(threadExecutor, pe);
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = pe;
        this.courseRepository = courseRepository;
    }

    @Override
    public void unsubscribe() {
        if (subscriptions != null) {
            // clear cancels all pending loads but, unlike unsubscribe on the composite, leaves it
            // able to accept new subscriptions.
            subscriptions.clear();
        }
    }

    /**
     * Delegates to the repository's getEnrolledCourses with the API endpoint the request is sent to.
     */
    public Single getEnrolledCourses(String apiEndpoint) {
        return courseRepository.getEnrolledCourses(apiEndpoint);
    }


    public void execute(SingleSubscriber SingleSubscriber, String apiEndpoint) {
        // The endpoint string is not checked here; whatever the caller passes reaches the
        // repository unchanged.
        subscription = getEnrolledCourses(apiEndpoint)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(SingleSubscriber);
        subscriptions.add(subscription);
    }

    @Override
    public Observable createObservable() {
        return null;
    }
}
