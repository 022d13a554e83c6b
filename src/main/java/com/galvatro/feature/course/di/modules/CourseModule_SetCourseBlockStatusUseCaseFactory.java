/*
 * Produces SetCourseBlockStatusUseCase objects for Dagger by delegating to
 * CourseModule.setCourseBlockStatusUseCase. The module and the repository, executor and thread
 * providers are fixed in the constructor. On each get() the factory reads all three providers,
 * builds the use case through the module and rejects a null outcome. The factory keeps no built
 * instance between calls. The static invoke method performs the module call on its own and skips
 * the null check.
 */
package com.galvatro.feature.course.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.course.interactor.SetCourseBlockStatusUseCase;
import com.galvatro.domain.feature.course.repository.CourseRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CourseModule_SetCourseBlockStatusUseCaseFactory implements Factory<SetCourseBlockStatusUseCase> {
  /**
   * The module whose setCourseBlockStatusUseCase method builds the object.
   */
  private final CourseModule module;

  private final Provider<CourseRepository> repositoryProvider;

  private final Provider<ThreadExecutor> executorProvider;

  private final Provider<PostExecutionThread> threadProvider;

  public CourseModule_SetCourseBlockStatusUseCaseFactory(CourseModule module,
      Provider<CourseRepository> repositoryProvider, Provider<ThreadExecutor> executorProvider,
      Provider<PostExecutionThread> threadProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.executorProvider = executorProvider;
    this.threadProvider = threadProvider;
  }

  @Override
  public SetCourseBlockStatusUseCase get() {
    // Each call pulls repository, executor and thread in that order. A null return is turned into
    // a NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.setCourseBlockStatusUseCase(repositoryProvider.get(), executorProvider.get(), threadProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static factory method that returns the instance as Factory.
   */
  public static Factory<SetCourseBlockStatusUseCase> create(CourseModule module,
      Provider<CourseRepository> repositoryProvider, Provider<ThreadExecutor> executorProvider,
      Provider<PostExecutionThread> threadProvider) {
    return new CourseModule_SetCourseBlockStatusUseCaseFactory(module, repositoryProvider, executorProvider, threadProvider);
  }

  /** Proxies {@link CourseModule#setCourseBlockStatusUseCase(CourseRepository, ThreadExecutor, PostExecutionThread)}. */
  public static SetCourseBlockStatusUseCase invokeSetCourseBlockStatusUseCase(CourseModule instance,
      CourseRepository courseRepository, ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    // Returns the module's result as is, with no null guard.
    return instance.setCourseBlockStatusUseCase(courseRepository, threadExecutor, postExecutionThread);
  }
}
