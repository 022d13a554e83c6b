/*
 * Builds ChannelV2DataStoreFactory for dependency injection. get asks the context and cloud
 * providers for values and passes them to the constructor. It then runs the members injector on
 * the new object before returning it. create only wraps its three arguments, and every get call
 * constructs a new factory object.
 */
package com.galvatro.data.feature.channelV2.datastore;

import android.content.Context;

import com.galvatro.data.cloud.Cloud;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ChannelV2DataStoreFactory_Factory implements Factory<ChannelV2DataStoreFactory> {
  private final MembersInjector<ChannelV2DataStoreFactory> membersInjector;

  private final Provider<Context> contextProvider;

  private final Provider<Cloud> cloudProvider;

  public ChannelV2DataStoreFactory_Factory(
      MembersInjector<ChannelV2DataStoreFactory> membersInjector,
      Provider<Context> contextProvider,
      Provider<Cloud> cloudProvider) {
    this.membersInjector = membersInjector;
    this.contextProvider = contextProvider;
    this.cloudProvider = cloudProvider;
  }

  @Override
  public ChannelV2DataStoreFactory get() {
    return MembersInjectors.injectMembers(
        membersInjector, new ChannelV2DataStoreFactory(contextProvider.get(), cloudProvider.get()));
  }

  public static Factory<ChannelV2DataStoreFactory> create(
      MembersInjector<ChannelV2DataStoreFactory> membersInjector,
      Provider<Context> contextProvider,
      Provider<Cloud> cloudProvider) {
    return new ChannelV2DataStoreFactory_Factory(membersInjector, contextProvider, cloudProvider);
  }
}
