/*
 * Dagger Factory for EdBotDataStoreFactory: on each get it draws a Context, Cloud and Database
 * from their Providers, constructs a new factory, then runs the members injector on that object
 * before returning it. The static create method only wraps its four arguments in a new instance.
 */
package com.galvatro.data.feature.edbot.repository.datasource;

import android.content.Context;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.database.Database;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class EdBotDataStoreFactory_Factory implements Factory<EdBotDataStoreFactory> {
  /**
   * Applied after construction, so any field or method injection the class or its parent declares
   * lands on the finished instance.
   */
  private final MembersInjector<EdBotDataStoreFactory> edBotDataStoreFactoryMembersInjector;

  private final Provider<Context> contextProvider;

  private final Provider<Cloud> cloudProvider;

  private final Provider<Database> databaseProvider;

  public EdBotDataStoreFactory_Factory(
      MembersInjector<EdBotDataStoreFactory> edBotDataStoreFactoryMembersInjector,
      Provider<Context> contextProvider,
      Provider<Cloud> cloudProvider,
      Provider<Database> databaseProvider) {
    this.edBotDataStoreFactoryMembersInjector = edBotDataStoreFactoryMembersInjector;
    this.contextProvider = contextProvider;
    this.cloudProvider = cloudProvider;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public EdBotDataStoreFactory get() {
    // Order matters: the constructor runs first with the provider values in context, cloud,
    // database order, then member injection runs on that object, and injectMembers returns the
    // same instance it was given.
    return MembersInjectors.injectMembers(
        edBotDataStoreFactoryMembersInjector,
        new EdBotDataStoreFactory(contextProvider.get(), cloudProvider.get(), databaseProvider.get()));
  }

  public static Factory<EdBotDataStoreFactory> create(
      MembersInjector<EdBotDataStoreFactory> edBotDataStoreFactoryMembersInjector,
      Provider<Context> contextProvider,
      Provider<Cloud> cloudProvider,
      Provider<Database> databaseProvider) {
    return new EdBotDataStoreFactory_Factory(
        edBotDataStoreFactoryMembersInjector, contextProvider, cloudProvider, databaseProvider);
  }
}
