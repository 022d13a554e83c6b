/*
 * Hands the EventBus from MultiQuestionQuizDetailModule to Dagger and refuses to hand out null.
 */
package com.galvatro.feature.quiz.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.greenrobot.event.EventBus;

public final class MultiQuestionQuizDetailModule_EventBusFactory implements Factory<EventBus> {
  private final MultiQuestionQuizDetailModule module;

  public MultiQuestionQuizDetailModule_EventBusFactory(MultiQuestionQuizDetailModule module) {
    this.module = module;
  }

  @Override
  public EventBus get() {
    // Each call asks the module again. If eventBus() returns null, a NullPointerException with
    // this message is thrown here, so the null never reaches the class being injected.
    return Preconditions.checkNotNull(module.eventBus(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<EventBus> create(MultiQuestionQuizDetailModule module) {
    return new MultiQuestionQuizDetailModule_EventBusFactory(module);
  }
}
