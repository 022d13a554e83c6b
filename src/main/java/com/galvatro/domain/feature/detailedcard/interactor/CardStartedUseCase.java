/*
 * Asks the detailed-card repository whether a card is available and delivers the Boolean to a
 * SingleSubscriber. executeIsCardStarted subscribes on the worker executor, observes on the
 * post-execution scheduler, and records the subscription in a CompositeSubscription that
 * unsubscribe clears.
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

public class CardStartedUseCase  extends UseCase {
    private final ThreadExecutor threadExecutor91;
    private final PostExecutionThread postExecutionThread91;
    private DetailedCardRepository repository;
    private Subscription subscription = Subscriptions.empty();
    /**
     * Collects every call started by executeIsCardStarted so that one unsubscribe cancels all
     * calls still pending; the subscription field above holds only the latest one.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();

    @Override
    public Observable createObservable() {
        return null;
    }

    @Override
    public void unsubscribe() {
        if (null != subscriptions) {
            subscriptions.clear();
        }
    }

    @Inject
    public CardStartedUseCase(DetailedCardRepository repository, ThreadExecutor
            threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.threadExecutor91 = threadExecutor;
        this.postExecutionThread91 = postExecutionThread;
        this.repository = repository;
    }

    /**
     * Returns the repository's isAvailable Single without scheduling, so callers who use it
     * directly must choose their own threads.
     */
    public Single<Boolean> isCardStarted(String cardId) {
        return repository.isAvailable(cardId);
    }

    public void executeIsCardStarted(SingleSubscriber singleSubscriber, String cardId) {
        subscription = this.isCardStarted(cardId)
                .subscribeOn(Schedulers.from(threadExecutor91))
                .observeOn(postExecutionThread91.getScheduler())
                .subscribe(singleSubscriber);
        subscriptions.add(subscription);
    }
}
