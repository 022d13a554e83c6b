/*
 * Provides UserAssignmentEntityDataMapper to Dagger through the single INSTANCE of this enum,
 * whose get() returns a newly constructed mapper on each call.
 */
package com.galvatro.data.feature.learningqueue.repository.mapper;

import dagger.internal.Factory;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public enum UserAssignmentEntityDataMapper_Factory implements Factory<UserAssignmentEntityDataMapper> {
  INSTANCE;

  @Override
  public UserAssignmentEntityDataMapper get() {
    return new UserAssignmentEntityDataMapper();
  }

  public static Factory<UserAssignmentEntityDataMapper> create() {
    return INSTANCE;
  }
}
