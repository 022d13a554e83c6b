/*
 * Use case that fetches suggested stream cards as a Single from the injected
 * SuggestedStreamRepository and runs the request asynchronously. executeSuggestedStreams builds
 * the Single and subscribes the caller's subscriber to it. The repository work runs on a scheduler
 * made from the ThreadExecutor, and the result is delivered on the PostExecutionThread scheduler.
 * Each subscription is recorded in a shared CompositeSubscription, and unsubscribe cancels every
 * request recorded so far.
 */
package com.galvatro.domain.feature.suggestedStreams.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.suggestedStreams.repository.SuggestedStreamRepository;
import com.galvatro.domain.interactor.UseCase;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

public class GetSuggestedStreamList extends UseCase {
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    private final SuggestedStreamRepository suggestedStreamRepository;
    /**
     * Holds only the most recent request, because each execute call overwrites it, so cancellation
     * goes through the composite instead.
     */
    private Subscription subscription = Subscriptions.empty();
    private CompositeSubscription subscriptions = new CompositeSubscription();

    @Inject
    public GetSuggestedStreamList(SuggestedStreamRepository suggestedStreamRepository, ThreadExecutor threadExecutor,
                                  PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
        this.suggestedStreamRepository = suggestedStreamRepository;
    }

    @Override
    public Observable createObservable() {
        return null;
    }

    @Override
    public void unsubscribe() {
        // clear unsubscribes and drops every recorded request but leaves the composite usable,
        // unlike unsubscribing the composite itself, so later executions are still tracked and
        // cancelled.
        if (subscriptions != null) subscriptions.clear();
    }

    @SuppressWarnings("unchecked")
    public Single buildSuggestedStreams(int page, int offset, int entityId, int entityType, boolean isLive, boolean isFeatured, String streamName, String streamDate) {
        return suggestedStreamRepository.getSuggestedStreams(page, offset, entityId, entityType, isLive, isFeatured, streamName, streamDate);
    }


    @SuppressWarnings("unchecked")
    public void executeSuggestedStreams(SingleSubscriber UseCaseSubscriber, int page, int offset, int entityId, int entityType, boolean isLive, boolean isFeatured, String streamName, String streamDate) {
        // Subscribing is what starts the request. The repository work runs on the executor's
        // threads, and the subscriber receives its value or error on the post-execution scheduler.
        subscription = buildSuggestedStreams(page, offset, entityId, entityType, isLive, isFeatured, streamName, streamDate)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(UseCaseSubscriber);

        subscriptions.add(subscription);
    }
}
