/*
 * Enrolls in a course by id: enroll returns the repository's response Single, and execute
 * subscribes it on the thread executor with results delivered on the post-execution scheduler.
 * Only the latest subscription is kept in a field; this class keeps no composite and does not
 * override unsubscribe.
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
import rx.subscriptions.Subscriptions;

public class EnrollCourse extends UseCase {
    private final PostExecutionThread postExecutionThread;
    private final ThreadExecutor threadExecutor;
    private Subscription subscription = Subscriptions.empty();
    private final CourseRepository courseRepository;

    @Inject
    public EnrollCourse(CourseRepository courseRepository, ThreadExecutor threadExecutor,
                        PostExecutionThread pe) {
        super(threadExecutor, pe);
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = pe;
        this.courseRepository = courseRepository;
    }

    public Single enroll(int courseId) {
        return courseRepository.getResponseResult(courseId);
    }

    public void execute(SingleSubscriber SingleSubscriber, int courseId) {
        // Each call replaces the subscription field, so an earlier enrollment's subscription is no
        // longer referenced here.
        subscription = enroll(courseId)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(SingleSubscriber);
    }

    @Override
    public Observable createObservable() {
        return null;
    }
}
