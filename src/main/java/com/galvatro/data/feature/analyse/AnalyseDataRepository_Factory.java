/*
 * Provides AnalyseDataRepository to Dagger. get fetches the store factory from its provider and
 * builds the repository through newAnalyseDataRepository.
 */
package com.galvatro.data.feature.analyse;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AnalyseDataRepository_Factory implements Factory<AnalyseDataRepository> {
  private final Provider<AnalyseDataStoreFactory> dataStoreFactoryProvider;

  public AnalyseDataRepository_Factory(Provider<AnalyseDataStoreFactory> dataStoreFactoryProvider) {
    this.dataStoreFactoryProvider = dataStoreFactoryProvider;
  }

  @Override
  public AnalyseDataRepository get() {
    return newAnalyseDataRepository(dataStoreFactoryProvider.get());
  }

  public static Factory<AnalyseDataRepository> create(
      Provider<AnalyseDataStoreFactory> dataStoreFactoryProvider) {
    return new AnalyseDataRepository_Factory(dataStoreFactoryProvider);
  }

  /**
   * The parameter is typed Object, so anything other than an AnalyseDataStoreFactory fails with
   * ClassCastException at the cast. A null passes the cast unchanged.
   */
  public static AnalyseDataRepository newAnalyseDataRepository(
      Object dataStoreFactory) {
    return new AnalyseDataRepository((AnalyseDataStoreFactory) dataStoreFactory);
  }
}
