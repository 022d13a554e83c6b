/*
 * Performs password login through LoginUserRepository.loginWithPassword, forwarding the
 * isNativeApp flag together with the credentials, and passes the User or the error to a
 * SingleSubscriber. The repository work is subscribed on a ThreadExecutor-based scheduler and
 * observed on the PostExecutionThread scheduler. Subscriptions collect in a CompositeSubscription
 * that unsubscribe clears.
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

public class LoginUserWithPassword extends UseCase {

    private final LoginUserRepository loginUserRepository;
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;

    private Subscription subscription = Subscriptions.empty();
    private CompositeSubscription subscriptions = new CompositeSubscription();

    @Inject
    public LoginUserWithPassword(LoginUserRepository loginUserRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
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
     * The Single is returned unscheduled, and the repository alone decides how isNativeApp changes
     * the request.
     */
    public Single<User> loginWithPassword(String emailId, String password, boolean isNativeApp) {
        return loginUserRepository.loginWithPassword(emailId, password, isNativeApp);
    }

    @Override
    public Observable createObservable() {
        return null;
    }

    /**
     * Every call opens a new request, and earlier ones in the composite keep running until
     * unsubscribe clears them. Two quick calls can therefore deliver two results, each to its own
     * callback.
     */
    public void execute(SingleSubscriber loginUserCallBack, String emailId, String password, boolean isNativeApp) {
        subscription = loginWithPassword(emailId, password, isNativeApp).subscribeOn(Schedulers.from(threadExecutor)).
                observeOn(postExecutionThread.getScheduler())
                .subscribe(loginUserCallBack);
        subscriptions.add(subscription);
    }

}
