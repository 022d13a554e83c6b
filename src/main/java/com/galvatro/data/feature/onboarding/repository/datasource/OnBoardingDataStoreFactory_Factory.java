/*
 * Dagger Factory for OnBoardingDataStoreFactory that builds an instance from four providers and
 * then runs member injection on it. On each get call the providers are read in
 * constructor-argument order (context, cloud, userWorker, database). create is a static shorthand
 * for the constructor.
 */
package com.galvatro.data.feature.onboarding.repository.datasource;

import android.content.Context;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.database.Database;
import com.galvatro.data.feature.user.worker.UserWorker;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class OnBoardingDataStoreFactory_Factory implements Factory<OnBoardingDataStoreFactory> {
  /**
   * Applied after construction, so injected fields or methods are set on the fully built object,
   * never before its constructor has run.
   */
  private final MembersInjector<OnBoardingDataStoreFactory> membersInjector;

  private final Provider<Context> contextProvider;

  private final Provider<Cloud> cloudProvider;

  private final Provider<UserWorker> userWorkerProvider;

  private final Provider<Database> databaseProvider;

  public OnBoardingDataStoreFactory_Factory(
      MembersInjector<OnBoardingDataStoreFactory> membersInjector,
      Provider<Context> contextProvider,
      Provider<Cloud> cloudProvider,
      Provider<UserWorker> userWorkerProvider,
      Provider<Database> databaseProvider) {
    this.membersInjector = membersInjector;
    this.contextProvider = contextProvider;
    this.cloudProvider = cloudProvider;
    this.userWorkerProvider = userWorkerProvider;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public OnBoardingDataStoreFactory get() {
    // Builds a new OnBoardingDataStoreFactory per call. MembersInjectors.injectMembers injects
    // members into that instance and returns it, so the caller receives the injected object.
    return MembersInjectors.injectMembers(
        membersInjector,
        new OnBoardingDataStoreFactory(
            contextProvider.get(),
            cloudProvider.get(),
            userWorkerProvider.get(),
            databaseProvider.get()));
  }

  public static Factory<OnBoardingDataStoreFactory> create(
      MembersInjector<OnBoardingDataStoreFactory> membersInjector,
      Provider<Context> contextProvider,
      Provider<Cloud> cloudProvider,
      Provider<UserWorker> userWorkerProvider,
      Provider<Database> databaseProvider) {
    return new OnBoardingDataStoreFactory_Factory(
        membersInjector,
        contextProvider,
        cloudProvider,
        userWorkerProvider,
        databaseProvider);
  }
}
