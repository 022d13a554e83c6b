/*
 * Sends a group invitation through GroupListRepository as a single asynchronous request.
 * executeInviteUser wraps the repository Single so the work runs on the injected ThreadExecutor
 * and the result arrives on the post-execution scheduler. It records the subscription in a
 * CompositeSubscription, and unsubscribe clears that composite to cancel any invitation still in
 * flight.
 */
package com.galvatro.domain.feature.groupDetails.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.groupDetails.repository.GroupListRepository;
import com.galvatro.domain.interactor.UseCase;
import com.galvatro.domain.model.InviteUserGroup;
import com.galvatro.domain.model.ResponseResult;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

public class InviteUserToGroupUseCase extends UseCase {

    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    private final GroupListRepository groupListRepository;
    @Inject
    public InviteUserToGroupUseCase(GroupListRepository groupListRepository,
                                    ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
        this.groupListRepository = groupListRepository;

    }

    /**
     * Calls clear rather than unsubscribe on the composite, so pending requests are cancelled but
     * the composite stays open and later executeInviteUser calls still register and run.
     */
    @Override
    public void unsubscribe() {
        if (subscriptions != null){
            subscriptions.clear();
        }
    }

    private Subscription currentSubscription = Subscriptions.empty();
    private CompositeSubscription subscriptions = new CompositeSubscription();

    @Override
    public Observable createObservable() {
        return null;
    }

    /**
     * Returns the repository Single with no scheduling applied; nothing happens until it is
     * subscribed, and executeInviteUser is where the threading is added.
     */
    public Single<ResponseResult> inviteUser(InviteUserGroup inviteUserGroup,int id) {
        return groupListRepository.inviteUsers(inviteUserGroup,id);
    }

    /**
     * The argument order differs from inviteUser: the id comes before the invite model here.
     */
    public void executeInviteUser(SingleSubscriber subscriber,int id,InviteUserGroup inviteUserGroup) {
        Subscription subscription = currentSubscription = inviteUser(inviteUserGroup,id)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(subscriber);
        subscriptions.add(subscription);
    }

}
