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
 * Use case that signs a user up with an email and an access token.
 */
public class SignUpUser extends UseCase {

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
    public SignUpUser(SignUpUserRepository signUpUserRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;

        this.signUpUserRepository = signUpUserRepository;
    }

    // Every class should have a Subscription chain to add or remove observers
    private Subscription subscription = Subscriptions.empty();
    /**
     * Shared container for the subscriptions from each execute call, released together in
     * unsubscribe.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();

    @Override
    public void unsubscribe() {
        // Cancels every subscription added so far, including ones from earlier execute calls.
        if (this.subscriptions != null) this.subscriptions.clear();
    }

    /**
     * Passes the email and token straight to the repository. No validation happens at this layer.
     */
    public Single<User> signUp(String email, String accessToken) {
        return this.signUpUserRepository.signUp(email, accessToken);
    }

    public void execute(SingleSubscriber subscriber, String email, String accessToken) {
        // Background work uses the injected executor and delivery uses the post-execution
        // scheduler, so the subscriber can safely touch the UI thread's state.
        this.subscription = signUp(email, accessToken)
                .subscribeOn(Schedulers.from(this.threadExecutor))
                .observeOn(this.postExecutionThread.getScheduler())
                .subscribe(subscriber);

        // Tracking the subscription here is what lets unsubscribe cancel a pending sign-up.
        this.subscriptions.add(this.subscription);
    }

    @Override
    public Observable createObservable() {
        return null;
    }
}
