/*
 * Fetches a group's member list through GroupListRepository.getGroupMemberList and hands the
 * result to a caller's SingleSubscriber. The request is shaped by paging values (offset and
 * limit), a team type, a flag to include all levels, and a level string. subscribeGroupMemberList
 * runs the request on the ThreadExecutor and delivers the result on the PostExecutionThread
 * scheduler. Each subscription is added to a CompositeSubscription that unsubscribe clears.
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

public class GetAllGroupMemberListUseCase extends UseCase {

    private final GroupListRepository groupListRepository;
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    /**
     * Replaced on every call; only the newest member-list request is referenced here.
     */
    private Subscription currentSubscription = Subscriptions.empty();
    /**
     * Tracks every member-list request, for example each page loaded, so all can be cancelled at
     * once.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();

    @Inject
    public GetAllGroupMemberListUseCase(GroupListRepository groupListRepository, ThreadExecutor threadExecutor,
                                        PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
        this.groupListRepository = groupListRepository;
    }

    /**
     * Returns null; requests go through buildGroupMemberList.
     */
    @Override
    public Observable createObservable() {
        return null;
    }

    /**
     * Clearing cancels every request still in flight, and the use case can be subscribed again
     * afterwards.
     */
    @Override
    public void unsubscribe() {
        if (subscriptions != null) {
            subscriptions.clear();
        }
    }


    /**
     * Forwards all six arguments unchanged and in the same order; any paging logic or validation
     * of level is left to the repository.
     */
    public Single buildGroupMemberList(int groupId, int offset, int limit, int teamType, boolean includeAllLevel, String level) {
        return groupListRepository.getGroupMemberList(groupId, offset, limit, teamType, includeAllLevel, level);
    }

    /**
     * Each call starts an independent request, so overlapping calls can complete in any order.
     */
    public void subscribeGroupMemberList(SingleSubscriber subscriberWebService, int groupId, int offset, int limit, int teamType, boolean includeAllLevel, String level) {

        currentSubscription = buildGroupMemberList(groupId, offset, limit, teamType, includeAllLevel, level).subscribeOn(Schedulers.from(threadExecutor)).
                observeOn(postExecutionThread.getScheduler())
                .subscribe(subscriberWebService);

        subscriptions.add(currentSubscription);

    }


}
