/*
 * Dagger factory for CurateChannelDataRepository. get resolves the store-factory provider and
 * constructs a new repository, and create wraps a provider into this factory.
 */
package com.galvatro.data.feature.curate;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CurateChannelDataRepository_Factory implements Factory<CurateChannelDataRepository> {
  private final Provider<CurateChannelDataStoreFactory> dataStoreFactoryProvider;

  public CurateChannelDataRepository_Factory(
      Provider<CurateChannelDataStoreFactory> dataStoreFactoryProvider) {
    this.dataStoreFactoryProvider = dataStoreFactoryProvider;
  }

  @Override
  public CurateChannelDataRepository get() {
    return new CurateChannelDataRepository(dataStoreFactoryProvider.get());
  }

  public static Factory<CurateChannelDataRepository> create(
      Provider<CurateChannelDataStoreFactory> dataStoreFactoryProvider) {
    return new CurateChannelDataRepository_Factory(dataStoreFactoryProvider);
  }

  /**
   * Builds a repository from an already resolved store factory, without any provider; each call
   * returns a new instance.
   */
  public static CurateChannelDataRepository newInstance(
      CurateChannelDataStoreFactory dataStoreFactory) {
    return new CurateChannelDataRepository(dataStoreFactory);
  }
}
