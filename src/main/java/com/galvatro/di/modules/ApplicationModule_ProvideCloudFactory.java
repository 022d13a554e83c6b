/*
 * Wraps provideCloud as a Dagger Factory. get() resolves the concrete implementation from its
 * provider, passes it to the module, and throws if the module returns null. create() builds the
 * factory. The static proxy calls the module method directly, with no provider and no null check.
 */
package com.galvatro.di.modules;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.cloud.impl.GalvaTroCloudImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Binds the Cloud interface to the GalvaTroCloudImpl supplied through its provider.
 */
public final class ApplicationModule_ProvideCloudFactory implements Factory<Cloud> {
  private final ApplicationModule module;

  /**
   * Resolved on each get(), so reuse of the cloud implementation depends on this provider's scope.
   */
  private final Provider<GalvaTroCloudImpl> galvaTroCloudImplProvider;

  public ApplicationModule_ProvideCloudFactory(
      ApplicationModule module, Provider<GalvaTroCloudImpl> galvaTroCloudImplProvider) {
    this.module = module;
    this.galvaTroCloudImplProvider = galvaTroCloudImplProvider;
  }

  @Override
  public Cloud get() {
    // The implementation is built first, and the module's result is returned under the Cloud type.
    return Preconditions.checkNotNull(
        module.provideCloud(galvaTroCloudImplProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Cloud> create(
      ApplicationModule module, Provider<GalvaTroCloudImpl> galvaTroCloudImplProvider) {
    return new ApplicationModule_ProvideCloudFactory(module, galvaTroCloudImplProvider);
  }

  public static Cloud proxyProvideCloud(
      ApplicationModule instance, GalvaTroCloudImpl galvaTroCloudImpl) {
    return instance.provideCloud(galvaTroCloudImpl);
  }
}
