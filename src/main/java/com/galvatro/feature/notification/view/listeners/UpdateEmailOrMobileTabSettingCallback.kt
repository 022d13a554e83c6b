/*
 * Reports one setting change for the tab named by the tabType string.
 */
package com.galvatro.feature.notification.view.listeners

import com.galvatro.domain.model.NotificationSettingItemData

interface UpdateEmailOrMobileTabSettingCallback {
    fun onTabSettingChanged(tabType: String, notificationSettingItemData: NotificationSettingItemData)
}
