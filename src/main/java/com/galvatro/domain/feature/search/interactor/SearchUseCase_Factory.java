/*
 * Builds SearchUseCase instances through Dagger's Factory interface. get() takes one value from
 * each of the repository, executor and post-execution thread providers and passes them to the
 * constructor. It then lets the members injector finish the object before returning it. The static
 * create method wraps the constructor and returns the result typed as the Factory interface.
 */
package com.galvatro.domain.feature.search.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.search.repository.SearchRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class SearchUseCase_Factory implements Factory<SearchUseCase> {
  /**
   * Runs after construction to fill in any injected fields or methods beyond the constructor
   * arguments.
   */
  private final MembersInjector<SearchUseCase> membersInjector;

  private final Provider<SearchRepository> searchRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public SearchUseCase_Factory(
      MembersInjector<SearchUseCase> membersInjector,
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.membersInjector = membersInjector;
    this.searchRepositoryProvider = searchRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public SearchUseCase get() {
    // Providers are asked once per call, so their binding scope decides whether instances are
    // shared.
    return MembersInjectors.injectMembers(
        membersInjector,
        new SearchUseCase(
            searchRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()));
  }

  public static Factory<SearchUseCase> create(
      MembersInjector<SearchUseCase> membersInjector,
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new SearchUseCase_Factory(
        membersInjector,
        searchRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
