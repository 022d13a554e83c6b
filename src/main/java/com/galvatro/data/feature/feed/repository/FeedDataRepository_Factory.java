/*
 * Dagger Factory that builds a FeedDataRepository from the FeedDataStoreFactory its Provider
 * supplies.
 */
package com.galvatro.data.feature.feed.repository;

import com.galvatro.data.feature.feed.repository.datasource.FeedDataStoreFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FeedDataRepository_Factory implements Factory<FeedDataRepository> {
  private final Provider<FeedDataStoreFactory> dataStoreFactoryProvider;

  public FeedDataRepository_Factory(Provider<FeedDataStoreFactory> dataStoreFactoryProvider) {
    this.dataStoreFactoryProvider = dataStoreFactoryProvider;
  }

  @Override
  public FeedDataRepository get() {
    // Each call to get asks the provider again and constructs a new repository; this class caches
    // nothing itself.
    return new FeedDataRepository(dataStoreFactoryProvider.get());
  }

  public static Factory<FeedDataRepository> create(
      Provider<FeedDataStoreFactory> dataStoreFactoryProvider) {
    return new FeedDataRepository_Factory(dataStoreFactoryProvider);
  }
}
