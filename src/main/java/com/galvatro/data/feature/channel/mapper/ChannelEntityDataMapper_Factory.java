/*
 * Dagger factory for ChannelEntityDataMapper kept as a single enum constant; each get() invokes
 * the no-argument constructor anew.
 */
package com.galvatro.data.feature.channel.mapper;

import dagger.internal.Factory;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public enum ChannelEntityDataMapper_Factory implements Factory<ChannelEntityDataMapper> {
  INSTANCE;

  @Override
  public ChannelEntityDataMapper get() {
    return new ChannelEntityDataMapper();
  }

  public static Factory<ChannelEntityDataMapper> create() {
    return INSTANCE;
  }
}
