/*
 * Wraps the repository call that resets the unseen notification count as a Single, passing a
 * String of items through unchanged. executeResetUnseenCount runs it on the executor's scheduler,
 * delivers the result to the given subscriber on the PostExecutionThread's scheduler, and adds the
 * subscription to a composite. unsubscribe clears that composite, cancelling any reset still in
 * flight.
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

public class ResetUnseenNotificationCountUseCase extends UseCase {
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    private final NotificationRepository repository;

    /**
     * Replaced on each execute call, so it holds only the latest reset.
     */
    private Subscription subscription = Subscriptions.empty();
    /**
     * Collects every reset subscription so that unsubscribe can cancel them together.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();

    @Inject
    public ResetUnseenNotificationCountUseCase(NotificationRepository notificationRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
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
            // Clearing keeps the composite open, so resets can still be started afterwards.
            subscriptions.clear();
        }
    }

    public Single resetUnseenCount(String items) {
        // The items String is forwarded without parsing or checks.
        return repository.resetUnseenNotificationCount(items);
    }

    public void executeResetUnseenCount(SingleSubscriber singleSubscriber, String items) {
        // Nothing is sent until this subscribe; repeated calls each start their own reset.
        this.subscription = resetUnseenCount(items)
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
