/*
 * Supplies the EventBus for the channel-list graph by calling ChannelListModule.eventBus on every
 * get. It throws a NullPointerException with the given message if that method returns null.
 */
package com.galvatro.feature.channelList.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.greenrobot.event.EventBus;

public final class ChannelListModule_EventBusFactory implements Factory<EventBus> {
    private final ChannelListModule module;

    public ChannelListModule_EventBusFactory(ChannelListModule module) {
        this.module = module;
    }

    public static Factory<EventBus> create(ChannelListModule module) {
        return new ChannelListModule_EventBusFactory(module);
    }

    @Override
    public EventBus get() {
        return Preconditions.checkNotNull(module.eventBus(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
