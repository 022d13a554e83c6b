/*
 * Supplies PostProjectCardSubmissionUseCase to Dagger through ProjectDetailV2Module. The module
 * and the repository, ThreadExecutor and PostExecutionThread providers are held unresolved until
 * get(). Each get() then pulls one value from every provider and lets the module build the use
 * case from them. Nothing is cached in this class, so repeated calls go back to the module each
 * time.
 */
package com.galvatro.feature.projectDetailV2.di.module;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.projectDetailV2.interactor.PostProjectCardSubmissionUseCase;
import com.galvatro.domain.feature.projectDetailV2.repository.ProjectDetailV2Repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.jetbrains.annotations.Nullable;

public final class ProjectDetailV2Module_ProvidePostProjectCardSubmissionUseCaseFactory implements Factory<PostProjectCardSubmissionUseCase> {
  private final ProjectDetailV2Module module;

  private final Provider<ProjectDetailV2Repository> repositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public ProjectDetailV2Module_ProvidePostProjectCardSubmissionUseCaseFactory(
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
  public PostProjectCardSubmissionUseCase get() {
    // The argument order must match providePostProjectCardSubmissionUseCase: repository,
    // ThreadExecutor, then PostExecutionThread. If any provider throws, the module is never
    // called. Because of the @Nullable mark, callers must allow a null use case.
    return module.providePostProjectCardSubmissionUseCase(
        repositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
  }

  /**
   * Static entry point equal to the constructor, typed as Factory so callers see only get().
   */
  public static Factory<PostProjectCardSubmissionUseCase> create(ProjectDetailV2Module module,
      Provider<ProjectDetailV2Repository> repositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new ProjectDetailV2Module_ProvidePostProjectCardSubmissionUseCaseFactory(module, repositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
