/*
 * Display contract for notification settings: shows a nullable config or settings object, and
 * reports fetch and update failures separately as nullable message strings.
 */
package com.galvatro.feature.notification.view.listeners

import com.galvatro.domain.model.NotificationSettings
import com.galvatro.domain.model.NotificationSettingsConfig

interface NotificationSettingView {
    fun showSettingsConfig(notificationSettingsConfig: NotificationSettingsConfig?)
    fun showNotificationSettings(notificationSettings: NotificationSettings?)
    fun showFetchError(exception: String?)
    fun showUpdateError(exception: String?)
}
