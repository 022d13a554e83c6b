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
 * Use case that asks the repository to confirm a user's email and returns the User.
 */
public class SignUpUserConfirmationEmail extends UseCase {

    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;

    private final SignUpUserRepository signUpUserRepository;

    /**
     * Creates a new instance of a UseCase allowing expose
     * different operations and receive its results.
     *
     * @param signUpUserRepository A the repository instance.
     * @param threadExecutor      The executor that run the background operation.
     * @param postExecutionThread One delegate selected to run the resulting code
     */
    @Inject
    public SignUpUserConfirmationEmail(SignUpUserRepository signUpUserRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;

        this.signUpUserRepository = signUpUserRepository;
    }

    // Every class should have a Subscription chain to add or remove observers
    private Subscription subscription = Subscriptions.empty();
    /**
     * Gathers all subscriptions from execute so they can be cancelled at once.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();

    @Override
    public void unsubscribe() {
        // Releases every tracked subscription, stopping any confirmation still pending.
        if (this.subscriptions != null) this.subscriptions.clear();
    }

    /**
     * Builds the Single lazily. The email is passed on unchanged.
     */
    public Single<User> confirmUserEmail(String email) {
        return this.signUpUserRepository.confirmUserEmail(email);
    }

    public void execute(SingleSubscriber subscriber, String email) {
        // The repository work runs on the thread executor and the result arrives on the
        // post-execution scheduler.
        this.subscription = confirmUserEmail(email)
                .subscribeOn(Schedulers.from(this.threadExecutor))
                .observeOn(this.postExecutionThread.getScheduler())
                .subscribe(subscriber);

        // Without this add, unsubscribe could not cancel the call, and the subscriber could still
        // be called afterwards.
        this.subscriptions.add(this.subscription);
    }

    @Override
    public Observable createObservable() {
        return null;
    }
}
