/*
 * Fetches a page of channel users from CreateChannelV2Repository.getChannelAdmins.
 * executeGetCurators builds that Single, runs it on the injected ThreadExecutor, observes on the
 * post-execution scheduler and subscribes the caller's SingleSubscriber. All subscriptions collect
 * in a CompositeSubscription that unsubscribe clears, cancelling outstanding requests while
 * keeping the use case usable.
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

public class GetCuratorsUseCase extends UseCase{

    /**
     * Replaced on each execute call; the composite, not this field, is what unsubscribe acts on.
     */
    private Subscription subscription49 = Subscriptions.empty();
    private final ThreadExecutor threadExecutor59;
    private final PostExecutionThread postExecutionThread59;
    private final CreateChannelV2Repository repository;
    private CompositeSubscription compositeSubscription = new CompositeSubscription();

    @Inject
    public GetCuratorsUseCase(CreateChannelV2Repository repository, ThreadExecutor threadExecutor,
                             PostExecutionThread postExecutionThread) {
        super(threadExecutor,postExecutionThread);
        this.threadExecutor59 = threadExecutor;
        this.postExecutionThread59 = postExecutionThread;
        this.repository = repository;
    }

    /**
     * Cancels all requests tracked so far; new ones may still be added afterwards because clear()
     * does not close the composite.
     */
    @Override
    public void unsubscribe() {
        if (this.compositeSubscription != null) {
            this.compositeSubscription.clear();
        }
    }

    /**
     * Returns the unscheduled repository Single for the given channel and page.
     */
    public Single buildGetCuratorsSingle(int channelId, int page) {
        return repository.getChannelAdmins(channelId,page);
    }

    @SuppressWarnings("unchecked")
    public void executeGetCurators(SingleSubscriber UseCaseSubscriber, int channelId, int page) {
        subscription49 = buildGetCuratorsSingle(channelId, page)
                .subscribeOn(Schedulers.from(threadExecutor59))
                .observeOn(postExecutionThread59.getScheduler())
                .subscribe(UseCaseSubscriber);
        // Without this add, unsubscribe could not cancel the request just started.
        compositeSubscription.add(subscription49);
    }

    @Override
    public Observable createObservable() {
        return null;
    }
}
