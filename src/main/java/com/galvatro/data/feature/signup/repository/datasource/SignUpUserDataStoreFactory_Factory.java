/*
 * Dagger factory for SignUpUserDataStoreFactory. get() constructs the store factory from the
 * current context and cloud provider values, then passes it to MembersInjectors.injectMembers.
 * That step runs any field or method injection declared on the class or its base on the new
 * instance. create() is the static entry point used by generated wiring.
 */
package com.galvatro.data.feature.signup.repository.datasource;

import android.content.Context;

import com.galvatro.data.cloud.Cloud;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class SignUpUserDataStoreFactory_Factory implements Factory<SignUpUserDataStoreFactory> {
  private final MembersInjector<SignUpUserDataStoreFactory> membersInjector;

  private final Provider<Context> contextProvider;

  private final Provider<Cloud> cloudProvider;

  public SignUpUserDataStoreFactory_Factory(
      MembersInjector<SignUpUserDataStoreFactory> membersInjector,
      Provider<Context> contextProvider,
      Provider<Cloud> cloudProvider) {
    this.membersInjector = membersInjector;
    this.contextProvider = contextProvider;
    this.cloudProvider = cloudProvider;
  }

  @Override
  public SignUpUserDataStoreFactory get() {
    // The constructor must run first, because member injection works on an instance that already
    // exists.
    return MembersInjectors.injectMembers(
        membersInjector, new SignUpUserDataStoreFactory(contextProvider.get(), cloudProvider.get()));
  }

  public static Factory<SignUpUserDataStoreFactory> create(
      MembersInjector<SignUpUserDataStoreFactory> membersInjector,
      Provider<Context> contextProvider,
      Provider<Cloud> cloudProvider) {
    return new SignUpUserDataStoreFactory_Factory(membersInjector, contextProvider, cloudProvider);
  }
}
