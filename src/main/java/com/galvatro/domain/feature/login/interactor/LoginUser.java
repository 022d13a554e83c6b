/*
 * Logs a user in with email and password through LoginUserRepository.login and hands the resulting
 * User, or the error, to a SingleSubscriber. execute runs the repository call on a scheduler made
 * from the ThreadExecutor and delivers the result on the PostExecutionThread scheduler. Each
 * subscription joins a CompositeSubscription that unsubscribe clears, cancelling requests still in
 * flight while keeping the use case usable.
 */
package com.galvatro.domain.feature.login.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.login.repository.LoginUserRepository;
import com.galvatro.domain.interactor.UseCase;
import com.galvatro.domain.model.User;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

public class LoginUser extends UseCase {


    private LoginUserRepository loginUserRepository;
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;

    private Subscription subscription = Subscriptions.empty();
    private CompositeSubscription subscriptions = new CompositeSubscription();

    @Inject
    public LoginUser(LoginUserRepository loginUserRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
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
     * Returns the repository's Single as is. Threading is only applied in execute, so subscribing
     * here directly runs on the subscriber's thread.
     */
    public Single<User> login(String emailId, String password) {
        return loginUserRepository.login(emailId, password);
    }

    @Override
    public Observable createObservable() {
        return null;
    }

    /**
     * subscribeOn decides where the repository login runs, and observeOn decides where
     * loginUserCallBack's onSuccess or onError runs. Each call starts a new request without
     * cancelling earlier ones.
     */
    public void execute(SingleSubscriber loginUserCallBack, String emailId, String password) {
        subscription = login(emailId, password).subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(loginUserCallBack);
        subscriptions.add(subscription);
    }

}
