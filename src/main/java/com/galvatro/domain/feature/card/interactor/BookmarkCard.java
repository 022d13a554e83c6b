/*
 * Sends a bookmark request for a card id and card type to the card repository and hands the
 * ResponseResult to the caller's SingleSubscriber. execute runs the repository work on a scheduler
 * built from the thread executor, switches delivery to the post-execution thread, and keeps each
 * subscription in a composite that unsubscribe clears.
 */
package com.galvatro.domain.feature.card.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.card.repository.CardRepository;
import com.galvatro.domain.interactor.UseCase;
import com.galvatro.domain.model.ResponseResult;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

/**
 * Use case that bookmark a card
 */
public class BookmarkCard extends UseCase {

    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    private CardRepository cardRepository;
    /**
     * Keeps only the last subscription; earlier ones stay reachable through the composite, which
     * is what unsubscribe cancels.
     */
    private Subscription subscription = Subscriptions.empty();
    private CompositeSubscription subscriptions = new CompositeSubscription();

    @Inject
    public BookmarkCard(CardRepository cardRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        // The base class receives the same executor and thread, but copies are also kept here
        // because execute reads them directly.
        super(threadExecutor, postExecutionThread);
        this.cardRepository = cardRepository;
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
    }

    @Override
    public void unsubscribe() {
        if (subscriptions != null) {
            // clear() cancels every outstanding bookmark call and leaves the composite open for
            // later execute calls.
            subscriptions.clear();
        }
    }

    @Override
    public Observable createObservable() {
        return null;
    }

    public Single<ResponseResult> bookmarkCard(String cardId, String cardType) {
        return this.cardRepository.bookmarkCard(cardId, cardType);
    }

    public void execute(SingleSubscriber subscriber, String cardId, String cardType) {
        this.subscription = this.bookmarkCard(cardId, cardType)
                .subscribeOn(Schedulers.from(this.threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(subscriber);

        // Without this add, unsubscribe could not cancel a call once a newer execute replaced the
        // field.
        subscriptions.add(this.subscription);

    }
}
