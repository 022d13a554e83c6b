/*
 * Provides GetAllGroupMemberListUseCase objects to Dagger. get() resolves a GroupListRepository, a
 * ThreadExecutor and a PostExecutionThread from their providers, builds a new use case from them
 * in that order, and then runs the MembersInjector on it. No instance is kept between calls, so
 * each consumer gets its own use case and its own set of subscriptions. The static create method
 * returns a factory holding the given injector and providers.
 */
package com.galvatro.domain.feature.groupDetails.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.groupDetails.repository.GroupListRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class GetAllGroupMemberListUseCase_Factory implements Factory<GetAllGroupMemberListUseCase> {
  /**
   * Used in get() to complete injection after the constructor returns.
   */
  private final MembersInjector<GetAllGroupMemberListUseCase> membersInjector;

  private final Provider<GroupListRepository> groupListRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public GetAllGroupMemberListUseCase_Factory(
      MembersInjector<GetAllGroupMemberListUseCase> membersInjector,
      Provider<GroupListRepository> groupListRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.membersInjector = membersInjector;
    this.groupListRepositoryProvider = groupListRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  /**
   * Dependencies are fetched on every call rather than stored, so this factory never holds a
   * repository or executor itself.
   */
  @Override
  public GetAllGroupMemberListUseCase get() {
    return MembersInjectors.injectMembers(
        membersInjector,
        new GetAllGroupMemberListUseCase(
            groupListRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()));
  }

  public static Factory<GetAllGroupMemberListUseCase> create(
      MembersInjector<GetAllGroupMemberListUseCase> membersInjector,
      Provider<GroupListRepository> groupListRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new GetAllGroupMemberListUseCase_Factory(
        membersInjector,
        groupListRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
