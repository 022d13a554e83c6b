/*
 * Starts an Agora cloud recording through AgoraRepository. It forwards the app id, channel name,
 * uid, Authorization value, resource id and a CloudRecordingParameter, all unchanged and in that
 * order. startCloudRecordingSingle returns the repository Single without scheduling.
 * executeStartCloudRecording subscribes the caller's SingleSubscriber with work on the
 * ThreadExecutor and the result on the PostExecutionThread scheduler, storing each subscription in
 * a composite. unsubscribe clears the composite, cancelling pending start requests, and the use
 * case can still be executed again afterwards.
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

public class StartAgoraCloudRecordingUseCase extends UseCase {
    private final AgoraRepository agoraRepository;
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    /**
     * Tracks only the latest start request, because each execute call replaces it. unsubscribe
     * relies on the composite instead.
     */
    private Subscription subscription = Subscriptions.empty();
    /**
     * Holds every subscription created by executeStartCloudRecording until unsubscribe clears it.
     */
    private CompositeSubscription compositeSubscription = new CompositeSubscription();

    @Inject
    public StartAgoraCloudRecordingUseCase(AgoraRepository agoraRepository, ThreadExecutor threadExecutor,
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
            // clear() cancels and removes the stored subscriptions without closing the composite,
            // so a new recording start can still be registered.
            compositeSubscription.clear();
        }
    }

    /**
     * This Method will return an Rx Single Observable.
     */
    public Single startCloudRecordingSingle(String appId, String channelName, String uid, String Authorization, String resourceId, CloudRecordingParameter cloudRecordingParameter) {
        // The order here is appId, channelName, uid, Authorization, resourceId, parameter. The
        // stop use case places Authorization after resourceId and sid, so check the order against
        // the repository signature when editing either call.
        return agoraRepository.startCloudRecording(appId, channelName, uid, Authorization, resourceId, cloudRecordingParameter);
    }

    /**
     * Executing the use case and registering the observer
     */
    @SuppressWarnings("unchecked")
    public void executeStartCloudRecording(SingleSubscriber singleSubscriber, String appId, String channelName, String uid, String Authorization, String resourceId, CloudRecordingParameter cloudRecordingParameter) {
        // The request runs on a scheduler built from the thread executor, and the subscriber is
        // called on the post-execution scheduler. Dropping observeOn would move the callbacks onto
        // the worker thread.
        subscription = startCloudRecordingSingle(appId, channelName, uid, Authorization, resourceId, cloudRecordingParameter)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(singleSubscriber);
        // Registering the subscription lets unsubscribe cancel an in-flight start request, so a
        // caller that has gone away is not called back.
        compositeSubscription.add(subscription);
    }
}
