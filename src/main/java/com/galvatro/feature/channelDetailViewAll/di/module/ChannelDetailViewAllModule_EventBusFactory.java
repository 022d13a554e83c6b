/*
 * Adapts ChannelDetailViewAllModule.eventBus() to the Factory interface: each get() calls the
 * module again and throws a NullPointerException if it returns null, so one shared EventBus comes
 * from the component's DoubleCheck wrapper, not from here.
 */
package com.galvatro.feature.channelDetailViewAll.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.greenrobot.event.EventBus;

public final class ChannelDetailViewAllModule_EventBusFactory implements Factory<EventBus> {
  private final ChannelDetailViewAllModule module;

  public ChannelDetailViewAllModule_EventBusFactory(ChannelDetailViewAllModule module) {
    this.module = module;
  }

  @Override
  public EventBus get() {
    return Preconditions.checkNotNull(
        module.eventBus(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<EventBus> create(ChannelDetailViewAllModule module) {
    return new ChannelDetailViewAllModule_EventBusFactory(module);
  }
}
