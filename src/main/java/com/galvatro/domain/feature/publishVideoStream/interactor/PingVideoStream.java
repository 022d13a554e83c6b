/*
 * Runs the repository's ping request for a video stream and reports the outcome to a caller's
 * Subscriber. executePing takes the Observable from buildPingObservable and subscribes on the
 * ThreadExecutor. It observes on the PostExecutionThread scheduler and adds the Subscription to a
 * CompositeSubscription that every call shares, so unsubscribe cancels them together. When
 * EdDomainConstant.DEBUG_INTERACTOR is on, both steps log the stream id through Timber.
 */
package com.galvatro.domain.feature.publishVideoStream.interactor;

import com.galvatro.domain.constant.EdDomainConstant;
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

import timber.log.Timber;

public class PingVideoStream extends UseCase  {
    private final PublishVideoStreamRepository repository;
    private Subscription currentSubscription = Subscriptions.empty();
    /**
     * Collects every subscription started by executePing so that one unsubscribe call can cancel
     * all of them.
     */
    private CompositeSubscription compositeSubscription = new CompositeSubscription();
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;

    @Inject
    public PingVideoStream(PublishVideoStreamRepository repository,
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
        // clear() rather than unsubscribe() keeps the composite reusable, so a later executePing
        // is tracked instead of being cancelled at once.
        if(compositeSubscription != null) compositeSubscription.clear();
    }

    public Observable buildPingObservable(int videoStreamId) {
        // The flag check comes first, so the log strings are never concatenated when debug logging
        // is off.
        if(EdDomainConstant.DEBUG_INTERACTOR) {  Timber.d("called buildUseCaseObservable !"); Timber.d("videoStreamId ==> " + videoStreamId);}
        return repository.pingVideoStream(videoStreamId);
    }

    public void executePing(Subscriber subscriber, int videoStreamId) {
        if(EdDomainConstant.DEBUG_INTERACTOR) {  Timber.d("called execute !"); Timber.d("videoStreamId ==> " + videoStreamId);}
        // Calls stack up: executePing(s, 7) then executePing(s, 9) leaves both subscriptions in
        // the composite and currentSubscription pointing at the second.
        currentSubscription= buildPingObservable(videoStreamId)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(subscriber);
        compositeSubscription.add(currentSubscription);
    }
}
