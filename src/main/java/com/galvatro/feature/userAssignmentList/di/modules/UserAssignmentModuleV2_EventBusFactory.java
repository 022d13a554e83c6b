/*
 * Supplies an EventBus by calling UserAssignmentModuleV2.eventBus() on each get and throws
 * NullPointerException if the result is null. Any reuse of a single bus has to come from the
 * caller, such as the DoubleCheck wrapper in DaggerUserAssignmentComponent.
 */
package com.galvatro.feature.userAssignmentList.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.greenrobot.event.EventBus;

public final class UserAssignmentModuleV2_EventBusFactory implements Factory<EventBus> {
  private final UserAssignmentModuleV2 module;

  public UserAssignmentModuleV2_EventBusFactory(UserAssignmentModuleV2 module) {
    this.module = module;
  }

  public static Factory<EventBus> create(UserAssignmentModuleV2 module) {
    return new UserAssignmentModuleV2_EventBusFactory(module);
  }

  @Override
  public EventBus get() {
    return Preconditions.checkNotNull(
        module.eventBus(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
