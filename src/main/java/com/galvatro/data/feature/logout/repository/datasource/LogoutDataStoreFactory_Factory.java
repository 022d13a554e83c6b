/*
 * Dagger Factory that builds a LogoutDataStoreFactory on each get(). It reads a Context and a
 * Cloud from their providers, constructs the object, and runs the members injector on it before
 * returning it.
 */
package com.galvatro.data.feature.logout.repository.datasource;

import android.content.Context;

import com.galvatro.data.cloud.Cloud;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class LogoutDataStoreFactory_Factory implements Factory<LogoutDataStoreFactory> {
  private final MembersInjector<LogoutDataStoreFactory> membersInjector;

  private final Provider<Context> contextProvider;

  private final Provider<Cloud> cloudProvider;

  public LogoutDataStoreFactory_Factory(
      MembersInjector<LogoutDataStoreFactory> membersInjector,
      Provider<Context> contextProvider,
      Provider<Cloud> cloudProvider) {
    this.membersInjector = membersInjector;
    this.contextProvider = contextProvider;
    this.cloudProvider = cloudProvider;
  }

  @Override
  public LogoutDataStoreFactory get() {
    // Both providers are queried on every call. Since get() stores nothing, each call yields a
    // fresh LogoutDataStoreFactory with its own lazily built store.
    return MembersInjectors.injectMembers(
        membersInjector,
        new LogoutDataStoreFactory(contextProvider.get(), cloudProvider.get()));
  }

  /**
   * Static entry point that only wraps the three arguments, with no checks.
   */
  public static Factory<LogoutDataStoreFactory> create(
      MembersInjector<LogoutDataStoreFactory> membersInjector,
      Provider<Context> contextProvider,
      Provider<Cloud> cloudProvider) {
    return new LogoutDataStoreFactory_Factory(membersInjector, contextProvider, cloudProvider);
  }
}
