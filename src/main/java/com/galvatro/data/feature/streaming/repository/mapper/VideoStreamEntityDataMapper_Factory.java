/*
 * Supplies mapper instances to the injector: create always returns the one shared factory, and
 * each get builds a new mapper, which holds no state.
 */
package com.galvatro.data.feature.streaming.repository.mapper;

import dagger.internal.Factory;

public final class VideoStreamEntityDataMapper_Factory implements Factory<VideoStreamEntityDataMapper> {
  private static final VideoStreamEntityDataMapper_Factory INSTANCE =
      new VideoStreamEntityDataMapper_Factory();

  @Override
  public VideoStreamEntityDataMapper get() {
    return new VideoStreamEntityDataMapper();
  }

  public static Factory<VideoStreamEntityDataMapper> create() {
    return INSTANCE;
  }
}
