/*
 * Provides AddSmartbiteToPathawayEntityDataMapper to Dagger via an enum whose lone INSTANCE is the
 * factory.
 */
package com.galvatro.data.feature.card.repository.mapper;

import dagger.internal.Factory;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public enum AddSmartbiteToPathawayEntityDataMapper_Factory implements Factory<AddSmartbiteToPathawayEntityDataMapper> {
  INSTANCE;

  @Override
  public AddSmartbiteToPathawayEntityDataMapper get() {
    return new AddSmartbiteToPathawayEntityDataMapper();
  }

  // Static access point that always hands back the same INSTANCE rather than a new factory.
  public static Factory<AddSmartbiteToPathawayEntityDataMapper> create() {
    return INSTANCE;
  }
}
