/*
 * Builds ProjectDetailV2DataStoreFactory for Dagger: get() takes a Context and a Cloud from the
 * providers, constructs the factory, then runs the members injector on it before returning it.
 */
package com.galvatro.data.feature.projectDetailV2.repository.datasource;

import android.content.Context;

import com.galvatro.data.cloud.Cloud;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ProjectDetailV2DataStoreFactory_Factory implements Factory<ProjectDetailV2DataStoreFactory> {
  private final MembersInjector<ProjectDetailV2DataStoreFactory> membersInjector;

  private final Provider<Context> contextProvider;

  private final Provider<Cloud> cloudProvider;

  public ProjectDetailV2DataStoreFactory_Factory(
      MembersInjector<ProjectDetailV2DataStoreFactory> membersInjector,
      Provider<Context> contextProvider,
      Provider<Cloud> cloudProvider) {
    this.membersInjector = membersInjector;
    this.contextProvider = contextProvider;
    this.cloudProvider = cloudProvider;
  }

  @Override
  public ProjectDetailV2DataStoreFactory get() {
    // Each get() makes a new object; the singleton scope on the built class is applied by the
    // scoped provider that wraps this factory, not here.
    return MembersInjectors.injectMembers(
        membersInjector,
        new ProjectDetailV2DataStoreFactory(contextProvider.get(), cloudProvider.get()));
  }

  /**
   * Static shorthand for the constructor, taking the same three arguments.
   */
  public static Factory<ProjectDetailV2DataStoreFactory> create(
      MembersInjector<ProjectDetailV2DataStoreFactory> membersInjector,
      Provider<Context> contextProvider,
      Provider<Cloud> cloudProvider) {
    return new ProjectDetailV2DataStoreFactory_Factory(
        membersInjector, contextProvider, cloudProvider);
  }
}
