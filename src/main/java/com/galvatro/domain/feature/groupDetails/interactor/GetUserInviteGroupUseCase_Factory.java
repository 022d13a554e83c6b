/*
 * Builds GetUserInviteGroupUseCase instances: get() takes the thread executor, post-execution
 * thread and repository from their providers and passes them to the constructor in that order,
 * which differs from the repository-first order of the other factories here. The new instance then
 * goes through the members injector before it is returned.
 */
package com.galvatro.domain.feature.groupDetails.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.groupDetails.repository.GroupListRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class GetUserInviteGroupUseCase_Factory implements Factory<GetUserInviteGroupUseCase> {
  /**
   * Runs after construction, so any members it injects are set only on the complete object.
   */
  private final MembersInjector<GetUserInviteGroupUseCase> membersInjector;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<GroupListRepository> groupListRepositoryProvider;

  public GetUserInviteGroupUseCase_Factory(
      MembersInjector<GetUserInviteGroupUseCase> membersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<GroupListRepository> groupListRepositoryProvider) {
    this.membersInjector = membersInjector;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.groupListRepositoryProvider = groupListRepositoryProvider;
  }

  @Override
  public GetUserInviteGroupUseCase get() {
    // The argument order follows this use case's constructor, executor first and repository last;
    // because the types differ, a mismatch fails to compile.
    return MembersInjectors.injectMembers(
        membersInjector,
        new GetUserInviteGroupUseCase(
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get(),
            groupListRepositoryProvider.get()));
  }

  /**
   * Parameters follow the same executor-first order as the constructor and are forwarded without
   * caching.
   */
  public static Factory<GetUserInviteGroupUseCase> create(
      MembersInjector<GetUserInviteGroupUseCase> membersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<GroupListRepository> groupListRepositoryProvider) {
    return new GetUserInviteGroupUseCase_Factory(
        membersInjector,
        threadExecutorProvider,
        postExecutionThreadProvider,
        groupListRepositoryProvider);
  }
}
