/*
 * Sends a card id and a reason to the card repository and delivers the outcome to a
 * SingleSubscriber. execute subscribes the repository's Single on a scheduler built from the
 * thread executor, observes it on the post-execution thread, and collects each subscription in a
 * composite so unsubscribe can cancel every pending report at once.
 */
package com.galvatro.domain.feature.card.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.card.repository.CardRepository;
import com.galvatro.domain.interactor.UseCase;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

public class CardReportItUseCase extends UseCase {

    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    private CardRepository cardRepository;
    /**
     * Starts as an empty subscription so it is never null; each execute replaces it with the
     * newest call only.
     */
    private Subscription subscription = Subscriptions.empty();
    private CompositeSubscription subscriptions = new CompositeSubscription();

    @Inject
    public CardReportItUseCase(CardRepository cardRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.cardRepository = cardRepository;
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
    }

    @Override
    public void unsubscribe() {
        if (subscriptions != null) {
            // clear() cancels all tracked calls but keeps the composite usable, so the use case
            // can still run after unsubscribing.
            subscriptions.clear();
        }
    }

    @Override
    public Observable createObservable() {
        return null;
    }

    public Single reportCard(String cardId, String reason) {
        // The repository's verifyDuplicateLink(cardId, reason) posts the card report
        // (POST /api/v2/card_reportings).
        return this.cardRepository.verifyDuplicateLink(cardId, reason);
    }

    /**
     * Each call starts a separate request; calling it twice with the same card and reason sends
     * two requests, since nothing here removes duplicates.
     */
    public void execute(SingleSubscriber subscriber, String cardId, String reason) {
        this.subscription = this.reportCard(cardId, reason)
                .subscribeOn(Schedulers.from(this.threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(subscriber);

        // Adding to the composite keeps earlier calls cancellable after the field above has been
        // overwritten.
        subscriptions.add(this.subscription);

    }
}
