/*
 * Loads a page of courses for a category on the thread executor and delivers it to a
 * SingleSubscriber on the post-execution scheduler. getCourses forwards to the repository's
 * getCourseTypes. execute adds the schedulers and records each subscription in a composite that
 * unsubscribe clears without closing.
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

public class GetCourseList extends UseCase {
    private final PostExecutionThread postExecutionThread;
    private final ThreadExecutor threadExecutor;
    /**
     * Keeps only the latest subscription; the composite holds all of them.
     */
    private Subscription subscription = Subscriptions.empty();
    private CompositeSubscription subscriptions = new CompositeSubscription();
    private final CourseRepository courseRepository;

    @Inject
    public GetCourseList(CourseRepository courseRepository, ThreadExecutor threadExecutor,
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
     * bypassCache and filter pass straight through to getCourseTypes, and this class does no cache
     * handling itself.
     */
    public Single getCourses(int page, int categoryId, boolean bypassCache, String filter) {
        return courseRepository.getCourseTypes(page, categoryId, bypassCache, filter);
    }


    public void execute(SingleSubscriber SingleSubscriber, int page, int categoryId, boolean bypassCache, String filter) {
        // The work runs on the executor; the result and any error reach the subscriber through
        // observeOn on the post-execution scheduler.
        subscription = getCourses(page, categoryId, bypassCache, filter)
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
