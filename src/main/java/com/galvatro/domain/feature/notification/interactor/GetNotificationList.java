/*
 * Wraps the repository's paged notification fetch as a Single and runs it on a worker scheduler
 * built from the injected ThreadExecutor, delivering the result on the PostExecutionThread's
 * scheduler. Callers go through executeGetNotifications, which subscribes the given
 * SingleSubscriber and records the subscription in a composite, so unsubscribe can cancel every
 * fetch still in flight at once. fetchNotifications on its own returns the repository's Single
 * with no threading added here.
 */
package com.galvatro.domain.feature.notification.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.notification.repository.NotificationRepository;
import com.galvatro.domain.interactor.UseCase;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

/**
 * Retrieves notifications list from the repository
 */
public class GetNotificationList extends UseCase {

    /**
     * Kept here as well as passed to super because executeGetNotifications builds its subscribeOn
     * scheduler from it on every call.
     */
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    private final NotificationRepository repository;
    private Subscription subscription = Subscriptions.empty();
    /**
     * Holds every subscription made by executeGetNotifications, so they can all be cancelled
     * together.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();

    @Inject
    public GetNotificationList(NotificationRepository notificationsRepository,
                              ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
        this.repository = notificationsRepository;
    }

    /**
     * Release RX resources
     */
    @Override
    public void unsubscribe() {
        if (subscriptions != null) {
            // clear cancels and drops the held subscriptions but leaves the composite open, so
            // later execute calls still work after this.
            subscriptions.clear();
        }
    }

    /**
     * Passes all four arguments unchanged to the repository; subscribing to this directly skips
     * the executor and post-execution schedulers.
     */
    public Single fetchNotifications(int pageNumber, int limit, int offset, boolean auto_recommended) {
        return repository.fetchNotifications(pageNumber, limit, offset, auto_recommended);
    }

    public void executeGetNotifications(SingleSubscriber singleSubscriber, final int pageNumber,
                                        final int limit, final int offset, final boolean autoRecommended) {
        // Work starts on the executor's scheduler and results reach the subscriber on the
        // post-execution scheduler; the field keeps only the latest subscription, while the
        // composite keeps all of them.
        this.subscription = fetchNotifications(pageNumber, limit, offset, autoRecommended)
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
