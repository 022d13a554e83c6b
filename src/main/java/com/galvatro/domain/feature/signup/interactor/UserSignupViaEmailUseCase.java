/*
 * Runs the email sign-up request from SignUpUserRepository away from the caller's thread. execute
 * takes the Single from signUpViaEmail, subscribes it on a scheduler that wraps the injected
 * ThreadExecutor, and delivers the ResponseResult or the error on the PostExecutionThread's
 * scheduler. Each subscription goes into a CompositeSubscription, so unsubscribe cancels every
 * request that is still pending, however many times execute was called.
 */
package com.galvatro.domain.feature.signup.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.signup.repository.SignUpUserRepository;
import com.galvatro.domain.interactor.UseCase;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.domain.model.UpdateProfileParameters;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

public class UserSignupViaEmailUseCase extends UseCase {
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;

    private SignUpUserRepository signUpUserRepository;

    @Inject
    public UserSignupViaEmailUseCase(SignUpUserRepository signUpUserRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;

        this.signUpUserRepository = signUpUserRepository;
    }

    // Every class should have a Subscription chain to add or remove observers
    private Subscription subscription = Subscriptions.empty();
    /**
     * clear() unsubscribes and removes every held subscription but leaves the composite usable, so
     * execute still works after unsubscribe.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();

    @Override
    public void unsubscribe() {
        if (this.subscriptions != null) this.subscriptions.clear();
    }

    /**
     * Returns the repository's Single unchanged with no schedulers applied, so direct callers
     * choose their own threads.
     */
    public Single<ResponseResult> signUpViaEmail(UpdateProfileParameters params) {
        return this.signUpUserRepository.signUpViaEmail(params);
    }

    public void execute(SingleSubscriber subscriber, UpdateProfileParameters params) {
        this.subscription = signUpViaEmail(params)
                .subscribeOn(Schedulers.from(this.threadExecutor))
                .observeOn(this.postExecutionThread.getScheduler())
                .subscribe(subscriber);
        // The field keeps only the latest subscription, while the composite keeps all of them, so
        // unsubscribe also reaches earlier calls.
        this.subscriptions.add(this.subscription);
    }

    @Override
    public Observable createObservable() {
        return null;
    }

}
