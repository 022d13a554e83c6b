/*
 * Loads taxonomy topics from the onboarding repository using a type, tag, id, language and
 * reference type, and delivers the resulting list to a caller's subscriber.
 * executeGetTaxonomyTopics runs the request on the injected executor, observes it on the
 * post-execution scheduler and registers the subscription in a shared CompositeSubscription that
 * unsubscribe() clears.
 */
package com.galvatro.domain.feature.onboarding.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.onboarding.repository.OnBoardingRepository;
import com.galvatro.domain.interactor.UseCase;
import com.galvatro.domain.model.TaxonomyTopics;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

public class GetTaxonomyTopicUseCase extends UseCase {

    private Subscription subscription = Subscriptions.empty();

    private final OnBoardingRepository onBoardingRepository;
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    private CompositeSubscription compositeSubscription = new CompositeSubscription();

    @Inject
    public GetTaxonomyTopicUseCase(OnBoardingRepository onBoardingRepository,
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
     * Private, so within this class the lookup only runs through executeGetTaxonomyTopics; all
     * five values reach fetchTaxonomyTopics unchanged and unchecked.
     */
    private Single<List<TaxonomyTopics>> getTaxonomyTopics(String type, String tag, int id, String lang, int referenceType) {
        return onBoardingRepository.fetchTaxonomyTopics(type, tag, id, lang, referenceType);
    }

    @Override
    public void unsubscribe() {
        if (compositeSubscription != null) {
            // clear() cancels pending lookups while keeping the composite usable for later
            // executions.
            compositeSubscription.clear();
        }
    }

    public void executeGetTaxonomyTopics(SingleSubscriber useCaseSubscriber, String type, String tag, int id, String lang, int referenceType) {
        subscription = this.getTaxonomyTopics(type, tag, id, lang, referenceType)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(useCaseSubscriber);
        // Registering lets unsubscribe() cancel a lookup whose caller has gone; a finished
        // subscription remains until the next clear().
        compositeSubscription.add(subscription);
    }
}
