/*
 * Adapts ApplicationModule.eventBus() to the Dagger Factory interface, so the component can fetch
 * the EventBus through get(). get() throws if the module returns null, and create() is a static
 * shortcut for the constructor.
 */
package com.galvatro.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.greenrobot.event.EventBus;

public final class ApplicationModule_EventBusFactory implements Factory<EventBus> {
  private final ApplicationModule module;

  public ApplicationModule_EventBusFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public EventBus get() {
    return Preconditions.checkNotNull(
        module.eventBus(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<EventBus> create(ApplicationModule module) {
    return new ApplicationModule_EventBusFactory(module);
  }
}
