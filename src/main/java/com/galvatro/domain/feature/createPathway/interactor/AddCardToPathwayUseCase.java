/*
 * Adds a smartcard to a pathway through CreatePathwayRepository, delivering the repository's reply
 * to a SingleSubscriber. subscribeAddCard builds the request with createAddCardSingle, runs it on
 * the ThreadExecutor, observes it on the PostExecutionThread scheduler and keeps the subscription
 * in a CompositeSubscription. unsubscribe clears that composite, cancelling every add still
 * pending.
 */
package com.galvatro.domain.feature.createPathway.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.createPathway.repository.CreatePathwayRepository;
import com.galvatro.domain.interactor.UseCase;
import com.galvatro.domain.model.AddSmartcardToPathway;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

public class AddCardToPathwayUseCase extends UseCase {

    private final CreatePathwayRepository createPathwayRepository;
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    private Subscription subscription = Subscriptions.empty();
    private CompositeSubscription subscriptions = new CompositeSubscription();

    @Inject
    public AddCardToPathwayUseCase(CreatePathwayRepository createPathwayRepository,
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
            // clear, unlike unsubscribe on the composite, leaves it able to accept the next add
            // request.
            subscriptions.clear();
        }
    }

    /**
     * The Single is raw, with no thread switch and no tracking, so cancelling it is the caller's
     * job if it subscribes directly.
     */
    public Single createAddCardSingle(String pathwayID, AddSmartcardToPathway post) {
        return createPathwayRepository.addSmartcardToPathway(pathwayID, post);
    }

    public void subscribeAddCard(SingleSubscriber singleSubscriber, String pathwayID, AddSmartcardToPathway post) {
        subscription =
                createAddCardSingle(pathwayID, post).subscribeOn(Schedulers.from(
                        threadExecutor)).observeOn(postExecutionThread.getScheduler()).subscribe(
                        singleSubscriber);
        // Adding rather than replacing lets several adds, to the same pathway or to different
        // ones, stay subscribed at once.
        subscriptions.add(subscription);
    }
}
