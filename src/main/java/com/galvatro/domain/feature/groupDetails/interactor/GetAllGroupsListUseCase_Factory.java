/*
 * Creates GetAllGroupsListUseCase objects for Dagger. The constructor takes the executor and the
 * post-execution thread before the GroupListRepository, and get() passes them in that same order.
 * Each get() builds a new use case from current provider values and applies the MembersInjector
 * before returning it. The static create method wraps the injector and three providers in a new
 * factory.
 */
package com.galvatro.domain.feature.groupDetails.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.groupDetails.repository.GroupListRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class GetAllGroupsListUseCase_Factory implements Factory<GetAllGroupsListUseCase> {
  /**
   * Applied in get() to complete injection on each newly built use case.
   */
  private final MembersInjector<GetAllGroupsListUseCase> membersInjector;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<GroupListRepository> groupListRepositoryProvider;

  public GetAllGroupsListUseCase_Factory(
      MembersInjector<GetAllGroupsListUseCase> membersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<GroupListRepository> groupListRepositoryProvider) {
    this.membersInjector = membersInjector;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.groupListRepositoryProvider = groupListRepositoryProvider;
  }

  /**
   * Argument order matters: executor, post-execution thread, then repository, as the use-case
   * constructor expects.
   */
  @Override
  public GetAllGroupsListUseCase get() {
    return MembersInjectors.injectMembers(
        membersInjector,
        new GetAllGroupsListUseCase(
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get(),
            groupListRepositoryProvider.get()));
  }

  public static Factory<GetAllGroupsListUseCase> create(
      MembersInjector<GetAllGroupsListUseCase> membersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<GroupListRepository> groupListRepositoryProvider) {
    return new GetAllGroupsListUseCase_Factory(
        membersInjector,
        threadExecutorProvider,
        postExecutionThreadProvider,
        groupListRepositoryProvider);
  }
}
