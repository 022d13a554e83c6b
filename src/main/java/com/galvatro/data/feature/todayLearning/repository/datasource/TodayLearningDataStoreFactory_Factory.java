/*
 * Dagger factory for TodayLearningDataStoreFactory. It builds the object from the Context and
 * Cloud providers and passes it through a members injector before returning it. Each get() asks
 * both providers again and yields a new instance.
 */
package com.galvatro.data.feature.todayLearning.repository.datasource;

import android.content.Context;

import com.galvatro.data.cloud.Cloud;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class TodayLearningDataStoreFactory_Factory
        implements Factory<TodayLearningDataStoreFactory> {
  /**
   * Applied to each newly built instance, so any field or method injection declared on the class
   * hierarchy happens after the constructor.
   */
  private final MembersInjector<TodayLearningDataStoreFactory> membersInjector;

  private final Provider<Context> contextProvider;

  private final Provider<Cloud> cloudProvider;

  public TodayLearningDataStoreFactory_Factory(
          MembersInjector<TodayLearningDataStoreFactory> membersInjector,
          Provider<Context> contextProvider,
          Provider<Cloud> cloudProvider) {
    this.membersInjector = membersInjector;
    this.contextProvider = contextProvider;
    this.cloudProvider = cloudProvider;
  }

  @Override
  public TodayLearningDataStoreFactory get() {
    // Constructor arguments are read from their providers first, context then cloud. The injector
    // then returns the same instance it was given.
    return MembersInjectors.injectMembers(
            membersInjector,
            new TodayLearningDataStoreFactory(contextProvider.get(), cloudProvider.get()));
  }

  /**
   * Static entry point that wires this factory with its three arguments. They are stored as given,
   * with no null checks.
   */
  public static Factory<TodayLearningDataStoreFactory> create(
          MembersInjector<TodayLearningDataStoreFactory> membersInjector,
          Provider<Context> contextProvider,
          Provider<Cloud> cloudProvider) {
    return new TodayLearningDataStoreFactory_Factory(
            membersInjector, contextProvider, cloudProvider);
  }
}
