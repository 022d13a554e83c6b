/*
 * Dagger factory that builds JciSumTotalDataStoreFactory instances. It takes a Context and a Cloud
 * from its providers, constructs the object, and then applies member injection before returning
 * it.
 */
package com.galvatro.data.feature.jciSumtotal;

import android.content.Context;

import com.galvatro.data.cloud.Cloud;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class JciSumTotalDataStoreFactory_Factory implements Factory<JciSumTotalDataStoreFactory> {
  /**
   * Applies field and method injection to each new object once its constructor has run.
   */
  private final MembersInjector<JciSumTotalDataStoreFactory> membersInjector;

  private final Provider<Context> contextProvider;

  private final Provider<Cloud> cloudProvider;

  public JciSumTotalDataStoreFactory_Factory(
      MembersInjector<JciSumTotalDataStoreFactory> membersInjector,
      Provider<Context> contextProvider,
      Provider<Cloud> cloudProvider) {
    this.membersInjector = membersInjector;
    this.contextProvider = contextProvider;
    this.cloudProvider = cloudProvider;
  }

  @Override
  public JciSumTotalDataStoreFactory get() {
    // The providers are queried on each get, so every call yields a separate store factory with
    // its own cached cloud store. Members are injected after super(context) and the constructor
    // have completed.
    return MembersInjectors.injectMembers(
        membersInjector, new JciSumTotalDataStoreFactory(contextProvider.get(), cloudProvider.get()));
  }

  public static Factory<JciSumTotalDataStoreFactory> create(
      MembersInjector<JciSumTotalDataStoreFactory> membersInjector,
      Provider<Context> contextProvider,
      Provider<Cloud> cloudProvider) {
    return new JciSumTotalDataStoreFactory_Factory(membersInjector, contextProvider, cloudProvider);
  }
}
