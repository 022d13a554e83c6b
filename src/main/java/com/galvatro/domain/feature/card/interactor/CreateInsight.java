/*
 * Runs two card repository calls off the calling thread: one posts a PostInsight, the other passes
 * an encoded string to getFilestack. Both execute methods follow the same path, subscribing on a
 * scheduler built from the thread executor and delivering results on the post-execution thread,
 * and both add their subscriptions to one shared composite. unsubscribe therefore cancels pending
 * create and fetch calls together, and the subscription field reflects only whichever of the two
 * ran last.
 */
package com.galvatro.domain.feature.card.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.card.repository.CardRepository;
import com.galvatro.domain.interactor.UseCase;
import com.galvatro.domain.model.PostInsight;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

/**
 * Use case that creates an insight
 */
public class CreateInsight extends UseCase {

    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    private final CardRepository cardRepository;
    /**
     * Shared by both execute methods, so it holds the latest call of either kind; it starts empty
     * to stay non-null.
     */
    private Subscription subscription = Subscriptions.empty();
    private CompositeSubscription subscriptions = new CompositeSubscription();

    @Inject
    public CreateInsight(CardRepository cardRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
        this.cardRepository = cardRepository;
    }

    @Override
    public void unsubscribe() {
        if (subscriptions != null) {
            // Clears create and fetch subscriptions alike; the composite stays usable for further
            // calls.
            subscriptions.clear();
        }
    }

    @Override
    public Observable createObservable() {
        return null;
    }

    /**
     * Returns the repository's Single unchanged; executeCreateInsight applies the schedulers.
     */
    public Single createInsight(PostInsight postInsight) {
        return this.cardRepository.postInsight(postInsight);
    }

    /**
     * The encoded string goes to the repository unmodified; no decoding or validation happens at
     * this level.
     */
    public Single fetchInsight(String encodedString) {
        return this.cardRepository.getFilestack(encodedString);
    }

    /**
     * The subscriber receives the repository's result on the post-execution thread; an error from
     * postInsight reaches its onError there.
     */
    public void executeCreateInsight(SingleSubscriber subscriber, PostInsight postInsight) {
        this.subscription = this.createInsight(postInsight)
                .subscribeOn(Schedulers.from(this.threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(subscriber);

        subscriptions.add(this.subscription);

    }

    /**
     * Uses the same composite as executeCreateInsight, so calling unsubscribe also cancels a fetch
     * that is still in flight.
     */
    public void executeFetchInsight(SingleSubscriber subscriber, String encodedString) {
        this.subscription = this.fetchInsight(encodedString)
                .subscribeOn(Schedulers.from(this.threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(subscriber);

        subscriptions.add(this.subscription);

    }
}
