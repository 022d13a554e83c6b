/*
 * Supplies GetProjectDetailV2MetricUseCase to Dagger by forwarding to ProjectDetailV2Module. The
 * module reference and three providers (repository, ThreadExecutor, PostExecutionThread) are
 * stored once at construction. They are read on every get() call, so the module's provide method
 * receives freshly resolved values each time. This class never holds on to a built use case.
 */
package com.galvatro.feature.projectDetailV2.di.module;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.projectDetailV2.interactor.GetProjectDetailV2MetricUseCase;
import com.galvatro.domain.feature.projectDetailV2.repository.ProjectDetailV2Repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.jetbrains.annotations.Nullable;

public final class ProjectDetailV2Module_ProvideProjectDetailV2MetricUseCaseFactory implements Factory<GetProjectDetailV2MetricUseCase> {
  private final ProjectDetailV2Module module;

  private final Provider<ProjectDetailV2Repository> repositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public ProjectDetailV2Module_ProvideProjectDetailV2MetricUseCaseFactory(
      ProjectDetailV2Module module, Provider<ProjectDetailV2Repository> repositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  @Nullable
  public GetProjectDetailV2MetricUseCase get() {
    // Providers are resolved left to right in the module method's order: repository,
    // ThreadExecutor, PostExecutionThread. The module alone decides whether a new or shared use
    // case comes back. The @Nullable mark tells callers the result may be null.
    return module.provideProjectDetailV2MetricUseCase(
        repositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
  }

  /**
   * Same as calling the constructor, but exposed as the Factory interface so callers rely only on
   * get().
   */
  public static Factory<GetProjectDetailV2MetricUseCase> create(ProjectDetailV2Module module,
      Provider<ProjectDetailV2Repository> repositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new ProjectDetailV2Module_ProvideProjectDetailV2MetricUseCaseFactory(module, repositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
