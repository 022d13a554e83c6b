/*
 * Wraps the repository's update of one notification item, identified by an int id, as a Single.
 * executeUpdateItem runs that Single on the executor's scheduler and delivers the result on the
 * PostExecutionThread's scheduler, adding each subscription to a composite. unsubscribe clears
 * that composite, cancelling any update still in flight.
 */
package com.galvatro.domain.feature.notification.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.notification.repository.NotificationRepository;
import com.galvatro.domain.interactor.UseCase;
import com.galvatro.domain.model.NotificationItem;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

/**
 * Updates notification item in the database
 */
public class UpdateNotificationItemInDB extends UseCase {
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    private final NotificationRepository repository;

    /**
     * Replaced on each executeUpdateItem call, so it holds only the latest update.
     */
    private Subscription subscription = Subscriptions.empty();
    /**
     * Holds every update subscription, so they can be cancelled together.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();

    @Inject
    public UpdateNotificationItemInDB(NotificationRepository notificationRepository, ThreadExecutor
            threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
        this.repository = notificationRepository;
    }

    /**
     * Release RX resources
     */
    @Override
    public void unsubscribe() {
        if (subscriptions != null) {
            // Clearing keeps the composite open, so updates can be started again afterwards.
            subscriptions.clear();
        }
    }

    public Single updateItem(int id, NotificationItem updatedItem) {
        // The id and the item go to the repository unchanged; nothing here checks that the item's
        // own fields match the id.
        return repository.updateNotificationItem(id, updatedItem);
    }

    public void executeUpdateItem(SingleSubscriber singleSubscriber, int id, NotificationItem updatedItem) {
        // Several updates can run at once; each is subscribed separately and added to the
        // composite.
        this.subscription = updateItem(id, updatedItem)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(singleSubscriber);
        subscriptions.add(subscription);
    }


    @Override
    public Observable createObservable() {
        return null;
    }
}
