/*
 * Supplies a BaseNavigator by calling ApplicationModule.provideLoginNavigator, which takes no
 * arguments, so the module reference is the only state held. get() rejects a null navigator, while
 * the static proxy returns the module's result unchecked.
 */
package com.galvatro.di.modules;

import com.galvatro.navigator.BaseNavigator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideLoginNavigatorFactory implements Factory<BaseNavigator> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideLoginNavigatorFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public BaseNavigator get() {
    // Calls the module on every invocation; a null result throws a NullPointerException with the
    // quoted message.
    return Preconditions.checkNotNull(module.provideLoginNavigator(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BaseNavigator> create(ApplicationModule module) {
    return new ApplicationModule_ProvideLoginNavigatorFactory(module);
  }

  public static BaseNavigator proxyProvideLoginNavigator(ApplicationModule instance) {
    return instance.provideLoginNavigator();
  }
}
