/*
 * Supplies a SessionManagerService by calling the module's provideSessionManagerServiceImpl with
 * no arguments. The module held in the field is its only input. Each get() makes that call again
 * and throws NullPointerException if it returns null.
 */
package com.galvatro.di.modules;

import com.galvatro.domain.service.SessionManagerService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideSessionManagerServiceImplFactory implements Factory<SessionManagerService> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideSessionManagerServiceImplFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public SessionManagerService get() {
    return Preconditions.checkNotNull(provideSessionManagerServiceImpl(module), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SessionManagerService> create(ApplicationModule module) {
    return new ApplicationModule_ProvideSessionManagerServiceImplFactory(module);
  }

  /**
   * Calls the module directly and skips the null check.
   */
  public static SessionManagerService provideSessionManagerServiceImpl(ApplicationModule instance) {
    return instance.provideSessionManagerServiceImpl();
  }
}
