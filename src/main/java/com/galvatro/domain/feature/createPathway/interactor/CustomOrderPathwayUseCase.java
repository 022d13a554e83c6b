/*
 * Sends a custom card order for a pathway, given as a CustomOrderCardParameter, to
 * CreatePathwayRepository and delivers the reply to a SingleSubscriber. subscribeCustomOrder runs
 * the repository call on the ThreadExecutor and delivers on the PostExecutionThread scheduler.
 * Each request joins a CompositeSubscription, so unsubscribe cancels all of them in one step.
 */
package com.galvatro.domain.feature.createPathway.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.createPathway.repository.CreatePathwayRepository;
import com.galvatro.domain.interactor.UseCase;
import com.galvatro.domain.model.CustomOrderCardParameter;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

public class CustomOrderPathwayUseCase extends UseCase {

    private final CreatePathwayRepository createPathwayRepository;
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    private Subscription subscription = Subscriptions.empty();
    private CompositeSubscription subscriptions = new CompositeSubscription();

    @Inject
    public CustomOrderPathwayUseCase(CreatePathwayRepository createPathwayRepository,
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
            // Uses clear so that later reorder requests can still be added after a cancel.
            subscriptions.clear();
        }
    }

    /**
     * Returns the repository Single without scheduling; only requests made through
     * subscribeCustomOrder are cancelled by unsubscribe.
     */
    public Single createCustomOrderSingle(String pathwayID, CustomOrderCardParameter post) {
        return createPathwayRepository.customOrderCards(pathwayID, post);
    }

    public void subscribeCustomOrder(SingleSubscriber singleSubscriber, String pathwayID, CustomOrderCardParameter post) {
        subscription =
            createCustomOrderSingle(pathwayID, post).subscribeOn(Schedulers.from(
                threadExecutor)).observeOn(postExecutionThread.getScheduler()).subscribe(
                singleSubscriber);
        // Two quick reorders for one pathway both stay subscribed; nothing here cancels the first,
        // so both replies reach their subscribers unless unsubscribe runs.
        subscriptions.add(subscription);
    }
}
