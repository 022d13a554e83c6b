/*
 * Runs promotional course searches through CourseRepository and delivers each result to a
 * SingleSubscriber, keeping at most one search subscribed at a time. subscribeSearch cancels the
 * previous search before starting a new one. The repository work runs on the ThreadExecutor and
 * delivery happens on the PostExecutionThread scheduler, so a superseded search delivers nothing
 * once it has been cancelled.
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

public class SearchPromotionalCoursesInteractor extends UseCase {

    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    private final CourseRepository courseRepository;
    /**
     * Only the latest search subscription is kept; starting another search cancels the earlier one
     * before replacing the reference.
     */
    private Subscription subscription = Subscriptions.empty();

    @Inject
    public SearchPromotionalCoursesInteractor(CourseRepository courseRepository, ThreadExecutor threadExecutor,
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

    public Single createSearchSingle(String searchString, String coverUri,
                                     int page, int size) {
        return courseRepository.searchPromotionalCourses(searchString, coverUri, page, size);
    }

    public void subscribeSearch(SingleSubscriber singleSubscriber, String searchString,
                                String coverUri, int page, int size) {
        // Cancelling first means a late response for an earlier query cannot reach the earlier
        // subscriber after a newer search started. On the first call this cancels the initial
        // empty subscription, which has no effect.
        subscription.unsubscribe();
        subscription = createSearchSingle(searchString, coverUri, page, size).subscribeOn(Schedulers.from(
                threadExecutor)).observeOn(postExecutionThread.getScheduler()).subscribe(singleSubscriber);
    }

    @Override
    public void unsubscribe() {
        // Calls UseCase.unsubscribe first, then cancels the search held only in this class's own
        // field.
        super.unsubscribe();
        subscription.unsubscribe();
    }
}
