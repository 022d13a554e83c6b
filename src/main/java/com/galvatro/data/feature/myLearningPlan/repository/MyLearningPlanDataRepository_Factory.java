/*
 * Supplies MyLearningPlanDataRepository instances to Dagger. Each get() resolves the data-store
 * factory from its provider and passes it to the repository constructor, and create wraps a
 * provider in this factory.
 */
package com.galvatro.data.feature.myLearningPlan.repository;

import com.galvatro.data.feature.myLearningPlan.repository.datasource.MyLearningPlanDataStoreFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyLearningPlanDataRepository_Factory implements Factory<MyLearningPlanDataRepository> {
  private final Provider<MyLearningPlanDataStoreFactory> dataStoreFactoryProvider;

  public MyLearningPlanDataRepository_Factory(
      Provider<MyLearningPlanDataStoreFactory> dataStoreFactoryProvider) {  
    this.dataStoreFactoryProvider = dataStoreFactoryProvider;
  }

  @Override
  public MyLearningPlanDataRepository get() {  
    // The provider is read on each call, and each get() constructs a new repository object.
    return new MyLearningPlanDataRepository(dataStoreFactoryProvider.get());
  }

  public static Factory<MyLearningPlanDataRepository> create(
      Provider<MyLearningPlanDataStoreFactory> dataStoreFactoryProvider) {  
    return new MyLearningPlanDataRepository_Factory(dataStoreFactoryProvider);
  }
}
