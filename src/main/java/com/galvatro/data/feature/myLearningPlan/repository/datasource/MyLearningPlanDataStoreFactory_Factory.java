/*
 * Supplies MyLearningPlanDataStoreFactory instances. get() resolves a Context and a Cloud from
 * their providers, constructs the factory, and then runs the members injector on it before
 * returning it. The constructor covers the constructor arguments, while the members injector
 * handles injection outside the constructor, so a fully set-up instance needs both steps in that
 * order. create simply bundles the three dependencies into this factory.
 */
package com.galvatro.data.feature.myLearningPlan.repository.datasource;

import android.content.Context;

import com.galvatro.data.cloud.Cloud;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class MyLearningPlanDataStoreFactory_Factory
    implements Factory<MyLearningPlanDataStoreFactory> {
  /**
   * Applied after construction; injectMembers hands back the same instance it was given.
   */
  private final MembersInjector<MyLearningPlanDataStoreFactory> myLearningPlanDataStoreFactoryMembersInjector;

  private final Provider<Context> contextProvider;

  private final Provider<Cloud> cloudProvider;

  public MyLearningPlanDataStoreFactory_Factory(
      MembersInjector<MyLearningPlanDataStoreFactory>
          myLearningPlanDataStoreFactoryMembersInjector,
      Provider<Context> contextProvider,
      Provider<Cloud> cloudProvider) {  
    this.myLearningPlanDataStoreFactoryMembersInjector =
        myLearningPlanDataStoreFactoryMembersInjector;
    this.contextProvider = contextProvider;
    this.cloudProvider = cloudProvider;
  }

  @Override
  public MyLearningPlanDataStoreFactory get() {  
    // Both providers are queried on every call, so each get() yields a new factory object.
    return MembersInjectors.injectMembers(
        myLearningPlanDataStoreFactoryMembersInjector,
        new MyLearningPlanDataStoreFactory(contextProvider.get(), cloudProvider.get()));
  }

  public static Factory<MyLearningPlanDataStoreFactory> create(
      MembersInjector<MyLearningPlanDataStoreFactory>
          myLearningPlanDataStoreFactoryMembersInjector,
      Provider<Context> contextProvider,
      Provider<Cloud> cloudProvider) {  
    return new MyLearningPlanDataStoreFactory_Factory(
        myLearningPlanDataStoreFactoryMembersInjector,
        contextProvider,
        cloudProvider);
  }
}
