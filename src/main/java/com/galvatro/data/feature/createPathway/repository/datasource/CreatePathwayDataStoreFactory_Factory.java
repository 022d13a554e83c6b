/*
 * Dagger factory for CreatePathwayDataStoreFactory. It keeps a members injector and providers for
 * Context and Cloud. On each get it constructs the class with the provided values and then runs
 * member injection on it. The static create method only bundles these three dependencies into a
 * new factory.
 */
package com.galvatro.data.feature.createPathway.repository.datasource;

import android.content.Context;

import com.galvatro.data.cloud.Cloud;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class CreatePathwayDataStoreFactory_Factory implements Factory<CreatePathwayDataStoreFactory> {
  /**
   * Run after the constructor, so anything it injects is set on an instance whose Context and
   * Cloud are already in place.
   */
  private final MembersInjector<CreatePathwayDataStoreFactory> createPathwayDataStoreFactoryMembersInjector;

  private final Provider<Context> contextProvider;

  private final Provider<Cloud> cloudProvider;

  public CreatePathwayDataStoreFactory_Factory(
      MembersInjector<CreatePathwayDataStoreFactory> createPathwayDataStoreFactoryMembersInjector,
      Provider<Context> contextProvider,
      Provider<Cloud> cloudProvider) {
    this.createPathwayDataStoreFactoryMembersInjector = createPathwayDataStoreFactoryMembersInjector;
    this.contextProvider = contextProvider;
    this.cloudProvider = cloudProvider;
  }

  @Override
  public CreatePathwayDataStoreFactory get() {
    // Both providers are queried on every get, and each call constructs a new instance.
    return MembersInjectors.injectMembers(
        createPathwayDataStoreFactoryMembersInjector,
        new CreatePathwayDataStoreFactory(contextProvider.get(), cloudProvider.get()));
  }

  public static Factory<CreatePathwayDataStoreFactory> create(
      MembersInjector<CreatePathwayDataStoreFactory> createPathwayDataStoreFactoryMembersInjector,
      Provider<Context> contextProvider,
      Provider<Cloud> cloudProvider) {
    return new CreatePathwayDataStoreFactory_Factory(
        createPathwayDataStoreFactoryMembersInjector, contextProvider, cloudProvider);
  }
}
