/*
 * Requests a page of cards for a user and profile from the user repository, passing a premium
 * flag, language code, featured tag and level filter, and delivers the result to a
 * SingleSubscriber. executeGetCompletedCard subscribes the Single on a scheduler over the thread
 * executor and observes on the post-execution scheduler. It records the subscription in a
 * composite that unsubscribe clears.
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

public class GetCompletedCardUseCase extends UseCase {
    /**
     * Latest run only; each run is also kept in compositeSubscription.
     */
    private Subscription subscription = Subscriptions.empty();
    private CompositeSubscription compositeSubscription = new CompositeSubscription();
    private final UserRepository userRepository;
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;

    @Inject
    public GetCompletedCardUseCase(UserRepository repository, ThreadExecutor executor, PostExecutionThread postExecutionThread) {
        super(executor, postExecutionThread);
        this.userRepository = repository;
        this.threadExecutor = executor;
        this.postExecutionThread = postExecutionThread;
    }

    @Override
    public void unsubscribe() {
        // clear() cancels every tracked page request while leaving the composite ready for the
        // next one.
        if (compositeSubscription != null) {
            compositeSubscription.clear();
        }
    }

    @Override
    public Observable createObservable() {
        return null;
    }

    public Single buildCompletedCardSingle(int pageNumber, int pageSize, int useId,
            int profId, boolean isPremium, String isoLanguageCode, String filterTagFeatured,
            String levelFilterType) {
        // All eight arguments go to getCards in the same order; getCards is invoked on the calling
        // thread, and only subscribing moves to the executor.
        return userRepository.getCards(pageNumber, pageSize, useId, profId, isPremium,
                isoLanguageCode, filterTagFeatured, levelFilterType);
    }

    public void executeGetCompletedCard(SingleSubscriber subscriber, int pageNumber,
            int pageSize, int useId, int profId, boolean isPremium, String isoLanguageCode,
            String filterTagFeatured, String levelFilterType) {

        subscription = buildCompletedCardSingle(pageNumber, pageSize, useId, profId, isPremium,
                isoLanguageCode, filterTagFeatured, levelFilterType)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(subscriber);
        compositeSubscription.add(subscription);

    }

}
