/*
 * Supplies GetContentAnalyticListUseCase instances under Dagger's Factory contract. The
 * constructor only stores providers for the repository, executor and post-execution thread; each
 * get call draws one value from each, constructs a new use case, and runs the members injector
 * over it before returning. No instance is kept, so every get yields a separate use case with its
 * own composite of subscriptions.
 */
package com.galvatro.domain.feature.ContentAnalytic.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.ContentAnalytic.repository.ContentAnalyticRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class GetContentAnalyticListUseCase_Factory implements Factory<GetContentAnalyticListUseCase> {
  /**
   * Runs after construction on each new instance; injectMembers hands back that same instance.
   */
  private final MembersInjector<GetContentAnalyticListUseCase> membersInjector;

  private final Provider<ContentAnalyticRepository> repositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public GetContentAnalyticListUseCase_Factory(
      MembersInjector<GetContentAnalyticListUseCase> membersInjector,
      Provider<ContentAnalyticRepository> repositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.membersInjector = membersInjector;
    this.repositoryProvider = repositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public GetContentAnalyticListUseCase get() {
    // Provider values are passed in the use case constructor's order: repository, executor,
    // post-execution thread.
    return MembersInjectors.injectMembers(
        membersInjector,
        new GetContentAnalyticListUseCase(
            repositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()));
  }

  /**
   * Static equivalent of the constructor, typed as Factory.
   */
  public static Factory<GetContentAnalyticListUseCase> create(
      MembersInjector<GetContentAnalyticListUseCase> membersInjector,
      Provider<ContentAnalyticRepository> repositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new GetContentAnalyticListUseCase_Factory(
        membersInjector, repositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
