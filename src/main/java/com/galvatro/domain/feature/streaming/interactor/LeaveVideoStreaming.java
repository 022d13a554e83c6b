/*
 * Wraps VideoStreamingRepository.leaveStream for a caller's Subscriber. executeLeave applies the
 * thread-executor and post-execution schedulers, subscribes, and adds the subscription to a shared
 * CompositeSubscription that unsubscribe clears. Each executeLeave call adds its own entry, so a
 * single unsubscribe cancels every leave request still in flight.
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

/**
 * Sends the leave request for a stream. The request runs on the executor, and its subscription is
 * tracked.
 */
public class LeaveVideoStreaming extends UseCase {

    private Subscription lastSubscription = Subscriptions.empty();
    /**
     * Grows by one per executeLeave call and is emptied only by unsubscribe.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    private VideoStreamingRepository repository;

    @Inject
    public LeaveVideoStreaming(VideoStreamingRepository repository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.repository = repository;
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
    }

    @Override
    public Observable createObservable() {
        return null;
    }

    @Override
    public void unsubscribe() {
        if (subscriptions != null) {
            // clear rather than unsubscribe, so executeLeave still works and is tracked after this
            // runs.
            subscriptions.clear();
        }
    }

    /**
     * Returns the leave request untracked and without schedulers.
     */
    public Observable leaveStream(int streamId) {
        return repository.leaveStream(streamId);
    }

    /**
     * Uses leaveStream, then adds schedulers and tracking so that unsubscribe can cancel the
     * request.
     */
    public void executeLeave(Subscriber subscriber, int streamId) {
        // The request starts at subscribe; the subscriber's callbacks run on the post-execution
        // scheduler.
        lastSubscription = leaveStream(streamId)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(subscriber);
        subscriptions.add(lastSubscription);
    }

}
