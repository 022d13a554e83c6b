/*
 * Supplies AssignCardUseCase objects to Dagger. Each get() reads a GroupListRepository, a
 * ThreadExecutor and a PostExecutionThread from their providers, constructs a new use case with
 * them in that order, and then applies the MembersInjector to it before returning. No instance is
 * cached, so every call yields a separate use case with its own CompositeSubscription. The static
 * create method returns a new factory wired to the given injector and providers.
 */
package com.galvatro.domain.feature.groupDetails.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.groupDetails.repository.GroupListRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class AssignCardUseCase_Factory implements Factory<AssignCardUseCase> {
  /**
   * Applied to each new instance after the constructor has run.
   */
  private final MembersInjector<AssignCardUseCase> membersInjector;

  private final Provider<GroupListRepository> groupListRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public AssignCardUseCase_Factory(
      MembersInjector<AssignCardUseCase> membersInjector,
      Provider<GroupListRepository> groupListRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.membersInjector = membersInjector;
    this.groupListRepositoryProvider = groupListRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  /**
   * Providers are queried on every call rather than once, so their own scoping decides whether
   * dependencies are shared.
   */
  @Override
  public AssignCardUseCase get() {
    return MembersInjectors.injectMembers(
        membersInjector,
        new AssignCardUseCase(
            groupListRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()));
  }

  public static Factory<AssignCardUseCase> create(
      MembersInjector<AssignCardUseCase> membersInjector,
      Provider<GroupListRepository> groupListRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new AssignCardUseCase_Factory(
        membersInjector,
        groupListRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
