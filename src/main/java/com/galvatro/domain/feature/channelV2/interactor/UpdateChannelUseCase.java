/*
 * Edits an existing channel through CreateChannelV2Repository.editChannel, given its id and a
 * CreateOrEditChannelParameters object. executeUpdateChannel runs the request on a scheduler built
 * from the injected ThreadExecutor, delivers success or error to the caller's SingleSubscriber on
 * the post-execution scheduler and records the subscription in a CompositeSubscription.
 * unsubscribe clears that composite.
 */
package com.galvatro.domain.feature.channelV2.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.channelV2.repository.CreateChannelV2Repository;
import com.galvatro.domain.interactor.UseCase;
import com.galvatro.domain.model.CreateOrEditChannelParameters;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

public class UpdateChannelUseCase extends UseCase{

    /**
     * Reassigned by each execute call; two quick updates leave it pointing at the second while
     * both remain in the composite.
     */
    private Subscription subscription55 = Subscriptions.empty();
    private final ThreadExecutor threadExecutor66;
    private final PostExecutionThread postExecutionThread66;
    private final CreateChannelV2Repository repository;
    private CompositeSubscription compositeSubscription = new CompositeSubscription();

    @Inject
    public UpdateChannelUseCase(CreateChannelV2Repository repository, ThreadExecutor threadExecutor,
                             PostExecutionThread postExecutionThread) {
        super(threadExecutor,postExecutionThread);
        this.threadExecutor66 = threadExecutor;
        this.postExecutionThread66 = postExecutionThread;
        this.repository = repository;
    }

    /**
     * clear() cancels pending updates without closing the composite, so the use case can run again
     * afterwards.
     */
    @Override
    public void unsubscribe() {
        if (this.compositeSubscription != null) {
            this.compositeSubscription.clear();
        }
    }

    /**
     * Passes channelId and parameters to editChannel unchanged and adds no scheduling.
     */
    public Single buildUpdateChannelSingle(int channelId, CreateOrEditChannelParameters parameters) {
        return repository.editChannel(channelId, parameters);
    }

    @SuppressWarnings("unchecked")
    public void executeUpdateChannel(SingleSubscriber UseCaseSubscriber, int channelId, CreateOrEditChannelParameters parameters) {
        // The edit runs on the executor, and the subscriber's callbacks arrive on the
        // post-execution thread.
        subscription55 = buildUpdateChannelSingle(channelId, parameters)
                .subscribeOn(Schedulers.from(threadExecutor66))
                .observeOn(postExecutionThread66.getScheduler())
                .subscribe(UseCaseSubscriber);
        compositeSubscription.add(subscription55);
    }

    @Override
    public Observable createObservable() {
        return null;
    }
}
