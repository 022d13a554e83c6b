/*
 * Implements the domain notification repository by handing each call to one of two data stores
 * obtained from the injected store factory. Item updates go to the database store, while count
 * reset, unsubscribe, settings and mark-read go to the cloud store. For fetching notifications,
 * the factory chooses the store on each call. Each method returns the store's Single as it is, so
 * no work starts here until a caller subscribes. The only state kept is the factory reference.
 */
package com.galvatro.data.feature.notification.repository;

import com.galvatro.data.feature.notification.repository.datasource.NotificationDataStoreFactory;
import com.galvatro.domain.feature.notification.repository.NotificationRepository;
import com.galvatro.domain.model.Notification;
import com.galvatro.domain.model.NotificationItem;
import com.galvatro.domain.model.NotificationSettings;
import com.galvatro.domain.model.NotificationSettingsConfig;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.domain.model.UpdateNotificationSettings;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Single;

@Singleton
public class NotificationDataRepository implements NotificationRepository {

  private final NotificationDataStoreFactory storeFactory;

  @Inject public NotificationDataRepository(NotificationDataStoreFactory storeFactory) {
    this.storeFactory = storeFactory;
  }

  @Override public Single<ResponseResult> updateNotificationItem(int id, NotificationItem notificationItem) {
    return storeFactory.getDbStore().submitItem(id, notificationItem);
  }

  /**
   * The String filterType is passed unchanged as the cloud store's acknowledge argument.
   */
  @Override public Single<ResponseResult> resetUnseenNotificationCount(String filterType) {
    return storeFactory.getCloudStore().acknowledge(filterType);
  }

  @Override public Single<ResponseResult> unsubscribeAllNotifications(String url) {
    return storeFactory.getCloudStore().unsubscribeAllNotifications(url);
  }

  @Override public Single<NotificationSettings> getNotificationSettings() {
    return storeFactory.getCloudStore().getNotificationSettings();
  }

  @Override
  public Single<NotificationSettingsConfig> updateNotificationSettings(UpdateNotificationSettings param) {
    return storeFactory.getCloudStore().updateNotificationSettings(param);
  }

  /**
   * All four arguments go to selectStore, but only filterType, limit and offset reach
   * getNotification, so isLoadedFromDb only affects which store answers.
   */
  @Override public Single<Notification> fetchNotifications(int filterType, int limit, int offset, boolean isLoadedFromDb) {
    return storeFactory.selectStore(filterType, limit, offset, isLoadedFromDb)
        .getNotification(filterType, limit, offset);
  }

  /**
   * Carried out through the cloud store's markAsRead with the notification id.
   */
  @Override public Single<ResponseResult> markNotificationAsRead(int notificationId) {
    return storeFactory.getCloudStore().markAsRead(notificationId);
  }
}
