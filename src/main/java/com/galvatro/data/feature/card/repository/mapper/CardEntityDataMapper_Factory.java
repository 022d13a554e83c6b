/*
 * Enum-singleton Dagger factory for CardEntityDataMapper; create() shares INSTANCE, and get()
 * makes a new mapper on every call.
 */
package com.galvatro.data.feature.card.repository.mapper;

import dagger.internal.Factory;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public enum CardEntityDataMapper_Factory implements Factory<CardEntityDataMapper> {
  INSTANCE;

  @Override
  public CardEntityDataMapper get() {
    return new CardEntityDataMapper();
  }

  public static Factory<CardEntityDataMapper> create() {
    return INSTANCE;
  }
}
