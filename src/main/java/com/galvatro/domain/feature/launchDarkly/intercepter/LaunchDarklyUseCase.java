/*
 * Runs a flag fetch off the caller's thread and delivers the result on the post-execution
 * scheduler. execute asks the repository for a Single through getFlags. It subscribes that Single
 * on a scheduler built from the injected ThreadExecutor and observes it on the PostExecutionThread
 * scheduler. It then records the subscription in a CompositeSubscription, and unsubscribe clears
 * that composite to cancel every fetch still running.
 */
package com.galvatro.domain.feature.launchDarkly.intercepter;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.launchDarkly.LaunchDarklyRepository;
import com.galvatro.domain.interactor.UseCase;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

public class LaunchDarklyUseCase extends UseCase {

    /**
     * Holds only the most recent subscription made by execute; cancellation goes through the
     * composite instead.
     */
    private Subscription subscription = Subscriptions.empty();

    @Override
    public Observable createObservable() {
        return null;
    }

    @Override
    public void unsubscribe() {
        // clear cancels every added subscription but keeps the composite usable, so execute can
        // run again after unsubscribe.
        if (subscriptions != null) subscriptions.clear();
    }

    private CompositeSubscription subscriptions = new CompositeSubscription();
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    private final LaunchDarklyRepository repository;

    @Inject
    public LaunchDarklyUseCase(LaunchDarklyRepository repository,
                               ThreadExecutor threadExecutor,
                               PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
        this.repository = repository;
    }

    /**
     * Returns the repository's Single untouched; nothing runs until something subscribes, and no
     * scheduler is applied here.
     */
    public Single getFlags(String clientCode, String userId, String email, int currentVersionCode){
        return repository.fetchFlags(clientCode, userId, email, currentVersionCode);
    }

    public void execute(SingleSubscriber subscriber, String clientCode, String userId, String email, int currentVersion) {
        subscription = getFlags(clientCode, userId, email, currentVersion)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(subscriber);
        subscriptions.add(subscription);
    }
}
