/*
 * Wraps two card repository operations in asynchronous calls: updating a link image for an int
 * card id, and fetching a resource for a link with an onlyTitle flag. Both execute methods
 * subscribe the repository's Single on a scheduler built from the thread executor, deliver results
 * on the post-execution thread's scheduler, and store their subscriptions in one shared composite.
 * unsubscribe therefore cancels pending calls of both kinds together, and the single subscription
 * field holds whichever call started last.
 */
package com.galvatro.domain.feature.card.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.card.repository.CardRepository;
import com.galvatro.domain.interactor.UseCase;
import com.galvatro.domain.model.LinkImageUpdate;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

public class CreateNewResource extends UseCase {

    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    private CardRepository cardRepository;
    /**
     * Overwritten by both execute methods; it starts empty so it is non-null before the first
     * call.
     */
    private Subscription subscription = Subscriptions.empty();
    private CompositeSubscription subscriptions = new CompositeSubscription();

    @Inject
    public CreateNewResource(CardRepository cardRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.cardRepository = cardRepository;
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
    }

    @Override
    public void unsubscribe() {
        if (subscriptions != null) {
            // clear() cancels every tracked update and resource call and keeps the composite
            // usable for new ones.
            subscriptions.clear();
        }
    }

    @Override
    public Observable createObservable() {
        return null;
    }

    /**
     * The card id is an int here, unlike the String ids used by the other card use cases in this
     * package.
     */
    public Single updateLinkImage(int cardId, LinkImageUpdate linkImageUpdate) {
        return this.cardRepository.updateLinkImage(cardId, linkImageUpdate);
    }

    /**
     * The onlyTitle flag is passed through unchanged to getResource; this class does not interpret
     * it.
     */
    public Single createLinkResource(String link, boolean onlyTitle) {
        return this.cardRepository.getResource(link, onlyTitle);
    }

    /**
     * Results and errors from updateLinkImage reach the subscriber on the post-execution thread,
     * not on the executor that ran the request.
     */
    public void executeUpdateLinkImage(SingleSubscriber subscriber, int cardId, LinkImageUpdate linkImageUpdate) {
        this.subscription = this.updateLinkImage(cardId, linkImageUpdate)
                .subscribeOn(Schedulers.from(this.threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(subscriber);

        subscriptions.add(this.subscription);
    }

    /**
     * Shares the composite with executeUpdateLinkImage, so a single unsubscribe call cancels both
     * kinds of pending request.
     */
    public void executeCreateLinkResource(SingleSubscriber subscriber, String link, boolean onlyTitle) {
        this.subscription = this.createLinkResource(link, onlyTitle)
                .subscribeOn(Schedulers.from(this.threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(subscriber);

        subscriptions.add(this.subscription);

    }
}
