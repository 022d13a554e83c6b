/*
 * Builds TeamActivityDataRepository objects for Dagger from a provider of the store factory.
 */
package com.galvatro.data.feature.teamActivity.repository;

import com.galvatro.data.feature.teamActivity.repository.datasource.TeamActivityDataStoreFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TeamActivityDataRepository_Factory implements Factory<TeamActivityDataRepository> {
  private final Provider<TeamActivityDataStoreFactory> dataStoreFactoryProvider;

  public TeamActivityDataRepository_Factory(
      Provider<TeamActivityDataStoreFactory> dataStoreFactoryProvider) {
    this.dataStoreFactoryProvider = dataStoreFactoryProvider;
  }

  /**
   * Every call constructs a new repository and reads the provider at that moment. Any reuse of one
   * instance is decided outside this class.
   */
  @Override
  public TeamActivityDataRepository get() {
    return new TeamActivityDataRepository(dataStoreFactoryProvider.get());
  }

  /**
   * Only wraps the provider; nothing is resolved until get is called.
   */
  public static Factory<TeamActivityDataRepository> create(
      Provider<TeamActivityDataStoreFactory> dataStoreFactoryProvider) {
    return new TeamActivityDataRepository_Factory(dataStoreFactoryProvider);
  }
}
