/*
 * Provides PromotionalCourseEntityDataMapper to Dagger through a single enum constant acting as
 * the factory; get() builds a new mapper whenever it is called.
 */
package com.galvatro.data.feature.course.entity.mapper;

import dagger.internal.Factory;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public enum PromotionalCourseEntityDataMapper_Factory implements Factory<PromotionalCourseEntityDataMapper> {
  INSTANCE;

  @Override
  public PromotionalCourseEntityDataMapper get() {
    return new PromotionalCourseEntityDataMapper();
  }

  public static Factory<PromotionalCourseEntityDataMapper> create() {
    return INSTANCE;
  }
}
