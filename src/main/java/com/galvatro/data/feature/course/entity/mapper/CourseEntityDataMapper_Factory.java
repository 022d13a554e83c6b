/*
 * Supplies CourseEntityDataMapper to Dagger; create() always returns the one INSTANCE and get()
 * constructs a fresh mapper per call.
 */
package com.galvatro.data.feature.course.entity.mapper;

import dagger.internal.Factory;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public enum CourseEntityDataMapper_Factory implements Factory<CourseEntityDataMapper> {
  INSTANCE;

  @Override
  public CourseEntityDataMapper get() {
    return new CourseEntityDataMapper();
  }

  public static Factory<CourseEntityDataMapper> create() {
    return INSTANCE;
  }
}
