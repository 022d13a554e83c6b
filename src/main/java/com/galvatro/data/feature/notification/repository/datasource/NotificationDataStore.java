/*
 * Declares the operations a notification source offers, each returning an RxJava Single of a
 * domain model. The repository calls these through whichever implementation
 * NotificationDataStoreFactory hands back, so the cloud and database stores must both keep this
 * exact set of signatures.
 */
package com.galvatro.data.feature.notification.repository.datasource;

import com.galvatro.domain.model.Notification;
import com.galvatro.domain.model.NotificationItem;
import com.galvatro.domain.model.NotificationSettings;
import com.galvatro.domain.model.NotificationSettingsConfig;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.domain.model.UpdateNotificationSettings;

import rx.Single;

public interface NotificationDataStore {

  /**
   * The repository fills courseId with its item id.
   */
  Single<ResponseResult> submitItem(int courseId, NotificationItem notificationItem);

  Single<ResponseResult> acknowledge(String filterType);

  Single<ResponseResult> unsubscribeAllNotifications(String url);

  Single<NotificationSettings> getNotificationSettings();

  Single<NotificationSettingsConfig> updateNotificationSettings(UpdateNotificationSettings param);

  /**
   * filterType is an int here but a String in acknowledge.
   */
  Single<Notification> getNotification(int filterType, int limit, int offset);

  Single<ResponseResult> markAsRead(int notificationId);
}
