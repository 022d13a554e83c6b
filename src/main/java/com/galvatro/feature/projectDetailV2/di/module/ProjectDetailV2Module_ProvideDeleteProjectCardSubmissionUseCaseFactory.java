/*
 * Supplies DeleteProjectCardSubmissionUseCase to Dagger by delegating to ProjectDetailV2Module.
 * The constructor stores the module and three providers: a repository, a ThreadExecutor and a
 * PostExecutionThread. Each get() call resolves all three providers again and passes them to the
 * module's provide method. This class keeps no instance between calls.
 */
package com.galvatro.feature.projectDetailV2.di.module;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.projectDetailV2.interactor.DeleteProjectCardSubmissionUseCase;
import com.galvatro.domain.feature.projectDetailV2.repository.ProjectDetailV2Repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.jetbrains.annotations.Nullable;

public final class ProjectDetailV2Module_ProvideDeleteProjectCardSubmissionUseCaseFactory implements Factory<DeleteProjectCardSubmissionUseCase> {
  private final ProjectDetailV2Module module;

  private final Provider<ProjectDetailV2Repository> repositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public ProjectDetailV2Module_ProvideDeleteProjectCardSubmissionUseCaseFactory(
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
  public DeleteProjectCardSubmissionUseCase get() {
    // Arguments are passed in the module method's parameter order: repository, ThreadExecutor,
    // then PostExecutionThread. Whether repeated calls return the same use case is decided by the
    // module, not here. The @Nullable mark means callers must accept a null result.
    return module.provideDeleteProjectCardSubmissionUseCase(
        repositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
  }

  /**
   * Does the same as the constructor, but returns the object as the Factory interface so callers
   * depend only on get().
   */
  public static Factory<DeleteProjectCardSubmissionUseCase> create(ProjectDetailV2Module module,
      Provider<ProjectDetailV2Repository> repositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new ProjectDetailV2Module_ProvideDeleteProjectCardSubmissionUseCaseFactory(module, repositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
