/*
 * Removes a list of users from a group through GroupListRepository, forwarding the
 * sendNotification flag unchanged. executeRemoveUsers runs the repository Single on a scheduler
 * wrapping the injected ThreadExecutor and delivers the result on the post-execution scheduler. It
 * tracks the subscription in a CompositeSubscription so that unsubscribe can cancel every request
 * still running.
 */
package com.galvatro.domain.feature.groupDetails.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.groupDetails.repository.GroupListRepository;
import com.galvatro.domain.interactor.UseCase;
import com.galvatro.domain.model.ResponseResult;

import java.util.ArrayList;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

public class RemoveUserFromGroupUseCase extends UseCase {

    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    private final GroupListRepository groupListRepository;
    @Inject
    public RemoveUserFromGroupUseCase(GroupListRepository groupListRepository,
                                      ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
        this.groupListRepository = groupListRepository;

    }

    /**
     * clear cancels and drops the tracked requests but, unlike unsubscribe on the composite, keeps
     * it open so the use case can be executed again afterwards.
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

    public Single<ResponseResult> removeUsers(ArrayList<Integer> userIds,int groupId, boolean sendNotification) {
        return groupListRepository.removeUsersFromGroup(userIds,groupId,sendNotification);
    }

    /**
     * Takes groupId before userIds, the reverse of removeUsers; the list is passed through as
     * given, so an empty list still produces a repository call.
     */
    public void executeRemoveUsers(SingleSubscriber subscriber, int groupId,ArrayList<Integer> userIds,boolean sendNotification) {
        Subscription subscription = currentSubscription = removeUsers(userIds,groupId,sendNotification)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(subscriber);
        subscriptions.add(subscription);
    }

}
