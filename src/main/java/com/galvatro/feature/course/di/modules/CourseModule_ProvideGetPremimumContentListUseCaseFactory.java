/*
 * Supplies GetPremimumContentList instances to Dagger by delegating to
 * CourseModule.provideGetPremimumContentListUseCase. It holds the module and three providers. Each
 * get() pulls a CourseRepository, a ThreadExecutor and a PostExecutionThread, in that order,
 * passes them to the module method and returns its result. Nothing is cached here, so every get()
 * calls the module method again.
 */
package com.galvatro.feature.course.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.course.interactor.GetPremimumContentList;
import com.galvatro.domain.feature.course.repository.CourseRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CourseModule_ProvideGetPremimumContentListUseCaseFactory implements Factory<GetPremimumContentList> {
  /**
   * The module instance is kept so that its provide method runs on that configured object.
   */
  private final CourseModule module;

  private final Provider<CourseRepository> courseRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public CourseModule_ProvideGetPremimumContentListUseCaseFactory(
      CourseModule module,
      Provider<CourseRepository> courseRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.module = module;
    this.courseRepositoryProvider = courseRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  public static Factory<GetPremimumContentList> create(CourseModule module,
      Provider<CourseRepository> courseRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new CourseModule_ProvideGetPremimumContentListUseCaseFactory(module, courseRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  @Override
  public GetPremimumContentList get() {
    GetPremimumContentList result = module.provideGetPremimumContentListUseCase(courseRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
    // A null from the module becomes a NullPointerException here, because the provide method is
    // not marked @Nullable and callers expect a value.
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }
}
