/*
 * Builds UserSmartSearchUseCase for Dagger. get draws one repository, one thread executor and one
 * post-execution thread from their providers and constructs the use case with them. It then runs
 * the members injector on the result and returns that instance. No instance is kept, so every get
 * gives a new use case with an empty subscription set.
 */
package com.galvatro.domain.feature.smartSearch.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.smartSearch.repository.SmartSearchRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class UserSmartSearchUseCase_Factory implements Factory<UserSmartSearchUseCase> {
  private final MembersInjector<UserSmartSearchUseCase> membersInjector;

  private final Provider<SmartSearchRepository> repositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  /**
   * Stores the providers as given; they are resolved lazily, once per get call.
   */
  public UserSmartSearchUseCase_Factory(
      MembersInjector<UserSmartSearchUseCase> membersInjector,
      Provider<SmartSearchRepository> repositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.membersInjector = membersInjector;
    this.repositoryProvider = repositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public UserSmartSearchUseCase get() {
    // Provider values are fetched in constructor parameter order and injection runs only on the
    // fully built object.
    return MembersInjectors.injectMembers(
        membersInjector,
        new UserSmartSearchUseCase(
            repositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()));
  }

  /**
   * Convenience wrapper around the constructor with identical arguments.
   */
  public static Factory<UserSmartSearchUseCase> create(
      MembersInjector<UserSmartSearchUseCase> membersInjector,
      Provider<SmartSearchRepository> repositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new UserSmartSearchUseCase_Factory(
        membersInjector, repositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
