/*
 * Looks up the last accessed item of a course for a user on the thread executor and delivers the
 * LastAccessedCourseItem to a SingleSubscriber on the post-execution scheduler.
 * getLastAccessedItem returns the typed repository Single. execute schedules it, subscribes, and
 * adds the subscription to a composite so unsubscribe cancels all pending lookups.
 */
package com.galvatro.domain.feature.course.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.course.repository.CourseRepository;
import com.galvatro.domain.interactor.UseCase;
import com.galvatro.domain.model.LastAccessedCourseItem;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

public class GetLastAccessedCourseItem extends UseCase {
    private final PostExecutionThread postExecutionThread;
    private final ThreadExecutor threadExecutor;
    private Subscription subscription = Subscriptions.empty();
    private CompositeSubscription subscriptions = new CompositeSubscription();
    private final CourseRepository courseRepository;

    @Inject
    public GetLastAccessedCourseItem(CourseRepository courseRepository, ThreadExecutor threadExecutor,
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
     * All four arguments go to the repository in the same order; no checks or defaults are applied
     * here.
     */
    public Single<LastAccessedCourseItem> getLastAccessedItem(String userId, int courseId, int entityId, boolean isCourse) {
        return courseRepository.getLastAccessedItem(userId, courseId, entityId, isCourse);
    }


    public void execute(SingleSubscriber SingleSubscriber, String userId, int courseId, int entityId, boolean isCourse) {
        // subscribeOn puts the lookup on the executor's threads; observeOn makes onSuccess or
        // onError run on the post-execution scheduler.
        subscription = getLastAccessedItem(userId, courseId, entityId, isCourse)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(SingleSubscriber);
        // Added so that unsubscribe still reaches it after a later call overwrites subscription.
        subscriptions.add(subscription);
    }

    @Override
    public Observable createObservable() {
        return null;
    }
}
