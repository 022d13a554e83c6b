/*
 * Dagger factory for FspRegistrationDataStoreFactory, a class that needs both constructor
 * arguments and injected members. The Context and Cloud providers are held until get, where the
 * object is constructed first and the members injector then fills in its injected fields or
 * methods.
 */
package com.galvatro.data.feature.fspRegistration.repository.datastore;

import android.content.Context;

import com.galvatro.data.cloud.Cloud;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class FspRegistrationDataStoreFactory_Factory implements Factory<FspRegistrationDataStoreFactory> {
  private final MembersInjector<FspRegistrationDataStoreFactory> fspRegistrationDataStoreFactoryMembersInjector;

  private final Provider<Context> mContextProvider;

  private final Provider<Cloud> mCloudProvider;

  public FspRegistrationDataStoreFactory_Factory(
      MembersInjector<FspRegistrationDataStoreFactory> fspRegistrationDataStoreFactoryMembersInjector,
      Provider<Context> mContextProvider,
      Provider<Cloud> mCloudProvider) {
    this.fspRegistrationDataStoreFactoryMembersInjector = fspRegistrationDataStoreFactoryMembersInjector;
    this.mContextProvider = mContextProvider;
    this.mCloudProvider = mCloudProvider;
  }

  @Override
  public FspRegistrationDataStoreFactory get() {
    // The order matters: members can only be injected into an instance that already exists. So the
    // constructor runs first on the two providers' values, and injectMembers then fills that same
    // instance and returns it as the result.
    return MembersInjectors.injectMembers(
        fspRegistrationDataStoreFactoryMembersInjector,
        new FspRegistrationDataStoreFactory(mContextProvider.get(), mCloudProvider.get()));
  }

  public static Factory<FspRegistrationDataStoreFactory> create(
      MembersInjector<FspRegistrationDataStoreFactory> fspRegistrationDataStoreFactoryMembersInjector,
      Provider<Context> mContextProvider,
      Provider<Cloud> mCloudProvider) {
    return new FspRegistrationDataStoreFactory_Factory(
        fspRegistrationDataStoreFactoryMembersInjector, mContextProvider, mCloudProvider);
  }
}
