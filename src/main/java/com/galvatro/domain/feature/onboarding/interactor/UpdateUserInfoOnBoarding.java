/*
 * Sends a profile update, built from an UpdateProfileParameters plus a pin code and an occupation
 * id, through the onboarding repository and reports the result to a SingleSubscriber. execute
 * wraps the private updateUserProfile call so the repository work is subscribed on the
 * ThreadExecutor-backed scheduler and observed on the PostExecutionThread scheduler. Every
 * Subscription it creates is added to one CompositeSubscription, which unsubscribe clears to
 * cancel outstanding updates.
 */
package com.galvatro.domain.feature.onboarding.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.onboarding.repository.OnBoardingRepository;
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

public class UpdateUserInfoOnBoarding extends UseCase {

    private final OnBoardingRepository repository;
    private final PostExecutionThread postExecutionThread;
    private final ThreadExecutor threadExecutor;
    private Subscription subscription = Subscriptions.empty();
    private CompositeSubscription compositeSubscription = new CompositeSubscription();

    @Inject
    public UpdateUserInfoOnBoarding(OnBoardingRepository repository, ThreadExecutor threadExecutor
            , PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.repository = repository;
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
    }

    /**
     * pinCode and occupationId are plain ints passed straight through; no range or zero check
     * happens here, so the repository receives whatever the caller supplied.
     */
    private Single updateUserProfile(UpdateProfileParameters updateProfileParameters , int pinCode, int occupationId) {
        return repository.updateProfile(updateProfileParameters,pinCode,occupationId);
    }

    @Override
    public Observable createObservable() {
        return null;
    }

    @Override
    public void unsubscribe() {
    // Using clear() rather than unsubscribe() keeps the composite reusable for later execute
    // calls.
    if (compositeSubscription != null) {
      compositeSubscription.clear();
    }
    }

    public void execute(SingleSubscriber subscriber, UpdateProfileParameters updateProfileParameters, int pinCode, int occupationId) {
        subscription = updateUserProfile(updateProfileParameters,pinCode,occupationId)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(subscriber);
        compositeSubscription.add(subscription);
    }
}
