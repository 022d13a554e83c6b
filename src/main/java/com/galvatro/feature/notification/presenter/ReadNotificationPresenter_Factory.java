/*
 * Builds a ReadNotificationPresenter on each get() call from the stored ReadNotification provider,
 * with no caching, so every call yields a new presenter. create() is a static shortcut for the
 * constructor.
 */
package com.galvatro.feature.notification.presenter;

import com.galvatro.domain.feature.notification.interactor.ReadNotification;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReadNotificationPresenter_Factory implements Factory<ReadNotificationPresenter> {
  private final Provider<ReadNotification> readNotificationProvider;

  public ReadNotificationPresenter_Factory(Provider<ReadNotification> readNotificationProvider) {
    this.readNotificationProvider = readNotificationProvider;
  }

  @Override
  public ReadNotificationPresenter get() {
    return new ReadNotificationPresenter(readNotificationProvider.get());
  }

  public static Factory<ReadNotificationPresenter> create(
      Provider<ReadNotification> readNotificationProvider) {
    return new ReadNotificationPresenter_Factory(readNotificationProvider);
  }
}
