/*
 * Assigns a card by passing an AssignCardParameter to GroupListRepository.assignCard and feeding
 * the resulting Single to a caller's SingleSubscriber. Two entry points share the same build step
 * and the same CompositeSubscription. subscribeAssignCard moves the work onto the ThreadExecutor
 * and the callback onto the PostExecutionThread scheduler, while subscribeAssignCardSync
 * subscribes with no change of scheduler. unsubscribe clears the subscriptions recorded by either
 * path.
 */
package com.galvatro.domain.feature.groupDetails.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.groupDetails.repository.GroupListRepository;
import com.galvatro.domain.interactor.UseCase;
import com.galvatro.domain.model.AssignCardParameter;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

public class AssignCardUseCase extends UseCase {

    private final GroupListRepository groupListRepository;
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    /**
     * Only the latest subscription is kept here and each call replaces it; the composite below is
     * what gets cancelled.
     */
    private Subscription currentSubscription = Subscriptions.empty();
    private CompositeSubscription subscriptions = new CompositeSubscription();

    @Inject
    public AssignCardUseCase(GroupListRepository groupListRepository, ThreadExecutor threadExecutor,
                             PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
        this.groupListRepository = groupListRepository;
    }

    /**
     * Returns null; work is built by buildAssignCard instead.
     */
    @Override
    public Observable createObservable() {
        return null;
    }

    /**
     * clear() rather than unsubscribe(), so the composite stays usable for requests made
     * afterwards.
     */
    @Override
    public void unsubscribe() {
        if (subscriptions != null) {
            subscriptions.clear();
        }
    }


    /**
     * Returned as a raw Single, so the type of the value handed to onSuccess is not checked at
     * compile time.
     */
    public Single buildAssignCard(AssignCardParameter assignCardParameter) {
        return groupListRepository.assignCard(assignCardParameter);
    }

    /**
     * Repository work runs on a ThreadExecutor thread, and the subscriber is called on the
     * post-execution scheduler.
     */
    public void subscribeAssignCard(SingleSubscriber subscriberWebService, AssignCardParameter assignCardParameter) {
        currentSubscription = buildAssignCard(assignCardParameter).subscribeOn(Schedulers.from(threadExecutor)).
                observeOn(postExecutionThread.getScheduler())
                .subscribe(subscriberWebService);

        subscriptions.add(currentSubscription);

    }
    /**
     * Has no subscribeOn or observeOn, so the work and the callbacks run on whatever thread the
     * repository's Single emits on. That is the calling thread unless that Single switches threads
     * itself.
     */
    public void subscribeAssignCardSync(SingleSubscriber subscriberWebService, AssignCardParameter assignCardParameter) {
        currentSubscription = buildAssignCard(assignCardParameter)
                .subscribe(subscriberWebService);

        subscriptions.add(currentSubscription);

    }
}
