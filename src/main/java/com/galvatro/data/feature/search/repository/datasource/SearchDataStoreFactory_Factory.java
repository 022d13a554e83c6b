/*
 * Builds a SearchDataStoreFactory by taking each constructor dependency from its Provider,
 * constructing the instance, and then running the members injector on it. Each get creates a fresh
 * factory. Stores lazily created by one instance are therefore not shared with instances returned
 * by other get calls. create is a static shorthand that takes exactly the constructor's arguments.
 */
package com.galvatro.data.feature.search.repository.datasource;

import android.content.Context;

import com.galvatro.data.cache.Cache;
import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.database.Database;
import com.galvatro.data.feature.user.worker.UserWorker;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class SearchDataStoreFactory_Factory implements Factory<SearchDataStoreFactory> {
  /**
   * Applied after the constructor runs, to fill any remaining member injection points on the new
   * instance.
   */
  private final MembersInjector<SearchDataStoreFactory> searchDataStoreFactoryMembersInjector;

  /**
   * Each provider is queried once per get call, in constructor-argument order.
   */
  private final Provider<Context> contextProvider;

  private final Provider<Cloud> cloudProvider;

  private final Provider<Database> databaseProvider;

  private final Provider<UserWorker> userWorkerProvider;

  private final Provider<Cache> cacheProvider;

  public SearchDataStoreFactory_Factory(
      MembersInjector<SearchDataStoreFactory> searchDataStoreFactoryMembersInjector,
      Provider<Context> contextProvider,
      Provider<Cloud> cloudProvider,
      Provider<Database> databaseProvider,
      Provider<UserWorker> userWorkerProvider,
      Provider<Cache> cacheProvider) {
    this.searchDataStoreFactoryMembersInjector = searchDataStoreFactoryMembersInjector;
    this.contextProvider = contextProvider;
    this.cloudProvider = cloudProvider;
    this.databaseProvider = databaseProvider;
    this.userWorkerProvider = userWorkerProvider;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public SearchDataStoreFactory get() {
    // The providers are called in the order context, cloud, database, user worker, cache. Members
    // injection then runs, and MembersInjectors.injectMembers returns the same instance it
    // injected.
    return MembersInjectors.injectMembers(
        searchDataStoreFactoryMembersInjector,
        new SearchDataStoreFactory(
            contextProvider.get(),
            cloudProvider.get(),
            databaseProvider.get(),
            userWorkerProvider.get(),
            cacheProvider.get()));
  }

  /**
   * Equivalent to calling the constructor with the same six arguments in the same order.
   */
  public static Factory<SearchDataStoreFactory> create(
      MembersInjector<SearchDataStoreFactory> searchDataStoreFactoryMembersInjector,
      Provider<Context> contextProvider,
      Provider<Cloud> cloudProvider,
      Provider<Database> databaseProvider,
      Provider<UserWorker> userWorkerProvider,
      Provider<Cache> cacheProvider) {
    return new SearchDataStoreFactory_Factory(
        searchDataStoreFactoryMembersInjector,
        contextProvider,
        cloudProvider,
        databaseProvider,
        userWorkerProvider,
        cacheProvider);
  }
}
