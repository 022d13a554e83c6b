/*
 * Dagger Factory for DownloadFileDataStoreFactory; get resolves the context and cloud providers,
 * constructs the factory, then passes it through the MembersInjector before returning it.
 */
package com.galvatro.data.feature.downloadfile.repository.datasource;

import android.content.Context;

import com.galvatro.data.cloud.Cloud;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class DownloadFileDataStoreFactory_Factory implements Factory<DownloadFileDataStoreFactory> {
  /**
   * Runs member injection on each newly built instance, after the constructor has already stored
   * the context and the cloud client.
   */
  private final MembersInjector<DownloadFileDataStoreFactory>
      downloadFileDataStoreFactoryMembersInjector;

  private final Provider<Context> contextProvider;

  private final Provider<Cloud> cloudProvider;

  public DownloadFileDataStoreFactory_Factory(
      MembersInjector<DownloadFileDataStoreFactory> downloadFileDataStoreFactoryMembersInjector,
      Provider<Context> contextProvider,
      Provider<Cloud> cloudProvider) {
    this.downloadFileDataStoreFactoryMembersInjector =
        downloadFileDataStoreFactoryMembersInjector;
    this.contextProvider = contextProvider;
    this.cloudProvider = cloudProvider;
  }

  @Override
  public DownloadFileDataStoreFactory get() {
    // Every call yields a fresh DownloadFileDataStoreFactory, so its cached cloud store is shared
    // only among users of that one instance unless something above this Factory keeps it.
    return MembersInjectors.injectMembers(
        downloadFileDataStoreFactoryMembersInjector,
        new DownloadFileDataStoreFactory(contextProvider.get(), cloudProvider.get()));
  }

  public static Factory<DownloadFileDataStoreFactory> create(
      MembersInjector<DownloadFileDataStoreFactory> downloadFileDataStoreFactoryMembersInjector,
      Provider<Context> contextProvider,
      Provider<Cloud> cloudProvider) {
    return new DownloadFileDataStoreFactory_Factory(
        downloadFileDataStoreFactoryMembersInjector, contextProvider, cloudProvider);
  }
}
