/*
 * Assembles GetLeaderBoardGroupListUseCase instances: get() draws the repository, thread executor
 * and post-execution thread from their providers, constructs the use case with them in that order
 * and passes it through the members injector before returning it. The providers are stored
 * unchanged, so lookups happen per get() call.
 */
package com.galvatro.domain.feature.groupDetails.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.groupDetails.repository.GroupListRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class GetLeaderBoardGroupListUseCase_Factory implements Factory<GetLeaderBoardGroupListUseCase> {
  /**
   * Applied after construction, so members it sets are unavailable inside the constructor.
   */
  private final MembersInjector<GetLeaderBoardGroupListUseCase> membersInjector;

  private final Provider<GroupListRepository> groupListRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public GetLeaderBoardGroupListUseCase_Factory(
      MembersInjector<GetLeaderBoardGroupListUseCase> membersInjector,
      Provider<GroupListRepository> groupListRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.membersInjector = membersInjector;
    this.groupListRepositoryProvider = groupListRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public GetLeaderBoardGroupListUseCase get() {
    // Every call builds a new use case with its own subscriptions, so cancelling searches on one
    // instance does not affect another; dependency sharing is decided by the providers' scopes.
    return MembersInjectors.injectMembers(
        membersInjector,
        new GetLeaderBoardGroupListUseCase(
            groupListRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()));
  }

  /**
   * Only calls the constructor; no instance is reused between calls.
   */
  public static Factory<GetLeaderBoardGroupListUseCase> create(
      MembersInjector<GetLeaderBoardGroupListUseCase> membersInjector,
      Provider<GroupListRepository> groupListRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new GetLeaderBoardGroupListUseCase_Factory(
        membersInjector, groupListRepositoryProvider, threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
