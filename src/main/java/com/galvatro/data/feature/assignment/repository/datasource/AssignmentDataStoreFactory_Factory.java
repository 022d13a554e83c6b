/*
 * Dagger factory for AssignmentDataStoreFactory. It holds a members injector plus providers for
 * Context, Cloud and AssignmentWorker; get resolves the three providers, passes their values to
 * the constructor in that order, then runs member injection on the new object before returning it.
 */
package com.galvatro.data.feature.assignment.repository.datasource;

import android.content.Context;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.feature.assignment.repository.worker.AssignmentWorker;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class AssignmentDataStoreFactory_Factory implements Factory<AssignmentDataStoreFactory> {
  private final MembersInjector<AssignmentDataStoreFactory> assignmentDataStoreFactoryMembersInjector;

  private final Provider<Context> contextProvider;

  private final Provider<Cloud> cloudProvider;

  /**
   * Supplies the worker that the store factory passes on to each CloudAssignmentDataStore it
   * creates.
   */
  private final Provider<AssignmentWorker> workerProvider;

  public AssignmentDataStoreFactory_Factory(
      MembersInjector<AssignmentDataStoreFactory> assignmentDataStoreFactoryMembersInjector,
      Provider<Context> contextProvider,
      Provider<Cloud> cloudProvider,
      Provider<AssignmentWorker> workerProvider) {
    this.assignmentDataStoreFactoryMembersInjector = assignmentDataStoreFactoryMembersInjector;
    this.contextProvider = contextProvider;
    this.cloudProvider = cloudProvider;
    this.workerProvider = workerProvider;
  }

  @Override
  public AssignmentDataStoreFactory get() {
    // Every get builds and injects a new AssignmentDataStoreFactory; the constructor runs first so
    // injectMembers has an instance to fill, and that same instance is returned.
    return MembersInjectors.injectMembers(
        assignmentDataStoreFactoryMembersInjector,
        new AssignmentDataStoreFactory(
            contextProvider.get(), cloudProvider.get(), workerProvider.get()));
  }

  /**
   * Only records its arguments; no provider is consulted until get is called.
   */
  public static Factory<AssignmentDataStoreFactory> create(
      MembersInjector<AssignmentDataStoreFactory> assignmentDataStoreFactoryMembersInjector,
      Provider<Context> contextProvider,
      Provider<Cloud> cloudProvider,
      Provider<AssignmentWorker> workerProvider) {
    return new AssignmentDataStoreFactory_Factory(
        assignmentDataStoreFactoryMembersInjector, contextProvider, cloudProvider, workerProvider);
  }
}
