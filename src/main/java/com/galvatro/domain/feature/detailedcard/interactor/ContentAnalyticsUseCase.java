/*
 * Sends a card event to the detailed-card repository through submitResult and delivers the outcome
 * to a SingleSubscriber. executeFetchAnalytics subscribes that Single on the worker executor,
 * observes it on the post-execution scheduler, and adds the subscription to a
 * CompositeSubscription. unsubscribe clears that composite to cancel everything still pending.
 */
package com.galvatro.domain.feature.detailedcard.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.detailedcard.repository.DetailedCardRepository;
import com.galvatro.domain.interactor.UseCase;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

public class ContentAnalyticsUseCase extends UseCase {
    private final ThreadExecutor threadExecutor92;
    private final PostExecutionThread postExecutionThread92;
    private DetailedCardRepository repository;
    private Subscription subscription = Subscriptions.empty();
    private CompositeSubscription subscriptions = new CompositeSubscription();

    @Override
    public Observable createObservable() {
        return null;
    }

    @Override
    public void unsubscribe() {
        // Clearing the composite rather than unsubscribing it keeps the use case reusable for
        // later executeFetchAnalytics calls.
        if (null != subscriptions) {
            subscriptions.clear();
        }
    }

    @Inject
    public ContentAnalyticsUseCase(DetailedCardRepository repository, ThreadExecutor
            threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.threadExecutor92 = threadExecutor;
        this.postExecutionThread92 = postExecutionThread;
        this.repository = repository;
    }

    /**
     * The return type is a raw Single, so subscribers receive an untyped value and must cast it
     * themselves.
     */
    public Single fetchAnalytics(String eventType, String cardId) {
        return repository.submitResult(eventType,cardId);
    }

    /**
     * eventType and cardId are forwarded unchanged, and nothing is checked here, so null values
     * reach the repository as given.
     */
    public void executeFetchAnalytics(SingleSubscriber singleSubscriber, String eventType, String cardId) {
        subscription = this.fetchAnalytics(eventType, cardId)
                .subscribeOn(Schedulers.from(threadExecutor92))
                .observeOn(postExecutionThread92.getScheduler())
                .subscribe(singleSubscriber);
        subscriptions.add(subscription);
    }
}
