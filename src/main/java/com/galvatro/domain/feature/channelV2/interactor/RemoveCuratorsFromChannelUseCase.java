/*
 * Removes users from a channel through CreateChannelV2Repository.removeChannelUsers, given their
 * ids and the channel id. executeRemoveCurators obtains that Single, subscribes it on the injected
 * executor, observes on the post-execution scheduler and hands the result to the caller's
 * SingleSubscriber. Subscriptions are kept in a CompositeSubscription that unsubscribe clears to
 * cancel pending requests.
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

public class RemoveCuratorsFromChannelUseCase extends UseCase {

    /**
     * Holds just the most recent subscription; calling execute twice leaves the first reachable
     * only through the composite.
     */
    private Subscription subscription54 = Subscriptions.empty();
    private final ThreadExecutor threadExecutor64;
    private final PostExecutionThread postExecutionThread64;
    private final CreateChannelV2Repository repository;
    private CompositeSubscription compositeSubscription = new CompositeSubscription();

    @Inject
    public RemoveCuratorsFromChannelUseCase(CreateChannelV2Repository repository, ThreadExecutor threadExecutor,
                                            PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.threadExecutor64 = threadExecutor;
        this.postExecutionThread64 = postExecutionThread;
        this.repository = repository;
    }

    /**
     * clear() rather than unsubscribe() keeps the composite open for removals started later.
     */
    @Override
    public void unsubscribe() {
        if (this.compositeSubscription != null) {
            this.compositeSubscription.clear();
        }
    }

    /**
     * No isGroup flag here, unlike the collaborator removal; the Single is returned unscheduled.
     */
    public Single buildRemoveCuratorsSingle(ArrayList<Integer> userIds, int channelId) {
        return repository.removeChannelUsers(userIds, channelId);
    }

    @SuppressWarnings("unchecked")
    public void executeRemoveCurators(SingleSubscriber UseCaseSubscriber, ArrayList<Integer> userIds, int channelId) {
        subscription54 = buildRemoveCuratorsSingle(userIds, channelId)
                .subscribeOn(Schedulers.from(threadExecutor64))
                .observeOn(postExecutionThread64.getScheduler())
                .subscribe(UseCaseSubscriber);
        // Added so unsubscribe can cancel this removal before its result arrives.
        compositeSubscription.add(subscription54);
    }

    @Override
    public Observable createObservable() {
        return null;
    }
}
