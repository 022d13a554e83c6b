/*
 * Gives Dagger the event bus from CreatePathwayModules.eventBus(). That method needs no
 * dependencies, so the factory keeps only the module.
 */
package com.galvatro.feature.createPathway.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.greenrobot.event.EventBus;

/**
 * Dagger factory for EventBus; get() asks each provider again and calls the module every time.
 */
public final class CreatePathwayModules_EventBusFactory implements Factory<EventBus> {
  private final CreatePathwayModules module;

  public CreatePathwayModules_EventBusFactory(
      CreatePathwayModules module) {
    this.module = module;
  }

  @Override
  public EventBus get() {
    // Throws NullPointerException with this message if the module returns null, because the
    // binding is not marked @Nullable.
    return Preconditions.checkNotNull(
        module.eventBus(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<EventBus> create(
      CreatePathwayModules module) {
    return new CreatePathwayModules_EventBusFactory(module);
  }
}
