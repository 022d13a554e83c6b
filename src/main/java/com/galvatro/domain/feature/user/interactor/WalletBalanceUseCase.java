/*
 * Fetches the current wallet balance through UserRepository and delivers it to a caller-supplied
 * SingleSubscriber. execute obtains the Single from getWalletBalance, subscribes on a scheduler
 * wrapping the injected ThreadExecutor and observes on the PostExecutionThread scheduler. It then
 * adds the Subscription to a shared CompositeSubscription, which unsubscribe empties.
 */
package com.galvatro.domain.feature.user.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.user.repository.UserRepository;
import com.galvatro.domain.interactor.UseCase;
import com.galvatro.domain.model.WalletBalance;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

public class WalletBalanceUseCase extends UseCase {

    private final UserRepository userRepository;
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    private Subscription subscription = Subscriptions.empty();
    /**
     * clear() in unsubscribe cancels and drops all pending balance requests while leaving this
     * composite able to accept new ones from later execute calls.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();

    @Inject
    public WalletBalanceUseCase(UserRepository userRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.userRepository = userRepository;
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
    }

    @Override
    public Observable createObservable() {
        return null;
    }

    @Override
    public void unsubscribe() {
        if (subscriptions != null) {
            subscriptions.clear();
        }
    }

    public Single<WalletBalance> getWalletBalance(boolean refresh) {
        // The repository call runs right away on the caller's thread; only what the Single does
        // once subscribed runs on the executor.
        return userRepository.getWalletBalance();
    }

    public void execute(final SingleSubscriber singleSubscriber, boolean refresh) {
        // Each call overwrites subscription with the newest request, but the composite still holds
        // the earlier ones, so unsubscribe reaches them all.
        this.subscription = getWalletBalance(refresh)
                .subscribeOn(Schedulers.from(this.threadExecutor))
                .observeOn(this.postExecutionThread.getScheduler())
                .subscribe(singleSubscriber);
        subscriptions.add(subscription);
    }
}
