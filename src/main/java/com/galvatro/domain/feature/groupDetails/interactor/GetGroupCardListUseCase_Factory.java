/*
 * Supplies GetGroupCardListUseCase objects to Dagger. get() resolves a GroupListRepository, a
 * ThreadExecutor and a PostExecutionThread, constructs a new use case in that argument order, and
 * then runs the MembersInjector on it before returning. Every call produces a separate use case,
 * so subscriptions are never shared between consumers. The static create method returns a new
 * factory built from the given injector and providers.
 */
package com.galvatro.domain.feature.groupDetails.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.groupDetails.repository.GroupListRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class GetGroupCardListUseCase_Factory implements Factory<GetGroupCardListUseCase> {
  /**
   * Completes injection on each use case built in get().
   */
  private final MembersInjector<GetGroupCardListUseCase> membersInjector;

  private final Provider<GroupListRepository> groupListRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public GetGroupCardListUseCase_Factory(
      MembersInjector<GetGroupCardListUseCase> membersInjector,
      Provider<GroupListRepository> groupListRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.membersInjector = membersInjector;
    this.groupListRepositoryProvider = groupListRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  /**
   * Providers are read on every call, so whether dependencies are shared depends on their own
   * bindings.
   */
  @Override
  public GetGroupCardListUseCase get() {
    return MembersInjectors.injectMembers(
        membersInjector,
        new GetGroupCardListUseCase(
            groupListRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()));
  }

  public static Factory<GetGroupCardListUseCase> create(
      MembersInjector<GetGroupCardListUseCase> membersInjector,
      Provider<GroupListRepository> groupListRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new GetGroupCardListUseCase_Factory(
        membersInjector,
        groupListRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
