/*
 * Sends an accept-or-decline answer for a group through GroupListRepository.updateGroupStatus and
 * hands the single ResponseResult to a caller's SingleSubscriber. subscribeAcceptDeclineInvite
 * runs the request on the ThreadExecutor and delivers the result on the PostExecutionThread
 * scheduler. Each subscription it starts goes into a shared CompositeSubscription, and unsubscribe
 * cancels all of them together.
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

public class AcceptDeclineGroupInviteUseCase extends UseCase {

    private final GroupListRepository groupListRepository;
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    /**
     * Holds only the latest subscription and is overwritten on every call. It starts as an empty
     * subscription, so it is never null; cancelling goes through subscriptions.
     */
    private Subscription currentSubscription = Subscriptions.empty();
    private CompositeSubscription subscriptions = new CompositeSubscription();

    @Inject
    public AcceptDeclineGroupInviteUseCase(GroupListRepository groupListRepository, ThreadExecutor threadExecutor,
                                           PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
        this.groupListRepository = groupListRepository;
    }

    /**
     * Returns null; requests are built by buildAcceptDeclineInvite rather than through this
     * override.
     */
    @Override
    public Observable createObservable() {
        return null;
    }

    /**
     * clear() cancels every pending request and empties the set but leaves it open, so later
     * subscribe calls still register and can be cancelled again.
     */
    @Override
    public void unsubscribe() {
        if (subscriptions != null) {
            subscriptions.clear();
        }
    }


    /**
     * Returns the repository Single with no scheduling, so nothing runs until something
     * subscribes; groupId and status are passed to updateGroupStatus unchanged.
     */
    public Single<ResponseResult> buildAcceptDeclineInvite(int groupId, boolean status) {
        return groupListRepository.updateGroupStatus(groupId, status);
    }


    /**
     * Schedulers.from wraps the ThreadExecutor so the request runs on its threads, and onSuccess
     * or onError reaches subscriberWebService on the post-execution scheduler.
     */
    public void subscribeAcceptDeclineInvite(SingleSubscriber subscriberWebService, int groupId, boolean status) {
        currentSubscription = buildAcceptDeclineInvite(groupId, status).subscribeOn(Schedulers.from(threadExecutor)).
                observeOn(postExecutionThread.getScheduler())
                .subscribe(subscriberWebService);

        subscriptions.add(currentSubscription);

    }

}
