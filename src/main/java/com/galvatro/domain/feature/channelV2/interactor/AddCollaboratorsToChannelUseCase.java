/*
 * Adds users to a channel through CreateChannelV2Repository.addChannelUsers, running the request
 * on the injected thread executor and delivering the result on the post-execution scheduler.
 * executeAddCollaborators builds the Single, applies both schedulers, subscribes the caller's
 * SingleSubscriber and records the subscription in a CompositeSubscription. unsubscribe clears
 * that composite, cancelling whatever is still in flight.
 */
package com.galvatro.domain.feature.channelV2.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.channelV2.repository.CreateChannelV2Repository;
import com.galvatro.domain.interactor.UseCase;

import java.util.ArrayList;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

public class AddCollaboratorsToChannelUseCase extends UseCase{

    /**
     * Points only at the latest execute call's subscription; after two calls it holds the second,
     * while the composite holds both.
     */
    private Subscription subscription45 = Subscriptions.empty();
    private final ThreadExecutor threadExecutor55;
    private final PostExecutionThread postExecutionThread55;
    private final CreateChannelV2Repository repository;
    private CompositeSubscription compositeSubscription = new CompositeSubscription();

    @Inject
    public AddCollaboratorsToChannelUseCase(CreateChannelV2Repository repository, ThreadExecutor threadExecutor,
                             PostExecutionThread postExecutionThread) {
        super(threadExecutor,postExecutionThread);
        this.threadExecutor55 = threadExecutor;
        this.postExecutionThread55 = postExecutionThread;
        this.repository = repository;
    }

    /**
     * Uses clear() rather than unsubscribe() on the composite, so it empties but stays usable and
     * later execute calls can still add to it.
     */
    @Override
    public void unsubscribe() {
        if (this.compositeSubscription != null) {
            this.compositeSubscription.clear();
        }
    }

    /**
     * Hands back the repository Single raw, with none of the scheduling the execute method
     * applies.
     */
    public Single buildAddCollaboratorsSingle(ArrayList<Integer> userIds, int channelId, boolean isGroup) {
        return repository.addChannelUsers(userIds, channelId, isGroup);
    }

    /**
     * The raw Single and SingleSubscriber make subscribe an unchecked call, hence the suppression.
     */
    @SuppressWarnings("unchecked")
    public void executeAddCollaborators(SingleSubscriber UseCaseSubscriber, ArrayList<Integer> userIds, int channelId, boolean isGroup) {
        subscription45 = buildAddCollaboratorsSingle(userIds, channelId,isGroup)
                .subscribeOn(Schedulers.from(threadExecutor55))
                .observeOn(postExecutionThread55.getScheduler())
                .subscribe(UseCaseSubscriber);
        compositeSubscription.add(subscription45);
    }

    @Override
    public Observable createObservable() {
        return null;
    }
}
