/*
 * Loads a page of pathway cards through PathwayRepository.getCards and delivers it to a
 * SingleSubscriber. execute builds the Single via fetchPathways, subscribes it on the
 * ThreadExecutor-backed scheduler and observes it on the PostExecutionThread scheduler. It adds
 * the resulting Subscription to a shared CompositeSubscription. unsubscribe clears that composite,
 * so every outstanding load is cancelled and later execute calls still work.
 */
package com.galvatro.domain.feature.pathways.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.pathways.repository.PathwayRepository;
import com.galvatro.domain.interactor.UseCase;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

public class GetPathwayList extends UseCase {

    private final PathwayRepository pathwayRepository;
    private final PostExecutionThread postExecutionThread;
    private final ThreadExecutor threadExecutor;
    private Subscription subscription = Subscriptions.empty();
    private CompositeSubscription compositeSubscription = new CompositeSubscription();

    @Inject
    public GetPathwayList(PathwayRepository pathwayRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
        this.pathwayRepository = pathwayRepository;
    }

    @Override
    public Observable createObservable() {
        return null;
    }

  @Override
  public void unsubscribe() {
    if (compositeSubscription != null) {
      compositeSubscription.clear();
    }
  }

    /**
     * Nine arguments are forwarded positionally; limit precedes offset. uid, filterId, sortBy and
     * filter key the stored cards (the database lookup and the save).
     */
    public Single fetchPathways(int uid, int filterId, String cardType, int limit, int offset, boolean filterByLanguage, boolean forceRefresh, String sortBy, String filter) {
        return pathwayRepository.getCards(uid,filterId,cardType,limit,offset,filterByLanguage,forceRefresh,sortBy,filter);
    }

    /**
     * Takes the same nine values as fetchPathways after the subscriber; forceRefresh and
     * filterByLanguage are both booleans, so mixing them up would still compile.
     */
    public void execute(SingleSubscriber pathwayListSubscriber, int uid, int filterId, String cardType, int limit, int offset, boolean filterByLanguage, boolean forceRefresh, String sortBy, String filter) {
        subscription = fetchPathways(uid,filterId,cardType,limit, offset,filterByLanguage, forceRefresh,sortBy, filter)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(pathwayListSubscriber);
        // Because this composite is shared across calls, a second execute does not cancel the
        // first; both results reach their subscribers unless unsubscribe runs.
        compositeSubscription.add(subscription);
    }
}
