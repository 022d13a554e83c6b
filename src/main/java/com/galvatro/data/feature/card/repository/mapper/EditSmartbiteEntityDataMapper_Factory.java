/*
 * Hands EditSmartbiteEntityDataMapper objects to Dagger through this enum's single INSTANCE.
 */
package com.galvatro.data.feature.card.repository.mapper;

import dagger.internal.Factory;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public enum EditSmartbiteEntityDataMapper_Factory implements Factory<EditSmartbiteEntityDataMapper> {
  INSTANCE;

  @Override
  public EditSmartbiteEntityDataMapper get() {
    // Builds a separate mapper on each call, and nothing is cached here.
    return new EditSmartbiteEntityDataMapper();
  }

  public static Factory<EditSmartbiteEntityDataMapper> create() {
    return INSTANCE;
  }
}
