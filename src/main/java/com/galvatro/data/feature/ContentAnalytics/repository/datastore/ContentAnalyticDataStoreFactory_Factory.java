/*
 * Dagger provider that builds a ContentAnalyticDataStoreFactory on each get() call. It pulls a
 * Context, Cloud and Database from its providers, runs the constructor, and then applies member
 * injection to the new object before returning it.
 */
package com.galvatro.data.feature.ContentAnalytics.repository.datastore;

import android.content.Context;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.database.Database;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ContentAnalyticDataStoreFactory_Factory
    implements Factory<ContentAnalyticDataStoreFactory> {
  /**
   * Runs after the constructor. MembersInjectors.injectMembers passes the new instance through
   * this injector and returns that same object.
   */
  private final MembersInjector<ContentAnalyticDataStoreFactory> membersInjector;

  private final Provider<Context> contextProvider;

  private final Provider<Cloud> cloudProvider;

  private final Provider<Database> databaseProvider;

  public ContentAnalyticDataStoreFactory_Factory(
      MembersInjector<ContentAnalyticDataStoreFactory> membersInjector,
      Provider<Context> contextProvider,
      Provider<Cloud> cloudProvider,
      Provider<Database> databaseProvider) {
    this.membersInjector = membersInjector;
    this.contextProvider = contextProvider;
    this.cloudProvider = cloudProvider;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public ContentAnalyticDataStoreFactory get() {
    // Providers are queried in constructor argument order: Context, then Cloud, then Database.
    // This happens on every get(), so the providers' own bindings decide whether the instances are
    // shared.
    return MembersInjectors.injectMembers(
        membersInjector,
        new ContentAnalyticDataStoreFactory(
            contextProvider.get(), cloudProvider.get(), databaseProvider.get()));
  }

  /**
   * Only stores the injector and providers. Nothing is resolved or constructed until get() is
   * called.
   */
  public static Factory<ContentAnalyticDataStoreFactory> create(
      MembersInjector<ContentAnalyticDataStoreFactory> membersInjector,
      Provider<Context> contextProvider,
      Provider<Cloud> cloudProvider,
      Provider<Database> databaseProvider) {
    return new ContentAnalyticDataStoreFactory_Factory(
        membersInjector, contextProvider, cloudProvider, databaseProvider);
  }
}
