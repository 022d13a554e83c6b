/*
 * Fetches the unseen notification count and hands it to the attached view, and asks the server to
 * reset that count. Each call creates a new inner subscriber. A count reaches the screen only
 * through the `view` field set by setView. Errors, and the reset success, are only logged, and
 * only after settings have loaded.
 */
package com.galvatro.feature.home.presenter

import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.feature.notification.interactor.GetNotificationList
import com.galvatro.domain.feature.notification.interactor.ResetUnseenNotificationCountUseCase
import com.galvatro.domain.model.Notification
import com.galvatro.domain.model.ResponseResult
import com.galvatro.feature.home.view.UnseenNotificationCountView
import javax.inject.Inject
import javax.inject.Singleton
import rx.SingleSubscriber
import timber.log.Timber

@Singleton
class NotificationCountPresenter @Inject constructor(
    private val resetUseCase: ResetUnseenNotificationCountUseCase?,
    private val unseenCountUseCase: GetNotificationList?) {

    /**
     * The subscriber reads this when the response arrives, so the count goes to whichever view is
     * set at that moment; with null the count is dropped.
     */
    private var view: UnseenNotificationCountView? = null

    /**
     * Both use cases are injected as nullable, and a null one is simply skipped here and in the
     * fetch and reset calls.
     */
    fun unsubscribe() {
        resetUseCase?.unsubscribe()
        unseenCountUseCase?.unsubscribe()
    }

    fun onStart() {
    }

    fun onStop() {
    }

    fun fetchUnseenCount(uid: Int, limit: Int, offset: Int, pullToRefresh: Boolean) {
        unseenCountUseCase?.executeGetNotifications(
            UnseenNotificationCountSubscriber(), uid,
            limit, offset, pullToRefresh
        )
    }

    fun resetUnseenCount(seenAt: String?) {
        resetUseCase?.executeResetUnseenCount(
            ResetUnseenNotificationCountSubscriber(),
            seenAt
        )
    }

    fun setView(unseenNotificationCountView: UnseenNotificationCountView?) {
        this.view = unseenNotificationCountView
    }

    inner class ResetUnseenNotificationCountSubscriber : SingleSubscriber<ResponseResult?>() {
        override fun onSuccess(responseResult: ResponseResult?) {
           // Logging is gated on hasLoadedSettings, so a result arriving earlier leaves no trace.
           if(EdDataConstant.hasLoadedSettings) {
               Timber.d("ResetUnseenNotificationCount API successful...")
           }
        }

        override fun onError(error: Throwable) {
            if(EdDataConstant.hasLoadedSettings){
                Timber.e("ResetUnseenNotificationCountSubscriber onError ..." + error.message)
            }
        }
    }

    inner class UnseenNotificationCountSubscriber : SingleSubscriber<Notification?>() {
        override fun onSuccess(notification: Notification?) {
            // A null response leaves the view showing its previous count.
            if (notification != null) {
                val count = notification.unseenNotificationsCount
                view?.showUnseenCount(count)
            }
        }

        override fun onError(error: Throwable) {
            if(EdDataConstant.hasLoadedSettings) {
                Timber.e("UnseenNotificationCountSubscriber onError ..." + error.message)
            }
        }
    }
}
