/*
 * Adapts the AgoraRTMService provider of VideoPlayerModule to Dagger's Factory interface and calls
 * the module method afresh on every get(), leaving any scope caching to the component.
 */
package com.galvatro.feature.videoplayer.di.modules;

import com.galvatro.service.AgoraRTMService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VideoPlayerModule_ProvideAgoraRTMServiceImplFactory
    implements Factory<AgoraRTMService> {
  private final VideoPlayerModule module;

  public VideoPlayerModule_ProvideAgoraRTMServiceImplFactory(VideoPlayerModule module) {
    this.module = module;
  }

  @Override
  public AgoraRTMService get() {
    // Rejects a null result with a NullPointerException, while proxyProvideAgoraRTMServiceImpl
    // below returns whatever the module gives.
    return Preconditions.checkNotNull(
        module.provideAgoraRTMServiceImpl(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AgoraRTMService> create(VideoPlayerModule module) {
    return new VideoPlayerModule_ProvideAgoraRTMServiceImplFactory(module);
  }

  /** Proxies {@link VideoPlayerModule#provideAgoraRTMServiceImpl()}. */
  public static AgoraRTMService proxyProvideAgoraRTMServiceImpl(VideoPlayerModule instance) {
    return instance.provideAgoraRTMServiceImpl();
  }
}
