/*
 * Reports which ActivityInfo option was picked, passing the full option list alongside it.
 */
package com.galvatro.feature.notification.view.listeners

import com.galvatro.domain.model.ActivityInfo

interface EmailNotificationTypeSelectionListener {
    fun onNotificationTypeSelected(emailNotificationOptionList: List<ActivityInfo>,
        selectedActivityInfo: ActivityInfo)
}
