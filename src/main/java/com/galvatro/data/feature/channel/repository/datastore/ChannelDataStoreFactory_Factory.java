/*
 * Dagger factory that assembles a ChannelDataStoreFactory from five dependency providers and then
 * runs member injection on the new instance.
 */
package com.galvatro.data.feature.channel.repository.datastore;

import android.content.Context;

import com.galvatro.data.cache.Cache;
import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.database.Database;
import com.galvatro.data.feature.channel.worker.ChannelWorker;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ChannelDataStoreFactory_Factory implements Factory<ChannelDataStoreFactory> {
  /**
   * Applied after construction to fill any injected fields or methods of ChannelDataStoreFactory,
   * including those inherited from BaseDataStoreFactory.
   */
  private final MembersInjector<ChannelDataStoreFactory> membersInjector;

  private final Provider<Context> contextProvider;

  private final Provider<Cloud> cloudProvider;

  private final Provider<Database> databaseProvider;

  private final Provider<Cache> cacheProvider;

  private final Provider<ChannelWorker> workerProvider;

  /**
   * The constructor only stores its arguments; no provider is read until get is called.
   */
  public ChannelDataStoreFactory_Factory(
      MembersInjector<ChannelDataStoreFactory> membersInjector,
      Provider<Context> contextProvider,
      Provider<Cloud> cloudProvider,
      Provider<Database> databaseProvider,
      Provider<Cache> cacheProvider,
      Provider<ChannelWorker> workerProvider) {
    this.membersInjector = membersInjector;
    this.contextProvider = contextProvider;
    this.cloudProvider = cloudProvider;
    this.databaseProvider = databaseProvider;
    this.cacheProvider = cacheProvider;
    this.workerProvider = workerProvider;
  }

  @Override
  public ChannelDataStoreFactory get() {
    // Each call reads every provider in constructor order and builds a new
    // ChannelDataStoreFactory. It then runs the members injector on that instance and returns the
    // same object. Two calls therefore produce two distinct factories, each with its own lazily
    // created stores.
    return MembersInjectors.injectMembers(
        membersInjector,
        new ChannelDataStoreFactory(
            contextProvider.get(),
            cloudProvider.get(),
            databaseProvider.get(),
            cacheProvider.get(),
            workerProvider.get()));
  }

  /**
   * Only wraps the providers in a new factory; nothing is created until get is called.
   */
  public static Factory<ChannelDataStoreFactory> create(
      MembersInjector<ChannelDataStoreFactory> membersInjector,
      Provider<Context> contextProvider,
      Provider<Cloud> cloudProvider,
      Provider<Database> databaseProvider,
      Provider<Cache> cacheProvider,
      Provider<ChannelWorker> workerProvider) {
    return new ChannelDataStoreFactory_Factory(
        membersInjector,
        contextProvider,
        cloudProvider,
        databaseProvider,
        cacheProvider,
        workerProvider);
  }
}
