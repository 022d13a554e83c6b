/*
 * Fetches a badge for a pathway from CreatePathwayRepository, given a numeric pathway id, a query
 * string and a preCreate flag, and delivers the result to a SingleSubscriber. subscribeBadge
 * performs the repository call on the ThreadExecutor and delivers on the PostExecutionThread
 * scheduler. It records each subscription in a CompositeSubscription that unsubscribe clears.
 */
package com.galvatro.domain.feature.createPathway.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.createPathway.repository.CreatePathwayRepository;
import com.galvatro.domain.interactor.UseCase;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

public class PathwayBadgeUseCase extends UseCase {

    private final CreatePathwayRepository createPathwayRepository;
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    private Subscription subscription = Subscriptions.empty();
    private CompositeSubscription subscriptions = new CompositeSubscription();

    @Inject
    public PathwayBadgeUseCase(CreatePathwayRepository createPathwayRepository,
                               ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.createPathwayRepository = createPathwayRepository;
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
    }

    @Override
    public Observable createObservable() {
        return null;
    }

    @Override
    public void unsubscribe() {
        if (subscriptions != null) {
            // Clearing cancels every badge request still pending and keeps the composite open for
            // later calls.
            subscriptions.clear();
        }
    }

    /**
     * All three arguments go to getBadge unchanged, and the Single has no scheduler applied.
     */
    public Single createBadgeSingle(int
                                            pathwayId, String query, boolean preCreate) {
        return createPathwayRepository.getBadge(pathwayId, query, preCreate);
    }

    public void subscribeBadge(SingleSubscriber singleSubscriber,int pathwayId,
                               String query, boolean preCreate) {
        subscription =
                createBadgeSingle(pathwayId, query, preCreate).subscribeOn(Schedulers.from(
                        threadExecutor)).observeOn(postExecutionThread.getScheduler()).subscribe(
                        singleSubscriber);
        // subscription remembers only the last request; the composite is what unsubscribe uses, so
        // every request stays cancellable.
        subscriptions.add(subscription);
    }
}
