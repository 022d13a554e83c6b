/*
 * Dagger factory for JciSumTotalDataRepository that creates a new instance from the store factory
 * provider each time get is called.
 */
package com.galvatro.data.feature.jciSumtotal;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class JciSumTotalDataRepository_Factory
    implements Factory<JciSumTotalDataRepository> {
  private final Provider<JciSumTotalDataStoreFactory> dataStoreFactoryProvider;

  public JciSumTotalDataRepository_Factory(
      Provider<JciSumTotalDataStoreFactory> dataStoreFactoryProvider) {
    this.dataStoreFactoryProvider = dataStoreFactoryProvider;
  }

  @Override
  public JciSumTotalDataRepository get() {
    // A new repository is built on each get. Any single-instance scoping has to come from the
    // component that wraps this factory.
    return new JciSumTotalDataRepository(dataStoreFactoryProvider.get());
  }

  public static Factory<JciSumTotalDataRepository> create(
      Provider<JciSumTotalDataStoreFactory> dataStoreFactoryProvider) {
    return new JciSumTotalDataRepository_Factory(dataStoreFactoryProvider);
  }

  /**
   * Takes an untyped argument and casts it, so passing anything other than a
   * JciSumTotalDataStoreFactory fails with a ClassCastException at call time.
   */
  public static JciSumTotalDataRepository newInstance(
      Object dataStoreFactory) {
    return new JciSumTotalDataRepository((JciSumTotalDataStoreFactory) dataStoreFactory);
  }
}
