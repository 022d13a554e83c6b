/*
 * Dagger members injector that sets OfflineAccessDownloadService's public mEventBus from an
 * EventBus provider.
 */
package com.galvatro.service;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import java.util.Objects;

import javax.inject.Provider;

public final class OfflineAccessDownloadService_MembersInjector
    implements MembersInjector<OfflineAccessDownloadService> {
  private final Provider<EventBus> eventBusProvider;

  public OfflineAccessDownloadService_MembersInjector(Provider<EventBus> eventBusProvider) {
    this.eventBusProvider = eventBusProvider;
  }

  public static MembersInjector<OfflineAccessDownloadService> create(
      Provider<EventBus> eventBusProvider) {
    return new OfflineAccessDownloadService_MembersInjector(eventBusProvider);
  }

  @Override
  public void injectMembers(OfflineAccessDownloadService instance) {
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    // Each injection calls get() on the provider; whether instances share one bus depends on that
    // provider's scope.
    instance.mEventBus = eventBusProvider.get();
  }

  public static void injectEventBus(OfflineAccessDownloadService instance,
      Provider<EventBus> eventBusProvider) {
    // Same assignment as injectMembers, but without the null check on instance.
    instance.mEventBus = eventBusProvider.get();
  }
}
