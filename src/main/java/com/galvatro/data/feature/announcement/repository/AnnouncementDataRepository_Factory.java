/*
 * Dagger factory for AnnouncementDataRepository: create wraps a provider of
 * AnnouncementDataStoreFactory, and each get asks that provider for a store factory and passes it
 * to a new repository's constructor.
 */
package com.galvatro.data.feature.announcement.repository;

import com.galvatro.data.feature.announcement.repository.datastore.AnnouncementDataStoreFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AnnouncementDataRepository_Factory implements Factory<AnnouncementDataRepository> {
  private final Provider<AnnouncementDataStoreFactory> dataStoreFactoryProvider;

  public AnnouncementDataRepository_Factory(
      Provider<AnnouncementDataStoreFactory> dataStoreFactoryProvider) {
    this.dataStoreFactoryProvider = dataStoreFactoryProvider;
  }

  @Override
  public AnnouncementDataRepository get() {
    // Each call constructs a fresh repository; any sharing of the store factory comes from the
    // provider, not from here.
    return new AnnouncementDataRepository(dataStoreFactoryProvider.get());
  }

  public static Factory<AnnouncementDataRepository> create(
      Provider<AnnouncementDataStoreFactory> dataStoreFactoryProvider) {
    return new AnnouncementDataRepository_Factory(dataStoreFactoryProvider);
  }
}
