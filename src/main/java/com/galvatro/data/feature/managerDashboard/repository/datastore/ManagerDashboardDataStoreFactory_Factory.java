/*
 * Dagger Factory that constructs a ManagerDashboardDataStoreFactory from three provided values: a
 * Context, a Cloud and a Database. It then runs the members injector on the new object before
 * handing it back. Unlike the login and logout store factories, this one also supplies a Database.
 */
package com.galvatro.data.feature.managerDashboard.repository.datastore;

import android.content.Context;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.database.Database;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ManagerDashboardDataStoreFactory_Factory
    implements Factory<ManagerDashboardDataStoreFactory> {
  private final MembersInjector<ManagerDashboardDataStoreFactory> membersInjector;

  private final Provider<Context> contextProvider;

  private final Provider<Cloud> cloudProvider;

  /**
   * The extra dependency: the Database provider is read along with the other two on each get().
   */
  private final Provider<Database> databaseProvider;

  public ManagerDashboardDataStoreFactory_Factory(
      MembersInjector<ManagerDashboardDataStoreFactory> membersInjector,
      Provider<Context> contextProvider,
      Provider<Cloud> cloudProvider,
      Provider<Database> databaseProvider) {
    this.membersInjector = membersInjector;
    this.contextProvider = contextProvider;
    this.cloudProvider = cloudProvider;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public ManagerDashboardDataStoreFactory get() {
    // Arguments go in constructor order: Context, Cloud, Database. Members injection runs only
    // after construction finishes.
    return MembersInjectors.injectMembers(
        membersInjector,
        new ManagerDashboardDataStoreFactory(
            contextProvider.get(), cloudProvider.get(), databaseProvider.get()));
  }

  /**
   * Static builder that keeps the same argument order as the constructor, with the injector first.
   */
  public static Factory<ManagerDashboardDataStoreFactory> create(
      MembersInjector<ManagerDashboardDataStoreFactory> membersInjector,
      Provider<Context> contextProvider,
      Provider<Cloud> cloudProvider,
      Provider<Database> databaseProvider) {
    return new ManagerDashboardDataStoreFactory_Factory(
        membersInjector, contextProvider, cloudProvider, databaseProvider);
  }
}
