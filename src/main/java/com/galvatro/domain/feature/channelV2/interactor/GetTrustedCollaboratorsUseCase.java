/*
 * Fetches a page of a channel's trusted collaborators through
 * CreateChannelV2Repository.getChannelTrustedCollaborators. executeGetTrustedCollaborators builds
 * the Single, subscribes it on the injected executor, delivers on the post-execution scheduler and
 * stores the subscription in a CompositeSubscription. unsubscribe clears that composite,
 * cancelling requests still pending.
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

public class GetTrustedCollaboratorsUseCase extends UseCase{

    /**
     * Reassigned on each execute call, so it names only the newest request.
     */
    private Subscription subscription52 = Subscriptions.empty();
    private final ThreadExecutor threadExecutor62;
    private final PostExecutionThread postExecutionThread62;
    private final CreateChannelV2Repository repository;
    private CompositeSubscription compositeSubscription = new CompositeSubscription();

    @Inject
    public GetTrustedCollaboratorsUseCase(CreateChannelV2Repository repository, ThreadExecutor threadExecutor,
                              PostExecutionThread postExecutionThread) {
        super(threadExecutor,postExecutionThread);
        this.threadExecutor62 = threadExecutor;
        this.postExecutionThread62 = postExecutionThread;
        this.repository = repository;
    }

    /**
     * Clearing keeps the composite open, so fetching another page after cancelling still works.
     */
    @Override
    public void unsubscribe() {
        if (this.compositeSubscription != null) {
            this.compositeSubscription.clear();
        }
    }

    /**
     * Returns the repository Single for channelId and page with no schedulers attached.
     */
    public Single buildGetTrustedCollaboratorsSingle(int channelId, int page) {
        return repository.getChannelTrustedCollaborators(channelId, page);
    }

    @SuppressWarnings("unchecked")
    public void executeGetTrustedCollaborators(SingleSubscriber UseCaseSubscriber, int channelId, int page) {
        subscription52 = buildGetTrustedCollaboratorsSingle(channelId, page)
                .subscribeOn(Schedulers.from(threadExecutor62))
                .observeOn(postExecutionThread62.getScheduler())
                .subscribe(UseCaseSubscriber);
        // Tracking here is what lets a later unsubscribe stop delivery of this page.
        compositeSubscription.add(subscription52);
    }

    @Override
    public Observable createObservable() {
        return null;
    }
}
