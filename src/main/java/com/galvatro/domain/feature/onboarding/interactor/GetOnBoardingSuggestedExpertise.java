/*
 * Requests suggested topics from the onboarding repository, limited by a count the caller passes.
 * executeGetSuggestedExpertise runs the call on the injected executor, observes it on the
 * post-execution scheduler and adds the subscription to a shared CompositeSubscription that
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

public class GetOnBoardingSuggestedExpertise extends UseCase {
    private Subscription subscription = Subscriptions.empty();

    private final OnBoardingRepository onBoardingRepository;
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    private CompositeSubscription compositeSubscription = new CompositeSubscription();

    @Inject
    public GetOnBoardingSuggestedExpertise(OnBoardingRepository onBoardingRepository,
                                    ThreadExecutor threadExecutor,
                                    PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.onBoardingRepository = onBoardingRepository;
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
    }

    @Override
    public void unsubscribe() {
        // Clearing keeps the composite open, so the use case can execute again after
        // unsubscribe().
        if (compositeSubscription != null) {
            compositeSubscription.clear();
        }
    }

    /**
     * Public and unscheduled: a caller subscribing to this Single directly picks its own threads
     * and bypasses the composite.
     */
    public Single getSuggestedExpertise(int limit){
        // limit is forwarded unchecked, so zero or negative values reach getSuggestedTopics as
        // given.
        return onBoardingRepository.getSuggestedTopics(limit);
    }

    @Override
    public Observable createObservable() {
        return null;
    }

    public void executeGetSuggestedExpertise(SingleSubscriber useCaseSubscriber, int limit) {
        subscription = this.getSuggestedExpertise(limit)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(useCaseSubscriber);
        // Registering lets unsubscribe() cancel a request that has not yet delivered.
        compositeSubscription.add(subscription);
    }
}
