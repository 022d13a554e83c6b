/*
 * Supplies SearchEntityDataMapper objects to Dagger through one shared enum constant, with get
 * building a new mapper each call.
 */
package com.galvatro.data.feature.search.mapper;

import dagger.internal.Factory;

public enum SearchEntityDataMapper_Factory implements Factory<SearchEntityDataMapper> {
  INSTANCE;

  @Override
  public SearchEntityDataMapper get() {
    return new SearchEntityDataMapper();
  }

  public static Factory<SearchEntityDataMapper> create() {
    return INSTANCE;
  }
}
