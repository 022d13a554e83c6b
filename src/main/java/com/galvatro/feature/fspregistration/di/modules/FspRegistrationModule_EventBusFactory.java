/*
 * Supplies the EventBus binding: each get() calls the module's eventBus() and returns its result,
 * with no caching of its own.
 */
package com.galvatro.feature.fspregistration.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.greenrobot.event.EventBus;

public final class FspRegistrationModule_EventBusFactory implements Factory<EventBus> {
  private final FspRegistrationModule module;

  public FspRegistrationModule_EventBusFactory(FspRegistrationModule module) {

    this.module = module;
  }

  @Override
  public EventBus get() {
    // A null from eventBus() makes checkNotNull throw NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.eventBus(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<EventBus> create(FspRegistrationModule module) {
    return new FspRegistrationModule_EventBusFactory(module);
  }
}
