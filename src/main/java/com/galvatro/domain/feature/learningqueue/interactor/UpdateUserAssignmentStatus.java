/*
 * Sends an assignment status change through the learning-queue repository without blocking the
 * caller. execute wraps the Single from updateStatus with subscribeOn on a ThreadExecutor
 * scheduler and observeOn on the PostExecutionThread scheduler. It then adds the subscription to a
 * CompositeSubscription so that unsubscribe can cancel outstanding updates.
 */
package com.galvatro.domain.feature.learningqueue.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.learningqueue.repository.LearningQueueRepository;
import com.galvatro.domain.interactor.UseCase;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

public class UpdateUserAssignmentStatus extends UseCase {

    /**
     * Tracks just the last update started; earlier ones are reachable only through the composite.
     */
    private Subscription subscription = Subscriptions.empty();

    @Override
    public Observable createObservable() {
        return null;
    }

    @Override
    public void unsubscribe() {
        // Clearing unsubscribes each pending update's subscriber, so its success or error
        // callbacks are not delivered afterwards, and the composite stays usable.
        if (subscriptions != null) subscriptions.clear();
    }

    private CompositeSubscription subscriptions = new CompositeSubscription();
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    private final LearningQueueRepository repository;

    @Inject
    public UpdateUserAssignmentStatus(LearningQueueRepository repository,
                                      ThreadExecutor threadExecutor,
                                      PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
        this.repository = repository;
    }

    /**
     * Calls the repository's updateAssignmentStatus with the id, status and user id unchanged;
     * nothing is scheduled here.
     */
    public Single updateStatus(String assId,String status,int userId){
        return repository.updateAssignmentStatus(assId, status, userId);
    }

    /**
     * userId is an int on this path, unlike the String user ids taken by the other learning-queue
     * use cases.
     */
    public void execute(SingleSubscriber subscriber, String assId, String status, int userId) {
        subscription = updateStatus(assId, status, userId)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(subscriber);
        // Tracking the subscription here is what lets unsubscribe reach it, since the field above
        // is replaced on the next call.
        subscriptions.add(subscription);
    }

}
