/*
 * Builds NotificationDataRepository instances for dependency injection, resolving the store
 * factory from its provider at the moment each instance is made.
 */
package com.galvatro.data.feature.notification.repository;

import com.galvatro.data.feature.notification.repository.datasource.NotificationDataStoreFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotificationDataRepository_Factory implements Factory<NotificationDataRepository> {
  private final Provider<NotificationDataStoreFactory> storeFactoryProvider;

  public NotificationDataRepository_Factory(
      Provider<NotificationDataStoreFactory> storeFactoryProvider) {
    this.storeFactoryProvider = storeFactoryProvider;
  }

  @Override
  public NotificationDataRepository get() {
    // Each get call asks the provider again and constructs a new repository, and this class keeps
    // no instance of its own.
    return new NotificationDataRepository(storeFactoryProvider.get());
  }

  public static Factory<NotificationDataRepository> create(
      Provider<NotificationDataStoreFactory> storeFactoryProvider) {
    return new NotificationDataRepository_Factory(storeFactoryProvider);
  }
}
