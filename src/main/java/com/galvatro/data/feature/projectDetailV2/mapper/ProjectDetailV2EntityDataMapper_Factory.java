/*
 * Serves ProjectDetailV2EntityDataMapper objects to Dagger; the lone enum constant is what create
 * returns, and get builds a new mapper on each call.
 */
package com.galvatro.data.feature.projectDetailV2.mapper;

import dagger.internal.Factory;

public enum ProjectDetailV2EntityDataMapper_Factory implements Factory<ProjectDetailV2EntityDataMapper> {
  INSTANCE;

  @Override
  public ProjectDetailV2EntityDataMapper get() {
    return new ProjectDetailV2EntityDataMapper();
  }

  public static Factory<ProjectDetailV2EntityDataMapper> create() {
    return INSTANCE;
  }
}
