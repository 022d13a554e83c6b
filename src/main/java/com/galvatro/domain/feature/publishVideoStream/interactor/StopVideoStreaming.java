/*
 * Stops a video stream through PublishVideoStreamRepository and reports the result to a caller's
 * Subscriber. executeStop builds the request with buildStopObservable and subscribes on the
 * injected ThreadExecutor. It switches callbacks to the PostExecutionThread scheduler and adds the
 * Subscription to a CompositeSubscription that unsubscribe clears. Both methods, along with
 * createObservable, write Timber debug lines when EdDomainConstant.DEBUG_INTERACTOR is on.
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

public class StopVideoStreaming extends UseCase{
    private final PublishVideoStreamRepository repository;
    private Subscription currentSubscription = Subscriptions.empty();
    /**
     * Accumulates the subscription of every executeStop call so they can all be cancelled
     * together.
     */
    private CompositeSubscription compositeSubscription = new CompositeSubscription();
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;

    @Inject
    public StopVideoStreaming(PublishVideoStreamRepository repository,
                              ThreadExecutor threadExecutor,
                              PostExecutionThread postExecutionThread) {

        super(threadExecutor, postExecutionThread);
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
        this.repository = repository;
    }
    @Override
    public Observable createObservable() {
        if(EdDomainConstant.DEBUG_INTERACTOR) {  Timber.d("called buildUseCaseObservable !");}
        return null;
    }

    @Override
    public void unsubscribe() {
        // Unsubscribes every tracked stop request and empties the composite without closing it, so
        // later calls still register.
        if(compositeSubscription != null) compositeSubscription.clear();
    }

    public Observable buildStopObservable(int videoStreamId) {
        // The flag guard keeps the log concatenation off the normal path; the stream id is passed
        // unchanged to the repository.
        if(EdDomainConstant.DEBUG_INTERACTOR) {  Timber.d("called buildUseCaseObservable !"); Timber.d("videoStreamId ==> " + videoStreamId);}
        return repository.stopVideoStream(videoStreamId);
    }

    public void executeStop(Subscriber subscriber, int videoStreamId) {
        if(EdDomainConstant.DEBUG_INTERACTOR) {  Timber.d("called execute !"); Timber.d("videoStreamId ==> " + videoStreamId);}
        // Subscription starts here, on the executor's threads, and results reach the subscriber on
        // the post-execution scheduler.
        currentSubscription= buildStopObservable(videoStreamId)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(subscriber);
        // Tracking the subscription is what lets unsubscribe cancel a stop request that has not
        // yet finished.
        compositeSubscription.add(currentSubscription);
    }
}
