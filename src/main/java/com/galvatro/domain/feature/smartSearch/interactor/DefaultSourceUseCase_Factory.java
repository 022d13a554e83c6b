/*
 * Constructs DefaultSourceUseCase objects on Dagger's behalf. Three providers supply the
 * SmartSearchRepository, ThreadExecutor and PostExecutionThread. get() resolves them in that
 * order, builds a new use case and runs the stored members injector on it before returning it. The
 * constructor and the static create() just capture the providers for later.
 */
package com.galvatro.domain.feature.smartSearch.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.smartSearch.repository.SmartSearchRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class DefaultSourceUseCase_Factory implements Factory<DefaultSourceUseCase> {
  /**
   * Receives each new use case after construction and returns it once its members are injected.
   */
  private final MembersInjector<DefaultSourceUseCase> membersInjector;

  private final Provider<SmartSearchRepository> smartSearchRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public DefaultSourceUseCase_Factory(
      MembersInjector<DefaultSourceUseCase> membersInjector,
      Provider<SmartSearchRepository> smartSearchRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.membersInjector = membersInjector;
    this.smartSearchRepositoryProvider = smartSearchRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public DefaultSourceUseCase get() {
    // Dependencies are fetched at call time, not when the factory is made, so each new use case
    // receives whatever the providers return at that moment.
    return MembersInjectors.injectMembers(
        membersInjector,
        new DefaultSourceUseCase(
            smartSearchRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()));
  }

  /**
   * Takes the same four arguments as the constructor, in the same order.
   */
  public static Factory<DefaultSourceUseCase> create(
      MembersInjector<DefaultSourceUseCase> membersInjector,
      Provider<SmartSearchRepository> smartSearchRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new DefaultSourceUseCase_Factory(
        membersInjector,
        smartSearchRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
