/*
 * Hands out the DownloadManagerService from the argument-free
 * ApplicationModule.provideDownloadManagerServiceImpl. get() repeats that call on each request and
 * throws on null. create() and the proxy provide construction and a direct call.
 */
package com.galvatro.di.modules;

import com.galvatro.service.DownloadManagerService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideDownloadManagerServiceImplFactory implements Factory<DownloadManagerService> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideDownloadManagerServiceImplFactory(ApplicationModule module) {
    this.module = module;
  }

  /**
   * No instance is kept between calls. A null from the module becomes a NullPointerException with
   * the message below.
   */
  @Override
  public DownloadManagerService get() {
    return Preconditions.checkNotNull(module.provideDownloadManagerServiceImpl(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DownloadManagerService> create(ApplicationModule module) {
    return new ApplicationModule_ProvideDownloadManagerServiceImplFactory(module);
  }

  /**
   * Calls the module without guarding against null.
   */
  public static DownloadManagerService proxyProvideDownloadManagerServiceImpl(
      ApplicationModule instance) {
    return instance.provideDownloadManagerServiceImpl();
  }
}
