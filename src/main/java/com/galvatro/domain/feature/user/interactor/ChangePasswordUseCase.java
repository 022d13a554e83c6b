/*
 * Sends a password change for a user and profile as a profile update through the user repository.
 * executeChangePassword builds the Single, subscribes it on a scheduler backed by the thread
 * executor and observes results on the post-execution scheduler. It stores the subscription in a
 * composite that unsubscribe clears.
 */
package com.galvatro.domain.feature.user.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.user.repository.UserRepository;
import com.galvatro.domain.interactor.UseCase;
import com.galvatro.domain.model.UpdateProfileParameters;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

public class ChangePasswordUseCase extends UseCase {
    /**
     * Points at the latest run only; compositeSubscription keeps every run for cancellation.
     */
    private Subscription subscription = Subscriptions.empty();
    private CompositeSubscription compositeSubscription = new CompositeSubscription();
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    private final UserRepository userRepository;

    @Inject
    public ChangePasswordUseCase(UserRepository repository, ThreadExecutor executor, PostExecutionThread postExecutionThread) {
        super(executor, postExecutionThread);
        this.threadExecutor = executor;
        this.postExecutionThread = postExecutionThread;
        this.userRepository = repository;
    }

    @Override
    public void unsubscribe() {
        // clear() cancels the tracked runs yet leaves the composite open for the next
        // executeChangePassword.
        if (compositeSubscription != null) {
            compositeSubscription.clear();
        }
    }

    @Override
    public Observable createObservable() {
        return null;
    }


    /**
     * The request is the repository's updateProfile with the given ids and parameters;
     * updateProfile is invoked on the calling thread, and subscribing to what it returns happens
     * on the executor.
     */
    public Single buildChangePasswordSingle(int id, int profId, UpdateProfileParameters params) {
        return userRepository.updateProfile(id, profId, params);
    }

    public void executeChangePassword(SingleSubscriber subscriber, int id, int profId, UpdateProfileParameters params) {

        subscription = buildChangePasswordSingle(id, profId, params)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(subscriber);
        compositeSubscription.add(subscription);

    }

}
