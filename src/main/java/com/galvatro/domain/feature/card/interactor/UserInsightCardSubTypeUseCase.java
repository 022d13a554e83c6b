/*
 * Fetches one page of Insight data for a given insight type and sub type through
 * CardRepository.getInsight. execute gets the Single from buildInsightSingle, runs it on a
 * scheduler built from the injected ThreadExecutor and delivers the Insight or error to the
 * caller's SingleSubscriber on the PostExecutionThread scheduler. Each request joins one
 * CompositeSubscription. Unlike the other card use cases in this package, unsubscribe here also
 * runs the base class's unsubscribe before clearing that composite.
 */
package com.galvatro.domain.feature.card.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.card.repository.CardRepository;
import com.galvatro.domain.interactor.UseCase;
import com.galvatro.domain.model.Insight;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

/**
 * UseCase class which fetches insights of a given type and sub type
 */

public class UserInsightCardSubTypeUseCase extends UseCase {

    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    private final CardRepository cardRepository;
    /**
     * Overwritten by each execute call, so it refers only to the latest page request.
     */
    private Subscription currentSubscription = Subscriptions.empty();
    private CompositeSubscription subscriptions = new CompositeSubscription();

    @Inject
    public UserInsightCardSubTypeUseCase(CardRepository cardRepository, ThreadExecutor threadexecutor,
                                         PostExecutionThread postexecutionthread) {
        super(threadexecutor, postexecutionthread);
        this.cardRepository = cardRepository;
        this.threadExecutor = threadexecutor;
        this.postExecutionThread = postexecutionthread;
    }


    @Override
    public void unsubscribe() {
        // The base class's own cleanup runs first; then the locally tracked requests are
        // cancelled.
        super.unsubscribe();
        if (subscriptions != null) {
            // clear cancels every pending page request but keeps the composite open, so paging can
            // continue with later execute calls.
            subscriptions.clear();
        }
    }

    /**
     * @return Single which emits the requested Insight
     */
    public Single<Insight> buildInsightSingle(String insightType, String subType, int offset, int limit) {
        // offset and limit are passed on unchanged and not range-checked; for example, offset 20
        // with limit 10 asks the repository for the page that starts after the first 20 items.
        return cardRepository.getInsight(insightType, subType, offset, limit);
    }

    /**
     * Executes the current use case.
     */
    public void execute(SingleSubscriber UseCaseSubscriber, String insightType, String subtype, int offset, int limit) {
        // Work runs on executor threads and is observed on the post-execution scheduler; subscribe
        // starts the fetch at once.
        this.currentSubscription = buildInsightSingle(insightType, subtype, offset, limit)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(UseCaseSubscriber);

        subscriptions.add(currentSubscription);
    }


    @Override
    public Observable createObservable() {
        // Returns null; insight requests go through execute only.
        return null;
    }
}
