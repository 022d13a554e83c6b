package com.galvatro.domain.feature.signup.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.signup.repository.SignUpUserRepository;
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

/**
 * Use case that authenticates a sign-up token and yields the resulting User.
 */
public class SignUpEmailAuthenticateToken extends UseCase {

    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;

    private SignUpUserRepository signUpUserRepository;

    /**
     * Creates a new instance of a UseCase allowing expose
     * different operations and receive its results.
     *
     * @param signUpUserRepository A the repository instance.
     * @param threadExecutor      The executor that run the background operation.
     * @param postExecutionThread One delegate selected to run the resulting code
     */
    @Inject
    public SignUpEmailAuthenticateToken(SignUpUserRepository signUpUserRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;

        this.signUpUserRepository = signUpUserRepository;
    }

    // Every class should have a Subscription chain to add or remove observers
    private Subscription subscription = Subscriptions.empty();
    /**
     * Holds every subscription made by execute, so a single unsubscribe releases all of them.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();

    @Override
    public void unsubscribe() {
        // Unsubscribing applies to every call made so far, not only the most recent one.
        if (this.subscriptions != null) this.subscriptions.clear();
    }

    /**
     * Returns the repository's Single untouched. No request is made until it is subscribed.
     */
    public Single<User> authenticateToken(String token) {
        return this.signUpUserRepository.authenticateToken(token);
    }

    public void execute(SingleSubscriber subscriber, String token) {
        // The repository call runs on the thread executor and the subscriber receives its result
        // on the post-execution thread's scheduler.
        this.subscription = authenticateToken(token)
                .subscribeOn(Schedulers.from(this.threadExecutor))
                .observeOn(this.postExecutionThread.getScheduler())
                .subscribe(subscriber);

        // Added to the composite, so a later unsubscribe also stops this call if it is still in
        // flight.
        this.subscriptions.add(this.subscription);
    }

    @Override
    public Observable createObservable() {
        return null;
    }
}
