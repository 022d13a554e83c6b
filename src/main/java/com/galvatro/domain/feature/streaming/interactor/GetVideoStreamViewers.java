/*
 * Loads a page of viewers for a video stream from VideoStreamingRepository.getStreamViewers and
 * feeds them to a caller's Subscriber. loadViewers subscribes the repository Observable on the
 * thread executor and observes it on the post-execution scheduler. It adds the subscription to a
 * CompositeSubscription that unsubscribe clears. Unlike the Single-based search use cases, the
 * subscriber here gets onNext calls followed by onCompleted or onError.
 */
package com.galvatro.domain.feature.streaming.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.streaming.repository.VideoStreamingRepository;
import com.galvatro.domain.interactor.UseCase;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

public class GetVideoStreamViewers extends UseCase {

    private Subscription lastSubscription = Subscriptions.empty();

    /**
     * Collects the subscription from each loadViewers call until unsubscribe clears it.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();

    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    private VideoStreamingRepository repository;

    @Inject
    public GetVideoStreamViewers(VideoStreamingRepository repository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
        this.repository = repository;
    }

    @Override
    public Observable createObservable() {
        return null;
    }

    @Override
    public void unsubscribe() {
        if (subscriptions != null) {
            // clear cancels in-flight loads but leaves the composite open for later loadViewers
            // calls.
            subscriptions.clear();
        }
    }

    /**
     * Untracked and unscheduled; page and pageSize go to the repository unchanged.
     */
    public Observable fetchViewers(int streamId, int page, int pageSize) {
        return repository.getStreamViewers(streamId, page, pageSize);
    }

    public void loadViewers(Subscriber subscriber, int streamId, int page, int pageSize) {
        // Subscribing starts the load; a second call for the next page runs alongside the first,
        // and both stay tracked.
        lastSubscription = fetchViewers(streamId, page, pageSize)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(subscriber);
        subscriptions.add(lastSubscription);
    }

}
