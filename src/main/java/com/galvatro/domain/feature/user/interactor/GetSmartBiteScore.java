/*
 * Fetches a SmartBiteScore from UserRepository as a typed RxJava Single. The repository work runs
 * on the injected ThreadExecutor, and the result is delivered on the PostExecutionThread
 * scheduler. Each execute call adds its Subscription to a shared CompositeSubscription.
 * unsubscribe clears that composite to cancel every pending request, while still allowing new
 * ones.
 */
package com.galvatro.domain.feature.user.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.user.repository.UserRepository;
import com.galvatro.domain.interactor.UseCase;
import com.galvatro.domain.model.SmartBiteScore;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

public class GetSmartBiteScore extends UseCase {

    private final UserRepository userRepository;
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    /**
     * Replaced on each execute call, so only the latest score request is referenced here.
     */
    private Subscription pendingSubscription = Subscriptions.empty();
    private CompositeSubscription subscriptions;

    @Inject
    public GetSmartBiteScore(UserRepository userRepository, ThreadExecutor threadExecutor,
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
     * Returns the repository Single without schedulers. It does nothing until subscribed, and
     * page, offset and the cache flag are passed through unchanged.
     */
    public Single<SmartBiteScore> getSmartBiteScore(int page, int offset, boolean isCacheAllowed) {
        return userRepository.getSmartBiteScore(page, offset, isCacheAllowed);
    }

    /**
     * The subscriber gets one onSuccess carrying the score, or one onError. Repeated calls run
     * side by side.
     */
    public void execute(SingleSubscriber singleSubscriber, int page, int offset, boolean isCacheAllowed) {
        pendingSubscription = this.getSmartBiteScore(page, offset, isCacheAllowed)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(singleSubscriber);

        // Registering the request is what allows unsubscribe to cancel it before delivery.
        this.subscriptions.add(pendingSubscription);
    }
}
