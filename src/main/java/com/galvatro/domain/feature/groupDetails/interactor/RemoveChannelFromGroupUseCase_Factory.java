/*
 * Provides RemoveChannelFromGroupUseCase instances for injection. Unlike the factories that take
 * the repository first, this one passes the ThreadExecutor, PostExecutionThread and
 * GroupListRepository to the constructor in that order. get() builds a new instance from the
 * providers each time and runs the members injector over it before returning it.
 */
package com.galvatro.domain.feature.groupDetails.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.groupDetails.repository.GroupListRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class RemoveChannelFromGroupUseCase_Factory implements Factory<RemoveChannelFromGroupUseCase> {
  /**
   * Handles field and method injection on the constructed use case, which is why injectMembers is
   * called only after the constructor returns.
   */
  private final MembersInjector<RemoveChannelFromGroupUseCase> membersInjector;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<GroupListRepository> groupListRepositoryProvider;

  public RemoveChannelFromGroupUseCase_Factory(
      MembersInjector<RemoveChannelFromGroupUseCase> membersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<GroupListRepository> groupListRepositoryProvider) {
    this.membersInjector = membersInjector;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.groupListRepositoryProvider = groupListRepositoryProvider;
  }

  /**
   * Each call yields a distinct object and queries all three providers once; the argument order
   * must stay in step with the constructor, which takes the repository last.
   */
  @Override
  public RemoveChannelFromGroupUseCase get() {
    return MembersInjectors.injectMembers(
        membersInjector,
        new RemoveChannelFromGroupUseCase(
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get(),
            groupListRepositoryProvider.get()));
  }

  public static Factory<RemoveChannelFromGroupUseCase> create(
      MembersInjector<RemoveChannelFromGroupUseCase> membersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<GroupListRepository> groupListRepositoryProvider) {
    return new RemoveChannelFromGroupUseCase_Factory(
        membersInjector,
        threadExecutorProvider,
        postExecutionThreadProvider,
        groupListRepositoryProvider);
  }
}
