/*
 * Dagger Factory that creates a new CommentDataRepository on each get(), taking the
 * CommentDataStoreFactory from its provider at call time.
 */
package com.galvatro.data.feature.comment.repository;

import com.galvatro.data.feature.comment.repository.datasource.CommentDataStoreFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CommentDataRepository_Factory implements Factory<CommentDataRepository> {
  private final Provider<CommentDataStoreFactory> dataStoreFactoryProvider;

  public CommentDataRepository_Factory(Provider<CommentDataStoreFactory> dataStoreFactoryProvider) {
    this.dataStoreFactoryProvider = dataStoreFactoryProvider;
  }

  @Override
  public CommentDataRepository get() {
    // Keeps no instance, so each call builds a separate repository around whatever the provider
    // returns.
    return new CommentDataRepository(dataStoreFactoryProvider.get());
  }

  public static Factory<CommentDataRepository> create(
      Provider<CommentDataStoreFactory> dataStoreFactoryProvider) {
    return new CommentDataRepository_Factory(dataStoreFactoryProvider);
  }
}
