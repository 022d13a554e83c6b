/*
 * Creates a new SearchDataRepository on every get, using the data-store factory its provider
 * yields at that moment. It keeps no instance of its own.
 */
package com.galvatro.data.feature.search.repository;

import com.galvatro.data.feature.search.repository.datasource.SearchDataStoreFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchDataRepository_Factory implements Factory<SearchDataRepository> {
  private final Provider<SearchDataStoreFactory> dataStoreFactoryProvider;

  public SearchDataRepository_Factory(Provider<SearchDataStoreFactory> dataStoreFactoryProvider) {
    this.dataStoreFactoryProvider = dataStoreFactoryProvider;
  }

  @Override
  public SearchDataRepository get() {
    // The provider is asked afresh on each get.
    return new SearchDataRepository(dataStoreFactoryProvider.get());
  }

  /**
   * Static shorthand for the constructor, taking the same provider.
   */
  public static Factory<SearchDataRepository> create(
      Provider<SearchDataStoreFactory> dataStoreFactoryProvider) {
    return new SearchDataRepository_Factory(dataStoreFactoryProvider);
  }
}
