/*
 * Removes users from a channel through CreateChannelV2Repository.removeChannelCollaborators,
 * passing a user id list, the channel id and an isGroup flag. executeRemoveCollaborators runs the
 * call on the injected executor and reports to the caller's SingleSubscriber on the post-execution
 * scheduler. Each subscription joins a CompositeSubscription, and unsubscribe clears it.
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

public class RemoveCollaboratorsFromChannelUseCase extends UseCase{

    /**
     * Only the latest removal's subscription lives here; every one made stays in the composite
     * until cleared.
     */
    private Subscription subscription53 = Subscriptions.empty();
    private final ThreadExecutor threadExecutor63;
    private final PostExecutionThread postExecutionThread63;
    private final CreateChannelV2Repository repository;
    private CompositeSubscription compositeSubscription = new CompositeSubscription();

    @Inject
    public RemoveCollaboratorsFromChannelUseCase(CreateChannelV2Repository repository, ThreadExecutor threadExecutor,
                             PostExecutionThread postExecutionThread) {
        super(threadExecutor,postExecutionThread);
        this.threadExecutor63 = threadExecutor;
        this.postExecutionThread63 = postExecutionThread;
        this.repository = repository;
    }

    /**
     * clear() cancels pending removals but leaves the composite usable, so further execute calls
     * still register.
     */
    @Override
    public void unsubscribe() {
        if (this.compositeSubscription != null) {
            this.compositeSubscription.clear();
        }
    }

    /**
     * The list and flag reach the repository unchanged; no threading is applied here.
     */
    public Single buildRemoveCollaboratorsSingle(ArrayList<Integer> userIds, int channelId, boolean isGroup) {
        return repository.removeChannelCollaborators(userIds, channelId, isGroup);
    }

    @SuppressWarnings("unchecked")
    public void executeRemoveCollaborators(SingleSubscriber UseCaseSubscriber, ArrayList<Integer> userIds, int channelId, boolean isGroup) {
        // subscribeOn puts the repository call on the executor, and observeOn delivers the outcome
        // on the post-execution thread.
        subscription53 = buildRemoveCollaboratorsSingle(userIds, channelId,isGroup)
                .subscribeOn(Schedulers.from(threadExecutor63))
                .observeOn(postExecutionThread63.getScheduler())
                .subscribe(UseCaseSubscriber);
        compositeSubscription.add(subscription53);
    }

    @Override
    public Observable createObservable() {
        return null;
    }
}
