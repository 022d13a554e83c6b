/*
 * Fetches the analytic count for one content id from the repository as an Rx Single and hands the
 * outcome to a caller-supplied SingleSubscriber. execute builds the Single through getCount, runs
 * the repository work on the injected executor, delivers success or error on the post-execution
 * scheduler, and records the subscription in a composite. unsubscribe clears that composite,
 * cancelling every request still in flight from earlier execute calls.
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

public class GetContentAnalyticCountUseCase extends UseCase {
    private final ContentAnalyticRepository repository;
    /**
     * Stored locally as well as handed to super, because execute reads it directly to build its
     * subscribe-on scheduler.
     */
    private final ThreadExecutor threadExecutor2;
    private final PostExecutionThread postExecutionThread2;

    /**
     * Holds only the subscription from the latest execute call; cancellation goes through the
     * composite below.
     */
    private Subscription subscription2 = Subscriptions.empty();
    /**
     * clear in unsubscribe cancels its members but keeps the composite open, so execute can be
     * called again afterwards.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();

    @Inject
    public GetContentAnalyticCountUseCase(ContentAnalyticRepository repository,
                                          ThreadExecutor threadExecutor2,
                                          PostExecutionThread postExecutionThread2) {
        super(threadExecutor2, postExecutionThread2);
        this.repository = repository;
        this.threadExecutor2 = threadExecutor2;
        this.postExecutionThread2 = postExecutionThread2;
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

    public Single getCount(String contentId) {
        return repository.getContentAnalyticCount(contentId);
    }

    @SuppressWarnings("unchecked")
    public void execute(SingleSubscriber usecaseSubscriber, String contentId) {
        // Work runs on the injected executor via subscribeOn, and the result is delivered on the
        // post-execution scheduler via observeOn.
        subscription2 = getCount(contentId)
                .subscribeOn(Schedulers.from(threadExecutor2))
                .observeOn(postExecutionThread2.getScheduler())
                .subscribe(usecaseSubscriber);
        subscriptions.add(subscription2);
    }


}
