/*
 * Builds AnalyseDataStoreFactory for Dagger. On each get it takes a Context and a Cloud from their
 * providers, calls the constructor, then runs the members injector on the new object and returns
 * that same object. Field injection therefore comes after construction, so the constructor cannot
 * depend on injected fields. create only stores the dependencies, and nothing is built until get
 * is called.
 */
package com.galvatro.data.feature.analyse;

import android.content.Context;

import com.galvatro.data.cloud.Cloud;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class AnalyseDataStoreFactory_Factory implements Factory<AnalyseDataStoreFactory> {
  /**
   * Applied to every new instance after its constructor has finished.
   */
  private final MembersInjector<AnalyseDataStoreFactory> analyseDataStoreFactoryMembersInjector;

  private final Provider<Context> contextProvider;

  private final Provider<Cloud> cloudProvider;

  public AnalyseDataStoreFactory_Factory(
      MembersInjector<AnalyseDataStoreFactory> analyseDataStoreFactoryMembersInjector,
      Provider<Context> contextProvider,
      Provider<Cloud> cloudProvider) {
    this.analyseDataStoreFactoryMembersInjector = analyseDataStoreFactoryMembersInjector;
    this.contextProvider = contextProvider;
    this.cloudProvider = cloudProvider;
  }

  /**
   * Each call builds a new factory instance, and providers are queried again each time.
   */
  @Override
  public AnalyseDataStoreFactory get() {
    return MembersInjectors.injectMembers(
        analyseDataStoreFactoryMembersInjector,
        new AnalyseDataStoreFactory(contextProvider.get(), cloudProvider.get()));
  }

  /**
   * Static wiring entry point that just wraps the three arguments in a new factory.
   */
  public static Factory<AnalyseDataStoreFactory> create(
      MembersInjector<AnalyseDataStoreFactory> analyseDataStoreFactoryMembersInjector,
      Provider<Context> contextProvider,
      Provider<Cloud> cloudProvider) {
    return new AnalyseDataStoreFactory_Factory(
        analyseDataStoreFactoryMembersInjector, contextProvider, cloudProvider);
  }
}
