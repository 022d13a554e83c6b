/*
 * Lets an implementer receive a changed setting keyed by a tab-type string, and supplies the User
 * and Organization, each of which may be null.
 */
package com.galvatro.feature.notification.view.listeners

import com.galvatro.domain.model.NotificationSettingItemData
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User

interface NotificationSettingFragmentListener {

    fun updateNotificationSetting(tabType: String,
                                  notificationSettingItemData: NotificationSettingItemData)

    fun getUser(): User?

    fun getOrganization(): Organization?

}
