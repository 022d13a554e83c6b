/*
 * Loads and updates notification settings through one ReadNotification use case and sends the
 * results to an attached view. loadSettings leads to showNotificationSettings, and updateSettings
 * leads to showSettingsConfig with the returned config. Both report errors through
 * showUpdateError. attachView must come first, or results are dropped. dispose unsubscribes the
 * shared use case.
 */
package com.galvatro.feature.notification.presenter

import com.galvatro.domain.feature.notification.interactor.ReadNotification
import com.galvatro.domain.model.NotificationSettings
import com.galvatro.domain.model.NotificationSettingsConfig
import com.galvatro.domain.model.UpdateNotificationSettings
import com.galvatro.feature.notification.view.listeners.NotificationSettingView
import rx.SingleSubscriber
import javax.inject.Inject

class NotificationSettingPresenter @Inject constructor(var readNotification: ReadNotification?) {

    var view: NotificationSettingView? = null

    fun onStart() {}

    fun onStop() {
    }


    fun dispose() {
        readNotification?.unsubscribe()
    }

    fun loadSettings() {
        readNotification?.executeGetAll(NotificationSettingTabSubscriber())
    }

    fun attachView(notificationSettingView: NotificationSettingView) {
        this.view = notificationSettingView
    }

    fun updateSettings(updateNotificationSettings: UpdateNotificationSettings) {
        readNotification?.executeUpdateSettings(NotificationSettingUpdateTabSubscriber(), updateNotificationSettings)
    }

    inner class NotificationSettingTabSubscriber : SingleSubscriber<NotificationSettings?>() {
        override fun onSuccess(notificationSettings: NotificationSettings?) {
            view?.showNotificationSettings(notificationSettings)
        }

        /**
         * A failed load is also sent to showUpdateError, so the view cannot tell it apart from a
         * failed update. The message may be null.
         */
        override fun onError(e: Throwable) {
            view?.showUpdateError(e.message)
        }
    }

    inner class NotificationSettingUpdateTabSubscriber : SingleSubscriber<NotificationSettingsConfig?>() {
        override fun onSuccess(notificationSettings: NotificationSettingsConfig?) {
            view?.showSettingsConfig(notificationSettings)
        }

        override fun onError(e: Throwable) {
            view?.showUpdateError(e.message)
        }
    }
}
