/*
 * Dagger factory for the data store factory. Each get pulls a Context and a Cloud from their
 * providers, constructs a new instance with them, then runs the members injector on it before
 * returning it.
 */
package com.galvatro.data.feature.streaming.repository.datasource;

import android.content.Context;

import com.galvatro.data.cloud.Cloud;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class VideoStreamingDataStoreFactory_Factory implements Factory<VideoStreamingDataStoreFactory> {
  private final MembersInjector<VideoStreamingDataStoreFactory> videoStreamingDataStoreFactoryMembersInjector;

  private final Provider<Context> contextProvider;

  private final Provider<Cloud> cloudProvider;

  public VideoStreamingDataStoreFactory_Factory(
      MembersInjector<VideoStreamingDataStoreFactory> videoStreamingDataStoreFactoryMembersInjector,
      Provider<Context> contextProvider,
      Provider<Cloud> cloudProvider) {
    this.videoStreamingDataStoreFactoryMembersInjector =
        videoStreamingDataStoreFactoryMembersInjector;
    this.contextProvider = contextProvider;
    this.cloudProvider = cloudProvider;
  }

  @Override
  public VideoStreamingDataStoreFactory get() {
    // Constructor arguments come first and member injection second, so any injected fields on the
    // base class are set only after the constructor has run.
    return MembersInjectors.injectMembers(
        videoStreamingDataStoreFactoryMembersInjector,
        new VideoStreamingDataStoreFactory(contextProvider.get(), cloudProvider.get()));
  }

  /**
   * Static entry point; the injector is listed first, ahead of the two constructor providers.
   */
  public static Factory<VideoStreamingDataStoreFactory> create(
      MembersInjector<VideoStreamingDataStoreFactory> videoStreamingDataStoreFactoryMembersInjector,
      Provider<Context> contextProvider,
      Provider<Cloud> cloudProvider) {
    return new VideoStreamingDataStoreFactory_Factory(
        videoStreamingDataStoreFactoryMembersInjector, contextProvider, cloudProvider);
  }
}
