/*
 * Builds DeleteProjectCardSubmissionUseCase objects for Dagger on demand. The constructor only
 * stores a members injector and three providers, and nothing is resolved until get(). Then a
 * ThreadExecutor, a PostExecutionThread and a ProjectDetailV2Repository are pulled, passed to a
 * new use case in that order, and member injection runs on the result. create() wraps the same
 * constructor behind a static method.
 */
package com.galvatro.domain.feature.projectDetailV2.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.projectDetailV2.repository.ProjectDetailV2Repository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class DeleteProjectCardSubmissionUseCase_Factory
    implements Factory<DeleteProjectCardSubmissionUseCase> {
  /**
   * Applied after construction; MembersInjectors.injectMembers returns the instance it was given,
   * so get() hands back the injected object.
   */
  private final MembersInjector<DeleteProjectCardSubmissionUseCase> membersInjector;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<ProjectDetailV2Repository> repositoryProvider;

  public DeleteProjectCardSubmissionUseCase_Factory(
      MembersInjector<DeleteProjectCardSubmissionUseCase> membersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<ProjectDetailV2Repository> repositoryProvider) {
    this.membersInjector = membersInjector;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public DeleteProjectCardSubmissionUseCase get() {
    // Each call creates a fresh use case; whether its dependencies are shared depends only on how
    // their providers were bound.
    return MembersInjectors.injectMembers(
        membersInjector,
        new DeleteProjectCardSubmissionUseCase(
            threadExecutorProvider.get(), postExecutionThreadProvider.get(), repositoryProvider.get()));
  }

  public static Factory<DeleteProjectCardSubmissionUseCase> create(
      MembersInjector<DeleteProjectCardSubmissionUseCase> membersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<ProjectDetailV2Repository> repositoryProvider) {
    return new DeleteProjectCardSubmissionUseCase_Factory(
        membersInjector, threadExecutorProvider, postExecutionThreadProvider, repositoryProvider);
  }
}
