/*
 * Lets Dagger obtain LaunchDarklyMapper objects through the single INSTANCE constant of this enum
 * factory.
 */
package com.galvatro.data.feature.LaunchDarkly.entity;

import dagger.internal.Factory;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public enum LaunchDarklyMapper_Factory implements Factory<LaunchDarklyMapper> {
  INSTANCE;

  @Override
  public LaunchDarklyMapper get() {
    // Nothing is cached, so every call returns a distinct object.
    return new LaunchDarklyMapper();
  }

  public static Factory<LaunchDarklyMapper> create() {
    return INSTANCE;
  }
}
