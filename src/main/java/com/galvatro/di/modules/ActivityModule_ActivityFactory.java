/*
 * Adapts ActivityModule.activity() to the Dagger Factory interface. get() delegates to the module
 * and throws with a fixed message if the module returns null. create() is a static shortcut for
 * the constructor. The static proxy calls the same module method but skips the null check.
 */
package com.galvatro.di.modules;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityModule_ActivityFactory implements Factory<Activity> {
  private final ActivityModule module;

  public ActivityModule_ActivityFactory(ActivityModule module) {
    this.module = module;
  }

  @Override
  public Activity get() {
    return Preconditions.checkNotNull(
        module.activity(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Activity> create(ActivityModule module) {
    return new ActivityModule_ActivityFactory(module);
  }

  /**
   * Returns whatever the module holds, including null, because this path has no Preconditions
   * guard.
   */
  public static Activity proxyProvideActivity(ActivityModule instance) {
    return instance.activity();
  }
}
