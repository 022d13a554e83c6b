/*
 * Adapts MyLearningPlanModule.eventBus() to a Factory: each get calls the module anew and turns a
 * null result into a NullPointerException, so reuse of one bus comes only from a wrapper such as
 * DoubleCheck.
 */
package com.galvatro.feature.myLearningPlan.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.greenrobot.event.EventBus;

public final class MyLearningPlanModule_EventBusFactory implements Factory<EventBus> {
  private final MyLearningPlanModule module;

  public MyLearningPlanModule_EventBusFactory(MyLearningPlanModule module) {
    this.module = module;
  }

  @Override
  public EventBus get() {
    return Preconditions.checkNotNull(
        module.eventBus(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<EventBus> create(MyLearningPlanModule module) {
    return new MyLearningPlanModule_EventBusFactory(module);
  }
}
