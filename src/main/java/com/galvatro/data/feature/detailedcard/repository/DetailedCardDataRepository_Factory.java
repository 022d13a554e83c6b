/*
 * Dagger Factory that builds a DetailedCardDataRepository from a provided
 * DetailedCardDataStoreFactory; create wraps a provider for use by the component, and newInstance
 * builds one straight from an instance.
 */
package com.galvatro.data.feature.detailedcard.repository;

import com.galvatro.data.feature.detailedcard.repository.datasource.DetailedCardDataStoreFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DetailedCardDataRepository_Factory implements Factory<DetailedCardDataRepository> {
  private final Provider<DetailedCardDataStoreFactory> dataStoreFactoryProvider;

  public DetailedCardDataRepository_Factory(
      Provider<DetailedCardDataStoreFactory> dataStoreFactoryProvider) {
    this.dataStoreFactoryProvider = dataStoreFactoryProvider;
  }

  @Override
  public DetailedCardDataRepository get() {
    // Builds a new repository on every call, resolving the provider each time; any single-instance
    // reuse has to come from whatever wraps this Factory.
    return new DetailedCardDataRepository(dataStoreFactoryProvider.get());
  }

  public static Factory<DetailedCardDataRepository> create(
      Provider<DetailedCardDataStoreFactory> dataStoreFactoryProvider) {
    return new DetailedCardDataRepository_Factory(dataStoreFactoryProvider);
  }

  /** Proxies {@link DetailedCardDataRepository#DetailedCardDataRepository(DetailedCardDataStoreFactory)}. */
  public static DetailedCardDataRepository newInstance(
      DetailedCardDataStoreFactory dataStoreFactory) {
    return new DetailedCardDataRepository(dataStoreFactory);
  }
}
