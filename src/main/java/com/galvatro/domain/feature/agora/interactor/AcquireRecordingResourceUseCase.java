/*
 * Requests a cloud recording resource from AgoraRepository for a client request id, cname, app id
 * and recording parameters, and delivers the Single's outcome to a caller-supplied
 * SingleSubscriber. execute builds the request through acquireResource, subscribes on a scheduler
 * wrapping the injected executor so the repository work leaves the caller's thread, observes on
 * the post-execution scheduler, and stores the subscription in a composite. unsubscribe clears the
 * composite, cancelling requests still pending from earlier execute calls.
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

public class AcquireRecordingResourceUseCase extends UseCase {
    private final AgoraRepository agoraRepository;
    private final ThreadExecutor threadExecutor6;
    private final PostExecutionThread postExecutionThread6;

    private Subscription subscription6 = Subscriptions.empty();
    /**
     * clear leaves the composite usable, so execute still works after unsubscribe.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();

    @Inject
    public AcquireRecordingResourceUseCase(AgoraRepository agoraRepository,
                                           ThreadExecutor threadExecutor,
                                           PostExecutionThread postExecutionThread) {
        // The constructor parameters feed both super and the local threadExecutor6 and
        // postExecutionThread6 fields that execute reads.
        super(threadExecutor, postExecutionThread);
        this.agoraRepository = agoraRepository;
        this.threadExecutor6 = threadExecutor;
        this.postExecutionThread6 = postExecutionThread;
    }

    @Override
    public Observable createObservable() {
        return null;
    }

    @Override
    public void unsubscribe() {
        if (subscriptions != null) {
            subscriptions.clear();
        }
    }

    public Single acquireResource(String clientRequestId, String cname, String appid, CloudRecordingParameter recordingParameter) {
        return agoraRepository.acquireRecordingResource(clientRequestId, cname, appid, recordingParameter);
    }

    @SuppressWarnings("unchecked")
    public void execute(SingleSubscriber usecaseSubscriber, String clientRequestId, String cname, String appid, CloudRecordingParameter recordingParameter) {
        // Runs on the injected executor via subscribeOn and delivers on the post-execution scheduler via observeOn.
        subscription6 = acquireResource(clientRequestId, cname, appid, recordingParameter)
                .subscribeOn(Schedulers.from(threadExecutor6))
                .observeOn(postExecutionThread6.getScheduler())
                .subscribe(usecaseSubscriber);
        // Every call adds to the composite, so overlapping execute calls are all cancelled
        // together by unsubscribe.
        subscriptions.add(subscription6);
    }

}
