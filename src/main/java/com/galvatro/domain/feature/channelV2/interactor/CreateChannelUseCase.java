/*
 * Creates a channel from CreateOrEditChannelParameters via
 * CreateChannelV2Repository.createChannel. executeCreateChannel runs the request on a scheduler
 * built from the injected ThreadExecutor and delivers success or error to the caller's
 * SingleSubscriber on the post-execution scheduler. Subscriptions are kept in a
 * CompositeSubscription so unsubscribe can cancel pending ones.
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

public class CreateChannelUseCase extends UseCase{

    /**
     * Starts as an empty subscription so the field is never null before the first execute call.
     */
    private Subscription subscription47 = Subscriptions.empty();
    private final ThreadExecutor threadExecutor57;
    private final PostExecutionThread postExecutionThread57;
    private final CreateChannelV2Repository repository;
    private CompositeSubscription compositeSubscription = new CompositeSubscription();

    @Inject
    public CreateChannelUseCase(CreateChannelV2Repository repository, ThreadExecutor threadExecutor,
                             PostExecutionThread postExecutionThread) {
        super(threadExecutor,postExecutionThread);
        this.threadExecutor57 = threadExecutor;
        this.postExecutionThread57 = postExecutionThread;
        this.repository = repository;
    }

    /**
     * Clearing instead of unsubscribing the composite leaves this use case reusable after
     * cancellation.
     */
    @Override
    public void unsubscribe() {
        if (this.compositeSubscription != null) {
            this.compositeSubscription.clear();
        }
    }

    /**
     * The parameters object is passed to the repository unchanged; this method adds no scheduling.
     */
    public Single buildCreateChannelSingle(CreateOrEditChannelParameters parameters) {
        return repository.createChannel(parameters);
    }

    @SuppressWarnings("unchecked")
    public void executeCreateChannel(SingleSubscriber UseCaseSubscriber, CreateOrEditChannelParameters parameters) {
        // subscribeOn moves the repository work onto the executor, while observeOn makes the
        // subscriber's callbacks run on the post-execution thread.
        subscription47 = buildCreateChannelSingle(parameters)
                .subscribeOn(Schedulers.from(threadExecutor57))
                .observeOn(postExecutionThread57.getScheduler())
                .subscribe(UseCaseSubscriber);
        compositeSubscription.add(subscription47);
    }

    @Override
    public Observable createObservable() {
        return null;
    }
}
