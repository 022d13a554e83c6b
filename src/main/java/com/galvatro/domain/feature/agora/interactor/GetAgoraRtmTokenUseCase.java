/*
 * Requests an Agora token from AgoraRepository for a user id and token details. The request runs
 * on the injected ThreadExecutor, and its result is delivered on the PostExecutionThread
 * scheduler. getAgoraRtmTokenSingle returns the repository Single with no scheduling added, while
 * executeAgoraRtmToken attaches both schedulers, subscribes the caller's SingleSubscriber and
 * records the subscription in a composite. unsubscribe clears that composite, which cancels the
 * requests started through executeAgoraRtmToken. Clearing leaves the composite open, so the same
 * instance can start new requests afterwards.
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

public class GetAgoraRtmTokenUseCase extends UseCase {
    private final AgoraRepository agoraRepository;
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    /**
     * Holds only the latest subscription. unsubscribe cancels through the composite rather than
     * this field, so earlier requests are cancelled too.
     */
    private Subscription subscription = Subscriptions.empty();
    /**
     * Collects one subscription per executeAgoraRtmToken call until unsubscribe clears them.
     */
    private CompositeSubscription compositeSubscription = new CompositeSubscription();

    @Inject
    public GetAgoraRtmTokenUseCase(AgoraRepository agoraRepository, ThreadExecutor threadExecutor,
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
            // clear() unsubscribes and removes every collected subscription but does not close the
            // composite, so later adds still take effect.
            compositeSubscription.clear();
        }
    }

    /**
     * This Method will return an Rx Single Observable.
     */
    public Single getAgoraRtmTokenSingle(String myUid, AgoraTokenDetails channelName) {
        // Adds no schedulers of its own; a caller that subscribes directly gets whatever threading
        // the repository Single has.
        return agoraRepository.generateAgoraToken(myUid, channelName);
    }

    /**
     * Executing the use case and registering the observer
     */
    @SuppressWarnings("unchecked")
    public void executeAgoraRtmToken(SingleSubscriber singleSubscriber, String myUid, AgoraTokenDetails channelName) {
        // subscribeOn moves the repository work onto a scheduler wrapping the thread executor.
        // observeOn then hands the success or error callback to the post-execution scheduler, so
        // the subscriber is called there.
        subscription = getAgoraRtmTokenSingle(myUid, channelName)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(singleSubscriber);
        // Registering the subscription here is what lets unsubscribe cancel this request.
        compositeSubscription.add(subscription);
    }
}
