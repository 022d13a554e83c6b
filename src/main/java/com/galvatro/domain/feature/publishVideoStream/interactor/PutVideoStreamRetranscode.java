/*
 * Asks PublishVideoStreamRepository to retranscode one video stream and reports the result to a
 * caller's Subscriber. executeRetranscode takes the Observable from buildRetranscodeObservable,
 * subscribes on the injected ThreadExecutor and delivers callbacks on the PostExecutionThread
 * scheduler. Each Subscription goes into one CompositeSubscription, which unsubscribe clears.
 */
package com.galvatro.domain.feature.publishVideoStream.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.publishVideoStream.repository.PublishVideoStreamRepository;
import com.galvatro.domain.interactor.UseCase;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

public class PutVideoStreamRetranscode extends UseCase {
    private final PublishVideoStreamRepository repository;
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;

    /**
     * Overwritten by every executeRetranscode call; only compositeSubscription keeps the full set.
     */
    private Subscription currentSubscription = Subscriptions.empty();
    private CompositeSubscription compositeSubscription = new CompositeSubscription();

    @Inject
    public PutVideoStreamRetranscode(PublishVideoStreamRepository repository,
                                     ThreadExecutor threadExecutor,
                                     PostExecutionThread postExecutionThread) {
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
        // Cancels all retranscode requests started so far while keeping the composite open for new
        // ones.
        if(compositeSubscription != null) compositeSubscription.clear();
    }
    /**
     * Exposes the bare repository Observable, without the executor and scheduler wiring that
     * executeRetranscode adds.
     */
    public Observable buildRetranscodeObservable(int videoStreamId) {
        return repository.putVideoStreamRetranscode(videoStreamId);
    }

    public void executeRetranscode(Subscriber subscriber, int videoStreamId) {
        // Work runs on the executor's threads, and the subscriber's callbacks arrive on the
        // post-execution scheduler.
        currentSubscription= buildRetranscodeObservable(videoStreamId)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(subscriber);
        compositeSubscription.add(currentSubscription);
    }
}
