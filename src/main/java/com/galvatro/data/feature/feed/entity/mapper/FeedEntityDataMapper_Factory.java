/*
 * One-constant enum serving as the Dagger Factory for FeedEntityDataMapper; every get() call
 * returns a newly constructed mapper.
 */
package com.galvatro.data.feature.feed.entity.mapper;

import dagger.internal.Factory;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public enum FeedEntityDataMapper_Factory implements Factory<FeedEntityDataMapper> {
  INSTANCE;

  @Override
  public FeedEntityDataMapper get() {
    return new FeedEntityDataMapper();
  }

  public static Factory<FeedEntityDataMapper> create() {
    return INSTANCE;
  }
}
