/*
 * Builds GetProjectCardSubmissionsUseCase objects for Dagger on demand. The constructor keeps a
 * members injector and three providers without resolving anything. Each get() pulls a
 * ThreadExecutor, a PostExecutionThread and a ProjectDetailV2Repository, constructs the use case
 * with them in that order, and then runs member injection on it. create() exposes the same
 * construction through a static method.
 */
package com.galvatro.domain.feature.projectDetailV2.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.projectDetailV2.repository.ProjectDetailV2Repository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class GetProjectCardSubmissionsUseCase_Factory
    implements Factory<GetProjectCardSubmissionsUseCase> {
  /**
   * Runs field and method injection on every instance that get() constructs;
   * MembersInjectors.injectMembers returns that same instance.
   */
  private final MembersInjector<GetProjectCardSubmissionsUseCase> membersInjector;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<ProjectDetailV2Repository> repositoryProvider;

  public GetProjectCardSubmissionsUseCase_Factory(
      MembersInjector<GetProjectCardSubmissionsUseCase> membersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<ProjectDetailV2Repository> repositoryProvider) {
    this.membersInjector = membersInjector;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetProjectCardSubmissionsUseCase get() {
    // A new use case is made on every call; the argument order must match the use case
    // constructor: executor, post-execution thread, repository.
    return MembersInjectors.injectMembers(
        membersInjector,
        new GetProjectCardSubmissionsUseCase(
            threadExecutorProvider.get(), postExecutionThreadProvider.get(), repositoryProvider.get()));
  }

  public static Factory<GetProjectCardSubmissionsUseCase> create(
      MembersInjector<GetProjectCardSubmissionsUseCase> membersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<ProjectDetailV2Repository> repositoryProvider) {
    return new GetProjectCardSubmissionsUseCase_Factory(
        membersInjector, threadExecutorProvider, postExecutionThreadProvider, repositoryProvider);
  }
}
