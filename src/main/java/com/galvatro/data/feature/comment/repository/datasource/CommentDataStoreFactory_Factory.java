/*
 * Dagger Factory for CommentDataStoreFactory. It holds a provider for each of the five constructor
 * dependencies plus a MembersInjector, and each get() builds a new instance and then runs member
 * injection on it. Providers are queried when get() is called, not when this factory is
 * constructed, so each call uses whatever instances the providers supply at that time. create() is
 * a static shortcut for the constructor, taking the same arguments in the same order.
 */
package com.galvatro.data.feature.comment.repository.datasource;

import android.content.Context;

import com.galvatro.data.cache.Cache;
import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.database.Database;
import com.galvatro.data.feature.comment.worker.CardCommentWorker;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class CommentDataStoreFactory_Factory implements Factory<CommentDataStoreFactory> {
  /**
   * Run by MembersInjectors.injectMembers on each newly built instance, after its constructor.
   */
  private final MembersInjector<CommentDataStoreFactory> membersInjector;

  private final Provider<Context> contextProvider;

  private final Provider<Cloud> cloudProvider;

  private final Provider<Database> databaseProvider;

  private final Provider<Cache> cacheProvider;

  private final Provider<CardCommentWorker> cardCommentWorkerProvider;

  public CommentDataStoreFactory_Factory(
      MembersInjector<CommentDataStoreFactory> membersInjector,
      Provider<Context> contextProvider,
      Provider<Cloud> cloudProvider,
      Provider<Database> databaseProvider,
      Provider<Cache> cacheProvider,
      Provider<CardCommentWorker> cardCommentWorkerProvider) {
    this.membersInjector = membersInjector;
    this.contextProvider = contextProvider;
    this.cloudProvider = cloudProvider;
    this.databaseProvider = databaseProvider;
    this.cacheProvider = cacheProvider;
    this.cardCommentWorkerProvider = cardCommentWorkerProvider;
  }

  @Override
  public CommentDataStoreFactory get() {
    // Each call creates a separate CommentDataStoreFactory, even though the class is annotated
    // @Singleton, because nothing here caches the result. The object returned is the one
    // injectMembers hands back.
    return MembersInjectors.injectMembers(
        membersInjector,
        new CommentDataStoreFactory(
            contextProvider.get(),
            cloudProvider.get(),
            databaseProvider.get(),
            cacheProvider.get(),
            cardCommentWorkerProvider.get()));
  }

  /**
   * Argument order must match the constructor: membersInjector first, then context, cloud,
   * database, cache and the card comment worker.
   */
  public static Factory<CommentDataStoreFactory> create(
      MembersInjector<CommentDataStoreFactory> membersInjector,
      Provider<Context> contextProvider,
      Provider<Cloud> cloudProvider,
      Provider<Database> databaseProvider,
      Provider<Cache> cacheProvider,
      Provider<CardCommentWorker> cardCommentWorkerProvider) {
    return new CommentDataStoreFactory_Factory(
        membersInjector,
        contextProvider,
        cloudProvider,
        databaseProvider,
        cacheProvider,
        cardCommentWorkerProvider);
  }
}
