/*
 * Wraps one VideoPlayerModule and turns its AgoraLiveStreamService provider method into a Dagger
 * Factory. get() runs the module method on each call and keeps no cache of its own, while the
 * static proxy calls the method without the null check.
 */
package com.galvatro.feature.videoplayer.di.modules;

import com.galvatro.service.AgoraLiveStreamService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VideoPlayerModule_ProvideAgoraLiveStreamServiceImplFactory
    implements Factory<AgoraLiveStreamService> {
  private final VideoPlayerModule module;

  public VideoPlayerModule_ProvideAgoraLiveStreamServiceImplFactory(VideoPlayerModule module) {
    this.module = module;
  }

  @Override
  public AgoraLiveStreamService get() {
    // A null result throws NullPointerException with this message instead of being injected.
    return Preconditions.checkNotNull(
        module.provideAgoraLiveStreamServiceImpl(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AgoraLiveStreamService> create(VideoPlayerModule module) {
    return new VideoPlayerModule_ProvideAgoraLiveStreamServiceImplFactory(module);
  }

  /** Proxies {@link VideoPlayerModule#provideAgoraLiveStreamServiceImpl()}. */
  public static AgoraLiveStreamService proxyProvideAgoraLiveStreamServiceImpl(
      VideoPlayerModule instance) {
    return instance.provideAgoraLiveStreamServiceImpl();
  }
}
