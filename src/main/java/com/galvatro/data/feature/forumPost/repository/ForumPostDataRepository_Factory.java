/*
 * Dagger Factory that builds a new ForumPostDataRepository on each get() call, reading the
 * ForumPostDataStoreFactory from its Provider at that moment. This class does not cache the
 * instance it builds.
 */
package com.galvatro.data.feature.forumPost.repository;

import com.galvatro.data.feature.forumPost.repository.datastore.ForumPostDataStoreFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ForumPostDataRepository_Factory
    implements Factory<ForumPostDataRepository> {
  private final Provider<ForumPostDataStoreFactory> dataStoreFactoryProvider;

  public ForumPostDataRepository_Factory(
      Provider<ForumPostDataStoreFactory> dataStoreFactoryProvider) {
    this.dataStoreFactoryProvider = dataStoreFactoryProvider;
  }

  @Override
  public ForumPostDataRepository get() {
    return new ForumPostDataRepository(dataStoreFactoryProvider.get());
  }

  /**
   * Static creation entry point that only wraps the provider. Nothing is resolved until get() is
   * called.
   */
  public static Factory<ForumPostDataRepository> create(
      Provider<ForumPostDataStoreFactory> dataStoreFactoryProvider) {
    return new ForumPostDataRepository_Factory(dataStoreFactoryProvider);
  }
}
