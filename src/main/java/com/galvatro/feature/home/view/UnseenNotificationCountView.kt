/*
 * Callback that NotificationCountPresenter uses to deliver the unseen notification count.
 */
package com.galvatro.feature.home.view

interface UnseenNotificationCountView {
    fun showUnseenCount(unseenNotificationCount: Int)
}
