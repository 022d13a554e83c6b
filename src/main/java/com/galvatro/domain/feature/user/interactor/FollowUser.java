/*
 * Submits a user report of a given type for a profile and card id through the user repository and
 * delivers the ResponseResult to a SingleSubscriber. executeFollowUser subscribes the Single on a
 * scheduler over the thread executor and observes on the post-execution scheduler. It adds the
 * subscription to a composite that unsubscribe clears.
 */
package com.galvatro.domain.feature.user.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.user.repository.UserRepository;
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

public class FollowUser extends UseCase {
    /**
     * Last run only; compositeSubscription tracks every run.
     */
    private Subscription subscription = Subscriptions.empty();
    private CompositeSubscription compositeSubscription = new CompositeSubscription();
    private final UserRepository userRepository;
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;

    @Inject
    public FollowUser(UserRepository userRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.userRepository = userRepository;
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
    }

    @Override
    public void unsubscribe() {
        // clear() cancels pending reports but keeps the composite usable.
        if (compositeSubscription != null) {
            compositeSubscription.clear();
        }
    }

    @Override
    public Observable createObservable() {
        return null;
    }

    public Single<ResponseResult> buildFollowUserSingle(int type, int useProfileId, String cardId) {
        // The repository's submitUserReport is invoked on the caller's thread with type,
        // useProfileId and cardId unchanged.
        return userRepository.submitUserReport(type, useProfileId, cardId);
    }

    public void executeFollowUser(SingleSubscriber subscriber, int type, int useProfileId, String cardId) {
        subscription = buildFollowUserSingle(type, useProfileId, cardId)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(subscriber);
        compositeSubscription.add(subscription);
    }

}
