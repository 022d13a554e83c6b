/*
 * Dagger Factory that builds a DetailedCardDataStoreFactory from four providers and then runs its
 * MembersInjector on the new instance. create only captures the injector and the providers, and no
 * dependency is resolved until get is called.
 */
package com.galvatro.data.feature.detailedcard.repository.datasource;

import android.content.Context;

import com.galvatro.data.cache.Cache;
import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.database.Database;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class DetailedCardDataStoreFactory_Factory implements Factory<DetailedCardDataStoreFactory> {
  /**
   * Applied to each new instance after the constructor runs, covering member injection declared on
   * the class or its supertypes.
   */
  private final MembersInjector<DetailedCardDataStoreFactory> detailedCardDataStoreFactoryMembersInjector;

  private final Provider<Context> contextProvider;

  private final Provider<Cloud> cloudProvider;

  private final Provider<Database> databaseProvider;

  private final Provider<Cache> cacheProvider;

  public DetailedCardDataStoreFactory_Factory(
      MembersInjector<DetailedCardDataStoreFactory>
          detailedCardDataStoreFactoryMembersInjector,
      Provider<Context> contextProvider,
      Provider<Cloud> cloudProvider,
      Provider<Database> databaseProvider,
      Provider<Cache> cacheProvider) {
    this.detailedCardDataStoreFactoryMembersInjector =
        detailedCardDataStoreFactoryMembersInjector;
    this.contextProvider = contextProvider;
    this.cloudProvider = cloudProvider;
    this.databaseProvider = databaseProvider;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public DetailedCardDataStoreFactory get() {
    // Each call resolves all four providers and constructs a new factory, so its lazily cached
    // stores belong to that instance only. The arguments go in the order context, cloud, database,
    // cache to match the constructor, and injectMembers hands back the same instance after
    // injecting it.
    return MembersInjectors.injectMembers(
        detailedCardDataStoreFactoryMembersInjector,
        new DetailedCardDataStoreFactory(
            contextProvider.get(), cloudProvider.get(), databaseProvider.get(), cacheProvider.get()));
  }

  public static Factory<DetailedCardDataStoreFactory> create(
      MembersInjector<DetailedCardDataStoreFactory>
          detailedCardDataStoreFactoryMembersInjector,
      Provider<Context> contextProvider,
      Provider<Cloud> cloudProvider,
      Provider<Database> databaseProvider,
      Provider<Cache> cacheProvider) {
    return new DetailedCardDataStoreFactory_Factory(
        detailedCardDataStoreFactoryMembersInjector,
        contextProvider,
        cloudProvider,
        databaseProvider,
        cacheProvider);
  }
}
