/*
 * Builds PathwayDataRepository instances for Dagger, taking the store factory from an injected
 * Provider.
 */
package com.galvatro.data.feature.pathway.repository;

import com.galvatro.data.feature.pathway.repository.datasource.PathwayDataStoreFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PathwayDataRepository_Factory implements Factory<PathwayDataRepository> {
  private final Provider<PathwayDataStoreFactory> dataStoreFactoryProvider;

  public PathwayDataRepository_Factory(Provider<PathwayDataStoreFactory> dataStoreFactoryProvider) {
    this.dataStoreFactoryProvider = dataStoreFactoryProvider;
  }

  @Override
  public PathwayDataRepository get() {
    // Each get() constructs a new repository and asks the provider for the store factory again, so
    // whether that factory is shared depends on the provider.
    return new PathwayDataRepository(dataStoreFactoryProvider.get());
  }

  public static Factory<PathwayDataRepository> create(
      Provider<PathwayDataStoreFactory> dataStoreFactoryProvider) {
    return new PathwayDataRepository_Factory(dataStoreFactoryProvider);
  }
}
