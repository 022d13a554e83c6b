/*
 * Supplies GetContentAnalyticCountUseCase instances under Dagger's Factory contract. Providers for
 * the repository, executor and post-execution thread are stored at construction, and each get call
 * pulls one value from every provider, builds a new use case from them, then passes it through the
 * members injector before returning it. Nothing is cached, so repeated get calls yield distinct
 * instances.
 */
package com.galvatro.domain.feature.ContentAnalytic.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.ContentAnalytic.repository.ContentAnalyticRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class GetContentAnalyticCountUseCase_Factory implements Factory<GetContentAnalyticCountUseCase> {
  /**
   * Applied to each new instance after construction; injectMembers returns the same instance it
   * was given.
   */
  private final MembersInjector<GetContentAnalyticCountUseCase> membersInjector;

  private final Provider<ContentAnalyticRepository> repositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public GetContentAnalyticCountUseCase_Factory(
      MembersInjector<GetContentAnalyticCountUseCase> membersInjector,
      Provider<ContentAnalyticRepository> repositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.membersInjector = membersInjector;
    this.repositoryProvider = repositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public GetContentAnalyticCountUseCase get() {
    // Argument order must match the use case constructor: repository, then executor, then
    // post-execution thread.
    return MembersInjectors.injectMembers(
        membersInjector,
        new GetContentAnalyticCountUseCase(
            repositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()));
  }

  /**
   * Static shortcut for the constructor that exposes the result only as a Factory.
   */
  public static Factory<GetContentAnalyticCountUseCase> create(
      MembersInjector<GetContentAnalyticCountUseCase> membersInjector,
      Provider<ContentAnalyticRepository> repositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new GetContentAnalyticCountUseCase_Factory(
        membersInjector, repositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
