/*
 * Dagger factory that makes TodayLearningDataRepository. It pulls the data store factory from a
 * Provider and passes it to the constructor, with no member injection step.
 */
package com.galvatro.data.feature.todayLearning.repository;

import com.galvatro.data.feature.todayLearning.repository.datasource.TodayLearningDataStoreFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TodayLearningDataRepository_Factory implements Factory<TodayLearningDataRepository> {
  private final Provider<TodayLearningDataStoreFactory> dataStoreFactoryProvider;

  public TodayLearningDataRepository_Factory(
      Provider<TodayLearningDataStoreFactory> dataStoreFactoryProvider) {
    this.dataStoreFactoryProvider = dataStoreFactoryProvider;
  }

  @Override
  public TodayLearningDataRepository get() {
    // Builds a new repository on every get(). Reuse for the @Singleton class comes from the
    // component's scoped wrapper around this factory.
    return new TodayLearningDataRepository(dataStoreFactoryProvider.get());
  }

  public static Factory<TodayLearningDataRepository> create(
      Provider<TodayLearningDataStoreFactory> dataStoreFactoryProvider) {
    return new TodayLearningDataRepository_Factory(dataStoreFactoryProvider);
  }
}
