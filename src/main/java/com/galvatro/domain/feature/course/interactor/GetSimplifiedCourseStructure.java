/*
 * Loads a course's structure from CourseRepository, given an owner id, a course id and a
 * shared-content flag, and delivers it to a SingleSubscriber. createStructureSingle returns the
 * raw repository Single. subscribeStructure adds threading: the repository work runs on the
 * ThreadExecutor and the result is observed on the PostExecutionThread scheduler. Each
 * subscription goes into a CompositeSubscription that unsubscribe clears.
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

public class GetSimplifiedCourseStructure extends UseCase {

    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    private final CourseRepository courseRepository;
    private Subscription subscription = Subscriptions.empty();
    private CompositeSubscription subscriptions = new CompositeSubscription();

    @Inject
    public GetSimplifiedCourseStructure(CourseRepository courseRepository, ThreadExecutor threadExecutor,
                                        PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
        this.courseRepository = courseRepository;
    }

    @Override
    public Observable createObservable() {
        return null;
    }

    @Override
    public void unsubscribe() {
        if (subscriptions != null) {
            // Cancels all structure requests still in flight; clear keeps the composite usable for
            // the next subscribeStructure.
            subscriptions.clear();
        }
    }

    /**
     * No scheduler and no tracking here; only subscriptions made through subscribeStructure are
     * cancelled by unsubscribe.
     */
    public Single createStructureSingle(String ownerId, int courseId,
                                        boolean isSharedContent,
                                        int xApiVersion) {
        return courseRepository.getSimplifiedCourseStructure(ownerId, courseId, isSharedContent,
                xApiVersion);
    }

    public void subscribeStructure(SingleSubscriber singleSubscriber, String ownerId, int courseId,
                                   boolean isSharedContent, int xApiVersion) {
        subscription =
                createStructureSingle(ownerId, courseId, isSharedContent, xApiVersion).subscribeOn(Schedulers.from(
                        threadExecutor)).observeOn(postExecutionThread.getScheduler()).subscribe(
                        singleSubscriber);
        // Requests are added, not replaced, so two overlapping subscribeStructure calls both
        // deliver to their subscribers unless unsubscribe runs first.
        subscriptions.add(subscription);
    }
}
