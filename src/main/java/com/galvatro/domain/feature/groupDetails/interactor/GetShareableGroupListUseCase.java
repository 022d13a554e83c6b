/*
 * Fetches a list of teams and individuals through GroupListRepository.fetchTeamsAndIndividuals for
 * sharing and delivers it asynchronously. getShareableGroupList forwards limit, offset, query and
 * the two flags in the same order. subscribeShareableGroupList schedules that Single on the thread
 * executor, observes it on the post-execution scheduler and records each subscription in a shared
 * CompositeSubscription for unsubscribe() to cancel.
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

public class GetShareableGroupListUseCase extends UseCase {
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    private final GroupListRepository groupListRepository;
    private Subscription subscription = Subscriptions.empty();
    private CompositeSubscription compositeSubscription = new CompositeSubscription();

    @Inject
    public GetShareableGroupListUseCase(GroupListRepository groupListRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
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

    public Single getShareableGroupList(int limit, int offset, String query, boolean for_quests, boolean include_details) {
        // Both booleans are passed by position, so swapping for_quests and include_details would
        // compile and silently change the request.
        return groupListRepository.fetchTeamsAndIndividuals(limit, offset, query, for_quests, include_details);
    }

    public void subscribeShareableGroupList(SingleSubscriber subscriber, int limit, int offset, String query, boolean for_quests, boolean include_details) {
        // Only subscribing is moved to the executor; the repository call that returns the Single
        // happens on the calling thread.
        subscription = getShareableGroupList(limit, offset, query, for_quests, include_details)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler()).subscribe(subscriber);
        compositeSubscription.add(subscription);
    }
}
