/*
 * Provides ClearRecentSearchUseCase instances for Dagger, built from the search feature's
 * SearchRepository together with a ThreadExecutor and a PostExecutionThread. Each get() pulls one
 * value from every provider and calls the use case constructor with them. It then passes the new
 * object through the members injector, which returns it with its injectable members set.
 */
package com.galvatro.domain.feature.smartSearch.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.search.repository.SearchRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ClearRecentSearchUseCase_Factory implements Factory<ClearRecentSearchUseCase> {
  private final MembersInjector<ClearRecentSearchUseCase> membersInjector;

  /**
   * Typed as SearchRepository from the search package, the same dependency the add-history factory
   * uses.
   */
  private final Provider<SearchRepository> searchRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public ClearRecentSearchUseCase_Factory(
      MembersInjector<ClearRecentSearchUseCase> membersInjector,
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.membersInjector = membersInjector;
    this.searchRepositoryProvider = searchRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public ClearRecentSearchUseCase get() {
    // Every call yields a distinct use case; only the providers decide whether the repository and
    // threads behind it are shared.
    return MembersInjectors.injectMembers(
        membersInjector,
        new ClearRecentSearchUseCase(
            searchRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()));
  }

  /**
   * Convenience static equivalent of the constructor.
   */
  public static Factory<ClearRecentSearchUseCase> create(
      MembersInjector<ClearRecentSearchUseCase> membersInjector,
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new ClearRecentSearchUseCase_Factory(
        membersInjector,
        searchRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
