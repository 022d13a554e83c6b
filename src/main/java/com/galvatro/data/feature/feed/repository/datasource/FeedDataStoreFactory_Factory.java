/*
 * Dagger Factory for FeedDataStoreFactory: each get call draws a Context, Cloud, Database and
 * UserWorker from their Providers, builds a new factory with them and then applies the members
 * injector to it. The static create method only wraps its five arguments in a new instance.
 */
package com.galvatro.data.feature.feed.repository.datasource;

import android.content.Context;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.database.Database;
import com.galvatro.data.feature.user.worker.UserWorker;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class FeedDataStoreFactory_Factory implements Factory<FeedDataStoreFactory> {
  /**
   * Applied after construction, so any field or method injection the class or its parent declares
   * lands on the finished instance.
   */
  private final MembersInjector<FeedDataStoreFactory> feedDataStoreFactoryMembersInjector;

  private final Provider<Context> contextProvider;

  private final Provider<Cloud> cloudProvider;

  private final Provider<Database> databaseProvider;

  private final Provider<UserWorker> userWorkerProvider;

  public FeedDataStoreFactory_Factory(
      MembersInjector<FeedDataStoreFactory> feedDataStoreFactoryMembersInjector,
      Provider<Context> contextProvider,
      Provider<Cloud> cloudProvider,
      Provider<Database> databaseProvider,
      Provider<UserWorker> userWorkerProvider) {
    this.feedDataStoreFactoryMembersInjector = feedDataStoreFactoryMembersInjector;
    this.contextProvider = contextProvider;
    this.cloudProvider = cloudProvider;
    this.databaseProvider = databaseProvider;
    this.userWorkerProvider = userWorkerProvider;
  }

  @Override
  public FeedDataStoreFactory get() {
    // Construction comes first, with provider values in constructor order context, cloud,
    // database, userWorker; injectMembers then returns the same instance it was given.
    return MembersInjectors.injectMembers(
        feedDataStoreFactoryMembersInjector,
        new FeedDataStoreFactory(
            contextProvider.get(),
            cloudProvider.get(),
            databaseProvider.get(),
            userWorkerProvider.get()));
  }

  public static Factory<FeedDataStoreFactory> create(
      MembersInjector<FeedDataStoreFactory> feedDataStoreFactoryMembersInjector,
      Provider<Context> contextProvider,
      Provider<Cloud> cloudProvider,
      Provider<Database> databaseProvider,
      Provider<UserWorker> userWorkerProvider) {
    return new FeedDataStoreFactory_Factory(
        feedDataStoreFactoryMembersInjector,
        contextProvider,
        cloudProvider,
        databaseProvider,
        userWorkerProvider);
  }
}
