/*
 * Starts a video stream through PublishVideoStreamRepository for a given stream id and reports the
 * result to a caller's Subscriber. executeStart takes the Observable from buildStartObservable and
 * subscribes on the ThreadExecutor's scheduler. Callbacks are delivered on the PostExecutionThread
 * scheduler, and the Subscription joins a shared CompositeSubscription. unsubscribe cancels every
 * start request made so far. Debug logs of the stream id are written only while
 * EdDomainConstant.DEBUG_INTERACTOR is set.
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

public class StartVideoStream extends UseCase  {
    private final PublishVideoStreamRepository repository;
    private Subscription currentSubscription = Subscriptions.empty();
    /**
     * Shared by all executeStart calls; unsubscribe empties it in one step.
     */
    private CompositeSubscription compositeSubscription = new CompositeSubscription();
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;

    @Inject
    public StartVideoStream(PublishVideoStreamRepository repository,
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
        // clear() leaves the composite usable, so a later executeStart is still added and can be
        // cancelled.
        if(compositeSubscription != null) compositeSubscription.clear();
    }

    public Observable buildStartObservable(int videoStreamId) {
        // Logging sits behind the flag, so with it off no message strings are built.
        if(EdDomainConstant.DEBUG_INTERACTOR) {  Timber.d("called buildUseCaseObservable !"); Timber.d("videoStreamId ==> " + videoStreamId);}
        return repository.startVideoStream(videoStreamId);
    }

    public void executeStart(Subscriber subscriber, int videoStreamId) {
        if(EdDomainConstant.DEBUG_INTERACTOR) {  Timber.d("called execute !"); Timber.d("videoStreamId ==> " + videoStreamId);}
        // Two calls such as executeStart(s, 3) and executeStart(s, 4) both stay in the composite,
        // while currentSubscription keeps only the one for stream 4.
        currentSubscription= buildStartObservable(videoStreamId)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(subscriber);
        compositeSubscription.add(currentSubscription);
    }
}
