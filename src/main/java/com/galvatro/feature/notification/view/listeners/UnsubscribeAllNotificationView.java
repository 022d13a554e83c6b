/*
 * Callback pair that reports whether an unsubscribe-all request succeeded or failed, with no
 * payload in either case.
 */
package com.galvatro.feature.notification.view.listeners;

public interface UnsubscribeAllNotificationView {

  void onUnsubscribeAllSuccess();

  void onUnsubscribeAllError();
}
