/*
 * Use case that loads a user's team activity items through TeamActivityRepository as a Single.
 * executeTeamActivities builds the request, runs it on a scheduler that wraps the ThreadExecutor
 * and delivers the result on the PostExecutionThread scheduler. It adds each subscription to a
 * CompositeSubscription, so unsubscribe can cancel every pending load at once.
 */
package com.galvatro.domain.feature.teamActivity.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.teamActivity.repository.TeamActivityRepository;
import com.galvatro.domain.interactor.UseCase;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

public class GetTeamActivityList  extends UseCase {
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    private final TeamActivityRepository teamActivityRepository;
    /**
     * Holds only the latest request and is replaced on each execute; unsubscribe acts on the
     * composite below instead.
     */
    private Subscription subscription = Subscriptions.empty();
    private CompositeSubscription subscriptions = new CompositeSubscription();

    @Inject
    public GetTeamActivityList(TeamActivityRepository teamActivityRepository, ThreadExecutor threadExecutor,
                                       PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
        this.teamActivityRepository = teamActivityRepository;
    }

    @Override
    public Observable createObservable() {
        return null;
    }

    @Override
    public void unsubscribe() {
        // clear cancels and removes the recorded requests but keeps the composite open, so
        // executeTeamActivities still works after this call.
        if (subscriptions != null) subscriptions.clear();
    }

    @SuppressWarnings("unchecked")
    public Single buildTeamActivities(int userId, int offset, int limit, boolean fromCache) {
        return teamActivityRepository.getTeamActivities(userId, offset, limit, fromCache);
    }

    @SuppressWarnings("unchecked")
    public void executeTeamActivities(SingleSubscriber UseCaseSubscriber, int userId, int offset, int limit, boolean fromCache) {
        // The subscribe call at the end starts the load; the user id, offset, limit and fromCache
        // values reach the repository unchanged.
        subscription = buildTeamActivities(userId, offset, limit, fromCache)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(UseCaseSubscriber);

        subscriptions.add(subscription);
    }
}
