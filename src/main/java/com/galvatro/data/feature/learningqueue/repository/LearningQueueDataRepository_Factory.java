/*
 * Supplies LearningQueueDataRepository instances for dependency injection: get() fetches a store
 * factory from its provider and constructs a new repository with it each time, and create() wraps
 * a provider in this factory.
 */
package com.galvatro.data.feature.learningqueue.repository;

import com.galvatro.data.feature.learningqueue.repository.datasource.LearningQueueDataStoreFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LearningQueueDataRepository_Factory implements Factory<LearningQueueDataRepository> {
  private final Provider<LearningQueueDataStoreFactory> dataStoreFactoryProvider;

  public LearningQueueDataRepository_Factory(
      Provider<LearningQueueDataStoreFactory> dataStoreFactoryProvider) {
    this.dataStoreFactoryProvider = dataStoreFactoryProvider;
  }

  @Override
  public LearningQueueDataRepository get() {
    // Whether repositories share one store factory, and so one pair of cached stores, depends on
    // what the provider returns.
    return new LearningQueueDataRepository(dataStoreFactoryProvider.get());
  }

  public static Factory<LearningQueueDataRepository> create(
      Provider<LearningQueueDataStoreFactory> dataStoreFactoryProvider) {
    return new LearningQueueDataRepository_Factory(dataStoreFactoryProvider);
  }
}
