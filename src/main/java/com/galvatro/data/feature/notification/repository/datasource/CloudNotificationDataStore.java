/*
 * Serves notification calls over the network: each method calls the Cloud client and turns its
 * model result into the matching domain type through static mapper helpers. Fetching notifications
 * also hands the converted result to the NotificationWorker, which queues it for saving, with the
 * filter type as the save mode. The cloud and worker are fixed at construction and shared by all
 * calls.
 */
package com.galvatro.data.feature.notification.repository.datasource;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.data.feature.notification.entity.mapper.NotificationEntityDataMapper;
import com.galvatro.data.feature.notification.worker.NotificationWorker;
import com.galvatro.data.mapper.ResponseResultMapper;
import com.galvatro.domain.model.Notification;
import com.galvatro.domain.model.NotificationItem;
import com.galvatro.domain.model.NotificationSettings;
import com.galvatro.domain.model.NotificationSettingsConfig;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.domain.model.UpdateNotificationSettings;

import rx.Single;

import timber.log.Timber;

public class CloudNotificationDataStore implements NotificationDataStore {

  private final Cloud cloud;
  private final NotificationWorker worker;

  /**
   * getNotification is the only method that needs the worker; the rest use only the cloud.
   */
  public CloudNotificationDataStore(Cloud cloud, NotificationWorker worker) {
    this.cloud = cloud;
    this.worker = worker;
  }

  @Override
  public Single<ResponseResult> submitItem(int courseId, NotificationItem notificationItem) {
    return null;
  }

  @Override public Single<ResponseResult> acknowledge(String seenAt) {
    // The seen-at time is passed unchanged to the cloud call, and the result is converted with the
    // shared response mapper.
    return cloud.resetNotificationCount(seenAt).map(CloudNotificationDataStore::mapAcknowledgeResult);
  }

  @Override public Single<ResponseResult> unsubscribeAllNotifications(String url) {
    return cloud.unsubscribeAllNotifications(url).map(CloudNotificationDataStore::mapUnsubscribeAllResult);
  }

  @Override public Single<NotificationSettings> getNotificationSettings() {
    return cloud.fetchNotificationSettings().map(CloudNotificationDataStore::mapSettings);
  }

  @Override public Single<NotificationSettingsConfig> updateNotificationSettings(UpdateNotificationSettings param) {
    // The domain request is converted to the cloud model before the call, and the returned config
    // is mapped back to the domain type afterwards.
    return cloud.updateNotificationSettings(NotificationEntityDataMapper.toModelUpdateNotificationSettings(param))
        .map(CloudNotificationDataStore::mapSettingsConfig);
  }

  /**
   * The logging is skipped entirely when DEBUG is false.
   */
  @Override public Single<Notification> getNotification(int filterType, int limit, int offset) {
    if (EdDataConstant.DEBUG) {
      Timber.d("Get Notification object from RestAPI");
    }
    // The cloud receives only limit and offset, and filterType is used after the response to tag
    // the queued save. If the fetch fails, the map step never runs and nothing is queued.
    return cloud.fetchNotification(limit, offset).map(notification -> mapNotification(filterType, notification));
  }

  @Override public Single<ResponseResult> markAsRead(int notificationId) {
    return cloud.markNotificationRead(notificationId).map(CloudNotificationDataStore::mapMarkReadResult);
  }

  /**
   * The three ResponseResult helpers all use the same ResponseResultMapper conversion and differ
   * only in which call uses them.
   */
  private static ResponseResult mapMarkReadResult(com.galvatro.model.ResponseResult value) {
    return ResponseResultMapper.toDomainResponseResult(value);
  }

  private static ResponseResult mapAcknowledgeResult(com.galvatro.model.ResponseResult value) {
    return ResponseResultMapper.toDomainResponseResult(value);
  }

  private static ResponseResult mapUnsubscribeAllResult(com.galvatro.model.ResponseResult value) {
    return ResponseResultMapper.toDomainResponseResult(value);
  }

  private static NotificationSettings mapSettings(com.galvatro.model.NotificationSettings value) {
    return NotificationEntityDataMapper.toDomainNotificationSettings(value);
  }

  private static NotificationSettingsConfig mapSettingsConfig(com.galvatro.model.NotificationSettingsConfig value) {
    return NotificationEntityDataMapper.toDomainNotificationSettingsConfig(value);
  }

  // Converts the fetched notification and queues it for saving to the database.
  private Notification mapNotification(int filterType, com.galvatro.model.Notification notification) {
    Notification domainNotification = NotificationEntityDataMapper.toDomainNotification(notification);
    // The save is queued as a side effect of mapping, once per successful emission and before the
    // subscriber gets the result, and the same domain object is both queued and returned.
    worker.enqueueSave(domainNotification, filterType);
    return domainNotification;
  }
}
