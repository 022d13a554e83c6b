/*
 * Builds ProgramRegistrationDataSourceFactory instances for Dagger: get() takes a Context and a
 * Cloud from the held providers, passes them to the constructor, then hands the new object to the
 * members injector for field or method injection before returning it.
 */
package com.galvatro.data.feature.programRegistration.repository.datastore;

import android.content.Context;

import com.galvatro.data.cloud.Cloud;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ProgramRegistrationDataSourceFactory_Factory implements Factory<ProgramRegistrationDataSourceFactory> {
  private final MembersInjector<ProgramRegistrationDataSourceFactory> membersInjector;

  private final Provider<Context> contextProvider;

  private final Provider<Cloud> cloudProvider;

  public ProgramRegistrationDataSourceFactory_Factory(
      MembersInjector<ProgramRegistrationDataSourceFactory> membersInjector,
      Provider<Context> contextProvider,
      Provider<Cloud> cloudProvider) {
    this.membersInjector = membersInjector;
    this.contextProvider = contextProvider;
    this.cloudProvider = cloudProvider;
  }

  @Override
  public ProgramRegistrationDataSourceFactory get() {
    // A new instance is built on every get() call; any sharing of one instance comes from the
    // scope of the binding that wraps this factory, not from this class.
    return MembersInjectors.injectMembers(
        membersInjector,
        new ProgramRegistrationDataSourceFactory(contextProvider.get(), cloudProvider.get()));
  }

  /**
   * Static shorthand for the constructor, taking the same three arguments.
   */
  public static Factory<ProgramRegistrationDataSourceFactory> create(
      MembersInjector<ProgramRegistrationDataSourceFactory> membersInjector,
      Provider<Context> contextProvider,
      Provider<Cloud> cloudProvider) {
    return new ProgramRegistrationDataSourceFactory_Factory(
        membersInjector, contextProvider, cloudProvider);
  }
}
