/*
 * Builds SuggetedStreamDataRepository objects for Dagger from a provider of the store factory.
 */
package com.galvatro.data.feature.suggestedStream.repository;

import com.galvatro.data.feature.suggestedStream.repository.datasource.SuggestedStreamDataStoreFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SuggetedStreamDataRepository_Factory implements Factory<SuggetedStreamDataRepository> {
  private final Provider<SuggestedStreamDataStoreFactory> dataStoreFactoryProvider;

  public SuggetedStreamDataRepository_Factory(
      Provider<SuggestedStreamDataStoreFactory> dataStoreFactoryProvider) {
    this.dataStoreFactoryProvider = dataStoreFactoryProvider;
  }

  /**
   * Every call constructs a new repository and reads the provider at that moment. Any sharing of
   * one instance depends on the provider and on whatever calls this, not on this class.
   */
  @Override
  public SuggetedStreamDataRepository get() {
    return new SuggetedStreamDataRepository(dataStoreFactoryProvider.get());
  }

  /**
   * Only wraps the provider; nothing is resolved until get is called.
   */
  public static Factory<SuggetedStreamDataRepository> create(
      Provider<SuggestedStreamDataStoreFactory> dataStoreFactoryProvider) {
    return new SuggetedStreamDataRepository_Factory(dataStoreFactoryProvider);
  }
}
