/*
 * Builds ScormDataRepository instances for Dagger; the store-factory provider is kept at
 * construction and only resolved when get runs, so no dependency is created before a repository is
 * actually needed.
 */
package com.galvatro.data.feature.scorm;

import com.galvatro.data.feature.scorm.datasource.ScormDataStoreFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ScormDataRepository_Factory implements Factory<ScormDataRepository> {
  private final Provider<ScormDataStoreFactory> dataStoreFactoryProvider;

  public ScormDataRepository_Factory(Provider<ScormDataStoreFactory> dataStoreFactoryProvider) {
    this.dataStoreFactoryProvider = dataStoreFactoryProvider;
  }

  @Override
  public ScormDataRepository get() {
    // The provider is queried on every get, so the repository receives whatever instance that
    // provider's own scoping yields.
    return new ScormDataRepository(dataStoreFactoryProvider.get());
  }

  public static Factory<ScormDataRepository> create(
      Provider<ScormDataStoreFactory> dataStoreFactoryProvider) {
    return new ScormDataRepository_Factory(dataStoreFactoryProvider);
  }
}
