/*
 * Fetches an access token from the user repository and delivers it to a SingleSubscriber.
 * executeGetAccessToken subscribes the repository's Single on a scheduler over the thread executor
 * and observes on the post-execution scheduler. It keeps the subscription in a composite that
 * unsubscribe clears.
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

public class GetAccessToken extends UseCase {

    /**
     * Overwritten on each run; compositeSubscription holds them all.
     */
    private Subscription subscription = Subscriptions.empty();
    private CompositeSubscription compositeSubscription = new CompositeSubscription();
    private final UserRepository userRepository;
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;

    @Inject
    public GetAccessToken(UserRepository userRepository, ThreadExecutor executor,
            PostExecutionThread postExecutionThread) {
        super(executor, postExecutionThread);

        this.userRepository = userRepository;
        this.threadExecutor = executor;
        this.postExecutionThread = postExecutionThread;
    }

    @Override
    public void unsubscribe() {
        // clear() leaves the composite open, so a token can be requested again after unsubscribe.
        if (compositeSubscription != null) {
            compositeSubscription.clear();
        }
    }

    @Override
    public Observable createObservable() {
        return null;
    }

    public void executeGetAccessToken(SingleSubscriber subscriber) {
        // buildAccessTokenSingle is called here on the calling thread, before any scheduling
        // applies.
        subscription = buildAccessTokenSingle()
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(subscriber);
        compositeSubscription.add(subscription);
    }

    public Single buildAccessTokenSingle() {
        return userRepository.getAccessToken();
    }

}
