/*
 * Dagger Factory that builds OnBoardingDataRepository from a provider of
 * OnBoardingDataStoreFactory; create is the static entry point and get does the construction.
 */
package com.galvatro.data.feature.onboarding.repository;

import com.galvatro.data.feature.onboarding.repository.datasource.OnBoardingDataStoreFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OnBoardingDataRepository_Factory implements Factory<OnBoardingDataRepository> {
  private final Provider<OnBoardingDataStoreFactory> dataStoreFactoryProvider;

  public OnBoardingDataRepository_Factory(
      Provider<OnBoardingDataStoreFactory> dataStoreFactoryProvider) {
    this.dataStoreFactoryProvider = dataStoreFactoryProvider;
  }

  @Override
  public OnBoardingDataRepository get() {
    // Constructs a new repository on every call and queries the provider each time, so the
    // provider's own scoping decides whether the data store factory is shared.
    return new OnBoardingDataRepository(dataStoreFactoryProvider.get());
  }

  public static Factory<OnBoardingDataRepository> create(
      Provider<OnBoardingDataStoreFactory> dataStoreFactoryProvider) {
    return new OnBoardingDataRepository_Factory(dataStoreFactoryProvider);
  }
}
