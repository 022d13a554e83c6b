/*
 * Builds OfflineDataRepository instances for dependency injection by pulling an
 * OfflineDataStoreFactory from its provider and passing it to the repository constructor.
 */
package com.galvatro.data.feature.offlineAccess.repository;

import com.galvatro.data.feature.offlineAccess.repository.datastore.OfflineDataStoreFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OfflineDataRepository_Factory implements Factory<OfflineDataRepository> {
  private final Provider<OfflineDataStoreFactory> dataStoreFactoryProvider;

  public OfflineDataRepository_Factory(Provider<OfflineDataStoreFactory> dataStoreFactoryProvider) {
    this.dataStoreFactoryProvider = dataStoreFactoryProvider;
  }

  @Override
  public OfflineDataRepository get() {
    // Every get() builds a new repository. One instance per @Singleton scope is only kept if the
    // component caches what this factory returns.
    return new OfflineDataRepository(dataStoreFactoryProvider.get());
  }

  /**
   * Static entry point that wraps the given provider in a new factory.
   */
  public static Factory<OfflineDataRepository> create(
      Provider<OfflineDataStoreFactory> dataStoreFactoryProvider) {
    return new OfflineDataRepository_Factory(dataStoreFactoryProvider);
  }
}
