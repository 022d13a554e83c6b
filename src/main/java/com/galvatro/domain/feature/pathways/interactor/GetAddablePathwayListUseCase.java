/*
 * Runs a pathway card search through PathwayRepository.searchCards and delivers the result to a
 * SingleSubscriber. fetchAddablePathways builds the Single without any scheduling. execute
 * subscribes it on a scheduler built from the ThreadExecutor and observes it on the
 * PostExecutionThread scheduler. Each Subscription is kept in a CompositeSubscription that
 * unsubscribe clears.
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

public class GetAddablePathwayListUseCase extends UseCase {

    private final PathwayRepository pathwayRepository;
    private final PostExecutionThread postExecutionThread;
    private final ThreadExecutor threadExecutor;
    private Subscription subscription = Subscriptions.empty();
    private CompositeSubscription compositeSubscription = new CompositeSubscription();

    @Inject
    public GetAddablePathwayListUseCase(PathwayRepository pathwayRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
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
     * Arguments go to searchCards in the same positional order, with limit before offset; swapping
     * the two ints would still compile, since both are int. excludeCards is a single String passed
     * through as given.
     */
    public Single fetchAddablePathways(String query, int limit, int offset, String filter, String sortBy, boolean includeFollowing, String excludeCards) {
        return pathwayRepository.searchCards(query,limit,offset,filter,sortBy,includeFollowing,excludeCards);
    }

    public void execute(SingleSubscriber pathwayListSubscriber, String query, int limit, int offset, String filter, String sortBy, boolean includeFollowing, String excludeCards) {
        subscription = fetchAddablePathways(query,limit,offset,filter,sortBy,includeFollowing,excludeCards)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(pathwayListSubscriber);
        // Every call adds another entry, so several searches can be in flight together, and one
        // unsubscribe cancels them all.
        compositeSubscription.add(subscription);
    }
}
