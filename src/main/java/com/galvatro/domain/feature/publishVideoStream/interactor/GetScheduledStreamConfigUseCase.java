/*
 * Loads the cloud recording config for one card id as a Single. The request runs on a scheduler
 * built from the injected ThreadExecutor, and the result arrives on the PostExecutionThread
 * scheduler. Each execute(subscriber, cardId) call starts an independent request and adds its
 * Subscription to a shared composite. unsubscribe() clears that composite, cancelling every
 * request still pending whichever card it was for.
 */
package com.galvatro.domain.feature.publishVideoStream.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.publishVideoStream.repository.PublishVideoStreamRepository;
import com.galvatro.domain.interactor.UseCase;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

/**
 * Use Case to Get config data for a scheduled video stream
 */
public class GetScheduledStreamConfigUseCase extends UseCase {
    private final PublishVideoStreamRepository repository;
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;

    @Inject
    public GetScheduledStreamConfigUseCase(PublishVideoStreamRepository repository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
        this.repository = repository;
    }

    private Subscription subscription = Subscriptions.empty();

    private CompositeSubscription subscriptions = new CompositeSubscription();

    @Override
    public Observable createObservable() {
        return null;
    }

    /**
     * The card id is passed straight to the repository; no range or existence check happens here.
     */
    private Single buildScheduledConfigObservable(int cardId) {
        return repository.getCloudRecordingConfig(cardId);
    }

    @Override
    public void unsubscribe() {
        if (subscriptions != null) {
            subscriptions.clear();
        }
    }

    public void execute(SingleSubscriber onSaveProfileSubscriber, int cardId) {
        this.subscription = this.buildScheduledConfigObservable(cardId)
                .subscribeOn(Schedulers.from(this.threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(onSaveProfileSubscriber);
        // Tracked in the composite so unsubscribe() can cancel it. For example, after execute(s,
        // 7) and execute(s, 9) the subscription field refers to the card-9 request, while clearing
        // still reaches any pending request.
        subscriptions.add(subscription);
    }
}
