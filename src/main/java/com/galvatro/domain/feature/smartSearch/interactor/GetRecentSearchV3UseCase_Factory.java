/*
 * Creates GetRecentSearchV3UseCase instances on demand for Dagger. The stored providers are read
 * only inside get(), so the repository and both thread dependencies are resolved at each request
 * rather than when the factory is built. The instance is then passed through the members injector.
 */
package com.galvatro.domain.feature.smartSearch.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.search.repository.SearchRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class GetRecentSearchV3UseCase_Factory implements Factory<GetRecentSearchV3UseCase> {
  private final MembersInjector<GetRecentSearchV3UseCase> membersInjector;

  private final Provider<SearchRepository> searchRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  /**
   * Stores the collaborators without calling them, so constructing the factory invokes none of the
   * providers.
   */
  public GetRecentSearchV3UseCase_Factory(
      MembersInjector<GetRecentSearchV3UseCase> membersInjector,
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.membersInjector = membersInjector;
    this.searchRepositoryProvider = searchRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public GetRecentSearchV3UseCase get() {
    // The provider calls are evaluated left to right as constructor arguments, matching the use
    // case's parameter order: SearchRepository, ThreadExecutor, PostExecutionThread.
    return MembersInjectors.injectMembers(
        membersInjector,
        new GetRecentSearchV3UseCase(
            searchRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()));
  }

  /**
   * Returns a new factory on each call; nothing is cached here.
   */
  public static Factory<GetRecentSearchV3UseCase> create(
      MembersInjector<GetRecentSearchV3UseCase> membersInjector,
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new GetRecentSearchV3UseCase_Factory(
        membersInjector,
        searchRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
