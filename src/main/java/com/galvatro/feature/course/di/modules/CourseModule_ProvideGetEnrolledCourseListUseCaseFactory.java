/*
 * Supplies GetEnrolledCourseList instances to Dagger by forwarding to
 * CourseModule.provideGetEnrolledCourseListUseCase. This binding carries no qualifier in the
 * module, yet the factory works the same way as the named ones. It holds the module plus
 * repository, executor and thread providers, and it reads all three on each get(). A null from the
 * module becomes an exception. The static proxy calls the module method directly, without that
 * guard.
 */
package com.galvatro.feature.course.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.course.interactor.GetEnrolledCourseList;
import com.galvatro.domain.feature.course.repository.CourseRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CourseModule_ProvideGetEnrolledCourseListUseCaseFactory implements Factory<GetEnrolledCourseList> {
  /**
   * The module whose unqualified provider method builds the list use case.
   */
  private final CourseModule module;

  private final Provider<CourseRepository> repositoryProvider;

  private final Provider<ThreadExecutor> executorProvider;

  private final Provider<PostExecutionThread> threadProvider;

  public CourseModule_ProvideGetEnrolledCourseListUseCaseFactory(CourseModule module,
      Provider<CourseRepository> repositoryProvider, Provider<ThreadExecutor> executorProvider,
      Provider<PostExecutionThread> threadProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.executorProvider = executorProvider;
    this.threadProvider = threadProvider;
  }

  @Override
  public GetEnrolledCourseList get() {
    // All three providers are asked for a value on every call, in argument order. A null use case
    // throws NullPointerException with the message shown.
    return Preconditions.checkNotNull(
        module.provideGetEnrolledCourseListUseCase(repositoryProvider.get(), executorProvider.get(), threadProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static construction helper that returns the factory as its interface type.
   */
  public static Factory<GetEnrolledCourseList> create(CourseModule module,
      Provider<CourseRepository> repositoryProvider, Provider<ThreadExecutor> executorProvider,
      Provider<PostExecutionThread> threadProvider) {
    return new CourseModule_ProvideGetEnrolledCourseListUseCaseFactory(module, repositoryProvider, executorProvider, threadProvider);
  }

  /** Proxies {@link CourseModule#provideGetEnrolledCourseListUseCase(CourseRepository, ThreadExecutor, PostExecutionThread)}. */
  public static GetEnrolledCourseList invokeProvideGetEnrolledCourseListUseCase(
      CourseModule instance, CourseRepository courseRepository, ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    // Passes the module's result through unchecked.
    return instance.provideGetEnrolledCourseListUseCase(courseRepository, threadExecutor, postExecutionThread);
  }
}
