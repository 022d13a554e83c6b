/*
 * Dagger factory that builds a HomeCustomTabDataRepository on demand from a provider of its store
 * factory.
 */
package com.galvatro.data.feature.homeCustomTab.repository;

import com.galvatro.data.feature.homeCustomTab.repository.datasource.HomeCustomTabDataStoreFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeCustomTabDataRepository_Factory implements Factory<HomeCustomTabDataRepository> {
  private final Provider<HomeCustomTabDataStoreFactory> dataStoreFactoryProvider;

  public HomeCustomTabDataRepository_Factory(
      Provider<HomeCustomTabDataStoreFactory> dataStoreFactoryProvider) {
    this.dataStoreFactoryProvider = dataStoreFactoryProvider;
  }

  @Override
  public HomeCustomTabDataRepository get() {
    // Asks the provider for a store factory on each get, so every call builds a new repository.
    // Whether that store factory is shared depends on the provider's binding.
    return new HomeCustomTabDataRepository(dataStoreFactoryProvider.get());
  }

  /**
   * Static constructor that returns the factory as its Factory interface type.
   */
  public static Factory<HomeCustomTabDataRepository> create(
      Provider<HomeCustomTabDataStoreFactory> dataStoreFactoryProvider) {
    return new HomeCustomTabDataRepository_Factory(dataStoreFactoryProvider);
  }
}
