/*
 * Dagger Factory for the wallet data store factory: get() pulls a Context and a Cloud from their
 * providers, constructs the object, then runs the members injector on it before returning it.
 */
package com.galvatro.data.feature.wallet.repository.datasource;

import android.content.Context;

import com.galvatro.data.cloud.Cloud;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class WalletDataStoreFactory_Factory
    implements Factory<WalletDataStoreFactory> {
  /**
   * Applied after construction, so any members it fills are not yet set while the constructor
   * runs.
   */
  private final MembersInjector<WalletDataStoreFactory>
      walletDataStoreFactoryMembersInjector;

  private final Provider<Context> contextProvider;

  private final Provider<Cloud> cloudProvider;

  public WalletDataStoreFactory_Factory(
      MembersInjector<WalletDataStoreFactory>
          walletDataStoreFactoryMembersInjector,
      Provider<Context> contextProvider,
      Provider<Cloud> cloudProvider) {
    this.walletDataStoreFactoryMembersInjector =
        walletDataStoreFactoryMembersInjector;
    this.contextProvider = contextProvider;
    this.cloudProvider = cloudProvider;
  }

  @Override
  public WalletDataStoreFactory get() {
    // injectMembers returns the same instance once its members are injected; each get() builds a
    // new one, so sharing a single instance is left to the caller.
    return MembersInjectors.injectMembers(
        walletDataStoreFactoryMembersInjector,
        new WalletDataStoreFactory(contextProvider.get(), cloudProvider.get()));
  }

  public static Factory<WalletDataStoreFactory> create(
      MembersInjector<WalletDataStoreFactory>
          walletDataStoreFactoryMembersInjector,
      Provider<Context> contextProvider,
      Provider<Cloud> cloudProvider) {
    return new WalletDataStoreFactory_Factory(
        walletDataStoreFactoryMembersInjector, contextProvider, cloudProvider);
  }
}
