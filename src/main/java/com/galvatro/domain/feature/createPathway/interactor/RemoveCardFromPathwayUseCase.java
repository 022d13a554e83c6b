/*
 * Removes a smartcard from a pathway through CreatePathwayRepository and passes the outcome to a
 * SingleSubscriber. createRemoveCardSingle builds the repository Single. subscribeRemoveCard runs
 * it on the ThreadExecutor, observes it on the PostExecutionThread scheduler and records the
 * subscription in a CompositeSubscription. unsubscribe clears that composite to cancel every
 * removal still pending.
 */
package com.galvatro.domain.feature.createPathway.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.createPathway.repository.CreatePathwayRepository;
import com.galvatro.domain.interactor.UseCase;
import com.galvatro.domain.model.RemoveSmartCardToPathway;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

public class RemoveCardFromPathwayUseCase extends UseCase {

    private final CreatePathwayRepository createPathwayRepository;
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    private Subscription subscription = Subscriptions.empty();
    private CompositeSubscription subscriptions = new CompositeSubscription();

    @Inject
    public RemoveCardFromPathwayUseCase(CreatePathwayRepository createPathwayRepository,
                                        ThreadExecutor threadExecutor,
                                        PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.createPathwayRepository = createPathwayRepository;
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
    }

    @Override
    public Observable createObservable() {
        return null;
    }

    @Override
    public void unsubscribe() {
        if (subscriptions != null) {
            // The subscriber of a cancelled removal receives neither success nor error; the
            // composite remains usable for later removals.
            subscriptions.clear();
        }
    }

    /**
     * Untracked and unscheduled: a subscription made directly on this Single is outside what
     * unsubscribe cancels.
     */
    public Single createRemoveCardSingle(String pathwayID,RemoveSmartCardToPathway post) {
        return createPathwayRepository.removeSmartcardFromPathway(pathwayID,post);
    }

    public void subscribeRemoveCard(SingleSubscriber singleSubscriber,String pathwayID, RemoveSmartCardToPathway post) {
        subscription =
                createRemoveCardSingle(pathwayID,post).subscribeOn(Schedulers.from(
                        threadExecutor)).observeOn(postExecutionThread.getScheduler()).subscribe(
                        singleSubscriber);
        // Each removal is kept until unsubscribe, so several removals can be pending at once.
        subscriptions.add(subscription);
    }
}
