/*
 * Hands SkillsPassportDataMapper objects to Dagger; create returns the single enum constant, and
 * get constructs a fresh mapper every time.
 */
package com.galvatro.data.feature.skillsPassport.entity.mapper;

import dagger.internal.Factory;

public enum SkillsPassportDataMapper_Factory implements Factory<SkillsPassportDataMapper> {
  INSTANCE;

  @Override
  public SkillsPassportDataMapper get() {
    return new SkillsPassportDataMapper();
  }

  public static Factory<SkillsPassportDataMapper> create() {
    return INSTANCE;
  }
}
