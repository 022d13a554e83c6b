/*
 * Hands Dagger an OnBoardingNavigator taken from ApplicationModule.provideOnboardingNavigator,
 * which takes no dependencies, so the factory holds only the module.
 */
package com.galvatro.di.modules;

import com.galvatro.navigator.OnBoardingNavigator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideOnboardingNavigatorFactory
    implements Factory<OnBoardingNavigator> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideOnboardingNavigatorFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public OnBoardingNavigator get() {
    // Each get() calls the module method again and throws NullPointerException if it returns null.
    return Preconditions.checkNotNull(
        module.provideOnboardingNavigator(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OnBoardingNavigator> create(ApplicationModule module) {
    return new ApplicationModule_ProvideOnboardingNavigatorFactory(module);
  }

  /** Proxies {@link ApplicationModule#provideOnboardingNavigator()}. */
  public static OnBoardingNavigator proxyProvideOnboardingNavigator(ApplicationModule instance) {
    // Calls the module directly, with no null check.
    return instance.provideOnboardingNavigator();
  }
}
