/*
 * Dagger Factory that builds a CreateChannelV2DataRepository on each get(), taking the
 * ChannelV2DataStoreFactory from its provider at that moment rather than when this factory is
 * created.
 */
package com.galvatro.data.feature.channelV2.repository;

import com.galvatro.data.feature.channelV2.datastore.ChannelV2DataStoreFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CreateChannelV2DataRepository_Factory implements Factory<CreateChannelV2DataRepository> {
  private final Provider<ChannelV2DataStoreFactory> dataStoreFactoryProvider;

  public CreateChannelV2DataRepository_Factory(
      Provider<ChannelV2DataStoreFactory> dataStoreFactoryProvider) {
    this.dataStoreFactoryProvider = dataStoreFactoryProvider;
  }

  @Override
  public CreateChannelV2DataRepository get() {
    // Keeps no instance, so every call returns a separate repository.
    return new CreateChannelV2DataRepository(dataStoreFactoryProvider.get());
  }

  public static Factory<CreateChannelV2DataRepository> create(
      Provider<ChannelV2DataStoreFactory> dataStoreFactoryProvider) {
    return new CreateChannelV2DataRepository_Factory(dataStoreFactoryProvider);
  }
}
