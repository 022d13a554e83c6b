/*
 * Sends an unfollow request for a channel and user to the channel repository, which answers with a
 * Single of ResponseResult, and hands that result to the caller's SingleSubscriber. execute()
 * builds the Single via requestUnfollow and subscribes on a scheduler made from the
 * ThreadExecutor. It delivers success or error on the PostExecutionThread scheduler and stores the
 * Subscription in a CompositeSubscription that unsubscribe() clears.
 */
package com.galvatro.domain.feature.channel.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.channel.repository.ChannelRepository;
import com.galvatro.domain.interactor.UseCase;
import com.galvatro.domain.model.ResponseResult;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

public class UnFollowChannel extends UseCase {

    private Subscription subscription = Subscriptions.empty();
    /**
     * Holds the Subscription of every execute() call, so unsubscribe() cancels all pending
     * unfollows; the subscription field only points at the newest one.
     */
    private CompositeSubscription compositeSubscription = new CompositeSubscription();

    private final ChannelRepository channelRepository;
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;

    @Inject public UnFollowChannel(
            ChannelRepository channelRepository, ThreadExecutor threadExecutor,
            PostExecutionThread postExecutionThread) {

        super(threadExecutor, postExecutionThread);
        this.channelRepository = channelRepository;
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
    }

    @Override public Observable createObservable() {
        return null;
    }

    /**
     * clear() unsubscribes and removes the held subscriptions but leaves the composite open, so
     * later execute() calls are tracked and cancellable again; calling unsubscribe() on the
     * composite instead would cancel anything added afterwards at once.
     */
    @Override public void unsubscribe() {
        if (compositeSubscription != null) {
            compositeSubscription.clear();
        }
    }

    /**
     * Build a {@link Single} to execute as a {@link UseCase}.
     */
    @SuppressWarnings("unchecked")
    public Single<ResponseResult> requestUnfollow(int channelId, int userId) {
        return channelRepository.unfollowChannel(channelId, userId);
    }

    /**
     * Executes the current use case.
     *
     * @param UseCaseSubscriber The subscriber that will listen to the single built with
     *                       {@link #requestUnfollow(int, int)}.
     * @param channelId           Unfollow channel ID
     * @param userId           id of the signed-in user
     */
    @SuppressWarnings(value = "unused")
    public void execute(
            SingleSubscriber UseCaseSubscriber, int channelId, int userId) {

        // subscribeOn sets where the repository's Single is subscribed, and observeOn sets where
        // UseCaseSubscriber's onSuccess or onError runs. channelId and userId are passed to the
        // repository unchanged, in that order.
        this.subscription =
                this.requestUnfollow(channelId, userId)
                        .subscribeOn(Schedulers.from(threadExecutor))
                        .observeOn(postExecutionThread.getScheduler())
                        .subscribe(UseCaseSubscriber);
        // With two calls, for example channelId 5 then 7, both subscriptions sit in the composite
        // while the field holds only the one for 7.
        compositeSubscription.add(subscription);
    }
}
