/*
 * Dagger factory for GroupDataRepository: it keeps the GroupDataStoreFactory provider and, on each
 * get, wraps the store factory the provider returns in a new repository.
 */
package com.galvatro.data.feature.group.repository;

import com.galvatro.data.feature.group.repository.datasource.GroupDataStoreFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GroupDataRepository_Factory implements Factory<GroupDataRepository> {
  private final Provider<GroupDataStoreFactory> dataStoreFactoryProvider;

  public GroupDataRepository_Factory(Provider<GroupDataStoreFactory> dataStoreFactoryProvider) {
    this.dataStoreFactoryProvider = dataStoreFactoryProvider;
  }

  @Override
  public GroupDataRepository get() {
    // Whether repositories share one store factory depends on how the provider is bound.
    return new GroupDataRepository(dataStoreFactoryProvider.get());
  }

  public static Factory<GroupDataRepository> create(
      Provider<GroupDataStoreFactory> dataStoreFactoryProvider) {
    return new GroupDataRepository_Factory(dataStoreFactoryProvider);
  }
}
