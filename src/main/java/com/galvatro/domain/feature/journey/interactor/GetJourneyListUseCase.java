/*
 * Fetches a journey card list from JourneyRepository and delivers it to a SingleSubscriber.
 * execute builds the request, subscribes on a scheduler made from the ThreadExecutor and observes
 * on the PostExecutionThread scheduler. The fetch therefore runs on the executor, and the
 * subscriber is called on the post-execution scheduler. Each subscription is added to a shared
 * CompositeSubscription, so one unsubscribe call cancels every request still pending.
 */
package com.galvatro.domain.feature.journey.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.journey.JourneyRepository;
import com.galvatro.domain.interactor.UseCase;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

public class GetJourneyListUseCase extends UseCase {
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    private final JourneyRepository journeyRepository;
    /**
     * Holds only the latest subscription; earlier ones stay reachable through subscriptions.
     */
    private Subscription subscription = Subscriptions.empty();
    private CompositeSubscription subscriptions = new CompositeSubscription();

    @Inject
    public GetJourneyListUseCase(JourneyRepository journeyRepository, ThreadExecutor threadExecutor,
                                 PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
        this.journeyRepository = journeyRepository;
    }

    @Override
    public Observable createObservable() {
        return null;
    }

    @Override
    public void unsubscribe() {
        // clear() cancels and removes pending requests but keeps the composite usable, so execute
        // still works after this call.
        if (subscriptions != null)
            subscriptions.clear();
    }

    /**
     * Returns the repository Single with no schedulers applied, so a caller using it directly
     * picks its own threads.
     */
    public Single getJourneyList(int contextId, int contextType, String offset, int limit, int startIndex, boolean ascending, boolean showAll, String order, String searchKey) {
        return journeyRepository.getJourneyList(contextId, contextType, offset, limit, startIndex, ascending, showAll, order, searchKey);
    }

    /**
     * Forwards the arguments to getJourneyList in the same order. Each call starts a new request
     * and adds it to subscriptions, so earlier requests keep running until unsubscribe is called.
     */
    public void execute(SingleSubscriber subscriber, int contextId, int contextType, String offset, int limit, int startIndex, boolean ascending, boolean showAll, String order, String searchKey) {
        subscription = getJourneyList(contextId, contextType, offset, limit, startIndex, ascending, showAll, order, searchKey)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(subscriber);
        subscriptions.add(subscription);
    }

}
