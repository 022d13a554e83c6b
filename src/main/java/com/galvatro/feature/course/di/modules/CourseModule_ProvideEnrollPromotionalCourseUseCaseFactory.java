/*
 * Builds EnrollPromotionalCourse objects for Dagger through
 * CourseModule.provideEnrollPromotionalCourseUseCase. The constructor stores the module and the
 * repository, executor and thread providers. Each get() asks all three providers for a value,
 * hands them to the module method, and throws if the module returns null. The factory stores no
 * built object, so repeated get() calls yield new use cases. The static invoke method reaches the
 * module method without the null check.
 */
package com.galvatro.feature.course.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.course.interactor.EnrollPromotionalCourse;
import com.galvatro.domain.feature.course.repository.CourseRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CourseModule_ProvideEnrollPromotionalCourseUseCaseFactory implements Factory<EnrollPromotionalCourse> {
  /**
   * This module is the one whose provider method is called; it is held for the factory's lifetime.
   */
  private final CourseModule module;

  private final Provider<CourseRepository> repositoryProvider;

  private final Provider<ThreadExecutor> executorProvider;

  private final Provider<PostExecutionThread> threadProvider;

  public CourseModule_ProvideEnrollPromotionalCourseUseCaseFactory(CourseModule module,
      Provider<CourseRepository> repositoryProvider, Provider<ThreadExecutor> executorProvider,
      Provider<PostExecutionThread> threadProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.executorProvider = executorProvider;
    this.threadProvider = threadProvider;
  }

  @Override
  public EnrollPromotionalCourse get() {
    // Providers are queried left to right on each call. Preconditions.checkNotNull turns a null
    // result into a NullPointerException carrying the message below.
    return Preconditions.checkNotNull(
        module.provideEnrollPromotionalCourseUseCase(repositoryProvider.get(), executorProvider.get(), threadProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * A static shortcut for the constructor that exposes only the Factory interface.
   */
  public static Factory<EnrollPromotionalCourse> create(CourseModule module,
      Provider<CourseRepository> repositoryProvider, Provider<ThreadExecutor> executorProvider,
      Provider<PostExecutionThread> threadProvider) {
    return new CourseModule_ProvideEnrollPromotionalCourseUseCaseFactory(module, repositoryProvider, executorProvider, threadProvider);
  }

  /** Proxies {@link CourseModule#provideEnrollPromotionalCourseUseCase(CourseRepository, ThreadExecutor, PostExecutionThread)}. */
  public static EnrollPromotionalCourse invokeProvideEnrollPromotionalCourseUseCase(
      CourseModule instance, CourseRepository courseRepository, ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    // Returns whatever the module gives, including null, because there is no check here.
    return instance.provideEnrollPromotionalCourseUseCase(courseRepository, threadExecutor, postExecutionThread);
  }
}
