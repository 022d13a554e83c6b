/*
 * Supplies the EventBus for the channel detail screen's dependency graph by passing each request
 * to ChannelDetailV2Module.eventBus() and rejecting a null result.
 */
package com.galvatro.feature.channelDetailV2.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.greenrobot.event.EventBus;

public final class ChannelDetailV2Module_EventBusFactory implements Factory<EventBus> {
  private final ChannelDetailV2Module module;

  public ChannelDetailV2Module_EventBusFactory(ChannelDetailV2Module module) {
    this.module = module;
  }

  @Override
  public EventBus get() {
    // Nothing is cached here, so whether callers share one bus depends only on what the module
    // method returns.
    return Preconditions.checkNotNull(module.eventBus(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<EventBus> create(ChannelDetailV2Module module) {
    return new ChannelDetailV2Module_EventBusFactory(module);
  }
}
