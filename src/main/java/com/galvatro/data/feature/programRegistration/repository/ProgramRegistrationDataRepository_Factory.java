/*
 * Creates ProgramRegistrationDataRepository instances for Dagger from a provided
 * ProgramRegistrationDataSourceFactory.
 */
package com.galvatro.data.feature.programRegistration.repository;

import com.galvatro.data.feature.programRegistration.repository.datastore.ProgramRegistrationDataSourceFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProgramRegistrationDataRepository_Factory implements Factory<ProgramRegistrationDataRepository> {
  private final Provider<ProgramRegistrationDataSourceFactory> dataSourceFactoryProvider;

  public ProgramRegistrationDataRepository_Factory(
      Provider<ProgramRegistrationDataSourceFactory> dataSourceFactoryProvider) {
    this.dataSourceFactoryProvider = dataSourceFactoryProvider;
  }

  @Override
  public ProgramRegistrationDataRepository get() {
    // Every get() builds a new repository and requests the data source factory from the provider
    // again, so whether that dependency is shared is decided by the provider.
    return new ProgramRegistrationDataRepository(dataSourceFactoryProvider.get());
  }

  public static Factory<ProgramRegistrationDataRepository> create(
      Provider<ProgramRegistrationDataSourceFactory> dataSourceFactoryProvider) {
    // create is a static shortcut that only stores the provider, and construction waits until
    // get() is called.
    return new ProgramRegistrationDataRepository_Factory(dataSourceFactoryProvider);
  }
}
