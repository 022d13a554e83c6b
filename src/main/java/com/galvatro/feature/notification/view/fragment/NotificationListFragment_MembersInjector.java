/*
 * Fills the three injected fields of a NotificationListFragment: its list presenter, its read
 * presenter and its EventBus. It does this by taking one value from each stored Provider. The
 * instance injector is built through create() and run through injectMembers(). The three static
 * inject methods each set one field from a Provider the caller passes in, without touching any
 * stored state. Whether get() hands back a shared or a fresh object is decided by each Provider,
 * not here.
 */
package com.galvatro.feature.notification.view.fragment;

import com.galvatro.feature.notification.presenter.NotificationListPresenter;
import com.galvatro.feature.notification.presenter.ReadNotificationPresenter;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

public final class NotificationListFragment_MembersInjector implements MembersInjector<NotificationListFragment> {
  /**
   * Each provider is kept for the injector's lifetime and is queried again on every injectMembers
   * call.
   */
  private final Provider<NotificationListPresenter> notificationListPresenterProvider;

  private final Provider<ReadNotificationPresenter> readNotificationPresenterProvider;

  private final Provider<EventBus> eventBusProvider;

  public NotificationListFragment_MembersInjector(
      Provider<NotificationListPresenter> notificationListPresenterProvider,
      Provider<ReadNotificationPresenter> readNotificationPresenterProvider,
      Provider<EventBus> eventBusProvider) {
    this.notificationListPresenterProvider = notificationListPresenterProvider;
    this.readNotificationPresenterProvider = readNotificationPresenterProvider;
    this.eventBusProvider = eventBusProvider;
  }

  public static MembersInjector<NotificationListFragment> create(
      Provider<NotificationListPresenter> notificationListPresenterProvider,
      Provider<ReadNotificationPresenter> readNotificationPresenterProvider,
      Provider<EventBus> eventBusProvider) {
    return new NotificationListFragment_MembersInjector(notificationListPresenterProvider, readNotificationPresenterProvider, eventBusProvider);
  }

  @Override
  public void injectMembers(NotificationListFragment instance) {
    // A null target fails fast with a NullPointerException before any Provider is asked for a
    // value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() is called once per field on every injection, so injecting the same fragment twice
    // replaces all three fields with whatever the providers return at that moment.
    instance.mNotificationListPresenter = notificationListPresenterProvider.get();
    instance.mReadNotificationPresenter = readNotificationPresenterProvider.get();
    instance.mEventBus = eventBusProvider.get();
  }

  /**
   * These static per-field helpers take the Provider as an argument instead of using this
   * injector's fields, so they can be called without an injector instance.
   */
  public static void injectNotificationListPresenter(NotificationListFragment instance,
      Provider<NotificationListPresenter> notificationListPresenterProvider) {
    instance.mNotificationListPresenter = notificationListPresenterProvider.get();
  }

  public static void injectReadNotificationPresenter(NotificationListFragment instance,
      Provider<ReadNotificationPresenter> readNotificationPresenterProvider) {
    instance.mReadNotificationPresenter = readNotificationPresenterProvider.get();
  }

  public static void injectEventBus(NotificationListFragment instance,
      Provider<EventBus> eventBusProvider) {
    instance.mEventBus = eventBusProvider.get();
  }
}
