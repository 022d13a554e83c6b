package com.galvatro.domain.feature.signup.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.signup.repository.SignUpUserRepository;
import com.galvatro.domain.interactor.UseCase;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

/**
 * Use case that turns a join URL into an access token through the sign-up repository.
 */
public class GetAccessFromJoinUrl extends UseCase {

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
    public GetAccessFromJoinUrl(SignUpUserRepository signUpUserRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;

        this.signUpUserRepository = signUpUserRepository;
    }

    // Every class should have a Subscription chain to add or remove observers
    private Subscription subscription = Subscriptions.empty();
    /**
     * Collects every subscription that execute creates, so unsubscribe can release them together.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();

    @Override
    public void unsubscribe() {
        // The null check guards the call, although the field is set when the object is built and
        // never reassigned.
        if (this.subscriptions != null) this.subscriptions.clear();
    }

    /**
     * Only builds the Single. Nothing runs until it is subscribed, so callers can compose it
     * without side effects.
     */
    public Single getAccess(String joinUrl, boolean isSocialLink) {
        return this.signUpUserRepository.getAccessToken(joinUrl, isSocialLink);
    }

    public void execute(SingleSubscriber subscriber, String joinUrl, boolean isSocialLink) {
        // Work is scheduled on the injected thread executor and results are delivered on the
        // post-execution scheduler. Reordering these arguments changes which thread the subscriber
        // is called on.
        this.subscription = getAccess(joinUrl, isSocialLink)
                .subscribeOn(Schedulers.from(this.threadExecutor))
                .observeOn(this.postExecutionThread.getScheduler())
                .subscribe(subscriber);

        // Only the latest subscription is kept in the field, but every one is added here, so
        // repeated calls are all cancelled by unsubscribe.
        this.subscriptions.add(this.subscription);
    }

    @Override
    public Observable createObservable() {
        return null;
    }
}
