/*
 * Marks a single notification as read through the ReadNotification use case and reports failures
 * to an attached NotificationListView. markAsRead starts the request with a new
 * ReadNotificationSubscriber. Success is only logged, while errors pass through handleError to
 * showError. showError only logs an offline failure and otherwise shows a message, so it needs the
 * view's context. attachView must therefore come before any failure that is not an offline error,
 * and unsubscribe releases the use case.
 */
package com.galvatro.feature.notification.presenter;

import androidx.annotation.NonNull;

import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.di.PerActivity;
import com.galvatro.domain.exception.DefaultErrorBundle;
import com.galvatro.domain.exception.ErrorBundle;
import com.galvatro.domain.feature.notification.interactor.ReadNotification;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.domain.util.EdDomainUtility;
import com.galvatro.exception.ErrorMessageFactory;
import com.galvatro.feature.notification.view.listeners.NotificationListView;

import javax.inject.Inject;
import javax.inject.Named;

import rx.SingleSubscriber;

import timber.log.Timber;

@PerActivity
public class ReadNotificationPresenter {

    /**
     * Null until attachView is called; showError reads it without a check.
     */
    private NotificationListView view;

    private final ReadNotification readNotification;

    /**
     * The qualifier "readNotification" must match the NotificationModule binding that supplies
     * this use case.
     */
    @Inject
    public ReadNotificationPresenter(@Named("readNotification") ReadNotification readNotification) {
        this.readNotification = readNotification;
    }

    public void onStart() {
    }

    /**
     * Read notification subscriber.
     */
    public final class ReadNotificationSubscriber extends SingleSubscriber<ResponseResult> {

        private ReadNotificationSubscriber() {
        }

        @Override
        public void onSuccess(ResponseResult responseResult) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.d("RESPONSE SUCCESS FOR READ NOTIFICATION");
            }
        }

        @Override
        public void onError(Throwable e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("RESPONSE FAILED FOR READ NOTIFICATION ==>> " + e.getMessage());
            }
            // The Throwable is cast to Exception, wrapped in a DefaultErrorBundle and routed
            // through the static helper.
            handleError(ReadNotificationPresenter.this, new DefaultErrorBundle((Exception) e));
        }
    }

    /**
     * Static helper that lets the inner subscriber reach the private showError.
     */
    public static void handleError(ReadNotificationPresenter readNotificationPresenter, ErrorBundle e) {
        readNotificationPresenter.showError(e);
    }

    private void showError(final ErrorBundle errorBundle) {

        // Offline failures are logged when hasLoadedSettings is true and are not shown to the
        // user; any other failure becomes a message on the view.
        if (EdDomainUtility.isOfflineException(errorBundle.getException())) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("errorMessage ==>> OfflineError");
            }
        } else {
            String errorMessage = ErrorMessageFactory.getErrorMessage(view.getContext(),
                    errorBundle.getException());
            view.showMessage(errorMessage);
        }
    }

    public void onStop() {
    }

    public void unsubscribe() {
        if (readNotification != null)
            readNotification.unsubscribe();
    }

    /**
     * A new subscriber is created for each call, and only the success or failure log shows the
     * outcome.
     */
    public void markAsRead(int notificationId) {
        this.readNotification.executeMarkAsRead(new ReadNotificationSubscriber(), notificationId);
    }

    public void attachView(@NonNull NotificationListView view) {
        this.view = view;
    }
}
