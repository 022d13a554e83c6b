/*
 * Supplies a PerformanceMeasurementService from
 * ApplicationModule.providePerformanceMeasurementServiceImpl, which has no parameters, so only the
 * module is kept.
 */
package com.galvatro.di.modules;

import com.galvatro.domain.service.PerformanceMeasurementService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvidePerformanceMeasurementServiceImplFactory
        implements Factory<PerformanceMeasurementService> {

  private final ApplicationModule module;

  public ApplicationModule_ProvidePerformanceMeasurementServiceImplFactory(
          ApplicationModule module) {
    this.module = module;
  }

  @Override
  public PerformanceMeasurementService get() {
    // Invokes the module method on each call and throws NullPointerException with this message if
    // it returns null.
    return Preconditions.checkNotNull(
            module.providePerformanceMeasurementServiceImpl(),
            "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PerformanceMeasurementService>
  create(ApplicationModule module) {
    // No lookup happens here; the module is only stored.
    return new ApplicationModule_ProvidePerformanceMeasurementServiceImplFactory(module);
  }

  /**
   * Proxies {@link ApplicationModule#providePerformanceMeasurementServiceImpl()}.
   */
  public static PerformanceMeasurementService
  proxyProvidePerformanceMeasurementServiceImpl(ApplicationModule instance) {
    // Returns the module's result unchecked, null included.
    return instance.providePerformanceMeasurementServiceImpl();
  }
}
