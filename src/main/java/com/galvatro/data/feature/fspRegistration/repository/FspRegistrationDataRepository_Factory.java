/*
 * Dagger factory that builds an FspRegistrationDataRepository from a provider of its data store
 * factory. The provider is stored at creation and is asked for a store factory only when get runs,
 * so each get makes a new repository around whatever store factory the provider returns then.
 */
package com.galvatro.data.feature.fspRegistration.repository;

import com.galvatro.data.feature.fspRegistration.repository.datastore.FspRegistrationDataStoreFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FspRegistrationDataRepository_Factory implements Factory<FspRegistrationDataRepository> {
  private final Provider<FspRegistrationDataStoreFactory> mFspRegistrationDataStoreFactoryProvider;

  public FspRegistrationDataRepository_Factory(
      Provider<FspRegistrationDataStoreFactory> mFspRegistrationDataStoreFactoryProvider) {
    this.mFspRegistrationDataStoreFactoryProvider = mFspRegistrationDataStoreFactoryProvider;
  }

  @Override
  public FspRegistrationDataRepository get() {
    // Whether repositories share one store factory depends on how the provider is bound, not on
    // this code.
    return new FspRegistrationDataRepository(mFspRegistrationDataStoreFactoryProvider.get());
  }

  public static Factory<FspRegistrationDataRepository> create(
      Provider<FspRegistrationDataStoreFactory> mFspRegistrationDataStoreFactoryProvider) {
    return new FspRegistrationDataRepository_Factory(mFspRegistrationDataStoreFactoryProvider);
  }
}
