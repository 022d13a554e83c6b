/*
 * Returns the PDFViewerService built by ApplicationModule.providePDFViewerServiceImpl; with no
 * inputs to resolve, the factory stores only the module.
 */
package com.galvatro.di.modules;

import com.galvatro.service.PDFViewerService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvidePDFViewerServiceImplFactory
    implements Factory<PDFViewerService> {
  private final ApplicationModule module;

  public ApplicationModule_ProvidePDFViewerServiceImplFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public PDFViewerService get() {
    // The module method runs on every get() call, and a null result raises NullPointerException
    // with this message.
    return Preconditions.checkNotNull(
        module.providePDFViewerServiceImpl(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PDFViewerService> create(ApplicationModule module) {
    return new ApplicationModule_ProvidePDFViewerServiceImplFactory(module);
  }

  /** Proxies {@link ApplicationModule#providePDFViewerServiceImpl()}. */
  public static PDFViewerService proxyProvidePDFViewerServiceImpl(ApplicationModule instance) {
    // Unlike get(), passes a null result straight through.
    return instance.providePDFViewerServiceImpl();
  }
}
