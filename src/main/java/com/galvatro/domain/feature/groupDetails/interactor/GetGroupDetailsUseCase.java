/*
 * Wraps two GroupListRepository calls: a details lookup by group name and the acceptance of an
 * invitation by group id. Each plain getter returns the repository's Single unchanged. Each
 * subscribe method builds on its getter, adds the scheduler pair and records the resulting
 * subscription. Both kinds of request share one CompositeSubscription, so a single unsubscribe()
 * cancels every request started through this instance.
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

/**
 * Use case that runs group-details lookups and the acceptance of a group invitation as Singles.
 * The work runs on the thread executor and results are delivered on the post-execution thread's
 * scheduler.
 */
public class GetGroupDetailsUseCase extends UseCase {
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    private final GroupListRepository groupListRepository;
    /**
     * Overwritten by each subscribe call, so it only refers to the latest request; all earlier
     * ones remain reachable through compositeSubscription.
     */
    private Subscription subscription = Subscriptions.empty();
    private CompositeSubscription compositeSubscription = new CompositeSubscription();

    @Inject
    public GetGroupDetailsUseCase(GroupListRepository groupListRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
        this.groupListRepository = groupListRepository;
    }

    @Override
    public void unsubscribe() {
        if (compositeSubscription != null) {
            compositeSubscription.clear();
        }
    }

    @Override
    public Observable createObservable() {
        return null;
    }

    public Single acceptGroupInvitation(int groupId) {
        return groupListRepository.acceptGroupInvitation(groupId);
    }

    public Single getGroupDetailsByName(String groupName, boolean fetch_all) {
        return groupListRepository.getTeamListItem(groupName, fetch_all);
    }

    public void subscribeAcceptGroupInvitation(SingleSubscriber subscriber, int groupId) {
        // The repository method runs on the calling thread to build the Single; only the
        // subscription is moved onto the thread executor, and the subscriber's callbacks arrive on
        // the post-execution scheduler.
        subscription = acceptGroupInvitation(groupId)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler()).subscribe(subscriber);
        compositeSubscription.add(subscription);
    }

    public void subscribeGroupDetailsByName(SingleSubscriber subscriber, String groupName, boolean fetch_all) {
        subscription = getGroupDetailsByName(groupName, fetch_all)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler()).subscribe(subscriber);
        compositeSubscription.add(subscription);
    }
}
