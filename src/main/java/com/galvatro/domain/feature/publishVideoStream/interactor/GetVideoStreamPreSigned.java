/*
 * Fetches the pre-signed data for one video stream from PublishVideoStreamRepository and delivers
 * it to a caller's Subscriber. execute builds the repository Observable through getPreSignedStream
 * and subscribes on the injected ThreadExecutor. Results are handed to the PostExecutionThread
 * scheduler. The resulting Subscription is recorded in a CompositeSubscription shared by all
 * calls, which unsubscribe cancels as a group.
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

public class GetVideoStreamPreSigned extends UseCase  {
    private final PublishVideoStreamRepository repository;
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;

    /**
     * Holds only the subscription from the latest execute call; earlier ones stay reachable only
     * through compositeSubscription.
     */
    private Subscription currentSubscription = Subscriptions.empty();
    private CompositeSubscription compositeSubscription = new CompositeSubscription();

    @Inject
    public GetVideoStreamPreSigned(PublishVideoStreamRepository repository,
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
        // clear() unsubscribes and drops every tracked subscription but leaves the composite open,
        // so execute calls made afterwards are still tracked and cancellable.
        if(compositeSubscription != null) compositeSubscription.clear();
    }

    /**
     * Returns the repository Observable with no schedulers applied; a caller subscribing to it
     * directly gets no thread switching.
     */
    public Observable getPreSignedStream(int videoStreamId) {
        return repository.getPreSignedVideoStream(videoStreamId);
    }

    public void execute(Subscriber subscriber, int videoStreamId) {
        currentSubscription= getPreSignedStream(videoStreamId)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(subscriber);
        compositeSubscription.add(currentSubscription);
    }
}
