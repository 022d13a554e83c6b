/*
 * Loads the organization from LoginUserRepository and delivers it, or the error, to a
 * SingleSubscriber supplied by the caller. execute subscribes to the repository's Single on a
 * scheduler built from the injected ThreadExecutor and observes on the PostExecutionThread
 * scheduler, so the lookup runs on a separate thread from the callback. Every subscription is
 * added to one CompositeSubscription, and unsubscribe cancels whatever is still pending.
 */
package com.galvatro.domain.feature.login.interactor;

import com.galvatro.domain.constant.EdDomainConstant;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.login.repository.LoginUserRepository;
import com.galvatro.domain.interactor.UseCase;
import com.galvatro.domain.model.Organization;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

import timber.log.Timber;

public class LoginToOrganization extends UseCase {

    private final LoginUserRepository loginUserRepository;
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;

    private Subscription subscription = Subscriptions.empty();
    private CompositeSubscription subscriptions = new CompositeSubscription();

    @Inject
    public LoginToOrganization(LoginUserRepository loginUserRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        // This trace line is only written when EdDomainConstant.isCacheEnabled is true, and the
        // same rule holds in unsubscribe.
        if(EdDomainConstant.isCacheEnabled) {
            Timber.d("called  LoginUserWithPassword !");
        }
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
        this.loginUserRepository = loginUserRepository;
    }

    @Override
    public void unsubscribe() {
        if(EdDomainConstant.isCacheEnabled) {
            Timber.d("called  unsubscribe !");
        }
        // clear() unsubscribes and removes the current entries but leaves the composite open. A
        // later execute can therefore still add to it, whereas unsubscribe() on the composite
        // would cancel every subscription added afterwards at once.
        if (subscriptions != null) {
            subscriptions.clear();
        }
    }

    /**
     * Returns the repository Single with no schedulers attached, so a caller that subscribes
     * directly gets no thread switching.
     */
    public Single<Organization> loadOrganization() {
        return loginUserRepository.getOrganization();
    }

    @Override
    public Observable createObservable() {
        return null;
    }

    public void execute(SingleSubscriber loginOrgCallBack) {
        subscription = loadOrganization().subscribeOn(Schedulers.from(threadExecutor)).
                observeOn(postExecutionThread.getScheduler())
                .subscribe(loginOrgCallBack);
        subscriptions.add(subscription);
    }

}
