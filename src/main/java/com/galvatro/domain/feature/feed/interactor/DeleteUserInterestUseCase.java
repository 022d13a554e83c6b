/*
 * Sends a string key and an int id to the feed repository's deleteUserInterest and delivers its
 * emitted value to a caller-supplied subscriber. execute builds that Single, subscribes on the
 * injected thread executor and observes on the post-execution scheduler, then stores the
 * subscription in a composite. unsubscribe clears the composite, cancelling every removal still in
 * flight while leaving the use case ready for another execute.
 */
package com.galvatro.domain.feature.feed.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.feed.repository.FeedRepository;
import com.galvatro.domain.interactor.UseCase;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

/**
 * Use case that removes an interest topic of a user and emits the repository's result.
 */
public class DeleteUserInterestUseCase extends UseCase {
    private final FeedRepository repository;

    @SuppressWarnings("FieldCanBeLocal")

    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;

    private Subscription subscription = Subscriptions.empty();
    private CompositeSubscription subscriptions = new CompositeSubscription();

    @Inject
    public DeleteUserInterestUseCase(FeedRepository repo, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
        this.repository = repo;
    }

    @Override
    public Observable createObservable() {
        return null;
    }

    @Override
    public void unsubscribe() {
        if (subscriptions != null) {
            subscriptions.clear();
        }
    }

    /**
     * Key and id are forwarded in the same order deleteUserInterest declares them.
     */
    public Single buildUseCaseSingle(String key, int id) {
        return repository.deleteUserInterest(key, id);
    }

    /**
     * observeOn comes after subscribeOn and before subscribe, so the subscriber's callbacks run on
     * the post-execution scheduler regardless of where the repository emits.
     */
    public void execute(SingleSubscriber useCaseSubscriber, String key, int id) {
        this.subscription = this.buildUseCaseSingle(key, id)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(useCaseSubscriber);
        this.subscriptions.add(subscription);
    }
}
