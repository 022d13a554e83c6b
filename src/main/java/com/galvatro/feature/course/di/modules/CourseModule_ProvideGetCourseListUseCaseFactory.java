/*
 * Produces GetCourseList use cases for Dagger by calling CourseModule.provideGetCourseListUseCase
 * with values taken from three providers. The module and providers are captured once in the
 * constructor. The providers are then read again on every get(), and the factory caches nothing. A
 * null result from the module raises an exception instead of being returned. The static invoke
 * proxy forwards straight to the module and omits that check.
 */
package com.galvatro.feature.course.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.course.interactor.GetCourseList;
import com.galvatro.domain.feature.course.repository.CourseRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CourseModule_ProvideGetCourseListUseCaseFactory implements Factory<GetCourseList> {
  /**
   * The module whose provider method does the construction.
   */
  private final CourseModule module;

  private final Provider<CourseRepository> repositoryProvider;

  private final Provider<ThreadExecutor> executorProvider;

  private final Provider<PostExecutionThread> threadProvider;

  public CourseModule_ProvideGetCourseListUseCaseFactory(CourseModule module,
      Provider<CourseRepository> repositoryProvider, Provider<ThreadExecutor> executorProvider,
      Provider<PostExecutionThread> threadProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.executorProvider = executorProvider;
    this.threadProvider = threadProvider;
  }

  @Override
  public GetCourseList get() {
    // Repository, executor and thread are fetched in that order each time. A null return throws
    // NullPointerException with the given message.
    return Preconditions.checkNotNull(
        module.provideGetCourseListUseCase(repositoryProvider.get(), executorProvider.get(), threadProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Equivalent to the constructor, but typed as Factory.
   */
  public static Factory<GetCourseList> create(CourseModule module,
      Provider<CourseRepository> repositoryProvider, Provider<ThreadExecutor> executorProvider,
      Provider<PostExecutionThread> threadProvider) {
    return new CourseModule_ProvideGetCourseListUseCaseFactory(module, repositoryProvider, executorProvider, threadProvider);
  }

  /** Proxies {@link CourseModule#provideGetCourseListUseCase(CourseRepository, ThreadExecutor, PostExecutionThread)}. */
  public static GetCourseList invokeProvideGetCourseListUseCase(CourseModule instance,
      CourseRepository courseRepository, ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    // Has no null check, unlike get().
    return instance.provideGetCourseListUseCase(courseRepository, threadExecutor, postExecutionThread);
  }
}
