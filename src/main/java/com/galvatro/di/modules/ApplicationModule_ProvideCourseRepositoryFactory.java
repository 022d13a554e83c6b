/*
 * Produces the CourseRepository binding. get() asks the provider for a CourseDataRepository,
 * passes it to provideCourseRepository, and throws if the module returns null. create() is a
 * static shortcut for the constructor. The static proxy calls the module method directly with a
 * caller-supplied data repository, without the provider or the null check.
 */
package com.galvatro.di.modules;

import com.galvatro.data.feature.course.repository.CourseDataRepository;
import com.galvatro.domain.feature.course.repository.CourseRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideCourseRepositoryFactory
    implements Factory<CourseRepository> {
  private final ApplicationModule module;

  /**
   * Resolved on each get() call, so this factory caches nothing and relies on the provider's scope
   * for sharing.
   */
  private final Provider<CourseDataRepository> courseDataRepositoryProvider;

  public ApplicationModule_ProvideCourseRepositoryFactory(
      ApplicationModule module,
      Provider<CourseDataRepository> courseDataRepositoryProvider) {
    this.module = module;
    this.courseDataRepositoryProvider = courseDataRepositoryProvider;
  }

  @Override
  public CourseRepository get() {
    // Provider first, then module, so the data repository exists before the module method receives
    // it.
    return Preconditions.checkNotNull(
        module.provideCourseRepository(courseDataRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CourseRepository> create(
      ApplicationModule module,
      Provider<CourseDataRepository> courseDataRepositoryProvider) {
    return new ApplicationModule_ProvideCourseRepositoryFactory(
        module, courseDataRepositoryProvider);
  }

  public static CourseRepository proxyProvideCourseRepository(
      ApplicationModule instance, CourseDataRepository courseDataRepository) {
    return instance.provideCourseRepository(courseDataRepository);
  }
}
