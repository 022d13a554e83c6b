/*
 * Dagger factory for TrendingContentDataStoreFactory. It reads Context, Cloud, UserWorker and
 * Database from their providers, constructs the object, and passes it through a members injector
 * before returning it. Each get() asks every provider again and yields a new instance, so reuse of
 * the @Singleton class relies on the component's scoped wrapper.
 */
package com.galvatro.data.feature.trendingContent.repository.datasource;

import android.content.Context;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.database.Database;
import com.galvatro.data.feature.user.worker.UserWorker;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class TrendingContentDataStoreFactory_Factory
    implements Factory<TrendingContentDataStoreFactory> {
  /**
   * Applied after construction, so any field or method injection on the class hierarchy runs once
   * the constructor arguments are set.
   */
  private final MembersInjector<TrendingContentDataStoreFactory> membersInjector;

  private final Provider<Context> contextProvider;

  private final Provider<Cloud> cloudProvider;

  private final Provider<UserWorker> userWorkerProvider;

  private final Provider<Database> databaseProvider;

  public TrendingContentDataStoreFactory_Factory(
      MembersInjector<TrendingContentDataStoreFactory> membersInjector,
      Provider<Context> contextProvider,
      Provider<Cloud> cloudProvider,
      Provider<UserWorker> userWorkerProvider,
      Provider<Database> databaseProvider) {
    this.membersInjector = membersInjector;
    this.contextProvider = contextProvider;
    this.cloudProvider = cloudProvider;
    this.userWorkerProvider = userWorkerProvider;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public TrendingContentDataStoreFactory get() {
    // Provider calls happen in argument order (context, cloud, userWorker, database) before the
    // constructor runs. If any provider throws, no instance is built.
    return MembersInjectors.injectMembers(
        membersInjector,
        new TrendingContentDataStoreFactory(
            contextProvider.get(),
            cloudProvider.get(),
            userWorkerProvider.get(),
            databaseProvider.get()));
  }

  /**
   * Static creator that keeps the five arguments as given for later get() calls, with no null
   * checks.
   */
  public static Factory<TrendingContentDataStoreFactory> create(
      MembersInjector<TrendingContentDataStoreFactory> membersInjector,
      Provider<Context> contextProvider,
      Provider<Cloud> cloudProvider,
      Provider<UserWorker> userWorkerProvider,
      Provider<Database> databaseProvider) {
    return new TrendingContentDataStoreFactory_Factory(
        membersInjector, contextProvider, cloudProvider, userWorkerProvider, databaseProvider);
  }
}
