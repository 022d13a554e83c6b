/*
 * Looks up a public profile by nickname through UserRepository, returning an RxJava Single. The
 * lookup runs on the injected ThreadExecutor, and the result is delivered on the
 * PostExecutionThread scheduler. Each execute call adds its Subscription to a shared
 * CompositeSubscription, which unsubscribe clears to cancel every pending lookup.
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

public class GetPublicProfileUseCase extends UseCase {
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    private UserRepository userRepository;
    private CompositeSubscription subscriptions;
    /**
     * Holds the most recent lookup only. Each execute call overwrites it.
     */
    private Subscription pendingSubscription = Subscriptions.empty();

    @Inject
    public GetPublicProfileUseCase(UserRepository userRepository, ThreadExecutor threadExecutor,
                                   PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
        this.userRepository = userRepository;
        subscriptions = new CompositeSubscription();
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

    public Single getPublicProfile(String nickName) {
        // The nickname goes to the repository unchanged, with no trimming or null check.
        return userRepository.getPublicProfile(nickName);
    }

    /**
     * The parameter named SingleSubscriber shadows the type name, so inside this method that name
     * refers to the subscriber argument.
     */
    public void execute(SingleSubscriber SingleSubscriber, String nickName) {
        pendingSubscription = getPublicProfile(nickName)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(SingleSubscriber);
        // Adding the lookup here is what lets unsubscribe cancel it. Several lookups can be
        // pending at once.
        subscriptions.add(pendingSubscription);
    }
}
