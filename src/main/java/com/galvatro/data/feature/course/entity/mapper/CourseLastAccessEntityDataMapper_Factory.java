/*
 * Dagger factory for CourseLastAccessEntityDataMapper, implemented as an enum with one constant.
 */
package com.galvatro.data.feature.course.entity.mapper;

import dagger.internal.Factory;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public enum CourseLastAccessEntityDataMapper_Factory implements Factory<CourseLastAccessEntityDataMapper> {
  INSTANCE;

  @Override
  public CourseLastAccessEntityDataMapper get() {
    // Constructs a new mapper on every call through its no-argument constructor.
    return new CourseLastAccessEntityDataMapper();
  }

  public static Factory<CourseLastAccessEntityDataMapper> create() {
    return INSTANCE;
  }
}
