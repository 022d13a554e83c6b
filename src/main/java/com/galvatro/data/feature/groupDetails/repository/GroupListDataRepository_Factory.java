/*
 * Dagger factory that builds GroupListDataRepository from a provider of GroupListDataStoreFactory.
 */
package com.galvatro.data.feature.groupDetails.repository;

import com.galvatro.data.feature.groupDetails.repository.datasource.GroupListDataStoreFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GroupListDataRepository_Factory implements Factory<GroupListDataRepository> {
  private final Provider<GroupListDataStoreFactory> storeFactoryProvider;

  public GroupListDataRepository_Factory(Provider<GroupListDataStoreFactory> storeFactoryProvider) {
    this.storeFactoryProvider = storeFactoryProvider;
  }

  @Override
  public GroupListDataRepository get() {
    // Each get() asks the provider for a store factory and builds a new repository. Nothing is
    // cached here.
    return new GroupListDataRepository(storeFactoryProvider.get());
  }

  public static Factory<GroupListDataRepository> create(
      Provider<GroupListDataStoreFactory> storeFactoryProvider) {
    return new GroupListDataRepository_Factory(storeFactoryProvider);
  }
}
