/*
 * Dagger factory that builds a CreatePathwayDataRepository from a provider of its data-store
 * factory. create wraps the provider, and each get constructs a new repository.
 */
package com.galvatro.data.feature.createPathway.repository;

import com.galvatro.data.feature.createPathway.repository.datasource.CreatePathwayDataStoreFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CreatePathwayDataRepository_Factory implements Factory<CreatePathwayDataRepository> {
  private final Provider<CreatePathwayDataStoreFactory> createPathwayDataStoreFactoryProvider;

  public CreatePathwayDataRepository_Factory(
      Provider<CreatePathwayDataStoreFactory> createPathwayDataStoreFactoryProvider) {
    this.createPathwayDataStoreFactoryProvider = createPathwayDataStoreFactoryProvider;
  }

  @Override
  public CreatePathwayDataRepository get() {
    // The provider is resolved at call time, and no instance is cached here.
    return new CreatePathwayDataRepository(createPathwayDataStoreFactoryProvider.get());
  }

  public static Factory<CreatePathwayDataRepository> create(
      Provider<CreatePathwayDataStoreFactory> createPathwayDataStoreFactoryProvider) {
    return new CreatePathwayDataRepository_Factory(createPathwayDataStoreFactoryProvider);
  }
}
