/*
 * Dependency-injection factory that assembles an AddManagerDataStoreFactory from a context
 * provider and a Cloud provider, then applies members injection to it.
 */
package com.galvatro.data.feature.addManager.datastore;

import android.content.Context;

import com.galvatro.data.cloud.Cloud;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class AddManagerDataStoreFactory_Factory implements Factory<AddManagerDataStoreFactory> {
  private final MembersInjector<AddManagerDataStoreFactory> membersInjector;

  private final Provider<Context> contextProvider;

  private final Provider<Cloud> cloudProvider;

  public AddManagerDataStoreFactory_Factory(
      MembersInjector<AddManagerDataStoreFactory> membersInjector,
      Provider<Context> contextProvider,
      Provider<Cloud> cloudProvider) {
    this.membersInjector = membersInjector;
    this.contextProvider = contextProvider;
    this.cloudProvider = cloudProvider;
  }

  @Override
  public AddManagerDataStoreFactory get() {
    // Each get() builds a new instance and pulls fresh values from both providers, so any reuse
    // depends on whoever holds this factory; the object passes through membersInjector before it
    // is returned.
    return MembersInjectors.injectMembers(
        membersInjector,
        new AddManagerDataStoreFactory(contextProvider.get(), cloudProvider.get()));
  }

  /**
   * Static entry point that does the same as calling the constructor.
   */
  public static Factory<AddManagerDataStoreFactory> create(
      MembersInjector<AddManagerDataStoreFactory> membersInjector,
      Provider<Context> contextProvider,
      Provider<Cloud> cloudProvider) {
    return new AddManagerDataStoreFactory_Factory(membersInjector, contextProvider, cloudProvider);
  }
}
