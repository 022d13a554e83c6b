/*
 * Supplies RestApiServiceDataRepository objects through the Dagger Factory interface. The static
 * create method keeps the provider of the data store factory. Each get call reads that provider
 * and constructs a new repository from it, with no members injection step.
 */
package com.galvatro.data.feature.restapiservice.repository;

import com.galvatro.data.feature.restapiservice.repository.datasource.RestApiServiceDataStoreFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RestApiServiceDataRepository_Factory implements Factory<RestApiServiceDataRepository> {
  private final Provider<RestApiServiceDataStoreFactory> dataStoreFactoryProvider;

  public RestApiServiceDataRepository_Factory(
      Provider<RestApiServiceDataStoreFactory> dataStoreFactoryProvider) {
    this.dataStoreFactoryProvider = dataStoreFactoryProvider;
  }

  @Override
  public RestApiServiceDataRepository get() {
    return new RestApiServiceDataRepository(dataStoreFactoryProvider.get());
  }

  public static Factory<RestApiServiceDataRepository> create(
      Provider<RestApiServiceDataStoreFactory> dataStoreFactoryProvider) {
    return new RestApiServiceDataRepository_Factory(dataStoreFactoryProvider);
  }
}
