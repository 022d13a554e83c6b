/*
 * Supplies the learner-ledger event bus by calling the stored module's eventBus() on each get(),
 * and throws NullPointerException with the message below if the module returns null.
 */
package com.galvatro.feature.learnerLedger.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.greenrobot.event.EventBus;

public final class LearnerLedgerModule_EventBusFactory implements Factory<EventBus> {
  private final LearnerLedgerModule module;

  public LearnerLedgerModule_EventBusFactory(LearnerLedgerModule module) {
    this.module = module;
  }

  @Override
  public EventBus get() {
    return Preconditions.checkNotNull(
        module.eventBus(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<EventBus> create(LearnerLedgerModule module) {
    return new LearnerLedgerModule_EventBusFactory(module);
  }
}
