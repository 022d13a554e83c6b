/*
 * Dagger Factory for ForumPostDataStoreFactory. get() reads a Context, Cloud, Database and
 * ForumPostWorker from their providers, constructs a new factory with them, and runs the members
 * injector on it before returning it. The providers are read again on every get() call, so each
 * call yields a separate instance, and no scoping is applied in this class.
 */
package com.galvatro.data.feature.forumPost.repository.datastore;

import android.content.Context;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.database.Database;
import com.galvatro.data.feature.forumPost.worker.ForumPostWorker;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ForumPostDataStoreFactory_Factory
    implements Factory<ForumPostDataStoreFactory> {
  /**
   * Applies field or method injection to the newly built object. It is kept separate from the four
   * constructor providers.
   */
  private final MembersInjector<ForumPostDataStoreFactory> membersInjector;

  private final Provider<Context> contextProvider;
  private final Provider<Cloud> cloudProvider;
  private final Provider<Database> databaseProvider;
  private final Provider<ForumPostWorker> workerProvider;

  public ForumPostDataStoreFactory_Factory(
      MembersInjector<ForumPostDataStoreFactory> membersInjector,
      Provider<Context> contextProvider,
      Provider<Cloud> cloudProvider,
      Provider<Database> databaseProvider,
      Provider<ForumPostWorker> workerProvider) {
    this.membersInjector = membersInjector;
    this.contextProvider = contextProvider;
    this.cloudProvider = cloudProvider;
    this.databaseProvider = databaseProvider;
    this.workerProvider = workerProvider;
  }

  @Override
  public ForumPostDataStoreFactory get() {
    // Construction comes first and member injection second, so injected members are set only after
    // this constructor and BaseDataStoreFactory's constructor have run.
    return MembersInjectors.injectMembers(
        membersInjector,
        new ForumPostDataStoreFactory(
            contextProvider.get(), cloudProvider.get(), databaseProvider.get(), workerProvider.get()));
  }

  /**
   * Static entry point that only stores the injector and the four providers. Nothing is resolved
   * until get() is called.
   */
  public static Factory<ForumPostDataStoreFactory> create(
      MembersInjector<ForumPostDataStoreFactory> membersInjector,
      Provider<Context> contextProvider,
      Provider<Cloud> cloudProvider,
      Provider<Database> databaseProvider,
      Provider<ForumPostWorker> workerProvider) {
    return new ForumPostDataStoreFactory_Factory(
        membersInjector, contextProvider, cloudProvider, databaseProvider, workerProvider);
  }
}
