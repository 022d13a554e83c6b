/*
 * Builds UserSearchV3UseCase for Dagger from providers of a SmartSearchRepository, a
 * ThreadExecutor and a PostExecutionThread, plus a members injector. get asks each provider for
 * one value and passes the three to the use case's constructor in that order. It then hands the
 * new object to MembersInjectors.injectMembers and returns what that gives back. Nothing is cached
 * between calls, so each get constructs a fresh use case.
 */
package com.galvatro.domain.feature.smartSearch.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.smartSearch.repository.SmartSearchRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class UserSearchV3UseCase_Factory implements Factory<UserSearchV3UseCase> {
  private final MembersInjector<UserSearchV3UseCase> membersInjector;

  private final Provider<SmartSearchRepository> repositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  /**
   * Only stores the four collaborators; no provider is queried here.
   */
  public UserSearchV3UseCase_Factory(
      MembersInjector<UserSearchV3UseCase> membersInjector,
      Provider<SmartSearchRepository> repositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.membersInjector = membersInjector;
    this.repositoryProvider = repositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public UserSearchV3UseCase get() {
    // Construction happens before member injection, so injected members are not yet set while the
    // constructor runs.
    return MembersInjectors.injectMembers(
        membersInjector,
        new UserSearchV3UseCase(
            repositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()));
  }

  /**
   * Same as calling the constructor; gives callers a Factory-typed handle.
   */
  public static Factory<UserSearchV3UseCase> create(
      MembersInjector<UserSearchV3UseCase> membersInjector,
      Provider<SmartSearchRepository> repositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new UserSearchV3UseCase_Factory(
        membersInjector, repositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
