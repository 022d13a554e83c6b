/*
 * Dagger factory for GroupDataStoreFactory: on each get it builds a new store factory from the
 * Cloud the provider returns, so each store factory keeps its own cached cloud store.
 */
package com.galvatro.data.feature.group.repository.datasource;

import com.galvatro.data.cloud.Cloud;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GroupDataStoreFactory_Factory implements Factory<GroupDataStoreFactory> {
  private final Provider<Cloud> cloudProvider;

  public GroupDataStoreFactory_Factory(Provider<Cloud> cloudProvider) {
    this.cloudProvider = cloudProvider;
  }

  @Override
  public GroupDataStoreFactory get() {
    return new GroupDataStoreFactory(cloudProvider.get());
  }

  public static Factory<GroupDataStoreFactory> create(Provider<Cloud> cloudProvider) {
    return new GroupDataStoreFactory_Factory(cloudProvider);
  }
}
