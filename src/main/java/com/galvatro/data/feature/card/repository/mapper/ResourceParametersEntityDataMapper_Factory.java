/*
 * Supplies ResourceParametersEntityDataMapper to Dagger; the enum's INSTANCE is the only factory
 * object and get() creates one mapper per call.
 */
package com.galvatro.data.feature.card.repository.mapper;

import dagger.internal.Factory;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public enum ResourceParametersEntityDataMapper_Factory implements Factory<ResourceParametersEntityDataMapper> {
  INSTANCE;

  @Override
  public ResourceParametersEntityDataMapper get() {
    return new ResourceParametersEntityDataMapper();
  }

  public static Factory<ResourceParametersEntityDataMapper> create() {
    return INSTANCE;
  }
}
