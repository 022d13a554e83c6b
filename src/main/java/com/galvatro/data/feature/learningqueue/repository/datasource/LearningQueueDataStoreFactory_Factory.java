/*
 * Supplies LearningQueueDataStoreFactory instances for dependency injection. get() pulls a
 * context, cloud client, database, user worker and assignment worker from their providers and
 * passes them to the constructor in that order. It then runs the members injector on the new
 * object before returning it. The static create() only bundles the injector and the five providers
 * into a new instance. No instance is cached here, so each get() yields a separate factory with
 * its own lazily built stores.
 */
package com.galvatro.data.feature.learningqueue.repository.datasource;

import android.content.Context;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.database.Database;
import com.galvatro.data.feature.learningqueue.repository.worker.UserAssignmentWorker;
import com.galvatro.data.feature.user.worker.UserWorker;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class LearningQueueDataStoreFactory_Factory implements Factory<LearningQueueDataStoreFactory> {
  /**
   * Runs after the constructor, so any injected members are set after the constructor has assigned
   * its fields.
   */
  private final MembersInjector<LearningQueueDataStoreFactory> membersInjector;

  private final Provider<Context> contextProvider;

  private final Provider<Cloud> cloudProvider;

  private final Provider<Database> databaseProvider;

  private final Provider<UserWorker> userWorkerProvider;

  private final Provider<UserAssignmentWorker> userAssignmentWorkerProvider;

  public LearningQueueDataStoreFactory_Factory(
      MembersInjector<LearningQueueDataStoreFactory> membersInjector,
      Provider<Context> contextProvider,
      Provider<Cloud> cloudProvider,
      Provider<Database> databaseProvider,
      Provider<UserWorker> userWorkerProvider,
      Provider<UserAssignmentWorker> userAssignmentWorkerProvider) {
    this.membersInjector = membersInjector;
    this.contextProvider = contextProvider;
    this.cloudProvider = cloudProvider;
    this.databaseProvider = databaseProvider;
    this.userWorkerProvider = userWorkerProvider;
    this.userAssignmentWorkerProvider = userAssignmentWorkerProvider;
  }

  @Override
  public LearningQueueDataStoreFactory get() {
    // The providers are queried in constructor order on each call. The database provider comes
    // third, matching the constructor's parameter order rather than the order of the field
    // assignments inside it.
    return MembersInjectors.injectMembers(
        membersInjector,
        new LearningQueueDataStoreFactory(
            contextProvider.get(),
            cloudProvider.get(),
            databaseProvider.get(),
            userWorkerProvider.get(),
            userAssignmentWorkerProvider.get()));
  }

  public static Factory<LearningQueueDataStoreFactory> create(
      MembersInjector<LearningQueueDataStoreFactory> membersInjector,
      Provider<Context> contextProvider,
      Provider<Cloud> cloudProvider,
      Provider<Database> databaseProvider,
      Provider<UserWorker> userWorkerProvider,
      Provider<UserAssignmentWorker> userAssignmentWorkerProvider) {
    return new LearningQueueDataStoreFactory_Factory(
        membersInjector,
        contextProvider,
        cloudProvider,
        databaseProvider,
        userWorkerProvider,
        userAssignmentWorkerProvider);
  }
}
