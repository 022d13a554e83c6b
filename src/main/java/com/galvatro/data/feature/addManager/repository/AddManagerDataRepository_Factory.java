/*
 * Dependency-injection factory that builds an AddManagerDataRepository from a provider of its data
 * store factory.
 */
package com.galvatro.data.feature.addManager.repository;

import com.galvatro.data.feature.addManager.datastore.AddManagerDataStoreFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddManagerDataRepository_Factory implements Factory<AddManagerDataRepository> {
  private final Provider<AddManagerDataStoreFactory> dataStoreFactoryProvider;

  public AddManagerDataRepository_Factory(
      Provider<AddManagerDataStoreFactory> dataStoreFactoryProvider) {
    this.dataStoreFactoryProvider = dataStoreFactoryProvider;
  }

  @Override
  public AddManagerDataRepository get() {
    // A new repository is made on each get(), taking whatever the provider yields at that moment;
    // no members injection step runs here.
    return new AddManagerDataRepository(dataStoreFactoryProvider.get());
  }

  public static Factory<AddManagerDataRepository> create(
      Provider<AddManagerDataStoreFactory> dataStoreFactoryProvider) {
    return new AddManagerDataRepository_Factory(dataStoreFactoryProvider);
  }
}
