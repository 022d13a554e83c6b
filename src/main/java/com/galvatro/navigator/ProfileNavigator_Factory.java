/*
 * Supplies ProfileNavigator to Dagger through one shared, stateless factory whose get() constructs
 * a new navigator on each call.
 */
package com.galvatro.navigator;

import dagger.internal.Factory;

public final class ProfileNavigator_Factory implements Factory<ProfileNavigator> {
  private static final ProfileNavigator_Factory INSTANCE = new ProfileNavigator_Factory();

  public static Factory<ProfileNavigator> create() {
    return INSTANCE;
  }

  @Override
  public ProfileNavigator get() {
    return new ProfileNavigator();
  }
}
