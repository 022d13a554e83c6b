/*
 * Adds a smart bite to a pathway through the card repository and delivers the outcome
 * asynchronously. execute takes the repository's Single, subscribes it on a scheduler built from
 * the thread executor, delivers the result on the post-execution thread's scheduler, and adds
 * every resulting subscription to a composite so that unsubscribe can cancel all pending calls at
 * once.
 */
package com.galvatro.domain.feature.card.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.card.repository.CardRepository;
import com.galvatro.domain.interactor.UseCase;
import com.galvatro.domain.model.AddSmartBiteToPathwayParameter;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

public class AddSmartBiteToPathwayUseCase extends UseCase {

    private final CardRepository cardRepository;
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    /**
     * Holds only the most recent call's subscription; it starts empty so it is never null, and
     * each execute overwrites it.
     */
    private Subscription subscription = Subscriptions.empty();
    private CompositeSubscription subscriptions = new CompositeSubscription();

    @Inject
    public AddSmartBiteToPathwayUseCase(CardRepository cardRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
        this.cardRepository = cardRepository;
    }

    @Override
    public void unsubscribe() {
        if (subscriptions != null) {
            // clear() unsubscribes and drops every tracked call but leaves the composite usable,
            // so execute still works afterwards.
            subscriptions.clear();
        }
    }

    @Override
    public Observable createObservable() {
        return null;
    }

    /**
     * Returns the repository's Single unchanged, with no schedulers applied; execute adds them.
     */
    public Single addSmartBiteToPathway(String pathwayId, AddSmartBiteToPathwayParameter addSmartBiteToPathwayParameter) {
        return cardRepository.addSmartBiteToPathway(pathwayId, addSmartBiteToPathwayParameter);
    }

    public void execute(SingleSubscriber subscriber, String pathwayId, AddSmartBiteToPathwayParameter addSmartBiteToPathwayParameter) {
        this.subscription = this.addSmartBiteToPathway(pathwayId, addSmartBiteToPathwayParameter)
                .subscribeOn(Schedulers.from(this.threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(subscriber);

        // Tracking in the composite is what lets unsubscribe reach earlier calls after the single
        // field has moved on.
        subscriptions.add(this.subscription);
    }
}
