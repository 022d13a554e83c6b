/*
 * Builds GetCourseProgressStatusUseCase objects for Dagger by delegating to
 * CourseModule.getCourseProgressStatusUseCase. The module and three dependency providers are fixed
 * at construction. Each get() pulls a value from every provider, passes the three values to the
 * module method and rejects a null result. create() is the static way to wire a factory, while the
 * invoke proxy calls the module method directly and skips the null check.
 */
package com.galvatro.feature.course.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.course.interactor.GetCourseProgressStatusUseCase;
import com.galvatro.domain.feature.course.repository.CourseRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CourseModule_GetCourseProgressStatusUseCaseFactory implements Factory<GetCourseProgressStatusUseCase> {
  /**
   * The module instance whose provider method builds the object; it is used on every get().
   */
  private final CourseModule module;

  private final Provider<CourseRepository> repositoryProvider;

  private final Provider<ThreadExecutor> executorProvider;

  private final Provider<PostExecutionThread> threadProvider;

  public CourseModule_GetCourseProgressStatusUseCaseFactory(CourseModule module,
      Provider<CourseRepository> repositoryProvider, Provider<ThreadExecutor> executorProvider,
      Provider<PostExecutionThread> threadProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.executorProvider = executorProvider;
    this.threadProvider = threadProvider;
  }

  @Override
  public GetCourseProgressStatusUseCase get() {
    // Arguments are fetched in the order repository, executor, thread on every call. A null result
    // throws NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.getCourseProgressStatusUseCase(repositoryProvider.get(), executorProvider.get(), threadProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Returns the concrete factory, typed only as the Factory interface.
   */
  public static Factory<GetCourseProgressStatusUseCase> create(CourseModule module,
      Provider<CourseRepository> repositoryProvider, Provider<ThreadExecutor> executorProvider,
      Provider<PostExecutionThread> threadProvider) {
    return new CourseModule_GetCourseProgressStatusUseCaseFactory(module, repositoryProvider, executorProvider, threadProvider);
  }

  /** Proxies {@link CourseModule#getCourseProgressStatusUseCase(CourseRepository, ThreadExecutor, PostExecutionThread)}. */
  public static GetCourseProgressStatusUseCase invokeGetCourseProgressStatusUseCase(
      CourseModule instance, CourseRepository courseRepository, ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    // Unlike get(), this applies no null check to the result.
    return instance.getCourseProgressStatusUseCase(courseRepository, threadExecutor, postExecutionThread);
  }
}
