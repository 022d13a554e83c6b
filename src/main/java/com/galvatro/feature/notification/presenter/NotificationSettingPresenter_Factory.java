/*
 * Builds a NotificationSettingPresenter on each get() call by resolving a ReadNotification from
 * the stored provider and passing it to the presenter's constructor. create() is a static shortcut
 * for that constructor.
 */
package com.galvatro.feature.notification.presenter;

import com.galvatro.domain.feature.notification.interactor.ReadNotification;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotificationSettingPresenter_Factory implements Factory<NotificationSettingPresenter> {
  private final Provider<ReadNotification> readNotificationProvider;

  public NotificationSettingPresenter_Factory(
      Provider<ReadNotification> readNotificationProvider) {
    this.readNotificationProvider = readNotificationProvider;
  }

  @Override
  public NotificationSettingPresenter get() {
    // Nothing is cached: each call resolves the provider again and constructs a new presenter.
    return new NotificationSettingPresenter(readNotificationProvider.get());
  }

  public static Factory<NotificationSettingPresenter> create(
      Provider<ReadNotification> readNotificationProvider) {
    return new NotificationSettingPresenter_Factory(readNotificationProvider);
  }
}
