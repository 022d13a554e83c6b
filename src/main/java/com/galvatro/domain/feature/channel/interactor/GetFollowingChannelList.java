/*
 * Fetches a paged list of channels typed as List of Channel through the repository's
 * getChannelsByFilter query, the same repository call GetChannelList uses. fetchFollowingChannels
 * forwards its arguments unscheduled. runFetchFollowingChannels subscribes the caller and records
 * the subscription in a composite that unsubscribe clears, cancelling all pending fetches.
 */
package com.galvatro.domain.feature.channel.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.channel.repository.ChannelRepository;
import com.galvatro.domain.interactor.UseCase;
import com.galvatro.domain.model.Channel;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

/**
 * No scheduling state lives outside the injected executor and post-execution thread, so each run
 * builds its own scheduled chain.
 */
public class GetFollowingChannelList extends UseCase {

    private final PostExecutionThread postExecutionThread;
    private final ThreadExecutor threadExecutor;
    private final ChannelRepository channelRepository;
    /**
     * This field is overwritten per run and starts empty, so it is never null and references only
     * the newest fetch.
     */
    private Subscription subscription = Subscriptions.empty();

    private CompositeSubscription subscriptions = new CompositeSubscription();

    @Inject
    public GetFollowingChannelList(ChannelRepository channelRepository,
                                   ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
        this.channelRepository = channelRepository;
    }

    @Override
    public Observable createObservable() {
        return null;
    }

    /**
     * Arguments pass to getChannelsByFilter in the same order. As a result, mobile, featured and
     * trending fill the three boolean slots that GetChannelList calls featured, mostRecent and
     * trending.
     */
    public Single<List<Channel>> fetchFollowingChannels(int offset, int size, int following, boolean mobile, boolean featured, boolean trending, String filters, String search) {
        return channelRepository.getChannelsByFilter(offset, size, following, mobile, featured, trending, filters, search);
    }

    public void runFetchFollowingChannels(SingleSubscriber subscriber, int offset, int size, int following, boolean mobile, boolean featured, boolean trending, String filters, String search) {
        // The thread executor's scheduler goes to subscribeOn and the post-execution scheduler
        // goes to observeOn before subscribing.
        subscription = fetchFollowingChannels(offset, size, following, mobile, featured, trending, filters, search).subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(subscriber);

        // Each subscription is added so that unsubscribe can cancel every outstanding fetch, not
        // only the one held in subscription.
        subscriptions.add(subscription);
    }

    @Override
    public void unsubscribe() {
        if (subscriptions != null) {
            // clear cancels the tracked fetches but leaves the composite usable for subsequent
            // runs.
            subscriptions.clear();
        }
    }
}
