/*
 * Dagger factory for AssignmentDataRepository: create stores a provider of
 * AssignmentDataStoreFactory, and get pulls a store factory from it and delegates to newInstance,
 * which calls the constructor.
 */
package com.galvatro.data.feature.assignment.repository;

import com.galvatro.data.feature.assignment.repository.datasource.AssignmentDataStoreFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AssignmentDataRepository_Factory implements Factory<AssignmentDataRepository> {
  private final Provider<AssignmentDataStoreFactory> dataStoreFactoryProvider;

  public AssignmentDataRepository_Factory(
      Provider<AssignmentDataStoreFactory> dataStoreFactoryProvider) {
    this.dataStoreFactoryProvider = dataStoreFactoryProvider;
  }

  @Override
  public AssignmentDataRepository get() {
    return newInstance(dataStoreFactoryProvider.get());
  }

  public static Factory<AssignmentDataRepository> create(
      Provider<AssignmentDataStoreFactory> dataStoreFactoryProvider) {
    return new AssignmentDataRepository_Factory(dataStoreFactoryProvider);
  }

  /**
   * Builds a repository from an already resolved store factory without any provider; get routes
   * through it, so both paths use the same constructor call.
   */
  public static AssignmentDataRepository newInstance(
      AssignmentDataStoreFactory dataStoreFactory) {
    return new AssignmentDataRepository(dataStoreFactory);
  }
}
