/*
 * Binds the Cache interface through the module. get() fetches an InMemoryCacheImpl from its
 * provider, passes it to provideCache, and throws if the module returns null. The static proxy
 * accepts a ready InMemoryCacheImpl instead and skips the null check.
 */
package com.galvatro.di.modules;

import com.galvatro.data.cache.Cache;
import com.galvatro.data.cache.impl.InMemoryCacheImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideCacheFactory implements Factory<Cache> {
  private final ApplicationModule module;

  /**
   * Resolved on each get(), so whether callers share one in-memory cache depends on this
   * provider's scope.
   */
  private final Provider<InMemoryCacheImpl> inMemoryCacheImplProvider;

  public ApplicationModule_ProvideCacheFactory(
      ApplicationModule module, Provider<InMemoryCacheImpl> inMemoryCacheImplProvider) {
    this.module = module;
    this.inMemoryCacheImplProvider = inMemoryCacheImplProvider;
  }

  @Override
  public Cache get() {
    // The concrete instance is built before the module method sees it, and the result is returned
    // under the Cache type.
    return Preconditions.checkNotNull(
        module.provideCache(inMemoryCacheImplProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Cache> create(
      ApplicationModule module, Provider<InMemoryCacheImpl> inMemoryCacheImplProvider) {
    return new ApplicationModule_ProvideCacheFactory(module, inMemoryCacheImplProvider);
  }

  public static Cache proxyProvideCache(
      ApplicationModule instance, InMemoryCacheImpl inMemoryCacheImpl) {
    return instance.provideCache(inMemoryCacheImpl);
  }
}
