/*
 * Dagger factory for the IrisVideoCaptureService binding. Each get call runs the module's provider
 * method anew and throws a NullPointerException with the shown message on a null result. The
 * factory holds only the module and caches nothing. create wraps a module in a new factory, and
 * provideInstance calls the provider method with no null check.
 */
package com.galvatro.feature.publishVideoStreaming.di.modules;

import com.galvatro.service.IrisVideoCaptureService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PublishVideoStreamingModule_ProvideIrisVideoCaptureServiceImplFactory implements Factory<IrisVideoCaptureService> {
  private final PublishVideoStreamingModule module;

  public PublishVideoStreamingModule_ProvideIrisVideoCaptureServiceImplFactory(PublishVideoStreamingModule module) {
    this.module = module;
  }

  @Override
  public IrisVideoCaptureService get() {
    return Preconditions.checkNotNull(module.provideIrisVideoCaptureServiceImpl(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IrisVideoCaptureService> create(PublishVideoStreamingModule module) {
    return new PublishVideoStreamingModule_ProvideIrisVideoCaptureServiceImplFactory(module);
  }

  /**
   * Proxies {@link PublishVideoStreamingModule#provideIrisVideoCaptureServiceImpl()}.
   */
  public static IrisVideoCaptureService provideInstance(PublishVideoStreamingModule instance) {
    return instance.provideIrisVideoCaptureServiceImpl();
  }
}
