package com.galvatro.feature.settings.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.greenrobot.event.EventBus;

/**
 * Dagger factory for EventBus; get() asks each provider again and calls the module every time.
 */
public final class SettingsModule_EventBusFactory implements Factory<EventBus> {
  private final SettingsModule module;

  public SettingsModule_EventBusFactory(
      SettingsModule module) {
    this.module = module;
  }

  @Override
  public EventBus get() {
    return Preconditions.checkNotNull(
        module.eventBus(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<EventBus> create(
      SettingsModule module) {
    return new SettingsModule_EventBusFactory(module);
  }
}
