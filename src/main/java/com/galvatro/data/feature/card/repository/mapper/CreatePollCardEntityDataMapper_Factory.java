/*
 * Backs Dagger injection of CreatePollCardEntityDataMapper with a one-constant enum factory.
 */
package com.galvatro.data.feature.card.repository.mapper;

import dagger.internal.Factory;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public enum CreatePollCardEntityDataMapper_Factory implements Factory<CreatePollCardEntityDataMapper> {
  INSTANCE;

  @Override
  public CreatePollCardEntityDataMapper get() {
    // Uses the no-argument constructor, so the factory needs no dependencies of its own.
    return new CreatePollCardEntityDataMapper();
  }

  public static Factory<CreatePollCardEntityDataMapper> create() {
    return INSTANCE;
  }
}
