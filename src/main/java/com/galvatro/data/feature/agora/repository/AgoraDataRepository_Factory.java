/*
 * Provides AgoraDataRepository to Dagger: each get call builds a new repository around the
 * AgoraDataStoreFactory that the Provider returns at that moment. create only stores the provider,
 * and nothing is built until get is called.
 */
package com.galvatro.data.feature.agora.repository;

import com.galvatro.data.feature.agora.repository.datasource.AgoraDataStoreFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AgoraDataRepository_Factory implements Factory<AgoraDataRepository> {
  private final Provider<AgoraDataStoreFactory> dataStoreFactoryProvider;

  public AgoraDataRepository_Factory(Provider<AgoraDataStoreFactory> dataStoreFactoryProvider) {
    this.dataStoreFactoryProvider = dataStoreFactoryProvider;
  }

  @Override
  public AgoraDataRepository get() {
    return new AgoraDataRepository(dataStoreFactoryProvider.get());
  }

  public static Factory<AgoraDataRepository> create(
      Provider<AgoraDataStoreFactory> dataStoreFactoryProvider) {
    return new AgoraDataRepository_Factory(dataStoreFactoryProvider);
  }
}
