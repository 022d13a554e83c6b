/*
 * Searches for items that can be assigned, through GroupListRepository.searchTeams, and passes the
 * result to a caller's SingleSubscriber. The query takes a type, query text, page, limit and card
 * type. subscribeAssignableItems builds the search, runs it on the ThreadExecutor and delivers the
 * result on the PostExecutionThread scheduler. It records each subscription in a
 * CompositeSubscription that unsubscribe clears.
 */
package com.galvatro.domain.feature.groupDetails.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.groupDetails.repository.GroupListRepository;
import com.galvatro.domain.interactor.UseCase;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

public class GetAssignableItemUseCase extends UseCase {

    private final GroupListRepository groupListRepository;
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    /**
     * Only the latest search is referenced here; earlier ones remain in the composite.
     */
    private Subscription currentSubscription = Subscriptions.empty();
    /**
     * Collects every search started on this instance so unsubscribe can stop them together.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();

    @Inject
    public GetAssignableItemUseCase(GroupListRepository groupListRepository, ThreadExecutor threadExecutor,
                                    PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
        this.groupListRepository = groupListRepository;
    }

    /**
     * Returns null; searches are built by buildAssignableItems.
     */
    @Override
    public Observable createObservable() {
        return null;
    }

    /**
     * clear() stops pending searches and leaves the composite usable for the next search.
     */
    @Override
    public void unsubscribe() {
        if (subscriptions != null) {
            subscriptions.clear();
        }
    }


    /**
     * Returns a raw Single with no scheduling; the search starts only when subscribed.
     */
    public Single buildAssignableItems(String type, String query, int page, int limit, String cardType) {
        return groupListRepository.searchTeams(type, query, page, limit, cardType);
    }

    /**
     * A new call does not cancel an earlier search, so the results of overlapping searches can
     * arrive out of order.
     */
    public void subscribeAssignableItems(SingleSubscriber subscriberWebService, String query, String type, int page, int limit, String cardType) {
        currentSubscription = buildAssignableItems(query, type, page, limit, cardType).subscribeOn(Schedulers.from(threadExecutor)).
                observeOn(postExecutionThread.getScheduler())
                .subscribe(subscriberWebService);

        subscriptions.add(currentSubscription);

    }


}
