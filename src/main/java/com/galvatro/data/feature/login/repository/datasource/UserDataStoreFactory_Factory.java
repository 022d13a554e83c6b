/*
 * Dagger Factory that builds a UserDataStoreFactory on each get(). It takes a Context and a Cloud
 * from their providers, calls the constructor, and then passes the new object through the members
 * injector before returning it. get() keeps no instance, so each call yields a new object.
 */
package com.galvatro.data.feature.login.repository.datasource;

import android.content.Context;

import com.galvatro.data.cloud.Cloud;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class UserDataStoreFactory_Factory implements Factory<UserDataStoreFactory> {
  private final MembersInjector<UserDataStoreFactory> membersInjector;

  private final Provider<Context> contextProvider;

  private final Provider<Cloud> cloudProvider;

  public UserDataStoreFactory_Factory(
      MembersInjector<UserDataStoreFactory> membersInjector,
      Provider<Context> contextProvider,
      Provider<Cloud> cloudProvider) {
    this.membersInjector = membersInjector;
    this.contextProvider = contextProvider;
    this.cloudProvider = cloudProvider;
  }

  @Override
  public UserDataStoreFactory get() {
    // Members injection runs only after the constructor returns, so any injected fields or methods
    // act on a fully constructed object.
    return MembersInjectors.injectMembers(
        membersInjector,
        new UserDataStoreFactory(contextProvider.get(), cloudProvider.get()));
  }

  public static Factory<UserDataStoreFactory> create(
      MembersInjector<UserDataStoreFactory> membersInjector,
      Provider<Context> contextProvider,
      Provider<Cloud> cloudProvider) {
    return new UserDataStoreFactory_Factory(membersInjector, contextProvider, cloudProvider);
  }
}
