/*
 * Joins or leaves a group through GroupListRepository, with isMember forwarded unchanged to the
 * repository. executeJoinOrLeaveGroup subscribes the repository Single on a scheduler built from
 * the injected ThreadExecutor and observes it on the post-execution scheduler. It adds the
 * resulting subscription to a CompositeSubscription, which unsubscribe clears to cancel
 * outstanding requests.
 */
package com.galvatro.domain.feature.groupDetails.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.groupDetails.repository.GroupListRepository;
import com.galvatro.domain.interactor.UseCase;
import com.galvatro.domain.model.ResponseResult;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

public class JoinLeaveGroupUseCase extends UseCase {
    private final GroupListRepository groupListRepository;
    private final PostExecutionThread postExecutionThread;
    private final ThreadExecutor threadExecutor;

    @Override
    public void unsubscribe() {
        // Reads the field into a local before the null check; clear cancels every tracked request
        // while leaving the composite usable for later calls.
        CompositeSubscription compositeSubscription = this.subscriptions;
        if (compositeSubscription != null) {
            compositeSubscription.clear();
        }
    }

    @Inject
    public JoinLeaveGroupUseCase(GroupListRepository groupListRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
        this.groupListRepository = groupListRepository;
    }

    private Subscription currentSubscription = Subscriptions.empty();
    private CompositeSubscription subscriptions = new CompositeSubscription();

    @Override
    public Observable createObservable() {
        return null;
    }


    /**
     * No scheduling is applied here; executeJoinOrLeaveGroup adds the subscribe and observe
     * schedulers before subscribing.
     */
    public Single<ResponseResult> joinOrLeaveGroup(int groupId, boolean isMember) {
        return this.groupListRepository.joinOrLeaveGroup(groupId, isMember);
    }

    public void executeJoinOrLeaveGroup(SingleSubscriber singleSubscriber, int groupId, boolean isMember) {
        Subscription subscription = this.currentSubscription = joinOrLeaveGroup(groupId,isMember).subscribeOn(Schedulers.from(this.threadExecutor)).observeOn(this.postExecutionThread.getScheduler()).subscribe(singleSubscriber);
        this.subscriptions.add(subscription);
    }
}
