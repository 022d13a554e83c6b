/*
 * Creates a new DatabaseSessionDataRepository on every get, using the session data-store factory
 * its provider yields at that moment. create is a static shorthand for the constructor.
 */
package com.galvatro.data.feature.session.repository;

import com.galvatro.data.feature.session.repository.datasource.SessionDataStoreFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DatabaseSessionDataRepository_Factory implements Factory<DatabaseSessionDataRepository> {
  private final Provider<SessionDataStoreFactory> sessionDataStoreFactoryProvider;

  public DatabaseSessionDataRepository_Factory(
      Provider<SessionDataStoreFactory> sessionDataStoreFactoryProvider) {
    this.sessionDataStoreFactoryProvider = sessionDataStoreFactoryProvider;
  }

  @Override
  public DatabaseSessionDataRepository get() {
    // No instance is kept here, so each get call returns a distinct repository.
    return new DatabaseSessionDataRepository(sessionDataStoreFactoryProvider.get());
  }

  public static Factory<DatabaseSessionDataRepository> create(
      Provider<SessionDataStoreFactory> sessionDataStoreFactoryProvider) {
    return new DatabaseSessionDataRepository_Factory(sessionDataStoreFactoryProvider);
  }
}
