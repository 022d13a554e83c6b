/*
 * Provides UserContentCompletionDataMapper to Dagger from a one-constant enum.
 */
package com.galvatro.data.feature.card.repository.mapper;

import dagger.internal.Factory;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public enum UserContentCompletionDataMapper_Factory implements Factory<UserContentCompletionDataMapper> {
  INSTANCE;

  @Override
  public UserContentCompletionDataMapper get() {
    return new UserContentCompletionDataMapper();
  }

  // Returns the shared enum constant, so repeated create() calls yield the same factory object.
  public static Factory<UserContentCompletionDataMapper> create() {
    return INSTANCE;
  }
}
