/*
 * Creates InitialSearchResultUseCase objects from a SearchRepository, a ThreadExecutor and a
 * PostExecutionThread. Each get() call asks the three providers for values, in that order, hands
 * them to ApplicationModule.provideInitialSearchResultUseCase, and then insists on a non-null
 * result. The static create method is equivalent to the constructor. The static proxy lets callers
 * invoke the module method with their own arguments.
 */
package com.galvatro.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.search.interactor.InitialSearchResultUseCase;
import com.galvatro.domain.feature.search.repository.SearchRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideInitialSearchResultUseCaseFactory implements Factory<InitialSearchResultUseCase> {
  private final ApplicationModule module;

  private final Provider<SearchRepository> repositoryProvider;

  private final Provider<ThreadExecutor> executorProvider;

  private final Provider<PostExecutionThread> threadProvider;

  public ApplicationModule_ProvideInitialSearchResultUseCaseFactory(ApplicationModule module,
      Provider<SearchRepository> repositoryProvider,
      Provider<ThreadExecutor> executorProvider, Provider<PostExecutionThread> threadProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.executorProvider = executorProvider;
    this.threadProvider = threadProvider;
  }

  @Override
  public InitialSearchResultUseCase get() {
    // A null return from the module is turned into a NullPointerException carrying the quoted
    // message instead of reaching the caller.
    return Preconditions.checkNotNull(module.provideInitialSearchResultUseCase(repositoryProvider.get(), executorProvider.get(), threadProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<InitialSearchResultUseCase> create(
      ApplicationModule module, Provider<SearchRepository> repositoryProvider,
      Provider<ThreadExecutor> executorProvider, Provider<PostExecutionThread> threadProvider) {
    return new ApplicationModule_ProvideInitialSearchResultUseCaseFactory(module, repositoryProvider, executorProvider, threadProvider);
  }

  /**
   * No providers and no null check are involved here; the module's return value passes through
   * unchanged.
   */
  public static InitialSearchResultUseCase proxyProvideInitialSearchResultUseCase(
      ApplicationModule instance, SearchRepository repository, ThreadExecutor executor,
      PostExecutionThread threadExecutor) {
    return instance.provideInitialSearchResultUseCase(repository, executor, threadExecutor);
  }
}
