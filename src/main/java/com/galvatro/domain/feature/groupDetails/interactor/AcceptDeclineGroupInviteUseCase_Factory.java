/*
 * Builds AcceptDeclineGroupInviteUseCase objects for Dagger. get() takes a GroupListRepository, a
 * ThreadExecutor and a PostExecutionThread from their providers, passes them to the use-case
 * constructor in that order, and then runs the MembersInjector on the new object before returning
 * it. Every get() call creates a fresh use case and queries each provider again, so any sharing of
 * instances comes from the providers themselves. The static create method only wraps its four
 * arguments in a new factory.
 */
package com.galvatro.domain.feature.groupDetails.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.groupDetails.repository.GroupListRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class AcceptDeclineGroupInviteUseCase_Factory implements Factory<AcceptDeclineGroupInviteUseCase> {
  /**
   * Runs after construction to fill any field or method injection points the use case declares.
   */
  private final MembersInjector<AcceptDeclineGroupInviteUseCase> membersInjector;

  private final Provider<GroupListRepository> groupListRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public AcceptDeclineGroupInviteUseCase_Factory(
      MembersInjector<AcceptDeclineGroupInviteUseCase> membersInjector,
      Provider<GroupListRepository> groupListRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.membersInjector = membersInjector;
    this.groupListRepositoryProvider = groupListRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  /**
   * The providers are queried only here, not in the constructor, so building the factory creates
   * no dependency.
   */
  @Override
  public AcceptDeclineGroupInviteUseCase get() {
    return MembersInjectors.injectMembers(
        membersInjector,
        new AcceptDeclineGroupInviteUseCase(
            groupListRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()));
  }

  /**
   * Takes the same arguments in the same order as the constructor.
   */
  public static Factory<AcceptDeclineGroupInviteUseCase> create(
      MembersInjector<AcceptDeclineGroupInviteUseCase> membersInjector,
      Provider<GroupListRepository> groupListRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new AcceptDeclineGroupInviteUseCase_Factory(
        membersInjector,
        groupListRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
