/*
 * Enum-based Dagger factory whose single INSTANCE returns a freshly constructed
 * TagsEntityDataMapper from each get() call.
 */
package com.galvatro.data.feature.card.repository.mapper;

import dagger.internal.Factory;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public enum TagsEntityDataMapper_Factory implements Factory<TagsEntityDataMapper> {
  INSTANCE;

  @Override
  public TagsEntityDataMapper get() {
    return new TagsEntityDataMapper();
  }

  public static Factory<TagsEntityDataMapper> create() {
    return INSTANCE;
  }
}
