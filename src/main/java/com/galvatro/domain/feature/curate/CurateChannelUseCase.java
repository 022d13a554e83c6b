/*
 * Runs channel-curation requests against the repository and delivers the results on a chosen
 * thread. loadChannels and the execute methods subscribe a repository Single on the injected
 * worker executor and observe it on the post-execution scheduler. They add each subscription to
 * one shared CompositeSubscription, so unsubscribe cancels all pending calls together.
 * submitCurate, setChannelPinned and getChannelCards return the unscheduled Single for callers
 * that subscribe to it themselves.
 */
package com.galvatro.domain.feature.curate;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.curate.repository.CurateChannelRepository;
import com.galvatro.domain.interactor.UseCase;
import com.galvatro.domain.model.BulkChannelCurate;
import com.galvatro.domain.model.Channel;
import com.galvatro.domain.model.ChannelCardsData;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.domain.model.SubmitCurateContent;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

public class CurateChannelUseCase extends UseCase {
    private final ThreadExecutor threadExecutor90;
    private final PostExecutionThread postExecutionThread90;
    private CurateChannelRepository repository;
    /**
     * Holds only the most recent subscription, because loadChannels and each execute method
     * overwrite it; the composite below is what tracks every active call.
     */
    private Subscription subscription = Subscriptions.empty();
    private CompositeSubscription subscriptions = new CompositeSubscription();
    @Override
    public Observable createObservable() {
        return null;
    }

    @Override
    public void unsubscribe() {
        // clear() unsubscribes every registered call but leaves the composite usable, so new calls
        // can start afterwards; unsubscribing the composite itself would reject later additions.
        if (null != subscriptions) {
            subscriptions.clear();
        }
    }

    @Inject
    public CurateChannelUseCase(CurateChannelRepository repository, ThreadExecutor
            threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.repository = repository;
        // The executor and post-execution thread are kept here as well as passed to the
        // superclass, because the methods below build their schedulers from these copies.
        this.threadExecutor90 = threadExecutor;
        this.postExecutionThread90 = postExecutionThread;
    }

    private Single<List<Channel>> fetchChannels() {
        return repository.getChannels();
    }

    public Single<SubmitCurateContent> submitCurate(int channelId, BulkChannelCurate submitBulkCurate) {
        return repository.submitCurate(channelId,submitBulkCurate);
    }

    /**
     * The flag picks the repository call: true goes to pinChannel and false goes to unpinChannel.
     * Nothing is subscribed here, so the caller must subscribe to the returned Single.
     */
    public Single<ResponseResult> setChannelPinned(int channelId, String cardId, boolean pinned) {
        if (pinned) {
            return repository.pinChannel(channelId, cardId);
        }
        return repository.unpinChannel(channelId, cardId);
    }

    public Single<ChannelCardsData> getChannelCards(int orgId, boolean hidden, String channelSlug, int skip, int limit) {
        return repository.getChannelCards(orgId, hidden, channelSlug, skip, limit);
    }

    public void loadChannels(SingleSubscriber singleSubscriber) {
        // subscribeOn starts the repository work on the worker executor, and observeOn moves
        // onSuccess or onError onto the post-execution scheduler.
        subscription = this.fetchChannels()
                .subscribeOn(Schedulers.from(threadExecutor90))
                .observeOn(postExecutionThread90.getScheduler())
                .subscribe(singleSubscriber);
        subscriptions.add(subscription);
    }

    public void executeSubmitCurate(SingleSubscriber singleSubscriber,int channelId, BulkChannelCurate submitBulkCurate) {
        subscription = this.submitCurate(channelId,submitBulkCurate)
                .subscribeOn(Schedulers.from(threadExecutor90))
                .observeOn(postExecutionThread90.getScheduler())
                .subscribe(singleSubscriber);
        subscriptions.add(subscription);
    }

    public void executeGetChannelCards(SingleSubscriber singleSubscriber, int orgId, boolean hidden, String channelSlug, int skip, int limit) {
        subscription = this.getChannelCards(orgId, hidden, channelSlug, skip, limit)
                .subscribeOn(Schedulers.from(threadExecutor90))
                .observeOn(postExecutionThread90.getScheduler())
                .subscribe(singleSubscriber);
        subscriptions.add(subscription);
    }
}
