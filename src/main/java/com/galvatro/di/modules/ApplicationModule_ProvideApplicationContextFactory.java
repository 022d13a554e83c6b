/*
 * Exposes ApplicationModule.provideApplicationContext() as a Dagger Factory for Context. get()
 * returns the module's context and throws if it is null. create() wraps the constructor. The
 * static proxy returns the module's value as is.
 */
package com.galvatro.di.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideApplicationContextFactory
    implements Factory<Context> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideApplicationContextFactory(
      ApplicationModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return Preconditions.checkNotNull(
        module.provideApplicationContext(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Context> create(ApplicationModule module) {
    return new ApplicationModule_ProvideApplicationContextFactory(module);
  }

  public static Context proxyProvideApplicationContext(
      ApplicationModule instance) {
    // Unlike get(), this path does not check for null, so a null context from the module passes
    // through.
    return instance.provideApplicationContext();
  }
}
