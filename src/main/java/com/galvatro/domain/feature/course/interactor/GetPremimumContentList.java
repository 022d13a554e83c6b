/*
 * Loads a page of premium content on the thread executor and delivers it to a SingleSubscriber on
 * the post-execution scheduler. getPremiumContent forwards its seven arguments to the repository.
 * execute schedules that Single, subscribes, and keeps the subscription in a composite that
 * unsubscribe clears, cancelling every load still pending.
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

public class GetPremimumContentList extends UseCase {
    private final PostExecutionThread postExecutionThread;
    private final ThreadExecutor threadExecutor;
    private Subscription subscription = Subscriptions.empty();
    private CompositeSubscription subscriptions = new CompositeSubscription();
    private final CourseRepository courseRepository;

    @Inject
    public GetPremimumContentList(CourseRepository courseRepository, ThreadExecutor threadExecutor,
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
     * page, limit and offset are all forwarded without checks, so any relation between them is
     * left to the repository; the Single is returned raw.
     */
    public Single getPremiumContent(int page, String type, int limit, int offset, boolean includeEcl, boolean source, String group) {
        return courseRepository.getPremiumContent(page, type, limit, offset, includeEcl, source, group);
    }


    public void execute(SingleSubscriber SingleSubscriber, int page, String type, int limit, int offset, boolean includeEcl, boolean source, String group) {
        // Arguments follow the order getPremiumContent declares: page, type, limit, offset,
        // includeEcl, source, group.
        subscription = getPremiumContent(page, type, limit, offset, includeEcl, source, group)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(SingleSubscriber);
        // Tracking every call lets unsubscribe cancel overlapping page loads together.
        subscriptions.add(subscription);
    }

    @Override
    public Observable createObservable() {
        return null;
    }
}
