/*
 * Hands CustomBadgeEntityDataMapper to Dagger from an enum factory whose INSTANCE is shared and
 * whose get() creates a new mapper each call.
 */
package com.galvatro.data.feature.createPathway.mapper;

import dagger.internal.Factory;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public enum CustomBadgeEntityDataMapper_Factory implements Factory<CustomBadgeEntityDataMapper> {
  INSTANCE;

  @Override
  public CustomBadgeEntityDataMapper get() {
    return new CustomBadgeEntityDataMapper();
  }

  public static Factory<CustomBadgeEntityDataMapper> create() {
    return INSTANCE;
  }
}
