/*
 * Supplies a CourseNavigator from ApplicationModule.provideDetailedCourseNavigator, which takes no
 * inputs. get() invokes it and rejects null. create() and the proxy expose the same call without a
 * provider.
 */
package com.galvatro.di.modules;

import com.galvatro.navigator.CourseNavigator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideDetailedCourseNavigatorFactory implements Factory<CourseNavigator> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideDetailedCourseNavigatorFactory(ApplicationModule module) {
    this.module = module;
  }

  /**
   * Each call runs the module method again, and a null return throws NullPointerException.
   */
  @Override
  public CourseNavigator get() {
    return Preconditions.checkNotNull(module.provideDetailedCourseNavigator(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CourseNavigator> create(ApplicationModule module) {
    return new ApplicationModule_ProvideDetailedCourseNavigatorFactory(module);
  }

  /**
   * Direct module call with no null check.
   */
  public static CourseNavigator proxyProvideDetailedCourseNavigator(ApplicationModule instance) {
    return instance.provideDetailedCourseNavigator();
  }
}
