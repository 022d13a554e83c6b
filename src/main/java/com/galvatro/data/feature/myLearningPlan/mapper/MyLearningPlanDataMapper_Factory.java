/*
 * Supplies MyLearningPlanDataMapper objects to Dagger through one shared enum constant, and each
 * get call builds a new mapper.
 */
package com.galvatro.data.feature.myLearningPlan.mapper;

import dagger.internal.Factory;

public enum MyLearningPlanDataMapper_Factory implements Factory<MyLearningPlanDataMapper> {
  INSTANCE;

  @Override
  public MyLearningPlanDataMapper get() {
    return new MyLearningPlanDataMapper();
  }

  public static Factory<MyLearningPlanDataMapper> create() {
    return INSTANCE;
  }
}
