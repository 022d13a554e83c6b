/*
 * Hands GetSimplifiedCourseStructure objects to Dagger by calling
 * CourseModule.provideGetSimplifiedCourseStructureUseCase. The constructor stores the module and
 * three providers, and these fields never change afterwards. Every get() fetches a repository,
 * executor and thread from those providers, passes them on, and fails if the module returns null.
 * Because no instance is kept, each get() yields a fresh use case. The static proxy exposes the
 * raw module call without the check.
 */
package com.galvatro.feature.course.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.course.interactor.GetSimplifiedCourseStructure;
import com.galvatro.domain.feature.course.repository.CourseRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CourseModule_ProvideGetSimplifiedCourseStructureUseCaseFactory implements Factory<GetSimplifiedCourseStructure> {
  /**
   * The module instance that owns the provider method being wrapped.
   */
  private final CourseModule module;

  private final Provider<CourseRepository> repositoryProvider;

  private final Provider<ThreadExecutor> executorProvider;

  private final Provider<PostExecutionThread> threadProvider;

  public CourseModule_ProvideGetSimplifiedCourseStructureUseCaseFactory(CourseModule module,
      Provider<CourseRepository> repositoryProvider, Provider<ThreadExecutor> executorProvider,
      Provider<PostExecutionThread> threadProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.executorProvider = executorProvider;
    this.threadProvider = threadProvider;
  }

  @Override
  public GetSimplifiedCourseStructure get() {
    // The three dependencies are resolved anew on each call, repository first. A null result
    // raises NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideGetSimplifiedCourseStructureUseCase(repositoryProvider.get(), executorProvider.get(), threadProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static alternative to the constructor, typed as the Factory interface.
   */
  public static Factory<GetSimplifiedCourseStructure> create(CourseModule module,
      Provider<CourseRepository> repositoryProvider, Provider<ThreadExecutor> executorProvider,
      Provider<PostExecutionThread> threadProvider) {
    return new CourseModule_ProvideGetSimplifiedCourseStructureUseCaseFactory(module, repositoryProvider, executorProvider, threadProvider);
  }

  /** Proxies {@link CourseModule#provideGetSimplifiedCourseStructureUseCase(CourseRepository, ThreadExecutor, PostExecutionThread)}. */
  public static GetSimplifiedCourseStructure invokeProvideGetSimplifiedCourseStructureUseCase(
      CourseModule instance, CourseRepository courseRepository, ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    // Calls the module method directly; no null check is applied.
    return instance.provideGetSimplifiedCourseStructureUseCase(courseRepository, threadExecutor, postExecutionThread);
  }
}
