/*
 * Dagger Factory producing DownloadFileDataRepository from a DownloadFileDataStoreFactory
 * provider, with create as the static entry point for obtaining it.
 */
package com.galvatro.data.feature.downloadfile.repository;

import com.galvatro.data.feature.downloadfile.repository.datasource.DownloadFileDataStoreFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DownloadFileDataRepository_Factory implements Factory<DownloadFileDataRepository> {
  private final Provider<DownloadFileDataStoreFactory> dataStoreFactoryProvider;

  public DownloadFileDataRepository_Factory(
      Provider<DownloadFileDataStoreFactory> dataStoreFactoryProvider) {
    this.dataStoreFactoryProvider = dataStoreFactoryProvider;
  }

  @Override
  public DownloadFileDataRepository get() {
    // Builds a new repository on every call and resolves the store-factory provider each time;
    // reuse of one instance has to come from whatever wraps this Factory.
    return new DownloadFileDataRepository(dataStoreFactoryProvider.get());
  }

  public static Factory<DownloadFileDataRepository> create(
      Provider<DownloadFileDataStoreFactory> dataStoreFactoryProvider) {
    return new DownloadFileDataRepository_Factory(dataStoreFactoryProvider);
  }
}
