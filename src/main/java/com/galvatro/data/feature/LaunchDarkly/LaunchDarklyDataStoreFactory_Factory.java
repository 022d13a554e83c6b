/*
 * Dagger provider that builds a LaunchDarklyDataStoreFactory on each get() call. It pulls a
 * Context and a Cloud from its providers, runs the constructor, and then applies member injection
 * before returning the instance.
 */
package com.galvatro.data.feature.LaunchDarkly;

import android.content.Context;

import com.galvatro.data.cloud.Cloud;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class LaunchDarklyDataStoreFactory_Factory implements Factory<LaunchDarklyDataStoreFactory> {
  /**
   * Used after construction. MembersInjectors.injectMembers hands the new object through this
   * injector and returns the same reference.
   */
  private final MembersInjector<LaunchDarklyDataStoreFactory> membersInjector;

  private final Provider<Context> contextProvider;

  private final Provider<Cloud> cloudProvider;

  public LaunchDarklyDataStoreFactory_Factory(
      MembersInjector<LaunchDarklyDataStoreFactory> membersInjector,
      Provider<Context> contextProvider,
      Provider<Cloud> cloudProvider) {
    this.membersInjector = membersInjector;
    this.contextProvider = contextProvider;
    this.cloudProvider = cloudProvider;
  }

  @Override
  public LaunchDarklyDataStoreFactory get() {
    // The Context provider is called before the Cloud provider. Both are queried on every get(),
    // so sharing depends on how those providers are bound.
    return MembersInjectors.injectMembers(
        membersInjector,
        new LaunchDarklyDataStoreFactory(contextProvider.get(), cloudProvider.get()));
  }

  /**
   * Only stores the injector and providers. All resolution and construction wait until get().
   */
  public static Factory<LaunchDarklyDataStoreFactory> create(
      MembersInjector<LaunchDarklyDataStoreFactory> membersInjector,
      Provider<Context> contextProvider,
      Provider<Cloud> cloudProvider) {
    return new LaunchDarklyDataStoreFactory_Factory(membersInjector, contextProvider, cloudProvider);
  }
}
