/*
 * Dagger factory that constructs TrendingContentDataRepository from a Provider of its data store
 * factory, with no member injection step.
 */
package com.galvatro.data.feature.trendingContent.repository;

import com.galvatro.data.feature.trendingContent.repository.datasource.TrendingContentDataStoreFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TrendingContentDataRepository_Factory
    implements Factory<TrendingContentDataRepository> {
  private final Provider<TrendingContentDataStoreFactory> dataStoreFactoryProvider;

  public TrendingContentDataRepository_Factory(
      Provider<TrendingContentDataStoreFactory> dataStoreFactoryProvider) {
    this.dataStoreFactoryProvider = dataStoreFactoryProvider;
  }

  @Override
  public TrendingContentDataRepository get() {
    // Builds a new repository per call. Singleton reuse for the class comes from the component's
    // scoped wrapper around this factory.
    return new TrendingContentDataRepository(dataStoreFactoryProvider.get());
  }

  /**
   * Static creator that stores the given provider for later get() calls.
   */
  public static Factory<TrendingContentDataRepository> create(
      Provider<TrendingContentDataStoreFactory> dataStoreFactoryProvider) {
    return new TrendingContentDataRepository_Factory(dataStoreFactoryProvider);
  }
}
