/*
 * Loads the onboarding start-up data from the repository and hands it to a caller's subscriber.
 * The request runs on the injected executor and its result is delivered on the post-execution
 * scheduler. The subscription is held in a shared CompositeSubscription, which unsubscribe()
 * clears.
 */
package com.galvatro.domain.feature.onboarding.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.onboarding.repository.OnBoardingRepository;
import com.galvatro.domain.interactor.UseCase;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

public class GetOnBoardingInitialData extends UseCase {

    private Subscription subscription = Subscriptions.empty();

    private final OnBoardingRepository onBoardingRepository;
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    private CompositeSubscription compositeSubscription = new CompositeSubscription();

    @Inject
    public GetOnBoardingInitialData(OnBoardingRepository onBoardingRepository,
                                    ThreadExecutor threadExecutor,
                                    PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.onBoardingRepository = onBoardingRepository;
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
    }

    @Override
    public Observable createObservable() {
        return null;
    }

    /**
     * Returns a raw Single, so the element type is not checked at compile time and the subscriber
     * must accept whatever the repository emits.
     */
    private Single getInitialData() {
        return onBoardingRepository.getOnBoardingInitialData();
    }

    @Override
    public void unsubscribe() {
        if (compositeSubscription != null) {
            // Clearing rather than unsubscribing the composite lets executeGetInitialData run
            // again after unsubscribe().
            compositeSubscription.clear();
        }
    }

    public void executeGetInitialData(SingleSubscriber useCaseSubscriber) {
        subscription = this.getInitialData()
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(useCaseSubscriber);
        // Registering lets unsubscribe() drop the result if the caller is gone; a finished
        // subscription remains in the composite until the next clear().
        compositeSubscription.add(subscription);
    }
}
