/*
 * Builds a JourneyDataRepository for dependency injection: get() pulls a store factory from the
 * provider and passes it to the repository's constructor, and create() wraps a provider in this
 * factory.
 */
package com.galvatro.data.feature.journey.repository;

import com.galvatro.data.feature.journey.repository.datasource.JourneyDataStoreFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class JourneyDataRepository_Factory implements Factory<JourneyDataRepository> {
  private final Provider<JourneyDataStoreFactory> dataStoreFactoryProvider;

  public JourneyDataRepository_Factory(
      Provider<JourneyDataStoreFactory> dataStoreFactoryProvider) {
    this.dataStoreFactoryProvider = dataStoreFactoryProvider;
  }

  @Override
  public JourneyDataRepository get() {
    // A new repository is built on every call, and the provider is asked again each time; nothing
    // is cached here.
    return new JourneyDataRepository(dataStoreFactoryProvider.get());
  }

  public static Factory<JourneyDataRepository> create(
      Provider<JourneyDataStoreFactory> dataStoreFactoryProvider) {
    return new JourneyDataRepository_Factory(dataStoreFactoryProvider);
  }
}
