/*
 * Dagger factory for ResponseResultMapper: one shared stateless factory instance whose get builds
 * a new mapper on each call.
 */
package com.galvatro.data.mapper;

import dagger.internal.Factory;

public final class ResponseResultMapper_Factory implements Factory<ResponseResultMapper> {
  private static final ResponseResultMapper_Factory INSTANCE = new ResponseResultMapper_Factory();

  public static Factory<ResponseResultMapper> create() {
    return INSTANCE;
  }

  @Override
  public ResponseResultMapper get() {
    return new ResponseResultMapper();
  }
}
