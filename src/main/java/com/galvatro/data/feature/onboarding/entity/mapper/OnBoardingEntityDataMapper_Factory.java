/*
 * Provides OnBoardingEntityDataMapper objects to Dagger via one enum constant, whose get method
 * creates a new mapper each time.
 */
package com.galvatro.data.feature.onboarding.entity.mapper;

import dagger.internal.Factory;

public enum OnBoardingEntityDataMapper_Factory implements Factory<OnBoardingEntityDataMapper> {
  INSTANCE;

  @Override
  public OnBoardingEntityDataMapper get() {
    return new OnBoardingEntityDataMapper();
  }

  public static Factory<OnBoardingEntityDataMapper> create() {
    return INSTANCE;
  }
}
