/*
 * Dagger Factory for the web-risk repository; it holds a provider for the store factory and builds
 * a repository from it whenever get() is called.
 */
package com.galvatro.data.feature.webrisk.repository;

import com.galvatro.data.feature.webrisk.repository.datasource.WebRiskDataStoreFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WebRiskDataRepository_Factory
    implements Factory<WebRiskDataRepository> {
  private final Provider<WebRiskDataStoreFactory> dataStoreFactoryProvider;

  public WebRiskDataRepository_Factory(
      Provider<WebRiskDataStoreFactory> dataStoreFactoryProvider) {
    this.dataStoreFactoryProvider = dataStoreFactoryProvider;
  }

  @Override
  public WebRiskDataRepository get() {
    // A new repository is made on each call, and the provider is queried again each time.
    return new WebRiskDataRepository(dataStoreFactoryProvider.get());
  }

  public static Factory<WebRiskDataRepository> create(
      Provider<WebRiskDataStoreFactory> dataStoreFactoryProvider) {
    return new WebRiskDataRepository_Factory(dataStoreFactoryProvider);
  }
}
