/*
 * Stops an Agora cloud recording through AgoraRepository. It forwards the app id, channel name,
 * uid, resource id, sid, Authorization value and a CloudRecordingParameter, unchanged and in that
 * order. stopCloudRecordingSingle returns the repository Single without any scheduling.
 * executeStopCloudRecording runs that Single on the ThreadExecutor, delivers the outcome to the
 * caller's SingleSubscriber on the PostExecutionThread scheduler, and records the subscription in
 * a composite. unsubscribe clears the composite, cancelling any stop request still in flight, and
 * leaves the instance usable for later calls.
 */
package com.galvatro.domain.feature.agora.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.agora.repository.AgoraRepository;
import com.galvatro.domain.interactor.UseCase;
import com.galvatro.domain.model.agora.CloudRecordingParameter;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

public class StopAgoraCloudRecordingUseCase extends UseCase {
    private final AgoraRepository agoraRepository;
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    /**
     * Replaced on every execute call, so it refers only to the newest stop request. The composite
     * is what unsubscribe uses.
     */
    private Subscription subscription = Subscriptions.empty();
    /**
     * Gathers one subscription per executeStopCloudRecording call until the next unsubscribe.
     */
    private CompositeSubscription compositeSubscription = new CompositeSubscription();

    @Inject
    public StopAgoraCloudRecordingUseCase(AgoraRepository agoraRepository, ThreadExecutor threadExecutor,
                                        PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.agoraRepository = agoraRepository;
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
    }

    @Override
    public Observable createObservable() {
        return null;
    }

    @Override
    public void unsubscribe() {
        if (compositeSubscription != null) {
            // clear() cancels and removes everything held without closing the composite, so later
            // stop requests can still be added and cancelled.
            compositeSubscription.clear();
        }
    }

    /**
     * This Method will return an Rx Single Observable.
     */
    public Single stopCloudRecordingSingle(String appId, String channelName, String uid, String resourceId, String sid, String Authorization, CloudRecordingParameter cloudRecordingParameter) {
        // Unlike the start call, this one adds sid and places Authorization after resourceId and
        // sid. Swapping any of these String arguments would still compile, so match them to the
        // repository signature.
        return agoraRepository.stopCloudRecording(appId, channelName, uid, resourceId, sid, Authorization, cloudRecordingParameter);
    }

    /**
     * Executing the use case and registering the observer
     */
    @SuppressWarnings("unchecked")
    public void executeStopCloudRecording(SingleSubscriber singleSubscriber, String appId, String channelName, String uid, String resourceId, String sid, String Authorization, CloudRecordingParameter cloudRecordingParameter) {
        // subscribeOn sends the repository work to a scheduler backed by the thread executor, and
        // observeOn moves onSuccess or onError onto the post-execution scheduler before the
        // subscriber runs.
        subscription = stopCloudRecordingSingle(appId, channelName, uid, resourceId, sid, Authorization, cloudRecordingParameter)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(singleSubscriber);
        // Registering the subscription allows unsubscribe to cancel a pending stop, so the
        // subscriber is not called after the caller has unsubscribed.
        compositeSubscription.add(subscription);
    }
}
