/*
 * Provides UpdateUserInfoParameterMapper objects to Dagger via one enum constant whose get method
 * creates a new mapper on each call.
 */
package com.galvatro.data.feature.user.mapper;

import dagger.internal.Factory;

public enum UpdateUserInfoParameterMapper_Factory implements Factory<UpdateUserInfoParameterMapper> {
  INSTANCE;

  @Override
  public UpdateUserInfoParameterMapper get() {
    return new UpdateUserInfoParameterMapper();
  }

  public static Factory<UpdateUserInfoParameterMapper> create() {
    return INSTANCE;
  }
}
