/*
 * Supplies PathwayEntityDataMapper objects to Dagger through a single enum constant, and every get
 * call constructs a new mapper.
 */
package com.galvatro.data.feature.pathway.entity.mapper;

import dagger.internal.Factory;

public enum PathwayEntityDataMapper_Factory implements Factory<PathwayEntityDataMapper> {
  INSTANCE;

  @Override
  public PathwayEntityDataMapper get() {
    return new PathwayEntityDataMapper();
  }

  public static Factory<PathwayEntityDataMapper> create() {
    return INSTANCE;
  }
}
