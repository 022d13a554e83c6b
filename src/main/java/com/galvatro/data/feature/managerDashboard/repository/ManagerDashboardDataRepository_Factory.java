/*
 * Dagger Factory for ManagerDashboardDataRepository. Each get() pulls a
 * ManagerDashboardDataStoreFactory from its provider and passes it to the repository constructor,
 * with no members injection afterwards.
 */
package com.galvatro.data.feature.managerDashboard.repository;

import com.galvatro.data.feature.managerDashboard.repository.datastore.ManagerDashboardDataStoreFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ManagerDashboardDataRepository_Factory
    implements Factory<ManagerDashboardDataRepository> {
  private final Provider<ManagerDashboardDataStoreFactory> dataStoreFactoryProvider;

  public ManagerDashboardDataRepository_Factory(
      Provider<ManagerDashboardDataStoreFactory> dataStoreFactoryProvider) {
    this.dataStoreFactoryProvider = dataStoreFactoryProvider;
  }

  @Override
  public ManagerDashboardDataRepository get() {
    // Nothing is cached here, so every get() builds a new repository. Whether the store factory is
    // shared depends on what the provider returns.
    return new ManagerDashboardDataRepository(dataStoreFactoryProvider.get());
  }

  public static Factory<ManagerDashboardDataRepository> create(
      Provider<ManagerDashboardDataStoreFactory> dataStoreFactoryProvider) {
    return new ManagerDashboardDataRepository_Factory(dataStoreFactoryProvider);
  }
}
