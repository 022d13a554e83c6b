/*
 * Creates NotificationDataStoreFactory instances for dependency injection. It holds one provider
 * for each constructor argument plus a members injector. When an instance is needed, it calls each
 * provider, builds the factory through its constructor, and then runs member injection on the new
 * object before returning it.
 */
package com.galvatro.data.feature.notification.repository.datasource;

import android.content.Context;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.database.Database;
import com.galvatro.data.feature.notification.worker.NotificationWorker;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class NotificationDataStoreFactory_Factory implements Factory<NotificationDataStoreFactory> {
  /**
   * Applied after construction, so any injected fields are set only once the constructor has
   * finished.
   */
  private final MembersInjector<NotificationDataStoreFactory> notificationDataStoreFactoryMembersInjector;

  private final Provider<Context> contextProvider;

  private final Provider<Cloud> cloudProvider;

  private final Provider<Database> databaseProvider;

  private final Provider<NotificationWorker> workerProvider;

  public NotificationDataStoreFactory_Factory(
      MembersInjector<NotificationDataStoreFactory> notificationDataStoreFactoryMembersInjector,
      Provider<Context> contextProvider,
      Provider<Cloud> cloudProvider,
      Provider<Database> databaseProvider,
      Provider<NotificationWorker> workerProvider) {
    this.notificationDataStoreFactoryMembersInjector = notificationDataStoreFactoryMembersInjector;
    this.contextProvider = contextProvider;
    this.cloudProvider = cloudProvider;
    this.databaseProvider = databaseProvider;
    this.workerProvider = workerProvider;
  }

  @Override
  public NotificationDataStoreFactory get() {
    // The providers are called in argument order (context, cloud, database, worker), and a new
    // store factory is made on every get call. The object returned is the one passed through the
    // members injector.
    return MembersInjectors.injectMembers(notificationDataStoreFactoryMembersInjector, new NotificationDataStoreFactory(contextProvider.get(), cloudProvider.get(), databaseProvider.get(), workerProvider.get()));
  }

  public static Factory<NotificationDataStoreFactory> create(
      MembersInjector<NotificationDataStoreFactory> notificationDataStoreFactoryMembersInjector,
      Provider<Context> contextProvider,
      Provider<Cloud> cloudProvider,
      Provider<Database> databaseProvider,
      Provider<NotificationWorker> workerProvider) {
    // Only wraps the arguments; no provider is called until get runs.
    return new NotificationDataStoreFactory_Factory(notificationDataStoreFactoryMembersInjector, contextProvider, cloudProvider, databaseProvider, workerProvider);
  }
}
