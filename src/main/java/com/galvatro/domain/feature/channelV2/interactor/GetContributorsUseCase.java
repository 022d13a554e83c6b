/*
 * Fetches a page of a channel's contributors from
 * CreateChannelV2Repository.getChannelContributors. executeGetContributors schedules the lookup on
 * the injected executor, switches to the post-execution scheduler for delivery and subscribes the
 * caller's SingleSubscriber. Each subscription is stored in a CompositeSubscription, and
 * unsubscribe clears it to drop any result that has not arrived.
 */
package com.galvatro.domain.feature.channelV2.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.channelV2.repository.CreateChannelV2Repository;
import com.galvatro.domain.interactor.UseCase;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

public class GetContributorsUseCase extends UseCase{

    /**
     * Only the most recent subscription is held here; if two pages are requested in a row, both
     * stay cancellable through the composite.
     */
    private Subscription subscription48 = Subscriptions.empty();
    private final ThreadExecutor threadExecutor58;
    private final PostExecutionThread postExecutionThread58;
    private final CreateChannelV2Repository repository;
    private CompositeSubscription compositeSubscription = new CompositeSubscription();

    @Inject
    public GetContributorsUseCase(CreateChannelV2Repository repository, ThreadExecutor threadExecutor,
                             PostExecutionThread postExecutionThread) {
        super(threadExecutor,postExecutionThread);
        this.threadExecutor58 = threadExecutor;
        this.postExecutionThread58 = postExecutionThread;
        this.repository = repository;
    }

    /**
     * clear() leaves the composite able to accept subscriptions from later page requests.
     */
    @Override
    public void unsubscribe() {
        if (this.compositeSubscription != null) {
            this.compositeSubscription.clear();
        }
    }

    /**
     * channelId and page go straight to the repository; no scheduling is attached.
     */
    public Single buildGetContributorsSingle(int channelId, int page) {
        return repository.getChannelContributors(channelId, page);
    }

    @SuppressWarnings("unchecked")
    public void executeGetContributors(SingleSubscriber UseCaseSubscriber, int channelId, int page) {
        // Scheduling is applied only here, so the repository call leaves the caller's thread.
        subscription48 = buildGetContributorsSingle(channelId, page)
                .subscribeOn(Schedulers.from(threadExecutor58))
                .observeOn(postExecutionThread58.getScheduler())
                .subscribe(UseCaseSubscriber);
        compositeSubscription.add(subscription48);
    }

    @Override
    public Observable createObservable() {
        return null;
    }
}
