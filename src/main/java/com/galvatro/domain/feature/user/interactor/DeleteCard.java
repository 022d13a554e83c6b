/*
 * Updates a card's follow status for a course through the user repository and reports the outcome
 * to a SingleSubscriber. executeDeleteCard builds the Single, subscribes on a scheduler over the
 * thread executor and delivers on the post-execution scheduler. It adds the subscription to a
 * composite that unsubscribe clears in one step.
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

public class DeleteCard extends UseCase {
    /**
     * Keeps only the newest run; all runs are tracked in compositeSubscription.
     */
    private Subscription subscription = Subscriptions.empty();
    private CompositeSubscription compositeSubscription = new CompositeSubscription();
    private final UserRepository userRepository;
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;

    @Inject
    public DeleteCard(UserRepository userRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.userRepository = userRepository;
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
    }

    @Override
    public void unsubscribe() {
        // clear() unsubscribes the tracked runs and still accepts new ones afterwards.
        if (compositeSubscription != null) {
            compositeSubscription.clear();
        }
    }

    @Override
    public Observable createObservable() {
        return null;
    }

    public Single buildDeleteCardSingle(String course, int cardId, boolean isUnfollowedCard) {
        // Forwards course, cardId and the boolean unchanged to updateFollowStatus, which is
        // invoked on the caller's thread.
        return userRepository.updateFollowStatus(course, cardId, isUnfollowedCard);
    }

    public void executeDeleteCard(SingleSubscriber subscriber, String course, int cardId, boolean isFollowedCard) {
        // The boolean received here becomes buildDeleteCardSingle's third argument as is.
        subscription = buildDeleteCardSingle(course, cardId, isFollowedCard)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(subscriber);
        compositeSubscription.add(subscription);
    }
}
