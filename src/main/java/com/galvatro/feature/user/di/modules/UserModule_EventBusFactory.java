/*
 * Adapts UserModule.eventBus() to a Factory<EventBus> and calls it again on each get().
 */
package com.galvatro.feature.user.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.greenrobot.event.EventBus;

public final class UserModule_EventBusFactory implements Factory<EventBus> {
  private final UserModule module;

  public UserModule_EventBusFactory(UserModule module) {
    this.module = module;
  }

  @Override
  public EventBus get() {
    // A null from eventBus() becomes a NullPointerException with this message instead of being
    // returned.
    return Preconditions.checkNotNull(
        module.eventBus(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<EventBus> create(UserModule module) {
    return new UserModule_EventBusFactory(module);
  }
}
