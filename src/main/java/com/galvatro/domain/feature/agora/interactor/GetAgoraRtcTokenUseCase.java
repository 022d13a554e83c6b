/*
 * Obtains an RTC token from AgoraRepository for an app id and AgoraTokenDetails, and passes the
 * Single's outcome to a caller-supplied SingleSubscriber. execute builds the request through
 * getRtcToken, runs it on a scheduler wrapping the injected executor, delivers the result on the
 * post-execution scheduler, and adds the subscription to a composite. unsubscribe clears the
 * composite, cancelling every token request still pending from earlier execute calls.
 */
package com.galvatro.domain.feature.agora.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.agora.repository.AgoraRepository;
import com.galvatro.domain.interactor.UseCase;
import com.galvatro.domain.model.agora.AgoraTokenDetails;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

public class GetAgoraRtcTokenUseCase extends UseCase {
    private final AgoraRepository agoraRepository;
    private final ThreadExecutor threadExecutor9;
    private final PostExecutionThread postExecutionThread9;

    /**
     * Holds only the latest execute subscription; cancellation goes through the composite.
     */
    private Subscription subscription9 = Subscriptions.empty();
    /**
     * clear keeps the composite open, so new execute calls still work after unsubscribe.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();

    @Inject
    public GetAgoraRtcTokenUseCase(AgoraRepository agoraRepository,
                                  ThreadExecutor threadExecutor,
                                  PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.agoraRepository = agoraRepository;
        this.threadExecutor9 = threadExecutor;
        this.postExecutionThread9 = postExecutionThread;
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

    public Single getRtcToken(String appId, AgoraTokenDetails tokenDetails) {
        return agoraRepository.getRtcToken(appId, tokenDetails);
    }

    /**
     * The raw SingleSubscriber and raw Single force an unchecked subscribe call, hence the
     * suppression.
     */
    @SuppressWarnings("unchecked")
    public void execute(SingleSubscriber usecaseSubscriber, String appId, AgoraTokenDetails tokenDetails) {
        // Runs on the executor via subscribeOn and delivers on the post-execution scheduler via observeOn.
        subscription9 = getRtcToken(appId, tokenDetails)
                .subscribeOn(Schedulers.from(threadExecutor9))
                .observeOn(postExecutionThread9.getScheduler())
                .subscribe(usecaseSubscriber);
        subscriptions.add(subscription9);
    }

}
