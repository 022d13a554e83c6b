/*
 * Lets Dagger obtain the event bus on demand: get() calls the module's eventBus() on each request
 * and throws a NullPointerException with the message shown if that method ever returns null.
 */
package com.galvatro.feature.skillsPassport.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.greenrobot.event.EventBus;

public final class SkillsPassportModule_EventBusFactory implements Factory<EventBus> {
  private final SkillsPassportModule module;

  public SkillsPassportModule_EventBusFactory(SkillsPassportModule module) {
    this.module = module;
  }

  @Override
  public EventBus get() {
    return Preconditions.checkNotNull(
        module.eventBus(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<EventBus> create(SkillsPassportModule module) {
    return new SkillsPassportModule_EventBusFactory(module);
  }
}
