/*
 * Fetches onboarding interest topics for a given offset from the repository's getTopicsById.
 * executeGetOnBoardingInterests runs that call on the injected executor, delivers the result on
 * the post-execution scheduler and records the subscription in a shared CompositeSubscription that
 * unsubscribe() clears.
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

public class GetOnBoardingInterestsUseCase extends UseCase {

    private Subscription subscription = Subscriptions.empty();

    private final OnBoardingRepository onBoardingRepository;
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    private CompositeSubscription compositeSubscription = new CompositeSubscription();

    @Inject
    public GetOnBoardingInterestsUseCase(OnBoardingRepository onBoardingRepository,
                                         ThreadExecutor threadExecutor,
                                         PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.onBoardingRepository = onBoardingRepository;
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
    }

    @Override
    public void unsubscribe() {
        if (compositeSubscription != null) {
            // clear() cancels pending requests yet leaves the composite usable for later
            // executions.
            compositeSubscription.clear();
        }
    }

    /**
     * Public, so a caller may subscribe to the raw Single directly, choose its own threads and
     * stay outside the composite that unsubscribe() clears.
     */
    public Single getOnBoardingInterests(int offset){
        // The offset is passed to getTopicsById unchanged, with no range check.
        return onBoardingRepository.getTopicsById(offset);
    }


    @Override
    public Observable createObservable() {
        return null;
    }

    public void executeGetOnBoardingInterests(SingleSubscriber useCaseSubscriber, int offset) {
        subscription = this.getOnBoardingInterests(offset)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(useCaseSubscriber);
        // Pending requests registered here are cancelled by unsubscribe(); finished ones stay
        // until the next clear().
        compositeSubscription.add(subscription);
    }


}
