/*
 * Factory that builds a NotificationCountPresenter from a reset-unseen-count use case and a
 * notification-list use case. Both are taken from their providers at the moment get() runs.
 */
package com.galvatro.feature.home.presenter;

import com.galvatro.domain.feature.notification.interactor.GetNotificationList;
import com.galvatro.domain.feature.notification.interactor.ResetUnseenNotificationCountUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotificationCountPresenter_Factory implements Factory<NotificationCountPresenter> {
    private final Provider<ResetUnseenNotificationCountUseCase> resetCountProvider;
    private final Provider<GetNotificationList> notificationListProvider;

    /**
     * The providers are stored, not resolved, so creating this factory does not create either use
     * case.
     */
    public NotificationCountPresenter_Factory(
            Provider<ResetUnseenNotificationCountUseCase> resetCountProvider,
            Provider<GetNotificationList> notificationListProvider) {
        this.resetCountProvider = resetCountProvider;
        this.notificationListProvider = notificationListProvider;
    }

    public static Factory<NotificationCountPresenter> create(
            Provider<ResetUnseenNotificationCountUseCase> resetCountProvider,
            Provider<GetNotificationList> notificationListProvider) {
        return new NotificationCountPresenter_Factory(resetCountProvider, notificationListProvider);
    }


    @Override
    public NotificationCountPresenter get() {
        // Passes the reset-count use case first and the list use case second. Each call creates a
        // new presenter with freshly requested dependencies.
        return new NotificationCountPresenter(resetCountProvider.get(), notificationListProvider.get());
    }
}
