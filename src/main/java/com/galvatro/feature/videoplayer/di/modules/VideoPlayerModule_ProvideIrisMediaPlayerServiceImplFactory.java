/*
 * Turns the IrisMediaPlayerService provider of VideoPlayerModule into a Dagger Factory. Each get()
 * calls the module method, including its settings-gated debug log, and this class stores no
 * result.
 */
package com.galvatro.feature.videoplayer.di.modules;

import com.galvatro.service.IrisMediaPlayerService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VideoPlayerModule_ProvideIrisMediaPlayerServiceImplFactory
    implements Factory<IrisMediaPlayerService> {
  private final VideoPlayerModule module;

  public VideoPlayerModule_ProvideIrisMediaPlayerServiceImplFactory(VideoPlayerModule module) {
    this.module = module;
  }

  @Override
  public IrisMediaPlayerService get() {
    // Throws NullPointerException with the message below if the module returns null, and the proxy
    // method skips this check.
    return Preconditions.checkNotNull(
        module.provideIrisMediaPlayerServiceImpl(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IrisMediaPlayerService> create(VideoPlayerModule module) {
    return new VideoPlayerModule_ProvideIrisMediaPlayerServiceImplFactory(module);
  }

  /** Proxies {@link VideoPlayerModule#provideIrisMediaPlayerServiceImpl()}. */
  public static IrisMediaPlayerService proxyProvideIrisMediaPlayerServiceImpl(
      VideoPlayerModule instance) {
    return instance.provideIrisMediaPlayerServiceImpl();
  }
}
