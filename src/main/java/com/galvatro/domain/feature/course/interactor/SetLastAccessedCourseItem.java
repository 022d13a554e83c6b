/*
 * Saves which content item of a course was last accessed, with its type, through CourseRepository
 * and returns the saved LastAccessedCourseItem to a SingleSubscriber. subscribeLastAccessed runs
 * the repository save on the ThreadExecutor and delivers on the PostExecutionThread scheduler.
 * Each save is kept in a CompositeSubscription so that unsubscribe can cancel all pending saves
 * together.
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

public class SetLastAccessedCourseItem extends UseCase {

    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    private final CourseRepository courseRepository;
    private Subscription subscription = Subscriptions.empty();
    private CompositeSubscription subscriptions = new CompositeSubscription();

    @Inject
    public SetLastAccessedCourseItem(CourseRepository courseRepository, ThreadExecutor threadExecutor,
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
            // clear empties the composite but leaves it open for later saves; the subscriber of a
            // cancelled save receives neither success nor error.
            subscriptions.clear();
        }
    }

    /**
     * Returns the typed repository Single directly; subscribing it outside subscribeLastAccessed
     * skips both the executor switch and the tracking that unsubscribe relies on.
     */
    public Single<LastAccessedCourseItem> createLastAccessedSingle(String courseId,
                                                                   int contentItemId, String type,
                                                                   int xApiVersion) {
        return courseRepository.saveLastAccessedItem(courseId, contentItemId, type,
                xApiVersion);
    }

    public void subscribeLastAccessed(SingleSubscriber singleSubscriber, String courseId,
                                      int contentItemId, String type, int xApiVersion) {
        subscription =
                createLastAccessedSingle(courseId, contentItemId, type,
                        xApiVersion).subscribeOn(Schedulers.from(
                        threadExecutor)).observeOn(postExecutionThread.getScheduler()).subscribe(
                        singleSubscriber);
        // Each call adds a new entry, so repeated saves for the same course run independently and
        // none replaces another.
        subscriptions.add(subscription);
    }
}
