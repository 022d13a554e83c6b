/*
 * Creates SmartSearchDataStoreFactory instances. get() asks each provider for a context, Cloud
 * client, Database, Cache and SmartSearchWorker, builds the factory with them in that order, then
 * runs the members injector on the result. Each get() call builds a new factory, so the stores
 * cached inside one factory are not shared with another.
 */
package com.galvatro.data.feature.smartSearch.repository.datasource;

import android.content.Context;

import com.galvatro.data.cache.Cache;
import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.database.Database;
import com.galvatro.data.feature.smartSearch.worker.SmartSearchWorker;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class SmartSearchDataStoreFactory_Factory
    implements Factory<SmartSearchDataStoreFactory> {
  /**
   * Applied after construction to fill any injected fields. The constructor arguments come from
   * the providers below.
   */
  private final MembersInjector<SmartSearchDataStoreFactory> smartSearchDataStoreFactoryMembersInjector;

  private final Provider<Context> contextProvider;

  private final Provider<Cloud> cloudProvider;

  private final Provider<Database> databaseProvider;

  private final Provider<Cache> cacheProvider;

  private final Provider<SmartSearchWorker> smartSearchWorkerProvider;

  /**
   * Providers are stored as given, and nothing is fetched from them until get() runs.
   */
  public SmartSearchDataStoreFactory_Factory(
      MembersInjector<SmartSearchDataStoreFactory> smartSearchDataStoreFactoryMembersInjector,
      Provider<Context> contextProvider,
      Provider<Cloud> cloudProvider,
      Provider<Database> databaseProvider,
      Provider<Cache> cacheProvider,
      Provider<SmartSearchWorker> smartSearchWorkerProvider) {
    this.smartSearchDataStoreFactoryMembersInjector = smartSearchDataStoreFactoryMembersInjector;
    this.contextProvider = contextProvider;
    this.cloudProvider = cloudProvider;
    this.databaseProvider = databaseProvider;
    this.cacheProvider = cacheProvider;
    this.smartSearchWorkerProvider = smartSearchWorkerProvider;
  }

  @Override
  public SmartSearchDataStoreFactory get() {
    // Provider values are passed in the SmartSearchDataStoreFactory constructor's order: context,
    // cloud, database, cache, worker. The injector then runs on the new object, and that object is
    // returned.
    return MembersInjectors.injectMembers(
        smartSearchDataStoreFactoryMembersInjector,
        new SmartSearchDataStoreFactory(
            contextProvider.get(),
            cloudProvider.get(),
            databaseProvider.get(),
            cacheProvider.get(),
            smartSearchWorkerProvider.get()));
  }

  /**
   * Static entry point that wraps the six arguments in a new factory without calling any provider.
   */
  public static Factory<SmartSearchDataStoreFactory> create(
      MembersInjector<SmartSearchDataStoreFactory> smartSearchDataStoreFactoryMembersInjector,
      Provider<Context> contextProvider,
      Provider<Cloud> cloudProvider,
      Provider<Database> databaseProvider,
      Provider<Cache> cacheProvider,
      Provider<SmartSearchWorker> smartSearchWorkerProvider) {
    return new SmartSearchDataStoreFactory_Factory(
        smartSearchDataStoreFactoryMembersInjector,
        contextProvider,
        cloudProvider,
        databaseProvider,
        cacheProvider,
        smartSearchWorkerProvider);
  }
}
