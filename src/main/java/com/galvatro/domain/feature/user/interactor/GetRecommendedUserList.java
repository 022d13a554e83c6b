/*
 * Fetches recommended users from UserRepository as an RxJava Single. Work is subscribed on the
 * injected ThreadExecutor, and the result is observed on the PostExecutionThread scheduler. Each
 * execute call records its Subscription in a shared CompositeSubscription. unsubscribe clears that
 * composite, cancelling every request still running while leaving the use case reusable.
 */
package com.galvatro.domain.feature.user.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.user.repository.UserRepository;
import com.galvatro.domain.interactor.UseCase;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

/**
 * This class is an implementation of {@link UseCase} that represents a use case for
 * can get getRecommendedUsers
 */

public class GetRecommendedUserList extends UseCase {

    private final UserRepository userRepository;
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    /**
     * Overwritten by each execute call, so it references only the latest request.
     */
    private Subscription pendingSubscription = Subscriptions.empty();
    private CompositeSubscription subscriptions;

    @Inject
    public GetRecommendedUserList(UserRepository userRepository, ThreadExecutor threadExecutor,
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
     * Pass-through with no thread switching. The isFollowing flag and the cache flag reach the
     * repository exactly as given.
     */
    public Single getRecommendedUsers(int page, int offset, int recordsPerPage, boolean idCacheAllowed, boolean isFollowing) {
        return userRepository.getRecommendedUsers(page, offset, recordsPerPage, idCacheAllowed, isFollowing);
    }


    /**
     * The subscriber receives a single onSuccess or onError. Concurrent calls run independently
     * until unsubscribe.
     */
    public void execute(SingleSubscriber UseCaseSubscriber, int page, int offset, int userId, boolean isCacheAllowed, boolean isFollowing) {
        pendingSubscription = this.getRecommendedUsers(page, offset, userId, isCacheAllowed, isFollowing)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(UseCaseSubscriber);

        // Required so unsubscribe can stop this request before it reaches the subscriber.
        this.subscriptions.add(pendingSubscription);
    }
}
