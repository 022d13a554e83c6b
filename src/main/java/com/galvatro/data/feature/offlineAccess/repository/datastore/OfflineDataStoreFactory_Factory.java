/*
 * Builds OfflineDataStoreFactory instances for dependency injection. It takes the context and
 * database from their providers, calls the constructor, then runs member injection on the new
 * object.
 */
package com.galvatro.data.feature.offlineAccess.repository.datastore;

import android.content.Context;

import com.galvatro.data.database.Database;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class OfflineDataStoreFactory_Factory implements Factory<OfflineDataStoreFactory> {
  /**
   * Performs the field and method injection that the constructor does not do, applied to each new
   * instance before it is returned.
   */
  private final MembersInjector<OfflineDataStoreFactory> membersInjector;

  private final Provider<Context> contextProvider;

  private final Provider<Database> databaseProvider;

  public OfflineDataStoreFactory_Factory(
      MembersInjector<OfflineDataStoreFactory> membersInjector,
      Provider<Context> contextProvider,
      Provider<Database> databaseProvider) {
    this.membersInjector = membersInjector;
    this.contextProvider = contextProvider;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public OfflineDataStoreFactory get() {
    // The constructor runs first with the provided context and database, and member injection
    // follows on the finished object. An injected member therefore is not yet set while the
    // constructor runs.
    return MembersInjectors.injectMembers(
        membersInjector,
        new OfflineDataStoreFactory(contextProvider.get(), databaseProvider.get()));
  }

  /**
   * Static entry point that wraps the members injector and both providers in a new factory.
   */
  public static Factory<OfflineDataStoreFactory> create(
      MembersInjector<OfflineDataStoreFactory> membersInjector,
      Provider<Context> contextProvider,
      Provider<Database> databaseProvider) {
    return new OfflineDataStoreFactory_Factory(membersInjector, contextProvider, databaseProvider);
  }
}
