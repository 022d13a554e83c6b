/*
 * Dagger factory for the AgoraLiveStreamService binding. Each get call runs the module's provider
 * method again and throws a NullPointerException with the shown message if it returns null. The
 * factory keeps no instance of its own. create builds one factory per module, and provideInstance
 * calls the provider method directly, without the null check.
 */
package com.galvatro.feature.publishVideoStreaming.di.modules;

import com.galvatro.service.AgoraLiveStreamService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PublishVideoStreamingModule_ProvideAgoraLiveStreamServiceImplFactory implements Factory<AgoraLiveStreamService> {
  private final PublishVideoStreamingModule module;

  public PublishVideoStreamingModule_ProvideAgoraLiveStreamServiceImplFactory(PublishVideoStreamingModule module) {
    this.module = module;
  }

  @Override
  public AgoraLiveStreamService get() {
    return Preconditions.checkNotNull(module.provideAgoraLiveStreamServiceImpl(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AgoraLiveStreamService> create(PublishVideoStreamingModule module) {
    return new PublishVideoStreamingModule_ProvideAgoraLiveStreamServiceImplFactory(module);
  }

  /**
   * Proxies {@link PublishVideoStreamingModule#provideAgoraLiveStreamServiceImpl()}.
   */
  public static AgoraLiveStreamService provideInstance(PublishVideoStreamingModule instance) {
    return instance.provideAgoraLiveStreamServiceImpl();
  }
}
