/*
 * Searches users for a channel through CreateChannelV2Repository.searchUsers, passing a query, an
 * offset-and-limit window and an isGroup flag. executeGetNotContributors builds the search Single,
 * runs it on the injected executor and hands the result to the caller's SingleSubscriber on the
 * post-execution scheduler. Subscriptions pile up in a CompositeSubscription until unsubscribe
 * clears them.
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

public class GetNotContributorsUseCase extends UseCase{


    /**
     * Keeps only the latest search; rapid successive searches all remain in the composite, and
     * each still delivers its result unless cleared.
     */
    private Subscription subscription50 = Subscriptions.empty();
    private final ThreadExecutor threadExecutor60;
    private final PostExecutionThread postExecutionThread60;
    private final CreateChannelV2Repository repository;
    private CompositeSubscription compositeSubscription = new CompositeSubscription();

    @Inject
    public GetNotContributorsUseCase(CreateChannelV2Repository repository, ThreadExecutor threadExecutor,
                             PostExecutionThread postExecutionThread) {
        super(threadExecutor,postExecutionThread);
        this.threadExecutor60 = threadExecutor;
        this.postExecutionThread60 = postExecutionThread;
        this.repository = repository;
    }

    /**
     * clear() cancels every search still running and leaves the composite ready for new ones.
     */
    @Override
    public void unsubscribe() {
        if (this.compositeSubscription != null) {
            this.compositeSubscription.clear();
        }
    }

    /**
     * Arguments reach searchUsers in the same order; paging here uses offset and limit, not a page
     * number.
     */
    public Single buildGetNotContributorsSingle(final int channelId, final String query,
                                                final int offset, final int limit, final boolean isGroup) {
        return repository.searchUsers(channelId, query, offset, limit,isGroup);
    }

    @SuppressWarnings("unchecked")
    public void executeGetNotContributors(SingleSubscriber UseCaseSubscriber, final int channelId, final String query,
                                         final int offset, final int limit, final boolean isGroup) {
        // The repository search runs on the executor, and the SingleSubscriber is called back on
        // the post-execution scheduler.
        subscription50 = buildGetNotContributorsSingle(channelId, query, offset,limit,isGroup)
                .subscribeOn(Schedulers.from(threadExecutor60))
                .observeOn(postExecutionThread60.getScheduler())
                .subscribe(UseCaseSubscriber);
        compositeSubscription.add(subscription50);
    }

    @Override
    public Observable createObservable() {
        return null;
    }
}
