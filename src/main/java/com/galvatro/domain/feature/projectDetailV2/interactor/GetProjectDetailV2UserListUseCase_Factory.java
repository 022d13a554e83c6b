/*
 * Supplies GetProjectDetailV2UserListUseCase instances to Dagger. The constructor keeps a members
 * injector and three providers and resolves none of them. On each get(), a ThreadExecutor, a
 * PostExecutionThread and a ProjectDetailV2Repository are obtained, handed to a new use case in
 * that order, and then member injection runs on the result. create() gives a static route to the
 * same factory.
 */
package com.galvatro.domain.feature.projectDetailV2.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.projectDetailV2.repository.ProjectDetailV2Repository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class GetProjectDetailV2UserListUseCase_Factory
    implements Factory<GetProjectDetailV2UserListUseCase> {
  /**
   * Applied to each freshly constructed use case; MembersInjectors.injectMembers hands that
   * instance back, which is what get() returns.
   */
  private final MembersInjector<GetProjectDetailV2UserListUseCase> membersInjector;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<ProjectDetailV2Repository> repositoryProvider;

  public GetProjectDetailV2UserListUseCase_Factory(
      MembersInjector<GetProjectDetailV2UserListUseCase> membersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<ProjectDetailV2Repository> repositoryProvider) {
    this.membersInjector = membersInjector;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetProjectDetailV2UserListUseCase get() {
    // Each call constructs a distinct use case; the three dependencies are read from their
    // providers at this moment rather than when the factory is created.
    return MembersInjectors.injectMembers(
        membersInjector,
        new GetProjectDetailV2UserListUseCase(
            threadExecutorProvider.get(), postExecutionThreadProvider.get(), repositoryProvider.get()));
  }

  public static Factory<GetProjectDetailV2UserListUseCase> create(
      MembersInjector<GetProjectDetailV2UserListUseCase> membersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<ProjectDetailV2Repository> repositoryProvider) {
    return new GetProjectDetailV2UserListUseCase_Factory(
        membersInjector, threadExecutorProvider, postExecutionThreadProvider, repositoryProvider);
  }
}
