package com.galvatro.domain.feature.channel.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.channel.repository.ChannelRepository;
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
 * Use case that asks the channel repository to empty the cache and delivers that Single to a
 * subscriber on the post-execution thread.
 */
public class RemoveAllCache extends UseCase {

    /**
     * Set to an empty subscription at first so the field is never null.
     */
    private Subscription subscription = Subscriptions.empty();
    /**
     * Gathers the subscription from every execute() call so unsubscribe() cancels all of them at
     * once.
     */
    private CompositeSubscription compositeSubscription = new CompositeSubscription();
    private final ChannelRepository channelRepository;
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;

    @Inject
    public RemoveAllCache(
            ChannelRepository channelRepository, ThreadExecutor threadExecutor,
            PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
        this.channelRepository = channelRepository;
    }

    /**
     * This class runs through a Single via execute(); the Observable hook returns null.
     */
    @Override public Observable createObservable() {
        return null;
    }

    @Override public void unsubscribe() {
        if (compositeSubscription != null) {
            compositeSubscription.clear();
        }
    }

    /**
     * Build a {@link Single} to execute as a {@link UseCase}.
     */
    @SuppressWarnings("unchecked")
    public Single removeAllCache() {
        return channelRepository.removeAllCache();
    }

    /**
     * Executes the current use case.
     *
     * @param UseCaseSubscriber The subscriber that will listen to the single built with
     *                          {@link #removeAllCache()}.
     */
    @SuppressWarnings(value="unused")
    public void execute(
            SingleSubscriber UseCaseSubscriber) {
        // Runs on the thread executor and delivers its result on the post-execution scheduler; the
        // subscription from each call is kept for cancellation.
        this.subscription =
                this.removeAllCache()
                        .subscribeOn(Schedulers.from(threadExecutor))
                        .observeOn(postExecutionThread.getScheduler())
                        .subscribe(UseCaseSubscriber);
        compositeSubscription.add(subscription);
    }

}
