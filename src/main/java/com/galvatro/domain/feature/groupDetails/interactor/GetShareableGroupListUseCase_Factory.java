/*
 * Supplies GetShareableGroupListUseCase objects: get() asks each provider for its value, builds
 * the use case with the repository, thread executor and post-execution thread in that order and
 * then runs the members injector on it. Resolution happens on every get() call rather than once
 * when the factory is built.
 */
package com.galvatro.domain.feature.groupDetails.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.groupDetails.repository.GroupListRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class GetShareableGroupListUseCase_Factory implements Factory<GetShareableGroupListUseCase> {
  /**
   * Runs on the finished instance, after the constructor has stored its dependencies.
   */
  private final MembersInjector<GetShareableGroupListUseCase> membersInjector;

  private final Provider<GroupListRepository> groupListRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public GetShareableGroupListUseCase_Factory(
      MembersInjector<GetShareableGroupListUseCase> membersInjector,
      Provider<GroupListRepository> groupListRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.membersInjector = membersInjector;
    this.groupListRepositoryProvider = groupListRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public GetShareableGroupListUseCase get() {
    // A new instance is created per call, so each keeps its own CompositeSubscription; shared
    // dependencies come only from provider scoping.
    return MembersInjectors.injectMembers(
        membersInjector,
        new GetShareableGroupListUseCase(
            groupListRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()));
  }

  /**
   * Thin static constructor wrapper that holds no state of its own.
   */
  public static Factory<GetShareableGroupListUseCase> create(
      MembersInjector<GetShareableGroupListUseCase> membersInjector,
      Provider<GroupListRepository> groupListRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new GetShareableGroupListUseCase_Factory(
        membersInjector, groupListRepositoryProvider, threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
