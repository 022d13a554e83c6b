/*
 * Loads the current user from UserRepository as an RxJava Single. The repository call runs on the
 * injected ThreadExecutor, and the result is delivered on the PostExecutionThread scheduler. Each
 * execute call subscribes the given subscriber and adds the resulting Subscription to a shared
 * CompositeSubscription. unsubscribe clears that composite, which cancels every request still
 * running.
 */
package com.galvatro.domain.feature.user.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.user.repository.UserRepository;
import com.galvatro.domain.interactor.UseCase;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

public class GetCurrentUser extends UseCase {

    private final UserRepository userRepository;
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    /**
     * Starts as an empty subscription so the field is never null. Each execute call replaces it,
     * so it only ever points at the most recent request.
     */
    private Subscription pendingSubscription = Subscriptions.empty();
    private CompositeSubscription subscriptions;


    @Inject
    public GetCurrentUser(UserRepository userRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.userRepository = userRepository;
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
        subscriptions = new CompositeSubscription();
    }

    /**
     * Passes isCacheAllowed as true, so a plain execute(subscriber) lets the repository answer
     * from its cache.
     */
    public void execute(SingleSubscriber UseCaseSubscriber) {
        execute(UseCaseSubscriber, true);
    }

    /**
     * Earlier requests are not cancelled here. Calling execute twice leaves two live subscriptions
     * in the composite until unsubscribe is called.
     */
    public void execute(SingleSubscriber UseCaseSubscriber, boolean isCacheAllowed) {
        pendingSubscription = this.fetchUser(isCacheAllowed)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(UseCaseSubscriber);
        // Adding the request to the composite is what lets unsubscribe reach it, since
        // pendingSubscription is overwritten on the next call.
        this.subscriptions.add(pendingSubscription);

    }

    /**
     * getting me user
     */
    private Single fetchUser(boolean isCacheAllowed) {
        return userRepository.getCurrentUser(isCacheAllowed);
    }

    @Override
    public void unsubscribe() {
        if (subscriptions != null)
            subscriptions.clear();
    }

    @Override
    public Observable createObservable() {
        return null;
    }
}
