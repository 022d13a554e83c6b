/*
 * Dagger Factory that builds an MKPCourseDetailDataStoreFactory on each get(). It reads a Context
 * and a Cloud from their providers, calls the constructor, and passes the result through the
 * members injector before returning it.
 */
package com.galvatro.data.feature.mkpCourseDetail.repository.datastore;

import android.content.Context;

import com.galvatro.data.cloud.Cloud;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class MKPCourseDetailDataStoreFactory_Factory
    implements Factory<MKPCourseDetailDataStoreFactory> {
  /**
   * Applied in get() only after construction, so field or method injection acts on a fully built
   * object.
   */
  private final MembersInjector<MKPCourseDetailDataStoreFactory> membersInjector;

  private final Provider<Context> contextProvider;

  private final Provider<Cloud> cloudProvider;

  public MKPCourseDetailDataStoreFactory_Factory(
      MembersInjector<MKPCourseDetailDataStoreFactory> membersInjector,
      Provider<Context> contextProvider,
      Provider<Cloud> cloudProvider) {
    this.membersInjector = membersInjector;
    this.contextProvider = contextProvider;
    this.cloudProvider = cloudProvider;
  }

  @Override
  public MKPCourseDetailDataStoreFactory get() {
    return MembersInjectors.injectMembers(
        membersInjector,
        new MKPCourseDetailDataStoreFactory(contextProvider.get(), cloudProvider.get()));
  }

  /**
   * Static creator that stores the three arguments as given, with no null checks.
   */
  public static Factory<MKPCourseDetailDataStoreFactory> create(
      MembersInjector<MKPCourseDetailDataStoreFactory> membersInjector,
      Provider<Context> contextProvider,
      Provider<Cloud> cloudProvider) {
    return new MKPCourseDetailDataStoreFactory_Factory(
        membersInjector, contextProvider, cloudProvider);
  }
}
