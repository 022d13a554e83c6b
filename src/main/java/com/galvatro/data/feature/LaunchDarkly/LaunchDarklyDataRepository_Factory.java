/*
 * Dagger provider for LaunchDarklyDataRepository. Each get() constructs a new repository from the
 * data store factory its provider returns. The class's singleton scope is applied by the
 * component's wrapping of this factory, not here.
 */
package com.galvatro.data.feature.LaunchDarkly;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LaunchDarklyDataRepository_Factory implements Factory<LaunchDarklyDataRepository> {
  private final Provider<LaunchDarklyDataStoreFactory> dataStoreFactoryProvider;

  public LaunchDarklyDataRepository_Factory(
      Provider<LaunchDarklyDataStoreFactory> dataStoreFactoryProvider) {
    this.dataStoreFactoryProvider = dataStoreFactoryProvider;
  }

  @Override
  public LaunchDarklyDataRepository get() {
    return new LaunchDarklyDataRepository(dataStoreFactoryProvider.get());
  }

  /**
   * Only wraps the provider, and no repository is built until get().
   */
  public static Factory<LaunchDarklyDataRepository> create(
      Provider<LaunchDarklyDataStoreFactory> dataStoreFactoryProvider) {
    return new LaunchDarklyDataRepository_Factory(dataStoreFactoryProvider);
  }
}
