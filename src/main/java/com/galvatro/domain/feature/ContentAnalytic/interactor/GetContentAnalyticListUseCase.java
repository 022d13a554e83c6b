/*
 * Loads a page of users for one content id and filter from the repository as an Rx Single and
 * hands the outcome to a caller-supplied SingleSubscriber. execute obtains the Single through
 * getList, runs the repository call on the injected executor, delivers success or error on the
 * post-execution scheduler, and adds the subscription to a composite that unsubscribe clears,
 * cancelling any request still in flight.
 */
package com.galvatro.domain.feature.ContentAnalytic.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.ContentAnalytic.repository.ContentAnalyticRepository;
import com.galvatro.domain.interactor.UseCase;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

public class GetContentAnalyticListUseCase extends UseCase {
    private final ContentAnalyticRepository repository;
    private final ThreadExecutor threadExecutor3;
    private final PostExecutionThread postExecutionThread3;

    private Subscription subscription3 = Subscriptions.empty();
    /**
     * Clearing it in unsubscribe cancels pending calls yet leaves it reusable for later execute
     * calls.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();

    @Inject
    public GetContentAnalyticListUseCase(ContentAnalyticRepository repository,
                                         ThreadExecutor threadExecutor3,
                                         PostExecutionThread postExecutionThread3) {
        super(threadExecutor3, postExecutionThread3);
        this.repository = repository;
        this.threadExecutor3 = threadExecutor3;
        this.postExecutionThread3 = postExecutionThread3;
    }

    @Override
    public Observable createObservable() {
        return null;
    }

    @Override
    public void unsubscribe() {
        if (subscriptions != null) {
            subscriptions.clear();
        }
    }

    /**
     * page and pageSize pass straight into the repository's from and size parameters with no
     * offset arithmetic; page 2 with pageSize 20 arrives as from=2, size=20.
     */
    public Single getList(String contentId, String filter, int page, int pageSize) {
        return repository.getUsers(contentId, filter, page, pageSize);
    }

    @SuppressWarnings("unchecked")
    public void execute(SingleSubscriber usecaseSubscriber, String contentId,
                        String filter, int page, int pageSize) {
        // Subscribes on the injected executor through subscribeOn and delivers on the post-execution
        // scheduler through observeOn.
        subscription3 = getList(contentId, filter, page, pageSize)
                .subscribeOn(Schedulers.from(threadExecutor3))
                .observeOn(postExecutionThread3.getScheduler())
                .subscribe(usecaseSubscriber);
        subscriptions.add(subscription3);
    }


}
