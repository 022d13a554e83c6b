/*
 * Serves the notification operations that the local Database backs: updating a single item and
 * reading a page of notifications for a filter type. Each of these results comes straight from the
 * database call, with no mapping. The database reference is fixed at construction.
 */
package com.galvatro.data.feature.notification.repository.datasource;

import com.galvatro.data.database.Database;
import com.galvatro.domain.model.Notification;
import com.galvatro.domain.model.NotificationItem;
import com.galvatro.domain.model.NotificationSettings;
import com.galvatro.domain.model.NotificationSettingsConfig;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.domain.model.UpdateNotificationSettings;

import rx.Single;

public class DBNotificationDataStore implements NotificationDataStore {

  private final Database database;

  public DBNotificationDataStore(Database database) {
    this.database = database;
  }

  @Override
  public Single<ResponseResult> submitItem(int courseId, NotificationItem notificationItem) {
    // The repository passes its item id as courseId, and it is forwarded as the database's first
    // argument.
    return database.updateNotification(courseId, notificationItem);
  }

  @Override
  public Single<ResponseResult> acknowledge(String filterType) {
    return null;
  }

  @Override
  public Single<ResponseResult> unsubscribeAllNotifications(String url) {
    return null;
  }

  @Override
  public Single<NotificationSettings> getNotificationSettings() {
    return null;
  }

  @Override
  public Single<NotificationSettingsConfig> updateNotificationSettings(UpdateNotificationSettings param) {
    return null;
  }

  @Override
  public Single<Notification> getNotification(int filterType, int limit, int offset) {
    // filterType, limit and offset are passed through unchanged, so paging follows whatever the
    // database call does with them.
    return database.getNotifications(filterType, limit, offset);
  }

  @Override
  public Single<ResponseResult> markAsRead(int notificationId) {
    return null;
  }
}
