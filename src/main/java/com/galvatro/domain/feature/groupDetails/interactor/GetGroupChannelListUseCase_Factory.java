/*
 * Builds GetGroupChannelListUseCase instances on request: get() asks each stored provider for its
 * value, passes the repository, thread executor and post-execution thread to the constructor in
 * that order, then runs the members injector on the new object. No dependency is resolved while
 * the factory itself is being constructed, only when get() is called.
 */
package com.galvatro.domain.feature.groupDetails.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.groupDetails.repository.GroupListRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class GetGroupChannelListUseCase_Factory implements Factory<GetGroupChannelListUseCase> {
  /**
   * Runs after the constructor through MembersInjectors.injectMembers, so any field or method
   * injection sees a fully constructed use case.
   */
  private final MembersInjector<GetGroupChannelListUseCase> membersInjector;

  private final Provider<GroupListRepository> groupListRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public GetGroupChannelListUseCase_Factory(
      MembersInjector<GetGroupChannelListUseCase> membersInjector,
      Provider<GroupListRepository> groupListRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.membersInjector = membersInjector;
    this.groupListRepositoryProvider = groupListRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public GetGroupChannelListUseCase get() {
    // Every call returns a new use case; whether the three dependencies are shared between calls
    // depends on how their providers are scoped, not on this factory.
    return MembersInjectors.injectMembers(
        membersInjector,
        new GetGroupChannelListUseCase(
            groupListRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()));
  }

  /**
   * Only forwards to the constructor and keeps no cached instance.
   */
  public static Factory<GetGroupChannelListUseCase> create(
      MembersInjector<GetGroupChannelListUseCase> membersInjector,
      Provider<GroupListRepository> groupListRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new GetGroupChannelListUseCase_Factory(
        membersInjector, groupListRepositoryProvider, threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
