/*
 * Exchanges a LinkedIn token for an AccessToken through LoginUserRepository.loginWithLinkedIn and
 * delivers it, or the error, to a SingleSubscriber. execute moves the repository call onto a
 * scheduler built from the ThreadExecutor and the callback onto the PostExecutionThread scheduler.
 * It tracks the subscription in a CompositeSubscription, which unsubscribe clears to cancel
 * pending exchanges.
 */
package com.galvatro.domain.feature.login.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.login.repository.LoginUserRepository;
import com.galvatro.domain.interactor.UseCase;
import com.galvatro.domain.model.AccessToken;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

public class LoginWithLinkedInUseCase extends UseCase {


    private LoginUserRepository loginUserRepository;
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;

    private Subscription subscription = Subscriptions.empty();
    private CompositeSubscription subscriptions = new CompositeSubscription();

    @Inject
    public LoginWithLinkedInUseCase(LoginUserRepository loginUserRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
        this.loginUserRepository = loginUserRepository;
    }

    @Override
    public void unsubscribe() {
        if (subscriptions != null) {
            subscriptions.clear();
        }
    }

    /**
     * Passes the token straight to the repository and returns its Single without schedulers.
     */
    public Single<AccessToken> loginWithLinkedIn(String token) {
        return loginUserRepository.loginWithLinkedIn(token);
    }

    @Override
    public Observable createObservable() {
        return null;
    }

    /**
     * Because loginUserCallBack is a raw SingleSubscriber, the compiler does not check its type.
     * On success it receives the AccessToken emitted by the repository.
     */
    public void execute(SingleSubscriber loginUserCallBack, String token) {
        subscription = loginWithLinkedIn(token).subscribeOn(Schedulers.from(threadExecutor)).
                observeOn(postExecutionThread.getScheduler())
                .subscribe(loginUserCallBack);
        subscriptions.add(subscription);
    }
}
