/*
 * Exposes three repository calls as Singles: loading the notification settings, marking one
 * notification as read and pushing a settings update. Each has an execute method that runs it on
 * the executor's scheduler and delivers the result on the PostExecutionThread's scheduler. Every
 * execute method records its subscription in the one shared composite, so unsubscribe cancels
 * whichever of the three operations are still in flight. The plain Single methods add no
 * threading.
 */
package com.galvatro.domain.feature.notification.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.notification.repository.NotificationRepository;
import com.galvatro.domain.interactor.UseCase;
import com.galvatro.domain.model.UpdateNotificationSettings;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

/**
 * Use case for loading the notification settings, marking one notification as read and updating
 * the notification settings, each as a Single.
 */
public class ReadNotification extends UseCase {
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    private final NotificationRepository repository;

    /**
     * Overwritten by each execute call, so it refers only to the most recent of the three
     * operations.
     */
    private Subscription subscription = Subscriptions.empty();
    /**
     * Shared by all three execute methods; cancelling them together goes through this composite.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();

    @Inject
    public ReadNotification(NotificationRepository notificationRepository,
                            ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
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
            // clear rather than unsubscribe keeps the composite open, so the execute methods can
            // still be used after this call.
            subscriptions.clear();
        }
    }

    public Single getAllNotifications() {
        // Returns the repository's notification settings Single, not a list of notifications.
        return repository.getNotificationSettings();
    }

    public Single updateSettings(UpdateNotificationSettings setting ) {
        return repository.updateNotificationSettings(setting);
    }

    public Single markAsRead(int ids) {
        // The int is passed to the repository unchanged as the id of the notification to mark as
        // read.
        return repository.markNotificationAsRead(ids);
    }

    public void executeGetAll(SingleSubscriber singleSubscriber) {
        // The threading chain is the same in all three execute methods; only the source Single
        // differs.
        this.subscription = getAllNotifications()
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(singleSubscriber);
        subscriptions.add(subscription);
    }

    public void executeMarkAsRead(SingleSubscriber singleSubscriber, int ids) {
        // Several mark-as-read calls can run at once; each adds its own entry to the composite.
        this.subscription = markAsRead(ids)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(singleSubscriber);
        subscriptions.add(subscription);
    }

    public void executeUpdateSettings(SingleSubscriber singleSubscriber, UpdateNotificationSettings setting) {
        // The settings object goes to the repository as given; any checks on it happen there.
        this.subscription = updateSettings(setting)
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
