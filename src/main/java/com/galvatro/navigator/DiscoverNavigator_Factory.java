/*
 * Supplies DiscoverNavigator instances to Dagger through one shared factory object, whose get()
 * builds a new navigator each call.
 */
package com.galvatro.navigator;

import dagger.internal.Factory;

public final class DiscoverNavigator_Factory implements Factory<DiscoverNavigator> {
  private static final DiscoverNavigator_Factory INSTANCE = new DiscoverNavigator_Factory();

  public static Factory<DiscoverNavigator> create() {
    return INSTANCE;
  }

  @Override
  public DiscoverNavigator get() {
    return new DiscoverNavigator();
  }
}
