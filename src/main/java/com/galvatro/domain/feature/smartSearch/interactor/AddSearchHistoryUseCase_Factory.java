/*
 * Builds AddSearchHistoryUseCase objects for Dagger from a SearchRepository provider, a
 * ThreadExecutor provider and a PostExecutionThread provider. Each get() reads one value from
 * every provider and constructs a new use case with them in that order. It then passes the result
 * through the members injector, which returns the same instance after injecting its members.
 */
package com.galvatro.domain.feature.smartSearch.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.search.repository.SearchRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class AddSearchHistoryUseCase_Factory implements Factory<AddSearchHistoryUseCase> {
  private final MembersInjector<AddSearchHistoryUseCase> membersInjector;

  /**
   * Comes from the search feature's repository package, not smartSearch, matching what the use
   * case constructor accepts.
   */
  private final Provider<SearchRepository> searchRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public AddSearchHistoryUseCase_Factory(
      MembersInjector<AddSearchHistoryUseCase> membersInjector,
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.membersInjector = membersInjector;
    this.searchRepositoryProvider = searchRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public AddSearchHistoryUseCase get() {
    // A new use case is made on every call; whether its dependencies are shared between calls
    // depends only on what the providers return.
    return MembersInjectors.injectMembers(
        membersInjector,
        new AddSearchHistoryUseCase(
            searchRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()));
  }

  public static Factory<AddSearchHistoryUseCase> create(
      MembersInjector<AddSearchHistoryUseCase> membersInjector,
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new AddSearchHistoryUseCase_Factory(
        membersInjector,
        searchRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
