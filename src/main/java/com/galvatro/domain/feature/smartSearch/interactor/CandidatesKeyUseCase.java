/*
 * Fetches candidate keys from SmartSearchRepository and delivers them to a SingleSubscriber. The
 * request takes no input. executeGetCandidateKeys subscribes it on the injected ThreadExecutor,
 * observes on the post-execution scheduler and files the subscription in a CompositeSubscription.
 * unsubscribe() clears that composite, cancelling any fetch still in flight while allowing new
 * ones afterwards.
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

public class CandidatesKeyUseCase extends UseCase {
    private SmartSearchRepository smartSearchRepository;
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    private CompositeSubscription compositeSubscription;
    private Subscription subscription = Subscriptions.empty();

    @Inject
    public CandidatesKeyUseCase(SmartSearchRepository smartSearchRepository,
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
        if(compositeSubscription!=null){
            compositeSubscription.clear();
        }
    }

    public Single getCandidateKeys() {
        return smartSearchRepository.fetchCandidatesKey();
    }

    public void executeGetCandidateKeys(SingleSubscriber singleSubscriber) {
        // subscribeOn decides where the repository work runs and observeOn decides where the
        // subscriber's onSuccess or onError fires, so changing the scheduler on either side moves
        // only that half.
        this.subscription = getCandidateKeys()
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(singleSubscriber);
        // Registering here is what lets unsubscribe() stop delivery if the caller goes away before
        // the keys arrive.
        compositeSubscription.add(subscription);
    }
}
