/*
 * Produces SuggestedStreamDataStoreFactory objects for Dagger. It resolves the four constructor
 * dependencies from providers, then applies member injection to the new object before returning
 * it.
 */
package com.galvatro.data.feature.suggestedStream.repository.datasource;

import android.content.Context;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.database.Database;
import com.galvatro.data.feature.user.worker.UserWorker;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class SuggestedStreamDataStoreFactory_Factory implements Factory<SuggestedStreamDataStoreFactory> {
  /**
   * Applied after construction, so anything it injects is not yet set while the constructor is
   * running.
   */
  private final MembersInjector<SuggestedStreamDataStoreFactory> membersInjector;

  private final Provider<Context> contextProvider;

  private final Provider<Cloud> cloudProvider;

  private final Provider<Database> databaseProvider;

  private final Provider<UserWorker> userWorkerProvider;

  public SuggestedStreamDataStoreFactory_Factory(
      MembersInjector<SuggestedStreamDataStoreFactory> membersInjector,
      Provider<Context> contextProvider,
      Provider<Cloud> cloudProvider,
      Provider<Database> databaseProvider,
      Provider<UserWorker> userWorkerProvider) {
    this.membersInjector = membersInjector;
    this.contextProvider = contextProvider;
    this.cloudProvider = cloudProvider;
    this.databaseProvider = databaseProvider;
    this.userWorkerProvider = userWorkerProvider;
  }

  /**
   * Each call reads the providers again, left to right: context, cloud, database, then worker. It
   * builds a new factory, passes it to injectMembers, and returns whatever injectMembers returns.
   */
  @Override
  public SuggestedStreamDataStoreFactory get() {
    return MembersInjectors.injectMembers(
        membersInjector,
        new SuggestedStreamDataStoreFactory(
            contextProvider.get(),
            cloudProvider.get(),
            databaseProvider.get(),
            userWorkerProvider.get()));
  }

  /**
   * Only stores its five arguments; no provider is queried until get runs.
   */
  public static Factory<SuggestedStreamDataStoreFactory> create(
      MembersInjector<SuggestedStreamDataStoreFactory> membersInjector,
      Provider<Context> contextProvider,
      Provider<Cloud> cloudProvider,
      Provider<Database> databaseProvider,
      Provider<UserWorker> userWorkerProvider) {
    return new SuggestedStreamDataStoreFactory_Factory(
        membersInjector, contextProvider, cloudProvider, databaseProvider, userWorkerProvider);
  }
}
