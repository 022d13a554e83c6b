/*
 * Dagger factory that builds a ChannelDataRepository from a provider of ChannelDataStoreFactory.
 */
package com.galvatro.data.feature.channel.repository;

import com.galvatro.data.feature.channel.repository.datastore.ChannelDataStoreFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChannelDataRepository_Factory implements Factory<ChannelDataRepository> {
  private final Provider<ChannelDataStoreFactory> storeFactoryProvider;

  public ChannelDataRepository_Factory(Provider<ChannelDataStoreFactory> storeFactoryProvider) {
    this.storeFactoryProvider = storeFactoryProvider;
  }

  @Override
  public ChannelDataRepository get() {
    // Creates a new repository on every call, asking the provider for the store factory each time.
    return new ChannelDataRepository(storeFactoryProvider.get());
  }

  public static Factory<ChannelDataRepository> create(
      Provider<ChannelDataStoreFactory> storeFactoryProvider) {
    return new ChannelDataRepository_Factory(storeFactoryProvider);
  }
}
