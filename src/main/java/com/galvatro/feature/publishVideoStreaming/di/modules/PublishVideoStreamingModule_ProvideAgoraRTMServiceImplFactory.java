/*
 * Dagger factory for the AgoraRTMService binding. Each get call runs the module's provider method
 * and throws a NullPointerException if the result is null. The factory caches nothing.
 * provideInstance reaches the same method without that check.
 */
package com.galvatro.feature.publishVideoStreaming.di.modules;

import com.galvatro.service.AgoraRTMService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PublishVideoStreamingModule_ProvideAgoraRTMServiceImplFactory implements Factory<AgoraRTMService> {
  private final PublishVideoStreamingModule module;

  public PublishVideoStreamingModule_ProvideAgoraRTMServiceImplFactory(PublishVideoStreamingModule module) {
    this.module = module;
  }

  @Override
  public AgoraRTMService get() {
    return Preconditions.checkNotNull(module.provideAgoraRTMServiceImpl(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AgoraRTMService> create(PublishVideoStreamingModule module) {
    return new PublishVideoStreamingModule_ProvideAgoraRTMServiceImplFactory(module);
  }

  /**
   * Proxies {@link PublishVideoStreamingModule#provideAgoraRTMServiceImpl()}.
   */
  public static AgoraRTMService provideInstance(PublishVideoStreamingModule instance) {
    return instance.provideAgoraRTMServiceImpl();
  }
}
