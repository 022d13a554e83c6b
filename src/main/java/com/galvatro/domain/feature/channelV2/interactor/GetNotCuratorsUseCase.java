/*
 * Searches a channel's users through CreateChannelV2Repository.searchChannelUsers with a query and
 * an offset-and-limit window. executeGetNotCurators turns that into a Single, subscribes on the
 * injected executor, observes on the post-execution scheduler and passes the result to the
 * caller's SingleSubscriber. A CompositeSubscription keeps every search so unsubscribe can cancel
 * them together.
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

public class GetNotCuratorsUseCase extends UseCase{


    /**
     * Holds the latest search's subscription only; the composite keeps earlier ones reachable.
     */
    private Subscription subscription51 = Subscriptions.empty();
    private final ThreadExecutor threadExecutor61;
    private final PostExecutionThread postExecutionThread61;
    private final CreateChannelV2Repository repository;
    private CompositeSubscription compositeSubscription = new CompositeSubscription();

    @Inject
    public GetNotCuratorsUseCase(CreateChannelV2Repository repository, ThreadExecutor threadExecutor,
                             PostExecutionThread postExecutionThread) {
        super(threadExecutor,postExecutionThread);
        this.threadExecutor61 = threadExecutor;
        this.postExecutionThread61 = postExecutionThread;
        this.repository = repository;
    }

    /**
     * clear() cancels outstanding searches without closing the composite, so later searches still
     * register.
     */
    @Override
    public void unsubscribe() {
        if (this.compositeSubscription != null) {
            this.compositeSubscription.clear();
        }
    }

    /**
     * Unlike the contributor search, no isGroup flag is passed; query, offset and limit go to
     * searchChannelUsers unchanged.
     */
    public Single buildGetNotCuratorsSingle(final int channelId, final String query,
                                                final int offset, final int limit) {
        return repository.searchChannelUsers(channelId, query, offset, limit);
    }

    @SuppressWarnings("unchecked")
    public void executeGetNotCurators(SingleSubscriber UseCaseSubscriber, final int channelId, final String query,
                                         final int offset, final int limit) {
        // Threading is set only here; the build method's Single carries none.
        subscription51 = buildGetNotCuratorsSingle(channelId, query, offset,limit)
                .subscribeOn(Schedulers.from(threadExecutor61))
                .observeOn(postExecutionThread61.getScheduler())
                .subscribe(UseCaseSubscriber);
        compositeSubscription.add(subscription51);
    }

    @Override
    public Observable createObservable() {
        return null;
    }
}
