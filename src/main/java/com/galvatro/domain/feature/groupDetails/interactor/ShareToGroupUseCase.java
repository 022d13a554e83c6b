/*
 * Shares a message, together with lists of user, team and channel ids, through
 * GroupListRepository. executeShareToGroup takes the Single from shareToGroup, subscribes it on a
 * scheduler made from the injected ThreadExecutor and observes it on the post-execution scheduler.
 * It stores the subscription in a CompositeSubscription; unsubscribe clears that composite to
 * cancel pending shares while leaving the use case reusable.
 */
package com.galvatro.domain.feature.groupDetails.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.groupDetails.repository.GroupListRepository;
import com.galvatro.domain.interactor.UseCase;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

public class ShareToGroupUseCase extends UseCase {

    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    private final GroupListRepository groupListRepository;
    @Inject
    public ShareToGroupUseCase(GroupListRepository groupListRepository,
                               ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
        this.groupListRepository = groupListRepository;
    }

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
     * Returns a raw Single, so subscribers get whatever type the repository emits; the four
     * arguments reach the repository unchanged, with no null or empty checks here.
     */
    public Single shareToGroup(String message, List<Integer> followingUsersId,
                               List<Integer> followingTeamsId, List<Integer> followingChannelsId) {
        return groupListRepository.shareToGroup(message,followingUsersId,followingTeamsId,followingChannelsId);
    }


    /**
     * Every call adds another subscription to the composite, so several shares can be in flight at
     * once and a single unsubscribe call cancels them all.
     */
    public void executeShareToGroup(SingleSubscriber subscriber,
                                    String message, List<Integer> followingUsersId,
                                    List<Integer> followingTeamsId, List<Integer> followingChannelsId) {
        Subscription subscription = currentSubscription = shareToGroup(message,
                followingUsersId,followingTeamsId,followingChannelsId)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(subscriber);
        subscriptions.add(subscription);
    }

}
