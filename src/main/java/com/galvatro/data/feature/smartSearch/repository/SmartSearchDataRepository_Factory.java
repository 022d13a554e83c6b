/*
 * Creates SmartSearchDataRepository instances, pulling a SmartSearchDataStoreFactory from its
 * provider on every get() call and passing it to the constructor.
 */
package com.galvatro.data.feature.smartSearch.repository;

import com.galvatro.data.feature.smartSearch.repository.datasource.SmartSearchDataStoreFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SmartSearchDataRepository_Factory implements Factory<SmartSearchDataRepository> {
  private final Provider<SmartSearchDataStoreFactory> dataStoreFactoryProvider;

  public SmartSearchDataRepository_Factory(
      Provider<SmartSearchDataStoreFactory> dataStoreFactoryProvider) {
    this.dataStoreFactoryProvider = dataStoreFactoryProvider;
  }

  @Override
  public SmartSearchDataRepository get() {
    // A new repository is built on each call. Whether the data store factory is shared between
    // repositories depends on what the provider returns.
    return new SmartSearchDataRepository(dataStoreFactoryProvider.get());
  }

  public static Factory<SmartSearchDataRepository> create(
      Provider<SmartSearchDataStoreFactory> dataStoreFactoryProvider) {
    return new SmartSearchDataRepository_Factory(dataStoreFactoryProvider);
  }
}
