/*
 * Exposes the explorer module's eventBus method as a Dagger Factory, delegating to the module on
 * each get.
 */
package com.galvatro.feature.podcast.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.greenrobot.event.EventBus;

public final class PodCastExplorerModule_EventBusFactory implements Factory<EventBus> {
  private final PodCastExplorerModule module;

  public PodCastExplorerModule_EventBusFactory(PodCastExplorerModule module) {
    this.module = module;
  }

  @Override
  public EventBus get() {
    // Rejects a null bus with a NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        module.eventBus(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static alternative to the constructor, returning the Factory type.
   */
  public static Factory<EventBus> create(PodCastExplorerModule module) {
    return new PodCastExplorerModule_EventBusFactory(module);
  }
}
