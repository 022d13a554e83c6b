/*
 * Adds curators to a channel through CreateChannelV2Repository.addChannelCurators, off the
 * caller's thread. executeAddCurators takes the Single from buildAddCuratorsSingle, subscribes it
 * on the injected executor, observes on the post-execution scheduler and hands the outcome to the
 * caller's SingleSubscriber. Each subscription goes into a shared CompositeSubscription that
 * unsubscribe clears.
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

public class AddCuratorsToChannelUseCase extends UseCase{

    /**
     * Overwritten by every execute call, so it tracks only the newest request; cancellation of all
     * of them goes through the composite.
     */
    private Subscription subscription46 = Subscriptions.empty();
    private final ThreadExecutor threadExecutor56;
    private final PostExecutionThread postExecutionThread56;
    private final CreateChannelV2Repository repository;
    private CompositeSubscription compositeSubscription = new CompositeSubscription();

    @Inject
    public AddCuratorsToChannelUseCase(CreateChannelV2Repository repository, ThreadExecutor threadExecutor,
                             PostExecutionThread postExecutionThread) {
        super(threadExecutor,postExecutionThread);
        this.threadExecutor56 = threadExecutor;
        this.postExecutionThread56 = postExecutionThread;
        this.repository = repository;
    }

    /**
     * clear() cancels every tracked request yet keeps the composite open for later
     * executeAddCurators calls.
     */
    @Override
    public void unsubscribe() {
        if (this.compositeSubscription != null) {
            this.compositeSubscription.clear();
        }
    }

    /**
     * No schedulers are applied here; subscribing this Single directly bypasses the threading set
     * up in the execute method.
     */
    public Single buildAddCuratorsSingle(ArrayList<Integer> userIds, int channelId) {
        return repository.addChannelCurators(userIds, channelId);
    }

    @SuppressWarnings("unchecked")
    public void executeAddCurators(SingleSubscriber UseCaseSubscriber, ArrayList<Integer> userIds, int channelId) {
        subscription46 = buildAddCuratorsSingle(userIds, channelId)
                .subscribeOn(Schedulers.from(threadExecutor56))
                .observeOn(postExecutionThread56.getScheduler())
                .subscribe(UseCaseSubscriber);
        // Registering here is what lets unsubscribe cancel a request whose result has not arrived
        // yet.
        compositeSubscription.add(subscription46);
    }

    @Override
    public Observable createObservable() {
        return null;
    }
}
