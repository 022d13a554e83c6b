/*
 * Queries AgoraRepository for the status of a cloud recording identified by client request id,
 * cname, app id, resourceId, sid and mode, and passes the Single's outcome to a caller-supplied
 * SingleSubscriber. execute builds the query through getRecordingStatus, runs it on a scheduler
 * built from the injected executor, delivers the result on the post-execution scheduler, and adds
 * the subscription to a composite. unsubscribe clears that composite, cancelling queries from
 * earlier execute calls still in flight.
 */
package com.galvatro.domain.feature.agora.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.agora.repository.AgoraRepository;
import com.galvatro.domain.interactor.UseCase;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

public class GetAgoraCloudRecordingStatusUseCase extends UseCase {
    private final AgoraRepository agoraRepository;
    private final ThreadExecutor threadExecutor7;
    private final PostExecutionThread postExecutionThread7;

    /**
     * Only the latest execute subscription is held here.
     */
    private Subscription subscription7 = Subscriptions.empty();
    /**
     * clear keeps the composite open, so execute can be called again after unsubscribe.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();

    @Inject
    public GetAgoraCloudRecordingStatusUseCase(AgoraRepository agoraRepository,
                                           ThreadExecutor threadExecutor,
                                           PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.agoraRepository = agoraRepository;
        this.threadExecutor7 = threadExecutor;
        this.postExecutionThread7 = postExecutionThread;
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

    /**
     * All six strings pass through in the same order to getCloudRecordingStatus; no argument is
     * checked or altered here.
     */
    public Single getRecordingStatus(String clientRequestId, String cname, String appid, String resourceId, String sid, String mode) {
        return agoraRepository.getCloudRecordingStatus(clientRequestId, cname, appid, resourceId, sid, mode);
    }

    @SuppressWarnings("unchecked")
    public void execute(SingleSubscriber usecaseSubscriber, String clientRequestId, String cname, String appid, String resourceId, String sid, String mode) {
        // Work runs on the executor via subscribeOn and delivery happens on the post-execution scheduler
        // via observeOn.
        subscription7 = getRecordingStatus(clientRequestId, cname, appid, resourceId, sid, mode)
                .subscribeOn(Schedulers.from(threadExecutor7))
                .observeOn(postExecutionThread7.getScheduler())
                .subscribe(usecaseSubscriber);
        subscriptions.add(subscription7);
    }

}
