/*
 * Builds PathwayDataStoreFactory for Dagger from five providers and then runs member injection on
 * the new object. Each get() asks every provider for a value and constructs a new instance, so
 * whether anything is shared depends on the providers and the component that holds this factory.
 */
package com.galvatro.data.feature.pathway.repository.datasource;

import android.content.Context;

import com.galvatro.data.cache.Cache;
import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.database.Database;
import com.galvatro.data.feature.user.worker.UserWorker;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class PathwayDataStoreFactory_Factory implements Factory<PathwayDataStoreFactory> {
  /**
   * Applied after construction to fill any injected fields or methods that PathwayDataStoreFactory
   * or its superclasses declare.
   */
  private final MembersInjector<PathwayDataStoreFactory> membersInjector;

  private final Provider<Context> contextProvider;

  private final Provider<Cloud> cloudProvider;

  private final Provider<Database> databaseProvider;

  private final Provider<Cache> cacheProvider;

  private final Provider<UserWorker> userWorkerProvider;

  public PathwayDataStoreFactory_Factory(
      MembersInjector<PathwayDataStoreFactory> membersInjector,
      Provider<Context> contextProvider,
      Provider<Cloud> cloudProvider,
      Provider<Database> databaseProvider,
      Provider<Cache> cacheProvider,
      Provider<UserWorker> userWorkerProvider) {
    this.membersInjector = membersInjector;
    this.contextProvider = contextProvider;
    this.cloudProvider = cloudProvider;
    this.databaseProvider = databaseProvider;
    this.cacheProvider = cacheProvider;
    this.userWorkerProvider = userWorkerProvider;
  }

  @Override
  public PathwayDataStoreFactory get() {
    // Constructor injection happens first, then injectMembers applies the members injector to the
    // built object and returns it. The providers are read in constructor order: context, cloud,
    // database, cache, userWorker.
    return MembersInjectors.injectMembers(
        membersInjector,
        new PathwayDataStoreFactory(
            contextProvider.get(),
            cloudProvider.get(),
            databaseProvider.get(),
            cacheProvider.get(),
            userWorkerProvider.get()));
  }

  /**
   * create only stores the providers, and nothing is built until get() is called.
   */
  public static Factory<PathwayDataStoreFactory> create(
      MembersInjector<PathwayDataStoreFactory> membersInjector,
      Provider<Context> contextProvider,
      Provider<Cloud> cloudProvider,
      Provider<Database> databaseProvider,
      Provider<Cache> cacheProvider,
      Provider<UserWorker> userWorkerProvider) {
    return new PathwayDataStoreFactory_Factory(
        membersInjector, contextProvider, cloudProvider, databaseProvider, cacheProvider, userWorkerProvider);
  }
}
