/*
 * Adapts the channel detail module's eventBus method to Dagger's Factory interface, calling the
 * module on every get.
 */
package com.galvatro.feature.podcast.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.greenrobot.event.EventBus;

public final class PodCastExplorerChannelDetailModule_EventBusFactory
    implements Factory<EventBus> {
  private final PodCastExplorerChannelDetailModule module;

  public PodCastExplorerChannelDetailModule_EventBusFactory(
      PodCastExplorerChannelDetailModule module) {
    this.module = module;
  }

  @Override
  public EventBus get() {
    // A null from the module method raises NullPointerException with this message instead of
    // letting null into the graph.
    return Preconditions.checkNotNull(
        module.eventBus(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<EventBus> create(PodCastExplorerChannelDetailModule module) {
    return new PodCastExplorerChannelDetailModule_EventBusFactory(module);
  }
}
