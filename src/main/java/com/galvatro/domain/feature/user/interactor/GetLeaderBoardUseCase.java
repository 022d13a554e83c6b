/*
 * Requests leaderboard data from UserRepository as an RxJava Single, with the repository work on
 * the injected ThreadExecutor and the result on the PostExecutionThread scheduler. execute takes
 * the same eleven values as getLeaderBoard, prefixed by the subscriber, and forwards them
 * unchanged. Each request's Subscription is kept in a shared CompositeSubscription, so a single
 * unsubscribe call cancels all of them.
 */
package com.galvatro.domain.feature.user.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.user.repository.UserRepository;
import com.galvatro.domain.interactor.UseCase;

import java.util.ArrayList;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

public class GetLeaderBoardUseCase extends UseCase {

    private final UserRepository userRepository;
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    /**
     * Overwritten on every execute call. Only the most recent leaderboard request is referenced
     * here.
     */
    private Subscription pendingSubscription = Subscriptions.empty();
    private CompositeSubscription subscriptions;

    @Inject
    public GetLeaderBoardUseCase(UserRepository userRepository, ThreadExecutor threadExecutor,
                                 PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.userRepository = userRepository;
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
        subscriptions = new CompositeSubscription();
    }

    @Override
    public void unsubscribe() {
        if (subscriptions != null)
            subscriptions.clear();
    }

    @Override
    public Observable createObservable() {
        return null;
    }

    /**
     * All eleven arguments reach the repository in the same order, with no checks or defaults. A
     * null filter string or an empty team list arrives there exactly as given.
     */
    public Single getLeaderBoard(String limit, String filter, String filter1, ArrayList<String> team, boolean isLocationPermission, String roleId, int startIndex, int currentPos, int myPosition, boolean isCacheAllowed, String latestUrl) {
        return userRepository.getLeaderBoard(limit, filter, filter1, team, isLocationPermission, roleId, startIndex, currentPos, myPosition, isCacheAllowed,latestUrl);
    }


    /**
     * The subscriber receives exactly one onSuccess or onError, because the source is a Single.
     * Concurrent calls are not deduplicated.
     */
    public void execute(SingleSubscriber UseCaseSubscriber, String limit, String filter, String filter1, ArrayList<String> team, boolean isLocationPermission, String roleId, int startIndex, int currentPos, int myPosition, boolean isCacheAllowed, String latestUrl) {
        pendingSubscription = this.getLeaderBoard(limit, filter, filter1, team, isLocationPermission, roleId, startIndex, currentPos, myPosition, isCacheAllowed, latestUrl)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(UseCaseSubscriber);

        // Registering the request here is what ties it to unsubscribe. Untracked requests would
        // outlive the caller.
        this.subscriptions.add(pendingSubscription);
    }
}
