/*
 * Implements Dagger's Factory for the wallet repository: it holds a provider for the data store
 * factory and builds a repository from it on request.
 */
package com.galvatro.data.feature.wallet.repository;

import com.galvatro.data.feature.wallet.repository.datasource.WalletDataStoreFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WalletDataRepository_Factory
    implements Factory<WalletDataRepository> {
  private final Provider<WalletDataStoreFactory> dataStoreFactoryProvider;

  public WalletDataRepository_Factory(
      Provider<WalletDataStoreFactory> dataStoreFactoryProvider) {
    this.dataStoreFactoryProvider = dataStoreFactoryProvider;
  }

  @Override
  public WalletDataRepository get() {
    // Each call creates a new repository and asks the provider for its dependency again.
    return new WalletDataRepository(dataStoreFactoryProvider.get());
  }

  public static Factory<WalletDataRepository> create(
      Provider<WalletDataStoreFactory> dataStoreFactoryProvider) {
    return new WalletDataRepository_Factory(dataStoreFactoryProvider);
  }
}
