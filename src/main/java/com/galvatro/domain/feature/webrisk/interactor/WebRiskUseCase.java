/*
 * Runs one remote risk check through WebRiskRepository on a background scheduler and hands the
 * Boolean result to a caller-supplied SingleSubscriber on the post-execution scheduler. Each
 * checkUrlRisk call adds its subscription to a shared CompositeSubscription, so unsubscribe
 * cancels every check added so far in one step.
 */
package com.galvatro.domain.feature.webrisk.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.webrisk.repository.WebRiskRepository;
import com.galvatro.domain.interactor.UseCase;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

public class WebRiskUseCase extends UseCase {

    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;

    private final WebRiskRepository webRiskRepository;
    private Subscription subscription = Subscriptions.empty();
    private CompositeSubscription compositeSubscription = new CompositeSubscription();

    @Inject
    public WebRiskUseCase(WebRiskRepository webRiskRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);

        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
        this.webRiskRepository = webRiskRepository;
    }

    @Override
    public Observable createObservable() {
        return null;
    }

    private Single<Boolean> buildWebRiskCheck(String t, String v, String oid,
                                              String cards) {
        return webRiskRepository.checkWebRisk(t, v, oid, cards);
    }

    @Override
    public void unsubscribe() {
        // clear() unsubscribes each held subscription and empties the composite but keeps it
        // usable, so checkUrlRisk still works after unsubscribe.
        if(compositeSubscription!=null)
            compositeSubscription.clear();
    }

    public void checkUrlRisk(SingleSubscriber singleSubscriber ,String t, String v,
                             String oid, String cards) {
        // subscribeOn runs the repository call on the injected executor, and observeOn delivers
        // onSuccess or onError on the post-execution scheduler.
        subscription = buildWebRiskCheck(t, v, oid, cards)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(singleSubscriber);

        // The subscription field keeps only the latest check, so adding each one to the composite
        // is what lets unsubscribe reach earlier ones.
        compositeSubscription.add(subscription);
    }
}
