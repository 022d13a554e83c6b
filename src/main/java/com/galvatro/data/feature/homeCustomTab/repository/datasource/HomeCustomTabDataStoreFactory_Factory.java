/*
 * Dagger factory that builds HomeCustomTabDataStoreFactory instances. It pulls a Context and a
 * Cloud from its providers and calls the constructor. It then runs the members injector over the
 * new object before returning it.
 */
package com.galvatro.data.feature.homeCustomTab.repository.datasource;

import android.content.Context;

import com.galvatro.data.cloud.Cloud;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class HomeCustomTabDataStoreFactory_Factory
    implements Factory<HomeCustomTabDataStoreFactory> {
  /**
   * Applies field and method injection to each object after the constructor has built it.
   */
  private final MembersInjector<HomeCustomTabDataStoreFactory> membersInjector;

  private final Provider<Context> contextProvider;

  private final Provider<Cloud> cloudProvider;

  public HomeCustomTabDataStoreFactory_Factory(
      MembersInjector<HomeCustomTabDataStoreFactory> membersInjector,
      Provider<Context> contextProvider,
      Provider<Cloud> cloudProvider) {
    this.membersInjector = membersInjector;
    this.contextProvider = contextProvider;
    this.cloudProvider = cloudProvider;
  }

  @Override
  public HomeCustomTabDataStoreFactory get() {
    // Construction runs first and member injection second. Any injected members are therefore
    // filled only after the constructor and super(context) have run, and the constructor cannot
    // rely on them.
    return MembersInjectors.injectMembers(
        membersInjector, new HomeCustomTabDataStoreFactory(contextProvider.get(), cloudProvider.get()));
  }

  /**
   * Static constructor that bundles the members injector and both providers into a new factory.
   */
  public static Factory<HomeCustomTabDataStoreFactory> create(
      MembersInjector<HomeCustomTabDataStoreFactory> membersInjector,
      Provider<Context> contextProvider,
      Provider<Cloud> cloudProvider) {
    return new HomeCustomTabDataStoreFactory_Factory(membersInjector, contextProvider, cloudProvider);
  }
}
