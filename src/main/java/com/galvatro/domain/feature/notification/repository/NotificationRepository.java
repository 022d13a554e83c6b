/*
 * Declares the asynchronous notification operations a data layer must supply. Each method returns
 * an RxJava 1 Single that emits exactly one result or an error, so the caller chooses the threads
 * and how long it stays subscribed.
 */
package com.galvatro.domain.feature.notification.repository;

import com.galvatro.domain.model.Notification;
import com.galvatro.domain.model.NotificationItem;
import com.galvatro.domain.model.NotificationSettings;
import com.galvatro.domain.model.NotificationSettingsConfig;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.domain.model.UpdateNotificationSettings;

import rx.Single;

public interface NotificationRepository {

    Single<ResponseResult> updateNotificationItem(int notificationId, NotificationItem notificationItem);

    /**
     * Takes page and limit together with an int filter and a rule flag; how they become a query is
     * left to the implementation.
     */
    Single<Notification> fetchNotifications(int page, int limit, int filter, boolean ruleBased);

    Single<ResponseResult> markNotificationAsRead(int notificationId);

    Single<ResponseResult> unsubscribeAllNotifications(String url);

    Single<ResponseResult> resetUnseenNotificationCount(String items);

    Single<NotificationSettings> getNotificationSettings();

    Single<NotificationSettingsConfig> updateNotificationSettings(UpdateNotificationSettings updateSettings);
}
