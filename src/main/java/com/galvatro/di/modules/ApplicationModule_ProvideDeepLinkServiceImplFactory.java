/*
 * Returns the DeepLinkService from ApplicationModule.provideDeepLinkServiceImpl, which takes no
 * arguments. get() calls it on each request and rejects null. create() and the proxy wrap the same
 * call.
 */
package com.galvatro.di.modules;

import com.galvatro.domain.service.DeepLinkService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideDeepLinkServiceImplFactory implements Factory<DeepLinkService> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideDeepLinkServiceImplFactory(ApplicationModule module) {
    this.module = module;
  }

  /**
   * Repeats the module call on every invocation. A null result throws NullPointerException.
   */
  @Override
  public DeepLinkService get() {
    return Preconditions.checkNotNull(module.provideDeepLinkServiceImpl(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DeepLinkService> create(ApplicationModule module) {
    return new ApplicationModule_ProvideDeepLinkServiceImplFactory(module);
  }

  /**
   * Calls the module without the null check.
   */
  public static DeepLinkService proxyProvideDeepLinkServiceImpl(ApplicationModule instance) {
    return instance.provideDeepLinkServiceImpl();
  }
}
