/*
 * Builds UserDataStoreFactory for Dagger from one Provider per constructor argument. get resolves
 * each provider, calls the constructor, and passes the new instance through the members injector
 * before returning it. Each call to get builds a fresh instance. Keeping a single instance is left
 * to whatever scope wraps this factory.
 */
package com.galvatro.data.feature.user.repository.datasource;

import android.content.Context;

import com.galvatro.data.cache.Cache;
import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.database.Database;
import com.galvatro.data.feature.user.worker.UserWorker;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class UserDataStoreFactory_Factory implements Factory<UserDataStoreFactory> {
  private final MembersInjector<UserDataStoreFactory> userDataStoreFactoryMembersInjector;
  private final Provider<Context> contextProvider;
  private final Provider<Cloud> cloudProvider;
  private final Provider<Cache> cacheProvider;
  private final Provider<Database> databaseProvider;
  private final Provider<UserWorker> workerProvider;

  public UserDataStoreFactory_Factory(MembersInjector<UserDataStoreFactory> userDataStoreFactoryMembersInjector,
                                      Provider<Context> contextProvider,
                                      Provider<Cloud> cloudProvider,
                                      Provider<Cache> cacheProvider,
                                      Provider<Database> databaseProvider,
                                      Provider<UserWorker> workerProvider) {
    this.userDataStoreFactoryMembersInjector = userDataStoreFactoryMembersInjector;
    this.contextProvider = contextProvider;
    this.cloudProvider = cloudProvider;
    this.cacheProvider = cacheProvider;
    this.databaseProvider = databaseProvider;
    this.workerProvider = workerProvider;
  }

  /**
   * Providers are read in constructor order (context, cloud, cache, database, worker) before the
   * members injector runs on the result.
   */
  @Override
  public UserDataStoreFactory get() {
    return MembersInjectors.injectMembers(
        userDataStoreFactoryMembersInjector,
        new UserDataStoreFactory(
            contextProvider.get(),
            cloudProvider.get(),
            cacheProvider.get(),
            databaseProvider.get(),
            workerProvider.get()));
  }

  /**
   * Static entry point that only wraps its arguments in a new factory; no provider is read until
   * get is called.
   */
  public static Factory<UserDataStoreFactory> create(
      MembersInjector<UserDataStoreFactory> userDataStoreFactoryMembersInjector,
      Provider<Context> contextProvider,
      Provider<Cloud> cloudProvider,
      Provider<Cache> cacheProvider,
      Provider<Database> databaseProvider,
      Provider<UserWorker> workerProvider) {
    return new UserDataStoreFactory_Factory(
        userDataStoreFactoryMembersInjector,
        contextProvider,
        cloudProvider,
        cacheProvider,
        databaseProvider,
        workerProvider);
  }
}
