/*
 * Returns the VideoNavigator produced by ApplicationModule.provideProfileNavigator; the module is
 * the only state, since that method takes no inputs.
 */
package com.galvatro.di.modules;

import com.galvatro.navigator.VideoNavigator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideProfileNavigatorFactory
        implements Factory<VideoNavigator> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideProfileNavigatorFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public VideoNavigator get() {
    // Calls the module method on every get() and turns a null result into a NullPointerException.
    return Preconditions.checkNotNull(
            module.provideProfileNavigator(),
            "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<VideoNavigator> create(ApplicationModule module) {
    return new ApplicationModule_ProvideProfileNavigatorFactory(module);
  }

  /** Proxies {@link ApplicationModule#provideProfileNavigator()}. */
  public static VideoNavigator proxyProvideProfileNavigator(ApplicationModule instance) {
    // Makes the same call without the null check.
    return instance.provideProfileNavigator();
  }
}
