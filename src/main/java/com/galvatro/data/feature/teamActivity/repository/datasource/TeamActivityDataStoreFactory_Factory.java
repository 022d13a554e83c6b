/*
 * Produces TeamActivityDataStoreFactory objects for Dagger. It resolves the context, cloud,
 * database and worker from providers, constructs the factory, then runs member injection on it.
 */
package com.galvatro.data.feature.teamActivity.repository.datasource;

import android.content.Context;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.database.Database;
import com.galvatro.data.feature.teamActivity.repository.worker.UserTeamActivityWorker;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class TeamActivityDataStoreFactory_Factory implements Factory<TeamActivityDataStoreFactory> {
  /**
   * Applied only after the constructor returns, so fields it fills cannot be relied on during
   * construction.
   */
  private final MembersInjector<TeamActivityDataStoreFactory> membersInjector;

  private final Provider<Context> contextProvider;

  private final Provider<Cloud> cloudProvider;

  private final Provider<Database> databaseProvider;

  private final Provider<UserTeamActivityWorker> userWorkerProvider;

  public TeamActivityDataStoreFactory_Factory(
      MembersInjector<TeamActivityDataStoreFactory> membersInjector,
      Provider<Context> contextProvider,
      Provider<Cloud> cloudProvider,
      Provider<Database> databaseProvider,
      Provider<UserTeamActivityWorker> userWorkerProvider) {
    this.membersInjector = membersInjector;
    this.contextProvider = contextProvider;
    this.cloudProvider = cloudProvider;
    this.databaseProvider = databaseProvider;
    this.userWorkerProvider = userWorkerProvider;
  }

  @Override
  public TeamActivityDataStoreFactory get() {
    // Each call reads all four providers again, in argument order from context to worker, and
    // creates a new factory. The object returned by injectMembers is what the caller receives.
    return MembersInjectors.injectMembers(
        membersInjector,
        new TeamActivityDataStoreFactory(
            contextProvider.get(),
            cloudProvider.get(),
            databaseProvider.get(),
            userWorkerProvider.get()));
  }

  /**
   * Only stores its five arguments; nothing is resolved until get is called.
   */
  public static Factory<TeamActivityDataStoreFactory> create(
      MembersInjector<TeamActivityDataStoreFactory> membersInjector,
      Provider<Context> contextProvider,
      Provider<Cloud> cloudProvider,
      Provider<Database> databaseProvider,
      Provider<UserTeamActivityWorker> userWorkerProvider) {
    return new TeamActivityDataStoreFactory_Factory(
        membersInjector, contextProvider, cloudProvider, databaseProvider, userWorkerProvider);
  }
}
