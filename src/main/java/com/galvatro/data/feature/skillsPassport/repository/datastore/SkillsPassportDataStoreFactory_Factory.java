/*
 * Dagger Factory that builds SkillsPassportDataStoreFactory from providers of Context, Cloud,
 * Database and SkillsPassportWorker. It then runs members injection on the new object before
 * returning it. create only stores the injector and providers, and the dependencies are requested
 * from them each time get runs.
 */
package com.galvatro.data.feature.skillsPassport.repository.datastore;

import android.content.Context;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.database.Database;
import com.galvatro.data.feature.skillsPassport.worker.SkillsPassportWorker;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class SkillsPassportDataStoreFactory_Factory implements Factory<SkillsPassportDataStoreFactory> {
  /**
   * Applies any field or method injection declared on SkillsPassportDataStoreFactory or its
   * superclass, after the constructor has run.
   */
  private final MembersInjector<SkillsPassportDataStoreFactory> membersInjector;

  private final Provider<Context> contextProvider;

  private final Provider<Cloud> cloudProvider;

  private final Provider<Database> databaseProvider;

  private final Provider<SkillsPassportWorker> workerProvider;

  public SkillsPassportDataStoreFactory_Factory(
      MembersInjector<SkillsPassportDataStoreFactory> membersInjector,
      Provider<Context> contextProvider,
      Provider<Cloud> cloudProvider,
      Provider<Database> databaseProvider,
      Provider<SkillsPassportWorker> workerProvider) {
    this.membersInjector = membersInjector;
    this.contextProvider = contextProvider;
    this.cloudProvider = cloudProvider;
    this.databaseProvider = databaseProvider;
    this.workerProvider = workerProvider;
  }

  @Override
  public SkillsPassportDataStoreFactory get() {
    // Providers are read in the order of the @Inject constructor's parameters: Context, Cloud,
    // Database, then worker. The object returned by injectMembers is the one handed to callers.
    return MembersInjectors.injectMembers(
        membersInjector,
        new SkillsPassportDataStoreFactory(
            contextProvider.get(),
            cloudProvider.get(),
            databaseProvider.get(),
            workerProvider.get()));
  }

  public static Factory<SkillsPassportDataStoreFactory> create(
      MembersInjector<SkillsPassportDataStoreFactory> membersInjector,
      Provider<Context> contextProvider,
      Provider<Cloud> cloudProvider,
      Provider<Database> databaseProvider,
      Provider<SkillsPassportWorker> workerProvider) {
    // The arguments must follow the same order as the constructor's parameter list.
    return new SkillsPassportDataStoreFactory_Factory(
        membersInjector, contextProvider, cloudProvider, databaseProvider, workerProvider);
  }
}
