/*
 * Hands NotificationEntityDataMapper objects to Dagger; create always returns the single enum
 * constant, and get constructs a fresh mapper on every call.
 */
package com.galvatro.data.feature.notification.entity.mapper;

import dagger.internal.Factory;

public enum NotificationEntityDataMapper_Factory implements Factory<NotificationEntityDataMapper> {
  INSTANCE;

  @Override
  public NotificationEntityDataMapper get() {
    return new NotificationEntityDataMapper();
  }

  public static Factory<NotificationEntityDataMapper> create() {
    return INSTANCE;
  }
}
