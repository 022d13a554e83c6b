/*
 * Enum-singleton Dagger factory for LearningQueueEntityDataMapper.
 */
package com.galvatro.data.feature.learningqueue.repository.mapper;

import dagger.internal.Factory;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public enum LearningQueueEntityDataMapper_Factory implements Factory<LearningQueueEntityDataMapper> {
  INSTANCE;

  @Override
  public LearningQueueEntityDataMapper get() {
    // Builds a new mapper per call; the static toCards conversion does not depend on which
    // instance is used.
    return new LearningQueueEntityDataMapper();
  }

  public static Factory<LearningQueueEntityDataMapper> create() {
    return INSTANCE;
  }
}
