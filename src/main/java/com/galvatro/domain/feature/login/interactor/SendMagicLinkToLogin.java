/*
 * Asks LoginUserRepository to send a magic login link to an email address and reports the outcome
 * to a SingleSubscriber. execute subscribes on a scheduler built from the ThreadExecutor and
 * observes on the PostExecutionThread scheduler. Subscriptions are kept in a CompositeSubscription
 * so that unsubscribe can cancel a send still in progress.
 */
package com.galvatro.domain.feature.login.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.login.repository.LoginUserRepository;
import com.galvatro.domain.interactor.UseCase;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

public class SendMagicLinkToLogin extends UseCase {


    private final LoginUserRepository loginUserRepository;
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;

    private Subscription subscription = Subscriptions.empty();
    private CompositeSubscription subscriptions = new CompositeSubscription();

    @Inject
    public SendMagicLinkToLogin(LoginUserRepository loginUserRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
        this.loginUserRepository = loginUserRepository;
    }

    /**
     * clear() cancels pending sends but leaves the composite open, so execute can still be called
     * afterwards.
     */
    @Override
    public void unsubscribe() {
        if (subscriptions != null) {
            subscriptions.clear();
        }
    }

    /**
     * The raw Single return type drops the repository's ResponseResult element type, so the
     * callback receives that result as an untyped value.
     */
    public Single sendMagicLink(String emailId) {
        return loginUserRepository.sendMagicLink(emailId);
    }

    @Override
    public Observable createObservable() {
        return null;
    }

    public void execute(SingleSubscriber callback, String emailId) {
        subscription = sendMagicLink(emailId).subscribeOn(Schedulers.from(threadExecutor)).
                observeOn(postExecutionThread.getScheduler())
                .subscribe(callback);
        subscriptions.add(subscription);
    }

}
