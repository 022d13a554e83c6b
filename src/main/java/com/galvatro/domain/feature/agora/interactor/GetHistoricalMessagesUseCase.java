/*
 * Fetches RTM message history from AgoraRepository for an app id, a cid, a history time and a
 * parameter object, passing all four through unchanged. getHistoricalMessagesSingle returns the
 * repository Single as it is. executeHistoricalMessages runs that Single on a scheduler backed by
 * the ThreadExecutor, delivers the result on the PostExecutionThread scheduler to the caller's
 * SingleSubscriber, and keeps the subscription in a composite. unsubscribe clears the composite,
 * cancelling outstanding requests while leaving the instance ready for new ones.
 */
package com.galvatro.domain.feature.agora.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.agora.repository.AgoraRepository;
import com.galvatro.domain.interactor.UseCase;
import com.galvatro.domain.model.RtmMessageHistoryResourceAPIParameters;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

public class GetHistoricalMessagesUseCase extends UseCase {
    private final AgoraRepository agoraRepository;
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    /**
     * Overwritten by each execute call, so it refers only to the most recent request. Cancellation
     * goes through the composite, not this field.
     */
    private Subscription subscription = Subscriptions.empty();
    /**
     * Accumulates one subscription per executeHistoricalMessages call until unsubscribe clears
     * them.
     */
    private CompositeSubscription compositeSubscription = new CompositeSubscription();

    @Inject
    public GetHistoricalMessagesUseCase(AgoraRepository agoraRepository, ThreadExecutor threadExecutor,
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
            // clear() cancels and drops every stored subscription but keeps the composite open,
            // unlike unsubscribe() on the composite, which would turn away later additions.
            compositeSubscription.clear();
        }
    }

    /**
     * This Method will return an Rx Single Observable.
     */
    public Single getHistoricalMessagesSingle(String appId, String cid, String historyTime, RtmMessageHistoryResourceAPIParameters historyApiParams) {
        // The four arguments go to the repository in the same order they arrive. No scheduler is
        // applied at this level.
        return agoraRepository.getRtmMessageHistory(appId, cid, historyTime, historyApiParams);
    }

    /**
     * Executing the use case and registering the observer
     */
    @SuppressWarnings("unchecked")
    public void executeHistoricalMessages(SingleSubscriber singleSubscriber, String appId, String cid, String historyTime, RtmMessageHistoryResourceAPIParameters historyApiParams) {
        // subscribeOn runs the history request on the worker executor, and observeOn delivers
        // onSuccess or onError on the post-execution scheduler. Reordering them would not change
        // this in RxJava, but removing observeOn would leave the callbacks on the worker thread.
        subscription = getHistoricalMessagesSingle(appId, cid, historyTime, historyApiParams)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(singleSubscriber);
        // Without this add, unsubscribe could not cancel the request and the subscriber would
        // still be called after the caller stopped listening.
        compositeSubscription.add(subscription);
    }
}
