/*
 * Adapts ApplicationModule.provideCardNavigator() to a Dagger Factory for CardNavigator. get()
 * takes no dependencies, returns the module's navigator and throws if it is null. create() wraps
 * the constructor.
 */
package com.galvatro.di.modules;

import com.galvatro.navigator.CardNavigator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideCardNavigatorFactory
    implements Factory<CardNavigator> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideCardNavigatorFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public CardNavigator get() {
    return Preconditions.checkNotNull(
        module.provideCardNavigator(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CardNavigator> create(ApplicationModule module) {
    return new ApplicationModule_ProvideCardNavigatorFactory(module);
  }

  public static CardNavigator proxyProvideCardNavigator(ApplicationModule instance) {
    // This path skips the null check that get() applies, so a null navigator from the module
    // passes through unchanged.
    return instance.provideCardNavigator();
  }
}
