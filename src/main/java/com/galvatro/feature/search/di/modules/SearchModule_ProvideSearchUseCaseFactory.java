/*
 * Adapts SearchModule.provideSearchUseCase to Dagger's Factory interface. The constructor stores
 * the module and three Providers. get() resolves each Provider on every call and hands the values
 * to the module, and create() is the static way to build the factory. The proxy method instead
 * takes resolved arguments and calls the module directly.
 */
package com.galvatro.feature.search.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.search.interactor.SearchUseCase;
import com.galvatro.domain.feature.search.repository.SearchRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SearchModule_ProvideSearchUseCaseFactory implements Factory<SearchUseCase> {
  private final SearchModule module;

  /**
   * These are held as Providers rather than values, so each get() reads them at call time.
   */
  private final Provider<SearchRepository> searchRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public SearchModule_ProvideSearchUseCaseFactory(
      SearchModule module,
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.module = module;
    this.searchRepositoryProvider = searchRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public SearchUseCase get() {
    // A null from the module throws a NullPointerException carrying this message, so callers of
    // get() never see null.
    return Preconditions.checkNotNull(
        module.provideSearchUseCase(
            searchRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SearchUseCase> create(
      SearchModule module,
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new SearchModule_ProvideSearchUseCaseFactory(
        module, searchRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  /**
   * This skips the null check that get() applies, so a null module result is returned as is.
   */
  public static SearchUseCase proxyProvideSearchUseCase(
      SearchModule instance,
      SearchRepository searchRepository,
      ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    return instance.provideSearchUseCase(searchRepository, threadExecutor, postExecutionThread);
  }
}
