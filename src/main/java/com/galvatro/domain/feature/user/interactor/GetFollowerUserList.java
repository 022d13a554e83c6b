/*
 * Fetches follower users from UserRepository as an RxJava Observable. The subscription runs on the
 * injected ThreadExecutor, and results are delivered on the PostExecutionThread scheduler. Each
 * execute call adds its Subscription to a shared CompositeSubscription. unsubscribe clears that
 * composite, which stops every running request while keeping the use case reusable.
 */
package com.galvatro.domain.feature.user.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.user.repository.UserRepository;
import com.galvatro.domain.interactor.UseCase;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

/**
 * This class is an implementation of {@link UseCase} that represents a use case for
 * getting the follower users
 */

public class GetFollowerUserList extends UseCase {

    private final UserRepository userRepository;
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    /**
     * Replaced on each execute call, so it references only the latest request, not all of them.
     */
    private Subscription pendingSubscription = Subscriptions.empty();
    private CompositeSubscription subscriptions;

    @Inject
    public GetFollowerUserList(UserRepository userRepository, ThreadExecutor threadExecutor,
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
     * Returns the repository Observable with no schedulers attached. Nothing happens until
     * something subscribes, so a caller using it directly runs on its own thread.
     */
    public Observable getFollowerUsers(int page, int offset, int recordsPerPage, boolean isCacheAllowed) {
        return userRepository.getFollowerUsers(page, offset, recordsPerPage, isCacheAllowed);
    }


    /**
     * Because the source is an Observable, the Subscriber may receive more than one onNext before
     * completion. Each call starts an independent subscription, and previous ones keep running.
     */
    public void execute(Subscriber UseCaseSubscriber, int page, int offset, int userId, boolean isCacheAllowed) {
        pendingSubscription = this.getFollowerUsers(page, offset, userId, isCacheAllowed)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(UseCaseSubscriber);

        // Tracking the request in the composite is the only way unsubscribe can cancel it later.
        this.subscriptions.add(pendingSubscription);
    }
}
