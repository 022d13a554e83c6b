/*
 * Supplies GetProjectDetailV2UserListUseCase to Dagger by delegating to ProjectDetailV2Module. The
 * constructor keeps the module plus the repository, ThreadExecutor and PostExecutionThread
 * providers. Each get() resolves those three providers and calls the module's provide method with
 * them. No use case is stored here, so instance sharing is up to the module.
 */
package com.galvatro.feature.projectDetailV2.di.module;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.projectDetailV2.interactor.GetProjectDetailV2UserListUseCase;
import com.galvatro.domain.feature.projectDetailV2.repository.ProjectDetailV2Repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.jetbrains.annotations.Nullable;

public final class ProjectDetailV2Module_ProvideProjectDetailV2UserListUseCaseFactory implements Factory<GetProjectDetailV2UserListUseCase> {
  private final ProjectDetailV2Module module;

  private final Provider<ProjectDetailV2Repository> repositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public ProjectDetailV2Module_ProvideProjectDetailV2UserListUseCaseFactory(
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
  public GetProjectDetailV2UserListUseCase get() {
    // The argument order must follow provideProjectDetailV2UserListUseCase: repository,
    // ThreadExecutor, PostExecutionThread. A provider that throws stops the call before the module
    // runs. The @Nullable mark means a null use case can reach callers.
    return module.provideProjectDetailV2UserListUseCase(
        repositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
  }

  /**
   * Equivalent to the constructor, returned as the Factory interface.
   */
  public static Factory<GetProjectDetailV2UserListUseCase> create(ProjectDetailV2Module module,
      Provider<ProjectDetailV2Repository> repositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new ProjectDetailV2Module_ProvideProjectDetailV2UserListUseCaseFactory(module, repositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
