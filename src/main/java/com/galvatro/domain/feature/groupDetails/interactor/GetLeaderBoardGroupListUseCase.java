/*
 * Runs a combined team and individual search through GroupListRepository.searchTeamsAndIndividuals
 * and delivers the result asynchronously. getLeaderBoardGroupList forwards its ten arguments in
 * the same order and returns the repository's Single. subscribeLeaderBoardGroupList adds the
 * executor and post-execution schedulers to that Single and registers each subscription with one
 * CompositeSubscription, which unsubscribe() clears.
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

public class GetLeaderBoardGroupListUseCase extends UseCase {
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    private final GroupListRepository groupListRepository;
    private Subscription subscription = Subscriptions.empty();
    private CompositeSubscription compositeSubscription = new CompositeSubscription();

    @Inject
    public GetLeaderBoardGroupListUseCase(GroupListRepository groupListRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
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

    /**
     * Passed through positionally: there are two String, three int and five boolean parameters, so
     * swapping two of the same type still compiles but silently changes the request.
     */
    public Single getLeaderBoardGroupList(int limit, int offset, int teamId, String query, boolean include_me, String type, String filter, boolean include_team_info, boolean include_individual_info, boolean order_by_rank) {
        return groupListRepository.searchTeamsAndIndividuals(limit, offset, teamId, query, include_me, type, filter, include_team_info, include_individual_info, order_by_rank);
    }

    public void subscribeLeaderBoardGroupList(SingleSubscriber subscriber, int limit, int offset, int teamId, String query, boolean include_me, String type, String filter, boolean include_team_info, boolean include_individual_info, boolean order_by_rank) {
        // The repository call that builds the Single runs on the caller's thread; subscribing runs
        // on the thread executor and results reach the subscriber on the post-execution scheduler.
        subscription = getLeaderBoardGroupList(limit, offset, teamId, query, include_me, type, filter, include_team_info, include_individual_info, order_by_rank)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler()).subscribe(subscriber);
        compositeSubscription.add(subscription);
    }
}
