/*
 * Builds AgoraDataStoreFactory for Dagger. On each get it takes a Context and a Cloud from their
 * providers, calls the constructor, then runs the members injector on the new object before
 * returning it. Field injection therefore happens only after construction, so the constructor
 * cannot rely on injected fields. create only stores the three dependencies, and nothing is built
 * until get.
 */
package com.galvatro.data.feature.agora.repository.datasource;

import android.content.Context;

import com.galvatro.data.cloud.Cloud;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class AgoraDataStoreFactory_Factory implements Factory<AgoraDataStoreFactory> {
  /**
   * Applied after construction. injectMembers returns the same instance it was given, so get
   * returns the object the constructor built.
   */
  private final MembersInjector<AgoraDataStoreFactory> agoraDataStoreFactoryMembersInjector;

  private final Provider<Context> contextProvider;

  private final Provider<Cloud> cloudProvider;

  public AgoraDataStoreFactory_Factory(
      MembersInjector<AgoraDataStoreFactory> agoraDataStoreFactoryMembersInjector,
      Provider<Context> contextProvider,
      Provider<Cloud> cloudProvider) {
    this.agoraDataStoreFactoryMembersInjector = agoraDataStoreFactoryMembersInjector;
    this.contextProvider = contextProvider;
    this.cloudProvider = cloudProvider;
  }

  @Override
  public AgoraDataStoreFactory get() {
    return MembersInjectors.injectMembers(
        agoraDataStoreFactoryMembersInjector,
        new AgoraDataStoreFactory(contextProvider.get(), cloudProvider.get()));
  }

  /**
   * Static wiring entry point that just wraps the three arguments in a new factory.
   */
  public static Factory<AgoraDataStoreFactory> create(
      MembersInjector<AgoraDataStoreFactory> agoraDataStoreFactoryMembersInjector,
      Provider<Context> contextProvider,
      Provider<Cloud> cloudProvider) {
    return new AgoraDataStoreFactory_Factory(
        agoraDataStoreFactoryMembersInjector, contextProvider, cloudProvider);
  }
}
