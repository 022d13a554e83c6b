/*
 * Gives Dagger the PerformanceMonitoringService returned by
 * ApplicationModule.providePerformanceMonitoringServiceImpl; because that method takes no
 * arguments, the factory keeps just the module.
 */
package com.galvatro.di.modules;

import com.galvatro.domain.service.PerformanceMonitoringService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvidePerformanceMonitoringServiceImplFactory
        implements Factory<PerformanceMonitoringService> {

  private final ApplicationModule module;

  public ApplicationModule_ProvidePerformanceMonitoringServiceImplFactory(
          ApplicationModule module) {
    this.module = module;
  }

  @Override
  public PerformanceMonitoringService get() {
    // The module method is called afresh on each get(), and a null from it becomes a
    // NullPointerException carrying this message.
    return Preconditions.checkNotNull(
            module.providePerformanceMonitoringServiceImpl(),
            "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PerformanceMonitoringService>
  create(ApplicationModule module) {
    // Returns a new factory each time it is called.
    return new ApplicationModule_ProvidePerformanceMonitoringServiceImplFactory(module);
  }

  /**
   * Proxies {@link ApplicationModule#providePerformanceMonitoringServiceImpl()}.
   */
  public static PerformanceMonitoringService
  proxyProvidePerformanceMonitoringServiceImpl(ApplicationModule instance) {
    // There is no null check here, unlike get().
    return instance.providePerformanceMonitoringServiceImpl();
  }
}
