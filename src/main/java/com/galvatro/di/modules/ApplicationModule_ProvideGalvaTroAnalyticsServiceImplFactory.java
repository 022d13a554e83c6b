/*
 * Hands out the GalvaTroAnalyticsService returned by the argument-free
 * ApplicationModule.provideGalvaTroAnalyticsServiceImpl. get() wraps that call in a null check.
 * create() builds the factory from a module. The proxy invokes the module method directly.
 */
package com.galvatro.di.modules;

import com.galvatro.service.GalvaTroAnalyticsService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideGalvaTroAnalyticsServiceImplFactory implements Factory<GalvaTroAnalyticsService> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideGalvaTroAnalyticsServiceImplFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public GalvaTroAnalyticsService get() {
    // Calls the module method on each get(); a null GalvaTroAnalyticsService throws here.
    return Preconditions.checkNotNull(module.provideGalvaTroAnalyticsServiceImpl(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Only stores the module; no service is produced until get() is called.
   */
  public static Factory<GalvaTroAnalyticsService> create(ApplicationModule module) {
    return new ApplicationModule_ProvideGalvaTroAnalyticsServiceImplFactory(module);
  }

  /**
   * Same module call as get(), but a null result is returned instead of throwing.
   */
  public static GalvaTroAnalyticsService proxyProvideGalvaTroAnalyticsServiceImpl(
      ApplicationModule instance) {
    return instance.provideGalvaTroAnalyticsServiceImpl();
  }
}
