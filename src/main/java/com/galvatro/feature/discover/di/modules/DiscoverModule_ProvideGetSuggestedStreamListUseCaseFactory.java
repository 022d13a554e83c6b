/*
 * Obtains GetSuggestedStreamList for the graph. It pulls the repository and both executors from
 * their providers and passes them to DiscoverModule's provider method, which does the actual
 * building.
 */
package com.galvatro.feature.discover.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.suggestedStreams.interactor.GetSuggestedStreamList;
import com.galvatro.domain.feature.suggestedStreams.repository.SuggestedStreamRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory for GetSuggestedStreamList; get() asks each provider again and calls the module every time.
 */
public final class DiscoverModule_ProvideGetSuggestedStreamListUseCaseFactory implements Factory<GetSuggestedStreamList> {
  /**
   * The module instance whose provide method builds the use case.
   */
  private final DiscoverModule module;

  private final Provider<SuggestedStreamRepository> suggestedStreamRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public DiscoverModule_ProvideGetSuggestedStreamListUseCaseFactory(
      DiscoverModule module,
      Provider<SuggestedStreamRepository> suggestedStreamRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.module = module;
    this.suggestedStreamRepositoryProvider = suggestedStreamRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public GetSuggestedStreamList get() {
    // Each call fetches all three dependencies again and asks the module for a new use case. If
    // the module returns null, this throws NullPointerException with the message below rather than
    // injecting the null.
    return Preconditions.checkNotNull(
        module.provideGetSuggestedStreamListUseCase(suggestedStreamRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point that does the same as the constructor, without extra checks.
   */
  public static Factory<GetSuggestedStreamList> create(
      DiscoverModule module,
      Provider<SuggestedStreamRepository> suggestedStreamRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new DiscoverModule_ProvideGetSuggestedStreamListUseCaseFactory(module, suggestedStreamRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
