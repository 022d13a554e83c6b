/*
 * Loads one card from the detailed-card repository and delivers it to a SingleSubscriber.
 * executeFetchCard subscribes the repository Single on the worker executor, observes results on
 * the post-execution scheduler, and registers the subscription in a CompositeSubscription.
 * unsubscribe can then cancel every fetch still in flight while the use case stays usable for new
 * ones.
 */
package com.galvatro.domain.feature.detailedcard.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.detailedcard.repository.DetailedCardRepository;
import com.galvatro.domain.interactor.UseCase;
import com.galvatro.domain.model.Card;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

public class GetCard extends UseCase {
    private final ThreadExecutor threadExecutor93;
    private final PostExecutionThread postExecutionThread93;
    private DetailedCardRepository repository;
    /**
     * Overwritten by every executeFetchCard call, so it refers only to the latest fetch.
     */
    private Subscription subscription = Subscriptions.empty();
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
    public GetCard(DetailedCardRepository repository, ThreadExecutor
            threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.threadExecutor93 = threadExecutor;
        this.postExecutionThread93 = postExecutionThread;
        this.repository = repository;
    }

    /**
     * cardId, the fetchFromRemoteOnly flag and pathwayId go to the repository unchanged, and the
     * repository decides how the flag picks between sources. Callers who use this Single directly
     * must schedule it themselves.
     */
    public Single<Card> fetchCard(String cardId, boolean fetchFromRemoteOnly, int pathwayId) {
        return repository.getCard(cardId,fetchFromRemoteOnly,pathwayId);
    }

    public void executeFetchCard(SingleSubscriber singleSubscriber, String cardId, boolean fetchFromRemoteOnly, int pathwayId) {
        subscription = this.fetchCard(cardId, fetchFromRemoteOnly, pathwayId)
                .subscribeOn(Schedulers.from(threadExecutor93))
                .observeOn(postExecutionThread93.getScheduler())
                .subscribe(singleSubscriber);
        subscriptions.add(subscription);
    }
}
