/*
 * Creates GetPromotionalCourseList use cases for Dagger by way of
 * CourseModule.provideGetPromotionalCourseListUseCase. The constructor captures the module and the
 * providers for the repository, executor and post-execution thread. Each get() draws a value from
 * each provider, calls the module method with them and refuses a null result. Nothing is cached
 * here, so every get() returns a newly built object. The static invoke method offers the same call
 * without the null guard.
 */
package com.galvatro.feature.course.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.course.interactor.GetPromotionalCourseList;
import com.galvatro.domain.feature.course.repository.CourseRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CourseModule_ProvideGetPromotionalCourseListUseCaseFactory implements Factory<GetPromotionalCourseList> {
  /**
   * The module whose provider method actually constructs the use case.
   */
  private final CourseModule module;

  private final Provider<CourseRepository> repositoryProvider;

  private final Provider<ThreadExecutor> executorProvider;

  private final Provider<PostExecutionThread> threadProvider;

  public CourseModule_ProvideGetPromotionalCourseListUseCaseFactory(CourseModule module,
      Provider<CourseRepository> repositoryProvider, Provider<ThreadExecutor> executorProvider,
      Provider<PostExecutionThread> threadProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.executorProvider = executorProvider;
    this.threadProvider = threadProvider;
  }

  @Override
  public GetPromotionalCourseList get() {
    // Providers are read in argument order on every call. If the module returns null, checkNotNull
    // throws NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideGetPromotionalCourseListUseCase(repositoryProvider.get(), executorProvider.get(), threadProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Builds the factory and returns it as a plain Factory.
   */
  public static Factory<GetPromotionalCourseList> create(CourseModule module,
      Provider<CourseRepository> repositoryProvider, Provider<ThreadExecutor> executorProvider,
      Provider<PostExecutionThread> threadProvider) {
    return new CourseModule_ProvideGetPromotionalCourseListUseCaseFactory(module, repositoryProvider, executorProvider, threadProvider);
  }

  /** Proxies {@link CourseModule#provideGetPromotionalCourseListUseCase(CourseRepository, ThreadExecutor, PostExecutionThread)}. */
  public static GetPromotionalCourseList invokeProvideGetPromotionalCourseListUseCase(
      CourseModule instance, CourseRepository courseRepository, ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    // Forwards directly to the module and returns its result without checking for null.
    return instance.provideGetPromotionalCourseListUseCase(courseRepository, threadExecutor, postExecutionThread);
  }
}
