/*
 * Supplies JourneyDataStoreFactory instances for dependency injection. get() fetches a context, a
 * cloud client and a user worker from their providers and constructs the factory with them. It
 * then lets the members injector fill any injectable members before returning the factory. The
 * static create() wraps the injector and the three providers in a new instance of this class.
 */
package com.galvatro.data.feature.journey.repository.datasource;

import android.content.Context;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.feature.user.worker.UserWorker;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class JourneyDataStoreFactory_Factory implements Factory<JourneyDataStoreFactory> {
  /**
   * Applied only after construction, so any member it injects is not yet set while the constructor
   * runs.
   */
  private final MembersInjector<JourneyDataStoreFactory> membersInjector;

  private final Provider<Context> contextProvider;

  private final Provider<Cloud> cloudProvider;

  private final Provider<UserWorker> userWorkerProvider;

  public JourneyDataStoreFactory_Factory(
      MembersInjector<JourneyDataStoreFactory> membersInjector,
      Provider<Context> contextProvider,
      Provider<Cloud> cloudProvider,
      Provider<UserWorker> userWorkerProvider) {
    this.membersInjector = membersInjector;
    this.contextProvider = contextProvider;
    this.cloudProvider = cloudProvider;
    this.userWorkerProvider = userWorkerProvider;
  }

  @Override
  public JourneyDataStoreFactory get() {
    // This class caches nothing, so each call builds a new store factory, and that factory creates
    // its own store lazily.
    return MembersInjectors.injectMembers(
        membersInjector,
        new JourneyDataStoreFactory(
            contextProvider.get(), cloudProvider.get(), userWorkerProvider.get()));
  }

  public static Factory<JourneyDataStoreFactory> create(
      MembersInjector<JourneyDataStoreFactory> membersInjector,
      Provider<Context> contextProvider,
      Provider<Cloud> cloudProvider,
      Provider<UserWorker> userWorkerProvider) {
    return new JourneyDataStoreFactory_Factory(
        membersInjector, contextProvider, cloudProvider, userWorkerProvider);
  }
}
