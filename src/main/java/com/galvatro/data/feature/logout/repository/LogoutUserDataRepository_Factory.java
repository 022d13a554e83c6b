/*
 * Dagger Factory for LogoutUserDataRepository. Each get() takes a LogoutDataStoreFactory from the
 * provider and passes it to the constructor, with no members-injection step afterwards.
 */
package com.galvatro.data.feature.logout.repository;

import com.galvatro.data.feature.logout.repository.datasource.LogoutDataStoreFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LogoutUserDataRepository_Factory implements Factory<LogoutUserDataRepository> {
  private final Provider<LogoutDataStoreFactory> dataStoreFactoryProvider;

  public LogoutUserDataRepository_Factory(
      Provider<LogoutDataStoreFactory> dataStoreFactoryProvider) {
    this.dataStoreFactoryProvider = dataStoreFactoryProvider;
  }

  @Override
  public LogoutUserDataRepository get() {
    // Builds a new repository on each call, and calls the provider's get() each time.
    return new LogoutUserDataRepository(dataStoreFactoryProvider.get());
  }

  public static Factory<LogoutUserDataRepository> create(
      Provider<LogoutDataStoreFactory> dataStoreFactoryProvider) {
    return new LogoutUserDataRepository_Factory(dataStoreFactoryProvider);
  }
}
