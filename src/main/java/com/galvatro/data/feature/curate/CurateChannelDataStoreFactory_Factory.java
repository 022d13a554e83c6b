/*
 * Dagger factory for CurateChannelDataStoreFactory. It holds a members injector plus Context and
 * Cloud providers. Each get constructs a new instance from freshly provided values and then runs
 * member injection on it. create only packages the three dependencies.
 */
package com.galvatro.data.feature.curate;

import android.content.Context;

import com.galvatro.data.cloud.Cloud;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class CurateChannelDataStoreFactory_Factory implements Factory<CurateChannelDataStoreFactory> {
  /**
   * Run after the constructor, so anything it injects is set on an instance whose Context and
   * Cloud are already in place.
   */
  private final MembersInjector<CurateChannelDataStoreFactory> curateChannelDataStoreFactoryMembersInjector;

  private final Provider<Context> contextProvider;

  private final Provider<Cloud> cloudProvider;

  public CurateChannelDataStoreFactory_Factory(
      MembersInjector<CurateChannelDataStoreFactory> curateChannelDataStoreFactoryMembersInjector,
      Provider<Context> contextProvider,
      Provider<Cloud> cloudProvider) {
    this.curateChannelDataStoreFactoryMembersInjector =
        curateChannelDataStoreFactoryMembersInjector;
    this.contextProvider = contextProvider;
    this.cloudProvider = cloudProvider;
  }

  @Override
  public CurateChannelDataStoreFactory get() {
    // Each new factory from get starts with an empty store cache, so store reuse holds only within
    // one factory instance.
    return MembersInjectors.injectMembers(
        curateChannelDataStoreFactoryMembersInjector,
        new CurateChannelDataStoreFactory(contextProvider.get(), cloudProvider.get()));
  }

  public static Factory<CurateChannelDataStoreFactory> create(
      MembersInjector<CurateChannelDataStoreFactory> curateChannelDataStoreFactoryMembersInjector,
      Provider<Context> contextProvider,
      Provider<Cloud> cloudProvider) {
    return new CurateChannelDataStoreFactory_Factory(
        curateChannelDataStoreFactoryMembersInjector, contextProvider, cloudProvider);
  }
}
