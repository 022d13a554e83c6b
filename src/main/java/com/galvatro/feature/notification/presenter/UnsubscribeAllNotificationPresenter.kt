/*
 * Sends one unsubscribe-all request for a given url and tells the attached view whether it worked,
 * through two callbacks that carry no data. attachView must come first, or the result is dropped.
 * dispose unsubscribes the use case.
 */
package com.galvatro.feature.notification.presenter

import com.galvatro.domain.feature.notification.interactor.UnsubscribeAllNotificationUseCase
import com.galvatro.domain.model.ResponseResult
import com.galvatro.feature.notification.view.listeners.UnsubscribeAllNotificationView
import rx.SingleSubscriber
import javax.inject.Inject

class UnsubscribeAllNotificationPresenter @Inject constructor(private var unsubscribeAllNotificationUseCase: UnsubscribeAllNotificationUseCase?) {

    var view: UnsubscribeAllNotificationView? = null

    fun onStart() {}

    fun onStop() {
    }


    fun dispose() {
        unsubscribeAllNotificationUseCase?.unsubscribe()
    }

    fun attachView(notificationSettingView: UnsubscribeAllNotificationView) {
        this.view = notificationSettingView
    }

    fun unsubscribeAll(url: String?) {
        // A null url is ignored: no request is made and neither view callback runs.
        url?.let { unsubscribeAllNotificationUseCase?.executeUnsubscribeAll(UnsubscribeAllNotificationSubscriber(), it) }
    }

    inner class UnsubscribeAllNotificationSubscriber : SingleSubscriber<ResponseResult>() {
        override fun onSuccess(responseResult: ResponseResult?) {
            view?.onUnsubscribeAllSuccess()
        }

        override fun onError(e: Throwable) {
            // The exception is dropped, so the view only learns that the request failed.
            view?.onUnsubscribeAllError()
        }
    }
}
