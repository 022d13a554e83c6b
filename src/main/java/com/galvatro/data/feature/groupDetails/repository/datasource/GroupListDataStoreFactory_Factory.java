/*
 * Builds GroupListDataStoreFactory instances for Dagger. Each get() call reads one value from each
 * of the five providers, passes them to the @Inject constructor, then runs the members injector on
 * the new object before returning it. The static create method only stores the providers, so no
 * dependency is resolved until get() is called. Each get() produces a new factory object, and this
 * class caches none.
 */
package com.galvatro.data.feature.groupDetails.repository.datasource;

import android.content.Context;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.database.Database;
import com.galvatro.data.feature.groupDetails.worker.GroupCommentWorker;
import com.galvatro.data.feature.user.worker.UserWorker;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class GroupListDataStoreFactory_Factory implements Factory<GroupListDataStoreFactory> {
  /**
   * Applied to each freshly constructed factory inside get().
   */
  private final MembersInjector<GroupListDataStoreFactory> groupListDataStoreFactoryMembersInjector;

  private final Provider<Context> contextProvider;

  private final Provider<Database> databaseProvider;

  private final Provider<Cloud> cloudProvider;

  private final Provider<UserWorker> userWorkerProvider;

  private final Provider<GroupCommentWorker> groupCommentWorkerProvider;

  public GroupListDataStoreFactory_Factory(
      MembersInjector<GroupListDataStoreFactory> groupListDataStoreFactoryMembersInjector,
      Provider<Context> contextProvider,
      Provider<Database> databaseProvider,
      Provider<Cloud> cloudProvider,
      Provider<UserWorker> userWorkerProvider,
      Provider<GroupCommentWorker> groupCommentWorkerProvider) {
    this.groupListDataStoreFactoryMembersInjector = groupListDataStoreFactoryMembersInjector;
    this.contextProvider = contextProvider;
    this.databaseProvider = databaseProvider;
    this.cloudProvider = cloudProvider;
    this.userWorkerProvider = userWorkerProvider;
    this.groupCommentWorkerProvider = groupCommentWorkerProvider;
  }

  @Override
  public GroupListDataStoreFactory get() {
    // Provider values are fetched in constructor-parameter order (context, database, cloud, user
    // worker, group comment worker), and member injection happens only after construction has
    // finished.
    return MembersInjectors.injectMembers(
        groupListDataStoreFactoryMembersInjector,
        new GroupListDataStoreFactory(
            contextProvider.get(),
            databaseProvider.get(),
            cloudProvider.get(),
            userWorkerProvider.get(),
            groupCommentWorkerProvider.get()));
  }

  /**
   * Static entry point that wraps the given injector and providers without calling any of them.
   */
  public static Factory<GroupListDataStoreFactory> create(
      MembersInjector<GroupListDataStoreFactory> groupListDataStoreFactoryMembersInjector,
      Provider<Context> contextProvider,
      Provider<Database> databaseProvider,
      Provider<Cloud> cloudProvider,
      Provider<UserWorker> userWorkerProvider,
      Provider<GroupCommentWorker> groupCommentWorkerProvider) {
    return new GroupListDataStoreFactory_Factory(
        groupListDataStoreFactoryMembersInjector,
        contextProvider,
        databaseProvider,
        cloudProvider,
        userWorkerProvider,
        groupCommentWorkerProvider);
  }
}
