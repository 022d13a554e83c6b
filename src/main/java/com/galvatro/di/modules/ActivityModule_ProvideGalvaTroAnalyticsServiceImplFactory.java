/*
 * Adapts the module's analytics-service method to a Dagger Factory. get() forwards to
 * provideGalvaTroAnalyticsServiceImpl and rejects a null result. create() builds the factory from
 * a module, and the static proxy calls the module method directly with no null check.
 */
package com.galvatro.di.modules;

import com.galvatro.service.GalvaTroAnalyticsService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityModule_ProvideGalvaTroAnalyticsServiceImplFactory implements Factory<GalvaTroAnalyticsService> {
  private final ActivityModule module;

  public ActivityModule_ProvideGalvaTroAnalyticsServiceImplFactory(ActivityModule module) {
    this.module = module;
  }

  @Override
  public GalvaTroAnalyticsService get() {
    // Each call reaches the module method, which constructs a new implementation instance, so any
    // reuse must come from a scope applied around this factory.
    return Preconditions.checkNotNull(
        module.provideGalvaTroAnalyticsServiceImpl(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GalvaTroAnalyticsService> create(ActivityModule module) {
    return new ActivityModule_ProvideGalvaTroAnalyticsServiceImplFactory(module);
  }

  public static GalvaTroAnalyticsService proxyProvideGalvaTroAnalyticsServiceImpl(
      ActivityModule instance) {
    return instance.provideGalvaTroAnalyticsServiceImpl();
  }
}
