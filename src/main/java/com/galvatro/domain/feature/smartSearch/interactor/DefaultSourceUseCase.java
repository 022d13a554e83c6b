/*
 * Passes a message to SmartSearchRepository's default-source lookup and sends the answer to a
 * SingleSubscriber. getDefaultSource only returns the repository's Single. executeGetDefaultSource
 * subscribes it on the ThreadExecutor, observes on the post-execution scheduler and stores the
 * subscription in a CompositeSubscription. unsubscribe() clears that composite to cancel lookups
 * still running.
 */
package com.galvatro.domain.feature.smartSearch.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.smartSearch.repository.SmartSearchRepository;
import com.galvatro.domain.interactor.UseCase;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

public class DefaultSourceUseCase extends UseCase {
    private SmartSearchRepository smartSearchRepository;
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    private CompositeSubscription compositeSubscription;
    /**
     * Holds only the latest subscription; earlier ones remain reachable through the composite, not
     * through this field.
     */
    private Subscription subscription = Subscriptions.empty();

    @Inject
    public DefaultSourceUseCase(SmartSearchRepository smartSearchRepository,
                         ThreadExecutor threadExecutor,
                         PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.smartSearchRepository = smartSearchRepository;
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
        compositeSubscription=new CompositeSubscription();
    }

    @Override
    public Observable createObservable() {
        return null;
    }

    @Override
    public void unsubscribe(){
        // Clearing rather than unsubscribing the composite keeps the use case reusable after a
        // cancel.
        if(compositeSubscription!=null){
            compositeSubscription.clear();
        }
    }

    public Single getDefaultSource(String message) {
        return smartSearchRepository.fetchDefaultSourceEnable(message);
    }

    public void executeGetDefaultSource(SingleSubscriber singleSubscriber, String iMessage) {
        // The parameter names differ (iMessage here, message in getDefaultSource), but the value
        // passes straight through to the repository.
        this.subscription = getDefaultSource(iMessage)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(singleSubscriber);
        compositeSubscription.add(subscription);
    }
}
